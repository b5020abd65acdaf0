/*
 * Runs a drag-and-drop puzzle screen on libGDX: each level shows a picture, a row of dimmed target
 * slots and a set of draggable pieces, all taken from shared lists held by the PingYinStage
 * object. show builds a fresh 1024x576 stage, createSubject adds the shared background and buttons
 * plus two groups (one for the level's actors, one for transition strips), and nextGuanReady lays
 * out the level indexed by game.guan. Dropping a piece close to the slot with the same name
 * animates it into place, and when every piece is placed, changeNext advances game.guan, wrapping
 * to 0 after the last entry. changeNext queues the next picture in the asset manager and, if it is
 * not loaded yet, plays a sliding transition whose first stage rebuilds the level; render pumps
 * that asset manager every frame.
 */
package cn.belvinex.puzzle.game.pingyin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.Random;

public class CopyOfDetailScreenBak implements Screen {

	/**
	 * Shared game context: owns the stage, the current level index guan, the actor lists and the
	 * asset manager reached through game.game.am.
	 */
	PingYinStage game;
	TextureRegion[][] tr;
	Image guanrightImage;
	/**
	 * Holds every actor of the current level (picture, level number, slots and pieces), so one
	 * clear() in nextGuanReady removes the previous level completely.
	 */
	Group workGroup = new Group();
	Group group;
	/**
	 * Holds only the transition strips; it is added after workGroup, so the strips draw on top of
	 * the level while they slide across.
	 */
	Group tGroup = new Group();
	public SpriteBatch batch;
	float fx, fy;

	public CopyOfDetailScreenBak(PingYinStage game) {
		this.game = game;
	}

	/**
	 * Grab offset between the touch point and the dragged piece's origin, set on touchDown. Only
	 * one set of offsets and start positions is kept, so it is shared by the listeners of every
	 * piece.
	 */
	float offsetX = 0;
	float offsetY = 0;
	/**
	 * Pieces placed so far in this level; the level is finished when this reaches allCount, the
	 * number of pieces listed for the level.
	 */
	int successCount = 0;
	int allCount = 2;
	Random random = new Random();
	/**
	 * Position of the piece when the drag began, restored when it is dropped outside its slot.
	 */
	float originalX=0;
	float originalY=0;

	@Override
	public void render(float delta) {
		// The input processor is set again on every frame so that input goes to whichever stage
		// game.stage currently holds, because show replaces that stage.
		Gdx.input.setInputProcessor(game.stage);
		batch.begin();
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		// AssetManager.update advances the asynchronous loads that changeNext queues. Without it
		// the next level's picture would never finish loading.
		game.game.am.update();
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(game.stage);
		// The previous batch and stage are disposed before new ones are made, so calling show
		// again does not keep the old native resources.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		float x = Gdx.graphics.getWidth();
		float y = Gdx.graphics.getHeight();
		// Ratio of the real screen to the 1024x576 virtual size; for example a 1920x1080 screen
		// gives fx = fy = 1.875.
		fx = x / 1024;
		fy = y / 576;
		// A stretch viewport maps the 1024x576 world onto the whole window, so every position in
		// this class is in those world units, whatever the screen's aspect ratio.
		ScalingViewport vp = new ScalingViewport(Scaling.stretch, 1024, 576,
				new OrthographicCamera());
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(vp);
		createSubject();
	}

