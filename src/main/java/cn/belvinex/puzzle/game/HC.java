/*
 * Static values shared across the game: the running game and its event and plist singletons, the
 * screen size and its scale against a fixed 1024x576 layout, and ad-related strings.
 * KidsPuzzleGame192.create fills in the size, scale and singletons.
 */
package cn.belvinex.puzzle.game;

import cn.belvinex.puzzle.event.CHEventManager;
import cn.belvinex.puzzle.plist.CHPListCenter;

public class HC {

    public static KidsPuzzleGame192 game;
    /**
     * Stays -1 until create sets it to gameW / fixW; for example, a 2048-pixel-wide screen gives
     * fw = 2.
     */
    public static float fw = -1;
    public static float fh = -1;
    public static final float fixW = 1024f;
    public static final float fixH = 576f;
    public static String has_ad = "0";
    public static int intoAppCount = 0;
    public static String ad_type = "";
    public static String ad_name = "";
    public static float gameW = -1;
    public static float gameH = -1;

    public static CHEventManager eventManager;
    public static CHPListCenter plistCenter;

}
