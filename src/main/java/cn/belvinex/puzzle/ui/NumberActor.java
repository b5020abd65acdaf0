package cn.belvinex.puzzle.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A number card: the tile with one glyph, or two glyphs side by side (tens, then ones), centred
 * on it. The actor takes the size of the tile.
 */
public class NumberActor extends Actor {

	TextureRegion glyph1, glyph2, tile;
	int value;

	public NumberActor(Texture texture, TextureRegion glyph1, TextureRegion glyph2, TextureRegion tile, int value) {
		this.glyph1 = glyph1;
		this.glyph2 = glyph2;
		this.tile = tile;
		this.value = value;
		setSize(texture.getWidth(), texture.getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float w = getWidth() * getScaleX(), h = getHeight() * getScaleY();
		batch.draw(tile, getX(), getY(), w, h);
		float gw = glyph1.getRegionWidth() + (glyph2 == null ? 0 : glyph2.getRegionWidth());
		float gh = glyph1.getRegionHeight();
		float scale = Math.min(1, Math.min(w / gw, h / gh));
		float x = getX() + (w - gw * scale) / 2, y = getY() + (h - gh * scale) / 2;
		batch.draw(glyph1, x, y, glyph1.getRegionWidth() * scale, gh * scale);
		if (glyph2 != null) {
			batch.draw(glyph2, x + glyph1.getRegionWidth() * scale, y, glyph2.getRegionWidth() * scale, gh * scale);
		}
	}
}
