package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.opengl.util.GLState;

/**
 * Draws one copy of the shape, shifted horizontally by the accumulated offset times the parallax
 * factor, with no tiling to fill the camera.
 */
public class SingleParallaxEntity implements IParallaxEntity {

	private float mParallaxEntityValue;
	private float mParallaxFactor;
	private float mChangePerSecond;
	/**
	 * Zero while stopped, otherwise equal to mChangePerSecond.
	 */
	private float mCurrentRate; 

	private final IEntity mShape;


	public SingleParallaxEntity(float parallaxFactor,float changePerSecond, IEntity shape, boolean autoStart) {
		this.mParallaxFactor = parallaxFactor;
		this.mShape = shape;
		this.mChangePerSecond = changePerSecond;
		if(autoStart)
			this.mCurrentRate = changePerSecond;
		else
			this.mCurrentRate = 0;
	}
	
	@Override
	public void setChangePerSecond(float pChangePerSecond) {
		this.mChangePerSecond = pChangePerSecond;
		// Any non-zero rate counts as moving, so a stopped entity stays stopped, and a moving one
		// switches to the new speed.
		if ( this.mCurrentRate != 0 )
			this.resumeMovement();
	}
	
	@Override
	public float getChangePerSecond() {
		return this.mChangePerSecond;
	}
	
	@Override
	public void calculateOffset(float pSecondsElapsed) {
		/* Calculate the new shifts. */
		this.mParallaxEntityValue += this.mCurrentRate * pSecondsElapsed;
	}
	
	@Override
	public void stopMovement(){
		this.mCurrentRate = 0;
	}
	
	@Override
	public void resumeMovement(){
		this.mCurrentRate = this.mChangePerSecond;
	}
	
	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {

		// Push and pop keep both translations local to this shape, so the width shift after
		// drawing never reaches later entities.
		pGLState.pushModelViewGLMatrix();
		{
			final float shapeWidthScaled = this.mShape.getWidthScaled();

            /* Update the Shape's MVMatrix to reflect the entities current offset. */
			pGLState.translateModelViewGLMatrixf(this.mParallaxEntityValue * this.mParallaxFactor, 0, 0);

			this.mShape.onDraw(pGLState, pCamera);

            	/* Shift the MVMatrix by the shape's scaled width. */
			pGLState.translateModelViewGLMatrixf(shapeWidthScaled, 0, 0);
		}
		pGLState.popModelViewGLMatrix();

	}

}
