package cn.belvinex.puzzle;

import cn.belvinex.puzzle.desktop.DesktopFreeListener;
import cn.belvinex.puzzle.desktop.DesktopStartEvent;
import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.menu.Screen0;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Runs the real game in a 1024x576 window on a thread of its own, as the desktop launcher does,
 * and drives it with input events sent to the game's input processor. Preferences go to a fresh
 * folder under target/ for each test class.
 */
public class GameHarness {

	/** The StartEvent stand-in, keeping each request it gets. */
	public static class RecordingStartEvent extends DesktopStartEvent {
		public final List<String> requests = new ArrayList<String>();

		@Override
		protected synchronized void log(String request) {
			super.log(request);
			requests.add(request);
		}

		public synchronized boolean got(String request) {
			return requests.contains(request);
		}
	}

	public static KidsPuzzleGame192 game;
	public static RecordingStartEvent se;
	static Thread thread;

	/** Starts the game and waits until the home screen is up. */
	public static void start(String prefs) {
		File dir = new File("target/prefs-" + prefs);
		deleteAll(dir);
		se = new RecordingStartEvent();
		game = new KidsPuzzleGame192(new DesktopFreeListener(), se);
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(1024, 576);
		config.setResizable(false);
		config.setPreferencesConfig(dir.getPath() + "/", Files.FileType.Local);
		thread = new Thread(() -> new Lwjgl3Application(game, config), "game");
		thread.setDaemon(true);
		thread.start();
		waitFor("the home screen", () -> game.stagebegin != null && game.stagebegin.isload, 60000);
	}

	public static void stop() {
		if (Gdx.app != null) Gdx.app.exit();
		try {
			thread.join(10000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	static void deleteAll(File f) {
		File[] children = f.listFiles();
		if (children != null) for (File c : children) deleteAll(c);
		f.delete();
	}

	/** Runs the call on the game's thread between two frames and returns its result. */
	public static <T> T onGl(Callable<T> call) {
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			return result.get(30, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError("on the game's thread: " + e, e);
		}
	}

	public static void run(Runnable r) {
		onGl(() -> {
			r.run();
			return null;
		});
	}

	/** Polls the condition on the game's thread until it holds, or fails after ms. */
	public static void waitFor(String what, BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			if (Gdx.app != null && onGl(() -> condition.getAsBoolean())) return;
			sleep(100);
		}
		fail("waited " + ms + " ms for " + what);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	static InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	/** A tap at stage coordinates (1024x576, origin bottom-left). */
	public static void tap(float x, float y) {
		run(() -> input().touchDown((int) x, (int) (576 - y), 0, 0));
		sleep(50);
		run(() -> input().touchUp((int) x, (int) (576 - y), 0, 0));
		sleep(100);
	}

	/** A tap on the middle of an actor. */
	public static void tap(Actor actor) {
		Vector2 p = onGl(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		tap(p.x, p.y);
	}

	/** Press at one point, move there in steps, release. */
	public static void drag(float x1, float y1, float x2, float y2) {
		run(() -> input().touchDown((int) x1, (int) (576 - y1), 0, 0));
		for (int i = 1; i <= 10; i++) {
			float x = x1 + (x2 - x1) * i / 10, y = y1 + (y2 - y1) * i / 10;
			sleep(20);
			run(() -> input().touchDragged((int) x, (int) (576 - y), 0));
		}
		sleep(20);
		run(() -> input().touchUp((int) x2, (int) (576 - y2), 0, 0));
		sleep(100);
	}

	/** Drags an actor by its middle so that its lower-left corner lands at (x, y). */
	public static void dragTo(Actor actor, float x, float y) {
		Vector2 p = onGl(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		Vector2 corner = onGl(() -> actor.localToStageCoordinates(new Vector2(0, 0)));
		drag(p.x, p.y, x + (p.x - corner.x), y + (p.y - corner.y));
	}

	/** A stage point where the actor itself takes the touch (the transition strips may cover part of it). */
	public static Vector2 spot(Actor a) {
		return onGl(() -> {
			Stage s = a.getStage();
			for (int dy = 4; dy < a.getHeight(); dy += 8)
				for (int dx = 4; dx < a.getWidth(); dx += 8) {
					Vector2 p = a.localToStageCoordinates(new Vector2(dx, dy));
					if (s.hit(p.x, p.y, true) == a) return new Vector2((int) p.x, (int) p.y);
				}
			throw new AssertionError("no free spot on " + a);
		});
	}

	/** Taps a part's home button and waits for the menu map. */
	public static void backToMenu(Actor home) {
		tap(home);
		waitFor("the menu map", () -> game.stagemeun != null && game.stagemeun.isload
				&& game.getScreen() instanceof Screen0, 30000);
	}

	/** Taps a home screen button once neither the balloon nor a star floats over the point. */
	public static void tapHomeButton(float x, float y) {
		waitFor("the button uncovered", () -> game.stagebegin.stage != null && game.stagebegin.stage.hit(x, y, true).getListeners().size > 0, 30000);
		tap(x, y);
	}

	/** Leaves the home screen by its Begin button and waits for the menu map. */
	public static void toMenu() {
		tapHomeButton(512, 105);
		waitFor("the menu map", () -> game.stagemeun != null && game.stagemeun.isload
				&& game.getScreen() != game.loadscreen, 30000);
		sleep(300);
	}
}
