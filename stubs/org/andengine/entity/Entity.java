/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.entity;

import android.graphics.Color;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

import java.util.ArrayList;

/**
 * AnchorCenter style: x/y is the centre, y grows upward, and a child's x/y is measured from its
 * parent's lower-left corner. Scale works around the centre.
 */
public class Entity implements IEntity {
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	protected float mX, mY, mWidth, mHeight;
	private float mScale = 1, mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public float getWidthScaled() {
		return this.mWidth * this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	/** Takes an android.graphics.Color int; its alpha is left to setAlpha. */
	public void setColor(final int pColor) {
		this.setColor(Color.red(pColor) / 255f, Color.green(pColor) / 255f, Color.blue(pColor) / 255f);
	}

	public boolean hasParent() {
		return this.mParent != null;
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		while (!this.mChildren.isEmpty()) {
			this.detachChild(this.mChildren.get(0));
		}
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Only the children are updated. AndEngine's Entity also runs its entity modifiers and
		// update handlers here.
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** Nothing is drawn; children are visited with the model-view moved to this entity's corner. */
	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		pGLState.pushModelViewGLMatrix();
		// Only the translation is applied. AndEngine's Entity also applies rotation, skew and
		// scale here, so setScale does not affect drawing in this stub.
		pGLState.translateModelViewGLMatrixf(this.mX - this.mWidth / 2, this.mY - this.mHeight / 2, 0);
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).onDraw(pGLState, pCamera);
		}
		pGLState.popModelViewGLMatrix();
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		// Only position and scale are used. AndEngine's Entity also applies rotation and skew in
		// this conversion.
		final float x = this.mX + (pX - this.mWidth / 2) * this.mScale;
		final float y = this.mY + (pY - this.mHeight / 2) * this.mScale;
		return this.mParent == null ? new float[] { x, y } : this.mParent.convertLocalCoordinatesToSceneCoordinates(x, y);
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return new float[] { (parent[0] - this.mX) / this.mScale + this.mWidth / 2, (parent[1] - this.mY) / this.mScale + this.mHeight / 2 };
	}
}
