/*
 * Runs one 3x3 picture-puzzle level in which each cell shows one of four flip states of its tile,
 * and each click moves a cell to the next state until all nine are upright. show() rebuilds the
 * stage and starts a sliding transition. Midway through that slide, a callback draws the level
 * number and builds the tiles. Tile clicks test for completion and call successOp, which shows the
 * full picture and leads to winUI; the win buttons go back to setTransition for the same level or,
 * via changeNext, the next one. State is shared with the owning game object: the level counter
 * guan, the asset manager, sounds and reusable actors that each pass clears and re-adds. render
 * must keep running, because stage actions and asset loading only advance there.
 */
package cn.belvinex.puzzle.game.rotatePuzzle;

import cn.belvinex.puzzle.game.tuolaPuzzle.Puzzle;
import cn.belvinex.puzzle.game.tuolaPuzzle.XY;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

public class RotateSreen0 implements Screen{
	/**
	 * Owning object whose stage, level counter guan, shared actors, sounds and the asset manager
	 * reached through game.game are read and changed by the methods here.
	 */
	RotatePuzzleStage game;
	public SpriteBatch batch;
	/**
	 * 3x3 regions cut from the level picture, rows running from the top of the texture downward;
	 * rebuilt each time subjectFirst runs.
	 */
	TextureRegion[][] tr;
	Sprite[][] spriteList;
	/**
	 * Scratch grid refilled four times in subjectFirst, once per flip variant, before each pass is
	 * copied row-major into one of the four lists.
	 */
	Puzzle[][] imageList;
	
	ArrayList<Puzzle> XYlistTemp;
	/**
	 * Unflipped tiles in cell order, index m = row*3 + column; an XYlist image in every cell is
	 * the solved state.
	 */
	ArrayList<Puzzle> XYlist;
	/**
	 * XYlist2, XYlist3 and XYlist4 hold the same nine cells flipped vertically, on both axes and
	 * horizontally; a click moves a cell from each list to the next, and from XYlist4 back to
	 * XYlist.
	 */
	ArrayList<Puzzle> XYlist2;
	ArrayList<Puzzle> XYlist3;
	ArrayList<Puzzle> XYlist4;
	/**
	 * Stage position of each cell, filled only during the unflipped pass, in the same index order
	 * as the tile lists.
	 */
	ArrayList<XY> xyArray;	
	/**
	 * Nine entries whose x is a random variant 0 to 3 (0 = XYlist up to 3 = XYlist4) and whose y
	 * is the cell index.
	 */
	ArrayList<XY> ArrayListIndexTemp;
	
	float offsetX=0, offsetY=0;
	
	int successCount=0;
	
	/**
	 * xx and yy are the stage offset of the grid's bottom-left cell; mm is an extra x offset used
	 * only for the effects placed in successOp.
	 */
	int xx=220, yy=68, mm=60;
        
        /**
         * Ratio of the real window size to the 1024x576 stage, set in show(); a 1280x720 window
         * gives 1.25 for both.
         */
        float fx,fy;
    int progress = 0;
	Image rightImage;
	Label loadLabel;
        boolean islook=false;
    public RotateSreen0(RotatePuzzleStage _game) {
    	game = _game;
    }
	
    @Override
	public void render (float deltaTime) {
    	// Set on every frame because show() replaces game.stage with a new Stage, and the
    	// processor must point at the current one.
    	Gdx.input.setInputProcessor(game.stage);
		
		// render
    	batch.begin();
    	
    	// Advances every action used here: the transition slide, the picture pulse and the win
    	// timeline only progress while this runs.
    	game.stage.act(Gdx.graphics.getDeltaTime());
    	  game.stage.draw();
    	  
    	  // Steps asynchronous loading, so a picture queued by changeNext can finish in the
    	  // background before subjectFirst needs it.
    	  game.game.am.update();
    	  batch.end();
	}
    
    
      /**
       * Layers are drawn in the order show() adds them: workGroup holds the level number, the tile
       * group and the full picture; tGroup holds the transition strips above it; successGroup
       * holds the win screen on top. group holds the nine tile images on show and sits inside
       * workGroup.
       */
      Group workGroup=new Group();
      Group tGroup=new Group();
      Group successGroup = new Group();
      Group group = new Group();
    @Override
    public void resize(int width, int height) {
        System.out.println("LoadScreen  resize()");
    }

    @Override
    public void show() {
        
        Gdx.input.setInputProcessor(game.stage);
        // The previous stage is replaced, so every shared actor held by game is added again to the
        // new one below.
        game.stage.dispose();
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        // Stretch scaling maps the fixed 1024x576 coordinates used throughout this class onto any
        // window, so positions such as (855, 465) are in that space.
        ScalingViewport sv = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera()); 

