/*
 * Sets up and runs a 3×3 drag-and-swap jigsaw screen for the picture of the current level
 * (game.guan), drawn on a 1024×576 stretched stage. show() cuts the level texture into nine Puzzle
 * pieces and gives each a target slot. It deals the pieces into random slots and attaches a drag
 * listener to each piece. The listeners share the slot-ordered list XYlistTemp, the slot positions
 * in xyArray and the drag offset fields. Dropping a piece swaps it with the piece in the nearest
 * slot, and once all nine sit on their own targets the whole picture and six pooled objects are
 * shown.
 */
package cn.belvinex.puzzle.game.tuolaPuzzle;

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

public class CopyOfDetailScreen implements Screen {
	Sprite[][] spriteList;
	TextureRegion[][] tr;
	Puzzle[][] imageList;
	/**
	 * XYlist is the pool that pieces are drawn from during shuffling; XYlistTemp holds the pieces
	 * in slot order, so index k is whichever piece currently occupies slot k.
	 */
	ArrayList<Puzzle> XYlist, XYlistTemp;
	/**
	 * Target positions of the nine slots in row-major order (index 0..8), matching the indexes of
	 * XYlistTemp.
	 */
	ArrayList<XY> xyArray;
	Group group;
	public SpriteBatch batch;
	/**
	 * One offset pair shared by every piece listener, so it tracks a single drag at a time.
	 */
	float offsetX = 0, offsetY = 0;
	/**
	 * xx and yy are the board origin in stage units; mm shifts the reward objects to the right.
	 */
	int successCount = 0, xx = 220, yy = 68, mm = 60;
	Image rightImage;
	boolean islook = false;
	/**
	 * Ratio of the real screen size to the 1024×576 virtual size, set in show().
	 */
	float fx, fy;
	TuolaPuzzleStage game;

	public CopyOfDetailScreen(TuolaPuzzleStage game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		// show() replaces game.stage after its own setInputProcessor call, so setting it each
		// frame makes input reach the stage that is actually drawn.
		Gdx.input.setInputProcessor(game.stage);

		batch.begin();
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		batch.end();

	}

