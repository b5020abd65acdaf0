/*
 * Runs one tangram level as a libGDX Screen. show() rebuilds the stage and pairs nine draggable
 * pieces with nine target outlines by list index. It stores the target and starting positions in
 * the game's shared lists and attaches drag listeners to the pieces. When a piece is released
 * within 30 units of its target, it moves onto the target and counts toward success; otherwise it
 * jumps back to its start. Pieces listed together in a cpointList group may fill any free target
 * of that group. When successCount reaches game.allCount, a sound plays and the dialog image
 * appears.
 */
package cn.belvinex.puzzle.game.tangrams;

import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.ui.AnimationActor;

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

public class TangramsScreen14  implements Screen {
	
	TangramsStage game;
	public SpriteBatch batch;


	/**
	 * Draggable pieces; the piece at index i belongs on the outline at index i of imagelistc, and
	 * its name holds i as a string.
	 */
	ArrayList<Image> imagelist;
	ArrayList<Image> imagelistc;

	/**
	 * Targets already filled in each interchangeable group, so a second piece of the group cannot
	 * claim the same target.
	 */
	ArrayList<TwoPoint> pointList1;
	ArrayList<TwoPoint> pointList2;
	ArrayList<TwoPoint> pointList3;
	ArrayList<TwoPoint> pointList4;
	ArrayList<TwoPoint> pointList5;



	/**
	 * Piece indices that may swap targets; only the first two groups are filled in show(), so the
	 * rest never match in touchUp.
	 */
	ArrayList<Integer> cpointList1;
	ArrayList<Integer> cpointList2;
	ArrayList<Integer> cpointList3;
	ArrayList<Integer> cpointList4;
	ArrayList<Integer> cpointList5;

	int isShake=0;
	/**
	 * Offset between the pointer and the piece origin, set on touchDown and shared by all
	 * listeners, so a drag keeps the grabbed point under the pointer.
	 */
	float offsetX=0,offsetY=0;
	

	
	/**
	 * Number of pieces placed so far; it is compared with game.allCount to detect the end of the
	 * level.
	 */
	int successCount=0;
	
	
	public TangramsScreen14(TangramsStage g) {
		this.game = g;
	}



	@Override
	public void render(float delta) {

		// show() replaces game.stage with a new Stage, so input is pointed at the current stage on
		// every frame.
		Gdx.input.setInputProcessor(game.stage);



		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();
		batch.end();
		

	    // Sets this batch's projection to window pixels, separate from the stage's 1024x576
	    // viewport.
	    batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	    batch.begin();

		batch.end();
		
	}



