/*
 * Builds and runs the level-selection screen of the puzzle. show() creates a stretched 1024x576
 * stage, reads the saved progress value and places eight lock icons, then calls showTangrams.
 * showTangrams refills the stage with shared actors held by the game object and wires their click
 * listeners. Levels form three pages of eight buttons sharing the same eight spots; the arrow
 * buttons cycle the page, and setlockImage reorders actors so the current page's buttons, page dot
 * and locks sit above the background. Clicking a button stores its level number in game.guan and
 * switches to game.fishScreen.
 */
package cn.belvinex.puzzle.game.tuolaPuzzle;

import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class ScreenHome implements Screen {

	public SpriteBatch batch;

	Music music2;
	TuolaPuzzleStage game;
	Label label, lName;

	int count;

	int k = 1;
	int isShake = 0;
	float offsetX = 0, offsetY = 0;
	int index = 0;
	int successCount = 0;
	int lockguan=0;  //小于小于多少之后全部显示锁.
	/**
	 * Current page of level buttons, 0 to 2; the arrow listeners wrap it at both ends and
	 * showTangrams resets it to 0.
	 */
	int wherScreenNumber=0;

	public ScreenHome(TuolaPuzzleStage game) {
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
	public void render(float dt) {
		// Set again on every frame, so input always goes to whatever game.stage currently is,
		// including the stage replaced in show().
		Gdx.input.setInputProcessor(game.stage);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// Stage.draw uses the stage's own batch and camera, which new Stage(viewport) in show()
		// created, not this batch.
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		batch.end();

		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		batch.begin();
		batch.end();
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		System.out.println("show");
		successCount = 0;
		batch = new SpriteBatch();
		// Stretch scaling maps the fixed 1024x576 world onto any window size without keeping
		// aspect ratio; every position below is in these world units.
		ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576,new OrthographicCamera());
		game.stage = new Stage(viewport);
		Preferences prefs = Gdx.app.getPreferences("TuolaPuzzle");
		// Saved progress, 0 when nothing was stored yet; setlockImage compares it against each
		// page's range to decide which locks show.
		lockguan = prefs.getInteger("guan", 0);
		prefs.flush();

		// Eight spots in four columns of two, numbered in a snake: 0 top, 1 bottom, 2 bottom, 3
		// top, and so on. Lock 0 lands at (12*12+10, 21*12) = (154, 252).
		game.locklist.get(0).setPosition(12 * 12 + 10, 21 * 12);
		game.locklist.get(1).setPosition(12 * 12 + 10, 9 * 12 + 1);
		game.locklist.get(2).setPosition(27 * 12 + 5, 9 * 12 + 1);
		game.locklist.get(3).setPosition(27 * 12 + 5, 21 * 12);

		game.locklist.get(4).setPosition(42 * 12 + 4, 21 * 12);
		game.locklist.get(5).setPosition(42 * 12 + 4, 9 * 12 + 1);
		game.locklist.get(6).setPosition(57 * 12, 9 * 12 + 1);
		game.locklist.get(7).setPosition(57 * 12, 21 * 12);

		showTangrams();
	}
	
	public void showTangrams() {
		// The same actor objects from game are added on every visit, so the stage is emptied first
		// to avoid adding them twice.
		game.stage.clear();
		for(int i=0;i<game.locklist.size();i++){
			game.stage.addActor(game.locklist.get(i));
			game.locklist.get(i).toBack();
		}
		game.stage.addActor(game.select_bg);
		game.stage.addActor(game.map_tuola_01);
		
		// Anchors the map 150 units from the right edge and 20 from the top of the 1024x576 world.
		game.map_tuola_01.setPosition(1024f - game.map_tuola_01.getWidth() - 150,576f - game.map_tuola_01.getHeight() - 20);
		
		// cirList2 is indexed by cirList1's size, so it needs at least as many entries.
		for(int i=0;i<game.cirList1.size();i++){
			game.stage.addActor(game.cirList1.get(i));
			game.stage.addActor(game.cirList2.get(i));
		}
		
		game.stage.addActor(game.backmainmenu);
		game.stage.addActor(game.select_left);
		game.stage.addActor(game.select_right);
		wherScreenNumber=0;
		
		System.out.println("game.k_numList.size()=>"+game.k_numList.size());
		
		for(int i=0;i<game.k_numList.size();i++){
			game.stage.addActor(game.k_numList.get(i));
			// Actor.clear() drops listeners and actions left from earlier visits, so the click
			// listener added below is not stacked each time show() runs.
			game.k_numList.get(i).clear();
		}
		
		setlockImage();
		
		// Needs at least 24 buttons. Each button sits 16 right and 12 above its lock: (12*14+2,
		// 22*12) = (170, 264) against lock 0 at (154, 252).
		game.k_numList.get(0).setPosition(12 * 14 + 2, 22 * 12);
		game.k_numList.get(1).setPosition(12 * 14 + 2, 10 * 12 + 1);
		game.k_numList.get(2).setPosition(12 * 28 + 9, 10 * 12 + 1);
		game.k_numList.get(3).setPosition(12 * 28 + 9, 22 * 12);

		game.k_numList.get(4).setPosition(12 * 43 + 8, 22 * 12);
		game.k_numList.get(5).setPosition(12 * 43 + 8, 10 * 12 + 1);
		game.k_numList.get(6).setPosition(12 * 58 + 4, 10 * 12 + 1);
		game.k_numList.get(7).setPosition(12 * 58 + 4, 22 * 12);
		
		//第二版
		game.k_numList.get(8).setPosition(12 * 14 + 2, 22 * 12);
		// Pages two and three reuse page one's eight spots; only z-order set by setlockImage tells
		// the pages apart.
		game.k_numList.get(9).setPosition(12 * 14 + 2, 10 * 12 + 1);
		game.k_numList.get(10).setPosition(12 * 28 + 9, 10 * 12 + 1);
		game.k_numList.get(11).setPosition(12 * 28 + 9, 22 * 12);
		
		game.k_numList.get(12).setPosition(12 * 43 + 8, 22 * 12);
		game.k_numList.get(13).setPosition(12 * 43 + 8, 10 * 12 + 1);
		game.k_numList.get(14).setPosition(12 * 58 + 4, 10 * 12 + 1);
		game.k_numList.get(15).setPosition(12 * 58 + 4, 22 * 12);

		//第三版
		game.k_numList.get(16).setPosition(12 * 14 + 2, 22 * 12);
		game.k_numList.get(17).setPosition(12 * 14 + 2, 10 * 12 + 1);
		game.k_numList.get(18).setPosition(12 * 28 + 9, 10 * 12 + 1);
		game.k_numList.get(19).setPosition(12 * 28 + 9, 22 * 12);
				
		game.k_numList.get(20).setPosition(12 * 43 + 8, 22 * 12);
		game.k_numList.get(21).setPosition(12 * 43 + 8, 10 * 12 + 1);
		game.k_numList.get(22).setPosition(12 * 58 + 4, 10 * 12 + 1);
		game.k_numList.get(23).setPosition(12 * 58 + 4, 22 * 12);
		
		
		// Clearing before adding keeps exactly one listener on each arrow across repeated visits.
		game.select_left.clear();
		game.select_left.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				wherScreenNumber--;
				// Stepping left from page 0 wraps to page 2.
				if(wherScreenNumber<0){
					wherScreenNumber=2;
				}
				setlockImage();
			}
		});
		
		game.select_right.clear();
		game.select_right.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				wherScreenNumber++;
				if(wherScreenNumber>2){
					wherScreenNumber=0;
				}
				setlockImage();
			}
		});

		

		for (int k1 = 0; k1 < game.k_numList.size(); k1++) {
			game.k_numList.get(k1).addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					// The level number comes from the clicked actor's name, which must parse as an
					// integer or Integer.valueOf throws NumberFormatException.
					game.guan = Integer.valueOf(event.getTarget().getName());
					// Both branches end by switching to game.fishScreen; they differ only in the
					// load call made when the image is not loaded yet.
					if (game.game.am.isLoaded("data/pingtu/jigsaw_" + Integer.valueOf(event.getTarget().getName()) + ".jpg", Texture2.class) == false) {
						game.game.am.load("data/pingtu/jigsaw_" + Integer.valueOf(event.getTarget().getName()) + ".jpg",Texture2.class);
						game.game.setScreen(game.fishScreen);

					} else {
						game.game.setScreen(game.fishScreen);

					}
				}
			});
		}

		
	}
	
	
	/**
	 * Lock icons are shown or hidden purely by z-order. They were added before select_bg, so
	 * toBack() puts a lock behind the background and toFront() lifts it over it. On each page,
	 * lock j is hidden when j <= lockguan % 8 (on page 2, lockguan - 16). For example, lockguan =
	 * 10 on page 1 gives 10 % 8 = 2, so locks 0 to 2 are hidden and locks 3 to 7 show.
	 */
	private void setlockImage(){
		// Each branch sends all page dots to back, then lifts the dot whose index equals the page
		// number.
		if(wherScreenNumber==0){
			for(int i=0;i<game.cirList1.size();i++){
				game.cirList1.get(i).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for(int i=0;i<game.k_numList.size();i++){
				if(i>=0 && i<=7){
					game.k_numList.get(i).toFront();
					// Page 0 applies the cutoff only for lockguan 0 to 7; any higher value hides
					// all eight locks.
					if(lockguan<=7){
						for(int j=0;j<8;j++){
							if(j<=lockguan){
								game.locklist.get(j).toBack();
							}else{
								game.locklist.get(j).toFront();
							}
						}
					}else{
						for(int j=0;j<8;j++){
							game.locklist.get(j).toBack();
						}
					}
				}else{
					// Buttons of other pages go behind select_bg, so only this page's eight stay
					// visible.
					game.k_numList.get(i).toBack();
				}
			}
		}else if(wherScreenNumber==1){
			for(int i=0;i<game.cirList1.size();i++){
				game.cirList1.get(i).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for(int i=0;i<game.k_numList.size();i++){
				if(i>=8 && i<=15){
					// Page 1: below 8 every lock shows and 16 or more hides them all; in between,
					// lockguan % 8 is the cutoff, so 12 hides locks 0 to 4.
					game.k_numList.get(i).toFront();
					//lockguan>=8 && lockguan<=15  第二版锁的数值如果符合这个范围.
					if(lockguan>=8 && lockguan<=15){
						for(int j=0;j<8;j++){
							if(j <= lockguan%8){
								game.locklist.get(j).toBack();
							}else{
								game.locklist.get(j).toFront();
							}
						}
					}else if(lockguan>=16){
						for(int j=0;j<8;j++){
							game.locklist.get(j).toBack();
						}
					}else{
						for(int j=0;j<8;j++){
							game.locklist.get(j).toFront();
						}
					}
				}else{
					game.k_numList.get(i).toBack();
				}
			}
		}else if(wherScreenNumber==2){
			for(int i=0;i<game.cirList1.size();i++){
				game.cirList1.get(i).toBack();
			}
			game.cirList1.get(wherScreenNumber).toFront();
			for(int i=0;i<game.k_numList.size();i++){
				if(i>=16 && i<=23){
					game.k_numList.get(i).toFront();
					// Page 2 hides locks only for 16 to 24; outside that range all eight show. At
					// 24 the cutoff 24-16 = 8 exceeds every j, so all locks hide.
					if(lockguan>=16 && lockguan<=24){
						for(int j=0;j<8;j++){
							if(j <= lockguan-16){
								game.locklist.get(j).toBack();
							}else{
								game.locklist.get(j).toFront();
							}
						}
					}else{
						for(int j=0;j<8;j++){
							game.locklist.get(j).toFront();
						}
					}
				}else{
					game.k_numList.get(i).toBack();
				}
			}
		}
		
	
	}
	

}
