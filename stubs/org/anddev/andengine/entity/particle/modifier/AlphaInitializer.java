/* Stand-in for AndEngine's AlphaInitializer (no registry serves the engine): nothing is drawn, so it changes no particle. */
package org.anddev.andengine.entity.particle.modifier;

public class AlphaInitializer implements IParticleInitializer {
	public AlphaInitializer(float pAlpha) {
	}
}
