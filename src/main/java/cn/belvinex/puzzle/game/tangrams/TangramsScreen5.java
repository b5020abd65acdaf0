/*
 * Runs one tangram level: show() builds a stage with a stretched 1024x576 world, takes nine
 * draggable pieces and nine target images from the shared game object, stores their start and
 * target coordinates in game.issueXYList and game.resultXYList, and gives each piece a drag
 * listener. On release, a piece within 30 units of its target on both axes is moved there and
 * counts toward successCount; otherwise it jumps back to its start. Pieces listed in a cpointList
 * group may fill any free target of that group, with filled targets recorded in the matching
 * pointList. When successCount reaches game.allCount, a sound plays and the dialog image is added.
 * Index i means the same piece in imagelist, imagelistc and both XY lists, and each piece's actor
 * name is that index as a string.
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

public class TangramsScreen5 implements Screen {
    int isShake = 0;

    TangramsStage game;
    public SpriteBatch batch;

    /**
     * imagelist holds the draggable pieces and imagelistc the target images, paired by index.
     */
    ArrayList<Image> imagelist, imagelistc;

    /**
     * Distance in stage coordinates from the piece's lower-left corner to the touch point. It is
     * set on touchDown and subtracted while dragging, so the piece keeps its grip point instead of
     * jumping its corner under the finger.
     */
    float offsetX =  0;//点击有一个偏移量
    float offsetY =  0;

    /**
     * Pieces placed so far in this level; compared with game.allCount to detect completion.
     */
    int successCount = 0;

    /**
     * Only cpointList1 is filled in show(); the other groups stay empty, so their branches in
     * touchUp never match and their pointLists stay empty.
     */
    ArrayList<TwoPoint> pointList1, pointList2, pointList3, pointList4, pointList5;//已被占用的目标位置
    ArrayList<Integer> cpointList1, cpointList2, cpointList3, cpointList4, cpointList5;//可互换的相同图形的下标

    public TangramsScreen5(TangramsStage game) {
        this.game = game;
    }

    //每一帧都回调次更新
    @Override
    public void render(float delta) {
        // show() replaces game.stage, so the processor is pointed at the current stage each frame.
        Gdx.input.setInputProcessor(game.stage);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();
        batch.end();


        batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        batch.begin();

        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera, so the whole 1024x576 world fills the window.
        game.stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        System.out.println("show");
        successCount = 0;//当前层的成功重置

        // game.guan selects which level digits showTangrams() displays.
        game.guan = 5;

        // The previous batch and stage are disposed before new ones are made, so repeated show()
        // calls do not pile up GPU resources.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();

        imagelist = new ArrayList<Image>();
        imagelistc = new ArrayList<Image>();

        ScalingViewport viewport;

        // Stretch scaling maps the fixed 1024x576 world onto any window size regardless of aspect
        // ratio; every position below is in these world units.
        viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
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

        // Slots 5 and 6 are both taken from imageList10a, which is why they form the
        // interchangeable group set up below.
        imagelist.add(game.imageList4a.get(0));//0g
        imagelist.add(game.imageList5.get(0));//1h
        imagelist.add(game.imageList3.get(0));//2i
        imagelist.add(game.imageList1.get(0));//3j
        imagelist.add(game.imageList1a.get(0));//4k
        imagelist.add(game.imageList10a.get(0));//5l
        imagelist.add(game.imageList10a.get(1));//6m
        imagelist.add(game.imageList11b.get(1));//7n
        imagelist.add(game.imageList11c.get(0));//8o

        imagelistc.add(game.imageListc4a.get(0));//0g
        imagelistc.add(game.imageListc5.get(0));//1h
        imagelistc.add(game.imageListc3.get(0));//2i
        imagelistc.add(game.imageListc1.get(0));//3j
        imagelistc.add(game.imageListc1a.get(0));//4k
        imagelistc.add(game.imageListc10a.get(0));//5l
        imagelistc.add(game.imageListc10a.get(1));//6m
        imagelistc.add(game.imageListc11b.get(1));//7n
        imagelistc.add(game.imageListc11c.get(0));//8o


        // Target positions; they are copied into resultXYList below, so they must be set first.
        imagelistc.get(0).setPosition(600, 350);
        imagelistc.get(1).setPosition(614, 305);
        imagelistc.get(2).setPosition(620, 238);
        imagelistc.get(3).setPosition(688, 238);
        imagelistc.get(4).setPosition(549, 238);
        imagelistc.get(5).setPosition(660, 170);
        imagelistc.get(6).setPosition(620, 170);
        imagelistc.get(7).setPosition(683, 165);
        imagelistc.get(8).setPosition(579, 163);


        // Start positions, to which a piece returns after a miss.
        imagelist.get(0).setPosition(200, 380);
        imagelist.get(1).setPosition(200, 280);
        imagelist.get(2).setPosition(200, 200);
        imagelist.get(3).setPosition(200, 100);
        imagelist.get(4).setPosition(100, 100);
        imagelist.get(5).setPosition(340, 360);
        imagelist.get(6).setPosition(340, 260);
        imagelist.get(7).setPosition(340, 160);
        imagelist.get(8).setPosition(340, 100);

        // Pieces 5 and 6 can each land on target 5 or target 6.
        cpointList1.add(5);//m完全重合l
        cpointList1.add(6);

        // Cleared first because show() can run again on the same shared lists, and index i must
        // line up with imagelist.
        game.resultXYList.clear();
        for (int i = 0; i < imagelistc.size(); i++) {
            game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
        }

        game.issueXYList.clear();//重复调用会导致重复添加
        for (int i = 0; i < imagelist.size(); i++) {
            game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
            // The name is the piece's index; the listener parses it back with Integer.parseInt to
            // find the piece's lists.
            imagelist.get(i).setName(i + "");
        }

        // Nine pieces here, so nine successful placements finish the level.
        game.allCount = imagelist.size();
        for (int i = 0; i < imagelist.size(); i++) {
            // Removes actions and listeners left over from an earlier show(), so a piece never
            // carries two drag listeners.
            imagelist.get(i).clear();
            imagelist.get(i).addListener(new ClickListener() {


                //左下角为父的原点
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Example: piece at (200,380), touched at stage (230,400), gives offset
                    // (30,20); dragging to (500,300) then places the piece at (470,280).
                    offsetX =( event.getStageX() ) - event.getTarget().getX();
                    offsetY =( event.getStageY()) - event.getTarget().getY();

                    // Puts the dragged piece last among the stage's children, so it is drawn above
                    // the targets, which were added after the pieces.
                    event.getTarget().toFront();

                    // ClickListener's touchDown result decides whether this listener goes on to
                    // get touchDragged and touchUp for this touch.
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    // Group membership is checked first; a piece in no group goes to the
                    // single-target check.
                    if (cpointList1.contains(Integer.parseInt(event.getTarget().getName()))) {//判断是否属于"某组叠加的图形"
                        touchupHandleMoreSameButton(cpointList1, Integer.parseInt(event.getTarget().getName()),pointList1);//判断是哪一组
                    } else if (cpointList2.contains(Integer.parseInt(event.getTarget().getName()))) {//判断是否属于"某组叠加的图形"
                        touchupHandleMoreSameButton(cpointList2, Integer.parseInt(event.getTarget().getName()),pointList2);//判断是哪一组
                    } else if (cpointList3.contains(Integer.parseInt(event.getTarget().getName()))) {//判断是否属于"某组叠加的图形"
                        touchupHandleMoreSameButton(cpointList3, Integer.parseInt(event.getTarget().getName()),pointList3);//判断是哪一组
                    } else if (cpointList4.contains(Integer.parseInt(event.getTarget().getName()))) {//判断是否属于"某组叠加的图形"
                        touchupHandleMoreSameButton(cpointList4, Integer.parseInt(event.getTarget().getName()),pointList4);//判断是哪一组
                    } else if (cpointList5.contains(Integer.parseInt(event.getTarget().getName()))) {//判断是否属于"某组叠加的图形"
                        touchupHandleMoreSameButton(cpointList5, Integer.parseInt(event.getTarget().getName()),pointList5);//判断是哪一组
                    } else {
                        touchupHandle(Integer.parseInt(event.getTarget().getName()));
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    event.getTarget().setX((int) event.getStageX() - offsetX);
                    event.getTarget().setY((int) event.getStageY() - offsetY);
                }

            });
        }

        showTangrams();
    }

    /**
     * Returns true when no recorded point equals (xx,yy), meaning that target is still free; an
     * empty list gives true. Exact float equality holds because both sides are read from the same
     * resultXYList entries.
     */
    private boolean getIsTwoPoint(float xx, float yy, ArrayList<TwoPoint> pointList) {
        boolean b = true;
        for (int i1 = 0; i1 < pointList.size(); i1++) {
            if (xx == pointList.get(i1).getX() && yy == pointList.get(i1).getY()) {
                b = false;
                break;
            }
        }
        return b;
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

    //显示界面的图片和数字
    public void showTangrams() {
        // Removes every actor, then re-adds them in draw order: background and decorations first,
        // then pieces, then targets.
        game.stage.clear();

        game.stage.addActor(game.bgChild);


        game.stage.addActor(game.tangram_star_eye);


        game.stage.addActor(game.tangram_jellyfish);
        // The jellyfish starts 100 units below the bottom edge at a random x, rises to 100 above
        // the top (576) over 8 seconds, then the duration-less moveTo snaps it back at once,
        // repeating forever. Its clear() removes the old forever action so repeats don't stack.
        int randomX = MyUtil.RandomInt(0, 1024);
        game.tangram_jellyfish.clear();
        game.tangram_jellyfish.setPosition(randomX, -game.tangram_jellyfish.getHeight() - 100);
        game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(randomX, 576 + 100, 8.0f),
                Actions.moveTo(randomX, -game.tangram_jellyfish.getHeight() - 100))));


        game.stage.addActor(game.tangram_fish);
        game.stage.addActor(game.k0);
        game.stage.addActor(game.kmusic);

        //显示关卡
        if (game.guan <= 8) {
            game.stage.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(830, 465);
        } else if (game.guan <= 18) {
            if (game.guan == 9) {
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(0));
            } else {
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


        for (int i = 0; i < imagelist.size(); i++) {
            game.stage.addActor(imagelist.get(i));
        }

        for (int i = 0; i < imagelistc.size(); i++) {
            game.stage.addActor(imagelistc.get(i));
        }


    }


    /**
     * Accepts a release strictly within 30 units of the target on each axis. Example: target
     * (620,238), release at (640,250) is accepted and slides to the target over 1 second;
     * successCount rises only when the move finishes, through the run action.
     */
    private void touchupHandle(int i) {

        if (imagelist.get(i).getX() > (game.resultXYList.get(i).getX() - 30) && imagelist.get(i).getX() < (game.resultXYList.get(i).getX() + 30) && imagelist.get(i).getY() > (game.resultXYList.get(i).getY() - 30) && imagelist.get(i).getY() < (game.resultXYList.get(i).getY() + 30)) {
            // Sound 2 plays on a hit, 1 on a miss and 0 on completing the level.
            game.wrongRightSound.get(2).play();

            MoveToAction ma = Actions.moveTo(game.resultXYList.get(i).getX(), game.resultXYList.get(i).getY(), 1.0f);
            SequenceAction seq = new SequenceAction(ma, Actions.run(new Runnable() {

                        public void run() {
                            successCount++;
                            if (successCount >= game.allCount) {

                                game.wrongRightSound.get(0).play();

                                game.stage.addActor(game.dialogImage);

                            }

                        }
                    })

            );

            imagelist.get(i).addAction(seq);


            // Only listeners are removed, so the queued move still runs while the piece can no
            // longer be dragged.
            imagelist.get(i).clearListeners();
        } else {
            game.wrongRightSound.get(1).play();
            imagelist.get(i).setPosition(game.issueXYList.get(i).getX(), game.issueXYList.get(i).getY());
        }

    }

    /**
     * Tries each target index of the group in order and takes the first one within 30 units on
     * each axis that is not yet filled. Unlike touchupHandle, the piece snaps at once and is
     * counted immediately.
     */
    private void touchupHandleMoreSameButton(ArrayList<Integer> cpointList, int index,ArrayList<TwoPoint> pointList) {

        for (int i2 = 0; i2 < cpointList.size(); i2++) {

            if (imagelist.get(index).getX() > (game.resultXYList.get(cpointList.get(i2)).getX() - 30) && imagelist.get(index).getX() < (game.resultXYList.get(cpointList.get(i2)).getX() + 30) && imagelist.get(index).getY() > (game.resultXYList.get(cpointList.get(i2)).getY() - 30) && imagelist.get(index).getY() < (game.resultXYList.get(cpointList.get(i2)).getY() + 30)
                    //之前有一组几个按钮在此处重合过，就不能再放一个按钮在这里了
                    && getIsTwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(), game.resultXYList.get(cpointList.get(i2)).getY(),pointList)) {

                game.wrongRightSound.get(2).play();

                // Example: piece 6 released near (660,170) while pointList1 is empty snaps to
                // target 5 and records that point; if piece 5 is released there later, index 5 is
                // rejected as filled and only target 6 at (620,170) can take it.
                imagelist.get(index).setPosition(game.resultXYList.get(cpointList.get(i2)).getX(), game.resultXYList.get(cpointList.get(i2)).getY());
                successCount++;
                if (successCount >= game.allCount) {

                    game.wrongRightSound.get(0).play();

                    game.stage.addActor(game.dialogImage);

                }

                //记录被占的情况
                pointList.add(new TwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(), game.resultXYList.get(cpointList.get(i2)).getY()));

                imagelist.get(index).clearListeners();


                System.out.println("i1=>" + i2);

                break;
            } else {
                System.out.println("i2=>" + i2);
                // The miss is handled only after the last group target has been tried, so a piece
                // is not sent back while another target of the group could still accept it.
                if (i2 == cpointList.size() - 1) {
                    game.wrongRightSound.get(1).play();
                    imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
                }
            }
        }

    }
}
