/*
 * Plays the drag puzzle on the running game, with the tests run in name order on one shared stage
 * and screen. startGame only opens the level select; the first test then checks that a locked
 * level is refused, and the next opens level 1. dragTile moves a tile by pointer so that its
 * corner lands on a point. waitForBoard and waitForWinPanel wait for the animations of each step
 * to settle. locks reads the page's locks as a string, and pagesAfterSaving writes progress and
 * reads the three pages before reopening level 1 for the tests that follow.
 */
package cn.belvinex.puzzle.game.tuolaPuzzle;

import cn.belvinex.puzzle.GameHarness;
import cn.belvinex.puzzle.game.menu.BaseMenuStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;

import static cn.belvinex.puzzle.GameHarness.*;
import static org.junit.Assert.*;

/**
 * The drag puzzle from its menu entry: level select, swapping tiles, the win panel, back to the menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TuolaPuzzleTest {

	static TuolaPuzzleStage tuola;
	static DetailScreen detail;

	@BeforeClass
	public static void startGame() {
		GameHarness.start("tuola");
		toMenu();
		// The middle of the 110x110 entry: 421 + 55 = 476 and 98 + 55 = 153.
		tap(476, 153); // map_tuola_01 at (421,98), 110x110
		waitFor("the level select", () -> game.stageTuolaPuzzle != null && game.stageTuolaPuzzle.isload
				&& game.getScreen() == game.stageTuolaPuzzle.home, 30000);
		tuola = game.stageTuolaPuzzle;
		detail = (DetailScreen) tuola.fishScreen;
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	/** Drags the tile standing in slot 'from' so that its corner lands at (x, y). */
	static void dragTile(int from, float x, float y) {
		Image im = onGl(() -> detail.XYlistTemp.get(from).getImage());
		Vector2 p = spot(im);
		// The pointer moves by the same amount the tile's corner must move, so the grab point need
		// not be the corner.
		float dx = x - onGl(() -> im.getX()), dy = y - onGl(() -> im.getY());
		drag(p.x, p.y, p.x + dx, p.y + dy);
	}

	static void waitForBoard(Object old) {
		// New when XYlistTemp is replaced, all nine tiles are in group and the last tGroup child
		// has stopped moving.
		waitFor("a new board", () -> game.getScreen() == detail && detail.XYlistTemp != null && detail.XYlistTemp != old
				&& detail.group.getChildren().size == 9 && !detail.tGroup.getChildren().peek().hasActions(), 20000);
	}

	static void waitForWinPanel() {
		waitFor("the win panel", () -> tuola.win_next_01.getParent() == detail.successGroup
				&& !tuola.win_next_01.hasActions() && detail.successGroup.getX() == 0, 20000);
	}

	static int saved() {
		return onGl(() -> Gdx.app.getPreferences("TuolaPuzzle").getInteger("guan", 0));
	}

	/** Lock j stands over the thumbnails (shown) or behind the select background (hidden). */
	static String locks() {
		return onGl(() -> {
			String s = "";
			// One character per lock: "L" above the select background, "o" behind it.
			for (Image lock : tuola.locklist) s += lock.getZIndex() > tuola.select_bg.getZIndex() ? "L" : "o";
			return s;
		});
	}

	@Test
	public void a_aLockedLevelIsRefused() {
		// On a fresh save only the first level is open, so lock 0 is hidden and the other seven
		// are shown.
		assertEquals("oLLLLLLL", locks());
		tap(tuola.k_numList.get(1));
		sleep(500);
		// Tapping a locked thumbnail must leave the level select showing.
		assertSame(tuola.home, onGl(() -> game.getScreen()));
	}

	@Test
	public void b_aDropSwapsWithTheNearestSlotWithin110() {
		tap(tuola.k_numList.get(0));
		// look held before the first board is built
		waitFor("the drag puzzle", () -> Gdx.input.getInputProcessor() == tuola.stage, 3000);
		Vector2 look = spot(tuola.look);
		run(() -> Gdx.input.getInputProcessor().touchDown((int) look.x, (int) (576 - look.y), 0, 0));
		run(() -> Gdx.input.getInputProcessor().touchUp((int) look.x, (int) (576 - look.y), 0, 0));
		waitForBoard(null);
		// The first thumbnail opens level 1, so guan counts from 1 here.
		assertEquals(1, tuola.guan);
		ArrayList<XY> slots = detail.xyArray;
		Puzzle first = onGl(() -> detail.XYlistTemp.get(0)), fifth = onGl(() -> detail.XYlistTemp.get(5));
		// 80 right of slot 4 lies 67 left of slot 5: the nearer one wins
		dragTile(0, slots.get(4).x + 80, slots.get(4).y);
		assertSame(first, onGl(() -> detail.XYlistTemp.get(5)));
		assertSame(fifth, onGl(() -> detail.XYlistTemp.get(0)));
		// After the swap, the tile from slot 5 sits on slot 0's x and the dragged one on slot 5's.
		assertEquals(slots.get(0).x, onGl(() -> fifth.getImage().getX()), 0);
		assertEquals(slots.get(5).x, onGl(() -> first.getImage().getX()), 0);
		// 60 + 60 from slot 5 and farther from every other: back to its own slot
		dragTile(5, slots.get(5).x + 60, slots.get(5).y + 60);
		assertSame(first, onGl(() -> detail.XYlistTemp.get(5)));
		assertEquals(slots.get(5).y, onGl(() -> first.getImage().getY()), 0);
	}

	@Test
	public void c_lookShowsThePictureWhileHeldAndMusicToggles() {
		Vector2 p = spot(tuola.look);
		run(() -> Gdx.input.getInputProcessor().touchDown((int) p.x, (int) (576 - p.y), 0, 0));
		assertSame(detail.workGroup, onGl(() -> detail.rightImage.getParent()));
		run(() -> Gdx.input.getInputProcessor().touchUp((int) p.x, (int) (576 - p.y), 0, 0));
		assertNull(onGl(() -> detail.rightImage.getParent()));
		tap(tuola.kmusic);
		assertTrue(tuola.kmusic.ispress);
		tap(tuola.kmusic);
		assertFalse(tuola.kmusic.ispress);
	}

	@Test
	public void d_dragPuzzleSolvedBySwapsAndTheWinSaved() {
		// For each slot, the tile whose original position is that slot's point is found and,
		// unless it is already there, dragged home; the swap moves out whatever stood there.
		for (int s = 0; s < 9; s++) {
			final int slot = s;
			XY home = detail.xyArray.get(s);
			int at = onGl(() -> {
				for (int i = 0; i < 9; i++)
					if (detail.XYlistTemp.get(i).getOrx() == home.x && detail.XYlistTemp.get(i).getOry() == home.y) return i;
				return -1;
			});
			if (at != slot) dragTile(at, home.x, home.y);
		}
		// Solved once group is empty and the whole picture is in workGroup.
		waitFor("the whole picture", () -> detail.group.getChildren().size == 0
				&& detail.rightImage.getParent() == detail.workGroup, 3000);
		waitForWinPanel();
		assertEquals(1, saved());
	}

	@Test
	public void e_againReplaysTheLevel() {
		// Again must build a new tile list but keep guan at 1.
		Object old = detail.XYlistTemp;
		tap(tuola.win_again_01);
		waitForBoard(old);
		assertEquals(1, tuola.guan);
	}

	@Test
	public void f_nextLeadsOnAndWrapsAfterTheLast() {
		// Each pair is {guan forced, guan expected after Next}: 23 goes on to 24, and 24 wraps to
		// 1.
		for (int[] step : new int[][] { { 23, 24 }, { 24, 1 } }) {
			Object old = detail.XYlistTemp;
			run(() -> {
				tuola.guan = step[0];
				detail.winUI();
			});
			waitForWinPanel();
			tap(tuola.win_next_01);
			waitForBoard(old);
			assertEquals(step[1], tuola.guan);
		}
		// The last win, at 24, leaves 24 saved.
		assertEquals(24, saved());
	}

	/** Saves the progress, goes back to the level select and reads the locks of its three pages. */
	static String[] pagesAfterSaving(int guan) {
		// Flushed so the level select reads the new value when it is shown.
		run(() -> Gdx.app.getPreferences("TuolaPuzzle").putInteger("guan", guan).flush());
		tap(tuola.k0);
		waitFor("the level select", () -> game.getScreen() == tuola.home, 3000);
		String[] pages = new String[3];
		for (int page = 0; page < 3; page++) {
			pages[page] = locks();
			tap(tuola.select_right);
		}
		// Reopens level 1 so that the board is up for the tests that follow.
		tap(tuola.k_numList.get(0));
		waitForBoard(detail.XYlistTemp);
		return pages;
	}

	@Test
	public void g_locksFollowTheSavedProgressPageByPage() {
		// Saving 10 opens 11 levels: eight on the first page and three on the second. Saving 24
		// opens all of them.
		assertArrayEquals(new String[] { "oooooooo", "oooLLLLL", "LLLLLLLL" }, pagesAfterSaving(10));
		assertArrayEquals(new String[] { "oooooooo", "oooooooo", "oooooooo" }, pagesAfterSaving(24));
	}

	@Test
	public void h_homeLeadsBackToTheMenu() {
		tap(tuola.k0);
		waitFor("the level select", () -> game.getScreen() == tuola.home, 3000);
		// The old menu stage is kept so the wait can see a new one built.
		BaseMenuStage old = game.stagemeun;
		tap(tuola.backmainmenu);
		waitFor("the menu map", () -> game.stagemeun != old && game.stagemeun.isload
				&& game.getScreen() instanceof cn.belvinex.puzzle.game.menu.Screen0, 30000);
	}
}
