/*
 * Runs one level of a four-piece picture puzzle as a libGDX screen and shows a win overlay when
 * the level is solved. show() rebuilds the stage and calls createSubject, which stacks the shared
 * actors from FruitStage and three groups: workGroup holds the puzzle, tGroup holds the sliding
 * transition strips, and successGroup holds the overlay. nextGuanReady starts each level, and
 * Subject builds the puzzle from the middle of the transition. Drag listeners count placed pieces
 * and call successop and then winUI. The replay and next buttons call nextGuanReady or changeNext,
 * which changes game.guan, queues the assets on the shared AssetManager and starts the cycle
 * again.
 */
package cn.belvinex.puzzle.game.fruit;

import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.loader.Texture2;
import cn.belvinex.puzzle.helper.CHParticleHelper;
import cn.belvinex.puzzle.ui.CHParticleEffectActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Keeps the puzzle state in fields that Subject, the drag listeners and winUI share, so a level's
 * pieces, counters and offsets are overwritten on every rebuild.
 */
public class FruitDetailScreen implements Screen {

    FruitStage game;
    public SpriteBatch batch;
    CHParticleEffectActor particleActor;
    float scaleX,scaleY;
    Image guanrightImage;
    Sound rightSound;
    /**
     * The 2x2 grid from TextureRegion.split, indexed [row][column], with row 0 at the top of the
     * source image.
     */
    TextureRegion[][] tiles;
    /**
     * Index into rightList of the piece that Subject places in its slot before play starts; that
     * piece has no listeners and never counts toward successCount.
     */
    int whatNumberStay=0;
  float offsetX=0,offsetY=0;
  /**
   * One-unit upward nudge applied to bottom-row pieces (indices 0 and 1) when they settle in their
   * slot; it is 0 for top-row pieces. It is shared and rewritten by every drop and by Subject.
   */
  int extrly=1;
    /**
     * Counts pieces snapped by the player in the current level; Subject resets it to 0 and
     * successop fires once it reaches 3.
     */
    int successCount=0;
    int allCount=2;
    /**
     * Puzzle pieces in slot order: index 0 bottom-left, 1 bottom-right, 2 top-left, 3 top-right.
     * Each Image's name holds its index as text for the listeners.
     */
    ArrayList<Image> rightList=new ArrayList<>();
    Random random=new Random();
    /**
     * The order these groups are added in createSubject sets drawing order: strips cover the
     * puzzle, and the win overlay covers both.
     */
    Group workGroup=new Group(),tGroup=new Group(),successGroup=new Group();
    /**
     * Holds 0, 1 and 2, the three vertical tray slots handed to MyUtil.RandomList when the loose
     * pieces are laid out.
     */
    ArrayList<Integer>  randomlist=new ArrayList<>();
    /**
     * touchBefor* remember where a piece sat before a drag so a miss can return it. distinctw and
     * distincth are half the guide image's width and height, which is the size of one tile.
     */
    float touchBeforx=0,touchBefory=0,distinctw=0,distincth=0;

    /**
     * Keeps the owning FruitStage, which supplies the stage, the shared actors, the AssetManager
     * (game.game.am), the current level in guan and the asset paths.
     */
    public FruitDetailScreen(FruitStage game) {
        this.game = game;
    }

    @Override
    public void render(float delta) {
        // The input processor is set again every frame, so the stage keeps receiving touches even
        // if another screen replaced the processor.
        Gdx.input.setInputProcessor(game.stage);
        batch.begin();
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();
        // Calling update each frame advances asynchronous loads, such as the ones changeNext
        // queues, without blocking rendering.
        game.game.am.update();
        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Disposes any earlier batch and stage before recreating them, so showing the screen again
        // does not leak the old ones. The stage works in a fixed 1024x576 world stretched to the
        // window, which all coordinates in this file use.
        Gdx.input.setInputProcessor(game.stage);
        if (batch != null) batch.dispose();
        batch=new SpriteBatch();

        float realWidth = Gdx.graphics.getWidth();
        float realHeight = Gdx.graphics.getHeight();
          scaleX = realWidth / 1024;
          scaleY = realHeight / 576;
        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(viewport);
        // Resets the tray slot list to exactly 0, 1, 2 before the first layout.
        randomlist.clear();
        randomlist.add(0);
        randomlist.add(1);
        randomlist.add(2);
        particleActor = CHParticleHelper.createSonwParticleEffectActor();
        createSubject();
    }


