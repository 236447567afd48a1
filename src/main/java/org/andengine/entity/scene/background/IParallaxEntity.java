package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * One layer of a parallax background: an offset that moves at a rate, and a draw call.
 */
public interface IParallaxEntity {
	void setChangePerSecond(float pChangePerSecond);

	float getChangePerSecond();

	void calculateOffset(float pSecondsElapsed);

	void stopMovement();

	void resumeMovement();

	void onDraw(GLState pGLState, Camera pCamera);
}
