/*
 * Builds the home tab's screen as an ActionBarSherlock fragment, choosing a layout and a look from
 * the customer flags in ObjectExceptionCustomers and from CMS settings read through
 * DatabaseManager. onCreateView inflates one layout into _fragmentView and then runs a fixed
 * series of _init methods. Each of these finds views there and sets their text, look, visibility
 * and click handler. The delivery-method layout, chosen by two customer flags, instead takes the
 * separate _initShabu2go path, where the user picks delivery or take-away before ordering, and it
 * reads and writes the shared static SummaryController._deliveryMethodIsTakeAway. Most taps open
 * another screen through tranistionToNewView, and button taps briefly repaint the button through
 * ClickChangeColor.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Controllers.HomeController;
import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLanguagesText;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectZipCode;
import nl.veldadex.kid_194.Objects.Object_ImageCache;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextSummary;
import nl.veldadex.kid_194.Text.TextZipCodeCheck;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ResourceImageControl;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

/**
 * The fragment is both the home tab's content and its own tab listener, so selecting the tab
 * pushes a fresh instance of this class.
 */
public class HomeTab extends SherlockFragment implements  ActionBar.TabListener {

    //members
    int _CURRENT_API_VERSION = Build.VERSION.SDK_INT;

    /**
     * Root of the inflated layout; every _init method looks up its views here, so it must be
     * assigned before any of them runs.
     */
    private View _fragmentView;
    /**
     * Supplies button texts, logo, background and language flag; a new controller is created on
     * every onCreateView.
     */
    private HomeController _controller;

    //lifecycle
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        _controller = new HomeController();

        // The first matching customer flag wins, so a flag further down the chain is ignored when
        // an earlier one is also true; every layout reached after this chain is styled by the same
        // _init sequence, so each needs the views those methods look up.
        if(ObjectExceptionCustomers.is_Nl69_SushiKings()) {
            _fragmentView = inflater.inflate(R.layout.home_tab_nl69, container, false);
        }
        else if(ObjectExceptionCustomers.is_Nl149_Shabu_2go() || ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp()) {
            // This layout skips the whole _init sequence below and returns as soon as
            // _initShabu2go has wired its own views.
            _fragmentView = inflater.inflate(R.layout.nl149_1_1_delivery_method, container, false);

            _initShabu2go();
            return _fragmentView;
        }
        else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
            _fragmentView = inflater.inflate(R.layout.home_tab_nl188, container, false);
        else if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
            _fragmentView = inflater.inflate(R.layout.home_tab_nl560, container, false);
        else
            _fragmentView = inflater.inflate(R.layout.home_tab, container, false);

        final Object_ImageCache tempImageCache = new Object_ImageCache();
        tempImageCache.start();

        // Every step reads _fragmentView, so inflation must come first; the three button methods
        // assign ids 1, 2 and 3, which _initButtonColor later reads to tell the buttons apart.
        _initButtonsContainer();
        _initButtonHistory();
        _initButtonNewsAndDiscounts();
        _initButtonZipCodeCheck();
        _initBottomBar();
        _initBottomBarName();
        _initBottomBarInfo();
        _initBackground();
        _initLogo();
        _initBottomBarLanguage();
        _startLanguageSelectionIfNeeded();
        _initCenterTitle();

