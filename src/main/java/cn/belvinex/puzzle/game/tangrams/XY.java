package cn.belvinex.puzzle.game.tangrams;

/**
 * A point in stage units, such as a piece's start or target corner.
 */
public class XY {

	private final float x, y;

	public XY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
