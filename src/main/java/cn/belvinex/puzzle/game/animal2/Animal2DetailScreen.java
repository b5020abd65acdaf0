package cn.belvinex.puzzle.game.animal2;

import cn.belvinex.puzzle.action.CHCurveMoveAction;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.tangrams.XY;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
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

public class Animal2DetailScreen implements Screen {

    public PolygonSpriteBatch batch;
    float scaleX;
    float scaleY;
    Image guanrightImage;
    TextureRegion[][] textureRegions;
    int whatNumberStay = 0;
    float offsetX = 0;
    float offsetY = 0;
    int extrly = 1;
    int successCount = 0;
    int allCount = 2;
    ArrayList<Image> rightList = new ArrayList<>();
    Random random = new Random();
    Group workGroup = new Group();
    Group tGroup = new Group();
    Group successGroup = new Group();
    ArrayList<XY> rightPoslist = new ArrayList();
    int whatColor = 0;
    float touchBeforx = 0, touchBefory = 0;
    AnimalStage2 game;
    float distinctw = 0, distincth = 0;
    int rightimagex = 60;
    int rightimagey = 80;
    ArrayList<Integer> indexList = new ArrayList<>();
    ArrayList<ArrayList<Integer>> randomSplit = new ArrayList<>();

    public Animal2DetailScreen(AnimalStage2 game) {
        this.game = game;
    }

    @Override
    public void render(float delta) {
        // The stage is replaced in show, so the input processor is set every frame to keep it on
        // the current stage.
        Gdx.input.setInputProcessor(game.stage);
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();
        game.game.am.update();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(game.stage);
        if (batch != null) batch.dispose();
        batch = new PolygonSpriteBatch();
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        scaleX = w / 1024;
        scaleY = h / 576;
        // All positions in this screen are in the 1024x576 virtual space. The stretch viewport
        // maps that space onto the real screen.
        ScalingViewport vp = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(vp, batch);
        createSubject();
    }

    private void createSubject() {
        // The add order sets the layering: the transition group draws over the work area, and the
        // win group draws over everything.
        game.stage.clear();
        game.stage.addActor(game.bg);
        game.stage.addActor(game.title);
        game.stage.addActor(game.kmusic);
        game.stage.addActor(game.backmainmenu2Detail);
        game.stage.addActor(workGroup);
        game.stage.addActor(tGroup);
        game.stage.addActor(successGroup);
        nextGuanReady();
    }

    private void nextGuanReady() {
        // Clearing also removes the previous level's number sprites. setGuan adds the new ones
        // right after.
        workGroup.clear();
        setGuan();
        setTransition();
    }

