package cn.belvinex.puzzle.game.loader;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A texture atlas whose pages are Texture2 files (see TextureAtlasLoader2).
 */
public class TextureAtlas2 extends TextureAtlas {

	public TextureAtlas2(TextureAtlasData data) {
		super(data);
	}
}
