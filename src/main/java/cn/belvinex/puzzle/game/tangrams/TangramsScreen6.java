/*
 * Runs level 6 of the tangram puzzle: show() builds a fresh stage with a stretched 1024x576
 * viewport, takes twelve draggable pieces and twelve target outlines from the shared TangramsStage
 * lists, places them, and records their coordinates in game.resultXYList and game.issueXYList.
 * Drag listeners move a piece with the pointer; on release the piece either snaps onto a matching
 * target or jumps back to its start. Pieces of the same shape form groups that may fill any free
 * target of their group, tracked per group in the pointList fields. When successCount reaches
 * game.allCount, the win sound plays and game.dialogImage is added to the stage.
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
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

/**
 * 第6关
 */
public class TangramsScreen6 implements Screen {
	public SpriteBatch batch;
	TangramsStage game;
	/**
	 * Distance from the piece's lower-left corner to the touch point, set in touchDown and
	 * subtracted in touchDragged so the piece does not jump under the finger; one pair is shared
	 * by all pieces.
	 */
	float offsetX = 0, offsetY = 0;// 拖动物体距离
	/**
	 * Counts snapped pieces across both drop handlers; reset in show() so a replayed level starts
	 * from zero.
	 */
	int successCount = 0;
	int isShake = 0;
	ArrayList<Image> imagelist;
	ArrayList<Image> imagelistc;
	/**
	 * Target coordinates already taken inside one group, checked by getIsTwoPoint so two identical
	 * pieces cannot snap onto the same target.
	 */
	ArrayList<TwoPoint> pointList1;// 同图(1)已交换的点
	ArrayList<TwoPoint> pointList2;// 同图(2)已交换的点
	ArrayList<TwoPoint> pointList3;// 同图(3)已交换的点
	ArrayList<TwoPoint> pointList4;// 同图(4)已交换的点
	ArrayList<TwoPoint> pointList5;// 同图(5)已交换的点
	/**
	 * Piece indices that share a shape; each doubles as an index into game.resultXYList for the
	 * targets the group may fill.
	 */
	ArrayList<Integer> cpointList1;// 第1组可交换的点
	ArrayList<Integer> cpointList2;// 第2组可交换的点
	ArrayList<Integer> cpointList3;// 第3组可交换的点
	ArrayList<Integer> cpointList4;// 第4组可交换的点
	ArrayList<Integer> cpointList5;// 第5组可交换的点

	public TangramsScreen6(TangramsStage g) {
		game = g;
	}

