/*
 * Plays match-stick equations through synthetic touch events that path() sends straight to the
 * input processor. move() finds a useful swap without touching the screen: it flips the isinScreen
 * flags of a shown match and an empty slot, asks isSuccess, and then flips them back. drag() aims
 * the grab point at the slot's final position, going through the change band when the two matches
 * lie at different angles. The tests share stage and screen in name order: a wins, b takes Next,
 * and c makes a miss and a wrong move. d and e call the generator and the checker directly on the
 * GL thread, and f leaves.
 */
package cn.belvinex.puzzle.game.match;

import cn.belvinex.puzzle.GameHarness;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;
import java.util.List;

import static cn.belvinex.puzzle.GameHarness.*;
import static org.junit.Assert.*;

/**
 * The match-stick equations entered from the menu map: one move mends an equation, a wrong move
 * is judged wrong, next, back to the menu; then the generator and the success check.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchTest {

	static GameMatchStage stage;
	static GameMatchScreen screen;

	@BeforeClass
	public static void startGame() {
		GameHarness.start("match");
		toMenu();
		tap(805, 167);
		waitFor("the equation", () -> game.stageMatch != null && game.getScreen() == game.stageMatch.screen0, 60000);
		stage = game.stageMatch;
		screen = (GameMatchScreen) stage.screen0;
		sleep(500);
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	/** The matches a player can drag: the three digits and the plus stroke. */
	static List<Match> draggable() {
		// The list is copied first, so the addAll calls never grow the stage's own matchlist1.
		List<Match> all = new ArrayList<Match>(stage.matchlist1);
		all.addAll(stage.matchlist2);
		all.addAll(stage.matchlist3);
		// Only element 1 of matchlistElse joins the list; the doc comment above calls it the plus
		// stroke.
		all.add(stage.matchlistElse.get(1));
		return all;
	}

	/** A shown match and an empty slot whose swap makes the equation right (or wrong), or null. */
	static Match[] move(boolean mends) {
		for (Match from : draggable())
			for (Match to : draggable())
				if (from.isinScreen && !to.isinScreen) {
					// The trial swap changes live game state, so the flags are restored before
					// anything is returned and the board is left as it was. Callers run this on
					// the GL thread through onGl or run.
					from.isinScreen = false;
					to.isinScreen = true;
					boolean right = screen.isSuccess();
					from.isinScreen = true;
					to.isinScreen = false;
					// The result is the first pair in list order whose outcome matches mends; it
					// is null when no single move has that outcome.
					if (right == mends) return new Match[]{from, to};
				}
		return null;
	}

	/** Touch events along the points (stage coordinates), ten steps a leg. */
	static void path(float... p) {
		// libGDX input counts y downward from the top, so each stage y is subtracted from 576.
		run(() -> Gdx.input.getInputProcessor().touchDown(Math.round(p[0]), Math.round(576 - p[1]), 0, 0));
		for (int i = 2; i < p.length; i += 2)
			for (int s = 1; s <= 10; s++) {
				// Step s of 10 on the leg from point i-2 to point i; for example, a leg from x 100
				// to x 200 gives x 130 at s = 3.
				int x = Math.round(p[i - 2] + (p[i] - p[i - 2]) * s / 10), y = Math.round(p[i - 1] + (p[i + 1] - p[i - 1]) * s / 10);
				sleep(20);
				run(() -> Gdx.input.getInputProcessor().touchDragged(x, 576 - y, 0));
			}
		sleep(20);
		run(() -> Gdx.input.getInputProcessor().touchUp(Math.round(p[p.length - 2]), Math.round(576 - p[p.length - 1]), 0, 0));
		sleep(100);
	}

	/** Drags a match by its middle onto the slot; through the change band when they lie crosswise. */
	static void drag(Match from, Match to) {
		Vector2 p = onGl(() -> from.localToStageCoordinates(new Vector2(from.getWidth() / 2, from.getHeight() / 2)));
		// Touch coordinates are whole numbers, so the grab point is rounded first to keep the
		// offsets dx and dy exact.
		p.set(Math.round(p.x), Math.round(p.y));
		float dx = p.x - onGl(() -> from.getX()), dy = p.y - onGl(() -> from.getY()), o = onGl(() -> from.getOriginX());
		// The target is the slot's final position plus the grab offset. For a slot with finalR
		// set, the origin o moves x left by o and y up by o.
		float x = to.finalx - (to.finalR ? o : 0) + dx, y = to.finaly + (to.finalR ? o : 0) + dy;
		// Matches with the same finalR move in a straight line; otherwise the path first goes down
		// to y 90 and then on to the slot.
		if (from.finalR == to.finalR) path(p.x, p.y, x, y);
		else path(p.x, p.y, p.x, 90, x, y);
	}

	@Test
	public void a_oneMoveMendsTheEquationAndWins() {
		assertFalse(onGl(() -> screen.isSuccess()));
		Match[] m = onGl(() -> move(true));
		drag(m[0], m[1]);
		// changeMatchTime counts the moves made, and one mending move shows the success title in
		// topGroup.
		assertTrue(onGl(() -> m[1].isinScreen && !m[0].isinScreen && screen.changeMatchTime == 1));
		assertSame(screen.topGroup, onGl(() -> stage.successTitle.getParent()));
	}

	@Test
	public void b_nextMakesANewEquation() {
		sleep(600);
		tap(stage.next);
		// The new equation is ready once topGroup is empty and the move count is back at 0.
		waitFor("a new equation", () -> screen.topGroup.getChildren().size == 0 && screen.changeMatchTime == 0, 5000);
		assertFalse(onGl(() -> screen.isSuccess()));
	}

	@Test
	public void c_aMissSnapsBackAndAWrongMoveIsJudgedWrong() {
		Match[] m = onGl(() -> move(false));
		float x = onGl(() -> m[0].getX()), y = onGl(() -> m[0].getY());
		Vector2 p = onGl(() -> m[0].localToStageCoordinates(new Vector2(m[0].getWidth() / 2, m[0].getHeight() / 2)));
		// A drop at (512, 500), away from every slot, puts the match back where it was and does
		// not count as a move.
		path(p.x, p.y, 512, 500);
		assertTrue(onGl(() -> m[0].isinScreen && m[0].getX() == x && m[0].getY() == y && screen.changeMatchTime == 0));
		drag(m[0], m[1]);
		assertEquals(1, (int) onGl(() -> screen.changeMatchTime));
		assertSame(screen.topGroup, onGl(() -> stage.failTitle.getParent()));
		assertNull(onGl(() -> stage.successTitle.getParent()));
	}

	@Test
	public void d_theGeneratorGivesFalseEquationsThatOneMoveMends() {
		run(() -> {
			for (int i = 0; i < 300; i++) {
				screen.showAll();
				for (ArrayList<Match> digit : List.of(stage.matchlist1, stage.matchlist2, stage.matchlist3))
					assertNotEquals(-1, screen.judgeListToNumber(digit));
				assertFalse(screen.isSuccess());
				assertNotNull(move(true));
			}
		});
	}

	@Test
	public void e_theSuccessCheckReadsDigitsAndOperator() {
		run(() -> {
			// 6 + 3 = 9 holds while the plus stroke is shown. With it hidden the check fails, and
			// with the outer digits swapped, 9 and 6, it passes again.
			screen.setNumToList(6, stage.matchlist1);
			screen.setNumToList(3, stage.matchlist2);
			screen.setNumToList(9, stage.matchlist3);
			stage.matchlistElse.get(1).isinScreen = true;
			assertTrue(screen.isSuccess());
			stage.matchlistElse.get(1).isinScreen = false;
			assertFalse(screen.isSuccess());
			screen.setNumToList(6, stage.matchlist3);
			screen.setNumToList(9, stage.matchlist1);
			assertTrue(screen.isSuccess());
			// A 1 stands on either side.
			screen.setNumToList(7, stage.matchlist1);
			screen.setNumToList(6, stage.matchlist3);
			// Matches 3 and 4 of the middle digit form the 1 here, for 7 - 1 = 6.
			for (int i = 0; i < 7; i++) stage.matchlist2.get(i).isinScreen = i == 3 || i == 4;
			assertTrue(screen.isSuccess());
			// A digit one match short reads as no digit.
			stage.matchlist3.get(0).isinScreen = false;
			assertFalse(screen.isSuccess());
		});
	}

	@Test
	public void f_backLeadsToTheMenu() {
		// showAll generates a fresh equation, replacing the board that the checks above left in an
		// edited state.
		run(() -> screen.showAll());
		backToMenu(stage.back);
	}
}
