/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.engine.camera;

/**
 * The visible part of the scene; with no renderer nothing reads it.
 */
public class Camera {
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