	@Override
	public void render(float delta) {
		// The stage becomes the input processor on every frame, so it keeps receiving touches even
		// if another screen changed the processor.
		Gdx.input.setInputProcessor(game.stage);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// The stage is advanced by the frame time from Gdx.graphics rather than by the delta
		// argument.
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
		// The true argument centres the camera on the 1024x576 world after each resize.
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		System.out.println("show");
		// guan is set before showTangrams(), which reads it to pick the level number; here it
		// selects number0list.get(6).
		successCount = 0;
		game.guan = 6;
		// Any batch or stage from an earlier show() is disposed before being replaced, so showing
		// the level again starts from new objects.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		imagelist = new ArrayList<Image>();
		imagelistc = new ArrayList<Image>();
		Viewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(viewport);
		// 实例化数组处理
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
		
		// The order of these adds fixes each piece's index, which later becomes its actor name and
		// its key into both coordinate lists; it must match the order of imagelistc below.
		imagelist.add(game.imageList1b.get(0));
		imagelist.add(game.imageList10a.get(0));
		imagelist.add(game.imageList10a.get(1));
		imagelist.add(game.imageList3.get(0));
		imagelist.add(game.imageList3.get(1));
		imagelist.add(game.imageList3.get(2));
		imagelist.add(game.imageList3.get(3));
		imagelist.add(game.imageList3.get(4));
		imagelist.add(game.imageList5.get(0));
		imagelist.add(game.imageList5.get(1));
		imagelist.add(game.imageList8.get(0));
		imagelist.add(game.imageList8.get(1));

		imagelistc.add(game.imageListc1b.get(0));
		imagelistc.add(game.imageListc10a.get(0));
		imagelistc.add(game.imageListc10a.get(1));
		imagelistc.add(game.imageListc3.get(0));
		imagelistc.add(game.imageListc3.get(1));
		imagelistc.add(game.imageListc3.get(2));
		imagelistc.add(game.imageListc3.get(3));
		imagelistc.add(game.imageListc3.get(4));
		imagelistc.add(game.imageListc5.get(0));
		imagelistc.add(game.imageListc5.get(1));
		imagelistc.add(game.imageListc8.get(0));
		imagelistc.add(game.imageListc8.get(1));

		// Targets must be positioned before their coordinates are copied into game.resultXYList
		// further down, since that copy reads the current positions.
		imagelistc.get(0).setPosition(519, 277);
		imagelistc.get(1).setPosition(590, 275);
		imagelistc.get(2).setPosition(590, 208);
		imagelistc.get(4).setPosition(523, 208);
		imagelistc.get(3).setPosition(615, 275);
		imagelistc.get(5).setPosition(683, 275);
		imagelistc.get(6).setPosition(615, 208);
		imagelistc.get(7).setPosition(683, 208);
		imagelistc.get(8).setPosition(549, 166);
		imagelistc.get(9).setPosition(649, 166);
		imagelistc.get(10).setPosition(500, 210);
		imagelistc.get(11).setPosition(749, 210);

		// These start positions are what a rejected drop returns the piece to, via
		// game.issueXYList.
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
		imagelist.get(10).setPosition(100, 170);
		imagelist.get(11).setPosition(100, 370);
		// 同图点数组1
		cpointList1.add(3);
		cpointList1.add(4);
		cpointList1.add(5);
		cpointList1.add(6);
		cpointList1.add(7);
		// 同图点数组2
		cpointList2.add(8);
		cpointList2.add(9);
		// 同图点数组3
		cpointList3.add(10);
		cpointList3.add(11);
		cpointList4.add(1); cpointList4.add(2);

		// Both lists are cleared first, so index i always refers to this level's target i and
		// piece i.
		game.resultXYList.clear();
		for (int i = 0; i < imagelistc.size(); i++) {
			game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc
					.get(i).getY()));
		}
		game.issueXYList.clear();
		for (int i = 0; i < imagelist.size(); i++) {
			game.issueXYList
					.add(new XY(imagelist.get(i).getX(), imagelist.get(i)
							.getY()));
			// The index is stored as the actor name so touchUp can recover it with
			// Integer.valueOf.
			imagelist.get(i).setName("" + i);
		}
		// Twelve pieces means twelve successful drops are needed to win.
		game.allCount = imagelist.size();
		for (int i = 0; i < imagelist.size(); i++) {
			// clear() removes the piece's earlier actions and listeners, so a repeated show() does
			// not stack a second drag listener on the same Image.
			imagelist.get(i).clear();
			imagelist.get(i).addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					// toFront makes the dragged piece draw above the other pieces and the target
					// outlines, which are added to the stage after the pieces.
					event.getTarget().toFront();
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					// Pieces 1 and 2, 3 to 7, 8 and 9, and 10 and 11 form groups; piece 0 falls
					// through to touchupHandle and must reach its own target. cpointList5 stays
					// empty in this level.
					if (cpointList1
							.contains(Integer.valueOf(event.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList1, Integer
								.valueOf(event.getTarget().getName()),
								pointList1);
					} else if (cpointList2.contains(Integer.valueOf(event
							.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList2, Integer
								.valueOf(event.getTarget().getName()),
								pointList2);
					} else if (cpointList3.contains(Integer.valueOf(event
							.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList3, Integer
								.valueOf(event.getTarget().getName()),
								pointList3);
					} else if (cpointList4.contains(Integer.valueOf(event
							.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList4, Integer
								.valueOf(event.getTarget().getName()),
								pointList4);
					} else if (cpointList5.contains(Integer.valueOf(event
							.getTarget().getName()))) {
						touchupHandleMoreSameButton(cpointList5, Integer
								.valueOf(event.getTarget().getName()),
								pointList5);
					} else {
						touchupHandle(Integer.valueOf(event.getTarget()
								.getName()));
					}

				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					// The stage coordinate is truncated to an int before the offset is subtracted,
					// so the piece moves in whole-unit steps of the pointer position.
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);
				}

			});
		}
		// Called last because it clears the stage and adds the actors that were configured above.
		showTangrams();
	}

	/**
	 * 判断变量 pointList 中是否没有x、y的坐标,没有时返回true
	 */
	private boolean getIsTwoPoint(float x, float y, ArrayList<TwoPoint> pointList) {
		// The comparison is exact float equality; this works because the stored points are copied
		// from the same resultXYList values they are compared against.
		boolean isTwoPoint = true;
		for (int i = 0; i < pointList.size(); i++) {
			if (x == pointList.get(i).getX() && y == pointList.get(i).getY()) {
				isTwoPoint = false;
				break;
			}
		}
		return isTwoPoint;
	}

	public void showTangrams() {
		// The stage is rebuilt from scratch; the add order sets draw order, with later actors
		// drawn on top.
		game.stage.clear();
		game.stage.addActor(game.bgChild);
		game.stage.addActor(game.tangram_star_eye);
		game.stage.addActor(game.tangram_jellyfish);
		// The jellyfish takes a random column from MyUtil.RandomInt(0, 1024), rises from below the
		// screen to y=676 over 8 seconds, then jumps straight back, since moveTo without a
		// duration finishes at once, and repeats forever.
		int x = MyUtil.RandomInt(0, 1024);
		game.tangram_jellyfish.clear();
		game.tangram_jellyfish
				.setPosition(x, -game.tangram_jellyfish.getHeight() - 100);
		game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(x, 676, 8),
				Actions.moveTo(x, -game.tangram_jellyfish.getHeight() - 100))));
		game.stage.addActor(game.tangram_fish);
		game.stage.addActor(game.k0);
		game.stage.addActor(game.kmusic);
		// Levels up to 8 show one digit at 830. From 9 onward a tens digit from number1list is
		// placed at 810 and a units digit from number0list at 835; for example level 12 uses
		// number0list.get(2).
		if (game.guan <= 8) {
			game.stage.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(830, 465);// 设置每关的数字
		} else if(game.guan <=18) {
			if(game.guan==9){
				game.stage.addActor(game.number0list.get(9));
			}else{
				game.stage.addActor(game.number0list.get(game.guan-10));
			}
			
			game.stage.addActor(game.number1list.get(0));
			game.number1list.get(0).setPosition(810, 465);// 设置每关的数字
			if(game.guan==9){
				game.number0list.get(9).setPosition(835, 465);// 设置每关的数字
			}else{
				game.number0list.get(game.guan-10).setPosition(835, 465);// 设置每关的数字
			}
		}
		else if(game.guan <=29) {
			if(game.guan==19){
				game.stage.addActor(game.number0list.get(9));	
			}else{
				game.stage.addActor(game.number0list.get(game.guan-20));
			}
			game.stage.addActor(game.number1list.get(1));
			game.number1list.get(1).setPosition(810, 465);// 设置每关的数字		
			if(game.guan==19){
				game.number0list.get(9).setPosition(835, 465);// 设置每关的数字
			}else{
				game.number0list.get(game.guan-20).setPosition(835, 465);// 设置每关的数字
			}
		}
		// Pieces are added before the targets, so until a piece is touched and brought to front,
		// the outlines draw over it.
		for (int i = 0; i < imagelist.size(); i++) {
			game.stage.addActor(imagelist.get(i));
		}
		for (int i = 0; i < imagelistc.size(); i++) {
			game.stage.addActor(imagelistc.get(i));
		}
	}

	/**
	 * 非同图处理-落图
	 * 
	 * @param i
	 *            图块索引
	 */
	private void touchupHandle(int i) {
		// The drop counts only if both x and y are strictly within 30 units of this piece's own
		// target; for target 0 at (519,277), x must lie between 489 and 549 exclusive.
		if (imagelist.get(i).getX() > game.resultXYList.get(i).getX() - 30
				&& imagelist.get(i).getX() < game.resultXYList.get(i).getX() + 30
				&& imagelist.get(i).getY() > game.resultXYList.get(i).getY() - 30
				&& imagelist.get(i).getY() < game.resultXYList.get(i).getY() + 30) {
			// 移到目标位置
			game.wrongRightSound.get(2).play();
			// The piece glides to the target over one second, and successCount grows only when the
			// move finishes, so the win check runs after the animation.
			MoveToAction moveAction = Actions.moveTo(game.resultXYList.get(i).getX(),
					game.resultXYList.get(i).getY(), 1.0f);
			SequenceAction a1 = new SequenceAction(moveAction,
					Actions.run(new Runnable() {
						public void run() {
							successCount++;
							if (successCount >= game.allCount) {
								game.wrongRightSound.get(0).play();
								game.stage.addActor(game.dialogImage);
							}
						}
					}));
			imagelist.get(i).addAction(a1);
			// Removing the listeners locks a placed piece so it cannot be dragged off its target.
			imagelist.get(i).clearListeners();
		} else {
			game.wrongRightSound.get(1).play();
			// A miss sends the piece straight back to its recorded start position with no
			// animation.
			imagelist.get(i).setPosition(game.issueXYList.get(i).getX(),
					game.issueXYList.get(i).getY());
		}
	}

	/**
	 * 处理同图落图,调用此函数cpointList 作为判断相交落点的集合 当试图落点索引在cpointList有多个时反复判断。判断索引处落点与cpointList中的每个参考落点是否相交，然后进行落图,此后相交点单独存放在pointList 由于每个ponitList
	 * 中各个元素都有唯一相交点，不用反复判断,只需要判断目标是否在该集合中有即可，
	 * 
	 * @param cpointList
	 *            参考可能的落图索引集合
	 * @param ballItem
	 *            试图落图索引
	 * @param pointList
	 *            已落的相交点的落图集合
	 */
	private void touchupHandleMoreSameButton(ArrayList<Integer> cpointList,
			int ballItem, ArrayList<TwoPoint> pointList) {
		// Targets are tried in group order, and the first free one within 30 units wins. For
		// example, if piece 5 is dropped near (615,275) after piece 3 already took that spot, the
		// spot is skipped, and on the last index the piece goes home.
		for (int i = 0; i < cpointList.size(); i++) {
			if (imagelist.get(ballItem).getX() > game.resultXYList.get(cpointList.get(i)).getX() - 30
					&& imagelist.get(ballItem).getX() < game.resultXYList.get(cpointList.get(i)).getX() + 30
					&& imagelist.get(ballItem).getY() > game.resultXYList.get(cpointList.get(i)).getY() - 30
					&& imagelist.get(ballItem).getY() < game.resultXYList.get(cpointList.get(i)).getY() + 30
					// 保证已落点集合中没有坐标（x,y）,否则不成功落图
					&& getIsTwoPoint(game.resultXYList.get(cpointList.get(i)).getX(),
							game.resultXYList.get(cpointList.get(i)).getY(), pointList)) {
				// 说明落图成功，将给图赋新值,并将击中的按钮的中心点坐标的（x,y）存入已落点集合，以确保不成重复落图成功
				game.wrongRightSound.get(2).play();
				// Unlike touchupHandle, the piece is placed on the target immediately and counted
				// at once, with no move animation.
				imagelist.get(ballItem).setPosition(game.resultXYList.get(cpointList.get(i)).getX(),game.resultXYList.get(cpointList.get(i)).getY());
				successCount++;
				if (successCount >= game.allCount) {
					game.wrongRightSound.get(0).play();
					game.stage.addActor(game.dialogImage);
				}
				// Storing the taken coordinate is what stops a later piece of the same group from
				// snapping onto this target.
				pointList.add(new TwoPoint(game.resultXYList.get(cpointList.get(i)).getX(), game.resultXYList.get(cpointList.get(i)).getY()));// 已落点集合存下击中的按钮的坐标
				imagelist.get(ballItem).clearListeners();
				System.out.println("i1=>" + i);
				// Leaving the loop here keeps the last-index check below from sending a
				// just-placed piece back to its start.
				break;
			} else {
				System.out.println("i2=>" + i);
				// The return to the start happens only after the final candidate has also failed,
				// so every target in the group is tried first.
				if (i == cpointList.size() - 1) {// 经过换位点集合中的反复判断与比较,都没有落图成功，
					// 此落点索引坐标回到初始位置
					game.wrongRightSound.get(1).play();
					imagelist.get(ballItem).setPosition(game.issueXYList.get(ballItem).getX(), game.issueXYList.get(ballItem).getY());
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
