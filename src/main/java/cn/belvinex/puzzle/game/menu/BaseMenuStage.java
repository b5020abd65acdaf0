/*
 * Sets up the main menu's world and screen. The game constructor fixes a 1024x576 stretched
 * viewport, creates Screen0 with this stage and starts the game's music. init() then builds every
 * menu widget from textures fetched from game.loadAm, reads stored preferences, and advances two
 * visit counters that trigger game.se calls on every second call. It finishes by switching the
 * game to the Screen0 made at construction. The game constructor must run before init(), since
 * init() reads game and hands s0 to game.setScreen.
 */
package cn.belvinex.puzzle.game.menu;

import cn.belvinex.puzzle.game.HC;
import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.StageP;
import cn.belvinex.puzzle.game.loader.Texture2;
import cn.belvinex.puzzle.ui.AnimationActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;

public class BaseMenuStage extends StageP {

    public SpriteBatch batch;
    public Stage stage;
    float program = 0f;

    /**
     * Animated corner widget built in init() and placed at (10, 10).
     */
    MoreGameActor moregame;
    boolean isclose = true;

    /**
     * Runs only the superclass setup: unlike the game constructor it sets no game, no viewport and
     * no Screen0.
     */
    public BaseMenuStage() {
        super();
    }

    public BaseMenuStage(KidsPuzzleGame192 game) {
        this.game = game;
        // Scaling.stretch maps the fixed 1024x576 world onto any window without keeping the aspect
        // ratio, so init() can place widgets with those literal bounds. For example, a 1280x1024
        // window scales x by 1.25 and y by about 1.78.
        setViewport(new ScalingViewport(Scaling.stretch, 1024f, 576f,
                new OrthographicCamera()));
        // The true flag centers the camera on the world, so (0, 0) is the bottom-left of the
        // 1024x576 area.
        getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        // Must come after game is assigned, because load() hands this stage to Screen0 and reads
        // game.musicsong.
        load();
    }

    /**
     * Screen created once by load() and shown at the end of init().
     */
    Screen s0;

    Image bg;

    Image home_quit, bg_half, tuichu_bottom, tuichu_cancel, tuichu_sure;

    /**
     * Holds the "game" store only during the first part of init(); from the IS_OPEN_AD lookup on,
     * it refers to that other store.
     */
    public Preferences preferences;

    private void load() {
        s0 = new Screen0(this);
        // Music starts only when the game has a music object; otherwise the menu stays silent.
        if (game.musicsong != null)
            game.musicsong.play();
    }

    Image map_fruit_01, map_fruit_02, map_number_01, map_number_02,
            map_pinyin_01, map_pinyin_02, map_plane_01, map_plane_02,
            map_rotate_01, map_rotate_02, map_seven_01, map_seven_02,
            map_tuola_01, map_tuola_02, map_animal_01, map_animal_02,
            map_three_01, map_three_02, map_match_01, map_match_02, map_key,
            map_parent;
    Image rotatelock, tuolalock, planelock, mathlock, fruitlock,
            pingyinlock, animallock, threelock;
    Image ask_bottom, ask_cancel, ask_sure, parent_bottom,
            parent_buttom_lock_1, parent_buttom_ad_1, pingfeng_02,
            moregames_bottom, moregames_close, moregames_more;
    /**
     * Five thumbnail images added by init() in order, moregames_games_1 to _5, so index 0 is the
     * first.
     */
    ArrayList<Image> moregamelist = new ArrayList<Image>();
    Image mode_share;
    Sound fruitwater;

    AnimationActor planeAa;

    /**
     * Copy of the stored "isopen" flag, read in init(); it is false when the flag was never
     * stored.
     */
    public boolean isopenad;

    boolean isLoadSuccess = false;
    boolean xx = true;
    int index = 0;

