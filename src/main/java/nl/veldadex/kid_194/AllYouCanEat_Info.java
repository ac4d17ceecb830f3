/*
 * Fragment that shows the all-you-can-eat order rules. onCreateView first records in VeldaDex that
 * the info view is active, then inflates the layout and runs the init steps in order; each step
 * looks up one child view in the inflated layout and fills it. Logo, button label, title and text
 * come from DatabaseManager and Text_AllYouCanEat_Info. For the two exception customers tested
 * through ObjectExceptionCustomers, the screen gets a white background and black text.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Info;

public class AllYouCanEat_Info extends SherlockFragment {

    private View _fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Marks the info screen as the active all-you-can-eat view before any view is built.
        VeldaDex.allYouCanEat_ViewHash = VeldaDex.allYouCanEat_ViewHash_INFO;

        _fragmentView = inflater.inflate(R.layout.allyoucaneat_info, container, false);

        // The init steps must run after _fragmentView is assigned, because each one calls
        // findViewById on it and would throw a NullPointerException on null.
        _initMain();
        _initLogo();
        _initBackToMenu();
        _initContent();

        _initInfoTitle();
        _initInfoText();

        return _fragmentView;
    }

    ///////////////
    // Private methods

    private void _initMain() {
        // The same two-customer test appears again in _initContent, _initInfoTitle and
        // _initInfoText, so a change to which customers get the light style must be made in all
        // four places.
        if(ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() ||
           ObjectExceptionCustomers.is_Nl_AllYouCanEat()) {
            _fragmentView.setBackgroundColor(Color.WHITE);
        }
    }

    private void _initLogo() {
        ImageView logo = (ImageView) _fragmentView.findViewById(R.id.Logo);
        logo.setImageDrawable(DatabaseManager.getLogo());
    }

    private void _initBackToMenu() {

        Button back = (Button)_fragmentView.findViewById(R.id.Menu);

        back.setText(Text_AllYouCanEat_Info.backToMenu());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous view, sliding the new view in from the left and the info
                // view out to the right.
                VeldaDex.tranistionToPreviousView(0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    private void _initContent() {
        LinearLayout content = (LinearLayout)_fragmentView.findViewById(R.id.Info);
        if(ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() ||
           ObjectExceptionCustomers.is_Nl_AllYouCanEat()) {
            content.setBackgroundColor(Color.WHITE);
        }
    }

    private void _initInfoTitle() {
        TextView tv = (TextView)_fragmentView.findViewById(R.id.InfoTitle);
        tv.setText(Text_AllYouCanEat_Info.orderRulesTitle());
        if(ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() ||
           ObjectExceptionCustomers.is_Nl_AllYouCanEat()) {
            // Black text keeps the title readable on the white background set for the same
            // customers in _initMain and _initContent.
            tv.setTextColor(Color.BLACK);
        }
    }

    private void _initInfoText() {
        TextView tv = (TextView)_fragmentView.findViewById(R.id.InfoText);
        tv.setText(Text_AllYouCanEat_Info.orderRulesText());
        if(ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() ||
           ObjectExceptionCustomers.is_Nl_AllYouCanEat()) {
            tv.setTextColor(Color.BLACK);
        }
    }
}
