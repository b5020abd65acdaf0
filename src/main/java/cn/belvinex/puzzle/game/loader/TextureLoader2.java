/*
 * Loads Texture2 assets through the libGDX AssetManager in two phases. loadAsync picks and
 * prepares the TextureData and stores it in the shared info field, then loadSync turns that data
 * into a Texture2, so each loadSync depends on the matching loadAsync having just filled info.
 * Plain images go through DecipherPixmap, which XORs the leading bytes with xorKey before
 * decoding.
 */
package cn.belvinex.puzzle.game.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.ETC1TextureData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;

public class TextureLoader2 extends AsynchronousAssetLoader<Texture2, TextureLoader2.TextureParameter> {
	
	private static short xorKey = -128; 
	
	/**
	 * Single holder handed from loadAsync to loadSync; each loadAsync overwrites it, so it only
	 * ever carries the most recent file.
	 */
	TextureLoaderInfo info = new TextureLoaderInfo();

	
	public TextureLoader2 (FileHandleResolver resolver) {
		super(resolver);
	}
	
	@Override
	public void loadAsync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameters) {
		info.filename = fileName;
		
		if (parameters == null || parameters.textureData == null) {
			Pixmap pixmap = null;
			Pixmap.Format format = null;
			boolean genMipMaps = false;
			info.texture = null;

			if (parameters != null) {
				format = parameters.format;
				genMipMaps = parameters.genMipMaps;
				info.texture = parameters.texture;
			}
			
			// The choice is by substring, not extension: a name with ".etc1" anywhere uses
			// ETC1TextureData, otherwise ".cim" anywhere uses PixmapIO.readCIM, so "a.cim.png" is
			// read as CIM, and every other name goes through DecipherPixmap.
			if (!fileName.contains(".etc1")) {
				if(fileName.contains(".cim")) {
					pixmap = PixmapIO.readCIM(file);
				} else {
					pixmap = DecipherPixmap(file);
				}
				info.data = new FileTextureData2(file, pixmap, format, genMipMaps);
			}
			else {
				info.data = new ETC1TextureData(file, genMipMaps);
			}
		}
		else {
			info.data = parameters.textureData;
			info.texture = parameters.texture;
		}
		
		// Preparing during the async phase means loadSync receives data that is already prepared.
		if (!info.data.isPrepared()) info.data.prepare();

	}
	
	/**
	 * Reads the whole file into memory, XORs bytes 0 through 20 with xorKey, and decodes the
	 * result as an encoded image. The loop breaks once i passes 20, and a file shorter than 21
	 * bytes is XORed throughout. Read failures become a GdxRuntimeException naming the file.
	 */
	public Pixmap DecipherPixmap(FileHandle file) {
        InputStream in = file.read();
        byte[] datas = null;
        try {
			datas =  StreamUtils.copyStreamToByteArray(in);
			// only the first 21 bytes of the file are XOR-obfuscated
			for(int i=0; i<datas.length; i++) {
				System.out.println(datas[i]);
			    if( i > 20 ) {
				  break;	
				}
				datas[i] = (byte)(datas[i] ^ xorKey);
			  }
		} catch (Exception e) {
			e.printStackTrace();
			throw new GdxRuntimeException("Couldn't load file: " + file, e);
		} finally {
			try {
				in.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

        return new Pixmap(datas, 0, datas.length);
	}
	

	@Override
	public Texture2 loadSync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		if (info == null) return null;
		// A texture supplied in the parameters is reloaded in place with the new data; otherwise a
		// new Texture2 is built.
		Texture2 texture = info.texture;
		if (texture != null) {
			texture.load(info.data);
		} else {
			texture = new Texture2(info.data);
		}
		// Filter and wrap are set only when parameters are given; TextureParameter defaults them
		// to Nearest and ClampToEdge.
		if (parameter != null) {
			texture.setFilter(parameter.minFilter, parameter.magFilter);
			texture.setWrap(parameter.wrapU, parameter.wrapV);
		}
		return texture;
	}

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, TextureParameter parameter) {
		return null;
	}
	
	static public class TextureParameter extends AssetLoaderParameters<Texture2> {
		public Pixmap.Format format = null;
		public boolean genMipMaps = false;
		public Texture2 texture = null;
		public TextureData textureData = null;
		public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
		public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
		public Texture.TextureWrap wrapU = Texture.TextureWrap.ClampToEdge;
		public Texture.TextureWrap wrapV = Texture.TextureWrap.ClampToEdge;
	}
	
	static public class TextureLoaderInfo {
		String filename;
		TextureData data;
		Texture2 texture;
	}
	

}
