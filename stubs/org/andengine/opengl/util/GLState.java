/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.opengl.util;

import java.util.ArrayDeque;

/**
 * The model-view matrix as a stack of translations; there is no GL context behind it.
 */
public class GLState {
	private float[] mTranslation = new float[3];
	private final ArrayDeque<float[]> mModelViewStack = new ArrayDeque<float[]>();

	public void pushModelViewGLMatrix() {
		this.mModelViewStack.push(this.mTranslation.clone());
	}

	public void popModelViewGLMatrix() {
		this.mTranslation = this.mModelViewStack.pop();
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
		this.mTranslation[0] += pX;
		this.mTranslation[1] += pY;
		this.mTranslation[2] += pZ;
	}

	/** Fills pMatrix (column-major 4x4) with the current model-view matrix. */
	public float[] getModelViewGLMatrix(final float[] pMatrix) {
		for (int i = 0; i < 16; i++) {
			pMatrix[i] = i % 5 == 0 ? 1 : 0;
		}
		System.arraycopy(this.mTranslation, 0, pMatrix, 12, 3);
		return pMatrix;
	}
}
