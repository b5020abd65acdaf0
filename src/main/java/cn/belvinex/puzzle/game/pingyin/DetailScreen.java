/*
 * Runs a pinyin drag-and-match puzzle on a stage that stretches 1024x576 virtual units over the
 * screen. show builds the stage, createSubject adds the shared background and menu actors plus two
 * groups, and nextGuanReady fills workGroup with the current level's picture, grey placeholder
 * pieces and draggable pieces. The drag listeners count correct drops in successCount; when it
 * reaches allCount, successop advances and saves game.guan, pulses the picture, then calls
 * changeNext. changeNext queues the next level's assets and slides transition images across tGroup
 * before calling nextGuanReady again. The PingYinStage's stage, asset manager, actor lists and
 * level index are state shared with the rest of the program and read and written throughout.
 */
package cn.belvinex.puzzle.game.pingyin;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.Collections;
import java.util.Random;

public class DetailScreen implements Screen {

	/**
	 * Recreated on each show, which disposes the previous one; render opens and closes it around
	 * the stage draw.
	 */
	public SpriteBatch batch;
	Group group;
	/**
	 * Ratios of the real screen size to the 1024x576 virtual size, set in show; a 2048x1152 screen
	 * gives 2 for both.
	 */
	float fx;
	float fy;
	/**
	 * Distance from the actor's origin to the touch point, captured at touchDown so the grabbed
	 * spot stays under the finger. Every drag listener shares it, so it only holds the latest
	 * touch.
	 */
	float offsetX = 0, offsetY = 0;
	/**
	 * successCount counts pieces dropped on their placeholder. nextGuanReady resets it and sets
	 * allCount to twice the key count, because each key has one piece in spellList2 and one in
	 * spellList3.
	 */
	int successCount = 0;
	int allCount = 2;
	Random random = new Random();
	/**
	 * Position of the dragged actor at touchDown; a failed drop snaps the actor back here.
	 */
	float originalX = 0, originalY = 0;

	PingYinStage game;

	/**
	 * workGroup holds the current level's actors and is emptied on every level change. tGroup
	 * holds the transition images and is added to the stage after workGroup, so it draws on top.
	 */
	Group workGroup = new Group();
	Group tGroup = new Group();
	TextureRegion[][] tr;

	/**
	 * Level picture and sound, taken from the asset manager by nextGuanReady and used again by
	 * successop.
	 */
	Image guanrightImage;
	Sound pingyinSound;

	public DetailScreen(PingYinStage game) {
		super();
		this.game = game;

	}

	@Override
	public void render(float delta) {
		// Set every frame, so input goes to the current game.stage whatever processor was set
		// before.
		Gdx.input.setInputProcessor(game.stage);
		batch.begin();
		// Uses the graphics delta time rather than the delta argument.
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		// Advances the loads queued by changeNext one step per frame. Without it, those assets
		// would only arrive through the blocking finishLoading in nextGuanReady.
		game.game.am.update();
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(game.stage);
		// The previous batch is disposed before a new one is made, so repeated show calls don't
		// keep old batches alive.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		fx = width / 1024;
		fy = height / 576;
		// Stretch scaling maps the virtual coordinates used by every setPosition in this class
		// onto the whole screen, ignoring aspect ratio.
		ScalingViewport vp = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());

