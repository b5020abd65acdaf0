/*
 * Runs one animal jigsaw level on a stretched 1024x576 stage: the level picture is shown as a dim
 * translucent outline, and six polygon pieces are built from the per-level assets. A random part
 * of the pieces is placed straight into its slot; the rest are dealt at a smaller scale to the
 * right side for the player to drag. The flow is show, then createSubject, then nextGuanReady.
 * nextGuanReady draws the level number and plays a sliding transition, and Subject builds the
 * pieces at the midpoint of that slide. Once three pieces snap into place, successop runs and then
 * winUI. winUI's buttons either replay the level or call changeNext, which advances game.guan and
 * queues the next assets. render drives the asset manager forward each frame. Actors, sounds, the
 * level index and the asset manager all come from the shared AnimalStage.
 */
package cn.belvinex.puzzle.game.animal;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.tangrams.XY;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import net.dermetfan.gdx.scenes.scene2d.utils.PolygonRegionDrawable;

public class AnimalDetailScreen implements Screen {

	public PolygonSpriteBatch batch;
	float fx, fy;
	Image guanrightImage;
	TextureRegion[][] tr;
	int whatNumberStay = 0;

	/**
	 * Distance from the piece's bottom-left corner to the touch point, taken at touch-down, so
	 * that a dragged piece keeps its grip point under the finger.
	 */
	float offsetX = 0;
	float offsetY = 0;

	int extrly = 1;
	int successCount = 0;// 放置正确的个数
	int allCount = 2;
	/**
	 * The six pieces of the current level; list index equals the piece number stored in each
	 * actor's name.
	 */
	ArrayList<Image> rightList = new ArrayList<Image>();
	Random random = new Random();
	Group workGroup = new Group();// 组合工作组
	Group tGroup = new Group();// 转场动画
	Group successGroup = new Group();// 胜利界面
	/**
	 * Target bottom-left corner of each piece, indexed by piece number; filled in createSubject.
	 */
	ArrayList<XY> rightPoslist = new ArrayList<XY>();

	// touchBeforx/touchBefory当拖动控制时，存放Puzzles的动作之前的坐标
	float touchBeforx = 0;
	float touchBefory = 0;
	float distinctw = 0;
	float distincth = 0;
	int rightimagex = 60;
	int rightimagey = 80;

	ArrayList<Integer> sixNumberList=new ArrayList<Integer>();
	/**
	 * Random split of the piece numbers: list 0 holds pieces placed straight into their slots, and
	 * list 1 holds pieces dealt to the right side.
	 */
	ArrayList<ArrayList<Integer>> groupedIndexLists = new ArrayList<ArrayList<Integer>>();

	AnimalStage game;

	public AnimalDetailScreen(final AnimalStage game) {

		this.game = game;

	}

