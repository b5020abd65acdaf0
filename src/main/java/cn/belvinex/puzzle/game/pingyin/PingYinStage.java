/*
 * Sets up the shared resources of the pinyin spelling game and then hands control to its level
 * screen. The constructor fixes a stretched 1024x576 virtual viewport and calls create(). create()
 * makes the batch and the DetailScreen, and queues every common texture and sound in game.am.
 * init() must run only after that queue has finished, because it fetches the same paths with
 * get(). init() then cuts the letter, lock-number and transition images, reads the saved level,
 * and either shows DetailScreen at once or first routes through the loading screen with that
 * level's word picture and sound queued.
 */
package cn.belvinex.puzzle.game.pingyin;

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
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;
import java.util.HashMap;

public class PingYinStage extends  StageP{
    public Stage stage;
    /**
     * Sound file of the current level, "data/pingyin2/a" plus guan + 1 plus ".mp3", built in
     * init().
     */
    String guanSoundPath;//声音的路径
    /**
     * Word picture of the current level, built in init() with a two-digit, one-based number.
     */
    String guanloadpath;
    private SpriteBatch batch;

    /**
     * Syllables are separated by "~" and the letters inside one syllable by "-"; init() splits it
     * into pingyinStringList.
     */
    String pingyinString = "y-i~e-r~s-a-n~s-i~w-u~l-i-u~q-i~b-a~j-i-u~s-h-i~s-h-i~d-e~z-a-i~b-u~h-a-o~y-o-u~h-e~r-e-n~z-a-i~x-i-a~g-u-o~w-o~l-a-i~z-i~e-r~h-o-u~f-a~m-i-n~z-h-i~j-i-a~l-i~l-i~r-u~s-h-u~g-a-o~j-i~d-i~y-o-u~r-u~m-e~m-a~t-a~b-i~y-u-e~r-i~q-u~h-u-i~x-i-n~s-h-i~z-h-i~k-o-u~s-e~x-i~l-i-n~b-a-i~h-e-i~c-i~x-i~b-e-i~d-a";
    /**
     * Index i gives the one-letter name used in the "spell_<letter>.png" asset paths and as the
     * key of the three letter maps.
     */
    String englishString = "abcdefghijklmnopqrstuvwxyz";
    /**
     * Filled in init() in a fixed order: index 0 is the victory sound, 1 the failure sound and 2
     * the success sound, so code that reads it by index depends on that order.
     */
    ArrayList<Sound> fwrList = new ArrayList<Sound>();
    /**
     * Six strip images, strip_1 to strip_6, in file order.
     */
    ArrayList<Image> transition_bgListH = new ArrayList<>();
    public Image bg;
    Image backmainmenu;
    /**
     * Zero-based level index; create() sets it to 0, and init() replaces it with the saved value.
     */
    public int guan;//布置关卡
    Screen detailScreen;

    ManualChangeStateActor kmusic;//背景音乐的静音
    /**
     * One array of single-letter strings per syllable of pingyinString, in the same order.
     */
    ArrayList<String[]> pingyinStringList;

    public PingYinStage(KidsPuzzleGame192 game) {
        this.game = game;
        // Stretch scaling maps the fixed 1024x576 space onto any window, so every position in this
        // class is in those units.
        setViewport(new ScalingViewport(Scaling.stretch, 1024.0F, 576.0F,
                new OrthographicCamera()));
        // Passing true centres the camera, so (0,0) is the bottom-left corner of the virtual area.
        getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        // Must come after this.game is set, because load() queues assets through game.am.
        create();
    }

    //第一次启动的场景
    public void create() {
        guan = 0;
        Gdx.graphics.getWidth();
        Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        // Made once here and reused each time init() shows it.
        detailScreen = new DetailScreen(this);
        // Only queues the files; none of them can be fetched with get() until the asset manager
        // has finished, which is why init() is a separate step.
        load();
    }

