/*
 * The setters write one shared FreePaint, which only the next createText call reads. createText
 * draws each distinct character once and packs the pixmaps left to right on a new texture that
 * replaces page region 0. It then points each glyph at its slot on that texture and sizes the line
 * to the tallest glyph.
 */
package cn.belvinex.puzzle.freefont;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A BitmapFont whose glyphs are made at run time: createText asks the FreeListener for a pixmap
 * of each character of the text, lays them in one row on a single page and registers a glyph for
 * each, so a Label can show any text made of those characters.
 */
public class FreeBitmapFont extends BitmapFont {

	private final FreeListener listener;
	private final FreePaint paint = new FreePaint();

	public FreeBitmapFont(FreeListener listener) {
		// A blank 1x1 region fills page 0 until createText puts the real page there.
		super(new BitmapFontData(), new Array<TextureRegion>(new TextureRegion[]{blankRegion()}), false);
		this.listener = listener;
	}

	private static TextureRegion blankRegion() {
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		TextureRegion region = new TextureRegion(new Texture(pixmap));
		pixmap.dispose();
		return region;
	}

	public FreeBitmapFont setBold(boolean bold) {
		paint.bold = bold;
		return this;
	}

	public FreeBitmapFont setSize(int size) {
		paint.textSize = size;
		return this;
	}

	public FreeBitmapFont setTextColor(Color color) {
		paint.color.set(color);
		return this;
	}

	public FreeBitmapFont createText(String text) {
		// The ordered set drops repeats and keeps first-seen order, and the space goes in first so
		// its advance can be read at the end. For example, "ab a" gives space, a, b; with
		// 12-pixel-wide pixmaps the page is 36 wide and the glyphs start at x 0, 12 and 24.
		Set<Character> chars = new LinkedHashSet<Character>();
		chars.add(' ');
		for (char c : text.toCharArray()) {
			// Line breaks are layout, not glyphs, so they get no pixmap.
			if (c != '\n' && c != '\r') chars.add(c);
		}
		Array<Pixmap> pixmaps = new Array<Pixmap>();
		// The page is at least 1x1 even if every pixmap has zero size.
		int width = 0, height = 1;
		for (char c : chars) {
			Pixmap p = listener.getFontPixmap(String.valueOf(c), paint);
			pixmaps.add(p);
			width += p.getWidth();
			height = Math.max(height, p.getHeight());
		}
		Pixmap page = new Pixmap(Math.max(width, 1), height, Pixmap.Format.RGBA8888);
		int x = 0;
		for (Pixmap p : pixmaps) {
			page.drawPixmap(p, x, 0);
			x += p.getWidth();
		}
		TextureRegion region = new TextureRegion(new Texture(page));
		page.dispose();
		getRegions().set(0, region);

		BitmapFontData data = getData();
		x = 0;
		int i = 0;
		for (char c : chars) {
			Pixmap p = pixmaps.get(i++);
			Glyph glyph = new Glyph();
			glyph.id = c;
			glyph.srcX = x;
			glyph.srcY = 0;
			glyph.width = p.getWidth();
			glyph.height = p.getHeight();
			glyph.xoffset = 0;
			glyph.yoffset = -p.getHeight();
			glyph.xadvance = p.getWidth();
			data.setGlyph(c, glyph);
			data.setGlyphRegion(glyph, region);
			x += p.getWidth();
			// Freed once its size is read, since the page texture already holds its pixels.
			p.dispose();
		}
		data.capHeight = height;
		data.ascent = 0;
		data.descent = 0;
		data.spaceXadvance = data.getGlyph(' ').xadvance;
		data.setLineHeight(height);
		return this;
	}
}
