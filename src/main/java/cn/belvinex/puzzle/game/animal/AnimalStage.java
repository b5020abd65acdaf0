/*
 * Builds the animal puzzle level. The constructor fixes a 1024x576 stretched viewport and calls
 * create, which makes a sprite batch and the home and detail screens and queues every texture and
 * sound in the game's asset manager through load. init must run only after those assets have
 * finished loading, because it fetches the same paths back with get. It builds the menu
 * thumbnails, navigation buttons, digit images, music toggle, win-screen pieces and sounds, then
 * switches to the home screen and starts the background music. The screens receive this stage, and
 * state such as guan, menuList and the image lists is kept in its fields.
 */
package cn.belvinex.puzzle.game.animal;

import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.StageP;
import cn.belvinex.puzzle.ui.ManualChangeStateActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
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

public class AnimalStage extends StageP {
    public Stage stage;
    public SpriteBatch batch;
    public Image bg;

    Sound dsound;

    /**
     * Current level index. The backmainmenu click advances it, wraps it to 0 once it reaches
     * menuList.size(), and stores it in preferences under the GUAN key.
     */
    public int guan;

    String FirstPath = "animal_";
    String guanloadpath = "";

    ArrayList<Image> starlist = new ArrayList<Image>();

    ArrayList<Image> lumplist1 = new ArrayList<Image>();
    ArrayList<Image> lumplist2 = new ArrayList<Image>();

    ArrayList<Image> ImageList1 = new ArrayList<Image>();
    ArrayList<Image> ImageList2 = new ArrayList<Image>();
    /**
     * Name of the preferences store that holds the saved level index.
     */
    final String PREFENCESNAME = "animalPuzzle";
    ArrayList<Image> cirList1 = new ArrayList<Image>();
    ArrayList<Image> cirList2 = new ArrayList<Image>();
    Image backhome;
    Image backmainmenu;
    Image backmainmenu2Detail;
    Image quit;
    /**
     * Maps keys 0 to 17 to the thumbnails animal_select_12 to animal_select_29, so each key is the
     * file number minus 12.
     */
    HashMap<Integer, Image> menuList = new HashMap<Integer, Image>();

    Screen detailScreen;
    Screen homeScreen;
    Image menubg;
    Image left, right;

    /**
     * init fills this in a fixed order, so index 0 is fruitwater.mp3, 1 is wrong.mp3 and 2 is
     * duile.wav.
     */
    ArrayList<Sound> fwrList = new ArrayList<Sound>();
    /**
     * Filled by init with strip_1 to strip_6, in that order.
     */
    ArrayList<Image> transition_bgListH = new ArrayList<Image>();
    Image win_again_01;
    Image win_again_02;
    Image win_bg;
    Image win_light;
    Image win_next_01;
    Image win_next_02;
    Image win_rabbit;
    Image win_word;
    Image map_animal_01;
    ManualChangeStateActor kmusic;

    final String GUAN = "guan";

    /**
     * Two separate lists of Image actors for the digits 0 to 9. A scene2d actor can have only one
     * parent, so having two lists lets the same digit appear twice at once.
     */
    ArrayList<Image> number0list = new ArrayList<Image>();
    ArrayList<Image> number1list = new ArrayList<Image>();

    public AnimalStage(KidsPuzzleGame192 theGame) {
        this.game = theGame;
        // The world is always 1024x576 and stretched to the window, so every hard-coded position
        // in init is in these units whatever the screen size. Passing true to update centres the
        // camera on that world.
        setViewport(new ScalingViewport(Scaling.stretch, 1024f, 576f, new OrthographicCamera()));
        getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        create();
    }

    public void create() {

        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        // Both screens are built before any asset is loaded, and each is given this stage.
        detailScreen = new AnimalDetailScreen(this);
        homeScreen = new AnimalHomeScreen(this);

        // load only queues the assets, so they are not available through get until the asset
        // manager has finished loading.
        load();
    }

