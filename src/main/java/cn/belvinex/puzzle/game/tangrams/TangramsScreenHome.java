/*
 * Level-select screen for the tangram game. Each show() builds a fresh SpriteBatch and a Stage
 * with a 1024x576 stretched viewport, then places the actors held by the TangramsStage object onto
 * it. Eighteen level buttons are split into three pages of 8, 8 and 2 that share the same screen
 * slots. The current page, held in wherScreenNumber, is shown by z-order: its buttons go to the
 * front and the rest go behind every other actor, including the background. The arrow buttons
 * cycle the page, and level button i switches the game to k_numScreenList entry i; render() relies
 * on the batch and stage that show() creates.
 */
package cn.belvinex.puzzle.game.tangrams;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Most state lives in the shared TangramsStage object, so the actors and lists used here are
 * reused across every show() call.
 */
public class TangramsScreenHome implements Screen {
	int k =1;
	  TangramsStage game;
      int isShake=0;
      float offsetX = 0, offsetY = 0;
      public SpriteBatch batch;
	  int count;
	  Label lName;
	  /**
	   * Current page, always 0, 1 or 2. show() does not reset it, so returning from a level
	   * reopens the page the player left.
	   */
	  int wherScreenNumber=0;
	  Music music2;
	  int index=0;

   int successCount=0;

	/**
	 * Only stores the shared game object; the batch and the stage are created later, in show().
	 */
	public TangramsScreenHome(TangramsStage game){
		 this.game = game;
	}

