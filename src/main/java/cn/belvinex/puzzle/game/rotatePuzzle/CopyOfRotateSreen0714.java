/*
 * Runs one level of a rotation puzzle as a libGDX Screen. show() rebuilds the stage, cuts the
 * level image into a grid of thirds and builds four copies of every piece: unflipped, flipped
 * vertically, flipped both ways and flipped horizontally. Each slot starts with a randomly chosen
 * copy, and a click replaces it with the next copy in that cycle at the same position. When all
 * nine visible pieces are unflipped copies, successOp() shows the full picture, places six pooled
 * effects and plays a sound. The lists, the slot positions and the group of visible pieces are
 * shared by show() and the click listeners, so show() must run before input reaches the stage.
 */
package cn.belvinex.puzzle.game.rotatePuzzle;

import cn.belvinex.puzzle.game.tuolaPuzzle.Puzzle;
import cn.belvinex.puzzle.game.tuolaPuzzle.XY;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class CopyOfRotateSreen0714 implements Screen{
	/**
	 * show() disposes and replaces game.stage, so every actor this screen uses is added to the new
	 * stage after that swap.
	 */
	RotatePuzzleStage game;
	
	public SpriteBatch batch;
	float offsetX=0,offsetY=0;
	
	/**
	 * Four orientation variants in row-major slot order: XYlist unflipped, XYlist2 flipped
	 * vertically, XYlist3 flipped both ways (a half turn), XYlist4 flipped horizontally; index k
	 * in every list refers to slot k of xyArray.
	 */
	ArrayList<Puzzle> XYlist;
	ArrayList<Puzzle> XYlist2;
	ArrayList<Puzzle> XYlist3;
	ArrayList<Puzzle> XYlist4;
	
	ArrayList<Puzzle> XYlistTemp;
	/**
	 * Stage position of each slot, index 0 at the board's bottom-left, filled once while the
	 * unflipped set is built.
	 */
	ArrayList<XY> xyArray;

	/**
	 * One entry per slot: x is the random starting orientation 0–3, which picks the list that
	 * supplies the visible piece, and y is the slot index.
	 */
	ArrayList<XY> ArrayListIndexTemp;

	/**
	 * Scratch grids rebuilt for each orientation; only the Puzzle objects copied into the four
	 * lists are used after their block ends.
	 */
	Puzzle[][] imageList;
	Group rightImageGroup;
	/**
	 * Whole unsplit picture, laid over the board for the preview button and after success.
	 */
	Image rightImage;
	Sprite[][] spriteList;
	TextureRegion[][] tr;
	int successCount=0;
	/**
	 * xx and yy offset the board on the 1024x576 stage; mm shifts the success effects further
	 * right.
	 */
	int xx=220,yy=68,mm=60;
	Group workGroup= new Group();
	Group tGroup= new Group();
	Group successGroup= new Group();
	/**
	 * Holds only the pieces currently shown, one per slot; the success check counts its children.
	 */
	Group group= new Group();
	int progress=0;
	/**
	 * Ratio of device pixels to the 1024x576 virtual stage, for example 2.0 on a 2048x1152 screen;
	 * used to place the pooled effects in device pixels.
	 */
	float fx,fy;
	boolean islook=false;
	Label loadLabel;
	
	public CopyOfRotateSreen0714(RotatePuzzleStage game) {
		super();
		this.game = game;
	}
	
	
	/**
	 * Input is pointed at game.stage every frame, so this screen takes clicks even if another
	 * processor was set in between.
	 */
	@Override
	public void render(float delta) {
		// 设置舞台为关注点。
		Gdx.input.setInputProcessor(game.stage);
		// The stage draws with its own batch; this batch only brackets the update and draw.
		batch.begin();
		game.stage.act(Gdx.graphics.getDeltaTime()); // 更新舞台的所有动作。
		// 渲染舞台
		game.stage.draw();
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		System.out.println("LoadScreen  resize()");
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(game.stage);
		// The previous stage and all its actors are dropped before anything is added; shared
		// actors from game are re-added further down.
		game.stage.dispose();
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		// Stretch scaling maps the fixed 1024x576 area onto the whole window, so all positions
		// below are virtual units.
		ScalingViewport vp = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
		game.stage=new Stage(vp);
		float screenWidth = Gdx.graphics.getWidth();//设备宽度
		float screenHeight = Gdx.graphics.getHeight();//设备高度
		game.look.clear();

		fx=screenWidth/1024f;
		fy=screenHeight/576f;

		rightImageGroup=new Group();
		// The level image is chosen by game.guan and must already be loaded in the asset manager,
		// because get() does not load it.
		Texture texture =game.game.am.get("data/tuola/000"+game.guan+".jpg", Texture.class);
		rightImage=new Image(texture);
		// Tile size is a third of each dimension; split numbers regions by row then column, with
		// regionX = column*tileWidth and regionY = row*tileHeight counted from the texture's top.
		tr = TextureRegion.split(texture,texture.getWidth()/3,texture.getHeight()/3);
		spriteList = new Sprite[tr.length][tr[0].length];
		imageList=new Puzzle[tr.length][tr[0].length];

		XYlistTemp = new ArrayList<Puzzle>();
		XYlist = new ArrayList<Puzzle>();
		XYlist2 = new ArrayList<Puzzle>();
		XYlist3 = new ArrayList<Puzzle>();
		XYlist4 = new ArrayList<Puzzle>();
		xyArray= new ArrayList<XY>();
		ArrayListIndexTemp= new ArrayList<XY>();

		Random random = new Random();

		{
			XYlistTemp.clear();
			XYlist.clear();
			XYlist2.clear();
			XYlist3.clear();
			XYlist4.clear();

			xyArray.clear();
			ArrayListIndexTemp.clear();
			// pick a random starting orientation (0-3) for each of the 9 pieces
			for(int i=0;i<=8;i++)
			{
				// A value of 0 means the slot starts with the unflipped, correct piece.
				int index1 = random.nextInt(4);
				ArrayListIndexTemp.add(new XY(index1,i));
			}

			// First set: unflipped pieces for XYlist, the orientation the success check looks for.
			for (int i = 0; i < tr.length; i++) {
				for (int j = 0; j < tr[0].length; j++) {
					TextureRegion region = tr[i][j];
					Sprite s = new Sprite(region);
					spriteList[i][j] = s;
					Image im = new Image(s);
					imageList[i][j] = new Puzzle(im);
				}
			}

			{
				for (int i = 0; i < tr[0].length; i++) {
					// Slot x is the tile's texture x plus the column index plus xx, leaving a
					// 1-pixel gap between columns; y adds the row index the same way. Example with
					// 170-pixel tiles: slot 4 (row 1, column 1) lands at (170+1+220, 170+1+68) =
					// (391, 239).
					imageList[0][i].setOrx(spriteList[0][i].getRegionX()+i+xx);
					imageList[0][i].setOry(spriteList[0][i].getRegionY()+0+yy);
					imageList[0][i].setIndex(i);

					xyArray.add(new XY(imageList[0][i].getOrx(),imageList[0][i].getOry()));

				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[1][i].setOrx(spriteList[1][i].getRegionX()+i+xx);
					imageList[1][i].setOry(spriteList[1][i].getRegionY()+1+yy);
					imageList[1][i].setIndex(i+3);

					xyArray.add(new XY(imageList[1][i].getOrx(),imageList[1][i].getOry()));

				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[2][i].setOrx(spriteList[2][i].getRegionX()+i+xx);
					imageList[2][i].setOry(spriteList[2][i].getRegionY()+2+yy);
					imageList[2][i].setIndex(i+6);

					xyArray.add(new XY(imageList[2][i].getOrx(),imageList[2][i].getOry()));

				}
				// swap the images of the top and bottom rows
				for (int i = 0; i < 3; i++) {
					// Texture rows count down from the top while stage y counts up, so grid row 0
					// sits at the bottom of the board; swapping images lets the picture's top
					// strip show at the top. Each Puzzle keeps its own position and index, only
					// its image moves.
					Image im = imageList[0][i].getImage();
					imageList[0][i].setImage(imageList[2][i].getImage());
					imageList[2][i].setImage(im);
				}



				// Row-major copy, so the XYlist index equals the slot index and the xyArray index.
				for (int i = 0; i < tr.length ; i++) {
					for (int j = 0; j < tr[0].length; j++) {
						XYlist.add(imageList[i][j]);
					}

				}
			}

			{
				// Second set, flipped vertically, built the same way into XYlist2; xyArray is not
				// refilled because slot positions do not depend on the flip.
				for (int i = 0; i < tr.length; i++) {
					for (int j = 0; j < tr[0].length; j++) {

						TextureRegion region = tr[i][j];
						Sprite s = new Sprite(region);
						s.flip(false,true);
						spriteList[i][j] = s;
						Image im = new Image(s);
						imageList[i][j] = new Puzzle(im);

					}
				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[0][i].setOrx(spriteList[0][i].getRegionX()+i+xx);
					imageList[0][i].setOry(spriteList[0][i].getRegionY()+0+yy);
					imageList[0][i].setIndex(i);
				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[1][i].setOrx(spriteList[1][i].getRegionX()+i+xx);
					imageList[1][i].setOry(spriteList[1][i].getRegionY()+1+yy);
					imageList[1][i].setIndex(i+3);
				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[2][i].setOrx(spriteList[2][i].getRegionX()+i+xx);
					imageList[2][i].setOry(spriteList[2][i].getRegionY()+2+yy);
					imageList[2][i].setIndex(i+6);
				}
				for (int i = 0; i < 3; i++) {
					Image im = imageList[0][i].getImage();
					imageList[0][i].setImage(imageList[2][i].getImage());
					imageList[2][i].setImage(im);
				}
				for (int i = 0; i < tr.length ; i++) {
					for (int j = 0; j < tr[0].length; j++) {
						XYlist2.add(imageList[i][j]);
					}

				}
			}

			{
				for (int i = 0; i < tr.length; i++) {
					for (int j = 0; j < tr[0].length; j++) {

						TextureRegion region = tr[i][j];
						Sprite s = new Sprite(region);
						// Flipping both axes equals a half turn, so this set is the picture
						// rotated 180 degrees.
						s.flip(true,true);
						spriteList[i][j] = s;
						Image im = new Image(s);
						imageList[i][j] = new Puzzle(im);

					}
				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[0][i].setOrx(spriteList[0][i].getRegionX()+i+xx);
					imageList[0][i].setOry(spriteList[0][i].getRegionY()+0+yy);
					imageList[0][i].setIndex(i);
				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[1][i].setOrx(spriteList[1][i].getRegionX()+i+xx);
					imageList[1][i].setOry(spriteList[1][i].getRegionY()+1+yy);
					imageList[1][i].setIndex(i+3);
				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[2][i].setOrx(spriteList[2][i].getRegionX()+i+xx);
					imageList[2][i].setOry(spriteList[2][i].getRegionY()+2+yy);
					imageList[2][i].setIndex(i+6);
				}
				for (int i = 0; i < 3; i++) {
					Image im = imageList[0][i].getImage();
					imageList[0][i].setImage(imageList[2][i].getImage());
					imageList[2][i].setImage(im);
				}
				for (int i = 0; i < tr.length ; i++) {
					for (int j = 0; j < tr[0].length; j++) {
						XYlist3.add(imageList[i][j]);
					}

				}
			}

			{
				for (int i = 0; i < tr.length; i++) {
					for (int j = 0; j < tr[0].length; j++) {

						TextureRegion region = tr[i][j];
						Sprite s = new Sprite(region);
						// Horizontal flip only; a click on this set returns the slot to the
						// unflipped XYlist, closing the four-step cycle.
						s.flip(true,false);
						spriteList[i][j] = s;
						Image im = new Image(s);
						imageList[i][j] = new Puzzle(im);

					}
				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[0][i].setOrx(spriteList[0][i].getRegionX()+i+xx);
					imageList[0][i].setOry(spriteList[0][i].getRegionY()+0+yy);
					imageList[0][i].setIndex(i);
				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[1][i].setOrx(spriteList[1][i].getRegionX()+i+xx);
					imageList[1][i].setOry(spriteList[1][i].getRegionY()+1+yy);
					imageList[1][i].setIndex(i+3);
				}
				for (int i = 0; i < tr[0].length; i++) {
					imageList[2][i].setOrx(spriteList[2][i].getRegionX()+i+xx);
					imageList[2][i].setOry(spriteList[2][i].getRegionY()+2+yy);
					imageList[2][i].setIndex(i+6);
				}
				for (int i = 0; i < 3; i++) {
					Image im = imageList[0][i].getImage();
					imageList[0][i].setImage(imageList[2][i].getImage());
					imageList[2][i].setImage(im);
				}
				for (int i = 0; i < tr.length ; i++) {
					for (int j = 0; j < tr[0].length; j++) {
						XYlist4.add(imageList[i][j]);
					}

				}
			}

			// The full picture is anchored at slot 0, the board's bottom-left corner, so it covers
			// the board when shown.
			rightImage.setPosition(xyArray.get(0).getX(),xyArray.get(0).getY());

			// Only one of the four copies of each slot goes into group; the other copies stay
			// off-stage until a click swaps them in. Example: entry (2, 5) shows XYlist3's piece 5
			// at xyArray[5].
			for (int i = 0; i < ArrayListIndexTemp.size(); i++) {
				int whatRotate=ArrayListIndexTemp.get(i).getX();
				System.out.println("whatRotate=>"+whatRotate);
				if(whatRotate==0){
					XYlist.get(i).getImage().setPosition(xyArray.get(i).getX(),xyArray.get(i).getY());
					group.addActor(XYlist.get(i).getImage());
				}
				else if(whatRotate==1){
					XYlist2.get(i).getImage().setPosition(xyArray.get(i).getX(),xyArray.get(i).getY());
					group.addActor(XYlist2.get(i).getImage());
				}
				else if(whatRotate==2){
					XYlist3.get(i).getImage().setPosition(xyArray.get(i).getX(),xyArray.get(i).getY());
					group.addActor(XYlist3.get(i).getImage());
				}
				else if(whatRotate==3){
					XYlist4.get(i).getImage().setPosition(xyArray.get(i).getX(),xyArray.get(i).getY());
					group.addActor(XYlist4.get(i).getImage());
				}
			}
			for (int i = 0; i < XYlist.size(); i++) {
				// Every copy gets a listener up front that moves its slot to the next orientation:
				// XYlist to XYlist2, XYlist2 to XYlist3, XYlist3 to XYlist4 and XYlist4 back to
				// XYlist.
				XYlist.get(i).getImage().addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The slot is found by identity search for the clicked actor in the list
						// that owns this listener.
						int index=-1;
						for (int j = 0; j < XYlist.size(); j++) {
							if(XYlist.get(j).getImage().equals(event.getTarget())){
								index=j;
								break;
							}
						}
						System.out.println(index);

						// Swapping actors instead of rotating one keeps the slot exactly at
						// xyArray[index].
						group.removeActor(event.getTarget());
						XYlist2.get(index).getImage().setPosition(xyArray.get(index).getX(),xyArray.get(index).getY());
						group.addActor(XYlist2.get(index).getImage());

						game.dsound.play();

						//判断自己拼图成功
							int count=0;
							// Counts children of group that belong to XYlist, that is, slots
							// showing the unflipped copy; group only ever receives pieces, so the
							// cast holds and 9 means solved.
							for (Iterator it = group.getChildren().iterator(); it.hasNext();) {
								Image im_temp = (Image) it.next();
								for(int l=0;l<XYlist.size();l++ ){
									if(XYlist.get(l).getImage().equals(im_temp)){
										count++;
										break;
									}
								}
							}
						System.out.println("count=>"+count);
						// The check runs after every click, so the click that turns the last slot
						// upright triggers success.
						if(count==9){
							successOp();
						}
					}
				});
			}
			for (int i = 0; i < XYlist2.size(); i++) {
				// Same steps as above, advancing from the vertical flip to the half turn.
				XYlist2.get(i).getImage().addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						int index=-1;
						for (int j = 0; j < XYlist2.size(); j++) {
							if(XYlist2.get(j).getImage().equals(event.getTarget())){
								index=j;
								break;
							}
						}
						System.out.println(index);

						group.removeActor(event.getTarget());
						XYlist3.get(index).getImage().setPosition(xyArray.get(index).getX(),xyArray.get(index).getY());
						group.addActor(XYlist3.get(index).getImage());

						game.dsound.play();

						//判断自己拼图成功
						int count=0;
						for (Iterator it = group.getChildren().iterator(); it.hasNext();) {
							Image im_temp = (Image) it.next();
							for(int l=0;l<XYlist.size();l++ ){
								if(XYlist.get(l).getImage().equals(im_temp)){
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
			}
			for (int i = 0; i < XYlist3.size(); i++) {
				// Same steps, advancing from the half turn to the horizontal flip.
				XYlist3.get(i).getImage().addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						int index=-1;
						for (int j = 0; j < XYlist3.size(); j++) {
							if(XYlist3.get(j).getImage().equals(event.getTarget())){
								index=j;
								break;
							}
						}
						System.out.println(index);

						group.removeActor(event.getTarget());
						XYlist4.get(index).getImage().setPosition(xyArray.get(index).getX(),xyArray.get(index).getY());
						group.addActor(XYlist4.get(index).getImage());

						game.dsound.play();

						//判断自己拼图成功
						int count=0;
						for (Iterator it = group.getChildren().iterator(); it.hasNext();) {
							Image im_temp = (Image) it.next();
							for(int l=0;l<XYlist.size();l++ ){
								if(XYlist.get(l).getImage().equals(im_temp)){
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
			}
			for (int i = 0; i < XYlist4.size(); i++) {
				// Same steps, returning from the horizontal flip to the unflipped copy.
				XYlist4.get(i).getImage().addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						int index=-1;
						for (int j = 0; j < XYlist4.size(); j++) {
							if(XYlist4.get(j).getImage().equals(event.getTarget())){
								index=j;
								break;
							}
						}
						System.out.println(index);

						group.removeActor(event.getTarget());
						XYlist.get(index).getImage().setPosition(xyArray.get(index).getX(),xyArray.get(index).getY());
						group.addActor(XYlist.get(index).getImage());

						game.dsound.play();

						//判断自己拼图成功
						int count=0;
						for (Iterator it = group.getChildren().iterator(); it.hasNext();) {
							Image im_temp = (Image) it.next();
							for(int l=0;l<XYlist.size();l++ ){
								if(XYlist.get(l).getImage().equals(im_temp)){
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
			}

			rightImageGroup.addActor(rightImage);
			game.stage.addActor(rightImageGroup);

			// Added after rightImageGroup, so the background covers the full picture until the
			// preview button brings it forward.
			game.stage.addActor(game.bg);
			game.stage.addActor(game.k0);
			game.stage.addActor(game.kmusic);
			game.stage.addActor(game.look);
			// Pieces are added last so they draw above the background and the buttons.
			game.stage.addActor(group);

			setGuan();
			// Listeners from earlier calls of show() are removed so a press runs only this one.
			game.look.clearListeners();
			// Holding the preview button shows the full picture on top of everything; releasing it
			// sends it back behind the background.
			game.look.addListener(new ClickListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {
					rightImageGroup.toFront();
					game.look.setPress();
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					rightImageGroup.toBack();
					game.look.setDefault();
				}



			});
		}

	}
	/**
	 * Shows the level number at the top right from two lists of digit actors, number1list at x 835
	 * and number0list at x 860 (855 when alone). guan 0–8 use number0list[guan]; 9 uses
	 * number0list[9] with number1list[0]; 10–18 use number0list[guan-10] with number1list[0]; 19
	 * and 20–28 do the same with number1list[1]. Above 28 nothing is shown. Example: guan 23
	 * places number1list[1] at (835,465) and number0list[3] at (860,465).
	 */
	public void setGuan() {

		if(game.guan<=8){
			game.stage.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(855,465);
		}
		else if(game.guan<=18){
			if(game.guan==9){
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(0));
			}
			else{
				game.stage.addActor(game.number0list.get(game.guan-10));
				game.stage.addActor(game.number1list.get(0));
			}
			game.number1list.get(0).setPosition(835,465);
			if(game.guan==9) {
				game.number0list.get(9).setPosition(860, 465);
			}
			else{
				game.number0list.get(game.guan-10).setPosition(860,465);
			}
		}
		else if(game.guan<=28){
			if(game.guan==19){
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(1));
			}
			else{
				game.stage.addActor(game.number0list.get(game.guan-20));
				game.stage.addActor(game.number1list.get(1));
			}
			game.number1list.get(1).setPosition(835,465);
			if(game.guan==19) {
				game.number0list.get(9).setPosition(860, 465);
			}
			else{
				game.number0list.get(game.guan-20).setPosition(860,465);
			}
		}

	}

	//拼图成功
	void successOp() {
		System.out.println("success");
		// Re-adding rightImage to the stage detaches it from rightImageGroup, because addActor
		// removes an actor from its old parent, and puts it above every actor, so the finished
		// picture stays visible.
		rightImageGroup.toFront();
		game.stage.addActor(rightImage);

		// Six effects are taken alternately from pool and pool2; positions are set on plist
		// indices 0–5, which are these six only when plist was empty beforehand.
		game.game.plist.add(game.game.pool.obtain());
		game.game.plist.add(game.game.pool2.obtain());
		game.game.plist.add(game.game.pool.obtain());
		game.game.plist.add(game.game.pool2.obtain());
		game.game.plist.add(game.game.pool.obtain());
		game.game.plist.add(game.game.pool2.obtain());

		// Two rows of three, 170 virtual units apart, scaled by fx and fy into device pixels.
		// Example: entry 1 goes to ((220+170+60)*fx, (68+340)*fy), which is (450, 408) on a
		// 1024x576 screen.
		game.game.plist.get(0).setPosition((xx+0+mm)*fx,(yy+340)*fy );
		game.game.plist.get(1).setPosition((xx+170+mm)*fx,(yy+340)*fy );
		game.game.plist.get(2).setPosition((xx+340+mm)*fx,(yy+340)*fy );
		game.game.plist.get(3).setPosition((xx+0+mm)*fx,(yy+170)*fy);
		game.game.plist.get(4).setPosition((xx+170+mm)*fx,(yy+170)*fy);
		game.game.plist.get(5).setPosition((xx+340+mm)*fx,(yy+170)*fy );

		game.rightSound.play();

	}

	/**
	 * Stage and batch stay alive here; the next show() disposes them before building new ones.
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
