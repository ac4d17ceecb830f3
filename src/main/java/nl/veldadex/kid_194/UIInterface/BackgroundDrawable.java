/*
 * Applies backgrounds and text colors to buttons and relative layouts. The pressed-state overloads
 * take both values from a CustomGradientDrawable built for that state, while the Drawable
 * overloads set a given drawable and pick the setter by platform level.
 */
package nl.veldadex.kid_194.UIInterface;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.RelativeLayout;

import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;

// Simple Helper to make the background objects
public class BackgroundDrawable {
    /**
     * Background and text color come from the same CustomGradientDrawable, so the two stay matched
     * for the pressed or normal state.
     */
    public static void assign(android.widget.Button b, Boolean pressed) {
        CustomGradientDrawable cgd = new CustomGradientDrawable(pressed);
        b.setBackground(cgd.getShape());
        b.setTextColor(cgd.getTextColor());
    }

    public static void assign(android.widget.Button b) {
        assign(b, false);
    }

    public static void assignWithText(android.widget.Button b, Boolean pressed, String text) {
        CustomGradientDrawable cgd = new CustomGradientDrawable(pressed);
        b.setBackground(cgd.getShape());
        b.setTextColor(cgd.getTextColor());
        b.setText(text);
    }

    public static void assignWithText(android.widget.Button b, String text) {
        assignWithText(b, false, text);
    }

    @SuppressWarnings("deprecation")
    public static void assign(android.widget.Button b, Drawable d) {
        // setBackground exists only from API 16; older platforms need the deprecated
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= 16)
            b.setBackground(d);
        else
            b.setBackgroundDrawable(d);

        // Text is forced to white only for one exception customer; every other button keeps its
        // current text color.
        if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
            b.setTextColor(Color.WHITE);
    }

    @SuppressWarnings("deprecation")
    public static void assign(RelativeLayout rl, Drawable d){
        if (android.os.Build.VERSION.SDK_INT >= 16)
            rl.setBackground(d);
        else
            rl.setBackgroundDrawable(d);
    }
}
