/* Stand-in for AndEngine's AccelerationInitializer (no registry serves the engine): nothing is drawn, so it changes no particle. */
package org.anddev.andengine.entity.particle.modifier;

public class AccelerationInitializer implements IParticleInitializer {
	public AccelerationInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
	}
}
