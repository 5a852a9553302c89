/* Stand-in for AndEngine's ParticleSystem (no registry serves the engine): an entity that takes the
 * particles' settings; nothing is drawn, so it makes no particles. */
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	public ParticleSystem(RectangleParticleEmitter pEmitter, float pRateMinimum, float pRateMaximum,
			int pParticlesMaximum, TextureRegion pTextureRegion) {
		super(0, 0, 0, 0);
	}

	public void addParticleInitializer(IParticleInitializer pInitializer) {
	}

	public void addParticleModifier(IParticleModifier pModifier) {
	}

	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}
}
