/*
 * Runs level 17 of a drag-and-drop tangram puzzle on a 1024×576 stage. show() picks ten pieces and
 * ten matching outline images from shared lists on the TangramsStage and pairs them by index. It
 * stores the outline positions in game.resultXYList as targets and the piece positions in
 * game.issueXYList as start points, then gives each piece a drag listener. On release, a piece is
 * checked against its own target, or against any free target of its shape group, within 30 units.
 * A hit snaps the piece in and ends its dragging, while a miss sends it back to its start. Each
 * hit raises successCount, and when it reaches game.allCount the win sound plays and the dialog
 * image is shown.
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

public class TangramsScreen17 implements Screen {
    public SpriteBatch batch;

    TangramsStage game;
    ArrayList<Image> imagelist;
    ArrayList<Image> imagelistc;
    int isShake = 0;
    /**
     * Distance from the pointer to the dragged piece's lower-left corner at touch-down, reused by
     * every drag event so the piece does not jump under the finger.
     */
    float offsetX = 0, offsetY = 0;
    /**
     * Correct placements so far; reset in show() and compared with game.allCount in both release
     * handlers.
     */
    int successCount = 0;
    /**
     * Per shape group, the target coordinates already taken by one of the group's pieces, so two
     * same-shaped pieces never claim one target.
     */
    ArrayList<TwoPoint> pointList1,pointList2,pointList3,pointList4,pointList5;
    /**
     * Per shape group, the piece indices that may use each other's targets; only the first three
     * are filled in show().
     */
    ArrayList<Integer> cpointList1,cpointList2,cpointList3,cpointList4,cpointList5;
    public TangramsScreen17(TangramsStage game) {
        this.game = game;
    }

    @Override
    public void render(float delta) {
        // show() replaces game.stage, so setting the processor here each frame keeps input flowing
        // to the current stage.
        Gdx.input.setInputProcessor(game.stage);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();

        game.stage.act(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
        game.stage.draw();

        batch.end();
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        batch.begin();

        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        game.stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        System.out.println("show");
        successCount = 0;
        game.guan = 17;
        // Disposes the batch and stage from an earlier show() before new ones replace them.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        imagelist = new ArrayList();
        imagelistc=new ArrayList<>();
        // Stretch scaling keeps every coordinate below in the 1024×576 world space, whatever the
        // window size.
        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024f, 576f, new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(viewport);
        pointList1=new ArrayList<>();  pointList2=new ArrayList<>();
        pointList3=new ArrayList<>();  pointList4=new ArrayList<>();
        pointList5=new ArrayList<>();

        cpointList1=new ArrayList<>();  cpointList2=new ArrayList<>();
        cpointList3=new ArrayList<>();  cpointList4=new ArrayList<>();
        cpointList5=new ArrayList<>();

        // Order matters, because index i here and index i in imagelistc form one pair, and that
        // index later becomes piece i's target. For example, piece 1 (imageList11a element 0)
        // belongs to the outline at (675, 253).
        imagelist.add(game.imageList11.get(0));
        imagelist.add(game.imageList11a.get(0));
        imagelist.add(game.imageList11a.get(2));
        imagelist.add(game.imageList11b.get(0));
        imagelist.add(game.imageList11c.get(0));
        imagelist.add(game.imageList10a.get(0));
        imagelist.add(game.imageList10a.get(1));
        imagelist.add(game.imageList10.get(0));
        imagelist.add(game.imageList10.get(1));
        imagelist.add(game.imageList5a.get(0));

        imagelistc.add(game.imageListc11.get(0));
        imagelistc.add(game.imageListc11a.get(0));
        imagelistc.add(game.imageListc11a.get(2));
        imagelistc.add(game.imageListc11b.get(0));
        imagelistc.add(game.imageListc11c.get(0));
        imagelistc.add(game.imageListc10a.get(0));
        imagelistc.add(game.imageListc10a.get(1));
        imagelistc.add(game.imageListc10.get(0));
        imagelistc.add(game.imageListc10.get(1));
        imagelistc.add(game.imageListc5a.get(0));

        ////初始位置可以定这里 setPosition
        imagelistc.get(0).setPosition(562, 253);
        imagelistc.get(1).setPosition(675, 253);
        imagelistc.get(2).setPosition(600, 300);
        imagelistc.get(3).setPosition(675, 140);
        imagelistc.get(4).setPosition(564, 139);
        imagelistc.get(5).setPosition(560, 186);
        imagelistc.get(6).setPosition(699, 184);
        imagelistc.get(7).setPosition(607, 276);
        imagelistc.get(8).setPosition(607, 138);
        imagelistc.get(9).setPosition(622, 335);

        // Start positions lay the pieces out in columns at x 120, 240 and 330, left of the
        // outlines, which sit roughly between x 560 and 700.
        imagelist.get(8).setPosition(120, 100);
        imagelist.get(0).setPosition(120, 360);
        imagelist.get(1).setPosition(120, 270);
        imagelist.get(2).setPosition(120, 180);
        imagelist.get(3).setPosition(330, 300);

        imagelist.get(4).setPosition(240, 100);
        imagelist.get(5).setPosition(240, 360);
        imagelist.get(6).setPosition(240, 270);
        imagelist.get(7).setPosition(240, 180);

        imagelist.get(9).setPosition(330, 200);
        // 同样形状的块，可互换目标位置
        cpointList1.add(1);cpointList1.add(2);
        cpointList2.add(5); cpointList2.add(6);
        cpointList3.add(7); cpointList3.add(8);



        ////正确的坐标 -> 都加到数组里，  用于判定
        game.resultXYList.clear();
        for (int j = 0; j < imagelistc.size(); j++) {
            game.resultXYList.add(new XY(imagelistc.get(j).getX(), imagelistc.get(j).getY()));
        }
        ///初始位置  -> 都加到数组里，  用于恢复
        game.issueXYList.clear();
        for (int j = 0; j < imagelist.size(); j++) {
            game.issueXYList.add(new XY(imagelist.get(j).getX(), imagelist.get(j).getY()));
            // touchUp turns this name back into an index with Integer.valueOf, which is how one
            // listener finds its piece's target and start.
            imagelist.get(j).setName("" + j);//// 必须设置
        }

        ////此关的目标 总数目  用于过关
        game.allCount = imagelist.size();
        for (int i = 0; i < imagelist.size(); i++) {
            // clear() drops actions and listeners left on these shared Images by an earlier run,
            // so each piece has exactly one drag listener.
            imagelist.get(i).clear();
            imagelist.get(i).addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The offset is taken before toFront, and toFront makes the grabbed piece draw
                    // above all other actors, outlines included.
                    offsetX = event.getStageX() - event.getTarget().getX();
                    offsetY = event.getStageY() - event.getTarget().getY();
                    event.getTarget().toFront();
                    // ClickListener's touchDown returns true for an accepted press, which makes
                    // the stage send the later drag and release events to this listener.
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // A piece's name is its index, so the same number selects its target in
                    // resultXYList and its start in issueXYList. A piece in a shape group may take
                    // any free target of that group; cpointList4 and cpointList5 stay empty, so
                    // pieces 0, 3, 4 and 9 fall through to their single own target.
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
                    }
                    else{
                        touchupHandle(Integer.valueOf(event.getTarget().getName()));
                    }
                    //事件抬起时候干些事情

                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // The stage coordinate is cut to an int before the float offset is subtracted,
                    // so positions keep the offset's fraction.
                    event.getTarget().setX((int) event.getStageX() - offsetX);
                    event.getTarget().setY((int) event.getStageY() - offsetY);
                }
            });
        }

        showTangrams();
    }
    //判断数组中 没有 当前的坐标点 则返回 true
    private boolean getIsTwoPoint( float x,float y,ArrayList<TwoPoint> pointList){
        // Exact float comparison works here because pointList entries are copied from the same
        // resultXYList values that are later checked.
        boolean istwp=false;
        for(int i=0;i<pointList.size();i++){
            if(x==pointList.get(i).getX() &&  y==pointList.get(i).getY()){
                istwp=false;
                return istwp;
            }
        }
        istwp=true;
        return istwp;
    }

    public void showTangrams() {
        // Actors draw in the order they are added: background and decorations first, then pieces,
        // then outlines on top until a piece is brought to the front.
        game.stage.clear();
        game.stage.addActor(game.bgChild);
        game.stage.addActor(game.tangram_star_eye);

        game.stage.addActor(game.tangram_jellyfish);

        // One random x is picked per call. The jellyfish starts 100 units below the bottom edge,
        // rises to y 676 (100 above the top) in 8 seconds, jumps back down with the zero-duration
        // move, and repeats forever.
        int randomX=MyUtil.RandomInt(0,1024);
        game.tangram_jellyfish.clear();
        game.tangram_jellyfish.setPosition(randomX,-game.tangram_jellyfish.getHeight()-100);
        game.tangram_jellyfish.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(randomX,676,8),
                Actions.moveTo(randomX,-game.tangram_jellyfish.getHeight()-100)
        )));
        game.stage.addActor(game.tangram_fish);
        //关卡数显示
        game.stage.addActor(game.k0);
        game.stage.addActor(game.kmusic);
        // Picks the level-number images by range of game.guan. For 17 the second branch applies,
        // placing number0list element 7 at (835, 465) and number1list element 0 at (810, 465).
        if(game.guan  <=8){
            game.stage.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan ).setPosition(830, 465);
        }else if(game.guan  >8 &&  game.guan <=18){
            if(game.guan ==9){
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(0));
            }else{
                game.stage.addActor(game.number0list.get(game.guan -10));
                game.stage.addActor(game.number1list.get(0));
            }
            game.number1list.get(0).setPosition(810, 465);
            if(game.guan ==9){
                game.number0list.get(9).setPosition(835, 465);
            }else{
                game.number0list.get(game.guan -10).setPosition(835, 465);
            }
        }else if(game.guan >18 &&  game.guan <=29){
            if(game.guan ==19){
                game.stage.addActor(game.number0list.get(9));
                game.stage.addActor(game.number1list.get(1));
            }else{
                game.stage.addActor(game.number0list.get(game.guan -20));
                game.stage.addActor(game.number1list.get(1));
            }
            game.number1list.get(1).setPosition(810, 465);
            if(game.guan ==19){
                game.number0list.get(9).setPosition(835, 465);
            }else{
                game.number0list.get(game.guan -20).setPosition(835, 465);
            }
        }

        for (int i = 0; i < imagelist.size(); i++) {
            game.stage.addActor(imagelist.get(i));
        }
        for (int i = 0; i < imagelistc.size(); i++) {
            game.stage.addActor(imagelistc.get(i));
        }

    }
    private void touchupHandle(int k){
        // The test is strict on both axes. For target (562, 253), x must lie in (532, 592) and y
        // in (223, 283), so a drop at (590, 260) hits.
        if (imagelist.get(k).getX() > game.resultXYList.get(k).getX() - 30 &&
                imagelist.get(k).getX() < game.resultXYList.get(k).getX() + 30 &&
                imagelist.get(k).getY() > game.resultXYList.get(k).getY() - 30 &&
                imagelist.get(k).getY() < game.resultXYList.get(k).getY() + 30) {

            game.wrongRightSound.get(2).play();
            MoveToAction moveToAction = Actions.moveTo(game.resultXYList.get(k).getX(),
                    game.resultXYList.get(k).getY(), 1.0f
            );
            // The hit is counted only when the one-second glide finishes, so the win check runs
            // after the last piece has settled.
            SequenceAction sequenceAction = new SequenceAction(moveToAction, Actions.run(new Runnable() {
                @Override
                public void run() {
                    //此关的目标 总数目  用于过关
                    successCount++;
                    if (successCount >=  game.allCount) {//用于过关
                        game.wrongRightSound.get(0).play();
                        game.stage.addActor(game.dialogImage);
                    }
                }
            }));
            imagelist.get(k).addAction(sequenceAction);
            // Removing the listeners at once locks the piece, even during its glide, and stops it
            // from being counted twice.
            imagelist.get(k).clearListeners();

        } else {
            game.wrongRightSound.get(1).play();
            // A miss goes back to the start at once, with no animation.
            imagelist.get(k).setPosition(game.issueXYList.get(k).getX(), game.issueXYList.get(k).getY());//恢复原位 声音提示
        }
    }
    //同样形状的块：放到任一未被占用的目标位置即算正确
    private void touchupHandleMoreSameButton(ArrayList<Integer> cpointList, int k, ArrayList<TwoPoint> pointList){
        // Targets are tried in group order, and the first one within 30 units that is not in
        // pointList wins. For example, if piece 2 is dropped near (675, 253) while pointList1 is
        // empty, it takes piece 1's target, and piece 1 must then land near (600, 300). Unlike
        // touchupHandle, this snaps and counts at once, without animation.
        int i2;
        for(i2=0;i2<cpointList.size();i2++){
            if(  imagelist.get(k).getX() > game.resultXYList.get(cpointList.get(i2)).getX()- 30 &&
                    imagelist.get(k).getX() < game.resultXYList.get( cpointList.get(i2)).getX()+ 30 &&
                    imagelist.get(k).getY() > game.resultXYList.get(cpointList.get(i2)).getY() - 30 &&
                    imagelist.get(k).getY() < game.resultXYList.get(cpointList.get(i2)).getY()+ 30 &&
                    getIsTwoPoint(  game.resultXYList.get(cpointList.get(i2)).getX(),
                    game.resultXYList.get(cpointList.get(i2)).getY(),
                    pointList
                    )
                    ){
                game.wrongRightSound.get(2).play();
                imagelist.get(k).setPosition(game.resultXYList.get(cpointList.get(i2)).getX(),
                        game.resultXYList.get(cpointList.get(i2)).getY());
                successCount++;
                if (successCount >=  game.allCount) {//用于过关
                    game.wrongRightSound.get(0).play();
                    game.stage.addActor(game.dialogImage);
                }
                // Marks this target as taken, so the group's other piece fails on it and tries the
                // next one.
                pointList.add(new TwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(),
                        game.resultXYList.get(cpointList.get(i2)).getY()));
                imagelist.get(k).clearListeners();
                System.out.println("i1=>"+i2);
                break;
            }
            else {
                System.out.println("i2=>"+i2);
                // Failure is reported only after the last target has been tried, so a miss on an
                // earlier target still lets later ones match.
                if(i2==(cpointList.size()-1) ) {
                    game.wrongRightSound.get(1).play();
                    imagelist.get(k).setPosition(game.issueXYList.get(k).getX(), game.issueXYList.get(k).getY());//恢复原位 声音提示
                }
            }
        }

    }
    /**
     * Does nothing; the batch and stage are released only when show() replaces them.
     */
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
