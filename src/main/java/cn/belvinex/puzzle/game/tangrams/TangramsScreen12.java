/*
 * A libGDX screen for tangram level 12 that lays out 17 draggable pieces and 17 target images on a
 * 1024×576 stage and checks where each piece is dropped. show builds both image lists, stores the
 * target and start coordinates in the game's shared resultXYList and issueXYList, groups
 * same-shaped pieces, attaches drag listeners, and then calls showTangrams to fill the stage. On
 * release, a piece inside a ±30 box around an allowed target is moved onto it and counted;
 * otherwise it returns to its start. When successCount reaches game.allCount, a sound plays and
 * the game's dialog image is added. show must run before render, because it creates the batch and
 * the stage that render uses.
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

public class TangramsScreen12 implements Screen{
    public SpriteBatch batch;
    TangramsStage game;
    /**
     * Draggable pieces. A piece's index here is also its actor name and its index into
     * issueXYList, and target i in imagelistc belongs to piece i.
     */
    ArrayList<Image> imagelist;
    /**
     * Target images, placed at fixed positions. Their coordinates become resultXYList.
     */
    ArrayList<Image> imagelistc;
    /**
     * Groups of interchangeable piece indices. For example, cpointList5 holds 8, 9 and 10, so any
     * of those pieces may fill any of targets 8, 9 or 10.
     */
    ArrayList<Integer> cpointList1,cpointList2,cpointList3,cpointList4,cpointList5,cpointList6,cpointList7;
    /**
     * Target coordinates already taken within the matching group. An entry is added whenever a
     * grouped piece snaps into place, which blocks a second piece from using that target.
     */
    ArrayList<TwoPoint> pointList1,pointList2,pointList3,pointList4,pointList5,pointList6,pointList7;
    int isShake=0;
    /**
     * The grab offset between the touch point and the piece's origin. It is set in touchDown and
     * read in touchDragged, so the piece keeps its place under the finger instead of jumping its
     * corner to it.
     */
    float offsetX=0,offsetY=0;
    /**
     * The number of pieces accepted so far, compared against game.allCount.
     */
    int successCount=0;

    public TangramsScreen12(TangramsStage game) {
        this.game = game;
    }

    @Override
    public void show() {
        System.out.println("show");
        // Reset so that showing the screen again starts a fresh count.
        successCount=0;
        // The level number that showTangrams reads to choose which digit images to display.
        game.guan=12;
        // Re-entering the screen replaces the previous batch and stage, disposing the old ones
        // first to release their GPU resources.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        imagelist=new ArrayList<>();
        imagelistc=new ArrayList<>();
        // Stretch scaling maps the fixed 1024×576 virtual area onto any window size, so every
        // position below is in these virtual units.
        final ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage=new Stage(viewport);

        pointList1=new ArrayList<>();
        pointList2=new ArrayList<>();
        pointList3=new ArrayList<>();
        pointList4=new ArrayList<>();
        pointList5=new ArrayList<>();
        pointList6=new ArrayList<>();
        pointList7=new ArrayList<>();
        //保存重复的图片位置设计集合
        cpointList1=new ArrayList<>();
        cpointList2=new ArrayList<>();
        cpointList3=new ArrayList<>();
        cpointList4=new ArrayList<>();
        cpointList5=new ArrayList<>();
        cpointList6=new ArrayList<>();
        cpointList7=new ArrayList<>();

        // Insertion order fixes each piece's index; the trailing numbers show it.
        imagelist.add(game.imageList11.get(0));//0
        imagelist.add(game.imageList11.get(1));//1
        imagelist.add(game.imageList11a.get(0));//2
        imagelist.add(game.imageList11a.get(1));//3
        imagelist.add(game.imageList11b.get(0));//4
        imagelist.add(game.imageList11b.get(1));//5
        imagelist.add(game.imageList11c.get(0));//6
        imagelist.add(game.imageList11c.get(1));//7
        imagelist.add(game.imageList9.get(0));//8
        imagelist.add(game.imageList9.get(1));//9
        imagelist.add(game.imageList9.get(2));//10
        imagelist.add(game.imageList10.get(0));//11
        imagelist.add(game.imageList10.get(1));//12
        imagelist.add(game.imageList10.get(2));//13
        imagelist.add(game.imageList10.get(3));//14
        imagelist.add(game.imageList10a.get(0));//15
        imagelist.add(game.imageList10a.get(1));//16
        //结果
        imagelistc.add(game.imageListc11.get(0));//0
        imagelistc.add(game.imageListc11.get(1));//1
        imagelistc.add(game.imageListc11a.get(0));//2
        imagelistc.add(game.imageListc11a.get(1));//3
        imagelistc.add(game.imageListc11b.get(0));//4
        imagelistc.add(game.imageListc11b.get(1));//5
        imagelistc.add(game.imageListc11c.get(0));//6
        imagelistc.add(game.imageListc11c.get(1));//7
        imagelistc.add(game.imageListc9.get(0));//8
        imagelistc.add(game.imageListc9.get(1));//9
        imagelistc.add(game.imageListc9.get(2));//10
        imagelistc.add(game.imageListc10.get(0));//11
        imagelistc.add(game.imageListc10.get(1));//12
        imagelistc.add(game.imageListc10.get(2));//13
        imagelistc.add(game.imageListc10.get(3));//14
        imagelistc.add(game.imageListc10a.get(0));//15
        imagelistc.add(game.imageListc10a.get(1));//16

        //初始化图片位置
        imagelistc.get(0).setPosition(559,359);//0
        // Targets sit between x 530 and 701, to the right of the pieces' start area.
        imagelistc.get(1).setPosition(530,315);//1
        imagelistc.get(2).setPosition(671,359);//2
        imagelistc.get(3).setPosition(701,315);//3
        imagelistc.get(4).setPosition(671,223);//4
        imagelistc.get(5).setPosition(701,268);//5
        imagelistc.get(6).setPosition(559,220);//6
        imagelistc.get(7).setPosition(530,265);//7
        imagelistc.get(8).setPosition(650,258);//8
        imagelistc.get(9).setPosition(573,332);//9
        imagelistc.get(10).setPosition(572,144);//10
        imagelistc.get(11).setPosition(603,382);//11
        imagelistc.get(12).setPosition(603,120);//12
        imagelistc.get(13).setPosition(670,120);//13
        imagelistc.get(14).setPosition(536,120);//14
        imagelistc.get(15).setPosition(638,150);//15
        imagelistc.get(16).setPosition(613,150);//16

        // Start positions form a tray on the left, with x between 60 and 380.
        imagelist.get(8).setPosition(140,100);//8
        imagelist.get(0).setPosition(140,360);//0
        imagelist.get(1).setPosition(140,270);//1
        imagelist.get(2).setPosition(140,180);//2
        imagelist.get(3).setPosition(60,100);//3
        imagelist.get(4).setPosition(220,100);//4
        imagelist.get(5).setPosition(220,360);//5
        imagelist.get(6).setPosition(220,270);//6
        imagelist.get(7).setPosition(220,180);//7
        imagelist.get(9).setPosition(300,180);//9
        imagelist.get(10).setPosition(380,300);//10
        imagelist.get(11).setPosition(300,360);//11
        imagelist.get(12).setPosition(300,270);//12
        imagelist.get(13).setPosition(300,100);//13
        imagelist.get(14).setPosition(60,360);//14
        imagelist.get(15).setPosition(60,270);//15
        imagelist.get(16).setPosition(60,180);//16

        // Each of the indices 0 to 16 appears in exactly one group.
        cpointList1.add(0);cpointList1.add(1);
        cpointList2.add(2);cpointList2.add(3);
        cpointList3.add(4);cpointList3.add(5);
        cpointList4.add(6);cpointList4.add(7);
        cpointList5.add(8);cpointList5.add(9);cpointList5.add(10);
        cpointList6.add(11);cpointList6.add(12);cpointList6.add(13);cpointList6.add(14);
        cpointList7.add(15);cpointList7.add(16);

        // Copied after the setPosition calls above, so entry i holds target i's placed
        // coordinates.
        game.resultXYList.clear();
        for (int i = 0; i < imagelistc.size(); i++) {
            game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
        }
        // Start positions, used to send a piece back after a miss.
        game.issueXYList.clear();
        for (int i = 0; i < imagelist.size(); i++) {
            game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
            // The name is the index as a decimal string, which touchUp parses back with
            // Integer.valueOf.
            imagelist.get(i).setName(""+i);//用于获取选中的部件
        }

        game.allCount=imagelist.size();//有效的任务数量

        for (int i = 0; i < imagelist.size(); i++) {
            // The Image objects come from the game's shared lists, so clear() removes actions and
            // listeners left over from an earlier show; without it the listeners would stack.
            imagelist.get(i).clear();
            imagelist.get(i).addListener(new ClickListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Example: touching stage point (150,380) on a piece at (140,360) gives an
                    // offset of (10,20), and dragging to (200,400) then puts the piece at
                    // (190,380).
                    offsetX=event.getStageX()-event.getTarget().getX();
                    offsetY=event.getStageY()-event.getTarget().getY();
                    event.getTarget().toFront();//被选中的对象显示在最顶层
                    // Returning true from touchDown is what makes scene2d send the later drag and
                    // up events to this listener.
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // The parsed index is checked against each group in turn, and the first group
                    // that contains it decides the target set and occupancy list.
                    if(cpointList1.contains(Integer.valueOf(event.getTarget().getName()))){
                        touchupHandleMoreSameButton(cpointList1,Integer.valueOf(event.getTarget().getName()),pointList1);
                    }else if(cpointList2.contains(Integer.valueOf(event.getTarget().getName()))){
                        touchupHandleMoreSameButton(cpointList2,Integer.valueOf(event.getTarget().getName()),pointList2);
                    }else if(cpointList3.contains(Integer.valueOf(event.getTarget().getName()))){
                        touchupHandleMoreSameButton(cpointList3,Integer.valueOf(event.getTarget().getName()),pointList3);
                    }else if(cpointList4.contains(Integer.valueOf(event.getTarget().getName()))){
                        touchupHandleMoreSameButton(cpointList4,Integer.valueOf(event.getTarget().getName()),pointList4);
                    }else if(cpointList5.contains(Integer.valueOf(event.getTarget().getName()))){
                        touchupHandleMoreSameButton(cpointList5,Integer.valueOf(event.getTarget().getName()),pointList5);
                    }else if(cpointList6.contains(Integer.valueOf(event.getTarget().getName()))){
                        touchupHandleMoreSameButton(cpointList6,Integer.valueOf(event.getTarget().getName()),pointList6);
                    }else if(cpointList7.contains(Integer.valueOf(event.getTarget().getName()))){
                        touchupHandleMoreSameButton(cpointList7,Integer.valueOf(event.getTarget().getName()),pointList7);
                    }else{
                        touchupHandle(Integer.valueOf(event.getTarget().getName()));
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // The stage coordinate is cast to int before the offset is subtracted, so its
                    // fractional part is dropped.
                    event.getTarget().setX((int) event.getStageX() - offsetX);
                    event.getTarget().setY((int) event.getStageY() - offsetY);
                }
            });
        }
        // Runs after the listeners are attached, so the pieces added to the stage are already
        // interactive.
        showTangrams();
    }

    /**
     * Returns true when (resultX, resultY) is not yet recorded in pointList, and true for an empty
     * list. Exact float comparison matches because the stored points are copied from the same
     * resultXYList values.
     */
    private boolean getIsTwoPoint(float resultX,float resultY,ArrayList<TwoPoint> pointList){
        // 此处为所有两个重复的图片的位置集合，目标位置未被占用时返回true
        for (int j = 0; j < pointList.size(); j++) {
            if(resultX==pointList.get(j).getX()&&resultY==pointList.get(j).getY()){
                return false;
            }
        }
        return true;
    }


    /**
     * Rebuilds the stage's actors in draw order: background and decorations, the jellyfish and
     * fish, k0 and kmusic, the level digits, the pieces, and then the targets. Because the targets
     * are added last, they draw over the pieces until a touched piece is brought to the front.
     */
    public void showTangrams(){
        // Removes every actor, so calling this again does not add duplicates.
        game.stage.clear();
        game.stage.addActor(game.bgChild);
        game.stage.addActor(game.tangram_star_eye);
        game.stage.addActor(game.tangram_jellyfish);//水母
        int randomX=MyUtil.RandomInt(0,1024);
        // Clears the jellyfish's earlier forever action so that animations do not pile up across
        // shows.
        game.tangram_jellyfish.clear();
        game.tangram_jellyfish.setPosition(randomX,-game.tangram_jellyfish.getHeight()-100);
        // The jellyfish starts below the bottom edge by its height plus 100 and rises to y 676
        // over 8 seconds. The second moveTo has no duration, so it jumps back down at once, and
        // the sequence then repeats forever at the same x.
        game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(randomX,676,8),
                Actions.moveTo(randomX,-game.tangram_jellyfish.getHeight()-100))));
        game.stage.addActor(game.tangram_fish);//小鱼
        game.stage.addActor(game.k0);
        game.stage.addActor(game.kmusic);

        // For a level of 8 or less, a single image number0list[guan] is shown at x 830.
        if(game.guan<=8){
            game.stage.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(830,465);
        }else if(game.guan<=18){
            // For level 12 this takes the else path: number0list[2] is placed at x 835 and
            // number1list[0] at x 810. Level 9 uses number0list[9], because guan-10 would be -1.
            if(game.guan==9){
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(0));
            }else{
                game.stage.addActor(game.number0list.get(game.guan-10));
                game.stage.addActor(game.number1list.get(0));
            }
            game.number1list.get(0).setPosition(810,465);
            if(game.guan==9) {
                game.number0list.get(9).setPosition(835, 465);
            }else{
                game.number0list.get(game.guan-10).setPosition(835,465);
            }
        }else if(game.guan<=29){
            // The same layout for levels 19 to 29, using number1list[1]; level 19 uses
            // number0list[9].
            if(game.guan==19){
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(1));
            }else{
                game.stage.addActor(game.number0list.get(game.guan-20));
                game.stage.addActor(game.number1list.get(1));
            }
            game.number1list.get(1).setPosition(810,465);
            if(game.guan==19) {
                game.number0list.get(9).setPosition(835, 465);
            }else{
                game.number0list.get(game.guan-20).setPosition(835,465);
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
     * A piece is accepted when its x and y are each strictly within 30 of target i. For target x
     * 559, that means 529 < x < 589. On acceptance the piece slides to the target over 1 second
     * and is counted; on a miss it jumps back to its start.
     */
    private void touchupHandle(int i){
        if(imagelist.get(i).getX()>game.resultXYList.get(i).getX()-30&&
                imagelist.get(i).getX()<game.resultXYList.get(i).getX()+30&&
                imagelist.get(i).getY()>game.resultXYList.get(i).getY()-30&&
                imagelist.get(i).getY()<game.resultXYList.get(i).getY()+30){
            game.wrongRightSound.get(2).play();
            MoveToAction ma = Actions.moveTo(game.resultXYList.get(i).getX(),
                    game.resultXYList.get(i).getY(),1);//设置到目的地的动作
            SequenceAction sequenceAction = new SequenceAction(ma, Actions.run(new Runnable() {
                @Override
                public void run() {
                    successCount++;
                    // The count and the completion check run in the sequence's run action, so
                    // completion is detected only after the slide ends.
                    if (successCount>=game.allCount) {
                        game.wrongRightSound.get(0).play();
                        game.stage.addActor(game.dialogImage);
                    }
                }
            }));//增加二级动作
            imagelist.get(i).addAction(sequenceAction);
            // Listeners are removed right away, so the piece cannot be dragged while it is
            // animating or after it is placed.
            imagelist.get(i).clearListeners();
        }else{
            game.wrongRightSound.get(1).play();
            imagelist.get(i).setPosition(game.issueXYList.get(i).getX(),
                    game.issueXYList.get(i).getY());
        }
    }

    // 同形状的部件可放到任一未被占用的目标位置
    private void touchupHandleMoreSameButton(ArrayList<Integer> cpointList,int i,ArrayList<TwoPoint> pointList){
        // Tries the group's targets in list order, and the first one that is within ±30 and not in
        // pointList wins. Example: piece 9 released at (655,262) matches target 8 at (650,258). If
        // target 8 is still free, the piece snaps there immediately without animation, and target
        // 8 is recorded.
        for (int i2 = 0; i2 < cpointList.size(); i2++) {
            if(imagelist.get(i).getX()>game.resultXYList.get(cpointList.get(i2)).getX()-30&&
                    imagelist.get(i).getX()<game.resultXYList.get(cpointList.get(i2)).getX()+30&&
                    imagelist.get(i).getY()>game.resultXYList.get(cpointList.get(i2)).getY()-30&&
                    imagelist.get(i).getY()<game.resultXYList.get(cpointList.get(i2)).getY()+30&&
                    getIsTwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(),
                            game.resultXYList.get(cpointList.get(i2)).getY(),pointList)){
                game.wrongRightSound.get(2).play();
                imagelist.get(i).setPosition(game.resultXYList.get(cpointList.get(i2)).getX(),
                        game.resultXYList.get(cpointList.get(i2)).getY());
                successCount++;
                if(successCount>=game.allCount){
                    game.wrongRightSound.get(0).play();
                    game.stage.addActor(game.dialogImage);
                }
                // Recording the coordinate marks this target as taken for the rest of the group.
                pointList.add(new TwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(),
                        game.resultXYList.get(cpointList.get(i2)).getY()));
                imagelist.get(i).clearListeners();
                System.out.println("i1=>"+i2);
                // Stops after the first match, so one release fills only one target and counts
                // once.
                break;
            }else{
                System.out.println("i2=>"+i2);
                // The return to the start happens only after the last target has failed, so an
                // earlier miss does not send the piece back before the other targets are tried.
                if(i2==cpointList.size()-1){
                    game.wrongRightSound.get(1).play();
                    imagelist.get(i).setPosition(game.issueXYList.get(i).getX(),
                            game.issueXYList.get(i).getY());
                }
            }
        }
    }

    @Override
    public void render(float delta) {
        // Set every frame, so input always goes to the stage that show most recently created.
        Gdx.input.setInputProcessor(game.stage);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        // Advances all actions, including the jellyfish loop, the piece slides and the completion
        // run action, before the stage draws with its own batch.
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();
        batch.end();

        // 坐标原点在屏幕左下角（默认）
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.begin();
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Centers the camera, and stretch scaling then fills the window with the 1024×576 area.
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