        return _fragmentView;
    }

    /**
     * Wires the delivery-method screen: logo, info icon, delivery and take-away toggle, location
     * picker, zip input and start button. The flag check repeats the caller's, so on any other
     * layout the method does nothing.
     */
    private void _initShabu2go() {
        if(ObjectExceptionCustomers.is_Nl149_Shabu_2go() || ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp()) {

            final Object_ImageCache tempImageCache = new Object_ImageCache();
            tempImageCache.start();

            ImageView imgv = (ImageView) _fragmentView.findViewById(R.id.LogoImage);
            imgv.setImageDrawable(_controller.getDrawableLogo());

            // Shows the current choice before the handlers are attached; passing the negated
            // take-away flag writes the same value back to SummaryController, so only the views
            // change.
            _selectDeliveryChoiceShabu2Go(!SummaryController._deliveryMethodIsTakeAway);

            // The info icon opens ContactInfo, the same target as the bottom-bar info icon on the
            // other layouts.
            ImageView nl149_1_1_InfoImage = (ImageView) _fragmentView.findViewById(R.id.NL149_1_1_InfoImage);
            nl149_1_1_InfoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VeldaDex.tranistionToNewView(new ContactInfo(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });

            Button nl149_1_1_Button_Delivery = (Button) _fragmentView.findViewById(R.id.NL149_1_1_Button_Delivery);
            nl149_1_1_Button_Delivery.setText(TextSummary.deliveryMethodDelivered());
            nl149_1_1_Button_Delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _selectDeliveryChoiceShabu2Go(true);
                }
            });

            Button nl149_1_1_Button_TakeAway = (Button) _fragmentView.findViewById(R.id.NL149_1_1_Button_TakeAway);
            nl149_1_1_Button_TakeAway.setText(TextSummary.deliveryMethodTakeAway());
            nl149_1_1_Button_TakeAway.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _selectDeliveryChoiceShabu2Go(false);
                }
            });

            // The picker's caption is the stored location's name, and a tap opens ZipCodeCheckView
            // to choose another one.
            ObjectLocation location = new ObjectLocation(ObjectLocation.getSelectedLocationId());
            Button nl149_1_1_Button_PickLocation = (Button) _fragmentView.findViewById(R.id.NL149_1_1_Button_PickLocation);
            nl149_1_1_Button_PickLocation.setText(location.getName());
            nl149_1_1_Button_PickLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VeldaDex.tranistionToNewView(new ZipCodeCheckView(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });

            // The start button takes one of two routes depending on the shared take-away flag, and
            // opens the time screen only when the chosen route gets through.
            Button nl149_1_1_Button_StartOrdering = (Button) _fragmentView.findViewById(R.id.NL149_1_1_Button_StartOrdering);
            nl149_1_1_Button_StartOrdering.setText(TextZipCodeCheck.buttonSearch());
            nl149_1_1_Button_StartOrdering.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Take-away needs a location, so when none is stored yet the first row of
                    // vestigingen by naam in ascending order becomes the selected location.
                    if(SummaryController._deliveryMethodIsTakeAway) {
                        if(!ObjectLocation.isSelectedLocationId()) {
                            String query = "SELECT vID FROM vestigingen ORDER BY naam ASC LIMIT 1";
                            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
                            ObjectLocation.writeSelectedLocationIdToDb(result.getResultInt(0, 0));
                        }
                    }
                    else {
                        // For delivery the code is normalised before the check, e.g. " 1234 ab"
                        // becomes " 1234 AB" after toUpperCase and then "1234AB" once spaces are
                        // removed; tabs and other whitespace are not removed.
                        EditText nl149_1_1_Input_ZipCode = (EditText) _fragmentView.findViewById(R.id.NL149_1_1_Input_ZipCode);

                        String zipCode = nl149_1_1_Input_ZipCode.getText().toString().toUpperCase().replace(" ", "");
                        // An invalid code shows an alert and returns, so the stored location and
                        // the saved zip code stay unchanged and no transition happens.
                        if(ObjectZipCode.isZipCodeCorrect(zipCode) == false) {
                            new CustomAlertDialog(getActivity(), "", TextZipCodeCheck.zipCodeNotCorrect(zipCode), TextGeneral.buttonNameOk());
                            return;
                        }

                        int locationId = ObjectZipCode.getLocationIdForZipCode(zipCode);
                        if(locationId == 0) { // no location available for this zip code
                            new CustomAlertDialog(getActivity(), "", TextZipCodeCheck.zipCodeNoDelivery(zipCode), TextGeneral.buttonNameOk());
                            return;
                        }

                        // The location is stored, the keyboard closed and the zip code saved only
                        // after both checks pass, in that order, and before the screen changes.
                        ObjectLocation.writeSelectedLocationIdToDb(locationId);
                        _hideKeyboard();
                        ZipCodeCheckView._saveZipCode(zipCode);
                    }

                    // Both routes end here; the delivery route gets here only with a valid code
                    // that maps to a non-zero location id.
                    VeldaDex.tranistionToNewView(new HomeTabTimeNL149(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });

            // Called again once every handler is attached, so the toggle matches the flag; the
            // flag value itself is written back unchanged.
            _selectDeliveryChoiceShabu2Go(!SummaryController._deliveryMethodIsTakeAway);
        }
    }

    /**
     * Writes the choice to the shared static flag first, then switches the input. Delivery shows
     * the zip field and hides the location button, and take-away does the reverse. The two toggle
     * buttons swap their on and off backgrounds, and both keep white text.
     */
    private void _selectDeliveryChoiceShabu2Go(boolean isDelivery) {
        SummaryController._deliveryMethodIsTakeAway = !isDelivery;

        TextView nl149_1_1_Text_DeliverySelection = (TextView) _fragmentView.findViewById(R.id.NL149_1_1_Text_DeliverySelection);
        Button nl149_1_1_Button_PickLocation = (Button) _fragmentView.findViewById(R.id.NL149_1_1_Button_PickLocation);
        EditText nl149_1_1_Input_ZipCode = (EditText) _fragmentView.findViewById(R.id.NL149_1_1_Input_ZipCode);

        if(isDelivery) {
            // Prefills the zip field from the first postcode in gebruikergegevens, but only when a
            // row exists and the value has six or more characters: "1234AB" is filled in, while
            // "1234" is skipped and the field keeps its current text.
            String query = "SELECT postcode\nFROM gebruikergegevens\n";
            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

            if(result.getCount() > 0 && result.getResult(0, 0).length() >= 6)
                nl149_1_1_Input_ZipCode.setText(result.getResult(0, 0));

            nl149_1_1_Text_DeliverySelection.setText(TextZipCodeCheck.titleSearch());
            nl149_1_1_Button_PickLocation.setVisibility(View.GONE);
            nl149_1_1_Input_ZipCode.setVisibility(View.VISIBLE);

            Button nl149_1_1_Button_Delivery = (Button) _fragmentView.findViewById(R.id.NL149_1_1_Button_Delivery);
            nl149_1_1_Button_Delivery.setBackgroundResource(R.drawable.nl149_1_1_delivery_on);
            nl149_1_1_Button_Delivery.setTextColor(Color.parseColor("#ffffff"));

            Button nl149_1_1_Button_TakeAway = (Button) _fragmentView.findViewById(R.id.NL149_1_1_Button_TakeAway);
            nl149_1_1_Button_TakeAway.setBackgroundResource(R.drawable.nl149_1_1_takeaway_off);
            nl149_1_1_Button_TakeAway.setTextColor(Color.parseColor("#ffffff"));
        }
        else {
            nl149_1_1_Text_DeliverySelection.setText(TextZipCodeCheck.titleSelect());
            nl149_1_1_Button_PickLocation.setVisibility(View.VISIBLE);
            nl149_1_1_Input_ZipCode.setVisibility(View.GONE);

            Button nl149_1_1_Button_Delivery = (Button) _fragmentView.findViewById(R.id.NL149_1_1_Button_Delivery);
            nl149_1_1_Button_Delivery.setBackgroundResource(R.drawable.nl149_1_1_delivery_off);
            nl149_1_1_Button_Delivery.setTextColor(Color.parseColor("#ffffff"));

            Button nl149_1_1_Button_TakeAway = (Button) _fragmentView.findViewById(R.id.NL149_1_1_Button_TakeAway);
            nl149_1_1_Button_TakeAway.setBackgroundResource(R.drawable.nl149_1_1_takeaway_on);
            nl149_1_1_Button_TakeAway.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Closes the soft keyboard for the zip input; it is called only after a delivery code has
     * passed both checks.
     */
    private void _hideKeyboard() {
        VirtualKeyboardControl keyboard = new VirtualKeyboardControl(getSherlockActivity());
        keyboard.close((EditText) _fragmentView.findViewById(R.id.NL149_1_1_Input_ZipCode));
    }


    /**
     * For one customer flag, and only when a location is stored, the centre title shows that
     * location's name in white; in every other case the layout's title is left as it is.
     */
    private void _initCenterTitle() {
        if(ObjectExceptionCustomers.is_Nl148_SushiPoint() && ObjectLocation.isSelectedLocationId()) {

            TextView title = (TextView) _fragmentView.findViewById(R.id.Home_CenterTitle);

            ObjectLocation location = new ObjectLocation(ObjectLocation.getSelectedLocationId());
            title.setText(location.getName());
            title.setTextColor(Color.WHITE);
        }
    }

    /**
     * Centres the button row for one customer; all others keep the layout's gravity.
     */
    private void _initButtonsContainer() {
        LinearLayout layout = (LinearLayout) _fragmentView.findViewById(R.id.Home_Buttons);

        if(ObjectExceptionCustomers.is_Nl212_VIP_Carwash())
            layout.setGravity(Gravity.CENTER);
    }

    //private methods
    private void _initButtonHistory() {
        // The view id is replaced by 1 so that _initButtonColor picks the history styling; after
        // this, a lookup by R.id.Home_ButtonHistory no longer finds the button.
        Button historyButton = (Button) _fragmentView.findViewById(R.id.Home_ButtonHistory);
        historyButton.setId(1);
        String buttonText = _controller.getButtonTextOrdersHistory();

        // A null or empty text from the controller means the button is not offered.
        if(buttonText != null && buttonText.compareTo("") != 0) {
            historyButton.setText(buttonText);

            _initButtonColor(historyButton, false);

            // A tap first shows the pressed look through ClickChangeColor and then opens
            // HistorieTab.
            historyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    (new ClickChangeColor((Button) view)).start();

                    VeldaDex.tranistionToNewView(new HistorieTab(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }
        else {
            // Two customers use INVISIBLE, which keeps the button's space in the row so the other
            // buttons stay where they are; every other customer uses GONE, which collapses that
            // space.
            if(ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true || ObjectExceptionCustomers.is_Nl198_24uur_service())
                historyButton.setVisibility(View.INVISIBLE);
            else
                historyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Styles a home button by customer flag, and the first matching branch wins. In branches that
     * vary per button, getId() 1 is history, 2 is news and discounts, and anything else, which
     * here is 3, gets the zip-code style. Only one branch reads clicked; in all the others the
     * pressed and released looks are the same.
     */
    private void _initButtonColor(Button button, boolean clicked) {

        if(ObjectExceptionCustomers.is_Nl337_PizzaAversa()) {
            // Color.parseColor reads #AARRGGBB here, so the 7f alpha gives a half-transparent
            // black behind white text.
            button.setBackgroundColor(Color.parseColor("#7f000000"));
            button.setTextColor(Color.WHITE);
        }
        else if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() && !ObjectExceptionCustomers.is_Nl571_KyotoSushiHengelo()) {
            CustomGradientDrawable gDrawable = new CustomGradientDrawable();
            BackgroundDrawable.assign(button, gDrawable.getShape());
            button.setTextColor(Color.WHITE);
        }
        else if(ObjectExceptionCustomers.is_Nl74_Piramide()) {
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(Color.WHITE);
        }
        else if(ObjectExceptionCustomers.is_Nl109_Atlantic_Pizza()) {
            // The defaults are for the zip-code button; ids 1 and 2 replace both the fill colour
            // and the left icon below.
            String color = "#ff2a2a";
            int iconId = R.drawable.home_3_zip_code_check_nl109;

            if(button.getId() == 1) {
                color = "#01a2c7";
                iconId = R.drawable.home_1_history_nl109;
            }
            else if(button.getId() == 2) {
                color = "#b6a87f";
                iconId = R.drawable.home_2_news_discounts_nl109;
            }

            // All three buttons get the same rounded shape and differ only in fill, with the icon
            // drawn to the left of the text.
            CustomGradientDrawable gDrawable = new CustomGradientDrawable();
            gDrawable.setStroke(0, 0);
            gDrawable.setCornerRadius(48);
            gDrawable.setFillColor(Color.parseColor(color));

            BackgroundDrawable.assign(button, gDrawable.getShape());
            button.setTextColor(Color.WHITE);
            button.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
        else if(ObjectExceptionCustomers.is_Nl163_VitamineKraam()) {
            // Same pattern as the branch above, with its own colour and icon set.
            String color = "#b43b96";
            int iconId = R.drawable.home_3_zip_code_check_nl163;

            if(button.getId() == 1) {
                color = "#e94d1c";
                iconId = R.drawable.home_1_history_nl163;
            }
            else if(button.getId() == 2) {
                color = "#7cc242";
                iconId = R.drawable.home_2_news_discounts_nl163;
            }

            CustomGradientDrawable gDrawable = new CustomGradientDrawable();
            gDrawable.setStroke(0, 0);
            gDrawable.setCornerRadius(48);
            gDrawable.setFillColor(Color.parseColor(color));

            BackgroundDrawable.assign(button, gDrawable.getShape());
            button.setTextColor(Color.WHITE);
            button.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
        else if(ObjectExceptionCustomers.is_Nl138_Chef_India() || ObjectExceptionCustomers.is_Nl197_Sushi_So_Tasty()) {
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(Color.BLACK);
        }
        else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl274_CentralKitchen()) {
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(Color.WHITE);
        }
        else if(ObjectExceptionCustomers.is_Nl175_SushiWestland()){
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(Color.parseColor("#87a400"));
        }
        else if(ObjectExceptionCustomers.is_Nl183_Jolide()){
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(Color.parseColor("#ffcc33"));
        }
        else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
            // The clicked state is passed to the drawable and also picks mainColor(1) or
            // mainColor(0) for the text, so this customer's buttons are the only ones that visibly
            // change during ClickChangeColor's 100 ms.
            CustomGradientDrawable gd = new CustomGradientDrawable(clicked);
            BackgroundDrawable.assign(button, gd.getShape());

            if(clicked)
                button.setTextColor(ObjectExceptionCustomers.mainColor(1));
            else
                button.setTextColor(ObjectExceptionCustomers.mainColor(0));
        }
        else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(ObjectExceptionCustomers.mainColor(0));
        }
        else if(ObjectExceptionCustomers.is_Nl198_24uur_service()) {
            // Returns without styling, so the button keeps the layout's own look.
            return;
        }
        else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe()) {
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(ObjectExceptionCustomers.mainColor2());
        }
        else {
            // By default the shape and text colour come from CMS settings keyed by this class's
            // simple name, and each of the three buttons reads its own stroke width, stroke
            // colour, corner radius, background and text colour entries.
            CustomGradientDrawable gDrawable = new CustomGradientDrawable();

            if(button.getId() == 1)
                gDrawable.setFromCMSSetting(getClass().getSimpleName(), "Button1_OrderHistory_StrokeWidth", "Button1_OrderHistory_StrokeColor", "Button1_OrderHistory_CornerRadius", "Button1_OrderHistory_BackgroundColor", "Button1_OrderHistory_TextColor");
            else if(button.getId() == 2)
                gDrawable.setFromCMSSetting(getClass().getSimpleName(), "Button2_NewsAndDiscounts_StrokeWidth", "Button2_NewsAndDiscounts_StrokeColor", "Button2_NewsAndDiscounts_CornerRadius", "Button2_NewsAndDiscounts_BackgroundColor", "Button2_NewsAndDiscounts_TextColor");
            else
                gDrawable.setFromCMSSetting(getClass().getSimpleName(), "Button3_ZipCodeCheck_StrokeWidth", "Button3_ZipCodeCheck_StrokeColor", "Button3_ZipCodeCheck_CornerRadius", "Button3_ZipCodeCheck_BackgroundColor", "Button3_ZipCodeCheck_TextColor");

            BackgroundDrawable.assign(button, gDrawable.getShape());
            button.setTextColor(gDrawable.getTextColor());
        }
    }

    /**
     * Sets up the second button with id 2; for one customer the method returns before touching the
     * button, so it stays as the layout defines it and keeps its resource id.
     */
    private void _initButtonNewsAndDiscounts() {

        if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
            return;
        }

        Button newsButton = (Button) _fragmentView.findViewById(R.id.Home_ButtonNewsAndActions);
        newsButton.setId(2);
        String buttonText = _controller.getButtonTextNewsAndDiscounts();

        // The button is hidden when its text is null or empty, and for two customers it is hidden
        // whatever the text is.
        if(buttonText == null || buttonText.compareTo("") == 0 || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl198_24uur_service()) {
            newsButton.setVisibility(View.GONE);
        }
        else {
            newsButton.setText(buttonText);

            _initButtonColor(newsButton, false);

            newsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    (new ClickChangeColor((Button) view)).start();

                    VeldaDex.tranistionToNewView(new NewsAndActionsView(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }
    }

    /**
     * The third button gets id 3, which _initButtonColor treats as the zip-code style; it is
     * hidden when its text is null or empty or when the Turkey flag is set.
     */
    private void _initButtonZipCodeCheck() {
        Button zipCodeCheck = (Button) _fragmentView.findViewById(R.id.Home_ButtonZipCodeCheck);
        zipCodeCheck.setId(3);
        String buttonText = _controller.getButtonTextZipCodeCheck();

        if(buttonText == null || buttonText.compareTo("") == 0 || ObjectExceptionCustomers.is_Turkey() == true) {
            zipCodeCheck.setVisibility(View.GONE);
        }
        else {
            zipCodeCheck.setText(buttonText);

            _initButtonColor(zipCodeCheck, false);

            zipCodeCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    (new ClickChangeColor((Button) view)).start();

                    // Two customers switch the action bar to navigation item 1 instead of opening
                    // ZipCodeCheckView.
                    if(ObjectExceptionCustomers.is_Nl198_24uur_service() == true || ObjectExceptionCustomers.is_Nl212_VIP_Carwash()) {
                        getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(1);
                    }
                    else {
                        VeldaDex.tranistionToNewView(new ZipCodeCheckView(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            });

            // Centres the button row for one customer, separately from the centring in
            // _initButtonsContainer.
            if(ObjectExceptionCustomers.is_Nl198_24uur_service() == true) {
                LinearLayout layout = (LinearLayout) _fragmentView.findViewById(R.id.Home_Buttons);
                layout.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * One customer shows an image logo in the bottom bar in place of the restaurant name. For all
     * others a null name hides the text view and any other name is shown, in black for one
     * customer; an empty string is not null, so it is set rather than hidden.
     */
    private void _initBottomBarName() {

        if(ObjectExceptionCustomers.is_Nl337_PizzaAversa()) {
            ImageView imgLogo = (ImageView) _fragmentView.findViewById(R.id.Home_BottomBar_Logo);
            imgLogo.setImageResource(R.drawable.header_logo_337);
            imgLogo.setVisibility(View.VISIBLE);
        }
        else {
            TextView bottomName = (TextView) _fragmentView.findViewById(R.id.Home_BottomBar_TextName);
            String name = _controller.getBottomBarRestaurantName();

            if(name == null)
                bottomName.setVisibility(View.GONE);
            else {
                if(ObjectExceptionCustomers.is_Nl175_SushiWestland())
                    bottomName.setTextColor(Color.BLACK);

                bottomName.setText(name);
            }
        }
    }

    /**
     * A CMS setting for the info icon takes precedence over every customer branch: when the
     * setting exists, its named resource is used if it is present and the icon is hidden if not.
     * Without the setting, the first matching customer flag picks the drawable, and customers with
     * no match keep the layout's image.
     */
    private void _initBottomBarInfo() {
        String settingsClass = this.getClass().getSimpleName();
        String resourceName;

        ImageView bottomInfo = (ImageView) _fragmentView.findViewById(R.id.Home_BottomBar_ButtonInfo);

        //try to get picture from CMS
        if(DatabaseManager.hasSettingsCMSValue(settingsClass, "InfoButton_ResourceImage")) {
            resourceName = DatabaseManager.getSettingsCMSValue(settingsClass, "InfoButton_ResourceImage");

            if(ResourceImageControl.hasResource(resourceName))
                bottomInfo.setImageResource(ResourceImageControl.getResourceID(resourceName));
            else
                bottomInfo.setVisibility(View.GONE);
        }
        else if(ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
            bottomInfo.setImageResource(R.drawable.information_nl74);
        else if(ObjectExceptionCustomers.is_Nl109_Atlantic_Pizza())
            bottomInfo.setImageResource(R.drawable.information_nl109);
        else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
            bottomInfo.setImageResource(R.drawable.information_nl130);
        else if(ObjectExceptionCustomers.is_Nl138_Chef_India()) {
            bottomInfo.setImageResource(R.drawable.information_nl138);
        }
        else if(ObjectExceptionCustomers.is_Nl163_VitamineKraam()) {
            bottomInfo.setImageResource(R.drawable.information_nl163);
        }
        else if(ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
            bottomInfo.setImageResource(R.drawable.information_nl175);
        }
        else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
            bottomInfo.setImageResource(R.drawable.information_nl195);
        }
        else if(ObjectExceptionCustomers.is_Nl197_Sushi_So_Tasty()) {
            bottomInfo.setImageResource(R.drawable.information_nl188);
        }
        else if(ObjectExceptionCustomers.is_Nl198_24uur_service()) {
            bottomInfo.setImageResource(R.drawable.information_nl198);
        }
        else if(ObjectExceptionCustomers.is_Nl274_CentralKitchen()) {
            bottomInfo.setImageResource(R.drawable.information_nl274);
        }
        else if(ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano() || ObjectExceptionCustomers.is_Nl374_DiDiMRestaurantEetcafe()) {
            bottomInfo.setImageResource(R.drawable.information_nl363);
        }
        else if(ObjectExceptionCustomers.is_Nl492_AlanEnPims() || ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp() || ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland())
            bottomInfo.setImageResource(R.drawable.information_nl492);
        else if (ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
            bottomInfo.setImageResource(R.drawable.information_nl560);
        else if (ObjectExceptionCustomers.is_Nl570_SushiNowAndMoreArnhem())
            bottomInfo.setImageResource(R.drawable.information_nl570);
        // The bottom-bar logo is set whichever image branch ran above.
        BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());


        // Without a stored location the icon is hidden even if an image was set above; only with a
        // location does a tap open ContactInfo.
        if(ObjectLocation.isSelectedLocationId() == false)
            bottomInfo.setVisibility(View.GONE);
        else {
            bottomInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VeldaDex.tranistionToNewView(new ContactInfo(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }
    }

    /**
     * The logo drawable comes from the controller and does not depend on any customer flag here.
     */
    private void _initLogo() {
        ImageView logoView = (ImageView) _fragmentView.findViewById(R.id.Home_Logo);
        logoView.setImageDrawable(_controller.getDrawableLogo());
    }


    /**
     * One customer keeps the layout's background; all others get the controller's drawable on the
     * root Home_View.
     */
    private void _initBackground() {

        if(ObjectExceptionCustomers.is_Nl69_SushiKings() == true)
            return;

        RelativeLayout layout = (RelativeLayout) _fragmentView.findViewById(R.id.Home_View);
        BackgroundDrawable.assign(layout, _controller.getDrawableBackground());
    }

    /**
     * One customer's bar is made white before BottomBarControl.initLayout is handed the ids of the
     * bar and of the name text.
     */
    private void _initBottomBar() {
        RelativeLayout layout = (RelativeLayout) _fragmentView.findViewById(R.id.BottomBar);
        if(ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
            layout.setBackgroundColor(Color.WHITE);
        }
        BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.Home_BottomBar_TextName);
    }


    /**
     * Skipped for one customer. Otherwise the flag button is hidden when no language choice is
     * offered, or shows the controller's flag resource and opens LanguagesChoiceView on tap.
     */
    private void _initBottomBarLanguage() {

        if(ObjectExceptionCustomers.is_Nl69_SushiKings() == true) 
            return;
        
        ImageView languageButton = (ImageView) _fragmentView.findViewById(R.id.Home_BottomBar_LanguageButton);
        
        if(ObjectLanguagesText.isLanguageChoiceAvailable() == false)
            languageButton.setVisibility(View.GONE);
        else {
            languageButton.setVisibility(View.VISIBLE);

            languageButton.setBackgroundResource(_controller.getLanguageFlagResource());

            languageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VeldaDex.tranistionToNewView(new LanguagesChoiceView(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }
    }


    /**
     * Opens the language choice on its own only when no language is stored yet and a choice is
     * available; the screen change is posted from a helper thread.
     */
    private void _startLanguageSelectionIfNeeded() {
        if(ObjectLanguagesText.isLanguageSelectionInDb() == false && ObjectLanguagesText.isLanguageChoiceAvailable()) {
            _goToLanguageChoiceIfNeeded goToLanguageChoice = new _goToLanguageChoiceIfNeeded();
            goToLanguageChoice.start();
        }
    }


    //private class
    private class _goToLanguageChoiceIfNeeded extends Thread {

        /**
         * The thread only posts the transition to the UI thread, so the switch to
         * LanguagesChoiceView runs from the UI message queue after onCreateView has returned, not
         * during it.
         */
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VeldaDex.tranistionToNewView(new LanguagesChoiceView(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }
    }

    //public class
    public class ClickChangeColor extends Thread {

        //members
        static final int CLICK_DURATION_MS = 100;

        /**
         * The button being repainted, kept so that the restore step on the UI thread repaints the
         * same view.
         */
        private Button _button;

        //constructor
        public ClickChangeColor(Button button) {
            // The constructor runs on the caller's thread, which in every click handler here is
            // the UI thread, so the pressed look is applied at once, before start() is called.
            _button = button;
            _initButtonColor(_button, true);
        }

        //public methods
        @Override
        public void run() {

            // Waits CLICK_DURATION_MS, which is 100 ms; an interrupt ends the wait early, and the
            // released look is still restored.
            try {
                Thread.sleep(CLICK_DURATION_MS);
            } catch(Exception ignored) {
            }

            // After the tap's transition the fragment may no longer have an activity, and in that
            // case the restore is skipped, because runOnUiThread needs one.
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Repaints the released look on the UI thread, because views must not be
                    // changed from this background thread.
                    _initButtonColor(_button, false);
                }
            });
        }
    }


    //interface implementations
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

        // Records tab position 0 and puts a new HomeTab on the tab's stack through the given
        // transaction, so each selection builds a fresh instance.
        VeldaDex.setCurrentTabPosition(0);

        VeldaDex.putOnStack(new HomeTab(), 0, ft);
    }
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Detaches whatever fragment is on top of the first tab's custom back stack, which may be
        // a screen opened from home rather than this fragment.
        ft.detach(FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[0]).peek());
    }
    /**
     * Reselecting the home tab does nothing.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}
}