    /**
     * Rebuilds the stage contents from scratch. Stage.clear() drops every actor and action, so the
     * shared background, title, music and back-button actors are added again. The snow emitter is
     * placed at the top edge (y 576).
     */
    private void createSubject() {
        game.stage.clear();
        game.stage.addActor(game.bg);
        game.stage.addActor(game.title);
        particleActor.setPosition(0, 576);
        game.stage.addActor(particleActor);
        game.stage.addActor(game.kmusic);
        game.stage.addActor(game.backmainmenu2Detail);
        game.stage.addActor(workGroup);
        game.stage.addActor(tGroup);
        game.stage.addActor(successGroup);
        nextGuanReady();
    }

    /**
     * Removes the previous puzzle, adds the level number, and starts the transition. The actual
     * puzzle appears only when the last strip's Runnable calls Subject.
     */
    private void nextGuanReady() {
        workGroup.clear();
        setGuan();
        setTransition();
    }
    /**
     * Each strip starts off-screen right at x 1024+i*100, stacked at y i*96. It slides left 2648
     * units in 2.58s, far enough to leave the screen on the left. clear() first drops actions left
     * over from a previous transition so movements do not stack.
     */
    private void setTransition() {
        tGroup.clear();
        Collections.shuffle(game.transition_bgListH);
        for (int i = 0; i < game.transition_bgListH.size(); i++) {
            tGroup.addActor(game.transition_bgListH.get(i));
            game.transition_bgListH.get(i).clear();
            if(i<game.transition_bgListH.size()-1) {
                game.transition_bgListH.get(i).setPosition(1024+i * 100, i * 96);
                game.transition_bgListH.get(i).addAction(Actions.moveBy(-1024-1624,0,2.58f));
            }
        }

        // the last strip builds the puzzle halfway through its slide
        game.transition_bgListH.get(game.transition_bgListH.size()-1).clear();
        game.transition_bgListH.get(game.transition_bgListH.size()-1).setPosition(1024+(game.transition_bgListH.size()-1) * 100, (game.transition_bgListH.size()-1) * 96);
        // Splits the same 2648-unit travel into 1024 units in 1s and 1624 units in 1.58s, which
        // keeps this strip moving at the same speed as the others. Subject runs between the two
        // moves, while the strips cover the centre of the screen.
        game.transition_bgListH.get(game.transition_bgListH.size()-1).addAction(sequence(moveBy(-1024,0,1f),run(new Runnable() {
            @Override
            public void run() {
                Subject();
            }
        }),moveBy(-1624,0,1.58f)));
    }

