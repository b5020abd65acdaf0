/*
 * Shows a paged level-selection menu for the animal puzzle, built on the Stage held by the shared
 * AnimalStage object. show() replaces the batch and stage with a stretched 1024x576 viewport, then
 * calls showTangrams(). showTangrams() adds the background, page indicators, navigation buttons
 * and eighteen level buttons, and attaches their click listeners. The left and right buttons cycle
 * wherScreenNumber through pages 0 to 2, reordering actors so the current page's indicator and
 * buttons sit in front. A level click records the level, queues its assets and switches to the
 * detail screen.
 */
package cn.belvinex.puzzle.game.animal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class AnimalHomeScreen implements Screen {
	public PolygonSpriteBatch batch;
	int k = 1;
	int isShake = 0;
	float offsetX = 0, offsetY = 0;
	/**
	 * Current page, 0 to 2. show() does not reset it, so returning to this screen reopens the last
	 * page viewed.
	 */
	int wherScreenNumber = 0;
	/**
	 * Last menuList index the page loops visit, so menuList needs at least 18 entries.
	 */
	int knumber=17;
	int index = 0;
	int successCount = 0;
	int count;
	Music music2;
	Label lName;
	AnimalStage game;
	/**
	 * Kept so the previous back listener can be removed before a new one is added, otherwise
	 * repeated show() calls would stack listeners and fire levelQuit several times.
	 */
	ClickListener backListener;
	public AnimalHomeScreen(AnimalStage g) {
		game=g;
	}

	@Override
	public void render(float delta) {
		// Set every frame so the stage built in show() receives input even if another screen took
		// the input processor.
		Gdx.input.setInputProcessor(game.stage);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		batch.end();

		// Resets the batch projection to window pixels; the begin/end pair after it draws nothing.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		batch.begin();
		batch.end();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		System.out.println("show");
		successCount=0;
		// The previous batch is disposed before it is replaced, so repeated show() calls do not
		// keep old GPU resources.
		if (batch != null) batch.dispose();
		batch = new PolygonSpriteBatch();
		ScalingViewport sv=new  ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());

		// The old stage is disposed for the same reason before it is rebuilt on the new viewport.
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(sv);

		showTangrams();
	}

	public void showTangrams() {
		// Clearing first lets the shared actors be re-added without duplicating them on the stage.
		game.stage.clear();
		game.stage.addActor(game.menubg);
		
		game.stage.addActor(game.map_animal_01);
		game.map_animal_01.setPosition(1024-game.map_animal_01.getWidth()-150, 576-game.map_animal_01.getHeight()-20);
		for (int i = 0; i < game.cirList1.size(); i++) {
			game.stage.addActor(game.cirList1.get(i));
			game.stage.addActor(game.cirList2.get(i));
		}
		game.stage.addActor(game.backmainmenu);
		game.backmainmenu.setPosition(1024-game.backmainmenu.getWidth(), 576-game.backmainmenu.getHeight());
		game.stage.addActor(game.right);
		
		game.stage.addActor(game.left);
		for (int i = 0; i < game.menuList.size(); i++) {
			System.out.println("i=>"+i);
			game.stage.addActor(game.menuList.get(i));
			// Clearing each button removes the listener attached further below on an earlier
			// visit, so a click fires only once.
			game.menuList.get(i).clear();
		}
	
		// The three pages reuse one grid of two rows by four columns, so indices 0, 8 and 16 all
		// sit at (170, 264).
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
	
		for (int i = 0; i < game.cirList1.size(); i++) {
			game.cirList1.get(i).toBack();
		}
		game.cirList1.get(wherScreenNumber).toFront();
		// Page 0 brings buttons 0-7 forward, page 1 buttons 8-15 and page 2 buttons 16-17. All
		// other buttons are pushed to the back of the draw order.
		if (wherScreenNumber == 0) {
			for (int i = 0; i <= knumber; i++) {
				if (i >= 0 && i <= 7) {
					game.menuList.get(i).toFront();
				} else {
					game.menuList.get(i).toBack();
				}
			}
		} else if (wherScreenNumber == 1) {
			for (int i = 0; i <= knumber; i++) {
				if (i >= 8 && i <= 15) {
					game.menuList.get(i).toFront();
				} else {
					game.menuList.get(i).toBack();
				}
			}
		} else if (wherScreenNumber == 2) {
			for (int i = 0; i <= knumber; i++) {
				if (i >= 16 && i <= 17) {
					game.menuList.get(i).toFront();
				} else {
					game.menuList.get(i).toBack();
				}
			}

		}
		// Old listeners are cleared before a new one is added, because this method runs on every
		// show().
		game.left.clear();
		game.left.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Wraps backwards, so going left from page 0 lands on page 2.
				wherScreenNumber--;
				if (wherScreenNumber < 0) {
					wherScreenNumber = 2;
				}
				for (int i = 0; i < game.cirList1.size(); i++) {
					game.cirList1.get(i).toBack();
				}
				game.cirList1.get(wherScreenNumber).toFront();
				if (wherScreenNumber == 0) {
					for (int i = 0; i <= knumber; i++) {
						if (i >= 0 && i <= 7) {
							game.menuList.get(i).toFront();
						} else {
							game.menuList.get(i).toBack();
						}
					}
				} else if (wherScreenNumber == 1) {
					for (int i = 0; i <= knumber; i++) {
						if (i >= 8 && i <= 15) {
							game.menuList.get(i).toFront();
						} else {
							game.menuList.get(i).toBack();
						}
					}
				} else if (wherScreenNumber == 2) {
					for (int i = 0; i <= knumber; i++) {
						if (i >= 16 && i <= 17) {
							game.menuList.get(i).toFront();
						} else {
							game.menuList.get(i).toBack();
						}
					}

				}

			}
		});
		game.right.clear();
		game.right.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Wraps forwards, so going right from page 2 returns to page 0.
				wherScreenNumber++;
				if (wherScreenNumber > 2) {
					wherScreenNumber = 0;
				}
				for (int i = 0; i < game.cirList1.size(); i++) {
					game.cirList1.get(i).toBack();
				}
				game.cirList1.get(wherScreenNumber).toFront();
				if (wherScreenNumber == 0) {
					for (int i = 0; i <= knumber; i++) {
						if (i >= 0 && i <= 7) {
							game.menuList.get(i).toFront();
						} else {
							game.menuList.get(i).toBack();
						}
					}
				} else if (wherScreenNumber == 1) {
					for (int i = 0; i <= knumber; i++) {
						if (i >= 8 && i <= 15) {
							game.menuList.get(i).toFront();
						} else {
							game.menuList.get(i).toBack();
						}
					}
				} else if (wherScreenNumber == 2) {
					for (int i = 0; i <= knumber; i++) {
						if (i >= 16 && i <= 17) {
							game.menuList.get(i).toFront();
						} else {
							game.menuList.get(i).toBack();
						}
					}

				}
			}

		});
		// backmainmenu is never cleared, so its earlier listener has to be removed by reference.
		if (backListener != null) game.backmainmenu.removeListener(backListener);
		game.backmainmenu.addListener(backListener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.game.levelQuit(game);
			}

		});
		for (int i = 0; i < game.menuList.size(); i++) {
			game.menuList.get(i).addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					// The actor's name must parse as an integer, or Integer.valueOf throws
					// NumberFormatException.
					game.guan = Integer.valueOf(event.getTarget().getName());
					// Asset numbers are offset by 12. For example, level 3 gives "data/animal/" +
					// FirstPath + "15.png", and the loop below queues 1501.psh through 1506.psh.
					game.guanloadpath = "data/animal/"+game.FirstPath+ (game.guan+12) + ".png";
					// The shape files are queued only when the texture is not already loaded, so a
					// revisited level is not queued twice.
					if (!game.game.am.isLoaded(game.guanloadpath, Texture.class)) {
						game.game.am.load(game.guanloadpath, Texture.class);
						for (int j = 1; j <= 6; j++) {
							game.game.am.load("data/animal/"+ (game.guan +12)+ "0" + j + ".psh", PolygonRegion.class);
						}
					}
					game.game.setScreen(game.detailScreen);
				}
			});

		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
