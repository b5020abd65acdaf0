/*
 * Runs one level of a drag-and-drop shape puzzle on a libGDX stage. show() rebuilds the stage,
 * takes six piece images and six outline images from the shared TangramsStage, records each
 * outline's position as an answer and each piece's position as its start, and gives every piece a
 * drag listener. On release, touchUp sends the piece either to a single-answer check or, for
 * pieces grouped as interchangeable, to a check that lets it fill any free outline of its group. A
 * piece dropped within 30 units of a valid outline settles there and stops responding; otherwise
 * it jumps back to its start. successCount is compared with game.allCount after each placement,
 * and reaching it plays a sound and shows the dialog image.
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

public class TangramsScreen16 implements Screen {
    TangramsStage game;
    public SpriteBatch batch;
    /**
     * Draggable pieces; a piece's index here is also its actor name and its index into
     * game.issueXYList and game.resultXYList.
     */
    ArrayList<Image> imagelist;
    /**
     * Target outlines, parallel to imagelist: the outline at index i gives the answer position for
     * piece i.
     */
    ArrayList<Image> imagelistc;
    /**
     * Per interchangeable group, the outline positions already filled, so two pieces of one group
     * cannot claim the same outline.
     */
    ArrayList<TwoPoint> pointList1,pointList2,pointList3,pointList4,pointList5;
    /**
     * Index groups of interchangeable pieces; this level fills only the first two, leaving the
     * rest empty so their contains() checks never match.
     */
    ArrayList<Integer> cpointList1,cpointList2,cpointList3,cpointList4,cpointList5;
    int isShake = 0;
    /**
     * Gap between the touch point and the piece's lower-left corner, set at touchDown and shared
     * by all listeners, so a dragged piece does not jump under the finger.
     */
    float offsetX = 0, offsetY = 0;
    /**
     * Pieces placed correctly since show(); the level ends when it reaches game.allCount, which is
     * 6 here.
     */
    int successCount=0;
    public TangramsScreen16(TangramsStage aGame) {
        game = aGame;
    }

    @Override
    public void render(float delta) {
        // Set every frame so input reaches whatever stage game.stage holds now, since show()
        // replaces it.
        Gdx.input.setInputProcessor(game.stage);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        // Actions such as the glide into place and the jellyfish loop advance here by the frame
        // time.
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();

        batch.end();
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());

        batch.begin();

        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera so the 1024x576 virtual area stays aligned after a
        // resize.
        game.stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        System.out.println("show");
        // Reset because the same screen object can be shown again; a leftover count would end the
        // level early.
        successCount=0;
        game.guan=16;
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        imagelist = new ArrayList<Image>();
        imagelistc = new ArrayList<Image>();
        // Stretch scaling maps the fixed 1024x576 coordinate space onto any window, so every
        // position below is in those units.
        ScalingViewport sv = new ScalingViewport(Scaling.stretch,1024,576,new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(sv);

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



        imagelist.add(game.imageList4a.get(0));
        imagelist.add(game.imageList4a.get(1));
        imagelist.add(game.imageList4a.get(2));
        imagelist.add(game.imageList4.get(0));
        imagelist.add(game.imageList10a.get(0));
        imagelist.add(game.imageList10a.get(1));

        imagelistc.add(game.imageListc4a.get(0));
        imagelistc.add(game.imageListc4a.get(1));
        imagelistc.add(game.imageListc4a.get(2));
        imagelistc.add(game.imageListc4.get(0));
        imagelistc.add(game.imageListc10a.get(0));
        imagelistc.add(game.imageListc10a.get(1));

        // Answer positions; outlines 4 and 5 are only 24 units apart, so one drop can be in range
        // of both.
        imagelistc.get(0).setPosition(542, 273);
        imagelistc.get(1).setPosition(655, 273);
        imagelistc.get(2).setPosition(598, 138);
        imagelistc.get(3).setPosition(598, 272);
        imagelistc.get(4).setPosition(630, 202);
        imagelistc.get(5).setPosition(654, 202);

        // Start positions; a wrongly dropped piece returns to these.
        imagelist.get(0).setPosition(140, 100);
        imagelist.get(1).setPosition(140, 300);
        imagelist.get(2).setPosition(140, 200);
        imagelist.get(3).setPosition(300, 200);
        imagelist.get(4).setPosition(300, 300);
        imagelist.get(5).setPosition(300, 100);

        // Pieces 0, 1 and 2 may fill any of outlines 0, 1 and 2; pieces 5 and 4 may fill outlines
        // 5 and 4, tried in that order. Piece 3 is in no group and must reach outline 3.
        cpointList1.add(0);
        cpointList1.add(1);
        cpointList1.add(2);

        cpointList2.add(5);
        cpointList2.add(4);


        // Cleared first because these lists live on the shared game object and still hold the
        // previous level's positions.
        game.resultXYList.clear();
        for (int i=0; i < imagelistc.size(); i++) {
            game.resultXYList.add( new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
        }
        game.issueXYList.clear();
        for (int i=0; i < imagelist.size(); i++) {
            game.issueXYList.add( new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
            // The name is how the listener recovers the index from the touched actor.
            imagelist.get(i).setName(i+"");
        }

        game.allCount = imagelist.size();

        for (int i = 0; i < imagelist.size(); i++) {
            // Dropping earlier actions and listeners keeps a reshown level from stacking a second
            // listener on each piece.
            imagelist.get(i).clear();
            imagelist.get(i).addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    // Example: touching stage point (160,120) on a piece at (140,100) stores an
                    // offset of (20,20).
                    offsetX = event.getStageX() - event.getTarget().getX();
                    offsetY = event.getStageY() - event.getTarget().getY();
                    // Lifts the dragged piece above every other actor, including the outlines,
                    // which were added after the pieces.
                    event.getTarget().toFront();
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // Each test parses the actor name back to the piece index; a piece found in no
                    // group takes the single-answer path.
                    if (cpointList1.contains(Integer.valueOf(event.getTarget().getName()))) {//相同图片数组
                        touchupHandleMoreSameButton(cpointList1,Integer.valueOf(event.getTarget().getName()),pointList1);
                    }else if (cpointList2.contains(Integer.valueOf(event.getTarget().getName()))) {//相同图片数组
                        touchupHandleMoreSameButton(cpointList2,Integer.valueOf(event.getTarget().getName()),pointList2);
                    }else if (cpointList3.contains(Integer.valueOf(event.getTarget().getName()))) {//相同图片数组
                        touchupHandleMoreSameButton(cpointList3,Integer.valueOf(event.getTarget().getName()),pointList3);
                    }else if (cpointList4.contains(Integer.valueOf(event.getTarget().getName()))) {//相同图片数组
                        touchupHandleMoreSameButton(cpointList4,Integer.valueOf(event.getTarget().getName()),pointList4);
                    }else if (cpointList5.contains(Integer.valueOf(event.getTarget().getName()))) {//相同图片数组
                        touchupHandleMoreSameButton(cpointList5,Integer.valueOf(event.getTarget().getName()),pointList5);
                    }else{
                        touchupHandle(Integer.valueOf(event.getTarget().getName()));
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y,
                                         int pointer) {
                    // Stage coordinates are truncated to whole units before the offset is
                    // subtracted, so the corner follows the finger at the grab distance.
                    event.getTarget().setX(((int)event.getStageX()) - offsetX);
                    event.getTarget().setY(((int)event.getStageY()) - offsetY);
                }
            });
        }
        showTangrams();
    }
    /**
     * Returns true when no recorded point equals (x, y) exactly, meaning that outline is still
     * free; an empty list gives true.
     */
    private boolean getIsTwoPoint(float x, float y,ArrayList<TwoPoint> pointList) {
        boolean isNewPoint=true;
        for (int i = 0; i < pointList.size(); i++) {
            if (x==pointList.get(i).getX()&&y==pointList.get(i).getY()) {
                isNewPoint = false;
                break;
            }
        }
        return isNewPoint;
    }
    public void showTangrams() {
        // Removes every actor, then re-adds background, decorations, buttons, level number and
        // pieces; later additions draw on top.
        game.stage.clear();
        game.stage.addActor(game.bgChild);

        game.stage.addActor(game.tangram_star_eye);
        game.stage.addActor(game.tangram_jellyfish);
        // The jellyfish rises from below the bottom edge, its height plus 100 under zero, to y=676
        // over 8 seconds, then jumps back instantly, forever; clear() first stops loops from
        // stacking on a reshow.
        int x=MyUtil.RandomInt(0,1024);
        game.tangram_jellyfish.clear();
        game.tangram_jellyfish.setPosition(x,-game.tangram_jellyfish.getHeight()-100);
        game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(Actions.moveTo(x, 676, 8),
                Actions.moveTo(x, -game.tangram_jellyfish.getHeight()-100))));
        game.stage.addActor(game.tangram_fish);


        game.stage.addActor(game.k0);

        game.stage.addActor(game.kmusic);
        // 显示关卡编号
        if (game.guan<=8) {

            // Levels up to 8 show one image, number0list entry guan, at x=830.
            game.stage.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(830, 465);
        }else if (game.guan<=18) {
            // For 9 to 18, number1list entry 0 goes at x=810 and a number0list entry at x=835:
            // entry guan-10, so level 16 uses entry 6, except level 9, which uses entry 9.
            if (game.guan==9) {
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(0));
            }else {
                game.stage.addActor(game.number0list.get(game.guan-10));
                game.stage.addActor(game.number1list.get(0));
            }

            game.number1list.get(0).setPosition(810, 465);
            if (game.guan==9) {
                game.number0list.get(9).setPosition(835, 465);
            }else {
                game.number0list.get(game.guan-10).setPosition(835, 465);
            }

        }else if (game.guan<=29) {
            // Same layout for 19 to 29 with number1list entry 1, using number0list entry guan-20,
            // or entry 9 for level 19.
            if (game.guan==19) {
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(1));
            }else {
                game.stage.addActor(game.number0list.get(game.guan-20));
                game.stage.addActor(game.number1list.get(1));
            }

            game.number1list.get(1).setPosition(810, 465);
            if (game.guan==19) {
                game.number0list.get(9).setPosition(835, 465);
            }else {
                game.number0list.get(game.guan-20).setPosition(835, 465);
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
     * A piece with one fixed answer must lie strictly within 30 units of its own outline on both
     * axes. Example: outline 3 at (598,272) accepts a drop at (620,260), since 620 is inside
     * (568,628) and 260 is inside (242,302).
     */
    private void touchupHandle(int index){
        if (imagelist.get(index).getX() > game.resultXYList.get(index).getX() - 30 &&
                imagelist.get(index).getX() < game.resultXYList.get(index).getX() + 30 &&
                imagelist.get(index).getY() > game.resultXYList.get(index).getY() - 30 &&
                imagelist.get(index).getY() < game.resultXYList.get(index).getY() + 30) {

            game.wrongRightSound.get(2).play();

            // The piece glides to the exact answer over 1 second, and the count rises only when
            // the glide ends, so the finish dialog waits for the last animation.
            MoveToAction moveTo = Actions.moveTo(game.resultXYList.get(index).getX(),
                    game.resultXYList.get(index).getY(),
                    1);
            SequenceAction s = new SequenceAction(moveTo,Actions.run(new Runnable() {
                @Override
                public void run() {
                    successCount++;
                    if (successCount >= game.allCount) {//全对
                        game.wrongRightSound.get(0).play();
                        game.stage.addActor(game.dialogImage);

                    }
                }
            }));
            imagelist.get(index).addAction(s);
            // Removing listeners at once locks the piece, so it cannot be dragged or counted again
            // during the glide.
            imagelist.get(index).clearListeners();
        } else {
            game.wrongRightSound.get(1).play();

            // Out of range: the piece jumps straight back to its start with no animation.
            imagelist.get(index).setPosition(game.issueXYList.get(index).getX(),game.issueXYList.get(index).getY());
        }
    }

    /**
     * Tries the group's outlines in list order and takes the first within 30 units on both axes
     * that pointList does not yet hold. Example with group {5,4}: a drop at (640,202) is near
     * outline 5 at x=654 and outline 4 at x=630; it takes outline 5, and a second piece dropped
     * there falls through to outline 4.
     */
    private void touchupHandleMoreSameButton(ArrayList<Integer> ccpointList ,int index,ArrayList<TwoPoint> pointList){
        for (int i = 0; i < ccpointList.size(); i++) {

            if (imagelist.get(index).getX() > game.resultXYList.get(ccpointList.get(i)).getX() - 30 &&
                    imagelist.get(index).getX() < game.resultXYList.get(ccpointList.get(i)).getX() + 30 &&
                    imagelist.get(index).getY() > game.resultXYList.get(ccpointList.get(i)).getY() - 30 &&
                    imagelist.get(index).getY() < game.resultXYList.get(ccpointList.get(i)).getY() + 30 &&
                    getIsTwoPoint(game.resultXYList.get(ccpointList.get(i)).getX(), game.resultXYList.get(ccpointList.get(i)).getY(), pointList)) {
                game.wrongRightSound.get(2).play();
                // Unlike the single-answer path, the snap is instant and the count rises at once.
                imagelist.get(index).setPosition(game.resultXYList.get(ccpointList.get(i)).getX(), game.resultXYList.get(ccpointList.get(i)).getY());
                successCount++;
                if (successCount >= game.allCount) {//全对
                    game.wrongRightSound.get(0).play();
                    game.stage.addActor(game.dialogImage);
                }
                // Recording the taken outline keeps later pieces of this group away from it.
                pointList.add(new TwoPoint(game.resultXYList.get(ccpointList.get(i)).getX(), game.resultXYList.get(ccpointList.get(i)).getY()));
                imagelist.get(index).clearListeners();
                System.out.println("i1=>" + i);
                break;
            } else {
                System.out.println("i2=>" + i);
                // The piece goes back only after the group's last outline fails, so one failing
                // outline earlier in the list does not reset it.
                if (i == ccpointList.size()-1) {
                    game.wrongRightSound.get(1).play();
                    imagelist.get(index).setPosition(game.issueXYList.get(index).getX(),game.issueXYList.get(index).getY());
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
     * Nothing is released here; show() disposes the previous batch and stage itself when the
     * screen is shown again.
     */
    @Override
    public void dispose() {

    }
}
