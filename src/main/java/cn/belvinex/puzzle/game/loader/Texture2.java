package cn.belvinex.puzzle.game.loader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * A texture read from a file whose first 21 bytes are flipped (see TextureLoader2).
 */
public class Texture2 extends Texture {

	public Texture2(TextureData data) {
		super(data);
	}

	/**
	 * Reads and flips the file itself: FileTextureData2 without a pixmap deciphers on prepare().
	 */
	public Texture2(FileHandle file) {
		this(new FileTextureData2(file, null, null, false));
	}
}
