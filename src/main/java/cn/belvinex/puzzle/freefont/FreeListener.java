/*
 * Callback contract that returns a Pixmap for the given text and FreePaint.
 */
package cn.belvinex.puzzle.freefont;

import com.badlogic.gdx.graphics.Pixmap;

public interface FreeListener {

    Pixmap getFontPixmap(String text, FreePaint fontPaint);
}
