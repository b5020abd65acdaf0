/*
 * Runs level 15 of a tangram puzzle as a libGDX screen. show() builds a new stage with a stretched
 * 1024x576 viewport and pairs eight draggable pieces with eight outline targets. It stores both
 * sets of coordinates in the shared game object and attaches drag listeners. When a piece is
 * released, it snaps to its own target (touchupHandle) or to any free target in its group of
 * interchangeable pieces (touchupHandleMoreSameButton). Each placement raises successCount, and
 * reaching allCount plays the win sound and adds the dialog. render() depends on show() having
 * run, because batch and stage are created there.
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

public class TangramsScreen15 implements Screen
{

	/**
	 * Shared holder for the stage, piece images, sounds, coordinate lists and level counters;
	 * show() replaces its stage and refills its coordinate lists.
	 */
	TangramsStage											game;

	public SpriteBatch										batch;

	/**
	 * A piece's index in this list is also its actor name and its index into issueXYList and
	 * resultXYList.
	 */
	ArrayList<Image>										imagelist;

	
	
	/**
	 * Outline images at the target spots; entry i supplies resultXYList entry i.
	 */
	ArrayList<Image>										imagelistc;


	int														isShake						= 0;
	/**
	 * Distance from the touch point to the piece's lower-left corner, set on touchDown and reused
	 * while dragging so the piece does not jump under the finger. Only one pair exists, so only
	 * one drag is tracked at a time.
	 */
	float													offsetX						= 0;
	float													offsetY						= 0;

	/**
	 * Per-group record of target slots already filled, checked by getIsTwoPoint so two identical
	 * pieces cannot take the same slot.
	 */
	ArrayList<TwoPoint>										pointList1;
	ArrayList<TwoPoint>										pointList2;
	ArrayList<TwoPoint>										pointList3;
	ArrayList<TwoPoint>										pointList4;
	ArrayList<TwoPoint>										pointList5;
	
	/**
	 * Indices of interchangeable pieces. show() fills only the first two groups, so the others
	 * stay empty and their contains() checks are false.
	 */
	ArrayList<Integer>										cpointList1;
	ArrayList<Integer>										cpointList2;
	ArrayList<Integer>										cpointList3;
	ArrayList<Integer>										cpointList4;
	ArrayList<Integer>										cpointList5;


	int														successCount				= 0;
	

	public TangramsScreen15(TangramsStage game)
	{
		this.game = game;
		
	}

	@Override
	public void render(float delta)
	{
		// Set every frame so input always goes to the stage that show() created most recently.
		Gdx.input.setInputProcessor(game.stage);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		game.stage.act(Gdx.graphics.getDeltaTime());// 这里是actor逻辑处理，可以控制actor动作移动的速度。
		game.stage.draw();// 这里是actor的内容显示，相当于actor内容的render

		batch.end();

		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.begin();
		batch.end();

	}

	@Override
	public void resize(int width, int height)
	{
		// The third argument centers the camera; all positions in this class are in the virtual
		// 1024x576 space.
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void show()
	{
		System.out.println("show");

		// Reset on each show so replaying the level starts the count from zero; guan selects the
		// level digits drawn in showTangrams.
		successCount = 0;
		game.guan = 15;

		// The previous batch and stage are disposed before being recreated, so repeated show calls
		// do not keep their native resources.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		imagelist = new ArrayList<Image>();
		imagelistc = new ArrayList<Image>();

		ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());

		if (game.stage != null) game.stage.dispose();
		game.stage = new Stage(viewport);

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

		// The order must match imagelistc, because touchupHandle compares piece i with target i.
		// Pieces 0-2 and 3-4 come from the same source lists and form the groups set up in
		// cpointList1 and cpointList2.
		imagelist.add(game.imageList3.get(0));

		imagelist.add(game.imageList3.get(1));

		imagelist.add(game.imageList3.get(2));
		imagelist.add(game.imageList10a.get(0));

		imagelist.add(game.imageList10a.get(1));
		imagelist.add(game.imageList7a.get(0));

		imagelist.add(game.imageList8.get(0));
		imagelist.add(game.imageList6a.get(0));

		imagelistc.add(game.imageListc3.get(0));
		imagelistc.add(game.imageListc3.get(1));
		imagelistc.add(game.imageListc3.get(2));
		imagelistc.add(game.imageListc10a.get(0));
		imagelistc.add(game.imageListc10a.get(1));
		imagelistc.add(game.imageListc7a.get(0));
		imagelistc.add(game.imageListc8.get(0));
		imagelistc.add(game.imageListc6a.get(0));

		// target positions of the pieces
		imagelistc.get(0).setPosition(682, 273);
		imagelistc.get(1).setPosition(550, 205);
		imagelistc.get(2).setPosition(617, 205);
		imagelistc.get(3).setPosition(550, 138);
		imagelistc.get(4).setPosition(660, 138);
		imagelistc.get(5).setPosition(515, 273);

		imagelistc.get(6).setPosition(748, 272);

		imagelistc.get(7).setPosition(682, 340);

		// start positions of the draggable pieces
		imagelist.get(0).setPosition(140, 100);
		imagelist.get(1).setPosition(140, 300);
		imagelist.get(2).setPosition(140, 200);
		imagelist.get(3).setPosition(260, 100);
		imagelist.get(4).setPosition(350, 200);
		imagelist.get(5).setPosition(260, 350);

		imagelist.get(6).setPosition(260, 300);

		imagelist.get(7).setPosition(260, 200);

		// groups of identical pieces that may fill any slot of their group
		cpointList1.add(0);
		cpointList1.add(1);
		cpointList1.add(2);
		cpointList2.add(3);
		cpointList2.add(4);		
		

		// Read after the setPosition calls so it holds the target coordinates; cleared first
		// because the list lives on game between levels.
		game.resultXYList.clear();
		for (int i = 0; i < imagelistc.size(); i++)
		{
			game.resultXYList.add(new XY(imagelistc.get(i).getX(), imagelistc.get(i).getY()));
		}

		game.issueXYList.clear();
		for (int i = 0; i < imagelist.size(); i++)
			{
				this.game.issueXYList.add(new XY(imagelist.get(i).getX(), imagelist.get(i).getY()));
				// touchUp parses this name with Integer.valueOf to find which piece was released.
				imagelist.get(i).setName(i + "");
			}

		// Eight pieces, so the win is reached after all eight are placed.
		game.allCount = imagelist.size();

		for (int i = 0; i < imagelist.size(); i++)
		{
			// The images belong to the shared game lists, so actions and listeners left from
			// earlier use are removed before new ones are added.
			imagelist.get(i).clear();
			imagelist.get(i).addListener(new ClickListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					
					// Example: a touch at stage (150,120) on a piece at (140,100) gives an offset
					// of (10,20); dragging to (300,400) then places the piece at (290,380).
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();

					
					// Brings the piece above the outlines and other pieces while it is dragged.
					event.getTarget().toFront();
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					
					super.touchUp(event, x, y, pointer, button);

					// Group pieces go to the group handler, which accepts any free slot of the
					// group; all other pieces must land on their own target.
					if (cpointList1.contains(Integer.valueOf(event.getTarget().getName())))
					{
						touchupHandleMoreSameButton(cpointList1, Integer.valueOf(event.getTarget().getName()),pointList1);
					}
					else if (cpointList2.contains(Integer.valueOf(event.getTarget().getName())))
					{
						touchupHandleMoreSameButton(cpointList2, Integer.valueOf(event.getTarget().getName()),pointList2);
					}
					else if (cpointList3.contains(Integer.valueOf(event.getTarget().getName())))
					{
						touchupHandleMoreSameButton(cpointList3, Integer.valueOf(event.getTarget().getName()),pointList3);
					}
					else if (cpointList4.contains(Integer.valueOf(event.getTarget().getName())))
					{
						touchupHandleMoreSameButton(cpointList4, Integer.valueOf(event.getTarget().getName()),pointList4);
					}
					else if (cpointList5.contains(Integer.valueOf(event.getTarget().getName())))
					{
						touchupHandleMoreSameButton(cpointList5, Integer.valueOf(event.getTarget().getName()),pointList5);
					}
					else
					{
						touchupHandle(Integer.valueOf(event.getTarget().getName()));
					}
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer)
				{

					// The stage coordinate is truncated to an int before the float offset is
					// subtracted.
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);
				}
			});

		}

		showTangrams();
	}

	// returns true if the given slot position is not yet taken by a piece
	private boolean getIsTwoPoint(float x, float y, ArrayList<TwoPoint> pointList)
	{
		// Returns false on an exact match with a filled slot, otherwise true. Exact float
		// comparison works because the stored points are copied from the same resultXYList values.
		boolean rbool = false;
		for (int i = 0; i < pointList.size(); i++)
		{
			if ((x == pointList.get(i).getX()) && (y == pointList.get(i).getY()))
			{
				return rbool;
			}
		}
		rbool = true;

		return rbool;

	}

	public void showTangrams()
	{
		game.stage.clear();

		game.stage.addActor(game.bgChild);

		game.stage.addActor(game.tangram_star_eye);
		game.stage.addActor(game.tangram_jellyfish);

		// The jellyfish starts below the bottom edge at a random x and rises to y=676, above the
		// 576 top, over 8 seconds. The second moveTo has no duration, so it jumps back down at
		// once, and the loop repeats forever.
		int randomX = MyUtil.RandomInt(0, 1024);

		game.tangram_jellyfish.clear();
		game.tangram_jellyfish.setPosition(randomX, -game.tangram_jellyfish.getHeight() - 100);
		game.tangram_jellyfish.addAction(
				Actions.forever(Actions.sequence(Actions.moveTo(randomX, 676, 8), Actions.moveTo(randomX, -game.tangram_jellyfish.getHeight() - 100))));

		game.stage.addActor(game.tangram_fish);
		game.stage.addActor(game.k0);
		game.stage.addActor(game.kmusic);

		// Picks the digit images for the level number. For guan 15 the 10-18 branch places
		// number1list(0) at x 810 and number0list(5) at x 835.
		if (game.guan <= 8)
		{
			game.stage.addActor(game.number0list.get(game.guan));
			game.number0list.get(game.guan).setPosition(830, 465);
		}
		else if (game.guan <= 18)
		{
			if (game.guan == 9)
			{
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(0));
			}
			else
			{
				game.stage.addActor(game.number0list.get(game.guan - 10));
				game.stage.addActor(game.number1list.get(0));
			}

			game.number1list.get(0).setPosition(810, 465);
			if (game.guan == 9)
			{
				game.number0list.get(9).setPosition(835, 465);
			}
			else
			{
				game.number0list.get(game.guan - 10).setPosition(835, 465);
			}
		}
		else if (game.guan <= 29)
		{
			if (game.guan == 19)
			{
				game.stage.addActor(game.number0list.get(9));
				game.stage.addActor(game.number1list.get(1));
			}
			else
			{
				game.stage.addActor(game.number0list.get(game.guan - 20));
				game.stage.addActor(game.number1list.get(1));
			}

			game.number1list.get(1).setPosition(810, 465);
			if (game.guan == 19)
			{
				game.number0list.get(9).setPosition(835, 465);
			}
			else
			{
				game.number0list.get(game.guan - 20).setPosition(835, 465);
			}
		}
		

		// Actors added later draw on top, so the outlines cover the pieces until toFront raises a
		// touched piece.
		for (int i = 0; i < imagelist.size(); i++)
		{
			game.stage.addActor(imagelist.get(i));
		}

		for (int i = 0; i < imagelistc.size(); i++)
		{
			game.stage.addActor(imagelistc.get(i));

		}

	}

	private void touchupHandle(int index)
	{

		// The piece must be strictly within 30 units of its target on both axes. Example: a target
		// at (682,273) with the piece released at (700,260) passes.
		if ((imagelist.get(index).getX() > game.resultXYList.get(index).getX() - 30 && imagelist.get(index).getX() < game.resultXYList.get(index).getX() + 30 && imagelist.get(index).getY() > game.resultXYList.get(index).getY() - 30
				&& imagelist.get(index).getY() < game.resultXYList.get(index).getY() + 30))
		{

			game.wrongRightSound.get(2).play();

			// The piece glides to the exact target over one second. The success count rises only
			// when the glide finishes.
			MoveToAction mact = Actions.moveTo(game.resultXYList.get(index).getX(), game.resultXYList.get(index).getY(), 1);
			SequenceAction sact = new SequenceAction(mact, Actions.run(new Runnable()
			{

				@Override
				public void run()
				{
					successCount++;

					if (successCount >= game.allCount)
					{
						game.wrongRightSound.get(0).play();
						game.stage.addActor(game.dialogImage);
					}
				}
			}));
			imagelist.get(index).addAction(sact);

			// Listeners are removed right away, so the piece cannot be grabbed during or after the
			// snap.
			imagelist.get(index).clearListeners();

		}
		else
		{
			// A miss plays sound 1 and returns the piece to its starting position.
			game.wrongRightSound.get(1).play();
			imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
		}
	}

	
	/**
	 * Tries the group's targets in list order and takes the first one within 30 units that is
	 * still free. That piece is placed instantly, counted, and recorded in pointList. Example:
	 * piece 2 dropped at (555,200) takes target 1 at (550,205). If piece 1 later lands there, that
	 * slot is rejected, and the piece goes back to (140,300) unless it is near another free slot.
	 */
	private void touchupHandleMoreSameButton(ArrayList<Integer> cpointList,int index,ArrayList<TwoPoint> pointList)
	{		
		for (int i = 0; i < cpointList.size(); i++)
		{
			if ((imagelist.get(index).getX() > game.resultXYList.get(cpointList.get(i)).getX() - 30) && (imagelist.get(index).getX() < game.resultXYList.get(cpointList.get(i)).getX() + 30) && (imagelist.get(index).getY() > game.resultXYList.get(cpointList.get(i)).getY() - 30)
					&& (imagelist.get(index).getY() < game.resultXYList.get(cpointList.get(i)).getY() + 30)&&(getIsTwoPoint(game.resultXYList.get(cpointList.get(i)).getX(), game.resultXYList.get(cpointList.get(i)).getY(), pointList)))
			{
					
				game.wrongRightSound.get(2).play();
				imagelist.get(index).setPosition(game.resultXYList.get(cpointList.get(i)).getX(), game.resultXYList.get(cpointList.get(i)).getY());

				successCount++;

				if (successCount >= game.allCount)
				{
					game.wrongRightSound.get(0).play();
					game.stage.addActor(game.dialogImage);
				}
				pointList.add(new TwoPoint(game.resultXYList.get(cpointList.get(i)).getX(),game.resultXYList.get(cpointList.get(i)).getY()));
				imagelist.get(index).clearListeners();
				System.out.println("i1=>"+i);
				break;
			} else{
				System.out.println("i2=>"+i);
				// Only after the last target fails is the piece sent back, so one reset happens
				// per release, not one per target tried.
				if(i==cpointList.size()-1){
					game.wrongRightSound.get(1).play();
					imagelist.get(index).setPosition(game.issueXYList.get(index).getX(), game.issueXYList.get(index).getY());
				} 
			}
		}
	}
	
	@Override
	public void pause()
	{}

	@Override
	public void resume()
	{}

	@Override
	public void hide()
	{}

	@Override
	public void dispose()
	{}

}