		// Each show builds a fresh stage; createSubject re-adds the shared actors to it.
		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(vp);
		createSubject();
	}

	private void createSubject() {

		// The order of addActor is the draw order: background first, then the music and menu
		// buttons, then the puzzle, then the transitions on top.
		game.stage.clear();
		game.stage.addActor(game.bg);
		game.stage.addActor(game.kmusic);

		game.stage.addActor(game.backmainmenu);

		game.stage.addActor(workGroup);
		game.stage.addActor(tGroup);

		nextGuanReady();

	}

	/**
	 * Builds the current game.guan level in workGroup. It is called from createSubject, directly
	 * from changeNext when the assets are cached, or midway through the transition slide.
	 */
	private void nextGuanReady() {
		// Removes the last level's actors; Group.clear also drops any actions and listeners on
		// workGroup itself.
		workGroup.clear();
		setGuan();
		// finishLoading blocks until every queued asset is loaded, so the get calls below find
		// their paths. When render's updates have already finished the loads, this step is
		// skipped.
		if (!game.game.am.isLoaded(game.guanloadpath, Texture2.class)
				|| !game.game.am.isLoaded(game.guanSoundPath, Sound.class)) {
			game.game.am.finishLoading();
		}
		guanrightImage = new Image(game.game.am.get(game.guanloadpath, Texture2.class));

		workGroup.addActor(guanrightImage);
		guanrightImage.setPosition(203f, 120);

		pingyinSound = game.game.am.get(game.guanSoundPath, Sound.class);

		// nowLen is the number of keys for this level; each key names one actor in spellList,
		// spellList2 and spellList3.
		int nowLen = game.pingyinStringList.get(game.guan).length;

		allCount = nowLen  * 2;
		successCount = 0;

		// Placeholders start further left when there are more than two. Three at 80-unit spacing
		// sit at x 150, 230 and 310; two sit at 200 and 280.
		float initX;
		if (nowLen > 2) {
			initX = 150;
		} else {
			initX = 200;
		}

		System.out.println("game.guan=>" + game.guan);

		// Picks once per level which of two mirrored layouts the draggable pieces take.
		boolean isLeft = random.nextBoolean();

		// Placeholders go to initX + 80 * i at y 240, and the chain below overrides single
		// placements for listed levels and indices. For example, if level 2 has two keys, its
		// index 1 lands at 200 - 10 + 80 = 270.
		for (int i = 0; i < game.pingyinStringList.get(game.guan).length; i++) {
			workGroup.addActor(game.spellList.get(game.pingyinStringList.get(game.guan)[i]));
			game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 80 * i, 240);

			if (game.guan == 2 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 10 + 80 * i, 240);
			} else if (game.guan == 3 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 80 * i, 230);
			} else if (game.guan == 4 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 30 + 80 * i, 240);
			} else if (game.guan == 5 && i == 2) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 15 + 80 * i, 240);
			} else if (game.guan == 6 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 10 + 80 * i, 240);
			} else if (game.guan == 8 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 10 + 80 * i, 205);
			} else if (game.guan == 8 && i == 2) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 20 + 80 * i, 240);
			} else if (game.guan == 9 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 5 + 80 * i, 243);
			} else if (game.guan == 10 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 5 + 80 * i, 243);
			} else if (game.guan == 12 && i == 2) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 10 + 80 * i, 240);
			} else if (game.guan == 18 && i == 2) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 10 + 80 * i, 240);
			} else if (game.guan == 15 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 80 * i, 215);
			} else if (game.guan == 17 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 15 + 80 * i, 240);
			} else if (game.guan == 19 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 15 + 80 * i, 240);
			} else if (game.guan == 20 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 80 * i, 215);
			} else if (game.guan == 21 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 30 + 80 * i, 240);
			} else if (game.guan == 22 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 10 + 80 * i, 240);
			} else if (game.guan == 27 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX -10 + 80 * i, 240);
			}  else if (game.guan == 27 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 35 + 80 * i, 240);
			} else if (game.guan == 29 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 80 * i, 210);
			} else if (game.guan == 29 && i == 2) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 10 + 80 * i, 240);
			} else if (game.guan == 34 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 80 * i, 220);
		
			} else if (game.guan == 35 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 80 * i, 260);
			} else if (game.guan == 37 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 80 * i, 220);
			} else if (game.guan == 39 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 40 + 80 * i, 240);
			} else if (game.guan == 40 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 40 + 80 * i, 240);
			} else if (game.guan == 43 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 80 * i, 220);
			} else if (game.guan == 45 && i == 0) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX - 15 + 80 * i, 220);
			} else if (game.guan == 47 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 15 + 80 * i, 240);
			} else if (game.guan == 53 && i == 1) {
				game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setPosition(initX + 15 + 80 * i, 240);
			}
			// The grey half-transparent tint marks these actors as targets; the touchUp handlers
			// read their positions as drop spots.
			game.spellList.get(game.pingyinStringList.get(game.guan)[i]).setColor(0.5f, 0.5f, 0.5f, 0.5f);
		}

		// middleX is shared across iterations and both loops below, so a branch that doesn't reset
		// it uses the value left by the previous iteration.
		float middleX = 550;

		for (int i = 0; i < game.pingyinStringList.get(game.guan).length; i++) {
			workGroup.addActor(game.spellList2.get(game.pingyinStringList.get(game.guan)[i]));
			// With one or two keys, one piece goes to (middleX, 240) and the other to (middleX +
			// 80, 90); isLeft decides which key gets which spot.
			if (game.pingyinStringList.get(game.guan).length <= 2) {
				if (game.guan == 5) {
					middleX = 540;
				}else if (game.guan == 39 || game.guan == 40) {
					middleX = 535;
				}  else {
					middleX = 550;
				}
				if (isLeft) {
					if (i == 0) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX, 240);
					} else {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX + 80, 90);
					}
				} else {
					if (i == 0) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX + 80, 90);
					} else {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX, 240);
					}
				}

			} else {

				// With more than two keys, index 2 goes to (middleX - 80, 90), using the middleX
				// left by the i == 1 iteration, and the listed levels shift it 15 right. For
				// example, level 5 has middleX 570, so x = 505.
				if (i == 2) {
					game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80, 90);
					if (game.guan == 5) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 15, 90);
					} else if (game.guan == 8) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 15, 90);
					} else if (game.guan == 9) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 15, 90);
					} else if (game.guan == 10) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 15, 90);
					} else if (game.guan == 12) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 15, 90);
					} else if (game.guan == 18) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 15, 90);
					} else if (game.guan == 17) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 15, 90);
					} else if (game.guan == 22) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 15, 90);
					} else if (game.guan == 28) {
						game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 15, 90);
					}

				} else {
					// Indices other than 2 use the same two spots as the short case, around a
					// middleX chosen per level.
					if (game.guan == 5) {
						middleX = 570;
					} else if (game.guan == 8) {
						middleX = 570;
					} else if (game.guan == 9) {
						middleX = 570;
					} else if (game.guan == 10) {
						middleX = 570;
					} else if (game.guan == 17) {
						middleX = 560;
					} else if (game.guan == 27) {
						middleX = 540;
					} else {
						middleX = 550;
					}

					if (isLeft) {
						if (i == 0) {
							game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX, 240);
						} else {
							game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX + 80, 90);
						}
					} else {
						if (i == 0) {
							game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX + 80, 90);
						} else {
							game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX, 240);
						}
					}

				}

			}
			// Spell actors are reused across levels. clear removes the previous level's listener
			// and actions before a new listener is added; without it, listeners would stack.
			game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).clear();
			game.spellList2.get(game.pingyinStringList.get(game.guan)[i]).addListener(new ClickListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					// The offset is in stage coordinates. Touching at (600, 260) on an actor at
					// (550, 240) gives (50, 20).
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					originalX = event.getTarget().getX();
					originalY = event.getTarget().getY();

					// toFront reorders the piece within workGroup so it draws over the other
					// pieces while it is dragged.
					event.getTarget().toFront();

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					super.touchUp(event, x, y, pointer, button);

					// The dragged actor's name must be a key of spellList, whose matching
					// placeholder gives the target.
					String name = event.getTarget().getName();

					float sy = game.spellList.get(name).getY();
					float sx = game.spellList.get(name).getX();
					// A drop matches if the dropped origin lies strictly within 40 units of the
					// placeholder origin on both axes. For a placeholder at (230, 240), an origin
					// at (260, 210) matches but (270, 240) does not, since 270 is not below 270.
					if (event.getStageX() - offsetX > sx - 40 && event.getStageX() - offsetX < sx + 40
							&& event.getStageY() - offsetY > sy - 40 && event.getStageY() - offsetY < sy + 40) {// 匹配成功
						game.fwrList.get(0).play();
						// The piece glides to the exact placeholder over one second, and only then
						// is the success counted, so the final successop waits for the last glide.
						MoveToAction moveAction = moveTo(sx, sy, 1);
						SequenceAction sequenceaction = new SequenceAction(moveAction, run(new Runnable() {

							@Override
							public void run() {
								successCount++;
								if (successCount >= allCount) {
									successop();
								}
							}
						}));
						event.getTarget().addAction(sequenceaction);

						// Removing the listeners locks the placed piece, so it can't be dragged or
						// counted again.
						event.getTarget().clearListeners();
					} else {// 匹配失败
						game.fwrList.get(1).play();
						event.getTarget().setPosition(originalX, originalY);

					}

				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {

					// Stage coordinates are cast to int before the offset is subtracted, so the
					// position moves in whole-unit steps plus the fractional offset.
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);

				}
			});

		}

		// Places the spellList3 actor for each key in the same right-hand area. The raised spots
		// add the actor's own height to y, and the same isLeft flag picks between two layouts.
		for (int i = 0; i < game.pingyinStringList.get(game.guan).length; i++) {
			workGroup.addActor(game.spellList3.get(game.pingyinStringList.get(game.guan)[i]));

			if (game.pingyinStringList.get(game.guan).length <= 2) {
				if (game.guan == 5) {
					middleX = 540;
				} else if (game.guan == 39 || game.guan == 40) {
					middleX = 535;
				} else {
					middleX = 550;
				}
				if (isLeft) {
					if (i == 0) {
						// With middleX 550 and a 50-unit tall actor, this spot is (590, 330).
						game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX + 40,
								game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).getHeight() + 240 + 40);
					} else {
						game.spellList3.get(game.pingyinStringList.get(game.guan)[i])
								.setPosition(middleX - 80 + 20, 90);
					}
				} else {
					if (i == 0) {
						game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 20, 90);
					} else {
						game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX + 40,
								game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).getHeight() + 240 + 40);
					}
				}

			} else {
				// Index 2 uses the middleX left by index 1 of this loop.
				if (i == 2) {

					game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX + 20,
							game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).getHeight() + 240 + 40);

				} else {
					if (game.guan == 5) {
						middleX = 570;
					} else if (game.guan == 8) {
						middleX = 570;
					} else if (game.guan == 9) {
						middleX = 570;
					} else if (game.guan == 10) {
						middleX = 570;
					} else if (game.guan == 17) {
						middleX = 560;
					} else if (game.guan == 27) {
						middleX = 540;
					} else {
						middleX = 550;
					}
					if (isLeft) {
						if (i == 0) {
							// The other spots sit at y = the actor's height + 130 and at x 60 or
							// 100 units either side of middleX, depending on isLeft and the index.
							game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 + 20,
									game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).getHeight() + 90
											+ 40);
						} else {
							game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX + 80 - 20,
									game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).getHeight() + 90
											+ 40);
						}
					} else {
						if (i == 0) {
							game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX + 80 + 20,
									game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).getHeight() + 90
											+ 40);
						} else {
							game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).setPosition(middleX - 80 - 20,
									game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).getHeight() + 90
											+ 40);
						}
					}

				}
			}

			// Same reset as for spellList2: it stops listeners from earlier levels stacking on the
			// reused actor.
			game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).clear();
			game.spellList3.get(game.pingyinStringList.get(game.guan)[i]).addListener(new ClickListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					originalX = event.getTarget().getX();
					originalY = event.getTarget().getY();

					event.getTarget().toFront();

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					super.touchUp(event, x, y, pointer, button);

					String name = event.getTarget().getName();

					// The target for this piece is the placeholder's mid-height minus one unit. A
					// placeholder at y 240 and 60 tall gives sy = 269, and the same ±40 box then
					// applies.
					float sy = game.spellList.get(name).getY() - 1 + game.spellList.get(name).getHeight() / 2;
					float sx = game.spellList.get(name).getX();
					if (event.getStageX() - offsetX > sx - 40 && event.getStageX() - offsetX < sx + 40
							&& event.getStageY() - offsetY > sy - 40 && event.getStageY() - offsetY < sy + 40) {// 匹配成功

						game.fwrList.get(0).play();
						// Both piece kinds feed one successCount, so the level finishes only when
						// all 2 * nowLen pieces are placed.
						MoveToAction moveAction = moveTo(sx, sy, 1);
						SequenceAction sequenceaction = new SequenceAction(moveAction, run(new Runnable() {

							@Override
							public void run() {
								successCount++;
								if (successCount >= allCount) {
									successop();
								}
							}
						}));
						event.getTarget().addAction(sequenceaction);
						event.getTarget().clearListeners();
					} else {// 匹配失败
						game.fwrList.get(1).play();
						event.getTarget().setPosition(originalX, originalY);

					}

				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {

					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);

				}
			});

		}

	}

	/**
	 * Runs once the last piece lands: it advances and saves the level, pulses the picture, then
	 * starts the change to the next level.
	 */
	private void successop() {
		pingyinSound.play();
		// Clears any leftover actions on the picture before the pulse is added.
		guanrightImage.clear();
		
		Preferences prefs = Gdx.app.getPreferences("pingyinPuzzle");
		// Wraps to the first level after the last entry of pingyinStringList; with 60 entries,
		// level 59 is followed by 0.
		game.guan++;
		if (game.guan >= game.pingyinStringList.size()) {
			game.guan = 0;
		}
		System.out.println("guan2=>" + game.guan);
		// flush writes the level index to storage now, so a restart resumes at the new level.
		prefs.putInteger("guan", game.guan);
		prefs.flush(); 

		System.out.println("guan=>" + prefs.getInteger("guan"));

		// Two pulses to 1.1 scale and back take 2 seconds; only after them does the sound play
		// again and changeNext run.
		guanrightImage.addAction(sequence(repeat(2, sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(1f, 1f, 0.5f))), run(new Runnable() {

			@Override
			public void run() {
				pingyinSound.play();
				changeNext();
			}
		})));

	}

	
	
	
	/**
	 * Adds the digit actors for the level number to workGroup at the top right. Levels up to 8 use
	 * number0list[guan] alone at (838, 453). Each later band of ten (9-18, 19-28, up to 68) shares
	 * a number1list entry at (818, 453) and adds number0list[guan minus the band's round base] at
	 * (843, 453). The band's first level uses number0list[9] instead. For example, guan 23 shows
	 * number1list[1] and number0list[3], and guan 19 shows number1list[1] and number0list[9].
	 * Levels above 68 get no digits.
	 */
	public void setGuan() {
		if (game.guan <= 8) {
			workGroup.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(838, 453);
		} else if (game.guan <= 18 && game.guan > 8) {
			if (game.guan== 9) {
				workGroup.addActor(game.number0list.get(9));
				workGroup.addActor(game.number1list.get(0));
			} else {
				workGroup.addActor(game.number0list.get(game.guan - 10));
				workGroup.addActor(game.number1list.get(0));
			}
			game.number1list.get(0).setPosition(818, 453);
			if (game.guan== 9) {
				game.number0list.get(9).setPosition(843, 453);
			} else {
				game.number0list.get(game.guan - 10).setPosition(843, 453);
			}
		} else if (game.guan <= 28 && game.guan > 18) {
			if (game.guan== 19) {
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
			if (game.guan== 29) {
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
	

	/**
	 * Queues the new level's assets, then either rebuilds the level at once or plays a sliding
	 * transition that rebuilds it midway. The loading relies on render's am.update.
	 */
	private void changeNext() {

		tGroup.clear();

		// Shuffled so the transition images come in a different order each time.
		Collections.shuffle(game.transition_bgListH);

		// 加载下一关的图片声音，加载动画开始
		String englishNum;
		// Image file numbers are two digits and one-based: guan 3 gives 04 and guan 9 gives 10.
		// Sound file numbers are unpadded, so guan 3 gives a4.mp3.
		if (game.guan >= 9) {
			englishNum = (game.guan + 1) + "";
		} else {
			englishNum = "0" + (game.guan + 1);
		}

		game.guanloadpath = "data/pingyin/spell_word_" + englishNum + ".png";
		game.guanSoundPath = "data/pingyin2/a" + (game.guan + 1) + ".mp3";

		// When both assets are already cached from an earlier pass, the transition is skipped.
		if (game.game.am.isLoaded(game.guanloadpath, Texture2.class)
				&& game.game.am.isLoaded(game.guanSoundPath, Sound.class)) {
			nextGuanReady();
		} else {
			game.game.am.load(game.guanloadpath, Texture2.class);
			game.game.am.load(game.guanSoundPath, Sound.class);

			// Each image but the last starts just past the right edge of the 1024-wide stage,
			// staggered 100 units right and 96 (384 / 4) up per index. It then slides 2648 left in
			// 2.58 seconds.
			for (int i = 0; i < game.transition_bgListH.size(); i++) {
				tGroup.addActor(game.transition_bgListH.get(i));

				// clear drops the previous transition's actions, so a new moveBy doesn't combine
				// with one still running.
				game.transition_bgListH.get(i).clear();

				if (i < game.transition_bgListH.size() - 1) {

					game.transition_bgListH.get(i).setPosition(1024 + i * 100, i * (384 / 4));

					game.transition_bgListH.get(i).addAction(moveBy(-2648, 0, 2.58f));

				}

			}

			// The last image covers the same 2648 units in 2.58 seconds, split into two legs: 1024
			// in 1 second, then 1624 in 1.58. nextGuanReady runs at the split, behind the moving
			// images. With five images, the last starts at (1424, 384) and is at x 400 when the
			// level is rebuilt.
			game.transition_bgListH.get(game.transition_bgListH.size() - 1).clear();
			game.transition_bgListH.get(game.transition_bgListH.size() - 1).setPosition(
					1024 + (game.transition_bgListH.size() - 1) * 100, (game.transition_bgListH.size() - 1) * 96);
			game.transition_bgListH.get(game.transition_bgListH.size() - 1).addAction(sequence(moveBy(-1024, 0, 1),
					run(new Runnable() {

						@Override
						public void run() {
							// If loading hasn't finished by now, the finishLoading in
							// nextGuanReady blocks here until it has.
							nextGuanReady();
						}
					}), moveBy(-1624, 0, 1.58f)));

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

	/**
	 * Nothing is released here; the batch and stage are disposed only when show replaces them.
	 */
	@Override
	public void dispose() {

	}

}
