/*
 * Styles the bottom bar of fragment screens: the bar and title colors, the back arrow image and
 * its click behavior, the title text, and an optional logo. Several choices first check
 * exception-customer flags that map to fixed drawables or colors, and only otherwise fall back to
 * CMS settings under the "BottomBar" section or to built-in defaults. The colors are read once and
 * kept in static fields shared by every call. Clicking the back arrow starts a ClickRotate thread
 * that spins the arrow while the activity handles the back press.
 */
package nl.veldadex.kid_194.UIInterface;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.R;

public class BottomBarControl {
    private static String _CLASS_NAME = "BottomBar";
    /**
     * Makes initLayout read the two colors only on its first call; later calls reuse the cached
     * values, so settings changed afterwards aren't picked up for the life of the class.
     */
    private static boolean _layoutNotInitialized = true;
    private static int _backgroundColor;
    private static int _textColor;

    /**
     * Same as the other activateBackButton overload, with the view and ID arguments in the other
     * order.
     */
    public static void activateBackButton(int resourceId, View fragmentView, final FragmentActivity activity) {
        activateBackButton(fragmentView, resourceId, activity);
    }

    public static void initLayout(View fragmentView, int backgroundID, int textID) {
        if (_layoutNotInitialized) {
            // Falls back to a black background and white text when the "BottomBar" section has no
            // usable value.
            _backgroundColor = ColorControl.getColor(_CLASS_NAME, "BackgroundColor", Color.BLACK);
            _textColor = ColorControl.getColor(_CLASS_NAME, "TextColor", Color.WHITE);
            _layoutNotInitialized = false;
        }
        RelativeLayout rl = (RelativeLayout) fragmentView.findViewById(backgroundID);
        rl.setBackgroundColor(_backgroundColor);
        TextView tv = (TextView) fragmentView.findViewById(textID);
        tv.setTextColor(_textColor);
    }

    public static void activateBackButton(View fragmentView, int resourceId, final FragmentActivity activity) {
        ImageView goBackButton = (ImageView) fragmentView.findViewById(resourceId);
        goBackButton.setImageResource(getImageResourceBackArrow());
        goBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thread's run only posts the animation to the UI thread, so the back press
                // here is not held up waiting for it.
                new ClickRotate(activity, (ImageView) v).start();
                activity.onBackPressed();
            }
        });
    }

    public static int getImageResourceBackArrow() {
        int i;

        if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
            i = R.drawable.bottom_bar_arrow_back_nl69;
        } else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious()) {
            i = R.drawable.bottom_bar_arrow_back_nl74;
        } else if (ObjectExceptionCustomers.is_Nl138_Chef_India()) {
            i = R.drawable.bottom_bar_arrow_back_nl138;
        } else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
            i = R.drawable.bottom_bar_arrow_back_nl188;
        } else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
            i = R.drawable.bottom_bar_arrow_back_nl195;
        } else if (ObjectExceptionCustomers.is_Nl274_CentralKitchen()) {
            i = R.drawable.bottom_bar_arrow_back_nl274;
        } else {
            // With no exception customer matched, a CMS entry may name a drawable. Its ID is used
            // only if that resource exists; otherwise the default arrow is returned.
            if (DatabaseManager.hasSettingsCMSValue(_CLASS_NAME, "BackButton_ResourceImage")) {
                String resourceName = DatabaseManager.getSettingsCMSValue(_CLASS_NAME, "BackButton_ResourceImage");
                if (ResourceImageControl.hasResource(resourceName))
                    return ResourceImageControl.getResourceID(resourceName);
            }
            i = R.drawable.bottom_bar_arrow_back;
        }
        return i;
    }

    public static void setName(View fragmentView, int subViewID, String name) {
        TextView tvView = (TextView) fragmentView.findViewById(subViewID);
        tvView.setText(name);

        RelativeLayout rl = (RelativeLayout) fragmentView.findViewById(R.id.BottomBar);

        // Only these two exception customers override the bar colors; for any other, the colors
        // the bar already has stay.
        if (ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
            tvView.setTextColor(Color.BLACK);
            rl.setBackgroundColor(Color.WHITE);
        } else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
            tvView.setTextColor(ObjectExceptionCustomers.mainColor(0));
            rl.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
        }
    }

    /**
     * Returns false and leaves the bar untouched when no listed exception customer matches;
     * otherwise adds a centered logo image and returns true.
     */
    public static boolean setLogo(RelativeLayout bottomBar, SherlockFragmentActivity activity) {
        // Stays null for customers that have a logo but no bar background of their own, so those
        // keep the bar's current background.
        Integer bottomBackground = null;
        Integer bottomLogo;
        if (ObjectExceptionCustomers.is_Nl130_Ciro_1939()) {
            bottomLogo = R.drawable.bottom_bar_logo_nl130;
            bottomBackground = R.drawable.navbar_background_nl148;
        } else if (ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()) {
            bottomLogo = R.drawable.bottom_bar_logo_nl143;
            bottomBackground = R.drawable.navbar_background_nl148;
        } else if (ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
            bottomLogo = R.drawable.bottom_bar_logo_nl148;
            bottomBackground = R.drawable.navbar_background_nl148;
        } else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
            bottomLogo = R.drawable.bottom_bar_logo_nl188;
        } else if (ObjectExceptionCustomers.is_Nl326_BuddyDelivery()) {
            bottomLogo = R.drawable.bottom_bar_logo_nl326;
            bottomBackground = R.drawable.navbar_background_nl326;
        } else if (ObjectExceptionCustomers.is_Nl571_KyotoSushiHengelo()) {
            bottomLogo = R.drawable.bottom_bar_logo_nl571;
        } else {
            return false;
        }

        // The logo spans the bar's width, wraps its height, and is centered both ways.
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(bottomLogo);
        imageView.setLayoutParams(layout);

        if (bottomBackground != null)
            bottomBar.setBackgroundResource(bottomBackground);

        bottomBar.addView(imageView);
        return true;
    }

    /**
     * A thread whose only job is to hand the spin animation to the UI thread, because views must
     * be animated there; calling start() runs it.
     */
    public static class ClickRotate extends Thread {
        private static final float ROTATE_FROM = 0.0f;
        private static final float ROTATE_TO = -360.0f;
        static final long CLICK_DURATION_MS = 200;
        ImageView _imageView;
        private FragmentActivity _activity;

        public ClickRotate(FragmentActivity activity, ImageView imageView) {
            this._activity = activity;
            this._imageView = imageView;
        }

        @Override
        public void run() {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rotates from 0 to -360 degrees, one full counter-clockwise turn around the
                    // image's center (0.5 of its width and height), over 200 ms, played once.
                    RotateAnimation r = new RotateAnimation(ROTATE_FROM, ROTATE_TO, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    r.setDuration(CLICK_DURATION_MS);
                    r.setRepeatCount(0);
                    _imageView.startAnimation(r);
                }
            });
        }
    }
}
