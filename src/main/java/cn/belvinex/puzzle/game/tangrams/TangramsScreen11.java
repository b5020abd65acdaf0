/*
 * A libGDX screen for tangram level 11. It builds a stage with ten draggable pieces at start
 * positions and ten target images at their result positions, and stores both coordinate sets in
 * the shared game object. Dragging moves a piece by the offset captured at touch-down. On release,
 * a piece snaps either to its own target (touchupHandle) or to any free target in its group of
 * interchangeable pieces (touchupHandleMoreSameButton). Both paths increment successCount, and
 * reaching allCount plays the win sound and adds the dialog image. show must run before render,
 * since it creates the batch and the stage.
 */
package cn.belvinex.puzzle.game.tangrams;

import cn.belvinex.puzzle.game.MyUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;

public class TangramsScreen11 implements Screen {

	/**
	 * Shared game object that owns the stage, the piece and target images, the sounds and the
	 * coordinate lists read by this screen.
	 */
	TangramsStage game;
	public SpriteBatch batch;

	/**
	 * Index i in imagelist (draggable piece) pairs with index i in imagelistc (its target), and
	 * with index i in the game's resultXYList and issueXYList.
	 */
	ArrayList<Image> imagelist, imagelistc;
	int isShake = 0;
	/**
	 * Distance from the touch point to the piece's origin, kept between touch-down and drag so the
	 * piece does not jump under the finger.
	 */
	float offsetX = 0, offsetY = 0;
	int successCount = 0;

	/**
	 * Each cpointList holds the piece indices that may fill one another's targets; the matching
	 * pointList records target coordinates already taken. Lists 4 and 5 stay empty in this level,
	 * so their branches never match.
	 */
	ArrayList<TwoPoint> pointList1;
	ArrayList<Integer> cpointList1;
	ArrayList<TwoPoint> pointList2;
	ArrayList<Integer> cpointList2;
	ArrayList<TwoPoint> pointList3;
	ArrayList<Integer> cpointList3;
	ArrayList<TwoPoint> pointList4;
	ArrayList<Integer> cpointList4;
	ArrayList<TwoPoint> pointList5;
	ArrayList<Integer> cpointList5;

	public TangramsScreen11(TangramsStage game) {
		super();
		this.game = game;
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
		// Set every frame because show replaces game.stage with a new Stage instance.
		Gdx.input.setInputProcessor(game.stage);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();

		// Advances all running actions, such as the jellyfish loop and the snap moves, before
		// drawing.
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();

		batch.end();
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		batch.begin();

		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera on the 1024x576 virtual area.
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		System.out.println("show");
		// Reset because show can run again on the same instance, for example when replaying the
		// level.
		successCount = 0;
		game.guan = 11;

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		imagelist = new ArrayList<Image>();
		imagelistc = new ArrayList<Image>();

		// Stretch scaling keeps all piece coordinates in a fixed 1024x576 space whatever the
		// window size.
		ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024f,
				576f, new OrthographicCamera());

		// The old stage is disposed before replacement so its resources are released.
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(viewport);

		pointList1 = new ArrayList<TwoPoint>();
		pointList2 = new ArrayList<TwoPoint>();
		pointList3 = new ArrayList<TwoPoint>();
		pointList4 = new ArrayList<TwoPoint>();
		pointList5 = new ArrayList<TwoPoint>();
		cpointList1 = new ArrayList<Integer>();
		cpointList2 = new ArrayList<Integer>();
		cpointList3 = new ArrayList<Integer>();
		cpointList4 = new ArrayList<Integer>();
		cpointList5 = new ArrayList<Integer>();
		imagelist.add(game.imageList4a.get(0));
		imagelist.add(game.imageList4a.get(1));
		imagelist.add(game.imageList7a.get(0));
		imagelist.add(game.imageList10a.get(0));

		imagelist.add(game.imageList10.get(0));
		imagelist.add(game.imageList10.get(1));

		imagelist.add(game.imageList9.get(0));
		imagelist.add(game.imageList9.get(1));
		imagelist.add(game.imageList9.get(2));
		imagelist.add(game.imageList9.get(3));

		imagelistc.add(game.imageListc4a.get(0));
		imagelistc.add(game.imageListc4a.get(1));
		imagelistc.add(game.imageListc7a.get(0));
		imagelistc.add(game.imageListc10a.get(0));

		imagelistc.add(game.imageListc10.get(0));
		imagelistc.add(game.imageListc10.get(1));

		imagelistc.add(game.imageListc9.get(0));
		imagelistc.add(game.imageListc9.get(1));
		imagelistc.add(game.imageListc9.get(2));
		imagelistc.add(game.imageListc9.get(3));

		// Target positions; these become resultXYList entries, so moving a target here also moves
		// where its piece snaps.
		imagelistc.get(0).setPosition(578, 272);
		imagelistc.get(1).setPosition(578, 205);
		imagelistc.get(2).setPosition(598, 335);
		imagelistc.get(3).setPosition(624, 133);
		imagelistc.get(4).setPosition(568, 109);
		imagelistc.get(5).setPosition(635, 109);
		imagelistc.get(6).setPosition(578, 234);
		imagelistc.get(7).setPosition(578, 299);
		imagelistc.get(8).setPosition(658, 234);
		imagelistc.get(9).setPosition(658, 299);

