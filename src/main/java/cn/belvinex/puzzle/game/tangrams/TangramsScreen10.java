/*
 * Runs one level of a drag-and-drop shape puzzle on a libGDX stage. show() builds a new stage with
 * a stretched 1024x576 viewport and lays out thirteen draggable pieces and thirteen target images.
 * It records both sets of positions in the shared game object and gives each piece a drag
 * listener. On release, a piece within 30 units of a matching slot on each axis snaps there and is
 * locked; otherwise it returns to its start. Pieces of the same shape may fill any slot of their
 * group, and filled slots are remembered so each is taken once. When successCount reaches
 * allCount, a sound plays and the dialog image is added.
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

public class TangramsScreen10 implements Screen {


    /**
     * Recreated on every show(); render() only wraps the stage drawing in begin/end on it.
     */
    public SpriteBatch batch;

    int isShake =0;
    TangramsStage game ;
    /**
     * Distance from a piece's corner to the touch point, set on touchDown and subtracted while
     * dragging so the piece keeps its grip point. All piece listeners share these two fields.
     */
    float offsetX =0;
    float offsetY =0;

    /**
     * Piece at index i belongs to the target at the same index in imagelistc; each piece's actor
     * name is set to its index so listeners can find it.
     */
    ArrayList<Image> imagelist;
    ArrayList<Image> imagelistc;

    /**
     * Slot positions already filled in each shape group. Groups 3 to 5 stay empty in this level,
     * so their branches in touchUp never match.
     */
    ArrayList<TwoPoint> pointList1;
    ArrayList<TwoPoint> pointList2;
    ArrayList<TwoPoint> pointList3;
    ArrayList<TwoPoint> pointList4;
    ArrayList<TwoPoint> pointList5;

    /**
     * Indexes of pieces that share a shape. Any piece in a group may fill any of the group's
     * target slots.
     */
    ArrayList<Integer> cpointList1;
    ArrayList<Integer> cpointList2;
    ArrayList<Integer> cpointList3;
    ArrayList<Integer> cpointList4;
    ArrayList<Integer> cpointList5;
    int successCount=0;
    public  TangramsScreen10 (TangramsStage game) {
        this.game=game;
    }

    @Override
    public void render(float delta) {

        // Set every frame so input keeps going to whatever stage show() last created.
        Gdx.input.setInputProcessor(game.stage);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        // Advances running actions, such as the jellyfish loop and the one-second snap move,
        // before drawing.
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();
        batch.end();
        batch.getProjectionMatrix().setToOrtho2D(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        batch.begin();
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Updates the stage's viewport to the new window size with the camera centred; the stretch
        // scaling keeps the 1024x576 world filling the window.
        game.stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {

        System.out.println("show");

        successCount=0;
        // Level number read by showTangrams to pick the digit images; 10 selects number1list(0)
        // and number0list(0).
        game.guan=10;

        // Old batch and stage are disposed before being replaced, so showing this screen again
        // does not leak the previous ones.
        if (batch != null) batch.dispose();
        batch =new SpriteBatch();

        imagelist=new ArrayList<>();
        imagelistc=new ArrayList<>();
        ScalingViewport scalingViewport=new ScalingViewport(Scaling.stretch,1024,576,new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage=new Stage(scalingViewport);//舞台对象
        pointList1=new ArrayList();
        pointList2=new ArrayList();
        pointList3=new ArrayList();
        pointList4=new ArrayList();
        pointList5=new ArrayList();
        cpointList1=new ArrayList();
        cpointList2=new ArrayList();
        cpointList3=new ArrayList();
        cpointList4=new ArrayList();
        cpointList5=new ArrayList();
        // The order here must match the imagelistc order below, because matching is done by index.
        imagelist.add(game.imageList6a.get(0));
        imagelist.add(game.imageList6.get(0));
        imagelist.add(game.imageList11.get(0));
        imagelist.add(game.imageList11a.get(0));
        imagelist.add(game.imageList11b.get(0));
        imagelist.add(game.imageList11c.get(0));
        imagelist.add(game.imageList10a.get(0));
        imagelist.add(game.imageList9.get(0));
        imagelist.add(game.imageList1a.get(0));
        imagelist.add(game.imageList10.get(0));
        imagelist.add(game.imageList10.get(1));
        imagelist.add(game.imageList1b.get(0));
        imagelist.add(game.imageList1b.get(1));
        imagelistc.add(game.imageListc6a.get(0));
        imagelistc.add(game.imageListc6.get(0));
        imagelistc.add(game.imageListc11.get(0));
        imagelistc.add(game.imageListc11a.get(0));
        imagelistc.add(game.imageListc11b.get(0));
        imagelistc.add(game.imageListc11c.get(0));
        imagelistc.add(game.imageListc10a.get(0));
        imagelistc.add(game.imageListc9.get(0));
        imagelistc.add(game.imageListc1a.get(0));

        imagelistc.add(game.imageListc10.get(0));
        imagelistc.add(game.imageListc10.get(1));
        imagelistc.add(game.imageListc1b.get(0));
        imagelistc.add(game.imageListc1b.get(1));
        // Target positions in world units; they are copied into resultXYList below.
        imagelistc.get(0).setPosition(498,222);
        imagelistc.get(1).setPosition(498,195);
        imagelistc.get(2).setPosition(529,250);
        imagelistc.get(3).setPosition(641,250);
        imagelistc.get(4).setPosition(639,143);
        imagelistc.get(5).setPosition(529,143);
        imagelistc.get(6).setPosition(661,184);
        imagelistc.get(8).setPosition(690,148);
        imagelistc.get(7).setPosition(550,222);

        imagelistc.get(9).setPosition(573,272);
        imagelistc.get(10).setPosition(572,143);
        imagelistc.get(11).setPosition(690,220);
        imagelistc.get(12).setPosition(573,300);

        // Start positions; they are copied into issueXYList and used to send back a misplaced
        // piece.
        imagelist.get(8).setPosition(140,100);
        imagelist.get(0).setPosition(140,360);
        imagelist.get(1).setPosition(140,270);
        imagelist.get(2).setPosition(140,180);

        imagelist.get(3).setPosition(300,100);
        imagelist.get(4).setPosition(380,200);
        imagelist.get(5).setPosition(300,360);
        imagelist.get(6).setPosition(300,270);
        imagelist.get(7).setPosition(300,180);
        imagelist.get(9).setPosition(60,180);
        imagelist.get(10).setPosition(60,100);
        imagelist.get(11).setPosition(60,360);
        imagelist.get(12).setPosition(60,270);

        // Pieces 9 and 10 share slots 9 and 10, and pieces 11 and 12 share slots 11 and 12.
        cpointList1.add(9);
        cpointList1.add(10);
        cpointList2.add(11);
        cpointList2.add(12);

        // Cleared first so entries from an earlier level do not shift the indexes.
        game.resultXYList.clear();
        for (int i=0;i<imagelistc.size();i++) {
            game.resultXYList.add( new XY( imagelistc.get(i).getX(),imagelistc.get(i).getY()) );
        }

        game.issueXYList.clear();
        for (int i=0;i<imagelist.size();i++) {
            game.issueXYList.add( new XY(imagelist.get(i).getX(),imagelist.get(i).getY() ));
            imagelist.get(i).setName(""+i);
        }
        // Thirteen pieces, so the level completes after thirteen placements.
        game.allCount=imagelist.size();
        for (int i=0;i<imagelist.size();i++) {
            // The Image objects come from shared lists and are reused on each show(). clear()
            // drops earlier listeners and actions so they do not stack, and so a piece locked on
            // an earlier run becomes draggable again.
            imagelist.get(i).clear();
            imagelist.get(i).addListener(new ClickListener(){
                //单击之后的事件

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    //offsetX,偏移
                    //触发点到图标x-图标x
                    offsetX=event.getStageX() -event.getTarget().getX();
                    // Example: a touch at stage (150,120) on a piece at (140,100) gives an offset
                    // of (10,20).
                    offsetY=event.getStageY() -event.getTarget().getY();
                    // Brings the touched piece in front of the other actors so it draws on top
                    // while dragged.
                    event.getTarget().toFront();
                    // Returning the superclass result lets this listener receive the later drag
                    // and release events.
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    // The piece index is parsed back from the actor name. Pieces in a shape group
                    // are checked against every slot of that group; other pieces only against
                    // their own slot.
                    if (cpointList1.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList1,Integer.valueOf(event.getTarget().getName()),pointList1);
                    } else if (cpointList2.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList2,Integer.valueOf(event.getTarget().getName()),pointList2);
                    } else if (cpointList3.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList3,Integer.valueOf(event.getTarget().getName()),pointList3);
                    } else if (cpointList4.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList4,Integer.valueOf(event.getTarget().getName()),pointList4);
                    } else if (cpointList5.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList5,Integer.valueOf(event.getTarget().getName()),pointList5);
                    } else {
                        TangramsScreen10.this.touchupHandle(Integer.valueOf(event.getTarget().getName()) );
                    }

                }

                // Example: with offset (10,20), dragging to stage (300,200) puts the piece at
                // (290,180). Stage coordinates are truncated to whole units first.
                @Override
                public  void touchDragged(InputEvent event,float x,float y,int pointer) {
                    //设置图标位置,图标位置-偏移值
                    event.getTarget().setX( (int) event.getStageX() - offsetX );
                    event.getTarget().setY( (int) event.getStageY() - offsetY  );
                }

            });
        }
        showTangrams();
    }

    /**
     * Returns true when (x,y) is not yet in pointList, meaning the slot is free. Exact float
     * equality holds here because stored points are copied from the same resultXYList values.
     */
    private boolean getIsTwoPoint(float x,float y,ArrayList<TwoPoint> pointList ) {

        for (int i=0;i<pointList.size();i++) {
            if (x==pointList.get(i).getX() && y==pointList.get(i).getY()) {
                return false;
            }
        }
        return true;
    }

    public void showTangrams() {

        // Rebuilds the stage's actor list in draw order: background and decoration, level digits,
        // the pieces, then the targets last.
        game.stage.clear();
        game.stage.addActor(game.bgChild);
        game.stage.addActor(game.tangram_star_eye);
        game.stage.addActor(game.tangram_jellyfish);
        // The jellyfish starts at a random x below the screen and rises to y 676, above the 576
        // top, over 8 seconds. It then jumps back below at once, because the second move has no
        // duration, and repeats forever. Calling clear() first stops the loop from an earlier
        // show().
        int randomX = MyUtil.RandomInt(0,1024);
        game.tangram_jellyfish.clear();
        game.tangram_jellyfish.setPosition(randomX, -game.tangram_jellyfish.getHeight() - 100);
        SequenceAction moveAction = Actions.sequence(Actions.moveTo(randomX, 676, 8), Actions.moveTo(randomX, -game.tangram_jellyfish.getHeight() - 100));
        game.tangram_jellyfish.addAction(Actions.forever(moveAction));
        game.stage.addActor(game.tangram_fish);

        game.stage.addActor(game.k0);
        game.stage.addActor(game.kmusic);
        // Levels up to 8 use one digit at number0list(guan). Levels 9 to 18 add number1list(0) at
        // x 810 and a second digit at x 835. Levels 19 to 29 do the same with number1list(1); for
        // example, level 10 shows number1list(0) and number0list(0).
        if (game.guan<=8) {
            game.stage.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(830,465);
        } else if (game.guan<=18) {
            if (game.guan==9) {
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(0));
            } else {
                game.stage.addActor(game.number0list.get(game.guan-10));
                game.stage.addActor(game.number1list.get(0));
            }
            game.number1list.get(0).setPosition(810,465);
            if (game.guan==9) {
                game.number0list.get(9).setPosition(835,465);
            } else {
                game.number0list.get(game.guan-10).setPosition(835,465);
            }
        } else if (game.guan<=29) {
            if (game.guan==19) {
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(1));
            } else {
                game.stage.addActor(game.number0list.get(game.guan-20));
                game.stage.addActor(game.number1list.get(1));
            }
            game.number1list.get(1).setPosition(810,465);
            if (game.guan==19) {
                game.number0list.get(9).setPosition(835,465);
            } else {
                game.number0list.get(game.guan-20).setPosition(835,465);
            }
        }

        for (int i=0;i<imagelist.size();i++) {
            game.stage.addActor(imagelist.get(i));
        }
        for (int i=0;i<imagelistc.size();i++) {
            game.stage.addActor(imagelistc.get(i));
        }
    }
    //普通点击事件处理
    private void touchupHandle(int i) {
        // The check is strict on both axes. Example: target (573,272) and release at (590,260)
        // differ by 17 and 12, so the piece snaps; a release at (603,272) differs by exactly 30
        // and fails.
        if (  //判断是否在相应槽中-处理是否归位置
              imagelist.get(i).getX() >game.resultXYList.get(i).getX()-30 && imagelist.get(i).getX() <game.resultXYList.get(i).getX()+30
                    && imagelist.get(i).getY() >game.resultXYList.get(i).getY()-30 && imagelist.get(i).getY() <game.resultXYList.get(i).getY()+30
        ){
            game.wrongRightSound.get(2).play();
            // The piece glides to its slot over one second, and it is counted only when the move
            // ends. The completion dialog therefore appears after the last piece finishes moving.
            MoveToAction moveToAction = Actions.moveTo(game.resultXYList.get(i).getX(),
                    game.resultXYList.get(i).getY(), 1);
            SequenceAction sequenceAction = new SequenceAction(moveToAction, Actions.run(new Runnable() {
                @Override
                public void run() {
                    // 这里是移动完成后执行的代码
                    successCount++;
                    if (successCount>=game.allCount) {
                        game.wrongRightSound.get(0).play();
                        game.stage.addActor(game.dialogImage);
                    }
                }
            }));
            imagelist.get(i).addAction(sequenceAction);
            // Removing listeners locks the piece so it cannot be dragged again.
            imagelist.get(i).clearListeners();
        } else {
            // A miss plays the wrong sound and puts the piece straight back at its start position.
            game.wrongRightSound.get(1).play();
            imagelist.get(i).setPosition(game.issueXYList.get(i).getX(), game.issueXYList.get(i).getY() );
        }
    }
    //更多相同形处理
    private void touchupHandleMoreSameButton(ArrayList<Integer> cpointList,int i,ArrayList<TwoPoint> pointList) {
        //更多相同形重复处理
        for (int i2=0;i2<cpointList.size();i2++) {
            // Group slots are tried in list order, and the first free slot within 30 units on each
            // axis wins.
            if (  //判断是否在相应槽中-处理是否归位置
                    imagelist.get(i).getX() >game.resultXYList.get(cpointList.get(i2)).getX()-30 && imagelist.get(i).getX() <game.resultXYList.get(cpointList.get(i2)).getX()+30
                            && imagelist.get(i).getY() >game.resultXYList.get(cpointList.get(i2)).getY()-30 && imagelist.get(i).getY() <game.resultXYList.get(cpointList.get(i2)).getY()+30
                            &&
                            getIsTwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(),
                                    game.resultXYList.get(cpointList.get(i2)).getY(),pointList)
            ) {
                game.wrongRightSound.get(2).play();
                // Unlike single pieces, a group piece snaps at once with no animation and is
                // counted immediately.
                imagelist.get(i).setPosition(game.resultXYList.get(cpointList.get(i2)).getX(), game.resultXYList.get(cpointList.get(i2)).getY() );
                successCount++;
                if (successCount>=game.allCount) {
                    game.wrongRightSound.get(0).play();
                    game.stage.addActor(game.dialogImage);
                }
                // Marks the slot as taken so the other piece of the group cannot also claim it.
                pointList.add(new TwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(),
                        game.resultXYList.get(cpointList.get(i2)).getY()));
                imagelist.get(i).clearListeners();
                System.out.println("i1=>"+i2);
                break;
            } else {
                System.out.println("i2=>"+i2);
                // A piece is only sent back after the last slot fails. Example: piece 9 released
                // near slot 10 fails at i2 = 0 and matches at i2 = 1.
                if (i2==cpointList.size()-1) {
                    game.wrongRightSound.get(1).play();
                    imagelist.get(i).setPosition(game.issueXYList.get(i).getX(), game.issueXYList.get(i).getY() );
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

    @Override
    public void dispose() {

    }
}
