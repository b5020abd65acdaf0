/*
 * Runs one drag-and-drop tangram level: show() builds a fresh stage, takes fourteen draggable
 * pieces and fourteen matching outline images from the shared game object, and records each
 * outline's position as a goal and each piece's start as its fallback. Each piece gets a listener
 * that drags it with the pointer and, on release, checks it against a goal within 30 units on each
 * axis. Pieces in a group may fill any free outline of that group, while the rest must reach their
 * own outline. A correct drop locks the piece and adds to successCount, and when all fourteen are
 * placed a win sound plays and the dialog image is added.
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

public class TangramsScreen9 implements Screen {

    public SpriteBatch batch;
    /**
     * Shared object that owns the stage, image lists, sounds and the goal and start position
     * lists; this screen replaces its stage and refills those position lists on every show().
     */
    TangramsStage game;
    int isShake = 0;

    public TangramsScreen9(TangramsStage game) {
        this.game = game;
    }

    /**
     * Index i in imagelist is a draggable piece and index i in imagelistc is its outline; the
     * handlers read resultXYList and issueXYList at the same index, so both lists must stay in
     * step.
     */
    ArrayList<Image> imagelist;
    ArrayList<Image> imagelistc;

    /**
     * Groups of piece indices that may land on any outline in the same group; only the first three
     * are filled in show(), so lists 4 and 5 never match.
     */
    ArrayList<Integer> cpointList1;
    ArrayList<Integer> cpointList2;
    ArrayList<Integer> cpointList3;
    ArrayList<Integer> cpointList4;
    ArrayList<Integer> cpointList5;

    /**
     * Goal positions already taken within the matching group, so two interchangeable pieces cannot
     * settle on the same outline.
     */
    ArrayList<TwoPoint> pointList1;
    ArrayList<TwoPoint> pointList2;
    ArrayList<TwoPoint> pointList3;
    ArrayList<TwoPoint> pointList4;
    ArrayList<TwoPoint> pointList5;

    /**
     * Shared by every piece's listener: set on touchDown and read on touchDragged, so they always
     * describe the piece pressed most recently.
     */
    float offsetX = 0, offsetY = 0;
    /**
     * Counts locked pieces and is compared with game.allCount after each correct drop.
     */
    int successCount = 0;

    /**
     * Routes input to the current stage each frame, clears the screen, then advances and draws the
     * stage.
     */
    @Override
    public void render(float delta) {
        //不断尝试获取输入
        Gdx.input.setInputProcessor(game.stage);
        // 刷新屏幕
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        // Advancing the stage runs the jellyfish loop and the one-second snap animations; a single
        // piece is only counted when its animation ends, so without this call that piece never
        // adds to successCount.
        game.stage.act(Gdx.graphics.getDeltaTime()); //更新场景中的所有角色
        game.stage.draw();                            //绘制场景中所有的角色
        batch.end();
        //Sprtie绘制
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.begin();
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so the 1024 by 576 world is stretched to fill the new
        // window size.
        game.stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        System.out.println("show");

        // Reset on each show() so replaying the level starts the count from zero.
        successCount = 0;
        // Level number read by showTangrams() to choose which digit images to display.
        game.guan = 9;

        // The previous batch is released before a new one is made, so repeated show() calls do not
        // pile up batches.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        imagelist = new ArrayList<Image>();
        imagelistc = new ArrayList<Image>();

        //创建一个viewport，支持缩放功能和StageScreen适配
        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
        // The old shared stage is disposed before being replaced; the new one draws a fixed 1024
        // by 576 world stretched to the window.
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(viewport);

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

        // Pieces and outlines come from paired lists (imageList4 with imageListc4 and so on) at
        // the same sub-indices and in the same order, which is what makes piece i fit outline i.
        imagelist.add(game.imageList4.get(0));
        imagelist.add(game.imageList4a.get(0));
        imagelist.add(game.imageList4a.get(2));
        imagelist.add(game.imageList4a.get(1));
        imagelist.add(game.imageList8.get(0));

        imagelist.add(game.imageList3.get(0));
        imagelist.add(game.imageList3.get(1));
        imagelist.add(game.imageList3.get(2));
        imagelist.add(game.imageList3.get(3));
        imagelist.add(game.imageList3.get(4));

        imagelist.add(game.imageList10.get(0));
        imagelist.add(game.imageList10.get(1));
        imagelist.add(game.imageList10.get(2));
        imagelist.add(game.imageList10.get(3));

        imagelistc.add(game.imageListc4.get(0));
        imagelistc.add(game.imageListc4a.get(0));
        imagelistc.add(game.imageListc4a.get(2));
        imagelistc.add(game.imageListc4a.get(1));
        imagelistc.add(game.imageListc8.get(0));

        imagelistc.add(game.imageListc3.get(0));
        imagelistc.add(game.imageListc3.get(1));
        imagelistc.add(game.imageListc3.get(2));
        imagelistc.add(game.imageListc3.get(3));
        imagelistc.add(game.imageListc3.get(4));

        imagelistc.add(game.imageListc10.get(0));
        imagelistc.add(game.imageListc10.get(1));
        imagelistc.add(game.imageListc10.get(2));
        imagelistc.add(game.imageListc10.get(3));


        // Outline positions are the goals; they are copied into resultXYList below, so moving an
        // outline here moves the goal. For example, piece 2's goal is (523, 277).
        imagelistc.get(0).setPosition(578, 275);
        imagelistc.get(1).setPosition(578, 343);

        imagelistc.get(2).setPosition(523, 277);
        imagelistc.get(3).setPosition(635, 277);
        imagelistc.get(4).setPosition(609, 143);

        imagelistc.get(6).setPosition(534, 208);
        imagelistc.get(5).setPosition(602, 208);

        imagelistc.get(7).setPosition(670, 208);

        imagelistc.get(8).setPosition(534, 141);

        imagelistc.get(9).setPosition(670, 141);

        imagelistc.get(10).setPosition(701, 118);
        imagelistc.get(11).setPosition(500, 118);
        imagelistc.get(12).setPosition(567, 118);
        imagelistc.get(13).setPosition(634, 118);

        // Start positions, copied into issueXYList below and used whenever a drop misses.
        imagelist.get(8).setPosition(60, 250);
        imagelist.get(0).setPosition(140, 370);
        imagelist.get(1).setPosition(140, 280);
        imagelist.get(2).setPosition(140, 190);
        imagelist.get(3).setPosition(140, 100);
        imagelist.get(4).setPosition(60, 100);
        imagelist.get(5).setPosition(270, 370);
        imagelist.get(6).setPosition(270, 280);
        imagelist.get(7).setPosition(270, 190);
        imagelist.get(9).setPosition(340, 190);
        imagelist.get(10).setPosition(60, 150);
        imagelist.get(11).setPosition(340, 370);
        imagelist.get(12).setPosition(340, 280);
        imagelist.get(13).setPosition(340, 100);

        //配对点集合
        cpointList1.add(1);
        // Group one holds pieces 1, 2 and 3. Pieces 0 and 4 are in no group, so they are checked
        // only against their own outline by touchupHandle.
        cpointList1.add(2);
        cpointList1.add(3);

        cpointList2.add(5);
        cpointList2.add(6);
        cpointList2.add(7);
        cpointList2.add(8);
        cpointList2.add(9);

        cpointList3.add(10);
        cpointList3.add(11);
        cpointList3.add(12);
        cpointList3.add(13);


        // The list lives on the shared game object, so it is cleared first to keep index i aligned
        // with piece i.
        game.resultXYList.clear();
        for (int i = 0; i < imagelistc.size(); i++) {
            game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
        }

        game.issueXYList.clear();
        for (int i = 0; i < imagelist.size(); i++) {
            game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
            // The name stores the piece index as text, which touchUp parses back to find the piece
            // and its group.
            imagelist.get(i).setName("" + i);
        }

        // Fourteen pieces must be locked to win.
        game.allCount = imagelist.size();

        for (int i = 0; i < imagelist.size(); i++) {
            // clear() drops actions and listeners left by an earlier show(), so listeners are not
            // stacked on the same image.
            imagelist.get(i).clear();
            imagelist.get(i).addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Distance from the piece's corner to the grab point, kept while dragging so
                    // the piece does not jump under the pointer.
                    offsetX = event.getStageX() - event.getTarget().getX();
                    offsetY = event.getStageY() - event.getTarget().getY();
                    // Brings the pressed piece above the outlines and the other pieces.
                    event.getTarget().toFront();
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    // The first group that contains the index decides the handler; an index in no
                    // group falls through to the single-goal check.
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
                    // The cast truncates only the stage coordinate before the offset is
                    // subtracted: stageX 200.7 with offset 10.5 gives x 189.5.
                    event.getTarget().setX((int) event.getStageX() - offsetX);
                    event.getTarget().setY((int) event.getStageY() - offsetY);
                }
            });
        }

        // 显示场景并设置各精灵位置
        showTangrams();

    }

    /**
     * Returns true when (a, b) is not yet in pointList, meaning the goal is free. Exact float
     * equality works because both sides are read from resultXYList.
     */
    private boolean getIsTwoPoint(float a, float b, ArrayList<TwoPoint> pointList) {
        boolean mboo = true;
        for (int j = 0; j < pointList.size(); j++) {
            if (a == pointList.get(j).getX() && b == pointList.get(j).getY()) {
                mboo = false;
                break;
            }
        }
        return mboo;
    }

    /**
     * Rebuilds the stage contents; actors draw in the order they are added, so the background goes
     * first and the outlines last.
     */
    public void showTangrams() {
        game.stage.clear();
        game.stage.addActor(game.bgChild);

        // ------------------显示通用图片----------------------------------------------
        game.stage.addActor(game.tangram_star_eye);
        // 海底
        game.stage.addActor(game.tangram_jellyfish);
        // The jellyfish rises from below the screen at a random x.
        int x = MyUtil.RandomInt(0, 1024);
        // Removes the forever action from an earlier show(), so loops do not stack on the same
        // actor.
        game.tangram_jellyfish.clear();
        game.tangram_jellyfish.setPosition(x, -game.tangram_jellyfish.getHeight() - 100);
        // Rises to y 676 over 8 seconds, and the moveTo with no duration then returns it below the
        // screen at once, repeating forever.
        game.tangram_jellyfish.addAction(
                Actions.forever(Actions.sequence(
                        Actions.moveTo(x, 676, 8),
                        Actions.moveTo(x, -game.tangram_jellyfish.getHeight() - 100)
                ))
        );
        game.stage.addActor(game.tangram_fish);
        game.stage.addActor(game.k0);
        // *********************音乐喇叭*******************************
        game.stage.addActor(game.kmusic);

        // 显示当前关数
        if (game.guan <= 8) {
            // 显示各个关卡
            game.stage.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(830, 465);
        } else {
            if (game.guan <= 18) {
                // With guan 9, number0list entry 9 is drawn at x 835 and number1list entry 0 at x
                // 810.
                if (game.guan == 9) {
                    game.stage.addActor(game.number0list.get(9));
                    game.stage.addActor(game.number1list.get(0));
                } else {
                    // For levels 10 to 18 the number0list entry is guan minus 10; level 12 uses
                    // entry 2.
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
        }
        // Pieces are added before the outlines, so outlines draw over them until a piece is
        // pressed and brought to the front.
        for (int i = 0; i < imagelist.size(); i++) {
            game.stage.addActor(imagelist.get(i));
        }

        for (int i = 0; i < imagelistc.size(); i++) {
            game.stage.addActor(imagelistc.get(i));
        }
    }

    /**
     * Handles a piece that has exactly one goal, the outline with the same index.
     */
    private void touchupHandle(int i) {

        // Each axis must lie strictly within 30 of the goal. For piece 0 the goal is (578, 275),
        // so x must be between 548 and 608, exclusive.
        if (imagelist.get(i).getX() > game.resultXYList.get(i).getX() - 30
                && imagelist.get(i).getX() < game.resultXYList.get(i).getX() + 30
                && imagelist.get(i).getY() > game.resultXYList.get(i).getY() - 30
                && imagelist.get(i).getY() < game.resultXYList.get(i).getY() + 30) {

            game.wrongRightSound.get(2).play();
            // Slides to the exact goal over one second, and the count is only increased when the
            // slide ends.
            MoveToAction moveAction = Actions.moveTo(game.resultXYList.get(i).getX(), game.resultXYList.get(i).getY(), 1);
            SequenceAction sequence = new SequenceAction(moveAction, Actions.run(new Runnable() {
                @Override
                public void run() {
                    successCount++;

                    if (successCount >= game.allCount) {

                        game.wrongRightSound.get(0).play();
                        game.stage.addActor(game.dialogImage);
                    }
                }
            }));
            imagelist.get(i).addAction(sequence);
            // Removing listeners locks the piece right away, while its slide still runs.
            imagelist.get(i).clearListeners();
        } else {
            // A miss plays sound 1 and returns the piece instantly to its start position.
            game.wrongRightSound.get(1).play();
            imagelist.get(i).setPosition(
                    game.issueXYList.get(i).getX(),
                    game.issueXYList.get(i).getY()
            );
        }
    }

    /**
     * Tries each outline of the piece's group in order and takes the first one that is within 30
     * units on each axis and not yet taken.
     */
    private void touchupHandleMoreSameButton(ArrayList<Integer> cList, int i, ArrayList<TwoPoint> pointList) {

        for (int i2 = 0; i2 < cList.size(); i2++) {

            if (imagelist.get(i).getX() > game.resultXYList.get(cList.get(i2)).getX() - 30
                    && imagelist.get(i).getX() < game.resultXYList.get(cList.get(i2)).getX() + 30
                    && imagelist.get(i).getY() > game.resultXYList.get(cList.get(i2)).getY() - 30
                    && imagelist.get(i).getY() < game.resultXYList.get(cList.get(i2)).getY() + 30
                    && (getIsTwoPoint(game.resultXYList.get(cList.get(i2)).getX(), game.resultXYList.get(cList.get(i2)).getY(), pointList))
                    ) {

                game.wrongRightSound.get(2).play();
                // Unlike single pieces, a grouped piece snaps to the goal at once and is counted
                // immediately.
                imagelist.get(i).setPosition(
                        game.resultXYList.get(cList.get(i2)).getX(),
                        game.resultXYList.get(cList.get(i2)).getY()
                );
                successCount++;
                if (successCount >= game.allCount) {

                    game.wrongRightSound.get(0).play();
                    game.stage.addActor(game.dialogImage);
                }
                // Marks this goal as taken so a later piece from the same group must use another
                // outline.
                pointList.add(new TwoPoint(
                        game.resultXYList.get(cList.get(i2)).getX(),
                        game.resultXYList.get(cList.get(i2)).getY()
                ));

                imagelist.get(i).clearListeners();
                System.out.println("i1=>" + i2);
                break;
            } else {
                System.out.println("i2=>" + i2);
                // A miss is only reported after the last outline fails. For group one, a piece
                // dropped at no free outline fails at i2 2 and goes back to its start.
                if (i2 == cList.size() - 1) {
                    game.wrongRightSound.get(1).play();
                    imagelist.get(i).setPosition(
                            game.issueXYList.get(i).getX(),
                            game.issueXYList.get(i).getY()
                    );
                }
            }
        }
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

    /**
     * Nothing is released here; the next show() call disposes the previous batch and stage
     * instead.
     */
    @Override
    public void dispose() {

    }
}
