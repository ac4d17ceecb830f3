/*
 * Puts the shared background drawable from DatabaseManager onto a RelativeLayout or ScrollView,
 * and the shared logo onto an ImageView, each found by ID inside a fragment's view.
 */
package nl.veldadex.kid_194.UIInterface;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import nl.veldadex.kid_194.DatabaseManager;

public class BackgroundImageControl {
    /**
     * Read once when the class loads, since the platform level doesn't change while the app runs.
     */
    private static int _SDK = Build.VERSION.SDK_INT;

    public static void showBackgroundOnRelativeLayout(View fragmentView, int resourceId) {
        // The ID must name a RelativeLayout inside fragmentView or the cast throws; an ID that
        // isn't found gives null, and setting the background then throws.
        RelativeLayout backgroundView = (RelativeLayout) fragmentView.findViewById(resourceId);
        @SuppressWarnings("deprecation") Drawable background = DatabaseManager.getBackground();

        // Below API 16 only the deprecated setBackgroundDrawable exists.
        if (_SDK < 16)
            //noinspection deprecation
            backgroundView.setBackgroundDrawable(background);
        else
            backgroundView.setBackground(background);
    }

    public static void showBackgroundOnScrollView(View fragmentView, int resourceId) {
        ScrollView backgroundView = (ScrollView) fragmentView.findViewById(resourceId);
        @SuppressWarnings("deprecation") Drawable background = DatabaseManager.getBackground();
        if (_SDK < 16)
            //noinspection deprecation
            backgroundView.setBackgroundDrawable(background);
        else
            backgroundView.setBackground(background);
    }

    public static void showLogo(View fragmentView, int resourceId) {
        ImageView logoImageView = (ImageView) fragmentView.findViewById(resourceId);
        @SuppressWarnings("deprecation") Drawable logo = DatabaseManager.getLogo();
        logoImageView.setImageDrawable(logo);
    }
}