    private void load() {
        // Each path queued here must match the string that init later passes to get, because
        // assets are looked up by their exact path.
        game.am.load("data/fruit/dongwu_bg.png", Texture.class);
        game.am.load("data/tangram_select/tangram_select_bg.png", Texture.class);
        game.am.load("data/duile.wav", Sound.class);
        game.am.load("data/wrong.mp3", Sound.class);
        game.am.load("data/fruitwater.mp3", Sound.class);


        game.am.load("data/tangram/tangram_number.png", Texture.class);
        game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture.class);
        game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture.class);
        game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture.class);
        game.am.load("data/tangram_select/tangram_select_left.png", Texture.class);
        game.am.load("data/tangram_select/tangram_select_right.png", Texture.class);
        // The loop runs from 12 to 29 inclusive, which queues 18 thumbnails.
        for (int i = 12; i < 30; i++) {
            game.am.load("data/animal/animal_select_" + i + ".png", Texture.class);
        }
        game.am.load("data/circular_01.png", Texture.class);
        game.am.load("data/circular_02.png", Texture.class);
        for (int i = 1; i < 7; i++) {
            game.am.load("data/strip/strip_" + i + ".png", Texture.class);
        }

        game.am.load("data/win/win_again_01.png", Texture.class);
        game.am.load("data/win/win_again_02.png", Texture.class);
        game.am.load("data/win/win_light.png", Texture.class);

        // Building the name as "0" plus i gives win_lump_01 to win_lump_09, which works only while
        // i stays a single digit.
        for (int i = 1; i <= 9; i++) {
            game.am.load("data/win/win_lump_0" + i + ".png", Texture.class);
        }

        game.am.load("data/win/win_next_01.png", Texture.class);
        game.am.load("data/win/win_next_02.png", Texture.class);
        game.am.load("data/win/win_rabbit.png", Texture.class);
        game.am.load("data/win/win_star.png", Texture.class);
        game.am.load("data/win/win_word.png", Texture.class);
        game.am.load("data/win/win_bg.png", Texture.class);


    }


    /**
     * Requires that the paths queued in load have finished loading. map_animal_01 comes from
     * game.loadAm, a different asset manager from am.
     */
    public void init() {
        game.setLoadFalse();
        map_animal_01 = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_animal_01.png", Texture.class)));
        cirList1.clear();
        cirList2.clear();
        // Creates three pairs of circles at x 412, 462 and 512, all at y 60. Both images in a pair
        // share the same position, so one covers the other.
        for (int i = 0; i < 3; i++) {
            cirList1.add(new Image(MyUtil.setFilter(game.am.get("data/circular_01.png", Texture.class))));
            cirList2.add(new Image(MyUtil.setFilter(game.am.get("data/circular_02.png", Texture.class))));
            cirList1.get(i).setPosition(412 + i * 50, 60);
            cirList2.get(i).setPosition(412 + i * 50, 60);
        }
        bg = new Image(game.am.get("data/fruit/dongwu_bg.png", Texture.class));
        menubg = new Image(game.am.get("data/tangram_select/tangram_select_bg.png", Texture.class));
        left = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_left.png", Texture.class)));
        right = new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_select_right.png", Texture.class)));
        left.setPosition(66, 180);
        right.setPosition(881, 180);
        for (int i = 1; i < 7; i++) {
            transition_bgListH.add(new Image(MyUtil.setFilter(game.am.get("data/strip/strip_" + i + ".png", Texture.class))));
        }

        backmainmenu = new Image(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture.class)));
        // Aligns the button to the right edge with a 60-unit margin: x equals 1024 minus its width
        // minus 60.
        backmainmenu.setX(1024 - backmainmenu.getWidth() - 60);
        backmainmenu.setY(300);
        backmainmenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // With 18 menu entries, guan goes from 17 to 18 and then wraps to 0. flush writes
                // the value to storage before levelQuit leaves the level.
                Preferences prefs = Gdx.app.getPreferences(PREFENCESNAME);
                guan++;
                if (guan >= menuList.size()) {
                    guan = 0;
                }
                prefs.putInteger(GUAN, guan);
                prefs.flush();
                System.out.println("guan=>" + prefs.getInteger(GUAN));
                game.levelQuit(AnimalStage.this);
            }
        });
        backmainmenu2Detail = new Image(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture.class)));
        backmainmenu2Detail.setX(1024 - backmainmenu2Detail.getWidth() - 10);
        backmainmenu2Detail.setY(100);
        backmainmenu2Detail.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Returns to the home screen without changing or saving guan.
                game.setScreen(homeScreen);
            }
        });

        fwrList.add(game.am.get("data/fruitwater.mp3", Sound.class));
        fwrList.add(game.am.get("data/wrong.mp3", Sound.class));
        fwrList.add(game.am.get("data/duile.wav", Sound.class));

        for (int i = 12; i < 30; i++) {
            Image tem = new Image(MyUtil.setFilter(game.am.get("data/animal/animal_select_" + i + ".png", Texture.class)));
            // The actor name holds the same zero-based index that is used as its key in menuList.
            tem.setName((i - 12) + "");
            menuList.put((i - 12), tem);
        }


        Texture tl1 = game.am.get("data/tangram/tangram_number.png", Texture.class);
        // Splits the texture into one row of 10 equal-width cells, so regions[0][i] is cell i; a
        // 300-pixel-wide texture gives cells 30 pixels wide. Splitting twice gives each list its
        // own region objects.
        TextureRegion regions[][] = TextureRegion.split(tl1, tl1.getWidth() / 10, tl1.getHeight());
        TextureRegion regions1[][] = TextureRegion.split(tl1, tl1.getWidth() / 10, tl1.getHeight());

        for (int i = 0; i < 10; i++) {
            number0list.add(new Image(regions[0][i]));
            number1list.add(new Image(regions1[0][i]));
        }

        Texture p1 = game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture.class);
        TextureRegion up = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture.class)));
        TextureRegion down = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_02.png", Texture.class)));
        // The state actor is given the unfiltered texture p1 together with the filtered up and
        // down regions.
        kmusic = new ManualChangeStateActor(p1, up, down);
        kmusic.setX(1024 - kmusic.getWidth() - 10);
        kmusic.setY(200);
        kmusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both branches toggle the music in the same way, pausing it if it is playing and
                // playing it otherwise, and differ only in which look the button takes. The
                // button's look and the music state therefore flip together on each click. If
                // musicsong is null, only the button's look changes.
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

        win_again_01 = new Image(MyUtil.setFilter(game.am.get("data/win/win_again_01.png", Texture.class)));
        win_light = new Image(MyUtil.setFilter(game.am.get("data/win/win_light.png", Texture.class)));
        // lumplist1 receives lumps 1 to 5.
        for (int i = 1; i <= 5; i++) {
            lumplist1.add(new Image(game.am.get("data/win/win_lump_0" + i + ".png", Texture.class)));
        }

        // Together, these two loops give lumplist2 eight images: lumps 6 to 9, and then 6 to 9
        // again.
        for (int i = 6; i <= 9; i++) {
            lumplist2.add(new Image(game.am.get("data/win/win_lump_0" + i + ".png", Texture.class)));
        }
        for (int i = 6; i <= 9; i++) {
            lumplist2.add(new Image(game.am.get("data/win/win_lump_0" + i + ".png", Texture.class)));
        }
        win_next_01 = new Image(MyUtil.setFilter(game.am.get("data/win/win_next_01.png", Texture.class)));
        win_rabbit = new Image(MyUtil.setFilter(game.am.get("data/win/win_rabbit.png", Texture.class)));

        for (int i = 0; i < 3; i++) {
            starlist.add(new Image(MyUtil.setFilter(game.am.get("data/win/win_star.png", Texture.class))));
        }
        win_word = new Image(MyUtil.setFilter(game.am.get("data/win/win_word.png", Texture.class)));

        win_word.setPosition(266.5f, 103);
        win_again_01.setPosition(349, 50);
        win_next_01.setPosition(549, 50);

        for (int i = 0; i < lumplist1.size(); i++) {
            // Places the lumps 85 units apart at y 223, giving x values of 307, 392, 477, 562 and
            // 647.
            lumplist1.get(i).setPosition(307 + i * (325 - 240), 223);
        }

        win_rabbit.setPosition(425, 205);
        win_light.setPosition(189, 19);
        // Setting the origin to the centre makes rotateBy spin the light around its middle, one
        // full turn every 12 seconds, repeated forever.
        win_light.setOrigin(win_light.getWidth() / 2, win_light.getHeight() / 2);
        win_light.addAction(Actions.forever(Actions.rotateBy(360, 12)));


        // Indexes 0 to 2 exist because the loop above added three stars.
        starlist.get(0).setPosition(319, 420);
        starlist.get(1).setPosition(451, 465);
        starlist.get(2).setPosition(597, 427);

        win_bg = new Image(MyUtil.setFilter(game.am.get("data/win/win_bg.png", Texture.class)));

        // Switches to the home screen only after every actor it may use has been created. The
        // music starts only if musicsong has been set.
        game.setScreen(homeScreen);
        if (game.musicsong != null)
            game.musicsong.play();

    }
}
