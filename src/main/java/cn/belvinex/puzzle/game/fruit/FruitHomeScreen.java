/*
 * Shows a four-page level-select menu with eight level buttons per page, built from actors held by
 * the shared FruitStage. show() rebuilds the batch and a 1024x576 stage, reads the highest
 * unlocked level from preferences, places the eight lock overlays and calls showTangrams(), which
 * adds the actors, positions the buttons and wires their listeners. Paging works only through draw
 * order: setlockImage() moves the current page's buttons and page indicator to the front, sends
 * the rest behind, then fronts or backs each lock overlay. Clicking a button queues that level's
 * image and sound in the asset manager and switches to the detail screen.
 */
package cn.belvinex.puzzle.game.fruit;

import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class FruitHomeScreen implements Screen {

	FruitStage game;

	Label lName;
	int k = 1;
	int isShake = 0;
	float offsetX = 0;
	float offsetY = 0;

	/**
	 * Current page. The left and right listeners keep it in 0 to 3, and show() does not reset it,
	 * so the menu reopens on the last page viewed.
	 */
	int wherScreenNumber = 0;
	public SpriteBatch batch;
	int index = 0;
	int successCount = 0;
	Music music2;
	/**
	 * Highest unlocked level index, read from the "guan" preference. Levels 0 through lockguan are
	 * drawn without a lock.
	 */
	int lockguan = 0;
	ClickListener backListener;
	int count;

	public FruitHomeScreen(FruitStage game) {
		this.game = game;
	}

	@Override
	public void show() {
		System.out.println("show");
		successCount = 0;
		// The previous batch and stage are disposed before being replaced, so repeated show()
		// calls do not pile up native resources.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		// Stretch scaling maps the fixed 1024x576 world onto any window, so every hard-coded
		// position in this class is in these world units.
		ScalingViewport fitScreen = new ScalingViewport(Scaling.stretch,
				1024.0F, 576.0F, new OrthographicCamera());
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(fitScreen);

		Preferences prefs = Gdx.app.getPreferences(game.PP);
		// The default of 0 leaves only the first level open when nothing has been saved yet.
		lockguan = prefs.getInteger("guan", 0);
		prefs.flush();
		// The eight lock overlays are shared by all pages, one per slot. Each sits 16 units left
		// of and 22 units below its matching button slot in showTangrams(), for example (154, 242)
		// against (170, 264).
		game.locklist.get(0).setPosition(154, 242);
		game.locklist.get(1).setPosition(154, 99);
		game.locklist.get(2).setPosition(329, 99);
		game.locklist.get(3).setPosition(329, 242);
		game.locklist.get(4).setPosition(508, 242);
		game.locklist.get(5).setPosition(508, 99);
		game.locklist.get(6).setPosition(684, 99);
		game.locklist.get(7).setPosition(684, 242);
		showTangrams();

	}

	@Override
	public void render(float delta) {

		// This is set every frame, so the stage takes input back after another screen has held it.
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

	public void showTangrams() {
		// Clearing first stops a second show() from adding the shared actors twice.
		game.stage.clear();
		for (int j = 0; j < game.locklist.size(); j++) {
			game.stage.addActor(game.locklist.get(j));
			game.locklist.get(j).toBack();
		}
		// Actors added later draw on top. Later toBack() calls place an actor under menubg in draw
		// order, which is how off-page buttons and open-level locks are pushed beneath the
		// background.
		game.stage.addActor(game.menubg);

		game.stage.addActor(game.map_fruit_01);
		// This anchors the map near the top-right corner: x is 1024 minus its width minus 150, and
		// y is 576 minus its height minus 20.
		game.map_fruit_01.setPosition(1024.0F
				- game.map_fruit_01.getWidth() - 150, 576.0F
						- game.map_fruit_01.getHeight() - 20);

		for (int j = 0; j < game.cirList1.size(); j++) {
			game.stage.addActor(game.cirList1.get(j));
			game.stage.addActor(game.cirList2.get(j));
		}
		game.stage.addActor(game.backmainmenu);
		game.stage.addActor(game.right);
		game.stage.addActor(game.left);
		for (int j = 0; j < game.menuList.size(); j++) {
			game.stage.addActor(game.menuList.get(j));
			// clear() removes the listeners from an earlier show(), so the loop at the end leaves
			// exactly one click listener on each button.
			game.menuList.get(j).clear();
		}

		// Slots repeat every eight buttons, and button j sits in slot j % 8. Buttons 0, 8, 16 and
		// 24 all share (170, 264), and only draw order decides which one is visible.
		game.menuList.get(0).setPosition(170, 264);
		game.menuList.get(1).setPosition(170, 121);
		game.menuList.get(2).setPosition(345, 121);
		game.menuList.get(3).setPosition(345, 264);
		game.menuList.get(4).setPosition(524, 264);
		game.menuList.get(5).setPosition(524, 121);
		game.menuList.get(6).setPosition(700, 121);
		game.menuList.get(7).setPosition(700, 264);
		game.menuList.get(8).setPosition(170, 264);
		game.menuList.get(9).setPosition(170, 121);
		game.menuList.get(10).setPosition(345, 121);
		game.menuList.get(11).setPosition(345, 264);
		game.menuList.get(12).setPosition(524, 264);
		game.menuList.get(13).setPosition(524, 121);
		game.menuList.get(14).setPosition(700, 121);
		game.menuList.get(15).setPosition(700, 264);
		game.menuList.get(16).setPosition(170, 264);
		game.menuList.get(17).setPosition(170, 121);
		game.menuList.get(18).setPosition(345, 121);
		game.menuList.get(19).setPosition(345, 264);
		game.menuList.get(20).setPosition(524, 264);
		game.menuList.get(21).setPosition(524, 121);
		game.menuList.get(22).setPosition(700, 121);
		game.menuList.get(23).setPosition(700, 264);
		game.menuList.get(24).setPosition(170, 264);
		game.menuList.get(25).setPosition(170, 121);
		game.menuList.get(26).setPosition(345, 121);
		game.menuList.get(27).setPosition(345, 264);

		for (int j = 0; j < game.cirList1.size(); j++) {
			game.cirList1.get(j).toBack();
		}

		game.cirList1.get(wherScreenNumber).toFront();

		setlockImage();

		// Clearing before adding keeps a single paging listener on each arrow across repeated
		// show() calls.
		game.left.clear();
		game.left.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Paging wraps around, so going left from page 0 lands on page 3.
				wherScreenNumber--;
				if (wherScreenNumber < 0) {
					wherScreenNumber = 3;
				}
				for (int j = 0; j < game.cirList1.size(); j++) {
					game.cirList1.get(j).toBack();
				}
				game.cirList1.get(wherScreenNumber).toFront();
				setlockImage();

			}
		});

		game.right.clear();
		game.right.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				wherScreenNumber++;
				if (wherScreenNumber > 3) {
					wherScreenNumber = 0;
				}
				for (int j = 0; j < game.cirList1.size(); j++) {
					game.cirList1.get(j).toBack();
				}
				game.cirList1.get(wherScreenNumber).toFront();
				setlockImage();
			}
		});

		// The back button is not cleared, so the stored listener reference is what lets the old
		// one be removed before a new one is added.
		if (backListener != null) game.backmainmenu.removeListener(backListener);
		game.backmainmenu.addListener(backListener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				game.game.levelQuit(game);

			}
		});

		for (int j = 0; j < game.menuList.size(); j++) {

			game.menuList.get(j).addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// the actor's name holds the level index
					game.guan = Integer.valueOf(event.getTarget().getName());
					// The image number is one-based and the sound number is zero-based. For level
					// 4 the paths are data/fruit/ + FirstPath + 5.png and data/fruit2/a4.mp3.
					game.guanloadpath = "data/fruit/" + game.FirstPath
							+ (game.guan + 1) + ".png";
					game.guanSoundPath = "data/fruit2/a" + game.guan + ".mp3";
					// Both assets are queued when either one is missing. AssetManager.load only
					// queues the request, so the detail screen is entered before loading has
					// finished.
					if (!game.game.am
							.isLoaded(game.guanloadpath, Texture2.class)
							|| !game.game.am.isLoaded(
									game.guanSoundPath,
									Sound.class)) {
						game.game.am.load(game.guanloadpath, Texture2.class);
						game.game.am.load(game.guanSoundPath,
								Sound.class);
					}

					game.game.setScreen(game.detailScreen);
				}
			});
		}

	}

	// Brings the current page's level buttons to the front and shows the
	// lock overlays over the levels that are not unlocked yet.
	private void setlockImage() {

		// Page 0 holds buttons 0 to 7. If lockguan is above 7, every level on this page is open
		// and all locks go behind.
		if (wherScreenNumber == 0) {
			for (int k = 0; k < game.cirList1.size(); k++) {
				game.cirList1.get(k).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for (int j = 0; j < game.menuList.size(); j++) {
				if (j >= 0 && j <= 7) {
					game.menuList.get(j).toFront();
					// Example: with lockguan = 3, slots 0 to 3 lose their locks and slots 4 to 7
					// show them.
					if (lockguan <= 7) {

						for (int i = 0; i < 8; i++) {
							if (i <= lockguan) {
								game.locklist.get(i).toBack();
							} else {
								game.locklist.get(i).toFront();
							}
						}

					} else {
						for (int i = 0; i < 8; i++) {
							game.locklist.get(i).toBack();
						}
					}

				} else {
					game.menuList.get(j).toBack();
				}
			}
		} else if (wherScreenNumber == 1) {
			for (int k = 0; k < game.cirList1.size(); k++) {
				game.cirList1.get(k).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for (int j = 0; j < game.menuList.size(); j++) {
				if (j >= 8 && j <= 15) {
					game.menuList.get(j).toFront();
					// Example: with lockguan = 10, 10 % 8 is 2, so levels 8, 9 and 10 are open and
					// slots 3 to 7 keep their locks.
					if (lockguan >= 8 && lockguan <= 15) {
						for (int i = 0; i < 8; i++) {
							if (i <= lockguan % 8) {
								game.locklist.get(i).toBack();
							} else {
								game.locklist.get(i).toFront();
							}
						}
					} else if (lockguan >= 16) {
						for (int i = 0; i < 8; i++) {
							game.locklist.get(i).toBack();
						}
					} else {
						// A lockguan below 8 means no level on this page is open yet, so all eight
						// locks are fronted.
						for (int i = 0; i < 8; i++) {
							game.locklist.get(i).toFront();
						}
					}

				} else {
					game.menuList.get(j).toBack();
				}
			}
		} else if (wherScreenNumber == 2) {
			for (int k = 0; k < game.cirList1.size(); k++) {
				game.cirList1.get(k).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for (int j = 0; j < game.menuList.size(); j++) {
				if (j >= 16 && j <= 23) {
					game.menuList.get(j).toFront();
					if (lockguan >= 16 && lockguan <= 23) {
						System.out.println("lockguan=>" + lockguan + " ");
						for (int i = 0; i < 8; i++) {
							// This works the same way as page 1. For example, lockguan = 17 gives
							// 17 % 8 = 1, which opens levels 16 and 17.
							if (i <= lockguan % 8) {
								System.out.println("j1=>" + i);
								game.locklist.get(i).toBack();
							} else {
								System.out.println("j2=>" + i);
								game.locklist.get(i).toFront();
							}
						}
					} else if (lockguan >= 24) {
						for (int i = 0; i < 8; i++) {
							game.locklist.get(i).toBack();
						}
					} else {
						for (int i = 0; i < 8; i++) {
							game.locklist.get(i).toFront();
						}
					}

				} else {
					game.menuList.get(j).toBack();
				}
			}
		} else if (wherScreenNumber == 3) {
			for (int k = 0; k < game.cirList1.size(); k++) {
				game.cirList1.get(k).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for (int j = 0; j < game.menuList.size(); j++) {
				if (j >= 24 && j <= 31) {
					game.menuList.get(j).toFront();
					// Page 3 starts at button 24. Any slot at or beyond menuList.size() % 8 has
					// its lock sent back; with 28 buttons that is slots 4 to 7, which hold no
					// button on this page. Example: with lockguan = 26, slots 0 to 2 are open,
					// slot 3 is locked and slots 4 to 7 stay hidden.
					if (lockguan >= 24 && lockguan <= 28) {
						for (int i = 0; i < 8; i++) {
							if (i <= lockguan % 8) {
								game.locklist.get(i).toBack();
							} else {
								game.locklist.get(i).toFront();
								if (i >= game.menuList.size() % 8) {
									game.locklist.get(i).toBack();
								}
							}
						}
					} else {
						// This branch is taken when lockguan is below 24 or above 28. Every lock
						// on an occupied slot is fronted, and the locks past the last button are
						// still sent back.
						for (int i = 0; i < 8; i++) {
							game.locklist.get(i).toFront();
							if (i >= game.menuList.size() % 8) {
								game.locklist.get(i).toBack();
							}
						}
					}

				} else {
					game.menuList.get(j).toBack();
				}
			}
		}

	}

	@Override
	public void dispose() {
	}
}
