/*
 * Runs a drag-and-drop matching round on a stage with a stretched 1024x576 logical space. show()
 * rebuilds the stage, and createSubject stacks the shared actors and calls nextGuanReady, which
 * shows the level number and starts a sliding transition. Midway through that slide, Subject()
 * places two dimmed target images, one for the current level and one for the next (wrapping to 0),
 * plus two movable whole images that the player drags onto them. Once both whole images land,
 * successop1 splits each into left and right halves, which must be placed again; after four half
 * placements, successop2 highlights the targets and winUI plays a timed win overlay with replay
 * and next buttons. All drag listeners share one set of offset and start-position fields, and
 * setTransition resets the two success counters before each round.
 */
package cn.belvinex.puzzle.game.plane;

import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.loader.Texture2;
import cn.belvinex.puzzle.helper.CHParticleHelper;
import cn.belvinex.puzzle.ui.CHParticleEffectActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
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

public class PlaneDetailScreen implements Screen {
    /**
     * Chosen at random in Subject(); when true the current level's movable image sits on the lower
     * row (y 111) and the next level's on the upper row (y 292), otherwise the rows are reversed.
     */
    boolean swapped;

    public SpriteBatch batch;
    CHParticleEffectActor snowEffect;
    /**
     * Ratio of the real screen size to the 1024x576 logical size, set in show(); for a 2048x1152
     * window both values are 2.0.
     */
    float screenScaleX;
    float screenScaleY;
    Image guanrightImage;
    Image guanrightImage2;
    Image subjectImage;
    Image subjectImage2;

    TextureRegion[][] textureRegions;
    int whatNumberStay = 0;

    /**
     * Distance from the actor's bottom-left corner to the touch point, recorded on touch down and
     * subtracted during drag and drop so the actor stays where it was grabbed; every listener on
     * this screen writes these same two fields.
     */
    float offsetX = 0;
    float offsetY = 0;
    int extrly = 1;
    /**
     * Number of whole images placed in the current round; successop1 runs once it reaches 2, and
     * setTransition sets it back to 0.
     */
    int successCount = 0;
    /**
     * Number of half images placed; successop2 runs once it reaches 4, two halves from each of the
     * two images.
     */
    int successCount2 = 0;
    int allCount = 2;
    ArrayList<Image> rightList = new ArrayList<Image>();
    Random random = new Random();


    /**
     * workGroup holds the round's puzzle actors, tGroup the transition strip and successGroup the
     * win overlay; createSubject adds them in that order, so the transition draws over the puzzle
     * and the overlay over both.
     */
    Group workGroup = new Group();
    Group tGroup = new Group();
    Group successGroup = new Group();
    ArrayList<Integer> randomlist = new ArrayList<Integer>();
    /**
     * Actor position captured on touch down, used to snap a dropped actor back when the drop
     * misses its target.
     */
    float touchBeforx = 0;
    float touchBefory = 0;
    /**
     * Half the width and height of the most recent target image, used as its scale origin so
     * pulses grow from the centre.
     */
    float distinctw = 0;
    float distincth = 0;
    /**
     * Left and right halves of the current level's image (index 0 and 1), rebuilt in Subject() and
     * put on stage by successop1; subjectImageList2 holds the same for the next level's image.
     */
    ArrayList<Image> subjectImageList = new ArrayList<Image>();
    ArrayList<Image> subjectImageList2 = new ArrayList<Image>();
    /**
     * Owner of the shared stage, textures, sounds, number images, win actors and the level index
     * guan that this screen reads and updates.
     */
    PlaneStage game;

    public PlaneDetailScreen(PlaneStage game) {
        this.game = game;
    }

