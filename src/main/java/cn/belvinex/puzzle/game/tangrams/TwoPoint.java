package cn.belvinex.puzzle.game.tangrams;

/**
 * A target corner already taken inside a group of identical pieces.
 */
public class TwoPoint extends XY {

	public TwoPoint(float x, float y) {
		super(x, y);
	}
}
