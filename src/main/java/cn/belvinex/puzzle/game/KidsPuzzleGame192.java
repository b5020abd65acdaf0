/*
 * Runs a libGDX game that sets up screen scaling, two asset managers and three loading screens at
 * startup, then drives everything from render. Each frame, render advances both managers. Once the
 * startup queue is done, it starts the looping music. Once both managers report complete, it
 * initializes any created stage whose isload flag is still false. It also removes finished
 * particle effects from plist and draws the rest. Stage fields are assigned from outside.
 * setLoadFalse marks every stage as loaded, and levelQuit empties the level manager and builds a
 * fresh menu stage for render to initialize.
 */
package cn.belvinex.puzzle.game;

import cn.belvinex.puzzle.StartEvent;
import cn.belvinex.puzzle.event.CHEventManager;
import cn.belvinex.puzzle.freefont.FreeListener;
import cn.belvinex.puzzle.game.animal2.AnimalStage2;
import cn.belvinex.puzzle.game.fruit.FruitStage;
import cn.belvinex.puzzle.game.home.BaseHomeStage;
import cn.belvinex.puzzle.game.loader.Texture2;
import cn.belvinex.puzzle.game.loader.TextureAtlas2;
import cn.belvinex.puzzle.game.loader.TextureAtlasLoader2;
import cn.belvinex.puzzle.game.loader.TextureLoader2;
import cn.belvinex.puzzle.game.match.GameMatchStage;
import cn.belvinex.puzzle.game.math.PuzzleNumberStage;
import cn.belvinex.puzzle.game.menu.BaseMenuStage;
import cn.belvinex.puzzle.game.pingyin.PingYinStage;
import cn.belvinex.puzzle.game.plane.PlaneStage;
import cn.belvinex.puzzle.game.rotatePuzzle.RotatePuzzleStage;
import cn.belvinex.puzzle.game.tangrams.TangramsStage;
import cn.belvinex.puzzle.game.three.ThreeStage2;
import cn.belvinex.puzzle.game.tuolaPuzzle.TuolaPuzzleStage;
import cn.belvinex.puzzle.plist.CHPListCenter;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

public class KidsPuzzleGame192 extends Game {

	public static final String TAG = "KidsPuzzleGame192";

	/**
	 * Assigned in create, not in a constructor, so getInstance returns null until the game has
	 * been created.
	 */
	private static KidsPuzzleGame192 instance;

	/**
	 * The cast to the caller's type is unchecked, so asking for the wrong subtype fails with
	 * ClassCastException at the call site, not here.
	 */
	public static <T extends KidsPuzzleGame192> T getInstance() {
		return (T) instance;
	}

	private boolean debug;
	public SpriteBatch batch;
	public AssetManager am;
	/**
	 * Holds the startup and menu assets queued by load; am holds the per-level textures that
	 * levelQuit clears.
	 */
	public AssetManager loadAm;
	public Stage stageLoading;
	/**
	 * Sum of both managers' progress, ranging from 0 to 2; render treats 2 as fully loaded.
	 */
	public float loadProgress = 0;
	public int gotoChaping = 0;
	public int menuguan = 0;
	public int whereScreen = 0;
	public float menubgx = 0;
	public String IS_OPEN_AD = "isopenad";
	/**
	 * The last stage render initialized; when several are pending in one frame, it ends up as the
	 * last one checked.
	 */
	StageP curStage;

	public BaseHomeStage stagebegin;
	public BaseMenuStage stagemeun;
	public Screen s0;
	public Screen loadscreen;
	public LoadSreenAndTestPro loadscreenAndNext;

	/**
	 * Set when the back key is seen in render and reset by load; nothing in this class reads it.
	 */
	boolean isclose = false;
	/**
	 * Makes sure the music and loading background are set up only once after loadAm finishes.
	 */
	boolean loadaminit = false;
	public LoadActor load_logo;
	Image load_bg;

