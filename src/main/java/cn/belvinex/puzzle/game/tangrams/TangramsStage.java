/*
 * Runs the tangram puzzle mode as one shared libGDX Stage: the constructor fixes a 1024×576
 * stretched world, create() builds the level screens and empty image lists, and load() queues
 * every texture, atlas and sound on game.am. Loading is asynchronous, so init() must only run
 * after game.am has finished; it then turns the loaded assets into actors (pieces and their
 * darkened silhouettes, digits, circles, arrows, buttons, fish and animations) and shows the home
 * screen. Each screen receives this stage in its constructor and reads the public lists, sounds
 * and actors built here. Control moves between screens through the home button, which returns to
 * sHome, and the dialog image, which advances to the screen after the current level stored in
 * guan.
 */
package cn.belvinex.puzzle.game.tangrams;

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
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;

/**
 * Every screen shares one instance, so any list or actor filled in init() is seen by all screens;
 * rebuilding one means every screen sees the new objects.
 */
public class TangramsStage extends StageP {
    private TextureAtlas atlas;
    /**
     * Piece images by kind, one list per atlas region, filled in init() with full-colour copies of
     * that region.
     */
    public ArrayList<Image> imageList1, imageList1a, imageList1b, imageList1c, imageList2, imageList3,
            imageList4, imageList4a, imageList5, imageList5a, imageList6, imageList6a, imageList7,
            imageList7a, imageList8, imageList9, imageList10, imageList10a, imageList11, imageList11a,
            imageList11b, imageList11c;
    /**
     * Darkened counterparts of the lists above, filled from the same regions but tinted by
     * changeColor(), so imageListcN pairs with imageListN.
     */
    public ArrayList<Image> imageListc1, imageListc1a, imageListc1b, imageListc1c, imageListc2, imageListc3,
            imageListc4, imageListc4a, imageListc5, imageListc5a, imageListc6, imageListc6a, imageListc7
            , imageListc7a, imageListc8, imageListc9, imageListc10, imageListc10a, imageListc11, imageListc11a,
            imageListc11b, imageListc11c;
    /**
     * Created empty in create() and not filled anywhere in this class.
     */
    public ArrayList<Sound> soundList;
    public ArrayList<String> stringList;
    public ArrayList<TextureRegion[][]> textureRegionList;
    public float program = 0f;
    public Stage stage;
    Image backmainmenu;
    private SpriteBatch batch;
    Image left, right;
    /**
     * Lists of XY values created at field initialisation, so they are never null even before
     * create() runs.
     */
    ArrayList<XY> resultXYList = new ArrayList<>();
    ArrayList<XY> issueXYList = new ArrayList<>();
    int allCount = 0;
    public Image bg;
    Image bgChild;
    /**
     * Ten digit images each, filled in init() from the ten columns of tangram_number.png; index i
     * shows the i-th column from the left.
     */
    ArrayList<Image> number0list = new ArrayList<>(), number1list = new ArrayList<>();
    /**
     * Two sets of three circles placed at identical positions, so a screen can show either image
     * in each slot.
     */
    ArrayList<Image> cirList1 = new ArrayList<>(), cirList2 = new ArrayList<>();
    /**
     * Level thumbnails built in init(); its size sets where the dialog listener wraps back to
     * level 0.
     */
    ArrayList<Image> k_numList;
    /**
     * Screens indexed by level number; position in this list is the level index the dialog
     * listener passes to setScreen.
     */
    ArrayList<Screen> k_numScreenList;
    /**
     * Current level index, read when the dialog image is clicked to pick the next screen.
     */
    int guan = 0;
    int index;
    FishShape tangram_fish;
    AnimationActor tangram_star_eye, tangram_jellyfish;
    private Texture2 texture;
    boolean isLoadSuccess = false;
    Image k0;
    public Image map_seven_01;
    Image soundimage;
    Image upImage, downImage, dialogImage;
    TextureRegionDrawable trd, trd2;
    /**
     * Sounds by fixed index: 0 is duile.wav, 1 is wrong.mp3, 2 is fruitwater.mp3, as added in
     * init().
     */
    public ArrayList<Sound> wrongRightSound = new ArrayList<>();
    /**
     * Music toggle button whose pressed state flips on every click alongside pausing or resuming
     * game.musicsong.
     */
    ManualChangeStateActor kmusic;
    /**
     * Level screens plus the home screen, created in create() and each given this stage.
     */
    Screen s0, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, sHome, s18, s19;
    boolean isclose = false;
    /**
     * Builds the viewport before create() so every actor position used later is in the 1024×576
     * world, whatever the window size.
     */
    public TangramsStage(final KidsPuzzleGame192 game) {
        this.game = game;
        // Stretch scaling fills the whole window, so on a screen wider than 16:9 the world is
        // widened rather than letterboxed.
        setViewport(new ScalingViewport(Scaling.stretch,
                        1024, 576,
                        new OrthographicCamera()
                )
        );
        // The last argument centres the camera, putting the world's centre at (512, 288) so
        // coordinates start at the bottom-left corner.
        getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        create();
    }

