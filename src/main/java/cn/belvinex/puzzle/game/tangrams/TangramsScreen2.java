/*
 * Runs one level of a drag-and-drop tangram puzzle in libGDX. show() builds a fresh stage and
 * batch, lays out thirteen draggable pieces and thirteen target outlines, records each piece's
 * start and target position in the shared game object, and attaches drag listeners; showTangrams()
 * then fills the stage. When a piece is released, touchUp sends it to touchupHandle if it has one
 * fixed target, or to touchupHandleMoreSameButton if it belongs to a group of interchangeable
 * pieces. Both count successes against game.allCount and show the win dialog once every piece is
 * placed, while render() steps and draws the stage each frame.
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

public class TangramsScreen2 implements Screen {
	public SpriteBatch batch;

	/**
	 * Draggable pieces; a piece's index here is also its Image name and its index into
	 * game.issueXYList and game.resultXYList.
	 */
	ArrayList<Image> imagelist;
	/**
	 * Target outlines in the same order as imagelist, so imagelistc.get(i) is the slot for piece
	 * i.
	 */
	ArrayList<Image> imagelistc;
	/**
	 * Slots already filled in each interchangeable group, pointList1 pairing with cpointList1 and
	 * so on, so getIsTwoPoint can refuse a second piece on a taken slot.
	 */
	ArrayList<TwoPoint> pointList1;
	ArrayList<TwoPoint> pointList2;
	ArrayList<TwoPoint> pointList3;
	ArrayList<TwoPoint> pointList4;
	ArrayList<TwoPoint> pointList5;

	/**
	 * Groups of piece indices that may take each other's slots; show() fills only cpointList1 and
	 * cpointList2, so groups 3 to 5 stay empty and their touchUp branches never match in this
	 * level.
	 */
	ArrayList<Integer> cpointList1;
	ArrayList<Integer> cpointList2;
	ArrayList<Integer> cpointList3;
	ArrayList<Integer> cpointList4;
	ArrayList<Integer> cpointList5;
	int isShake = 0;
	TangramsStage game;
	/**
	 * Distance from the piece's lower-left corner to the touch point, set in touchDown and used in
	 * touchDragged so the piece does not jump under the finger; one pair is shared by all
	 * listeners.
	 */
	float offsetX = 0;
	float offsetY = 0;
	/**
	 * Pieces placed so far; reset in show() and compared with game.allCount.
	 */
	int successCount = 0;

	public TangramsScreen2(TangramsStage game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {

		// Set every frame so input goes to whichever stage show() most recently created.
		Gdx.input.setInputProcessor(game.stage);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();

		// act advances running actions, such as the glide to a target and the jellyfish loop,
		// before the stage is drawn.
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		batch.end();

		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		batch.begin();
		batch.end();

	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera so the 1024x576 world stays aligned after the window
		// changes size.
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		System.out.println("show");
		// State is reset so the level can be replayed; game.guan = 2 is the level number that
		// showTangrams displays.
		successCount = 0;
		game.guan = 2;
		// The old batch and stage are disposed before being replaced, so repeated show() calls do
		// not leave them behind.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		imagelist = new ArrayList<Image>();
		imagelistc = new ArrayList<Image>();

		// Stretch scaling maps the fixed 1024x576 world onto any window, so every position below
		// is in world units.
		ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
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

		// Pieces and targets are taken from game's image lists in matching order: index 0 from
		// list 2, 1 and 2 from 10a, 3 from 11, 4 from 11a, 5 to 12 from 9.
		imagelist.add(game.imageList2.get(0));

		imagelist.add(game.imageList10a.get(0));
		imagelist.add(game.imageList10a.get(1));

		imagelist.add(game.imageList11.get(0));
		imagelist.add(game.imageList11a.get(0));

		imagelist.add(game.imageList9.get(0));
		imagelist.add(game.imageList9.get(1));
		imagelist.add(game.imageList9.get(2));
		imagelist.add(game.imageList9.get(3));
		imagelist.add(game.imageList9.get(4));
		imagelist.add(game.imageList9.get(5));
		imagelist.add(game.imageList9.get(6));
		imagelist.add(game.imageList9.get(7));

		imagelistc.add(game.imageListc2.get(0));

		imagelistc.add(game.imageListc10a.get(0));
		imagelistc.add(game.imageListc10a.get(1));

		imagelistc.add(game.imageListc11.get(0));
		imagelistc.add(game.imageListc11a.get(0));

		imagelistc.add(game.imageListc9.get(0));
		imagelistc.add(game.imageListc9.get(1));
		imagelistc.add(game.imageListc9.get(2));
		imagelistc.add(game.imageListc9.get(3));
		imagelistc.add(game.imageListc9.get(4));
		imagelistc.add(game.imageListc9.get(5));
		imagelistc.add(game.imageListc9.get(6));
		imagelistc.add(game.imageListc9.get(7));
		// Target positions, copied into game.resultXYList below, so moving an outline here also
		// moves where its piece must go.
		imagelistc.get(0).setPosition(600, 290);
		imagelistc.get(1).setPosition(620, 221);
		imagelistc.get(2).setPosition(620, 154);
		imagelistc.get(3).setPosition(644, 179);
		imagelistc.get(4).setPosition(578, 179);

		imagelistc.get(5).setPosition(651, 265);
		imagelistc.get(6).setPosition(579, 268);
		imagelistc.get(7).setPosition(566, 300);
		imagelistc.get(8).setPosition(573, 333);
		imagelistc.get(9).setPosition(605, 356);
		imagelistc.get(10).setPosition(640, 352);
		imagelistc.get(11).setPosition(668, 329);
		imagelistc.get(12).setPosition(668, 295);
		// Start positions, copied into game.issueXYList below and used to send a wrongly dropped
		// piece back.
		imagelist.get(0).setPosition(100, 100);

		imagelist.get(1).setPosition(200, 300);
		imagelist.get(2).setPosition(200, 200);

		imagelist.get(3).setPosition(200, 100);
		imagelist.get(4).setPosition(370, 100);
		imagelist.get(5).setPosition(300, 370);
		imagelist.get(6).setPosition(300, 270);
		imagelist.get(7).setPosition(300, 170);
		imagelist.get(8).setPosition(300, 100);

		imagelist.get(9).setPosition(100, 270);
		imagelist.get(10).setPosition(370, 370);
		imagelist.get(11).setPosition(370, 270);
		imagelist.get(12).setPosition(370, 170);
		// pieces 5..12 are interchangeable and may fill any of each other's target slots
		cpointList1.add(5);
		cpointList1.add(6);
		cpointList1.add(7);
		cpointList1.add(8);
		cpointList1.add(9);
		cpointList1.add(10);
		cpointList1.add(11);
		cpointList1.add(12);
		// Pieces 1 and 2 form a second interchangeable pair.
		cpointList2.add(1); cpointList2.add(2);
		// Cleared first so each list holds exactly this level's 13 entries, index-aligned with
		// imagelist.
		game.resultXYList.clear();
		for (int i = 0; i < imagelistc.size(); i++) {
			game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
		}
		game.issueXYList.clear();
		for (int i = 0; i < imagelist.size(); i++) {
			game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
			// The name stores the index as text so touchUp can recover it with Integer.valueOf.
			imagelist.get(i).setName(i + "");
		}
		// All thirteen pieces must be placed to win.
		game.allCount = imagelist.size();
		for (int i = 0; i < imagelist.size(); i++) {
			// clear() drops actions and listeners left from an earlier show(), since the same
			// Image objects come from game's lists; without it listeners would stack up on replay.
			imagelist.get(i).clear();
			imagelist.get(i).addListener(new ClickListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					event.getTarget().toFront();//设置模型到顶端
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					// The piece's group decides the check: a grouped piece may land on any free
					// slot of its group, any other piece only on its own target.
					if (cpointList1.contains(Integer.valueOf(event.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList1, Integer.valueOf(event.getTarget().getName()), pointList1);
					} else if (cpointList2.contains(Integer.valueOf(event.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList2, Integer.valueOf(event.getTarget().getName()), pointList2);
					} else if (cpointList3.contains(Integer.valueOf(event.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList3, Integer.valueOf(event.getTarget().getName()), pointList3);
					} else if (cpointList4.contains(Integer.valueOf(event.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList4, Integer.valueOf(event.getTarget().getName()), pointList4);
					} else if (cpointList5.contains(Integer.valueOf(event.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList5, Integer.valueOf(event.getTarget().getName()), pointList5);
					} else {
						touchupHandle(Integer.valueOf(event.getTarget().getName()));
					}

				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					// Subtracting the offset keeps the grab point under the finger; the stage
					// coordinate is truncated to an int first.
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);
				}
			});
		}
		showTangrams();
	}

	// true when no piece has been placed on this slot yet
	private boolean getIsTwoPoint(float x, float y, ArrayList<TwoPoint> pList) {
		// Exact float equality holds because pList stores the same resultXYList coordinates that
		// are passed in here.
		for (int i = 0; i < pList.size(); i++) {
			if (x == pList.get(i).getX() && y == pList.get(i).getY()) {
				return false;
			}
		}
		return true;
	}

	public void showTangrams() {
		// The stage is emptied and rebuilt; actors added later draw on top, so the background goes
		// first and the targets last.
		game.stage.clear();

		game.stage.addActor(game.bgChild);

		game.stage.addActor(game.tangram_star_eye);

		game.stage.addActor(game.tangram_jellyfish);
		// The jellyfish starts below the bottom edge at a random x, rises to y 676 over 8 seconds,
		// then jumps straight back, since moveTo without a duration takes no time, and repeats
		// forever.
		int rand = MyUtil.RandomInt(0, 1024);
		game.tangram_jellyfish.clear();
		game.tangram_jellyfish.setPosition(rand, -game.tangram_jellyfish.getHeight() - 100);
		game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(Actions.moveTo(rand, 676, 8), Actions.moveTo(rand, -game.tangram_jellyfish.getHeight() - 100))));

		game.stage.addActor(game.tangram_fish);

		game.stage.addActor(game.k0);
		game.stage.addActor(game.kmusic);
		// For guan up to 8 one digit is shown; for 10 to 18 the tens image number1list[0] sits at
		// x 810 and digit guan - 10 at 835, so guan 13 shows number0list[3]; 20 to 29 use
		// number1list[1] and guan - 20; guan 9 and 19 use number0list[9]. Here guan is 2, so
		// number0list[2] appears at (830, 465).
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
		for (int i = 0; i < imagelist.size(); i++) {
			game.stage.addActor(imagelist.get(i));
		}
		// Targets are added after the pieces and so draw over them until touchDown brings a piece
		// to the front.
		for (int i = 0; i < imagelistc.size(); i++) {
			game.stage.addActor(imagelistc.get(i));
		}

	}

	private void touchupHandle(int index) {
		// A drop counts when the piece's corner lies strictly within 30 units of its own target on
		// both axes; piece 0's target at (600, 290) accepts x strictly between 570 and 630.
		if ((imagelist.get(index).getX() > game.resultXYList.get(index).getX() - 30 && imagelist.get(index).getX() < game.resultXYList.get(index).getX() + 30
				&& imagelist.get(index).getY() > game.resultXYList.get(index).getY() - 30 && imagelist.get(index).getY() < game.resultXYList.get(index).getY() + 30)) {
			game.wrongRightSound.get(2).play();
			// The piece glides to the exact target over one second, and successCount rises only
			// when that move ends, so the win check runs after the animation.
			MoveToAction m = Actions.moveTo(game.resultXYList.get(index).getX(), game.resultXYList.get(index).getY(), 1f);
			SequenceAction seq = new SequenceAction(m, Actions.run(new Runnable() {
				@Override
				public void run() {
					successCount++;
					if (successCount >= game.allCount) {
						game.wrongRightSound.get(0).play();
						game.stage.addActor(game.dialogImage);
					}
				}
			}));
			imagelist.get(index).addAction(seq);
			// Listeners are removed so a placed piece can no longer be dragged.
			imagelist.get(index).clearListeners();
		} else {
			// A miss plays the wrong sound and snaps the piece straight back to its start.
			game.wrongRightSound.get(1).play();
			imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
		}
	}

	/**
	 * Tries each slot of the group in order and takes the first one within 30 units that
	 * getIsTwoPoint reports free; the piece snaps there at once and the slot is recorded in pList.
	 * Piece 1 dropped at (622, 150) fails slot 1 at (620, 221) on y but fits slot 2 at (620, 154);
	 * a later drop of piece 2 near (620, 154) is then refused.
	 */
	private void touchupHandleMoreSameButton(ArrayList<Integer> cp, int index, ArrayList<TwoPoint> pList) {
		for (int i = 0; i < cp.size(); i++) {
			if ((imagelist.get(index).getX() > game.resultXYList.get(cp.get(i)).getX() - 30 && imagelist.get(index).getX() < game.resultXYList.get(cp.get(i)).getX() + 30
					&& imagelist.get(index).getY() > game.resultXYList.get(cp.get(i)).getY() - 30 && imagelist.get(index).getY() < game.resultXYList.get(cp.get(i)).getY() + 30)
					&& getIsTwoPoint(game.resultXYList.get(cp.get(i)).getX(), game.resultXYList.get(cp.get(i)).getY(), pList)) {
				game.wrongRightSound.get(2).play();
				imagelist.get(index).setPosition(game.resultXYList.get(cp.get(i)).getX(), game.resultXYList.get(cp.get(i)).getY());
				successCount++;
				// Unlike touchupHandle, the count and win check happen immediately because there
				// is no animation.
				if (successCount >= game.allCount) {
					game.wrongRightSound.get(0).play();
					game.stage.addActor(game.dialogImage);
				}
				pList.add(new TwoPoint(game.resultXYList.get(cp.get(i)).getX(), game.resultXYList.get(cp.get(i)).getY()));
				imagelist.get(index).clearListeners();
				System.out.println("i1=>" + i);
				break;
			} else {
				System.out.println("i2=>" + i);
				// Only after the last slot fails is the piece sent back, so misses earlier in the
				// loop do nothing.
				if (i == cp.size() - 1) {
					game.wrongRightSound.get(1).play();
					imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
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

	/**
	 * Nothing is freed here; the batch and stage are disposed only when show() replaces them.
	 */
	@Override
	public void dispose() {
	}

}
