package cn.belvinex.puzzle.helper;

import cn.belvinex.puzzle.ui.CHParticleEffectActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

/**
 * Builds particle actors from the effect files in particles/.
 */
public class CHParticleHelper {

	/**
	 * Snow falling from the actor's position along the top edge. The snowp file is a short burst
	 * (KidsPuzzleGame192's pool2 plays it once), so here its emitters are made continuous.
	 */
	public static CHParticleEffectActor createSonwParticleEffectActor() {
		ParticleEffect effect = new ParticleEffect();
		effect.load(Gdx.files.internal("particles/snowp"), Gdx.files.internal("particles/"));
		for (ParticleEmitter emitter : effect.getEmitters()) {
			emitter.setContinuous(true);
		}
		return new CHParticleEffectActor(effect);
	}
}
