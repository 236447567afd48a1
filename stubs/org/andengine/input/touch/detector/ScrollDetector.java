/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * A move further than the trigger distance from the down point starts a scroll; later moves
 * report the distance since the last report; the up finishes it.
 */
public class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private boolean mTriggering;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final float distanceX = pTouchEvent.getX() - this.mLastX;
		final float distanceY = pTouchEvent.getY() - this.mLastY;
		if (pTouchEvent.isActionDown()) {
			this.mTriggering = false;
		} else if (pTouchEvent.isActionMove()) {
			if (this.mTriggering) {
				// Pointer ID is always 0 and any pointer counts; AndEngine follows one pointer.
				this.mScrollDetectorListener.onScroll(this, 0, distanceX, distanceY);
			} else if (Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
				this.mTriggering = true;
				this.mScrollDetectorListener.onScrollStarted(this, 0, distanceX, distanceY);
			} else {
				return true;
			}
		} else if (this.mTriggering) {
			this.mTriggering = false;
			this.mScrollDetectorListener.onScrollFinished(this, 0, distanceX, distanceY);
		}
		this.mLastX = pTouchEvent.getX();
		this.mLastY = pTouchEvent.getY();
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
