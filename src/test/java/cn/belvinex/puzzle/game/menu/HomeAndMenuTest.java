/*
 * Starts the game at its home screen and walks through the menu map, with tests in name order. The
 * two a tests run on the home screen: the rate button's request reaching the host, and the free
 * font building glyphs. b goes on to the map, and the later tests drag it and use the more-games
 * panel. Calls the game makes to its host are checked through se.got.
 */
package cn.belvinex.puzzle.game.menu;

import cn.belvinex.puzzle.GameHarness;
import cn.belvinex.puzzle.game.home.Screen0;

import cn.belvinex.puzzle.freefont.FreeBitmapFont;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static cn.belvinex.puzzle.GameHarness.*;
import static org.junit.Assert.*;

/**
 * The start, the home screen and the menu map, played through the game's own screens.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeAndMenuTest {

	@BeforeClass
	public static void startGame() {
		GameHarness.start("menu");
	}

	@AfterClass
	public static void stopGame() {
		GameHarness.stop();
	}

	@Test
	public void a_startReachesHomeAndRateReachesTheHost() {
		assertTrue(onGl(() -> game.getScreen() instanceof Screen0));
		// The rate control is reached through tapHomeButton at (10, 10), and the host must then
		// record "rateApp".
		tapHomeButton(10, 10);
		waitFor("rateApp", () -> se.got("rateApp"), 15000);
	}

	@Test
	public void a_freeFontMakesGlyphsForItsTextOnly() {
		float[] widths = onGl(() -> {
			FreeBitmapFont font = new FreeBitmapFont(game.freeListener);
			font.setBold(true).setSize(30).setTextColor(Color.WHITE).createText("温馨提示");
			assertTrue(font.getData().hasGlyph('温') && font.getData().hasGlyph('示'));
			// Only the characters passed to createText get glyphs, so 'A' is absent.
			assertFalse(font.getData().hasGlyph('A'));
			return new float[]{new GlyphLayout(font, "温馨 提示").width, new GlyphLayout(font, "温馨提示").width,
					new GlyphLayout(font, "温馨\n提示").height, font.getLineHeight()};
		});
		assertTrue(widths[1] > 60);
		// The space makes the first string wider, and the line break makes the last layout taller
		// than one line height.
		assertTrue(widths[0] > widths[1]);
		assertTrue(widths[2] > widths[3]);
	}

	@Test
	public void b_beginLeadsToTheMenuMapWithItsTenGames() {
		toMenu();
		BaseMenuStage menu = game.stagemeun;
		// Written out in full because the imported Screen0 is the home screen.
		assertTrue(onGl(() -> game.getScreen() instanceof cn.belvinex.puzzle.game.menu.Screen0));
		Image[] entries = {menu.map_seven_01, menu.map_match_01, menu.map_tuola_01, menu.map_rotate_01, menu.map_number_01,
				menu.map_pinyin_01, menu.map_fruit_01, menu.map_animal_01, menu.map_three_01, menu.map_plane_01};
		for (Image entry : entries) {
			assertTrue(onGl(() -> entry.getStage() != null && entry.getListeners().size > 0));
		}
	}

	@Test
	public void c_theMapDragsOnlyWithinItsRange() {
		drag(900, 450, 100, 450);
		float x = onGl(() -> game.menubgx);
		// A leftward drag of 800 stops the map at -740, and a rightward drag of 900 stops it at 0,
		// the two ends of its range.
		assertEquals(-740, x, 0.01f);
		drag(100, 450, 1000, 450);
		assertEquals(0, onGl(() -> game.menubgx), 0.01f);
	}

	@Test
	public void d_moreGamesOpenLinkAndClose() {
		BaseMenuStage menu = game.stagemeun;
		tap(60, 110);
		// The panel counts as open when its parent is at scale 1 and as closed at scale 0.
		waitFor("the open panel", () -> menu.moregames_bottom.getParent().getScaleX() == 1, 5000);
		tap(menu.moregamelist.get(0));
		waitFor("the link", () -> se.got("link cn.belvinex.kids.music"), 5000);
		tap(menu.moregames_close);
		waitFor("the closed panel", () -> menu.moregames_bottom.getParent().getScaleX() == 0, 5000);
	}
}
