/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.input.touch.detector;

/**
 * Uses scene coordinates; AndEngine reads surface coordinates.
 */
public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}