	public TangramsStage stageTangrams;
	public TuolaPuzzleStage stageTuolaPuzzle;
	public RotatePuzzleStage stageRotatePuzzle;
	public PuzzleNumberStage stagePuzzleNumber;
	public PingYinStage stagePingyin;
	public FruitStage stageFruit;
	public ThreeStage2 stageThree;
	public PlaneStage stagePlane;
	public AnimalStage2 stageAnimal2;
	public GameMatchStage stageMatch;

	/**
	 * Must run after instance is assigned in create, or HC.game would be left null.
	 */
	private void initHC() {
		HC.game = instance;
		HC.eventManager = CHEventManager.getInstance();
		HC.plistCenter = CHPListCenter.getInstance();
	}

	@Override
	public void create() {

		// Size is read before scaling; for example, 1920x1080 gives fh = 1080 / 576 = 1.875 and fw
		// = 1920 / 1024 = 1.875.
		HC.gameH = Gdx.graphics.getHeight();
		HC.gameW = Gdx.graphics.getWidth();
		HC.fh = HC.gameH / HC.fixH;
		HC.fw = HC.gameW / HC.fixW;

		instance = this;
		batch = new SpriteBatch();
		am = new AssetManager();
		loadAm = new AssetManager();
		// Texture2 loaders go on both managers, but the TextureAtlas2 loader goes only on am, so
		// atlases must be queued on am; AssetManager throws on a type with no loader.
		loadAm.setLoader(Texture2.class, new TextureLoader2(
				new InternalFileHandleResolver()));
		am.setLoader(Texture2.class, new TextureLoader2(
				new InternalFileHandleResolver()));
		am.setLoader(TextureAtlas2.class, new TextureAtlasLoader2(
				new InternalFileHandleResolver()));

		// All three screens are built up front so later code can switch to them without
		// allocating; s0 is shown first.
		s0 = new LoadSreen(this);
		loadscreen = new LoadSreen2(this);
		loadscreenAndNext = new LoadSreenAndTestPro(this);

		setScreen(s0);

		// load only queues assets, and the real loading happens in render's update calls; initHC
		// runs afterwards so HC sees the finished instance.
		load();
		initHC();

	}

