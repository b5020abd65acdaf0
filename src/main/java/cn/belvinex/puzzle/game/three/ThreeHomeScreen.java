/*
 * Level-select menu screen for a libGDX tangram game. show() builds a new 1024x576 stage, reads
 * the highest unlocked level from preferences and places eight lock images, then showTangrams()
 * adds the shared actors owned by ThreeStage2 and wires their clicks. Levels are grouped into
 * three pages of up to eight buttons. The arrows change wherScreenNumber, and setlockImage
 * re-stacks actors so the current page's buttons, page dot and locks lie on top. Clicking a level
 * stores its number in the owner, queues its image in the asset manager and switches to the detail
 * screen.
 */
package cn.belvinex.puzzle.game.three;

import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

//主页面
public class ThreeHomeScreen implements Screen {
    ThreeStage2 game;

    int k = 1;
    int isShake = 0;
    float offsetX = 0, offsetY = 0;
    /**
     * Current page, 0 to 2. show() does not reset it, so coming back to this screen reopens the
     * last page viewed.
     */
    int wherScreenNumber = 0;
    int knumber = 17;
    int index = 0;
    int successCount = 0;
    public PolygonSpriteBatch batch;

    int count;
    Music music2;
    Label lName;

    /**
     * Highest unlocked level index, read from preferences key "guan". Level slot k on a page is
     * open when k <= lockguan, taken modulo 8 on later pages.
     */
    int lockguan = 0;
    /**
     * Kept so the previous back-button listener can be removed before a new one is added;
     * otherwise each visit would stack another levelQuit call on a single click.
     */
    ClickListener backListener;

    public ThreeHomeScreen(ThreeStage2 game) {
        this.game = game;
    }

    @Override
    public void render(float v) {
        // Input goes to the stage that show() re-creates, and setting it every frame keeps it
        // pointed at the current one.
        Gdx.input.setInputProcessor(this.game.stage);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();

        // The stage advances its actions by the frame delta and draws with its own viewport
        // camera.
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();

        batch.end();
        // The projection is reset to window pixels, independent of the stage's 1024x576 virtual
        // size.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        batch.begin();

        batch.end();

    }


    @Override
    public void show() {
        System.out.println("show");
        successCount = 0;
        batch = new PolygonSpriteBatch();

        // Stretch scaling maps a fixed 1024x576 world onto any window, so every position below is
        // in those units.
        Viewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576,
                new OrthographicCamera());
        game.stage = new Stage(viewport);
        Preferences pre = Gdx.app.getPreferences(game.PP);
        // Defaults to 0 when nothing was saved, which leaves only the first level open.
        lockguan = pre.getInteger("guan", 0);
        System.out.println("lockguan=>" + lockguan);
        pre.flush();

        // Eight lock slots, one per grid cell, each 16 units left of and 22 below its menu button:
        // lock 0 at 154,242 sits over the button at 170,264. The same eight locks serve every
        // page.
        game.locklist.get(0).setPosition(154, 242);
        game.locklist.get(1).setPosition(154, 99);
        game.locklist.get(2).setPosition(329, 99);
        game.locklist.get(3).setPosition(329, 242);
        game.locklist.get(4).setPosition(508, 242);
        game.locklist.get(5).setPosition(508, 99);
        game.locklist.get(6).setPosition(684, 99);
        game.locklist.get(7).setPosition(684, 242);

