/*
 * Shows a static loading scene. show builds a fresh 1024x576 stretch-scaled stage, stores it on
 * the game object and sends input to it. render clears the screen, then steps and draws that stage
 * every frame, and resize keeps its viewport matched to the window. The remaining lifecycle
 * methods only log.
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

public class LoadSreen implements Screen {
    KidsPuzzleGame192 game;
    LoadActor la;
    public SpriteBatch batch;
    Image loading;
    int progress = 0;

    public LoadSreen(KidsPuzzleGame192 g) {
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
        // Passing true recentres the camera, so the 1024x576 virtual area stays aligned after the
        // window changes size.
        game.stageLoading.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        System.out.println("loadSrceen show()");
        batch = new SpriteBatch();
        ScalingViewport v1 = new ScalingViewport(Scaling.stretch, 1024, 576,
                new OrthographicCamera());
        // A new Stage is made on every show and replaces whatever stage the game held before.
        game.stageLoading = new Stage(v1);
        Gdx.input.setInputProcessor(game.stageLoading);
        Image  i1=new Image (new Texture(Gdx.files.internal("loadbg0.jpg")));
        la=new LoadActor();
        // 320-144 puts the animation's lower-left corner at y=176 in virtual coordinates.
        la.setPosition(440, 320-144);
        Image i2=new Image  (new Texture(Gdx.files.internal("loading_bg.png")));
        i2.setPosition(188, 0);

        // Actors draw in the order they are added: the background goes first, the banner over it,
        // and the animation on top.
        game.stageLoading.addActor(i1);
        game.stageLoading.addActor(i2);
        game.stageLoading.addActor(la);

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
