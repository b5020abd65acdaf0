/*
 * Runs one round of a 3x3 swap picture puzzle on a libGDX stage. show() cuts the level's texture
 * into nine pieces, gives each a home position, deals them at random into nine slots and builds a
 * fresh stage with the full picture hidden behind the background. A drag listener on each piece
 * snaps a dropped piece onto the nearest slot and swaps it with that slot's occupant, keeping
 * XYlistTemp (slot to piece) and xyArray (slot to coordinates) in step. When all nine pieces sit
 * on their homes, the pieces are removed, the full picture is brought forward and six objects from
 * the game's two pools are laid out.
 */
package cn.belvinex.puzzle.game.rotatePuzzle;

import cn.belvinex.puzzle.game.tuolaPuzzle.Puzzle;
import cn.belvinex.puzzle.game.tuolaPuzzle.XY;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;
import java.util.Random;

public class DetailScreen implements Screen {
	RotatePuzzleStage game;

	public DetailScreen(RotatePuzzleStage game) {
		this.game = game;
	}

	public SpriteBatch batch;
	TextureRegion[][] tr;
	Sprite[][] spriteList;
	/**
	 * Scratch list that the shuffle empties; pieces move from here into XYlistTemp.
	 */
	ArrayList<Puzzle> XYlist;
	/**
	 * Entry i is the piece now in slot i; its stored x/y equal xyArray.get(i) after the shuffle
	 * and after every swap, which the drop distance scan relies on.
	 */
	ArrayList<Puzzle> XYlistTemp;
	/**
	 * Slot home coordinates in row-major order; drag listeners read them to place pieces.
	 */
	ArrayList<XY> xyArray;
	Image rightImage;
	Group group;
	/**
	 * Pointer offset from the grabbed piece's origin, shared by all piece listeners and reset on
	 * each touchDown.
	 */
	float offsetX = 0;
	float offsetY = 0;
	Puzzle[][] imageList;

	int successCount = 0;
	/**
	 * Board origin in the 1024x576 stage; mm shifts only the objects placed on completion.
	 */
	int xx = 220;
	int yy = 68;
	int mm = 60;
	boolean islook = false;
	/**
	 * Screen size divided by the 1024x576 layout size, e.g. a 2048-pixel-wide screen gives fx = 2.
	 */
	float fx;
	float fy;

