/*
 * Sets up a number-puzzle stage. On construction it fixes a 1024 by 576 stretched viewport, builds
 * a SpriteBatch and a Screen0 bound to this stage, and queues textures and sounds on game.am. A
 * later call to init reads the same paths back with get, so it must follow loading. init then
 * builds the images, the NumberActor lists, the music toggle, the quit button, a pool of xingxing
 * images and the sound list, keeping them in fields so they outlive the call. Last, it starts
 * game.musicsong if there is one and passes control to Screen0 through game.setScreen.
 */
package cn.belvinex.puzzle.game.math;

import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.StageP;
import cn.belvinex.puzzle.game.loader.Texture2;
import cn.belvinex.puzzle.ui.AnimationButterActor;
import cn.belvinex.puzzle.ui.ManualChangeStateActor;
import cn.belvinex.puzzle.ui.NumberActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;

public class PuzzleNumberStage extends StageP {
    ManualChangeStateActor kmusic;
    Image backhome;
    Screen s0;
    AnimationButterActor aba1;
    public Stage stage;
    ArrayList<Image> ImageList1 = new ArrayList<Image>();
    ArrayList<Image> ImageList2 = new ArrayList<Image>();
    ArrayList<Sound> wrList = new ArrayList<Sound>();
    ArrayList<NumberActor> numlist1 = new ArrayList<NumberActor>();
    ArrayList<NumberActor> numlist2 = new ArrayList<NumberActor>();
    ArrayList<NumberActor> numlist1result = new ArrayList<NumberActor>();
    ArrayList<NumberActor> numlist2result = new ArrayList<NumberActor>();
    ArrayList<Image> bggrouplist = new ArrayList<Image>();
    ArrayList<Image> daxinxinlist = new ArrayList<Image>();
    ArrayList<Image> xiaoxinxinlist = new ArrayList<Image>();
    ArrayList<Image> number0list = new ArrayList<Image>();
    ArrayList<Image> number1list = new ArrayList<Image>();
    Pool<Image> poolxingxing;
    /**
     * Set back to 0 by each call to init.
     */
    public int guan;
    Image error;
    Image error2;
    Image right;
    Image right2;
    Image quit;

    boolean isLoadSuccess = false;
    boolean xx = true;
    Sound fruitwater;
    Sound dsound;
    NumberActor imagedengyi1;
    NumberActor imagedengyi2;
    NumberActor imagejia;
    NumberActor imagejian;
    public SpriteBatch batch;
    public Image bg;

    public PuzzleNumberStage(KidsPuzzleGame192 game) {
        super();
        this.game = game;
        // Scaling.stretch maps the fixed 1024 by 576 world onto the whole window, distorting the
        // aspect ratio if needed, so every position set in init is in world units rather than
        // pixels.
        setViewport(new ScalingViewport(Scaling.stretch, 1024f, 576f, new OrthographicCamera()));
        // Passing true centers the camera so world (0,0) is the bottom-left corner; this runs
        // before create, so the viewport already fits the window when the screen is built.
        getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        create();
    }

    public void create() {
        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        // Screen0 receives this stage and is shown only at the end of init.
        s0 = new Screen0(this);
        load();
    }

