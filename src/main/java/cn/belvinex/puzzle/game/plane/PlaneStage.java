/*
 * Sets up the plane-puzzle part of the game: a stage with a fixed 1024 by 576 stretched viewport,
 * its home and detail screens, and every texture and sound they use. Construction runs create(),
 * which builds the two screens and queues assets on game.am through load(). init() later fetches
 * those same paths, so it must run only after they have loaded, and it ends by switching to the
 * home screen and starting the game music. init() fills the lists and maps this stage holds: 28
 * level thumbnails keyed 0 to 27 with matching PlaneActor entries, number glyphs, sounds,
 * navigation buttons and the win panel. The current level is kept in guan, and the highest one
 * reached is saved under the GUAN key in the planePuzzle preferences.
 */
package cn.belvinex.puzzle.game.plane;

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

public class PlaneStage extends StageP {

    /**
     * Both screens are built in create() and given this stage; init() ends on homeScreen, and
     * backmainmenu2Detail returns to it.
     */
    Screen homeScreen;
    Screen detailScreen;

    public SpriteBatch batch;


    public Stage stage;


    Sound dsound;
    String FirstPath = "fruit_";

    String guanloadpath = "";

    /**
     * Same text as PREFENCESNAME; the shown code opens preferences only through PREFENCESNAME.
     */
    public String PP = "planePuzzle";

    Image quit, backmainmenu;
    Image backhome, backmainmenu2Detail;


    /**
     * Three stars for the win panel, placed at fixed points by init().
     */
    ArrayList<Image> starlist = new ArrayList<Image>();

    /**
     * lumplist1 holds win lumps 01 to 05, which init() lays out in a row; lumplist2 takes the 06
     * to 09 images and gets no position here.
     */
    ArrayList<Image> lumplist1 = new ArrayList<Image>();
    ArrayList<Image> lumplist2 = new ArrayList<Image>();

    Image win_again_01, win_again_02;
    Image win_light, win_rabbit;
    Image win_word, win_next_01, win_next_02;
    Image win_bg;


    ArrayList<Image> ImageList1 = new ArrayList<Image>();
    ArrayList<Image> ImageList2 = new ArrayList<Image>();

    /**
     * Name of the preferences file; the saved level is stored inside it under the GUAN key.
     */
    final String PREFENCESNAME = "planePuzzle";
    /**
     * Four circles per list, and both lists use the same four slots, so an image from one list can
     * stand in for the one from the other at each slot.
     */
    ArrayList<Image> cirList1 = new ArrayList<Image>();
    ArrayList<Image> cirList2 = new ArrayList<Image>();

    ManualChangeStateActor kmusic;
    Image map_plane_01, bg, menubg;
    /**
     * Maps level index 0 to 27 to its menu thumbnail; each thumbnail's actor name is the index as
     * text.
     */
    HashMap<Integer, Image> menuList = new HashMap<Integer, Image>();
    /**
     * Entry n is built from the same picture as menuList key n, so a menu key can also be used as
     * an index into this list.
     */
    ArrayList<PlaneActor> subjectList = new ArrayList<PlaneActor>();

    /**
     * init() appends four sounds in a fixed order, so index 3 holds framework.mp3, in addition to
     * the three named at the end of this line.
     */
    ArrayList<Sound> fwrList = new ArrayList<Sound>();//背景音乐，错误，正确
    Image left, right, title;
    /**
     * strip_1 to strip_6, at indices 0 to 5.
     */
    ArrayList<Image> transition_bgListH = new ArrayList<Image>();//过渡界面

    final String GUAN = "guan";
    /**
     * Current level index into menuList and subjectList; the home button advances it and wraps it
     * back to 0.
     */
    public int guan;

    ArrayList<Image> number0list = new ArrayList<Image>();
    ArrayList<Image> number1list = new ArrayList<Image>();
    /**
     * Eight lock icons that share one texture; none is positioned here.
     */
    ArrayList<Image> locklist = new ArrayList<Image>();

