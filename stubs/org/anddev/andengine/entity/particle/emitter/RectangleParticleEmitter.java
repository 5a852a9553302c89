/* Stand-in for AndEngine's RectangleParticleEmitter (no registry serves the engine): where particles
 * would start. */
package org.anddev.andengine.entity.particle.emitter;

public class RectangleParticleEmitter {
	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
	}
}
