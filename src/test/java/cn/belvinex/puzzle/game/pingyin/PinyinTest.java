/*
 * Spells pinyin words by dragging the two halves of each letter, from spellList2 and spellList3,
 * onto that letter's slot in spellList. enter() drags the map, taps the entry and picks up the
 * stage and detail screen, and it is used again after Home. Tests run in name order: a wrong drop,
 * then the first word spelled and saved, then Home and a fresh entry that resumes at the saved
 * level.
 */
package cn.belvinex.puzzle.game.pingyin;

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
 * Pinyin, entered from the menu map: each word is spelled by dragging the halves of its letters.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PinyinTest {

	static PingYinStage p;
	static DetailScreen d;

	@BeforeClass
	public static void startGame() {
		GameHarness.start("pinyin");
		toMenu();
		enter();
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	/** Drags the map to its left end, where the pinyin entry is on screen, and taps it. */
	static void enter() {
		drag(900, 450, 100, 450);
		// The entry's x is taken 740 to the left, the distance the map moved in the drag just
		// before.
		tap(1223 - 740 + 55, 326 + 55);
		waitFor("the pinyin screen", () -> game.getScreen() instanceof DetailScreen && game.stagePingyin.stage != null, 30000);
		p = game.stagePingyin;
		d = (DetailScreen) p.detailScreen;
	}

	@Test
	public void a_halfDroppedOnAnotherLetterGoesBack() {
		Image y = p.spellList2.get("y"), i = p.spellList.get("i");
		float[] at = onGl(() -> new float[]{y.getX(), y.getY()});
		dragTo(y, i.getX() + 3, i.getY() + 3);
		assertArrayEquals(at, onGl(() -> new float[]{y.getX(), y.getY()}), 0);
		// The half that went back still has its one listener, so it can be dragged again.
		assertEquals(1, (int) onGl(() -> y.getListeners().size));
		assertEquals(0, d.successCount);
	}

	@Test
	public void b_wordSpelledByItsHalvesSavesTheLevelAndTheNextComes() {
		assertArrayEquals(new String[]{"y", "i"}, p.pingyinStringList.get(0));
		for (String letter : p.pingyinStringList.get(0)) {
			Image slot = p.spellList.get(letter);
			// One half is dropped near the slot's corner and the other near its mid-height, each
			// within a few units.
			dragTo(p.spellList2.get(letter), slot.getX() + 3, slot.getY() + 3);
			dragTo(p.spellList3.get(letter), slot.getX() - 3, slot.getY() - 1 + slot.getHeight() / 2 + 3);
		}
		waitFor("the word done", () -> p.guan == 1, 5000);
		Image slot = p.spellList.get("i");
		assertTrue(onGl(() -> p.spellList3.get("i").getX() == slot.getX() && p.spellList2.get("i").getY() == slot.getY()));
		// Spelling the first word stores level 1 in the pingyinPuzzle preferences.
		assertEquals(1, (int) onGl(() -> Gdx.app.getPreferences("pingyinPuzzle").getInteger("guan", -1)));
		waitFor("level 2, er", () -> p.spellList.get("e").getParent() == d.workGroup
				&& p.spellList.get("y").getParent() == null && p.number0list.get(1).getParent() == d.workGroup, 10000);
		assertEquals("data/pingyin/spell_word_02.png", p.guanloadpath);
		assertEquals(4, d.allCount);
		sleep(2000);
	}

	@Test
	public void c_homeLeadsToTheMenuAndPinyinResumesAtTheSavedLevel() {
		backToMenu(p.backmainmenu);
		enter();
		// A new entry reads the saved progress and starts at level 1.
		assertEquals(1, p.guan);
		waitFor("level 2 again", () -> p.spellList.get("r").getParent() == d.workGroup, 5000);
	}
}