    public PlaneStage(KidsPuzzleGame192 game) {
        this.game = game;
        // Every position set in this class is in this 1024 by 576 virtual space; stretch scaling
        // fills the window without keeping the aspect ratio.
        setViewport(new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera()));
        // Passing true centres the camera, so virtual (0,0) is the bottom-left corner of the
        // window.
        getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        create();
    }

    public void create() {

        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        // The screens receive this stage before any asset has been queued.
        detailScreen = new PlaneDetailScreen(this);
        homeScreen = new PlaneHomeScreen(this);
        // load() only queues the assets; the lookups that need them happen later, in init().
        load();
    }

    /**
     * Every path that init() reads from game.am is queued here, so the two lists must stay in
     * step: a path that init() fetches but that is not queued here would not be available when
     * init() runs.
     */
    private void load() {
        game.am.load("data/fruit/dongwu_bg.png", Texture2.class);
        game.am.load("data/tangram_select/tangram_select_bg.png", Texture2.class);
        game.am.load("data/duile.wav", Sound.class);
        game.am.load("data/wrong.mp3", Sound.class);
        game.am.load("data/fruitwater.mp3", Sound.class);
        game.am.load("data/tangram/tangram_number.png", Texture2.class);

        game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture2.class);

        game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
        game.am.load("data/tangram_select/tangram_select_left.png", Texture2.class);
        game.am.load("data/tangram_select/tangram_select_right.png", Texture2.class);

        // Four loops queue 1a to 7a, 1b to 7b, 1c to 7c and 1d to 7d: 28 textures, one for each
        // level.
        for (int i = 1; i <= 7; i++) {
            game.am.load("data/plane/" + i + "a.png", Texture2.class);
        }
        for (int i = 1; i <= 7; i++) {
            game.am.load("data/plane/" + i + "b.png", Texture2.class);
        }
        for (int i = 1; i <= 7; i++) {
            game.am.load("data/plane/" + i + "c.png", Texture2.class);
        }
        for (int i = 1; i <= 7; i++) {
            game.am.load("data/plane/" + i + "d.png", Texture2.class);
        }


            game.am.load("data/circular_01.png", Texture2.class);
            game.am.load("data/circular_02.png", Texture2.class);
            // The bound i < 7 gives strip_1 to strip_6.
            for (int i = 1; i < 7; i++) {
                game.am.load("data/strip/strip_" + i + ".png", Texture2.class);
            }

        game.am.load("particles/framework.mp3", Sound.class);


        game.am.load("data/win/win_again_01.png", Texture2.class);
        game.am.load("data/win/win_again_02.png", Texture2.class);
        game.am.load("data/win/win_light.png", Texture2.class);
        game.am.load("data/win/win_lump_01.png", Texture2.class);
        game.am.load("data/win/win_lump_02.png", Texture2.class);
        game.am.load("data/win/win_lump_03.png", Texture2.class);
        game.am.load("data/win/win_lump_04.png", Texture2.class);
        game.am.load("data/win/win_lump_05.png", Texture2.class);
        game.am.load("data/win/win_lump_06.png", Texture2.class);
        game.am.load("data/win/win_lump_07.png", Texture2.class);
        game.am.load("data/win/win_lump_08.png", Texture2.class);
        game.am.load("data/win/win_lump_09.png", Texture2.class);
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
     * Relies on the assets queued by load() having finished loading; game.setLoadFalse() is called
     * first.
     */
    public void init() {
        game.setLoadFalse();
        // title and map_plane_01 come from game.loadAm rather than game.am, so load() does not
        // queue them.
        title = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_plane_02.png", Texture2.class)));
        title.setPosition(775,514);

        for (int i = 0; i < 8; i++) {
            locklist.add(new Image(MyUtil.setFilter(game.am.get("guan_lock.png", Texture2.class))));
        }
        map_plane_01 = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_plane_01.png", Texture2.class)));
        // Only the circle lists are emptied before they are filled.
        cirList1.clear();
        cirList2.clear();
        for (int i = 0; i < 4; i++) {
            cirList1.add(new Image(MyUtil.setFilter(game.am.get("data/circular_01.png", Texture2.class))));
            cirList2.add(new Image(MyUtil.setFilter(game.am.get("data/circular_02.png", Texture2.class))));
            // x = 50 * i + 412 places the slots at 412, 462, 512 and 562, all at y 60.
            cirList1.get(i).setPosition(50 * (i) + 412, 60);
            cirList2.get(i).setPosition(50 * (i) + 412, 60);
        }
        bg = new Image(game.am.get("data/fruit/dongwu_bg.png", Texture2.class));
        menubg = new Image(game.am.get("data/tangram_select/tangram_select_bg.png", Texture2.class));
        left = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_left.png", Texture2.class)));
        right = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_right.png", Texture2.class)));

        // Both arrows sit at height 180, at opposite sides of the screen.
        left.setPosition(66, 180);
        right.setPosition(881, 180);

        for (int i = 1; i < 7; i++) {
            transition_bgListH.add(new Image(MyUtil.setFilter(game.am.get("data/strip/strip_" + i + ".png", Texture2.class))));
        }
        backmainmenu = new Image(MyUtil.setFilter(game.am.get("data/home.png", Texture2.class)));
        backmainmenu.setX(15);
        // Top-left corner with a 15-pixel margin: for a 60-pixel-tall icon, y = 576 - 60 - 15 =
        // 501.
        backmainmenu.setY(576 - backmainmenu.getHeight()
                - 15);
        backmainmenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Preferences prefs = Gdx.app.getPreferences(PREFENCESNAME);
                // Advances the level and wraps to 0 after the last one, e.g. with 28 entries,
                // guan 27 becomes 0. It is saved only when higher than the stored value, as the
                // win panel does, so the wrap never lowers it.
                guan++;
                if (guan >= menuList.size()) {
                    guan = 0;
                }
                if (guan > prefs.getInteger(GUAN)) prefs.putInteger(GUAN, guan);
                // Writes the change to storage, so the level is kept after a restart.
                prefs.flush();
                System.out.println("guan=>" + prefs.getInteger(GUAN));
                // Runs after the save, so the stored level is already updated when the stage is
                // left.
                game.levelQuit(PlaneStage.this);
            }
        });
        backmainmenu2Detail = new Image(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class)));

        // Right edge with a 10-pixel gap: for an 80-pixel-wide icon, x = 1024 - 80 - 10 = 934.
        backmainmenu2Detail.setX(1024 - backmainmenu2Detail.getWidth() - 10);
        backmainmenu2Detail.setY(100);
        backmainmenu2Detail.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Returns to the home screen without changing guan.
                game.setScreen(homeScreen);
            }
        });


        // The order of these calls sets each sound's index.
        fwrList.add(game.am.get("data/fruitwater.mp3", Sound.class));
        fwrList.add(game.am.get("data/wrong.mp3", Sound.class));
        fwrList.add(game.am.get("data/duile.wav", Sound.class));
        fwrList.add(game.am.get("particles/framework.mp3", Sound.class));
        int now;
        // Level index is i - 1 plus an offset of 0, 7, 14 or 21 for the a, b, c and d sets; for
        // example, 3c gives 2 + 14 = 16.
        for (int i = 1; i <= 7; i++) {
            Image button = new Image(MyUtil.setFilter(game.am.get("data/plane/" + i + "a.png",
                    Texture2.class)));
            now = i - 1;
            button.setName(now + "");
            menuList.put(now, button);

            // A second Image on the same texture keeps the menu thumbnail and the PlaneActor as
            // separate actors, each with its own position and scale; the 0.4 scale below affects
            // only the thumbnails.
            Image button1 = new Image(MyUtil.setFilter(game.am.get("data/plane/" + i + "a.png",
                    Texture2.class)));
            button1.setName(now + "");
            PlaneActor puzzleActor = new PlaneActor(button1, i + "a");
            subjectList.add(puzzleActor);
        }
        for (int i = 1; i <= 7; i++) {
            Image button = new Image(MyUtil.setFilter(game.am.get("data/plane/" + i + "b.png",
                    Texture2.class)));
            now = (i - 1) + 7;
            button.setName(now + "");
            menuList.put(now, button);

            Image button1 = new Image(MyUtil.setFilter(game.am.get("data/plane/" + i + "b.png",
                    Texture2.class)));
            button1.setName(now + "");
            PlaneActor puzzleActor = new PlaneActor(button1, i + "b");
            subjectList.add(puzzleActor);
        }
        for (int i = 1; i <= 7; i++) {
            Image button = new Image(MyUtil.setFilter(game.am.get("data/plane/" + i + "c.png",
                    Texture2.class)));
            now = (i - 1) + 14;
            button.setName(now + "");
            menuList.put(now, button);

            Image button1 = new Image(MyUtil.setFilter(game.am.get("data/plane/" + i + "c.png",
                    Texture2.class)));
            button1.setName(now + "");
            PlaneActor puzzleActor = new PlaneActor(button1, i + "c");
            subjectList.add(puzzleActor);
        }
        for (int i = 1; i <= 7; i++) {
            Image button = new Image(MyUtil.setFilter(game.am.get("data/plane/" + i + "d.png",
                    Texture2.class)));
            now = (i - 1) + 21;
            button.setName(now + "");
            menuList.put(now, button);

            Image button1 = new Image(MyUtil.setFilter(game.am.get("data/plane/" + i + "d.png",
                    Texture2.class)));
            button1.setName(now + "");
            PlaneActor puzzleActor = new PlaneActor(button1, i + "d");
            subjectList.add(puzzleActor);
        }


        // get(i) for 0 to size - 1 depends on the keys being exactly 0 to 27 with no gaps; a
        // missing key would return null.
        for (int i = 0; i < menuList.size(); i++) {
            System.out.println("i=" + i);
            // At 0.4 scale, a 200-pixel-wide picture is drawn 80 pixels wide.
            menuList.get(i).setScale(0.4f);
        }
        Texture2 number0 = game.am.get("data/tangram/tangram_number.png", Texture2.class);
        // Cuts the strip into ten equal columns of one full-height row; the width is divided as an
        // integer, so a 305-pixel strip gives 30-pixel columns and its last 5 pixels go unused.
        TextureRegion[][] numberR = TextureRegion.split(number0, number0.getWidth() / 10, number0.getHeight());
        TextureRegion[][] numberR1 = TextureRegion.split(number0, number0.getWidth() / 10, number0.getHeight());
        // Column j becomes entry j of both lists; having two separate Images of each column lets
        // the same column appear in two places at once.
        for (int j = 0; j < 10; j++) {
            number0list.add(new Image(numberR[0][j]));
            number1list.add(new Image(numberR1[0][j]));
        }

        Texture2 ktemp = game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
        TextureRegion trkmusic1 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_01.png",
                Texture2.class)));
        TextureRegion trkmusic2 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_02.png",
                Texture2.class)));
        // The two regions are voice_01 and voice_02; the listener below switches the actor between
        // them.
        kmusic = new ManualChangeStateActor(ktemp, trkmusic1, trkmusic2);
        // Right edge with a 10-pixel gap, at y 200, above the home button at y 100.
        kmusic.setX(1024 - kmusic.getWidth() - 10);
        kmusic.setY(200);
        kmusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both branches flip the icon and then apply the same pause/play toggle, so the
                // music follows its own isPlaying state rather than the icon's; with no musicsong,
                // only the icon changes.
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


        // Builds the win panel pieces; this code positions them but does not add them to the
        // stage.
        win_again_01 = new Image(MyUtil.setFilter(game.am.get("data/win/win_again_01.png", Texture2.class)));
        win_light = new Image(MyUtil.setFilter(game.am.get("data/win/win_light.png", Texture2.class)));
        for (int j = 1; j <= 5; j++) {
            lumplist1.add(new Image(game.am.get("data/win/win_lump_0" + j + ".png", Texture2.class)));
        }
        for (int j = 6; j <= 9; j++) {
            lumplist2.add(new Image(game.am.get("data/win/win_lump_0" + j + ".png", Texture2.class)));
        }
        for (int j = 6; j <= 9; j++) {
            lumplist2.add(new Image(game.am.get("data/win/win_lump_0" + j + ".png", Texture2.class)));
        }

        win_next_01 = new Image(MyUtil.setFilter(game.am.get("data/win/win_next_01.png", Texture2.class)));
        win_rabbit = new Image(MyUtil.setFilter(game.am.get("data/win/win_rabbit.png", Texture2.class)));
        for (int j = 0; j < 3; j++) {
            starlist.add(new Image(MyUtil.setFilter(game.am.get("data/win/win_star.png", Texture2.class))));
        }
        win_word = new Image(MyUtil.setFilter(game.am.get("data/win/win_word.png", Texture2.class)));

        win_word.setPosition(266.5f, 103f);
        win_again_01.setPosition(349, 50f);

        win_next_01.setPosition(549, 50f);

        for (int j = 0; j < lumplist1.size(); j++) {
            // x = 307 + 85 * j gives 307, 392, 477, 562 and 647, all at y 223.
            lumplist1.get(j).setPosition(307 + j * 85, 223);
        }
        win_rabbit.setPosition(425, 205f);

        win_light.setPosition(189, 19);
        // Sets the origin to the centre, so the rotation below spins the light around its middle
        // rather than its bottom-left corner.
        win_light.setOrigin(win_light.getWidth() / 2, win_light.getHeight() / 2);
        // One full turn every 12 seconds, repeated with no end.
        win_light.addAction(Actions.forever(Actions.rotateBy(360, 12)));
        // Assumes the three stars added above; there is one fixed position for each.
        starlist.get(0).setPosition(319, 420f);
        starlist.get(1).setPosition(451, 465f);
        starlist.get(2).setPosition(597, 427f);

        win_bg = new Image(MyUtil.setFilter(game.am.get("data/win/win_bg.png", Texture2.class)));
        // Switches screens only after every shared image, sound and listener has been built, then
        // starts the music if the game has a track.
        game.setScreen(homeScreen);
        if (game.musicsong!=null) {
            game.musicsong.play();
        }
    }
}