	@Override
	public void show() {

		Gdx.input.setInputProcessor(game.stage);
		// Repeated show() calls dispose of the previous batch before creating a new one.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		// look is a shared button, so its old listeners are removed first to avoid stacking them
		// on every show().
		game.look.clear();
		game.look.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Pressing look raises the complete picture above the pieces, and releasing it
				// sends the picture back behind them.
				rightImage.toFront();
				game.look.setPress();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				rightImage.toBack();
				game.look.setDefault();
			}
		});

		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		// At 2048×1152, fx = fy = 2.
		fx = screenWidth / 1024;
		fy = screenHeight / 576;
		Texture texture1 = game.game.am.get("data/pingtu/jigsaw_" + game.guan + ".png", Texture.class);
		rightImage = new Image(texture1);

		// Each region is a third of the texture, e.g. a 384-pixel-wide texture gives 128-pixel
		// columns.
		tr = TextureRegion.split(texture1, texture1.getWidth() / 3, texture1.getHeight() / 3);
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
				TextureRegion textureRegion = tr[i][j];
				Sprite picture = new Sprite(textureRegion);
				spriteList[i][j] = picture;
				Image image = new Image(spriteList[i][j]);
				imageList[i][j] = new Puzzle(image);
			}
		}

		for (int i = 0; i < tr[0].length; i++) {

			// Target x is the region's texture x plus a 1-unit gap per column plus xx, e.g. column
			// 1 of a 384-wide texture gives 128 + 1 + 220 = 349.
			imageList[0][i].setOrx(spriteList[0][i].getRegionX() + i + xx);
			imageList[0][i].setOry(spriteList[0][i].getRegionY() + 0 + yy);

			imageList[0][i].setIndex(i);

			xyArray.add(new XY(imageList[0][i].getOrx(), imageList[0][i].getOry()));
		}
		for (int i = 0; i < tr[0].length; i++) {
			imageList[1][i].setOrx(spriteList[1][i].getRegionX() + i + xx);
			imageList[1][i].setOry(spriteList[1][i].getRegionY() + 1 + yy);
			imageList[1][i].setIndex(i + 3);
			xyArray.add(new XY(imageList[1][i].getOrx(), imageList[1][i].getOry()));
		}
		for (int i = 0; i < tr[0].length; i++) {

			imageList[2][i].setOrx(spriteList[2][i].getRegionX() + i + xx);
			imageList[2][i].setOry(spriteList[2][i].getRegionY() + 2 + yy);
			imageList[2][i].setIndex(i + 6);
			xyArray.add(new XY(imageList[2][i].getOrx(), imageList[2][i].getOry()));

		}

		// swap the images of the top and bottom rows
		for (int i = 0; i < 3; i++) {
			Image ima = imageList[0][i].getImage();
			imageList[0][i].setImage(imageList[2][i].getImage());
			imageList[2][i].setImage(ima);
		}

		for (int i = 0; i < tr.length; i++) {
			for (int j = 0; j < tr[0].length; j++) {
				XYlist.add(imageList[i][j]);
			}

		}

		Random r = new Random();

		// put a randomly picked piece into each slot in turn
		int a = XYlist.size();
		// b is the count of pieces still in XYlist and the bound for nextInt; 9 assumes the 3×3
		// split.
		int b = 9;
		int ii;
		// Slot i gets a random remaining piece, which is moved to slot i's target and appended to
		// XYlistTemp, so XYlistTemp[i] sits at slot i.
		for (int i = 0; i < a; i++) {
			ii = r.nextInt(b);

			if (i == 0) {
				XYlist.get(ii).setX(imageList[0][0].getOrx());
				XYlist.get(ii).setY(imageList[0][0].getOry());
			} else if (i == 1) {
				XYlist.get(ii).setX(imageList[0][1].getOrx());
				XYlist.get(ii).setY(imageList[0][1].getOry());
			} else if (i == 2) {
				XYlist.get(ii).setX(imageList[0][2].getOrx());
				XYlist.get(ii).setY(imageList[0][2].getOry());
			} else if (i == 3) {
				XYlist.get(ii).setX(imageList[1][0].getOrx());
				XYlist.get(ii).setY(imageList[1][0].getOry());
			} else if (i == 4) {
				XYlist.get(ii).setX(imageList[1][1].getOrx());
				XYlist.get(ii).setY(imageList[1][1].getOry());
			} else if (i == 5) {
				XYlist.get(ii).setX(imageList[1][2].getOrx());
				XYlist.get(ii).setY(imageList[1][2].getOry());
			} else if (i == 6) {
				XYlist.get(ii).setX(imageList[2][0].getOrx());
				XYlist.get(ii).setY(imageList[2][0].getOry());
			} else if (i == 7) {
				XYlist.get(ii).setX(imageList[2][1].getOrx());
				XYlist.get(ii).setY(imageList[2][1].getOry());
			} else if (i == 8) {
				XYlist.get(ii).setX(imageList[2][2].getOrx());
				XYlist.get(ii).setY(imageList[2][2].getOry());
			}

			XYlistTemp.add(XYlist.get(ii));
			XYlist.remove(ii);
			b--;
		}
		// The full picture is aligned with the board origin so it covers the solved pieces
		// exactly.
		rightImage.setPosition(spriteList[0][0].getRegionX() + xx, spriteList[0][0].getRegionY() + yy);

		ScalingViewport scalingViewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
		game.stage = new Stage(scalingViewport);
		game.stage.clear();
		game.stage.addActor(rightImage);
		game.stage.addActor(game.bg);
		game.stage.addActor(game.k0);
		game.stage.addActor(game.kmusic);
		game.stage.addActor(game.look);

		// The level number images are added before the pieces, so the pieces are drawn on top of
		// them.
		setGuan();

		for (int i = 0; i < XYlistTemp.size(); i++) {

			XYlistTemp.get(i).getImage().setPosition(XYlistTemp.get(i).getX(), XYlistTemp.get(i).getY());
			group.addActor(XYlistTemp.get(i).getImage());

			game.stage.addActor(group);
			// clear() drops any listeners and actions already on the image so only the drag
			// listener below stays.
			XYlistTemp.get(i).getImage().clear();
			XYlistTemp.get(i).getImage().addListener(new ClickListener() {

				// Slot index of this piece, found on touchDown and used on touchUp.
				int ll = -1;

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Distance from the piece's corner to the touch point, so dragging keeps the
					// grab point under the finger.
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					event.getTarget().toFront();
					for (int j = 0; j < XYlistTemp.size(); j++) {

						// The piece's current position in XYlistTemp is its slot, which changes
						// after swaps, so it is looked up on every press.
						if (XYlistTemp.get(j).getImage().equals(event.getTarget())) {
							ll = j;
							break;
						}
					}

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);

					// find the nearest slot within snapping distance
					int le = -1;
					int min = 90000;
					int mian = 0;
					for (int j = 0; j < XYlistTemp.size(); j++) {

						mian = (int) Math.abs(XYlistTemp.get(j).getX() - (event.getStageX() - offsetX))
								+ (int) Math.abs(XYlistTemp.get(j).getY() - (event.getStageY() - offsetY)) ;
						if (mian < min && mian < 110) {
							le = j;
							min =  mian;
						}
					}

					// No slot close enough, so the piece returns to its own slot.
					if (le == -1) {
						event.getTarget().setX(xyArray.get(ll).x);
						event.getTarget().setY(xyArray.get(ll).y);
						game.dsound.play();
					} else {
						game.dsound.play();
						 Puzzle puzzle = XYlistTemp.get(ll);

						// Swapping the list entries exchanges the slots, then both images and
						// stored positions are snapped to their new slots.
						XYlistTemp.set(ll, XYlistTemp.get(le));
						XYlistTemp.set(le, puzzle);

						XYlistTemp.get(ll).getImage().setPosition(xyArray.get(ll).x, xyArray.get(ll).y);
						XYlistTemp.get(ll).setX(xyArray.get(ll).x);
						XYlistTemp.get(ll).setY(xyArray.get(ll).y);
						XYlistTemp.get(le).getImage().setPosition(xyArray.get(le).x, xyArray.get(le).y);
						XYlistTemp.get(le).setX(xyArray.get(le).x);
						XYlistTemp.get(le).setY(xyArray.get(le).y);

						successCount = 0;
						// A piece counts as placed when its stored position equals its target.
						// Both values are copied from the same numbers, so exact float comparison
						// holds.
						for (int j = 0; j < XYlistTemp.size(); j++) {
							if (XYlistTemp.get(j).getOrx() == XYlistTemp.get(j).getX()
									&& XYlistTemp.get(j).getOry() == XYlistTemp.get(j).getY()) {

								successCount++;
							}
						}
						// All nine placed: the pieces are removed, the full picture is brought
						// forward and six objects taken alternately from pool and pool2 are added
						// to plist.
						if (successCount == 9) {

							group.clear();

							game.rightSound.play();
							rightImage.toFront();

							game.game.plist.add(game.game.pool.obtain());
							game.game.plist.add(game.game.pool2.obtain());
							game.game.plist.add(game.game.pool.obtain());
							game.game.plist.add(game.game.pool2.obtain());
							game.game.plist.add(game.game.pool.obtain());
							game.game.plist.add(game.game.pool2.obtain());

					        // Two rows of three at 170-unit steps, scaled to screen pixels by
					        // fx/fy. At 1024×576, plist[0] lands at (220+0+60, 68+340) = (280,
					        // 408).
					        game.game.plist.get(0).setPosition((xx + 0+mm)  * fx, (yy + 340 ) * fy);
						    game.game.plist.get(1).setPosition((xx + 170+mm) * fx, (yy + 340 ) * fy);
							    game.game.plist.get(2).setPosition((xx + 340+mm)  * fx, (yy + 340 ) * fy);
							    game.game.plist.get(3).setPosition((xx + 0+mm)  * fx, (yy + 170 ) * fy);
							    game.game.plist.get(4).setPosition((xx + 170+mm)  * fx, (yy + 170 ) * fy);
							    game.game.plist.get(5).setPosition((xx + 340+mm)  * fx, (yy + 170 ) * fy);
						}
					}
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {

					// Stage coordinates are truncated to int before the grab offset is subtracted.
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);
				}

			});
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
	 * Adds the level number images to the stage near (835–860, 465), using only the lists'
	 * indexes. For guan up to 8, one image from number0list is used. For 9–18, number1list[0] is
	 * added as the left image plus a number0list image at index guan-10, or index 9 when guan is
	 * 9. For 19–28, number1list[1] is used the same way. Above 28, nothing is added. For example,
	 * guan 14 places number1list[0] at (835,465) and number0list[4] at (860,465).
	 */
	public void setGuan() {

		if (game.guan <= 8) {
	
			game.stage.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(855, 465);
		} else if (game.guan <= 18) {
			if (game.guan == 9) {
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(0));
			} else {
				game.stage.addActor(game.number0list.get(game.guan - 10));
				game.stage.addActor(game.number1list.get(0));
			}
			game.number1list.get(0).setPosition(835, 465);
			if (game.guan == 9) {
				game.number0list.get(9).setPosition(860, 465);
			} else {
				game.number0list.get(game.guan - 10).setPosition(860, 465);
			}
		} else if (game.guan <= 28) {
			if (game.guan == 19) {
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(1));
			} else {
				game.stage.addActor(game.number0list.get(game.guan - 20));
				game.stage.addActor(game.number1list.get(1));
			}
			game.number1list.get(1).setPosition(835, 465);

			if (game.guan == 19) {
				game.number0list.get(9).setPosition(860, 465);
			} else {
				game.number0list.get(game.guan - 20).setPosition(860, 465);
			}
		}
		
	}


}
