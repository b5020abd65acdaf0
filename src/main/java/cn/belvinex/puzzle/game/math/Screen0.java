/*
 * Runs one screen of a drag-and-drop puzzle on a libGDX Stage. show builds a new stage and calls
 * createSubject, which draws random list indices in getAskSiteFromArray, lays out a top row at y
 * 315 checked by a sum and a bottom row at y 164 checked by a difference, and puts four draggable
 * cards in a tray at y 20. Each card's listener snaps a drop into one of four slots; once
 * whatSquareisRight finds the tray empty, both rows are checked. Success runs congratulations,
 * which rebuilds the round after an animation; failure runs wrongdo, which returns the cards.
 */
package cn.belvinex.puzzle.game.math;

import cn.belvinex.puzzle.action.CHCurveMoveAction;
import cn.belvinex.puzzle.game.MyUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Draws everything from the PuzzleNumberStage passed in: its actor lists, sounds, star pool and
 * Stage must all be filled before show runs, since createSubject reads them by index with no
 * checks.
 */
public class Screen0 implements Screen {
	/**
	 * Created anew in each show call. render opens and closes it around the stage draw but draws
	 * nothing through it.
	 */
	public SpriteBatch batch;
	Image pImage, aptimage;
	int count;
	int stageNumber = 1;
	/**
	 * Owner of every actor, sound and pool used here. show replaces game.stage with a new Stage on
	 * each visit, and render hands whichever one is current to Gdx.input.
	 */
	PuzzleNumberStage game;
	/**
	 * Distance from the card's lower-left corner to the touch point, set in touchDown and read by
	 * touchDragged and touchUp. One pair serves all four cards, so it holds the offset of
	 * whichever card was touched last.
	 */
	float offsetX = 0, offsetY = 0;
	/**
	 * notsuccessCount holds the last tray count from whatSquareisRight, where 4 means every card
	 * is still in the tray. successCount is the number of solved rounds since the last reset at 8
	 * in createSubject, and it picks the next big star to fly in.
	 */
	int notsuccessCount = 4, successCount = 0;
	float touchBeforx = 0, touchBefory = 0;
	// 每一列的像素坐标
	int slotX = 115;
	/**
	 * Added to 200 for the right-hand slot column, x 320; the left column is slotX, x 115.
	 */
	int secondColumnX = 120;
	/**
	 * Bottom edges of the top row (315) and the bottom row (164). A drop target accepts a card
	 * whose lower-left corner lands strictly within 40 of a slot point, so for the top row y must
	 * fall between 275 and 355.
	 */
	int rowY = 315, rowY2 = 164;
	/**
	 * The tray's origin. Card k sits at baseX + trayOrder[k] * 100, baseY.
	 */
	int baseX = 180, baseY = 20;
	ArrayList<Image> ptlist;

	/**
	 * Scratch list refilled inside each check: first with the list indices of the cards resting on
	 * the top row, then with those on the bottom row.
	 */
	ArrayList<Integer> testlist = new ArrayList<Integer>();
	/**
	 * Indices into game.numlist1 (the two addend fields, 0 to 8) and game.numlist2 (the two
	 * minuend fields, 0 to 18) for this round's four cards. getAskSiteFromArray keeps each pair
	 * distinct and leaves minuend1Index the larger of the two.
	 */
	int addend1Index, addend2Index, minuend1Index, minuend2Index;
	int prevAddend1Index, prevAddend2Index, prevMinuend1Index,
			prevMinuend2Index;
	/**
	 * result_jia picks the answer image from game.numlist1result and result_jian the one from
	 * game.numlist2result; getAskSiteFromArray derives both from the four indices, and the row
	 * checks compare against them.
	 */
	int result_jia, result_jian, presult_jia, presult_jian;
	/**
	 * Colour index given to aba1.changeColor after each pass along its curve, cycling 0, 1, 2, 3.
	 */
	int whatColor = 0;
	/**
	 * Working lists for getRankNumberFromArray: numberPool holds 1 to 9 before the shuffle,
	 * rankNumbers the three values picked from it.
	 */
	ArrayList<Integer> numberPool = new ArrayList<Integer>();
	ArrayList<Integer> rankNumbers = new ArrayList<Integer>();
	ArrayList<Float> listdaxiao = new ArrayList<Float>();
	/**
	 * Emptied and refilled with 0 to 3, then shuffled, on each getAskSiteFromArray call.
	 */
	ArrayList<Integer> trayOrder = new ArrayList<Integer>();
	/**
	 * Used for every index draw in getAskSiteFromArray; the shuffles go through
	 * Collections.shuffle, which uses its own source of randomness.
	 */
	Random random = new Random();

	/**
	 * Only stores the game reference; the batch, stage and actors are not touched until show.
	 */
	public Screen0(PuzzleNumberStage game) {

		this.game = game;

	}

	/**
	 * Draws one frame. The input processor is set on every frame because show swaps in a new
	 * Stage, and this keeps input pointed at whichever stage game.stage now holds. The stage is
	 * advanced with Gdx.graphics.getDeltaTime() rather than the delta argument, then draws with
	 * its own batch.
	 */
	public void render(float delta) {
		Gdx.input.setInputProcessor(game.stage);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();

		batch.end();
		// Sets this batch to window pixels, from (0, 0) to the current width and height; the begin
		// and end that follow draw nothing, so the projection has no visible effect yet.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		batch.begin();

		batch.end();
	}

	/**
	 * Runs when this screen becomes current. It resets both counters and builds a batch and a
	 * stage whose ScalingViewport stretches a 1024 by 576 world over the window, so every
	 * coordinate used in this class lies in that 1024 by 576 space.
	 */
	@Override
	public void show() {
		System.out.println("show");
		notsuccessCount = 4;

		successCount = 0;

		batch = new SpriteBatch();

		ScalingViewport viewport;

		viewport = new ScalingViewport(Scaling.stretch, 1024, 576,
				new OrthographicCamera());

		game.stage = new Stage(viewport);
		// Strips actions and listeners left on the small and big star images from an earlier
		// visit. The loop is bounded by the size of xiaoxinxinlist, so daxinxinlist needs at least
		// as many entries.
		for (int i = 0; i < game.xiaoxinxinlist.size(); i++) {
			game.xiaoxinxinlist.get(i).clear();
			game.daxinxinlist.get(i).clear();
		}
		// Builds the first round on the new stage.
		createSubject();
	}

