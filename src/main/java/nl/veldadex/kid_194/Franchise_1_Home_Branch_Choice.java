/*
 * Runs the first ordering screen, where the user picks delivery or takeaway and the app resolves
 * that choice to one branch before opening the time choice screen. The delivery method is kept in
 * the static SummaryController._deliveryMethodIsTakeAway. The two toggle buttons flip it, and
 * every _show method reads it to redraw the buttons, the title and the inputs. For delivery, the
 * branch comes from a zip code range in vestigingPostcodes or, for Turkey, from a three-level area
 * cascade in DeliveryAreas; for takeaway, it is the location already stored in ObjectLocation.
 * When isBranchChosen is true at creation, the screen clicks its own time choice button and
 * accepts the stored location instead of looking one up.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Controllers.HomeController;
import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Objects.Object_ImageCache;
import nl.veldadex.kid_194.Text.Text_Franchise_1_Home;
import nl.veldadex.kid_194.Text.Text_Franchise_3_OrderParams;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

/**
 * Also acts as the listener for the first action bar tab; the tab callbacks at the end push a
 * fresh instance onto that tab's stack or detach its top fragment.
 */
public class Franchise_1_Home_Branch_Choice extends SherlockFragment implements ActionBar.TabListener {
    /**
     * Holds the delivery method as it was when the view was created. The time choice click
     * compares it with the current method to decide, under the nl220 check only, whether the
     * shopping cart must be emptied.
     */
    public static boolean _currentDeliveryMethodIsTakeaway;
    public static boolean checkZipCode = false;
    /**
     * Read and cleared in this class. When true at creation, a time choice click is queued. In the
     * two delivery paths of that click, validation of the typed input is skipped and the stored
     * location id is used as the only result row. The flag is cleared before that query, so one
     * chosen branch is accepted for a single click.
     */
    public static boolean isBranchChosen = false;
    int _CURRENT_API_VERSION = Build.VERSION.SDK_INT;
    private HomeController _controller;
    private View _fragmentView;
    ObjectUserSettings _user;
    /**
     * Shape for the three area fields. It is built only in the Turkey branch of
     * _showChoiceDelivery, right before the _initInputArea methods that apply it, so those methods
     * must not run before it exists.
     */
    CustomGradientDrawable _cgdDeliveryArea;
    /**
     * Area fields for the Turkey cascade. Their current on-screen text, not the stored user
     * settings, is what the area2 and area3 queries and the time choice check read.
     */
    TextView _editTextArea1, _editTextArea2, _editTextArea3;
    /**
     * Lists from the most recent _getArea*Names calls. Each OK handler indexes into one of these
     * with the picker's selected position, so the list must still be the one the dialog's adapter
     * was built from.
     */
    private ArrayList<String> _area1Names, _area2Names, _area3Names;

    /**
     * Builds the screen in a fixed order. The controller comes first because the background and
     * logo draw from it. The method snapshot is taken before any toggle on this screen can change
     * the static flag. The buttons and inputs follow, and their visibility and style depend on the
     * current method.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _controller = new HomeController();
        _fragmentView = inflater.inflate(R.layout.franchise_1_branch_choice, container, false);
        _currentDeliveryMethodIsTakeaway = SummaryController._deliveryMethodIsTakeAway;
        _user = new ObjectUserSettings();
        _initBackground();
        _initLogo();
        _initHeaderBar();
        new Object_ImageCache().start();
        _initButtonsDeliveryMethod();
        _showTitleDeliveryMethod();
        _showChoiceDelivery();
        _initChoiceTakeaway();
        _initButtonGoToTimeChoice();
        FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 1);
        // If a branch was just chosen, a click is generated on the time choice button
        _clickOrderAfterDeliveryBranchChoice();

        return _fragmentView;
    }

    private void _initBackground() {
        RelativeLayout rl = (RelativeLayout) _fragmentView.findViewById(R.id.Franchise_1_Home);
        // The drawable comes from the controller created at the start of onCreateView, so that
        // controller must exist before this runs.
        BackgroundDrawable.assign(rl, _controller.getDrawableBackground());

        LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.Main);
        ll.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "MainBackground", 0xffffffff, "BackgroundColor"));
    }

    private void _initLogo() {
        ImageView iv = (ImageView) _fragmentView.findViewById(R.id.LogoImage);
        iv.setImageDrawable(_controller.getDrawableLogo());
    }

    private void _initHeaderBar() {
        _initHeaderBar_Background();
        _initHeaderBar_NewsAndDiscounts();
        _initHeaderBar_Info();
    }

    private void _initHeaderBar_Background() {
        FranchiseHeaderAndFooter.initHeaderBackground(_fragmentView);
    }

    /**
     * The target screen depends on the nl316 check: general info there, the news and actions list
     * otherwise. Both listeners close the keyboard before the transition.
     */
    private void _initHeaderBar_NewsAndDiscounts() {
        ImageView iv = (ImageView) _fragmentView.findViewById(R.id.NewsImage);
        TextView tv = (TextView) _fragmentView.findViewById(R.id.NewsText);
        View.OnClickListener l;
        if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp()) {
            l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Franchise_1_Home_Branch_Choice.this._hideKeyboard();
                    VeldaDex.tranistionToNewView(new Franchise_1_GeneralInfo(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            };
        } else {
            l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Franchise_1_Home_Branch_Choice.this._hideKeyboard();
                    VeldaDex.tranistionToNewView(new Franchise_1_NewsAndActionsList(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            };
        }
        // Under the nl220 check, the header uses the image as the clickable element and leaves the
        // text label unset; otherwise the text label carries the listener. The text color is set
        // in both cases.
        if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()) {
            iv.setImageResource(R.drawable.home_1_news_nl220);
            iv.setOnClickListener(l);
        } else {
            tv.setText(Text_Franchise_1_Home.buttonTextNewsAndDiscounts());
            tv.setOnClickListener(l);
        }
        FranchiseHeaderAndFooter.setHeaderTextColor(tv);
    }