    /**
     * Builds all menu widgets, updates the visit counters and shows s0. It needs the game
     * constructor to have run first, since it reads game and s0.
     */
    public void init() {
        game.setLoadFalse();
        // Increments on every call. When game.se is present and the count has reached 2, it resets
        // to 0 and triggers one of the two calls below, so with game.se always present this
        // happens on every second init().
        HC.intoAppCount++;
        preferences = Gdx.app.getPreferences("game");
        boolean isFirstRate = preferences.getBoolean("firstRate", false);
        if (game.se != null) {
            game.se.setADLayoutParamsNo();
            if (HC.intoAppCount >= 2) {
                HC.intoAppCount = 0;
                // Once firstRate is stored as true, rateAppSelf is not reached again from here,
                // and each later trigger calls setChapi instead.
                if (isFirstRate) {
                    game.se.setChapi();
                } else {
                    game.se.rateAppSelf();
                    preferences.putBoolean("firstRate", true);
                    // flush writes the flag to storage right away, so it is kept even if the app
                    // stops before another flush.
                    preferences.flush();
                }
            }
        }
        mode_share = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/mode_share.png", Texture.class)));
        fruitwater = game.loadAm.get("data/fruitwater.mp3", Sound.class);
        bg = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_bg.png", Texture2.class)));

        map_fruit_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_fruit_01.png", Texture2.class)));
        map_fruit_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_fruit_02.png", Texture2.class)));
        map_number_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_number_01.png", Texture2.class)));
        map_number_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_number_02.png", Texture2.class)));
        map_pinyin_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_pinyin_01.png", Texture2.class)));
        map_pinyin_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_pinyin_02.png", Texture2.class)));
        map_plane_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_plane_01.png", Texture2.class)));
        map_plane_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_plane_02.png", Texture2.class)));
        map_rotate_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_rotate_01.png", Texture2.class)));
        map_rotate_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_rotate_02.png", Texture2.class)));
        map_seven_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_seven_01.png", Texture2.class)));
        map_seven_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_seven_02.png", Texture2.class)));
        map_tuola_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_tuola_01.png", Texture2.class)));
        map_tuola_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_tuola_02.png", Texture2.class)));
        map_animal_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_animal_01.png", Texture2.class)));
        map_animal_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_animal_02.png", Texture2.class)));
        map_three_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_three_01.png", Texture2.class)));
        map_three_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_three_02.png", Texture2.class)));
        map_match_01 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_match_01.png", Texture.class)));
        map_match_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_match_02.png", Texture.class)));

        // Centers each drawable within its Image bounds; this only changes drawing if the bounds
        // are later set to a size different from the texture.
        map_fruit_02.setAlign(Align.center);
        map_number_01.setAlign(Align.center);
        map_number_02.setAlign(Align.center);
        map_pinyin_01.setAlign(Align.center);
        map_pinyin_02.setAlign(Align.center);
        map_plane_01.setAlign(Align.center);
        map_plane_02.setAlign(Align.center);
        map_rotate_01.setAlign(Align.center);
        map_rotate_02.setAlign(Align.center);
        map_seven_01.setAlign(Align.center);
        map_seven_02.setAlign(Align.center);
        map_tuola_01.setAlign(Align.center);
        map_tuola_02.setAlign(Align.center);
        map_animal_01.setAlign(Align.center);
        map_animal_02.setAlign(Align.center);
        map_three_01.setAlign(Align.center);
        map_three_02.setAlign(Align.center);
        map_match_01.setAlign(Align.center);
        map_match_02.setAlign(Align.center);

        home_quit = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/xuanguan_close.png", Texture2.class)));
        // Scale 1 keeps getWidth/getHeight equal to the drawn size, so the position below puts the
        // button 15 units in from the top-right corner. For example, a 60x60 image sits at (949,
        // 501).
        home_quit.setScale(1f);
        home_quit.setPosition(1024 - home_quit.getWidth() - 15,
                576 - home_quit.getHeight() - 15);
        bg_half = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/bg_half.png", Texture2.class)));
        tuichu_bottom = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/tuichu_bottom.png", Texture2.class)));
        tuichu_cancel = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/tuichu_cancel.png", Texture2.class)));
        tuichu_sure = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/tuichu_sure.png", Texture2.class)));

        TextureRegion t03 = new TextureRegion(game.loadAm.get(
                "data/menu/map_plane_03.png", Texture2.class));
        TextureRegion t04 = new TextureRegion(game.loadAm.get(
                "data/menu/map_plane_04.png", Texture2.class));
        TextureRegion t05 = new TextureRegion(game.loadAm.get(
                "data/menu/map_plane_05.png", Texture2.class));
        TextureRegion t06 = new TextureRegion(game.loadAm.get(
                "data/menu/map_plane_06.png", Texture2.class));
        TextureRegion t07 = new TextureRegion(game.loadAm.get(
                "data/menu/map_plane_07.png", Texture2.class));
        TextureRegion t08 = new TextureRegion(game.loadAm.get(
                "data/menu/map_plane_08.png", Texture2.class));

        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.addAll(t03, t04, t05, t06, t07, t08);
        // Six frames at 0.05 s each with LOOP give a 0.3 s cycle that restarts at map_plane_03.
        planeAa = new AnimationActor(frames, 0.05f, Animation.PlayMode.LOOP);

        map_parent = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_parent.png", Texture2.class)));
        map_parent.setScale(0.7f);
        // The position uses the unscaled size. For example, a 200x200 texture is placed at (844,
        // -40); after the origin moves to the center below, it draws 140x140 centered on (944,
        // 60), so part of it lies below the screen.
        map_parent.setPosition(1024 - map_parent.getWidth() * 0.9f,
                -map_parent.getHeight() * 0.2f);

        // clear removes any actions and listeners already on the actor before the endless pulse is
        // added.
        map_parent.clear();
        map_parent.setOrigin(Align.center);
        // Grows from 0.7 to 0.8 over 1 s and shrinks back over 1 s, a 2 s pulse around the center
        // origin set just above; it starts from the 0.7 set earlier.
        SequenceAction sa = Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f, 1.0f), Actions.scaleTo(0.7f, 0.7f,
                        1.0f));
        map_parent.addAction(Actions.forever(sa));

        map_key = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/menu/map_key.png", Texture2.class)));
        // Top-left corner with a 10 unit margin; the pulse below scales from 1.0 to 1.1 and back
        // around its center, 2 s per cycle.
        map_key.setPosition(10, 576 - map_key.getHeight() - 10);
        map_key.setOrigin(Align.center);
        SequenceAction sa1 = Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 1.0f), Actions.scaleTo(1.0f, 1.0f,
                        1.0f));
        map_key.addAction(Actions.forever(sa1));

        // Replaces the "game" store held in preferences; from here on the field refers to this
        // store.
        preferences = Gdx.app.getPreferences(game.IS_OPEN_AD);
        isopenad = preferences.getBoolean("isopen", false);

        // Eight separate Images share one lock texture because a scene2d actor can have only one
        // parent, so each map entry needs its own instance.
        rotatelock = new Image(MyUtil.setFilter(game.loadAm.get("data/map_lock2.png",
                Texture2.class)));
        tuolalock = new Image(MyUtil.setFilter(game.loadAm.get("data/map_lock2.png",
                Texture2.class)));
        planelock = new Image(MyUtil.setFilter(game.loadAm.get("data/map_lock2.png",
                Texture2.class)));
        mathlock = new Image(MyUtil.setFilter(game.loadAm.get("data/map_lock2.png",
                Texture2.class)));
        animallock = new Image(MyUtil.setFilter(game.loadAm.get("data/map_lock2.png",
                Texture2.class)));
        fruitlock = new Image(MyUtil.setFilter(game.loadAm.get("data/map_lock2.png",
                Texture2.class)));
        threelock = new Image(MyUtil.setFilter(game.loadAm.get("data/map_lock2.png",
                Texture2.class)));
        pingyinlock = new Image(MyUtil.setFilter(game.loadAm.get("data/map_lock2.png",
                Texture2.class)));

        ask_bottom = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/parent/ask_bottom.png", Texture2.class)));
        ask_cancel = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/parent/ask_cancel.png", Texture2.class)));
        ask_sure = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/parent/ask_sure.png", Texture2.class)));
        parent_bottom = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/parent/parent_bottom.png", Texture2.class)));
        parent_buttom_ad_1 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/parent/parent_buttom_ad_1.png", Texture.class)));
        parent_buttom_lock_1 = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/parent/parent_buttom_lock_1.png", Texture2.class)));
        pingfeng_02 = new Image(MyUtil.setFilter(game.loadAm.get(
                "pingfeng_02.png", Texture2.class)));
        moregames_bottom = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/moregame/moregames_bottom.png", Texture2.class)));
        moregames_close = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/moregame/moregames_close.png", Texture2.class)));
        moregames_more = new Image(MyUtil.setFilter(game.loadAm.get(
                "data/moregame/moregames_more.png", Texture2.class)));
        moregamelist
                .add(new Image(MyUtil.setFilter(game.loadAm.get(
                        "data/moregame/moregames_games_1.png", Texture2.class))));
        moregamelist
                .add(new Image(MyUtil.setFilter(game.loadAm.get(
                        "data/moregame/moregames_games_2.png", Texture2.class))));
        moregamelist
                .add(new Image(MyUtil.setFilter(game.loadAm.get(
                        "data/moregame/moregames_games_3.png", Texture2.class))));
        moregamelist
                .add(new Image(MyUtil.setFilter(game.loadAm.get(
                        "data/moregame/moregames_games_4.png", Texture2.class))));
        moregamelist
                .add(new Image(MyUtil.setFilter(game.loadAm.get(
                        "data/moregame/moregames_games_5.png", Texture2.class))));

        // Builds its own animation frames from game.loadAm and is placed 10 units from the
        // bottom-left corner.
        moregame = new MoreGameActor(game);
        moregame.setPosition(10, 10);

        // game.gotoChaping counts init() calls made while game.se exists; on reaching 2 it resets
        // to 0 and calls setChapi. Together with the rating block above, setChapi can be called
        // twice in one init().
        if (game.se != null) {
            game.gotoChaping++;
            Gdx.app.log("devlog",
                    "game.gotoChaping=>" + game.gotoChaping + " isopenad=>"
                            + isopenad);
            if (game.gotoChaping >= 2) {
                game.se.setChapi();
                game.gotoChaping = 0;
            }

        }

        // Runs after every widget is built; s0 is the instance made in load() when the stage was
        // constructed, not a new one.
        game.setScreen(s0);

    }

}
