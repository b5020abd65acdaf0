/*
 * Shows the plane game's level picker: level buttons in pages of eight, with eight shared lock
 * images laid over whichever page is visible. Each show() rebuilds the batch and the stage on
 * PlaneStage, reads the highest open level from preferences and calls showTangrams().
 * showTangrams() adds and positions the actors, then re-attaches their click listeners. Pages are
 * switched only by z-order: setlockImage() brings the current page's buttons and the needed locks
 * in front of the menu background and sends the rest behind it. The arrows change
 * wherScreenNumber, and a level button stores its name as game.guan before opening the detail
 * screen.
 */
package cn.belvinex.puzzle.game.plane;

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

//关卡选择界面
public class PlaneHomeScreen implements Screen {
    public SpriteBatch batch;
    /**
     * Owns the stage and the actor lists this screen arranges; its game field is the top-level
     * game object used for screen changes.
     */
    PlaneStage game;
    /**
     * Kept so the next showTangrams() can remove the previous back listener before adding a new
     * one.
     */
    ClickListener backListener;

    int count;
    int k = 1;
    int isShake = 0;//是否震动屏幕
    float offsetX = 0, offsetY = 0;

    Music music2;
    /**
     * Page index from 0 to 3; show() does not reset it, so returning to this screen opens the page
     * last viewed.
     */
    int wherScreenNumber = 0;//目前处于第几个场景

    int index = 0;//选中的关卡

    int successCount = 0;//成功的次数

    public PlaneHomeScreen(PlaneStage game) {
        this.game = game;
    }