    /**
     * Sets up screens and empty containers, then queues assets; nothing here reads a loaded asset,
     * which is why it can run before loading ends.
     */
    public void create() {
        int wv = Gdx.graphics.getWidth();
        int hv = Gdx.graphics.getHeight();
        k_numScreenList = new ArrayList<>();
        isclose = false;
        // Screen constructors run before any image list below is assigned, so they must not read
        // those lists yet.
        s0 = new TangramsScreen0(this);
        s1 = new TangramsScreen1(this);
        s2 = new TangramsScreen2(this);
        s3 = new TangramsScreen3(this);
        s4 = new TangramsScreen4(this);
        s5 = new TangramsScreen5(this);
        s6 = new TangramsScreen6(this);
        s7 = new TangramsScreen7(this);
        s8 = new TangramsScreen8(this);
        s9 = new TangramsScreen9(this);
        s10 = new TangramsScreen10(this);
        s11 = new TangramsScreen11(this);
        s12 = new TangramsScreen12(this);
        s13 = new TangramsScreen13(this);
        s14 = new TangramsScreen14(this);
        s15 = new TangramsScreen15(this);
        s16 = new TangramsScreen16(this);
        s17 = new TangramsScreen17(this);
        sHome = new TangramsScreenHome(this);

        // Insertion order defines the level index: s0 becomes level 0, s1 level 1, and so on, and
        // the dialog listener relies on this order.
        k_numScreenList.add(s0);
        k_numScreenList.add(s1);
        k_numScreenList.add(s2);
        k_numScreenList.add(s3);
        k_numScreenList.add(s4);
        k_numScreenList.add(s5);
        k_numScreenList.add(s6);
        k_numScreenList.add(s7);
        k_numScreenList.add(s8);
        k_numScreenList.add(s9);
        k_numScreenList.add(s10);
        k_numScreenList.add(s11);
        k_numScreenList.add(s12);
        k_numScreenList.add(s13);
        k_numScreenList.add(s14);
        k_numScreenList.add(s15);
        k_numScreenList.add(s16);
        k_numScreenList.add(s17);
        k_numScreenList.add(s18);
        k_numScreenList.add(s19);


        // Lists are assigned fresh on every create() call, replacing anything a previous run held.
        soundList = new ArrayList<>();
        imageList1 = new ArrayList<>();
        imageListc1 = new ArrayList<>();
        imageList1a = new ArrayList<>();
        imageListc1a = new ArrayList<>();
        imageList1b = new ArrayList<>();
        imageListc1b = new ArrayList<>();
        imageList1c = new ArrayList<>();
        imageListc1c = new ArrayList<>();
        imageList2 = new ArrayList<>();
        imageListc2 = new ArrayList<>();
        imageList3 = new ArrayList<>();
        imageListc3 = new ArrayList<>();
        imageList4 = new ArrayList<>();
        imageListc4 = new ArrayList<>();
        imageList4a = new ArrayList<>();
        imageListc4a = new ArrayList<>();
        imageList5 = new ArrayList<>();
        imageListc5 = new ArrayList<>();
        imageList5a = new ArrayList<>();
        imageListc5a = new ArrayList<>();
        imageList6 = new ArrayList<>();
        imageListc6 = new ArrayList<>();
        imageList6a = new ArrayList<>();
        imageListc6a = new ArrayList<>();
        imageList7 = new ArrayList<>();
        imageListc7 = new ArrayList<>();
        imageList7a = new ArrayList<>();
        imageListc7a = new ArrayList<>();
        imageList8 = new ArrayList<>();
        imageListc8 = new ArrayList<>();
        imageList9 = new ArrayList<>();
        imageListc9 = new ArrayList<>();
        imageList10 = new ArrayList<>();
        imageListc10 = new ArrayList<>();
        imageList10a = new ArrayList<>();
        imageListc10a = new ArrayList<>();
        imageList11 = new ArrayList<>();
        imageListc11 = new ArrayList<>();
        imageList11a = new ArrayList<>();
        imageListc11a = new ArrayList<>();
        imageList11b = new ArrayList<>();
        imageListc11b = new ArrayList<>();
        imageList11c = new ArrayList<>();
        imageListc11c = new ArrayList<>();
        stringList = new ArrayList<String>();
        k_numList = new ArrayList<>();
        textureRegionList = new ArrayList<>();
        batch = new SpriteBatch();

        load();
    }

