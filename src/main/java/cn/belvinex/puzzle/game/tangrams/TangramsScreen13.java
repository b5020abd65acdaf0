/*
 * Runs level 13 of a drag-and-drop tangram puzzle on a libGDX stage. show() rebuilds the stage,
 * takes eleven draggable pieces and eleven target images from the shared TangramsStage lists,
 * stores their target and start positions in game.resultXYList and game.issueXYList by piece
 * index, and wires drag listeners before showTangrams() fills the stage. On release a piece is
 * checked against targets within 30 units: either its own target or any free target in its group.
 * A match snaps the piece there and counts toward game.allCount; a miss sends it back to its
 * start. When successCount reaches allCount the win sound plays and game.dialogImage is added.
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

//拼七巧板 第13关
public class TangramsScreen13 implements Screen {

    /**
     * Recreated on every show(), which disposes the previous one first.
     */
    public SpriteBatch batch;

    TangramsStage game;

    int isShake = 0;

    /**
     * Shared by all piece listeners: set on touchDown and read on each touchDragged, so the
     * grabbed point stays under the pointer.
     */
    float offsetX = 0;// 可拖拽控件鼠标在控件上的x坐标
    float offsetY = 0;// 可拖拽控件鼠标在控件上的y坐标

    /**
     * Draggable pieces; a piece's list index is also its actor name and its index into issueXYList
     * and resultXYList.
     */
    ArrayList<Image> imagelist;
    /**
     * Target images, index-aligned with imagelist: entry i's position becomes resultXYList entry
     * i.
     */
    ArrayList<Image> imagelistc;

    /**
     * Groups of piece indices whose pieces may fill any target of the same group; list 1 holds 0
     * to 7, list 2 holds 8 to 10, and lists 3 to 5 stay empty.
     */
    ArrayList<Integer> cpointList1;
    ArrayList<Integer> cpointList2;
    ArrayList<Integer> cpointList3;
    ArrayList<Integer> cpointList4;
    ArrayList<Integer> cpointList5;

    /**
     * Targets already taken in the matching group, kept as coordinates; getIsTwoPoint rejects a
     * target found here, so a second piece cannot land on it.
     */
    ArrayList<TwoPoint> pointList1;
    ArrayList<TwoPoint> pointList2;
    ArrayList<TwoPoint> pointList3;
    ArrayList<TwoPoint> pointList4;
    ArrayList<TwoPoint> pointList5;

    /**
     * Pieces placed so far; reset in show() and compared against game.allCount.
     */
    int successCount = 0;

    public TangramsScreen13(TangramsStage game) {
        this.game = game;
    }

    @Override
    public void render(float delta) {
        // Set every frame because show() replaces game.stage, so input always goes to the current
        // stage.
        Gdx.input.setInputProcessor(game.stage);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        this.batch.begin();

        // The stage draws with its own batch and its 1024x576 viewport camera, not with this
        // batch's projection.
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();

        this.batch.end();

        // 设置游戏坐标轴
        this.batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        this.batch.begin();

        this.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // true recentres the camera; with Scaling.stretch the 1024x576 world fills the whole
        // window whatever its aspect ratio.
        game.stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        System.out.println("show");
        int i = 0;

        successCount = 0;

        // Read by showTangrams() to pick the level number images.
        game.guan = 13;

        // show() can run each time the screen is entered, so the old batch and stage are released
        // before new ones are made.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();// 精灵画笔

        imagelist = new ArrayList<Image>();
        imagelistc = new ArrayList<Image>();

        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());

        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(viewport);// 游戏舞台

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

        // Pieces 0 to 7 come from imageList10a and 8 to 10 from imageList10; imagelistc uses the
        // same order, so index i pairs a piece with its target.
        imagelist.add(game.imageList10a.get(0));
        imagelist.add(game.imageList10a.get(1));
        imagelist.add(game.imageList10a.get(2));
        imagelist.add(game.imageList10a.get(3));
        imagelist.add(game.imageList10a.get(4));
        imagelist.add(game.imageList10a.get(5));
        imagelist.add(game.imageList10a.get(6));
        imagelist.add(game.imageList10a.get(7));

        imagelist.add(game.imageList10.get(0));
        imagelist.add(game.imageList10.get(1));
        imagelist.add(game.imageList10.get(2));

        imagelistc.add(game.imageListc10a.get(0));
        imagelistc.add(game.imageListc10a.get(1));
        imagelistc.add(game.imageListc10a.get(2));
        imagelistc.add(game.imageListc10a.get(3));
        imagelistc.add(game.imageListc10a.get(4));
        imagelistc.add(game.imageListc10a.get(5));
        imagelistc.add(game.imageListc10a.get(6));
        imagelistc.add(game.imageListc10a.get(7));
        imagelistc.add(game.imageListc10.get(0));
        imagelistc.add(game.imageListc10.get(1));
        imagelistc.add(game.imageListc10.get(2));

        // 设置2组坐标相同组
        cpointList1.add(0);
        cpointList1.add(1);
        cpointList1.add(2);
        cpointList1.add(3);
        cpointList1.add(4);
        cpointList1.add(5);
        cpointList1.add(6);
        cpointList1.add(7);

        cpointList2.add(8);
        cpointList2.add(9);
        cpointList2.add(10);

        // 先设置目标点
        imagelistc.get(0).setPosition(651, 263);
        imagelistc.get(1).setPosition(651, 196);
        imagelistc.get(2).setPosition(651, 129);
        imagelistc.get(3).setPosition(651, 331);
        imagelistc.get(4).setPosition(560, 263);
        imagelistc.get(5).setPosition(560, 196);
        imagelistc.get(6).setPosition(560, 331);
        imagelistc.get(7).setPosition(560, 129);
        // The group 2 targets share x 585, with y values 188, 250 and 314 that are 62 and 64
        // apart, so their open 60-unit windows never overlap.
        imagelistc.get(8).setPosition(585, 250);
        imagelistc.get(9).setPosition(585, 314);
        imagelistc.get(10).setPosition(585, 188);

        // 设置默认点
        imagelist.get(8).setPosition(140, 100);
        imagelist.get(0).setPosition(140, 360);
        imagelist.get(1).setPosition(140, 270);
        imagelist.get(2).setPosition(140, 180);
        imagelist.get(3).setPosition(240, 100);
        imagelist.get(4).setPosition(340, 100);
        imagelist.get(5).setPosition(240, 360);
        imagelist.get(6).setPosition(240, 270);
        imagelist.get(7).setPosition(240, 180);

        imagelist.get(9).setPosition(340, 200);
        imagelist.get(10).setPosition(340, 300);

        // 设置目标点 正确
        game.resultXYList.clear();
        // Positions are read back from the actors after setPosition, so resultXYList entry i
        // matches imagelistc entry i's corner.
        for (i = 0; i < imagelistc.size(); i++) {
            game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
        }

        game.issueXYList.clear();
        // 设置默认点
        for (i = 0; i < imagelist.size(); i++) {
            game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
            // The name stores the index so the listener can recover which piece fired via
            // Integer.valueOf(getName()).
            imagelist.get(i).setName(i + "");// 设置名字
        }

        // Eleven here; each accepted drop adds one to successCount until it reaches this.
        game.allCount = imagelist.size();

        for (i = 0; i < imagelist.size(); i++) {
            // Actor.clear drops the actions and listeners these shared images kept from an earlier
            // show(), so listeners do not stack.
            imagelist.get(i).clear();
            imagelist.get(i).addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Grab point relative to the piece's corner; touching stage (160,110) on a
                    // piece at (140,100) gives offset (20,10).
                    offsetX = event.getStageX() - event.getTarget().getX();
                    offsetY = event.getStageY() - event.getTarget().getY();
                    // toFront moves the piece to the end of the stage's children, so it draws
                    // above the others while dragged.
                    event.getTarget().toFront();
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // The first group holding the piece's index decides the handler; an index in
                    // no group goes to touchupHandle, which accepts only the piece's own target.
                    if (cpointList1.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList1, Integer.valueOf(event.getTarget().getName()),
                                pointList1);
                    } else if (cpointList2.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList2, Integer.valueOf(event.getTarget().getName()),
                                pointList2);
                    } else if (cpointList3.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList3, Integer.valueOf(event.getTarget().getName()),
                                pointList3);
                    } else if (cpointList4.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList4, Integer.valueOf(event.getTarget().getName()),
                                pointList4);
                    } else if (cpointList5.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList5, Integer.valueOf(event.getTarget().getName()),
                                pointList5);
                    } else {
                        touchupHandle(Integer.valueOf(event.getTarget().getName()));
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // Stage coordinates are truncated to int before the float offset is
                    // subtracted.
                    event.getTarget().setX((int) event.getStageX() - offsetX);
                    event.getTarget().setY((int) event.getStageY() - offsetY);
                }
            });
        }

        showTangrams();
    }

    /**
     * Returns true when (x,y) is not yet in pointlist, meaning that target is free; matching uses
     * exact float equality against the stored coordinates.
     */
    private boolean getIsTwoPoint(float x, float y, ArrayList<TwoPoint> pointlist) {
        boolean res = false;
        for (int i = 0; i < pointlist.size(); i++) {
            if (x == pointlist.get(i).getX() && y == pointlist.get(i).getY()) {
                return res;
            }
        }
        res = true;
        return res;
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

    public void showTangrams() {
        // clear() removes every actor, so the addActor calls below set the drawing order: later
        // actors draw on top, and the target images, added last, draw above the pieces.
        game.stage.clear();

        game.stage.addActor(game.bgChild);
        // 海星
        game.stage.addActor(game.tangram_star_eye);
        // 水母
        game.stage.addActor(game.tangram_jellyfish);
        // The jellyfish gets a random x and starts fully below the view, its top 100 units under y
        // 0.
        int startX = MyUtil.RandomInt(0, 1024);
        // Dropping the previous forever action keeps repeated calls from stacking loops.
        game.tangram_jellyfish.clear();
        game.tangram_jellyfish.setPosition(startX, -game.tangram_jellyfish.getHeight() - 100);

        // Each loop rises to y 676, which is 100 above the 576-high view, over 8 seconds, then the
        // zero-duration moveTo jumps it back below.
        game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(Actions.moveTo(startX, 676, 8),
                Actions.moveTo(startX, -game.tangram_jellyfish.getHeight() - 100))));
        game.stage.addActor(game.tangram_fish);
        game.stage.addActor(game.k0);
        game.stage.addActor(game.kmusic);

        // 关卡数字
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

        int i = 0;

        for (i = 0; i < imagelist.size(); i++) {
            game.stage.addActor(imagelist.get(i));
        }

        for (i = 0; i < imagelistc.size(); i++) {
            game.stage.addActor(imagelistc.get(i));
        }
    }

    /**
     * A hit needs the drop strictly within 30 units on both axes, so a target at (651,263) accepts
     * x between 621 and 681, exclusive; a hit animates to the exact target over 1 second and
     * counts only when the move ends, while a miss returns the piece to its start at once.
     */
    private void touchupHandle(int index) {
        if (imagelist.get(index).getX() > game.resultXYList.get(index).getX() - 30
                && imagelist.get(index).getX() < game.resultXYList.get(index).getX() + 30
                && imagelist.get(index).getY() > game.resultXYList.get(index).getY() - 30
                && imagelist.get(index).getY() < game.resultXYList.get(index).getY() + 30) {
            game.wrongRightSound.get(2).play();

            MoveToAction moveto = Actions.moveTo(game.resultXYList.get(index).getX(),
                    game.resultXYList.get(index).getY(), 1);
            SequenceAction s = new SequenceAction(moveto, Actions.run(new Runnable() {
                @Override
                public void run() {
                    successCount++;

                    if (successCount >= game.allCount) {
                        game.wrongRightSound.get(0).play();
                        // 全部答对
                        game.stage.addActor(game.dialogImage);
                    }
                }
            }));

            imagelist.get(index).addAction(s);
            // Removing listeners locks the placed piece so it cannot be dragged or counted again.
            imagelist.get(index).clearListeners();
        } else {
            game.wrongRightSound.get(1).play();
            imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
        }
    }

    /*
     * 处理多个坐标相同的问题
     */
    private void touchupHandleMoreSameButton(ArrayList<Integer> ilist, int index, ArrayList<TwoPoint> pointlist) {
        int i = 0;
        // Tries the group's targets in list order and takes the first one strictly within 30 units
        // that is still free; piece 9 dropped at (600,300) fails target 8 at (585,250) on y,
        // passes target 9 at (585,314) and snaps there.
        for (i = 0; i < ilist.size(); i++) {
            if (imagelist.get(index).getX() > game.resultXYList.get(ilist.get(i)).getX() - 30
                    && imagelist.get(index).getX() < game.resultXYList.get(ilist.get(i)).getX() + 30
                    && imagelist.get(index).getY() > game.resultXYList.get(ilist.get(i)).getY() - 30
                    && imagelist.get(index).getY() < game.resultXYList.get(ilist.get(i)).getY() + 30
                    && getIsTwoPoint(game.resultXYList.get(ilist.get(i)).getX(),
                    game.resultXYList.get(ilist.get(i)).getY(), pointlist)) {
                game.wrongRightSound.get(2).play();

                imagelist.get(index).setPosition(game.resultXYList.get(ilist.get(i)).getX(),
                        game.resultXYList.get(ilist.get(i)).getY());
                // Unlike touchupHandle, the snap here is instant and counted right away.
                successCount++;
                if (successCount >= game.allCount) {
                    game.wrongRightSound.get(0).play();

                    // 全部答对
                    game.stage.addActor(game.dialogImage);
                }
                // Recording the taken target makes getIsTwoPoint reject it for the rest of the
                // group.
                pointlist.add(new TwoPoint(game.resultXYList.get(ilist.get(i)).getX(),
                        game.resultXYList.get(ilist.get(i)).getY()));
                imagelist.get(index).clearListeners();
                System.out.println("i1=>" + i);
                break;
            }
            System.out.println("i2=>" + i);
            // Runs only after the last target has also failed, since a match breaks out first;
            // with an empty group the loop never runs and the piece stays where it was dropped.
            if (i == ilist.size() - 1) {
                game.wrongRightSound.get(1).play();
                imagelist.get(index).setPosition(game.issueXYList.get(index).getX(),
                        game.issueXYList.get(index).getY());
            }
        }
    }

    @Override
    public void dispose() {
    }
}
