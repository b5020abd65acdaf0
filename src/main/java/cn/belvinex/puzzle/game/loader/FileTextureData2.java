/*
 * Follows libGDX's TextureData cycle for a managed Texture2. prepare() makes sure a pixmap is
 * held, reading and deciphering the file through TextureLoader2 when none is. consumePixmap()
 * hands that pixmap over and clears it, so every later prepare() reads the file again.
 */
package cn.belvinex.puzzle.game.loader;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Texture data of a file in TextureLoader2's format. It starts with the pixmap the loader has
 * already deciphered; when that is gone (a managed texture reloaded after the GL context was
 * lost) prepare() reads the file again through the loader's byte flip.
 */
public class FileTextureData2 implements TextureData {

	final FileHandle file;
	int width = 0;
	int height = 0;
	Format format;
	Pixmap pixmap;
	boolean useMipMaps;
	boolean isPrepared = false;

	public FileTextureData2(FileHandle file, Pixmap preloadedPixmap, Format format, boolean useMipMaps) {
		this.file = file;
		this.pixmap = preloadedPixmap;
		this.format = format;
		this.useMipMaps = useMipMaps;
		// Without a preloaded pixmap, width and height stay 0 and format stays as given until
		// prepare() reads the file.
		if (pixmap != null) {
			width = pixmap.getWidth();
			height = pixmap.getHeight();
			if (format == null) this.format = pixmap.getFormat();
		}
	}

	@Override
	public boolean isPrepared() {
		return isPrepared;
	}

	@Override
	public void prepare() {
		// Calling prepare() twice without a consumePixmap() in between throws.
		if (isPrepared) throw new GdxRuntimeException("Already prepared");
		if (pixmap == null) {
			pixmap = new TextureLoader2(new InternalFileHandleResolver()).DecipherPixmap(file);
			width = pixmap.getWidth();
			height = pixmap.getHeight();
			if (format == null) format = pixmap.getFormat();
		}
		isPrepared = true;
	}

	@Override
	public Pixmap consumePixmap() {
		if (!isPrepared) throw new GdxRuntimeException("Call prepare() before calling getPixmap()");
		// Clearing the field gives the pixmap to the texture and makes the next prepare(), such as
		// the reload after a lost context, decode the file anew.
		isPrepared = false;
		Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		return pixmap;
	}

	@Override
	public boolean disposePixmap() {
		// Tells the texture to dispose the pixmap after uploading it.
		return true;
	}

	@Override
	public void consumeCustomData(int target) {
		throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public Format getFormat() {
		return format;
	}

	@Override
	public boolean useMipMaps() {
		return useMipMaps;
	}

	@Override
	public boolean isManaged() {
		return true;
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Pixmap;
	}
}
