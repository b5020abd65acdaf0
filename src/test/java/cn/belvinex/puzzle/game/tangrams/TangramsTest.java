/*
 * Plays the seven-piece puzzles through the game's own screens, with the tests run in name order
 * on one shared game. tg is set by the first test, so every later test relies on it having run.
 * piece looks an actor up by its index as a name, slot gives a piece's target point, and drop
 * drags one onto the other and reports placement by the piece's listener count. openLevel reaches
 * level n from a level or the level select by paging eight thumbnails at a time.
 */
package cn.belvinex.puzzle.game.tangrams;

import cn.belvinex.puzzle.GameHarness;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static cn.belvinex.puzzle.GameHarness.*;
import static org.junit.Assert.*;

/**
 * The seven-piece puzzles, played from the menu map through the game's own screens.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TangramsTest {

	/**
	 * Null until the first test opens the level select.
	 */
	static TangramsStage tg;

	@BeforeClass
	public static void startGame() {
		GameHarness.start("tangrams");
		toMenu();
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	static Actor piece(int i) {
		// Pieces are found by name, which is their index written as text.
		return onGl(() -> tg.stage.getRoot().findActor("" + i));
	}

	static XY slot(int i) {
		return onGl(() -> tg.resultXYList.get(i));
	}

	static void shows(Screen s) {
		waitFor("a tangrams screen", () -> game.getScreen() == s, 10000);
		sleep(200);
	}

	static boolean at(Actor a, XY p) {
		// Exact float comparison: a piece counts as at p only when it sits on the point exactly.
		return onGl(() -> a.getX() == p.getX() && a.getY() == p.getY());
	}

	/** Drops piece i on slot s and tells whether a slot took it (a placed piece keeps no listener). */
	static boolean drop(int i, int s) {
		Actor a = piece(i);
		XY p = slot(s);
		dragTo(a, p.getX(), p.getY());
		return onGl(() -> a.getListeners().size == 0);
	}

	static void page(int n) {
		while (onGl(() -> ((TangramsScreenHome) tg.sHome).wherScreenNumber) != n) tap(tg.right);
	}

	static void openLevel(int n) {
		// k0 is tapped only from inside a level; on the level select it is not needed.
		if (onGl(() -> game.getScreen() != tg.sHome)) tap(tg.k0);
		shows(tg.sHome);
		// Eight thumbnails per page, so level 17 is on page 2 and level 8 on page 1.
		page(n / 8);
		tap(tg.k_numList.get(n));
		shows(tg.k_numScreenList.get(n));
	}

	@Test
	public void a_theSevenEntryOpensTheLevelSelectAndItsPages() {
		// the entry slides between x 766 and 866, so x 871 is always on it
		tap(871, 292);
		waitFor("the level select", () -> game.stageTangrams != null && game.stageTangrams.isload
				&& game.getScreen() == game.stageTangrams.sHome, 30000);
		tg = game.stageTangrams;
		TangramsScreenHome home = (TangramsScreenHome) tg.sHome;
		assertEquals(18, tg.k_numList.size());
		// First and last thumbnail index of each page: 0–7, 8–15 and 16–17 of 18.
		int[][] pages = {{0, 7}, {8, 15}, {16, 17}};
		// A step of 0 checks without tapping, 1 taps right and -1 taps left; after each step,
		// exactly the thumbnails of the current page must be hit.
		for (int step : new int[] {0, 1, 1, 1, -1}) {
			if (step != 0) tap(step > 0 ? tg.right : tg.left);
			int[] p = pages[home.wherScreenNumber];
			for (int i = 0; i < 18; i++) {
				Actor thumb = tg.k_numList.get(i);
				// A thumbnail counts as shown when a hit 20 units inside its corner returns the
				// thumbnail itself.
				boolean shown = onGl(() -> tg.stage.hit(thumb.getX() + 20, thumb.getY() + 20, true) == thumb);
				assertEquals("thumbnail " + i + " on page " + home.wherScreenNumber, i >= p[0] && i <= p[1], shown);
			}
		}
		assertEquals(2, home.wherScreenNumber);
		page(0);
		tap(tg.k_numList.get(0));
		shows(tg.k_numScreenList.get(0));
	}

	@Test
	public void b_aWrongDropIsSentBack() {
		Actor a = piece(0);
		XY start = onGl(() -> tg.issueXYList.get(0));
		// A drop no slot takes must put the piece back on its start point with its listener still
		// in place.
		dragTo(a, 420, 430);
		assertTrue(at(a, start));
		assertTrue(onGl(() -> a.getListeners().size > 0));
	}

	@Test
	public void c_everyLevelIsSolvedByDraggingAndItsDialogLeadsToTheNext() {
		for (int level = 0; level < 18; level++) {
			// allCount is read for each level, and piece i is dropped on slot i.
			int n = onGl(() -> tg.allCount);
			assertEquals(level, (int) onGl(() -> tg.guan));
			for (int i = 0; i < n; i++) {
				assertTrue("level " + (level + 1) + " piece " + i, drop(i, i));
			}
			waitFor("the dialog of level " + (level + 1), () -> tg.dialogImage.getStage() == tg.stage, 5000);
			tap(tg.dialogImage);
			// (level + 1) % 18 wraps, so the dialog after the 18th level leads back to the first,
			// where guan is 0 again.
			shows(tg.k_numScreenList.get((level + 1) % 18));
		}
		assertEquals(0, (int) onGl(() -> tg.guan));
	}

	@Test
	public void d_insideALevelTheMusicToggleAndTheWayBack() {
		// Two taps must leave the toggle as it started.
		tap(tg.kmusic);
		assertTrue(tg.kmusic.ispress);
		tap(tg.kmusic);
		assertFalse(tg.kmusic.ispress);
		tap(tg.k0);
		shows(tg.sHome);
	}

	@Test
	public void e_identicalPiecesShareTheirSlotsAndNoOther() {
		// level 18: piece 0 and pieces 1, 2 are different shapes, so are piece 4 and the bars 5, 6
		openLevel(17);
		assertFalse(drop(0, 1));
		assertFalse(drop(4, 5));
		assertTrue(drop(2, 1));
		// Slot 1 already holds piece 2, so piece 1 is refused there and then goes to slot 2.
		assertFalse("a taken slot", drop(1, 1));
		assertTrue(drop(1, 2));
		assertTrue(drop(6, 5));
		assertTrue(drop(5, 6));
		assertTrue(drop(0, 0));
		// level 3: the two bars, the eight dots
		openLevel(2);
		assertTrue(drop(2, 1));
		assertTrue(drop(1, 2));
		assertTrue(drop(6, 5));
		assertFalse("a taken slot", drop(7, 5));
	}

	@Test
	public void f_aDropSnapsOnlyWithin30OnEachAxis() {
		openLevel(0);
		Actor a = piece(0);
		XY p = slot(0), start = onGl(() -> tg.issueXYList.get(0));
		// An offset of 30 on either axis is refused, even when the other axis is 29.
		for (float[] d : new float[][] {{30, 0}, {0, -30}, {-30, 29}}) {
			dragTo(a, p.getX() + d[0], p.getY() + d[1]);
			assertTrue(at(a, start));
		}
		dragTo(a, p.getX() - 29, p.getY() + 29);
		// The position is compared exactly, so it is read only after a pause.
		sleep(1300);
		assertTrue(at(a, p));
	}

	@Test
	public void g_theHomeButtonQuitsToTheMenuOnce() {
		tap(tg.k0);
		shows(tg.sHome);
		// Reopening the level select must leave backmainmenu with exactly one listener.
		assertEquals(1, (int) onGl(() -> tg.backmainmenu.getListeners().size));
		backToMenu(tg.backmainmenu);
	}
}
