/*
 * Level-select screen. show() rebuilds the batch and a stretched 1024x576 stage, reads the saved
 * "guan" integer into lockguan, places eight lock images, and then calls showTangrams().
 * showTangrams() fills the stage with actors owned by game and wires the buttons. Twenty-four
 * number buttons form three pages of eight that share the same eight slots, and only z-order
 * decides which page shows. setlockImage() recomputes that order whenever an arrow changes
 * wherScreenNumber. Clicking a number stores the integer parsed from its actor name in game.guan
 * and switches to game.detailScreen.
 */
package cn.belvinex.puzzle.game.rotatePuzzle;

import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class ScreenHome implements Screen {

    RotatePuzzleStage game;
    public SpriteBatch batch;
    int k=1;
    int isShake=0;
    float offsetX = 0, offsetY=0;
    int index = 0;
    int count;
    Music music2;
    Label lName;
    Label label;
    int successCount=0;
    /**
     * Saved progress value read in show(); setlockImage() compares it with each page's index range
     * to decide which locks cover their slots.
     */
    int lockguan=0;
    int wherScreenNumber=0;//0-2
    public ScreenHome(RotatePuzzleStage game) {
        this.game = game;
    }

    @Override
    public void show() {

        System.out.println("show");
        successCount=0;
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        final ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(viewport);

        // Preferences are read again on every showing, so progress saved elsewhere before
        // returning here is picked up; a missing key yields 0, which uncovers only slot 0 of page
        // 0.
        Preferences prefs = Gdx.app.getPreferences(game.PP);
        lockguan = prefs.getInteger("guan",0);
        prefs.flush();

        // Eight lock slots in two rows of four; the number buttons later sit 16 pixels right and
        // 12 up from these points, e.g. slot 0 at (154,252) gets buttons at (170,264).
        game.locklist.get(0).setPosition(154,252);
        game.locklist.get(1).setPosition(154,109);
        game.locklist.get(2).setPosition(329,109);
        game.locklist.get(3).setPosition(329,252);
        game.locklist.get(4).setPosition(508,252);
        game.locklist.get(5).setPosition(508,109);
        game.locklist.get(6).setPosition(684,109);
        game.locklist.get(7).setPosition(684,252);

        showTangrams();

    }

    public void showTangrams() {

        // Clearing removes every actor, so the same shared actors can be added again on each
        // showing without duplicates.
        game.stage.clear( );

        // Locks go in first and to the back; setlockImage() later brings individual locks to the
        // front to cover buttons.
        for (int i=0;i<game.locklist.size();i++){
            game.stage.addActor(game.locklist.get(i));   game.locklist.get(i).toBack();
        }

        game.stage.addActor(game.select_bg);

        game.stage.addActor(game.map_rotate_01);
        game.map_rotate_01.setPosition(1024 - game.map_rotate_01.getWidth() - 150, 576 - game.map_rotate_01.getHeight() - 20);
        // cirList2 is indexed with cirList1's size, so it must hold at least as many entries.
        for (int i=0;i<game.cirList1.size();i++){
            game.stage.addActor(game.cirList1.get(i));
            game.stage.addActor(game.cirList2.get(i));
            }
        game.stage.addActor(game.backmainmenu);
        game.stage.addActor(game.select_left);
        game.stage.addActor(game.select_right);

        wherScreenNumber=0;
        System.out.println("game.k_numList.size()=>"+game.k_numList.size());
        // clear() drops listeners and actions left from an earlier showing, so one click does not
        // fire several handlers after the screen is shown again.
        for (int i=0;i<game.k_numList.size();i++) {
            game.stage.addActor(game.k_numList.get(i));game.k_numList.get(i).clear();
        }

        setlockImage();

        // k_numList needs at least 24 entries: indexes 0-7, 8-15 and 16-23 are three pages placed
        // on identical slots and told apart only by z-order.
        game.k_numList.get(0).setPosition(170,264);
        game.k_numList.get(1).setPosition(170,121);
        game.k_numList.get(2).setPosition(345,121);
        game.k_numList.get(3).setPosition(345,264);
        game.k_numList.get(4).setPosition(524,264);
        game.k_numList.get(5).setPosition(524,121);
        game.k_numList.get(6).setPosition(700,121);
        game.k_numList.get(7).setPosition(700,264);

        game.k_numList.get(8).setPosition(170,264);
        game.k_numList.get(9).setPosition(170,121);
        game.k_numList.get(10).setPosition(345,121);
        game.k_numList.get(11).setPosition(345,264);
        game.k_numList.get(12).setPosition(524,264);
        game.k_numList.get(13).setPosition(524,121);
        game.k_numList.get(14).setPosition(700,121);
        game.k_numList.get(15).setPosition(700,264);

        game.k_numList.get(16).setPosition(170,264);
        game.k_numList.get(17).setPosition(170,121);
        game.k_numList.get(18).setPosition(345,121);
        game.k_numList.get(19).setPosition(345,264);
        game.k_numList.get(20).setPosition(524,264);
        game.k_numList.get(21).setPosition(524,121);
        game.k_numList.get(22).setPosition(700,121);
        game.k_numList.get(23).setPosition(700,264);

        game.select_left.clear();
        game.select_left.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Arrows wrap around, so left from page 0 goes to 2 and right from page 2 goes to
                // 0.
                wherScreenNumber--;
                if (wherScreenNumber<0) wherScreenNumber=2;
                setlockImage();
            }
        });
        game.select_right.clear();
        game.select_right.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                wherScreenNumber++;
                if (wherScreenNumber>2) wherScreenNumber=0;
                setlockImage();
            }
        });

        for (int i=0;i<game.k_numList.size();i++) {

            game.k_numList.get(i).addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y){

                    game.guan=Integer.valueOf(event.getTarget().getName());

                    // The path is built from the button's name, e.g. name "5" gives
                    // data/pingtu/jigsaw_5.jpg; load is called only when am does not report it
                    // loaded, and both branches switch to game.detailScreen.
                    if (!game.game.am.isLoaded("data/pingtu/jigsaw_"+Integer.valueOf(event.getTarget().getName())+".jpg",Texture2.class)) {
                        game.game.am.load("data/pingtu/jigsaw_"+Integer.valueOf(event.getTarget().getName())+".jpg",Texture2.class);
                        game.game.setScreen(game.detailScreen);
                    } else {
                        game.game.setScreen(game.detailScreen);
                    }
                }
            });
        }

    }

    /**
     * Shows one page purely by z-order. The page's marker in cirList1 and its eight buttons go to
     * the front and the other buttons go to the back. Each lock then goes to the back, uncovering
     * its slot, or to the front, covering it. toBack() puts an actor first in draw order, beneath
     * all other stage actors.
     */
    private void setlockImage() {

        if (wherScreenNumber==0) {

            for (int i=0;i<game.cirList1.size();i++) {game.cirList1.get(i).toBack();}
            game.cirList1.get(wherScreenNumber).toFront();

            for (int i=0;i<game.k_numList.size();i++) {
                if (i>=0 && i<=7) {game.k_numList.get(i).toFront();
                    if (lockguan<=7) {
                        for (int j=0;j<8;j++) {
                            // Slots 0 through lockguan are uncovered, e.g. lockguan=3 sends locks
                            // 0-3 back and brings 4-7 forward; any value above 7 uncovers the
                            // whole page.
                            if (j<=lockguan) game.locklist.get(j).toBack(); else game.locklist.get(j).toFront();
                        }
                    } else {for (int j=0;j<8;j++) game.locklist.get(j).toBack();}
                } else {game.k_numList.get(i).toBack();}
            }
        }else if (wherScreenNumber==1) {

            for (int i=0;i<game.cirList1.size();i++) {game.cirList1.get(i).toBack();}
            game.cirList1.get(wherScreenNumber).toFront();

            for (int i=0;i<game.k_numList.size();i++) {
                if (i>=8 && i<=15) {game.k_numList.get(i).toFront();
                    if (lockguan>=8 && lockguan<=15) {
                        for (int j=0;j<8;j++) {
                            // lockguan%8 maps 8-15 onto slots 0-7, e.g. lockguan=10 uncovers slots
                            // 0-2; 16 or more uncovers the page, and below 8 covers it.
                            if (j<=lockguan%8) game.locklist.get(j).toBack(); else game.locklist.get(j).toFront();
                        }
                    } else {
                        if (lockguan>=16) for (int j=0;j<8;j++) {game.locklist.get(j).toBack();} else {
                            for (int j=0;j<8;j++) {game.locklist.get(j).toFront();}
                        }
                    }
                } else {game.k_numList.get(i).toBack();}
            }
        }else if (wherScreenNumber==2) {

            for (int i=0;i<game.cirList1.size();i++) {game.cirList1.get(i).toBack();}
            game.cirList1.get(wherScreenNumber).toFront();

            for (int i=0;i<game.k_numList.size();i++) {
                if (i>=16 && i<=23) {game.k_numList.get(i).toFront();
                    if (lockguan>=16 && lockguan<=24) {
                        for (int j=0;j<8;j++) {
                            // For lockguan 16 to 24 the last open slot is lockguan-16. Progress below
                            // 16 locks the whole page.
                            if (j<=lockguan-16) game.locklist.get(j).toBack(); else game.locklist.get(j).toFront();
                        }
                    } else {for (int j=0;j<8;j++) game.locklist.get(j).toFront();}
                } else {game.k_numList.get(i).toBack();}
            }

        }

    }

    @Override
    public void render(float delta) {
        // The input processor is set every frame, so touches reach whichever stage show() last
        // created.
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