	@Override
	public void render(float delta) {
		// show() sets the processor before it replaces game.stage, so this per-frame call is what
		// routes input to the new stage.
		Gdx.input.setInputProcessor(game.stage);
		batch.begin();
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(game.stage);
		// A batch left by an earlier show() is released before the new one is made.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		game.look.clear();
		// holding the "look" button shows the finished picture on top
		game.look.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				rightImage.toFront();
				game.look.setPress();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				rightImage.toBack();
				game.look.setDefault();
			}
		});
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		fx = w / 1024;
		fy = h / 576;
		Texture texture = game.game.am.get(
				"data/tuola/000" + game.guan + ".jpg", Texture.class);
		rightImage = new Image(texture);

		// Integer division makes each piece a third of each side, e.g. a 510x510 texture gives
		// 170x170 regions.
		tr = TextureRegion.split(texture, texture.getWidth() / 3,
				texture.getHeight() / 3);
		spriteList = new Sprite[tr.length][tr[0].length];
		imageList = new Puzzle[tr.length][tr[0].length];
		XYlistTemp = new ArrayList<Puzzle>();

		group = new Group();
		XYlist = new ArrayList<Puzzle>();
		xyArray = new ArrayList<XY>();

		group.clear();
		XYlist.clear();
		xyArray.clear();
		XYlistTemp.clear();

		for (int i = 0; i < tr.length; i++) {
			for (int j = 0; j < tr[0].length; j++) {
				TextureRegion tregion = tr[i][j];
				Sprite sprite = new Sprite(tregion);
				spriteList[i][j] = sprite;
				Image image = new Image(spriteList[i][j]);
				imageList[i][j] = new Puzzle(image);
			}
		}
		// Home = region offset in the texture + column and row index (one pixel of gap per step) +
		// board origin; e.g. row 0 column 2 with 170-pixel pieces gets orx = 340 + 2 + 220 = 562
		// and ory = 0 + 0 + 68 = 68. Index numbers the pieces row-major from 0 to 8.
		for (int i = 0; i < tr[0].length; i++) {
			imageList[0][i].setOrx(spriteList[0][i].getRegionX() + i + xx);
			imageList[0][i].setOry(spriteList[0][i].getRegionY() + 0 + yy);
			imageList[0][i].setIndex(i);
			xyArray.add(new XY(imageList[0][i].getOrx(), imageList[0][i]
					.getOry()));
		}
		for (int i = 0; i < tr[0].length; i++) {
			imageList[1][i].setOrx(spriteList[1][i].getRegionX() + i + xx);
			imageList[1][i].setOry(spriteList[1][i].getRegionY() + 1 + yy);
			imageList[1][i].setIndex(i + 3);
			xyArray.add(new XY(imageList[1][i].getOrx(), imageList[1][i]
					.getOry()));
		}
		for (int i = 0; i < tr[0].length; i++) {
			imageList[2][i].setOrx(spriteList[2][i].getRegionX() + i + xx);
			imageList[2][i].setOry(spriteList[2][i].getRegionY() + 2 + yy);
			imageList[2][i].setIndex(i + 6);
			xyArray.add(new XY(imageList[2][i].getOrx(), imageList[2][i]
					.getOry()));
		}

		// texture rows run top-down, stage rows bottom-up: swap first and last row images
		for (int i = 0; i < 3; i++) {
			Image image = imageList[0][i].getImage();
			imageList[0][i].setImage(imageList[2][i].getImage());
			imageList[2][i].setImage(image);
		}

		for (int i = 0; i < tr.length; i++) {
			for (int j = 0; j < tr[0].length; j++) {
				XYlist.add(imageList[i][j]);
			}
		}
		// shuffle: each slot in turn gets a randomly picked remaining piece
		Random r = new Random();
		int n = XYlist.size();
		// j counts the pieces left in XYlist, so nextInt(j) picks only among pieces not yet dealt;
		// slot i takes the home of row i/3, column i%3.
		for (int i = 0, j = 9; i < n; i++, j--) {
			int ee = r.nextInt(j);

			if (i == 0) {
				XYlist.get(ee).setX(imageList[0][0].getOrx());
				XYlist.get(ee).setY(imageList[0][0].getOry());
			} else if (i == 1) {
				XYlist.get(ee).setX(imageList[0][1].getOrx());
				XYlist.get(ee).setY(imageList[0][1].getOry());
			} else if (i == 2) {
				XYlist.get(ee).setX(imageList[0][2].getOrx());
				XYlist.get(ee).setY(imageList[0][2].getOry());
			} else if (i == 3) {
				XYlist.get(ee).setX(imageList[1][0].getOrx());
				XYlist.get(ee).setY(imageList[1][0].getOry());
			} else if (i == 4) {
				XYlist.get(ee).setX(imageList[1][1].getOrx());
				XYlist.get(ee).setY(imageList[1][1].getOry());
			} else if (i == 5) {
				XYlist.get(ee).setX(imageList[1][2].getOrx());
				XYlist.get(ee).setY(imageList[1][2].getOry());
			} else if (i == 6) {
				XYlist.get(ee).setX(imageList[2][0].getOrx());
				XYlist.get(ee).setY(imageList[2][0].getOry());
			} else if (i == 7) {
				XYlist.get(ee).setX(imageList[2][1].getOrx());
				XYlist.get(ee).setY(imageList[2][1].getOry());
			} else if (i == 8) {
				XYlist.get(ee).setX(imageList[2][2].getOrx());
				XYlist.get(ee).setY(imageList[2][2].getOry());
			}

			// Appending the pick puts it at index i, so list position equals slot number.
			XYlistTemp.add(XYlist.get(ee));
			XYlist.remove(ee);
		}
		// The full picture sits at the board origin, under the pieces.
		rightImage.setPosition(spriteList[0][0].getRegionX() + xx,
				spriteList[0][0].getRegionY() + yy);

		ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024,
				576, new OrthographicCamera());
		// The new stage stretches a 1024x576 view over the screen; the addActor order sets draw
		// order, so the full picture starts behind bg.
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(viewport);
		game.stage.clear();
		game.stage.addActor(rightImage);
		game.stage.addActor(game.bg);
		game.stage.addActor(game.k0);
		game.stage.addActor(game.kmusic);
		game.stage.addActor(game.look);
		for (int i = 0; i < XYlistTemp.size(); i++) {
			XYlistTemp.get(i).getImage()
					.setPosition(XYlistTemp.get(i).getX(),
							XYlistTemp.get(i).getY());
			group.addActor(XYlistTemp.get(i).getImage());
			game.stage.addActor(group);

			// Removes the image's old listeners and actions so only the listener below reacts to
			// it.
			XYlistTemp.get(i).getImage().clear();
			XYlistTemp.get(i).getImage()
					.addListener(new ClickListener() {

						// Slot of this piece, looked up again on every press because swaps reorder
						// XYlistTemp.
						int slot = -1;

						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							// The grab offset keeps the same spot of the piece under the pointer
							// while dragging.
							offsetX = event.getStageX()
									- event.getTarget().getX();
							offsetY = event.getStageY()
									- event.getTarget().getY();
							event.getTarget().toFront();
							for (int i = 0; i < XYlistTemp.size(); i++) {
								if (XYlistTemp.get(i).getImage()
										.equals(event.getTarget())) {
									slot = i;
                                    break;
								}
							}
							return super.touchDown(event, x, y, pointer, button);
						}
						@Override
						public void touchUp(InputEvent event, float x,
								float y, int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
							// nearest slot within snapping distance, by Manhattan distance
							int slot_align = -1;
							int slot_align_min = 90000;
							for (int i = 0; i < XYlistTemp.size(); i++) {
								// The dragged piece's stored x/y still hold its slot home, so
								// dropping near its own slot picks that slot and the swap below is
								// with itself, snapping it back. E.g. a drop 40 right and 30 above
								// a slot's home scores 70, under the 110 limit.
								int nn = (int) Math.abs(XYlistTemp.get(i).getX()
										- (event.getStageX() - offsetX))
										+ (int) Math.abs(XYlistTemp.get(i).getY()
												- (event.getStageY() - offsetY));
								if (nn < slot_align_min && nn < 110) {
									slot_align_min = nn;
									slot_align = i;
								}
							}
							// No slot within 110: the piece returns to its own slot's home.
							if (slot_align == -1) {
								event.getTarget().setX(xyArray.get(slot).x);
								event.getTarget().setY(xyArray.get(slot).y);
								game.dsound.play();
							} else {
								game.dsound.play();
								// Swap the two slot entries, then move both images and their
								// stored coordinates to the homes of their new slots.
								Puzzle tp = XYlistTemp.get(slot);
								XYlistTemp.set(slot, XYlistTemp.get(slot_align));
								XYlistTemp.set(slot_align, tp);
								XYlistTemp.get(slot).getImage()
										.setPosition(xyArray.get(slot).x, xyArray.get(slot).y);
								XYlistTemp.get(slot).setX(xyArray.get(slot).x);
								XYlistTemp.get(slot).setY(xyArray.get(slot).y);
								XYlistTemp.get(slot_align).getImage().setPosition(
										xyArray.get(slot_align).x, xyArray.get(slot_align).y);
								XYlistTemp.get(slot_align).setX(xyArray.get(slot_align).x);
								XYlistTemp.get(slot_align).setY(xyArray.get(slot_align).y);
								successCount = 0;
								// A piece counts as placed when its home equals its stored
								// position; nine matches mean every slot holds its own piece.
								for (int i = 0; i < XYlistTemp.size(); i++) {
									if (XYlistTemp.get(i).getOrx() == XYlistTemp
											.get(i).getX()
											&& XYlistTemp.get(i).getOry() == XYlistTemp
													.get(i).getY()) {
										successCount++;
									}
								}
								if (successCount == 9) {
									group.clear();
									game.rightSound.play();
									rightImage.toFront();
									// Six objects alternate between the two pools; the positions
									// below assume they land at plist indices 0 to 5.
									game.game.plist.add(game.game.pool.obtain());
									game.game.plist.add(game.game.pool2.obtain());
									game.game.plist.add(game.game.pool.obtain());
									game.game.plist.add(game.game.pool2.obtain());
									game.game.plist.add(game.game.pool.obtain());
									game.game.plist.add(game.game.pool2.obtain());

									// Two rows of three at layout x 280, 450, 620 and y 408 and
									// 238, scaled by fx and fy to screen size.
									game.game.plist.get(0).setPosition(
											(xx + 0 + mm) * fx,
											(yy + 340) * fy);
									game.game.plist.get(1).setPosition(
											(xx + 170 + mm) * fx,
											(yy + 340) * fy);
									game.game.plist.get(2).setPosition(
											(xx + 340 + mm) * fx,
											(yy + 340) * fy);

									game.game.plist.get(3).setPosition(
											(xx + 0 + mm) * fx,
											(yy + 170) * fy);
									game.game.plist.get(4).setPosition(
											(xx + 170 + mm) * fx,
											(yy + 170) * fy);
									game.game.plist.get(5).setPosition(
											(xx + 340+ mm) * fx,
											(yy + 170) * fy);
								}
							}
						}

						@Override
						public void touchDragged(InputEvent event, float x,
								float y, int pointer) {
							// The stage position is truncated to whole units before the grab
							// offset is subtracted.
							event.getTarget().setX((int) event.getStageX() - offsetX);
							event.getTarget().setY((int) event.getStageY() - offsetY);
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

	/**
	 * Nothing is released here; the next show() disposes the previous batch and stage.
	 */
	@Override
	public void dispose() {
	}

}
