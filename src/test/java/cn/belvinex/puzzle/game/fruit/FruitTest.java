/*
 * Drives the fruit puzzle through its real screens, and the tests run in name order, each starting
 * from the screen and saved progress the one before left. Most checks read live actors on the GL
 * thread through onGl: locks() compares each lock's z-index with the menu background, slot()
 * places a piece's target in a two-by-two grid from the outline's corner, and levelReady() waits
 * out the transition strips. The "guan" value in the fruitPuzzle preferences is the progress that
 * the lock and Home tests compare against.
 */
package cn.belvinex.puzzle.game.fruit;

import cn.belvinex.puzzle.GameHarness;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static cn.belvinex.puzzle.GameHarness.*;
import static org.junit.Assert.*;

/**
 * The fruit puzzle from its menu entry: level select, a level solved by dragging, the win panel,
 * Next, back to the select and to the menu; then the lock paging and the snap distance.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FruitTest {

	/**
	 * Set once in enter() and shared by every test, so a later test sees the stage and detail
	 * screen the earlier ones played on.
	 */
	static FruitStage fs;
	static FruitDetailScreen ds;

	@BeforeClass
	public static void enter() {
		GameHarness.start("fruit");
		toMenu();
		tap(995, 477);
		waitFor("the fruit level select", () -> game.stageFruit != null && game.getScreen() == game.stageFruit.homeScreen, 30000);
		fs = game.stageFruit;
		ds = (FruitDetailScreen) fs.detailScreen;
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	/** Each page slot: x when its lock covers the level, o when it is open (or has no level). */
	static String locks() {
		return onGl(() -> {
			StringBuilder s = new StringBuilder();
			// A lock covers its level when it is drawn above the menu background, meaning its
			// z-index is higher; there is one character per entry of locklist, in list order.
			for (Image lock : fs.locklist) s.append(lock.getZIndex() > fs.menubg.getZIndex() ? 'x' : 'o');
			return s.toString();
		});
	}

	static int saved() {
		// Called without a default, so libGDX returns 0 when the store holds no "guan" key.
		return onGl(() -> Gdx.app.getPreferences("fruitPuzzle").getInteger("guan"));
	}

	/** Waits until level guan's pieces are up and the transition strips have passed. */
	static void levelReady(int guan, Image before) {
		waitFor("level " + guan, () -> {
			// Any strip with actions still queued means the transition has not finished, so the
			// wait goes on.
			for (Image strip : fs.transition_bgListH) if (strip.getActions().size > 0) return false;
			// Comparing with before rules out the outline of the level just left; levelReady(0,
			// null) accepts any outline that is on a stage.
			return fs.guan == guan && ds.guanrightImage != before && ds.guanrightImage.getStage() != null;
		}, 15000);
	}

	static float[] slot(int i) {
		// Slot i sits in column i % 2 and row i / 2, offset by distinctw and distincth; for
		// example, i = 3 gives the outline's corner plus one distinctw and one distincth.
		return onGl(() -> new float[]{ds.guanrightImage.getX() + ds.distinctw * (i % 2), ds.guanrightImage.getY() + ds.distincth * (i / 2)});
	}

	@Test
	public void a_locksFollowTheSavedProgressPageByPage() {
		assertEquals("oxxxxxxx", locks());
		run(() -> {
			// Writing 10 and then showing the select again makes it rebuild its locks from the new
			// value; the next check expects every slot on the first page to be open.
			Gdx.app.getPreferences("fruitPuzzle").putInteger("guan", 10).flush();
			game.setScreen(fs.homeScreen);
		});
		assertEquals("oooooooo", locks());
		String[] pages = {"oooxxxxx", "xxxxxxxx", "xxxxoooo", "oooooooo"};
		for (String page : pages) {
			tap(fs.right);
			assertEquals(page, locks());
		}
		run(() -> {
			// Clearing and flushing the store puts the select back in its fresh state for the
			// later tests, which expect only the first level to be open.
			Gdx.app.getPreferences("fruitPuzzle").clear();
			Gdx.app.getPreferences("fruitPuzzle").flush();
			game.setScreen(fs.homeScreen);
		});
		assertEquals("oxxxxxxx", locks());
	}

	@Test
	public void b_aWrongDropGoesBackAndDraggingTheRestSolvesTheLevel() {
		tap(fs.menuList.get(0));
		levelReady(0, null);
		int stay = ds.whatNumberStay;
		// The piece at whatNumberStay is never dragged. If stay is 0, then first is 1 and other is
		// 2; if stay is 1, then first is 0 and other is 1, which collides with stay, so the wrong
		// drop goes to slot 3 instead.
		int first = stay == 0 ? 1 : 0, other = first == 1 ? 2 : 1;
		Image piece = ds.rightList.get(first);
		float x = onGl(piece::getX), y = onGl(piece::getY);
		float[] wrong = slot(other == stay ? 3 : other);
		dragTo(piece, wrong[0], wrong[1]);
		// A drop on a slot that is not its own sends the piece back to its exact start and leaves
		// it at tray scale 0.5.
		assertEquals(x, onGl(piece::getX), 0.01f);
		assertEquals(y, onGl(piece::getY), 0.01f);
		assertEquals(0.5f, onGl(piece::getScaleX), 0.01f);
		for (int i = 0; i < 4; i++) {
			// Only the three pieces other than whatNumberStay are dragged, and the test expects
			// that to be enough to win the level.
			if (i == stay) continue;
			float[] s = slot(i);
			dragTo(ds.rightList.get(i), s[0], s[1]);
		}
		waitFor("the win panel", () -> fs.win_bg.getParent() == ds.successGroup, 10000);
		assertEquals(1, saved());
	}

	@Test
	public void c_nextOpensTheFollowingLevel() {
		// Next is tapped only once it has a listener and no running actions, so the tap is not
		// lost while the panel is still animating.
		waitFor("the Next button", () -> fs.win_next_01.getListeners().size > 0 && fs.win_next_01.getActions().size == 0, 10000);
		Image before = ds.guanrightImage;
		tap(fs.win_next_01);
		levelReady(1, before);
		assertEquals("data/fruit/fruit_2.png", fs.guanloadpath);
	}

	@Test
	public void d_aPieceSnapsOnlyWithin40UnitsOfItsSlot() {
		int i = ds.whatNumberStay == 0 ? 1 : 0;
		Image piece = ds.rightList.get(i);
		float x = onGl(piece::getX);
		float[] s = slot(i);
		// An offset of 45 on x alone is beyond 40, so the piece does not snap and keeps its x.
		dragTo(piece, s[0] + 45, s[1]);
		assertEquals(x, onGl(piece::getX), 0.01f);
		// An offset of 35 on both axes is about 49.5 in a straight line, yet the piece is expected
		// to snap, so the limit of 40 is applied to each axis separately.
		dragTo(piece, s[0] + 35, s[1] - 35);
		sleep(100);
		assertEquals(s[0], onGl(piece::getX), 0.01f);
		// A piece that has snapped loses its listeners and can no longer be dragged.
		assertEquals(0, (int) onGl(() -> piece.getListeners().size));
	}

	@Test
	public void e_musicButtonTogglesItsState() {
		tap(fs.kmusic);
		assertTrue(onGl(() -> fs.kmusic.ispress));
		tap(fs.kmusic);
		assertFalse(onGl(() -> fs.kmusic.ispress));
	}

	@Test
	public void f_backToTheSelectShowsTheSavedLevelOpen() {
		tap(fs.backmainmenu2Detail);
		waitFor("the level select", () -> game.getScreen() == fs.homeScreen, 5000);
		// Winning level 0 and then passing Next leaves two open slots, which matches the stored 2
		// checked in the next test.
		assertEquals("ooxxxxxx", locks());
		// The stage's own listener and the level select's one, however often the select was shown.
		assertEquals(2, (int) onGl(() -> fs.backmainmenu.getListeners().size));
	}

	@Test
	public void g_homeLeadsBackToTheMenu() {
		backToMenu(fs.backmainmenu);
		assertEquals(2, saved());
	}

	@Test
	public void h_homeOnANewVisitKeepsTheSavedProgress() {
		tap(995, 477);
		// Requiring a stage object other than fs proves that the menu built a new level select,
		// whose Home must not lower the saved 2.
		waitFor("a new fruit level select", () -> game.stageFruit != fs && game.getScreen() == game.stageFruit.homeScreen, 30000);
		backToMenu(game.stageFruit.backmainmenu);
		assertEquals(2, saved());
	}
}
