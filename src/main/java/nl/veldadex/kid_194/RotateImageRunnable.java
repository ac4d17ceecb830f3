/*
 * Spins the image view held by a ZipCodeCheckView.ClickRotate one full turn counter-clockwise
 * about its own centre, once, over 200 milliseconds, whenever the runnable is run.
 */
package nl.veldadex.kid_194;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

class RotateImageRunnable implements Runnable
{
	final ZipCodeCheckView.ClickRotate	clickRotate;

	RotateImageRunnable(ZipCodeCheckView.ClickRotate clickRotate)
	{
		this.clickRotate = clickRotate;
	}

	public void run()
	{
		// Create the animation.
		RotateAnimation rotateAnimation = new RotateAnimation(0, -360,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		rotateAnimation.setDuration(200);
		// A repeat count of 0 plays the turn a single time.
		rotateAnimation.setRepeatCount(0);

		clickRotate._imageView.startAnimation(rotateAnimation);
	}
}
