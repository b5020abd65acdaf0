/*
 * Checks two rules without a window. A CHCurveMoveAction in a forever sequence places the actor on
 * the quadratic curve by elapsed fraction and starts each pass from the curve's start.
 * FileTextureData2 decodes a flipped image on first prepare, again after consumption, and from a
 * stream delivered in two pieces.
 */
package cn.belvinex.puzzle;

import cn.belvinex.puzzle.action.CHCurveMoveAction;
import cn.belvinex.puzzle.game.loader.FileTextureData2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;

import static org.junit.Assert.*;

/**
 * Rules of the new core classes that the jobs rest on, without a window.
 */
public class CoreRulesTest {

	@Test
	public void curveMoveFollowsTheCurveAndReplaysFromItsStartEachPass() {
		final Actor butterfly = new Actor();
		CHCurveMoveAction action = CHCurveMoveAction.obtain(new Bezier<Vector2>(new Vector2(10, 300),
				new Vector2(510, 650), new Vector2(1010, 300)), 10);
		butterfly.addAction(Actions.forever(Actions.sequence(action, Actions.run(new Runnable() {
			@Override
			public void run() {
				butterfly.setPosition(0, 0);
			}
		}))));
		butterfly.act(5);
		// At half time the point is 0.25*P0 + 0.5*P1 + 0.25*P2: x = 2.5 + 255 + 252.5 = 510 and y
		// = 75 + 325 + 75 = 475.
		assertEquals(510, butterfly.getX(), 0.01f);
		assertEquals(475, butterfly.getY(), 0.01f);
		butterfly.act(5);
		assertEquals(1010, butterfly.getX(), 0.01f);
		// The curve finished on the previous step, so this step runs the Runnable, which moves the
		// actor to (0, 0).
		butterfly.act(0.001f);
		assertEquals(0, butterfly.getX(), 0.01f);
		// The forever action has restarted the sequence, so the actor is 0.001 s into a new pass,
		// a hair from (10, 300).
		butterfly.act(0.001f);
		assertEquals(10, butterfly.getX(), 0.5f);
		assertEquals(300, butterfly.getY(), 0.5f);
	}

	@Test
	public void flippedImagesDecodeThroughTheLoaderAndAgainOnReload() {
		GdxNativesLoader.load();
		FileHandle file = new FileHandle(new File("src/main/resources/data/home.png"));
		try {
			new Pixmap(file);
			fail("a flipped file is no plain image");
		} catch (GdxRuntimeException expected) {
		}
		FileTextureData2 data = new FileTextureData2(file, null, null, false);
		data.prepare();
		Pixmap first = data.consumePixmap();
		assertEquals(90, first.getWidth());
		data.prepare();
		Pixmap reloaded = data.consumePixmap();
		assertEquals(90, reloaded.getHeight());
		// A distinct pixmap shows that the second prepare() read the file again.
		assertNotSame(first, reloaded);
		// a stream may hand the file over in parts: here 100 bytes, then the rest
		byte[] b = file.readBytes();
		FileHandle inParts = new FileHandle(file.file()) {
			@Override
			public InputStream read() {
				return new SequenceInputStream(new ByteArrayInputStream(b, 0, 100), new ByteArrayInputStream(b, 100, b.length - 100));
			}
		};
		data = new FileTextureData2(inParts, null, null, false);
		data.prepare();
		assertEquals(90, data.consumePixmap().getWidth());
	}
}
