/*
 * Runs the first tangram level as a libGDX screen. show() resets the level counters and builds a
 * fresh Stage with a 1024×576 stretched viewport. It places eight draggable pieces in two columns
 * on the left and eight target outlines on the right, and records both sets of positions in lists
 * on the shared game object. Each piece's drag listener moves it with the pointer and, on release,
 * either locks it onto its target or sends it back to its start. Pieces 2 and 7 are the same
 * shape, so either may fill either of two slots, which are tracked in a used-slot list. When
 * successCount reaches game.allCount, a completion dialog is added to the stage.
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

public class TangramsScreen1 implements Screen {

	/**
	 * Shared game object that owns the stage, the piece and outline images, the sounds and the
	 * position lists this screen fills in.
	 */
	TangramsStage game;
	public SpriteBatch batch;

	/**
	 * Distance from the grabbed piece's lower-left corner to the pointer, set on touchDown and
	 * reused on every touchDragged. It is one pair of fields shared by all listeners, so only one
	 * drag is tracked at a time.
	 */
	float offsetX = 0f;
	float offsetY = 0f;

	/**
	 * Draggable pieces, indexed 0..7. Index i pairs with imagelistc index i and with entry i of
	 * game.resultXYList and game.issueXYList.
	 */
	ArrayList<Image> imagelist;
	/**
	 * Target outlines, built in the same order as imagelist so that indexes line up.
	 */
	ArrayList<Image> imagelistc;
	/**
	 * Target slot coordinates already taken by one of the interchangeable pieces, so that the
	 * second piece cannot land on the same slot.
	 */
	ArrayList<TwoPoint> pointListsquen;
	/**
	 * Indexes of the two target slots that pieces 2 and 7 may both fill.
	 */
	ArrayList<Integer> pointList1;
	
	/**
	 * Pieces placed so far; it is compared against game.allCount to detect completion.
	 */
	int successCount = 0;

	public TangramsScreen1(final TangramsStage game) {
		this.game = game;
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera, so the 1024×576 world stays aligned with the resized
		// window.
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void render(float delta) {
		// The input processor is set on every frame, so input follows whichever Stage show() most
		// recently created.
		Gdx.input.setInputProcessor(game.stage);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		// act() runs the snap animations and the jellyfish loop before draw() renders them.
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();

		batch.end();

		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		batch.begin();
		batch.end();
	}

	@Override
	public void show() {
		System.out.println("show");

		successCount = 0; 
		game.allCount = 8;
		game.guan = 1;

		// show() can run again on the same screen, so the previous batch is disposed before it is
		// replaced.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		imagelist = new ArrayList<Image>();
		imagelistc = new ArrayList<Image>();

		pointListsquen = new ArrayList<TwoPoint>();
		pointListsquen.clear();

		pointList1 = new ArrayList<Integer>();
		pointList1.clear();
		pointList1.add(2);
		pointList1.add(7);

		// Scaling.stretch maps the fixed 1024×576 world onto any window size, so all hard-coded
		// positions below are in these world units.
		ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
		// The old stage is disposed before a new one replaces it, because game.stage outlives this
		// method.
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(viewport);

		// Pieces 2 and 7 are elements 0 and 1 of the same list, which is why they share a handler
		// further down.
		imagelist.add(game.imageList2.get(0));
		imagelist.add(game.imageList3.get(0));
		imagelist.add(game.imageList6a.get(0));
		imagelist.add(game.imageList11.get(0));
		imagelist.add(game.imageList11a.get(0));
		imagelist.add(game.imageList11b.get(0));
		imagelist.add(game.imageList11c.get(0));
		imagelist.add(game.imageList6a.get(1));
		
		imagelistc.add(game.imageListc2.get(0));
		imagelistc.add(game.imageListc3.get(0));
		imagelistc.add(game.imageListc6a.get(0));
		imagelistc.add(game.imageListc11.get(0));
		imagelistc.add(game.imageListc11a.get(0));
		imagelistc.add(game.imageListc11b.get(0));
		imagelistc.add(game.imageListc11c.get(0));
		imagelistc.add(game.imageListc6a.get(1));
		
		// Target outline positions in world units. They become the snap destinations once copied
		// into resultXYList.
		imagelistc.get(0).setPosition(605, 310);
		imagelistc.get(1).setPosition(605, 241);
		imagelistc.get(3).setPosition(587, 199);
		imagelistc.get(4).setPosition(650, 199);
		imagelistc.get(5).setPosition(671, 289);
		imagelistc.get(6).setPosition(564, 285);
		imagelistc.get(2).setPosition(572, 175);
		imagelistc.get(7).setPosition(658, 175);

		
		// resultXYList is rebuilt from scratch so that entry i holds outline i's position.
		game.resultXYList.clear();
		for (int i = 0; i < imagelistc.size(); i++) {
			game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
		}
		// Start positions form two columns of four, at x = 100 and x = 320, stepping down 80
		// units.
		imagelist.get(0).setPosition(100, 320);
		imagelist.get(1).setPosition(100, 240);
		imagelist.get(2).setPosition(100, 160);
		imagelist.get(3).setPosition(100, 80);
		imagelist.get(4).setPosition(320, 320);
		imagelist.get(5).setPosition(320, 240);
		imagelist.get(6).setPosition(320, 160);
		imagelist.get(7).setPosition(320, 80);
		// issueXYList records each piece's start position, which is where a missed drop is sent
		// back.
		game.issueXYList.clear();
		for (int i = 0; i < imagelist.size(); i++) {
			game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));

			// The name stores the piece's index as text; the shared handler for pieces 2 and 7
			// parses it back.
			imagelist.get(i).setName("" + i);
			// Actor.clear() removes actions and listeners. The images come from the game's lists
			// and may still carry listeners from an earlier show(), which would otherwise fire
			// twice.
			imagelist.get(i).clear();
		}

		imagelist.get(0).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Example: grabbing at stage (130.7, 345.2) a piece at (100, 320) stores an offset
				// of (30.7, 25.2), so the grab point stays under the pointer while dragging.
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();
				// toFront lifts the dragged piece above the outlines and the other pieces, which
				// were added to the stage earlier.
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				touchupHandle(0);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// The pointer position is truncated to an int before the offset is subtracted.
				// With the offset above, a drag to x = 200.4 gives 200 − 30.7 = 169.3.
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);

			}
		});
		
		// Pieces 1, 3, 4, 5 and 6 use the same drag logic as piece 0, each passing its own index
		// to touchupHandle.
		imagelist.get(1).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				touchupHandle(1);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);

			}
		});
		
		imagelist.get(3).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				touchupHandle(3);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);

			}
		});
		
		imagelist.get(4).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				touchupHandle(4);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);

			}
		});
		imagelist.get(5).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				touchupHandle(5);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);

			}
		});
		imagelist.get(6).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				touchupHandle(6);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);

			}
		});
		
		// Pieces 2 and 7 are interchangeable. Their release goes to the multi-slot handler with
		// candidate slots 2 and 7 and the shared used-slot list.
		imagelist.get(2).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// The index comes from the actor name set earlier, so "2" maps back to imagelist
				// index 2.
				touchupHandleMoreSameButton(pointList1, Integer.valueOf(event.getTarget().getName()),
						pointListsquen);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);
			}
		});
		
		imagelist.get(7).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				touchupHandleMoreSameButton(pointList1, Integer.valueOf(event.getTarget().getName()),
						pointListsquen);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);
			}
		});
		// Called last, so the listeners are already attached when the pieces are added to the
		// stage.
		showTangrams();
	}

	public void showTangrams() {

		// Removes every actor, so calling this method again rebuilds the scene instead of adding
		// duplicates.
		game.stage.clear();

		game.stage.addActor(game.bgChild);
		game.stage.addActor(game.tangram_star_eye);
		game.stage.addActor(game.tangram_jellyfish);

		// The jellyfish gets one random column each time the scene is built and keeps it for the
		// whole loop.
		int randomX = MyUtil.RandomInt(0, 1024);
		// Clearing first stops an earlier forever action from stacking with the new one.
		game.tangram_jellyfish.clear();
		game.tangram_jellyfish.setPosition(randomX, -game.tangram_jellyfish.getHeight() - 100);

		// Rises from below the screen to y = 676 over 8 seconds. The one-argument moveTo has zero
		// duration, so the jellyfish then jumps straight back down and the cycle repeats.
		game.tangram_jellyfish.addAction(Actions.forever(
				Actions.sequence(Actions.moveTo(randomX, 676, 8), Actions.moveTo(randomX, -game.tangram_jellyfish.getHeight() - 100))));

		game.stage.addActor(game.tangram_fish);
		game.stage.addActor(game.k0);

		game.stage.addActor(game.kmusic);
		// Picks the digit images for the level number. show() sets guan to 1, so when called from
		// there the first branch runs and shows number0list entry 1 at (830, 465).
		if (game.guan <= 8) {
			game.stage.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(830, 465);
		} else if (game.guan <= 18) {

			if (game.guan == 9) {
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(0));
			} else {
				// For guan 10..18, number0list entry guan − 10 is shown at x = 835 beside
				// number1list entry 0 at x = 810. For example, guan 12 uses number0list entry 2.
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
				// Same layout for guan 20..29, with number1list entry 1 at x = 810 and number0list
				// entry guan − 20 at x = 835.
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

		// Pieces are added before the outlines, so the outlines draw above them until a drag calls
		// toFront.
		for (int i = 0; i < imagelist.size(); i++) {
			game.stage.addActor(imagelist.get(i));
		}
		for (int i = 0; i < imagelistc.size(); i++) {
			game.stage.addActor(imagelistc.get(i));
		}

	}

	// True when no piece has been placed on the given slot yet.
	private boolean getIsTwoPoint(float x, float y, ArrayList<TwoPoint> list) {
		// Uses exact float equality. This matches because usedPoints stores coordinates read from
		// the same resultXYList entries. An empty list returns true.
		boolean flag = false;
		for (int i = 0; i < list.size(); i++) {
			TwoPoint p = list.get(i);
			if ((x == p.getX() && y == p.getY())) {
				return flag;
			}
		}
		flag = true;
		return flag;
	}

	private void touchupHandle(final int index) {
		// A piece counts as placed only when it is strictly within 30 units of its own target on
		// both axes. For target (605, 310), a drop at (630, 290) passes, while x = 635 fails.
		if (imagelist.get(index).getX() > game.resultXYList.get(index).getX() - 30
				&& imagelist.get(index).getX() < game.resultXYList.get(index).getX() + 30
				&& imagelist.get(index).getY() > game.resultXYList.get(index).getY() - 30
				&& imagelist.get(index).getY() < game.resultXYList.get(index).getY() + 30) {

			game.wrongRightSound.get(2).play();
			// The piece glides onto the exact target over one second. The count only increases
			// when the Runnable runs after the glide, so the dialog appears after the last
			// animation ends.
			MoveToAction moveToAction = Actions.moveTo(game.resultXYList.get(index).getX(),
					game.resultXYList.get(index).getY(), 1.0f);
			SequenceAction sequenceAction = new SequenceAction(moveToAction, Actions.run(new Runnable() {
				public void run() {
					successCount++;
					if (successCount >= game.allCount) {
						game.wrongRightSound.get(0).play();
						game.stage.addActor(game.dialogImage);
					}

				}
			}));

			imagelist.get(index).addAction(sequenceAction);

			// Listeners are removed at once, so a placed piece cannot be picked up again, even
			// while it is still gliding.
			imagelist.get(index).clearListeners();
		} else {
			game.wrongRightSound.get(1).play();
			// A miss snaps the piece straight back to its recorded start position, with no
			// animation.
			imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
		}
	}

	// Snaps the piece onto the first free matching slot among the candidate slots, otherwise sends it back.
	private void touchupHandleMoreSameButton(ArrayList<Integer> targetIndexes, final int index, ArrayList<TwoPoint> usedPoints) {
		// Tries each candidate slot in order. A slot qualifies only if the piece is within the ±30
		// window and no earlier piece has taken it. For example, if piece 7 takes slot 2 at (572,
		// 175), piece 2 dropped there is rejected and must go to slot 7 at (658, 175).
		for (int i = 0; i < targetIndexes.size(); i++) {
			if (imagelist.get(index).getX() > game.resultXYList.get(targetIndexes.get(i)).getX() - 30
					&& imagelist.get(index).getX() < game.resultXYList.get(targetIndexes.get(i)).getX() + 30
					&& imagelist.get(index).getY() > game.resultXYList.get(targetIndexes.get(i)).getY() - 30
					&& imagelist.get(index).getY() < game.resultXYList.get(targetIndexes.get(i)).getY() + 30
					&& getIsTwoPoint(game.resultXYList.get(targetIndexes.get(i)).getX(), game.resultXYList.get(targetIndexes.get(i)).getY(),
							usedPoints)) {

				game.wrongRightSound.get(2).play();
				// Unlike touchupHandle, the piece is placed instantly and counted straight away,
				// with no glide.
				imagelist.get(index).setPosition(game.resultXYList.get(targetIndexes.get(i)).getX(),
						game.resultXYList.get(targetIndexes.get(i)).getY());

				successCount++;
				if (successCount >= game.allCount) {
					game.wrongRightSound.get(0).play();
					game.stage.addActor(game.dialogImage);
				}

				// Records the slot as taken so that the other interchangeable piece can no longer
				// use it.
				usedPoints.add(new TwoPoint(game.resultXYList.get(targetIndexes.get(i)).getX(), game.resultXYList.get(targetIndexes.get(i)).getY()));

				imagelist.get(index).clearListeners();

				break;
			}
			// The send-back runs only when the last candidate has also failed, because a match
			// breaks out first. With an empty candidate list, neither the match nor the send-back
			// happens.
			if (i == targetIndexes.size() - 1) {
				game.wrongRightSound.get(1).play();
				imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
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
