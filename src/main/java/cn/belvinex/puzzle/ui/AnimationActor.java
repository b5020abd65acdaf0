package cn.belvinex.puzzle.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

/**
 * Plays frames, each frameDuration seconds long, in the given play mode. The actor takes the size
 * of the first frame. It is decoration laid over other actors, so it takes no touches.
 */
public class AnimationActor extends Actor {

	Animation<TextureRegion> an;
	float stateTime;

	public AnimationActor(Array<TextureRegion> frames, float frameDuration, Animation.PlayMode mode) {
		an = new Animation<TextureRegion>(frameDuration, frames, mode);
		setSize(frames.first().getRegionWidth(), frames.first().getRegionHeight());
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(an.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
