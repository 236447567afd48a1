/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IEntity {
	float getWidthScaled();

	void onDraw(GLState pGLState, Camera pCamera);
}