	@Override
	public void render(float delta) {
		// Set every frame because show() replaces game.stage, so the stage that exists now is the
		// one that gets input.
		Gdx.input.setInputProcessor(game.stage);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();

		// Advances actor actions, such as the click scale animation, by the frame's delta before
		// drawing.
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		batch.end();
		// Resets this batch to pixel coordinates matching the window size; the stage draws with
		// its own viewport.
		batch.getProjectionMatrix().setToOrtho2D(0, 0,
				Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.begin();
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera, so with Scaling.stretch the 1024x576 world always
		// fills the whole window.
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		System.out.println("show");
		successCount=0;


		// The previous batch is disposed first so repeated show() calls do not pile up undisposed
		// batches.
		if (batch != null) batch.dispose();
		batch=new SpriteBatch();
          // 设置舞台的视区
		ScalingViewport viewport = new ScalingViewport(Scaling.stretch,
				1024, 576, new OrthographicCamera());

		// 创建舞台并且使用特定的视窗进舞台的大小
		if (game.stage != null) game.stage.dispose();
		// A new Stage is created on every show(); the actors themselves live in the game object
		// and are re-added by showTangrams().
		game.stage = new Stage(viewport);

		// Must run after the new stage exists, because it adds actors to game.stage and wires
		// listeners.
		showTangrams();

	}

	/**
	 * Rebuilds the whole screen on the current stage: actors, positions, page visibility and all
	 * click listeners. It needs at least 18 entries in k_numList and k_numScreenList, and a
	 * cirList2 at least as long as cirList1.
	 */
	public void showTangrams(){
		// Clearing the stage removes actors left over from a previous build before they are added
		// again.
		game.stage.clear();

		// Added first, so it draws beneath everything, apart from actors later sent back with
		// toBack().
		game.stage.addActor(game.bg);
		
		game.stage.addActor(game.map_seven_01);
		// Anchors the map to the top-right of the 1024x576 world with a 100 margin on the right
		// and 20 on top; a 200x150 image lands at (724, 406).
		game.map_seven_01.setPosition(1024-game.map_seven_01.getWidth()-100,576-game.map_seven_01.getHeight()-20);

       //圆点
		for(int i = 0; i< game.cirList1.size(); i++){
			// Entries are added in pairs by index, so each cirList2 dot draws above its cirList1
			// partner unless z-order is changed below.
			game.stage.addActor(game.cirList1.get(i));
			game.stage.addActor(game.cirList2.get(i));
		}

		// x = 1000 puts the fish near the right edge of the 1024-wide world.
		game.tangram_fish.setPosition(1000,0);
		game.stage.addActor(game.tangram_fish);
		//回主界面
		game.stage.addActor(game.backmainmenu);
		//箭头
		game.stage.addActor(game.right);
		game.stage.addActor(game.left);
		

		//7连拼寻找七巧板
		for(int i=0;i< game.k_numList.size();i++){
			// Re-added on every show(), so clearing the old listeners right after adding keeps
			// each button from firing once per earlier visit; this also drops pending actions.
			game.stage.addActor(game.k_numList.get(i));
			game.k_numList.get(i).clear();
		}

		//8个一页的坐标设定
		game.k_numList.get(0).setPosition(170, 264);
		// Slots are four columns at x 170, 345, 524 and 700, with rows at y 264 (top) and 121
		// (bottom). Indices snake through them: 0 top-left, 1 below it, 2 bottom of column two, 3
		// top of column two, and so on.
		game.k_numList.get(1).setPosition(170, 121);
		game.k_numList.get(2).setPosition(345, 121);
		game.k_numList.get(3).setPosition(345, 264);
		game.k_numList.get(4).setPosition(524, 264);
		game.k_numList.get(5).setPosition(524, 121);
		game.k_numList.get(6).setPosition(700, 121);
		game.k_numList.get(7).setPosition(700, 264);

		//第二页
		game.k_numList.get(8).setPosition(170, 264);
		// Page two reuses exactly the page-one slots; only z-order decides which page's buttons
		// are visible.
		game.k_numList.get(9).setPosition(170, 121);
		game.k_numList.get(10).setPosition(345, 121);
		game.k_numList.get(11).setPosition(345, 264);
		game.k_numList.get(12).setPosition(524, 264);
		game.k_numList.get(13).setPosition(524, 121);
		game.k_numList.get(14).setPosition(700, 121);
		game.k_numList.get(15).setPosition(700, 264);

		//第三页
		game.k_numList.get(16).setPosition(170, 264);
		// Page three holds only two buttons, in the first column.
		game.k_numList.get(17).setPosition(170, 121);

		for(int i = 0; i< game.cirList1.size(); i++){
			// Every page dot goes back, then the current page's dot comes to the front so it draws
			// above all the others.
			game.cirList1.get(i).toBack();
		}
		game.cirList1.get(wherScreenNumber).toFront();


		// Buttons of the current page go to the front and all other buttons go behind the
		// background; for page 1 that is indices 8 to 15.
		if(wherScreenNumber==0){
			for(int i=0;i<=17;i++){
				if(i>=0&&i<=7){
					game.k_numList.get(i).toFront();

				}else{
					game.k_numList.get(i).toBack();
				}
			}
		}else if(wherScreenNumber==1){
			for(int i=0;i<=17;i++){
				if(i>=8&&i<=15){
					game.k_numList.get(i).toFront();

				}else{
					game.k_numList.get(i).toBack();
				}
			}
		}else if(wherScreenNumber==2){
			for(int i=0;i<=17;i++){
				if(i>=16&&i<=17){
					game.k_numList.get(i).toFront();

				}else{
					game.k_numList.get(i).toBack();
				}
			}
		}

		//点击箭头按钮1
		game.left.clear();
	    // Cleared just before, so this stays the only listener on the left arrow.
	    game.left.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Wraps around, so going back from page 0 gives -1, which becomes page 2.
				wherScreenNumber--;
				if(wherScreenNumber<0){
					wherScreenNumber = 2;

				}

				// Repeats the page-switch logic from showTangrams(); a change to the page split
				// must be made in all three places.
				for(int i = 0; i< game.cirList1.size(); i++){
					game.cirList1.get(i).toBack();
				}
				game.cirList1.get(wherScreenNumber).toFront();

				if(wherScreenNumber==0){
					for(int i=0;i<=17;i++){
						if(i>=0&&i<=7){
							game.k_numList.get(i).toFront();

						}else{
							game.k_numList.get(i).toBack();
						}
					}
				}else if(wherScreenNumber==1){
					for(int i=0;i<=17;i++){
						if(i>=8&&i<=15){
							game.k_numList.get(i).toFront();

						}else{
							game.k_numList.get(i).toBack();
						}
					}
				}else if(wherScreenNumber==2){
					for(int i=0;i<=17;i++){
						if(i>=16&&i<=17){
							game.k_numList.get(i).toFront();

						}else{
							game.k_numList.get(i).toBack();
						}
					}
				}
			}
		});

		// Cleared so that rebuilding does not stack a second right-arrow listener.
		game.right.clear();
		game.right.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Wraps forward, so moving past page 2 gives 3, which becomes page 0.
				wherScreenNumber++;
				if(wherScreenNumber>2){
					wherScreenNumber = 0;

				}

				for(int i = 0; i< game.cirList1.size(); i++){
					game.cirList1.get(i).toBack();
				}
				game.cirList1.get(wherScreenNumber).toFront();

				if(wherScreenNumber==0){
					for(int i=0;i<=17;i++){
						if(i>=0&&i<=7){
							game.k_numList.get(i).toFront();

						}else{
							game.k_numList.get(i).toBack();
						}
					}
				}else if(wherScreenNumber==1){
					for(int i=0;i<=17;i++){
						if(i>=8&&i<=15){
							game.k_numList.get(i).toFront();

						}else{
							game.k_numList.get(i).toBack();
						}
					}
				}else if(wherScreenNumber==2){
					for(int i=0;i<=17;i++){
						if(i>=16&&i<=17){
							game.k_numList.get(i).toFront();

						}else{
							game.k_numList.get(i).toBack();
						}
					}
				}
			}
		});
		game.backmainmenu.clear();
		game.backmainmenu.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Hands this TangramsStage back to the outer game object's levelQuit to leave the
				// level selection.
				game.game.levelQuit(game);
			}
		});
		

		//游戏选关监听事件,此为第一页监听事件
        game.k_numList.get(0).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				// Scales to 0.9 and then to 0.8, 0.1 seconds each, so the button ends at 0.8
				// rather than 1. The screen switch below happens in the same click, before the
				// action has run.
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(0));
			}
		});
		


		// Every level listener follows the same rule: button index equals the k_numScreenList
		// index it opens.
		game.k_numList.get(1).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(1));
			}
		});


		game.k_numList.get(2).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(2));
			}
		});
		game.k_numList.get(3).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(3));
			}
		});
		game.k_numList.get(4).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(4));
			}
		});
		game.k_numList.get(5).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(5));
			}
		});
		game.k_numList.get(6).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(6));
			}
		});
		game.k_numList.get(7).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(7));
			}
		});

		//游戏选关监听事件,此为第二页监听事件
		game.k_numList.get(8).addListener(new ClickListener() {
			// Page-two buttons open screens 8 to 15, matching their own indices.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(8));
			}
		});
		game.k_numList.get(9).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(9));
			}
		});
		game.k_numList.get(10).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(10));
			}
		});
		game.k_numList.get(11).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(11));
			}
		});
		game.k_numList.get(12).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(12));
			}
		});
		game.k_numList.get(13).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(13));
			}
		});
		game.k_numList.get(14).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(14));
			}
		});
		game.k_numList.get(15).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(15));
			}
		});


		//游戏选关监听事件,此为第三页监听事件
		game.k_numList.get(16).addListener(new ClickListener() {
			// Page-three buttons open screens 16 and 17.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(16));
			}
		});
		game.k_numList.get(17).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 缩放动画
				SequenceAction action = Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f));
				event.getTarget().addAction(action);
				// 切屏
				game.game.setScreen(game.k_numScreenList.get(17));
			}
		});

	}

	/**
	 * Nothing is torn down on hide; the stage stays until the next show() disposes it.
	 */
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
	 * Batch and stage are disposed only when show() replaces them, not here.
	 */
	@Override
	public void dispose() {

	}

}
