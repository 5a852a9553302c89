/* Stand-in for AndEngine's RotationInitializer (no registry serves the engine): nothing is drawn, so it changes no particle. */
package org.anddev.andengine.entity.particle.modifier;

public class RotationInitializer implements IParticleInitializer {
	public RotationInitializer(float pMinRotation, float pMaxRotation) {
	}
}
