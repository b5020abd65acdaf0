/*
 * Runs level 8 of a tangram drag-and-drop puzzle as a libGDX Screen. show() builds a fresh Stage,
 * pairs eight draggable pieces with eight outline targets taken from the shared TangramsStage
 * lists, records both sets of positions and attaches drag listeners; showTangrams() then fills the
 * stage. On release, a piece goes through touchupHandle if it must land on its own outline, or
 * through touchupHandleMoreSameButton if it belongs to a group of interchangeable pieces that may
 * fill any free outline of that group. Each accepted piece loses its listeners and raises
 * successCount, and reaching game.allCount plays a sound and shows game.dialogImage.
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

public class TangramsScreen8 implements Screen {
	TangramsStage game;

	public SpriteBatch batch;

	int isShake = 0;

	/**
	 * Distance from the piece's origin to the pointer at touchDown, shared by every piece's
	 * listener; touchDragged subtracts it so the piece keeps its grip point instead of jumping its
	 * corner to the pointer.
	 */
	float offsetX = 0, offsetY = 0;

	/**
	 * Pieces accepted since the last show(); compared with game.allCount to detect the win.
	 */
	int successCount = 0;

	/**
	 * Draggable pieces; index i is also the actor's name and its index into game.issueXYList.
	 */
	ArrayList<Image> imagelist;
	/**
	 * Outline targets; index i is the home of piece i and its index into game.resultXYList.
	 */
	ArrayList<Image> imagelistc;

	/**
	 * Each list records the target positions already filled by its matching group, so a second
	 * identical piece cannot land on the same spot.
	 */
	ArrayList<TwoPoint> pointList1;
	ArrayList<TwoPoint> pointList2;
	ArrayList<TwoPoint> pointList3;
	ArrayList<TwoPoint> pointList4;
	ArrayList<TwoPoint> pointList5;

	/**
	 * Each list holds piece indices that are interchangeable; show() fills only lists 1 and 2, so
	 * lists 3 to 5 stay empty and their branches in touchUp never match here.
	 */
	ArrayList<Integer> cpointList1;
	ArrayList<Integer> cpointList2;
	ArrayList<Integer> cpointList3;
	ArrayList<Integer> cpointList4;
	ArrayList<Integer> cpointList5;

	public TangramsScreen8(TangramsStage game) {
		this.game = game;

	}

	@Override
	public void render(float delta) {

		// show() replaces game.stage, so setting the processor every frame keeps touches going to
		// the current stage.
		Gdx.input.setInputProcessor(game.stage);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		// Acting before drawing advances snap animations and the jellyfish loop.
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();

		batch.end();
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.begin();

		batch.end();

	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera so the 1024 by 576 virtual area fills the window.
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {

		System.out.println("show");

		// Reset so that a repeat visit needs every piece placed again.
		successCount = 0;
		game.guan = 8;

		// The old batch and stage are disposed before being replaced, so a repeat show() does not
		// leave them alive.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		imagelist = new ArrayList<Image>();
		imagelistc = new ArrayList<Image>();

		// All positions below are in this 1024 by 576 virtual space, stretched to the window.
		ScalingViewport vp = new ScalingViewport(Scaling.stretch, 1024, 576,
				new OrthographicCamera());
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(vp);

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

		// Both lists are built from the same sequence of source lists, so piece i and outline i
		// are the same shape; changing one order without the other breaks every match.
		imagelist.add(game.imageList11.get(0));
		imagelist.add(game.imageList11c.get(0));
		imagelist.add(game.imageList3.get(0));
		imagelist.add(game.imageList3.get(1));
		imagelist.add(game.imageList3.get(2));
		imagelist.add(game.imageList1b.get(0));
		imagelist.add(game.imageList1b.get(1));
		imagelist.add(game.imageList1a.get(0));

		imagelistc.add(game.imageListc11.get(0));
		imagelistc.add(game.imageListc11c.get(0));
		imagelistc.add(game.imageListc3.get(0));
		imagelistc.add(game.imageListc3.get(1));
		imagelistc.add(game.imageListc3.get(2));
		imagelistc.add(game.imageListc1b.get(0));
		imagelistc.add(game.imageListc1b.get(1));
		imagelistc.add(game.imageListc1a.get(0));


		imagelistc.get(0).setPosition(498, 255);
		imagelistc.get(1).setPosition(500, 209);
		imagelistc.get(2).setPosition(542, 223);
		imagelistc.get(3).setPosition(610, 223);
		imagelistc.get(4).setPosition(678, 223);

		imagelistc.get(6).setPosition(570, 291);
		imagelistc.get(5).setPosition(667, 291);

		imagelistc.get(7).setPosition(570, 158);

		imagelist.get(0).setPosition(200, 370);
		imagelist.get(1).setPosition(200, 270);
		imagelist.get(2).setPosition(200, 170);
		imagelist.get(3).setPosition(200, 100);
		imagelist.get(4).setPosition(100, 100);
		imagelist.get(5).setPosition(300, 370);
		imagelist.get(6).setPosition(300, 270);
		imagelist.get(7).setPosition(300, 170);

		// Pieces 2 to 4 are the three from imageList3 and may fill any of outlines 2 to 4; pieces
		// 5 and 6 likewise share outlines 5 and 6.
		cpointList1.add(2);
		cpointList1.add(3);
		cpointList1.add(4);
		cpointList2.add(5);
		cpointList2.add(6);

		// The lists live on game and would otherwise keep the previous level's entries, shifting
		// every index the handlers use.
		game.resultXYList.clear();
		for (int i = 0; i < imagelistc.size(); i++) {
			game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
		}

		game.issueXYList.clear();
		for (int i = 0; i < imagelist.size(); i++) {
			game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
			// The index is stored as the actor name; touchUp parses it back with Integer.valueOf.
			imagelist.get(i).setName(i + "");
		}

		game.allCount = imagelist.size();
		for (int i = 0; i < imagelist.size(); i++) {
			// The pieces are shared instances, so clear() drops actions and listeners from earlier
			// visits; without it listeners would stack, and pieces solved before would keep their
			// old state.
			imagelist.get(i).clear();
			imagelist.get(i).addListener(new ClickListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();

					// Brings the grabbed piece above the other pieces and the outlines while
					// dragging.
					event.getTarget().toFront();

					return super.touchDown(event, x, y, pointer, button);
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					super.touchUp(event, x, y, pointer, button);

					// Group membership decides the handler; a piece in no group must reach its own
					// outline.
					if (cpointList1.contains(Integer.valueOf(event.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList1, Integer.valueOf(event.getTarget().getName()), pointList1);
					} else {
						if (cpointList2.contains(Integer.valueOf(event.getTarget().getName()))) {
							touchupHandleMoreSameButton(cpointList2, Integer.valueOf(event.getTarget().getName()), pointList2);
						} else {
							if (cpointList3.contains(Integer.valueOf(event.getTarget().getName()))) {
								touchupHandleMoreSameButton(cpointList3, Integer.valueOf(event.getTarget().getName()), pointList3);
							} else {
								if (cpointList4.contains(Integer.valueOf(event.getTarget().getName()))) {
									touchupHandleMoreSameButton(cpointList4, Integer.valueOf(event.getTarget().getName()),
											pointList4);
								} else {
									if (cpointList5.contains(Integer.valueOf(event.getTarget().getName()))) {
										touchupHandleMoreSameButton(cpointList5, Integer.valueOf(event.getTarget().getName()),
												pointList5);
									} else
										touchupHandle(Integer.valueOf(event.getTarget().getName()));
								}
							}
						}
					}
				}

				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					// The cast applies only to the stage coordinate: stage x 250.7 with offset
					// 12.5 gives 250 - 12.5 = 237.5.
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);
				}
			});

		}

		showTangrams();
	}

	// True when no piece has been placed on the given point yet
	private boolean getIsTwoPoint(float x, float y, ArrayList<TwoPoint> pointList) {
		// Exact float comparison works because stored points are copied from the same resultXYList
		// values that are checked here.
		boolean flag = true;

		for (int i = 0; i < pointList.size(); i++) {
			if (x == pointList.get(i).getX() && y == pointList.get(i).getY()) {
				flag = false;
				break;
			}
		}

		return flag;
	}

	public void showTangrams() {
		// Clearing removes every actor; the order of the addActor calls below sets drawing order,
		// later actors drawn on top.
		game.stage.clear();

		game.stage.addActor(game.bgChild);

		game.stage.addActor(game.tangram_star_eye);

		game.stage.addActor(game.tangram_jellyfish);

		int randomX = MyUtil.RandomInt(0, 1024);

		// Removes the jellyfish's earlier forever action so repeated shows do not run several
		// loops at once.
		game.tangram_jellyfish.clear();
		game.tangram_jellyfish.setPosition(randomX, -game.tangram_jellyfish.getHeight() - 100);

		// Rises to y 676 over 8 seconds, then the moveTo with no duration jumps straight back
		// below the screen, and the cycle repeats.
		game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(Actions.moveTo(randomX, 676, 8f),
				Actions.moveTo(randomX, -game.tangram_jellyfish.getHeight() - 100))));

		game.stage.addActor(game.tangram_fish);

		game.stage.addActor(game.k0);

		game.stage.addActor(game.kmusic);


		// guan is 8 here, so only the single-digit branch runs. In the 9–18 branch, a guan of 15
		// shows number1list(0) at x 810 and number0list(5) at x 835.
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

		// Outlines are added after the pieces, so they draw over them until toFront lifts a
		// grabbed piece.
		for (int i = 0; i < imagelist.size(); i++) {
			game.stage.addActor(imagelist.get(i));
		}

		for (int i = 0; i < imagelistc.size(); i++) {
			game.stage.addActor(imagelistc.get(i));
		}

	}

	private void touchupHandle(int i) {
		// Accepts a drop strictly within 30 units of the piece's own outline on both axes: piece 0
		// (target 498,255) dropped at 520,240 passes, but at x 528 fails because 528 < 528 is
		// false, and it returns to 200,370.
		if (imagelist.get(i).getX() > game.resultXYList.get(i).getX() - 30
				&& imagelist.get(i).getX() < game.resultXYList.get(i).getX() + 30
				&& imagelist.get(i).getY() > game.resultXYList.get(i).getY() - 30
				&& imagelist.get(i).getY() < game.resultXYList.get(i).getY() + 30) {

			game.wrongRightSound.get(2).play();

			// The count rises only when the one-second slide ends, so the win check runs after the
			// last piece settles.
			MoveToAction mta = Actions.moveTo(game.resultXYList.get(i).getX(), game.resultXYList.get(i).getY(), 1);

			SequenceAction sequenceAction = new SequenceAction(mta, Actions.run(new Runnable() {
				@Override
				public void run() {

					successCount++;

					if (successCount >= game.allCount) {
						game.wrongRightSound.get(0).play();
						game.stage.addActor(game.dialogImage);
					}
				}
			}));

			imagelist.get(i).addAction(sequenceAction);

			// Removing the listeners locks the accepted piece so it cannot be dragged again.
			imagelist.get(i).clearListeners();
		} else {
			// A miss plays the wrong sound and puts the piece back at its start position.
			game.wrongRightSound.get(1).play();
			imagelist.get(i).setPosition(game.issueXYList.get(i).getX(), game.issueXYList.get(i).getY());
		}
	}

	private void touchupHandleMoreSameButton(ArrayList<Integer> cpointList, int i, ArrayList<TwoPoint> pointList) {
		// Tries each group target in order and takes the first that is close and still free: piece
		// 3 dropped at 675,220 fails target 2 (542) and target 3 (610), then matches target 4 at
		// 678,223.
		for (int i2 = 0; i2 < cpointList.size(); i2++) {
			if (imagelist.get(i).getX() > game.resultXYList.get(cpointList.get(i2)).getX() - 30
					&& imagelist.get(i).getX() < game.resultXYList.get(cpointList.get(i2)).getX() + 30
					&& imagelist.get(i).getY() > game.resultXYList.get(cpointList.get(i2)).getY() - 30
					&& imagelist.get(i).getY() < game.resultXYList.get(cpointList.get(i2)).getY() + 30
					&& getIsTwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(),
							game.resultXYList.get(cpointList.get(i2)).getY(), pointList)) {
				// Unlike touchupHandle, the piece snaps at once and is counted immediately,
				// without an animation.
				game.wrongRightSound.get(2).play();
				imagelist.get(i).setPosition(game.resultXYList.get(cpointList.get(i2)).getX(),
						game.resultXYList.get(cpointList.get(i2)).getY());

				successCount++;

				if (successCount >= game.allCount) {
					game.wrongRightSound.get(0).play();
					game.stage.addActor(game.dialogImage);
				}

				// Marks this outline as filled so the group's other pieces are refused there.
				pointList.add(new TwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(),
						game.resultXYList.get(cpointList.get(i2)).getY()));

				imagelist.get(i).clearListeners();
				System.out.println("i1=>" + i2);
				break;
			} else {
				System.out.println("i2=>" + i2);
				// Earlier misses only move on to the next target; the piece is rejected and sent
				// back only after the last one fails.
				if (i2 == cpointList.size() - 1) {
					game.wrongRightSound.get(1).play();
					imagelist.get(i).setPosition(game.issueXYList.get(i).getX(), game.issueXYList.get(i).getY());
				}
			}
		}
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

}
