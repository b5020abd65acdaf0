/*
 * Plays the number puzzle by dragging its cards. cards() takes the four cards that the generator's
 * index fields point at, place() drops them on four slots worked out from Screen0's coordinates,
 * shown() tells whether a marker is visible by its z-order against the background, and
 * waitForTray() waits for the cards to return to the tray. Tests run in name order, so a and b
 * stay on level 0 and c solves it. The d tests check createSubject's ranges and card names, and e
 * reads level numbers from a cleared stage before it restores level 0.
 */
package cn.belvinex.puzzle.game.math;

import cn.belvinex.puzzle.GameHarness;
import cn.belvinex.puzzle.ui.NumberActor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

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
 * The number puzzle, entered from the menu map and played by dragging its cards.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NumberPuzzleTest {

	static PuzzleNumberStage p;
	static Screen0 s;

	@BeforeClass
	public static void startGame() {
		GameHarness.start("math");
		toMenu();
		tap(609 + 55, 439 + 55);
		waitFor("the number puzzle", () -> game.getScreen() instanceof Screen0 && game.stagePuzzleNumber.stage != null, 30000);
		p = game.stagePuzzleNumber;
		s = (Screen0) p.s0;
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	static NumberActor[] cards() {
		// The order is the two addend cards from numlist1, then the minuend and the subtrahend
		// from numlist2.
		return onGl(() -> new NumberActor[]{p.numlist1.get(s.addend1Index), p.numlist1.get(s.addend2Index),
				p.numlist2.get(s.minuend1Index), p.numlist2.get(s.minuend2Index)});
	}

	/** Drops the cards, in this order, on the top left, top right, bottom left and bottom right slots. */
	static void place(Actor a, Actor b, Actor c, Actor d) {
		// Each drop lands 3 units in from the slot coordinate it aims at: down from rowY, up from
		// rowY2, and left of secondColumnX + 200 for the right column.
		dragTo(a, s.slotX + 3, s.rowY + 3);
		dragTo(b, s.secondColumnX + 200 - 3, s.rowY + 3);
		dragTo(c, s.slotX + 3, s.rowY2 - 3);
		dragTo(d, s.secondColumnX + 200 - 3, s.rowY2 - 3);
	}

	static boolean shown(Actor marker) {
		// A marker counts as shown when it is drawn above the background, meaning its z-index is
		// greater.
		return marker.getZIndex() > p.bg.getZIndex();
	}

	static void waitForTray(NumberActor[] c) {
		waitFor("the cards back in the tray", () -> {
			for (int k = 0; k < 4; k++)
				if (c[k].getX() != s.baseX + s.trayOrder.get(k) * 100 || c[k].getY() != s.baseY) return false;
			return true;
		}, 5000);
	}

	@Test
	public void a_wrongTopRowIsRefusedAndTheCardsGoBack() {
		NumberActor[] c = cards();
		// one of these two pairs does not sum to the top result
		boolean firstWrong = onGl(() -> s.addend1Index + s.minuend1Index != s.result_jia - 1);
		if (firstWrong) place(c[0], c[2], c[1], c[3]);
		else place(c[0], c[3], c[1], c[2]);
		waitFor("the top cross", () -> shown(p.error), 3000);
		assertFalse(onGl(() -> shown(p.error2) || shown(p.right)));
		// A wrong top row does not advance the level.
		assertEquals(0, p.guan);
		waitForTray(c);
	}

	@Test
	public void b_rightTopRowButSwappedBottomRowShowsOnlyTheBottomCross() {
		NumberActor[] c = cards();
		place(c[0], c[1], c[3], c[2]);
		waitFor("the bottom cross", () -> shown(p.error2), 3000);
		assertFalse("the top row is right now", onGl(() -> shown(p.error)));
		waitForTray(c);
	}

	@Test
	public void c_rightCardsSolveThePuzzleAndTheNextOneComes() {
		NumberActor[] c = cards();
		// The two addends can go in either order, since the sum is the same.
		place(c[1], c[0], c[2], c[3]);
		waitFor("the win", () -> p.guan == 1 && s.successCount == 1 && shown(p.right) && shown(p.right2), 3000);
		// The next puzzle is on when the right marker is hidden again and the level-2 digit image
		// is on a stage.
		waitFor("the next puzzle, level 2", () -> !shown(p.right) && p.number0list.get(1).getStage() != null, 5000);
		waitForTray(cards());
		assertTrue(onGl(() -> p.daxinxinlist.get(0).getX() == 121 && shown(p.daxinxinlist.get(0))
				&& !shown(p.daxinxinlist.get(1)) && !shown(p.error)));
		// one curve at a time drives the butterfly
		assertEquals(1, (int) onGl(() -> p.aba1.getActions().size));
	}

	@Test
	public void d_generatorRanges() {
		onGl(() -> {
			for (int n = 0; n < 500; n++) {
				s.createSubject();
				int a1 = s.addend1Index, a2 = s.addend2Index, m1 = s.minuend1Index, m2 = s.minuend2Index;
				assertTrue(a1 >= 0 && a1 <= 8 && a2 >= 0 && a2 <= 8 && a1 != a2);
				assertTrue(m2 >= 0 && m1 > m2 && m1 <= 18);
				// card n shows n + 1, so the rows read (a1+1) + (a2+1) and (m1+1) - (m2+1)
				assertEquals(a1 + a2 + 1, s.result_jia);
				assertEquals(m1 - m2 - 1, s.result_jian);
				// These bounds follow from the lines above: a1 != a2 with both at most 8 caps
				// result_jia at 8 + 7 + 1 = 16, and m1 > m2 >= 0 with m1 <= 18 keeps result_jian
				// between 0 and 18 - 0 - 1 = 17.
				assertTrue(s.result_jia <= 16 && s.result_jian >= 0 && s.result_jian <= 17);
				List<Integer> slots = new ArrayList<Integer>(s.trayOrder);
				// Sorting with null uses natural order, so the check requires trayOrder to hold 0,
				// 1, 2 and 3 once each.
				slots.sort(null);
				assertEquals(List.of(0, 1, 2, 3), slots);
			}
			return null;
		});
	}

	@Test
	public void d_everyCardIsNamedByItsIndex() {
		for (List<NumberActor> list : List.of(p.numlist1, p.numlist2, p.numlist1result, p.numlist2result))
			for (int n = 0; n < 20; n++) assertEquals("" + n, list.get(n).getName());
	}

	/** The level number as the digit images on stage read it: cell i of the strip is the digit (i + 1) % 10. */
	static String levelShown(int guan) {
		return onGl(() -> {
			// Clearing the stage first leaves only the digit images that setGuan adds, so every
			// actor can be cast to Image.
			p.stage.clear();
			p.guan = guan;
			s.setGuan();
			List<Image> digits = new ArrayList<Image>();
			for (Actor a : p.stage.getActors()) digits.add((Image) a);
			// Sorting by x reads the digits from left to right.
			digits.sort((x, y) -> Float.compare(x.getX(), y.getX()));
			String text = "";
			for (Image d : digits) {
				int cell = p.number0list.contains(d) ? p.number0list.indexOf(d) : p.number1list.indexOf(d);
				// Cell 0 reads as 1 and cell 9 reads as 0, per the rule in the doc comment.
				text += (cell + 1) % 10;
			}
			return text;
		});
	}

	@Test
	public void e_levelNumberDigits() {
		String shown = "";
		// Each level g should read as g + 1: 0 gives 1, 9 gives 10 and 24 gives 25.
		for (int g : new int[]{0, 8, 9, 10, 18, 19, 20, 24}) shown += levelShown(g) + " ";
		run(() -> {
			// Puts level 0 back and makes a new subject, since levelShown left guan at 24 and the
			// stage cleared.
			p.guan = 0;
			s.createSubject();
		});
		assertEquals("1 9 10 11 19 20 21 25 ", shown);
	}

	@Test
	public void f_homeButtonLeadsBackToTheMenu() {
		backToMenu(p.quit);
	}
}
