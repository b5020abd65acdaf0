/*
 * Builds and runs the main menu as a libGDX Screen on a Stage held by the BaseMenuStage passed in,
 * with a fixed 1024x576 stretched viewport. show() recreates the Stage on every entry and moves
 * shared actors into local groups. It clears their old actions and listeners and attaches new
 * ones, so the screen can be shown repeatedly without stacking handlers. Tapping a map button
 * disposes the menu stage, switches to the loading screen and constructs one mini-game stage.
 * closelock and openlock switch eight of those buttons between locked and launchable, driven by
 * the "isopen" preference. render only feeds input to, and draws, whichever Stage game.stage
 * currently holds.
 */
package cn.belvinex.puzzle.game.menu;

import cn.belvinex.puzzle.game.animal2.AnimalStage2;
import cn.belvinex.puzzle.game.fruit.FruitStage;
import cn.belvinex.puzzle.game.match.GameMatchStage;
import cn.belvinex.puzzle.game.math.PuzzleNumberStage;
import cn.belvinex.puzzle.game.pingyin.PingYinStage;
import cn.belvinex.puzzle.game.plane.PlaneStage;
import cn.belvinex.puzzle.game.rotatePuzzle.RotatePuzzleStage;
import cn.belvinex.puzzle.game.tangrams.TangramsStage;
import cn.belvinex.puzzle.game.three.ThreeStage2;
import cn.belvinex.puzzle.game.tuolaPuzzle.TuolaPuzzleStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class Screen0 implements Screen {


	/**
	 * Recreated on every show; the previous instance is disposed first.
	 */
	public SpriteBatch batch;

	/**
	 * Popup layer for the more-games list; kept at scale 0 and alpha 0 until the moregame button
	 * animates it in.
	 */
	Group moregameGroup = new Group();
	/**
	 * Owner of every shared actor, sound and preference store, and of game.stage, which this
	 * screen replaces on each show.
	 */
	BaseMenuStage game;

	/**
	 * Distance from the background group's left edge to the finger at touch-down, kept so that
	 * dragging moves the map without jumping.
	 */
	float offsetX = 0;
	float offsetY = 0;

	Array<Path<Vector2>> paths = new Array<Path<Vector2>>();
	float fw = 0;
	float fh = 0;

	float ddx = 40;
	float ddy = 30;

	/**
	 * Scrollable map layer holding the background, the game buttons and their lock badges; its x
	 * is clamped to the range -740..0.
	 */
	Group bgGroup = new Group();
	/**
	 * Shared modal layer for the parent dialog, the hold panel and the ask dialog; each dialog
	 * empties it before the next one is shown.
	 */
	Group lockGroup = new Group();
	/**
	 * Exit-confirmation dialog; sent to the back when idle and brought forward by openDialog.
	 */
	Group tuichuGroup = new Group();

	public Screen0(BaseMenuStage core) {
		game = core;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {

		// Set every frame so that input always goes to the Stage game.stage refers to now,
		// including one built by a later show.
		Gdx.input.setInputProcessor(game.stage);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		// Advances actions by the real frame time, which drives every forever animation and
		// delayed run set up in show.
		game.stage.act(Gdx.graphics.getDeltaTime());

		game.stage.draw();
		batch.end();

		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.begin();

		batch.end();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		game.game.printHeadAndCall();
		System.out.println("show");

		game.game.whereScreen = 0;
		if (game.game.se != null) {
			game.game.se.setADLayoutParamsNo();
		}

		// A SpriteBatch owns native resources, so a batch left from an earlier show is disposed
		// before it is replaced.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		float gw = Gdx.graphics.getWidth();
		float gh = Gdx.graphics.getHeight();

		// All coordinates in this class are virtual units on a 1024x576 canvas stretched to the
		// window, so positions do not change with the device resolution.
		ScalingViewport view = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());

		// Window-to-virtual ratios; for a 1920x1080 window both equal 1.875.
		fw = gw / 1024;
		fh = gh / 576;

		// A new Stage is built each time. Adding the shared actors below detaches them from any
		// earlier parent, since a scene2d actor has a single parent. The order of addActor calls
		// sets the draw order, back to front.
		game.stage = new Stage(view);

		game.stage.addActor(game.bg_half);
		game.stage.addActor(bgGroup);
		game.stage.addActor(game.moregame);
		game.stage.addActor(moregameGroup);
		// Centres the hold panel: a width of 400 gives x = (1024 - 400) / 2 = 312.
		game.pingfeng_02.setPosition((1024 - game.pingfeng_02.getWidth()) / 2, (576 - game.pingfeng_02.getHeight()) / 2);
		// clear() drops actions and listeners left from earlier shows, so only the listener below
		// reacts.
		game.pingfeng_02.clear();

		game.pingfeng_02.addListener(new ClickListener() {
			@Override
			public boolean touchDown(final InputEvent event, float x, float y, int pointer, int button) {
				game.pingfeng_02.clearActions();
				event.getTarget().addAction(
						Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
							@Override
							public void run() {
								System.out.println("pingfeng_02  run goto Rate");
								// Replaces the hold panel with the parent dialog, whose three
								// parts use fixed virtual positions.
								lockGroup.removeActor(game.pingfeng_02);

								lockGroup.addActor(game.parent_bottom);
								lockGroup.addActor(game.parent_buttom_ad_1);
								lockGroup.addActor(game.parent_buttom_lock_1);

								game.parent_bottom.setPosition(284, 79);

								game.parent_buttom_ad_1.setPosition(357, 220);

								game.parent_buttom_lock_1.setPosition(383, 114);
							}
						})));
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				game.pingfeng_02.clearActions();
				super.touchUp(event, x, y, pointer, button);
			}
		});

		// Only map_parent's listeners are cleared, not the whole actor, so any actions it carries
		// keep running.
		game.map_parent.clearListeners();
		game.map_parent.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Brings the dim layer and the modal group forward before the hold panel is added
				// to it.
				game.bg_half.toFront();
				lockGroup.toFront();
				lockGroup.addActor(game.pingfeng_02);
				game.pingfeng_02.toFront();

			}

		});

		game.parent_buttom_ad_1.clear();
		game.parent_buttom_ad_1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// getBoolean yields false when "isopen" was never stored, so the first press here
				// always writes true and unlocks.
				if (game.preferences.getBoolean("isopen")) {
					lockGroup.clear();
					lockGroup.toBack();
					game.bg_half.toBack();
				} else {
					game.preferences.putBoolean("isopen", true);
					game.preferences.flush();

					// The flag is persisted first, then openlock adds launch listeners and removes
					// the lock badges; the dialog is dismissed in both branches.
					openlock();
					lockGroup.clear();
					lockGroup.toBack();
					game.bg_half.toBack();
				}

			}

		});
		game.parent_buttom_lock_1.clear();
		game.parent_buttom_lock_1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Mirrors the unlock button: a stored true is flipped to false and followed by
				// closelock; otherwise the dialog just closes.
				if (game.preferences.getBoolean("isopen")) {
					game.preferences.putBoolean("isopen", false);
					game.preferences.flush();
					closelock();
					lockGroup.clear();
					lockGroup.toBack();
					game.bg_half.toBack();
				} else {
					lockGroup.clear();
					lockGroup.toBack();
					game.bg_half.toBack();
				}

			}

		});

		// Restores the scroll position saved at the last touch-up, so returning from a game shows
		// the same part of the map.
		bgGroup.setX(game.game.menubgx);
		bgGroup.addActor(game.bg);

		// Pulses continually between scale 1.0 and 1.1, 0.3 seconds each way, for a 0.6-second
		// cycle.
		game.mode_share.addAction(
				Actions.forever(
						Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f),
								Actions.scaleTo(1.0f, 1.0f, 0.3f))));

		// Top-left corner with a 10-unit margin: a height of 60 gives y = 576 - 60 - 10 = 506.
		game.mode_share.setPosition(10, 576 - game.mode_share.getHeight() - 10);
		game.map_key.clearListeners();
		game.map_key.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The key button opens the ask dialog inside the modal layer; its sure button
				// leads on to the hold panel, and its cancel button closes everything.
				game.bg_half.toFront();
				lockGroup.toFront();
				lockGroup.addActor(game.ask_bottom);
				lockGroup.addActor(game.ask_cancel);
				lockGroup.addActor(game.ask_sure);

				game.ask_bottom.setPosition(295.5f, 138);

				game.ask_cancel.setPosition(533.5f, 174);

				game.ask_sure.setPosition(379.5f, 174);

			}
		});
		game.ask_cancel.clear();
		game.ask_cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				lockGroup.clear();
				lockGroup.toBack();
				game.bg_half.toBack();
			}
		});

		game.ask_sure.clear();
		game.ask_sure.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Emptied first so the ask dialog's parts disappear before the hold panel is shown
				// in the same layer.
				lockGroup.clear();

				lockGroup.toFront();

				lockGroup.addActor(game.pingfeng_02);

				game.pingfeng_02.toFront();

			}
		});

		if (true) {

			// Each game entry is an animated _01 button plus a _02 actor placed below it;
			// closelock positions the lock badges relative to the _02 actor.
			bgGroup.addActor(game.map_rotate_01);
			bgGroup.addActor(game.map_rotate_02);
			game.map_rotate_01.setPosition(177, 238);
			game.map_rotate_02.setPosition(143, 198);

			// Rotation is reset because clear() removes the old spin action but keeps the angle it
			// reached. One turn per 20 seconds is 18 degrees a second.
			game.map_rotate_01.clear();
			game.map_rotate_01.setRotation(0);
			game.map_rotate_01.setOrigin(game.map_rotate_01.getWidth() / 2, game.map_rotate_01.getHeight() / 2);
			game.map_rotate_01.addAction(
					Actions.forever(
							Actions.rotateBy(360, 20)));

			bgGroup.addActor(game.map_fruit_01);
			bgGroup.addActor(game.map_fruit_02);

			game.map_fruit_01.setPosition(971, 422);
			game.map_fruit_02.setPosition(971, 385);

			game.map_fruit_01.clear();
			// Setting the origin at the centre makes the squash scale about the middle. The cycle
			// runs 1.1x0.9, 1, 0.9x1.1, 1 at one second each, four seconds in all.
			game.map_fruit_01.setOrigin(game.map_fruit_01.getWidth() / 2, game.map_fruit_01.getHeight() / 2);
			game.map_fruit_01.addAction(
					Actions.forever(
							Actions.sequence(
									Actions.scaleTo(1.1f, 0.9f, 1),
									Actions.scaleTo(1, 1, 1),
									Actions.scaleTo(0.9f, 1.1f, 1),
									Actions.scaleTo(1, 1, 1))));

			bgGroup.addActor(game.map_number_01);
			bgGroup.addActor(game.map_number_02);

			game.map_number_01.setPosition(609, 439);
			game.map_number_02.setPosition(584, 395);

			game.map_number_01.clear();
			game.map_number_01.setOrigin(game.map_number_01.getWidth() / 2, game.map_number_01.getHeight() / 2);
			game.map_number_01.addAction(
					Actions.forever(
							Actions.sequence(
									Actions.scaleTo(1.1f, 0.9f, 1),
									Actions.scaleTo(1, 1, 1),
									Actions.scaleTo(0.9f, 1.1f, 1),
									Actions.scaleTo(1, 1, 1))));

			bgGroup.addActor(game.map_seven_01);
			bgGroup.addActor(game.map_seven_02);

			game.map_seven_01.setPosition(766, 237);
			game.map_seven_02.setPosition(861, 197);

			// Slides 100 units right and back at five seconds per leg; its launch listener is
			// added later, after this clear().
			game.map_seven_01.clear();
			game.map_seven_01.setOrigin(game.map_seven_01.getWidth() / 2, game.map_seven_01.getHeight() / 2);
			game.map_seven_01.addAction(
					Actions.forever(
							Actions.sequence(
									Actions.moveTo(866, 237, 5),
									Actions.moveTo(766, 237, 5))));
			bgGroup.addActor(game.map_plane_01);
			bgGroup.addActor(game.map_plane_02);

			game.map_plane_01.setPosition(333, 431);
			game.map_plane_02.setPosition(353, 400);

			// Cleared like the other buttons but given no animation.
			game.map_plane_01.clear();
			game.map_plane_01.setOrigin(game.map_plane_01.getWidth() / 2, game.map_plane_01.getHeight() / 2);
			bgGroup.addActor(game.map_pinyin_01);
			bgGroup.addActor(game.map_pinyin_02);

			// An x beyond 1024 starts off screen until the map is dragged left: at the -740 limit,
			// x=1223 appears at 1223 - 740 = 483.
			game.map_pinyin_01.setPosition(1223, 326);
			game.map_pinyin_02.setPosition(1247, 290);

			game.map_pinyin_01.clear();
			game.map_pinyin_01.setOrigin(game.map_pinyin_01.getWidth() / 2, game.map_pinyin_01.getHeight() / 2);
			game.map_pinyin_01.addAction(
					Actions.forever(
							Actions.sequence(
									Actions.scaleTo(1.05f, 0.95f, 1),
									Actions.scaleTo(1, 1, 1),
									Actions.scaleTo(0.95f, 1.05f, 1),
									Actions.scaleTo(1, 1, 1))));

			bgGroup.addActor(game.map_tuola_01);
			bgGroup.addActor(game.map_tuola_02);

			game.map_tuola_01.setPosition(421, 98);
			game.map_tuola_02.setPosition(425, 66);

			game.map_tuola_01.clear();
			game.map_tuola_01.setOrigin(game.map_tuola_01.getWidth() / 2, game.map_tuola_01.getHeight() / 2);
			game.map_tuola_01.addAction(
					Actions.forever(
							Actions.sequence(
									Actions.scaleTo(1.05f, 0.95f, 1),
									Actions.scaleTo(1, 1, 1),
									Actions.scaleTo(0.95f, 1.05f, 1),
									Actions.scaleTo(1, 1, 1))));

			bgGroup.addActor(game.map_three_01);
			bgGroup.addActor(game.map_three_02);

			game.map_three_01.setPosition(1470, 316);
			game.map_three_02.setPosition(1520, 290);

			game.map_three_01.clear();
			game.map_three_01.setOrigin(game.map_three_01.getWidth() / 2, game.map_three_01.getHeight() / 2);
			game.map_three_01.addAction(
					Actions.forever(
							Actions.sequence(
									Actions.scaleTo(1.05f, 0.95f, 1),
									Actions.scaleTo(1, 1, 1),
									Actions.scaleTo(0.95f, 1.05f, 1),
									Actions.scaleTo(1, 1, 1))));

			bgGroup.addActor(game.map_animal_01);
			bgGroup.addActor(game.map_animal_02);

			game.map_animal_01.setPosition(962, 52);
			game.map_animal_02.setPosition(962, 20);

			game.map_animal_01.clear();
			game.map_animal_01.setOrigin(game.map_animal_01.getWidth() / 2, game.map_animal_01.getHeight() / 2);
			game.map_animal_01.addAction(
					Actions.forever(
							Actions.sequence(
									Actions.scaleTo(1.05f, 0.95f, 1),
									Actions.scaleTo(1, 1, 1),
									Actions.scaleTo(0.95f, 1.05f, 1),
									Actions.scaleTo(1, 1, 1))));

			bgGroup.addActor(game.map_match_01);
			bgGroup.addActor(game.map_match_02);

			game.map_match_01.setPosition(750, 112);
			game.map_match_02.setPosition(720, 70);

			game.map_match_01.clear();
			game.map_match_01.setOrigin(game.map_match_01.getWidth() / 2, game.map_match_01.getHeight() / 2);
			game.map_match_01.addAction(
					Actions.forever(
							Actions.sequence(
									Actions.scaleTo(1.05f, 0.95f, 1),
									Actions.scaleTo(1, 1, 1),
									Actions.scaleTo(0.95f, 1.05f, 1),
									Actions.scaleTo(1, 1, 1))));

			bgGroup.addActor(game.planeAa);
			game.planeAa.setPosition(325, 425);

		}

		// The tangram and match buttons get their launch listeners here, outside openlock, so
		// closelock never disables them.
		game.map_seven_01.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// This launch sequence is shared by every game button. It marks and disposes the
				// menu stage, shows the loading screen and pauses the menu music. It adjusts se if
				// present, then builds the chosen game's stage.
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();

				if (game.game.se != null) {
					game.game.se.setADLayoutParamsTopM150();
				}
				game.game.stageTangrams = new TangramsStage(game.game);
			}

		});

		game.map_match_01.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();
				if (game.game.se != null) {
					// Unlike the other launchers, this one calls setADLayoutParamsNo instead of
					// setADLayoutParamsTopM150.
					game.game.se.setADLayoutParamsNo();
				}

				game.game.stageMatch = new GameMatchStage(game.game);
			}

		});

		// Runs after the clear() calls above, so each of the eight lockable buttons gets one
		// launch listener and starts unlocked on every show.
		openlock();

		bgGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Example: with the group at x=-100 and a touch at stageX 500, offsetX becomes
				// 600.
				offsetX = event.getStageX() - bgGroup.getX();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Saved on the game object so that show can restore the position.
				game.game.menubgx = bgGroup.getX();
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// The new x is the finger position minus offsetX, clamped to -740..0. Continuing
				// the example, dragging to 300 gives -300, while dragging to 900 would give 300
				// and is pinned to 0. The (int) cast truncates stageX before the subtraction.
				if (event.getStageX() - offsetX > -740 && event.getStageX() - offsetX < 0) {
					bgGroup.setX((int) event.getStageX() - offsetX);
				} else if (event.getStageX() - offsetX <= -740) {
					bgGroup.setX(-740);
				} else if (event.getStageX() - offsetX >= 0) {
					bgGroup.setX(0);
				}
				super.touchDragged(event, x, y, pointer);
			}
		});

		game.home_quit.clear();
		game.home_quit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				// Grows the button to 1.1 and leaves it there until the dialog's cancel button
				// resets the scale.
				event.getTarget().addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						openDialog();
					}
				})));
			}
		});

		game.mode_share.clearListeners();
		game.mode_share.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				// The share call runs only after the 0.4-second bounce finishes, and only when se
				// is non-null.
				event.getTarget().addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f),
						Actions.scaleTo(1.0f, 1.0f, 0.2f), Actions.run(new Runnable() {
							@Override
							public void run() {
								if (game.game.se != null) {
									game.game.se.share();
								}
							}
						})));
			}
		});

		tuichuGroup.addActor(game.tuichu_bottom);
		tuichuGroup.addActor(game.tuichu_cancel);
		tuichuGroup.addActor(game.tuichu_sure);

		// The children sit relative to tuichuGroup, so the dialog's parts move together when the
		// group is placed at (300, 200).
		game.tuichu_bottom.setPosition(0, 0);
		game.tuichu_cancel.setPosition(220, 50);
		game.tuichu_sure.setPosition(50, 50);

		game.stage.addActor(tuichuGroup);
		tuichuGroup.setPosition(300, 200);
		game.tuichu_cancel.clear();
		game.tuichu_cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sends the dim layer and the dialog to the back of their parents' draw order
				// instead of removing them, so openDialog can raise them again.
				game.bg_half.toBack();
				tuichuGroup.toBack();
				game.home_quit.setScale(1f);
			}
		});
		game.tuichu_sure.clear();
		game.tuichu_sure.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.exit();
			}
		});
		// Moves the dialog to the start of the stage's draw order so later actors cover it.
		tuichuGroup.toBack();

		if (true) {
			// 更多游戏
			game.moregame.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("click moregame");

					// Drops any running close animation, then resets the popup to invisible;
					// alpha(0) without a duration takes effect on the next act.
					moregameGroup.clearActions();
					game.fruitwater.play();
					moregameGroup.setScale(0);
					moregameGroup.addAction(Actions.alpha(0));
					// Fades in over 0.2 seconds while still at scale 0, then grows to full size
					// over 0.2 seconds with an overshoot, 0.4 seconds in all.
					moregameGroup.addAction(
							Actions.sequence(
									Actions.alpha(1, 0.2f),
									Actions.scaleTo(
											1, 1, 0.2f, Interpolation.swingOut)));

				}
			});

			// moregameGroup was already added above; addActor detaches and re-appends it, putting
			// it after tuichuGroup in the draw order.
			game.stage.addActor(moregameGroup);
			// Centred on the canvas, then lowered 10 units.
			game.moregames_bottom.setPosition((1024 - game.moregames_bottom.getWidth()) / 2,
					(576 - game.moregames_bottom.getHeight()) / 2 + -10);

			// Puts the close button's centre on the panel's right edge and 50 units below its top
			// edge: a panel at x=100 with width 800 centres the button at x=900.
			game.moregames_close.setPosition(
					game.moregames_bottom.getX() + game.moregames_bottom.getWidth() - game.moregames_close.getWidth() / 2,
					game.moregames_bottom.getY() + -50 + game.moregames_bottom.getHeight() - game.moregames_close.getHeight() / 2);

			VerticalGroup moreGamegroup = new VerticalGroup();
			moreGamegroup.space(10);
			ScrollPane pane = new ScrollPane(moreGamegroup);

			// Each item's name is set to its index so that the shared listener can recover the
			// position from the event target.
			for (int index = 0; index < game.moregamelist.size(); index++) {
				moreGamegroup.addActor(game.moregamelist.get(index));
				game.moregamelist.get(index).clearListeners();
				game.moregamelist.get(index).setName("" + index);
				game.moregamelist.get(index).addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Reads the index back from the touched actor's name. Indices 0 to 4 each
						// open a fixed identifier through se, and any other index does nothing.
						int index = Integer.valueOf(event.getTarget().getName());
						if (index == 0) {
							if (game.game.se != null) {
								game.game.se.link("cn.belvinex.kids.music");
							}
						} else if (index == 1) {
							if (game.game.se != null) {
								game.game.se.link("cn.belvinex.kids.playschool");
							}
						} else if (index == 2) {
							if (game.game.se != null) {
								game.game.se.link("cn.ytsmwhc.bestmother");
							}
						} else if (index == 3) {
							if (game.game.se != null) {
								game.game.se.link("cn.belvinex.kids.study.android");
							}
						} else if (index == 4) {
							if (game.game.se != null) {
								game.game.se.link("cn.belvinex.puzzle2");
							}
						}
					}
				});
			}
			// Scroll viewport size in virtual units; the VerticalGroup inside may be taller and
			// scrolls within it.
			pane.setSize(701, 427);
			pane.setPosition(game.moregames_bottom.getX() + 37, 39);
			// Group.clear() removes the children, actions and listeners from the previous show, so
			// nothing is added twice.
			moregameGroup.clear();
			// The centre of the 1024x576 canvas, so the popup scales from the middle of the
			// screen.
			moregameGroup.setOrigin(512, 288);
			// Adding bg_half here detaches it from the stage root, where it was added earlier.
			moregameGroup.addActor(game.bg_half);
			moregameGroup.addActor(game.moregames_bottom);
			moregameGroup.addActor(game.moregames_close);

			game.moregames_more.setPosition(pane.getX() + 330, pane.getY() - 30);
			moregameGroup.addActor(game.moregames_more);
			moregameGroup.addActor(pane);// 可以滑动的游戏

			// Hidden until the moregame button is tapped.
			moregameGroup.setScale(0);
			moregameGroup.addAction(Actions.alpha(0));

			game.moregames_close.clear();
			game.moregames_close.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.fruitwater.play();

					game.moregames_close.clearActions();
					game.moregames_close.addAction(
							Actions.sequence(
									Actions.scaleTo(
											1.2f, 0.8f, 0.1f),
									Actions.scaleTo(
											1, 1, 0.1f)));

					moregameGroup.clearActions();
					// Shrinks the popup to nothing over 0.2 seconds. Alpha stays at 1, and the
					// open handler resets it to 0.
					moregameGroup.addAction(
							Actions.sequence(
									Actions.scaleTo(
											0, 0, 0.2f, Interpolation.swingIn)));
				}
			});
		}

	}

	/**
	 * Locks eight games. Each badge is placed 5 units right of and 10 below its _02 actor, or 10
	 * right for the math badge. The badges are added after the buttons so they draw on top. The
	 * buttons' listeners are stripped so taps no longer launch, while their animations keep
	 * running; the tangram and match buttons are left as they are.
	 */
	private void closelock() {
		game.rotatelock.setPosition(game.map_rotate_02.getX() + 5, game.map_rotate_02.getY() - 10);
		game.tuolalock.setPosition(game.map_tuola_02.getX() + 5, game.map_tuola_02.getY() - 10);
		game.planelock.setPosition(game.map_plane_02.getX() + 5, game.map_plane_02.getY() - 10);

		game.mathlock.setPosition(game.map_number_02.getX() + 5 + 5, game.map_number_02.getY() - 10);
		game.animallock.setPosition(game.map_animal_02.getX() + 5, game.map_animal_02.getY() - 10);
		game.fruitlock.setPosition(game.map_fruit_02.getX() + 5, game.map_fruit_02.getY() - 10);
		game.threelock.setPosition(game.map_three_02.getX() + 5, game.map_three_02.getY() - 10);
		game.pingyinlock.setPosition(game.map_pinyin_02.getX() + 5, game.map_pinyin_02.getY() - 10);
		bgGroup.addActor(game.mathlock);
		bgGroup.addActor(game.rotatelock);
		bgGroup.addActor(game.tuolalock);
		bgGroup.addActor(game.fruitlock);
		bgGroup.addActor(game.animallock);
		bgGroup.addActor(game.threelock);
		bgGroup.addActor(game.pingyinlock);
		bgGroup.addActor(game.planelock);
		
		game.map_plane_01.clearListeners();
		game.map_pinyin_01.clearListeners();
		
		game.map_three_01.clearListeners();
		
		game.map_fruit_01.clearListeners();
		game.map_animal_01.clearListeners();
		game.map_rotate_01.clearListeners();
		game.map_tuola_01.clearListeners();
		game.map_number_01.clearListeners();
		
	}

	/**
	 * Reverses closelock: removeActor simply returns false for a badge that is not present. It
	 * then adds one launch listener to each of the eight lockable buttons.
	 */
	private void openlock() {
		bgGroup.removeActor(game.mathlock);
		bgGroup.removeActor(game.rotatelock);
		bgGroup.removeActor(game.tuolalock);
		bgGroup.removeActor(game.fruitlock);
		bgGroup.removeActor(game.animallock);
		bgGroup.removeActor(game.threelock);
		bgGroup.removeActor(game.pingyinlock);
		bgGroup.removeActor(game.planelock);
		
		// Same launch sequence as the tangram button; each listener ends by assigning a different
		// game stage on the game object.
		game.map_tuola_01.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();

				if (game.game.se != null) {
					game.game.se.setADLayoutParamsTopM150();
				}
				game.game.stageTuolaPuzzle = new TuolaPuzzleStage(game.game);

			}

		});

		game.map_rotate_01.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();

				if (game.game.se != null) {
					game.game.se.setADLayoutParamsTopM150();
				}
				game.game.stageRotatePuzzle = new RotatePuzzleStage(game.game);
			}

		});
		game.map_number_01.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();
				if (game.game.se != null) {
					game.game.se.setADLayoutParamsTopM150();

				}
				game.game.stagePuzzleNumber = new PuzzleNumberStage(game.game);
			}

		});

		game.map_pinyin_01.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();
				if (game.game.se != null) {
					game.game.se.setADLayoutParamsTopM150();
				}
				game.game.stagePingyin = new PingYinStage(game.game);

			}

		});

		game.map_fruit_01.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();

				if (game.game.se != null) {
					game.game.se.setADLayoutParamsTopM150();
				}

				game.game.stageFruit = new FruitStage(game.game);

			}

		});

		game.map_animal_01.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();
				if (game.game.se != null) {
					game.game.se.setADLayoutParamsTopM150();
				}
				game.game.stageAnimal2 = new AnimalStage2(game.game);
			}

		});

		game.map_three_01.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();
				if (game.game.se != null) {
					game.game.se.setADLayoutParamsTopM150();
				}
				game.game.stageThree = new ThreeStage2(game.game);

			}

		});

		game.map_plane_01.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.fruitwater.play();
				game.game.stagemeun.isload = true;
				game.game.stagemeun.clear();
				game.game.stagemeun.dispose();

				game.game.setScreen(game.game.loadscreen);

				game.game.musicsong.pause();
				if (game.game.se != null) {
					game.game.se.setADLayoutParamsTopM150();
				}
				game.game.stagePlane = new PlaneStage(game.game);

			}

		});
	}

	/**
	 * Raises the dim layer first and then the exit dialog, so the dialog draws above the dim
	 * layer.
	 */
	private void openDialog() {
		game.bg_half.toFront();
		tuichuGroup.toFront();
	}

}
