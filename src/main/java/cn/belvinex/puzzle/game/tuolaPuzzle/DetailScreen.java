/*
 * Runs one level of a 3x3 jigsaw in which shuffled picture tiles are dragged onto each other to
 * swap places, on a stretched 1024x576 stage. show builds the stage and starts setTransition,
 * whose strips sweep across the screen and, midway, call subjectFirst to cut the level picture
 * into tiles and shuffle them over fixed slots, then subjectWork to place them and attach drag
 * listeners. Each drop snaps the tile to the nearest slot and swaps it with that slot's tile. When
 * all nine sit at their home slots, the full picture pulses and winUI plays a timed reward
 * sequence whose replay and next buttons start a new transition, next first advancing game.guan.
 * Level number, actors, sounds and the asset loader are shared through the game object.
 */
package cn.belvinex.puzzle.game.tuolaPuzzle;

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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * All actors live on game.stage, which show replaces with a fresh stage each time, while the
 * groups declared as fields keep their children between rounds and are emptied explicitly.
 */
public class DetailScreen implements Screen {
    TuolaPuzzleStage game;
    public SpriteBatch batch;
    /**
     * Three rows of three regions cut from the level picture; row 0 is the top strip of the image,
     * since texture rows count downward.
     */
    TextureRegion tiles[][];
    Sprite spriteList[][];
    /**
     * Puzzle wrappers in the same grid; after subjectFirst each carries its home slot in Orx and
     * Ory, with the images of rows 0 and 2 exchanged.
     */
    Puzzle imageList[][];
    /**
     * XYlist is a scratch pool that the shuffle empties; XYlistTemp holds the tiles in slot order,
     * so entry i sits at xyArray entry i, and drops swap its entries to keep that true.
     */
    ArrayList<Puzzle> XYlist, XYlistTemp;
    /**
     * Slot positions in row-major order, from the bottom row of the board upward; they stay fixed
     * during a round and are used to snap tiles into place.
     */
    ArrayList<XY> xyArray;

    /**
     * Distance from the touch point to the dragged tile's corner, set on touch down so the tile
     * keeps its grab point while following the touch.
     */
    float offsetX = 0, offsetY = 0;

    /**
     * Whole level picture placed to cover the board; shown while look is held and after a win.
     */
    Image rightImage;
    /**
     * Number of tiles at their home slot, recounted from zero after every swap; nine means solved.
     */
    int successCount = 0;

    /**
     * Ratio of the real screen to the 1024x576 stage, set in show and used only for the win
     * effects taken into plist. For a 2048x1152 screen both are 2.
     */
    float scaleX, scaleY;

    public DetailScreen(TuolaPuzzleStage game) {
        this.game = game;
    }

    /**
     * Stage position of the board's lower-left slot; margin shifts the win effects to the right of
     * it.
     */
    int boardX = 220, boardY = 68;
    int margin = 60;
    boolean islook = false;

    @Override
    public void show() {
        // render sets the input processor again every frame, so the stage created below receives
        // input from the first frame on.
        Gdx.input.setInputProcessor(game.stage);
        // show can run more than once; the old batch is released before a new one replaces it.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();

        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024.0F, 576.0f, new OrthographicCamera());
        game.stage = new Stage(viewport);

