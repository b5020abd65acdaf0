/*
 * Plays the rotate puzzle on the running game through the GameHarness helpers. startGame opens the
 * menu, taps the rotate entry and the first thumbnail, and waits for a board. The tests then run
 * in name order on that shared stage and screen, each starting where the previous one stopped: the
 * solve test leaves the win panel up, and the last test returns to the menu. state and shown read
 * the board on the GL side: state finds which of the four image lists has cell m's piece on the
 * board, and shown finds the image actually under the cell, so taps go through the real input
 * path.
 */
package cn.belvinex.puzzle.game.rotatePuzzle;

import cn.belvinex.puzzle.GameHarness;
import cn.belvinex.puzzle.game.menu.BaseMenuStage;
import cn.belvinex.puzzle.game.tuolaPuzzle.Puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static cn.belvinex.puzzle.GameHarness.*;
import static org.junit.Assert.*;

/**
 * The rotate puzzle from its menu entry: a level chosen, cells turned by taps, the win panel, back to the menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RotatePuzzleTest {

	/**
	 * Set once in startGame and shared by every test.
	 */
	static RotatePuzzleStage rotate;
	static RotateSreen0 detail;

	@BeforeClass
	public static void startGame() {
		GameHarness.start("rotate");
		toMenu();
		// The middle of the 110x110 entry: 177 + 55 = 232 and 238 + 55 = 293.
		tap(232, 293); // map_rotate_01 at (177,238), 110x110
		waitFor("the level select", () -> game.stageRotatePuzzle != null && game.stageRotatePuzzle.isload
				&& game.getScreen() == game.stageRotatePuzzle.home, 30000);
		rotate = game.stageRotatePuzzle;
		detail = (RotateSreen0) rotate.detailScreen;
		tap(rotate.k_numList.get(0));
		// Passing null accepts any board, since the wait only asks that XYlist is set.
		waitForBoard(null);
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	/**
	 * A board counts as new only when XYlist is a different list object from old and the last
	 * child of tGroup has no running actions.
	 */
	static void waitForBoard(Object old) {
		waitFor("a new board", () -> game.getScreen() == detail && detail.XYlist != null && detail.XYlist != old
				&& !detail.tGroup.getChildren().peek().hasActions(), 20000);
	}

	/**
	 * Ready once Next sits in successGroup with no running actions and the group has slid to x 0.
	 */
	static void waitForWinPanel() {
		waitFor("the win panel", () -> rotate.win_next_01.getParent() == detail.successGroup
				&& !rotate.win_next_01.hasActions() && detail.successGroup.getX() == 0, 20000);
	}

	/** The state of cell m: 0 upright, 1 flipped upside down, 2 both ways, 3 left to right. */
	static int state(int m) {
		return onGl(() -> {
			List<ArrayList<Puzzle>> lists = Arrays.asList(detail.XYlist, detail.XYlist2, detail.XYlist3, detail.XYlist4);
			// Returns the index of the first list whose piece for cell m is a child of the board
			// group, so XYlist3 gives 2; -1 when none is.
			for (int k = 0; k < 4; k++)
				if (lists.get(k).get(m).getImage().getParent() == detail.group) return k;
			return -1;
		});
	}

	static Image shown(int m) {
		// Hits 10 units inside the cell's lower-left corner and takes the topmost touchable actor
		// there as the shown Image.
		return onGl(() -> (Image) detail.group.hit(detail.xyArray.get(m).getX() + 10, detail.xyArray.get(m).getY() + 10, true));
	}

	@Test
	public void a_aTapTurnsACellThroughItsFourWays() {
		// Row k holds the expected {flipX, flipY} of the sprite in state k.
		boolean[][] flips = { { false, false }, { false, true }, { true, true }, { true, false } };
		int s = state(0);
		for (int k = 1; k <= 4; k++) {
			// Taken again on every pass, because each tap puts a different image on the cell.
			Vector2 p = spot(shown(0));
			tap(p.x, p.y);
			// Each tap moves one step round the four states: starting from 3, the first tap gives
			// 0, and four taps return to 3.
			assertEquals((s + k) % 4, state(0));
			TextureRegion sprite = ((TextureRegionDrawable) shown(0).getDrawable()).getRegion();
			assertArrayEquals(flips[(s + k) % 4], new boolean[] { sprite.isFlipX(), sprite.isFlipY() });
		}
		Vector2 p = spot(rotate.look);
		// Raw touchDown and touchUp rather than tap, so the held state can be checked between
		// them; y is flipped against 576 because input y counts from the top.
		run(() -> Gdx.input.getInputProcessor().touchDown((int) p.x, (int) (576 - p.y), 0, 0));
		assertSame(detail.workGroup, onGl(() -> detail.rightImage.getParent()));
		run(() -> Gdx.input.getInputProcessor().touchUp((int) p.x, (int) (576 - p.y), 0, 0));
		assertNull(onGl(() -> detail.rightImage.getParent()));
	}

	@Test
	public void b_rotatePuzzleSolvedByTapsAndTheWinSaved() {
		// Each cell is tapped until it is upright; one step per tap means at most three taps per
		// cell.
		for (int m = 0; m < 9; m++)
			while (state(m) != 0) {
				Vector2 p = spot(shown(m));
				tap(p.x, p.y);
			}
		assertSame(detail.workGroup, onGl(() -> detail.rightImage.getParent()));
		waitForWinPanel();
		// Clearing the first level saves 1 as guan.
		assertEquals(1, (int) onGl(() -> Gdx.app.getPreferences(rotate.PP).getInteger("guan", 0)));
	}

	@Test
	public void c_nextLeadsOnAndWrapsAfterTheLast() {
		// Each pair is {guan forced, guan expected after Next}: 23 goes on to 24, and 24 wraps to
		// 1.
		for (int[] step : new int[][] { { 23, 24 }, { 24, 1 } }) {
			// Read before the win so that waitForBoard waits for the list to be replaced.
			Object old = detail.XYlist;
			run(() -> {
				rotate.guan = step[0];
				detail.winUI();
			});
			waitForWinPanel();
			tap(rotate.win_next_01);
			waitForBoard(old);
			assertEquals(step[1], rotate.guan);
		}
	}

	@Test
	public void d_theLastPageStaysOpenAfterTheLastWin() {
		// With progress saved as 24, the level select is expected to show every level open.
		run(() -> Gdx.app.getPreferences(rotate.PP).putInteger("guan", 24).flush());
		tap(rotate.k0);
		waitFor("the level select", () -> game.getScreen() == rotate.home, 3000);
		tap(rotate.select_right);
		tap(rotate.select_right);
		// Thumbnail 23, the 24th, standing above the select background counts as visible on the
		// third page.
		assertTrue(onGl(() -> rotate.k_numList.get(23).getZIndex() > rotate.select_bg.getZIndex()));
		for (Image lock : rotate.locklist)
			assertTrue(onGl(() -> lock.getZIndex() < rotate.select_bg.getZIndex()));
	}

	@Test
	public void e_homeLeadsBackToTheMenu() {
		// The old menu stage is kept so the wait can see a new one built.
		BaseMenuStage old = game.stagemeun;
		tap(rotate.backmainmenu);
		waitFor("the menu map", () -> game.stagemeun != old && game.stagemeun.isload
				&& game.getScreen() instanceof cn.belvinex.puzzle.game.menu.Screen0, 30000);
	}
}