        game.stage= new Stage(sv);
        float width = Gdx.graphics.getWidth();  
		float height = Gdx.graphics.getHeight();  
        game.look.clear();
        fx=width/1024;
        fy=height/576;
        
      game.stage.addActor(game.bg);
       
      game.stage.addActor(game.title);
      game.stage.addActor(game.k0);
      game.stage.addActor(game.kmusic);
      game.stage.addActor(game.look);
      game.stage.addActor(game.aacat);
       
      game.stage.addActor(workGroup);
      game.stage.addActor(tGroup);
      game.stage.addActor(successGroup);

      // Removes the previous visit's content; the level is rebuilt later by setTransition's
      // callback.
      workGroup.clear();

       setTransition();
    }
    /**
     * Slides the shuffled strips in from the right: strip i starts at x = 1024 + 100*i, y = 96*i
     * and travels 2648 to the left in 2.58 s. transition_bgListH must hold at least one strip,
     * since the last one is read unconditionally.
     */
    private void setTransition() {
    	tGroup.clear();
    	Collections.shuffle(game.transition_bgListH);
    	for (int i = 0; i < game.transition_bgListH.size(); i++) {
    		tGroup.addActor(game.transition_bgListH.get(i));
	    	// clear() drops actions left from the previous transition, so the new moveBy does not
	    	// stack with an old one.
	    	game.transition_bgListH.get(i).clear();
			if(i<game.transition_bgListH.size()-1){
				game.transition_bgListH.get(i).setPosition(i*100+1024, 0*i+96*i);
				game.transition_bgListH.get(i).addAction(moveBy(-2648,0,2.58f));
				}
			}
	    		// The last strip covers the same 2648 in the same 2.58 s, split into 1024 in 1 s
	    		// and then 1624 in 1.58 s, so it stays in step with the others while firing a
	    		// callback between the two legs.
	    		game.transition_bgListH.get(game.transition_bgListH.size()-1).clear();
				game.transition_bgListH.get(game.transition_bgListH.size()-1).setPosition((game.transition_bgListH.size()-1)*100+1024, 0*(game.transition_bgListH.size()-1)+96*(game.transition_bgListH.size()-1));
				game.transition_bgListH.get(game.transition_bgListH.size()-1).addAction(sequence(moveBy(-1024,0,1),run(new Runnable() {
						@Override
						public void run() {
							// At the 1-second mark the new level number and tiles are built in
							// workGroup while the strips, drawn above it, are still moving across.
							setGuan();
							subjectFirst();
						}
					}),moveBy(-2648+1024,0,1.58f)));
    	
    }	
    /**
     * Builds the nine cells in four flip variants, puts a randomly chosen variant in each cell,
     * and wires clicks that advance a cell to the next variant.
     */
    private void subjectFirst() {

// Blocks until the picture is loaded if background loading started by changeNext has not finished,
// or if the picture was never queued.
if(!game.game.am.isLoaded("data/pingtu/jigsaw_"+game.guan+".jpg")) 
    game.game.am.finishLoadingAsset("data/pingtu/jigsaw_"+game.guan+".jpg");
        Texture2 text =game.game.am.get("data/pingtu/jigsaw_"+game.guan+".jpg", Texture2.class);
        
       rightImage = new Image(text);
       // The tile size uses integer division: a 600x600 picture gives 200x200 tiles, and any
       // leftover pixels at the right or bottom are not covered.
       tr = TextureRegion.split(text, text.getWidth()/3, text.getHeight()/3);
                		
		spriteList = new Sprite[tr.length][tr[0].length];
		imageList = new Puzzle[tr.length][tr[0].length];
		
		XYlistTemp = new ArrayList<Puzzle>(); 
		XYlist = new ArrayList<Puzzle>();
		XYlist2 = new ArrayList<Puzzle>();
		XYlist3 = new ArrayList<Puzzle>();
		XYlist4 = new ArrayList<Puzzle>();
		
		xyArray = new ArrayList<XY>(); 
	
		ArrayListIndexTemp = new ArrayList<XY>();
		
		//初始化图片
		Random rd = new Random();
		
    	XYlistTemp.clear();
    	XYlist.clear();
    	XYlist2.clear();
    	XYlist3.clear();
    	XYlist4.clear();
		
		xyArray.clear();
		ArrayListIndexTemp.clear();
		
		//随机顺序
		for(int k = 0; k <= 8; ++k){
			// Draws a variant 0 to 3 for each cell. If all nine draws are 0 the grid starts
			// solved, yet completion is only checked inside the click handlers.
			int r1 = rd.nextInt(4);
			ArrayListIndexTemp.add(new XY(r1,k));
		}
	
		
		//0原图
		for (int i = 0; i < tr.length; i++) {
			for (int j = 0; j < tr[0].length; j++) {
				// Pass 0 uses unflipped sprites; the three later passes differ only in their flip
				// call.
				TextureRegion re = tr[i][j];
				Sprite s = new Sprite(re);
				spriteList[i][j] = s;
				Image im = new Image(spriteList[i][j]);
				imageList[i][j] = new Puzzle(im);
			}
		}
		
		//pos
			for (int i = 0; i < tr[0].length; i++) {
			
				// Cell position is the region offset plus one pixel per column or row plus the
				// grid origin: for 200-pixel tiles, row 1 column 2 gets x = 400 + 2 + 220 = 622
				// and y = 200 + 1 + 68 = 269.
				imageList[0][i].setOrx(spriteList[0][i].getRegionX()+i+xx);
				imageList[0][i].setOry(spriteList[0][i].getRegionY()+0+yy);
				imageList[0][i].setIndex(0+i);
				xyArray.add(new XY(imageList[0][i].getOrx(),imageList[0][i].getOry()));
				
			}
			
			for (int i = 0; i < tr[0].length; i++) {
			
				imageList[1][i].setOrx(spriteList[1][i].getRegionX()+i+xx);
				imageList[1][i].setOry(spriteList[1][i].getRegionY()+1+yy);
				imageList[1][i].setIndex(3+i);
				xyArray.add(new XY(imageList[1][i].getOrx(),imageList[1][i].getOry()));
				
			}
			
			for (int i = 0; i < tr[0].length; i++) {

				imageList[2][i].setOrx(spriteList[2][i].getRegionX()+i+xx);
				imageList[2][i].setOry(spriteList[2][i].getRegionY()+2+yy);
				imageList[2][i].setIndex(6+i);
				xyArray.add(new XY(imageList[2][i].getOrx(),imageList[2][i].getOry()));
				
			}
			
			// Region row 0 is the top of the texture but gets the lowest stage y, because region y
			// grows downward and stage y grows upward. Swapping the images of rows 0 and 2 puts
			// the bottom strip of the picture at the bottom of the grid; row 1 is already in
			// place.
			for(int k = 0; k <= 2; ++k){
				Image temp = imageList[0][k].getImage();
				imageList[0][k].setImage(imageList[2][k].getImage());
				imageList[2][k].setImage(temp);
			}
			
			for (int i = 0; i < tr.length; i++) {
				for (int j = 0; j < tr[0].length; j++) {
					// Row-major copy, so XYlist index m matches xyArray index m.
					XYlist.add(imageList[i][j]);
				}
			}
			
			// Fresh Puzzle and Image objects per pass, so each list owns its own actors, and
			// swapping a cell means removing one actor from group and adding another.
			for (int i = 0; i < tr.length; i++) {
				for (int j = 0; j < tr[0].length; j++) {
					TextureRegion re = tr[i][j];
					Sprite s = new Sprite(re);
					s.flip(false, true);
					spriteList[i][j] = s;
					Image im = new Image(spriteList[i][j]);
					imageList[i][j] = new Puzzle(im);
				}
			}
			
			
			//pos
				for (int i = 0; i < tr[0].length; i++) {
				
					// Positions and indexes are recomputed for this pass, but xyArray is not
					// extended; placement below reads only xyArray.
					imageList[0][i].setOrx(spriteList[0][i].getRegionX()+i+xx);
					imageList[0][i].setOry(spriteList[0][i].getRegionY()+0+yy);
					
					imageList[0][i].setIndex(0+i);
				}
				
				for (int i = 0; i < tr[0].length; i++) {
					imageList[1][i].setOrx(spriteList[1][i].getRegionX()+i+xx);
					imageList[1][i].setOry(spriteList[1][i].getRegionY()+1+yy);
					
					imageList[1][i].setIndex(3+i);
				}
				
				for (int i = 0; i < tr[0].length; i++) {
				
					imageList[2][i].setOrx(spriteList[2][i].getRegionX()+i+xx);
					imageList[2][i].setOry(spriteList[2][i].getRegionY()+2+yy);
					
					imageList[2][i].setIndex(6+i);
				}
				
				for(int k = 0; k <= 2; ++k){
					Image temp = imageList[0][k].getImage();
					imageList[0][k].setImage(imageList[2][k].getImage());
					imageList[2][k].setImage(temp);
				}
			
			for (int i = 0; i < tr.length; i++) {
				for (int j = 0; j < tr[0].length; j++) {
					XYlist2.add(imageList[i][j]);
				}
			}
			
			for (int i = 0; i < tr.length; i++) {
				for (int j = 0; j < tr[0].length; j++) {
					TextureRegion re = tr[i][j];
					Sprite s = new Sprite(re);
					s.flip(true, true);
					spriteList[i][j] = s;
					Image im = new Image(spriteList[i][j]);
					imageList[i][j] = new Puzzle(im);
				}
			}
			
		
			for (int i = 0; i < tr[0].length; i++) {
			
				imageList[0][i].setOrx(spriteList[0][i].getRegionX()+i+xx);
				imageList[0][i].setOry(spriteList[0][i].getRegionY()+0+yy);
				
				imageList[0][i].setIndex(0+i);
			}
			
			for (int i = 0; i < tr[0].length; i++) {
			 
				imageList[1][i].setOrx(spriteList[1][i].getRegionX()+i+xx);
				imageList[1][i].setOry(spriteList[1][i].getRegionY()+1+yy);
				
				imageList[1][i].setIndex(3+i);
			}
			
			for (int i = 0; i < tr[0].length; i++) {

				imageList[2][i].setOrx(spriteList[2][i].getRegionX()+i+xx);
				imageList[2][i].setOry(spriteList[2][i].getRegionY()+2+yy);
				
				imageList[2][i].setIndex(6+i);
			}
			
			for(int k = 0; k <= 2; ++k){
				Image temp = imageList[0][k].getImage();
				imageList[0][k].setImage(imageList[2][k].getImage());
				imageList[2][k].setImage(temp);
			}
		
		for (int i = 0; i < tr.length; i++) {
			for (int j = 0; j < tr[0].length; j++) {
				XYlist3.add(imageList[i][j]);
			}
		}
		
		for (int i = 0; i < tr.length; i++) {
			for (int j = 0; j < tr[0].length; j++) {
				TextureRegion re = tr[i][j];
				Sprite s = new Sprite(re);
				s.flip(true, false);
				spriteList[i][j] = s;
				Image im = new Image(spriteList[i][j]);
				imageList[i][j] = new Puzzle(im);
			}
		}
		
		//pos
			for (int i = 0; i < tr[0].length; i++) {
			
				imageList[0][i].setOrx(spriteList[0][i].getRegionX()+i+xx);
				imageList[0][i].setOry(spriteList[0][i].getRegionY()+0+yy);
				
				imageList[0][i].setIndex(0+i);
			}
			
			for (int i = 0; i < tr[0].length; i++) {
			 
				imageList[1][i].setOrx(spriteList[1][i].getRegionX()+i+xx);
				imageList[1][i].setOry(spriteList[1][i].getRegionY()+1+yy);
				
				imageList[1][i].setIndex(3+i);
			}
			
			for (int i = 0; i < tr[0].length; i++) {
			
				imageList[2][i].setOrx(spriteList[2][i].getRegionX()+i+xx);
				imageList[2][i].setOry(spriteList[2][i].getRegionY()+2+yy);
				
				imageList[2][i].setIndex(6+i);
			}
			
			for(int k = 0; k <= 2; ++k){
				Image temp = imageList[0][k].getImage();
				imageList[0][k].setImage(imageList[2][k].getImage());
				imageList[2][k].setImage(temp);
			}
		
			for (int i = 0; i < tr.length; i++) {
				for (int j = 0; j < tr[0].length; j++) {
					XYlist4.add(imageList[i][j]);
				}
			}
			//显示原图
          game.look.clearListeners();
          game.look.addListener(new ClickListener() {
                  public boolean touchDown(InputEvent event, float x, float y,
                        int pointer, int button) {
               // While the button is held the full picture covers the tiles; releasing it removes
               // the picture.
               workGroup.addActor(rightImage);
               game.look.setPress();
                                return super.touchDown(event, x, y, pointer, button);
                        }
                  public void touchUp(InputEvent event, float x, float y,
                        int pointer, int button) {
                       super.touchUp(event, x, y, pointer, button);
                       workGroup.removeActor(rightImage);
                       game.look.setDefault();
                            }
                });
     
          
						
                // xyArray[0] is the bottom-left cell at (220, 68), so the full picture's
                // lower-left corner lines up with the grid's.
                rightImage.setPosition(xyArray.get(0).getX(), xyArray.get(0).getY());
			// Removes tiles from an earlier run; group is re-added because workGroup was cleared
			// before this.
			group.clear();
			workGroup.addActor(group);
			
			// For example, an entry (2, 4) puts the XYlist3 image of the centre cell at
			// xyArray[4].
			for(int m=0;m<ArrayListIndexTemp.size();m++){
				
				int whatRotate = ArrayListIndexTemp.get(m).getX();
				System.out.println("whatRotate=>"+whatRotate);
				if(whatRotate==0){
					XYlist.get(m).getImage().setPosition(xyArray.get(m).getX(),xyArray.get(m).getY());
					group.addActor(XYlist.get(m).getImage());
				}else if(whatRotate==1){
					XYlist2.get(m).getImage().setPosition(xyArray.get(m).getX(),xyArray.get(m).getY());
					group.addActor(XYlist2.get(m).getImage());
				}else if(whatRotate==2){
					XYlist3.get(m).getImage().setPosition(xyArray.get(m).getX(),xyArray.get(m).getY());
					group.addActor(XYlist3.get(m).getImage());
				}else if(whatRotate==3){
					XYlist4.get(m).getImage().setPosition(xyArray.get(m).getX(),xyArray.get(m).getY());
					group.addActor(XYlist4.get(m).getImage());
					
				}
			}
			
			//事件响应
			for(int n=0;n<XYlist.size();n++){
				XYlist.get(n).getImage().addListener(new ClickListener(){
					public void clicked(InputEvent event, float x, float y) {
						// Finds the cell index of the clicked tile by searching this handler's own
						// list for the event target.
						int j=-1;
						for(int i=0;i<XYlist.size();i++){
							Image im = XYlist.get(i).getImage();
							if(im.equals(event.getTarget())){
								j=i;
								break;
							}
						}
						System.out.println(j);
						// The clicked image leaves group and the same cell's next-variant image
						// takes its position, so group keeps exactly one image per cell.
						group.removeActor(event.getTarget());
						XYlist2.get(j).getImage().setPosition(xyArray.get(j).getX(),xyArray.get(j).getY());
						group.addActor(XYlist2.get(j).getImage());
						game.dsound.play();
						//判断
						int count=0;
						Iterator iterator = group.getChildren().iterator();
						while(iterator.hasNext()){
							Image pic = (Image) iterator.next();
							for(int m=0;m<XYlist.size();m++){
								Image tempPic = XYlist.get(m).getImage();
								if(tempPic.equals(pic)){
									count++;
									break;
								}
							}
						}
						System.out.println("count=>"+count);
						if(count==9){
							successOp();
						}
					}
				});
				
				XYlist2.get(n).getImage().addListener(new ClickListener(){
					public void clicked(InputEvent event, float x, float y) {
						int j=-1;
						for(int i=0;i<XYlist2.size();i++){
							Image im = XYlist2.get(i).getImage();
							if(im.equals(event.getTarget())){
								j=i;
								break;
							}
						}
						System.out.println(j);
						group.removeActor(event.getTarget());
						XYlist3.get(j).getImage().setPosition(xyArray.get(j).getX(),xyArray.get(j).getY());
						group.addActor(XYlist3.get(j).getImage());
						game.dsound.play();
						
						//判断
						int count=0;
						Iterator iterator = group.getChildren().iterator();
						while(iterator.hasNext()){
							Image pic = (Image) iterator.next();
							for(int m=0;m<XYlist.size();m++){
								Image tempPic = XYlist.get(m).getImage();
								if(tempPic.equals(pic)){
									count++;
									break;
								}
							}
						}
						System.out.println("count=>"+count);
						if(count==9){
							successOp();
						}
					}
				});
				
				XYlist3.get(n).getImage().addListener(new ClickListener(){
					public void clicked(InputEvent event, float x, float y) {
						int j=-1;
						for(int i=0;i<XYlist3.size();i++){
							Image im = XYlist3.get(i).getImage();
							if(im.equals(event.getTarget())){
								j=i;
								break;
							}
						}
						System.out.println(j);
						group.removeActor(event.getTarget());
						XYlist4.get(j).getImage().setPosition(xyArray.get(j).getX(),xyArray.get(j).getY());
						group.addActor(XYlist4.get(j).getImage());
						game.dsound.play();
						
						//判断
						int count=0;
						Iterator iterator = group.getChildren().iterator();
						while(iterator.hasNext()){
							Image pic = (Image) iterator.next();
							for(int m=0;m<XYlist.size();m++){
								Image tempPic = XYlist.get(m).getImage();
								if(tempPic.equals(pic)){
									count++;
									break;
								}
							}
						}
						System.out.println("count=>"+count);
						if(count==9){
							successOp();
						}
					}
				});
				
				XYlist4.get(n).getImage().addListener(new ClickListener(){
					public void clicked(InputEvent event, float x, float y) {
						int j=-1;
						for(int i=0;i<XYlist4.size();i++){
							Image im = XYlist4.get(i).getImage();
							if(im.equals(event.getTarget())){
								j=i;
								break;
							}
						}
						System.out.println(j);
						group.removeActor(event.getTarget());
						// XYlist4 wraps back to XYlist, closing the four-step cycle.
						XYlist.get(j).getImage().setPosition(xyArray.get(j).getX(),xyArray.get(j).getY());
						group.addActor(XYlist.get(j).getImage());
						game.dsound.play();
						
						//判断
						int count=0;
						Iterator iterator = group.getChildren().iterator();
						while(iterator.hasNext()){
							Image pic = (Image) iterator.next();
							for(int m=0;m<XYlist.size();m++){
								Image tempPic = XYlist.get(m).getImage();
								if(tempPic.equals(pic)){
									count++;
									break;
								}
							}
						}
						System.out.println("count=>"+count);
						// Only this handler returns a tile to XYlist, so it is the only one whose
						// count can reach nine.
						if(count==9){
							successOp();
						}
					}
				});
				
			}
		
	}
    /**
     * Shows the level number as images at the top right. Levels 1 to 9 use one image at (855,
     * 465). Levels 10 to 29 place number1list[0] or [1] at (835, 465) and a number0list image at
     * (860, 465). Levels above 29 add nothing.
     */
    public void setGuan() {
    	int m =game.guan-1;
    	if(m<=8){
    		workGroup.addActor(game. number0list.get(m));
    		game.number0list.get(m).setPosition(855, 465);
    	}else if(m<=18){
    		// Levels 10 and 20 use index 9 of number0list; the others use m-10 or m-20, so level
    		// 14 (m = 13) shows number1list[0] beside number0list[3].
    		if(m==9){
    			workGroup.addActor(game. number0list.get(9));
    			workGroup.addActor(game. number1list.get(0));
    		}else{
    			workGroup.addActor(game. number0list.get(m-10));
    			workGroup.addActor(game. number1list.get(0));
    		}
			game.number1list.get(0).setPosition(835, 465);
    		if(m==9){
    			game.number0list.get(9).setPosition(860, 465);
    		}else{
    			game. number0list.get(m-10).setPosition(860, 465);
    		}
    		
    	}else if(m<=28){
    	
    		if(m==19){
    			workGroup.addActor(game. number0list.get(9));
    			workGroup.addActor(game. number1list.get(1));
    		}else {
    			workGroup.addActor(game. number0list.get(m-20));
    			workGroup.addActor(game. number1list.get(1));
    		}
			game.number1list.get(1).setPosition(835, 465);
    		if(m==19){
    			game.number0list.get(9).setPosition(860, 465);
    		}else {
    			game. number0list.get(m-20).setPosition(860, 465);
    		}
			
    	}
	}
    /**
     * Covers the grid with the full picture, places six pooled effects, and pulses the picture
     * twice. It then opens the win screen either when the picture is clicked or after a 2-second
     * delay.
     */
    void successOp() {
    	System.out.println("success");
    	workGroup.addActor(rightImage);
    	
    	// Alternates pool and pool2. The setPosition calls below address plist indexes 0 to 5,
    	// which are these six entries only when plist was empty beforehand.
    	game.game.plist.add(game.game.pool.obtain());
    	game.game.plist.add(game.game.pool2.obtain());
    	game.game.plist.add(game.game.pool.obtain());
    	game.game.plist.add(game.game.pool2.obtain());
    	game.game.plist.add(game.game.pool.obtain());
    	game.game.plist.add(game.game.pool2.obtain());
    	// Two rows of three at stage x = 280, 450 and 620 (xx + mm + 0, 170, 340) and y = 408 or
    	// 238, then multiplied by fx and fy; at 1280x720 the first lands at x = 350.
    	game.game.plist.get(0).setPosition((xx+0+mm)*fx, (yy+340)*fy);
    	game.game.plist.get(1).setPosition((xx+170+mm)*fx, (yy+340)*fy);
    	game.game.plist.get(2).setPosition((xx+340+mm)*fx, (yy+340)*fy);
    	game.game.plist.get(3).setPosition((xx+0+mm)*fx, (yy+170)*fy);
    	game.game.plist.get(4).setPosition((xx+170+mm)*fx, (yy+170)*fy);
    	game.game.plist.get(5).setPosition((xx+340+mm)*fx, (yy+170)*fy);
    	game.rightSound.play();
		// Cancels any workGroup action still pending before the new delayed winUI is queued.
		workGroup.clearActions();
    		rightImage.setColor(1, 1, 1, 1f);
    	rightImage.toFront();
    	rightImage.setOrigin(rightImage.getWidth()/2, rightImage.getHeight()/2);
    	// clear() removes earlier actions and listeners before the pulse and click handler are
    	// attached.
    	rightImage.clear();
    	// Two pulses of 1 s each, matching the 2-second delay below.
    	rightImage.addAction(Actions.repeat(2, sequence(
				Actions.scaleTo(1.1f, 1.1f, 0.5f),
				Actions.scaleTo(1, 1, 0.5f))
				));
    	rightImage.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
		    	// Clearing workGroup's actions cancels the delayed winUI, so the win screen is not
		    	// built twice.
		    	workGroup.clearActions();
		    	rightImage.clearActions();
				winUI();
			}
		});
    	workGroup.addAction(sequence(
		Actions.delay(2,run(new Runnable() {
			@Override
			public void run() {
				winUI();
			}
		}))));
	}
	/**
	 * Saves progress, then plays the win screen as a timed chain on win_bg and finally offers
	 * replay and next-level buttons.
	 */
	public void winUI() {
		successGroup.clear();
    	Preferences prefs = Gdx.app.getPreferences(game.PP);
		// The highest level won is stored under "guan"; getInteger returns 0 when the key is
		// absent, so the first win with a positive guan writes it.
		int tempcount = prefs.getInteger("guan");
		if(game.guan>tempcount){
			prefs.putInteger("guan", game.guan);
			prefs.flush();
		}
		
		// Reset because both buttons slide this group to x = -1024 when leaving.
		successGroup.setPosition(0, 0);

		successGroup.addActor(game.win_bg);
		successGroup.addActor(game.win_light);
		// Every win actor starts at scale 0 and grows in during the timeline below.
		game.win_light.setScale(0);
		for (int i = 0; i < game.lumplist2.size(); i++) {
			game.lumplist2.get(i).clear();
			
			successGroup.addActor(game.lumplist2.get(i));
			game.lumplist2.get(i).setOrigin(game.lumplist2.get(i).getWidth()/2, game.lumplist2.get(i).getHeight()/2);
			game.lumplist2.get(i).setScale(0);
			game.lumplist2.get(i).setPosition(500, 248);
		}
				
		successGroup.addActor(game.win_rabbit);
		
		game.win_rabbit.clear();
		game.win_rabbit.setOrigin(game.win_rabbit.getWidth()/2, game.win_rabbit.getHeight()/2);
		
		game.win_rabbit.setScale(0);
		
		for (int i = 0; i < game.lumplist1.size(); i++) {
			successGroup.addActor(game.lumplist1.get(i));
			game.lumplist1.get(i).setOrigin(game.lumplist1.get(i).getWidth()/2, game.lumplist1.get(i).getHeight()/2);
			game.lumplist1.get(i).setScale(0);
		}
		
		game.win_word.setOrigin(game.win_word.getWidth()/2, game.win_word.getHeight()/2);
		game.win_word.setScale(0);
		game.win_bg.clear();
		// Steps fire 0.1, 0.6, 1.1, 1.5 and 2.0 s after winUI: word, lumplist1, rabbit, stars with
		// light and the lumplist2 loop, then buttons.
		game.win_bg.addAction(sequence(
				Actions.delay(0.1f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						
						successGroup.addActor(game.win_word);
						
						game.win_word.clear();
				    	game.win_word.addAction(Actions.scaleTo(1, 1, 0.5f));
					}
				}),
				Actions.delay(0.5f),
				Actions.run(new Runnable() {

					@Override
					public void run() {

				
					     for (int i = 0; i < game.lumplist1.size(); i++) {
					    	 game.lumplist1.get(i).clear();
					         // Each item drops 50 and, after i*0.1 s, scales in and moves back up;
					         // the moveTo target is read after the drop, so +50 returns it to its
					         // starting y.
					         game.lumplist1.get(i).setY(game.lumplist1.get(i).getY() - 50);
					         game.lumplist1.get(i).addAction(sequence(
					                    delay(i* 0.1f),
					                    scaleTo(1, 1, 0.3f),
					                    moveTo(game.lumplist1.get(i).getX(), game.lumplist1.get(i).getY()+50, 0.2f,Interpolation.sineIn)
					                   ));
					       }
					}
				}),
				Actions.delay(0.5f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						// The target for the first move is read after lowering by 60, so the
						// rabbit overshoots 30 above its start before settling at y = 216.
						game.win_rabbit.setY(game.win_rabbit.getY()-60);
						game.win_rabbit.addAction(sequence(		
								Actions.scaleTo(1, 1, 0.1f),
								moveTo(game.win_rabbit.getX(), game.win_rabbit.getY()+90, 0.04f), 
								moveTo(game.win_rabbit.getX(), 216, 0.02f)
								));
					}
				}),
				Actions.delay(0.4f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						
						for (int j=0; j<game.starlist.size(); j++) 
					 	  {
							successGroup.addActor(game.starlist.get(j));
							game.starlist.get(j).setOrigin(game.starlist.get(j).getWidth()/2, game.starlist.get(j).getHeight()/2);
							game.starlist.get(j).setScale(0f, 0f);			 	 	
						 	game.starlist.get(j).clear();
						 	// Star j scales in after j*0.2 s; a second action added below starts
						 	// an endless 1.0 to 0.8 pulse 0.6 s in, running alongside the first.
						 	game.starlist.get(j).addAction(
						 	  sequence(
						 	    delay(j*0.2f),						 	 
						 	    scaleTo(1, 1, 0.5f)
						 	  ));						 	  
						  }
						
						
						for (int j=0; j<game.starlist.size(); j++) 
					 	  {
						 	 game.starlist.get(j).addAction(
						 	 sequence(
						 	   delay(0.6f),
						 	   forever(
						       sequence(
						 	    scaleTo(1.00f, 1.00f, 0.5f),
						 		scaleTo(0.80f, 0.80f, 0.5f))
						 		)
						 	   ));						 	  
						 	 }
						 
						 for (int i = 0; i < game.lumplist2.size(); i++) {
								game.lumplist2.get(i).clear();
								
								game.lumplist2.get(i).setPosition(500, 228);
								// Loops forever: grow to 1.5 while rising to y = 600 at x =
								// 1024/size*i (integer division, so 4 items give 0, 256, 512,
								// 768), each over a random 1 to 2 s, then snap to scale 0 back at
								// (500, 248).
								game.lumplist2.get(i).addAction(
										forever(
								        sequence(
								          parallel(
								           scaleTo(1.5f,1.5f,MyUtil.RandomFloat(1.0f, 2.0f)),
								           moveTo(1024/game.lumplist2.size()*i, 600, MyUtil.RandomFloat(1.0f, 2.0f))
								          ),
								         scaleTo(0.0f,0.0f),
								         moveTo(500, 248,0.0f)
								        )))
										;
							}
						 game.win_light.setScale(1);
						
					}
				}),
				Actions.delay(0.5f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						successGroup.addActor(game.win_again_01);
						successGroup.addActor(game.win_next_01);
						
						// clear() removes the previous win's listeners, so each button keeps only
						// the handler added here.
						game.win_again_01.clear();
						game.win_next_01.clear();
						game.win_again_01.setScale(0);
						game.win_next_01.setScale(0);
						game.win_again_01.addAction(Actions.scaleTo(1, 1, 0.5f));
						game.win_next_01.addAction(Actions.scaleTo(1, 1, 0.5f));
						
						game.win_again_01.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x, float y) {
								// Slides the win screen off to the left, then rebuilds with guan
								// unchanged, giving the same picture with new random flips.
								successGroup.addAction(sequence(moveTo(-1024, 0f, 0.5f), Actions.run(new Runnable() {
									@Override
									public void run() {
										workGroup.clear();
										setTransition();
									}
								})));

							}
						});

						game.win_next_01.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x, float y) {
								successGroup.addAction(sequence(moveTo(-1024, 0f, 0.5f), Actions.run(new Runnable() {
									@Override
									public void run() {
										changeNext();
									}
								})));
							}
						});
						
					}
				})
				));
	}
	/**
	 * Advances guan, queues the next picture for background loading and rebuilds the level through
	 * setTransition.
	 */
	private void changeNext() {
		game.guan++;
		// Wraps to level 1 once guan passes k_numList.size(), so the last level played is size.
		if(game.guan>game.k_numList.size()){
			game.guan=1;
		}
		
		// load only queues the asset; render's am.update() advances it, and subjectFirst finishes
		// it synchronously if needed.
		if(!game.game.am.isLoaded("data/pingtu/jigsaw_"+game.guan+".jpg", Texture2.class)) 
    		game.game.am.load("data/pingtu/jigsaw_"+game.guan+".jpg", Texture2.class);
		workGroup.clear();
		setTransition();
	}
	/**
	 * The remaining lifecycle callbacks only print a message.
	 */
	@Override
	public void hide() {
        System.out.println("LoadScreen hide()");
		
	}

	@Override
	public void pause() {
        System.out.println("LoadScreen pause()");
		
	}

	@Override
	public void resume() {
        System.out.println("LoadScreen resume()");
		
	}

	@Override
	public void dispose() {
        System.out.println("LoadScreen dispose()");
		
	}
}
