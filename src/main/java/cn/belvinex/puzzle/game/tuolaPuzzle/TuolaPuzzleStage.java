/*
 * Sets up the assets and actors for a sliding-puzzle stage on a fixed 1024x576 virtual canvas.
 * Construction runs create, which builds the two screens that hold this stage and queues every
 * texture and sound path through game.am. Later, init fetches those same paths and turns them into
 * images, buttons, number glyphs and win-screen pieces. It then wires the click handlers and
 * switches the game to the home screen. init reads from game.am with the same path and type used
 * in load, so it relies on load having run first.
 */
package cn.belvinex.puzzle.game.tuolaPuzzle;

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

public class TuolaPuzzleStage extends StageP {

  public Stage stage;
  Screen fishScreen;
  private SpriteBatch batch;
  /**
   * Filled in init with eight copies of the lock image.
   */
  ArrayList<Image> locklist = new ArrayList<Image>();
  /**
   * Holds the six strip images, strip_1 to strip_6, in that order, built in init.
   */
  ArrayList<Image> transition_bgListH = new ArrayList<Image>();
  ArrayList<Image> starlist = new ArrayList<Image>();
  ArrayList<Image> lumplist1 = new ArrayList<Image>();
  ArrayList<Image> lumplist2 = new ArrayList<Image>();
  /**
   * This list and number1list each get ten images, one per column of the number sheet, so index i
   * holds the image cut from column i.
   */
  ArrayList<Image> number0list = new ArrayList<Image>();
  ArrayList<Image> number1list = new ArrayList<Image>();
  Image select_bg;
  Image select_left;
  Image select_right;
  Image map_tuola_01;
  Image titile;
  boolean isLoadSuccess = false;
  /**
   * Public counter that create resets to 0 each time it runs.
   */
  public int guan;
  boolean xx = true;
  Image win_word;
  public Sound rightSound;
  Image win_next_01;
  Image win_next_02;
  Image win_again_01;
  Image win_again_02;
  Image win_rabbit;
  Image win_light;
  Image win_bg;
  AnimationActor aacat;
  ManualChangeStateActor look;
  ManualChangeStateActor kmusic;
  Image backmainmenu;
  Screen home;
  Sound dsound;
  public Image bg;
  /**
   * Created in create after load and filled only in init, so init must not run before create.
   */
  ArrayList<Image> k_numList;
  Image k0;
  /**
   * This list and cirList2 each hold three circle images at the same three positions, one list per
   * circle texture.
   */
  ArrayList<Image> cirList1 = new ArrayList<Image>();
  ArrayList<Image> cirList2 = new ArrayList<Image>();