	@Override
	public void render(float delta) {

		// Set on every frame, so the stage keeps input even if another screen took it.
		Gdx.input.setInputProcessor(game.stage);
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		// Advances the asset manager's queued loads, such as the next level's texture and pieces
		// queued in changeNext.
		game.game.am.update();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		Gdx.input.setInputProcessor(game.stage);
		// The old batch and stage are disposed before they are replaced, because show can run
		// again on the same screen object.
		if (batch != null) batch.dispose();
		batch = new PolygonSpriteBatch();
		float deviceWidth = Gdx.graphics.getWidth();
		float deviceHeight = Gdx.graphics.getHeight();
		fx = deviceWidth / 1024f;
		fy = deviceHeight / 576f;
		ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024f, 576f,
				new OrthographicCamera());
		if (game.stage != null) game.stage.dispose();
		// The stage draws through a PolygonSpriteBatch because the pieces are
		// PolygonRegionDrawables; the stretch viewport keeps every coordinate in this class in
		// 1024x576 units.
		game.stage = new Stage(viewport, batch);
		createSubject();
	}

	private void createSubject() {
		// Shared actors are re-added in this order so that the work area draws above the
		// background, the transition above the work area, and the win panel on top.
		game.stage.clear();
		game.stage.addActor(game.bg);
		game.stage.addActor(game.kmusic);
		game.stage.addActor(game.backmainmenu2Detail);
		game.stage.addActor(workGroup);
		game.stage.addActor(tGroup);
		game.stage.addActor(successGroup);

		rightPoslist.clear();
		// Two rows of three slots offset from the picture's corner (60, 80). For example, slot 4
		// is at (215, 80) and slot 2 is at (372, 252).
		rightPoslist.add(new XY(rightimagex+0, rightimagey+172));
		rightPoslist.add(new XY(rightimagex+155, rightimagey+172));
		rightPoslist.add(new XY(rightimagex+312, rightimagey+172));
		rightPoslist.add(new XY(rightimagex+0, rightimagey+0));
		rightPoslist.add(new XY(rightimagex+155, rightimagey+0));
		rightPoslist.add(new XY(rightimagex+312, rightimagey+0));

		//一共6块

		sixNumberList.clear();
		sixNumberList.add(0);
		sixNumberList.add(1);
		sixNumberList.add(2);
		sixNumberList.add(3);
		sixNumberList.add(4);
		sixNumberList.add(5);

		nextGuanReady();
	}

	private void nextGuanReady() {
		workGroup.clear();
		setGuan();
		setTransition();
	}

	/**
	 * 游戏结束
	 */
	public void winUI() {
		// Reset to (0, 0) because both win buttons slide this group to x = -1024 before leaving.
		successGroup.clear();
		successGroup.setPosition(0, 0);
		// 显示动画界面
		successGroup.addActor(game.win_bg);
		successGroup.addActor(game.win_light);
		game.win_light.setScale(0f);
		// These actors start hidden at scale 0 around (500, 248); they are animated in a later
		// step of the timeline.
		for (int tt = 0; tt < game.lumplist2.size(); tt++) {
			game.lumplist2.get(tt).clear();
			successGroup.addActor(game.lumplist2.get(tt));
			game.lumplist2.get(tt).setOrigin(game.lumplist2.get(tt).getWidth() / 2.0f,
					game.lumplist2.get(tt).getHeight() / 2);
			game.lumplist2.get(tt).setScale(0);
			game.lumplist2.get(tt).setPosition(500, 248);
		}
		successGroup.addActor(game.win_rabbit);
		game.win_rabbit.clear();
		game.win_rabbit.setOrigin(game.win_rabbit.getWidth() / 2.0f, game.win_rabbit.getHeight() / 2);
		game.win_rabbit.setScale(0);

		for (int lll = 0; lll < game.lumplist1.size(); lll++) {
			successGroup.addActor(game.lumplist1.get(lll));
			game.lumplist1.get(lll).setOrigin(game.lumplist1.get(lll).getWidth() / 2.0f,
					game.lumplist1.get(lll).getHeight() / 2);
			game.lumplist1.get(lll).setScale(0);
		}
		game.win_word.setOrigin(game.win_word.getWidth() / 2.0f, game.win_word.getHeight() / 2);
		game.win_word.setScale(0);

		game.win_bg.clear();
		// The whole win timeline runs as one action sequence on win_bg. The steps are: the word
		// pops in, then the lumps, the rabbit, the stars with the fountain and the light, and
		// finally the buttons, separated by delays of 0.1, 0.2, 0.5, 0.2 and 0.2 seconds.
		game.win_bg.addAction(sequence(delay(0.1f), run(new Runnable() {
			@Override
			public void run() {
				successGroup.addActor(game.win_word);
				game.win_word.clear();
				game.win_word.addAction(scaleTo(1, 1, 0.2f));
			}
		}), delay(0.2f), run(new Runnable() {
			@Override
			public void run() {

				for (int lum = 0; lum < game.lumplist1.size(); lum++) {
					game.lumplist1.get(lum).clear();
					// Each lump is dropped 50 below its spot and the moveTo target is computed
					// after that drop, so it rises back to its original y. The lumps start 0.1 s
					// apart.
					game.lumplist1.get(lum).setY(game.lumplist1.get(lum).getY() - 50);
					game.lumplist1.get(lum).addAction(
							sequence(delay(lum * 0.1f), scaleTo(1, 1, 0.3f), moveTo(game.lumplist1.get(lum).getX(),
									game.lumplist1.get(lum).getY() + 50, 0.2f, Interpolation.sineIn)));
				}

			}
		}), delay(0.5f), run(new Runnable() {
			@Override
			public void run() {

				game.win_rabbit.setY(game.win_rabbit.getY() - 60);
				// Target ys are read after the 60 drop: the rabbit jumps to 30 above its start in
				// 0.04 s, then lands at y 216.
				game.win_rabbit.addAction(sequence(scaleTo(1, 1, 0.1f),
						moveTo(game.win_rabbit.getX(), game.win_rabbit.getY() + 90, 0.04f),
						moveTo(game.win_rabbit.getX(), 216, 0.02f)));
			}
		}), delay(0.2f), run(new Runnable() {
			@Override
			public void run() {
				int gag;
				for (gag = 0; gag < game.starlist.size(); gag++) {
					successGroup.addActor(game.starlist.get(gag));
					game.starlist.get(gag).setOrigin(game.starlist.get(gag).getWidth() / 2,
							game.starlist.get(gag).getHeight() / 2);
					game.starlist.get(gag).setScale(0);
					game.starlist.get(gag).clear();
				}
				for (gag = 0; gag < game.starlist.size(); gag++) {
					game.starlist.get(gag).addAction(
							sequence(delay(gag * 0.1f), scaleTo(1, 1, 0.5f)));
				}
				for (gag = 0; gag < game.starlist.size(); gag++) {

					// This runs alongside the staggered grow-in; after 0.3 s each star pulses
					// between scale 1 and 0.8 forever.
					game.starlist.get(gag).addAction(
							sequence(delay(0.3f), forever(sequence(scaleTo(1, 1, 0.5f), scaleTo(0.8f, 0.8f, 0.5f)))));
				}

				for (gag = 0; gag < game.lumplist2.size(); gag++) {
					game.lumplist2.get(gag).clear();
					game.lumplist2.get(gag).setPosition(500, 228);
					// Fountain: each piece grows to 1.5 while flying to a column at y 600 over
					// random durations, then snaps back to scale 0 at (500, 248). Columns use
					// integer division; with 4 pieces, 1024 / 4 = 256 gives x 0, 256, 512 and 768.
					game.lumplist2.get(gag).addAction(forever(sequence(
							parallel(scaleTo(1.5f, 1.5f, MyUtil.RandomFloat(1.0f, 2.0f)),
									moveTo(1024 / game.lumplist2.size() * gag, 600,
											MyUtil.RandomFloat(1.0f, 2.0f))),
							scaleTo(0, 0), moveTo(500, 248))));
				}
				game.win_light.setScale(1);
			}
		}), delay(0.2f), run(new Runnable() {
			@Override
			public void run() {
				successGroup.addActor(game.win_again_01);
				successGroup.addActor(game.win_next_01);
				game.win_again_01.clear();
				game.win_next_01.clear();
				game.win_again_01.setScale(0);
				game.win_next_01.setScale(0);
				game.win_again_01.addAction(scaleTo(1, 1, 0.5f));
				game.win_next_01.addAction(scaleTo(1, 1, 0.5f));
				// Again replays the same game.guan through nextGuanReady, without loading
				// anything.
				game.win_again_01.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						successGroup.addAction(sequence(moveTo(-1024, 0, 0.5f), Actions.run(new Runnable() {
							@Override
							public void run() {

								nextGuanReady();

							}
						})));
					}
				});
				game.win_next_01.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						successGroup.addAction(sequence(moveTo(-1024, 0, 0.5f), Actions.run(new Runnable() {
							@Override
							public void run() {
								changeNext();
							}
						})));
					}
				});
			}
		})));
	}

	/**
	 * 转场景动画 每次进入新的关卡生成的转场动画
	 */
	private void setTransition() {
		// The transition panels are shuffled so that they stack in a different order each time.
		tGroup.clear();

		Collections.shuffle(game.transition_bgListH);
		for (int kkk = 0; kkk < game.transition_bgListH.size(); kkk++) {
			tGroup.addActor(game.transition_bgListH.get(kkk));
			game.transition_bgListH.get(kkk).clear();
			if (kkk < game.transition_bgListH.size() - 1) {
				// Panel k starts at (1024 + 100k, 96k) and slides 2648 left in 2.58 s, so it ends
				// off the left edge.
				game.transition_bgListH.get(kkk).setPosition(1024 + kkk * 100, kkk * 96);
				game.transition_bgListH.get(kkk).addAction(moveBy(-2648, 0, 2.58f - kkk * 0.0f));
			}
		}
		game.transition_bgListH.get(game.transition_bgListH.size() - 1).clear();
		game.transition_bgListH.get(game.transition_bgListH.size() - 1).setPosition(
				1024 + (game.transition_bgListH.size() - 1) * 100, (game.transition_bgListH.size() - 1) * 96);
		// The last panel covers the same 2648 in 2.58 s, split as 1024 in 1 s plus 1624 in 1.58 s.
		// Subject runs at the split, so the new pieces appear mid-slide while the panels are still
		// moving.
		game.transition_bgListH.get(game.transition_bgListH.size() - 1)
				.addAction(sequence(moveBy(-1024, 0, 1), run(new Runnable() {
					@Override
					public void run() {
						AnimalDetailScreen.this.Subject();
					}
				}), moveBy(-1624, 0, 1.58f)));
	}

	private void Subject() {
		// Blocks until the level texture is ready if the queued asynchronous load has not finished
		// yet.
		if(!game.game.am.isLoaded(game.guanloadpath))
		{
			game.game.am.finishLoadingAsset(game.guanloadpath);
		}
		Texture texture = game.game.am.get(game.guanloadpath, Texture.class);
		guanrightImage = new Image(texture);
		workGroup.addActor(guanrightImage);
		distinctw = guanrightImage.getWidth() / 2;
		distincth = guanrightImage.getHeight() / 2;

		// Dark, half-transparent tint, so that the full picture serves as a placement guide until
		// successop restores its colour.
		guanrightImage.setColor(0.1f, 0.1f, 0.4f, 0.5f);
		guanrightImage.setPosition(rightimagex, rightimagey);

		groupedIndexLists.clear();
		groupedIndexLists=	MyUtil.RandomListToTwoList(sixNumberList, 3);


		rightList.clear();


		for (int tmap = 1; tmap <= 6; tmap++) {
			// Piece paths are built from game.guan + 12; for guan 0, piece 1 is
			// "data/animal/1201.psh".
			if(!game.game.am.isLoaded("data/animal/"+(game.guan+12)+"0"+tmap+".psh")){
				game.game.am.finishLoadingAsset("data/animal/"+(game.guan+12)+"0"+tmap+".psh");
			}
			Image itmImage = new Image(
					new PolygonRegionDrawable(game.game.am.get("data/animal/"+(game.guan+12)+"0"+tmap+".psh", PolygonRegion.class)));
			// The name holds the zero-based piece number; touchUp parses it back to find this
			// piece's slot.
			itmImage.setName(""+(tmap-1));
			workGroup.addActor(itmImage);
			rightList.add(itmImage);	
		}




		for (int i = 0; i < groupedIndexLists.get(0).size(); i++) {
			System.out.println("ll.get(0).get(i)=>" + String.valueOf(groupedIndexLists.get(0).get(i)));
			rightList.get(groupedIndexLists.get(0).get(i)).setPosition(
					rightPoslist.get(groupedIndexLists.get(0).get(i)).getX(),
					rightPoslist.get(groupedIndexLists.get(0).get(i)).getY());
		}

		for (int i = 0; i < groupedIndexLists.get(1).size(); i++) {
			System.out.println("ll.get(1).get(i)=>" + String.valueOf(groupedIndexLists.get(1).get(i)));
			rightList.get(groupedIndexLists.get(1).get(i)).setOrigin(
					rightList.get(groupedIndexLists.get(1).get(i)).getWidth() / 2,
					rightList.get(groupedIndexLists.get(1).get(i)).getHeight() / 2);
			rightList.get(groupedIndexLists.get(1).get(i)).setScale(0.9f);
			// Loose pieces zigzag in two columns at 0.9 scale. Their i-th positions are (600, 50),
			// (740, 170), (600, 290), and so on.
			rightList.get(groupedIndexLists.get(1).get(i)).setPosition((i % 2) * 140+600, i * 120+50);
		}

		for (int tmap = 0; tmap < rightList.size(); tmap++) {
			// Only pieces outside the preplaced list get drag handling; preplaced pieces stay
			// fixed.
			if (!groupedIndexLists.get(0).contains(new Integer(tmap))) {
				rightList.get(tmap).setAlign(Align.center);
				System.out.println("------===-" + tmap);
				rightList.get(tmap).addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						touchBeforx = event.getTarget().getX();
						touchBefory = event.getTarget().getY();
						offsetX = event.getStageX() - event.getTarget().getX();
						offsetY = event.getStageY() - event.getTarget().getY();
						event.getTarget().setScale(1.0f);
						event.getTarget().toFront();

						return super.touchDown(event, x, y, pointer, button);
					}

					@Override
					public void touchDragged(InputEvent event, float x, float y, int pointer) {
						// The stage coordinate is cut to a whole number before the grip offset is
						// subtracted.
						event.getTarget().setX((int) event.getStageX() - offsetX);
						event.getTarget().setY((int) event.getStageY() - offsetY);

					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);





						int what = Integer.valueOf(event.getTarget().getName());
						// Snaps only if the dropped corner is strictly within 40 of the slot on
						// both axes. For slot (215, 80), x must be in (175, 255) and y in (40,
						// 120).
						if (event.getStageX() - offsetX < rightPoslist.get(what).getX() + 40
								&& 
								event.getStageX() - offsetX > rightPoslist.get(what).getX() + -40 
								&&
								event.getStageY() - offsetY > rightPoslist.get(what).getY() + -40
								&&
								event.getStageY() - offsetY < rightPoslist.get(what).getY() + 40
								) {
							game.fwrList.get(0).play();
							event.getTarget().addAction(sequence(
									moveTo(rightPoslist.get(what).getX(), rightPoslist.get(what).getY()), run(new Runnable() {
										@Override
										public void run() {
											// Counted inside the action after the snap, so
											// successop fires from the stage's act step once the
											// third piece lands.
											successCount++;

											if (successCount >= 3) {												successop();
											}
										}
									})));
							// Removing the listeners locks a placed piece so that it cannot be
							// dragged out again.
							event.getTarget().clearListeners();

						} else {
							game.fwrList.get(1).play();
							// A miss puts the piece back to its dealt scale and its position from
							// touch-down.
							event.getTarget().setScale(0.9f);
							event.getTarget().setPosition(touchBeforx, touchBefory);

						}

					}
				});
			}

		}

		// Reset last, so that each new layout starts counting from zero, including after a replay.
		successCount = 0;

		System.out.println("game.guan=>" + game.guan);

	}

	/**
	 * 胜利
	 */
	private void successop() {

		// Stops any pending actions on the work area before the celebration delay is queued.
		workGroup.clearActions();
		game.fwrList.get(2).play();
		guanrightImage.setColor(1, 1, 1, 1);
		guanrightImage.toFront();
		guanrightImage.setOrigin(guanrightImage.getWidth() / 2, guanrightImage.getHeight() / 2);
		guanrightImage.clear();

		guanrightImage.addAction(repeat(2, sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(1f, 1f, 0.5f))));

		// Clicking the picture skips the two-second wait. Clearing workGroup's actions cancels the
		// delayed winUI below, so winUI runs once.
		guanrightImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				workGroup.clearActions();
				guanrightImage.clearActions();
				winUI();
			}
		});

		workGroup.addAction(sequence(delay(2, run(new Runnable() {
			@Override
			public void run() {
				winUI();
			}
		}))));
	}

	/**
	 * 设置当前分关
	 */
	public void setGuan() {

		// game.guan is mapped to digit images at the top right. guan 0 to 8 shows
		// number0list[guan] alone at (838, 453). Higher levels show number1list[tens group] at 818
		// plus number0list[guan - 10k] at 843, with number0list[9] used for 9, 19, 29 and 39. For
		// example, guan 15 uses number1list[0] and number0list[5], and guan 19 uses number1list[1]
		// and number0list[9]. Above 48 nothing is drawn.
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
		}
	}

	private void changeNext() {

		game.guan++;

		// Wraps back to the first level after the last entry of menuList.
		if (game.guan >= game.menuList.size()) {
			game.guan = 0;
		}

		int mm=1;

		// The texture path uses game.FirstPath and guan + 12. The six piece paths are queued with
		// it, but only when the texture is not already loaded.
		game.guanloadpath = "data/animal/" + game.FirstPath + (game.guan + 12) + ".png";
		if (!game.game.am.isLoaded(game.guanloadpath, Texture.class)) {
			game.game.am.load(game.guanloadpath, Texture.class);
			for (mm = 1; mm <= 6; mm++) {
				game.game.am.load("data/animal/"+(game.guan+12)+"0"+mm+".psh",PolygonRegion.class);
			}
		}

		// Loads queued here proceed in render; Subject waits for any asset still not finished when
		// the transition reaches its midpoint.
		nextGuanReady();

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
