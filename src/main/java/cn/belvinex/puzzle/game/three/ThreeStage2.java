/*
 * Sets up a level stage that draws into a fixed 1024x576 world stretched to the window, then
 * queues and builds the art, buttons and sounds used by its home screen, detail screen and win
 * panel. The constructor calls create, which makes the SpriteBatch and both screens and then calls
 * load. load only queues assets on game.am. init later reads them back with game.am.get, so it
 * must run after those assets have finished loading. init ends by showing the home screen and
 * starting the music. The current level index guan, bounded by menuList, is shared with the
 * screens and saved under the "guan" key of the "threePuzzle" preferences.
 */
package cn.belvinex.puzzle.game.three;

import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.StageP;
import cn.belvinex.puzzle.game.loader.Texture2;
import cn.belvinex.puzzle.ui.AnimationButterActor;
import cn.belvinex.puzzle.ui.ManualChangeStateActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;
import java.util.HashMap;

public class ThreeStage2 extends StageP {

	public Stage stage;

	public SpriteBatch batch;
	String FirstPath = "animal_";
	String guanloadpath = "";
	public String PP = "threePuzzle";

	Screen detailScreen;
	Screen homeScreen;
	/**
	 * Current level index, kept within 0 to menuList.size()-1 by the home button listener and
	 * compared against the saved value before it is stored.
	 */
	public int guan;

	AnimationButterActor aba1;

	public Image bg;
	Image menubg;

	ArrayList<Image> starlist = new ArrayList<Image>();

	ArrayList<Image> lumplist1 = new ArrayList<Image>();
	ArrayList<Image> lumplist2 = new ArrayList<Image>();

	ArrayList<Image> ImageList1 = new ArrayList<Image>();
	ArrayList<Image> ImageList2 = new ArrayList<Image>();

	final String PREFENCESNAME = "threePuzzle";

	Image title;
	Image map_animal_01;
	ArrayList<Image> cirList1 = new ArrayList<Image>();
	ArrayList<Image> cirList2 = new ArrayList<Image>();

	Image left, right;

	/**
	 * Level thumbnails keyed 0 to 17, built from animal_select_12 to animal_select_29; its size is
	 * the wrap limit for guan.
	 */
	HashMap<Integer, Image> menuList = new HashMap<Integer, Image>();

	ManualChangeStateActor look;

	Image backmainmenu, backmainmenu2Detail;

	/**
	 * Positions follow the add order in init: 0 is fruitwater, 1 is wrong, 2 is duile.
	 */
	ArrayList<Sound> fwrList = new ArrayList<Sound>();

	ArrayList<Image> transition_bgListH = new ArrayList<Image>();

	final String GUAN = "guan";

	ManualChangeStateActor kmusic;

	Image win_again_01;
	Image win_again_02;
	Image win_next_01;
	Image win_next_02;
	Image win_rabbit;

	Image win_word;

	Image win_bg;

	/**
	 * Each list holds ten digit images, where the index equals the digit shown.
	 */
	ArrayList<Image> number0list = new ArrayList<Image>();
	ArrayList<Image> number1list = new ArrayList<Image>();

	Image win_light;

	/**
	 * init adds eight lock images here.
	 */
	ArrayList<Image> locklist = new ArrayList<Image>();

	Sound dsound;

	Image quit;
	Image backhome;