  public TuolaPuzzleStage (KidsPuzzleGame192 game) {
    this.game = game;
    // Stretch scaling maps the 1024x576 virtual size onto the whole window, ignoring aspect ratio,
    // so every fixed coordinate in init is in that virtual space.
    setViewport(new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera()));
    // Passing true centres the camera on the virtual area, so (0,0) is the bottom-left corner of
    // the 1024x576 space.
    getViewport().update(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),true);
    create();
  }

  public void create () {
    guan = 0;
    float w = Gdx.graphics.getWidth();
    float h = Gdx.graphics.getHeight();
    batch = new SpriteBatch();
    // Both screens receive this stage, so they exist before any asset is queued and before init
    // can switch to home.
    fishScreen = new DetailScreen(this);
    home = new ScreenHome(this);
    // Only registers paths here; nothing is fetched until init.
    load();
    k_numList = new ArrayList<Image>();
  }

  private void load(){
    game.am.load("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class);
    game.am.load("data/tuola/puzzle_bg.png", Texture2.class);

    game.am.load("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
    game.am.load("data/tuola/puzzle_buttom_voice_02.png", Texture2.class);
    game.am.load("data/tangram_select/tangram_select_bg.png", Texture2.class);
    game.am.load("data/tuola/select_left.png", Texture2.class);
    game.am.load("data/tuola/select_right.png", Texture2.class);

    game.am.load("data/tuola/puzzle_buttom_look_01.png", Texture2.class);
    game.am.load("data/tuola/puzzle_buttom_look_02.png", Texture2.class);
    game.am.load("data/duile.wav", Sound.class);
    game.am.load("data/tuola/d.mp3", Sound.class);
    game.am.load("data/tangram/tangram_number.png", Texture2.class);

    game.am.load("data/circular_01.png", Texture2.class);
    game.am.load("data/circular_02.png", Texture2.class);

    // Queues jigsaw_1 to jigsaw_24, matching the 1..24 loop in init that builds k_numList.
    for (int i = 1; i <= 24; i++) {
      game.am.load("data/pingtu2/jigsaw_" + i + ".png", Texture2.class);
    }
    // The bound is exclusive, so strips 1 to 6 are queued, matching the loop in init.
    for (int i = 1; i < 7; i++) {
      game.am.load("data/strip/strip_" + i + ".png", Texture2.class);
    }
    game.am.load("data/win/win_again_01.png", Texture2.class);
    game.am.load("data/win/win_again_02.png", Texture2.class);
    game.am.load("data/win/win_light.png", Texture2.class);
    // Queues win_lump_01 to win_lump_09; the single-digit index is written after a literal 0.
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

    Array<TextureRegion> array_cat = new Array<TextureRegion>(new TextureRegion[]{
            new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_cat_1.png", Texture2.class))),
            new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_cat_2.png", Texture2.class))),
    });
    aacat = new AnimationActor(array_cat, 5, Animation.PlayMode.LOOP);
    aacat.setPosition(660, 33);

    // This texture and map_tuola_01 come from game.loadAm, not from the set queued in load.
    titile = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_tuola_02.png", Texture2.class)));
    titile.setPosition(790, 514);

    for (int n = 0; n < 8; n++) {
      locklist.add(new Image(MyUtil.setFilter(game.am.get("guan_lock.png", Texture2.class))));
    }

    for (int i = 1; i < 7; i++) {
      transition_bgListH.add(new Image(MyUtil.setFilter(game.am.get("data/strip/strip_" + i + ".png", Texture2.class))));
    }

    map_tuola_01 = new Image(MyUtil.setFilter(game.loadAm.get("data/menu/map_tuola_01.png", Texture2.class)));

    // Clearing first keeps each list at exactly three images if init runs more than once.
    cirList1.clear();
    cirList2.clear();
    for (int i = 0; i < 3; i++) {
      cirList1.add(new Image(MyUtil.setFilter(game.am.get("data/circular_01.png", Texture2.class))));
      cirList2.add(new Image(MyUtil.setFilter(game.am.get("data/circular_02.png", Texture2.class))));
      // Spaced 50 px apart starting at x=437, so the circles sit at x=437, 487 and 537, all at
      // y=60.
      cirList1.get(i).setPosition(437 + i * 50, 60);
      cirList2.get(i).setPosition(437 + i * 50, 60);
    }

    backmainmenu = new Image(MyUtil.setFilter(game.am.get("data/home.png", Texture2.class)));
    backmainmenu.setX(15);
    // Places the button 15 px below the top edge of the 576-high space; for example, an 80 px tall
    // image gets y = 576 - 80 - 15 = 481.
    backmainmenu.setY(576 - backmainmenu.getHeight() - 15);
    backmainmenu.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        game.levelQuit(TuolaPuzzleStage.this);
      }
    });
    //number
    Texture2 texture = game.am.get("data/tangram/tangram_number.png", Texture2.class);
    // Cuts the sheet into ten equal cells on one row; for example, a 500 px wide sheet yields ten
    // 50 px cells, with tmp[0][i] being the cell at column i.
    final TextureRegion[][] tmp = TextureRegion.split(texture, texture.getWidth() / 10, texture.getHeight());
    // A second split of the same texture gives number1list its own region objects, separate from
    // those in number0list.
    final TextureRegion[][] tmp1 = TextureRegion.split(texture, texture.getWidth() / 10, texture.getHeight());
    for (int i = 0; i < 10; i++) {
      number0list.add(new Image(tmp[0][i]));
      number1list.add(new Image(tmp1[0][i]));
    }

    select_bg = new Image(game.am.get("data/tangram_select/tangram_select_bg.png", Texture2.class));
    select_left = new Image(game.am.get("data/tuola/select_left.png", Texture2.class));
    select_right = new Image(game.am.get("data/tuola/select_right.png", Texture2.class));
    select_left.setPosition(66, 180);
    select_right.setPosition(881, 180);

    bg = new Image(game.am.get("data/tuola/puzzle_bg.png", Texture2.class));
    for (int i = 1; i <= 24; i++) {
      k_numList.add(new Image(MyUtil.setFilter(game.am.get("data/pingtu2/jigsaw_" + i + ".png", Texture2.class))));
      // Each piece is named by its 1-based number, "1" to "24", while its list index is one less.
      k_numList.get(i - 1).setName(i + "");
    }
    k0 = new Image(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_shouye_01.png", Texture2.class)));
    // Right-aligns the button 80 px from the right edge of the 1024 space; kmusic and look use the
    // same x rule, stacked at y 100, 200 and 300.
    k0.setX(1024 - k0.getWidth() - 80);
    k0.setY(100);

    Texture2 tmus = game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class);
    TextureRegion font_1 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_01.png", Texture2.class)));
    TextureRegion font_2 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_voice_02.png", Texture2.class)));
    kmusic = new ManualChangeStateActor(tmus, font_1, font_2);
    kmusic.setX(1024 - kmusic.getWidth() - 80);
    kmusic.setY(200);

    Texture2 tmus_look = game.am.get("data/tuola/puzzle_buttom_look_01.png", Texture2.class);
    TextureRegion font_look_1 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_look_01.png", Texture2.class)));
    TextureRegion font_look_2 = new TextureRegion(MyUtil.setFilter(game.am.get("data/tuola/puzzle_buttom_look_02.png", Texture2.class)));
    look = new ManualChangeStateActor(tmus_look, font_look_1, font_look_2);
    look.setX(1024 - look.getWidth() - 80);
    look.setY(300);
    rightSound = game.am.get("data/duile.wav", Sound.class);
    dsound = game.am.get("data/tuola/d.mp3", Sound.class);

    win_again_01 = new Image(MyUtil.setFilter(game.am.get("data/win/win_again_01.png", Texture2.class)));
    win_light = new Image(MyUtil.setFilter(game.am.get("data/win/win_light.png", Texture2.class)));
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
    // Lays the five lumps out in a row 85 px apart from x=307, ending at x=647.
    for (int i = 0; i < lumplist1.size(); i++) {
      lumplist1.get(i).setPosition(307 + i * 85, 223);
    }
    win_rabbit.setPosition(425, 205);
    win_light.setPosition(189, 19);
    // Setting the origin to the image centre makes the endless rotation below spin the light in
    // place, one full turn every 12 seconds.
    win_light.setOrigin(win_light.getWidth()/2,win_light.getHeight()/2);
    win_light.addAction(Actions.forever(Actions.rotateBy(360, 12)));
    // The three stars are placed by hand, with the middle one highest at y=465.
    starlist.get(0).setPosition(319, 420);
    starlist.get(1).setPosition(451, 465);
    starlist.get(2).setPosition(597, 427);
    win_bg = new Image(MyUtil.setFilter(game.am.get("data/win/win_bg.png", Texture2.class)));

    k0.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        game.setScreen(home);
      }
    });

    kmusic.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // Both branches toggle the music the same way and differ only in the button state they
        // switch to, so the button's look flips on each click while playback independently flips
        // between paused and playing.
        if (kmusic.ispress) {
          kmusic.setDefault();
          // The music object may be null, in which case only the button state changes.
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
    // init ends by showing the home screen and starting any music that is present, so the actors
    // built above must be ready before this switch.
    game.setScreen(home);
    if (game.musicsong != null) {
      game.musicsong.play();
    }

  }


}
