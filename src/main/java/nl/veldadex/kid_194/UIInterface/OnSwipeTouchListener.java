/*
 * Turns touches on a view into swipe callbacks: onTouch hands every event to a GestureDetector,
 * whose fling handler picks the stronger axis and, when both distance and speed pass their
 * thresholds, calls one of four empty methods that a subclass overrides.
 */
package nl.veldadex.kid_194.UIInterface;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports a swipe in one of four directions:
 * override the onSwipe methods needed
 */
public class OnSwipeTouchListener implements View.OnTouchListener
{
	/**
	 * Both limits are compared with raw values: the distance in pixels and the GestureDetector
	 * velocity in pixels per second.
	 */
	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	private final GestureDetector _gestureDetector;

	public OnSwipeTouchListener(Context context)
	{
		_gestureDetector = new GestureDetector(context, new _GestureListener());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return _gestureDetector.onTouchEvent(event);
	}

	public void onSwipeTop() {}

	public void onSwipeRight() {}

	public void onSwipeLeft() {}

	public void onSwipeBottom() {}

	private class _GestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			//e1 is null when the down event went to a child of the view
			if(e1 == null)
				return false;

			float diffX = e2.getX() - e1.getX();
			float diffY = e2.getY() - e1.getY();

			// A tie between the axes counts as vertical. For example, a move of diffX 150 and
			// diffY -40 at velocityX 300 calls onSwipeRight, while the same move at velocityX 80
			// returns false.
			if(Math.abs(diffX) > Math.abs(diffY))
			{
				if(Math.abs(diffX) < SWIPE_THRESHOLD || Math.abs(velocityX) < SWIPE_VELOCITY_THRESHOLD)
					return false;

				if(diffX > 0)
					onSwipeRight();
				else
					onSwipeLeft();
			}
			else
			{
				if(Math.abs(diffY) < SWIPE_THRESHOLD || Math.abs(velocityY) < SWIPE_VELOCITY_THRESHOLD)
					return false;

				if(diffY > 0)
					onSwipeBottom();
				else
					onSwipeTop();
			}

			// True tells the detector that the fling was used.
			return true;
		}
	}
}
