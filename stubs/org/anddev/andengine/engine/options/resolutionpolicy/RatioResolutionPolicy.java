/* Stand-in for AndEngine's RatioResolutionPolicy (no registry serves the engine): nothing is rendered,
 * so the ratio is not used. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
