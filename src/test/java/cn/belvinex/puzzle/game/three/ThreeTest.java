/*
 * Plays the three-by-three puzzle on one shared game, with the tests run in name order. enter
 * scrolls the menu map and taps the entry, then keeps the stage and its detail screen. The first
 * test plays level 0 to its save. The next presses Next and waits for level 1. The third goes back
 * to the level select and on to the menu, and the last opens a new stage to check that the saved
 * progress survives. levelReady and dragToSlot are shared by the tests.
 */
package cn.belvinex.puzzle.game.three;

import cn.belvinex.puzzle.GameHarness;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static cn.belvinex.puzzle.GameHarness.*;
import static org.junit.Assert.*;

/**
 * The three-by-three puzzle from its menu entry: the look button, six pieces dragged home after a
 * wrong drop went back, the win panel's save, Next with one butterfly flight, back and Home.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ThreeTest {

	static ThreeStage2 ts;
	static ThreeDetailScreen ds;

	@BeforeClass
	public static void enter() {
		GameHarness.start("three");
		toMenu();
		// The map is dragged left first; the entry tap at (785, 371) is made after that scroll.
		drag(1000, 228, 200, 228);
		tap(785, 371);
		waitFor("the three level select", () -> game.stageThree != null && game.getScreen() == game.stageThree.homeScreen, 30000);
		ts = game.stageThree;
		ds = (ThreeDetailScreen) ts.detailScreen;
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	static void levelReady(int guan, Image before) {
		waitFor("level " + guan, () -> {
			// Ready only when no transition strip is still moving, guan matches and a new picture
			// from guanrightImage is on the stage.
			for (Image strip : ts.transition_bgListH) if (strip.getActions().size > 0) return false;
			return ts.guan == guan && ds.guanrightImage != before && ds.guanrightImage.getStage() != null;
		}, 15000);
	}

	/** Drags piece k by its middle so that its position (the drop test's point) lands on slot s. */
	static void dragToSlot(int k, int s) {
		Image piece = ds.rightList.get(k);
		Vector2 p = onGl(() -> piece.localToStageCoordinates(new Vector2(piece.getWidth() / 2, piece.getHeight() / 2)));
		// The target keeps the offset from the piece's position to its middle: a piece at x 100
		// held at stage x 150 is dragged to slot x + 50.
		float[] at = onGl(() -> new float[]{ds.rightPoslist.get(s).getX() + p.x - piece.getX(), ds.rightPoslist.get(s).getY() + p.y - piece.getY()});
		drag(p.x, p.y, at[0], at[1]);
	}

	@Test
	public void a_lookShowsThePictureAndTheTrayPiecesDraggedHomeSolveTheLevel() {
		tap(ts.menuList.get(0));
		levelReady(0, null);
		// Look is held by raw touches at (969, 345), with y flipped against 576 for input
		// coordinates.
		run(() -> Gdx.input.getInputProcessor().touchDown(969, 576 - 345, 0, 0));
		assertTrue(onGl(() -> ds.guanrightImage2.getStage() != null && ts.look.ispress));
		run(() -> Gdx.input.getInputProcessor().touchUp(969, 576 - 345, 0, 0));
		assertFalse(onGl(() -> ds.guanrightImage2.getStage() != null || ts.look.ispress));

		// Slot (k + 4) % 9 is never k's own, so for k = 2 the piece goes to slot 6 and must return
		// to its tray x at scale 0.5.
		int k = ds.pieceGroups.get(1).get(0);
		float x = onGl(ds.rightList.get(k)::getX);
		dragToSlot(k, (k + 4) % 9);
		assertEquals(x, onGl(ds.rightList.get(k)::getX), 0.01f);
		assertEquals(0.5f, onGl(ds.rightList.get(k)::getScaleX), 0.01f);
		for (int piece : ds.pieceGroups.get(1)) {
			dragToSlot(piece, piece);
		}
		// Winning level 0 saves guan 1 under "threePuzzle".
		waitFor("the win panel's save", () -> Gdx.app.getPreferences("threePuzzle").getInteger("guan") == 1, 10000);
	}

	@Test
	public void b_nextBringsTheFollowingLevelWithOneButterflyFlight() {
		// Next is tappable once it has a listener and no running action.
		waitFor("the Next button", () -> ts.win_next_01.getListeners().size > 0 && ts.win_next_01.getActions().size == 0, 10000);
		Image before = ds.guanrightImage;
		tap(ts.win_next_01);
		levelReady(1, before);
		assertEquals("data/animal/animal_13.png", ts.guanloadpath);
		// A single action on aba1 stands for the one butterfly flight.
		assertEquals(1, (int) onGl(() -> ts.aba1.getActions().size));
	}

	@Test
	public void c_backShowsTheSavedLevelOpenAndHomeLeadsToTheMenu() {
		tap(ts.backmainmenu2Detail);
		waitFor("the level select", () -> game.getScreen() == ts.homeScreen, 5000);
		// Lock 1 behind the menu background means level 2 is open; lock 2 above it means level 3
		// is still locked.
		assertTrue(onGl(() -> ts.locklist.get(1).getZIndex() < ts.menubg.getZIndex()
				&& ts.locklist.get(2).getZIndex() > ts.menubg.getZIndex()));
		// shown again, the select keeps one Home listener beside the stage's own
		assertEquals(2, (int) onGl(() -> ts.backmainmenu.getListeners().size));
		backToMenu(ts.backmainmenu);
		assertEquals(2, (int) onGl(() -> Gdx.app.getPreferences("threePuzzle").getInteger("guan")));
	}

	@Test
	public void d_homeOnANewVisitKeepsTheSavedProgress() {
		drag(1000, 228, 200, 228);
		tap(785, 371);
		// game.stageThree must be a new stage, not ts.
		waitFor("a new three level select", () -> game.stageThree != ts && game.getScreen() == game.stageThree.homeScreen, 30000);
		backToMenu(game.stageThree.backmainmenu);
		assertEquals(2, (int) onGl(() -> Gdx.app.getPreferences("threePuzzle").getInteger("guan")));
	}
}