	/**
	 * Particle files load synchronously here, while everything else is queued on loadAm.
	 * stagebegin is created now so that render initializes it once both managers are done.
	 */
	private void load() {
		isclose = false;
		particleEffects();

		stagebegin = new BaseHomeStage(this);

		// Each asset must later be fetched with the same class it was queued with; for example,
		// loadbg0.jpg is read back as Texture, not Texture2.
		loadAm.load("loadbg0.jpg", Texture.class);
		loadAm.load("data/puzzle_music.mp3", Music.class);

		loadAm.load("data/menu/xuanguan_close.png", Texture2.class);
		loadAm.load("data/menu/tuichu_bottom.png", Texture2.class);
		loadAm.load("data/menu/tuichu_cancel.png", Texture2.class);
		loadAm.load("data/menu/tuichu_sure.png", Texture2.class);
		loadAm.load("data/menu/bg_half.png", Texture2.class);

		loadAm.load("data/menu/map_bg.png", Texture2.class);
		loadAm.load("data/menu/map_fruit_01.png", Texture2.class);
		loadAm.load("data/menu/map_fruit_02.png", Texture2.class);
		loadAm.load("data/menu/map_number_01.png", Texture2.class);
		loadAm.load("data/menu/map_number_02.png", Texture2.class);
		loadAm.load("data/menu/map_pinyin_01.png", Texture2.class);
		loadAm.load("data/menu/map_pinyin_02.png", Texture2.class);
		loadAm.load("data/menu/map_plane_01.png", Texture2.class);
		loadAm.load("data/menu/map_plane_02.png", Texture2.class);
		loadAm.load("data/menu/map_rotate_01.png", Texture2.class);
		loadAm.load("data/menu/map_rotate_02.png", Texture2.class);
		loadAm.load("data/menu/map_seven_01.png", Texture2.class);
		loadAm.load("data/menu/map_seven_02.png", Texture2.class);
		loadAm.load("data/menu/map_tuola_01.png", Texture2.class);
		loadAm.load("data/menu/map_tuola_02.png", Texture2.class);
		loadAm.load("data/menu/map_animal_01.png", Texture2.class);
		loadAm.load("data/menu/map_animal_02.png", Texture2.class);
		loadAm.load("data/menu/map_three_01.png", Texture2.class);
		loadAm.load("data/menu/map_three_02.png", Texture2.class);
		loadAm.load("data/menu/map_plane_03.png", Texture2.class);
		loadAm.load("data/menu/map_plane_04.png", Texture2.class);
		loadAm.load("data/menu/map_plane_05.png", Texture2.class);
		loadAm.load("data/menu/map_plane_06.png", Texture2.class);
		loadAm.load("data/menu/map_plane_07.png", Texture2.class);
		loadAm.load("data/menu/map_plane_08.png", Texture2.class);
		loadAm.load("data/menu/map_match_01.png", Texture.class);
		loadAm.load("data/menu/map_match_02.png", Texture.class);
		
		loadAm.load("data/menu/map_parent.png", Texture2.class);
		loadAm.load("data/menu/map_key.png", Texture2.class);
		loadAm.load("data/map_lock2.png", Texture2.class);

		loadAm.load("data/parent/ask_bottom.png", Texture2.class);
		loadAm.load("data/parent/ask_cancel.png", Texture2.class);
		loadAm.load("data/parent/ask_sure.png", Texture2.class);
		loadAm.load("data/parent/parent_bottom.png", Texture2.class);
		loadAm.load("data/parent/parent_buttom_ad_1.png", Texture.class);
		loadAm.load("data/parent/parent_buttom_lock_1.png", Texture2.class);
		loadAm.load("pingfeng_02.png", Texture2.class);
		loadAm.load("data/menu/mode_share.png", Texture.class);
		loadAm.load("data/fruitwater.mp3", Sound.class);
		
		loadAm.load("data/moregame/moregames_bottom.png", Texture2.class);
		loadAm.load("data/moregame/moregames_close.png", Texture2.class);
		loadAm.load("data/moregame/moregames_games_1.png", Texture2.class);
		loadAm.load("data/moregame/moregames_games_2.png", Texture2.class);
		loadAm.load("data/moregame/moregames_games_3.png", Texture2.class);
		loadAm.load("data/moregame/moregames_games_4.png", Texture2.class);
		loadAm.load("data/moregame/moregames_games_5.png", Texture2.class);
		loadAm.load("data/moregame/moregames_more.png", Texture2.class);
		loadAm.load("data/moregame/moregames_word.png", Texture2.class);
		loadAm.load("data/moregame/t1.png", Texture2.class);
		loadAm.load("data/moregame/t2.png", Texture2.class);
		loadAm.load("data/moregame/t3.png", Texture2.class);
		loadAm.load("data/moregame/t4.png", Texture2.class);
		loadAm.load("data/moregame/t5.png", Texture2.class);
		loadAm.load("data/moregame/bg_half.png", Texture2.class);
	}

