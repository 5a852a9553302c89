/* Stand-in for AndEngine's VelocityInitializer (no registry serves the engine): nothing is drawn, so it changes no particle. */
package org.anddev.andengine.entity.particle.modifier;

public class VelocityInitializer implements IParticleInitializer {
	public VelocityInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
	}
}