    /**
     * Sets the input processor every frame so taps keep reaching this stage even if another screen
     * changed it. It advances the stage by Gdx.graphics.getDeltaTime() rather than the delta
     * argument, draws it, and calls game.game.am.update() each frame.
     */
    @Override
    public void render(float delta) {
        Gdx.input.setInputProcessor(game.stage);
        batch.begin();
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();
        game.game.am.update();
        batch.end();

    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Disposes any previous batch and stage before creating new ones, so calling show() again
     * leaves no old GPU objects behind. The ScalingViewport with Scaling.stretch maps a fixed
     * 1024x576 space onto any window, and every position in this class is in that space.
     */
    @Override
    public void show() {

        Gdx.input.setInputProcessor(game.stage);
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        screenScaleX = width / 1024f;
        screenScaleY = height / 576f;
        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(viewport);
        randomlist.clear();
        randomlist.add(0);
        randomlist.add(1);
        randomlist.add(2);
        // The snow effect is created fresh on each show and placed at y 576, the top edge of the
        // logical space, in createSubject.
        snowEffect = CHParticleHelper.createSonwParticleEffectActor();
        createSubject();

    }

    /**
     * stage.clear() removes every actor, so the re-adds below set the draw order from back to
     * front: background, title, snow, music and back buttons, then the three groups.
     */
    private void createSubject() {
        game.stage.clear();
        game.stage.addActor(game.bg);
        game.stage.addActor(game.title);
        snowEffect.setPosition(0, 576);
        game.stage.addActor(snowEffect);
        game.stage.addActor(game.kmusic);
        game.stage.addActor(game.backmainmenu2Detail);
        game.stage.addActor(workGroup);
        game.stage.addActor(tGroup);
        game.stage.addActor(successGroup);

        nextGuanReady();
    }

    /**
     * workGroup.clear() drops the previous round's actors, listeners and actions before setGuan
     * adds the level number. The new puzzle pieces are added only later, when the transition calls
     * Subject().
     */
    private void nextGuanReady() {
        workGroup.clear();
        setGuan();
        setTransition();
    }

    /**
     * Places each transition image just off the right edge, stepped 100 to the right and 96 up per
     * index, and slides them all 2648 to the left in 2.58 s. The list must be non-empty, because
     * the last element is fetched directly. It is shuffled first, so which image leads changes
     * each round.
     */
    private void setTransition() {
        successCount = 0;
        successCount2 = 0;
        tGroup.clear();
        Collections.shuffle(game.transition_bgListH);
        for (int i = 0; i < game.transition_bgListH.size(); i++) {
            tGroup.addActor(game.transition_bgListH.get(i));
            // clear() removes actions left from an earlier transition so the new moveBy starts
            // from the freshly set position.
            game.transition_bgListH.get(i).clear();
            if (i < game.transition_bgListH.size() - 1) {
                game.transition_bgListH.get(i).setPosition(1024 + i * (100), (i * 96));
                game.transition_bgListH.get(i).addAction(Actions.moveBy(-2648, 0, 2.58f));
            }
        }
        // The last image covers the same 2648 over the same 2.58 s, but in two steps: 1024 in 1 s,
        // then 1624 in 1.58 s. Subject() runs between the two steps, while the strip covers the
        // screen, so the new pieces appear behind it. With four images, the last starts at x 1324,
        // y 288 and reaches x 300 when Subject() fires.
        game.transition_bgListH.get(game.transition_bgListH.size() - 1).clear();
        game.transition_bgListH.get(game.transition_bgListH.size() - 1).setPosition(1024 + (game.transition_bgListH.size() - 1) * (100), ((game.transition_bgListH.size() - 1) * 96));
        game.transition_bgListH.get(game.transition_bgListH.size() - 1).addAction(Actions.sequence(
                Actions.moveBy(-1024, 0, 1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Subject();
                    }
                }),
                Actions.moveBy(-1624, 0, 1.58f)
        ));
    }

    /**
     * Builds the round. Each target is a dimmed, half-transparent image from subjectList: the
     * current level's at (41, 69), and the next level's with its top-right corner at (546, 448).
     * The next index wraps to 0 past the end; with 10 entries and guan 9 it is 0. The same PNG
     * under data/plane/ supplies the draggable whole image and, split down the middle, its two
     * halves.
     */
    private void Subject() {

        System.out.println("game.guanloadpath=>" + game.guan);
        guanrightImage = game.subjectList.get(game.guan).getPlaneImage();
        workGroup.addActor(guanrightImage);
        distinctw = guanrightImage.getWidth() / 2f;
        distincth = guanrightImage.getHeight() / 2f;
        guanrightImage.setOrigin(distinctw, distincth);


        guanrightImage.setColor(0.2f, 0.2f, 0.2f, 0.5f);
        guanrightImage.setPosition(41, 69);

        guanrightImage2 = game.subjectList.get(game.guan + 1 > game.subjectList.size() - 1 ? 0 : game.guan + 1).getPlaneImage();

        workGroup.addActor(guanrightImage2);
        distinctw = guanrightImage2.getWidth() / 2f;
        distincth = guanrightImage2.getHeight() / 2f;
        guanrightImage2.setOrigin(distinctw, distincth);
        guanrightImage2.setColor(0.2f, 0.2f, 0.2f, 0.5f);
        // Subtracting the width and height anchors the image by its top-right corner; a 300x200
        // image lands at (246, 248).
        guanrightImage2.setPosition(546 - guanrightImage2.getWidth(), 448 - guanrightImage2.getHeight());
        subjectImage = new Image(MyUtil.setFilter(game.game.am.get("data/plane/" + game.subjectList.get(game.guan).getPathname() + ".png", Texture2.class)));
        subjectImage2 = new Image(MyUtil.setFilter(game.game.am.get("data/plane/" + game.subjectList.get(game.guan + 1 > game.subjectList.size() - 1 ? 0 : game.guan + 1).getPathname() + ".png", Texture2.class)));
        subjectImageList.clear();
        subjectImageList2.clear();
        Texture texture = game.game.am.get("data/plane/" + game.subjectList.get(game.guan).getPathname() + ".png", Texture2.class);
        Texture texture1 = game.game.am.get("data/plane/" + game.subjectList.get(game.guan + 1 > game.subjectList.size() - 1 ? 0 : game.guan + 1).getPathname() + ".png", Texture2.class);
        // Splits each texture into one row of two equal columns, so regions[0][0] is the left half
        // and regions[0][1] the right half. With an odd width, the last pixel column falls outside
        // both halves.
        TextureRegion[][] regions = TextureRegion.split(texture, (texture.getWidth() / 2), texture.getHeight());
        TextureRegion[][] regions1 = TextureRegion.split(texture1, (texture1.getWidth() / 2), texture1.getHeight());
        subjectImageList.add(new Image(regions[0][0]));
        subjectImageList.add(new Image(regions[0][1]));
        subjectImageList2.add(new Image(regions1[0][0]));
        subjectImageList2.add(new Image(regions1[0][1]));
        swapped = random.nextBoolean();
        // The whole images start at half scale beside the targets. Scale does not change getX or
        // getWidth, so the drop tests below compare unscaled positions.
        subjectImage.setScale(0.5f);
        subjectImage2.setScale(0.5f);
        // Both whole images share x 600 and differ only in height, so the player cannot tell which
        // target each belongs to from its column.
        subjectImage.setPosition(600, swapped ? 111 : 280);
        subjectImage2.setPosition(600, swapped ? 292 : 111);
        workGroup.addActor(subjectImage);
        workGroup.addActor(subjectImage2);
        subjectImage.addListener(new ClickListener() {
            // Remembers where the image was and where it was grabbed, brings it to the front, and
            // shows it at full size while dragged. Returning super's result keeps the listener
            // receiving the drag and release events.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchBeforx = event.getTarget().getX();
                touchBefory = event.getTarget().getY();
                offsetX = event.getStageX() - event.getTarget().getX();
                offsetY = event.getStageY() - event.getTarget().getY();
                event.getTarget().toFront();
                event.getTarget().setScale(1f);

                return super.touchDown(event, x, y, pointer, button);

            }

            // Accepts the drop when the image's new bottom-left corner lies strictly within 40
            // units of the current-level target's corner on both axes. For the target at (41, 69),
            // x must fall in (1, 81) and y in (29, 109). A hit snaps the image onto the target and
            // removes its listeners so it cannot be dragged again. A miss plays a different sound
            // and restores the half scale and start position.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (event.getStageX() - offsetX < game.subjectList.get(game.guan).getPlaneImage().getX() + 40 && event.getStageX() - offsetX > game.subjectList.get(game.guan).getPlaneImage().getX() + -40 && event.getStageY() - offsetY > game.subjectList.get(game.guan).getPlaneImage().getY() + -40 && event.getStageY() - offsetY < game.subjectList.get(game.guan).getPlaneImage().getY() + 40) {
                    game.fwrList.get(0).play();
                    // moveTo with no duration snaps at once; the run step that follows counts the
                    // success, and once both whole images have counted, the split phase starts.
                    event.getTarget().addAction(Actions.sequence(Actions.moveTo(game.subjectList.get(game.guan).getPlaneImage().getX(), game.subjectList.get(game.guan).getPlaneImage().getY()),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    successCount++;
                                    if (successCount >= 2) {
                                        successop1();
                                    }
                                }
                            })));
                    event.getTarget().clearListeners();
                } else {
                    game.fwrList.get(1).play();
                    event.getTarget().setScale(0.5f);
                    event.getTarget().setPosition(touchBeforx, touchBefory);
                }

            }

            // The stage x and y are truncated to whole units before the grab offset is subtracted,
            // so the actor follows the finger with the grab point fixed.
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                event.getTarget().setX((int) event.getStageX() - offsetX);
                event.getTarget().setY((int) event.getStageY() - offsetY);
            }
        });
        subjectImage2.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchBeforx = event.getTarget().getX();
                touchBefory = event.getTarget().getY();
                offsetX = event.getStageX() - event.getTarget().getX();
                offsetY = event.getStageY() - event.getTarget().getY();
                event.getTarget().toFront();
                event.getTarget().setScale(1f);

                return super.touchDown(event, x, y, pointer, button);

            }

            // Same drop test as the first image, but aimed at the next level's target, found by
            // the same wrap-around rule used in Subject().
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                int nextGuan = game.guan + 1;
                nextGuan = nextGuan > game.subjectList.size() - 1 ? 0 : nextGuan;
                if (event.getStageX() - offsetX < game.subjectList.get(nextGuan).getPlaneImage().getX() + 40 && event.getStageX() - offsetX > game.subjectList.get(nextGuan).getPlaneImage().getX() + -40 && event.getStageY() - offsetY > game.subjectList.get(nextGuan).getPlaneImage().getY() + -40 && event.getStageY() - offsetY < game.subjectList.get(nextGuan).getPlaneImage().getY() + 40) {
                    game.fwrList.get(0).play();
                    event.getTarget().addAction(Actions.sequence(Actions.moveTo(game.subjectList.get(nextGuan).getPlaneImage().getX(), game.subjectList.get(nextGuan).getPlaneImage().getY()),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    successCount++;
                                    if (successCount >= 2) {
                                        successop1();
                                    }
                                }
                            })));
                    event.getTarget().clearListeners();
                } else {
                    game.fwrList.get(1).play();
                    event.getTarget().setScale(0.5f);
                    event.getTarget().setPosition(touchBeforx, touchBefory);
                }

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                event.getTarget().setX((int) event.getStageX() - offsetX);
                event.getTarget().setY((int) event.getStageY() - offsetY);
            }
        });

    }

    /**
     * Both whole images pulse twice (1 s per pulse) around origins taken from their targets'
     * sizes. Each is then replaced by its two halves laid over the same spot, with three pooled
     * objects added. clear() first removes the image's remaining actions and listeners so only
     * this sequence runs.
     */
    private void successop1() {
        subjectImage.setOrigin(guanrightImage.getWidth() / 2, guanrightImage.getHeight() / 2);
        subjectImage2.setOrigin(guanrightImage2.getWidth() / 2, guanrightImage2.getHeight() / 2);
        subjectImage.clear();
        subjectImage2.clear();
        subjectImage.addAction(
                Actions.sequence(Actions.repeat(2, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < 2; i++) {
                                    workGroup.addActor(subjectImageList.get(i));
                                    subjectImageList.get(i).clear();
                                    // Half i starts at the image's x plus i times half its width,
                                    // so the pair sits exactly where the whole image was.
                                    subjectImageList.get(i).setPosition(subjectImage.getX() + (i * (subjectImage.getWidth() / 2)), subjectImage.getY());
                                }
                                // Three objects from game.game.pool are appended to
                                // game.game.plist and placed along the image's horizontal middle,
                                // at its left edge, centre and right edge; each is positioned
                                // through the last list index right after it is added.
                                game.game.plist.add(game.game.pool.obtain());
                                game.game.plist.get(game.game.plist.size() - 1).setPosition(subjectImage.getX(), subjectImage.getY() + subjectImage.getHeight() / 2);
                                game.game.plist.add(game.game.pool.obtain());
                                game.game.plist.get(game.game.plist.size() - 1).setPosition(subjectImage.getX() + subjectImage.getWidth() / 2, subjectImage.getY() + subjectImage.getHeight() / 2);
                                game.game.plist.add(game.game.pool.obtain());
                                game.game.plist.get(game.game.plist.size() - 1).setPosition(subjectImage.getX() + subjectImage.getWidth(), subjectImage.getY() + subjectImage.getHeight() / 2);
                                game.fwrList.get(3).play();
                                workGroup.removeActor(subjectImage);
                                // Each half shrinks to 0.5 over 1 s while moving through an
                                // off-screen point, above at y 600 for the left half and below at
                                // y -24 for the right, to its slot. Current-level halves end at
                                // (610, 70) and (710, 220), next-level halves at (710, 70) and
                                // (610, 220), so pieces of both images mix on two rows.
                                subjectImageList.get(0).addAction(Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 1f),
                                        Actions.sequence(Actions.moveTo(512, 600, 0.5f),
                                                Actions.moveTo(610, 70, 0.5f))
                                )
                                );
                                subjectImageList.get(1).addAction(Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 1f),
                                        Actions.sequence(Actions.moveTo(512, -24, 0.5f),
                                                Actions.moveTo(710, 220, 0.5f))
                                )
                                );
                                // The left half uses the same drag handling as the whole images.
                                // Its drop window is centred on the current target's corner, and a
                                // hit adds to the half-placement counter.
                                subjectImageList.get(0).addListener(new ClickListener() {
                                    @Override
                                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                        touchBeforx = event.getTarget().getX();
                                        touchBefory = event.getTarget().getY();
                                        offsetX = event.getStageX() - event.getTarget().getX();
                                        offsetY = event.getStageY() - event.getTarget().getY();
                                        event.getTarget().toFront();
                                        event.getTarget().setScale(1f);

                                        return super.touchDown(event, x, y, pointer, button);

                                    }

                                    @Override
                                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                        super.touchUp(event, x, y, pointer, button);
                                        if (event.getStageX() - offsetX < game.subjectList.get(game.guan).getPlaneImage().getX() + 40 && event.getStageX() - offsetX > game.subjectList.get(game.guan).getPlaneImage().getX() + -40 && event.getStageY() - offsetY > game.subjectList.get(game.guan).getPlaneImage().getY() + -40 && event.getStageY() - offsetY < game.subjectList.get(game.guan).getPlaneImage().getY() + 40) {
                                            game.fwrList.get(0).play();
                                            event.getTarget().addAction(Actions.sequence(Actions.moveTo(game.subjectList.get(game.guan).getPlaneImage().getX(), game.subjectList.get(game.guan).getPlaneImage().getY()),
                                                    Actions.run(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            successCount2++;
                                                            if (successCount2 >= 4) {
                                                                successop2();
                                                            }
                                                        }
                                                    })));
                                            event.getTarget().clearListeners();
                                        } else {
                                            game.fwrList.get(1).play();
                                            event.getTarget().setScale(0.5f);
                                            event.getTarget().setPosition(touchBeforx, touchBefory);
                                        }

                                    }

                                    @Override
                                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                                        event.getTarget().setX((int) event.getStageX() - offsetX);
                                        event.getTarget().setY((int) event.getStageY() - offsetY);
                                    }
                                });
                                subjectImageList.get(1).addListener(new ClickListener() {
                                    @Override
                                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                        touchBeforx = event.getTarget().getX();
                                        touchBefory = event.getTarget().getY();
                                        offsetX = event.getStageX() - event.getTarget().getX();
                                        offsetY = event.getStageY() - event.getTarget().getY();
                                        event.getTarget().toFront();
                                        event.getTarget().setScale(1f);

                                        return super.touchDown(event, x, y, pointer, button);

                                    }

                                    // The right half's window is shifted by half the target's
                                    // width, so it must land where the right half of the target
                                    // sits. For a target at x 41 that is 400 wide, the accepted x
                                    // range is (201, 281). On a hit, it snaps to that same shifted
                                    // corner.
                                    @Override
                                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                        super.touchUp(event, x, y, pointer, button);
                                        if (event.getStageX() - offsetX < game.subjectList.get(game.guan).getPlaneImage().getX() + 40 + game.subjectList.get(game.guan).getPlaneImage().getWidth() / 2 && event.getStageX() - offsetX > game.subjectList.get(game.guan).getPlaneImage().getX() + -40 + game.subjectList.get(game.guan).getPlaneImage().getWidth() / 2 && event.getStageY() - offsetY > game.subjectList.get(game.guan).getPlaneImage().getY() + -40 && event.getStageY() - offsetY < game.subjectList.get(game.guan).getPlaneImage().getY() + 40) {
                                            game.fwrList.get(0).play();
                                            event.getTarget().addAction(Actions.sequence(Actions.moveTo(game.subjectList.get(game.guan).getPlaneImage().getX() + game.subjectList.get(game.guan).getPlaneImage().getWidth() / 2, game.subjectList.get(game.guan).getPlaneImage().getY()),
                                                    Actions.run(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            successCount2++;
                                                            if (successCount2 >= 4) {
                                                                successop2();
                                                            }
                                                        }
                                                    })));
                                            event.getTarget().clearListeners();
                                        } else {
                                            game.fwrList.get(1).play();
                                            event.getTarget().setScale(0.5f);
                                            event.getTarget().setPosition(touchBeforx, touchBefory);
                                        }

                                    }

                                    @Override
                                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                                        event.getTarget().setX((int) event.getStageX() - offsetX);
                                        event.getTarget().setY((int) event.getStageY() - offsetY);
                                    }
                                });

                            }
                        })
                )
        );
        // Same split sequence for the next level's image. The halves start from subjectImage2's
        // position, and their slots are mirrored on x relative to the first image's halves.
        subjectImage2.addAction(
                Actions.sequence(Actions.repeat(2, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < 2; i++) {
                                    subjectImageList2.get(i).clear();
                                    workGroup.addActor(subjectImageList2.get(i));
                                    subjectImageList2.get(i).setPosition(subjectImage2.getX() + (i * (subjectImage2.getWidth() / 2)), subjectImage2.getY());
                                }
                                game.game.plist.add(game.game.pool.obtain());
                                game.game.plist.get(game.game.plist.size() - 1).setPosition(subjectImage2.getX(), subjectImage2.getY() + subjectImage2.getHeight() / 2);
                                game.game.plist.add(game.game.pool.obtain());
                                game.game.plist.get(game.game.plist.size() - 1).setPosition(subjectImage2.getX() + subjectImage2.getWidth() / 2, subjectImage2.getY() + subjectImage2.getHeight() / 2);
                                game.game.plist.add(game.game.pool.obtain());
                                game.game.plist.get(game.game.plist.size() - 1).setPosition(subjectImage2.getX() + subjectImage2.getWidth(), subjectImage2.getY() + subjectImage2.getHeight() / 2);
                                game.fwrList.get(3).play();
                                workGroup.removeActor(subjectImage2);
                                subjectImageList2.get(0).addAction(Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 1f),
                                        Actions.sequence(Actions.moveTo(512, 600, 0.5f),
                                                Actions.moveTo(710, 70, 0.5f))
                                )
                                );
                                subjectImageList2.get(1).addAction(Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 1f),
                                        Actions.sequence(Actions.moveTo(512, -24, 0.5f),
                                                Actions.moveTo(610, 220, 0.5f))
                                )
                                );
                                // The left half of the next level's image is tested against the
                                // next target's corner, using the same wrap-around index as the
                                // whole image.
                                subjectImageList2.get(0).addListener(new ClickListener() {
                                    @Override
                                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                        touchBeforx = event.getTarget().getX();
                                        touchBefory = event.getTarget().getY();
                                        offsetX = event.getStageX() - event.getTarget().getX();
                                        offsetY = event.getStageY() - event.getTarget().getY();
                                        event.getTarget().toFront();
                                        event.getTarget().setScale(1f);

                                        return super.touchDown(event, x, y, pointer, button);

                                    }

                                    @Override
                                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                        super.touchUp(event, x, y, pointer, button);
                                        int nextGuan = game.guan + 1;
                                        nextGuan = nextGuan > game.subjectList.size() - 1 ? 0 : nextGuan;
                                        if (event.getStageX() - offsetX < game.subjectList.get(nextGuan).getPlaneImage().getX() + 40 && event.getStageX() - offsetX > game.subjectList.get(nextGuan).getPlaneImage().getX() + -40 && event.getStageY() - offsetY > game.subjectList.get(nextGuan).getPlaneImage().getY() + -40 && event.getStageY() - offsetY < game.subjectList.get(nextGuan).getPlaneImage().getY() + 40) {
                                            game.fwrList.get(0).play();
                                            event.getTarget().addAction(Actions.sequence(Actions.moveTo(game.subjectList.get(nextGuan).getPlaneImage().getX(), game.subjectList.get(nextGuan).getPlaneImage().getY()),
                                                    Actions.run(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            successCount2++;
                                                            if (successCount2 >= 4) {
                                                                successop2();
                                                            }
                                                        }
                                                    })));
                                            event.getTarget().clearListeners();
                                        } else {
                                            game.fwrList.get(1).play();
                                            event.getTarget().setScale(0.5f);
                                            event.getTarget().setPosition(touchBeforx, touchBefory);
                                        }

                                    }

                                    @Override
                                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                                        event.getTarget().setX((int) event.getStageX() - offsetX);
                                        event.getTarget().setY((int) event.getStageY() - offsetY);
                                    }
                                });
                                // The right half of the next level's image is tested against the
                                // next target's corner shifted right by half its width, as with
                                // the current level's right half.
                                subjectImageList2.get(1).addListener(new ClickListener() {
                                    @Override
                                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                        touchBeforx = event.getTarget().getX();
                                        touchBefory = event.getTarget().getY();
                                        offsetX = event.getStageX() - event.getTarget().getX();
                                        offsetY = event.getStageY() - event.getTarget().getY();
                                        event.getTarget().toFront();
                                        event.getTarget().setScale(1f);

                                        return super.touchDown(event, x, y, pointer, button);

                                    }

                                    @Override
                                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                        super.touchUp(event, x, y, pointer, button);
                                        int nextGuan = game.guan + 1;
                                        nextGuan = nextGuan > game.subjectList.size() - 1 ? 0 : nextGuan;
                                        if (event.getStageX() - offsetX < game.subjectList.get(nextGuan).getPlaneImage().getX() + 40 + game.subjectList.get(nextGuan).getPlaneImage().getWidth() / 2 && event.getStageX() - offsetX > game.subjectList.get(nextGuan).getPlaneImage().getX() + -40 + game.subjectList.get(nextGuan).getPlaneImage().getWidth() / 2 && event.getStageY() - offsetY > game.subjectList.get(nextGuan).getPlaneImage().getY() + -40 && event.getStageY() - offsetY < game.subjectList.get(nextGuan).getPlaneImage().getY() + 40) {
                                            game.fwrList.get(0).play();
                                            event.getTarget().addAction(Actions.sequence(Actions.moveTo(game.subjectList.get(nextGuan).getPlaneImage().getX() + game.subjectList.get(nextGuan).getPlaneImage().getWidth() / 2, game.subjectList.get(nextGuan).getPlaneImage().getY()),
                                                    Actions.run(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            successCount2++;
                                                            if (successCount2 >= 4) {
                                                                successop2();
                                                            }
                                                        }
                                                    })));
                                            event.getTarget().clearListeners();
                                        } else {
                                            game.fwrList.get(1).play();
                                            event.getTarget().setScale(0.5f);
                                            event.getTarget().setPosition(touchBeforx, touchBefory);
                                        }

                                    }

                                    @Override
                                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                                        event.getTarget().setX((int) event.getStageX() - offsetX);
                                        event.getTarget().setY((int) event.getStageY() - offsetY);
                                    }
                                });

                            }
                        })
                )
        );
    }

    /**
     * Runs once all four halves are placed. It removes workGroup's pending actions, restores both
     * targets to full colour in front of the pieces, and pulses them three and two times. winUI is
     * scheduled on workGroup after a 2 s delay, so it opens while the first target is still
     * pulsing.
     */
    private void successop2() {
        workGroup.clearActions();
        game.fwrList.get(2).play();
        guanrightImage.setColor(1f, 1f, 1f, 1f);
        guanrightImage.toFront();
        guanrightImage.setOrigin(guanrightImage.getWidth() / 2, guanrightImage.getHeight() / 2);
        guanrightImage.clear();
        guanrightImage.addAction(Actions.repeat(3, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
        guanrightImage2.setColor(1f, 1f, 1f, 1f);
        guanrightImage2.toFront();
        guanrightImage2.setOrigin(guanrightImage2.getWidth() / 2, guanrightImage2.getHeight() / 2);
        guanrightImage2.clear();
        guanrightImage2.addAction(Actions.repeat(2, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));

        workGroup.addAction(
                Actions.sequence(
                        Actions.delay(2f,
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        winUI();
                                    }
                                })
                        )
                )
        );
    }

    /**
     * Shows guan as number images near the top right. For guan 0 to 8, number0list.get(guan) is
     * placed alone at (838, 453). For 9 to 48, number1list supplies the left image at x 818 and
     * number0list the right one at x 843. At 9, 19, 29 and 39 the right image is index 9 and the
     * left is the next lower number1list entry; for example guan 15 uses number0list 5 with
     * number1list 0, and guan 19 uses number0list 9 with number1list 1. Above 48, no number is
     * added.
     */
    public void setGuan() {
        if (game.guan <= 8) {
            workGroup.addActor(game.number0list.get(game.guan));
            game.number0list.get(game.guan).setPosition(838, 453);
        } else if (game.guan <= 18 && game.guan > 8) {
            if (game.guan == 9) {
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(0));
            } else {
                workGroup.addActor(game.number0list.get(game.guan - 10));
                workGroup.addActor(game.number1list.get(0));
            }

            game.number1list.get(0).setPosition(818, 453);

            if (game.guan == 9) {
                game.number0list.get(9).setPosition(843, 453);
            } else {
                game.number0list.get(game.guan - 10).setPosition(843, 453);
            }
        } else if (game.guan <= 28 && game.guan > 18) {
            if (game.guan == 19) {
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(1));
            } else {
                workGroup.addActor(game.number0list.get(game.guan - 20));
                workGroup.addActor(game.number1list.get(1));
            }

            game.number1list.get(1).setPosition(818, 453);
            if (game.guan == 19) {
                game.number0list.get(9).setPosition(843, 453);
            } else {
                game.number0list.get(game.guan - 20).setPosition(843, 453);
            }
        } else if (game.guan <= 38 && game.guan > 28) {
            if (game.guan == 29) {
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(2));
            } else {
                workGroup.addActor(game.number0list.get(game.guan - 30));
                workGroup.addActor(game.number1list.get(2));
            }

            game.number1list.get(2).setPosition(818, 453);

            if (game.guan == 29) {
                game.number0list.get(9).setPosition(843, 453);
            } else {
                game.number0list.get(game.guan - 30).setPosition(843, 453);
            }
        } else if (game.guan <= 48 && game.guan > 38) {
            if (game.guan == 39) {
                workGroup.addActor(game.number0list.get(9));
                workGroup.addActor(game.number1list.get(3));
            } else {
                workGroup.addActor(game.number0list.get(game.guan - 40));
                workGroup.addActor(game.number1list.get(3));
            }

            game.number1list.get(3).setPosition(818, 453);
            if (game.guan == 39) {
                game.number0list.get(9).setPosition(843, 453);
            } else {
                game.number0list.get(game.guan - 40).setPosition(843, 453);
            }
        }


    }

    /**
     * Moves to the next level, returning to 0 once guan reaches the size of menuList, and then
     * restarts the round through nextGuanReady.
     */
    private void changeNext() {
        game.guan += 1;
        if (game.guan >= game.menuList.size()) {
            game.guan = 0;
        }
        nextGuanReady();
    }

    /**
     * Builds the win overlay and runs its reveal as one timed sequence on win_bg. The word appears
     * after 0.1 s and the lower pieces 0.2 s later; the rabbit comes 0.5 s after that, the stars
     * and light 0.4 s later, and the buttons after another 0.5 s. The group is reset to (0, 0)
     * first, because a button press slides it to x -1024 before leaving.
     */
    public void winUI() {
        successGroup.clear();
        successGroup.setPosition(0f, 0f);
        // Stores the highest level reached under the key "guan". getInteger gives 0 when the key
        // is absent, so the first win always writes. With guan 4 and a stored 3, it writes 5; with
        // a stored 7, it leaves the value alone.
        Preferences pref = Gdx.app.getPreferences(game.PP);
        int current = pref.getInteger("guan");
        if (game.guan + 1 > current) {
            pref.putInteger("guan", game.guan + 1);
            pref.flush();
        }
        successGroup.addActor(game.win_bg);
        successGroup.addActor(game.win_light);
        game.win_light.setScale(0f);
        // The lumplist2 items start hidden at scale 0 at (500, 248); their clear() removes any
        // looping actions from an earlier win.
        for (int i = 0; i < game.lumplist2.size(); i++) {
            game.lumplist2.get(i).clear();
            successGroup.addActor(game.lumplist2.get(i));
            game.lumplist2.get(i).setOrigin(game.lumplist2.get(i).getWidth() / 2, game.lumplist2.get(i).getHeight() / 2);
            game.lumplist2.get(i).setScale(0);
            game.lumplist2.get(i).setPosition(500f, 248);
        }
        successGroup.addActor(game.win_rabbit);
        game.win_rabbit.clear();
        game.win_rabbit.setOrigin(game.win_rabbit.getWidth() / 2, game.win_rabbit.getHeight() / 2);
        game.win_rabbit.setScale(0f);
        for (int i = 0; i < game.lumplist1.size(); i++) {
            successGroup.addActor(game.lumplist1.get(i));
            game.lumplist1.get(i).setOrigin(game.lumplist1.get(i).getWidth() / 2, game.lumplist1.get(i).getHeight() / 2);
            game.lumplist1.get(i).setScale(0);
        }
        game.win_word.setOrigin(game.win_word.getWidth() / 2, game.win_word.getHeight() / 2);
        game.win_word.setScale(0);
        game.win_bg.clear();
        game.win_bg.addAction(Actions.sequence(
                Actions.delay(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        successGroup.addActor(game.win_word);
                        game.win_word.clear();
                        game.win_word.addAction(Actions.scaleTo(1f, 1f, 0.2f));

                    }
                }),
                Actions.delay(0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < game.lumplist1.size(); i++) {
                            game.lumplist1.get(i).clear();
                            // Each piece drops 50 below its spot, then after i times 0.1 s scales
                            // in and rises back. The moveTo target is read after the setY, so it
                            // equals the original y.
                            game.lumplist1.get(i).setY(game.lumplist1.get(i).getY() - 50f);
                            game.lumplist1.get(i).addAction(Actions.sequence(
                                    Actions.delay(i * 0.1f),
                                    Actions.scaleTo(1f, 1f, 0.3f),
                                    Actions.moveTo(game.lumplist1.get(i).getX(), game.lumplist1.get(i).getY() + 50f, 0.2f, Interpolation.sineIn)
                            ));
                        }
                    }
                }),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The rabbit drops 60, scales in, jumps to 30 above its starting y (minus
                        // 60, then plus 90), and settles at y 216. Each target is computed when
                        // this step runs.
                        game.win_rabbit.setY(game.win_rabbit.getY() - 60f);
                        game.win_rabbit.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f), Actions.moveTo(game.win_rabbit.getX(), game.win_rabbit.getY() + 90f, 0.04f), Actions.moveTo(game.win_rabbit.getX(), 216.0f, 0.02f)));

                    }
                }),
                Actions.delay(0.4f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        // Star i starts at scale 0 and appears after i times 0.5 s, plays a sound,
                        // then pulses forever. clear() is called after setScale and removes only
                        // actions and listeners, so the zero scale stays.
                        for (int i = 0; i < game.starlist.size(); i++) {
                            successGroup.addActor(game.starlist.get(i));
                            game.starlist.get(i).setOrigin(game.starlist.get(i).getWidth() / 2, game.starlist.get(i).getHeight() / 2);
                            game.starlist.get(i).setScale(0);
                            game.starlist.get(i).clear();
                            game.starlist.get(i).addAction(
                                    Actions.sequence(
                                            Actions.delay(i * 0.5f),
                                            Actions.scaleTo(1, 1, 0.5f),
                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    game.fwrList.get(0).play();
                                                }
                                            }),
                                            Actions.forever(
                                                    Actions.sequence(
                                                            Actions.scaleTo(1.1f, 1.1f, 0.5f),
                                                            Actions.scaleTo(1, 1, 0.5f)
                                                    )
                                            )
                                    )

                            );
                        }

                        // Each lumplist2 item loops forever. It grows to 1.5 while moving from
                        // (500, 228) to column i at y 600, each with its own random time between 1
                        // and 2 s, then snaps back to scale 0 at (500, 248). 1024 divided by the
                        // list size uses integer division; with 5 items, the columns are 204
                        // apart.
                        for (int i = 0; i < game.lumplist2.size(); i++) {
                            game.lumplist2.get(i).clear();
                            game.lumplist2.get(i).setPosition(500f, 228);
                            game.lumplist2.get(i).addAction(
                                    Actions.forever(
                                            Actions.sequence(
                                                    Actions.parallel(Actions.scaleTo(1.5f, 1.5f, MyUtil.RandomFloat(1f, 2f)),
                                                            Actions.moveTo((1024 / game.lumplist2.size()) * i, 600f, MyUtil.RandomFloat(1f, 2f))
                                                    ),
                                                    Actions.scaleTo(0, 0),
                                                    Actions.moveTo(500f, 248f)
                                            )
                                    )
                            );
                        }
                        game.win_light.setScale(1f);

                    }
                }),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        // clear() removes listeners added at an earlier win before new ones are
                        // attached, so each button runs its handler once per press.
                        successGroup.addActor(game.win_again_01);
                        successGroup.addActor(game.win_next_01);
                        game.win_again_01.clear();
                        game.win_next_01.clear();
                        game.win_again_01.setScale(0);
                        game.win_next_01.setScale(0);
                        game.win_again_01.addAction(Actions.scaleTo(1f, 1f, 0.5f));
                        game.win_next_01.addAction(Actions.scaleTo(1f, 1f, 0.5f));
                        // Replay slides the overlay left and then calls nextGuanReady without
                        // changing guan, so the same level is rebuilt.
                        game.win_again_01.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                // 点击后场景移动到左边
                                successGroup.addAction(Actions.sequence(Actions.moveTo(-1024, 0, 0.5f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        nextGuanReady();
                                    }
                                })));
                            }
                        });
                        game.win_next_01.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {

                                // Next slides the overlay left in the same way and then calls
                                // changeNext, which advances guan before rebuilding.
                                successGroup.addAction(Actions.sequence(Actions.moveTo(-1024, 0, 0.5f), Actions.run(new Runnable() {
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
