/*
 * Drives a loading phase. show resets the shared progress counter and builds a 1024x512 stage
 * holding the shared background and logo. Each render draws that stage, calls game.am.update() and
 * logs the counter. Nothing in this class raises loadProgress, so the screen only moves on when
 * other code raises it.
 */
package cn.belvinex.puzzle.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Loading screen that calls game.am.update() every frame. It switches to next once
 * game.loadProgress reaches 2.
 */
public class LoadSreenAndTestPro implements Screen {

	/**
	 * The screen to switch to; it stays null until setNext is called.
	 */
	Screen next;
	public Screen getNext() {
		return next;
	}

	public void setNext(Screen next) {
		this.next = next;
	}

	KidsPuzzleGame192 game;
	public SpriteBatch batch;

	public LoadSreenAndTestPro(KidsPuzzleGame192 g) {
		game = g;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		game.stageLoading.act(Gdx.graphics.getDeltaTime());
		game.stageLoading.draw();

		// Runs once per frame while this screen is active, after the stage has drawn.
		game.am.update();
		System.out.println("load p=>" + game.loadProgress);

		// setNext must be called before game.loadProgress reaches 2. The >= check still switches if
		// the count overshoots.
		if (game.loadProgress >= 2) {
			game.setScreen(next);
		}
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

		// The 1024x512 virtual size is stretched to fill any window, so the logo at (430, 208)
		// keeps its relative place at any aspect ratio.
		ScalingViewport v1 = new ScalingViewport(Scaling.stretch, 1024, 512,
				new OrthographicCamera());
		// The counter is reset before the stage is built, so a value left over from an earlier
		// load cannot trigger a switch on the first render.
		game.loadProgress = 0;
		game.stageLoading = new Stage(v1);
		Gdx.input.setInputProcessor(game.stageLoading);

		game.stageLoading.addActor(game.load_bg);
		game.stageLoading.addActor(game.load_logo);
		game.load_logo.setPosition(430, 208);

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
