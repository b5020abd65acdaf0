package cn.belvinex.puzzle.game.animal2;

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
 * The animal puzzle entered from the menu map: a level solved by dragging, Again, a level left
 * and entered again, and the home button.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AnimalPuzzleTest {

	static AnimalStage2 animal;
	static Animal2DetailScreen detail;

	@BeforeClass
	public static void startGame() {
		GameHarness.start("animal2");
		toMenu();
		tap(1017, 107);
		waitFor("the level select", () -> game.stageAnimal2 != null && game.getScreen() == game.stageAnimal2.homeScreen, 60000);
		animal = game.stageAnimal2;
		detail = (Animal2DetailScreen) animal.detailScreen;
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	/** Taps the first level and waits until its pieces lie in the tray, ready to drag. */
	static void playFirstLevel() {
		sleep(500);
		tap(animal.menuList.get(0));
		waitForPieces();
	}

	/** Waits until the level is cleared, built again with its pieces in the tray and the strips gone by. */
	static void waitForPieces() {
		Image outline = animal.guanImageLists.get(0).get(0);
		waitFor("the level to clear", () -> outline.getParent() == null, 10000);
		waitFor("the pieces", () -> outline.getParent() == detail.workGroup
				&& detail.rightList.stream().allMatch(p -> p.getListeners().size > 0 && p.getScaleX() == 0.5f)
				&& !detail.tGroup.getChildren().select(strip -> strip.hasActions()).iterator().hasNext(), 20000);
	}

	/** Drags a piece by its middle so that its corner lands on its target. */
	static void drop(int piece) {
		Image p = detail.rightList.get(piece);
		float x = onGl(() -> p.getX() + p.getWidth() / 2), y = onGl(() -> p.getY() + p.getHeight() / 2);
		drag(x, y, detail.rightPoslist.get(piece).getX() + (x - p.getX()), detail.rightPoslist.get(piece).getY() + (y - p.getY()));
		waitFor("the snap", () -> !p.hasActions(), 5000);
	}

	static int saved(String store) {
		return onGl(() -> Gdx.app.getPreferences(store).getInteger("guan", -1));
	}

	@Test
	public void a_aLevelSolvedByDraggingShowsTheWinAndSavesTheProgress() {
		playFirstLevel();
		Image piece = detail.rightList.get(0);
		drag(onGl(() -> piece.getX() + piece.getWidth() / 2), onGl(() -> piece.getY() + piece.getHeight() / 2), 900, 500);
		assertEquals(0, (int) onGl(() -> detail.successCount));
		assertEquals(0.5f, onGl(() -> piece.getScaleX()), 0.001f);
		for (int i = 0; i < 4; i++) drop(i);
		assertEquals(4, (int) onGl(() -> detail.successCount));
		waitFor("the win panel", () -> animal.win_bg.getParent() == detail.successGroup && detail.successGroup.getX() == 0, 10000);
		assertEquals(1, saved("animal2Puzzle"));
	}

	@Test
	public void b_afterAgainATapOnTheOutlineDoesNotWin() {
		waitFor("the Again button", () -> animal.win_again_01.getListeners().size > 0 && animal.win_again_01.getScaleX() >= 1, 10000);
		tap(animal.win_again_01);
		waitForPieces();
		Image outline = detail.guanrightImage;
		float x = onGl(() -> outline.getX() + outline.getWidth() - 20), y = onGl(() -> outline.getY() + 20);
		assertSame(outline, onGl(() -> animal.stage.hit(x, y, true)));
		tap(x, y);
		sleep(1000);
		assertEquals(-1024, onGl(() -> detail.successGroup.getX()), 0.01f);
		assertEquals(0, (int) onGl(() -> detail.successCount));
	}

	@Test
	public void c_aLevelLeftAndEnteredAgainCountsEachDropOnce() {
		tap(animal.backmainmenu2Detail);
		waitFor("the level select", () -> game.getScreen() == animal.homeScreen, 10000);
		playFirstLevel();
		drop(0);
		assertEquals(1, (int) onGl(() -> detail.successCount));
	}

	@Test
	public void d_homeKeepsTheLevelInTheLevelSelectsStoreAndLeadsToTheMenu() {
		tap(animal.backmainmenu2Detail);
		waitFor("the level select", () -> game.getScreen() == animal.homeScreen, 10000);
		// The stage's own listener and the level select's one, however often the select was shown.
		assertEquals(2, (int) onGl(() -> animal.backmainmenu.getListeners().size));
		sleep(500);
		backToMenu(animal.backmainmenu);
		assertEquals(1, saved("animal2Puzzle"));
		assertEquals(-1, saved("animalPuzzle"));
	}

	@Test
	public void e_homeOnANewVisitKeepsTheSavedProgress() {
		// As the win panel of level 2 leaves it, above the 1 that a fresh select's Home would write.
		run(() -> Gdx.app.getPreferences("animal2Puzzle").putInteger("guan", 2).flush());
		tap(1017, 107);
		waitFor("a new level select", () -> game.stageAnimal2 != animal && game.getScreen() == game.stageAnimal2.homeScreen, 60000);
		sleep(500);
		backToMenu(game.stageAnimal2.backmainmenu);
		assertEquals(2, saved("animal2Puzzle"));
	}
}