    /**
     * Only queues paths on game.am; nothing here is fetched, so the assets become usable only
     * after loading finishes and init reads them back by the same path strings.
     */
    private void load() {
        game.am.load("data/math/shuxue_bg.png", Texture2.class);
        game.am.load("data/duile.wav", Sound.class);
        game.am.load("data/wrong.mp3", Sound.class);
        game.am.load("data/fruitwater.mp3", Sound.class);
        game.am.load("data/math/xingxing.png", Texture2.class);
        game.am.load("data/math/shuxue_number.png", Texture2.class);
        game.am.load("data/math/error2.png", Texture2.class);
        game.am.load("data/math/right2.png", Texture2.class);
        game.am.load("data/math/shuxue_mushroom_01.png", Texture2.class);
        game.am.load("data/math/shuxue_mushroom_02.png", Texture2.class);
        game.am.load("data/math/shuxue_kuai.png", Texture2.class);
        game.am.load("data/tangram/tangram_number.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture2.class);
        game.am.load("data/animal/dongwu_butterfly_blue_1.png",Texture2.class);
        game.am.load("data/animal/dongwu_butterfly_blue_2.png",Texture2.class);
        game.am.load("data/animal/dongwu_butterfly_green_1.png",Texture2.class);
        game.am.load("data/animal/dongwu_butterfly_green_2.png",Texture2.class);
        game.am.load("data/animal/dongwu_butterfly_red_1.png",Texture2.class);
        game.am.load("data/animal/dongwu_butterfly_red_2.png",Texture2.class);
        game.am.load("data/animal/dongwu_yellow_1.png",Texture2.class);
        game.am.load("data/animal/dongwu_yellow_2.png",Texture2.class);
    }

    public void init() {
        game.setLoadFalse();
        guan = 0;
        aba1 = new AnimationButterActor(game.am);
        bg = new Image(game.am.get("data/math/shuxue_bg.png", Texture2.class));
        fruitwater = game.am.get("data/fruitwater.mp3", Sound.class);
        right2 = new Image(game.am.get("data/math/right2.png", Texture2.class));
        error2 = new Image(game.am.get("data/math/error2.png", Texture2.class));
        right = new Image(game.am.get("data/math/right2.png", Texture2.class));
        error = new Image(game.am.get("data/math/error2.png", Texture2.class));
        // Each of the eight images wraps the texture at the same path, and the filter is set to
        // Linear again on every pass.
        for (int i = 0; i < 8; i++) {
            Texture2 t = game.am.get("data/math/shuxue_mushroom_02.png", Texture2.class);
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            daxinxinlist.add(new Image(t));
        }
        for (int i = 0; i < 8; i++) {
            Texture2 t = game.am.get("data/math/shuxue_mushroom_01.png", Texture2.class);
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            xiaoxinxinlist.add(new Image(t));
        }
        Texture2 t = game.am.get("data/tangram/tangram_number.png", Texture2.class);
        // A cell width of t.getWidth() / 10 at full height gives one row of ten cells, read as
        // regions[0][0] to regions[0][9]; integer division drops leftover pixel columns, e.g. a
        // width of 305 gives cells 30 wide.
        TextureRegion[][] regions = TextureRegion.split(t, t.getWidth() / 10, t.getHeight());
        // A second split gives number1list its own TextureRegion objects, separate from those held
        // by number0list.
        TextureRegion[][] regions1 = TextureRegion.split(t, t.getWidth() / 10, t.getHeight());
        for (int i = 0; i < 10; i++) {
            number0list.add(new Image(regions[0][i]));
            number1list.add(new Image(regions1[0][i]));
        }
        Texture2 s = game.am.get("data/math/shuxue_number.png", Texture2.class);
        Texture2 k = game.am.get("data/math/shuxue_kuai.png", Texture2.class);
        // shuxue_number is cut into 13 equal cells in one row; cells 0 to 9 feed the number actors
        // and cells 10, 11 and 12 the operator actors below.
        TextureRegion[][] regions2 = TextureRegion.split(s, s.getWidth() / 13, s.getHeight());
        // Four lists each get a separate actor per value, since a scene2d actor has a single
        // parent, so the same value can be on the stage in several places at once. After both
        // loops each list holds 20 actors and get(n) has value n and name n as text, e.g.
        // numlist2result.get(7) has value 7 and name "7".
        for (int i = 0; i < 10; i++) {
            if (i == 9) {
                numlist1.add(new NumberActor(k, regions2[0][0], regions2[0][i], new TextureRegion(k), i));
                numlist2.add(new NumberActor(k, regions2[0][0], regions2[0][i], new TextureRegion(k), i));
                numlist1.get(i).setName("" + i);
                numlist2.get(i).setName("" + i);
                numlist1result.add(new NumberActor(k, regions2[0][0], regions2[0][i], new TextureRegion(k), i));
                numlist1result.get(i).setName("" + i);
                numlist2result.add(new NumberActor(k, regions2[0][0], regions2[0][i], new TextureRegion(k), i));
                numlist2result.get(i).setName("" + i);
            } else {
                // Entries 0 to 8 use the single cell i and pass null as the second region.
                numlist1.add(new NumberActor(k, regions2[0][i], null, new TextureRegion(k), i));
                numlist2.add(new NumberActor(k, regions2[0][i], null, new TextureRegion(k), i));
                numlist1.get(i).setName("" + i);
                numlist2.get(i).setName("" + i);
                numlist1result.add(new NumberActor(k, regions2[0][i], null, new TextureRegion(k), i));
                numlist1result.get(i).setName("" + i);
                numlist2result.add(new NumberActor(k, regions2[0][i], null, new TextureRegion(k), i));
                numlist2result.get(i).setName("" + i);
            }
        }
        // This loop appends entries 10 to 19. Each actor pairs cell 0, or cell 1 when i is 9, with
        // cell i, and is given its index i + 10 as its value and name.
        for (int i = 0; i < 10; i++) {
            if (i == 9) {
                numlist1.add(new NumberActor(k, regions2[0][1], regions2[0][i], new TextureRegion(k), i + 10));
                numlist2.add(new NumberActor(k, regions2[0][1], regions2[0][i], new TextureRegion(k), i + 10));
                numlist1.get(i + 10).setName("" + (i + 10));
                numlist2.get(i + 10).setName("" + (i + 10));
                numlist1result.add(new NumberActor(k, regions2[0][1], regions2[0][i], new TextureRegion(k), i + 10));
                numlist1result.get(i + 10).setName("" + (i + 10));
                numlist2result.add(new NumberActor(k, regions2[0][1], regions2[0][i], new TextureRegion(k), i + 10));
                numlist2result.get(i + 10).setName("" + (i + 10));
            } else {
                numlist1.add(new NumberActor(k, regions2[0][0], regions2[0][i], new TextureRegion(k), i + 10));
                numlist2.add(new NumberActor(k, regions2[0][0], regions2[0][i], new TextureRegion(k), i + 10));
                numlist1.get(i + 10).setName("" + (i + 10));
                numlist2.get(i + 10).setName("" + (i + 10));
                numlist1result.add(new NumberActor(k, regions2[0][0], regions2[0][i], new TextureRegion(k), i + 10));
                numlist1result.get(i + 10).setName("" + (i + 10));
                numlist2result.add(new NumberActor(k, regions2[0][0], regions2[0][i], new TextureRegion(k), i + 10));
                numlist2result.get(i + 10).setName("" + (i + 10));
            }
        }
        // Operator actors take -1 as their value, outside the 0 to 19 range given to number actors.
        imagejia = new NumberActor(k, regions2[0][10], null, new TextureRegion(k), -1);
        imagejian = new NumberActor(k, regions2[0][11], null, new TextureRegion(k), -1);
        imagedengyi1 = new NumberActor(k, regions2[0][12], null, new TextureRegion(k), -1);
        // Two separate imagedengyi actors share cell 12, so both can be on the stage at the same
        // time.
        imagedengyi2 = new NumberActor(k, regions2[0][12], null, new TextureRegion(k), -1);
        Texture2 j = game.am.get("data/math/error2.png", Texture2.class);
        j.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backhome = new Image(j);
        Texture2 m = game.am.get("data/tuola/puzzle_buttom_voice_01.png",Texture2.class);
        TextureRegion ok1 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class)));
        TextureRegion no1 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_02.png", Texture2.class)));
        kmusic = new ManualChangeStateActor(m, ok1, no1);
        // x = 1024 - width - 80 leaves an 80-unit gap at the right edge of the world; e.g. a
        // 100-wide button sits at x = 844.
        kmusic.setX(1024 - kmusic.getWidth() - 80);
        kmusic.setY(300);
        kmusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button state and the music are flipped separately: ispress picks setDefault
                // or setPress, while play or pause follows musicsong.isPlaying(), so both branches
                // toggle playback the same way. E.g. pressed while playing, a click calls
                // setDefault and pauses. With no musicsong, only the button state changes.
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
        Texture2 q = game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
        q.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        quit = new Image(q);
        // quit uses kmusic's width rather than its own, so the two buttons share a left edge, with
        // quit 100 units below kmusic.
        quit.setX(1024 - kmusic.getWidth() - 80);
        quit.setY(200);
        // clear removes any actions and listeners already on the new Image before the quit
        // listener is added.
        quit.clear();
        quit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // levelQuit receives this stage; the base ClickListener.clicked called afterwards
                // does nothing by default.
                game.levelQuit(PuzzleNumberStage.this);
                super.clicked(event, x, y);
            }
        });
        // Index 0 holds wrong.mp3 and index 1 duile.wav, so any lookup by index depends on this
        // insertion order.
        wrList.add(game.am.get("data/wrong.mp3", Sound.class));
        wrList.add(game.am.get("data/duile.wav", Sound.class));
        // The arguments are an initial capacity of 50 and a cap of 100 idle images kept for reuse;
        // images freed beyond that cap are dropped. newObject runs only when obtain finds no free
        // image, so each image's tint is chosen once and kept across reuses.
        poolxingxing = new Pool<Image>(50, 100) {
            @Override
            protected Image newObject() {
                Image image = new Image(game.am.get("data/math/xingxing.png", Texture2.class));
                image.setSize(50, 50);
                // Centering the origin makes rotation and scaling act around the middle of the 50
                // by 50 image.
                image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
                // Each channel draws from 0.7 up to just under 1.1, but Color.set clamps to 1, so
                // anything above 1 becomes 1; e.g. a random 0.35 gives 1.05, stored as 1.0.
                image.setColor(0.7f + (float) (Math.random() * 0.4f),
                        0.7f + (float) (Math.random() * 0.4f),
                        0.7f + (float) (Math.random() * 0.4f),
                        1);
                return image;
            }
        };
        // musicsong is optional; with none, init still finishes and shows the screen.
        if (game.musicsong != null) {
            game.musicsong.play();
        }
        // The Screen0 built in create becomes the active screen, which ends init.
        game.setScreen(s0);
    }
}