	public ThreeStage2(KidsPuzzleGame192 game) {
		this.game = game;
		// Scaling.stretch maps the 1024x576 world onto any window size, so every position set in
		// init is in these world units; passing true to update centres the camera.
		setViewport(new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera()));
		getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		create();
	}

	public void create() {

		int windowsWidth = Gdx.graphics.getWidth();
		int windowsHeight = Gdx.graphics.getHeight();

		batch = new SpriteBatch();

		// Both screens receive this stage so they can reach its public fields, such as guan, stage
		// and batch.
		detailScreen = new ThreeDetailScreen(this);
		homeScreen = new ThreeHomeScreen(this);
		load();
	}

	private void load() {

		// These calls only queue assets; game.am.get in init succeeds only once the manager has
		// loaded them.
		game.am.load("data/fruit/dongwu_bg.png", Texture2.class);
		game.am.load("data/tangram_select/tangram_select_bg.png", Texture2.class);

		game.am.load("data/tuola/puzzle_buttom_look_01.png", Texture2.class);
		game.am.load("data/tuola/puzzle_buttom_look_02.png", Texture2.class);

		game.am.load("data/duile.wav", Sound.class);
		game.am.load("data/wrong.mp3", Sound.class);
		game.am.load("data/fruitwater.mp3", Sound.class);

		game.am.load("data/tangram/tangram_number.png", Texture2.class);

		game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
		game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture2.class);

		game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);

		game.am.load("data/tangram_select/tangram_select_left.png", Texture2.class);
		game.am.load("data/tangram_select/tangram_select_right.png", Texture2.class);

		// Queues animal_select_12 through animal_select_29, 18 textures, the same range that init
		// turns into menuList.
		for (int i = 12; i < 30; i++) {
			game.am.load("data/animal/animal_select_" + i + ".png", Texture2.class);
		}

		game.am.load("data/circular_01.png", Texture2.class);
		game.am.load("data/circular_02.png", Texture2.class);

		for (int i = 1; i < 7; i++) {
			game.am.load("data/strip/strip_" + i + ".png", Texture2.class);
		}
		game.am.load("data/win/win_again_01.png", Texture2.class);
		game.am.load("data/win/win_again_02.png", Texture2.class);

		game.am.load("data/win/win_light.png", Texture2.class);

		// i stays a single digit, so the "0" prefix yields names win_lump_01 to win_lump_09.
		for (int i = 1; i <= 9; i++) {

			game.am.load("data/win/win_lump_0" + i + ".png", Texture2.class);
		}

		game.am.load("data/win/win_next_01.png", Texture2.class);
		game.am.load("data/win/win_next_02.png", Texture2.class);

		game.am.load("data/win/win_rabbit.png", Texture2.class);
		game.am.load("data/win/win_star.png", Texture2.class);
		game.am.load("data/win/win_word.png", Texture2.class);

		game.am.load("data/win/win_bg.png", Texture2.class);

		game.am.load("guan_lock.png", Texture2.class);

		game.am.load("data/home.png", Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_blue_1.png", Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_blue_2.png", Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_green_1.png", Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_green_2.png", Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_red_1.png", Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_red_2.png", Texture2.class);
		game.am.load("data/animal/dongwu_yellow_1.png", Texture2.class);
		game.am.load("data/animal/dongwu_yellow_2.png", Texture2.class);
	}

	public void init() {
		game.setLoadFalse();
		aba1 = new AnimationButterActor(game.am);

		// The title and map images come from game.loadAm rather than game.am, so they do not
		// depend on the queue above.
		title = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_three_02.png", Texture2.class)));
		title.setPosition(790, 514);

		map_animal_01 = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_animal_01.png", Texture2.class)));

		for (int i = 0; i < 8; i++) {
			locklist.add(new Image(MyUtil.setFilter(game.am.get("guan_lock.png", Texture2.class))));
		}

		// Clearing first keeps exactly three circles in each list if init runs again.
		cirList1.clear();
		cirList2.clear();

		for (int i = 0; i < 3; i++) {
			cirList1.add(new Image(MyUtil.setFilter(game.am.get("data/circular_01.png", Texture2.class))));
			cirList2.add(new Image(MyUtil.setFilter(game.am.get("data/circular_02.png", Texture2.class))));

			// Circles sit at x 412, 462 and 512 on y 60; the two lists share these spots, so one
			// image of each pair overlays the other.
			cirList1.get(i).setPosition(412 + i * 50, 60);
			cirList2.get(i).setPosition(412 + i * 50, 60);

		}

		bg = new Image(game.am.get("data/fruit/dongwu_bg.png", Texture2.class));
		menubg = new Image(game.am.get("data/tangram_select/tangram_select_bg.png", Texture2.class));

		left = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_left.png", Texture2.class)));
		right = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_right.png", Texture2.class)));
		left.setPosition(66, 180);
		// The right arrow's x works out to 1024 - 75 - 68 = 881.
		right.setPosition(1024 - 75 - 68, 180);

		for (int i = 1; i < 7; i++) {
			transition_bgListH.add(new Image(MyUtil.setFilter(game.am.get("data/strip/strip_" + i + ".png", Texture2.class))));
		}

		backmainmenu = new Image(MyUtil.setFilter(game.am.get("data/home.png", Texture2.class)));
		backmainmenu.setX(15);
		// Top-left corner with a 15 unit margin: y = 576 - height - 15.
		backmainmenu.setY(576 - backmainmenu.getHeight() - 15);
		backmainmenu.addListener(new ClickListener() {

			// Advances the level (wrapping around) and saves it only when higher than the stored
			// value, as the win panel does, so the wrap never lowers it, before quitting
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Preferences preferences = Gdx.app.getPreferences(PREFENCESNAME);
				guan++;
				// With 18 thumbnails, guan 17 becomes 18 and then wraps to 0.
				if (guan >= menuList.size())
					guan = 0;

				// getInteger returns 0 for a missing key, so the first save happens for any guan
				// above 0.
				if (guan > preferences.getInteger(GUAN)) preferences.putInteger(GUAN, guan);
				preferences.flush();
				System.out.println("guan=>" + preferences.getInteger(GUAN));

				game.levelQuit(ThreeStage2.this);

			}
		});
		// The unfiltered texture goes in as the first argument, alongside the two filtered regions
		// for the button's states.
		Texture2 lookt = game.am.get("data/tuola/puzzle_buttom_look_01.png", Texture2.class);

		TextureRegion lookt1 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_look_01.png", Texture2.class)));
		TextureRegion lookt2 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_look_02.png", Texture2.class)));

		look = new ManualChangeStateActor(lookt, lookt1, lookt2);

		// The look, music and home-to-detail buttons form a right-aligned column with a 10 unit
		// margin, at y 300, 200 and 100.
		look.setX(1024 - look.getWidth() - 10);
		look.setY(300);

		backmainmenu2Detail = new Image(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class)));
		backmainmenu2Detail.setX(1024 - backmainmenu2Detail.getWidth() - 10);
		backmainmenu2Detail.setY(100);
		backmainmenu2Detail.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Returns to the home screen without changing guan or the saved preferences,
				// unlike backmainmenu.
				game.setScreen(homeScreen);
			}
		});
		fwrList.add(game.am.get("data/fruitwater.mp3", Sound.class));
		fwrList.add(game.am.get("data/wrong.mp3", Sound.class));
		fwrList.add(game.am.get("data/duile.wav", Sound.class));

		// u = i - 12 gives keys 0 to 17, and the actor's name holds the same key as a string.
		for (int i = 12; i < 30; i++) {
			Image mm = new Image(MyUtil.setFilter(game.am.get("data/animal/animal_select_" + i + ".png", Texture2.class)));
			int u = i - 12;
			mm.setName(u + "");
			menuList.put(u, mm);
		}

		Texture2 text0 = game.am.get("data/tangram/tangram_number.png", Texture2.class);

		// The number texture holds the digits 0-9 side by side
		TextureRegion number0[][] = TextureRegion.split(text0, text0.getWidth() / 10, text0.getHeight());
		// A second split gives separate region objects for the second list, so the Image objects
		// in the two lists are distinct.
		TextureRegion number1[][] = TextureRegion.split(text0, text0.getWidth() / 10, text0.getHeight());

		for (int i = 0; i < 10; i++) {
			number0list.add(new Image(number0[0][i]));
			number1list.add(new Image(number1[0][i]));
		}

		Texture2 musicbutton_0 = game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
		TextureRegion mb1 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class)));
		TextureRegion mb2 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_02.png", Texture2.class)));
		kmusic = new ManualChangeStateActor(musicbutton_0, mb1, mb2);
		kmusic.setX(1024 - kmusic.getWidth() - 10);
		kmusic.setY(200);

		kmusic.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Both branches toggle the music the same way, pausing it if playing and playing
				// it otherwise; they differ only in the button state they set. A null musicsong
				// just flips the button.
				if (kmusic.ispress) {
					kmusic.setDefault();
					if (game.musicsong != null) {
						if (game.musicsong.isPlaying())
							game.musicsong.pause();
						else
							game.musicsong.play();
					}

				} else {
					kmusic.setPress();
					if (game.musicsong != null) {
						if (game.musicsong.isPlaying())
							game.musicsong.pause();
						else
							game.musicsong.play();
					}
				}
			}

		});

		win_again_01 = new Image(MyUtil.setFilter(game.am.get("data/win/win_again_01.png", Texture2.class)));

		win_light = new Image(MyUtil.setFilter(game.am.get("data/win/win_light.png", Texture2.class)));

		// lumplist1 holds win_lump_01 to win_lump_05 in that order, and its layout loop below
		// relies on that order.
		for (int i = 1; i <= 5; i++) {
			lumplist1.add(new Image(game.am.get("data/win/win_lump_0" + i + ".png", Texture2.class)));
		}

		for (int i = 6; i <= 9; i++) {
			lumplist2.add(new Image(game.am.get("data/win/win_lump_0" + i + ".png", Texture2.class)));
		}

		for (int i = 6; i <= 9; i++) {
			lumplist2.add(new Image(game.am.get("data/win/win_lump_0" + i + ".png", Texture2.class)));
		}

		win_next_01 = new Image(MyUtil.setFilter(game.am.get("data/win/win_next_01.png", Texture2.class)));

		win_rabbit = new Image(MyUtil.setFilter(game.am.get("data/win/win_rabbit.png", Texture2.class)));

		for (int i = 0; i < 3; i++) {
			starlist.add(new Image(MyUtil.setFilter(game.am.get("data/win/win_star.png", Texture2.class))));
		}

		win_word = new Image(MyUtil.setFilter(game.am.get("data/win/win_word.png", Texture2.class)));

		win_word.setPosition(266.5f, 103);

		win_again_01.setPosition(349, 50);

		win_next_01.setPosition(549, 50);

		for (int i = 0; i < lumplist1.size(); i++) {
			// The five lumps land at x 307, 392, 477, 562 and 647 on y 223.
			lumplist1.get(i).setPosition(307 + i * 85, 223);
		}

		win_rabbit.setPosition(425, 205);

		win_light.setPosition(189, 19);
		// Putting the origin at the centre makes the endless rotateBy spin the light in place, one
		// full turn every 12 seconds.
		win_light.setOrigin(win_light.getWidth() / 2, win_light.getHeight() / 2);

		win_light.addAction(Actions.forever(Actions.rotateBy(360, 12)));

		// The three stars form an arc, with the middle one highest at y 465.
		starlist.get(0).setPosition(319, 420);
		starlist.get(1).setPosition(451, 465);
		starlist.get(2).setPosition(597, 427);

		// win_bg keeps its default position at the origin.
		win_bg = new Image(MyUtil.setFilter(game.am.get("data/win/win_bg.png", Texture2.class)));

		// The home screen is shown only after every actor above exists, so the screens can use
		// them at once.
		game.setScreen(homeScreen);
		
		// Music starts only if the game already has a song object; otherwise nothing plays.
		if(game.musicsong!=null){
			game.musicsong.play();
		}

	}
}
