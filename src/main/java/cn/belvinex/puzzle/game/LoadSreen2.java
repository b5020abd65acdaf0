/*
 * Builds a loading scene on show from the background and logo actors held by the game object, plus
 * one banner image loaded here. render then steps and draws that stage each frame. The stage lives
 * on the game object, so render and resize act on whichever stage show last stored there. The
 * other lifecycle methods only log.
 */
package cn.belvinex.puzzle.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class LoadSreen2 implements Screen {
    public SpriteBatch batch;
    KidsPuzzleGame192 game;

    public LoadSreen2(KidsPuzzleGame192 g) {
        game = g;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
            game.stageLoading.act(Gdx.graphics.getDeltaTime());
            game.stageLoading.draw();

        batch.end();

    }

    @Override
    public void resize(int width, int height) {
        System.out.println("LoadScreen  resize()");
        game.stageLoading.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        System.out.println("loadSrceen show()");
        batch = new SpriteBatch();

        ScalingViewport v1 = new ScalingViewport(Scaling.stretch, 1024, 576,
                new OrthographicCamera());
        // Resets game.loadProgress to 0 every time this screen is shown.
        game.loadProgress = 0;
        game.stageLoading = new Stage(v1);
        Gdx.input.setInputProcessor(game.stageLoading);
        // load_bg and load_logo are shared game fields, so the same actor instances go into each
        // new stage. In scene2d, adding an actor moves it out of any stage it was in before.
        game.stageLoading.addActor(game.load_bg);
        // The logo is placed at (440, 176) in the 1024x576 virtual space. It is added last, so it
        // draws above the banner.
        game.load_logo.setPosition(440, 320-144);
        Image i2 = new Image(new Texture(Gdx.files.internal("loading_bg.png")));
        // The banner sits 188 units in from the left edge, at the bottom of the stage.
        i2.setPosition(188, 0);

        game.stageLoading.addActor(i2);
        game.stageLoading.addActor(game.load_logo);

    }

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
