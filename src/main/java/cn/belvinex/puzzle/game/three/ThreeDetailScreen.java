/*
 * Runs one level of a 3-by-3 picture puzzle on a libGDX stage. show builds a stretched 1024x576
 * stage, and createSubject adds the shared actors and three groups; nextGuanReady then shows the
 * level number and plays a sliding transition whose last strip calls Subject partway through.
 * Subject cuts the level image into nine tiles, leaves the first random group in place and puts
 * the second group, at half size, in a tray for dragging. Each drop within 40 units of a tile's
 * slot locks that tile; six locked tiles lead to successop and then winUI, whose buttons replay
 * the level or advance through changeNext. Actors, sounds, the level index guan and the asset
 * manager are shared through the ThreeStage2 object.
 */
package cn.belvinex.puzzle.game.three;

import cn.belvinex.puzzle.action.CHCurveMoveAction;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.loader.Texture2;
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
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ThreeDetailScreen implements Screen {
    ThreeStage2 game;
    public PolygonSpriteBatch batch;
    float scaleX,scaleY;

    Image guanrightImage,guanrightImage2;
    TextureRegion[][] textureRegions;

    int whatNumberStay=0;
    /**
     * Distance from the touch point to the dragged tile's origin, taken on touchDown so the tile
     * keeps its grab point while moving and so touchUp can work out where the tile's origin would
     * land.
     */
    float offsetX=0;
    float offsetY=0;


    int extrly=1;
    /**
     * Tiles locked into their slots during the current level; reset at the end of Subject and
     * compared with 6 after each snap.
     */
    int successCount=0;
    int allCount =2;
    /**
     * The nine tile images of the current level; index i is the tile whose correct slot is
     * rightPoslist.get(i), and the index is also stored as the actor's name.
     */
    ArrayList<Image> rightList =new ArrayList<Image>();
    Random random=new Random();
    Group workGroup=new Group(),tGroup=new Group(),successGroup=new Group();
    /**
     * Correct slot origin for each tile index, in stage units, on a 156 by 119 grid from the board
     * corner.
     */
    ArrayList<XY> rightPoslist=new ArrayList<XY>();
    /**
     * Tile position when a drag started, restored when the drop misses.
     */
    float touchBeforx=0,touchBefory=0;
    float distinctw=0,distincth=0;
    /**
     * Lower-left corner of the board; the faint guide image and slot 0 both sit here.
     */
    int rightimagex=60,rightimagey=80;
    /**
     * Colour index for the flying aba1 actor, stepped once per flight.
     */
    int whatColor=0;
    /**
     * Holds the tile indexes 0 to 8; pieceGroups is its random split from
     * MyUtil.RandomListToTwoList, where group 0 starts placed and group 1 must be dragged.
     */
    ArrayList<Integer> pieceIndexes=new ArrayList<Integer>();
    ArrayList<ArrayList<Integer>> pieceGroups=new ArrayList<ArrayList<Integer>>();
    public ThreeDetailScreen(final ThreeStage2 game){
        this.game=game;
    }
    @Override
    public void show() {
        // Routes input to the stage held before this call; render sets it again every frame, which
        // picks up the new stage created below.
        Gdx.input.setInputProcessor(this.game.stage);
        if (batch != null) batch.dispose();
        // Any earlier batch is disposed first, so each show replaces the batch instead of adding
        // one.
        this.batch=new PolygonSpriteBatch();
        float ww=Gdx.graphics.getWidth();
        float hh=Gdx.graphics.getHeight();
        this.scaleX=ww/1024;
        this.scaleY=hh/576;
        // Stretch scaling keeps all layout in a fixed 1024x576 space whatever the window size, so
        // the hard-coded positions in this class hold on any screen.
        Viewport viewport=new ScalingViewport(Scaling.stretch,1024,576,new OrthographicCamera());
        game.stage=new Stage(viewport,batch);
        this.createSubject();
    }
    private void createSubject(){
        // Clearing removes every actor, so the shared background, title, music, back and look
        // actors are added again; adding order sets draw order, and the three groups draw on top.
        game.stage.clear();

        game.stage.addActor(game.bg);
        game.stage.addActor(game.title);
        game.stage.addActor(game.kmusic);
        game.stage.addActor(game.backmainmenu2Detail);
        game.stage.addActor(game.look);

        game.stage.addActor(workGroup);
        game.stage.addActor(tGroup);
        game.stage.addActor(successGroup);


        rightPoslist.clear();
        for (int i = 0; i <9; i++) {
            // Slot i sits in column i%3 and row i/3 counting up from the bottom; for example, i=5
            // gives (60+312, 80+119) = (372, 199).
            rightPoslist.add(new XY(rightimagex+0+156*(i%3),rightimagey+0+119*(i/3)));
        }

        this.pieceIndexes.clear();
        this.pieceIndexes.add(0);
        this.pieceIndexes.add(1);
        this.pieceIndexes.add(2);
        this.pieceIndexes.add(3);
        this.pieceIndexes.add(4);
        this.pieceIndexes.add(5);
        this.pieceIndexes.add(6);
        this.pieceIndexes.add(7);
        this.pieceIndexes.add(8);
        this.nextGuanReady();
    }
    private  void nextGuanReady(){
        // Removing the previous level's actors before adding the new digits keeps only one level's
        // tiles and number on screen.
        workGroup.clear();
        this.setGuan();


        setTransition();//过渡完成后调用 Subject
    }
    /**
     * Builds the win screen in successGroup: saves progress, sets the win actors to scale 0, then
     * drives a timed reveal from one action sequence on win_bg that ends with the replay and next
     * buttons.
     */
    public void winUI(){
        successGroup.clear();
        // Undoes the -1024 slide-out left by a previous win, so the panel appears in view again.
        successGroup.setPosition(0,0);

        Preferences p= Gdx.app.getPreferences(game.PP);
        // Stores guan+1 as the highest level reached only when it beats the saved value; with no
        // saved value getInteger gives 0, so finishing level 0 stores 1.
        int k=p.getInteger("guan");
        if(game.guan+1>k){
            p.putInteger("guan",game.guan+1);
            p.flush();
        }

        this.successGroup.addActor(game.win_bg);
        this.successGroup.addActor(game.win_light);
        this.game.win_light.setScale(0);
        for (int i = 0; i < this.game.lumplist2.size(); i++) {
            // clear removes actions and listeners left from an earlier win, so animations don't
            // stack.
            this.game.lumplist2.get(i).clear();
            this.successGroup.addActor(this.game.lumplist2.get(i));
            this.game.lumplist2.get(i).setOrigin(this.game.lumplist2.get(i).getWidth()/2,this.game.lumplist2.get(i).getHeight()/2);
            this.game.lumplist2.get(i).setScale(0);
            this.game.lumplist2.get(i).setPosition(500,248);
        }

        this.successGroup.addActor(this.game.win_rabbit);
        this.game.win_rabbit.clear();
        this.game.win_rabbit.setOrigin(this.game.win_rabbit.getWidth()/2,this.game.win_rabbit.getHeight()/2);
        this.game.win_rabbit.setScale(0);
        for (int i = 0; i < this.game.lumplist1.size(); i++) {
            this.successGroup.addActor(this.game.lumplist1.get(i));
            this.game.lumplist1.get(i).setOrigin(this.game.lumplist1.get(i).getWidth()/2,this.game.lumplist1.get(i).getHeight()/2);
            this.game.lumplist1.get(i).setScale(0);

        }


        this.game.win_word.setOrigin(this.game.win_word.getWidth()/2,this.game.win_word.getHeight()/2);
        this.game.win_word.setScale(0);

        this.game.win_bg.clear();
        // Timeline: the word at 0.1 s, the first lumps at 0.3 s, the rabbit at 0.8 s, the stars,
        // flying lumps and light at 1.0 s, and the buttons at 1.2 s.
        this.game.win_bg.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                successGroup.addActor(game.win_word);
                game.win_word.clear();
                game.win_word.addAction(Actions.scaleTo(1,1,0.2f));
            }
        }),Actions.delay(0.2f),Actions.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < game.lumplist1.size(); i++) {
                    game.lumplist1.get(i).clear();
                    // Each lump is lowered 50 units first; the moveTo target reads getY after that
                    // drop, so the lump rises back to its start, one lump every 0.1 s after it
                    // pops in.
                    game.lumplist1.get(i).setY(game.lumplist1.get(i).getY()-50);
                    game.lumplist1.get(i).addAction(Actions.sequence(Actions.delay(i*0.1f),Actions.scaleTo(1,1,0.3f), Actions.moveTo(game.lumplist1.get(i).getX(),game.lumplist1.get(i).getY() + 50,0.2f, Interpolation.sineIn)));
                }
            }
        }),Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The first move's target is read after this 60-unit drop, so the rabbit
                        // overshoots to 30 above its start and then settles at y 216.
                        game.win_rabbit.setY(game.win_rabbit.getY()-60);
                        game.win_rabbit.addAction(Actions.sequence(Actions.scaleTo(1,1,0.1f), Actions.moveTo(game.win_rabbit.getX(),game.win_rabbit.getY()+90,0.04f), Actions.moveTo(game.win_rabbit.getX(),216,0.02f)));
                    }
                }),Actions.delay(0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < game.starlist.size(); i++) {
                            successGroup.addActor(game.starlist.get(i));
                            game.starlist.get(i).setOrigin(game.starlist.get(i).getWidth()/2,game.starlist.get(i).getHeight()/2);
                            game.starlist.get(i).setScale(0);
                            game.starlist.get(i).clear();
                            // Stars appear 0.5 s apart; each plays the first sound once full size
                            // and then pulses forever.
                            game.starlist.get(i).addAction(Actions.sequence(Actions.delay(i*0.5f),Actions.scaleTo(1,1,0.5f),Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    game.fwrList.get(0).play();
                                }
                            }),Actions.forever(Actions.sequence(Actions.scaleTo(1.1f,1.1f,0.5f),Actions.scaleTo(1f,1f,0.5f)))));
                        }
                        for (int i = 0; i < game.lumplist2.size(); i++) {
                            game.lumplist2.get(i).clear();
                            game.lumplist2.get(i).setPosition(500,228);
                            // Each lump flies from near the centre to x = (1024/size)*i at the
                            // top, using integer division (with 8 lumps, lump 3 goes to 384),
                            // while growing to 1.5. It then snaps back to scale 0 at (500, 248)
                            // and repeats. The scale and move times come from
                            // MyUtil.RandomFloat(1f, 2f) and are picked once, when the action is
                            // built.
                            game.lumplist2.get(i).addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.scaleTo(1.5f,1.5f,MyUtil.RandomFloat(1f,2f)),Actions.moveTo((1024/game.lumplist2.size())*i,600,MyUtil.RandomFloat(1f,2f))),Actions.scaleTo(0,0),Actions.moveTo(500,248))));
                        }
                        game.win_light.setScale(1);
                    }
                }),Actions.delay(0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                successGroup.addActor(game.win_again_01);
                successGroup.addActor(game.win_next_01);
                // clear drops the listeners added at an earlier win, so each click runs a single
                // handler.
                game.win_again_01.clear();
                game.win_next_01.clear();
                game.win_again_01.setScale(0);
                game.win_next_01.setScale(0);
                game.win_again_01.addAction(Actions.scaleTo(1,1,0.5f));
                game.win_next_01.addAction(Actions.scaleTo(1,1,0.5f));
                game.win_again_01.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Slides the panel off to the left, then rebuilds the same level.
                        successGroup.addAction(Actions.sequence(Actions.moveTo(-1024,0,0.5f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                nextGuanReady();
                            }
                        })));
                    }
                });
                game.win_next_01.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Same slide-out, then advances to the next level.
                        successGroup.addAction(Actions.sequence(Actions.moveTo(-1024,0,0.5f),Actions.run(new Runnable() {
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
    /**
     * Slides the shuffled transition strips from right to left in a staggered diagonal: strip i
     * starts at (1024+100i, 96i), and every strip travels 2648 units in 2.58 s. The list needs at
     * least one strip.
     */
    private void setTransition(){
        tGroup.clear();

        Collections.shuffle(this.game.transition_bgListH);
        for (int i = 0; i < this.game.transition_bgListH.size(); i++) {
            tGroup.addActor(this.game.transition_bgListH.get(i));
            this.game.transition_bgListH.get(i).clear();
            if(i<this.game.transition_bgListH.size()-1){
                this.game.transition_bgListH.get(i).setPosition(1024+i*100,i*96);
                this.game.transition_bgListH.get(i).addAction(Actions.moveBy(-2648,0,2.58f));
            }
        }
        // The last strip's move is split into 1024 units over 1 s and 1624 units over 1.58 s, the
        // same total path and time as the other strips, so Subject runs once at the 1 s mark.
        this.game.transition_bgListH.get(this.game.transition_bgListH.size()-1).clear();
        this.game.transition_bgListH.get(this.game.transition_bgListH.size()-1).setPosition(1024+(this.game.transition_bgListH.size()-1)*100,(this.game.transition_bgListH.size()-1)*96);
        this.game.transition_bgListH.get(this.game.transition_bgListH.size()-1).addAction(Actions.sequence(Actions.moveBy(-1024,0,1f),Actions.run(new Runnable() {
            @Override
            public void run() {
                Subject();
            }
        }),Actions.moveBy(-1624,0,1.58f)));
    }
    /**
     * Builds the playable level once the transition is midway: the flying actor, the guide image,
     * the look preview, the nine tiles and their drag handling.
     */
    private void Subject(){

        workGroup.addActor(this.game.aba1);

        // The curve and its random heights are built once per Subject call; the forever loop
        // replays the same action, resetting the actor to (0,0) and changing its colour after each
        // pass.
        CHCurveMoveAction mv= CHCurveMoveAction.obtain(new Bezier(new Vector2[]{new Vector2(10,MyUtil.RandomInt(200,400)),new Vector2(510,MyUtil.RandomInt(500,700)),new Vector2(1010,MyUtil.RandomInt(200,400))}),10);
        this.game.aba1.clearActions();
        this.game.aba1.addAction(Actions.forever(Actions.sequence(mv,Actions.run(new Runnable() {
            @Override
            public void run() {
                game.aba1.setPosition(0,0);
                // Resetting both before and after the increment keeps whatColor in 0..3, so the
                // colours run 0, 1, 2, 3, 0 across passes.
                if(whatColor>=4){
                    whatColor=0;
                }
                game.aba1.changeColor(whatColor);
                whatColor++;
                if(whatColor>=4){
                    whatColor=0;
                }
            }
        }))));

        // A level queued by changeNext may still be loading; this blocks until it is, so the get
        // below finds the texture.
        if(!game.game.am.isLoaded(game.guanloadpath)) {
            game.game.am.finishLoadingAsset(game.guanloadpath);
        }
        Texture2 guanMap=game.game.am.get(game.guanloadpath,Texture2.class);
        guanrightImage=new Image(guanMap);
        workGroup.addActor(guanrightImage);
        distinctw=guanrightImage.getWidth()/2;
        distincth=guanrightImage.getHeight()/2;
        // The dark, translucent tint turns the whole picture into a faint guide under the tiles;
        // successop restores full colour.
        guanrightImage.setColor(0.1f, 0.1f, 0.4f, 0.5f);
        guanrightImage.setPosition(rightimagex,rightimagey);


        guanMap=game.game.am.get(game.guanloadpath,Texture2.class);
        // A second, full-colour image of the same texture, added only while the look button is
        // held.
        guanrightImage2=new Image(guanMap);
        guanrightImage2.setPosition(rightimagex,rightimagey);



        pieceGroups.clear();
        this.pieceGroups = MyUtil.RandomListToTwoList(this.pieceIndexes, 3);
        this.game.look.clear();

        // Clearing removes the listener set on an earlier level, so one press adds the preview
        // only once.
        this.game.look.clear();
        this.game.look.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                workGroup.addActor(guanrightImage2);
                game.look.setPress();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                workGroup.removeActor(guanrightImage2);
                game.look.setDefault();
            }
        });

        rightList.clear();
        Texture2 textureR= game.game.am.get(this.game.guanloadpath,Texture2.class);
        // split returns rows from the top of the texture, so adding row 2 first makes indexes 0-2
        // the bottom row, which matches rightPoslist, where row 0 is lowest on screen.
        TextureRegion[][] textureRegionsR = TextureRegion.split(textureR, textureR.getWidth()/3, textureR.getHeight()/3);

        for(int i=0;i<3;i++){
            rightList.add(  new Image(textureRegionsR[2][i]));
        }
        for(int i=0;i<3;i++){
            rightList.add(  new Image(textureRegionsR[1][i]));
        }
        for(int i=0;i<3;i++){
            rightList.add(  new Image(textureRegionsR[0][i]));
        }

        for(int i=0;i<rightList.size();i++) {
            // The name carries the index so touchUp can find the tile's slot.
            rightList.get(i).setName(""+i);
            workGroup.addActor(rightList.get(i));

        }

		//=====位置
        for(int i=0;i< pieceGroups.get(0).size();i++){
            System.out.println("ll.get(0).get(i)=>"+pieceGroups.get(0).get(i));
            // Group 0 tiles start in their own slots and get no drag listener, so they count as
            // solved from the start.
            rightList.get(pieceGroups.get(0).get(i)).setPosition(rightPoslist.get(pieceGroups.get(0).get(i)).getX(),rightPoslist.get(pieceGroups.get(0).get(i)).getY());
        }
        for(int i=0;i< pieceGroups.get(1).size();i++){
            System.out.println("ll.get(1).get(i)=>"+pieceGroups.get(1).get(i));
            rightList.get(pieceGroups.get(1).get(i)).setOrigin(rightList.get(pieceGroups.get(1).get(i)).getWidth()/2,rightList.get(pieceGroups.get(1).get(i)).getHeight()/2);
            rightList.get(pieceGroups.get(1).get(i)).setScale(0.5f);
            // Group 1 tiles wait at half size in a two-column tray; for example, tray item i=3
            // sits at (600+100, 50+120) = (700, 170).
            rightList.get(pieceGroups.get(1).get(i)).setPosition(600+(100*(i%2)),50+(120*(i/2)));
        }


        for(int i=0;i<rightList.size();i++) {
            // Every tile outside group 0 gets a drag listener.
            if (!pieceGroups.get(0).contains(new Integer(i))) {
                rightList.get(i).setAlign(Align.center);
                System.out.println("------===-"+i);
                rightList.get(i).addListener(new ClickListener(){
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        touchBeforx=event.getTarget().getX();
                        touchBefory=event.getTarget().getY();
                        offsetX=event.getStageX()-event.getTarget().getX();
                        offsetY=event.getStageY()-event.getTarget().getY();
                        // Shows the held tile at full size and brings it above the other tiles.
                        event.getTarget().setScale(1);
                        event.getTarget().toFront();
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        int whatIndex=Integer.valueOf(event.getTarget().getName());
                        // Hit test on the origin the drop would give, which must lie strictly
                        // within 40 units of the slot on both axes; for slot 4 at (216, 199), an
                        // origin at (240, 180) passes and one at (256, 199) fails.
                        if(event.getStageX()-offsetX<(rightPoslist.get(whatIndex).getX()+40)
                                &&event.getStageX()-offsetX>(rightPoslist.get(whatIndex).getX()+-40)
                                &&event.getStageY()-offsetY>(rightPoslist.get(whatIndex).getY()+-40)
                                &&event.getStageY()-offsetY<(rightPoslist.get(whatIndex).getY()+40)
                        ){
                            game.fwrList.get(0).play();

                            // moveTo without a duration snaps the tile into place at once; the
                            // count rises in the following run step, and the sixth locked tile
                            // triggers successop.
                            event.getTarget().addAction(Actions.sequence(Actions.moveTo(rightPoslist.get(whatIndex).getX(),rightPoslist.get(whatIndex).getY()),Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    successCount++;
                                    if( successCount>=6){
                                        successop();
                                    }
                                }
                            })));

                            // Removing the listeners locks the placed tile against further drags.
                            event.getTarget().clearListeners();
                        }else{

                            game.fwrList.get(1).play();

                            // A miss plays the second sound and sends the tile back to its tray
                            // spot at half size.
                            event.getTarget().setScale(0.5f);
                            event.getTarget().setPosition(touchBeforx,touchBefory);
                        }
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // Keeps the grab offset so the tile doesn't jump under the finger; the
                        // stage coordinates are cut to whole numbers before the offset is
                        // subtracted.
                        event.getTarget().setX((int)event.getStageX()-offsetX);
                        event.getTarget().setY((int)event.getStageY()-offsetY);
                    }
                });
            }
        }


        // Reset here, after all listeners exist, so the count starts at zero for each new level.
        successCount=0;
        System.out.println("game.guan=>"+game.guan);

    }
    /**
     * Reveals the full picture in colour with two pulses, then shows the win screen on a click or
     * after 2 s, whichever comes first.
     */
    private void successop(){
        workGroup.clearActions();
        game.fwrList.get(2).play();

        this.guanrightImage.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.guanrightImage.toFront();
        this.guanrightImage.setOrigin(this.guanrightImage.getWidth()/2,this.guanrightImage.getHeight()/2);

        this.guanrightImage.clear();
        this.guanrightImage.addAction(Actions.repeat(2,Actions.sequence(Actions.scaleTo(1.1f,1.1f,0.5f),Actions.scaleTo(1f,1f,0.5f))));
        // Clicking the board shows the win screen at once; clearing workGroup's actions cancels
        // the 2 s delayed call, so that call does not run winUI a second time.
        this.guanrightImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                workGroup.clearActions();
                guanrightImage.clearActions();
                winUI();
            }
        });
        workGroup.addAction(Actions.sequence(Actions.delay(2, Actions.run(new Runnable() {
            @Override
            public void run() {
                winUI();
            }
        }))));
    }
    /**
     * Adds digit images for the level number at the top right. guan 0 to 8 uses one image from
     * number0list; 9 to 48 use a tens image from number1list at x 818 and a ones image from
     * number0list at x 843; above 48 nothing is shown. For guan 23, number1list index 1 and
     * number0list index 3 are used.
     */
    public void setGuan(){
        if(game.guan<=8){//1
            workGroup.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(838,453);
        }else if(game.guan<=18 &&game.guan>8){//2
            // The first level of each band (9, 19, 29, 39) takes number0list index 9 instead of
            // the subtracted index.
            if(game.guan==9) {
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(0));
            }else{
                workGroup.addActor(game.number0list.get(game.guan - 10));
                workGroup.addActor(game.number1list.get(0));
            }
            game.number1list.get(0).setPosition(818,453);
            if(game.guan==9) {
                game.number0list.get(9).setPosition(843, 453);
            }else{
                game.number0list.get(game.guan - 10).setPosition(843, 453);
            }
        }else if(game.guan<=28 &&game.guan>18){//3

            if(game.guan==19) {
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(1));
            }else{
                workGroup.addActor(game.number0list.get(game.guan - 20));
                workGroup.addActor(game.number1list.get(1));
            }
            game.number1list.get(1).setPosition(818,453);
            if(game.guan==19) {
                game.number0list.get(9).setPosition(843, 453);
            }else{
                game.number0list.get(game.guan - 20).setPosition(843, 453);
            }
        }else if(game.guan<=38 &&game.guan>28){//4
            if(game.guan==29) {
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(2));
            }else{
                workGroup.addActor(game.number0list.get(game.guan - 30));
                workGroup.addActor(game.number1list.get(2));
            }
            game.number1list.get(2).setPosition(818,453);
            if(game.guan==29) {
                game.number0list.get(9).setPosition(843, 453);
            }else{
                game.number0list.get(game.guan - 30).setPosition(843, 453);
            }
        }else if(game.guan<=48 &&game.guan>38){
            if(game.guan==39) {
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(3));
            }else{
                workGroup.addActor(game.number0list.get(game.guan - 40));
                workGroup.addActor(game.number1list.get(3));
            }
            game.number1list.get(3).setPosition(818,453);
            if(game.guan==39) {
                game.number0list.get(9).setPosition(843, 453);
            }else{
                game.number0list.get(game.guan - 40).setPosition(843, 453);
            }
        }
    }
    @Override
    public void render(float delta) {
        // Set every frame because show creates a new stage after routing input to the old one.
        Gdx.input.setInputProcessor(this.game.stage);
        this.game.stage.act(Gdx.graphics.getDeltaTime());
        this.game.stage.draw();
        // Advances queued asset loads, such as the texture changeNext requests.
        this.game.game.am.update();

    }
    /**
     * Moves to the next level, wrapping to 0 after the last entry of menuList, and starts loading
     * its image; the file number is guan+12, so guan 3 loads FirstPath followed by 15.png under
     * data/animal.
     */
    private void changeNext(){
        game.guan++;
        if(game.guan>=game.menuList.size()){
            game.guan=0;
        }
        game.guanloadpath="data/animal/"+game.FirstPath+(game.guan+12)+".png";
        if(!game.game.am.isLoaded(game.guanloadpath,Texture2.class)){
            game.game.am.load(game.guanloadpath,Texture2.class);
        }

        nextGuanReady();
    }
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose() {}
}
