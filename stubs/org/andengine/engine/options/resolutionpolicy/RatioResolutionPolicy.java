/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Would fit the surface to the ratio; with no renderer there is no surface to fit.
 */
public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
