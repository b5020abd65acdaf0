/*
 * Sets up the second animal puzzle section: a stage on a 1024×576 stretched virtual screen that
 * queues its textures, atlas and sounds on game.am, then turns them into the actors and sounds its
 * screens use. The constructor calls create, which builds the home and detail screens and calls
 * load. init must run only after game.am has finished that queue, because it fetches every asset
 * with get. init fills lists indexed by level (menuList thumbnails, guanImageLists piece images,
 * soundList voices, indexes 0 to 22), wires the home, back and music buttons, and lays out the win
 * panel. It then switches to homeScreen.
 */
package cn.belvinex.puzzle.game.animal2;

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
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;

/**
 * Holds the actors and sounds that init builds, kept in fields and lists; the two screens are
 * given this stage in create.
 */
public class AnimalStage2 extends StageP {
	public SpriteBatch batch;
	public Image bg;
	public Stage stage;

	Screen detailScreen;
	Screen homeScreen;

	/**
	 * Current level index into menuList and guanImageLists, 0 to 22 with 23 levels; the home
	 * button advances it and stores it under GUAN in Preferences.
	 */
	public int guan;
	AnimationButterActor aba1;

	// 背景对象
	Image menubg;
	Image title;
	Image left;
	Image right;
	Image map_animal_01;

	Image win_next_02;
	Image win_next_01;
	Image win_rabbit;
	Image win_bg;
	Image win_again_01;
	Image win_again_02;

	Image win_word;
	Image win_light;

	Image backmainmenu;
	Image backmainmenu2Detail;

	String FirstPath = "animal_";
	String guanloadpath = "";

	Image quit;

	ArrayList<Sound> soundList = new ArrayList<Sound>();
	ArrayList<Image> starlist = new ArrayList<Image>();

	ArrayList<Image> lumplist1 = new ArrayList<Image>();
	ArrayList<Image> lumplist2 = new ArrayList<Image>();
	ArrayList<Image> ImageList1 = new ArrayList<Image>();
	ArrayList<Image> ImageList2 = new ArrayList<Image>();

	final String PREFENCESNAME = "animal2Puzzle";

	ArrayList<Image> cirList1 = new ArrayList<Image>();
	ArrayList<Image> cirList2 = new ArrayList<Image>();

	ArrayList<Image> menuList = new ArrayList<Image>();
	ArrayList<Sound> fwrList = new ArrayList<Sound>();
	ArrayList<Image> transition_bgListH = new ArrayList<Image>();
	ManualChangeStateActor kmusic;
	Sound dsound;
	public String PP = "animal2Puzzle";
	final String GUAN = "guan";

	ArrayList<Image> number0list = new ArrayList<Image>();
	ArrayList<Image> number1list = new ArrayList<Image>();
	ArrayList<Image> locklist = new ArrayList<Image>();

	/**
	 * After init, indexes 0 to 11 hold the atlas-based animal lists and 12 to 22 the five-image
	 * lists cut from a1 to a11; the repeated inserts also leave further copies of the animal lists
	 * beyond index 22.
	 */
	ArrayList<ArrayList<Image>> guanImageLists;

	ArrayList<Image> dogList;
	ArrayList<Image> cowList;
	ArrayList<Image> pigList;
	ArrayList<Image> pandaList;
	ArrayList<Image> tigerList;
	ArrayList<Image> racoonList;
	ArrayList<Image> orangutanList;
	ArrayList<Image> bearList;
	ArrayList<Image> fishList;
	ArrayList<Image> elephantList;
	ArrayList<Image> horseList;
	ArrayList<Image> bullList;