    /**
     * Only queues loads on game.am; the assets exist only after the asset manager has finished,
     * and init() fetches them with get(), which throws for any path not yet loaded.
     */
    private void load() {
        game.am.load("data/tangram/tangrams.pack", TextureAtlas.class);
        game.am.load("data/tangram_select/tangram_select_left.png", Texture2.class);
        game.am.load("data/tangram_select/tangram_select_right.png", Texture2.class);
        game.am.load("data/tangram/tangram_bg.png", Texture2.class);
        game.am.load("data/tangram_select/tangram_select_bg.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
        game.am.load("data/duile.wav", Sound.class);
        game.am.load("data/wrong.mp3", Sound.class);
        game.am.load("data/fruitwater.mp3", Sound.class);
        game.am.load("data/fish_dialog.png", Texture2.class);
        // Queues tangram_selects_1 to tangram_selects_18; init() reads the same eighteen paths, so
        // the two loops must keep the same range.
        for (int i = 1; i <= 18; i++) {
            game.am.load("data/tangram_select/tangram_selects_" + i + ".png", Texture2.class);
        }
        game.am.load("data/tangram/tangram_number.png", Texture2.class);
        game.am.load("data/tangram/tangram_fish.png", Texture2.class);
        game.am.load("data/circular_01.png", Texture2.class);
        game.am.load("data/circular_02.png", Texture2.class);
        game.am.load("data/tangram/tangram_star_eye_1.png", Texture2.class);
        game.am.load("data/tangram/tangram_star_eye_2.png", Texture2.class);
        game.am.load("data/tangram/tangram_jellyfish_1.png", Texture2.class);
        game.am.load("data/tangram/tangram_jellyfish_2.png", Texture2.class);
        game.am.load("data/tangram/tangram_jellyfish_3.png", Texture2.class);
        game.am.load("data/tangram/tangram_jellyfish_4.png", Texture2.class);
        game.am.load("data/home.png", Texture2.class);

    }

    /**
     * Must be called only after game.am has finished loading everything queued in load(), and
     * after game.loadAm holds map_seven_01.png, which load() does not queue.
     */
    public void init() {
        game.setLoadFalse();
        com.badlogic.gdx.graphics.g2d.TextureRegion tangram_star_eye_textureRegion1 = null;
        com.badlogic.gdx.graphics.g2d.TextureRegion tangram_star_eye_textureRegion2 = null;
        com.badlogic.gdx.graphics.g2d.TextureRegion tangram_jellyfish_textureRegion1 = null;
        com.badlogic.gdx.graphics.g2d.TextureRegion tangram_jellyfish_textureRegion2 = null;
        com.badlogic.gdx.graphics.g2d.TextureRegion tangram_jellyfish_textureRegion3 = null;
        com.badlogic.gdx.graphics.g2d.TextureRegion tangram_jellyfish_textureRegion4 = null;
        // The star eye cycles two frames at 0.2 s each, a full loop every 0.4 s; the jellyfish
        // below cycles four frames at 0.3 s, a loop every 1.2 s.
        tangram_star_eye_textureRegion1 = new com.badlogic.gdx.graphics.g2d.TextureRegion(game.am.get("data/tangram/tangram_star_eye_1.png", Texture2.class));
        tangram_star_eye_textureRegion2 = new com.badlogic.gdx.graphics.g2d.TextureRegion(game.am.get("data/tangram/tangram_star_eye_2.png", Texture2.class));
        Array<TextureRegion> temp_star_eye = new Array<>();
        temp_star_eye.addAll(tangram_star_eye_textureRegion1, tangram_star_eye_textureRegion2);
        tangram_star_eye = new AnimationActor(temp_star_eye, 0.2f, Animation.PlayMode.LOOP);
        tangram_star_eye.setPosition(790, 91);

        tangram_jellyfish_textureRegion1 = new com.badlogic.gdx.graphics.g2d.TextureRegion(game.am.get("data/tangram/tangram_jellyfish_1.png", Texture2.class));
        tangram_jellyfish_textureRegion2 = new com.badlogic.gdx.graphics.g2d.TextureRegion(game.am.get("data/tangram/tangram_jellyfish_2.png", Texture2.class));
        tangram_jellyfish_textureRegion3 = new com.badlogic.gdx.graphics.g2d.TextureRegion(game.am.get("data/tangram/tangram_jellyfish_3.png", Texture2.class));
        tangram_jellyfish_textureRegion4 = new com.badlogic.gdx.graphics.g2d.TextureRegion(game.am.get("data/tangram/tangram_jellyfish_4.png", Texture2.class));
        Array<TextureRegion> temp_jellyfish = new Array<>();
        temp_jellyfish.addAll(tangram_jellyfish_textureRegion1, tangram_jellyfish_textureRegion2,
                tangram_jellyfish_textureRegion3, tangram_jellyfish_textureRegion4);
        // The jellyfish keeps its default position here, unlike the star eye placed at (790, 91).
        tangram_jellyfish = new AnimationActor(temp_jellyfish, 0.3f, Animation.PlayMode.LOOP);
        map_seven_01 = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_seven_01.png", Texture2.class)));


        // Cleared first so that calling init() again rebuilds the three circles rather than
        // appending three more.
        cirList1.clear();
        cirList2.clear();
        for (int i = 0; i < 3; i++) {
            cirList1.add(new Image(MyUtil.setFilter(game.am.get("data/circular_01.png", Texture2.class))));
            cirList2.add(new Image(MyUtil.setFilter(game.am.get("data/circular_02.png", Texture2.class))));
            // Slots sit 50 units apart at y = 60: i = 0 gives x = 437, i = 1 gives 487, i = 2
            // gives 537.
            cirList1.get(i).setPosition(50 * i + 437, 60);
            cirList2.get(i).setPosition(50 * i + 437, 60);
        }

        Texture2 clownfish_float = game.am.get("data/tangram/tangram_fish.png", Texture2.class);
        TextureRegion clownfish_TextureRegion2 = new TextureRegion(clownfish_float);
        // flip() changes the region object itself, which is why a second TextureRegion is made
        // from the same texture below for the unflipped direction.
        clownfish_TextureRegion2.flip(true, false);
        // This local trd2 hides the field of the same name; the field is left unchanged by this
        // method.
        TextureRegionDrawable trd2 = new TextureRegionDrawable(clownfish_TextureRegion2);
        // Takes an object from the game's pool and appends it to game.plist, so each call to
        // init() adds one more entry there.
        game.plist.add(game.pool_pao.obtain());
        game.plist.get(game.plist.size() - 1).setPosition(0, 0);

        Texture2 clownfish_positive = game.am.get("data/tangram/tangram_fish.png", Texture2.class);
        TextureRegion clownfish_TextureRegion1 = new TextureRegion(clownfish_positive);
        TextureRegionDrawable trd1 = new TextureRegionDrawable(clownfish_TextureRegion1);
        // FishShape receives both the normal drawable and the horizontally mirrored one, built
        // from the same fish texture.
        tangram_fish = new FishShape(trd1, trd2);
        tangram_fish.setPosition(1000, 0);
        // The fish starts at x = 1000, swims to x = -200 over 16 s, back to 1000 over 16 s,
        // repeating every 32 s without end.
        tangram_fish.addAction(Actions.forever(Actions.sequence(Actions.moveTo(-200, 0, 16), Actions.moveTo(1000, 0, 16))));

        Texture2 tangram_number = game.am.get("data/tangram/tangram_number.png", Texture2.class);
        // Splitting at one tenth of the width and the full height yields one row of ten cells, so
        // only t[0][0] to t[0][9] exist; a 500-wide image gives ten 50-wide digits.
        TextureRegion[][] t0 = TextureRegion.split(tangram_number, tangram_number.getWidth() / 10, tangram_number.getHeight());
        // A second split gives number1list its own region objects, separate from those behind
        // number0list.
        TextureRegion[][] t1 = TextureRegion.split(tangram_number, tangram_number.getWidth() / 10, tangram_number.getHeight());
        for (int i = 0; i < 10; i++) {
            number0list.add(new Image(t0[0][i]));
            number1list.add(new Image(t1[0][i]));
        }
        bgChild = new Image(game.am.get("data/tangram/tangram_bg.png", Texture2.class));
        left = new Image(game.am.get("data/tangram_select/tangram_select_left.png", Texture2.class));
        right = new Image(game.am.get("data/tangram_select/tangram_select_right.png", Texture2.class));
        left.setPosition(66, 180);
        // The right arrow is offset from the right edge of the 1024-unit world, at the same height
        // as the left arrow.
        right.setPosition(1024 - 142 - 1, 180);

        backmainmenu = new Image(MyUtil.setFilter(game.am.get("data/home.png", Texture2.class)));
        backmainmenu.setX(0 + 15);
        // Places the home image 15 units in from the left and from the top of the 576-unit-high
        // world, using its own height.
        backmainmenu.setY(576 - backmainmenu.getHeight() - 0 - 15);

        bg = new Image(game.am.get("data/tangram_select/tangram_select_bg.png", Texture2.class));

        for (int i = 1; i <= 18; i++) {
            // k_numList index 0 holds tangram_selects_1, so thumbnail i belongs to level i.
            k_numList.add(new Image(MyUtil.setFilter(game.am.get("data/tangram_select/tangram_selects_" + i + ".png", Texture2.class))));
        }

        // Each piece gets a normal image and a darkened copy used as its target silhouette
        atlas = game.am.get("data/tangram/tangrams.pack", TextureAtlas.class);
        // Index -1 asks the atlas for the region packed under that name without an index suffix;
        // each loop pass wraps the shared region in a new Image, since a scene2d actor can sit in
        // only one parent at a time.
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_01_b", -1);
            Image image = new Image(pieceRegion);
            imageList1.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_01_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc1.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_01a_b", -1);
            Image image = new Image(pieceRegion);
            imageList1a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_01a_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc1a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_01b_b", -1);
            Image image = new Image(pieceRegion);
            imageList1b.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_01b_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc1b.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_01c_b", -1);
            Image image = new Image(pieceRegion);
            imageList1c.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_01c_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc1c.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_02_b", -1);
            Image image = new Image(pieceRegion);
            imageList2.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_02_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc2.add(image);
        }
        // This kind gets five copies of each variant, while most kinds get three.
        for (int i = 0; i < 5; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_03_b", -1);
            Image image = new Image(pieceRegion);
            imageList3.add(image);
        }
        for (int i = 0; i < 5; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_03_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc3.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_04_b", -1);
            Image image = new Image(pieceRegion);
            imageList4.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_04_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc4.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_04a_b", -1);
            Image image = new Image(pieceRegion);
            imageList4a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_04a_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc4a.add(image);
        }

        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_05_b", -1);
            Image image = new Image(pieceRegion);
            imageList5.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_05_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc5.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_05a_b", -1);
            Image image = new Image(pieceRegion);
            imageList5a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_05a_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc5a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_06_b", -1);
            Image image = new Image(pieceRegion);
            imageList6.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_06_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc6.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_06a_b", -1);
            Image image = new Image(pieceRegion);
            imageList6a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_06a_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc6a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_07_b", -1);
            Image image = new Image(pieceRegion);
            imageList7.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_07_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc7.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_07a_b", -1);
            Image image = new Image(pieceRegion);
            imageList7a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_07a_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc7a.add(image);
        }
        for (int i = 0; i < 2; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_08_b", -1);
            Image image = new Image(pieceRegion);
            imageList8.add(image);
        }
        for (int i = 0; i < 2; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_08_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc8.add(image);
        }
        for (int i = 0; i < 9; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_09_b", -1);
            Image image = new Image(pieceRegion);
            imageList9.add(image);
        }
        for (int i = 0; i < 8; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_09_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc9.add(image);
        }
        for (int i = 0; i < 4; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_10_b", -1);
            Image image = new Image(pieceRegion);
            imageList10.add(image);
        }
        for (int i = 0; i < 4; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_10_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc10.add(image);
        }
        for (int i = 0; i < 8; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_10a_b", -1);
            Image image = new Image(pieceRegion);
            imageList10a.add(image);
        }
        for (int i = 0; i < 8; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_10a_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc10a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_11_b", -1);
            Image image = new Image(pieceRegion);
            imageList11.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_11_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc11.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_11a_b", -1);
            Image image = new Image(pieceRegion);
            imageList11a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_11a_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc11a.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_11b_b", -1);
            Image image = new Image(pieceRegion);
            imageList11b.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_11b_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc11b.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_11c_b", -1);
            Image image = new Image(pieceRegion);
            imageList11c.add(image);
        }
        for (int i = 0; i < 3; i++) {
            TextureRegion pieceRegion = atlas.findRegion("piece_11c_b", -1);
            Image image = new Image(pieceRegion);
            changeColor(image);
            imageListc11c.add(image);
        }
        // Insertion order fixes the indices screens use to play the right, wrong and extra sound.
        wrongRightSound.add(game.am.get("data/duile.wav", Sound.class));
        wrongRightSound.add(game.am.get("data/wrong.mp3", Sound.class));
        wrongRightSound.add(game.am.get("data/fruitwater.mp3", Sound.class));

