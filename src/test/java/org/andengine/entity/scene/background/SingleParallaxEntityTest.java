/*
 * Checks how SingleParallaxEntity turns elapsed seconds into a horizontal draw offset for its
 * shape, from a rate, a change per second and a moving flag. A recording Shape keeps the x
 * translation of the model-view matrix it was drawn with. drawnAt subtracts a starting translation
 * of 7 to leave the offset alone.
 */
package org.andengine.entity.scene.background;

import static org.junit.Assert.assertEquals;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.opengl.util.GLState;
import org.junit.Test;

public class SingleParallaxEntityTest {
    /** A 100 wide shape that keeps the x translation it was drawn at. */
    private static class Shape implements IEntity {
        /**
         * NaN until drawn, so a shape that is never drawn makes the subtraction NaN and fails the
         * check.
         */
        float drawnAtX = Float.NaN;

        @Override
        public float getWidthScaled() {
            return 100;
        }

        @Override
        public void onDraw(GLState pGLState, Camera pCamera) {
            // Element 12 of the column-major 4x4 OpenGL matrix is its x translation.
            drawnAtX = pGLState.getModelViewGLMatrix(new float[16])[12];
        }
    }

    private static float drawnAt(SingleParallaxEntity entity, Shape shape) {
        GLState state = new GLState();
        // A nonzero start shows that the entity adds to the matrix. The check below shows it
        // restores the matrix after drawing.
        state.translateModelViewGLMatrixf(7, 0, 0);
        entity.onDraw(state, null);
        assertEquals(7, state.getModelViewGLMatrix(new float[16])[12], 0);
        return shape.drawnAtX - 7;
    }

    @Test
    public void offsetMovesAtTheRateOnlyWhileMoving() {
        Shape shape = new Shape();
        // Rate 0.5 times 10 per second times 2 seconds gives 10. While stopped the offset stays
        // 10. After resuming, one second adds 0.5 * 10 = 5, giving 15.
        SingleParallaxEntity entity = new SingleParallaxEntity(0.5f, 10, shape, true);
        entity.calculateOffset(2);
        assertEquals(10, drawnAt(entity, shape), 0.001);
        entity.stopMovement();
        entity.calculateOffset(2);
        assertEquals(10, drawnAt(entity, shape), 0.001);
        entity.resumeMovement();
        entity.calculateOffset(1);
        assertEquals(15, drawnAt(entity, shape), 0.001);
    }

    @Test
    public void newRateTakesEffectAtOnceOnlyWhileMoving() {
        Shape shape = new Shape();
        SingleParallaxEntity moving = new SingleParallaxEntity(1, 10, shape, true);
        // The new rate is used at once: 1 * 20 * 1 gives 20.
        moving.setChangePerSecond(20);
        moving.calculateOffset(1);
        assertEquals(20, drawnAt(moving, shape), 0.001);

        SingleParallaxEntity stopped = new SingleParallaxEntity(1, 10, shape, false);
        // When stopped, neither the new rate nor elapsed time moves the offset, which stays 0.
        // After resumeMovement, one second gives 20.
        stopped.setChangePerSecond(20);
        stopped.calculateOffset(1);
        assertEquals(0, drawnAt(stopped, shape), 0.001);
        stopped.resumeMovement();
        stopped.calculateOffset(1);
        assertEquals(20, drawnAt(stopped, shape), 0.001);

        // A rate of 20 replacing -10 moves forward by 20, so the sign is replaced as well.
        SingleParallaxEntity backwards = new SingleParallaxEntity(1, -10, shape, true);
        backwards.setChangePerSecond(20);
        backwards.calculateOffset(1);
        assertEquals(20, drawnAt(backwards, shape), 0.001);
    }
}
