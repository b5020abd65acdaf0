/*
 * Builds a level-select menu on the shared stage of AnimalStage2. show() rebuilds the batch and a
 * stretched 1024x576 stage, reads the saved progress value "guan", and calls showTangrams().
 * showTangrams() lays out three pages of up to eight level buttons, with lock images, page markers
 * and navigation buttons. An actor is shown or hidden by z-order: toFront raises it above
 * everything, and toBack drops it beneath the background image menubg. The left and right buttons
 * move wherScreenNumber through pages 0 to 2 and call setlockImage() to restack the actors, and
 * picking a level stores its number in game.guan and switches to the detail screen.
 */
package cn.belvinex.puzzle.game.animal2;

import cn.belvinex.puzzle.action.CHCurveMoveAction;
import cn.belvinex.puzzle.game.MyUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Animal2HomeScreen implements Screen {
	public PolygonSpriteBatch batch;
	int k = 1;
	int count;
	Music music2;
	AnimalStage2 game;
	/**
	 * Kept so the back handler from an earlier showTangrams() call can be removed before a new one
	 * is added, since backmainmenu is not cleared.
	 */
	ClickListener backListener;

	int isShake = 0;

	public Animal2HomeScreen(AnimalStage2 game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		// Set every frame because show() replaces game.stage with a new Stage, so input must be
		// routed to whichever stage is current.
		Gdx.input.setInputProcessor(game.stage);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		batch.end();

		batch.getProjectionMatrix().setToOrtho2D(0, 0,
				Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.begin();
		batch.end();

	}

	float offsetX = 0, offsetY = 0;
	int knumber;
	Label lName;
	/**
	 * Current menu page, 0 to 2. It is not reset in show(), so coming back to this screen reopens
	 * the last page viewed.
	 */
	int wherScreenNumber = 0;
	int index = 0;
	int successCount = 0;
	/**
	 * Saved progress index, defaulting to 0. Levels with an index up to this value show no lock,
	 * so 0 leaves only the first level open.
	 */
	int lockguan = 0;

	@Override
	public void show() {
		System.out.println("show");
		successCount = 0;

		// The old batch and stage are disposed before being replaced, because show() runs each
		// time the screen is entered.
		if (batch != null) batch.dispose();
		batch = new PolygonSpriteBatch();
		// All positions below are in this 1024x576 virtual space, stretched to fill the window.
		Viewport newViewport = new ScalingViewport(Scaling.stretch, 1024, 576,
				new OrthographicCamera());
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(newViewport);

		knumber = game.menuList.size() - 1;
		Preferences prefs = Gdx.app.getPreferences(game.PP);
		lockguan = prefs.getInteger("guan", 0);
		prefs.flush();

		// Lock j sits 16 left of and 22 below level slot j of a page (154,242 against 170,264), so
		// the same eight locks serve every page.
		game.locklist.get(0).setPosition(154, 242);// 1
		game.locklist.get(1).setPosition(154, 99);// 2
		game.locklist.get(2).setPosition(329, 99);// 3
		game.locklist.get(3).setPosition(329, 242);// 4
		game.locklist.get(4).setPosition(508, 242);// 5
		game.locklist.get(5).setPosition(508, 99);// 6
		game.locklist.get(6).setPosition(684, 99);// 7
		game.locklist.get(7).setPosition(684, 242);// 8
		showTangrams();

	}

	CHCurveMoveAction cma;
	/**
	 * Next colour index passed to changeColor. It cycles 0, 1, 2, 3 and then back to 0.
	 */
	int whatColor = 0;

	public void showTangrams() {
		// The stage is emptied first so that repeated calls rebuild the actor list instead of
		// adding duplicates.
		game.stage.clear();
		for (int i = 0; i < game.locklist.size(); i++) {
			game.stage.addActor(game.locklist.get(i));
			// Locks start at the bottom, and menubg, added next, covers them until setlockImage
			// raises the ones needed.
			game.locklist.get(i).toBack();

		}
		game.stage.addActor(game.menubg);
		game.stage.addActor(game.map_animal_01);
		game.map_animal_01.setPosition(
				1024 - game.map_animal_01.getWidth() - 150,
				576 - game.map_animal_01.getHeight() - 20);

		game.stage.addActor(game.aba1);

		game.aba1.setPosition(0, 0);
		// Quadratic curve across the stage from x=10 to x=1010, with the middle control point
		// drawn from 500-700, above the end heights drawn from 200-400. It is built once per call,
		// so each pass of the forever loop flies the same arc until showTangrams runs again.
		bezier = new Bezier<Vector2>(new Vector2(10, MyUtil.RandomInt(200, 400)),
				new Vector2(510, MyUtil.RandomInt(500, 700)), new Vector2(1010,
						MyUtil.RandomInt(200, 400)));

		// Removes the flight action from any earlier call so only one loop runs.
		game.aba1.clear();
		cma = CHCurveMoveAction.obtain(bezier, 10);

		// Fly along the curve forever, switching to the next colour after each pass
		game.aba1.addAction(Actions.forever(
				Actions.sequence(cma, Actions.run(new Runnable() {

					@Override
					public void run() {
						// Puts the actor back at the origin before the next pass starts.
						game.aba1.setPosition(0, 0);

						game.aba1.changeColor(whatColor);
						whatColor = whatColor + 1;
						if (whatColor >= 4) {
							whatColor = 0;
						}
					}
				}))));

		for (int i = 0; i < game.cirList1.size(); i++) {
			game.stage.addActor(game.cirList1.get(i));
			game.stage.addActor(game.cirList2.get(i));
		}

		game.stage.addActor(game.backmainmenu);
		game.stage.addActor(game.right);
		game.stage.addActor(game.left);

		for (int i = 0; i < game.menuList.size(); i++) {
			System.out.println("i=>" + i);
			game.stage.addActor(game.menuList.get(i));
			// clear() drops the actions and listeners left by earlier calls, so each button ends
			// up with exactly one click listener from the loop below.
			game.menuList.get(i).clear();

		}
		// Indices 0-7, 8-15 and 16-22 reuse the same eight slot positions, and setlockImage
		// decides which page's buttons are raised. The eighth slot of the last page gets no
		// button.
		game.menuList.get(0).setPosition(170, 264);// 1
		game.menuList.get(1).setPosition(170, 121);// 2
		game.menuList.get(2).setPosition(345, 121);// 3
		game.menuList.get(3).setPosition(345, 264);// 4
		game.menuList.get(4).setPosition(524, 264);// 5
		game.menuList.get(5).setPosition(524, 121);// 6
		game.menuList.get(6).setPosition(700, 121);// 7
		game.menuList.get(7).setPosition(700, 264);// 8
		game.menuList.get(8).setPosition(170, 264);// 1
		game.menuList.get(9).setPosition(170, 121);// 2
		game.menuList.get(10).setPosition(345, 121);// 3
		game.menuList.get(11).setPosition(345, 264);// 4
		game.menuList.get(12).setPosition(524, 264);// 5
		game.menuList.get(13).setPosition(524, 121);// 6
		game.menuList.get(14).setPosition(700, 121);// 7
		game.menuList.get(15).setPosition(700, 264);// 8
		game.menuList.get(16).setPosition(170, 264);// 1
		game.menuList.get(17).setPosition(170, 121);// 2
		game.menuList.get(18).setPosition(345, 121);// 3
		game.menuList.get(19).setPosition(345, 264);// 4
		game.menuList.get(20).setPosition(524, 264);// 5
		game.menuList.get(21).setPosition(524, 121);// 6
		game.menuList.get(22).setPosition(700, 121);// 7

		for (int i = 0; i < game.cirList1.size(); i++) {
			game.cirList1.get(i).toBack();
		}
		game.cirList1.get(wherScreenNumber).toFront();
		setlockImage();
		game.left.clear();
		game.left.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Moving left from page 0 wraps round to page 2.
				wherScreenNumber = wherScreenNumber - 1;
				if (wherScreenNumber < 0) {
					wherScreenNumber = 2;
				}
				for (int i = 0; i < game.cirList1.size(); i++) {
					game.cirList1.get(i).toBack();
				}
				game.cirList1.get(wherScreenNumber).toFront();
				setlockImage();
			}
		});

		game.right.clear();
		game.right.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Moving right from page 2 wraps back to page 0.
				wherScreenNumber = wherScreenNumber + 1;
				if (wherScreenNumber > 2) {
					wherScreenNumber = 0;
				}

				for (int i = 0; i < game.cirList1.size(); i++) {
					game.cirList1.get(i).toBack();
				}
				game.cirList1.get(wherScreenNumber).toFront();
				setlockImage();
			}
		});

		if (backListener != null) game.backmainmenu.removeListener(backListener);
		game.backmainmenu.addListener(backListener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Leaves the menu through the owning game's levelQuit, passing this AnimalStage2.
				game.game.levelQuit(game);
			}
		});
		// 加载关卡
		for (int i = 0; i < game.menuList.size(); i++) {

			game.menuList.get(i).addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					// The clicked actor's name must parse as a decimal integer, or Integer.valueOf
					// throws. The parsed value becomes game.guan before the screen switch.
					game.guan = (Integer.valueOf(event.getTarget().getName()));

					System.out.println("game.guan=" + game.guan);

					game.game.setScreen(game.detailScreen);
				}
			});
		}

	}

	// Shows the eight levels of the current page and the lock images for the levels not yet unlocked
	private void setlockImage() {
		if (wherScreenNumber == 0) {
			for (int i = 0; i < game.cirList1.size(); i++) {
				game.cirList1.get(i).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for (int i = 0; i < game.menuList.size(); i++) {
				if (i >= 0 && i <= 7) {
					game.menuList.get(i).toFront();
					// Page 0: when lockguan is 0 to 7, only the locks after it are raised, so
					// lockguan 3 raises locks 4-7. Above 7, every page-0 level is unlocked.
					if (lockguan <= 7) {
						for (int j = 0; j < 8; j++) {
							if (j <= lockguan) {
								game.locklist.get(j).toBack();
							} else {
								game.locklist.get(j).toFront();
							}
						}
					} else {
						for (int j = 0; j < 8; j++) {
							game.locklist.get(j).toBack();
						}
					}
				} else {
					game.menuList.get(i).toBack();
				}

			}
		} else if (wherScreenNumber == 1) {
			for (int i = 0; i < game.cirList1.size(); i++) {
				game.cirList1.get(i).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for (int i = 0; i < game.menuList.size(); i++) {
				if (i >= 8 && i <= 15) {
					game.menuList.get(i).toFront();
					// Page 1 uses lockguan % 8. For example, lockguan 10 gives 2, so locks 3-7
					// cover levels 11-15. Below 8 all eight locks show, and at 16 or more none do.
					if (lockguan >= 8 && lockguan <= 15) {
						for (int j = 0; j < 8; j++) {
							if (j <= lockguan % 8) {
								game.locklist.get(j).toBack();
							} else {
								game.locklist.get(j).toFront();
							}
						}
					} else if (lockguan >= 16) {
						for (int j = 0; j < 8; j++) {
							game.locklist.get(j).toBack();
						}
					} else {
						for (int j = 0; j < 8; j++) {
							game.locklist.get(j).toFront();
						}
					}
				} else {
					game.menuList.get(i).toBack();
				}

			}
		} else if (wherScreenNumber == 2) {
			for (int i = 0; i < game.cirList1.size(); i++) {
				game.cirList1.get(i).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for (int i = 0; i < game.menuList.size(); i++) {
				if (i >= 16 && i <= 23) {
					game.menuList.get(i).toFront();
					if (lockguan >= 16 && lockguan <= 23) {
						for (int j = 0; j < 8; j++) {
							if (j <= lockguan % 8) {
								game.locklist.get(j).toBack();
							} else {
								game.locklist.get(j).toFront();
								// Locks at or past menuList.size() % 8 stay lowered because those
								// slots have no button. With 23 levels, 23 % 8 = 7, so lock 7 is
								// never shown on this page.
								if (j >= game.menuList.size() % 8) {
									game.locklist.get(j).toBack();
								}
							}
						}
					} else {
						// A lockguan below 16 locks every existing level on the last page.
						for (int j = 0; j < 8; j++) {
							game.locklist.get(j).toFront();
							if (j >= game.menuList.size() % 8) {
								game.locklist.get(j).toBack();
							}
						}
					}
				} else {
					game.menuList.get(i).toBack();
				}

			}
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
	}

	/**
	 * Curve built in showTangrams and shared by the flight action.
	 */
	Bezier<Vector2> bezier;

}
