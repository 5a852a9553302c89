/* Stand-in for AndEngine's particle initializers (no registry serves the engine). */
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleInitializer {
}
