package cn.belvinex.puzzle.game.tuolaPuzzle;

/**
 * A slot's corner in whole stage units; in the rotate puzzle the same pair holds a cell's state.
 */
public class XY {

	public int x, y;

	public XY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
