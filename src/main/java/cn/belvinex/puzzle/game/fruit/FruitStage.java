/*
 * Builds the fruit puzzle's stage on a fixed 1024 by 576 world that is stretched to the window,
 * shared by a home screen and a detail screen that both receive this stage. Construction runs
 * create, which makes the batch and both screens and queues textures and sounds on game.am. init
 * later turns those loaded assets into images, the sound list, digit images and win-panel pieces,
 * wires the home, back and music buttons, then shows the home screen and starts music. init can
 * therefore run only after the queued assets have loaded, and it also reads menu textures from
 * game.loadAm, which load does not queue. The current level guan is saved in the "fruitPuzzle"
 * preferences under the key "guan".
 */
package cn.belvinex.puzzle.game.fruit;

import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.StageP;
import cn.belvinex.puzzle.game.loader.Texture2;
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

public class FruitStage extends StageP {
	public Stage stage;
	public SpriteBatch batch;
	Sound dsound;

	String FirstPath = "fruit_";
	String guanloadpath = "";
	String guanSoundPath = "";

	public FruitStage(KidsPuzzleGame192 game) {
		this.game = game;
		// Stretch scaling maps the 1024 by 576 world onto any window without keeping its aspect
		// ratio, so every position set in init is in these world units; passing true to update
		// centres the camera on that world.
		setViewport(new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera()));
		getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		// create only queues assets, so none of the images exist until init is called after
		// loading ends.
		create();
	}

	public Image bg;// 背景image
	ArrayList<Image> starlist = new ArrayList<Image>();
	ArrayList<Image> lumplist1 = new ArrayList<Image>();
	ArrayList<Image> lumplist2 = new ArrayList<Image>();
	ArrayList<Image> ImageList1 = new ArrayList<Image>();
	ArrayList<Image> ImageList2 = new ArrayList<Image>();

	final String PREFENCESNAME = "fruitPuzzle";
	ArrayList<Image> cirList1 = new ArrayList<Image>();
	ArrayList<Image> cirList2 = new ArrayList<Image>();
	Image title;// 选关标题
	HashMap<Integer, Image> menuList = new HashMap<Integer, Image>();
	Image left, right;// 箭头图标
	/**
	 * PP holds the same preference name as PREFENCESNAME.
	 */
	public String PP = "fruitPuzzle";
	ArrayList<Sound> fwrList = new ArrayList<Sound>();
	ArrayList<Image> transition_bgListH = new ArrayList<Image>();
	Image menubg;// 选关前背景
	Image backmainmenu;//回到首页按钮
	Image backmainmenu2Detail;// 回到首页按钮
	Image backhome;
	Image quit;
	/**
	 * Current level index, meant to match the menuList keys 0 to 27; the home button on the level
	 * screen advances and saves it.
	 */
	public int guan;
	Image map_fruit_01;
	Image win_word;// 单词
	Image win_again_01;
	Image win_again_02;
	Image win_bg;
	Image win_light;// 灯光
	Image win_next_01;
	Image win_next_02;
	Image win_rabbit;// 白兔
	final String GUAN = "guan"; // 获得偏好设置中关卡进度
	ArrayList<Image> number0list = new ArrayList<Image>();
	ArrayList<Image> number1list = new ArrayList<Image>();

	ArrayList<Image> locklist = new ArrayList<Image>();
	Screen homeScreen;
	Screen detailScreen;
	ManualChangeStateActor kmusic;

	public void create() {// 创建场景
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		// Both screens are given this stage, so they see its images, lists and level.
		detailScreen = new FruitDetailScreen(this);
		homeScreen = new FruitHomeScreen(this);
		load();
	}

	/**
	 ** 加载
	 */
	private void load() {// 加载纹理集和图片
		// Each path queued here is read back by the same path in init, so a renamed file must be
		// changed in both places.
		game.am.load("data/fruit/dongwu_bg.png", Texture2.class);// 背景
		game.am.load("data/tangram_select/tangram_select_bg.png", Texture2.class);// 菜单背景
		game.am.load("data/duile.wav", Sound.class);// 对了音效
		game.am.load("data/wrong.mp3", Sound.class);// 错误音效
		game.am.load("data/fruitwater.mp3", Sound.class);// 水果水滴音
		game.am.load("data/tangram/tangram_number.png", Texture2.class);
		game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
		game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture2.class);
		game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
		game.am.load("data/tangram_select/tangram_select_left.png", Texture2.class);
		game.am.load("data/tangram_select/tangram_select_right.png", Texture2.class);

		// i runs from 1 to 28, giving fruit_select_1 to fruit_select_28, which init reads back
		// with i + 1.
		for (int i = 1; i < 29; i++) {
			game.am.load("data/fruit/fruit_select_" + i + ".png", Texture2.class);
		}// 加载select选择图标
		game.am.load("data/circular_01.png", Texture2.class);
		game.am.load("data/circular_02.png", Texture2.class);
		for (int i = 1; i < 7; i++) {
			game.am.load("data/strip/strip_" + i + ".png", Texture2.class);
		}
		game.am.load("data/win/win_again_01.png", Texture2.class);
		game.am.load("data/win/win_again_02.png", Texture2.class);
		game.am.load("data/win/win_light.png", Texture2.class);
		for (int i = 1; i <= 9; i++) {
			// The fixed 0 prefix gives two-digit names only while i is a single digit, so the
			// names run win_lump_01 to win_lump_09.
			game.am.load("data/win/win_lump_0" + i + ".png", Texture2.class);
		}
		game.am.load("data/win/win_next_01.png", Texture2.class);
		game.am.load("data/win/win_next_02.png", Texture2.class);
		game.am.load("data/win/win_rabbit.png", Texture2.class);
		game.am.load("data/win/win_star.png", Texture2.class);
		game.am.load("data/win/win_word.png", Texture2.class);
		game.am.load("data/win/win_bg.png", Texture2.class);
		game.am.load("data/home.png", Texture2.class);
		game.am.load("guan_lock.png", Texture2.class);
	}

	/**
	 * 设置游戏场景细节
	 * */
	public void init() {
		// 设置游戏开始之前的数据
		game.setLoadFalse();

		// This texture and map_fruit_01 come from game.loadAm, not from the queue in load, so they
		// must already be loaded there.
		title = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_fruit_02.png", Texture2.class)));// 菜单选关图标
		title.setPosition(780, 514);// 设置位置

		for (int i = 0; i < 8; i++) {
			locklist.add(new Image(MyUtil.setFilter(game.am.get("guan_lock.png", Texture2.class))));
		}

		map_fruit_01 = new Image(
				MyUtil.setFilter(game.loadAm.get("data/menu/map_fruit_01.png", Texture2.class)));

		// 光标
		cirList1.clear();
		// Only the two cursor lists are cleared before filling, so each keeps four images when
		// init runs again, while the other lists here are appended to.
		cirList2.clear();
		for (int i = 0; i < 4; i++) {
			cirList1.add(new Image(MyUtil.setFilter(game.am.get("data/circular_01.png", Texture2.class))));
			cirList2.add(new Image(MyUtil.setFilter(game.am.get("data/circular_02.png", Texture2.class))));
			// Cursors sit 50 units apart at y 60, so x is 412, 462, 512 and 562, and the two lists
			// share these spots.
			cirList1.get(i).setPosition(412 + i * 50, 60);
			cirList2.get(i).setPosition(412 + i * 50, 60);
		}

		bg = new Image(game.am.get("data/fruit/dongwu_bg.png", Texture2.class));// 背景

		menubg = new Image(game.am.get("data/tangram_select/tangram_select_bg.png", Texture2.class));// 菜单背景
		left = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_left.png", Texture2.class)));
		right = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_right.png", Texture2.class)));
		left.setPosition(66, 180);
		right.setPosition(881, 180);
		for (int i = 1; i < 7; i++) {
			transition_bgListH
					.add(new Image(MyUtil.setFilter(game.am.get("data/strip/strip_" + i + ".png", Texture2.class))));
		}

		backmainmenu = new Image(MyUtil.setFilter(game.am.get("data/home.png", Texture2.class)));// 选关界面回主页按钮
		backmainmenu.setX(15);
		// Places the button at the top-left corner with a 15 unit margin: y is 576 minus the image
		// height minus 15.
		backmainmenu.setY(576 - backmainmenu.getHeight() - 15);
		backmainmenu.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Preferences pre = Gdx.app.getPreferences(PREFENCESNAME);
				guan++;
				// The level advances by one and wraps at menuList.size(), which is 28, so level 27
				// becomes 0. It is stored under "guan" in the "fruitPuzzle" preferences only when it
				// is higher than the stored value, as the win panel does, so the wrap never lowers it.
				if (guan >= menuList.size()) {
					guan = 0;
				}
				if (guan > pre.getInteger(GUAN)) pre.putInteger(GUAN, guan);
				pre.flush();
				System.out.println("guan=>" + pre.getInteger(GUAN));
				game.levelQuit(FruitStage.this);

			}
		});
		backmainmenu2Detail = new Image(
				MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class)));// 场景界面回主页按钮
		// Right edge with a 10 unit margin, at y 100, below the music button at y 200.
		backmainmenu2Detail.setX(1024 - backmainmenu2Detail.getWidth() - 10);
		backmainmenu2Detail.setY(100);
		backmainmenu2Detail.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(homeScreen);
			}
		});

		// List order fixes each sound's index: 0 is fruitwater.mp3, 1 is wrong.mp3 and 2 is
		// duile.wav.
		fwrList.add(game.am.get("data/fruitwater.mp3", Sound.class));// 对了音效
		fwrList.add(game.am.get("data/wrong.mp3", Sound.class));// 错误
		fwrList.add(game.am.get("data/duile.wav", Sound.class));// 全对
		// 加载select选择图标
		for (int i = 0; i < 28; i++) {
			Image im = new Image(MyUtil.setFilter(game.am.get("data/fruit/fruit_select_" + (i + 1) + ".png", Texture2.class)));
			// The name holds the key as text, so fruit_select_1 becomes key 0 named "0"; putting
			// the same keys again overwrites them, so the map stays at 28 entries, the level count
			// the home button wraps at.
			im.setName(i + "");
			menuList.put(i, im);
		}
		Texture2 texture2 = game.am.get("data/tangram/tangram_number.png", Texture2.class);
		// A cell a tenth of the width and the full height wide splits the strip into one row of
		// ten, so tmp[0][i] is cell i.
		TextureRegion[][] tmp = TextureRegion.split(texture2, texture2.getWidth() / 10, texture2.getHeight());
		TextureRegion[][] tmp1 = TextureRegion.split(texture2, texture2.getWidth() / 10, texture2.getHeight());
		// The two lists hold separate Image actors over the same ten cells, because a scene2d
		// actor sits in only one parent, which lets the same digit be shown twice at once.
		for (int i = 0; i < 10; i++) {
			number0list.add(new Image(tmp[0][i]));
			number1list.add(new Image(tmp1[0][i]));
		}

		// 音乐按钮
		Texture2 content = game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
		TextureRegion img_up = new TextureRegion(MyUtil.setFilter(content));
		TextureRegion img_down = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_02.png", Texture2.class)));
		kmusic = new ManualChangeStateActor(content, img_up, img_down);
		kmusic.setX(1024 - kmusic.getWidth() - 10);
		kmusic.setY(200);
		kmusic.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// In both branches the music is paused if it is playing and played otherwise, and
				// nothing happens to it when game.musicsong is null; the branch decides only
				// whether the button switches to its default or its pressed image.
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
		win_again_01 = new Image(MyUtil.setFilter(game.am.get("data/win/win_again_01.png", Texture2.class)));
		win_light = new Image(MyUtil.setFilter(game.am.get("data/win/win_light.png", Texture2.class)));
		// win_lump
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
		// Five lumps 85 units apart at y 223, so x is 307, 392, 477, 562 and 647.
		for (int i = 0; i < lumplist1.size(); i++) {
			lumplist1.get(i).setPosition(307 + i * 85, 223);
		}
		win_rabbit.setPosition(425, 205);
		win_light.setPosition(189, 19);
		win_light.setOrigin(win_light.getWidth() / 2, win_light.getHeight() / 2);
		// With the origin at the centre the light spins in place; 360 degrees every 12 seconds is
		// 30 degrees a second, repeating until the action is removed.
		win_light.addAction(Actions.forever(Actions.rotateBy(360, 12f)));
		// 星星
		starlist.get(0).setPosition(319, 420);
		starlist.get(1).setPosition(451, 465);
		starlist.get(2).setPosition(597, 427);

		win_bg = new Image(MyUtil.setFilter(game.am.get("data/win/win_bg.png", Texture2.class)));
		// 选关界面
		game.setScreen(homeScreen);
		if (game.musicsong != null)
			game.musicsong.play();
	}

}