	@Override
	public void resize(int width, int height) {
		// The viewport recentres its camera so the 1024x576 world stays stretched over the whole
		// window.
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		System.out.println("show");


			successCount=0;
			// The level number is read by showTangrams to choose which digit images to show.
			game.guan=14;
		    
			// The previous batch is disposed before it is replaced, so calling show() again does
			// not leave it allocated.
			if (batch != null) batch.dispose();
			batch = new SpriteBatch(); 

			
			imagelist = new ArrayList();
			imagelistc = new ArrayList();
			
			// Every position below is in these 1024x576 world units, whatever the window size.
			ScalingViewport sv=new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
			
			if (game.stage != null) game.stage.dispose();
			game.stage=new Stage(sv);
			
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
			
			
			// The order here fixes each piece's index and must match the outline order in
			// imagelistc.
			imagelist.add(game.imageList7a.get(0));
			imagelist.add(game.imageList7a.get(1));
			imagelist.add(game.imageList4.get(0));
			imagelist.add(game.imageList4.get(1));
			imagelist.add(game.imageList9.get(0));
			imagelist.add(game.imageList6a.get(0));
			imagelist.add(game.imageList1.get(0));
			imagelist.add(game.imageList1b.get(0));
			imagelist.add(game.imageList4a.get(0));
			

			imagelistc.add(game.imageListc7a.get(0));
			imagelistc.add(game.imageListc7a.get(1));
			imagelistc.add(game.imageListc4.get(0));
			imagelistc.add(game.imageListc4.get(1));
			imagelistc.add(game.imageListc9.get(0));
			imagelistc.add(game.imageListc6a.get(0));
			imagelistc.add(game.imageListc1.get(0));
			imagelistc.add(game.imageListc1b.get(0));
			imagelistc.add(game.imageListc4a.get(0));
			

			
			// Target outlines; these coordinates become resultXYList.
			imagelistc.get(4).setPosition(552, 325);
			imagelistc.get(5).setPosition(605, 325);
			imagelistc.get(6).setPosition(512, 218);
			imagelistc.get(7).setPosition(718, 258);
			imagelistc.get(8).setPosition(603, 260);
			imagelistc.get(0).setPosition(625, 150);
			imagelistc.get(1).setPosition(510, 285);
			imagelistc.get(2).setPosition(547, 260);
			imagelistc.get(3).setPosition(605, 192);

			// Starting positions; these become issueXYList, where a missed piece returns.
			imagelist.get(8).setPosition(140, 100);
			imagelist.get(0).setPosition(140, 400);		
			imagelist.get(1).setPosition(140, 300);
			imagelist.get(2).setPosition(140, 200);
			imagelist.get(3).setPosition(260, 100);
			imagelist.get(4).setPosition(350, 100);
			imagelist.get(5).setPosition(260, 400);
			imagelist.get(6).setPosition(260, 300);
			imagelist.get(7).setPosition(260, 200);

			
			// Pieces 0 and 1 form one group and pieces 2 and 3 another; either piece of a group
			// may fill either target of that group.
			cpointList1.add(0);
			cpointList1.add(1);
			
		
			cpointList2.add(2);
			cpointList2.add(3);
			

			

			
			// The lists are shared on game, so they are cleared and refilled to line up index for
			// index with this level's pieces.
			game.resultXYList.clear();
			for (int i = 0; i < imagelistc.size(); i++) {
				
				game.resultXYList.add(new XY(imagelistc.get(i).getX(),imagelistc.get(i).getY()));
				
			}
			game.issueXYList.clear();
			for (int i = 0; i < imagelist.size(); i++) {
				
				game.issueXYList.add(new XY(imagelist.get(i).getX(),imagelist.get(i).getY()));
				
				imagelist.get(i).setName(i+"");
				

			}
			// allCount is 9 here, one for each piece.
			game.allCount=imagelist.size();
			for (int i = 0; i < imagelist.size(); i++) {
				
				
				// Actor.clear removes earlier actions and listeners from the shared Image, so
				// listeners from an earlier show() do not pile up.
				imagelist.get(i).clear();
			
				
				imagelist.get(i).addListener(new ClickListener(){
					
				    @Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						// Example: a touch at stage (150,420) on a piece at (140,400) gives an
						// offset of (10,20).
						offsetX = event.getStageX() - event.getTarget().getX();
						offsetY = event.getStageY() - event.getTarget().getY();
						// Moves the grabbed piece to the top of the draw order, above the outlines
						// that showTangrams adds after it.
						event.getTarget().toFront();
						return super.touchDown(event, x, y, pointer, button);
					}
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						
						// Example: piece 1 is in cpointList1, so its group handler is used with
						// pointList1; piece 4 is in no group, so touchupHandle(4) is called.
						if (cpointList1.contains(Integer.valueOf(event.getTarget().getName()))) {
							touchupHandleMoreSameButton(cpointList1,Integer.valueOf(event.getTarget().getName()),pointList1);  //第一组相同图形的处理
						}else if (cpointList2.contains(Integer.valueOf(event.getTarget().getName()))) {
							touchupHandleMoreSameButton(cpointList2,Integer.valueOf(event.getTarget().getName()),pointList2);
						}else if (cpointList3.contains(Integer.valueOf(event.getTarget().getName()))) {
							touchupHandleMoreSameButton(cpointList3,Integer.valueOf(event.getTarget().getName()),pointList3);
						}else if (cpointList4.contains(Integer.valueOf(event.getTarget().getName()))) {
							touchupHandleMoreSameButton(cpointList4,Integer.valueOf(event.getTarget().getName()),pointList4);
						}else if (cpointList5.contains(Integer.valueOf(event.getTarget().getName()))) {
							touchupHandleMoreSameButton(cpointList5,Integer.valueOf(event.getTarget().getName()),pointList5);
						}else {
							touchupHandle(Integer.valueOf(event.getTarget().getName()));
						}
						
						

					}


					@Override
					public void touchDragged(InputEvent event, float x, float y,
							int pointer) {
						
						// Continuing the example, a pointer at (600,180) puts the piece at
						// (590,160).
						event.getTarget().setX((int) event.getStageX() - offsetX);
						event.getTarget().setY((int) event.getStageY() - offsetY);

					}
					
				});
				
			}

			
			showTangrams();
			
	}
	// true when the given position is not yet taken by a placed piece
	private boolean getIsTwoPoint(float x,float y,ArrayList<TwoPoint> pointList){
		// Uses exact float equality; an empty list gives true.
		boolean returnBoolean=false;
		for (int i = 0; i < pointList.size(); i++) {
			if (x==pointList.get(i).getX()&&y==pointList.get(i).getY()) {
				return returnBoolean;
			}
		}
		returnBoolean=true;
		return returnBoolean;
	}
	public void showTangrams(){
		// Actors are added in draw order: background, decorations, controls, level digits, pieces,
		// then outlines.
		game.stage.clear();
		game.stage.addActor(game.bgChild);
		

		game.stage.addActor(game.tangram_star_eye);
		game.stage.addActor(game.tangram_jellyfish);
		
		AnimationActor jellyfish=game.tangram_jellyfish;
		// The jellyfish starts below the bottom edge at a random x and rises over 8 seconds to y
		// 676, above the 576 top. The return moveTo has no duration, so it jumps back down, and
		// the pair repeats forever.
		int x=MyUtil.RandomInt(0, 1024);
		jellyfish.clear();
		jellyfish.setPosition(x, -jellyfish.getHeight()-100);
		MoveToAction action1=Actions.moveTo(x, 676, 8f);
		MoveToAction action2=Actions.moveTo(x, -jellyfish.getHeight()-100);
		jellyfish.addAction(Actions.forever(Actions.sequence(action1,action2)));
		game.stage.addActor(game.tangram_fish);


		
		game.stage.addActor(game.k0);
		game.stage.addActor(game.kmusic);
		// For level 14 the middle branch is taken: number1list entry 0 is placed at x 810 and
		// number0list entry 14-10=4 at x 835.
		if(game.guan<=8){
			game.stage.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(830, 465);
		}else if(game.guan<=18){
			if(game.guan==9){
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(0));
				
			}else {
				game.stage.addActor(game.number0list.get(game.guan - 10));
				game.stage.addActor(game.number1list.get(0));
				
			}
			
			game.number1list.get(0).setPosition(810, 465);
			if (game.guan==9) {
				game.number0list.get(9).setPosition(835, 465);	
			}else {
				game.number0list.get(game.guan - 10).setPosition(835, 465);
			}
		}else if (game.guan<=29){
			if(game.guan==19){
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(1));
			}else {
				game.stage.addActor(game.number0list.get(game.guan - 20));
				game.stage.addActor(game.number1list.get(1));
				
			}
			
			game.number1list.get(1).setPosition(810, 465);
			if (game.guan==19) {
				game.number0list.get(9).setPosition(835, 465);	
			}else {
				game.number0list.get(game.guan - 20).setPosition(835, 465);
			}
		}
		
		for (int i = 0; i < imagelist.size(); i++) {
			
			game.stage.addActor(imagelist.get(i));

		}
		for (int i = 0; i < imagelistc.size(); i++) {
			
			game.stage.addActor(imagelistc.get(i));
		}

	}

	private   void touchupHandle(int i){

		// The test is a strict square of 30 units on each side of target i. Example: target
		// (552,325) and release at (570,310) differ by 18 and 15, so the drop counts as a hit.
		if (imagelist.get(i).getX()>game.resultXYList.get(i).getX()-30&&
				imagelist.get(i).getX()<game.resultXYList.get(i).getX()+30&&
				imagelist.get(i).getY()>game.resultXYList.get(i).getY()-30&&
				imagelist.get(i).getY()<game.resultXYList.get(i).getY()+30) {
			
			

			game.wrongRightSound.get(2).play();

			// successCount is raised only when the one-second move ends, so the dialog appears
			// after the last piece has settled.
			MoveToAction moveToAction=Actions.moveTo(game.resultXYList.get(i).getX(), game.resultXYList.get(i).getY(), 1);
			SequenceAction sequenceAction=new SequenceAction(moveToAction,Actions.run(new Runnable() {
				
				@Override
				public void run() {
					successCount++;
					if (successCount>=game.allCount) {
						

						game.wrongRightSound.get(0).play();
						

						game.stage.addActor(game.dialogImage);
						
					}
				}
			}));
			imagelist.get(i).addAction(sequenceAction);	
			// Removing the listeners stops a placed piece from being dragged again.
			imagelist.get(i).clearListeners();
			
		}else {
			game.wrongRightSound.get(1).play();
			imagelist.get(i).setPosition(game.issueXYList.get(i).getX(), game.issueXYList.get(i).getY());			
		}

	}
	/**
	 * Tries the targets of a group in order; the first one within 30 units that is not in
	 * pointList takes the piece. The piece snaps there at once and is counted at once. Example:
	 * piece 1 dropped near (625,150) claims target 0. If piece 0 is later dropped near there, that
	 * target is taken and target 1 is too far, so piece 0 goes back.
	 */
	private   void touchupHandleMoreSameButton(ArrayList<Integer> cpointList,int i,ArrayList<TwoPoint> pointList){

		for (int i2 = 0; i2 < cpointList.size(); i2++) {

			if (imagelist.get(i).getX()>game.resultXYList.get(cpointList.get(i2)).getX()-30&&
					imagelist.get(i).getX()<game.resultXYList.get(cpointList.get(i2)).getX()+30&&
					imagelist.get(i).getY()>game.resultXYList.get(cpointList.get(i2)).getY()-30&&
					imagelist.get(i).getY()<game.resultXYList.get(cpointList.get(i2)).getY()+30&&
					getIsTwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(), game.resultXYList.get(cpointList.get(i2)).getY(),pointList	)
					) {


				
				

				game.wrongRightSound.get(2).play();
				imagelist.get(i).setPosition(game.resultXYList.get(cpointList.get(i2)).getX(), game.resultXYList.get(cpointList.get(i2)).getY());
				successCount++;
				if (successCount>=game.allCount) {
					
					

					game.wrongRightSound.get(0).play();
					
					game.stage.addActor(game.dialogImage);
				}


				// The target is recorded so that the group's other piece is refused there.
				pointList.add(new TwoPoint(game.resultXYList.get(cpointList.get(i2)).getX(), game.resultXYList.get(cpointList.get(i2)).getY()));

				imagelist.get(i).clearListeners();
				System.out.println("i1=>"+i2);
				
				break;
			}else {
				
				System.out.println("i2=>"+i2);
				// The piece is sent back only after every target of the group has failed.
				if (i2==cpointList.size()-1) {
					
					
					
					game.wrongRightSound.get(1).play();
					imagelist.get(i).setPosition(game.issueXYList.get(i).getX(), game.issueXYList.get(i).getY());


				}
			
			}


		}




	}
	

	/**
	 * The stage and batch stay alive here; the next show() disposes and replaces them.
	 */
	@Override
	public void hide() {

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
