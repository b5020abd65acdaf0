/*
 * Sets up the rotate-puzzle section of the game on a stage with a stretched 1024x576 viewport. The
 * constructor calls create, which builds the sprite batch and the two screens that receive this
 * stage, then queues every texture and sound on game.am. init must run only after that queue has
 * finished, because it fetches each asset back by the same path. init then builds the images,
 * buttons, win decorations and click listeners, switches to the home screen and starts the music
 * if there is any.
 */
package cn.belvinex.puzzle.game.rotatePuzzle;

import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.StageP;
import cn.belvinex.puzzle.game.loader.Texture2;
import cn.belvinex.puzzle.ui.AnimationActor;
import cn.belvinex.puzzle.ui.ManualChangeStateActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;

/**
 * Holds the shared actors, sounds and screens for this section; most fields stay null until init
 * runs.
 */
public class RotatePuzzleStage extends StageP {
    /**
     * Set to 0 every time create runs.
     */
    public int guan;

    public Stage stage;// 舞台
    private SpriteBatch batch;
    /**
     * Built once in create, with this stage passed in, so the screen can reach the actors below.
     */
    Screen detailScreen;// 关卡场景
    Screen home;

    Image map_rotate_01;
    Image title;

    Image k0;
    ManualChangeStateActor kmusic, look;
    /**
     * Filled by init with 24 images; the image at index i is named String.valueOf(i + 1), so index
     * 0 is named "1".
     */
    ArrayList<Image> k_numList;//按钮

    public Image bg;//背景
    Image select_bg, select_left, select_right;

    /**
     * Holds the six strip images, strip_1 to strip_6, in that order.
     */
    ArrayList<Image> transition_bgListH = new ArrayList<>();
    Image backmainmenu;

    Image win_again_01, win_again_02, win_bg, win_light, win_rabbit, win_word, win_next_01, win_next_02;
    ArrayList<Image> lumplist1 = new ArrayList<>();
    ArrayList<Image> lumplist2 = new ArrayList<>();
    ArrayList<Image> starlist = new ArrayList<>();

    /**
     * Set in init from data/duile.wav; public so other classes can play it.
     */
    public Sound rightSound;
    Sound dsound;
    boolean xx = true;

    AnimationActor aacat;
    /**
     * Each list gets three images at the same positions, so an image from one list sits exactly
     * over its partner in the other.
     */
    ArrayList<Image> cirList1 = new ArrayList<>(), cirList2 = new ArrayList<>();

    public String PP = "rotatePuzzle";

    /**
     * locklist gets eight lock images in init.
     */
    ArrayList<Image> gglist, locklist = new ArrayList<>();

