/*
 * Sets up the shared header bar, back button, logo and bottom progress image in a fragment's view,
 * using customer-specific drawables where ObjectExceptionCustomers matches and ColorControl
 * colours otherwise. initHeader runs background, back button and logo setup in that order on the
 * view's R.id.HeaderBar elements. setHeaderTextColor and setProgressBar are called separately by
 * screens that need them.
 */
package nl.veldadex.kid_194.UIInterface;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.veldadex.kid_194.VeldaDex;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.R;
import nl.veldadex.kid_194.Text.Text_Franchise_Header;

public class FranchiseHeaderAndFooter {
    public static void initHeader(final FragmentActivity fragmentActivity, View fragmentView) {
        initHeaderBackground(fragmentView);
        _initHeaderBackButton(fragmentActivity, fragmentView);
        _initHeaderLogo(fragmentView);
    }

    /**
     * One customer gets its second brand colour; every other customer uses the HeaderBarBackground
     * setting, black if absent.
     */
    public static void initHeaderBackground(View fragmentView) {
        RelativeLayout rl = (RelativeLayout) fragmentView.findViewById(R.id.HeaderBar);

        if(ObjectExceptionCustomers.is_Nl220_Chicken_Spot()){
            rl.setBackgroundColor(ObjectExceptionCustomers.mainColor2());

        } else {
            rl.setBackgroundColor(ColorControl.getColor(FranchiseHeaderAndFooter.class.getSimpleName(), "HeaderBarBackground", Color.BLACK));
        }

    }

    private static void _initHeaderBackButton(final FragmentActivity fragmentActivity, View fragmentView) {
        Button backButton = (Button) fragmentView.findViewById(R.id.HeaderBar_Back);

        backButton.setText(Text_Franchise_Header.backButtonText());
        // The default white left arrow is set first so a customer check below can replace it.
        backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.franchise_arrow_left_white, 0, 0, 0);
        backButton.setTextColor(ColorControl.getColor(FranchiseHeaderAndFooter.class.getSimpleName(), "BackButtonText", Color.WHITE));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous view, sliding the new one in from the left and the old
                // one out to the right.
                VeldaDex.tranistionToPreviousView(0, fragmentActivity, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        // Runs after the default arrow, so this customer's own arrow wins.
        if(ObjectExceptionCustomers.is_Nl316_DelftGroupApp()){
            backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.franchise_arrow_left_nl316, 0,0,0);
        }
    }

    private static void _initHeaderLogo(View fragmentView) {
        ImageView iv = (ImageView)fragmentView.findViewById(R.id.HeaderBar_Logo);

        if(ObjectExceptionCustomers.is_Nl220_Chicken_Spot()){
            iv.setImageResource(R.drawable.header_logo_220);

        } else if (ObjectExceptionCustomers.is_Tr24_DonerciOrhan()) {
            iv.setImageResource(R.drawable.header_logo_tr24);

        } else if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp()) {
            iv.setImageResource(R.drawable.header_logo_nl316);

        }
        else{
            // INVISIBLE rather than GONE keeps the logo's space in the layout when no customer
            // logo applies.
            iv.setVisibility(View.INVISIBLE);
        }
    }

    public static void setHeaderTextColor(TextView tv) {
        tv.setTextColor(ColorControl.getColor(FranchiseHeaderAndFooter.class.getSimpleName(), "HeaderBarTextColor", Color.WHITE));
    }

    /**
     * Position 1 to 3 picks a step image for the two customers that have one; any other position
     * or customer leaves the ID at 0, e.g. position 4 for the first customer.
     */
    public static void setProgressBar(View fragmentView, int position){
        int drawableResourceID = 0;

        if(ObjectExceptionCustomers.is_Nl220_Chicken_Spot()){

            if(position == 1){
                drawableResourceID = R.drawable.franchise_bottom_progressbar_1_nl220;
            }
            else if (position == 2) {
                drawableResourceID = R.drawable.franchise_bottom_progressbar_2_nl220;
            }
            else if (position == 3) {
                drawableResourceID = R.drawable.franchise_bottom_progressbar_3_nl220;
            }

        } else if(ObjectExceptionCustomers.is_Nl316_DelftGroupApp()){

            if(position == 1){
                drawableResourceID = R.drawable.franchise_bottom_progressbar_1_nl316;
            }
            else if (position == 2) {
                drawableResourceID = R.drawable.franchise_bottom_progressbar_2_nl316;
            }
            else if (position == 3) {
                drawableResourceID = R.drawable.franchise_bottom_progressbar_3_nl316;
            }
        }

        ImageView iv = (ImageView) fragmentView.findViewById(R.id.BottomProgressBar);
        if(drawableResourceID != 0) {
            iv.setImageResource(drawableResourceID);
        } else {
            // With no image the bar is hidden, and max height 0 keeps it from taking height while
            // INVISIBLE.
            iv.setMaxHeight(0);
            iv.setVisibility(View.INVISIBLE);
        }
    }
}
