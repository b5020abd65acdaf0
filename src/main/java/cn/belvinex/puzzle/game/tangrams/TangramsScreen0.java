/*
 * First tangram level. show() resets the counters, rebuilds the batch and a stretched 1024x576
 * stage, and takes the first image from five piece lists and five matching target lists. It stores
 * both layouts in game.resultXYList and game.issueXYList and attaches drag listeners.
 * showTangrams() adds the background, animated decorations, the level number and the pieces. On
 * each drop, touchupHandle() either glides the piece into its target or sends it back, and once
 * allCount pieces land the dialog image appears.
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

public class TangramsScreen0 implements Screen {

    TangramsStage game;
    public SpriteBatch batch;

    float offsetX = 0, offsetY=0;

    int successCount=0;
    ArrayList<Image> imagelist;
    ArrayList<Image> imagelistc;

    public TangramsScreen0(TangramsStage game) {
        this.game = game;
    }

    @Override
    public void show() {

        System.out.println("show");
        successCount=0;
        // Number of pieces that must land to solve the level; it matches the five pieces gathered
        // below.
        game.allCount=5;
        game.guan=0;
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();

        imagelist = new ArrayList<>();
        imagelistc = new ArrayList<>();

        final ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(viewport);

        imagelist.add(game.imageList4.get(0));
        imagelist.add(game.imageList4a.get(0));
        imagelist.add(game.imageList3.get(0));
        imagelist.add(game.imageList7a.get(0));
        imagelist.add(game.imageList1c.get(0));

        imagelistc.add(game.imageListc4.get(0));
        imagelistc.add(game.imageListc4a.get(0));
        imagelistc.add(game.imageListc3.get(0));
        imagelistc.add(game.imageListc7a.get(0));
        imagelistc.add(game.imageListc1c.get(0));

        // Entry i here is the target for piece i in imagelist, since both lists are filled in the
        // same order.
        imagelistc.get(1).setPosition(650,330);
        imagelistc.get(2).setPosition(650,261);
        imagelistc.get(0).setPosition(560,196);
        imagelistc.get(3).setPosition(582,153);
        imagelistc.get(4).setPosition(510,261);

        // Both position lists are indexed by piece index, so they are cleared and refilled in
        // imagelist order.
        game.resultXYList.clear();for (int i=0;i<imagelistc.size();i++)   game.resultXYList.add(new XY(imagelistc.get(i).getX(),imagelistc.get(i).getY()));

        //可用位置总数为5个
        float base_x = 100, base_y = 150;
        imagelist.get(1).setPosition(base_x, base_y+100);
        imagelist.get(2).setPosition(base_x, base_y);
        imagelist.get(0).setPosition(base_x+150, base_y+100);
        imagelist.get(3).setPosition(base_x+150, base_y);
        imagelist.get(4).setPosition(base_x+100, base_y+200);

        // Each piece is named with its index as a string; touchUp parses the name back to find the
        // piece and its two saved positions.
        game.issueXYList.clear();for (int i=0;i<imagelist.size();i++){   game.issueXYList.add(new XY(imagelist.get(i).getX(),imagelist.get(i).getY()));   imagelist.get(i).setName(""+i);}

        for (int i=0;i<imagelist.size();i++) {

            // clear() removes listeners and actions left on these shared images from an earlier
            // showing, so repeated show() calls do not stack handlers.
            imagelist.get(i).clear();
            imagelist.get(i).addListener(new ClickListener(){

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Offset from the piece's origin to the touch point, so dragging keeps the
                    // grab point under the finger instead of jumping the corner there.
                    offsetX = event.getStageX() - event.getTarget().getX();
                    offsetY = event.getStageY() - event.getTarget().getY();
                    event.getTarget().toFront();
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    super.touchUp(event, x, y, pointer, button);
                    touchupHandle(Integer.valueOf(event.getTarget().getName()));

                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // The pointer position is truncated to int before the grab offset is
                    // subtracted.
                    event.getTarget().setX((int) event.getStageX() - offsetX);
                    event.getTarget().setY((int) event.getStageY() - offsetY);
                }

            });
        }

        showTangrams();

    }

    public void showTangrams() {

        game.stage.clear( );
        game.stage.addActor(game.bgChild);
        game.stage.addActor(game.tangram_star_eye);
        game.stage.addActor(game.tangram_jellyfish);
        int randomX = MyUtil.RandomInt(0, 1024);
        // clear() drops the forever action from an earlier showing so two loops don't run at once.
        // The jellyfish starts below the screen at an x from MyUtil.RandomInt(0, 1024) and rises
        // to y 676 over 8 seconds. The second moveTo has no duration, so it jumps back down at
        // once and repeats.
        game.tangram_jellyfish.clear();
        game.tangram_jellyfish.setPosition(randomX,-game.tangram_jellyfish.getHeight()-100);
        game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(Actions.moveTo(randomX,676,8),Actions.moveTo(randomX,-game.tangram_jellyfish.getHeight()-100))));
        game.stage.addActor(game.tangram_fish);
        game.stage.addActor(game.k0);
        game.stage.addActor(game.kmusic);
        // guan 0-8 shows number0list(guan) alone at x 830; guan 10-18 pairs number1list(0) at x
        // 810 with number0list(guan-10) at 835, e.g. guan 12 uses index 2; guan 9 and 19 use
        // number0list(9) with number1list(0) and (1).
        if (game.guan<=8) {
            game.stage.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(830,465);

        } else if (game.guan<=18) {

            if (game.guan==9) {game.stage.addActor(game.number0list.get(9));game.stage.addActor(game.number1list.get(0));}   else  {game.stage.addActor(game.number0list.get(game.guan-10));game.stage.addActor(game.number1list.get(0));}
            game.number1list.get(0).setPosition(810,465);
            if (game.guan==9) {game.number0list.get(9).setPosition(835,465);} else {game.number0list.get(game.guan-10).setPosition(835,465);}
        } else if (game.guan<=29) {

            if (game.guan==19) {game.stage.addActor(game.number0list.get(9));game.stage.addActor(game.number1list.get(1));}   else  {game.stage.addActor(game.number0list.get(game.guan-20));game.stage.addActor(game.number1list.get(1));}
            game.number1list.get(1).setPosition(810,465);
            if (game.guan==19) {game.number0list.get(9).setPosition(835,465);} else {game.number0list.get(game.guan-20).setPosition(835,465);}
        }

        // Targets are added after pieces, so they draw above untouched pieces; touchDown brings
        // the grabbed piece to the front.
        for (int i=0;i<imagelist.size();i++)  {  game.stage.addActor(imagelist.get(i)); }
        for (int i=0;i<imagelistc.size();i++)  {  game.stage.addActor(imagelistc.get(i)); }

    }

    /**
     * A drop strictly within 30 pixels of the target on both axes is a hit. With target (650,330),
     * a drop at (675,310) is off by 25 and 20 and glides in; a drop at (680,330) is off by exactly
     * 30 and misses.
     */
    private void touchupHandle(int index) {

                if (imagelist.get(index).getX()>game.resultXYList.get(index).getX()-30 &&  imagelist.get(index).getX()<game.resultXYList.get(index).getX()+30 && imagelist.get(index).getY()>game.resultXYList.get(index).getY()-30 && imagelist.get(index).getY()<game.resultXYList.get(index).getY()+30) {

                    game.wrongRightSound.get(2).play();
                    MoveToAction action = Actions.moveTo(game.resultXYList.get(index).getX(), game.resultXYList.get(index).getY(), 1);
                    SequenceAction sequence = new SequenceAction(action, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            //成功
                            successCount++;
                            // Runs after the 1-second glide, so the win check waits for the last
                            // piece to settle.
                            if (successCount>=game.allCount)
                            {
                                game.wrongRightSound.get(0).play();

                               game.stage.addActor(game.dialogImage);
                            }
                        }
                    }));
                    imagelist.get(index).addAction(sequence);


                    // Removing the listeners stops a placed piece from being dragged again or
                    // counted twice in successCount.
                    imagelist.get(index).clearListeners();

                } else {

                    game.wrongRightSound.get(1).play();
                    // A miss puts the piece back at once on its start position from issueXYList.
                    imagelist.get(index).setPosition(game.issueXYList.get(index).getX(),game.issueXYList.get(index).getY());

                }

    }

    @Override
    public void render(float delta) {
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
        // Fits the stretch viewport to the new window size and centres the camera.
        game.stage.getViewport().update(width, height, true);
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
