/*
 * Runs level 7 of a drag-and-drop tangram puzzle on a libGDX stage. show() rebuilds the batch and
 * a 1024x576 stretched stage, pairs ten draggable pieces with ten outline targets, stores both
 * position sets in the shared game object, and gives each piece a drag listener. On release, a
 * piece is checked against a ±30 unit window around a target: pieces grouped in a cpointList may
 * take any free target of their group, while all others may take only their own. A correct drop
 * snaps or glides the piece into place and locks it, a wrong one sends it back to its start, and
 * reaching game.allCount placements shows game.dialogImage.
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

/**
 * 
 * 第7关
 * 
 *
 */
public class TangramsScreen7 implements Screen {

	/**
	 * Groups of piece indices whose targets are interchangeable. Only cpointList1 (4, 5, 6) and
	 * cpointList2 (7, 8) are filled in this level; the rest stay empty, so their branches in
	 * touchUp never match.
	 */
	ArrayList<Integer> cpointList1;
	ArrayList<Integer> cpointList2;
	ArrayList<Integer> cpointList3;
	ArrayList<Integer> cpointList4;
	ArrayList<Integer> cpointList5;
	/**
	 * Target points already taken within the matching cpointList group, compared by exact
	 * coordinates in getIsTwoPoint. show() recreates them, so a re-entered level starts with every
	 * target free.
	 */
	ArrayList<TwoPoint> pointList1;
	ArrayList<TwoPoint> pointList2;
	ArrayList<TwoPoint> pointList3;
	ArrayList<TwoPoint> pointList4;
	ArrayList<TwoPoint> pointList5;
	int isShake = 0;
	/**
	 * Count of placed pieces, checked against game.allCount (10 here) after each correct drop and
	 * reset to 0 in show().
	 */
	int successCount = 0;
	TangramsStage game;
	public SpriteBatch batch;
	/**
	 * Pieces and outline targets are paired by index: piece i belongs at the position of
	 * imagelistc.get(i).
	 */
	ArrayList<Image> imagelist;
	ArrayList<Image> imagelistc;

	float offsetX = 0;
	float offsetY = 0;// 资源相对于图片原点的偏移量，避免拖动时先跳过来

	public TangramsScreen7(TangramsStage game) {
		this.game = game;

	}

