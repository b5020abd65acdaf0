package cn.belvinex.puzzle.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A two-state picture button. It only draws its state: the caller's listener decides when to
 * call setPress() and setDefault(), and reads ispress.
 */
public class ManualChangeStateActor extends Actor {

	public boolean ispress = false;
	TextureRegion up, down;

	/**
	 * The actor takes the size of tex, the picture its up state shows.
	 */
	public ManualChangeStateActor(Texture tex, TextureRegion up, TextureRegion down) {
		this.up = up;
		this.down = down;
		setSize(tex.getWidth(), tex.getHeight());
	}

	public void setPress() {
		ispress = true;
	}

	public void setDefault() {
		ispress = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(ispress ? down : up, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
