/*
 * Runs level 3 of a drag-to-place shape puzzle with eleven draggable pieces (imagelist) and eleven
 * fixed target outlines (imagelistc). show() builds a fresh stage, places both sets, records their
 * positions in game.issueXYList and game.resultXYList, attaches drag listeners and then calls
 * showTangrams() to fill the stage. On release, a piece from one of five interchangeable pairs
 * goes to touchupHandleMoreSameButton, which accepts either free slot of its pair, and piece 0
 * goes to touchupHandle, which accepts only its own slot. Each accepted piece raises successCount,
 * and reaching game.allCount shows the success dialog; render() advances and draws the shared
 * stage every frame.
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

public class TangramsScreen3 implements Screen {
	
	TangramsStage game;
	public SpriteBatch batch;
	/**
	 * Distance from the touch point to the piece's origin, taken on touchDown so dragging keeps
	 * the grab point under the finger; one pair of fields serves every piece's listener.
	 */
	float offsetX = 0, offsetY = 0;// 点击偏移值
	/**
	 * Placed pieces so far; compared with game.allCount (11 here: piece 0 plus five pairs of two).
	 */
	int successCount=0;
	
	/**
	 * Same index in both lists pairs a draggable piece with its target outline, and that index is
	 * also the piece's actor name.
	 */
	ArrayList<Image> imagelist, imagelistc;

	public TangramsScreen3(TangramsStage game) {
		this.game = game;
	}

	/**
	 * Input is routed to game.stage each frame, so touches reach the piece listeners; the stage
	 * draws through its own batch, then the screen batch is given a window-pixel projection.
	 */
	@Override
	public void render(float delta) {

		/* 把处理输入事件的Processor设定成Stage */
		Gdx.input.setInputProcessor(game.stage);
		/* 每次运行前清除屏幕 */
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		
		batch.end();
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.begin();

		
		batch.end();

	}

	/**
	 * The cpointList lists hold the piece indexes of each interchangeable pair (1-2, 3-4, 5-6,
	 * 7-8, 9-10); the matching pointList lists hold target points already taken by that pair, so
	 * two pieces cannot fill one slot.
	 */
	ArrayList<Integer> cpointListsquen, cpointListyellow1, cpointListyellow2, cpointListredCircle, cpointListredSquen;
	ArrayList<TwoPoint> pointListsquen, pointListyellow1, pointListyellow2, pointListredCircle, pointListredSquen;
	int isShake=0;
	@Override
	public void show() {
		System.out.println("show");
		successCount=0;
		game.allCount=11;
		game.guan=3;
		// Batch and stage are disposed before being recreated so a repeated show() does not leak
		// the previous ones.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		imagelist = new ArrayList<Image>();
		imagelistc = new ArrayList<Image>();

		/* 设定当前屏幕大小 */
		ScalingViewport sv = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(sv);

		pointListsquen = new ArrayList<TwoPoint>();
		pointListyellow1 = new ArrayList<TwoPoint>();
		pointListyellow2 = new ArrayList<TwoPoint>();
		pointListredCircle = new ArrayList<TwoPoint>();
		pointListredSquen = new ArrayList<TwoPoint>();
		cpointListsquen = new ArrayList<Integer>();
		cpointListyellow1 = new ArrayList<Integer>();
		cpointListyellow2 = new ArrayList<Integer>();
		cpointListredCircle = new ArrayList<Integer>();
		cpointListredSquen = new ArrayList<Integer>();
	
		imagelist.add(game.imageList7a.get(0));
		imagelist.add(game.imageList8.get(0));
		imagelist.add(game.imageList8.get(1));
		imagelist.add(game.imageList5.get(0));
		imagelist.add(game.imageList5.get(1));
		imagelist.add(game.imageList5a.get(0));
		imagelist.add(game.imageList5a.get(1));
		imagelist.add(game.imageList2.get(0));
		imagelist.add(game.imageList2.get(1));
		imagelist.add(game.imageList10a.get(0));
		imagelist.add(game.imageList10a.get(1));
		
		cpointListsquen.add(1);
		cpointListsquen.add(2);
		cpointListyellow1.add(3);
		cpointListyellow1.add(4);
		cpointListyellow2.add(5);
		cpointListyellow2.add(6);
		cpointListredCircle.add(7);
		cpointListredCircle.add(8);
		cpointListredSquen.add(9);
		cpointListredSquen.add(10);

		imagelistc.add(game.imageListc7a.get(0));
		imagelistc.add(game.imageListc8.get(0));
		imagelistc.add(game.imageListc8.get(1));
		imagelistc.add(game.imageListc5.get(0));
		imagelistc.add(game.imageListc5.get(1));
		imagelistc.add(game.imageListc5a.get(0));
		imagelistc.add(game.imageListc5a.get(1));
		imagelistc.add(game.imageListc2.get(0));
		imagelistc.add(game.imageListc2.get(1));
		imagelistc.add(game.imageListc10a.get(0));
		imagelistc.add(game.imageListc10a.get(1));

		imagelistc.get(0).setPosition(600, 300);
		imagelistc.get(1).setPosition(595, 320);
		imagelistc.get(2).setPosition(655, 320);
		imagelistc.get(9).setPosition(625, 232);
		imagelistc.get(10).setPosition(625, 165);
		imagelistc.get(5).setPosition(660, 255);
		imagelistc.get(6).setPosition(529, 255);
		imagelistc.get(3).setPosition(660, 210);
		imagelistc.get(4).setPosition(529, 210);
		imagelistc.get(7).setPosition(550, 140);
		imagelistc.get(8).setPosition(653, 140);
		
		// Must run after the outlines are positioned, since target coordinates are read back from
		// them.
		game.resultXYList.clear();
		for (int i = 0; i < imagelistc.size(); i++) {
			game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
		}
		
		// 可控图片的初始位置
		imagelist.get(0).setPosition(200, 380);
		imagelist.get(1).setPosition(200, 300);
		imagelist.get(2).setPosition(200, 200);
		imagelist.get(3).setPosition(200, 100);
		imagelist.get(4).setPosition(100, 100);
		imagelist.get(5).setPosition(300, 380);
		imagelist.get(6).setPosition(300, 300);
		imagelist.get(7).setPosition(300, 200);
		imagelist.get(8).setPosition(300, 100);
		imagelist.get(9).setPosition(100, 300);
		imagelist.get(10).setPosition(100, 200);

		// Start positions are stored so a wrong drop can send the piece back; the name stores the
		// index for the touch handlers to parse.
		game.issueXYList.clear();
		for (int i = 0; i < imagelist.size(); i++) {
			game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
			imagelist.get(i).setName(i + "");
		}

		for (int i = 0; i < imagelist.size(); i++) {

			final int key = i;

			// The images come from lists shared on game, so old actions and listeners from an
			// earlier show() are removed before a new listener is added.
			imagelist.get(key).clear();
			imagelist.get(key).addListener(new ClickListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					// Example: touching stage point (215, 390) on a piece at (200, 380) gives an
					// offset of (15, 10).
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					/* 使pressed的图片在其他图片的前面 */
					event.getTarget().toFront();

					// Calling super keeps ClickListener's press tracking so touchDragged and
					// touchUp keep arriving for this piece.
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					super.touchUp(event, x, y, pointer, button);

					// The piece's name is parsed back to its index; pair members use slot-sharing
					// matching, and only piece 0 reaches the plain handler.
					if (cpointListredCircle.contains(Integer.valueOf(event.getTarget().getName()))) {

						touchupHandleMoreSameButton(cpointListredCircle,Integer.valueOf(event.getTarget().getName()), pointListredCircle);

					} else if (cpointListredSquen.contains(Integer.valueOf(event.getTarget().getName()))) {

						touchupHandleMoreSameButton(cpointListredSquen,Integer.valueOf(event.getTarget().getName()), pointListredSquen);

					} else if (cpointListsquen.contains(Integer.valueOf(event.getTarget().getName()))) {

						touchupHandleMoreSameButton(cpointListsquen,Integer.valueOf(event.getTarget().getName()), pointListsquen);

					} else if (cpointListyellow1.contains(Integer.valueOf(event.getTarget().getName()))) {

						touchupHandleMoreSameButton(cpointListyellow1,Integer.valueOf(event.getTarget().getName()), pointListyellow1);

					} else if (cpointListyellow2.contains(Integer.valueOf(event.getTarget().getName()))) {

						touchupHandleMoreSameButton(cpointListyellow2,Integer.valueOf(event.getTarget().getName()), pointListyellow2);

					} else {
						touchupHandle(Integer.valueOf(event.getTarget().getName()));
					}
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {

					// The stage position is cut to an integer before the offset is subtracted;
					// with offset (15, 10), a drag to (300.7, 250.2) puts the piece at (285, 240).
					event.getTarget().setX((int) (event.getStageX()) - offsetX);
					event.getTarget().setY((int) (event.getStageY()) - offsetY);
				}
			});
		}
		
		showTangrams();

	}
	
	/* 该位置尚未被占用时返回true */
	private boolean getIsTwoPoint(float x,float y,ArrayList<TwoPoint> arylist){
		// An empty list leaves sn true, so a slot counts as free until a piece of that pair is
		// recorded there; exact float equality works because stored points are copied from
		// game.resultXYList.
		boolean sn = true;
		
		for (int i = 0; i < arylist.size(); i++) {
			
			if(x==arylist.get(i).getX() && y==arylist.get(i).getY()){
				sn = false;
				break;
			}else{
				sn = true;
			}
		}
		
		return sn;
	}

	public void showTangrams() {
		
		// Clearing the stage first means only the actors added below are shown, in this order, so
		// pieces and outlines are drawn above the background.
		game.stage.clear();
		game.stage.addActor(game.bgChild);// 背景
		
		game.stage.addActor(game.tangram_star_eye);
		
		game.stage.addActor(game.tangram_jellyfish);
		int x = MyUtil.RandomInt(0, 1024);
		game.tangram_jellyfish.clear();
		game.tangram_jellyfish.setPosition(x, -game.tangram_jellyfish.getHeight()-100);
		// The jellyfish starts below the visible area at a random x, rises to y 676 over 8
		// seconds, then moveTo with no duration puts it back at the bottom at once, repeating
		// forever.
		game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(Actions.moveTo(x, 676,8), Actions.moveTo(x, -game.tangram_jellyfish.getHeight()-100))));
		
		game.stage.addActor(game.tangram_fish);
		
		game.stage.addActor(game.k0);
		
		game.stage.addActor(game.kmusic);
		
		
		/****** 显示这个界面的序号 数字 ********/
		if(game.guan <= 8){
			game.stage.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(830, 465);
		}else if(game.guan>8&&game.guan<=18){
			if(game.guan == 9){
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(0));
			}else{
				game.stage.addActor(game.number0list.get(game.guan-10));
				game.stage.addActor(game.number1list.get(0));
			}
			game.number1list.get(0).setPosition(810, 465);
			if(game.guan == 9){
				game.number0list.get(9).setPosition(835, 465);
			}else{
				game.number0list.get(game.guan-10).setPosition(835, 465);
			}
			
		}else if(game.guan>18&&game.guan<=29){
			if(game.guan == 19){
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(1));
			}else{
				game.stage.addActor(game.number0list.get(game.guan-20));
				game.stage.addActor(game.number1list.get(1));
			}
			game.number1list.get(1).setPosition(810, 465);
			if(game.guan == 19){
				game.number0list.get(9).setPosition(835, 465);
			}else{
				game.number0list.get(game.guan-20).setPosition(835, 465);
			}
		}
		
		for (int i = 0; i < imagelist.size(); i++) {
			game.stage.addActor(imagelist.get(i));
		}

		for (int i = 0; i < imagelistc.size(); i++) {
			game.stage.addActor(imagelistc.get(i));
		}

	}
	
	/**
	 * A drop counts only when both coordinates are strictly within 30 units of the piece's own
	 * target; e.g. target (600, 300) accepts x from 571 to 629.
	 */
	private void touchupHandle(int indexN) {

		if (imagelist.get(indexN).getX() > game.resultXYList.get(indexN).getX() - 30
				&& imagelist.get(indexN).getX() < game.resultXYList.get(indexN).getX() + 30
				&& imagelist.get(indexN).getY() > game.resultXYList.get(indexN).getY() - 30
				&& imagelist.get(indexN).getY() < game.resultXYList.get(indexN).getY() + 30) {
			
			//播放正确声音
			game.wrongRightSound.get(2).play();
			
			// The piece glides to the exact target over one second, and successCount rises only
			// when that move finishes, so the success dialog appears after the last animation.
			MoveToAction mta = Actions.moveTo(game.resultXYList.get(indexN).getX(), game.resultXYList.get(indexN).getY(),1);
			SequenceAction action = new SequenceAction(mta, Actions.run(new Runnable() {
				@Override
				public void run() {
					successCount++;
					if(successCount>=game.allCount){
						game.wrongRightSound.get(0).play();
						game.stage.addActor(game.dialogImage);// 弹出成功对话框
					}
				}
			}));
			imagelist.get(indexN).addAction(action);
			// Removing the listeners locks a placed piece so it cannot be dragged again.
			imagelist.get(indexN).clearListeners();

		} else {
			//播放错误音乐
			game.wrongRightSound.get(1).play();
			// A missed drop puts the piece straight back at its start position with no animation.
			imagelist.get(indexN).setPosition(game.issueXYList.get(indexN).getX(), game.issueXYList.get(indexN).getY());
		}
	}

	/**
	 * Tries each target slot of the pair in order and takes the first one within 30 units that
	 * getIsTwoPoint reports free. Example: piece 2 dropped at (660, 318) fails slot 1 at (595,
	 * 320) since x differs by 65, then takes slot 2 at (655, 320). The piece snaps at once, the
	 * slot is recorded in arylist and the piece is locked.
	 */
	private void touchupHandleMoreSameButton(ArrayList<Integer> cpointlist, int key,ArrayList<TwoPoint> arylist) {
		
		for (int i2 = 0; i2 < cpointlist.size(); i2++) {

			if (imagelist.get(key).getX() > game.resultXYList.get(cpointlist.get(i2)).getX() - 30
					&& imagelist.get(key).getX() < game.resultXYList.get(cpointlist.get(i2)).getX() + 30
					&& imagelist.get(key).getY() > game.resultXYList.get(cpointlist.get(i2)).getY() - 30
					&& imagelist.get(key).getY() < game.resultXYList.get(cpointlist.get(i2)).getY() + 30 && 
					getIsTwoPoint(game.resultXYList.get(cpointlist.get(i2)).getX(), game.resultXYList.get(cpointlist.get(i2)).getY(), arylist)
					) {
				//播放正确声音
				game.wrongRightSound.get(2).play();
				
				imagelist.get(key).setPosition(game.resultXYList.get(cpointlist.get(i2)).getX(), game.resultXYList.get(cpointlist.get(i2)).getY());
				successCount++;
				if(successCount>=game.allCount){
					game.wrongRightSound.get(0).play();
					game.stage.addActor(game.dialogImage);// 弹出成功对话框
				}
				arylist.add(new TwoPoint(game.resultXYList.get(cpointlist.get(i2)).getX(), game.resultXYList.get(cpointlist.get(i2)).getY()));
				imagelist.get(key).clearListeners();
				System.out.println("i1=>"+i2);
				break;
			}else{
				System.out.println("i2=>"+i2);
				// The error sound and reset happen only after the last slot fails, so a miss on
				// the first slot alone does nothing.
				if(i2==cpointlist.size()-1){
					//播放错误音乐
					game.wrongRightSound.get(1).play();
					imagelist.get(key).setPosition(game.issueXYList.get(key).getX(), game.issueXYList.get(key).getY());
				}
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera on the 1024x576 virtual area after each window resize.
		game.stage.getViewport().update(width, height, true);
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