        showTangrams();

    }

    //加载七巧板
    public void showTangrams() {

        // Clearing first lets each visit rebuild the stage from scratch; actors are then added
        // back to front, so later ones draw on top.
        game.stage.clear();

        for (int i = 0; i < game.locklist.size(); i++) {
            game.stage.addActor(game.locklist.get(i));
            // Locks start at the bottom of the draw order, and setlockImage later raises the ones
            // that cover locked levels.
            game.locklist.get(i).toBack();

        }

        game.stage.addActor(game.menubg);

        game.stage.addActor(game.map_animal_01);
        // Anchors the picture 150 units from the right edge and 20 units from the top of the
        // world.
        game.map_animal_01.setPosition(1024 - game.map_animal_01.getWidth() - 150, 576 - game.map_animal_01.getHeight() - 20);

        for (int i = 0; i < game.cirList1.size(); i++) {
            game.stage.addActor(game.cirList1.get(i));
            game.stage.addActor(game.cirList2.get(i));
        }
        game.stage.addActor(game.backmainmenu);
        game.stage.addActor(game.right);
        game.stage.addActor(game.left);

        for (int i = 0; i < game.menuList.size(); i++) {
            System.out.println("i=>" + i);
            game.stage.addActor(game.menuList.get(i));
            // clear() drops each button's old listeners and actions, so after repeated visits the
            // click listener added below is the only one.
            game.menuList.get(i).clear();
        }

        //最多8个，0-7
        game.menuList.get(0).setPosition(170, 264);
        game.menuList.get(1).setPosition(170, 121);
        game.menuList.get(2).setPosition(345, 121);
        game.menuList.get(3).setPosition(345, 264);
        game.menuList.get(4).setPosition(524, 264);
        game.menuList.get(5).setPosition(524, 121);
        game.menuList.get(6).setPosition(700, 121);
        game.menuList.get(7).setPosition(700, 264);

        // Indices 8-15 reuse page 0's eight cells, and 16-17 use the first two cells of page 2.
        // Only the draw order decides which set is seen; nothing is hidden or removed.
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


        for (int i = 0; i < game.cirList1.size(); i++) {
            game.cirList1.get(i).toBack();
        }
        // Only the dot for the current page is raised; the rest stay behind.
        game.cirList1.get(wherScreenNumber).toFront();


        setlockImage();


        game.left.clear();
        game.left.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                // Left wraps from page 0 to page 2 and right wraps from 2 to 0, so the three pages
                // cycle.
                wherScreenNumber--;
                if (wherScreenNumber < 0) {
                    wherScreenNumber = 2;
                }
                for (int i = 0; i < game.cirList1.size(); i++) {
                    game.cirList1.get(i).toBack();
                }
                game.cirList1.get(wherScreenNumber).toFront();
                setlockImage();
            }
        });
        game.right.clear();
        game.right.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                wherScreenNumber++;
                if (wherScreenNumber > 2) {
                    wherScreenNumber = 0;
                }
                for (int i = 0; i < game.cirList1.size(); i++) {
                    game.cirList1.get(i).toBack();
                }
                game.cirList1.get(wherScreenNumber).toFront();
                setlockImage();
            }
        });

        if (backListener != null) game.backmainmenu.removeListener(backListener);
        game.backmainmenu.addListener(backListener = new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {

                // Quitting is handed to the outer game object, which receives this menu's owner.
                game.game.levelQuit(game);
            }
        });

        for (int i = 0; i < game.menuList.size(); i++) {

            game.menuList.get(i).addListener(new ClickListener() {

                public void clicked(InputEvent event, float x, float y) {

                    // The level number comes from the clicked actor's name; a name that is not a
                    // decimal integer makes Integer.valueOf throw NumberFormatException.
                    game.guan = Integer.valueOf(event.getTarget().getName());
                    // Image file numbers are the level plus 12: level 3 gives "data/animal/" +
                    // FirstPath + "15.png".
                    game.guanloadpath = "data/animal/" + game.FirstPath + (game.guan + 12) + ".png";
                    if (!game.game.am.isLoaded(game.guanloadpath, Texture2.class)) {
                        // AssetManager.load only queues the texture, and the isLoaded check avoids
                        // queuing a path that is already loaded.
                        game.game.am.load(game.guanloadpath, Texture2.class);
                    }

                    game.game.setScreen(game.detailScreen);

                }
            });

        }


    }

    /**
     * Raises the current page's dot and buttons and sends other pages' buttons back. It then sets
     * each of the eight locks: toBack leaves a slot open, toFront covers its button.
     */
    private void setlockImage() {
        if (wherScreenNumber == 0) {
            for (int j = 0; j < game.cirList1.size(); j++) {
                game.cirList1.get(j).toBack();
            }

            game.cirList1.get(wherScreenNumber).toFront();

            for (int j = 0; j < game.menuList.size(); j++) {

                if (j >= 0 && j <= 7) {
                    game.menuList.get(j).toFront();
                    // Page 0 holds levels 0-7. With lockguan 3, locks 0-3 go back and 4-7 cover
                    // their buttons; from lockguan 8 on the whole page is open.
                    if (lockguan <= 7) {
                        for (int k = 0; k < 8; k++) {
                            if (k <= lockguan) {
                                game.locklist.get(k).toBack();
                            } else {
                                game.locklist.get(k).toFront();
                            }
                        }
                    } else {
                        for (int k = 0; k < 8; k++) {
                            game.locklist.get(k).toBack();
                        }
                    }
                } else {
                    game.menuList.get(j).toBack();
                }
            }

        } else if (wherScreenNumber == 1) {
            for (int j = 0; j < game.cirList1.size(); j++) {
                game.cirList1.get(j).toBack();
            }

            game.cirList1.get(wherScreenNumber).toFront();
            for (int j = 0; j < game.menuList.size(); j++) {

                if (j >= 8 && j <= 15) {
                    game.menuList.get(j).toFront();
                    // Page 1 holds levels 8-15, so lockguan % 8 gives the slot. lockguan 10 opens
                    // slots 0-2 and covers 3-7, 16 or more opens all, and below 8 covers all.
                    if (lockguan >= 8 && lockguan <= 15) {
                        for (int k = 0; k < 8; k++) {
                            if (k <= lockguan % 8) {
                                game.locklist.get(k).toBack();
                            } else {
                                game.locklist.get(k).toFront();
                            }
                        }
                    } else if (lockguan >= 16) {
                        for (int k = 0; k < 8; k++) {
                            game.locklist.get(k).toBack();
                        }
                    } else {
                        for (int k = 0; k < 8; k++) {
                            game.locklist.get(k).toFront();
                        }
                    }

                } else {
                    game.menuList.get(j).toBack();
                }
            }

        } else if (wherScreenNumber == 2) {
            for (int j = 0; j < game.cirList1.size(); j++) {
                game.cirList1.get(j).toBack();
            }

            game.cirList1.get(wherScreenNumber).toFront();

            for (int j = 0; j < game.menuList.size(); j++) {
                if (j >= 16 && j <= 23) {
                    game.menuList.get(j).toFront();

                    // Slots at or past menuList.size() % 8 have no button on this page, and their
                    // locks are kept back. With 18 buttons that is slots 2-7, so lockguan 16 opens
                    // slot 0 and covers only slot 1.
                    if (lockguan >= 16 && lockguan <= 18) {
                        for (int k = 0; k < 8; k++) {
                            if (k <= lockguan % 8) {
                                game.locklist.get(k).toBack();
                            } else {
                                game.locklist.get(k).toFront();
                                if (k >= game.menuList.size() % 8) {
                                    game.locklist.get(k).toBack();
                                }
                            }
                        }
                    } else {
                        // In any other case, slots below menuList.size() % 8 are covered and the
                        // rest stay back.
                        for (int k = 0; k < 8; k++) {
                            game.locklist.get(k).toFront();
                            if (k >= game.menuList.size() % 8) {
                                game.locklist.get(k).toBack();
                            }
                        }
                    }

                } else {
                    game.menuList.get(j).toBack();
                }
            }

        }
    }

    @Override
    public void resize(int i, int i1) {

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
