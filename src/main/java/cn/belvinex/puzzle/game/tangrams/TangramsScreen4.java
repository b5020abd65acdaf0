/*
 * Runs one level of a drag-and-drop tangram puzzle on a libGDX Stage shared through the game
 * object. show() builds eleven draggable pieces and eleven target outlines and records both sets
 * of positions in game.resultXYList and game.issueXYList by piece index. Each piece's touch
 * listener drags it and then, on release, routes it by its numeric name either to a single-target
 * check or to a check against a group of interchangeable targets. A correct drop snaps the piece
 * into place and locks it. A wrong drop sends the piece back to its start, and the completion
 * dialog appears once successCount reaches game.allCount.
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

public class TangramsScreen4 implements Screen {
    TangramsStage game;
    public SpriteBatch batch;

    /**
     * Set here and not read anywhere in this class.
     */
    int isShake=0;
    /**
     * Grab offset between the pointer and the dragged piece's origin, written on touchDown and
     * read on touchDragged; all piece listeners share these two fields.
     */
    float offsetX=0,offsetY=0;


    /**
     * Pieces and their target outlines, paired by list index: piece i belongs at the position of
     * outline i unless it is in a group.
     */
    ArrayList<Image> imagelist,imagelistc;

    /**
     * Slots already filled within each group, so two pieces cannot claim the same target.
     */
    ArrayList<TwoPoint> pointList1,pointList2,pointList3,pointList4,pointList5;
    /**
     * Piece indexes forming each interchangeable group; a piece in none of these lists is checked
     * only against its own target.
     */
    ArrayList<Integer>cpointList1,cpointList2,cpointList3,cpointList4,cpointList5;

    public TangramsScreen4(TangramsStage game) {
        this.game=game;
    }

    @Override
    public void render(float delta) {
        // Reassigned every frame because show() replaces game.stage, which would otherwise leave
        // input bound to a disposed stage.
        Gdx.input.setInputProcessor(game.stage);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        // Advances actions such as the snap and jellyfish animations by the frame time before
        // drawing.
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();
        batch.end();

        // Sets this batch's projection to window pixel coordinates rather than the 1024x576 stage
        // coordinates.
        batch.getProjectionMatrix().setToOrtho2D(0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.begin();

        batch.end();
    }

int successCount=0;
    @Override
    public void show() {
        System.out.println("show");
        // Reset on every show so a replayed level starts counting placements from zero.
        successCount=0;
        game.guan=4;
        // The previous batch and stage are disposed before being replaced, because show can run
        // again on the same screen.
        if (batch != null) batch.dispose();
        batch =new SpriteBatch();

        imagelist= new ArrayList<Image>();
        imagelistc=new ArrayList<Image>();

        // Stretch scaling keeps a fixed 1024x576 coordinate space, so all hard-coded positions
        // below are in these units whatever the window size.
        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage=new Stage(viewport);

        pointList1=new ArrayList<TwoPoint>();
        pointList2=new ArrayList<TwoPoint>();
        pointList3=new ArrayList<TwoPoint>();
        pointList4=new ArrayList<TwoPoint>();
        pointList5=new ArrayList<TwoPoint>();
        cpointList1=new ArrayList<Integer>();
        cpointList2=new ArrayList<Integer>();
        cpointList3=new ArrayList<Integer>();
        cpointList4=new ArrayList<Integer>();
        cpointList5=new ArrayList<Integer>();

        imagelist.add(game.imageList1.get(0));
        imagelist.add(game.imageList1a.get(0));
        imagelist.add(game.imageList1b.get(0));
        imagelist.add(game.imageList1c.get(0));
        imagelist.add(game.imageList10a.get(0));
        imagelist.add(game.imageList10a.get(1));
        imagelist.add(game.imageList3.get(0));
        imagelist.add(game.imageList3.get(1));
        imagelist.add(game.imageList5a.get(0));
        imagelist.add(game.imageList5a.get(1));
        imagelist.add(game.imageList5a.get(2));
        imagelistc.add(game.imageListc1.get(0));
        imagelistc.add(game.imageListc1a.get(0));
        imagelistc.add(game.imageListc1b.get(0));
        imagelistc.add(game.imageListc1c.get(0));
        imagelistc.add(game.imageListc10a.get(0));
        imagelistc.add(game.imageListc10a.get(1));
        imagelistc.add(game.imageListc3.get(0));
        imagelistc.add(game.imageListc3.get(1));
        imagelistc.add(game.imageListc5a.get(0));
        imagelistc.add(game.imageListc5a.get(1));
        imagelistc.add(game.imageListc5a.get(2));
        // Target outline positions; they are copied into resultXYList below and serve as the snap
        // points for the pieces.
        imagelistc.get(0).setPosition(711,192);
        imagelistc.get(1).setPosition(504,192);
        imagelistc.get(2).setPosition(559,275);
        imagelistc.get(3).setPosition(654,275);
        imagelistc.get(4).setPosition(630,258);
        imagelistc.get(5).setPosition(630,325);
        imagelistc.get(6).setPosition(575,192);
        imagelistc.get(7).setPosition(643,192);
        imagelistc.get(8).setPosition(685,149);
        imagelistc.get(9).setPosition(600,149);
        imagelistc.get(10).setPosition(515,149);

        // Starting positions; they are copied into issueXYList and used to send a piece back after
        // a wrong drop.
        imagelist.get(0).setPosition(200,360);
        imagelist.get(1).setPosition(200,260);
        imagelist.get(2).setPosition(200,160);
        imagelist.get(3).setPosition(200,100);
        imagelist.get(4).setPosition(100,100);
        imagelist.get(5).setPosition(300,360);
        imagelist.get(6).setPosition(300,260);
        imagelist.get(7).setPosition(300,160);
        imagelist.get(8).setPosition(300,100);
        imagelist.get(9).setPosition(100,300);
        imagelist.get(10).setPosition(100,200);

            // pieces that share interchangeable target slots
            cpointList1.add(6);
            // Pieces 6 and 7 may fill either of outlines 6 and 7, for example at (575,192) or
            // (643,192).
            cpointList1.add(7);
            cpointList2.add(8);
            cpointList2.add(9);
            cpointList2.add(10);
            cpointList3.add(4); cpointList3.add(5);

        // Lists are cleared first because they live on the shared game object and still hold the
        // previous level's values.
        game.resultXYList.clear();
        for(int i=0;i<imagelistc.size();i++){
            game.resultXYList.add(new XY(imagelistc.get(i).getX(),imagelistc.get(i).getY()));
        }
        game.issueXYList.clear();
        for(int i=0;i<imagelist.size();i++){
            game.issueXYList.add(new XY(imagelist.get(i).getX(),imagelist.get(i).getY()));
            // The index is stored as the actor's name because the touch listeners recover the
            // piece index by parsing this name.
            imagelist.get(i).setName(i+"");
        }
        // Eleven pieces here, so the level completes after eleven correct placements.
        game.allCount=imagelist.size();

        for (int i = 0; i < imagelist.size(); i++) {
            // Actor.clear removes old actions and listeners, which keeps listeners from piling up
            // when show runs again on the same Image objects.
            imagelist.get(i).clear();
            imagelist.get(i).addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Keeping the grab offset makes the piece move with the finger instead of
                    // jumping its corner to the touch point.
                    offsetX=event.getStageX()-event.getTarget().getX();
                    offsetY=event.getStageY()-event.getTarget().getY();
                    // Moves the piece to the end of the stage's actor list so it draws above the
                    // outlines and the other pieces while it is dragged.
                    event.getTarget().toFront();
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // Integer.valueOf parses the actor name set in show; the group lists are
                    // checked in order, and anything else falls through to the single-target
                    // check.
                    if(cpointList1.contains(Integer.valueOf(event.getTarget().getName()))){
                        touchupHandleMoreSameButton(cpointList1,Integer.valueOf(event.getTarget().getName()),pointList1);
                    }else if(cpointList2.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList2,Integer.valueOf(event.getTarget().getName()),pointList2);
                    } else if(cpointList3.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList3,Integer.valueOf(event.getTarget().getName()),pointList3);
                    }else if(cpointList4.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList4,Integer.valueOf(event.getTarget().getName()),pointList4);
                    }else if(cpointList5.contains(Integer.valueOf(event.getTarget().getName()))) {
                        touchupHandleMoreSameButton(cpointList5,Integer.valueOf(event.getTarget().getName()),pointList5);
                    }else{
                        TangramsScreen4.this.touchupHandle(Integer.valueOf(event.getTarget().getName()));
                    }
                }
                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // The stage coordinate is truncated to an int before the float offset is
                        // subtracted.
                        event.getTarget().setX((int)event.getStageX()-offsetX);
                        event.getTarget().setY((int)event.getStageY()-offsetY);
                }
            });
        }

        // Must run after the pieces and outlines are positioned, since it adds them to the freshly
        // cleared stage.
        showTangrams();
    }

    // true if no piece has been placed at (x, y) yet
    private boolean getIsTwoPoint(float x,float y,ArrayList<TwoPoint> pointList){
        boolean isTwoPoint=false;
        for(int i=0;i<pointList.size();i++){
            // Exact float comparison works because stored points are copied from the same
            // resultXYList values that are tested here.
            if(x==pointList.get(i).getX() && y==pointList.get(i).getY()){
                return isTwoPoint;
            }
        }
        isTwoPoint=true;
        return isTwoPoint;
    }

    public void showTangrams() {
        // Clearing the stage first means actors are added in draw order: background, decorations,
        // level number, pieces, then outlines on top.
        game.stage.clear();
        game.stage.addActor(game.bgChild);
        game.stage.addActor(game.tangram_star_eye);
        game.stage.addActor(game.tangram_jellyfish);

        // The jellyfish rises at one random x from below the bottom edge to 100 units above the
        // 576-unit top over 8 seconds. A moveTo without a duration then returns it to the start at
        // once, and the loop repeats forever.
        int randomX = MyUtil.RandomInt(0, 1024);
        game.tangram_jellyfish.clear();
        game.tangram_jellyfish.setPosition(randomX, 0-game.tangram_jellyfish.getHeight()-100);
        game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(Actions.moveTo(randomX, 576+100, 8),Actions.moveTo(randomX,0-game.tangram_jellyfish.getHeight()-100))));

        game.stage.addActor(game.tangram_fish);

        game.stage.addActor(game.k0);
        game.stage.addActor(game.kmusic);

        // Level number display: levels up to 8 use one digit image at (830,465). For example,
        // level 12 shows number1list[0] at x 810 and number0list[2] at x 835. Levels 9 and 19 use
        // number0list[9] as the second image, and levels above 29 show no number.
        if(game.guan<=8){
            game.stage.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(830, 465);
        }else if(game.guan<=18){
            if(game.guan==9){
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(0));
            }else{
                game.stage.addActor(game.number0list.get(game.guan-10));
                game.stage.addActor(game.number1list.get(0));
            }
            game.number1list.get(0).setPosition(810, 465);
            if(game.guan==9){
                game.number0list.get(9).setPosition(835, 465);
            }else{
                game.number0list.get(game.guan-10).setPosition(835, 465);
            }
        }else if(game.guan<=29) {
            if(game.guan==19){
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(1));
            }else{
                game.stage.addActor(game.number0list.get(game.guan-20));
                game.stage.addActor(game.number1list.get(1));
            }
            game.number1list.get(1).setPosition(810, 465);
            if(game.guan==19){
                game.number0list.get(9).setPosition(835, 465);
            }else{
                game.number0list.get(game.guan-20).setPosition(835, 465);
            }
        }

        for(int i=0;i<imagelist.size();i++){
            game.stage.addActor(imagelist.get(i));
        }
        for(int i=0;i<imagelistc.size();i++){
            game.stage.addActor(imagelistc.get(i));
        }
    }

    private void touchupHandle(int index){
        // A hit needs the piece strictly within 30 units of its own target on both axes. For
        // example, with a target at (711,192), x 740 passes and x 741 fails.
        if (imagelist.get(index).getX() > game.resultXYList.get(index).getX() - 30 && imagelist.get(index).getX() < game.resultXYList.get(index).getX() + 30
                && imagelist.get(index).getY() > game.resultXYList.get(index).getY() - 30 && imagelist.get(index).getY() < game.resultXYList.get(index).getY() + 30) {
            game.wrongRightSound.get(2).play();
            // The snap animates over one second, and the piece counts as placed only when the run
            // action fires after the move finishes.
            MoveToAction action = Actions.moveTo(game.resultXYList.get(index).getX(), game.resultXYList.get(index).getY(),1.0f);
            SequenceAction actions = new SequenceAction(action, Actions.run(new Runnable() {
                @Override
                public void run() {
                    successCount++;
                    if(successCount>=game.allCount){
                        game.wrongRightSound.get(0).play();
                        game.stage.addActor(game.dialogImage);
                    }
                }
            }));
            imagelist.get(index).addAction(actions);
            // Removing listeners locks a correctly placed piece so it cannot be dragged away
            // again.
            imagelist.get(index).clearListeners();
        } else {
            game.wrongRightSound.get(1).play();
            // A miss returns the piece instantly to the start position recorded in show.
            imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
        }
    }
    /**
     * Tries each slot of the group in order and takes the first one within 30 units whose position
     * is not yet in points. Unlike touchupHandle it snaps immediately, with no animation, and
     * counts the placement at once.
     */
    private void touchupHandleMoreSameButton(ArrayList<Integer> list,int index,ArrayList<TwoPoint> points){
        for(int i=0;i<list.size();i++){
            if (imagelist.get(index).getX() > game.resultXYList.get(list.get(i)).getX() - 30 && imagelist.get(index).getX() < game.resultXYList.get(list.get(i)).getX() + 30
                    && imagelist.get(index).getY() > game.resultXYList.get(list.get(i)).getY() - 30 && imagelist.get(index).getY() < game.resultXYList.get(list.get(i)).getY() + 30
                    && getIsTwoPoint(game.resultXYList.get(list.get(i)).getX(),game.resultXYList.get(list.get(i)).getY(),points)
                    ) {
                game.wrongRightSound.get(2).play();
                // Example: piece 9 dropped at (690,150) lies within 30 units of outline 8's slot
                // (685,149), so it takes that slot if the slot is still free.
                imagelist.get(index).setPosition(game.resultXYList.get(list.get(i)).getX(), game.resultXYList.get(list.get(i)).getY());
                successCount++;
                if(successCount>=game.allCount){
                    game.wrongRightSound.get(0).play();
                    game.stage.addActor(game.dialogImage);
                }
                // Recording the slot makes getIsTwoPoint reject it for the other pieces in the
                // same group.
                points.add(new TwoPoint(game.resultXYList.get(list.get(i)).getX(),game.resultXYList.get(list.get(i)).getY()));
                imagelist.get(index).clearListeners();
                System.out.println("i1=>"+i);
                break;
            }else{
                System.out.println("i2=>"+i);
                // The piece is sent back only after the last slot has failed, so one miss sound
                // plays per drop.
                if(i==list.size()-1){
                    game.wrongRightSound.get(1).play();
                    imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
                }
            }
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera so the 1024x576 world stays aligned after the window
        // changes size.
        game.stage.getViewport().update(width, height, true);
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
