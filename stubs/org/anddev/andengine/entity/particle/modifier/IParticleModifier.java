/* Stand-in for AndEngine's particle modifiers (no registry serves the engine). */
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier extends IParticleInitializer {
}