    /**
     * With Scaling.stretch, the 1024x576 virtual area fills the whole window, so every setPosition
     * in this class uses those units whatever the screen size.
     */
    public RotatePuzzleStage(KidsPuzzleGame192 game) {
        this.game = game;
        setViewport(new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera()));
        // The true argument centres the camera, which puts (0,0) at the bottom-left of the virtual
        // area.
        getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        create();
    }

    public void create() {
        guan = 0;
        float wi = Gdx.graphics.getWidth();
        float hi = Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        // The screens are made before load queues any assets, so their constructors must not fetch
        // assets yet.
        detailScreen = new RotateSreen0(this);
        home = new ScreenHome(this);
        load();
        // Must exist before init, which appends the 24 puzzle images to it.
        k_numList = new ArrayList<>();
    }

    /**
     * Only queues assets; nothing is usable until the manager finishes loading. Loop bounds:
     * jigsaw 1 to 24, strip 1 to 6, win_lump_01 to win_lump_09. The lump names use a literal "0"
     * prefix, which only fits single-digit indices.
     */
    private void load() {
        game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
        game.am.load("data/tuola/puzzle_bg.png", Texture2.class);

        game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);

        game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture2.class);

        game.am.load("data/tangram_select/tangram_select_bg.png", Texture2.class);

        game.am.load("data/tuola/select_left.png", Texture2.class);
        game.am.load("data/tuola/select_right.png", Texture2.class);
        for (int i = 1; i <= 24; i++) {
            game.am.load("data/pingtu2/jigsaw_" + i + ".png", Texture2.class);
        }

        game.am.load("data/fish_dialog.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_look_01.png", Texture2.class);


        game.am.load("data/tuola/puzzle_buttom_look_02.png", Texture2.class);

        game.am.load("data/duile.wav", Sound.class);
        game.am.load("data/tuola/d.mp3", Sound.class);

        game.am.load("data/tangram/tangram_number.png", Texture2.class);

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

        game.am.load("guan_lock.png", Texture2.class);

        game.am.load("data/home.png", Texture2.class);

        game.am.load("data/tuola/puzzle_cat_1.png", Texture2.class);
        game.am.load("data/tuola/puzzle_cat_2.png", Texture2.class);

    }

    public void init() {
        game.setLoadFalse();
        Array<TextureRegion> t = new Array<>();
        t.addAll(new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_cat_1.png", Texture2.class))),
                new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_cat_2.png", Texture2.class))));
        aacat = new AnimationActor(t, 5, Animation.PlayMode.LOOP);
        aacat.setPosition(660, 33);
        // Comes from game.loadAm, not game.am, and load does not queue it, so that other manager
        // must already hold it.
        title = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_rotate_02.png", Texture2.class)));
        title.setPosition(790, 514);

        // Adds eight lock images, each made from the same loaded texture.
        for (int i = 0; i < 8; i++) {
            locklist.add(new Image(MyUtil.setFilter(game.am.get("guan_lock.png", Texture2.class))));
        }

        for (int i = 1; i < 7; i++) {
            transition_bgListH.add(new Image(MyUtil.setFilter(game.am.get("data/strip/strip_" + i + ".png", Texture2.class))));
        }

        map_rotate_01 = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_rotate_01.png", Texture2.class)));
        // Clearing first means a repeated init still leaves exactly three circles in each list.
        cirList1.clear();
        cirList2.clear();
        for (int i = 0; i < 3; i++) {
            cirList1.add(new Image(MyUtil.setFilter(game.am.get("data/circular_01.png", Texture2.class))));
            cirList2.add(new Image(MyUtil.setFilter(game.am.get("data/circular_02.png", Texture2.class))));
            // Positions step by 50 along y=60: i=0 gives 437, i=1 gives 487, i=2 gives 537.
            cirList1.get(i).setPosition(437 + i * 50, 60);
            cirList2.get(i).setPosition(437 + i * 50, 60);
        }



        backmainmenu = new Image(MyUtil.setFilter(game.am.get("data/home.png", Texture2.class)));
        backmainmenu.setX(15);
        // y grows upward here, so this leaves a 15-unit gap from the top edge. A 60-unit-tall icon
        // gives 576 - 60 - 15 = 501.
        backmainmenu.setY(576 - backmainmenu.getHeight() - 15);
        backmainmenu.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Passes this stage so the game knows which level section is quitting.
                game.levelQuit(RotatePuzzleStage.this);
            }

        });
        Texture2 t2 = game.am.get("data/tangram/tangram_number.png", Texture2.class);
        // Cuts the sheet into 10 equal-width cells in a single row, so tmp[0][i] is cell i.
        // Integer division drops any remainder: a 505-pixel sheet gives 50-pixel cells, and the
        // last 5 pixels go unused.
        TextureRegion[][] tmp = TextureRegion.split(t2,
                t2.getWidth() / 10, t2.getHeight());
        TextureRegion[][] tmp1 = TextureRegion.split(t2,
                t2.getWidth() / 10, t2.getHeight());
        for (int i = 0; i < 10; i++) {
            // number0list and number1list are initialised with their declarations, which run
            // before the constructor body, so they already exist when init adds to them.
            number0list.add(new Image(tmp[0][i]));
            number1list.add(new Image(tmp1[0][i]));
        }

        select_bg = new Image(game.am.get("data/tangram_select/tangram_select_bg.png", Texture2.class));

        select_left = new Image(game.am.get("data/tuola/select_left.png", Texture2.class));
        select_right = new Image(game.am.get("data/tuola/select_right.png", Texture2.class));
        select_left.setPosition(66, 180);

        select_right.setPosition(881, 180);

        bg = new Image(game.am.get("data/tuola/puzzle_bg.png", Texture2.class));
        // Names follow the 1-based file numbers, so code can find a piece image by its file
        // number.
        for (int i = 1; i <= 24; i++) {
            k_numList.add(new Image(MyUtil.setFilter(game.am.get("data/pingtu2/jigsaw_" + i + ".png", Texture2.class))));
            k_numList.get(i - 1).setName(i + "");
        }


        k0 = new Image(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class)));
        // Right-aligns the button 80 units from the right edge. k0, kmusic and look share this x
        // and are stacked at y 100, 200 and 300.
        k0.setX(1024 - k0.getWidth() - 80);
        k0.setY(100);
        Texture2 t1 = game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
        TextureRegion first = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class)));
        TextureRegion second = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_02.png", Texture2.class)));

        // Given the texture plus two regions; the listener below switches between its default and
        // pressed states.
        kmusic = new ManualChangeStateActor(t1, first, second);
        kmusic.setX(1024 - kmusic.getWidth() - 80);
        kmusic.setY(200);

        Texture2 tt = game.am.get("data/tuola/puzzle_buttom_look_01.png", Texture2.class);
        TextureRegion f = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_look_01.png", Texture2.class)));
        TextureRegion sec = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_look_02.png", Texture2.class)));

        look = new ManualChangeStateActor(tt, f, sec);

        look.setX(1024 - look.getWidth() - 80);
        look.setY(300);

        rightSound = game.am.get("data/duile.wav", Sound.class);
        dsound = game.am.get("data/tuola/d.mp3", Sound.class);

        win_again_01 = new Image(MyUtil.setFilter(game.am.get("data/win/win_again_01.png", Texture2.class)));

        win_light = new Image(MyUtil.setFilter(game.am.get("data/win/win_light.png", Texture2.class)));

        for (int i = 1; i <= 5; i++) {

            // Files 01 to 05 go to lumplist1. The loop further down places them 85 units apart on
            // y=223, at x = 307, 392, 477, 562 and 647.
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
            lumplist1.get(i).setPosition(307 + i * 85, 223);
        }

        win_rabbit.setPosition(425, 205);
        win_light.setPosition(189, 19);
        // Putting the origin at the centre makes the endless 360-degree turn every 12 seconds spin
        // the light in place, not around its corner.
        win_light.setOrigin(win_light.getWidth() / 2, win_light.getHeight() / 2);
        win_light.addAction(Actions.forever(Actions.rotateBy(360, 12)));
        // Fixed positions for three stars; this relies on the loop above having added exactly
        // three.
        starlist.get(0).setPosition(319, 420);
        starlist.get(1).setPosition(451, 465);
        starlist.get(2).setPosition(597, 427);

        win_bg = new Image(MyUtil.setFilter(game.am.get("data/win/win_bg.png", Texture2.class)));

        this.k0.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Goes to the same home screen instance that was built in create.
                game.setScreen(home);
            }
        });

        this.kmusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each branch flips the icon to the other state and toggles playback based on
                // isPlaying. Every click therefore inverts both the icon and the music, and
                // nothing happens to the music when game.musicsong is null.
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
        //进入主页
        game.setScreen(home);
        // Playback starts here after the home screen is set, and only when a song object exists.
        if (game.musicsong != null) {
            game.musicsong.play();
        }
    }

    /**
     * Starts false.
     */
    boolean isLoadSuccess = false;

    ArrayList<Image> number0list = new ArrayList<>();
    ArrayList<Image> number1list = new ArrayList<>();

}