    //加载资源
    private void load() {

        game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
        game.am.load("data/pingyin/spell_bg.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
        game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture2.class);
        game.am.load("data/fish_dialog.png", Texture2.class);
        game.am.load("data/duile.wav", Sound.class);//进入成功音效
        game.am.load("data/tangram/tangram_number.png", Texture2.class);//编号的锁头
        game.am.load("data/circular_01.png", Texture2.class);
        game.am.load("data/circular_02.png", Texture2.class);
        game.am.load("data/fruitwater.mp3", Sound.class);//胜利音效
        game.am.load("data/wrong.mp3", Sound.class);//失败音效
        //提供26中字母
        for (int i = 0; i < 26; i++) {
            // For i = 0 this queues "data/pingyin/spell_a.png"; each letter picture is loaded once
            // and later used both whole and cut in half.
            game.am.load("data/pingyin/spell_" + englishString.substring(i, i + 1) + ".png", Texture2.class);
        }
        //加载转场资源
        for (int i = 1; i < 7; i++) {
            // The loop runs from 1 to 6 to match the file numbers strip_1 to strip_6.
            game.am.load("data/strip/strip_" + i + ".png", Texture2.class);
        }

    }

    ArrayList<Image> number0list = new ArrayList<Image>();
    ArrayList<Image> number1list = new ArrayList<Image>();
    HashMap<String, Image> spellList = new HashMap<>();//正常英文字母词典
    HashMap<String, Image> spellList2 = new HashMap<>();//下层英文字母词典
    HashMap<String, Image> spellList3 = new HashMap<>();//上层英文字母词典


