package cn.belvinex.puzzle.freefont;

import com.badlogic.gdx.graphics.Color;

/**
 * How FreeListener draws text: size in pixels, bold or not, and colour.
 */
public class FreePaint {

	public int textSize = 24;
	public boolean bold = false;
	public Color color = new Color(Color.WHITE);
}
