/*
 * AssetManager calls getDependencies before load. getDependencies parses the pack file into the
 * data field and asks for one Texture2 per page, with that page's format, mipmap and filter
 * settings. load runs once those textures are in: it sets each page's texture, builds the atlas
 * from the data, then clears the field.
 */
package cn.belvinex.puzzle.game.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a TextureAtlas2: the pack file is plain text, and its pages are loaded first as
 * Texture2 by the same AssetManager, so they go through TextureLoader2's byte flip.
 */
public class TextureAtlasLoader2 extends SynchronousAssetLoader<TextureAtlas2, TextureAtlasLoader2.TextureAtlasParameter> {

	TextureAtlasData data;

	public TextureAtlasLoader2(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public TextureAtlas2 load(AssetManager assetManager, String fileName, FileHandle file, TextureAtlasParameter parameter) {
		for (Page page : data.getPages()) {
			// The key must match the name the dependency was queued under, which uses forward
			// slashes, so a path like data\a.png is looked up as data/a.png.
			page.texture = assetManager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture2.class);
		}
		TextureAtlas2 atlas = new TextureAtlas2(data);
		data = null;
		return atlas;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle atlasFile, TextureAtlasParameter parameter) {
		// flip is false when no parameter is given.
		data = new TextureAtlasData(atlasFile, atlasFile.parent(), parameter != null && parameter.flip);
		Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
		for (Page page : data.getPages()) {
			TextureLoader2.TextureParameter params = new TextureLoader2.TextureParameter();
			params.format = page.format;
			params.genMipMaps = page.useMipMaps;
			params.minFilter = page.minFilter;
			params.magFilter = page.magFilter;
			// The Texture2 type makes the manager load each page with the loader registered for
			// Texture2 rather than the plain texture loader.
			dependencies.add(new AssetDescriptor<Texture2>(page.textureFile, Texture2.class, params));
		}
		return dependencies;
	}

	static public class TextureAtlasParameter extends AssetLoaderParameters<TextureAtlas2> {
		public boolean flip = false;
	}
}
