package cn.belvinex.puzzle.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Runs a particle effect as an actor: it moves with the actor and is drawn by the stage's batch
 * in the stage's units.
 */
public class CHParticleEffectActor extends Actor {

	final ParticleEffect effect;

	public CHParticleEffectActor(ParticleEffect effect) {
		this.effect = effect;
		effect.start();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.setPosition(getX(), getY());
		effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.draw(batch);
	}
}
