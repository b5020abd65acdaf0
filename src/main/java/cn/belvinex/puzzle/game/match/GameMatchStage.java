/*
 * Sets up the match stage in a fixed 1024x576 virtual space stretched to the window. The
 * constructor calls create, which calls load to queue the textures and sounds on the game's
 * AssetManager and to build the GameMatchScreen. init then pulls those assets with am.get, builds
 * the images, the 25 Match actors and the sound list, and switches to the screen. init therefore
 * relies on every queued asset having finished loading.
 */
package cn.belvinex.puzzle.game.match;

import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.StageP;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;

public class GameMatchStage extends StageP {
	Screen screen0;
	Image bg, back, halfbg, changespace;
	Image successTitle, failTitle, next;
	public SpriteBatch batch;
	
	ArrayList<Match> matchlist1 = new ArrayList<Match>();
	ArrayList<Match> matchlist2 = new ArrayList<Match>();
	ArrayList<Match> matchlist3 = new ArrayList<Match>();
	ArrayList<Match> matchlistElse = new ArrayList<Match>();

	ArrayList<Sound> wrlist = new ArrayList<Sound>();

	/**
	 * Leaves game unset and queues nothing, so create, load and init cannot work on an instance
	 * built this way.
	 */
	public GameMatchStage() {

	}

	public GameMatchStage(final KidsPuzzleGame192 game) {
		this.game = game;
		// Every position set in init is in these 1024x576 units, whatever the real window size.
		setViewport(new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera()));
		getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		create();
	}

	public void create() {
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		load();
	}

	public void load() {
		game.am.load("data/game_match/half_bg.png", Texture.class);
		game.am.load("data/game_match/match_bg.jpg", Texture.class);
		game.am.load("data/game_match/match_buttom_again.png", Texture.class);
		game.am.load("data/game_match/match_buttom_back.png", Texture.class);
		game.am.load("data/game_match/match_buttom.png", Texture.class);
		game.am.load("data/game_match/match_change.png", Texture.class);
		game.am.load("data/game_match/match_match.png", Texture.class);
		game.am.load("data/game_match/match_word_1.png", Texture.class);
		game.am.load("data/game_match/match_word_2.png", Texture.class);
		game.am.load("data/game_match/win_4.mp3", Sound.class);
		game.am.load("data/game_match/wrong.mp3", Sound.class);
		screen0 = new GameMatchScreen(this);
	}

	public void init() {
		game.setLoadFalse();

		bg = new Image(game.am.get("data/game_match/match_bg.jpg", Texture.class));
		back = new Image(game.am.get("data/game_match/match_buttom_back.png", Texture.class));
		// Anchors the back button at the top-right corner: x is 1024 minus its width and y is 576
		// minus its height.
		back.setPosition(1024 - back.getWidth(), 576 - back.getHeight());
		back.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.levelQuit(GameMatchStage.this);
			}

		});
		// Names run on across the four lists from "0" to "24", so matchlist2 index 3 gets "10" and
		// matchlistElse index 0 gets "21".
		for (int j = 0; j < 7; j++) {
			matchlist1.add(new Match(this));
			matchlist1.get(j).setName("" + j);
		}
		for (int j = 0; j < 7; j++) {
			matchlist2.add(new Match(this));
			matchlist2.get(j).setName("" + (j + 7));
		}
		for (int j = 0; j < 7; j++) {
			matchlist3.add(new Match(this));
			matchlist3.get(j).setName("" + (j + 14));
		}
		for (int j = 0; j < 4; j++) {
			matchlistElse.add(new Match(this));
			matchlistElse.get(j).setName("" + (j + 21));
		}

		halfbg = new Image(game.am.get("data/game_match/half_bg.png", Texture.class));
		changespace = new Image(game.am.get("data/game_match/match_change.png", Texture.class));
		changespace.setY(0);
		changespace.setX(0);
		successTitle = new Image(game.am.get("data/game_match/match_word_1.png", Texture.class));
		failTitle = new Image(game.am.get("data/game_match/match_word_2.png", Texture.class));
		next = new Image(game.am.get("data/game_match/match_buttom.png", Texture.class));

		// Centres each title horizontally; a 400-wide image lands at x = 312.
		successTitle.setPosition((1024 - successTitle.getWidth()) / 2, 416);

		failTitle.setPosition((1024 - failTitle.getWidth()) / 2, 416);
		next.setPosition((1024 - next.getWidth()) / 2, 80);

		// Index 0 of wrlist is the wrong sound and index 1 the win sound, so the order of these
		// adds matters.
		wrlist.add(game.am.get("data/game_match/wrong.mp3", Sound.class));
		wrlist.add(game.am.get("data/game_match/win_4.mp3", Sound.class));
		game.setScreen(screen0);
	}

}