	/**
	 * Rebuilds the whole stage for one round; show calls it, and so does the big-star animation
	 * started by congratulations. The order of steps sets the drawing order: markers first, then
	 * the background, stars, moving decoration and buttons, then the cards and signs, and the
	 * level number from setGuan last, so later actors draw over earlier ones.
	 */
	public void createSubject() {

		// Removing every actor drops the previous round's cards, markers and effect images, so
		// each round adds back only what it uses.
		game.stage.clear();

		// A new round starts with all four cards in the tray.
		notsuccessCount = 4;
		// backhome waits below the screen at scale 0 until wrongdo animates it.
		game.backhome.setPosition(0, -96);
		game.backhome.setScale(0.f);
		game.stage.addActor(game.backhome);

		// The tick and cross markers are added before bg, so the background covers them. They show
		// only when a result branch calls toFront on them, and congratulations or the next wrong
		// check sends the crosses back again.
		game.stage.addActor(game.right);
		game.stage.addActor(game.right2);
		game.stage.addActor(game.error);
		game.stage.addActor(game.error2);
		// Ticks sit at x 650 and crosses at x 670 beside each row: rowY + 50 - 20 gives y 345 for
		// the top tick and rowY2 + 50 - 20 gives 194 for the bottom one, while the crosses land at
		// 325 and 174.
		game.right.setPosition(650, rowY + 50 - 20);
		game.error.setPosition(670, rowY + 50 - 40);
		game.right2.setPosition(650, rowY2 + 50 - 20);
		game.error2.setPosition(670, rowY2 + 50 - 40);

		game.stage.addActor(game.bg);
		// Lays the small stars in one row at y 423, at x = 121 + i * (w - 15), where w is the
		// first small star's width. With w = 60 the step is 45, so star i = 3 sits at x 256. Each
		// big star is added and sent behind the background, where it cannot be seen.
		for (int i = 0; i < game.xiaoxinxinlist.size(); i++) {
			game.stage.addActor(game.xiaoxinxinlist.get(i));
			game.xiaoxinxinlist.get(i).setPosition(
					121 + i * (game.xiaoxinxinlist.get(0).getWidth() - 15),
					423);
			game.stage.addActor(game.daxinxinlist.get(i));
			game.daxinxinlist.get(i).toBack();

		}
		// Brings forward the big stars already earned, on the same spots as the small ones. With
		// successCount 3, indices 0, 1 and 2 are shown.
		for (int i = 0; i < successCount; i++) {
			game.daxinxinlist.get(i).setPosition(
					121 + i * (game.xiaoxinxinlist.get(0).getWidth() - 15),
					423);
			game.daxinxinlist.get(i).toFront();
		}
		// At 8 wins the loop above has just raised all eight big stars; this sends every one back
		// and restarts the count, so the row starts empty and the next win fills index 0.
		if (successCount >= 8) {
			successCount = 0;
			for (int i = 0; i < game.daxinxinlist.size(); i++) {
				game.daxinxinlist.get(i).toBack();

			}
		}
		game.stage.addActor(game.aba1);
		// Dropping the old actions first stops repeated rounds from stacking several forever loops
		// on aba1.
		game.aba1.clearActions();
		CHCurveMoveAction action;

		// Each pass follows a quadratic Bezier from (10, 300) to (1010, 300), bent toward the
		// control point (510, 650); 10 is the second argument passed to the action.
		action = CHCurveMoveAction.obtain(new Bezier<Vector2>(new Vector2(10,
				300), new Vector2(510, 650), new Vector2(1010, 300)), 10);
		game.aba1.addAction(Actions.forever(Actions.sequence(action,
				Actions.run(new Runnable() {

					@Override
					public void run() {

						// After each pass the actor is put back at the origin and recoloured. The
						// range checks before and after the increment keep whatColor inside 0 to
						// 3, giving colours in the order 0, 1, 2, 3, 0 and so on.
						game.aba1.setPosition(0, 0);
						if (whatColor >= 4) {
							whatColor = 0;
						}
						game.aba1.changeColor(whatColor);
						whatColor++;
						if (whatColor >= 4) {
							whatColor = 0;
						}

					}
				}))));
		game.stage.addActor(game.quit);
		game.stage.addActor(game.kmusic);

		// The indices and trayOrder must be drawn before any numlist lookup or tray position below
		// uses them.
		getAskSiteFromArray();
		// Only the cards and answers picked for this round are added; the other entries of these
		// lists stay off the stage.
		game.stage.addActor(game.numlist1.get(addend1Index));
		game.stage.addActor(game.numlist1.get(addend2Index));
		game.stage.addActor(game.numlist1result.get(result_jia));
		game.stage.addActor(game.imagejia);
		game.stage.addActor(game.imagedengyi1);
		// Card k starts in the tray at baseX + trayOrder.get(k) * 100, so the four tray spots are
		// x 180, 280, 380 and 480 at y 20, in an order that changes each round.
		game.numlist1.get(addend1Index).setPosition(baseX + trayOrder.get(0) * 100,
				baseY);
		// slotX + 217 - slotX is simply 217: the plus sign sits between the top slots at x 115 and
		// 320, the first equals sign at 424 and the answer image at 528.
		game.imagejia
				.setPosition(slotX + 217 - slotX, rowY);
		game.numlist1.get(addend2Index).setPosition(baseX + trayOrder.get(1) * 100,
				baseY);
		game.imagedengyi1.setPosition(slotX - slotX + 424, rowY);
		game.numlist1result.get(result_jia).setPosition(528, rowY);

		// The bottom row mirrors the top one at y 164, with the minus sign, second equals sign and
		// the numlist2result answer at the same x positions.
		game.stage.addActor(game.numlist2.get(minuend1Index));
		game.stage.addActor(game.numlist2.get(minuend2Index));
		game.stage.addActor(game.numlist2result.get(result_jian));
		game.stage.addActor(game.imagejian);
		game.stage.addActor(game.imagedengyi2);
		game.numlist2.get(minuend1Index).setPosition(baseX + trayOrder.get(2) * 100,
				baseY);
		game.imagejian.setPosition(slotX - slotX + 217, rowY2);
		game.numlist2.get(minuend2Index).setPosition(baseX + trayOrder.get(3) * 100,
				baseY);
		game.imagedengyi2.setPosition(slotX - slotX + 424, rowY2);
		game.numlist2result.get(result_jian).setPosition(528, rowY2);

		// clear removes the actions and listeners these card actors kept from any earlier round
		// that used them, so each card carries only the listener added below.
		game.numlist1.get(addend1Index).clear();
		game.numlist1.get(addend2Index).clear();
		game.numlist2.get(minuend1Index).clear();
		game.numlist2.get(minuend2Index).clear();
		// Listener for the first addend card. Each of the four listeners tests the drop point
		// against the slots in the order top-left, top-right, bottom-left, bottom-right, and a
		// drop that misses all four windows sends the card back to its own tray spot.
		game.numlist1.get(addend1Index).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// 拖动卡片时的偏移量
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();

				// Raising the card keeps it drawn above the other actors while it is dragged.
				event.getTarget().toFront();
				// The result of ClickListener.touchDown decides whether this listener goes on to
				// receive the drag and touch-up events for this touch.
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// The card's would-be lower-left corner is the touch point minus the stored
				// offset. This branch takes it when that corner lies strictly within 40 of the
				// top-left slot (115, 315): x between 75 and 155 and y between 275 and 355.
				if (event.getStageX() - offsetX < (slotX + 0 + 40)
						&& event.getStageX() - offsetX > (slotX + 0 - 40)
						&& event.getStageY() - offsetY > (rowY - 40)
						&& event.getStageY() - offsetY < (rowY + 40)) {
					// isHavePerson compares exact coordinates, so a slot counts as taken only when
					// another card was snapped exactly onto it.
					if (!isHavePerson(slotX + 0, rowY)) {
						// moveTo with no duration completes on the next act, and the run step
						// after it reads the positions, so the moved card is already counted as
						// off the tray.
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(slotX + 0,
										rowY), Actions.run(new Runnable() {

									@Override
									public void run() {
										// The tray count decides whether to check: the row checks
										// below only run once no card is left at y 20.
										game.fruitwater.play();
										notsuccessCount = whatSquareisRight();
										if (notsuccessCount == 0) {
											// Collects the indices of cards resting on the top row
											// in the fixed order addend1, addend2, minuend1,
											// minuend2. With every card out of the tray and one
											// card per slot, two entries result.
											testlist.clear();
											if (game.numlist1.get(addend1Index)
													.getY() == (rowY)) {
												testlist.add(addend1Index);
											}
											if (game.numlist1.get(addend2Index)
													.getY() == (rowY)) {
												testlist.add(addend2Index);
											}
											if (game.numlist2.get(
													minuend1Index).getY() == (rowY)) {
												testlist.add(minuend1Index);
											}
											if (game.numlist2.get(
													minuend2Index).getY() == (rowY)) {
												testlist.add(minuend2Index);
											}
											// pjia1 stays 0 if no bottom-row card sits exactly at
											// the left slot x, and ppjian2 stays -1 if neither
											// bottom entry matches pjia1.
											int pjia1 = 0;
											int ppjian2 = -1;
											// result_jia - 1 equals addend1Index + addend2Index,
											// so the top row passes when the two indices found
											// there add up to that sum. Example: addend indices 2
											// and 5 give result_jia 8, and the row passes for any
											// two top cards whose indices total 7.
											if (testlist.get(0) + testlist.get(1) == result_jia - 1) {
												// The list is reused for the bottom row; pjia1 takes
												// the card whose x equals slotX, the left slot, and
												// its partner becomes ppjian2 below.
												testlist.clear();
												if (game.numlist1
														.get(addend1Index)
														.getY() == (rowY2)) {
													testlist.add(addend1Index);
													if (game.numlist1
															.get(addend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend1Index;
													}

												}
												if (game.numlist1
														.get(addend2Index)
														.getY() == (rowY2)) {
													testlist.add(addend2Index);
													if (game.numlist1
															.get(addend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend2Index;
													}
												}

												if (game.numlist2
														.get(minuend1Index)
														.getY() == (rowY2)) {
													testlist.add(minuend1Index);
													if (game.numlist2
															.get(minuend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend1Index;
													}
												}

												if (game.numlist2
														.get(minuend2Index)
														.getY() == (rowY2)) {
													testlist.add(minuend2Index);
													if (game.numlist2
															.get(minuend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend2Index;
													}
												}

												// Picks the partner of the left card: whichever of
												// the two bottom entries is not pjia1.
												if (pjia1 == testlist.get(0)) {
													ppjian2 = testlist.get(1);
												}
												if (pjia1 == testlist.get(1)) {
													ppjian2 = testlist.get(0);
												}
												System.out
														.println("ppjian2="
																+ ppjian2);

												// result_jian + 1 equals minuend1Index -
												// minuend2Index, so the bottom row passes when left
												// index minus right index gives that difference.
												// Example: minuend indices 12 and 4 make result_jian
												// 7; 12 on the left and 4 on the right gives 8 and
												// passes, while the swapped order gives -8 and
												// fails.
												if (pjia1 - ppjian2 == result_jian + 1) {
													System.out
															.println("create() 过关");
													// Both ticks come forward before congratulations,
													// and stay until its animation calls createSubject,
													// which clears the stage.
													game.right.toFront();
													game.right2.toFront();

													// 全对了。现在可以去下一关了
													congratulations();

												} else {
													// 没过关只是一半对，需要重新拖动卡片
													wrongdo();
													// wrongdo sends every marker to the back, so the
													// cross has to be raised after it returns; only the
													// bottom-row cross shows, since the top row passed.
													game.error2.toFront();
												}

											} else {
												// 一步对的都没有
												wrongdo();
												// The top-row cross shows when the sum check fails;
												// the difference check is not reached in that case.
												game.error.toFront();
											}

										}

									}
								})));
					} else {
						// The slot is taken, so the card goes back to its own tray spot, trayOrder
						// entry 0, with the wrong-drop sound.
						game.wrList.get(0).play();

						event.getTarget().setPosition(
								baseX + trayOrder.get(0) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (secondColumnX + 200 + 40)
						&& event.getStageX() - offsetX > (secondColumnX + 200 - 40)
						&& event.getStageY() - offsetY > (rowY - 40)
						&& event.getStageY() - offsetY < (rowY + 40)) {
					// Top-right slot at (secondColumnX + 200, rowY) = (320, 315), with the same
					// 40-unit window on each side: x between 280 and 360.
					if (!isHavePerson((secondColumnX + 200), rowY)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(
										(secondColumnX + 200), rowY),
										Actions.run(new Runnable() {

											@Override
											public void run() {
												game.fruitwater.play();
												notsuccessCount = whatSquareisRight();
												if (notsuccessCount == 0) {
													testlist.clear();
													if (game.numlist1.get(
															addend1Index)
															.getY() == (rowY)) {
														testlist.add(addend1Index);
													}
													if (game.numlist1.get(
															addend2Index)
															.getY() == (rowY)) {
														testlist.add(addend2Index);
													}
													if (game.numlist2
															.get(minuend1Index)
															.getY() == (rowY)) {
														testlist.add(minuend1Index);
													}
													if (game.numlist2
															.get(minuend2Index)
															.getY() == (rowY)) {
														testlist.add(minuend2Index);
													}
													int pjia1 = 0;
													// Same checks as in the top-left branch; only the
													// slot the card was moved to differs, and the checks
													// read all four card positions, not just this one.
													int ppjian2 = -1;
													if (testlist.get(0)
															+ testlist.get(1) == result_jia - 1) {
														testlist.clear();
														if (game.numlist1
																.get(addend1Index)
																.getY() == (rowY2)) {
															testlist.add(addend1Index);
															if (game.numlist1
																	.get(addend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend1Index;
															}

														}
														if (game.numlist1
																.get(addend2Index)
																.getY() == (rowY2)) {
															testlist.add(addend2Index);
															if (game.numlist1
																	.get(addend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend2Index;
															}
														}

														if (game.numlist2
																.get(minuend1Index)
																.getY() == (rowY2)) {
															testlist.add(minuend1Index);
															if (game.numlist2
																	.get(minuend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend1Index;
															}
														}

														if (game.numlist2
																.get(minuend2Index)
																.getY() == (rowY2)) {
															testlist.add(minuend2Index);
															if (game.numlist2
																	.get(minuend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend2Index;
															}
														}

														if (pjia1 == testlist
																.get(0)) {
															ppjian2 = testlist
																	.get(1);
														}
														if (pjia1 == testlist
																.get(1)) {
															ppjian2 = testlist
																	.get(0);
														}
														System.out
																.println("ppjian2="
																		+ ppjian2);

														if (pjia1 - ppjian2 == result_jian + 1) {
															System.out
																	.println("create() 过关");
															game.right
																	.toFront();
															game.right2
																	.toFront();

															// 全对了。现在可以去下一关了
															congratulations();

														} else {
															// 没过关只是一半对，需要重新拖动卡片
															wrongdo();
															game.error2
																	.toFront();
														}

													} else {
														// 一步对的都没有
														wrongdo();
														game.error.toFront();
													}

												}

											}
										})));
					} else {
						// Occupied slot: the card returns to x baseX + trayOrder.get(0) * 100,
						// e.g. 380 when its entry is 2.
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(0) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (slotX + 0 + 40)
						&& event.getStageX() - offsetX > (slotX + 0 - 40)
						&& event.getStageY() - offsetY > (rowY2 - 40)
						&& event.getStageY() - offsetY < (rowY2 + 40)) {
					// Bottom-left slot (115, 164): the card's corner must land with y strictly
					// between 124 and 204.
					if (!isHavePerson(slotX + 0, rowY2)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(slotX + 0,
										rowY2), Actions.run(new Runnable() {

									@Override
									public void run() {
										game.fruitwater.play();
										notsuccessCount = whatSquareisRight();
										if (notsuccessCount == 0) {
											testlist.clear();
											if (game.numlist1.get(addend1Index)
													.getY() == (rowY)) {
												testlist.add(addend1Index);
											}
											if (game.numlist1.get(addend2Index)
													.getY() == (rowY)) {
												testlist.add(addend2Index);
											}
											if (game.numlist2.get(
													minuend1Index).getY() == (rowY)) {
												testlist.add(minuend1Index);
											}
											if (game.numlist2.get(
													minuend2Index).getY() == (rowY)) {
												testlist.add(minuend2Index);
											}
											int pjia1 = 0;
											int ppjian2 = -1;
											// Because the checks read the shared index fields and
											// all four positions, a drop into the bottom row can
											// also be the move that completes a correct top row.
											if (testlist.get(0) + testlist.get(1) == result_jia - 1) {
												testlist.clear();
												if (game.numlist1
														.get(addend1Index)
														.getY() == (rowY2)) {
													testlist.add(addend1Index);
													if (game.numlist1
															.get(addend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend1Index;
													}

												}
												if (game.numlist1
														.get(addend2Index)
														.getY() == (rowY2)) {
													testlist.add(addend2Index);
													if (game.numlist1
															.get(addend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend2Index;
													}
												}

												if (game.numlist2
														.get(minuend1Index)
														.getY() == (rowY2)) {
													testlist.add(minuend1Index);
													if (game.numlist2
															.get(minuend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend1Index;
													}
												}

												if (game.numlist2
														.get(minuend2Index)
														.getY() == (rowY2)) {
													testlist.add(minuend2Index);
													if (game.numlist2
															.get(minuend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend2Index;
													}
												}

												if (pjia1 == testlist.get(0)) {
													ppjian2 = testlist.get(1);
												}
												if (pjia1 == testlist.get(1)) {
													ppjian2 = testlist.get(0);
												}
												System.out
														.println("ppjian2="
																+ ppjian2);

												if (pjia1 - ppjian2 == result_jian + 1) {
													System.out
															.println("create() 过关");
													game.right.toFront();
													game.right2.toFront();

													// 全对了。现在可以去下一关了
													congratulations();

												} else {
													// 没过关只是一半对，需要重新拖动卡片
													wrongdo();
													game.error2.toFront();
												}

											} else {
												// 一步对的都没有
												wrongdo();
												game.error.toFront();
											}

										}

									}
								})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(0) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (secondColumnX + 200 + 40)
						&& event.getStageX() - offsetX > (secondColumnX + 200 - 40)
						&& event.getStageY() - offsetY > (rowY2 - 40)
						&& event.getStageY() - offsetY < (rowY2 + 40)) {
					// Bottom-right slot (320, 164); the last of the four windows tried before the
					// fallback.
					if (!isHavePerson((secondColumnX + 200), rowY2)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(
										(secondColumnX + 200), rowY2),
										Actions.run(new Runnable() {

											@Override
											public void run() {
												game.fruitwater.play();
												notsuccessCount = whatSquareisRight();
												if (notsuccessCount == 0) {
													testlist.clear();
													if (game.numlist1.get(
															addend1Index)
															.getY() == (rowY)) {
														testlist.add(addend1Index);
													}
													if (game.numlist1.get(
															addend2Index)
															.getY() == (rowY)) {
														testlist.add(addend2Index);
													}
													if (game.numlist2
															.get(minuend1Index)
															.getY() == (rowY)) {
														testlist.add(minuend1Index);
													}
													if (game.numlist2
															.get(minuend2Index)
															.getY() == (rowY)) {
														testlist.add(minuend2Index);
													}
													int pjia1 = 0;
													int ppjian2 = -1;
													if (testlist.get(0)
															+ testlist.get(1) == result_jia - 1) {
														testlist.clear();
														if (game.numlist1
																.get(addend1Index)
																.getY() == (rowY2)) {
															testlist.add(addend1Index);
															if (game.numlist1
																	.get(addend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend1Index;
															}

														}
														if (game.numlist1
																.get(addend2Index)
																.getY() == (rowY2)) {
															testlist.add(addend2Index);
															if (game.numlist1
																	.get(addend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend2Index;
															}
														}

														if (game.numlist2
																.get(minuend1Index)
																.getY() == (rowY2)) {
															testlist.add(minuend1Index);
															if (game.numlist2
																	.get(minuend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend1Index;
															}
														}

														if (game.numlist2
																.get(minuend2Index)
																.getY() == (rowY2)) {
															testlist.add(minuend2Index);
															if (game.numlist2
																	.get(minuend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend2Index;
															}
														}

														if (pjia1 == testlist
																.get(0)) {
															ppjian2 = testlist
																	.get(1);
														}
														if (pjia1 == testlist
																.get(1)) {
															ppjian2 = testlist
																	.get(0);
														}
														System.out
																.println("ppjian2="
																		+ ppjian2);

														if (pjia1 - ppjian2 == result_jian + 1) {
															System.out
																	.println("create() 过关");
															game.right
																	.toFront();
															game.right2
																	.toFront();

															// 全对了。现在可以去下一关了
															congratulations();

														} else {
															// 没过关只是一半对，需要重新拖动卡片
															wrongdo();
															game.error2
																	.toFront();
														}

													} else {
														// 一步对的都没有
														wrongdo();
														game.error.toFront();
													}

												}

											}
										})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(0) * 100, baseY);
					}
				} else {
					// Dropped outside all four windows, the wrong sound plays and the card returns
					// to its tray spot, even if it was lifted out of a slot.
					game.wrList.get(0).play();
					event.getTarget().setPosition(baseX + trayOrder.get(0) * 100,
							baseY);
				}
			}

			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// Keeps the grabbed point under the finger. The (int) cast applies only to the
				// stage coordinate; the float offset is subtracted afterwards.
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);
			}
		});
		// Same drag, drop and check logic as the first card. Only the tray slot it returns to
		// differs, trayOrder entry 1.
		game.numlist1.get(addend2Index).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// 拖动卡片时的偏移量
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();

				// Raised so the dragged card draws above the others.
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// Top-left slot for the second addend card; the window and checks match those of
				// the first card's listener.
				if (event.getStageX() - offsetX < (slotX + 0 + 40)
						&& event.getStageX() - offsetX > (slotX + 0 - 40)
						&& event.getStageY() - offsetY > (rowY - 40)
						&& event.getStageY() - offsetY < (rowY + 40)) {
					if (!isHavePerson(slotX + 0, rowY)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(slotX + 0,
										rowY), Actions.run(new Runnable() {

									@Override
									public void run() {
										game.fruitwater.play();
										notsuccessCount = whatSquareisRight();
										if (notsuccessCount == 0) {
											testlist.clear();
											if (game.numlist1.get(addend1Index)
													.getY() == (rowY)) {
												testlist.add(addend1Index);
											}
											if (game.numlist1.get(addend2Index)
													.getY() == (rowY)) {
												testlist.add(addend2Index);
											}
											if (game.numlist2.get(
													minuend1Index).getY() == (rowY)) {
												testlist.add(minuend1Index);
											}
											if (game.numlist2.get(
													minuend2Index).getY() == (rowY)) {
												testlist.add(minuend2Index);
											}
											int pjia1 = 0;
											int ppjian2 = -1;
											// Example: addend indices 0 and 8 make result_jia 9,
											// so the two top cards must have indices summing to 8.
											if (testlist.get(0) + testlist.get(1) == result_jia - 1) {
												testlist.clear();
												if (game.numlist1
														.get(addend1Index)
														.getY() == (rowY2)) {
													testlist.add(addend1Index);
													if (game.numlist1
															.get(addend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend1Index;
													}

												}
												if (game.numlist1
														.get(addend2Index)
														.getY() == (rowY2)) {
													testlist.add(addend2Index);
													if (game.numlist1
															.get(addend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend2Index;
													}
												}

												if (game.numlist2
														.get(minuend1Index)
														.getY() == (rowY2)) {
													testlist.add(minuend1Index);
													if (game.numlist2
															.get(minuend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend1Index;
													}
												}

												if (game.numlist2
														.get(minuend2Index)
														.getY() == (rowY2)) {
													testlist.add(minuend2Index);
													if (game.numlist2
															.get(minuend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend2Index;
													}
												}

												if (pjia1 == testlist.get(0)) {
													ppjian2 = testlist.get(1);
												}
												if (pjia1 == testlist.get(1)) {
													ppjian2 = testlist.get(0);
												}
												System.out
														.println("ppjian2="
																+ ppjian2);

												// Example: minuend indices 18 and 1 give result_jian
												// 16; the left card 18 minus the right card 1 equals
												// 17, so the round passes.
												if (pjia1 - ppjian2 == result_jian + 1) {
													System.out
															.println("create() 过关");
													game.right.toFront();
													game.right2.toFront();

													// 全对了。现在可以去下一关了
													congratulations();

												} else {
													// 没过关只是一半对，需要重新拖动卡片
													wrongdo();
													game.error2.toFront();
												}

											} else {
												// 一步对的都没有
												wrongdo();
												game.error.toFront();
											}

										}

									}
								})));
					} else {
						// Occupied slot: this card returns to its own tray spot, trayOrder entry
						// 1.
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(1) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (secondColumnX + 200 + 40)
						&& event.getStageX() - offsetX > (secondColumnX + 200 - 40)
						&& event.getStageY() - offsetY > (rowY - 40)
						&& event.getStageY() - offsetY < (rowY + 40)) {
					// Top-right slot (320, 315) for the second addend card.
					if (!isHavePerson((secondColumnX + 200), rowY)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(
										(secondColumnX + 200), rowY),
										Actions.run(new Runnable() {

											@Override
											public void run() {
												game.fruitwater.play();
												notsuccessCount = whatSquareisRight();
												if (notsuccessCount == 0) {
													testlist.clear();
													if (game.numlist1.get(
															addend1Index)
															.getY() == (rowY)) {
														testlist.add(addend1Index);
													}
													if (game.numlist1.get(
															addend2Index)
															.getY() == (rowY)) {
														testlist.add(addend2Index);
													}
													if (game.numlist2
															.get(minuend1Index)
															.getY() == (rowY)) {
														testlist.add(minuend1Index);
													}
													if (game.numlist2
															.get(minuend2Index)
															.getY() == (rowY)) {
														testlist.add(minuend2Index);
													}
													int pjia1 = 0;
													int ppjian2 = -1;
													if (testlist.get(0)
															+ testlist.get(1) == result_jia - 1) {
														testlist.clear();
														if (game.numlist1
																.get(addend1Index)
																.getY() == (rowY2)) {
															testlist.add(addend1Index);
															if (game.numlist1
																	.get(addend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend1Index;
															}

														}
														if (game.numlist1
																.get(addend2Index)
																.getY() == (rowY2)) {
															testlist.add(addend2Index);
															if (game.numlist1
																	.get(addend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend2Index;
															}
														}

														if (game.numlist2
																.get(minuend1Index)
																.getY() == (rowY2)) {
															testlist.add(minuend1Index);
															if (game.numlist2
																	.get(minuend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend1Index;
															}
														}

														if (game.numlist2
																.get(minuend2Index)
																.getY() == (rowY2)) {
															testlist.add(minuend2Index);
															if (game.numlist2
																	.get(minuend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend2Index;
															}
														}

														if (pjia1 == testlist
																.get(0)) {
															ppjian2 = testlist
																	.get(1);
														}
														if (pjia1 == testlist
																.get(1)) {
															ppjian2 = testlist
																	.get(0);
														}
														System.out
																.println("ppjian2="
																		+ ppjian2);

														if (pjia1 - ppjian2 == result_jian + 1) {
															System.out
																	.println("create() 过关");
															game.right
																	.toFront();
															game.right2
																	.toFront();

															// 全对了。现在可以去下一关了
															congratulations();

														} else {
															// 没过关只是一半对，需要重新拖动卡片
															wrongdo();
															game.error2
																	.toFront();
														}

													} else {
														// 一步对的都没有
														wrongdo();
														game.error.toFront();
													}

												}

											}
										})));
					} else {
						// Occupied top-right slot: back to tray spot trayOrder entry 1.
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(1) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (slotX + 0 + 40)
						&& event.getStageX() - offsetX > (slotX + 0 - 40)
						&& event.getStageY() - offsetY > (rowY2 - 40)
						&& event.getStageY() - offsetY < (rowY2 + 40)) {
					// Bottom-left slot (115, 164) for the second addend card.
					if (!isHavePerson(slotX + 0, rowY2)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(slotX + 0,
										rowY2), Actions.run(new Runnable() {

									@Override
									public void run() {
										game.fruitwater.play();
										notsuccessCount = whatSquareisRight();
										if (notsuccessCount == 0) {
											testlist.clear();
											if (game.numlist1.get(addend1Index)
													.getY() == (rowY)) {
												testlist.add(addend1Index);
											}
											if (game.numlist1.get(addend2Index)
													.getY() == (rowY)) {
												testlist.add(addend2Index);
											}
											if (game.numlist2.get(
													minuend1Index).getY() == (rowY)) {
												testlist.add(minuend1Index);
											}
											if (game.numlist2.get(
													minuend2Index).getY() == (rowY)) {
												testlist.add(minuend2Index);
											}
											int pjia1 = 0;
											int ppjian2 = -1;
											// The top row must pass before the bottom row is read
											// at all.
											if (testlist.get(0) + testlist.get(1) == result_jia - 1) {
												testlist.clear();
												if (game.numlist1
														.get(addend1Index)
														.getY() == (rowY2)) {
													testlist.add(addend1Index);
													if (game.numlist1
															.get(addend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend1Index;
													}

												}
												if (game.numlist1
														.get(addend2Index)
														.getY() == (rowY2)) {
													testlist.add(addend2Index);
													if (game.numlist1
															.get(addend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend2Index;
													}
												}

												if (game.numlist2
														.get(minuend1Index)
														.getY() == (rowY2)) {
													testlist.add(minuend1Index);
													if (game.numlist2
															.get(minuend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend1Index;
													}
												}

												if (game.numlist2
														.get(minuend2Index)
														.getY() == (rowY2)) {
													testlist.add(minuend2Index);
													if (game.numlist2
															.get(minuend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend2Index;
													}
												}

												if (pjia1 == testlist.get(0)) {
													ppjian2 = testlist.get(1);
												}
												if (pjia1 == testlist.get(1)) {
													ppjian2 = testlist.get(0);
												}
												System.out
														.println("ppjian2="
																+ ppjian2);

												if (pjia1 - ppjian2 == result_jian + 1) {
													System.out
															.println("create() 过关");
													game.right.toFront();
													game.right2.toFront();

													// 全对了。现在可以去下一关了
													congratulations();

												} else {
													// 没过关只是一半对，需要重新拖动卡片
													wrongdo();
													game.error2.toFront();
												}

											} else {
												// 一步对的都没有
												wrongdo();
												game.error.toFront();
											}

										}

									}
								})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(1) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (secondColumnX + 200 + 40)
						&& event.getStageX() - offsetX > (secondColumnX + 200 - 40)
						&& event.getStageY() - offsetY > (rowY2 - 40)
						&& event.getStageY() - offsetY < (rowY2 + 40)) {
					// Bottom-right slot (320, 164) for the second addend card.
					if (!isHavePerson((secondColumnX + 200), rowY2)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(
										(secondColumnX + 200), rowY2),
										Actions.run(new Runnable() {

											@Override
											public void run() {
												game.fruitwater.play();
												notsuccessCount = whatSquareisRight();
												if (notsuccessCount == 0) {
													testlist.clear();
													if (game.numlist1.get(
															addend1Index)
															.getY() == (rowY)) {
														testlist.add(addend1Index);
													}
													if (game.numlist1.get(
															addend2Index)
															.getY() == (rowY)) {
														testlist.add(addend2Index);
													}
													if (game.numlist2
															.get(minuend1Index)
															.getY() == (rowY)) {
														testlist.add(minuend1Index);
													}
													if (game.numlist2
															.get(minuend2Index)
															.getY() == (rowY)) {
														testlist.add(minuend2Index);
													}
													int pjia1 = 0;
													int ppjian2 = -1;
													if (testlist.get(0)
															+ testlist.get(1) == result_jia - 1) {
														testlist.clear();
														if (game.numlist1
																.get(addend1Index)
																.getY() == (rowY2)) {
															testlist.add(addend1Index);
															if (game.numlist1
																	.get(addend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend1Index;
															}

														}
														if (game.numlist1
																.get(addend2Index)
																.getY() == (rowY2)) {
															testlist.add(addend2Index);
															if (game.numlist1
																	.get(addend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend2Index;
															}
														}

														if (game.numlist2
																.get(minuend1Index)
																.getY() == (rowY2)) {
															testlist.add(minuend1Index);
															if (game.numlist2
																	.get(minuend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend1Index;
															}
														}

														if (game.numlist2
																.get(minuend2Index)
																.getY() == (rowY2)) {
															testlist.add(minuend2Index);
															if (game.numlist2
																	.get(minuend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend2Index;
															}
														}

														if (pjia1 == testlist
																.get(0)) {
															ppjian2 = testlist
																	.get(1);
														}
														if (pjia1 == testlist
																.get(1)) {
															ppjian2 = testlist
																	.get(0);
														}
														System.out
																.println("ppjian2="
																		+ ppjian2);

														if (pjia1 - ppjian2 == result_jian + 1) {
															System.out
																	.println("create() 过关");
															game.right
																	.toFront();
															game.right2
																	.toFront();

															// 全对了。现在可以去下一关了
															congratulations();

														} else {
															// 没过关只是一半对，需要重新拖动卡片
															wrongdo();
															game.error2
																	.toFront();
														}

													} else {
														// 一步对的都没有
														wrongdo();
														game.error.toFront();
													}

												}

											}
										})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(1) * 100, baseY);
					}
				} else {
					// Missed every window: back to tray spot trayOrder entry 1 with the wrong
					// sound.
					game.wrList.get(0).play();
					event.getTarget().setPosition(baseX + trayOrder.get(1) * 100,
							baseY);
				}
			}

			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// Moves the card with the touch, using the offset from this card's own touchDown.
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);
			}
		});
		// Same logic again. This card returns to tray slot trayOrder entry 2.
		game.numlist2.get(minuend1Index).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// 拖动卡片时的偏移量
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();

				// Raised so the first minuend card draws above the others while dragged.
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				if (event.getStageX() - offsetX < (slotX + 0 + 40)
						&& event.getStageX() - offsetX > (slotX + 0 - 40)
						&& event.getStageY() - offsetY > (rowY - 40)
						&& event.getStageY() - offsetY < (rowY + 40)) {
					// Top-left slot for the first minuend card; a minuend card may sit on the top
					// row, and the sum check then uses its numlist2 index.
					if (!isHavePerson(slotX + 0, rowY)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(slotX + 0,
										rowY), Actions.run(new Runnable() {

									@Override
									public void run() {
										game.fruitwater.play();
										notsuccessCount = whatSquareisRight();
										if (notsuccessCount == 0) {
											testlist.clear();
											if (game.numlist1.get(addend1Index)
													.getY() == (rowY)) {
												testlist.add(addend1Index);
											}
											if (game.numlist1.get(addend2Index)
													.getY() == (rowY)) {
												testlist.add(addend2Index);
											}
											if (game.numlist2.get(
													minuend1Index).getY() == (rowY)) {
												testlist.add(minuend1Index);
											}
											if (game.numlist2.get(
													minuend2Index).getY() == (rowY)) {
												testlist.add(minuend2Index);
											}
											int pjia1 = 0;
											int ppjian2 = -1;
											// Example: addend indices 4 and 1 give result_jia 6,
											// so the top pair passes when its indices sum to 5.
											if (testlist.get(0) + testlist.get(1) == result_jia - 1) {
												testlist.clear();
												if (game.numlist1
														.get(addend1Index)
														.getY() == (rowY2)) {
													testlist.add(addend1Index);
													if (game.numlist1
															.get(addend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend1Index;
													}

												}
												if (game.numlist1
														.get(addend2Index)
														.getY() == (rowY2)) {
													testlist.add(addend2Index);
													if (game.numlist1
															.get(addend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend2Index;
													}
												}

												if (game.numlist2
														.get(minuend1Index)
														.getY() == (rowY2)) {
													testlist.add(minuend1Index);
													if (game.numlist2
															.get(minuend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend1Index;
													}
												}

												if (game.numlist2
														.get(minuend2Index)
														.getY() == (rowY2)) {
													testlist.add(minuend2Index);
													if (game.numlist2
															.get(minuend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend2Index;
													}
												}

												if (pjia1 == testlist.get(0)) {
													ppjian2 = testlist.get(1);
												}
												if (pjia1 == testlist.get(1)) {
													ppjian2 = testlist.get(0);
												}
												System.out
														.println("ppjian2="
																+ ppjian2);

												// Example: minuend indices 9 and 6 give result_jian
												// 2; 9 on the left minus 6 on the right is 3, which
												// passes.
												if (pjia1 - ppjian2 == result_jian + 1) {
													System.out
															.println("create() 过关");
													game.right.toFront();
													game.right2.toFront();

													// 全对了。现在可以去下一关了
													congratulations();

												} else {
													// 没过关只是一半对，需要重新拖动卡片
													wrongdo();
													game.error2.toFront();
												}

											} else {
												// 一步对的都没有
												wrongdo();
												game.error.toFront();
											}

										}

									}
								})));
					} else {
						// Occupied slot: this card returns to tray spot trayOrder entry 2.
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(2) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (secondColumnX + 200 + 40)
						&& event.getStageX() - offsetX > (secondColumnX + 200 - 40)
						&& event.getStageY() - offsetY > (rowY - 40)
						&& event.getStageY() - offsetY < (rowY + 40)) {
					// Top-right slot (320, 315) for the first minuend card.
					if (!isHavePerson((secondColumnX + 200), rowY)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(
										(secondColumnX + 200), rowY),
										Actions.run(new Runnable() {

											@Override
											public void run() {
												game.fruitwater.play();
												notsuccessCount = whatSquareisRight();
												if (notsuccessCount == 0) {
													testlist.clear();
													if (game.numlist1.get(
															addend1Index)
															.getY() == (rowY)) {
														testlist.add(addend1Index);
													}
													if (game.numlist1.get(
															addend2Index)
															.getY() == (rowY)) {
														testlist.add(addend2Index);
													}
													if (game.numlist2
															.get(minuend1Index)
															.getY() == (rowY)) {
														testlist.add(minuend1Index);
													}
													if (game.numlist2
															.get(minuend2Index)
															.getY() == (rowY)) {
														testlist.add(minuend2Index);
													}
													int pjia1 = 0;
													int ppjian2 = -1;
													if (testlist.get(0)
															+ testlist.get(1) == result_jia - 1) {
														testlist.clear();
														if (game.numlist1
																.get(addend1Index)
																.getY() == (rowY2)) {
															testlist.add(addend1Index);
															if (game.numlist1
																	.get(addend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend1Index;
															}

														}
														if (game.numlist1
																.get(addend2Index)
																.getY() == (rowY2)) {
															testlist.add(addend2Index);
															if (game.numlist1
																	.get(addend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend2Index;
															}
														}

														if (game.numlist2
																.get(minuend1Index)
																.getY() == (rowY2)) {
															testlist.add(minuend1Index);
															if (game.numlist2
																	.get(minuend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend1Index;
															}
														}

														if (game.numlist2
																.get(minuend2Index)
																.getY() == (rowY2)) {
															testlist.add(minuend2Index);
															if (game.numlist2
																	.get(minuend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend2Index;
															}
														}

														if (pjia1 == testlist
																.get(0)) {
															ppjian2 = testlist
																	.get(1);
														}
														if (pjia1 == testlist
																.get(1)) {
															ppjian2 = testlist
																	.get(0);
														}
														System.out
																.println("ppjian2="
																		+ ppjian2);

														if (pjia1 - ppjian2 == result_jian + 1) {
															System.out
																	.println("create() 过关");
															game.right
																	.toFront();
															game.right2
																	.toFront();

															// 全对了。现在可以去下一关了
															congratulations();

														} else {
															// 没过关只是一半对，需要重新拖动卡片
															wrongdo();
															game.error2
																	.toFront();
														}

													} else {
														// 一步对的都没有
														wrongdo();
														game.error.toFront();
													}

												}

											}
										})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(2) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (slotX + 0 + 40)
						&& event.getStageX() - offsetX > (slotX + 0 - 40)
						&& event.getStageY() - offsetY > (rowY2 - 40)
						&& event.getStageY() - offsetY < (rowY2 + 40)) {
					// Bottom-left slot (115, 164) for the first minuend card.
					if (!isHavePerson(slotX + 0, rowY2)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(slotX + 0,
										rowY2), Actions.run(new Runnable() {

									@Override
									public void run() {
										game.fruitwater.play();
										notsuccessCount = whatSquareisRight();
										if (notsuccessCount == 0) {
											testlist.clear();
											if (game.numlist1.get(addend1Index)
													.getY() == (rowY)) {
												testlist.add(addend1Index);
											}
											if (game.numlist1.get(addend2Index)
													.getY() == (rowY)) {
												testlist.add(addend2Index);
											}
											if (game.numlist2.get(
													minuend1Index).getY() == (rowY)) {
												testlist.add(minuend1Index);
											}
											if (game.numlist2.get(
													minuend2Index).getY() == (rowY)) {
												testlist.add(minuend2Index);
											}
											int pjia1 = 0;
											int ppjian2 = -1;
											// Fails, and shows the top cross, whenever the top
											// pair's index sum differs from addend1Index +
											// addend2Index.
											if (testlist.get(0) + testlist.get(1) == result_jia - 1) {
												testlist.clear();
												if (game.numlist1
														.get(addend1Index)
														.getY() == (rowY2)) {
													testlist.add(addend1Index);
													if (game.numlist1
															.get(addend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend1Index;
													}

												}
												if (game.numlist1
														.get(addend2Index)
														.getY() == (rowY2)) {
													testlist.add(addend2Index);
													if (game.numlist1
															.get(addend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend2Index;
													}
												}

												if (game.numlist2
														.get(minuend1Index)
														.getY() == (rowY2)) {
													testlist.add(minuend1Index);
													if (game.numlist2
															.get(minuend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend1Index;
													}
												}

												if (game.numlist2
														.get(minuend2Index)
														.getY() == (rowY2)) {
													testlist.add(minuend2Index);
													if (game.numlist2
															.get(minuend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend2Index;
													}
												}

												if (pjia1 == testlist.get(0)) {
													ppjian2 = testlist.get(1);
												}
												if (pjia1 == testlist.get(1)) {
													ppjian2 = testlist.get(0);
												}
												System.out
														.println("ppjian2="
																+ ppjian2);

												if (pjia1 - ppjian2 == result_jian + 1) {
													System.out
															.println("create() 过关");
													game.right.toFront();
													game.right2.toFront();

													// 全对了。现在可以去下一关了
													congratulations();

												} else {
													// 没过关只是一半对，需要重新拖动卡片
													wrongdo();
													game.error2.toFront();
												}

											} else {
												// 一步对的都没有
												wrongdo();
												game.error.toFront();
											}

										}

									}
								})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(2) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (secondColumnX + 200 + 40)
						&& event.getStageX() - offsetX > (secondColumnX + 200 - 40)
						&& event.getStageY() - offsetY > (rowY2 - 40)
						&& event.getStageY() - offsetY < (rowY2 + 40)) {
					// Bottom-right slot (320, 164) for the first minuend card.
					if (!isHavePerson((secondColumnX + 200), rowY2)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(
										(secondColumnX + 200), rowY2),
										Actions.run(new Runnable() {

											@Override
											public void run() {
												game.fruitwater.play();
												notsuccessCount = whatSquareisRight();
												if (notsuccessCount == 0) {
													testlist.clear();
													if (game.numlist1.get(
															addend1Index)
															.getY() == (rowY)) {
														testlist.add(addend1Index);
													}
													if (game.numlist1.get(
															addend2Index)
															.getY() == (rowY)) {
														testlist.add(addend2Index);
													}
													if (game.numlist2
															.get(minuend1Index)
															.getY() == (rowY)) {
														testlist.add(minuend1Index);
													}
													if (game.numlist2
															.get(minuend2Index)
															.getY() == (rowY)) {
														testlist.add(minuend2Index);
													}
													int pjia1 = 0;
													int ppjian2 = -1;
													if (testlist.get(0)
															+ testlist.get(1) == result_jia - 1) {
														testlist.clear();
														if (game.numlist1
																.get(addend1Index)
																.getY() == (rowY2)) {
															testlist.add(addend1Index);
															if (game.numlist1
																	.get(addend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend1Index;
															}

														}
														if (game.numlist1
																.get(addend2Index)
																.getY() == (rowY2)) {
															testlist.add(addend2Index);
															if (game.numlist1
																	.get(addend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend2Index;
															}
														}

														if (game.numlist2
																.get(minuend1Index)
																.getY() == (rowY2)) {
															testlist.add(minuend1Index);
															if (game.numlist2
																	.get(minuend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend1Index;
															}
														}

														if (game.numlist2
																.get(minuend2Index)
																.getY() == (rowY2)) {
															testlist.add(minuend2Index);
															if (game.numlist2
																	.get(minuend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend2Index;
															}
														}

														if (pjia1 == testlist
																.get(0)) {
															ppjian2 = testlist
																	.get(1);
														}
														if (pjia1 == testlist
																.get(1)) {
															ppjian2 = testlist
																	.get(0);
														}
														System.out
																.println("ppjian2="
																		+ ppjian2);

														if (pjia1 - ppjian2 == result_jian + 1) {
															System.out
																	.println("create() 过关");
															game.right
																	.toFront();
															game.right2
																	.toFront();

															// 全对了。现在可以去下一关了
															congratulations();

														} else {
															// 没过关只是一半对，需要重新拖动卡片
															wrongdo();
															game.error2
																	.toFront();
														}

													} else {
														// 一步对的都没有
														wrongdo();
														game.error.toFront();
													}

												}

											}
										})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(2) * 100, baseY);
					}
				} else {
					// Missed every window: back to tray spot trayOrder entry 2.
					game.wrList.get(0).play();
					event.getTarget().setPosition(baseX + trayOrder.get(2) * 100,
							baseY);
				}
			}

			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// Drag tracking for the first minuend card, using the shared offset set in its
				// touchDown.
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);
			}
		});
		// Same logic again. This card returns to tray slot trayOrder entry 3.
		game.numlist2.get(minuend2Index).addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// 拖动卡片时的偏移量
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();

				// Raised so the second minuend card draws above the others while dragged.
				event.getTarget().toFront();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				if (event.getStageX() - offsetX < (slotX + 0 + 40)
						&& event.getStageX() - offsetX > (slotX + 0 - 40)
						&& event.getStageY() - offsetY > (rowY - 40)
						&& event.getStageY() - offsetY < (rowY + 40)) {
					// Top-left slot for the second minuend card.
					if (!isHavePerson(slotX + 0, rowY)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(slotX + 0,
										rowY), Actions.run(new Runnable() {

									@Override
									public void run() {
										game.fruitwater.play();
										notsuccessCount = whatSquareisRight();
										if (notsuccessCount == 0) {
											testlist.clear();
											if (game.numlist1.get(addend1Index)
													.getY() == (rowY)) {
												testlist.add(addend1Index);
											}
											if (game.numlist1.get(addend2Index)
													.getY() == (rowY)) {
												testlist.add(addend2Index);
											}
											if (game.numlist2.get(
													minuend1Index).getY() == (rowY)) {
												testlist.add(minuend1Index);
											}
											if (game.numlist2.get(
													minuend2Index).getY() == (rowY)) {
												testlist.add(minuend2Index);
											}
											int pjia1 = 0;
											int ppjian2 = -1;
											// Example: addend indices 7 and 3 give result_jia 11,
											// so the top pair must sum to 10.
											if (testlist.get(0) + testlist.get(1) == result_jia - 1) {
												testlist.clear();
												if (game.numlist1
														.get(addend1Index)
														.getY() == (rowY2)) {
													testlist.add(addend1Index);
													if (game.numlist1
															.get(addend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend1Index;
													}

												}
												if (game.numlist1
														.get(addend2Index)
														.getY() == (rowY2)) {
													testlist.add(addend2Index);
													if (game.numlist1
															.get(addend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend2Index;
													}
												}

												if (game.numlist2
														.get(minuend1Index)
														.getY() == (rowY2)) {
													testlist.add(minuend1Index);
													if (game.numlist2
															.get(minuend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend1Index;
													}
												}

												if (game.numlist2
														.get(minuend2Index)
														.getY() == (rowY2)) {
													testlist.add(minuend2Index);
													if (game.numlist2
															.get(minuend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend2Index;
													}
												}

												if (pjia1 == testlist.get(0)) {
													ppjian2 = testlist.get(1);
												}
												if (pjia1 == testlist.get(1)) {
													ppjian2 = testlist.get(0);
												}
												System.out
														.println("ppjian2="
																+ ppjian2);

												// Example: minuend indices 5 and 2 give result_jian
												// 2; 5 minus 2 is 3 and passes, but 2 on the left
												// and 5 on the right gives -3 and fails.
												if (pjia1 - ppjian2 == result_jian + 1) {
													System.out
															.println("create() 过关");
													game.right.toFront();
													game.right2.toFront();

													// 全对了。现在可以去下一关了
													congratulations();

												} else {
													// 没过关只是一半对，需要重新拖动卡片
													wrongdo();
													game.error2.toFront();
												}

											} else {
												// 一步对的都没有
												wrongdo();
												game.error.toFront();
											}

										}

									}
								})));
					} else {
						// Occupied slot: this card returns to tray spot trayOrder entry 3.
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(3) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (secondColumnX + 200 + 40)
						&& event.getStageX() - offsetX > (secondColumnX + 200 - 40)
						&& event.getStageY() - offsetY > (rowY - 40)
						&& event.getStageY() - offsetY < (rowY + 40)) {
					// Top-right slot (320, 315) for the second minuend card.
					if (!isHavePerson((secondColumnX + 200), rowY)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(
										(secondColumnX + 200), rowY),
										Actions.run(new Runnable() {

											@Override
											public void run() {
												game.fruitwater.play();
												notsuccessCount = whatSquareisRight();
												if (notsuccessCount == 0) {
													testlist.clear();
													if (game.numlist1.get(
															addend1Index)
															.getY() == (rowY)) {
														testlist.add(addend1Index);
													}
													if (game.numlist1.get(
															addend2Index)
															.getY() == (rowY)) {
														testlist.add(addend2Index);
													}
													if (game.numlist2
															.get(minuend1Index)
															.getY() == (rowY)) {
														testlist.add(minuend1Index);
													}
													if (game.numlist2
															.get(minuend2Index)
															.getY() == (rowY)) {
														testlist.add(minuend2Index);
													}
													int pjia1 = 0;
													int ppjian2 = -1;
													if (testlist.get(0)
															+ testlist.get(1) == result_jia - 1) {
														testlist.clear();
														if (game.numlist1
																.get(addend1Index)
																.getY() == (rowY2)) {
															testlist.add(addend1Index);
															if (game.numlist1
																	.get(addend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend1Index;
															}

														}
														if (game.numlist1
																.get(addend2Index)
																.getY() == (rowY2)) {
															testlist.add(addend2Index);
															if (game.numlist1
																	.get(addend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend2Index;
															}
														}

														if (game.numlist2
																.get(minuend1Index)
																.getY() == (rowY2)) {
															testlist.add(minuend1Index);
															if (game.numlist2
																	.get(minuend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend1Index;
															}
														}

														if (game.numlist2
																.get(minuend2Index)
																.getY() == (rowY2)) {
															testlist.add(minuend2Index);
															if (game.numlist2
																	.get(minuend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend2Index;
															}
														}

														if (pjia1 == testlist
																.get(0)) {
															ppjian2 = testlist
																	.get(1);
														}
														if (pjia1 == testlist
																.get(1)) {
															ppjian2 = testlist
																	.get(0);
														}
														System.out
																.println("ppjian2="
																		+ ppjian2);

														if (pjia1 - ppjian2 == result_jian + 1) {
															System.out
																	.println("create() 过关");
															game.right
																	.toFront();
															game.right2
																	.toFront();

															// 全对了。现在可以去下一关了
															congratulations();

														} else {
															// 没过关只是一半对，需要重新拖动卡片
															wrongdo();
															game.error2
																	.toFront();
														}

													} else {
														// 一步对的都没有
														wrongdo();
														game.error.toFront();
													}

												}

											}
										})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(3) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (slotX + 0 + 40)
						&& event.getStageX() - offsetX > (slotX + 0 - 40)
						&& event.getStageY() - offsetY > (rowY2 - 40)
						&& event.getStageY() - offsetY < (rowY2 + 40)) {
					// Bottom-left slot (115, 164) for the second minuend card.
					if (!isHavePerson(slotX + 0, rowY2)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(slotX + 0,
										rowY2), Actions.run(new Runnable() {

									@Override
									public void run() {
										game.fruitwater.play();
										notsuccessCount = whatSquareisRight();
										if (notsuccessCount == 0) {
											testlist.clear();
											if (game.numlist1.get(addend1Index)
													.getY() == (rowY)) {
												testlist.add(addend1Index);
											}
											if (game.numlist1.get(addend2Index)
													.getY() == (rowY)) {
												testlist.add(addend2Index);
											}
											if (game.numlist2.get(
													minuend1Index).getY() == (rowY)) {
												testlist.add(minuend1Index);
											}
											if (game.numlist2.get(
													minuend2Index).getY() == (rowY)) {
												testlist.add(minuend2Index);
											}
											int pjia1 = 0;
											int ppjian2 = -1;
											if (testlist.get(0) + testlist.get(1) == result_jia - 1) {
												testlist.clear();
												if (game.numlist1
														.get(addend1Index)
														.getY() == (rowY2)) {
													testlist.add(addend1Index);
													if (game.numlist1
															.get(addend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend1Index;
													}

												}
												if (game.numlist1
														.get(addend2Index)
														.getY() == (rowY2)) {
													testlist.add(addend2Index);
													if (game.numlist1
															.get(addend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = addend2Index;
													}
												}

												if (game.numlist2
														.get(minuend1Index)
														.getY() == (rowY2)) {
													testlist.add(minuend1Index);
													if (game.numlist2
															.get(minuend1Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend1Index;
													}
												}

												if (game.numlist2
														.get(minuend2Index)
														.getY() == (rowY2)) {
													testlist.add(minuend2Index);
													if (game.numlist2
															.get(minuend2Index)
															.getX() == (slotX + 0)) {
														pjia1 = minuend2Index;
													}
												}

												if (pjia1 == testlist.get(0)) {
													ppjian2 = testlist.get(1);
												}
												if (pjia1 == testlist.get(1)) {
													ppjian2 = testlist.get(0);
												}
												System.out
														.println("ppjian2="
																+ ppjian2);

												if (pjia1 - ppjian2 == result_jian + 1) {
													System.out
															.println("create() 过关");
													game.right.toFront();
													game.right2.toFront();

													// 全对了。现在可以去下一关了
													congratulations();

												} else {
													// 没过关只是一半对，需要重新拖动卡片
													wrongdo();
													game.error2.toFront();
												}

											} else {
												// 一步对的都没有
												wrongdo();
												game.error.toFront();
											}

										}

									}
								})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(3) * 100, baseY);
					}
				} else if (event.getStageX() - offsetX < (secondColumnX + 200 + 40)
						&& event.getStageX() - offsetX > (secondColumnX + 200 - 40)
						&& event.getStageY() - offsetY > (rowY2 - 40)
						&& event.getStageY() - offsetY < (rowY2 + 40)) {
					// Bottom-right slot (320, 164) for the second minuend card.
					if (!isHavePerson((secondColumnX + 200), rowY2)) {
						event.getTarget().addAction(
								Actions.sequence(Actions.moveTo(
										(secondColumnX + 200), rowY2),
										Actions.run(new Runnable() {

											@Override
											public void run() {
												game.fruitwater.play();
												notsuccessCount = whatSquareisRight();
												if (notsuccessCount == 0) {
													testlist.clear();
													if (game.numlist1.get(
															addend1Index)
															.getY() == (rowY)) {
														testlist.add(addend1Index);
													}
													if (game.numlist1.get(
															addend2Index)
															.getY() == (rowY)) {
														testlist.add(addend2Index);
													}
													if (game.numlist2
															.get(minuend1Index)
															.getY() == (rowY)) {
														testlist.add(minuend1Index);
													}
													if (game.numlist2
															.get(minuend2Index)
															.getY() == (rowY)) {
														testlist.add(minuend2Index);
													}
													int pjia1 = 0;
													int ppjian2 = -1;
													if (testlist.get(0)
															+ testlist.get(1) == result_jia - 1) {
														testlist.clear();
														if (game.numlist1
																.get(addend1Index)
																.getY() == (rowY2)) {
															testlist.add(addend1Index);
															if (game.numlist1
																	.get(addend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend1Index;
															}

														}
														if (game.numlist1
																.get(addend2Index)
																.getY() == (rowY2)) {
															testlist.add(addend2Index);
															if (game.numlist1
																	.get(addend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = addend2Index;
															}
														}

														if (game.numlist2
																.get(minuend1Index)
																.getY() == (rowY2)) {
															testlist.add(minuend1Index);
															if (game.numlist2
																	.get(minuend1Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend1Index;
															}
														}

														if (game.numlist2
																.get(minuend2Index)
																.getY() == (rowY2)) {
															testlist.add(minuend2Index);
															if (game.numlist2
																	.get(minuend2Index)
																	.getX() == (slotX + 0)) {
																pjia1 = minuend2Index;
															}
														}

														if (pjia1 == testlist
																.get(0)) {
															ppjian2 = testlist
																	.get(1);
														}
														if (pjia1 == testlist
																.get(1)) {
															ppjian2 = testlist
																	.get(0);
														}
														System.out
																.println("ppjian2="
																		+ ppjian2);

														if (pjia1 - ppjian2 == result_jian + 1) {
															System.out
																	.println("create() 过关");
															game.right
																	.toFront();
															game.right2
																	.toFront();

															// 全对了。现在可以去下一关了
															congratulations();

														} else {
															// 没过关只是一半对，需要重新拖动卡片
															wrongdo();
															game.error2
																	.toFront();
														}

													} else {
														// 一步对的都没有
														wrongdo();
														game.error.toFront();
													}

												}

											}
										})));
					} else {
						game.wrList.get(0).play();
						event.getTarget().setPosition(
								baseX + trayOrder.get(3) * 100, baseY);
					}
				} else {
					// Missed every window: back to tray spot trayOrder entry 3.
					game.wrList.get(0).play();
					event.getTarget().setPosition(baseX + trayOrder.get(3) * 100,
							baseY);
				}
			}

			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// Drag tracking for the second minuend card.
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);
			}
		});
		// Added after the cards, so the level number draws above them.
		setGuan();

	}

	// 统计仍留在底部待选区的卡片数量
	private int whatSquareisRight() {
		// A card counts as in the tray only when its y is exactly baseY, 20, which the snap-backs
		// and wrongdo set directly. Returns 0 to 4; 0 means no card rests at y 20.
		int rCount = 0;
		if (game.numlist1.get(addend1Index).getY() == (baseY)) {
			rCount++;
		}
		if (game.numlist1.get(addend2Index).getY() == (baseY)) {
			rCount++;
		}
		if (game.numlist2.get(minuend1Index).getY() == (baseY)) {
			rCount++;
		}
		if (game.numlist2.get(minuend2Index).getY() == (baseY)) {
			rCount++;
		}

		return rCount;
	}

	/**
	 * Plays the wrong sound, hides all four markers, then flies backhome across the screen: over
	 * two seconds it grows to scale 2 and shrinks back to 0 while moving to (300, 300) and on to
	 * (1120, -96). Only when that ends are the four cards put back, so the wrong arrangement stays
	 * visible during the animation.
	 */
	private void wrongdo() {

		game.wrList.get(0).play();
		// Callers raise a cross right after this returns, so hiding the markers here must happen
		// first.
		setallrighterrortoback();
		// backhome is raised above every other actor and restarted from (0, -96) at scale 0.
		game.backhome.toFront();
		game.backhome.setPosition(0, -96);
		game.backhome.setScale(0.f);
		game.backhome.addAction(Actions.parallel(
				Actions.sequence(Actions.scaleTo(2, 2, 1),
						Actions.scaleTo(0, 0, 1)),
				Actions.sequence(Actions.moveTo(300, 300, 1),
						Actions.moveTo(1120, -96, 1), Actions.run(new Runnable() {

							@Override
							public void run() {
								// Same formula as createSubject: card k returns to baseX +
								// trayOrder.get(k) * 100 at y 20, e.g. x 280 when its entry is 1.
								game.numlist1.get(addend1Index).setPosition(
										baseX + trayOrder.get(0) * 100, baseY);
								game.numlist1.get(addend2Index).setPosition(
										baseX + trayOrder.get(1) * 100, baseY);
								game.numlist2.get(minuend1Index).setPosition(
										baseX + trayOrder.get(2) * 100, baseY);
								game.numlist2.get(minuend2Index).setPosition(
										baseX + trayOrder.get(3) * 100, baseY);

							}
						}))));

	}

	/**
	 * Handles a solved round: advances game.guan, hides the crosses, plays the success sound,
	 * bursts stars at the four slot centres and flies the next big star into the row.
	 * createSubject runs only when that flight ends, about a second later.
	 */
	private void congratulations() {

		game.guan++;
		// guan runs 0 to 24 and wraps from 25 back to 0, which keeps setGuan inside its branches.
		if (game.guan > 24) {
			game.guan = 0;
		}
		game.error.toBack();
		game.error2.toBack();
		game.wrList.get(1).play();
		// Slot corners plus 45 give the burst centres, e.g. (160, 209) for the bottom-left slot
		// and (365, 360) for the top-right.
		playStar(slotX + 0 + 45, rowY2 + 45);
		playStar(secondColumnX + 200 + 45, rowY2 + 45);
		playStar(slotX + 0 + 45, rowY + 45);
		playStar(secondColumnX + 200 + 45, rowY + 45);
		game.imagedengyi1.clear();
		// The big star for this win starts below the screen at (100, -100), scale 0.2, then over
		// one second grows to 2 and settles at 1 while moving to (500, 200) and then to small star
		// successCount's spot. With successCount 2 and a 60-wide small star, that is x 2 * 45 +
		// 121 = 211.
		game.daxinxinlist.get(successCount).setPosition(100, -100);
		game.daxinxinlist.get(successCount).toFront();
		game.daxinxinlist.get(successCount).setScale(0.2f);
		game.daxinxinlist
				.get(successCount)
				.addAction(
						Actions.parallel(
								Actions.sequence(Actions.scaleTo(2, 2, 0.5f),
										Actions.scaleTo(1, 1, 0.5f)),
								Actions.sequence(Actions.moveTo(500, 200, 0.5f),
										Actions.moveTo(successCount
												* (game.xiaoxinxinlist.get(0)
														.getWidth() - 15) + 121,
												423, 0.5f),
										Actions.run(new Runnable() {

											@Override
											public void run() {
												// Starts the next round; successCount has been
												// raised by now, so createSubject shows this star as
												// earned.
												createSubject();

											}
										}))));
		// Raised at once, before the animation ends; the target x above was computed with the old
		// value.
		successCount++;

	}

	/**
	 * True when any of the four cards sits exactly at (x, y). Callers pass slot corners, which
	 * cards reach only through moveTo, so a card that was merely dragged near a slot does not
	 * block it.
	 */
	private boolean isHavePerson(float x, float y) {
		if ((game.numlist1.get(addend1Index).getX() == x && game.numlist1
				.get(addend1Index).getY() == y)
				|| (game.numlist1.get(addend2Index).getX() == x && game.numlist1
						.get(addend2Index).getY() == y)
				|| (game.numlist2.get(minuend1Index).getX() == x && game.numlist2
						.get(minuend1Index).getY() == y)
				|| (game.numlist2.get(minuend2Index).getX() == x && game.numlist2
						.get(minuend2Index).getY() == y)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Spawns 40 pooled star images around (tpx, tpy). Each moves by a random offset from MyUtil in
	 * each axis, shrinks to nothing and turns, over a random 0.5 to 1 second, then leaves the
	 * stage and returns to game.poolxingxing.
	 */
	private void playStar(float tpx, float tpy) {
		// 星星向四周随机散开的爆炸效果
		for (int i = 0; i < 40; i++) {
			final Image xx = game.poolxingxing.obtain();
			// Pooled images come back at scale 0 from their last burst, so scale is reset before
			// reuse.
			xx.setScale(1);
			// Subtracting the origin puts the image's origin point on the burst centre; scaling
			// and rotation turn about that origin.
			xx.setPosition(tpx - xx.getOriginX(), tpy - xx.getOriginY());
			float duration = MyUtil.RandomFloat(0.5f, 1.0f);
			float dx = MyUtil.RandomInt(-200, 200);
			float dy = MyUtil.RandomInt(-200, 200);
			MoveByAction movebyAction = Actions.moveBy(dx, dy, duration);
			ScaleToAction scaleAction = Actions.scaleTo(0f, 0f, duration);
			// The turn reuses dx, so a star thrown 150 units sideways also turns 150 degrees.
			RotateByAction rotateAction = Actions.rotateBy(dx, duration);
			RunnableAction runAction = Actions.run(new Runnable() {

				@Override
				public void run() {
					// Removal comes before free, so a pooled image is off the stage before it can
					// be handed out again.
					xx.remove();
					game.poolxingxing.free(xx);

				}
			});

			xx.addAction(Actions.sequence(Actions.parallel(rotateAction,
					movebyAction, scaleAction), runAction));

			game.stage.addActor(xx);
		}

	}

	/**
	 * Returns three distinct values from 1..9 in ascending order. The list returned is the rankNumbers
	 * field itself, so the next call overwrites it.
	 */
	private ArrayList<Integer> getRankNumberFromArray() {
		// Shuffling all nine and taking the first three gives distinct values; sorting then makes
		// them ascending, so a shuffle starting 7, 2, 9 returns [2, 7, 9].
		numberPool.clear();

		for (int i = 1; i < 10; i++) {
			numberPool.add(i);
		}
		rankNumbers.clear();
		Collections.shuffle(numberPool);
		rankNumbers.add(numberPool.get(0));
		rankNumbers.add(numberPool.get(1));
		rankNumbers.add(numberPool.get(2));
		Collections.sort(rankNumbers);

		// Prints each picked value on its own line to standard output.
		for (int i = 0; i < rankNumbers.size(); i++) {
			System.out.println(rankNumbers.get(i) + " ");

		}
		return rankNumbers;

	}

	/**
	 * Draws this round's four card indices and both answer indices, and shuffles the tray order;
	 * createSubject must call it before reading any of them.
	 */
	private void getAskSiteFromArray() {

		// 随机序列位置数字初始化，用于随机摆放待选卡片的位置
		trayOrder.clear();
		addend1Index = random.nextInt(9);
		addend2Index = random.nextInt(9);
		minuend1Index = random.nextInt(19);
		minuend2Index = random.nextInt(19);
		trayOrder.add(0);
		trayOrder.add(1);
		trayOrder.add(2);
		trayOrder.add(3);

		// Both values are redrawn together until they differ, so the two addend cards are distinct
		// actors; the minuend loop below does the same.
		while (addend1Index == addend2Index) {
			addend1Index = random.nextInt(9);
			addend2Index = random.nextInt(9);

		}
		while (minuend1Index == minuend2Index) {
			minuend1Index = random.nextInt(19);
			minuend2Index = random.nextInt(19);

		}
		// The swap leaves the larger minuend index first, so minuend1Index - minuend2Index is at
		// least 1.
		if (minuend1Index < minuend2Index) {
			int tmp;
			tmp = minuend1Index;
			minuend1Index = minuend2Index;
			minuend2Index = tmp;

		}

		// result_jian ranges 0 to 17 and result_jia 2 to 16, as distinct addends in 0..8 sum to 1
		// through 15. Example: minuends 12 and 4 give result_jian 7; addends 3 and 6 give
		// result_jia 10. numlist2result therefore needs 18 entries and numlist1result 17.
		result_jian = minuend1Index - minuend2Index - 1;
		result_jia = addend1Index + addend2Index + 1;
		// trayOrder becomes a random order of 0..3. Entry k is the tray slot of card k: 0 is addend1,
		// 1 is addend2, 2 is minuend1 and 3 is minuend2. Every snap-back and reset below reads the
		// same entry for the same card.
		Collections.shuffle(trayOrder);
	}

	/**
	 * Adds the level number for game.guan at y 447. Values 0 to 8 use one number0list image at x
	 * 840; 9 to 18 pair number1list entry 0 at x 820 with a number0list image at 845; 19 to 29 do
	 * the same with number1list entry 1.
	 */
	public void setGuan() {

		if (game.guan <= 8) {
			game.stage.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(840, 447);
		} else if (game.guan <= 18) {
			// guan 9 takes number0list entry 9, while 10 to 18 take entry guan - 10; e.g. guan 14
			// shows entry 4 beside number1list entry 0.
			if (game.guan == 9) {
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(0));

			} else {
				game.stage.addActor(game.number0list.get(game.guan - 10));
				game.stage.addActor(game.number1list.get(0));
			}

			game.number1list.get(0).setPosition(820, 447);
			if (game.guan == 9) {
				game.number0list.get(9).setPosition(845, 447);
			} else {
				game.number0list.get(game.guan - 10).setPosition(845, 447);
			}
		} else if (game.guan <= 29) {
			// Same mapping one band up: guan 19 takes entry 9 and 20 to 24 take guan - 20, e.g.
			// guan 22 shows entry 2 beside number1list entry 1.
			if (game.guan == 19) {
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(1));

			} else {
				game.stage.addActor(game.number0list.get(game.guan - 20));
				game.stage.addActor(game.number1list.get(1));
			}

			game.number1list.get(1).setPosition(820, 447);
			if (game.guan == 19) {
				game.number0list.get(9).setPosition(845, 447);
			} else {
				game.number0list.get(game.guan - 20).setPosition(845, 447);
			}
		}

	}

	/**
	 * Sends all four markers behind the background, which createSubject added after them, so none
	 * shows.
	 */
	private void setallrighterrortoback() {
		game.error.toBack();
		game.error2.toBack();
		game.right.toBack();
		game.right2.toBack();
	}

	// 保存图片
	public class ScreenshotFactory {
		// this changes every time a screenshot is taken
		private int counter = 1;

		/**
		 * Writes the frame buffer to the first screenshotN.png that does not exist yet, opened as
		 * a plain file path. counter only rises, across calls and across names already taken, so
		 * this instance never offers the same name twice. Any exception from reading the pixels or
		 * writing the file is caught and ignored.
		 */
		public void saveScreenshot() {
			try {
				FileHandle fh;
				do {
					fh = new FileHandle("screenshot" + (counter++) + ".png");
				} while (fh.exists());

				// Reads the whole window bottom-up, as OpenGL returns it, since yDown is false.
				Pixmap pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight(), false);

				PixmapIO.writePNG(fh, pixmap);
				// A Pixmap holds native memory, so it is disposed once written.
				pixmap.dispose();
			} catch (Exception e) {
				// ignore
			}

		}

		/**
		 * Reads a w by h block of the frame buffer at (x, y) into a new Pixmap, flipping its rows
		 * only when yDown is true.
		 */
		private Pixmap getScreenshot(int x, int y, int w, int h, boolean yDown) {
			Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

			if (yDown) {
				// Flip the pixmap upside down
				ByteBuffer pixels = pixmap.getPixels();
				// Four bytes per pixel, as in the RGBA8888 Pixmap that getFrameBufferPixmap
				// returns. Example: w 1024 and h 576 give 4096 bytes per line and 2,359,296 in
				// all; row i of the copy comes from source row h - i - 1, so row 0 takes row 575.
				int numBytes = w * h * 4;
				byte[] lines = new byte[numBytes];
				int numBytesPerLine = w * 4;
				for (int i = 0; i < h; i++) {
					pixels.position((h - i - 1) * numBytesPerLine);
					pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
				}
				// clear resets position and limit to the whole buffer so put overwrites the pixels
				// in place with the flipped rows.
				pixels.clear();
				pixels.put(lines);
			}

			return pixmap;
		}
	}

	/**
	 * Does nothing; render reads the window size itself on every frame for the batch projection.
	 */
	@Override
	public void resize(int width, int height) {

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
