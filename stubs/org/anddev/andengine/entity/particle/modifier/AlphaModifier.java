/* Stand-in for AndEngine's AlphaModifier (no registry serves the engine): nothing is drawn, so it changes no particle. */
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
	public AlphaModifier(float pFromAlpha, float pToAlpha, float pFromTime, float pToTime) {
	}
}