	@Override
	public void render() {
		// The current screen draws first; the batch is opened afterwards only for the particle
		// effects below.
		super.render();

		batch.begin();

		// Each update call advances loading by one step, so assets arrive across many frames
		// rather than blocking.
		if (am != null)
			am.update();
		loadAm.update();

		// get would throw for an asset still loading, so the music and background are fetched only
		// after loadAm reports completion.
		if (loadAm.getProgress() >= 1 && !loadaminit) {
			loadaminit = true;
			musicsong = loadAm.get("data/puzzle_music.mp3", Music.class);
			musicsong.setLooping(true);
			musicsong.setVolume(0.5f);
			load_bg = new Image(loadAm.get("loadbg0.jpg", Texture.class));
			load_logo = new LoadActor();
			musicsong.play();
		}

		// both asset managers report 1 when finished, so 2 means everything is loaded
		loadProgress = am.getProgress() + loadAm.getProgress();
		// A stage's init runs on any frame where both managers are done and its isload is false,
		// so the flag is what prevents repeated initialization. Several stages can initialize in
		// the same frame.
		if (stagebegin != null)
			if (loadProgress == 2 && !stagebegin.isload) {
				System.out.println("stagebegin render");
				curStage = stagebegin;
				stagebegin.init();
			}
		if (stagemeun != null)
			if (loadProgress == 2 && !stagemeun.isload) {
				System.out.println("stagemeun render");
				curStage = stagemeun;
				stagemeun.init();
			}

		if (stageTangrams != null)
			if (loadProgress == 2 && !stageTangrams.isload) {
				System.out.println("stageTangrams render");
				curStage = stageTangrams;
				stageTangrams.init();
			}

		if (stageTuolaPuzzle != null)
			if (loadProgress == 2 && !stageTuolaPuzzle.isload) {
				System.out.println("stageTuolaPuzzle render");
				curStage = stageTuolaPuzzle;
				stageTuolaPuzzle.init();
			}

		if (stageRotatePuzzle != null)
			if (loadProgress == 2 && !stageRotatePuzzle.isload) {
				System.out.println("stageRotatePuzzle render");
				curStage = stageRotatePuzzle;
				stageRotatePuzzle.init();
			}

		if (stagePuzzleNumber != null)
			if (loadProgress == 2 && !stagePuzzleNumber.isload) {
				System.out.println("stagePuzzleNumber render");
				curStage = stagePuzzleNumber;
				stagePuzzleNumber.init();
			}

		if (stagePingyin != null)
			if (loadProgress == 2 && !stagePingyin.isload) {
				System.out.println("stagePingyin render");
				curStage = stagePingyin;
				stagePingyin.init();
			}

		if (stageFruit != null)
			if (loadProgress == 2 && !stageFruit.isload) {
				System.out.println("stageFruit render");
				curStage = stageFruit;
				stageFruit.init();
			}

		if (stageThree != null)
			if (loadProgress == 2 && !stageThree.isload) {
				System.out.println("stageFruit render");
				curStage = stageThree;
				stageThree.init();
			}

		if (stagePlane != null)
			if (loadProgress == 2 && !stagePlane.isload) {
				System.out.println("stagePlane render");
				curStage = stagePlane;
				stagePlane.init();
			}

		if (stageAnimal2 != null)
			if (loadProgress == 2 && !stageAnimal2.isload) {
				System.out.println("stageAnimal2 render");
				curStage = stageAnimal2;
				stageAnimal2.init();
			}

		if (stageMatch != null)
			if (loadProgress == 2 && !stageMatch.isload) {
				System.out.println("stageMatch render");
				curStage = stageMatch;
				stageMatch.init();
			}

		// Finished effects are removed first so they are not drawn. The i-- keeps the index on the
		// element that slid down; for example, removing index 1 from three items moves the old
		// index 2 to index 1, which is then visited next.
		if (loadProgress >= 2) {
			if (plist.size() != 0)
				for (int i = 0; i < plist.size(); i++) {
					if (plist.get(i).isComplete()) {
						plist.remove(i);
						i--;
					}
				}
			if (plist.size() != 0)
				for (int i = 0; i < plist.size(); i++) {
					plist.get(i).draw(batch, Gdx.graphics.getDeltaTime());
				}
		}

		// Polled every frame, so isclose becomes true on the first frame the key is held.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			System.out.println("Back Pressed");
			Gdx.app.log("devlog", "back");
			isclose = true;
		}
		// Closes the begin at the top of render; every draw on batch in this method must sit
		// between the two.
		batch.end();

	}

	/**
	 * Each effect serves as the template for its pool, and effects drawn through plist are
	 * expected to come from those pools.
	 */
	public ParticleEffect dustParticles = new ParticleEffect();
	public Array<ParticleEmitter> emitters, emitters2, emitters_piano,
			emitters_piano2, emitters_pao;
	public ParticleEffect dustParticles2 = new ParticleEffect();
	public ParticleEffect dustParticles_piano = new ParticleEffect();
	public ParticleEffect dustParticles_piano2 = new ParticleEffect();
	public ParticleEffect dustParticles_pao = new ParticleEffect();
	public ParticleEffectPool pool, pool2, pool_piano, pool_piano2, pool_pao;
	public ArrayList<ParticleEffect> plist = new ArrayList<ParticleEffect>();
	/**
	 * Left at its default of 0, so every effect below keeps only its first emitter.
	 */
	int index;

	public Music musicsong;

	/**
	 * For each effect file, the emitters are copied, the effect's own list is cleared, and one
	 * emitter is put back, so pooled copies emit just that one. Pools start with capacity 4 and
	 * keep at most 14 freed effects. Pools copy the template only when an effect is obtained, so
	 * changes made to the template after the pool is built still reach later effects.
	 */
	public void particleEffects() {
		dustParticles.load(Gdx.files.internal("particles/star"),
				Gdx.files.internal("particles/"));
		// The copy is needed because clearing getEmitters() would otherwise empty the list the
		// emitter is picked from.
		emitters = new Array<ParticleEmitter>(dustParticles.getEmitters());
		dustParticles.getEmitters().clear();
		dustParticles.getEmitters().add(emitters.get(index));// set first effect
		pool = new ParticleEffectPool(dustParticles, 4, 14);
		dustParticles.getEmitters().get(0).setAdditive(false);

		dustParticles2.load(Gdx.files.internal("particles/snowp"),
				Gdx.files.internal("particles/"));
		emitters2 = new Array<ParticleEmitter>(dustParticles2.getEmitters());
		dustParticles2.getEmitters().clear();
		dustParticles2.getEmitters().add(emitters2.get(index));// set first effect
		pool2 = new ParticleEffectPool(dustParticles2, 4, 14);

		dustParticles_piano.load(Gdx.files.internal("particles/piano_star"),
				Gdx.files.internal("particles/"));
		emitters_piano = new Array<ParticleEmitter>(
				dustParticles_piano.getEmitters());
		dustParticles_piano.getEmitters().clear();
		dustParticles_piano.getEmitters().add(emitters_piano.get(index));// set first effect
		pool_piano = new ParticleEffectPool(dustParticles_piano, 4, 14);

		dustParticles_piano2.load(Gdx.files.internal("particles/piano_star3"),
				Gdx.files.internal("particles/"));
		emitters_piano2 = new Array<ParticleEmitter>(
				dustParticles_piano2.getEmitters());
		dustParticles_piano2.getEmitters().clear();
		dustParticles_piano2.getEmitters().add(emitters_piano2.get(index));// set first effect
		pool_piano2 = new ParticleEffectPool(dustParticles_piano2, 4, 14);

		dustParticles_pao.load(Gdx.files.internal("particles/piano_pao"),
				Gdx.files.internal("particles/"));
		emitters_pao = new Array<ParticleEmitter>(
				dustParticles_pao.getEmitters());
		dustParticles_pao.getEmitters().clear();
		dustParticles_pao.getEmitters().add(emitters_pao.get(index));// set first effect
		// Configures the single pao emitter to emit 6 to 10 particles continuously, before its
		// pool is created.
		dustParticles_pao.getEmitters().get(0).setAdditive(false);
		dustParticles_pao.getEmitters().get(0).setMinParticleCount(6);
		dustParticles_pao.getEmitters().get(0).setMaxParticleCount(10);
		dustParticles_pao.getEmitters().get(0).setContinuous(true);
		pool_pao = new ParticleEffectPool(dustParticles_pao, 4, 14);

	}

	/**
	 * Constructors without a StartEvent or FreeListener leave se or freeListener null.
	 */
	public KidsPuzzleGame192(StartEvent startEvent) {
		this.se = startEvent;
	}

	public KidsPuzzleGame192(FreeListener freeListener) {
		this.freeListener = freeListener;
	}

	public KidsPuzzleGame192() {
	}

	public KidsPuzzleGame192(FreeListener freeListener, StartEvent startEvent) {
		this.freeListener = freeListener;
		this.se = startEvent;
	}

	/**
	 * Sets isload to true on every stage that exists, which stops render from calling its init
	 * again.
	 */
	public void setLoadFalse() {
		if (stagebegin != null)
			stagebegin.setIsload(true);
		if (stagemeun != null)
			stagemeun.setIsload(true);

		if (stageTangrams != null)
			stageTangrams.setIsload(true);

		if (stageTuolaPuzzle != null)
			stageTuolaPuzzle.setIsload(true);

		if (stageRotatePuzzle != null)
			stageRotatePuzzle.setIsload(true);

		if (stagePuzzleNumber != null)
			stagePuzzleNumber.setIsload(true);

		if (stagePingyin != null)
			stagePingyin.setIsload(true);

		if (stageFruit != null)
			stageFruit.setIsload(true);

		if (stageThree != null)
			stageThree.setIsload(true);

		if (stagePlane != null)
			stagePlane.setIsload(true);

		if (stageAnimal2 != null)
			stageAnimal2.setIsload(true);

		if (stageMatch != null)
			stageMatch.setIsload(true);

	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	/**
	 * Throws if am is null. If the file is not loaded yet, finishLoading blocks until am's whole
	 * queue is done, not just this file. On any error, a Texture2 is built directly from the file;
	 * that texture is not tracked by am, so clearing or disposing am does not release it.
	 */
	public Texture2 getTexture(String fileName) {
		Texture2 texture = null;
		if (am == null) {
			throw new GdxRuntimeException("assetManager is null !");
		} else {
			if (!am.isLoaded(fileName)) {
				try {
					am.load(fileName, Texture2.class);
					am.finishLoading();
					texture = am.get(fileName, Texture2.class);
				} catch (final Exception e) {
					Gdx.app.error(TAG, "getTexture : " + e.getMessage());
					texture = new Texture2(Gdx.files.internal(fileName));
				}
			} else {
				try {
					texture = am.get(fileName, Texture2.class);
				} catch (final Exception e) {
					Gdx.app.error(TAG, "getTexture : " + e.getMessage());
					texture = new Texture2(Gdx.files.internal(fileName));
				}

			}
			// Linear filtering and edge clamping are applied on every call, to the single instance
			// am shares with all callers.
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			texture.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
		}
		return texture;
	}

	@Override
	public void resume() {
	}

	/**
	 * Disposing the managers also releases everything they loaded, including the music fetched
	 * from loadAm.
	 */
	@Override
	public void dispose() {
		System.out.println(" baseGame dispose");
		if (batch != null)
			batch.dispose();
		if (am != null)
			am.dispose();
		if (loadAm != null)
			loadAm.dispose();
	}

	@Override
	public void pause() {
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public StartEvent se;
	public FreeListener freeListener;

	/**
	 * Only queues the file; getPic throws until am has actually loaded it, which render's
	 * per-frame update eventually does.
	 */
	public void loadPic(String fileName) {
		am.load(fileName, Texture2.class);
	}

	public Texture2 getPic(String fileName) {
		Texture2 texture2 = am.get(fileName, Texture2.class);
		texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		texture2.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
		return texture2;
	}

	/**
	 * Byte counts are scaled by 10, shifted right by 20 and divided by 10 to give megabytes with
	 * one decimal; for example, 52,428,800 bytes becomes 524,288,000 >> 20 = 500, then 50.0. The
	 * heap values are long, so multiplying by 10 does not overflow.
	 */
	public String getHeap() {
		String fpsStr = "F:" + Gdx.graphics.getFramesPerSecond();
		String javaheap = "J:"
				+ ((Gdx.app.getNativeHeap() * 10 >> 20) / 10f) + "m";
		String javaheap2 = "/"
				+ ((Gdx.app.getJavaHeap() * 10 >> 20) / 10f) + "m";
		return fpsStr + "-" + javaheap + javaheap2;
	}

	/**
	 * renderCalls counts draw calls made between the batch's most recent begin and end.
	 */
	public int getcall() {
		return this.batch.renderCalls;
	}

	public void printHeadAndCall() {
		String log = "heap =>" + this.getHeap() + " call=>" + this.getcall();
		Gdx.app.log(this.getClass().getSimpleName(), log);
	}

	/**
	 * Clearing am unloads every level asset, so existing Texture2 references from getPic or
	 * getTexture must not be used afterwards. The new menu stage has not been initialized; render
	 * initializes it once both managers report complete again.
	 */
	public void levelQuit(StageP curstage) {
		am.clear();
		plist.clear();
		curstage.clear();
		setScreen(loadscreen);
		stagemeun = new BaseMenuStage(this);
	}

}