        k0 = new Image(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class)));
        Texture2 musicTexture = game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
        // The two regions are the normal and pressed looks of the music button, passed with the
        // base texture to ManualChangeStateActor.
        TextureRegion tr1 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class)));
        TextureRegion tr2 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_02.png", Texture2.class)));
        kmusic = new ManualChangeStateActor(musicTexture, tr1, tr2);
        kmusic.setX(1024 - kmusic.getWidth() - 20);
        kmusic.setY(300);
        // Starts or resumes the background music when init() runs, if the game has one.
        if (game.musicsong != null) {
            game.musicsong.play();
        }
        kmusic.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Both branches toggle playback the same way; only the icon state differs,
                        // switching to default when pressed and to pressed otherwise, so icon and
                        // playback flip together on each click.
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
                }
        );

        // Uses kmusic's width for the offset, so the home button shares kmusic's x and sits 100
        // units below it.
        k0.setX(1024 - kmusic.getWidth() - 20);
        k0.setY(200);
        // Shows the home screen once the shared actors above have been built.
        game.setScreen(sHome);

        k0.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Returns to the home screen from whatever screen the button is shown on.
                        game.setScreen(sHome);
                    }
                }
        );

        dialogImage = new Image(game.am.get("data/fish_dialog.png", Texture2.class));
        // Removes any actions and listeners the image holds before the click listener below is
        // attached.
        dialogImage.clear();
        dialogImage.setPosition(250, 250);

        dialogImage.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Go to the next level, wrapping around after the last one
                        int temp_guan = guan + 1;
                        // The wrap uses the thumbnail count: with 18 thumbnails, guan = 16 opens
                        // screen 17, while guan = 17 gives 18, which resets to 0 and opens the
                        // first level.
                        if (temp_guan >= k_numList.size()) {
                            temp_guan = 0;
                        }
                        game.setScreen(k_numScreenList.get(temp_guan));
                    }
                }
        );
    }

    /**
     * Image multiplies its drawable by this colour, so RGB 0 turns every pixel black and alpha 0.6
     * leaves it 60 % opaque; a pixel (1, 0.5, 0.2, 1) draws as (0, 0, 0, 0.6).
     */
    private void changeColor(Image image) {
        image.setColor(0, 0, 0, 0.6f);
    }

    @Override
    public void dispose() {
        // Lets Stage release its own resources first, then frees the SpriteBatch made in create();
        // textures, atlases and sounds obtained from game.am are not disposed here.
        super.dispose();
        batch.dispose();
    }
}