    //转换场景
    private void setTransition() {
        tGroup.clear();
        // Shuffling changes which panel ends up last, and the last panel is the one that triggers
        // the level build. The list must not be empty, because the code below reads the element at
        // size minus one.
        Collections.shuffle(game.transition_bgListH);
        for (int i = 0; i < game.transition_bgListH.size(); i++) {
            tGroup.addActor(game.transition_bgListH.get(i));
            // Removes any actions left over from the previous transition so the moves do not
            // stack. Each panel is re-added and restarted on every level change.
            game.transition_bgListH.get(i).clear();
            // The last panel is skipped here because it gets a split sequence below instead of a
            // single move.
            if (i < game.transition_bgListH.size() - 1) {
                // Panels start off-screen to the right. Each one is staggered 100 further right
                // and 96 higher than the previous one, so they sweep across as a diagonal band.
                game.transition_bgListH.get(i).setPosition(1024 + i * 100, 0 + i * 96);
                game.transition_bgListH.get(i).addAction(Actions.moveBy(-2648, 0, 2.58f));
            }
        }
        game.transition_bgListH.get(game.transition_bgListH.size() - 1).clear();

        // The last panel uses the same start formula as the loop, so it stays in line with the
        // band.
        game.transition_bgListH.get(game.transition_bgListH.size() - 1).setPosition(1024 + (game.transition_bgListH.size() - 1) * 100, 0 + (game.transition_bgListH.size() - 1) * 96);
        // The move is split into 1024 and 1624, which adds up to the same 2648 as the other
        // panels. The speeds are close to equal (about 1024, 1028 and 1026 per second), so the
        // panel does not visibly jerk. Subject runs at the split point, while the panels cover the
        // work area.
        game.transition_bgListH.get(game.transition_bgListH.size() - 1).addAction(
                Actions.sequence(
                        Actions.moveBy(-1024, 0, 1.0f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Subject();
                            }
                        }),
                        Actions.moveBy(-1624, 0, 1.58f)
                ));
    }

    private void Subject() {
        System.out.println("--------------");
        // Index 0 of each level list is the target outline. Indices 1 and up are the pieces, so
        // the piece count is size minus one.
        guanrightImage = game.guanImageLists.get(game.guan).get(0);
        System.out.println("game.guan2=>" + game.guan);
        workGroup.addActor(guanrightImage);

        distinctw = guanrightImage.getWidth() / 2;
        distincth = guanrightImage.getHeight() / 2;
        // The dark, half-transparent tint marks the outline as the drop area. successop restores
        // full colour.
        guanrightImage.setColor(0.1f, 0.1f, 0.4f, 0.5f);
        guanrightImage.setPosition(rightimagex, rightimagey);
        // A won round leaves its click-to-win listener on this reused outline, and a tap during
        // its pulse leaves it scaled.
        guanrightImage.clearListeners();
        guanrightImage.setScale(1);
        // Each entry is the target corner for the piece with the same index in rightList. A level
        // needs at least as many entries as it has pieces; level 2 has only three.
        rightPoslist.clear();

        if (game.guan == 0) {
            rightPoslist.add(new XY(137, 201));
            rightPoslist.add(new XY(189, 124));
            rightPoslist.add(new XY(110, 80));
            rightPoslist.add(new XY(40, 125));
        } else if (game.guan == 1) {
            rightPoslist.add(new XY(337, 145));
            rightPoslist.add(new XY(139, 182));
            rightPoslist.add(new XY(125, 83));
            rightPoslist.add(new XY(62, 136));
        } else if (game.guan == 2) {
            rightPoslist.add(new XY(153, 89));
            rightPoslist.add(new XY(195, 204));
            rightPoslist.add(new XY(58, 153));
        } else if (game.guan == 3) {
            rightPoslist.add(new XY(171, 150));
            rightPoslist.add(new XY(112, 234));
            rightPoslist.add(new XY(123, 74));
            rightPoslist.add(new XY(61, 123));
        } else if (game.guan == 4) {
            rightPoslist.add(new XY(199, 80));
            rightPoslist.add(new XY(55, 71));
            rightPoslist.add(new XY(171, 160));
            rightPoslist.add(new XY(90, 166));
        } else if (game.guan == 5) {
            rightPoslist.add(new XY(61, 140));
            rightPoslist.add(new XY(123, 80.9f + 0));
            rightPoslist.add(new XY(238, 85));
            rightPoslist.add(new XY(146, 197));
        } else if (game.guan == 6) {
            rightPoslist.add(new XY(107, 206));
            rightPoslist.add(new XY(204, 126.0f + 0));
            rightPoslist.add(new XY(95, 68));
            rightPoslist.add(new XY(59, 151));
        } else if (game.guan == 7) {
            rightPoslist.add(new XY(253, 80));
            rightPoslist.add(new XY(109, 81));
            rightPoslist.add(new XY(92, 225));
            rightPoslist.add(new XY(70, 129));
        } else if (game.guan == 8) {
            rightPoslist.add(new XY(185, 80));
            rightPoslist.add(new XY(46, 69));
            rightPoslist.add(new XY(115, 183));
            rightPoslist.add(new XY(133, 238));
        } else if (game.guan == 9) {
            rightPoslist.add(new XY(178, 91));
            rightPoslist.add(new XY(72, 85));
            rightPoslist.add(new XY(212, 200));
            rightPoslist.add(new XY(135, 196));
        } else if (game.guan == 10) {
            rightPoslist.add(new XY(155, 81));
            rightPoslist.add(new XY(190, 184));
            rightPoslist.add(new XY(61, 72));
            rightPoslist.add(new XY(111, 204));
        } else if (game.guan == 11) {
            rightPoslist.add(new XY(202, 82));
            rightPoslist.add(new XY(128, 80));
            rightPoslist.add(new XY(131, 258));
            rightPoslist.add(new XY(71, 213));
        } else {
            rightPoslist.add(new XY(rightimagex, rightimagey + guanrightImage.getHeight() / 2));
            rightPoslist.add(new XY(rightimagex + guanrightImage.getWidth() / 2, rightimagey + guanrightImage.getHeight() / 2));
            rightPoslist.add(new XY(rightimagex, rightimagey));
            rightPoslist.add(new XY(rightimagex + guanrightImage.getWidth() / 2, rightimagey));
        }

        indexList.clear();
        // Holds the piece indices 0 to size minus 2, which line up with rightList and
        // rightPoslist.
        for (int i = 0; i < game.guanImageLists.get(game.guan).size() - 1; i++) {
            indexList.add(i);
        }

        System.out.println("game.list1233.get(game.guan).size()=>" + game.guanImageLists.get(game.guan).size() + "---l16=>" + indexList.size());
        randomSplit.clear();
        // The code below reads entries 0 and 1, so the result must hold at least two lists.
        randomSplit= MyUtil.RandomListToTwoList(indexList, 0);
        game.aba1.clear();
        game.aba1.setPosition(0, 0);
        workGroup.addActor(game.aba1);
        // The control points are drawn at random once per level. The forever loop below replays
        // this same action, so every pass follows the same curve.
        CHCurveMoveAction curveMoveAction = CHCurveMoveAction.obtain(
                new Bezier<Vector2>(new Vector2(10, MyUtil.RandomInt(200, 400)),
                        new Vector2(510, MyUtil.RandomInt(500, 700)),
                        new Vector2(1010, MyUtil.RandomInt(200, 400))), 10);
        game.aba1.addAction(Actions.forever(Actions.sequence(
                curveMoveAction,
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the actor to the left edge after each pass. The colour index
                        // cycles 0, 1, 2, 3 and back to 0.
                        game.aba1.setPosition(-100, 0);
                        game.aba1.changeColor(whatColor);
                        whatColor++;
                        if (whatColor >= 4) {
                            whatColor = 0;
                        }

                    }
                })
        )));

        rightList.clear();
        for (int i = 1; i < game.guanImageLists.get(game.guan).size(); i++) {
            workGroup.addActor(game.guanImageLists.get(game.guan).get(i));
            rightList.add(game.guanImageLists.get(game.guan).get(i));
        }

        // Pieces in the first list are placed directly on their targets and never get a drag
        // listener.
        for (int i = 0; i < randomSplit.get(0).size(); i++) {
            System.out.println("ll.get(0).get(i)=>" + randomSplit.get(0).get(i));
            rightList.get(randomSplit.get(0).get(i)).setPosition(rightPoslist.get(randomSplit.get(0).get(i)).getX(), rightPoslist.get(randomSplit.get(0).get(i)).getY());
        }
        for (int i = 0; i < randomSplit.get(1).size(); i++) {
            System.out.println("ll.get(1).get(i)=>" + randomSplit.get(1).get(i));
            // Scaling about the centre keeps the half-size tray piece centred on its slot.
            rightList.get(randomSplit.get(1).get(i)).setOrigin(rightList.get(randomSplit.get(1).get(i)).getWidth() / 2, rightList.get(randomSplit.get(1).get(i)).getHeight() / 2);
            rightList.get(randomSplit.get(1).get(i)).setScale(0.5f);
            // Tray slots alternate between x 590 and 640 and step 100 upward: (590,40), (640,140),
            // (590,240), (640,340).
            rightList.get(randomSplit.get(1).get(i)).setPosition(590 + i % 2 * 50, 40 + i * 100);
        }

        System.out.println("dfdfd");
        for (int i = 0; i < rightList.size(); i++) {
            // The name stores the piece index. touchUp parses it back to look up the target, so it
            // must stay a plain number.
            rightList.get(i).setName("" + i);
            // A piece left in the tray in an earlier round still has its drag listener.
            rightList.get(i).clearListeners();
            if (!randomSplit.get(0).contains(new Integer(i))) {
                rightList.get(i).setAlign(Align.center);
                System.out.println("------===-" + i);
                rightList.get(i).addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // The start position is kept so a missed drop can return the piece to its
                        // tray slot.
                        touchBeforx = event.getTarget().getX();
                        touchBefory = event.getTarget().getY();
                        // This is the offset between the touch point and the actor's corner.
                        // Dragging subtracts it so the piece does not jump to the finger. These
                        // fields are shared by all pieces, so only one drag is tracked at a time.
                        offsetX = event.getStageX() - event.getTarget().getX();
                        offsetY = event.getStageY() - event.getTarget().getY();
                        // The piece is shown at full size while dragged, which is the size it has
                        // on the outline.
                        event.getTarget().setScale(1);
                        event.getTarget().toFront();
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);

                        int iname = Integer.valueOf(event.getTarget().getName());
                        System.out.println("iname=>" + iname);
                        System.out.println("event.getStageX()-offsetX=>" + (event.getStageX() - offsetX));
                        System.out.println("event.getStageY()-offsetY=>" + (event.getStageY() - offsetY));
                        // The drop counts when the piece corner is strictly within 40 of the
                        // target on both axes. For example, target (137,201) accepts x between 97
                        // and 177 and y between 161 and 241.
                        if ((event.getStageX() - offsetX) < rightPoslist.get(iname).getX() + 40 &&
                                (event.getStageX() - offsetX) > rightPoslist.get(iname).getX() + -40
                                && ((event.getStageY()) - offsetY) > rightPoslist.get(iname).getY() + -40 &&
                                (event.getStageY() - offsetY) < rightPoslist.get(iname).getY() + 40) {
                            game.fwrList.get(0).play();
                            event.getTarget().addAction(Actions.sequence(
                                    Actions.moveTo(rightPoslist.get(iname).getX(), rightPoslist.get(iname).getY()),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            successCount++;
                                            System.out.println("successCount=>" + successCount);
                                            // successop runs once the number of dropped pieces
                                            // reaches the number of target positions.
                                            if (successCount >= rightPoslist.size()) {
                                                successop();
                                            }
                                        }
                                    })
                            ));
                            // Removes the drag listener so a placed piece cannot be picked up
                            // again.
                            event.getTarget().clearListeners();
                        } else {
                            game.fwrList.get(1).play();
                            // Returns the piece to half size at its recorded tray position.
                            event.getTarget().setScale(0.5f);
                            event.getTarget().setPosition(touchBeforx, touchBefory);
                        }
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // Stage coordinates are truncated to whole units before the offset is
                        // applied.
                        event.getTarget().setX((int) (event.getStageX()) - offsetX);
                        event.getTarget().setY((int) (event.getStageY()) - offsetY);
                    }
                });
            }
        }
        // The count is reset here, after the listeners are attached. No drop can be handled before
        // this method returns.
        successCount = 0;
        System.out.println("game.guan=>" + game.guan);
    }

    private void successop() {
        game.soundList.get(game.guan).play();
        // Stops the earlier delayed winUI, if any, before a new one is queued below.
        workGroup.clearActions();
        for(int i=0;i<rightList.size();i++){
            this.workGroup.removeActor(rightList.get(i));
        }

        this.guanrightImage.setColor(1, 1, 1, 1);
        this.guanrightImage.toFront();

        // The centre origin makes the pulse scale about the middle of the outline.
        guanrightImage.setOrigin(guanrightImage.getWidth()/2,guanrightImage.getHeight()/2);
        // The outline is reused from earlier rounds. This removes old listeners so only the click
        // listener below is attached.
        guanrightImage.clear();
        // Two pulses of 0.5 + 0.5 seconds last 2 seconds, the same as the delay before winUI.
        guanrightImage.addAction(Actions.repeat(2,
                Actions.sequence(
                        Actions.scaleTo(1.1f, 1.1f, 0.5f),
                        Actions.scaleTo(1.0f, 1.0f, 0.5f)
                )
        ));
        guanrightImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clearing workGroup's actions cancels the delayed winUI, so this click takes its
                // place.
                workGroup.clearActions();
                guanrightImage.clearActions();
                winUI();
            }
        });
        workGroup.addAction(
                Actions.sequence(
                        Actions.delay(2, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                winUI();
                            }
                        }))
                )
        );
    }

    //胜利UI
    public void winUI() {
        successGroup.clear();
        game.fwrList.get(2).play();
        // The previous Again or Next click slid this group to -1024, so it is moved back here.
        successGroup.setPosition(0, 0);

        Preferences p = Gdx.app.getPreferences(game.PP);
        int oldGuan = p.getInteger("guan");
        // The saved value only ever rises. Replaying an earlier level never lowers it, and it is
        // one past the level just won.
        if (game.guan + 1 > oldGuan) {
            p.putInteger("guan", game.guan + 1);
            p.flush();
        }

        // The add order sets the draw order: background, light, lumplist2, rabbit, lumplist1, then
        // word, stars and buttons added later.
        successGroup.addActor(game.win_bg);
        successGroup.addActor(game.win_light);
        game.win_light.setScale(0);

        // These start hidden at scale 0 near the centre. They are restarted in the fourth step of
        // the timeline.
        for (int i = 0; i < game.lumplist2.size(); i++) {
            game.lumplist2.get(i).clear();
            successGroup.addActor(game.lumplist2.get(i));
            game.lumplist2.get(i).setOrigin(game.lumplist2.get(i).getWidth() / 2, game.lumplist2.get(i).getHeight() / 2);
            game.lumplist2.get(i).setScale(0);
            game.lumplist2.get(i).setPosition(500, 248);
        }

        successGroup.addActor(game.win_rabbit);
        game.win_rabbit.clear();
        game.win_rabbit.setOrigin(game.win_rabbit.getWidth() / 2, game.win_rabbit.getHeight() / 2);
        game.win_rabbit.setScale(0);

        for (int i = 0; i < game.lumplist1.size(); i++) {
            successGroup.addActor(game.lumplist1.get(i));
            game.lumplist1.get(i).setOrigin(game.lumplist1.get(i).getWidth() / 2, game.lumplist1.get(i).getHeight() / 2);
            game.lumplist1.get(i).setScale(0);
        }


        game.win_word.setOrigin(game.win_word.getWidth() / 2, game.win_word.getHeight() / 2);
        game.win_word.setScale(0);

        game.win_bg.clear();
        // The timeline steps are 0.1 s word, 0.2 s lumplist1, 0.5 s rabbit, 0.2 s stars and
        // lumplist2, 0.2 s buttons.
        game.win_bg.addAction(
                Actions.sequence(
                        Actions.delay(0.1f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                successGroup.addActor(game.win_word);
                                game.win_word.clear();
                                game.win_word.addAction(
                                        Actions.scaleTo(1.0f, 1.0f, 0.2f)
                                );
                            }
                        }),
                        Actions.delay(0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < game.lumplist1.size(); i++) {
                                    game.lumplist1.get(i).clear();
                                    // Each piece is lowered by 50, and the moveTo target is
                                    // computed after that, so it ends at its original y. Each
                                    // piece starts 0.1 s after the previous one.
                                    game.lumplist1.get(i).setY(game.lumplist1.get(i).getY() - 50);
                                    game.lumplist1.get(i).addAction(
                                            Actions.sequence(
                                                    Actions.delay(i * 0.1f),
                                                    Actions.scaleTo(1.0f, 1.0f, 0.3f),
                                                    Actions.moveTo(game.lumplist1.get(i).getX(), game.lumplist1.get(i).getY() + 50, 0.2f, Interpolation.sineIn)
                                            )
                                    );
                                }
                            }
                        }),
                        Actions.delay(0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // The target is computed after the piece is lowered by 60, so it
                                // rises to 30 above its start before settling at 216.
                                game.win_rabbit.setY(game.win_rabbit.getY() - 60);
                                game.win_rabbit.addAction(
                                        Actions.sequence(
                                                Actions.scaleTo(1.0f,1.0f,0.1f),
                                                Actions.moveTo(game.win_rabbit.getX(), game.win_rabbit.getY() + 90, 0.04f),
                                                Actions.moveTo(game.win_rabbit.getX(), 216, 0.02f)
                                        )
                                );
                            }
                        }),
                        Actions.delay(0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < game.starlist.size(); i++) {
                                    successGroup.addActor(game.starlist.get(i));
                                    game.starlist.get(i).setOrigin(game.starlist.get(i).getWidth() / 2, game.starlist.get(i).getHeight() / 2);
                                    game.starlist.get(i).setScale(0);
                                    game.starlist.get(i).clear();
                                    game.starlist.get(i).addAction(
                                            Actions.sequence(
                                                    Actions.delay(i * 0.5f),
                                                    Actions.scaleTo(1.0f, 1.0f, 0.5f),
                                                    Actions.run(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            game.fwrList.get(0).play();
                                                        }
                                                    }),
                                                    Actions.forever(Actions.sequence(
                                                            Actions.scaleTo(1.1f, 1.1f, 0.5f),
                                                            Actions.scaleTo(1.0f, 1.0f, 0.5f)
                                                    ))
                                            )
                                    );
                                }
                                for (int i = 0; i < game.lumplist2.size(); i++) {
                                    game.lumplist2.get(i).clear();
                                    // The move and the scale get separate random durations, and
                                    // the parallel step ends when the longer one does.
                                    game.lumplist2.get(i).setPosition(500, 228);
                                    game.lumplist2.get(i).addAction(
                                            Actions.forever(Actions.sequence(
                                                    Actions.parallel(
                                                            Actions.scaleTo(1.5f, 1.5f, MyUtil.RandomFloat(1.0f, 2.0f)),
                                                            Actions.moveTo(1024 / game.lumplist2.size() * i, 600, MyUtil.RandomFloat(1.0f, 2.0f))
                                                    ),
                                                    Actions.scaleTo(0, 0),
                                                    Actions.moveTo(500, 248)
                                            ))
                                    );
                                }
                                game.win_light.setScale(1);
                            }
                        }),
                        Actions.delay(0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                successGroup.addActor(game.win_again_01);
                                successGroup.addActor(game.win_next_01);
                                game.win_again_01.setOrigin(Align.center);
                                game.win_next_01.setOrigin(Align.center);
                                // clear() drops the listeners added on earlier wins. Without it,
                                // one click would run nextGuanReady or changeNext several times.
                                game.win_again_01.clear();
                                game.win_next_01.clear();
                                game.win_again_01.setScale(0);
                                game.win_next_01.setScale(0);
                                game.win_again_01.addAction(
                                        Actions.forever(Actions.sequence(
                                                Actions.scaleTo(1.0f, 1.0f, 0.5f),
                                                Actions.scaleTo(1.1f, 1.1f, 0.5f)
                                        ))
                                );
                                game.win_next_01.addAction(
                                        Actions.forever(Actions.sequence(
                                                Actions.scaleTo(1.0f, 1.0f, 0.5f),
                                                Actions.scaleTo(1.1f, 1.1f, 0.5f)
                                        ))
                                );
                                game.win_again_01.addListener(new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        // The group slides out, and the same level is rebuilt only
                                        // after the slide finishes.
                                        successGroup.addAction(
                                                Actions.sequence(
                                                        Actions.moveTo(-1024, 0, 0.5f),
                                                        Actions.run(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                nextGuanReady();
                                                            }
                                                        })
                                                )
                                        );

                                    }
                                });
                                game.win_next_01.addListener(new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        successGroup.addAction(
                                                Actions.sequence(
                                                        Actions.moveTo(-1024, 0, 0.5f),
                                                        Actions.run(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                changeNext();
                                                            }
                                                        })
                                                )
                                        );
                                    }
                                });
                            }
                        })
                )
        );
    }

    //设置关卡
    public void setGuan() {
        // The shown number is level plus one in decimal. A single digit goes at x 838. Two digits
        // put the tens sprite at 818 and the units sprite at 843. Levels above 48 show no number.
        if (game.guan <= 8) {
            workGroup.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(838, 453);
        } else if (game.guan <= 18 && game.guan > 8) {
            // When level plus one ends in 0, the units sprite is index 9. Otherwise it is the
            // level minus the tens base; for example, level 14 uses number0list index 4 with
            // number1list index 0.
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
        System.out.println("game.menuList.size()=>" + game.menuList.size());
        // Wraps back to the first level after the last entry in menuList.
        if (game.guan >= game.menuList.size()) {
            game.guan = 0;
        }
        nextGuanReady();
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
