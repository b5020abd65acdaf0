/*
 * Builds the home screen each time show() runs. It creates a new SpriteBatch and a 1024x576
 * stretched Stage stored on the BaseHomeStage, then fills it with the shared actors: background,
 * rating buttons, agreement, privacy and mail buttons, twinkling stars, a balloon looping through
 * four chained paths, and the start button. The agreement and privacy buttons either pass a page
 * to se.html on Android or show a draggable text actor in topWordGroup. On the first iOS launch,
 * tracked by the "isFirst" preference, a consent dialog slides down from the top. render()
 * re-binds input to that stage and acts and draws it every frame.
 */
package cn.belvinex.puzzle.game.home;

import cn.belvinex.puzzle.StartEvent;
import cn.belvinex.puzzle.freefont.FreeBitmapFont;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.VShapeActor;
import cn.belvinex.puzzle.game.menu.BaseMenuStage;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Screen0 implements Screen {

    /**
     * Parent for the agreement and privacy buttons. It is added right after bg, so those buttons
     * draw above the background and below actors added later.
     */
    Group backGroup;
    public SpriteBatch batch;
    ShapeRenderer shapes;
    /**
     * offsetY is the gap between the pointer's stage Y and topWordGroup's Y at touch-down. Drags
     * subtract it so the text keeps its grip point instead of jumping.
     */
    float offsetX = 0, offsetY = 0;
    Preferences preferences;
    /**
     * Container for the consent dialog. It is parked at y=576, just above the visible area, and
     * slides down to y=0 to appear.
     */
    Group openGroup;
    boolean haopingIsToF;
    Label.LabelStyle labelStyle, labelStyle2;
    FreeBitmapFont font, font2;
    Label label, label2, label3, label4;
    BaseHomeStage game;
    /**
     * Holds the full agreement or privacy text. Its Y is dragged between 0 and (text height - 576)
     * to scroll.
     */
    Group topWordGroup;
    /**
     * The four balloon paths are linked in a ring, sa→sa2→sa3→sa4→sa. They are fields so each
     * path's run() can reach the next one even though that one is built later in show().
     */
    SequenceAction sa, sa2, sa3, sa4;
    /**
     * Set once the long-press on pingfeng_02 has called rateApp, so the later touchUp no longer
     * clears that actor's actions.
     */
    boolean isgotoRate = false;

    public Screen0(BaseHomeStage game) {
        this.game = game;
    }

    /**
     * Input is bound to game.stage on every frame, so this stage takes touches even if another
     * processor was set. act() uses Gdx.graphics.getDeltaTime() rather than the delta argument.
     */
    @Override
    public void render(float delta) {
        Gdx.input.setInputProcessor(game.stage);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();
        batch.end();

        // Resets the batch projection to window pixels, which is independent of the stage's
        // 1024x576 virtual size.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.begin();

        batch.end();


    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Any previous batch and stage are disposed before new ones are made, so showing the screen
     * again does not keep the old GL resources. Every position set below uses the 1024x576 virtual
     * units.
     */
    @Override
    public void show() {
        openGroup = new Group();
        topWordGroup = new Group();
        backGroup = new Group();

        System.out.println("show");
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        ScalingViewport vp = new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera());
        if (game.stage != null) game.stage.dispose();
        game.stage = new Stage(vp);
        game.stage.addActor(game.bg);
        game.stage.addActor(backGroup);
        //评分
        game.stage.addActor(game.pingfeng_01);
        game.stage.addActor(game.pingfeng_02);
        // toBack() puts pingfeng_02 at child index 0, under bg, which was added first.
        game.pingfeng_02.toBack();
        haopingIsToF = false;
        isgotoRate = false;
        // Listeners are cleared before adding new ones because these actors live on game and
        // outlive a single show(); without this, each show would add one more handler.
        game.pingfeng_01.clearListeners();
        game.pingfeng_01.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.fruitwater.play();
                if (game.game.se != null) {
                    game.game.se.rateApp();
                }
            }
        });
        game.pingfeng_02.clearListeners();
        // Long-press to rate. touchDown schedules rateApp after a 1 s delay, and touchUp removes
        // that pending action unless it has already fired. For example, releasing at 0.6 s cancels
        // the call, while holding for 1 s calls rateApp and sets isgotoRate.
        game.pingfeng_02.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                //按住1秒后去评分
                game.pingfeng_02.clearActions();
                event.getTarget().addAction(sequence(delay(1f), run(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("pingfeng_02  run goto Rate");
                        game.pingfeng_02.toBack();
                        if (game.game.se != null) {
                            game.game.se.rateApp();
                            isgotoRate = true;
                        }
                    }
                })));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!isgotoRate) {
                    game.pingfeng_02.clearActions();
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });

        // The version label appears only on Android when se exists. It is centred at the bottom: x
        // = (1024 - width) / 2.
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            if (game.game.se != null) {
                game.stage.addActor(game.labelversion);
                game.labelversion.setPosition((1024 - game.labelversion.getWidth()) / 2f, 0);
            }
        }

        game.stage.addActor(game.shouye_buttom_agreement);
        game.stage.addActor(game.shouye_buttom_privacy);
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            game.stage.addActor(game.mail);
        }
        // The buttons stack at the right edge. Agreement sits at y=0, privacy one agreement-height
        // plus 10 above it, and mail two heights plus 20 above it. Privacy and mail take their x
        // from their own width in the mail case but from the agreement width in the privacy case.
        game.shouye_buttom_agreement.setPosition(1024 - game.shouye_buttom_agreement.getWidth(), 0);
        game.shouye_buttom_privacy.setPosition(1024 - game.shouye_buttom_agreement.getWidth(), game.shouye_buttom_agreement.getHeight() + 10);
        game.mail.setPosition(1024 - game.mail.getWidth(), game.shouye_buttom_agreement.getHeight() * 2 + 20);
        game.mail.clearListeners();
        game.mail.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (game.game.se != null) {
                    game.game.se.mail();
                }
            }
        });
        game.shouye_buttom_agreement.clearListeners();
        game.shouye_buttom_agreement.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                buttom_agree();

            }
        });
        game.shouye_buttom_privacy.clearListeners();
        game.shouye_buttom_privacy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                buttom_py();
            }
        });

        //阳光
        if (shapes != null) shapes.dispose();
        // The renderer is kept in a field so the next show() can dispose it.
        ShapeRenderer shape = shapes = new ShapeRenderer();
        VShapeActor itemView = new VShapeActor.SunLight(shape);
        itemView.setPosition(392, 510);
        itemView.setOrigin(itemView.getWidth() / 2, itemView.getHeight() / 2);
        itemView.setVisible(true);

        //星星
        for (int i = 0; i < game.starList.size(); i++) {
            // clear() removes actions left from a previous show before new ones are added, so a
            // star never runs two pulse loops at once.
            game.starList.get(i).clear();
            game.stage.addActor(game.starList.get(i));
            float time = MyUtil.RandomFloat(0.5f, 2);
            game.starList.get(i).setPosition(MyUtil.RandomInt(0, 1000), MyUtil.RandomInt(0, 560));
            game.starList.get(i).setOrigin(game.starList.get(i).getWidth() / 2, game.starList.get(i).getHeight() / 2);
            // Each star shrinks and fades to 0, then grows back to full, both halves lasting the
            // same random time. For example, time=1.2 gives a 2.4 s cycle. The centred origin set
            // above makes the scaling shrink toward the star's middle.
            game.starList.get(i).addAction(forever(sequence(parallel(scaleTo(0, 0, time), alpha(0, time)), parallel(scaleTo(1, 1, time), alpha(1, time)))));
        }
        //热气球
        game.stage.addActor(game.shouye_balloon);
        // The balloon starts just off the left edge, at x = -width and y = 0.
        game.shouye_balloon.setPosition(-game.shouye_balloon.getWidth(), 0);
        // Path sa drifts to a random upper point (x 100–700, y 400–600) over 8–15 s, then to the
        // bottom-right corner (1024, 0). It then jumps instantly to the top-left (no duration on
        // moveTo) and hands off to sa2. The random values are drawn once here, so the path repeats
        // unchanged until the next show().
        sa = sequence(moveTo(MyUtil.RandomInt(100, 700), MyUtil.RandomInt(400, 600), MyUtil.RandomInt(8, 15)), moveTo(1024, 0, MyUtil.RandomInt(8, 15)), moveTo(-game.shouye_balloon.getWidth(), 576), run(new Runnable() {
            @Override
            public void run() {
                // clear() drops the finished sequence before the next one is attached. restart()
                // rewinds that sequence, since it may have completed on an earlier lap.
                game.shouye_balloon.clear();
                game.shouye_balloon.addAction(sa2);
                sa2.restart();
            }
        }));

        sa3 = sequence(moveTo(MyUtil.RandomInt(100, 700), MyUtil.RandomInt(400, 600), MyUtil.RandomInt(8, 15)), moveTo(1024, 0, MyUtil.RandomInt(8, 15)), moveTo(-game.shouye_balloon.getWidth(), 576), run(new Runnable() {
            @Override
            public void run() {
                game.shouye_balloon.clear();
                game.shouye_balloon.addAction(sa4);
                sa4.restart();
            }
        }));

        // sa2 mirrors sa. It drifts to a random low point (y -100–100), runs to the top-right
        // corner (1024, 576), then jumps to the bottom-left and passes to sa3.
        sa2 = sequence(moveTo(MyUtil.RandomInt(100, 700), MyUtil.RandomInt(-100, 100), MyUtil.RandomInt(8, 15)), moveTo(1024, 576, MyUtil.RandomInt(8, 15)), moveTo(-game.shouye_balloon.getWidth(), 0), run(new Runnable() {
            @Override
            public void run() {
                game.shouye_balloon.clear();
                game.shouye_balloon.addAction(sa3);
                sa3.restart();
            }
        }));

        sa4 = sequence(moveTo(MyUtil.RandomInt(100, 700), MyUtil.RandomInt(-100, 100), MyUtil.RandomInt(8, 15)), moveTo(1024, 576, MyUtil.RandomInt(8, 15)), moveTo(-game.shouye_balloon.getWidth(), 0), run(new Runnable() {
            @Override
            public void run() {
                game.shouye_balloon.clear();
                game.shouye_balloon.addAction(sa);
                sa.restart();
            }
        }));
        // Starts the ring. The run() blocks read sa2–sa4 only when they fire, by which point all
        // four are assigned.
        game.shouye_balloon.addAction(sa);
        //开始按钮
        game.stage.addActor(game.shouye_buttom_begin_01);
        game.shouye_buttom_begin_01.clearListeners();
        game.shouye_buttom_begin_01.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Order on start: play the sound, flag stagebegin as loading, clear and dispose
                // it, then build the menu stage from game.game.
                game.fruitwater.play();

                game.game.stagebegin.isload = true;
                game.game.stagebegin.clear();
                game.game.stagebegin.dispose();
                game.game.stagemeun = new BaseMenuStage(game.game);

            }
        });

        // Group.addActor takes each button out of the stage root and reparents it under backGroup,
        // so these buttons end up layered with backGroup.
        backGroup.addActor(game.shouye_buttom_agreement);
        backGroup.addActor(game.shouye_buttom_privacy);

        font = new FreeBitmapFont(game.game.freeListener);
        // font is a bold, size-30 title font; font2 is a size-22 body font. Each receives the text
        // its labels display.
        font.setBold(true).setSize(30).setTextColor(Color.WHITE).createText("温馨提示");
        font2 = new FreeBitmapFont(game.game.freeListener);
        font2.setSize(22).setTextColor(Color.WHITE).createText("感谢您信任并使用,请你务必审慎阅读的《用户协议》如你同意，请点击『YES』开始接受我们的服务《隐私政策》了解详细信息，我们需要收集你的设备信息，你可以在『设置』中查看并管理你的授权。");
        labelStyle = new Label.LabelStyle(font, Color.WHITE);
        labelStyle2 = new Label.LabelStyle(font2, Color.WHITE);
        label = new Label("温馨提示", labelStyle);

        // The lines holding only spaces leave gaps. label3 and label4 are placed over those gaps,
        // at label2's y + 120 and y + 60, so the blue link labels sit inside the paragraph.
        label2 = new Label("感谢您信任并使用,请你务必审慎阅读的\n                           \n如你同意，请点击『YES』接受我们的服务\n                          \n我们需要收集你的设备信息，你可以在\n『设置』中查看并管理你的授权。", labelStyle2);
        label3 = new Label("《用户协议》", labelStyle2);
        // label3 and label4 are created fresh in each show(), so their listeners are not cleared
        // first. Like the bottom buttons, they open the agreement or privacy view.
        label3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (game.game.se != null) {
                    buttom_agree();
                }
            }
        });
        label4 = new Label("《隐私政策》", labelStyle2);
        label4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (game.game.se != null) {
                    buttom_py();
                }
            }
        });
        //等待弹出 ，弹出后只走一次
        preferences = Gdx.app.getPreferences("game");
        // Defaults to true when the key was never written, so a fresh install counts as a first
        // launch.
        boolean isFirst = preferences.getBoolean("isFirst", true);

        //第一次进入才打开公约界面
        game.stage.addActor(openGroup);
        game.stage.addActor(topWordGroup);
        // The consent dialog is built only on iOS. The dim backdrop nobg starts fully transparent
        // and fades to opaque over 0.5 s.
        if (isFirst && Gdx.app.getType().equals(Application.ApplicationType.iOS)) {
            game.nobg.setColor(1f, 1f, 1f, 0);
            openGroup.addActor(game.nobg);
            game.nobg.clear();
            game.nobg.addAction(color(new Color(1f, 1f, 1f, 1f), 0.5f));
            Gdx.app.log("whc", "isFirst");

            openGroup.addActor(game.renew_bottom);
            // The panel is centred, then lowered by 50. For example, a 600x400 panel lands at
            // (212, 38).
            game.renew_bottom.setPosition((1024 - game.renew_bottom.getWidth()) / 2, (576 - game.renew_bottom.getHeight()) / 2 + -50);
            openGroup.addActor(label);
            openGroup.addActor(label2);
            openGroup.addActor(label3);
            label3.setColor(Color.BLUE);
            label4.setColor(Color.BLUE);
            openGroup.addActor(label4);
            label2.setWidth(440);
            label.setPosition(game.renew_bottom.getX() + 190, game.renew_bottom.getY() + 346);
            label2.setPosition(game.renew_bottom.getX() + 50, game.renew_bottom.getY() + 150);
            label3.setPosition(label2.getX(), label2.getY() + 120);
            label4.setPosition(label2.getX(), label2.getY() + 60);


            openGroup.addActor(game.agreement_buttom);
            openGroup.addActor(game.disagree_buttom);
            game.agreement_buttom.setPosition(game.renew_bottom.getX() + 84, game.renew_bottom.getY() + 45);
            game.disagree_buttom.setPosition(game.renew_bottom.getX() + 281, game.renew_bottom.getY() + 45);
            // The dialog waits behind everything for 1 s, using an action borrowed from bg. It is
            // then placed above the top edge, brought to the front, and slides to y=0 over 1 s
            // with circleIn.
            openGroup.toBack();
            game.bg.addAction(sequence(delay(1f), run(new Runnable() {
                @Override
                public void run() {
                    openGroup.setPosition(0, 576);
                    openGroup.toFront();
                    openGroup.addAction(moveTo(0, 0, 1, Interpolation.circleIn));
                }
            })));

            // The flag is written as soon as the dialog is built, not when the user answers. The
            // dialog is therefore shown at most once, even if the app closes before a choice is
            // made.
            preferences.putBoolean("isFirst", false);
            preferences.flush();

            // Both answers slide the dialog back above the screen over 1 s. The run() that follows
            // only reads se into a local.
            game.agreement_buttom.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    openGroup.addAction(sequence(moveTo(0, 576, 1, Interpolation.circleOut), run(new Runnable() {
                        @Override
                        public void run() {
                            StartEvent se = game.game.se;
                        }
                    })));
                }
            });
            game.disagree_buttom.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    openGroup.addAction(sequence(moveTo(0, 576, 1, Interpolation.circleOut), run(new Runnable() {
                        @Override
                        public void run() {
                            StartEvent se = game.game.se;
                        }
                    })));
                }
            });
        } else {
            StartEvent se = game.game.se;
        }


    }


    //隐私弹出
    private void buttom_py() {
        if (game.game.se != null) {
            if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {

                game.game.se.html(BaseHomeStage.yingsi);
            } else {
                topWordGroup.addActor(game.privacy_policy_word);
                topWordGroup.toFront();
                game.stage.addActor(game.back_buttom_transparent);
                game.back_buttom_transparent.setPosition(0, 0);
                game.back_buttom_transparent.toFront();
                game.back_buttom_transparent.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        topWordGroup.clear();
                        game.back_buttom_transparent.toBack();
                    }
                });
                // The text is aligned so its top edge meets the stage top: y = 576 - height. For
                // example, height 2000 gives y = -1424, and dragging the group up to 1424 reveals
                // the bottom.
                game.privacy_policy_word.setPosition(0, 0 - game.privacy_policy_word.getHeight() + 576);
                topWordGroup.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        offsetY = event.getStageY() - topWordGroup.getY();
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                        super.touchUp(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // The target Y (pointer stage Y minus offsetY) is clamped to [0, height -
                        // 576]. With height 2000, a target of 1500 becomes 1424 and a target of
                        // -30 becomes 0. In the in-range branch, the pointer Y is cast to int
                        // before offsetY is subtracted.
                        if ((event.getStageY() - offsetY) < (game.privacy_policy_word.getHeight() - 576) && (event.getStageY() - offsetY) > 0) {
                            topWordGroup.setY((int) event.getStageY() - offsetY);
                        } else if ((event.getStageY() - offsetY) >= (game.privacy_policy_word.getHeight() - 576)) {
                            topWordGroup.setY(game.privacy_policy_word.getHeight() - 576);
                        } else if ((event.getStageY() - offsetY) < 0) {
                            topWordGroup.setY(0);
                        }
                        super.touchDragged(event, x, y, pointer);
                    }

                });
            }
        }
    }

    /**
     * Same flow as buttom_py, but for the user agreement. On Android the yonghuxieyi page goes to
     * se.html; elsewhere user_agreement_word is shown in topWordGroup.
     */
    private void buttom_agree() {
        if (game.game.se != null) {
            if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {

                game.game.se.html(BaseHomeStage.yonghuxieyi);
            } else {
                topWordGroup.addActor(game.user_agreement_word);
                topWordGroup.toFront();
                game.stage.addActor(game.back_buttom_transparent);
                game.back_buttom_transparent.setPosition(0, 0);
                game.back_buttom_transparent.toFront();
                game.back_buttom_transparent.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        topWordGroup.clear();
                        game.back_buttom_transparent.toBack();
                    }
                });
                game.user_agreement_word.setPosition(0, 0 - game.user_agreement_word.getHeight() + 576);
                topWordGroup.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        offsetY = event.getStageY() - topWordGroup.getY();
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                        super.touchUp(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // Same clamp as the privacy view, applied to user_agreement_word's height.
                        // Target Y stays within [0, height - 576].
                        if ((event.getStageY() - offsetY) < (game.user_agreement_word.getHeight() - 576) && (event.getStageY() - offsetY) > 0) {
                            topWordGroup.setY((int) event.getStageY() - offsetY);
                        } else if ((event.getStageY() - offsetY) >= (game.user_agreement_word.getHeight() - 576)) {
                            topWordGroup.setY(game.user_agreement_word.getHeight() - 576);
                        } else if ((event.getStageY() - offsetY) < 0) {
                            topWordGroup.setY(0);
                        }
                        super.touchDragged(event, x, y, pointer);
                    }

                });
            }
        }
    }


    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Nothing is released here. The batch, stage and ShapeRenderer are disposed only at the start
     * of the next show(), before they are replaced.
     */
    @Override
    public void dispose() {

    }
}