		// Start positions; these become issueXYList entries, where a wrongly dropped piece
		// returns.
		imagelist.get(8).setPosition(200, 100);
		imagelist.get(0).setPosition(200, 360);
		imagelist.get(1).setPosition(200, 270);
		imagelist.get(2).setPosition(200, 180);
		imagelist.get(3).setPosition(350, 100);
		imagelist.get(4).setPosition(100, 100);
		imagelist.get(5).setPosition(350, 360);
		imagelist.get(6).setPosition(350, 270);
		imagelist.get(7).setPosition(350, 180);
		imagelist.get(9).setPosition(100, 200);

		// 给他们加上序号
		cpointList1.add(0);
		cpointList1.add(1);
		// Groups are {0,1}, {4,5} and {6,7,8,9}; pieces 2 and 3 are in no group and must reach
		// their own target.
		cpointList2.add(4);
		cpointList2.add(5);
		cpointList3.add(6);
		cpointList3.add(7);
		cpointList3.add(8);
		cpointList3.add(9);

		// Read after setPosition above, so index i holds target i's final coordinates.
		game.resultXYList.clear();
		for (int i = 0; i < imagelistc.size(); i++) {
			game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc
					.get(i).getY()));
		}

		game.issueXYList.clear();
		for (int i = 0; i < imagelist.size(); i++) {
			game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist
					.get(i).getY()));
			// The name is the index as a string; the listeners parse it back with Integer.valueOf
			// to find the piece and its group.
			imagelist.get(i).setName("" + i);
		}

		// Ten here, so the level is won after ten successful placements.
		game.allCount = imagelist.size();

		for (int i = 0; i < imagelist.size(); i++) {
			// clear() drops actions and listeners left on these reused Image objects, so old
			// listeners from other screens cannot fire.
			imagelist.get(i).clear();
			imagelist.get(i).addListener(new ClickListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					// Brings the touched piece above the other actors while it is dragged.
					event.getTarget().toFront();

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);

					// Groups are checked in order; a piece not found in any group falls through to
					// single-target handling.
					if (cpointList1.contains(Integer.valueOf(event.getTarget()
							.getName()))) {
						touchupHandleMoreSameButton(cpointList1,
								Integer.valueOf(event.getTarget().getName()),
								pointList1);
					} else if (cpointList2.contains(Integer.valueOf(event
							.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList2,
								Integer.valueOf(event.getTarget().getName()),
								pointList2);
					} else if (cpointList3.contains(Integer.valueOf(event
							.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList3,
								Integer.valueOf(event.getTarget().getName()),
								pointList3);
					} else if (cpointList4.contains(Integer.valueOf(event
							.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList4,
								Integer.valueOf(event.getTarget().getName()),
								pointList4);
					} else if (cpointList5.contains(Integer.valueOf(event
							.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList5,
								Integer.valueOf(event.getTarget().getName()),
								pointList5);
					} else {
						touchupHandle(Integer.valueOf(event.getTarget()
								.getName()));
					}

				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					// Only the stage coordinate is truncated to int before the offset is
					// subtracted.
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);
				}

			});
		}

		showTangrams();

	}

	// Returns false if the given point is already occupied in the list
	private boolean getIsTwoPoint(float x, float y,
			ArrayList<TwoPoint> pointList) {
		// Returns true only when no recorded point equals (x, y) exactly. Exact float equality
		// holds because recorded points are copied from the same resultXYList values.
		boolean result = false;

		for (int i = 0; i < pointList.size(); i++) {

			if (x == pointList.get(i).getX() && y == pointList.get(i).getY()) {

				return result;
			}

		}
		return true;
	}

	public void showTangrams() {
		// Rebuilds the actor list from scratch; add order sets draw order, so targets, added after
		// the pieces, start drawn on top.
		game.stage.clear();
		game.stage.addActor(game.bgChild);

		game.stage.addActor(game.tangram_star_eye);
		game.stage.addActor(game.tangram_jellyfish);
		int randomX = 0;
		randomX = MyUtil.RandomInt(0, 1024);
		game.tangram_jellyfish.clear();
		game.tangram_jellyfish.setPosition(randomX, -game.tangram_jellyfish
				.getHeight() - 100);

		// The jellyfish rises to y=676 over 8 seconds, then the zero-duration moveTo drops it back
		// below the screen, repeating forever.
		game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(randomX, 676, 8f),
				Actions.moveTo(randomX, -game.tangram_jellyfish.getHeight()
						- 100))));

		game.stage.addActor(game.tangram_fish);
		game.stage.addActor(game.k0);
		game.stage.addActor(game.kmusic);

		// Picks the level-number digit images. For guan 11 the second branch runs:
		// number1list.get(0) is placed at x=810 and number0list.get(1) at x=835.
		if (game.guan <= 8) {
			game.stage.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(830, 465);
		} else if (game.guan <= 18) {
			if (game.guan == 9) {
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(0));
			} else {
				game.stage.addActor(game.number0list.get(game.guan - 10));
				game.stage.addActor(game.number1list.get(0));
			}

			game.number1list.get(0).setPosition(810, 465);

			if (game.guan == 9) {
				game.number0list.get(9).setPosition(835, 465);
			} else {
				game.number0list.get(game.guan - 10).setPosition(835, 465);
			}
		} else if (game.guan <= 29) {
			if (game.guan == 19) {
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(1));
			} else {
				game.stage.addActor(game.number0list.get(game.guan - 20));
				game.stage.addActor(game.number1list.get(1));
			}

			game.number1list.get(1).setPosition(810, 465);

			if (game.guan == 19) {
				game.number0list.get(9).setPosition(835, 465);
			} else {
				game.number0list.get(game.guan - 20).setPosition(835, 465);
			}
		}

		// Pieces are added before targets, so the targets draw over the pieces until a piece is
		// touched and brought to front.
		for (int i = 0; i < imagelist.size(); i++) {
			game.stage.addActor(imagelist.get(i));
		}
		for (int i = 0; i < imagelistc.size(); i++) {
			game.stage.addActor(imagelistc.get(i));
		}

	}

	private void touchupHandle(int dex) {
		// A drop counts only if the piece lies strictly within 30 units of its target on both
		// axes. Example: target (578,272) with the piece at (600,290) snaps; the piece at
		// (608,272) does not.
		if (imagelist.get(dex).getX() > game.resultXYList.get(dex).getX() - 30
				&& imagelist.get(dex).getX() < game.resultXYList.get(dex)
						.getX() + 30
				&& imagelist.get(dex).getY() > game.resultXYList.get(dex)
						.getY() - 30
				&& imagelist.get(dex).getY() < game.resultXYList.get(dex)
						.getY() + 30) {
			game.wrongRightSound.get(2).play();
			// The snap is animated over one second, and successCount rises only in the Runnable
			// afterward, so the dialog appears after the last move ends.
			MoveToAction moveToAction = Actions.moveTo(
					game.resultXYList.get(dex).getX(), game.resultXYList.get(
							dex).getY(), 1f);
			SequenceAction sequenceAction = new SequenceAction(moveToAction,
					Actions.run(new Runnable() {

						@Override
						public void run() {
							successCount++;
							if (successCount >= game.allCount) {
								game.wrongRightSound.get(0).play();
								game.stage.addActor(game.dialogImage);
							}

						}
					}));

			imagelist.get(dex).addAction(sequenceAction);
			// Removing listeners locks a placed piece so it cannot be dragged again.
			imagelist.get(dex).clearListeners();

		} else {
			// A miss plays the wrong sound and sends the piece back to its start position.
			game.wrongRightSound.get(1).play();
			imagelist.get(dex).setPosition(
					game.issueXYList.get(dex).getX(),
					game.issueXYList.get(dex).getY());

		}
	}

	private void touchupHandleMoreSameButton(ArrayList<Integer> cPointList,
			int dex, ArrayList<TwoPoint> pointList) {
		int i = 0;
		// Tries each target of the group in list order; the first one within 30 units that is not
		// yet taken wins. Example: if piece 6 already fills (578,234), piece 7 dropped there fails
		// that target and is tested against the others.
		for (i = 0; i < cPointList.size(); i++) {
			if (imagelist.get(dex).getX() > game.resultXYList.get(
					cPointList.get(i)).getX() - 30
					&& imagelist.get(dex).getX() < game.resultXYList.get(
							cPointList.get(i)).getX() + 30
					&& imagelist.get(dex).getY() > game.resultXYList.get(
							cPointList.get(i)).getY() - 30
					&& imagelist.get(dex).getY() < game.resultXYList.get(
							cPointList.get(i)).getY() + 30
					&& getIsTwoPoint(game.resultXYList.get(cPointList.get(i))
							.getX(), game.resultXYList.get(cPointList.get(i))
							.getY(), pointList)) {

				game.wrongRightSound.get(2).play();

				// Unlike touchupHandle, this snaps at once and counts success immediately, with no
				// animation.
				imagelist.get(dex).setPosition(
						game.resultXYList.get(cPointList.get(i)).getX(),
						game.resultXYList.get(cPointList.get(i)).getY());
				successCount++;

				if (successCount >= game.allCount) {
					game.wrongRightSound.get(0).play();
					game.stage.addActor(game.dialogImage);
				}

				// Marks this target as filled so no other piece of the group can take it.
				pointList.add(new TwoPoint(game.resultXYList.get(cPointList
						.get(i)).getX(), game.resultXYList
						.get(cPointList.get(i)).getY()));
				imagelist.get(dex).clearListeners();

				System.out.println("i1=>" + i);
				break;
			} else {
				System.out.println("i2=>" + i);
				// The wrong sound and reset happen only after the last target fails, so a miss
				// gives one piece of feedback rather than one per target.
				if (i == cPointList.size() - 1) {
					game.wrongRightSound.get(1).play();
					imagelist.get(dex).setPosition(game.issueXYList.get(dex)
							.getX(), game.issueXYList.get(dex).getY());

				}
			}
		}
	}

}