        // Removes listeners added by earlier show calls, so look keeps only the one below.
        game.look.clear();
        // While pressed, the whole picture is shown over the board, once the first board has built
        // it. Releasing removes it.
        game.look.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (rightImage != null) workGroup.addActor(rightImage);
                game.look.setPress();

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                workGroup.removeActor(rightImage);
                game.look.setDefault();
            }
        });

        float ww = Gdx.graphics.getWidth();// 屏幕宽
        float hh = Gdx.graphics.getHeight();// 屏幕高

        // 缩放
        scaleX = ww / 1024.0F;
        scaleY = hh / 576.0F;

        // Later actors draw on top: the tiles in workGroup cover the background and controls, the
        // transition strips cover the board, and the win panel covers everything.
        game.stage.addActor(game.bg);
        game.stage.addActor(game.titile);
        game.stage.addActor(game.k0);
        game.stage.addActor(game.kmusic);
        game.stage.addActor(game.look);
        game.stage.addActor(workGroup);
        game.stage.addActor(game.aacat);
        game.stage.addActor(tGroup);
        game.stage.addActor(successGroup);

        // Empties the board from an earlier visit; the next board is built by the transition.
        workGroup.clear();

        setTransition();
    }

    /**
     * workGroup holds the tile group, the level digits and the full picture; tGroup holds the
     * transition strips; successGroup holds the win panel.
     */
    Group workGroup = new Group();
    Group tGroup = new Group();
    Group successGroup = new Group();

    /**
     * Puts the shuffled tiles on the board and makes them draggable; it relies on subjectFirst
     * having just filled XYlistTemp and xyArray.
     */
    private void subjectWork() {
        workGroup.addActor(group);
        setGuan();

        for (int i = 0; i < XYlistTemp.size(); i++) {

            // Each tile's stored X and Y is the slot it was given in the shuffle, so this places
            // tile i at slot i.
            XYlistTemp.get(i).getImage().setPosition(XYlistTemp.get(i).getX(), XYlistTemp.get(i).getY());
            group.addActor(XYlistTemp.get(i).getImage());

            // Drops listeners and actions left on the image, so each tile carries exactly one drag
            // listener.
            XYlistTemp.get(i).getImage().clear();
            XYlistTemp.get(i).getImage().addListener(new ClickListener() {
                // Index in XYlistTemp of the dragged tile, found on touch down; it equals the
                // tile's slot.
                int selected = -1;

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Example: a touch at (250, 100) on a tile whose corner is at (220, 68) gives
                    // an offset of (30, 32), which touchDragged and touchUp subtract again.
                    offsetX = event.getStageX() - event.getTarget().getX();
                    offsetY = event.getStageY() - event.getTarget().getY();
                    // Raises the tile above its siblings so it draws over the others while
                    // dragged.
                    event.getTarget().toFront();

                    // Matches by object, because earlier swaps may have moved this listener's tile
                    // to another list position.
                    for (int i = 0; i < XYlistTemp.size(); i++) {
                        if (XYlistTemp.get(i).getImage().equals(event.getTarget())) {
                            selected = i;
                            break;
                        }
                    }

                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // Picks the slot whose tile corner lies nearest, by the sum of x and y
                    // distances, to where the dragged tile's corner was released, counting only
                    // slots closer than 110. The dragged tile's own slot is a candidate too,
                    // measured from its stored slot X and Y rather than its dragged position.
                    int canSet = -1;
                    // Starts far above 110, so the 110 limit alone decides whether a slot
                    // qualifies.
                    int min = 100 * 900;
                    for (int i = 0; i < XYlistTemp.size(); i++) {
                        // Example: a corner released at (400, 250) against a slot at (392, 239)
                        // gives 8 + 11 = 19, which qualifies; a slot 170 away on either axis never
                        // does.
                        int dis = (int) Math.abs(XYlistTemp.get(i).getX() - (event.getStageX() - offsetX)) + (int) (Math.abs(XYlistTemp.get(i).getY() - (event.getStageY() - offsetY))) ;
                        if ( dis < min) {
                            if (dis < 110) {
                                canSet = i;
                                min = dis;
                            }
                        }
                    }

                    if (canSet == -1) {
                        // No slot in range: the tile returns to its own slot and the list is
                        // unchanged.
                        event.getTarget().setX(xyArray.get(selected).x);
                        event.getTarget().setY(xyArray.get(selected).y);

                        game.dsound.play();
                    } else {
                        game.dsound.play();

                        // Exchanging the list entries moves each tile to the other's index, and
                        // both are then placed at that index's slot, so list index and slot stay
                        // aligned. If the nearest slot is the tile's own, it is swapped with
                        // itself and simply snaps back.
                        Puzzle temp = XYlistTemp.get(selected);
                        XYlistTemp.set(selected, XYlistTemp.get(canSet));
                        XYlistTemp.set(canSet, temp);

                        XYlistTemp.get(selected).getImage().setPosition(xyArray.get(selected).x, xyArray.get(selected).y);
                        // The stored X and Y must change too: later drops measure distance from
                        // them, and the win check compares them with the home slot.
                        XYlistTemp.get(selected).setX(xyArray.get(selected).x);
                        XYlistTemp.get(selected).setY(xyArray.get(selected).y);

                        XYlistTemp.get(canSet).getImage().setPosition(xyArray.get(canSet).x, xyArray.get(canSet).y);
                        XYlistTemp.get(canSet).setX(xyArray.get(canSet).x);
                        XYlistTemp.get(canSet).setY(xyArray.get(canSet).y);

                        successCount = 0;
                        // Exact float comparison holds because slot and home coordinates are both
                        // copied from the same sums made in subjectFirst.
                        for (int i = 0; i < XYlistTemp.size(); i++) {
                            if (XYlistTemp.get(i).getOrx() == XYlistTemp.get(i).getX() &&
                                    XYlistTemp.get(i).getOry() == XYlistTemp.get(i).getY()) {
                                successCount++;
                            }
                        }

                        // Nine is the tile count of the 3x3 grid.
                        if (successCount == 9) {
                            // 胜利
                            group.clear();
                            game.rightSound.play();
                            workGroup.addActor(rightImage);

                            // Six effects taken alternately from the two pools, then placed as two
                            // rows of three over the board, 170 apart, in screen pixels through
                            // scaleX and scaleY. The fixed indexes 0 to 5 assume plist held
                            // nothing before these adds.
                            game.game.plist.add(game.game.pool.obtain());
                            game.game.plist.add(game.game.pool2.obtain());
                            game.game.plist.add(game.game.pool.obtain());
                            game.game.plist.add(game.game.pool2.obtain());
                            game.game.plist.add(game.game.pool.obtain());
                            game.game.plist.add(game.game.pool2.obtain());

                            // Example with a scale of 1: the first entry goes to (220 + 0 + 60, 68
                            // + 340) = (280, 408).
                            game.game.plist.get(0).setPosition((boardX + 0 + margin) * scaleX, (boardY + 340) * scaleY);
                            game.game.plist.get(1).setPosition((boardX + 170 + margin) * scaleX, (boardY + 340) * scaleY);
                            game.game.plist.get(2).setPosition((boardX + 340 + margin) * scaleX, (boardY + 340) * scaleY);

                            game.game.plist.get(3).setPosition((boardX + 0 + margin) * scaleX, (boardY + 170) * scaleY);
                            game.game.plist.get(4).setPosition((boardX + 170 + margin) * scaleX, (boardY + 170) * scaleY);
                            game.game.plist.get(5).setPosition((boardX + 340 + margin) * scaleX, (boardY + 170) * scaleY);

                            // Drops any pending winUI delay from an earlier win before a new one
                            // is queued.
                            workGroup.clearActions();
                            // Restores full opacity, and the origin is set to the centre so the
                            // pulse grows around the middle; clear then removes old listeners so
                            // one click handler remains.
                            rightImage.setColor(1, 1, 1, 1);
                            rightImage.toFront();

                            rightImage.setOrigin(rightImage.getWidth() / 2.0f, rightImage.getHeight() / 2.0f);
                            rightImage.clear();
                            // Two pulses of 1 second each, about 2 seconds in all, matching the
                            // delay below.
                            rightImage.addAction(Actions.repeat(2, Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.5F),  Actions.scaleTo(1.0F, 1.0F, 0.5F))));

                            rightImage.addListener(new ClickListener() {
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    // Clearing workGroup's actions cancels the timed winUI below,
                                    // so a click within the 2 seconds does not open the panel
                                    // twice.
                                    workGroup.clearActions();
                                    rightImage.clearActions();
                                    winUI();
                                }
                            });

                            // Opens the win panel by itself after 2 seconds if the picture is not
                            // clicked.
                            workGroup.addAction(Actions.sequence(Actions.delay(2.0f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    winUI();
                                }
                            }))));
                        }
                    }

                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // Follows the touch minus the grab offset; the stage coordinate is truncated
                    // to a whole number before the offset is subtracted.
                    event.getTarget().setX((int) event.getStageX() - offsetX);
                    event.getTarget().setY((int) event.getStageY() - offsetY);
                }
            });
        }

    }

    /**
     * Builds a new shuffled board for game.guan from its jigsaw picture: cuts it into nine tiles,
     * gives each tile its home slot and hands out the nine slots in random order. Must run before
     * subjectWork, which reads the lists filled here.
     */
    private void subjectFirst() {
        //拆分图片
        Texture2 texture = game.game.am.get("data/pingtu/jigsaw_" + game.guan + ".jpg", Texture2.class);

        // A new full-picture image each round; it is placed over the board at the end of this
        // method.
        rightImage = new Image(texture);

        // 把texture分割成3x3部分，每部分大小为texture宽高的三分之一
        tiles = TextureRegion.split(texture, texture.getWidth() / 3, texture.getHeight() / 3);

        // 存放被分割后的tiles
        spriteList = new Sprite[tiles.length][tiles[0].length];
        imageList = new Puzzle[tiles.length][tiles[0].length];
        XYlistTemp = new ArrayList<>();
        XYlist = new ArrayList<>();
        xyArray = new ArrayList<>();

        // Drops the previous round's tiles from the tile group.
        group.clear();
        XYlist.clear();
        xyArray.clear();
        XYlistTemp.clear();

        //把切割后的tiles存放到spriteList和imageList中
        for (int i = 0; i < tiles.length; i++) {
            for (int j = 0; j < tiles[0].length; j++) {
                TextureRegion tr = tiles[i][j];
                Sprite sprite = new Sprite(tr);
                spriteList[i][j] = sprite;
                Image image = new Image(sprite);

                imageList[i][j] = new Puzzle(image);
            }
        }

        // Home slot of each tile: its pixel offset inside the picture plus the board origin, plus
        // one pixel per column and per row so that neighbouring tiles keep a thin gap. Example
        // with 170-pixel tiles: row 1, column 2 gets x = 340 + 2 + 220 = 562 and y = 170 + 1 + 68
        // = 239. Slots enter xyArray in the same row-major order.
        for (int i = 0; i < tiles[0].length; i++) {
            imageList[0][i].setOrx(spriteList[0][i].getRegionX() + i + boardX);
            imageList[0][i].setOry(spriteList[0][i].getRegionY() + 0 + boardY);
            // Index runs from 0 to 8 in row-major order: row r, column c gets r * 3 + c.
            imageList[0][i].setIndex(i);
            xyArray.add(new XY(imageList[0][i].getOrx(), imageList[0][i].getOry()));
        }

        for (int i = 0; i < tiles[0].length; i++) {
            imageList[1][i].setOrx(spriteList[1][i].getRegionX() + i + boardX);
            imageList[1][i].setOry(spriteList[1][i].getRegionY() + 1 + boardY);
            imageList[1][i].setIndex(i + 3);
            xyArray.add(new XY(imageList[1][i].getOrx(), imageList[1][i].getOry()));
        }

        for (int i = 0; i < tiles[0].length; i++) {
            imageList[2][i].setOrx(spriteList[2][i].getRegionX() + i + boardX);
            imageList[2][i].setOry(spriteList[2][i].getRegionY() + 2 + boardY);
            imageList[2][i].setIndex(i + 6);
            xyArray.add(new XY(imageList[2][i].getOrx(), imageList[2][i].getOry()));
        }

        // Texture rows count down from the top of the picture while stage y counts up, so row 0,
        // with the lowest slot y, would show the picture's top strip; exchanging the images of
        // rows 0 and 2 puts the bottom strip at the bottom. Row 1 needs no change.
        for (int i = 0; i < 3; i++) {
            Image temp = imageList[0][i].getImage();
            imageList[0][i].setImage(imageList[2][i].getImage()); //第一排换成最后一排图片
            imageList[2][i].setImage(temp);
        }

        // Collects all nine in row-major order as the pool the shuffle draws from.
        for (int i = 0; i < tiles.length; i++) {
            for (int j = 0; j < tiles[0].length; j++) {
                XYlist.add(imageList[i][j]);
            }
        }


        // Draws without replacement: step i picks one of the start tiles still in XYlist, gives it
        // slot i's home position and moves it to XYlistTemp at index i. With start going 9, 8,
        // down to 1, every order of the nine tiles is equally likely.
        Random rand = new Random();// 创建Random类的对象rand
        int count = XYlist.size();
        // The draw range must equal XYlist's size at each step, which holds while the grid has
        // nine tiles.
        int start = 9;
        for (int i = 0; i < count; i++) {
            int index2 = rand.nextInt(start);// 生成一个随机数，范围是0到start ，含头不含尾
            // Slot i is row i / 3, column i % 3 of imageList, the same order as xyArray.
            if (i == 0) {
                XYlist.get(index2).setX(imageList[0][0].getOrx());
                XYlist.get(index2).setY(imageList[0][0].getOry());
            } else if (i == 1) {
                XYlist.get(index2).setX(imageList[0][1].getOrx());
                XYlist.get(index2).setY(imageList[0][1].getOry());
            } else if (i == 2) {
                XYlist.get(index2).setX(imageList[0][2].getOrx());
                XYlist.get(index2).setY(imageList[0][2].getOry());
            } else if (i == 3) {
                XYlist.get(index2).setX(imageList[1][0].getOrx());
                XYlist.get(index2).setY(imageList[1][0].getOry());
            } else if (i == 4) {
                XYlist.get(index2).setX(imageList[1][1].getOrx());
                XYlist.get(index2).setY(imageList[1][1].getOry());
            } else if (i == 5) {
                XYlist.get(index2).setX(imageList[1][2].getOrx());
                XYlist.get(index2).setY(imageList[1][2].getOry());
            } else if (i == 6) {
                XYlist.get(index2).setX(imageList[2][0].getOrx());
                XYlist.get(index2).setY(imageList[2][0].getOry());
            } else if (i == 7) {
                XYlist.get(index2).setX(imageList[2][1].getOrx());
                XYlist.get(index2).setY(imageList[2][1].getOry());
            } else if (i == 8) {
                XYlist.get(index2).setX(imageList[2][2].getOrx());
                XYlist.get(index2).setY(imageList[2][2].getOry());
            }

            XYlistTemp.add(XYlist.get(index2));
            XYlist.remove(index2);// 删除这条数据
            start--;
        }
        // Lower-left corner of the board, (220, 68); the picture has no gaps, so it is two pixels
        // narrower and shorter than the spaced tiles.
        rightImage.setPosition(spriteList[0][0].getRegionX() + boardX, spriteList[0][0].getRegionY() + boardY);
    }

    /**
     * Adds the level number, game.guan, to workGroup near the top right as one or two images.
     * Levels 1 to 9 show number0list at guan - 1 at x 855; levels 10 to 29 show number1list entry
     * 0 or 1 at x 835 beside a number0list entry at x 860. Levels above 29 show nothing.
     */
    public void setGuan() {
        int g = game.guan - 1;
        if (g <= 8) {
            workGroup.addActor(game.number0list.get((g)));
            game.number0list.get((g)).setPosition(855, 465);
        } else if (g <= 18) {
            // The g == 9 and g == 19 cases use number0list entry 9, since g - 10 and g - 20 would
            // be -1 there. Example: level 12 gives g = 11 and shows number1list entry 0 with
            // number0list entry 1.
            if (g == 9) {
                workGroup.addActor(game.number0list.get((9)));
                workGroup.addActor(game.number1list.get(0));
            } else {
                workGroup.addActor(game.number0list.get((g - 10)));
                workGroup.addActor(game.number1list.get(0));
            }
            game.number1list.get(0).setPosition(835, 465);

            if (g == 9) {
                game.number0list.get((9)).setPosition(860, 465);
            } else {
                game.number0list.get((g - 10)).setPosition(860, 465);
            }
        } else if (g <= 28) {
            if (g == 19) {
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(1));
            } else {
                workGroup.addActor(game.number0list.get((g - 20)));
                workGroup.addActor(game.number1list.get(1));
            }

            game.number1list.get(1).setPosition(835, 465);

            if (g == 19) {
                game.number0list.get((9)).setPosition(860, 465);
            } else {
                game.number0list.get((g - 20)).setPosition(860, 465);
            }
        }
    }

    /**
     * Holds the nine tiles inside workGroup; emptied when a new board is built or the puzzle is
     * solved.
     */
    Group group = new Group();

    /**
     * Sweeps the shuffled strips from right to left over the screen and builds the next board
     * while they cover it. Each strip starts off screen at x = 1024 + i * 100, y = i * 96, and
     * travels 2648 to the left in 2.58 seconds. The last strip makes the same trip in two legs,
     * 1024 in 1 second and then 1624 in 1.58 seconds, with the board built between them. The list
     * needs at least one strip.
     */
    private void setTransition() {
        tGroup.clear();
        Collections.shuffle(game.transition_bgListH);

        for (int i = 0; i < game.transition_bgListH.size(); i++) {
            tGroup.addActor(game.transition_bgListH.get(i));
            // Stops a sweep still running from an earlier call before the strip is repositioned.
            game.transition_bgListH.get(i).clear();
            if (i < game.transition_bgListH.size() - 1) {
                game.transition_bgListH.get(i).setPosition(1024 + i * 100, i * 96);
                game.transition_bgListH.get(i).addAction(Actions.moveBy(-2648.0F, 0, 2.58F));
            }
        }

        // Example with six strips: the last one starts at (1524, 480) and is at x = 500 when the
        // board is built.
        game.transition_bgListH.get(game.transition_bgListH.size() - 1).clear();
        game.transition_bgListH.get(game.transition_bgListH.size() - 1).setPosition(1024 + (game.transition_bgListH.size() - 1) * 100, (game.transition_bgListH.size() - 1) * 96);
        game.transition_bgListH.get(game.transition_bgListH.size() - 1).addAction(Actions.sequence(
                Actions.moveBy(-1024.0F, 0, 1),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        subjectFirst();
                        subjectWork();
                    }
                }),
                Actions.moveBy(-1624.0F, 0, 1.58F)
        ));
    }

    public void winUI() {
        successGroup.clear();

        // Stores the highest level reached; getInteger gives 0 for an absent key, so any level
        // above 0 is saved on the first win.
        Preferences prefs = Gdx.app.getPreferences("TuolaPuzzle");
        int num = prefs.getInteger("guan");
        if(game.guan > num ){
            prefs.putInteger("guan", game.guan);
            prefs.flush();
        }

        // Resets the panel after the replay or next button has slid it to x = -1024.
        successGroup.setPosition(0.0f, 0.0f);

        // Hides the full picture until the star step below sets its scale back to 1.
        rightImage.setScale(0.0f);
        successGroup.addActor(game.win_bg);
        successGroup.addActor(game.win_light);

        // Each part starts at scale 0 so that the steps below can grow it into view.
        for (int i = 0; i < game.lumplist2.size(); i++) {
            game.lumplist2.get(i).clear();
            successGroup.addActor(game.lumplist2.get(i));
            game.lumplist2.get(i).setOrigin(game.lumplist2.get(i).getWidth() / 2.0f, game.lumplist2.get(i).getHeight() / 2.0f);
            game.lumplist2.get(i).setScale(0.0f);
            game.lumplist2.get(i).setPosition(500.0f, 248.0f);

        }

        successGroup.addActor(game.win_rabbit);
        game.win_rabbit.clear();

        game.win_rabbit.setOrigin(game.win_rabbit.getWidth() / 2.0f, game.win_rabbit.getHeight() / 2.0f);
        game.win_rabbit.setScale(0.0f);


        for (int i = 0; i < game.lumplist1.size(); i++) {
            successGroup.addActor(game.lumplist1.get(i));
            game.lumplist1.get(i).setOrigin(game.lumplist1.get(i).getWidth() / 2.0f, game.lumplist1.get(i).getHeight() / 2.0f);
            game.lumplist1.get(i).setScale(0.0f);
        }

        game.win_word.setOrigin(game.win_word.getWidth() / 2.0f, game.win_word.getHeight() / 2.0f);
        game.win_word.setScale(0.0F);

        game.win_bg.clear();
        // Timeline on win_bg: after 0.1 s the word grows in; 0.5 s later lumplist1 pops in; 0.5 s
        // later the rabbit jumps; 0.4 s later the stars, floating lumps and picture appear; 0.5 s
        // later the replay and next buttons grow in.
        game.win_bg.addAction(Actions.sequence(
                Actions.delay(0.1F),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        successGroup.addActor(game.win_word);

                        game.win_word.clear();
                        game.win_word.addAction(Actions.scaleTo(1.0F, 1.0F, 0.5F));
                    }
                }),
                Actions.delay(0.5F),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < game.lumplist1.size(); i++) {
                            game.lumplist1.get(i).clear();
                            // Moves each lump 50 down, then after 0.1 s per index grows it and
                            // slides it back; the moveTo target is read after the drop, so it is
                            // the original y. Example: y 300 drops to 250 and returns to 300.
                            game.lumplist1.get(i).setY(game.lumplist1.get(i).getY() - 50);
                            game.lumplist1.get(i).addAction(Actions.sequence(
                                    Actions.delay(0.1F * i),
                                    Actions.scaleTo(1, 1, 0.3F),
                                    Actions.moveTo(game.lumplist1.get(i).getX(),
                                            game.lumplist1.get(i).getY() + 50, 0.2F, Interpolation.sineIn)
                            ));
                        }

                    }
                }),
                Actions.delay(0.5F),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Drops 60, rises to 30 above the start, then lands at y 216. Example:
                        // starting at 216 it goes to 156, then 246, then 216.
                        game.win_rabbit.setY(game.win_rabbit.getY() - 60);
                        game.win_rabbit.addAction(Actions.sequence(
                                Actions.scaleTo(1, 1, 0.1F),
                                Actions.moveTo(game.win_rabbit.getX(),
                                        game.win_rabbit.getY() + 90, 0.04F),
                                Actions.moveTo(game.win_rabbit.getX(),
                                        216, 0.02F)
                        ));

                    }
                }),
                Actions.delay(0.4F),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < game.starlist.size(); i++) {
                            successGroup.addActor(game.starlist.get(i));
                            game.starlist.get(i).setOrigin(game.starlist.get(i).getWidth() / 2.0f, game.starlist.get(i).getHeight() / 2.0f);
                            game.starlist.get(i).setScale(0.0f);
                            game.starlist.get(i).clear();
                            // Star i grows in after a delay of 0.2 s times i.
                            game.starlist.get(i).addAction(Actions.sequence(
                                    Actions.delay(0.2F * i),
                                    Actions.scaleTo(1.0F, 1.0F, 0.5F)
                            ));
                        }

                        // Added alongside the grow-in rather than after it, since an actor runs
                        // all its actions at once; the endless pulse between 1.0 and 0.8 starts
                        // 0.6 s into this step for every star.
                        for (int i = 0; i < game.starlist.size(); i++) {
                            game.starlist.get(i).addAction(Actions.sequence(
                                    Actions.delay(0.6F),
                                    Actions.forever(Actions.sequence(
                                            Actions.scaleTo(1.0F, 1.0F, 0.5F),
                                            Actions.scaleTo(0.8F, 0.8F, 0.5F)
                                    )
                                    )));
                        }

                        for (int i = 0; i < game.lumplist2.size(); i++) {
                            game.lumplist2.get(i).clear();
                            game.lumplist2.get(i).setPosition(500.0f, 228.0f);
                            // Each lump loops: it grows to 1.5 while rising to y 600 at its own x,
                            // then jumps back to scale 0 at (500, 248). x is (1024 / count) * i
                            // with integer division, such as 0, 204, 408, 612 and 816 for five
                            // lumps. The random durations are drawn once when the action is built,
                            // so every loop repeats them.
                            game.lumplist2.get(i).addAction(Actions.forever(
                                            Actions.sequence(
                                                    Actions.parallel(
                                                            Actions.scaleTo(1.5F, 1.5F, MyUtil.RandomFloat(1.0F, 2.0F)),
                                                            Actions.moveTo((1024 / game.lumplist2.size()) * i, 600.0f, MyUtil.RandomFloat(1.0F, 2.0F))
                                                    ),
                                                    Actions.scaleTo(0.0F, 0.0F),
                                                    Actions.moveTo(500.0f, 248.0f)
                                            )
                                    )
                            );
                        }

                        rightImage.setScale(1.0f);
                    }
                }),
                Actions.delay(0.5F),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        successGroup.addActor(game.win_again_01);
                        successGroup.addActor(game.win_next_01);

                        // clear also drops click listeners from earlier wins, so each button keeps
                        // only the one added below.
                        game.win_again_01.clear();
                        game.win_next_01.clear();

                        game.win_again_01.setScale(0.0F);
                        game.win_next_01.setScale(0.0F);

                        game.win_again_01.addAction(Actions.scaleTo(1.0F, 1.0F, 0.5F));
                        game.win_next_01.addAction(Actions.scaleTo(1.0F, 1.0F, 0.5F));

                        game.win_again_01.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                // Slides the panel off to the left, then rebuilds the same level
                                // with a fresh shuffle.
                                successGroup.addAction(Actions.sequence(
                                        Actions.moveTo(-1024, 0, 0.5F),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                workGroup.clear();
                                                setTransition();
                                            }
                                        })
                                ));
                            }
                        });

                        game.win_next_01.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                // Slides the panel off to the left, then moves on to the next
                                // level.
                                successGroup.addAction(Actions.sequence(
                                        Actions.moveTo(-1024, 0, 0.5F),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                changeNext();
                                            }
                                        })
                                ));
                            }
                        });
                    }
                })
        ));
    }

    /**
     * Advances to the next level, queues its picture for loading if needed, and starts the
     * transition that builds its board.
     */
    private void changeNext() {
        game.guan++;
        // Wraps back to level 1 once guan passes the size of k_numList.
        if (game.guan > game.k_numList.size()) {
            game.guan = 1;
        }

        // Only queues the load; subjectFirst fetches the texture when the last strip finishes its
        // first leg, 1 second after setTransition starts.
        if (!game.game.am.isLoaded("data/pingtu/jigsaw_" + game.guan + ".jpg", Texture2.class)) {
            game.game.am.load("data/pingtu/jigsaw_" + game.guan + ".jpg", Texture2.class);
        }
        workGroup.clear();
        setTransition();


    }


    @Override
    public void render(float delta) {
        Gdx.input.setInputProcessor(game.stage);
        batch.begin();
        game.stage.act(Gdx.graphics.getDeltaTime());//加入对演员的调度
        game.stage.draw();//将所有演员画出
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
