package cn.belvinex.puzzle.game.tuolaPuzzle;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * One tile of a cut picture: its image, the slot it stands in (x, y) and its home slot (orx, ory).
 * The picture is whole when every tile stands in its home slot.
 */
public class Puzzle {

	private Image image;
	private int x, y, orx, ory, index;

	public Puzzle(Image image) {
		this.image = image;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getOrx() {
		return orx;
	}

	public void setOrx(int orx) {
		this.orx = orx;
	}

	public int getOry() {
		return ory;
	}

	public void setOry(int ory) {
		this.ory = ory;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