	private void createSubject() {
		game.stage.clear();
		game.stage.addActor(game.bg);
		game.stage.addActor(game.kmusic);
		game.stage.addActor(game.backmainmenu);
		game.stage.addActor(workGroup);
		game.stage.addActor(tGroup);
		nextGuanReady();
		// Actor.clear drops listeners and actions left from an earlier show, so the background
		// keeps exactly one click listener. A click on the background skips to the next level.
		game.bg.clear();
		game.bg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				changeNext();
				super.clicked(event, x, y);
			}
		});
	}

	/**
	 * Rebuilds the level for game.guan. AssetManager.get requires game.guanloadpath to be loaded
	 * already, otherwise it throws.
	 */
	private void nextGuanReady() {
		workGroup.clear();
		setGuan();
		guanrightImage = new Image(game.game.am.get(game.guanloadpath, Texture.class));
		workGroup.addActor(guanrightImage);
		guanrightImage.setPosition(203, 120);
		// The level's string array drives everything: its length is the piece count and each entry
		// is the key for both the slot in spellList and the draggable piece in spellList2.
		allCount = game.pingyinStringList.get(game.guan).length;
		successCount = 0;
		// Slots start at x 150 when there are more than two pieces and at x 200 otherwise, spaced
		// 80 apart. Three pieces give slots at 150, 230 and 310; two give 200 and 280.
		float px=150;
		if(allCount>2){
			px=150;
		}else{
			px=200;
		}
		System.out.println("game.guan=>"+game.guan);
		// Chosen once per level. It decides whether piece 0 or piece 1 takes the upper position,
		// so the first two pieces are shuffled between two fixed spots.
		boolean isLeft = random.nextBoolean();
		float middleX=550;
		for (int j = 0; j < game.pingyinStringList.get(game.guan).length; j++) {
			workGroup.addActor(game.spellList.get(game.pingyinStringList
					.get(game.guan)[j]));
			game.spellList.get(game.pingyinStringList.get(game.guan)[j])
					.setPosition(px + j * 80, 240);
			// Per-level, per-slot nudges to x or y; each one replaces the default position set
			// just above.
			if(game.guan==2&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-10 + j * 80, 240);
			}else if(game.guan==3&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px + j * 80, 230);
			}else if(game.guan==4&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-30 + j * 80, 240);
			}else if(game.guan==5&&j==2){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-15 + j * 80, 240);
			}else if(game.guan==6&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+10 + j * 80, 240);
			}else if(game.guan==8&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+10 + j * 80, 205);
			}else if(game.guan==8&&j==2){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-20 + j * 80, 240);
			}else if(game.guan==9&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+5 + j * 80, 243);
			}else if(game.guan==10&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+5 + j * 80, 243);
			}else if(game.guan==12&&j==2){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+10 + j * 80, 240);
			}else if(game.guan==18&&j==2){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+10 + j * 80, 240);
			}else if(game.guan==15&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px + j * 80, 215);
			}else if(game.guan==17&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-15 + j * 80, 240);
			}else if(game.guan==19&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+15 + j * 80, 240);
			}else if(game.guan==20&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px + j * 80, 215);
			}else if(game.guan==21&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-30 + j * 80, 240);
			}else if(game.guan==22&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-10 + j * 80, 240);	
			}else if(game.guan==27&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-10 + j * 80, 240);
			}else if(game.guan==27&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+35 + j * 80, 240);
			}else if(game.guan==29&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px + j * 80, 210);
			}else if(game.guan==29&&j==2){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-10 + j * 80, 240);
			}else if(game.guan==34&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px + j * 80, 220);
			}else if(game.guan==35&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px + j * 80, 260);
			}else if(game.guan==37&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px + j * 80, 220);
			}else if(game.guan==39&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-40 + j * 80, 240);
			}else if(game.guan==40&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-40 + j * 80, 240);
			}else if(game.guan==43&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px + j * 80, 220);
			}else if(game.guan==45&&j==0){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px-15 + j * 80, 220);
			}else if(game.guan==47&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+15 + j * 80, 240);
			}else if(game.guan==53&&j==1){
				game.spellList.get(game.pingyinStringList.get(game.guan)[j])
				.setPosition(px+15 + j * 80, 240);
			}
			
			// Slots are tinted dark grey at 60% opacity so that they read as targets.
			game.spellList.get(game.pingyinStringList.get(game.guan)[j])
			.setColor(.3F,.3F,.3F,.6F);
			// Slots and pieces are added in turn, so a later slot can draw over an earlier piece.
			// touchDown calls toFront for that reason.
			workGroup.addActor(game.spellList2.get(game.pingyinStringList
					.get(game.guan)[j]));
			// With two or fewer pieces, one copy sits at (middleX, 240) and the other at (middleX+80, 90).
			// isLeft picks which copy goes where.
			if (game.pingyinStringList.get(game.guan).length <= 2) {
				// Example for two pieces with the default middleX 550: if isLeft is true, piece 0
				// goes to (550, 240) and piece 1 to (630, 90); if it is false, the two positions
				// swap.
				if(game.guan==5){
					middleX=540;
				}else if(game.guan==39||game.guan==40){
					middleX=535;
				}else{
					middleX=550;
				}
				if(isLeft){
					if (j == 0) {
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(middleX, 240);
					} else {
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(middleX + 80, 90);
					}
				}else{
					if (j == 0) {
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(middleX + 80, 90);
					} else {
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(middleX, 240);
					}
				}
			} else {
				if (j == 2) {
					// pxx reads whatever middleX was set to while j was 0 or 1, so it depends on that
					// earlier pass. By default 550 gives 470. For guan 5, middleX is 570, so pxx is
					// 490, then 505 after the +15 nudge.
					float pxx=middleX-80;
					game.spellList2.get(game.pingyinStringList
							.get(game.guan)[j]).setPosition(pxx, 90);
					if(game.guan==5){
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(pxx+15, 90);
					}else if(game.guan==8){
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(pxx+15, 90);
					}else if(game.guan==9){
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(pxx+15, 90);
					}else if(game.guan==10){
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(pxx+15, 90);
					}else if(game.guan==12){
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(pxx+15, 90);	
					}else if(game.guan==18){
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(pxx+15, 90);
					}else if(game.guan==17){
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(pxx+15, 90);
					}else if(game.guan==22){
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(pxx+15, 90);
					}else if(game.guan==28){
						game.spellList2.get(game.pingyinStringList
								.get(game.guan)[j]).setPosition(pxx+15, 90);
					}
				}else{
					if(game.guan==5||game.guan==8||game.guan==9||game.guan==10){
						middleX=570;
					}else if(game.guan==17){
						middleX=560;
					}else if(game.guan==27){
						middleX=540;
					}else{
						middleX=550;
					}
					if(isLeft){
						if (j == 0) {
							game.spellList2.get(game.pingyinStringList
									.get(game.guan)[j]).setPosition(middleX, 240);
						} else {
							game.spellList2.get(game.pingyinStringList
									.get(game.guan)[j]).setPosition(middleX + 80, 90);
						}
					}else{
						if (j == 0) {
							game.spellList2.get(game.pingyinStringList
									.get(game.guan)[j]).setPosition(middleX + 80, 90);
						} else {
							game.spellList2.get(game.pingyinStringList
									.get(game.guan)[j]).setPosition(middleX, 240);
						}
					}
				}
			}
			// Actor.clear removes listeners and actions left over from an earlier round with the
			// same shared actor, so drag listeners do not pile up across levels.
			game.spellList2.get(game.pingyinStringList.get(game.guan)[j]).clear();
			game.spellList2.get(game.pingyinStringList.get(game.guan)[j])
					.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							// The offset keeps the grab point fixed under the finger. Touching a
							// piece at (600, 250) with the stage point at (610, 260) stores an
							// offset of (10, 10).
							offsetX = event.getStageX()
									- event.getTarget().getX();
							offsetY = event.getStageY()
									- event.getTarget().getY();
							originalX=event.getTarget().getX();
							originalY=event.getTarget().getY();
							event.getTarget().toFront();
							return super.touchDown(event, x, y, pointer, button);
						}

						@Override
						public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
							// The piece's name must equal its key, because it is used to look up
							// the matching slot in spellList.
							String name=event.getTarget().getName();
							float slotY = game.spellList.get(name).getY();
							float slotX = game.spellList.get(name).getX();
							// snap to the target slot when dropped within 40 units of it
							if(event.getStageX() - offsetX>slotX-40&&event.getStageX() - offsetX<slotX+40&&event.getStageY()-offsetY>slotY-40&&event.getStageY()-offsetY<slotY+40){
								// Sound 0 plays on a correct drop and sound 1 on a miss.
								game.fwrList.get(0).play();
								MoveToAction moveTo = Actions.moveTo(slotX,
										slotY, 1f);
								SequenceAction sequenceAction = new SequenceAction(
										moveTo, Actions.run(new Runnable() {
											@Override
											public void run() {
												// The count goes up only after the one-second move
												// ends, so the level switches after the last piece
												// has visibly reached its slot.
												successCount++;
												if (successCount >=allCount) {
													successop();
												}
											}
										}));
								event.getTarget().addAction(sequenceAction);
								// Listeners are removed so that a placed piece can no longer be
								// dragged or counted twice.
								event.getTarget().clearListeners();
							}else{
								game.fwrList.get(1).play();
								event.getTarget().setPosition(originalX, originalY);
							}
							
						}

						@Override
						public void touchDragged(InputEvent event, float x,
								float y, int pointer) {
							// The stage X and Y are cast to int before the offset is subtracted,
							// so the touch point is truncated to whole units while the offset
							// keeps its fraction.
							event.getTarget().setX(
									(int) event.getStageX() - offsetX);
							event.getTarget().setY(
									(int) event.getStageY() - offsetY);
						}
					});
		}
	}

	private void successop() {
			changeNext();		
	}

	/**
	 * Adds the level-number actors at the top right. For guan 0 to 8, number0list.get(guan) alone
	 * sits at (838, 453). For guan 9 to 68, a number1list entry sits at 818 and a number0list
	 * entry at 843. For example, guan 14 uses number1list index 0 and number0list index 4, while
	 * 9, 19, 29 and so on use number0list index 9. Above 68 nothing is added.
	 */
	public void setGuan() {
		if (game.guan <= 8) {
			workGroup.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(838, 453);
		} else if (game.guan <= 18 && game.guan > 8) {
			if (game.guan == 9) {
				workGroup.addActor(game.number0list.get(9));
				workGroup.addActor(game.number1list.get(0));
			} else {
				workGroup.addActor(game.number0list.get(game.guan - 10));
				workGroup.addActor(game.number1list.get(0));
			}
			game.number1list.get(0).setPosition(818, 453);
			if (game.guan == 9) {
				game.number0list.get(9).setPosition(843, 453);
			} else {
				game.number0list.get(game.guan - 10).setPosition(843, 453);
			}
		} else if (game.guan <= 28 && game.guan > 18) {
			if (game.guan == 19) {
				workGroup.addActor(game.number0list.get(9));
				workGroup.addActor(game.number1list.get(1));
			} else {
				workGroup.addActor(game.number0list.get(game.guan - 20));
				workGroup.addActor(game.number1list.get(1));
			}
			game.number1list.get(1).setPosition(818, 453);
			if (game.guan == 19) {
				game.number0list.get(9).setPosition(843, 453);
			} else {
				game.number0list.get(game.guan - 20).setPosition(843, 453);
			}
		} else if (game.guan <= 38 && game.guan > 28) {
			if (game.guan == 29) {
				workGroup.addActor(game.number0list.get(9));
				workGroup.addActor(game.number1list.get(2));
			} else {
				workGroup.addActor(game.number0list.get(game.guan - 30));
				workGroup.addActor(game.number1list.get(2));
			}
			game.number1list.get(2).setPosition(818, 453);
			if (game.guan == 29) {
				game.number0list.get(9).setPosition(843, 453);
			} else {
				game.number0list.get(game.guan - 30).setPosition(843, 453);
			}
		} else if (game.guan <= 48 && game.guan > 38) {
			if (game.guan == 39) {
				workGroup.addActor(game.number0list.get(9));
				workGroup.addActor(game.number1list.get(3));
			} else {
				workGroup.addActor(game.number0list.get(game.guan - 40));
				workGroup.addActor(game.number1list.get(3));
			}
			game.number1list.get(3).setPosition(818, 453);
			if (game.guan == 39) {
				game.number0list.get(9).setPosition(843, 453);
			} else {
				game.number0list.get(game.guan - 40).setPosition(843, 453);
			}
		} else if (game.guan <= 58 && game.guan > 48) {
			if (game.guan == 49) {
				workGroup.addActor(game.number0list.get(9));
				workGroup.addActor(game.number1list.get(4));
			} else {
				workGroup.addActor(game.number0list.get(game.guan - 50));
				workGroup.addActor(game.number1list.get(4));
			}
			game.number1list.get(4).setPosition(818, 453);
			if (game.guan == 49) {
				game.number0list.get(9).setPosition(843, 453);
			} else {
				game.number0list.get(game.guan - 50).setPosition(843, 453);
			}
		} else if (game.guan <= 68 && game.guan > 58) {
			if (game.guan == 59) {
				workGroup.addActor(game.number0list.get(9));
				workGroup.addActor(game.number1list.get(5));
			} else {
				workGroup.addActor(game.number0list.get(game.guan - 60));
				workGroup.addActor(game.number1list.get(5));
			}
			game.number1list.get(5).setPosition(818, 453);
			if (game.guan == 59) {
				game.number0list.get(9).setPosition(843, 453);
			} else {
				game.number0list.get(game.guan - 60).setPosition(843, 453);
			}
		} 
	}

	private void changeNext() {
		game.guan++;
		// After the last level entry, play wraps back to level 0.
		if (game.guan >= game.pingyinStringList.size()) {
			game.guan = 0;
		}
		// Strips left from the previous transition are removed before new ones are set up.
		tGroup.clear();
		// Levels below 9 get a leading zero and the rest do not: guan 8 builds "spell_word_09.png"
		// and guan 9 builds "spell_word_10.png".
		game.guanloadpath = "data/pingyin/spell_word_"+(game.guan >= 9 ? (game.guan + 1):("0"+(game.guan + 1)))+".png";
				
		// If the picture is already loaded, the level is rebuilt at once with no transition.
		if (!game.game.am.isLoaded(game.guanloadpath, Texture.class)) {
			game.game.am.load(game.guanloadpath, Texture.class);
			// play the transition while the next picture loads
			for (int i = 0; i < game.transition_bgListH.size(); i++) {
				tGroup.addActor(game.transition_bgListH.get(i));
				game.transition_bgListH.get(i).clear();
				// Each strip except the last starts off screen to the right at (1024 + i*100,
				// i*96) and slides 2648 units left over 2.58 seconds.
				if (i < game.transition_bgListH.size()-1) {
					game.transition_bgListH.get(i).setPosition(1024 + i * 100,
							i * 96);
					game.transition_bgListH.get(i).addAction(
							Actions.moveBy(-1024 * 2 - 600, 0, 2.58f));
				}
			}
			// The last strip covers the same 2648 units over the same 2.58 seconds in two parts.
			// After its first 1024 units, one second in, it calls nextGuanReady, so the level swap
			// happens mid-transition.
			game.transition_bgListH.get(game.transition_bgListH.size()-1).clear();
			game.transition_bgListH.get(game.transition_bgListH.size() -1)
					.setPosition(1024 + (game.transition_bgListH.size() -1) * 100,
							(game.transition_bgListH.size() -1) * 96);
			game.transition_bgListH.get(game.transition_bgListH.size() -1).addAction(
					Actions.sequence(Actions.moveBy(-1024, 0, 1f),
							Actions.run(new Runnable() {

								@Override
								public void run() {
									nextGuanReady();
								}
							}), Actions.moveBy(-1024 - 600, 0, 1.58f)));
		} else {
			// The level is rebuilt at once, with no transition.
			nextGuanReady();
		}
	}

	@Override
	public void dispose() {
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

}