    /**
     * Builds the level: a dimmed guide picture, four half-size tiles cut from the same texture,
     * one tile pre-placed and three stacked in a tray. If changeNext's queued loads have not
     * finished, finishLoading blocks until every queued asset is ready, so the get calls below
     * cannot fail.
     */
    private void Subject() {
        System.out.println("game.guanloadpath=>"+game.guanloadpath+"---guanSoundPath=>"+game.guanSoundPath);
        if (!game.game.am.isLoaded(game.guanloadpath, Texture2.class) || !game.game.am.isLoaded(game.guanSoundPath, Sound.class)) {
            game.game.am.finishLoading();
        }
        Texture2 texture2 = game.game.am.get(game.guanloadpath, Texture2.class);

        guanrightImage= new Image(texture2);
        rightSound = game.game.am.get(game.guanSoundPath, Sound.class);

        workGroup.addActor(guanrightImage);
        // Half the guide's width and height give the offset of the right column and the top row of
        // slots. For example, a 400x300 picture gives distinctw 200 and distincth 150.
        distinctw=guanrightImage.getWidth()/2;
        distincth=guanrightImage.getHeight()/2;
        // Dims the guide to dark grey at half opacity so placed tiles stand out; successop
        // restores full colour.
        guanrightImage.setColor(0.2f,0.2f,0.2f,0.5f);
        // Default position (100,85) for levels with no entry below, such as 1, 3 and 6. The chain
        // only adjusts the x offset per level; for example, level 16 moves to x 120 and most later
        // levels use x 60.
        guanrightImage.setPosition(100,85);
        if(game.guan==0){
            guanrightImage.setPosition(100,85);
        }
        else if(game.guan==2){
            guanrightImage.setPosition(90,85);
        }
        else if(game.guan==4){
            guanrightImage.setPosition(70,85);
        }
        else if(game.guan==5){
            guanrightImage.setPosition(70,85);
        }
        else if(game.guan==7){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==8){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==9){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==10){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==11){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==12){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==14){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==15){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==16){
            guanrightImage.setPosition(120,85);
        }else if(game.guan==17){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==18){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==20){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==21){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==22){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==23){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==25){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==26){
            guanrightImage.setPosition(60,85);
        }else if(game.guan==27){
            guanrightImage.setPosition(60,85);
        }

        Texture tempTex = game.game.am.get(game.guanloadpath, Texture2.class);
        tempTex= MyUtil.setFilter(tempTex);
        // Cuts the picture into four equal tiles. With the 400x300 example, each tile is 200x150.
        tiles = TextureRegion.split(tempTex, tempTex.getWidth() / 2, tempTex.getHeight() / 2);
        rightList.clear();
            // tiles row 1 is the bottom half of the image, so indices 0 and 1 are the bottom row
            // and 2 and 3 the top row. This matches index/2 being the slot's row counted upward in
            // stage coordinates.
            Image imagei0 = new Image(tiles[1][0]);
            Image imagei1 = new Image(tiles[1][1]);
            Image imagei2 = new Image(tiles[0][0]);
            Image imagei3 = new Image(tiles[0][1]);
            imagei0.setName(0+"");
            imagei1.setName(1+"");
            imagei2.setName(2+"");
            imagei3.setName(3+"");
            rightList.add(imagei0);
            rightList.add(imagei1);
            rightList.add(imagei2);
            rightList.add(imagei3);
        for (int i = 0; i < rightList.size(); i++) {
            // Pieces sit at half size until picked up; touchDown restores full size so a piece
            // matches its slot while dragged.
            rightList.get(i).setScale(0.5f);
            workGroup.addActor(rightList.get(i));
        }
            // Initial spots are overwritten below: the pre-placed piece goes to its slot and the
            // others go to the tray at x 640.
            rightList.get(0).setPosition(610, 80);
            rightList.get(1).setPosition(790, 80);
            rightList.get(2).setPosition(610, 360);
            rightList.get(3).setPosition(790, 360);
        for (int i = 0; i < rightList.size(); i++) {
            rightList.get(i).addListener(new ClickListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Records the start position for a possible return, and the touch point's
                    // offset from the piece's corner. Dragging with that offset makes the piece
                    // follow the finger without jumping. toFront keeps it drawn above the other
                    // pieces.
                    touchBeforx=event.getTarget().getX();
                    touchBefory=event.getTarget().getY();
                    offsetX = event.getStageX() - event.getTarget().getX();
                    offsetY = event.getStageY() - event.getTarget().getY();
                    event.getTarget().toFront();
                    event.getTarget().setScale(1f);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // The piece index from the name picks the target slot: x = guide x +
                    // distinctw*(index%2), y = guide y + distincth*(index/2). The drop counts only
                    // if the piece's corner lies strictly within 40 units of that point on both
                    // axes. For example, with the guide at (60,85) and a 200x150 tile, piece 3
                    // targets (260,235) and is accepted for x between 220 and 300 and y between
                    // 195 and 275.
                    int index = Integer.valueOf(event.getTarget().getName()) ;
                    if(index==0||index==1){
                        extrly=1;
                    }else {
                        extrly=0;
                    }
                    // snap the piece into its slot when dropped within 40 units of it
                    if((event.getStageX() - offsetX) < guanrightImage.getX() + 40 +distinctw*(index%2) && (event.getStageX() - offsetX) > guanrightImage.getX() +-40+ distinctw*(index%2)
                            && ((event.getStageY() - offsetY) > guanrightImage.getY() + -40 +distincth*(index/2) && (event.getStageY() - offsetY) < guanrightImage.getY() +40 + distincth*(index/2))) {
                        game.fwrList.get(0).play();
                        // moveTo without a duration finishes at once, so the count update in the
                        // Runnable follows right away. Bottom-row pieces land one unit higher
                        // because of extrly.
                        event.getTarget().addAction(sequence(moveTo(guanrightImage.getX() +distinctw*(index%2), guanrightImage.getY() + distincth*(index/2)+extrly),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        successCount++;
                                        if(successCount>=3){
                                            successop();
                                        }
                                    }
                                })));
                        // Removing the listeners locks a placed piece, so it can neither be
                        // dragged nor counted twice.
                        event.getTarget().clearListeners();
                    }else{
                        // On a miss, plays the error sound and puts the piece back at half size
                        // where the drag began.
                        game.fwrList.get(1).play();
                        event.getTarget().setScale(0.5f);
                        event.getTarget().setPosition(touchBeforx,touchBefory);
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // The piece follows the touch, keeping the grab offset recorded in touchDown.
                    event.getTarget().setX((int) event.getStageX() - offsetX);
                    event.getTarget().setY((int) event.getStageY() - offsetY);

                }
            });
        }
        // For levels 0 to 27, one piece chosen by MyUtil.RandomInt(0,3) starts already in its slot
        // at full size and without listeners; level 16 always uses piece 3. Because one piece is
        // given, the player places three, which matches the successCount >= 3 check. The slot is
        // computed the same way as in touchUp.
        if(game.guan==0){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }else if(game.guan==1){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==2){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }else if(game.guan==3){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==4){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }else if(game.guan==5){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==6){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() +whatNumberStay/2*distincth);
        }
        else if(game.guan==7){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==8){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==9){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==10){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==11){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==12){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==13){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==14){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==15){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==16){
            whatNumberStay=3;
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==17){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==18){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==19){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==20){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==21){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==22){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==23){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==24){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==25){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==26){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }
        else if(game.guan==27){
            whatNumberStay=MyUtil.RandomInt(0,3);
            if(whatNumberStay==0||whatNumberStay==1){
                extrly=1;
            }else {
                extrly=0;
            }
            rightList.get(whatNumberStay).setScale(1f);
            rightList.get(whatNumberStay).clearListeners();
            rightList.get(whatNumberStay).setPosition(guanrightImage.getX() +whatNumberStay%2*distinctw, extrly+guanrightImage.getY() + whatNumberStay/2*distincth);
        }

        // Puts the three remaining pieces in a column at x 640, at y = slot*130+80 (80, 210 or
        // 340), with the slot order coming from MyUtil.RandomList. dm steps through those slots
        // only for pieces other than the pre-placed one, and the dm<3 check stops it from reading
        // past three entries.
        ArrayList<Integer> disrandomlist=MyUtil.RandomList(randomlist);
        int dm=0;
        for (int i=0;i<4;i++) {
            if(whatNumberStay!=i&&dm<3){
                rightList.get(i).setPosition(640, disrandomlist.get(dm)*130+80);
                dm++;
            }
        }
        // Resets the counter only after the new pieces exist; any stray count from the previous
        // level is discarded here.
        successCount =0;
        System.out.println("game.guan=>"+game.guan);
        random.nextBoolean();
    }
    /**
     * Marks the level solved: plays the level's sound, shows the guide in full colour above the
     * pieces, and pulses it twice (2s in total). clear() also removes old actions and listeners
     * from the guide before the new ones are added. The overlay opens either when the guide is
     * tapped or after the 2s delay on workGroup.
     */
    private void successop() {
        rightSound.play();
        workGroup.clearActions();
        guanrightImage.setColor(1,1,1,1);
        guanrightImage.toFront();
        guanrightImage.setOrigin(guanrightImage.getWidth()/2,guanrightImage.getHeight()/2);
        guanrightImage.clear();
        guanrightImage.addAction(repeat(2, sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(1f, 1f, 0.5f))));
        guanrightImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clearing workGroup's actions cancels the pending delayed call, so a tap opens
                // the overlay once rather than twice.
                workGroup.clearActions();
                guanrightImage.clearActions();
                winUI();
            }
        });
        workGroup.addAction(sequence(delay(2.0f, run(new Runnable() {
            @Override
            public void run() {
                winUI();
            }
        }))));
    }
    /**
     * Adds the level-number images to workGroup at the top right; they are shared actors, so
     * adding them moves them out of any earlier parent. Levels 0 to 8 use a single image,
     * number0list(guan). Higher levels pair a number1list image at x 818 with a number0list image
     * at x 843. For example, guan 23 uses number1list(1) and number0list(3). Levels above 48 show
     * no number.
     */
    public void setGuan(){
        if (game.guan<=8){
            workGroup.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(838, 453);
        }else if(game.guan<=18&&game.guan>8){
            // Level 9 (and 19, 29, 39 below) uses number0list(9) explicitly, because guan-10 would
            // be -1 and out of range.
            if(game.guan==9){
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(0));
            }else {
                workGroup.addActor(game.number0list.get(game.guan-10));
                workGroup.addActor(game.number1list.get(0));
            }
            game.number1list.get(0).setPosition(818, 453);
            if(game.guan==9){
                game.number0list.get(9).setPosition(843, 453);
            }else {
                game.number0list.get(game.guan-10).setPosition(843, 453);
            }
        }
        else if(game.guan<=28&&game.guan>18){
            if(game.guan==19){
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(1));
            }else {
                workGroup.addActor(game.number0list.get(game.guan-20));
                workGroup.addActor(game.number1list.get(1));
            }
            game.number1list.get(1).setPosition(818, 453);
            if(game.guan==19){
                game.number0list.get(9).setPosition(843, 453);
            }else {
                game.number0list.get(game.guan-20).setPosition(843, 453);
            }
        }
        else if(game.guan<=38&&game.guan>28){
            if(game.guan==29){
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(2));
            }else {
                workGroup.addActor(game.number0list.get(game.guan-30));
                workGroup.addActor(game.number1list.get(2));
            }
            game.number1list.get(2).setPosition(818, 453);
            if(game.guan==29){
                game.number0list.get(9).setPosition(843, 453);
            }else {
                game.number0list.get(game.guan-30).setPosition(843, 453);
            }
        }
        else if(game.guan<=48&&game.guan>38){
            if(game.guan==39){
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(3));
            }else {
                workGroup.addActor(game.number0list.get(game.guan-40));
                workGroup.addActor(game.number1list.get(3));
            }
            game.number1list.get(3).setPosition(818, 453);
            if(game.guan==39){
                game.number0list.get(9).setPosition(843, 453);
            }else {
                game.number0list.get(game.guan-40).setPosition(843, 453);
            }
        }

    }
    /**
     * Advances to the next level and wraps to 0 after the last entry of menuList. The picture path
     * uses guan+1 and the sound path uses guan, so level 0 loads picture 1 and sound a0. The loads
     * are only queued here; render's update calls and Subject's finishLoading complete them before
     * use.
     */
    private void changeNext() {
        game.guan++;
        if (game.guan >= game.menuList.size()) {
            game.guan = 0;
        }
        game.guanloadpath = "data/fruit/" + game.FirstPath + (game.guan + 1) + ".png";
        System.out.println("changenext=>"+game.guan);
        game.guanSoundPath = "data/fruit2/a" + (game.guan ) + ".mp3";
        if (!game.game.am.isLoaded(game.guanloadpath, Texture2.class) || !game.game.am.isLoaded(game.guanSoundPath, Sound.class)) {
            game.game.am.load(game.guanloadpath, Texture2.class);
            game.game.am.load(game.guanSoundPath, Sound.class);
        }
        nextGuanReady();
    }

    /**
     * Opens the win overlay and records progress. The saved "guan" value stays at the highest
     * level number reached plus one; getInteger gives 0 when nothing is saved yet. For example,
     * finishing level 4 with 3 stored saves 5, while replaying level 1 leaves 5 unchanged.
     */
    public void winUI() {
        game.fwrList.get(2).play();
        successGroup.clear();
        // Restores the group to the origin, because the replay and next buttons slide it 1024
        // units left when it closes.
        successGroup.setPosition(-0, 0);
        Preferences pp = Gdx.app.getPreferences(game.PP);
        int guan = pp.getInteger("guan");
        System.out.println("game.guan=>"+game.guan+" =>"+guan);
        if(game.guan+1>guan){
            pp.putInteger("guan",game.guan+1);
            pp.flush();
        }
        successGroup.addActor(game.win_bg);
        successGroup.addActor( game.win_light);
        // Every overlay element starts at scale 0 and is revealed in steps by the timeline on
        // win_bg below.
        game.win_light.setScale(0.0f);

        for (int i = 0; i < game.lumplist2.size(); i++) {
            game.lumplist2.get(i).clear();
            successGroup.addActor(game.lumplist2.get(i));
            game.lumplist2.get(i).setOrigin(game.lumplist2.get(i).getWidth() / 2, game.lumplist2.get(i).getHeight() / 2);
            game.lumplist2.get(i).setScale(0.0f);
            game.lumplist2.get(i).setPosition(500, 248);
        }
      successGroup.addActor(game.win_rabbit);
        game.win_rabbit.clear();
        game.win_rabbit.setOrigin(game.win_rabbit.getWidth() / 2, game.win_rabbit.getHeight() / 2);
        game.win_rabbit.setScale(0.0f);

        for (int i = 0; i < game.lumplist1.size(); i++) {
            successGroup.addActor(game.lumplist1.get(i));
            game.lumplist1.get(i).setOrigin(game.lumplist1.get(i).getWidth() / 2, game.lumplist1.get(i).getHeight() / 2);
            game.lumplist1.get(i).setScale(0.0f);
        }
        game.win_word.setOrigin(game.win_word.getWidth() / 2, game.win_word.getHeight() / 2);
        game.win_word.setScale(0.0f);
        game.win_bg.clear();
        // Timeline after the 0.1s delay: the word pops in, then 0.2s later the lumplist1 pieces,
        // then 0.5s later the rabbit, then 0.4s later the stars and flying lumplist2 pieces, then
        // 0.5s later the buttons.
        game.win_bg.addAction(sequence(delay(0.1f), run(new Runnable() {
            @Override
            public void run() {
                successGroup.addActor( game.win_word);
                game.win_word.clear();
                game.win_word.addAction(scaleTo(1.0f, 1.0f, 0.2f));
            }
        }), delay(0.2f), run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < game.lumplist1.size(); i++) {
                    game.lumplist1.get(i).clear();
                    // Drops each piece 50 units and then moves it back to its original y after a
                    // scale-up staggered by 0.1s per piece. The moveTo target is computed after
                    // the drop, so getY()+50 is the original height.
                    game.lumplist1.get(i).setY(game.lumplist1.get(i).getY() - 50);
                    game.lumplist1.get(i).addAction(sequence(delay(i * 0.1f), scaleTo(1.0f, 1.0f, 0.3f), moveTo(game.lumplist1.get(i).getX(), game.lumplist1.get(i).getY() + 50, 0.2f, Interpolation.sineIn)));
                }
            }
        }), delay(0.5f), run(new Runnable() {
            @Override
            public void run() {
                // getY() in the action is read after the 60-unit drop, so the rabbit first jumps
                // to 30 above its start and then settles at y 216.
                game.win_rabbit.setY(game.win_rabbit.getY() - 60);
                game.win_rabbit.addAction(sequence(scaleTo(1.0f, 1.0f, 0.1f), moveTo(game.win_rabbit.getX(), game.win_rabbit.getY() + 90, 0.04f), moveTo(game.win_rabbit.getX(), 216, 0.02f)));
            }
        }), delay(0.4f), run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < game.starlist.size(); i++) {
                    successGroup.addActor(game.starlist.get(i));
                    game.starlist.get(i).setOrigin(game.starlist.get(i).getWidth() / 2, game.starlist.get(i).getHeight() / 2);
                    game.starlist.get(i).setScale(0.0f);
                    game.starlist.get(i).clear();
                    // Stars appear 0.5s apart; each plays the click sound when it reaches full
                    // size and then pulses indefinitely.
                    game.starlist.get(i).addAction(sequence(delay(i * 0.5f), scaleTo(1.0f, 1.0f, 0.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            game.fwrList.get(0).play();
                        }
                    }),forever(sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(1f, 1f, 0.5f)))));
                }
                for (int i = 0; i < game.lumplist2.size(); i++) {
                    game.lumplist2.get(i).clear();
                    game.lumplist2.get(i).setPosition(500, 228);
                    // Each lumplist2 piece repeatedly flies from (500,248) toward the top, growing
                    // to 1.5x over a random duration, then snaps back to scale 0 at the start. The
                    // target x spreads the pieces across the screen using integer division; for
                    // example, with 4 pieces they go to x 0, 256, 512 and 768.
                    game.lumplist2.get(i).addAction(forever(sequence(parallel(scaleTo(1.5f, 1.5f, MyUtil.RandomFloat(1, 2)), moveTo(1024 / game.lumplist2.size() * i, 600, MyUtil.RandomFloat(1, 2))), scaleTo(0.0f, 0.0f),moveTo(500, 248))));
                }
                game.win_light.setScale(1);
            }
        }), delay(0.5f), run(new Runnable() {
            @Override
            public void run() {
                successGroup.addActor( game.win_again_01);
                successGroup.addActor( game.win_next_01);
                // clear() removes listeners added by earlier wins as well as old actions, so each
                // button triggers one transition per click.
                game.win_again_01.clear();
                game.win_next_01.clear();
                game.win_again_01.setScale(0.0f);
                game.win_next_01.setScale(0.0f);
                game.win_again_01.addAction(scaleTo(1.0f, 1.0f, 0.5f));
                game.win_next_01.addAction(scaleTo(1.0f, 1.0f, 0.5f));
                game.win_again_01.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Slides the overlay off to the left in 0.5s and then rebuilds the same
                        // level.
                        successGroup.addAction(sequence(moveTo(-1024,0,0.5f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                nextGuanReady();
                            }
                        })));
                    }
                });
                game.win_next_01.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Slides the overlay away in the same way and then advances to the next
                        // level through changeNext.
                        successGroup.addAction(sequence(moveTo(-1024,0,0.5f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                changeNext();
                            }
                        })));
                    }
                });
            }
        })));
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
