/*
 * Plays the plane puzzle from its menu entry, with tests in name order sharing ps and ds. A level
 * is solved in two rounds: each whole plane is dragged onto its outline, and then its two halves
 * go to the left and right of that outline. levelReady() waits out the transition strips, and
 * dragHome() aims at an outline's corner or middle. The fruit store is set to 5 before entry, so
 * the Home test can check that only planePuzzle changes.
 */
package cn.belvinex.puzzle.game.plane;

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
 * The plane puzzle from its menu entry: two planes onto their outlines, their halves home, the
 * win panel's save, Next, back to the select, and Home leaving the fruit's progress alone.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlaneTest {

	static PlaneStage ps;
	static PlaneDetailScreen ds;

	@BeforeClass
	public static void enter() {
		GameHarness.start("plane");
		toMenu();
		// Written before the plane opens; test c expects it to be unchanged at 5.
		run(() -> Gdx.app.getPreferences("fruitPuzzle").putInteger("guan", 5).flush());
		tap(388, 486);
		waitFor("the plane level select", () -> game.stagePlane != null && game.getScreen() == game.stagePlane.homeScreen, 30000);
		ps = game.stagePlane;
		ds = (PlaneDetailScreen) ps.detailScreen;
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	static int saved(String store) {
		return onGl(() -> Gdx.app.getPreferences(store).getInteger("guan"));
	}

	static void levelReady(int guan, Image before) {
		waitFor("level " + guan, () -> {
			for (Image strip : ps.transition_bgListH) if (strip.getActions().size > 0) return false;
			// The new subjectImage must differ from before and be on a stage once no strip is
			// still moving.
			return ps.guan == guan && ds.subjectImage != before && ds.subjectImage.getStage() != null;
		}, 15000);
	}

	static void dragHome(Image piece, Image outline, int half) {
		// Half 0 aims at the outline's left edge and half 1 at its middle; for a width of 200,
		// that is x + 100.
		float[] at = onGl(() -> new float[]{outline.getX() + half * outline.getWidth() / 2, outline.getY()});
		dragTo(piece, at[0], at[1]);
	}

	@Test
	public void a_wrongDropGoesBackThenPlanesAndHalvesDraggedHomeSolveTheLevel() {
		tap(ps.menuList.get(0));
		levelReady(0, null);
		float y = onGl(ds.subjectImage::getY);
		dragHome(ds.subjectImage, ds.guanrightImage2, 0);
		// A plane dropped on the other outline returns to x 600 at its old y.
		assertEquals(600, onGl(ds.subjectImage::getX), 0.01f);
		assertEquals(y, onGl(ds.subjectImage::getY), 0.01f);
		dragHome(ds.subjectImage, ds.guanrightImage, 0);
		dragHome(ds.subjectImage2, ds.guanrightImage2, 0);
		waitFor("the halves with their star bursts", () -> ds.subjectImageList.get(0).getParent() != null && game.plist.size() > 0, 10000);
		// A plane that has landed leaves the stage and its halves take its place.
		assertNull(onGl(ds.subjectImage::getParent));
		waitFor("the halves in the tray", () -> ds.subjectImageList.get(0).getActions().size == 0
				&& ds.subjectImageList2.get(1).getActions().size == 0, 10000);
		for (int i = 0; i < 2; i++) {
			dragHome(ds.subjectImageList.get(i), ds.guanrightImage, i);
			dragHome(ds.subjectImageList2.get(i), ds.guanrightImage2, i);
		}
		// The save happens with the win panel, so the test polls the store.
		waitFor("the win panel's save", () -> Gdx.app.getPreferences("planePuzzle").getInteger("guan") == 1, 10000);
	}

	@Test
	public void b_nextThenBackShowsTheSavedLevelOpen() {
		waitFor("the Next button", () -> ps.win_next_01.getListeners().size > 0 && ps.win_next_01.getActions().size == 0, 10000);
		Image before = ds.subjectImage;
		tap(ps.win_next_01);
		levelReady(1, before);
		// Level 2's outline is the plane image of subjectList's second entry.
		assertSame(ps.subjectList.get(1).getPlaneImage(), ds.guanrightImage);
		tap(ps.backmainmenu2Detail);
		waitFor("the level select", () -> game.getScreen() == ps.homeScreen, 5000);
		// The stage's own listener and the level select's one, however often the select was shown.
		assertEquals(2, (int) onGl(() -> ps.backmainmenu.getListeners().size));
		// Lock 1 is under the background, so level 2 is open, and lock 2 is above it, so level 3
		// stays locked.
		assertTrue(onGl(() -> ps.locklist.get(1).getZIndex() < ps.menubg.getZIndex()
				&& ps.locklist.get(2).getZIndex() > ps.menubg.getZIndex()));
	}

	@Test
	public void c_homeLeadsToTheMenuAndLeavesTheFruitProgressAlone() {
		backToMenu(ps.backmainmenu);
		// Home leaves fruitPuzzle at 5 and keeps planePuzzle at 2.
		assertEquals(5, saved("fruitPuzzle"));
		assertEquals(2, saved("planePuzzle"));
	}

	@Test
	public void d_homeOnANewVisitKeepsTheSavedProgress() {
		tap(388, 486);
		// A stage other than ps proves that a new select was built for this visit.
		waitFor("a new plane level select", () -> game.stagePlane != ps && game.getScreen() == game.stagePlane.homeScreen, 30000);
		backToMenu(game.stagePlane.backmainmenu);
		assertEquals(2, saved("planePuzzle"));
	}
}
