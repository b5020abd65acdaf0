/*
 * Renders a string to a Pixmap with java.awt: getFontPixmap measures the text in a sans-serif font
 * built from the FreePaint, draws it anti-aliased into an ARGB image of that size, then copies it
 * into an RGBA8888 Pixmap that the caller must dispose.
 */
package cn.belvinex.puzzle.desktop;

import cn.belvinex.puzzle.freefont.FreeListener;
import cn.belvinex.puzzle.freefont.FreePaint;

import com.badlogic.gdx.graphics.Pixmap;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Draws text with the system's fonts through java.awt and copies it into a Pixmap.
 */
public class DesktopFreeListener implements FreeListener {

	@Override
	public Pixmap getFontPixmap(String text, FreePaint fontPaint) {
		Font font = new Font(Font.SANS_SERIF, fontPaint.bold ? Font.BOLD : Font.PLAIN, fontPaint.textSize);
		// A 1x1 image only supplies a Graphics2D for reading the font's metrics.
		Graphics2D measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		FontMetrics metrics = measure.getFontMetrics(font);
		measure.dispose();
		// Each side is at least 1, so an empty string gives a blank 1x1 image.
		int width = Math.max(1, metrics.stringWidth(text));
		int height = Math.max(1, metrics.getHeight());

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(font);
		g.setColor(new java.awt.Color(fontPaint.color.r, fontPaint.color.g, fontPaint.color.b, fontPaint.color.a));
		g.drawString(text, 0, metrics.getAscent());
		g.dispose();

		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = image.getRGB(x, y);
				// Rotates ARGB into RGBA: 0x80FF0000 (red at half alpha) becomes 0xFF000080.
				pixmap.drawPixel(x, y, (argb << 8) | (argb >>> 24));
			}
		}
		return pixmap;
	}
}
