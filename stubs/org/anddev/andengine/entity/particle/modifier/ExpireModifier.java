/* Stand-in for AndEngine's ExpireModifier (no registry serves the engine): nothing is drawn, so it changes no particle. */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(float pMinLifeTime, float pMaxLifeTime) {
	}
}