    private void _initHeaderBar_Info() {
        ImageView iv = (ImageView) _fragmentView.findViewById(R.id.InfoImage);
        TextView tv = (TextView) _fragmentView.findViewById(R.id.InfoText);
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Franchise_1_Home_Branch_Choice.this._hideKeyboard();
                VeldaDex.tranistionToNewView(new Franchise_1_InfoList(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            }
        };
        // Same split as the news header: the image is clickable under the nl220 check, and the
        // text label is clickable otherwise.
        if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()) {
            iv.setImageResource(R.drawable.home_1_info_nl220);
            iv.setOnClickListener(l);
        } else {
            tv.setText(Text_Franchise_1_Home.buttonTextInfo());
            tv.setOnClickListener(l);
        }
        FranchiseHeaderAndFooter.setHeaderTextColor(tv);
    }

    /**
     * Sets the labels and listeners of both method buttons, then paints them for the method
     * currently stored in SummaryController.
     */
    private void _initButtonsDeliveryMethod() {
        _initButtonDeliveryMethods_Delivery();
        _initButtonDeliveryMethods_Takeaway();
        _showButtonDeliveryMethods();
    }

    private void _initButtonDeliveryMethods_Delivery() {
        Button b = (Button) _fragmentView.findViewById(R.id.Delivery);
        b.setText(Text_Franchise_1_Home.buttonTextDeliveryMethodDelivery());
        // Input visibility follows the method: visible for delivery, gone for takeaway. For
        // Turkey, the area block takes this value and the zip field is forced to gone, so only one
        // of the two inputs is ever visible.
        int i = SummaryController._deliveryMethodIsTakeAway ? View.GONE : View.VISIBLE;
        // For Turkey, the area selection is shown instead of the zipcode input
        if (ObjectExceptionCustomers.is_Turkey()) {
            LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.Input_3SelectAreas);
            ll.setVisibility(i);
            i = View.GONE;
        }
        EditText et = (EditText) _fragmentView.findViewById(R.id.InputZipCode);
        et.setHint(Text_Franchise_1_Home.textHintZipCode());
        et.setVisibility(i);
        // Acts only on a switch from takeaway to delivery; a tap on the already active button does
        // nothing. The four redraws must come after the flag change because each of them reads the
        // flag.
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Franchise_1_Home_Branch_Choice.this._hideKeyboard();
                if (SummaryController._deliveryMethodIsTakeAway) {
                    SummaryController._deliveryMethodIsTakeAway = false;
                    Franchise_1_Home_Branch_Choice.this._showButtonDeliveryMethods();
                    Franchise_1_Home_Branch_Choice.this._showTitleDeliveryMethod();
                    Franchise_1_Home_Branch_Choice.this._showChoiceDelivery();
                    Franchise_1_Home_Branch_Choice.this._showChoiceTakeaway();
                }
            }
        });
    }

    private void _initButtonDeliveryMethods_Takeaway() {
        Button b = (Button) _fragmentView.findViewById(R.id.TakeAway);
        b.setText(Text_Franchise_1_Home.buttonTextDeliveryMethodTakeaway());
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Franchise_1_Home_Branch_Choice.this._hideKeyboard();
                // Acts only on a switch from delivery to takeaway, with the same redraw order as
                // the delivery button, so the title, inputs and branch button all follow the new
                // value.
                if (!SummaryController._deliveryMethodIsTakeAway) {
                    SummaryController._deliveryMethodIsTakeAway = true;
                    Franchise_1_Home_Branch_Choice.this._showButtonDeliveryMethods();
                    Franchise_1_Home_Branch_Choice.this._showTitleDeliveryMethod();
                    Franchise_1_Home_Branch_Choice.this._showChoiceDelivery();
                    Franchise_1_Home_Branch_Choice.this._showChoiceTakeaway();

                }
            }
        });
    }

    private void _showButtonDeliveryMethods() {
        _showButtonDeliveryMethods_Delivery();
        _showButtonDeliveryMethods_Takeaway();
    }

    /**
     * Paints the delivery button as on or off. Under the nl220 check it uses fixed drawables and
     * text colors. Otherwise it casts the drawable's current state to GradientDrawable and tints
     * its fill, its 2 dp stroke and the text from CMS colors, so those drawables must resolve to a
     * GradientDrawable.
     */
    private void _showButtonDeliveryMethods_Delivery() {
        boolean isOn = SummaryController._deliveryMethodIsTakeAway ? false : true;
        Button b = (Button) _fragmentView.findViewById(R.id.Delivery);
        if (isOn) {
            if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()) {
                b.setBackgroundResource(R.drawable.franchise_1_home_delivery_on_nl220);
                b.setTextColor(Color.parseColor("#ffffff"));
            } else {
                b.setBackgroundResource(R.drawable.franchise_1_home_delivery_on);
                GradientDrawable gd = (GradientDrawable) b.getBackground().getCurrent();
                gd.setColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonColor_DeliveryOn", 0xffffffff));
                gd.setStroke(Helper.dipToPx(2), ColorControl.getColor(getClass().getSimpleName(), "ButtonColor_Stroke", 0xffffffff));
                b.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonColorText_DeliveryOn", 0xff000000));
            }
        } else {
            if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()) {
                b.setBackgroundResource(R.drawable.franchise_1_home_delivery_off_nl220);
                b.setTextColor(ObjectExceptionCustomers.mainColor2());
            } else {
                b.setBackgroundResource(R.drawable.franchise_1_home_delivery_off);
                GradientDrawable gd = (GradientDrawable) b.getBackground().getCurrent();
                gd.setColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonColor_DeliveryOff", 0xff000000));
                gd.setStroke(Helper.dipToPx(2), ColorControl.getColor(getClass().getSimpleName(), "ButtonColor_Stroke", 0xffffffff));
                b.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonColorText_DeliveryOff", 0xffffffff));
            }
        }
    }

    /**
     * Mirrors the delivery painter but reads the flag directly instead of negating it. Exactly one
     * of the two buttons is therefore drawn as on at any time.
     */
    private void _showButtonDeliveryMethods_Takeaway() {
        boolean isOn = SummaryController._deliveryMethodIsTakeAway;
        Button b = (Button) _fragmentView.findViewById(R.id.TakeAway);
        if (isOn) {
            if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()) {
                b.setBackgroundResource(R.drawable.franchise_1_home_takeaway_on_nl220);
                b.setTextColor(Color.parseColor("#ffffff"));
            } else {
                b.setBackgroundResource(R.drawable.franchise_1_home_takeaway_on);
                GradientDrawable gd = (GradientDrawable) b.getBackground().getCurrent();
                gd.setColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonColor_TakeawayOn", 0xffffffff));
                gd.setStroke(Helper.dipToPx(2), ColorControl.getColor(getClass().getSimpleName(), "ButtonColor_Stroke", 0xffffffff));
                b.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonColorText_TakeawayOn", 0xff000000));
            }
        } else {
            if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()) {
                b.setBackgroundResource(R.drawable.franchise_1_home_takeaway_off_nl220);
                b.setTextColor(ObjectExceptionCustomers.mainColor2());
            } else {
                b.setBackgroundResource(R.drawable.franchise_1_home_takeaway_off);
                GradientDrawable gd = (GradientDrawable) b.getBackground().getCurrent();
                gd.setColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonColor_TakeawayOff", 0xff000000));
                gd.setStroke(Helper.dipToPx(2), ColorControl.getColor(getClass().getSimpleName(), "ButtonColor_Stroke", 0xffffffff));
                b.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonColorText_TakeawayOff", 0xffffffff));
            }
        }
    }

    /**
     * Delivery asks for a zip code, and takeaway asks the user to pick a branch. The title color
     * lookup is keyed by this class's simple name with a General TextColor entry passed as well.
     */
    private void _showTitleDeliveryMethod() {
        String title;
        if (!SummaryController._deliveryMethodIsTakeAway) {
            title = Text_Franchise_1_Home.titleDeliveryEnterZipCode();
        } else {
            title = Text_Franchise_1_Home.titleTakeawayPickBranch();
        }
        TextView tv = (TextView) _fragmentView.findViewById(R.id.TitleDeliveryMethod);
        tv.setText(title);
        tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_TitleDeliveryMethod", 0xff000000, "General", "TextColor"));
    }

    /**
     * Reads an area name back from a field. An empty field gives an empty string, which the time
     * choice check treats as not filled in.
     */
    private String _getAreaName(TextView area) {
        return area.getText().toString();
    }

    /**
     * Three-state cache: null means the CMS setting has not been read yet. After the first call it
     * holds the answer for the life of this fragment instance, so a changed setting is seen only
     * by a new instance.
     */
    private Boolean _usePreselectArea = null;
    private boolean _usePreselectArea() {
        if (_usePreselectArea == null) {
            if (DatabaseManager.hasSettingsCMSValue("Franchise", "PreselectArea")) {
                // Only the exact text 1 turns preselect on. A missing key or any other value
                // leaves it off.
                _usePreselectArea = DatabaseManager.getSettingsCMSValue("Franchise", "PreselectArea").contentEquals("1");
            } else {
                _usePreselectArea = false;
            }
        }
        return _usePreselectArea;
    }
    /**
     * Fills area 1 and then chains down to areas 2 and 3. A stored value always wins; otherwise
     * the single option is taken if the CMS allows preselect, and in any other case the field is
     * blanked. The chain must run top down because each lower query filters on the field above it.
     * Example: one area1 row, preselect on and no stored area1 → area1 is filled, and area2 is
     * then queried under it.
     */
    private void _preselectArea1() {
        if (_user.getArea1().length() > 0) {
            // User has already filled in area1
            _editTextArea1.setText(_user.getArea1());
        } else {
            // User has not filled in area1 yet, so we check if preselect is used
            // and if there is only one area1 to preselect
            ArrayList<String> areas1 = _getArea1Names();
            // The size test runs first, so the CMS setting is only read when there is exactly one
            // option.
            if (areas1.size() == 1 && _usePreselectArea()) {
                // Preselect area 1 if there is 1 option and if this is used according to the CMS settings
                _editTextArea1.setText(areas1.get(0));
            } else {
                _editTextArea1.setText("");
            }
        }
        // Runs even when area1 ended up empty; the area2 query then filters on an empty area1
        // name.
        _preselectArea2();
    }
    private void _preselectArea2() {
        if (_user.getArea2().length() > 0) {
            // User has already filled in area2
            _editTextArea2.setText(_user.getArea2());
        } else {
            // User has not filled in area2 yet, so we check if preselect is used
            // and if there is only one area2 to preselect
            ArrayList<String> areas2 = _getArea2Names();
            // Same rule as area 1, but the options come from _getArea2Names, which reads the area1
            // field as it was just set.
            if (areas2.size() == 1 && _usePreselectArea()) {
                // Preselect area 2 if there is 1 option and if this is used according to the CMS settings
                _editTextArea2.setText(areas2.get(0));
            } else {
                _editTextArea2.setText("");
            }
        }
        // Area 3 is always refreshed after area 2, because its query filters on both fields above
        // it.
        _preselectArea3();
    }
    private void _preselectArea3() {
        if (_user.getArea3().length() > 0) {
            // User has already filled in area3
            _editTextArea3.setText(_user.getArea3());
        } else {
            // User has not filled in area3 yet, so we check if preselect is used
            // and if there is only one area3 to preselect
            ArrayList<String> areas3 = _getArea3Names();
            // Options come from _getArea3Names, which filters on both the area1 and area2 fields.
            if (areas3.size() == 1 && _usePreselectArea()) {
                // Preselect area 3 if there is 1 option and if this is used according to the CMS settings
                _editTextArea3.setText(areas3.get(0));
            } else {
                _editTextArea3.setText("");
            }
        }
    }

    /**
     * Returns the area1 values, grouped so each appears once. It rebuilds _area1Names on every
     * call, and the area 1 OK handler later indexes into that list.
     */
    private ArrayList<String> _getArea1Names() {
        String query = "SELECT area1\n" +
                "FROM DeliveryAreas\n" +
                "GROUP BY area1\n" +
                "ORDER BY position ASC";
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        _area1Names = new ArrayList<String>();
        for (int i = 0; i < result.getCount(); i++) {
            _area1Names.add(result.getResult(i,0));
        }
        return _area1Names;
    }

    /**
     * Binds the area 1 field. Takeaway shows the optional hint and delivery shows the mandatory
     * one. The hint is fixed here and only changes when _showChoiceDelivery runs this again for
     * Turkey on a method switch.
     */
    private void _initInputArea1() {
        _editTextArea1 = (TextView) _fragmentView.findViewById(R.id.UserDetails_InputArea1);
        // Set correctHint for area 1
        _editTextArea1.setHint(
                (SummaryController._deliveryMethodIsTakeAway)
                        ? Text_Franchise_3_OrderParams.hintArea1()
                        : Text_Franchise_3_OrderParams.hintArea1Mandatory()
        );

        // Set style of Area1 text box
        _editTextArea1.setBackground(_cgdDeliveryArea.getShape());

        // Set OnClick
        _editTextArea1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show dialog
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_alert_dialog_listview);

                TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
                title.setText(Text_Franchise_3_OrderParams.dialogTitle_Area1());

                final ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);

                // Set list content
                ArrayList<String> contentList = _getArea1Names();
                // The dialog is only shown when there is at least one option to pick.
                if (contentList.size() > 0) {
                    final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);

                    listView.setAdapter(arrayAdapter);

                    CustomGradientDrawable cgd = new CustomGradientDrawable();
                    Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
                    dialogButtonCancel.setBackground(new CustomGradientDrawable().getShape());
                    dialogButtonCancel.setText(Text_Franchise_1_Home.buttonNameCancel());
                    dialogButtonCancel.setTextColor(cgd.getTextColor());
                    dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    CustomGradientDrawable cgd1 = new CustomGradientDrawable();
                    Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
                    dialogButtonYes.setBackground(cgd1.getShape());
                    dialogButtonYes.setText(Text_Franchise_1_Home.buttonNameOk());
                    dialogButtonYes.setTextColor(cgd1.getTextColor());
                    dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the first selected position is used. OK with nothing selected
                            // just closes the dialog.
                            if (arrayAdapter.getSelectedPositions().size() > 0) {
                                int selected = arrayAdapter.getSelectedPositions().get(0);
                                // Bounds check against _area1Names, the list filled by the same
                                // _getArea1Names call that built this adapter.
                                if (selected >= 0 && selected < _area1Names.size()) {
                                    String choice = _area1Names.get(selected);
                                    // Picking the current value again changes nothing, so the
                                    // lower levels keep their values. A new value clears area2 and
                                    // area3 in the stored settings and saves them; _preselectArea2
                                    // then refills the lower fields, which stay blank unless a
                                    // single option and the CMS preselect setting fill them.
                                    if (choice.compareTo(_getAreaName(_editTextArea1)) != 0) {
                                        // Selected area 1 is different than the current, so update
                                        _editTextArea1.setText(choice);
                                        _user.setArea1(choice);
                                        // Clear area 2 and area 3
                                        _user.setArea2("");
                                        _user.setArea3("");
                                        _user.writeToDB(true);
                                        _preselectArea2();
                                    }
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    _editTextArea1.setText("");
                    _editTextArea2.setText("");
                    _editTextArea3.setText("");
                }
            }
        });
    }


    private ArrayList<String> _getArea2Names() {
        String area1Name = _getAreaName(_editTextArea1);
        // Double quotes are doubled so a name containing one stays inside the SQL string literal;
        // for example, A"B becomes A""B.
        area1Name = area1Name.replace("\"", "\"\"");
        String query = "SELECT area2\n" +
                "FROM DeliveryAreas\n" +
                "WHERE area1 = \"" + area1Name + "\"\n" +
                "GROUP BY area2\n" +
                "ORDER BY position ASC";
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        _area2Names = new ArrayList<String>();
        for (int i = 0; i < result.getCount(); i++) {
            _area2Names.add(result.getResult(i,0));
        }
        return _area2Names;
    }

    /**
     * Binds the area 2 field, with the same hint rule as area 1.
     */
    private void _initInputArea2() {
        _editTextArea2 = (TextView) _fragmentView.findViewById(R.id.UserDetails_InputArea2);
        // Set correctHint for area 2
        _editTextArea2.setHint(
                (SummaryController._deliveryMethodIsTakeAway)
                        ? Text_Franchise_3_OrderParams.hintArea2()
                        : Text_Franchise_3_OrderParams.hintArea2Mandatory()
        );

        // Set style of Area2 text box
        _editTextArea2.setBackground(_cgdDeliveryArea.getShape());

        // Set OnClick
        _editTextArea2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show dialog
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_alert_dialog_listview);

                TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
                title.setText(Text_Franchise_3_OrderParams.dialogTitle_Area2());

                final ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);

                // Set list content
                ArrayList<String> contentList = _getArea2Names();
                // The options depend on the area1 field's current text, so an empty or unknown
                // area1 gives no rows and no dialog.
                if (contentList.size() > 0) {
                    final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);

                    listView.setAdapter(arrayAdapter);

                    CustomGradientDrawable cgd = new CustomGradientDrawable();
                    Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
                    dialogButtonCancel.setBackground(new CustomGradientDrawable().getShape());
                    dialogButtonCancel.setText(Text_Franchise_1_Home.buttonNameCancel());
                    dialogButtonCancel.setTextColor(cgd.getTextColor());
                    dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    CustomGradientDrawable cgd1 = new CustomGradientDrawable();
                    Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
                    dialogButtonYes.setBackground(cgd1.getShape());
                    dialogButtonYes.setText(Text_Franchise_1_Home.buttonNameOk());
                    dialogButtonYes.setTextColor(cgd1.getTextColor());
                    dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (arrayAdapter.getSelectedPositions().size() > 0) {
                                int selected = arrayAdapter.getSelectedPositions().get(0);
                                if (selected >= 0 && selected < _area2Names.size()) {
                                    String choice = _area2Names.get(selected);
                                    // A new area 2 clears only area 3 in the stored settings,
                                    // saves, and lets _preselectArea3 refill the area3 field. Area
                                    // 1 stays as chosen.
                                    if ((choice.compareTo(_getAreaName(_editTextArea2))) != 0) {
                                        // Selected area 2 is different than the current, so update
                                        _editTextArea2.setText(choice);
                                        _user.setArea2(choice);
                                        // Clear area 3
                                        _user.setArea3("");
                                        _user.writeToDB(true);
                                        _preselectArea3();
                                    }
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    _editTextArea1.setText("");
                    _editTextArea2.setText("");
                    _editTextArea3.setText("");
                }
            }
        });
    }


    /**
     * Filters on both higher levels, with both names escaped the same way as in the area2 query.
     */
    private ArrayList<String> _getArea3Names() {
        String area1Name = _getAreaName(_editTextArea1);
        area1Name = area1Name.replace("\"", "\"\"");
        String area2Name = _getAreaName(_editTextArea2);
        area2Name = area2Name.replace("\"", "\"\"");
        String query = "SELECT area3\n" +
                "FROM DeliveryAreas\n" +
                "WHERE area1 = \"" + area1Name + "\"\n" +
                "      AND area2 = \"" + area2Name + "\"\n" +
                "ORDER BY position ASC";
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        _area3Names = new ArrayList<String>();
        for (int i = 0; i < result.getCount(); i++) {
            _area3Names.add(result.getResult(i,0));
        }
        return _area3Names;
    }

    /**
     * Binds the area 3 field, with the same hint rule as the other two levels.
     */
    private void _initInputArea3() {
        _editTextArea3 = (TextView) _fragmentView.findViewById(R.id.UserDetails_InputArea3);
        // Set correctHint for area 3
        _editTextArea3.setHint(
                (SummaryController._deliveryMethodIsTakeAway)
                        ? Text_Franchise_3_OrderParams.hintArea3()
                        : Text_Franchise_3_OrderParams.hintArea3Mandatory()
        );

        // Set style of Area3 text box
        _editTextArea3.setBackground(_cgdDeliveryArea.getShape());

        // Set OnClick
        _editTextArea3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show dialog
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_alert_dialog_listview);

                TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
                title.setText(Text_Franchise_3_OrderParams.dialogTitle_Area3());

                final ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);

                // Set list content
                ArrayList<String> contentList = _getArea3Names();
                if (contentList.size() > 0) {
                    final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);

                    listView.setAdapter(arrayAdapter);

                    CustomGradientDrawable cgd = new CustomGradientDrawable();
                    Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
                    dialogButtonCancel.setBackground(new CustomGradientDrawable().getShape());
                    dialogButtonCancel.setText(Text_Franchise_1_Home.buttonNameCancel());
                    dialogButtonCancel.setTextColor(cgd.getTextColor());
                    dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    CustomGradientDrawable cgd1 = new CustomGradientDrawable();
                    Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
                    dialogButtonYes.setBackground(cgd1.getShape());
                    dialogButtonYes.setText(Text_Franchise_1_Home.buttonNameOk());
                    dialogButtonYes.setTextColor(cgd1.getTextColor());
                    dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (arrayAdapter.getSelectedPositions().size() > 0) {
                                int selected = arrayAdapter.getSelectedPositions().get(0);
                                // Lowest level: a valid pick is always stored and saved, even when
                                // it equals the current value, and there is nothing below it to
                                // clear.
                                if (selected >= 0 && selected < _area3Names.size()) {
                                    String choice = _area3Names.get(selected);
                                    // Store selected area 3
                                    _editTextArea3.setText(choice);
                                    _user.setArea3(choice);
                                    _user.writeToDB(true);
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Blanks all three fields, not only area 3, when no area3 rows exist for the
                    // current pair.
                    _editTextArea1.setText("");
                    _editTextArea2.setText("");
                    _editTextArea3.setText("");
                }
            }
        });
    }


    /**
     * Redraws the delivery input for the current method; it is called at creation and on every
     * method switch. In the Turkey branch it rebuilds the area shape, rewires the three fields and
     * reruns the preselect chain. That is why _cgdDeliveryArea is created here before the
     * _initInputArea calls.
     */
    private void _showChoiceDelivery() {
        // Show choice for Delivery
        int i = SummaryController._deliveryMethodIsTakeAway ? View.GONE : View.VISIBLE;
        // For Turkey, the area selection is shown instead of the zipcode input
        if (ObjectExceptionCustomers.is_Turkey()) {
            LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.Input_3SelectAreas);
            ll.setVisibility(i);
            i = View.GONE;
            _cgdDeliveryArea = new CustomGradientDrawable(null);
            _cgdDeliveryArea.setFromCMSSetting(getClass().getSimpleName(), "BranchTextView_StrokeWidth", "BranchTextView_StrokeColor", "BranchTextView_CornerRadius", "BranchTextView_BackgroundColor");
            _initInputArea1();
            _initInputArea2();
            _initInputArea3();
            _preselectArea1();
        }
        EditText et = (EditText) _fragmentView.findViewById(R.id.InputZipCode);
        et.setVisibility(i);
        // The zip field is styled only when it is visible, which means delivery outside Turkey.
        if (i != View.GONE) {
            // Show as UI field for zipcode
            CustomGradientDrawable input = new CustomGradientDrawable(null);
            input.setFromCMSSetting("InputTextBox", "StrokeWidth", "StrokeColor", "CornerRadius", "BackgroundColor", "TextColor", "HintTextColor");
            et.setBackground(input.getShape());
            et.setTextColor(input.getTextColor());
            et.setHintTextColor(input.getHintTextColor());
            if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp()) {
                et.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.empty_height_48px, 0);
            }

            // Set last selected zipcode
            ObjectUserSettings user = new ObjectUserSettings();
            // Each redraw replaces whatever was typed with the value from getZipCode, so
            // unsubmitted text is lost on a method switch.
            et.setText(user.getZipCode());
        }
    }

    /**
     * The branch button only navigates while takeaway is active; otherwise _showChoiceTakeaway
     * hides it.
     */
    private void _initChoiceTakeaway() {
        // Init choice button for Takeaway
        Button b = (Button) _fragmentView.findViewById(R.id.SelectBranchName);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Franchise_1_Home_Branch_Choice.this._hideKeyboard();
                if (SummaryController._deliveryMethodIsTakeAway) {
                    SummaryController._deliveryMethodIsTakeAway = true;
                    Franchise_1_Home_Branch_Choice.this._showButtonDeliveryMethods();
                    VeldaDex.tranistionToNewView(new Franchise_1_BranchChoice(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
        _showChoiceTakeaway();
    }

    /**
     * Sets visibility for the current method and labels the button with the branch name looked up
     * by the stored location id. If the query fails or finds no row, the label is an empty string.
     */
    private void _showChoiceTakeaway() {
        // Show choice for Takeaway
        int i = SummaryController._deliveryMethodIsTakeAway ? View.VISIBLE : View.GONE;
        Button b = (Button) _fragmentView.findViewById(R.id.SelectBranchName);
        b.setVisibility(i);

        // Get branch name of last selected branch
        String query = "SELECT naam\n" +
                "FROM vestigingen\n" +
                "WHERE vID = " + ObjectLocation.getSelectedLocationId();
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        String name = "";
        if (result.getExecuteResult() && result.getCount() > 0) {
            name = result.getResult(0,0);
        }
        b.setText(name);

        CustomGradientDrawable input = new CustomGradientDrawable(null);
        input.setFromCMSSetting("SelectTextBox", "StrokeWidth", "StrokeColor", "CornerRadius", "BackgroundColor", "TextColor");
        b.setBackground(input.getShape());
        b.setTextColor(input.getTextColor());
        if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp()) {
            b.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.franchise_arrow_down_nl316, 0);
        }
    }

    /**
     * Main submit. It works out a branch id for the current method, empties the cart when needed,
     * stores the id and opens the time choice screen. Every failed check shows a long toast and
     * returns before anything is stored.
     */
    private void _initButtonGoToTimeChoice() {
        Button b = (Button) _fragmentView.findViewById(R.id.TimeChoice);
        b.setText(Text_Franchise_1_Home.buttonTextTimeChoice());
        CustomGradientDrawable cgd = new CustomGradientDrawable();
        cgd.setFromCMSSetting(getClass().getSimpleName(), "ButtonTimeChoice_StrokeWidth", "ButtonTimeChoice_StrokeColor", "ButtonTimeChoice_CornerRadius", "ButtonTimeChoice_BackgroundColor", "ButtonTimeChoice_TextColor");
        b.setBackground(cgd.getShape());
        b.setTextColor(cgd.getTextColor());
        b.setVisibility(View.VISIBLE);


        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Franchise_1_Home_Branch_Choice.this._hideKeyboard();
                int branchID = 0;
                if (SummaryController._deliveryMethodIsTakeAway) {
                    // Delivery method is takeaway
                    // Use the takeaway branch picker
                    branchID = ObjectLocation.getSelectedLocationId();
                } else {
                    // Delivery method is delivery
                    // For Turkey the delivery areas are checked, for the rest the zipcode
                    if (!ObjectExceptionCustomers.is_Turkey()) {
                        EditText et = (EditText) _fragmentView.findViewById(R.id.InputZipCode);
                        String zipCode = et.getText().toString();
                        // The input is normalised before validation: spaces are removed and
                        // letters are upper-cased. For example, "1234 ab" becomes "1234AB", which
                        // has 6 characters and passes the Netherlands length check.
                        zipCode = zipCode.replace(" ", "").toUpperCase();
                        // Skipped when a branch was chosen on the picker, because that location
                        // replaces the lookup below.
                        if (!isBranchChosen) {
                            // Check zipcode for length
                            if (zipCode.length() == 0) {
                                // No zipcode is entered
                                Helper.toastMessageLong(Text_Franchise_1_Home.messageZipCodeEmpty());
                                return;
                            } else if ((ObjectExceptionCustomers.is_Netherlands() && zipCode.length() != 6) || (ObjectExceptionCustomers.is_Belgium() && zipCode.length() != 4) || (ObjectExceptionCustomers.is_Spain() && zipCode.length() != 5)) {
                                // Invalid zipcode length for the country
                                Helper.toastMessageLong(Text_Franchise_1_Home.messageZipCodeNotCorrect(zipCode));
                                return;
                            }
                        }

                        // Check if the entered value is an existing zipcode
                        String escapedZipCode = zipCode.replace("'", "''");
                        String query = "SELECT vID\n" +
                                "FROM vestigingPostcodes\n" +
                                "WHERE postcodeBegin <= '" + escapedZipCode + "'\n" +
                                "\t  AND postcodeEind >= '" + escapedZipCode + "'\n";
                        // A constant select always yields one row holding the stored location id,
                        // so the count checks below pass and that id becomes the branch.
                        if (isBranchChosen) {
                            isBranchChosen = false;
                            query = "SELECT " + ObjectLocation.getSelectedLocationId() + " AS vID";
                        }
                        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
                        // Zero rows means no branch covers the zip. More than one opens the branch
                        // picker with the zip, and this click ends without storing anything.
                        if (result.getCount() == 0) {
                            // Zipcode is not in the database
                            Helper.toastMessageLong(Text_Franchise_1_Home.messageZipCodeNoDelivery(zipCode));
                            return;
                        } else if (result.getCount() != 1) {
                            // Multiple restaurants deliver to this zipcode area
                            // The user must select the correct branch
                            // Transition to a new screen
                            VeldaDex.tranistionToNewView(new Franchise_1_BranchChoice(zipCode), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                            return;
                        }
                        // The selected zipcode is in the database
                        branchID = result.getResultInt(0, 0);

                        // Store enterd zipcode
                        ObjectUserSettings user = new ObjectUserSettings();
                        user.setZipCode(zipCode);
                        user.writeToDB(true);
                    } else {
                        // Check and store all delivery areas
                        String area1 = _getAreaName(_editTextArea1);
                        String area2 = _getAreaName(_editTextArea2);
                        String area3 = _getAreaName(_editTextArea3);
                        // All three levels are required for delivery in Turkey, and this check
                        // runs even when a branch was chosen on the picker.
                        if (area1.length() == 0 || area2.length() == 0 || area3.length() == 0) {
                            // Not all areas are filled in
                            Helper.toastMessageLong(Text_Franchise_1_Home.messageAreaMissing());
                            return;
                        }

                        // Check if the entered value is an existing combination of areas
                        String query = "SELECT branchID\n" +
                                "FROM DeliveryAreas\n" +
                                "WHERE area1 = \"" + area1.replace("\"", "\"\"") + "\"\n" +
                                "\t  AND area2 = \"" + area2.replace("\"", "\"\"") + "\"\n" +
                                "\t  AND area3 = \"" + area3.replace("\"", "\"\"") + "\"";
                        // Same override as the zip path: the stored location id becomes the single
                        // result row, and the flag is cleared first.
                        if (isBranchChosen) {
                            isBranchChosen = false;
                            query = "SELECT " + ObjectLocation.getSelectedLocationId() + " AS branchID";
                        }
                        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
                        // Zero rows means the combination has no branch. Several rows send all
                        // three names to the branch picker, and this click ends without storing.
                        if (result.getCount() == 0) {
                            // Combination of areas is not in the database
                            Helper.toastMessageLong(Text_Franchise_1_Home.messageAreaNoDelivery(area1, area2, area3));
                            return;
                        } else if (result.getCount() != 1) {
                            // Multiple restaurants deliver to this combination of areas
                            // The user must select the correct branch
                            // Transition to a new screen
                            VeldaDex.tranistionToNewView(new Franchise_1_BranchChoice(area1, area2, area3), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
                            return;
                        }
                        // The selected combination of areas is in the database
                        branchID = result.getResultInt(0, 0);

                        // Store selected areas
                        _user.setArea1(area1);
                        _user.setArea2(area2);
                        _user.setArea3(area3);
                        _user.writeToDB(true);
                    }
                }

                // The cart is emptied when the resolved branch differs from the stored one. Under
                // the nl220 check only, it is also emptied when the method differs from the
                // snapshot taken at view creation. This comparison must come before
                // writeSelectedLocationIdToDb overwrites the stored id.
                if (branchID != ObjectLocation.getSelectedLocationId() ||
                        ((_currentDeliveryMethodIsTakeaway != SummaryController._deliveryMethodIsTakeAway) && ObjectExceptionCustomers.is_Nl220_Chicken_Spot())
                        ) {
                    // Remove shopping cart if the branch is changed or the delivery method (only for nl220 customer)
                    ObjectShoppingCart cart = new ObjectShoppingCart();
                    cart.emptyShoppingCart();
                }
                ObjectLocation.writeSelectedLocationIdToDb(branchID);

                // Transition to next screen
                VeldaDex.tranistionToNewView(new Franchise_1_Time_Choice(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * Always passes the zip field to the keyboard control, whichever input is on screen.
     */
    private void _hideKeyboard() {
        // Hide keyboard
        VirtualKeyboardControl keyboard = new VirtualKeyboardControl(getSherlockActivity());
        keyboard.close((EditText)_fragmentView.findViewById(R.id.InputZipCode));
    }

    /**
     * Runs only when isBranchChosen is set. The worker sleeps about 100 ms and then posts the
     * click to the UI thread, so the click happens after onCreateView has returned. It is dropped
     * if the fragment has no activity by then, and an interrupted sleep is ignored, so the click
     * still goes ahead.
     */
    private void _clickOrderAfterDeliveryBranchChoice() {
        if (isBranchChosen) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // wait 100ms
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) { }

                    if (getSherlockActivity() == null)
                        return null;
                    getSherlockActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Execute button click
                            Button b = (Button) _fragmentView.findViewById(R.id.TimeChoice);
                            b.performClick();
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Selecting the first tab records position 0 and pushes a new instance of this screen onto
     * that tab's stack through the given transaction.
     */
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        VeldaDex.setCurrentTabPosition(0);
        VeldaDex.putOnStack(new Franchise_1_Home_Branch_Choice(), 0, fragmentTransaction);
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        //Detach the Fragment if a different navigation tab is selected
        ft.detach(FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[0]).peek());
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Empty but must be implemented
    }
}