	@Override
	public void render(float delta) {
		// Set every frame because show() replaces game.stage, so input always reaches the current
		// stage.
		Gdx.input.setInputProcessor(game.stage);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();

		// Actions advance by the frame time, which drives both the piece glide and the jellyfish
		// loop.
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();

		batch.end();

		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		batch.begin();
		batch.end();

	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera so the 1024x576 world stays aligned with the stretched
		// window.
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		System.out.println("show");
		successCount = 0;
		game.guan = 7;
		// The old batch and stage are disposed before being replaced, since show() runs again each
		// time the level is entered.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		imagelist = new ArrayList<Image>();
		imagelistc = new ArrayList<Image>();

		@SuppressWarnings("deprecation")
		ScalingViewport v1 = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(v1);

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

		// 部分图片
		imagelist.add(game.imageList2.get(0));// 0
		imagelist.add(game.imageList3.get(0));// 1
		imagelist.add(game.imageList5.get(0));// 2
		imagelist.add(game.imageList6.get(0));// 3
		imagelist.add(game.imageList6a.get(1));// 4
		imagelist.add(game.imageList6a.get(2));// 5
		imagelist.add(game.imageList6a.get(0));// 6
		imagelist.add(game.imageList7.get(0));// 7
		imagelist.add(game.imageList7.get(1));// 8
		imagelist.add(game.imageList9.get(0));// 9

		imagelistc.add(game.imageListc2.get(0));// 0
		imagelistc.add(game.imageListc3.get(0));// 1
		imagelistc.add(game.imageListc5.get(0));// 2
		imagelistc.add(game.imageListc6.get(0));// 3
		imagelistc.add(game.imageListc6a.get(1));// 4
		imagelistc.add(game.imageListc6a.get(2));// 5
		imagelistc.add(game.imageListc6a.get(0));// 6
		imagelistc.add(game.imageListc7.get(0));// 7
		imagelistc.add(game.imageListc7.get(1));// 8
		imagelistc.add(game.imageListc9.get(0));// 9

		// Positions are assigned by list index, not by line order, so target (659, 329) belongs to
		// piece 6. These coordinates become the snap points in game.resultXYList.
		imagelistc.get(0).setPosition(590, 277);
		imagelistc.get(1).setPosition(590, 209);
		imagelistc.get(2).setPosition(582, 166);
		imagelistc.get(3).setPosition(659, 295);
		imagelistc.get(6).setPosition(659, 329);
		imagelistc.get(4).setPosition(564, 148);
		imagelistc.get(5).setPosition(633, 148);
		imagelistc.get(7).setPosition(656, 232);
		imagelistc.get(8).setPosition(514, 232);
		imagelistc.get(9).setPosition(630, 342);

		// Start positions, which a wrong drop restores through game.issueXYList.
		imagelist.get(0).setPosition(200, 370);
		imagelist.get(1).setPosition(200, 270);
		imagelist.get(2).setPosition(200, 170);
		imagelist.get(3).setPosition(200, 100);
		imagelist.get(4).setPosition(100, 100);
		imagelist.get(5).setPosition(300, 370);
		imagelist.get(6).setPosition(300, 270);
		imagelist.get(7).setPosition(300, 170);
		imagelist.get(8).setPosition(300, 100);
		imagelist.get(9).setPosition(100, 270);
		
		// Pieces 4, 5 and 6 may fill any of targets 4, 5 and 6; pieces 7 and 8 likewise share
		// targets 7 and 8.
		cpointList1.add(4);
		cpointList1.add(5);
		cpointList1.add(6);

		cpointList2.add(7);
		cpointList2.add(8);

		// 碎片目标XY
		game.resultXYList.clear();
		for (int i = 0; i < imagelistc.size(); i++) {
			game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
		}

		// 碎片初始位置XY
		game.issueXYList.clear();
		for (int i = 0; i < imagelist.size(); i++) {
			game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
			// The name holds the list index, so the listeners recover which piece was touched by
			// parsing it back.
			imagelist.get(i).setName(i + "");
		}

		game.allCount = imagelist.size();

		for (int i = 0; i < imagelist.size(); i++) {
			// clear() removes actions and listeners left from a previous show(), so each piece
			// carries exactly one drag listener.
			imagelist.get(i).clear();
			imagelist.get(i).addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Remembers where inside the piece it was grabbed, so dragging keeps that
					// point under the pointer. For example, grabbing (210, 380) on a piece at
					// (200, 370) gives an offset of (10, 10).
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					event.getTarget().toFront();

					// ClickListener's touchDown returns true for the accepted button, which lets
					// this listener receive the later drag and up events.
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);

					// The piece index is tested against each group in turn; the first group
					// containing it decides which targets it may take.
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
					// Stage coordinates are truncated to whole units before the grab offset is
					// subtracted.
					event.getTarget().setX(((int) event.getStageX()) - offsetX);
					event.getTarget().setY(((int) event.getStageY()) - offsetY);

				}
			});
		}

		showTangrams();

	}

	// 目标位置是否还未被占用
	private boolean getIsTwoPoint(float x, float y, ArrayList<TwoPoint> pointList) {
		// Exact float comparison works because stored points are copied from the same resultXYList
		// values passed in here. An empty list means the point is free.
		for (int i = 0; i < pointList.size(); i++) {
			if (x == pointList.get(i).getX() && y == pointList.get(i).getY()) {
				return false;
			}
		}
		return true;
	}

	public void showTangrams() {
		game.stage.clear();

		game.stage.addActor(game.bgChild);
		game.stage.addActor(game.tangram_star_eye);// 星星
		game.stage.addActor(game.tangram_jellyfish);// 水母
		// One random x is chosen per show(). The jellyfish rises from below the screen to y 676
		// over 8 seconds, then the zero-duration moveTo jumps it back below, repeating forever.
		int randomX = MyUtil.RandomInt(0, 1024);
		game.tangram_jellyfish.clear();
		game.tangram_jellyfish.setPosition(randomX, -game.tangram_jellyfish.getHeight() - 100);
		game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(randomX, 676, 8), Actions.moveTo(randomX, -game.tangram_jellyfish.getHeight() - 100))));

		game.stage.addActor(game.tangram_fish);
		game.stage.addActor(game.k0);
		game.stage.addActor(game.kmusic);

		// Chooses level-number images by game.guan; for guan 7, number0list.get(7) is placed at
		// (830, 465). From 9 to 18, a number1list image at x 810 sits beside a number0list image
		// at x 835, so 12 uses index 2. Values 9 and 19 are picked explicitly because guan - 10 or
		// guan - 20 would give -1.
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

		// The outlines are added after the pieces, so they draw above them until touchDown brings
		// a piece to the front.
		for (int i = 0; i < imagelistc.size(); i++) {
			game.stage.addActor(imagelistc.get(i));
		}

	}

	private void touchupHandle(int i) {
		// A strict ±30 window around the piece's own target. For target (590, 277), x must be
		// above 560 and below 620, so a piece exactly 30 away is rejected.
		if (imagelist.get(i).getX() > game.resultXYList.get(i).getX() - 30
				&& imagelist.get(i).getX() < game.resultXYList.get(i).getX() + 30
				&& imagelist.get(i).getY() > game.resultXYList.get(i).getY() - 30
				&& imagelist.get(i).getY() < game.resultXYList.get(i).getY() + 30) {

			game.wrongRightSound.get(2).play();
			// A correct drop glides to the exact target over one second, and the count and win
			// check run only when that move ends.
			MoveToAction action = Actions.moveTo(game.resultXYList.get(i).getX(), game.resultXYList.get(i).getY(), 1f);
			SequenceAction s = new SequenceAction(action, Actions.run(new Runnable() {
				@Override
				public void run() {
					successCount++;
					if (successCount >= game.allCount) {
						game.wrongRightSound.get(0).play();
						game.stage.addActor(game.dialogImage);					
					}
				}
			}));

			imagelist.get(i).addAction(s);
			// Listeners are removed immediately, so the piece cannot be dragged again, even during
			// the glide.
			imagelist.get(i).clearListeners();

		} else {
			// A wrong drop plays the other sound and jumps back to the start position without
			// animation.
			game.wrongRightSound.get(1).play();
			imagelist.get(i).setPosition(game.issueXYList.get(i).getX(), game.issueXYList.get(i).getY());
		}
	}

	private void touchupHandleMoreSameButton(ArrayList<Integer> cpointList, int index, ArrayList<TwoPoint> pointList) {
		// Tries the group's targets in list order and takes the first free one within ±30. For
		// example, piece 5 dropped at (640, 150) misses target 4 at (564, 148) by 76 in x, then
		// fits target 5 at (633, 148). If target 5 were already taken, target 6 at (659, 329)
		// would fail as well.
		for (int i1 = 0; i1 < cpointList.size(); i1++) {
			if (imagelist.get(index).getX() > game.resultXYList.get(cpointList.get(i1)).getX() - 30
					&& imagelist.get(index).getX() < game.resultXYList.get(cpointList.get(i1)).getX() + 30
					&& imagelist.get(index).getY() > game.resultXYList.get(cpointList.get(i1)).getY() - 30
					&& imagelist.get(index).getY() < game.resultXYList.get(cpointList.get(i1)).getY() + 30
					&& getIsTwoPoint(game.resultXYList.get(cpointList.get(i1)).getX(), game.resultXYList.get(cpointList.get(i1)).getY(), pointList)) {

				game.wrongRightSound.get(2).play();
				// Group pieces snap instantly instead of gliding, so the count rises at once.
				imagelist.get(index).setPosition(game.resultXYList.get(cpointList.get(i1)).getX(), game.resultXYList.get(cpointList.get(i1)).getY());

				successCount++;
				if (successCount >= game.allCount) {
					game.wrongRightSound.get(0).play();
					game.stage.addActor(game.dialogImage);
				}

				// Marks this target as taken, so no other piece of the group can land on the same
				// spot.
				pointList.add(new TwoPoint(game.resultXYList.get(cpointList.get(i1)).getX(), game.resultXYList.get(cpointList.get(i1)).getY()));
				imagelist.get(index).clearListeners();

				System.out.println("i1=>" + i1);
				break;
			} else {
				System.out.println("i2=>" + i1);
				// The drop is judged wrong only after the last target fails; an earlier miss just
				// moves on to the next candidate.
				if (i1 == cpointList.size() - 1) {
					game.wrongRightSound.get(1).play();
					imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
				}
			}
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