	public AnimalStage2(KidsPuzzleGame192 game) {
		this.game = game;
		// All setPosition values in init are in this 1024×576 virtual space, stretched to any
		// window size; passing true to update centres the camera on that space.
		this.setViewport(new ScalingViewport(Scaling.stretch, 1024, 576,
				new OrthographicCamera()));
		this.getViewport().update(Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), true);
		create();
	}

	public void create() {

		Gdx.graphics.getWidth();
		Gdx.graphics.getHeight();

		batch = new SpriteBatch();

		// Both screens are built before load queues anything; init later shows homeScreen.
		detailScreen = new Animal2DetailScreen(this);

		homeScreen = new Animal2HomeScreen(this);

		load();

	}

	/**
	 * Only queues files; init reads each of them with get, so paths and counts here must match
	 * init: 11 a-images, 6 strips, 9 lumps, and 23 voice sounds numbered 0 to 22.
	 */
	private void load() {

		game.am.load("data/fruit/dongwu_bg.png", Texture2.class);
		game.am.load("data/tangram_select/tangram_select_bg.png",
				Texture2.class);
		game.am.load("data/duile.wav", Sound.class);
		game.am.load("data/wrong.mp3", Sound.class);
		game.am.load("data/fruitwater.mp3", Sound.class);
		game.am.load("data/tangram/tangram_number.png", Texture2.class);
		game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
		game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture2.class);
		game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
		game.am.load("data/tangram_select/tangram_select_left.png",
				Texture2.class);
		game.am.load("data/tangram_select/tangram_select_right.png",
				Texture2.class);

		game.am.load("data/animal/animalpuzzle.pack", TextureAtlas.class);

		for (int i = 1; i < 12; i++) {
			game.am.load("data/animal/a" + i + ".png", Texture2.class);
		}

		game.am.load("data/circular_01.png", Texture2.class);
		game.am.load("data/circular_02.png", Texture2.class);

		for (int i = 1; i < 7; i++) {
			game.am.load("data/strip/strip_" + i + ".png", Texture2.class);
		}
		game.am.load("data/win/win_again_01.png", Texture2.class);
		game.am.load("data/win/win_again_02.png", Texture2.class);

		game.am.load("data/win/win_light.png", Texture2.class);
		for (int i = 1; i <= 9; i++) {
			game.am.load("data/win/win_lump_0" + i + ".png", Texture2.class);
		}
		game.am.load("data/win/win_next_01.png", Texture2.class);
		game.am.load("data/win/win_next_02.png", Texture2.class);
		game.am.load("data/win/win_rabbit.png", Texture2.class);
		game.am.load("data/win/win_star.png", Texture2.class);
		game.am.load("data/win/win_word.png", Texture2.class);
		game.am.load("data/win/win_bg.png", Texture2.class);
		game.am.load("data/home.png", Texture2.class);

		// Queued without the data/ prefix, and init fetches it by the same path.
		game.am.load("guan_lock.png", Texture2.class);

		for (int i = 0; i < 23; i++) {
			game.am.load("data/animal2/a" + i + ".mp3", Sound.class);
		}
		game.am.load("data/animal/dongwu_butterfly_blue_1.png", Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_blue_2.png", Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_green_1.png",
				Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_green_2.png",
				Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_red_1.png", Texture2.class);
		game.am.load("data/animal/dongwu_butterfly_red_2.png", Texture2.class);
		game.am.load("data/animal/dongwu_yellow_1.png", Texture2.class);
		game.am.load("data/animal/dongwu_yellow_2.png", Texture2.class);

	}

	public void init() {
		game.setLoadFalse();
		// title and map_animal_01 come from game.loadAm, a separate manager that load does not
		// fill.
		title = new Image(MyUtil.setFilter(game.loadAm.get(
				"data/menu/map_animal_02.png", Texture2.class)));
		title.setPosition(780, 514);

		aba1 = new AnimationButterActor(game.am);

		// Voices 0 to 22 follow the same numbering as the menuList names set further down.
		for (int i = 0; i < 23; i++) {
			soundList.add(game.am.get("data/animal2/a" + i + ".mp3",
					Sound.class));
		}
		map_animal_01 = new Image(MyUtil.setFilter(game.loadAm.get(
				"data/menu/map_animal_01.png", Texture2.class)));

		for (int i = 0; i < 8; i++) {
			locklist.add(new Image(
					MyUtil.setFilter(game.am.get("guan_lock.png",
							Texture2.class))));
		}

		cirList1.clear();
		cirList2.clear();
		// Both lists share the positions x = 412, 462, 512 at y = 60, so each circular_02 image
		// sits exactly over its circular_01 twin.
		for (int i = 0; i < 3; i++) {
			cirList1.add(new Image(MyUtil.setFilter(game.am.get(
					"data/circular_01.png", Texture2.class))));
			cirList2.add(new Image(MyUtil.setFilter(game.am.get(
					"data/circular_02.png", Texture2.class))));

			cirList1.get(i).setPosition(412 + i * 50, 60);
			cirList2.get(i).setPosition(412 + i * 50, 60);
		}

		bg = new Image(game.am.get("data/fruit/dongwu_bg.png", Texture2.class));

		menubg = new Image(game.am.get("data/tangram_select/tangram_select_bg.png", Texture2.class));

		left = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_left.png", Texture2.class)));
		
		right = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_right.png", Texture2.class)));
		
		left.setPosition(66, 180);
		right.setPosition(881, 180);

		for (int i = 1; i < 7; i++) {
			transition_bgListH.add(new Image(MyUtil.setFilter(game.am
					.get("data/strip/strip_" + i + ".png", Texture2.class))));
		}

		backmainmenu = new Image(MyUtil.setFilter(game.am.get(
				"data/home.png", Texture2.class)));
		backmainmenu.setX(15);
		// Pins the button 15 units from the top-left corner; for an 80-unit-tall image, y = 576 −
		// 80 − 15 = 481.
		backmainmenu.setY(576 - backmainmenu.getHeight() - 15);

		backmainmenu.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// PREFENCESNAME is the same store as PP, which the level select reads.
				Preferences prefs = Gdx.app.getPreferences(PREFENCESNAME);
				
				// Advances before saving; leaving from level 4 stores 5 if the stored value is
				// below 5.
				guan = guan + 1;

				// menuList.size() is 23 here, so guan is 0 to 22. The value after 22 wraps to 0
				// and never reaches the size. It is saved only when higher than the stored value,
				// as the win panel does, so the wrap never lowers it.
				if (guan >= menuList.size()) {
					guan = 0;
				}

				if (guan > prefs.getInteger(GUAN)) prefs.putInteger(GUAN, guan);
				prefs.flush();
				System.out.println("guan=>" + prefs.getInteger(GUAN));

				game.levelQuit(AnimalStage2.this);
			}
		});

		this.backmainmenu2Detail = new Image(MyUtil.setFilter(game.am
				.get("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class)));

		// Right-aligned with a 10-unit margin; kmusic uses the same margin at y 200, stacked above
		// this button.
		backmainmenu2Detail.setX(1024 - backmainmenu2Detail.getWidth() - 10);
		backmainmenu2Detail.setY(100);

		backmainmenu2Detail.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(homeScreen);
			}
		});

		fwrList.add(game.am.get("data/fruitwater.mp3", Sound.class));
		fwrList.add(game.am.get("data/wrong.mp3", Sound.class));
		fwrList.add(game.am.get("data/duile.wav", Sound.class));

		elephantList = new ArrayList<Image>();
		horseList = new ArrayList<Image>();
		fishList = new ArrayList<Image>();
		bullList = new ArrayList<Image>();

		dogList = new ArrayList<Image>();
		cowList = new ArrayList<Image>();
		pigList = new ArrayList<Image>();
		pandaList = new ArrayList<Image>();
		tigerList = new ArrayList<Image>();
		racoonList = new ArrayList<Image>();
		orangutanList = new ArrayList<Image>();
		bearList = new ArrayList<Image>();

		guanImageLists = new ArrayList<ArrayList<Image>>();

		TextureAtlas atlas0 = game.am.get("data/animal/animalpuzzle.pack",
				TextureAtlas.class);

		// Each animal loop starts at -1. When i == 0, the region with index -1 goes into menuList
		// at the animal's slot. Every other i, including -1, appends its indexed region to the
		// animal's own list, so that list starts with the same region as the thumbnail. The horse
		// loop stops at 3 and gives 4 images; the others give 5. menuList.add(k, …) needs exactly
		// k earlier items, which this loop order provides.
		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(0,
						new Image(atlas0.findRegion("fish_light", -1)));
			} else {
				fishList.add(new Image(atlas0.findRegion("fish_light", i)));
				// Inserting at k once per image shifts earlier copies right, so the list at k ends
				// up being this animal's. For example, after fish the list is [F×5], and five
				// elephant inserts at 1 give [F,E,E,E,E,E,F,F,F,F].
				guanImageLists.add(0, fishList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(1, new Image(atlas0.findRegion("elephant_light",
						-1)));
			} else {
				elephantList.add(new Image(atlas0.findRegion("elephant_light", i)));
				guanImageLists.add(1, elephantList);
			}
		}

		for (int i = -1; i < 4; i++) {
			if (i == 0) {
				menuList
						.add(2, new Image(atlas0.findRegion("horse_light", -1)));
			} else {
				horseList.add(new Image(atlas0.findRegion("horse_light", i)));
				guanImageLists.add(2, horseList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList
						.add(3, new Image(atlas0.findRegion("bull_light", -1)));
			} else {
				bullList.add(new Image(atlas0.findRegion("bull_light", i)));
				guanImageLists.add(3, bullList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(4, new Image(atlas0.findRegion("dog_light", -1)));
			} else {
				dogList.add(new Image(atlas0.findRegion("dog_light", i)));
				guanImageLists.add(4, dogList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(5, new Image(atlas0.findRegion("cow_light", -1)));
			} else {
				cowList.add(new Image(atlas0.findRegion("cow_light", i)));
				guanImageLists.add(5, cowList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(6, new Image(atlas0.findRegion("pig_light", -1)));
			} else {
				pigList.add(new Image(atlas0.findRegion("pig_light", i)));
				guanImageLists.add(6, pigList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(7,
						new Image(atlas0.findRegion("panda_light", -1)));
			} else {
				pandaList.add(new Image(atlas0.findRegion("panda_light", i)));
				guanImageLists.add(7, pandaList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(8,
						new Image(atlas0.findRegion("tiger_light", -1)));
			} else {
				tigerList.add(new Image(atlas0.findRegion("tiger_light", i)));
				guanImageLists.add(8, tigerList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(9, new Image(atlas0
						.findRegion("racoon_light", -1)));
			} else {
				racoonList.add(new Image(atlas0.findRegion("racoon_light", i)));
				guanImageLists.add(9, racoonList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(10, new Image(atlas0.findRegion("orangutan_light",
						-1)));
			} else {
				orangutanList.add(new Image(atlas0.findRegion("orangutan_light", i)));
				guanImageLists.add(10, orangutanList);
			}
		}

		for (int i = -1; i < 5; i++) {
			if (i == 0) {
				menuList.add(
						11,
						new Image(atlas0.findRegion("bear_light", -1)));
			} else {
				bearList.add(new Image(atlas0.findRegion("bear_light", i)));
				guanImageLists.add(11, bearList);
			}
		}

		// Scales only the 12 atlas thumbnails; the 11 picture thumbnails appended below set their
		// own 0.25 scale.
		for (int i = 0; i < menuList.size(); i++) {
			Image actor = menuList.get(i);
			actor.setScale(0.25f);
		}

		for (int i = 1; i < 12; i++) {
			Image img = new Image(game.am.get("data/animal/a" + i + ".png",
					Texture2.class));
			img.setScale(0.25f);
			menuList.add(img);

			Texture2 texture = game.am.get("data/animal/a" + i + ".png",
					Texture2.class);
			// Cuts the picture into 2×2 quarters; a 512×384 texture gives 256×192 regions, and
			// tmp[0] is the top row.
			TextureRegion[][] tmp = TextureRegion.split(texture,
					texture.getWidth() / 2, texture.getHeight() / 2);

			ArrayList<Image> list = new ArrayList<Image>();

			Image img3 = new Image(texture);

			Image img4 = new Image(tmp[0][0]);
			Image img5 = new Image(tmp[0][1]);

			Image img6 = new Image(tmp[1][0]);
			Image img7 = new Image(tmp[1][1]);

			// Order per level: whole picture, top-left, top-right, bottom-left, bottom-right.
			list.add(img3);
			list.add(img4);
			list.add(img5);
			list.add(img6);
			list.add(img7);

			// This indexed insert relies on the entries that the animal loops above already put
			// into guanImageLists. Moving this block before them would overrun the list.
			guanImageLists.add(i + 11, list);

		}

		for (int i = 0; i < menuList.size(); i++) {
			// Each thumbnail's name is its index as text, "0" to "22", so the index can be read
			// back from the actor.
			menuList.get(i).setName("" + i);
		}

		Texture2 numberTexture = game.am.get(
				"data/tangram/tangram_number.png", Texture2.class);

		// Ten equal-width cells across the full height; tmp and tmp1 are identical splits that
		// back two sets of separate Image actors, since a scene2d actor has only one parent at a
		// time.
		TextureRegion[][] tmp = TextureRegion.split(numberTexture,
				numberTexture.getWidth() / 10, numberTexture.getHeight());
		TextureRegion[][] tmp1 = TextureRegion.split(numberTexture,
				numberTexture.getWidth() / 10, numberTexture.getHeight());

		for (int i = 0; i < 10; i++) {
			number0list.add(new Image(tmp[0][i]));
			number1list.add(new Image(tmp1[0][i]));
		}

		Texture2 sound_tex_01 = game.am.get(
				"data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
		TextureRegion sound_fg_01 = new TextureRegion(
				MyUtil.setFilter(game.am.get(
						"data/tuola/puzzle_buttom_voice_01.png",
						Texture2.class)));
		TextureRegion sound_pg_01 = new TextureRegion(
				MyUtil.setFilter(game.am.get(
						"data/tuola/puzzle_buttom_voice_02.png",
						Texture2.class)));

		kmusic = new ManualChangeStateActor(sound_tex_01, sound_fg_01,
				sound_pg_01);
		kmusic.setX(1024 - kmusic.getWidth() - 10);
		kmusic.setY(200);

		// Both branches toggle playback the same way: music pauses if playing, otherwise plays,
		// and nothing happens to it when game.musicsong is null. The branches differ only in
		// flipping the button between its pressed and default look.
		kmusic.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (kmusic.ispress) {
					kmusic.setDefault();
					if (game.musicsong != null) {
						if (game.musicsong.isPlaying()) {
							game.musicsong.pause();
						} else {
							game.musicsong.play();
						}
					}
				} else {
					kmusic.setPress();
					if (game.musicsong != null) {
						if (game.musicsong.isPlaying()) {
							game.musicsong.pause();
						} else {
							game.musicsong.play();
						}
					}
				}
			}
		});

		win_again_01 = new Image(MyUtil.setFilter(game.am.get(
				"data/win/win_again_01.png", Texture2.class)));

		win_light = new Image(MyUtil.setFilter(game.am.get(
				"data/win/win_light.png", Texture2.class)));

		for (int i = 1; i <= 5; i++) {
			lumplist1.add(new Image(game.am.get("data/win/win_lump_0" + i
					+ ".png", Texture2.class)));
		}

		// After this loop and the next, lumplist2 holds eight images, two for each of win_lump_06
		// to 09; only lumplist1 is positioned below.
		for (int i = 6; i <= 9; i++) {
			lumplist2.add(new Image(game.am.get("data/win/win_lump_0" + i
					+ ".png", Texture2.class)));
		}

		for (int i = 6; i <= 9; i++) {
			lumplist2.add(new Image(game.am.get("data/win/win_lump_0" + i
					+ ".png", Texture2.class)));
		}

		win_next_01 = new Image(MyUtil.setFilter(game.am.get(
				"data/win/win_next_01.png", Texture2.class)));

		win_rabbit = new Image(MyUtil.setFilter(game.am.get(
				"data/win/win_rabbit.png", Texture2.class)));

		for (int i = 0; i < 3; i++) {
			starlist.add(new Image(MyUtil.setFilter(game.am.get(
					"data/win/win_star.png", Texture2.class))));
		}

		win_word = new Image(MyUtil.setFilter(game.am.get(
				"data/win/win_word.png", Texture2.class)));

		win_word.setPosition(266.5f, 103);

		win_again_01.setPosition(349, 50);
		win_next_01.setPosition(549, 50);

		// Five lumps spaced 85 units apart: x = 307, 392, 477, 562, 647 at y = 223.
		for (int i = 0; i < lumplist1.size(); i++) {
			lumplist1.get(i).setPosition(307 + i * 85, 223);
		}

		win_rabbit.setPosition(425, 205);

		win_light.setPosition(189, 19);
		// Origin at the centre so the rotation below spins the light in place, one full turn every
		// 12 seconds, repeated forever.
		win_light.setOrigin(win_light.getWidth() / 2f,
				win_light.getHeight() / 2f);

		win_light.addAction(Actions.forever(Actions.rotateBy(360, 12)));

		// Three stars in an arc whose middle star sits highest.
		starlist.get(0).setPosition(319, 420);
		starlist.get(1).setPosition(451, 465);
		starlist.get(2).setPosition(597, 427);

		win_bg = new Image(MyUtil.setFilter(game.am.get(
				"data/win/win_bg.png", Texture2.class)));

		// Runs last so homeScreen starts with every list above already filled.
		game.setScreen(homeScreen);
		if(game.musicsong != null){
			game.musicsong.play();
		}

	}

}