    @Override
    public void render(float delta) {
        // Set on every frame, so input always goes to whichever stage show() created last.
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

    Label lName;

    @Override
    public void show() {
        System.out.println("show");
        successCount = 0;//重新归零
        // show() runs each time this screen returns, so the previous batch and stage are disposed
        // before they are replaced.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024.0F, 576.0F,
                new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(viewport);

        //获取过关的数据
        Preferences prefs2 = Gdx.app.getPreferences(game.PP);
        // Zero-based index of the highest open level; 0 on a first run leaves only the first level
        // open.
        lockguan = prefs2.getInteger("guan", 0);
        prefs2.flush();

        // Lock slots sit 16 units left of and 22 below the button positions set in showTangrams(),
        // e.g. slot 0 at (154,242) against button 0 at (170,264). Slots snake through the grid: 0
        // is top-left, 1 below it, 2 to its right and 3 above that, across four columns. Slot i
        // serves buttons i, i + 8, i + 16 and i + 24.
        game.locklist.get(0).setPosition(154,242);//第一排
        game.locklist.get(1).setPosition(154,99);
        game.locklist.get(2).setPosition(329,99);
        game.locklist.get(3).setPosition(329,242);
        game.locklist.get(4).setPosition(508,242);
        game.locklist.get(5).setPosition(508,99);
        game.locklist.get(6).setPosition(684,99);
        game.locklist.get(7).setPosition(684,242);


        showTangrams();

    }

    //显示锁
    public void showTangrams() {
        // Removes every actor, so the adds below start from an empty stage.
        game.stage.clear();
        int i, j;

        //首先添加锁
        for (i = 0; i < game.locklist.size(); i++) {
            game.stage.addActor(game.locklist.get(i));
            // Each lock is pushed to the bottom, and menubg is added above them, so the locks
            // start drawn under the background until setlockImage() raises some.
            game.locklist.get(i).toBack();
        }
        game.stage.addActor(game.menubg);

        //先添加背景屏幕
        game.stage.addActor(game.map_plane_01);
        // Placed 150 units from the right edge and 20 from the top of the 1024x576 space.
        game.map_plane_01.setPosition(1024.0F - game.map_plane_01.getWidth() - 150, 576.0F - game.map_plane_01.getHeight() - 20);


        //然后添加图标

        for (i = 0; i < game.cirList1.size(); i++) {
            // Both lists are walked with cirList1's size, so cirList2 needs at least as many
            // entries.
            game.stage.addActor(game.cirList1.get(i));
            game.stage.addActor(game.cirList2.get(i));
        }

        //添加返回图标
        game.stage.addActor(game.backmainmenu);
        //添加左右按钮
        game.stage.addActor(game.right);
        game.stage.addActor(game.left);

        //添加关卡菜单
        for (i = 0; i < game.menuList.size(); i++) {
            game.stage.addActor(game.menuList.get(i));
            // clear() removes the button's old listeners and actions, so listeners from an earlier
            // show() do not pile up before new ones are added below.
            game.menuList.get(i).clear();
        }

        // Every page reuses the same eight positions; only the z-order set in setlockImage()
        // decides which page's buttons are seen.
        game.menuList.get(0).setPosition(170, 264);//第一排
        game.menuList.get(1).setPosition(170, 121);
        game.menuList.get(2).setPosition(345, 121);
        game.menuList.get(3).setPosition(345, 264);
        game.menuList.get(4).setPosition(524, 264);
        game.menuList.get(5).setPosition(524, 121);
        game.menuList.get(6).setPosition(700, 121);
        game.menuList.get(7).setPosition(700, 264);

        game.menuList.get(8).setPosition(170, 264);
        game.menuList.get(9).setPosition(170, 121);
        game.menuList.get(10).setPosition(345, 121);
        game.menuList.get(11).setPosition(345, 264);
        game.menuList.get(12).setPosition(524, 264);
        game.menuList.get(13).setPosition(524, 121);
        game.menuList.get(14).setPosition(700, 121);
        game.menuList.get(15).setPosition(700, 264);

        game.menuList.get(16).setPosition(170, 264);
        game.menuList.get(17).setPosition(170, 121);
        game.menuList.get(18).setPosition(345, 121);
        game.menuList.get(19).setPosition(345, 264);
        game.menuList.get(20).setPosition(524, 264);
        game.menuList.get(21).setPosition(524, 121);
        game.menuList.get(22).setPosition(700, 121);
        game.menuList.get(23).setPosition(700, 264);

        // The fourth page has positions for four buttons only, indices 24 to 27.
        game.menuList.get(24).setPosition(170, 264);
        game.menuList.get(25).setPosition(170, 121);
        game.menuList.get(26).setPosition(345, 121);
        game.menuList.get(27).setPosition(345, 264);


        for (i = 0; i < game.cirList1.size(); i++) {
            game.cirList1.get(i).toBack();
        }
        // The indicator for the current page is raised above the other indicators.
        game.cirList1.get(wherScreenNumber).toFront();
        setlockImage();
        // clear() drops the earlier arrow listener, so one click moves exactly one page.
        game.left.clear();
        game.left.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                wherScreenNumber--;//显示第wherScreenNumber组
                // Paging wraps around: left from page 0 goes to page 3, and right from page 3 goes
                // back to page 0.
                if (wherScreenNumber < 0) wherScreenNumber = 3;
                for (int i = 0; i < game.cirList1.size(); i++) {
                    game.cirList1.get(i).toBack();
                }
                game.cirList1.get(wherScreenNumber).toFront();
                setlockImage();
            }
        });
        game.right.clear();
        game.right.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                wherScreenNumber++;//显示第wherScreenNumber组
                if (wherScreenNumber > 3) wherScreenNumber = 0;
                for (int i = 0; i < game.cirList1.size(); i++) {
                    game.cirList1.get(i).toBack();
                }
                game.cirList1.get(wherScreenNumber).toFront();
                setlockImage();
            }
        });

        // The back button drops only its own stored listener here, instead of clearing all of its
        // listeners.
        if (backListener != null) game.backmainmenu.removeListener(backListener);
        game.backmainmenu.addListener(backListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.game.levelQuit(game);
            }
        });

        for (j = 0; j < game.menuList.size(); j++) {
            game.menuList.get(j).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Each button's name must be its level index as a decimal string; a name that
                    // is not a number makes Integer.valueOf throw NumberFormatException.
                    game.guan = Integer.valueOf(event.getTarget().getName());//能够根据整个event获得到菜单关联的名字
                    // Switches through the top-level game object to the stage's detail screen,
                    // which reads the game.guan just set.
                    game.game.setScreen(game.detailScreen);

                }
            });
        }
    }


    //设置锁图的显示
    private void setlockImage() {
        // Each branch raises the page's eight buttons, sends all other buttons behind the
        // background, and shows a lock on each slot whose level is above lockguan. On page 0 with
        // lockguan = 2, slots 0 to 2 go back and slots 3 to 7 come forward; a lockguan of 8 or
        // more opens all eight.
        if (wherScreenNumber == 0) {
            for (int i = 0; i < game.cirList1.size(); i++) {
                game.cirList1.get(i).toBack();
            }
            game.cirList1.get(wherScreenNumber).toFront();
            for (int j = 0; j < game.menuList.size(); j++) {
                if (j >= 0 && j <= 7) {
                    game.menuList.get(j).toFront();
                    if (lockguan <= 7) {
                        for (int i = 0; i < 8; i++) {
                            if (i <= lockguan) {
                                game.locklist.get(i).toBack();
                            } else {
                                game.locklist.get(i).toFront();
                            }
                        }
                    } else {
                        for (int k = 0; k < 8; k++) {
                            game.locklist.get(k).toBack();
                        }
                    }
                } else game.menuList.get(j).toBack();
            }
        } else if (wherScreenNumber == 1) {

            for (int i = 0; i < game.cirList1.size(); i++) {
                game.cirList1.get(i).toBack();
            }
            game.cirList1.get(wherScreenNumber).toFront();

            for (int j = 0; j < game.menuList.size(); j++) {
                if (j >= 8 && j <= 15) {
                    game.menuList.get(j).toFront();
                    // Page 1 uses i <= lockguan % 8: with lockguan = 10, slots 0 to 2 (levels 8 to
                    // 10) open and slots 3 to 7 show locks. Below 8 every slot is locked, and from
                    // 16 up every slot is open.
                    if (lockguan >= 8 && lockguan <= 15) {

                        for (int i = 0; i < 8; i++) {
                            if (i <= lockguan % 8) {
                                game.locklist.get(i).toBack();
                            } else {
                                game.locklist.get(i).toFront();
                            }
                        }
                    } else {
                        if (lockguan >= 16) {
                            for (int i = 0; i < 8; i++) {
                                game.locklist.get(i).toBack();
                            }
                        } else {

                            for (int i = 0; i < 8; i++) {
                                game.locklist.get(i).toFront();
                            }
                        }
                    }
                } else game.menuList.get(j).toBack();
            }
        } else if (wherScreenNumber == 2) {

            for (int i = 0; i < game.cirList1.size(); i++) {
                game.cirList1.get(i).toBack();
            }
            game.cirList1.get(wherScreenNumber).toFront();

            for (int j = 0; j < game.menuList.size(); j++) {
                if (j >= 16 && j <= 23) {
                    game.menuList.get(j).toFront();

                    // The same rule shifted by 16: lockguan = 18 opens slots 0 to 2, below 16
                    // every slot is locked, and from 24 up every slot is open.
                    if (lockguan >= 16 && lockguan <= 23) {

                        for (int i = 0; i < 8; i++) {
                            if (i <= lockguan % 8) {
                                game.locklist.get(i).toBack();
                            } else {
                                game.locklist.get(i).toFront();
                            }
                        }
                    } else {
                        if (lockguan >= 24) {
                            for (int i = 0; i < 8; i++) {
                                game.locklist.get(i).toBack();
                            }

                        } else {
                            for (int i = 0; i < 8; i++) {
                                game.locklist.get(i).toFront();
                            }

                        }
                    }
                } else game.menuList.get(j).toBack();
            }


        } else if (wherScreenNumber == 3) {
            for (int i = 0; i < game.cirList1.size(); i++) {
                game.cirList1.get(i).toBack();
            }
            game.cirList1.get(wherScreenNumber).toFront();
            for (int j = 0; j < game.menuList.size(); j++) {
                if (j >= 24 && j <= 31) {
                    game.menuList.get(j).toFront();
                    if (lockguan >= 24 && lockguan <= 28) {

                        for (int i = 0; i < 8; i++) {
                            if (i <= lockguan % 8) {
                                game.locklist.get(i).toBack();
                            } else {
                                game.locklist.get(i).toFront();

                                // Slots at or past menuList.size() % 8 have no button on this last
                                // page, so their locks go back even when the level is locked; with
                                // 28 buttons that is slots 4 to 7.
                                if (i >= game.menuList.size() % 8) {
                                    game.locklist.get(i).toBack();
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < 8; i++) {

                            game.locklist.get(i).toFront();

                            if (i >= game.menuList.size() % 8) {
                                game.locklist.get(i).toBack();
                            }
                        }

                    }
                } else game.menuList.get(j).toBack();
            }
        }

    }

    /**
     * Read in show() and compared in setlockImage(); holds 0 until show() first runs.
     */
    int lockguan = 0;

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