    //资源加载完毕，初始化关卡
    public void init() {
        game.setLoadFalse();
        bg = new Image(game.am.get("data/pingyin/spell_bg.png", Texture2.class));
        Texture2 texture2;
        //初始化转场资源
        for (int i = 1; i < 7; i++) {
            texture2 = game.am.get("data/strip/strip_" + i + ".png", Texture2.class);
            transition_bgListH.add(new Image(MyUtil.setFilter(texture2)));
        }

        //初始化返回主菜单按钮
        texture2 = game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
        backmainmenu = new Image(MyUtil.setFilter(texture2));
        // Right-aligned 60 units from the edge of the 1024-wide space; the music toggle below uses
        // the same x with y = 300, so the two buttons stack.
        backmainmenu.setX(1024.0F - backmainmenu.getWidth() - 60);
        backmainmenu.setY(200);
        backmainmenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.levelQuit(PingYinStage.this);

            }
        });
        fwrList.add(game.am.get("data/fruitwater.mp3", Sound.class));
        fwrList.add(game.am.get("data/wrong.mp3", Sound.class));
        fwrList.add(game.am.get("data/duile.wav", Sound.class));


        //赋值英文字母
        for (int i = 0; i < 26; i++) {
            texture2 = game.am.get("data/pingyin/spell_" + englishString.substring(i, i + 1) + ".png", Texture2.class);//全部英文字母结合的图层
            Image image = new Image(MyUtil.setFilter(texture2));
            // The name equals the map key, so code holding only the Image can find its letter with
            // getName().
            image.setName(englishString.substring(i, i + 1));//获得子母名字
            spellList.put(englishString.substring(i, i + 1), image);//获得英文字母词典
        }
        //赋值英文字母的上下层
        for (int i = 0; i < 26; i++) {
            texture2 = game.am.get("data/pingyin/spell_" + englishString.substring(i, i + 1) + ".png", Texture2.class);//全部英文字母结合的图层
            Texture texture = MyUtil.setFilter(texture2);
            // Splitting at full width and half height gives a 2x1 grid: regions[0][0] is the top
            // half and regions[1][0] is the bottom half. For example, a 100x200 picture gives two
            // 100x100 pieces.
            TextureRegion[][] regions = TextureRegion.split(texture, texture.getWidth(), texture.getHeight() / 2);
            Image image2 = new Image(regions[1][0]);//下层字母
            image2.setName(englishString.substring(i, i + 1));//获得子母名字
            spellList2.put(englishString.substring(i, i + 1), image2);//获得下层的英文字母词典

            Image image3 = new Image(regions[0][0]);//上层字母
            image3.setName(englishString.substring(i, i + 1));//获得子母名字
            spellList3.put(englishString.substring(i, i + 1), image3);//获得上层的英文字母词典
        }


        texture2 = game.am.get("data/tangram/tangram_number.png", Texture2.class);
        // Width / 10 by full height gives one row of ten equal cells, so regions[0][i] is cell i
        // for i from 0 to 9.
        TextureRegion[][] regions = TextureRegion.split(texture2, texture2.getWidth() / 10, texture2.getHeight());//锁头编号横向10排，竖1排
        TextureRegion[][] regions2 = TextureRegion.split(texture2, texture2.getWidth() / 10, texture2.getHeight());//锁头编号横向10排，竖1排
        for (int i = 0; i < 10; i++) {
            number0list.add(new Image(regions[0][i]));
            number1list.add(new Image(regions2[0][i]));
        }

        texture2 = game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
        TextureRegion textureRegion = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class)));
        TextureRegion textureRegion2 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_02.png", Texture2.class)));
        kmusic = new ManualChangeStateActor(texture2, textureRegion, textureRegion2);
        kmusic.setX(1024.0F - kmusic.getWidth() - 60);
        kmusic.setY(300);
        kmusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both branches swap the button to its other look and then pause playing music or
                // resume paused music, so each click flips both; with no musicsong only the
                // picture changes.
                if (kmusic.ispress) {
                    kmusic.setDefault();
                    if (!(game.musicsong == null)) {
                        if (game.musicsong.isPlaying()) {
                            game.musicsong.pause();
                        } else {
                            game.musicsong.play();
                        }
                    }
                } else {
                    kmusic.setPress();
                    if (!(game.musicsong == null)) {
                        if (game.musicsong.isPlaying()) {
                            game.musicsong.pause();
                        } else {
                            game.musicsong.play();
                        }
                    }
                }
            }
        });
        pingyinStringList = new ArrayList<>();
        // For example, the chunk "s-a-n" becomes {"s", "a", "n"}.
        String[] p = pingyinString.split("~");
        for (int i = 0; i < p.length; i++) {
            pingyinStringList.add(p[i].split("-"));
        }
        //下面是读取数据文件
        Preferences prefs = Gdx.app.getPreferences("pingyinPuzzle");
        // The default of 0 means a first run starts at the first level.
        guan = prefs.getInteger("guan", 0);
        prefs.flush();

        // Numbers are one-based and padded to two digits: guan 0 gives "spell_word_01.png", guan 8
        // gives "spell_word_09.png" and guan 9 gives "spell_word_10.png".
        guanloadpath = "data/pingyin/spell_word_" + ((guan >= 9) ? (guan + 1) : ("0" + (guan + 1))) + ".png";
        guanSoundPath = "data/pingyin2/a" + (guan + 1) + ".mp3";
        // The loading screen is skipped only when both the picture and the sound of this level are
        // already loaded.
        if (game.am.isLoaded(guanloadpath, Texture2.class) && game.am.isLoaded(guanSoundPath, Sound.class)) {
            game.setScreen(detailScreen);
        } else {

            // Only the current level's word picture and sound are queued, on top of the common
            // assets from load().
            game.am.load(guanloadpath, Texture2.class);
            game.am.load(guanSoundPath, Sound.class);
            // detailScreen is given to the loading screen as its next screen before that loading
            // screen is shown.
            game.loadscreenAndNext.setNext(detailScreen);
            game.setScreen(game.loadscreenAndNext);
        }

        // Runs after the screen switch in both branches; with no musicsong nothing plays.
        if (!(game.musicsong == null)) {
            game.musicsong.play();
        }

    }

    @Override
    public void dispose() {
        // The batch made in create() is separate from the stage, so it is disposed explicitly
        // after the stage.
        super.dispose();
        batch.dispose();
    }

}
