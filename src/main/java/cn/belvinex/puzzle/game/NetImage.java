/*
 * Downloads an image on a background thread and hands it to a listener as an Image. Each texture
 * it creates is kept in a static map keyed by URL. Decoding and texture creation are posted to the
 * render thread, because OpenGL textures must be made there.
 */
package cn.belvinex.puzzle.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

//收集 获取网络资源类
public class NetImage {
	// 获取网路资源后的post 的接口
	public interface NetImageListener {
		public void success(Image i);
	}

	private static HashMap<String,Texture > textures=new HashMap<String,Texture>();
	public static void getNetImage(final NetImageListener listener,
			final String url) {
		new Thread() {

			@Override
			public void run() {
				final byte[] b = getBytesFromUrl(url);
				if (b == null) {
					// On a failed download the method returns without calling the listener, so the
					// caller gets no notice.
					return;
				}
				System.out.println(url+" 图片获取成功："+b.length);
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						final Pixmap p = new Pixmap(b, 0, b.length);
						Texture t = new Texture(p);
						t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
						TextureRegion tr = new TextureRegion(t);
						// A later fetch of the same URL replaces this map entry.
						textures.put(url, t);
						listener.success(new Image(tr));
						// The Pixmap is freed only after the Texture has been built from it.
						p.dispose();
					}
				});

			}

		}.start();
	}

	public static byte[] getBytesFromUrl(String myurl) {
		InputStream is = null;
		try {
			URL url = new URL(myurl);
			is = url.openStream(); // throws an IOException
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			byte[] byteChunk = new byte[1024];
			int n;

			// read returns -1 at end of stream; each pass copies only the n bytes actually read.
			while ((n = is.read(byteChunk)) != -1) {
				baos.write(byteChunk, 0, n);
			}
			is.close();
			baos.flush();
			return baos.toByteArray();
		} catch (Exception e) {
		}
		// Any exception, such as a malformed URL or an I/O error, ends here and yields null.
		return null;

	}
}
