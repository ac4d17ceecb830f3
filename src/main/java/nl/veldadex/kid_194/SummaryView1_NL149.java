/*
 * Shows the order-summary form for customer details, filling it from the single stored row of the
 * gebruikergegevens table and writing it back when the order is placed. onCreateView inflates the
 * layout, then wires the back button, the input fields with two checkboxes, and the place-order
 * button, all through the shared _fragmentView. The place-order click runs the required-field
 * check, replaces the stored row with the current field values, and moves to SummaryView2_NL149.
 * The checkbox states are kept in DatabaseManager flags, and the images only mirror those flags.
 */
package nl.veldadex.kid_194;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Text.TextUserDetails;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

public class SummaryView1_NL149 extends SherlockFragment {
    
    /**
     * Set once in onCreateView; every helper looks its views up through it, so none may run before
     * the inflate.
     */
    private View _fragmentView;
    private Button _buttonPlaceOrder;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Passing false leaves attaching the view to the container to the fragment machinery.
        _fragmentView = inflater.inflate(R.layout.summary_view_1_nl149, container, false);
        _initBackButton(_fragmentView);
        // This also wires both checkboxes, because _initInputFields calls their init methods at
        // its end.
        _initInputFields();
        _initButtonPlaceOrder();
        
        return _fragmentView;
    }
    
    private void _initBackButton(
        final View fragment
    )
    {
        Button backButton = (Button)fragment.findViewById(R.id.HeaderBar_Back);
        backButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
        {
            // The keyboard is closed before the transition starts, using the FirstName field as
            // the handle.
            _hideVirtualKeyboard();
            VeldaDex.tranistionToPreviousView(
                1,
                getActivity(),
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }});
    }
    
    private void _initInputFields()
    {
        // Empty defaults mean that when the table has no rows, every field is shown blank.
        String firstName   = "";
        String lastName    = "";
        String telephone   = "";
        String email       = "";
        String streetName  = "";
        String streetNumber = "";
        String zipCode     = "";
        String place       = "";
        
        String query = "SELECT * FROM gebruikergegevens";
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        // Only row 0 is read; _saveUserSettings deletes all rows before inserting, so the table
        // holds at most the one row written from here.
        if (result.getCount() > 0) {
            // The name is stored as "firstName||||lastName" (ObjectUserSettings)
            String[] split = result.getResult(0, "naam").split("\\|\\|\\|\\|", -1);
            // The split keeps trailing empties because of the -1 limit: "Jan||||" gives ["Jan",
            // ""], and "Jan" alone gives one part, so lastName stays empty. A value with more than
            // one separator gives more than two parts, which also leaves lastName empty.
            firstName = split[0];
            if (split.length == 2) {
                lastName = split[1];
            }
            telephone    = result.getResult(0, "telefoon"   );
            email        = result.getResult(0, "email"       );
            streetName   = result.getResult(0, "straat"      );
            streetNumber = result.getResult(0, "nummer"      );
            zipCode      = result.getResult(0, "postcode"    );
            place        = result.getResult(0, "plaats"      );
        }

        EditText EditTextFirstName = (EditText)_fragmentView.findViewById(R.id.FirstName);
        EditTextFirstName.setText(firstName);
        EditText EditTextLastName = (EditText)_fragmentView.findViewById(R.id.LastName);
        EditTextLastName.setText(lastName);
        EditText EditTextTelephone = (EditText)_fragmentView.findViewById(R.id.Telephone);
        EditTextTelephone.setText(telephone);
        EditText EditTextEmail = (EditText)_fragmentView.findViewById(R.id.Email);
        EditTextEmail.setText(email);
        EditText EditTextStreetName = (EditText)_fragmentView.findViewById(R.id.StreetName);
        EditTextStreetName.setText(streetName);
        EditText EditTextStreetNumber = (EditText)_fragmentView.findViewById(R.id.StreetNumber);
        EditTextStreetNumber.setText(streetNumber);
        EditText EditTextZipCode = (EditText)_fragmentView.findViewById(R.id.ZipCode);
        EditTextZipCode.setText(zipCode);
        // The zip code cannot be typed into, and a tap only shows a toast. It still counts in
        // _notAllFilled for non-takeaway orders, so its value comes only from the stored row.
        EditTextZipCode.setFocusable(false);
        EditTextZipCode.setOnClickListener(
            new View.OnClickListener() { public void onClick(View v)
            {
                Helper.toastMessageLong(TextUserDetails.toastMessageZipCodeChangeDisabled());
            }});
        EditText EditTextPlace = (EditText)_fragmentView.findViewById(R.id.Place);
        EditTextPlace.setText(place);
        
        _initCheckboxUserSetting();
        _initCheckboxNewsletter();
    }
    
    private void _initCheckboxUserSetting()
    {
        // The image is drawn from the stored flag before the listener is set, so the view matches
        // the flag before any tap.
        _showCheckboxUserSetting();
        final ImageView checkboxUserSetting = (ImageView)_fragmentView.findViewById(R.id.UserSettings);
        checkboxUserSetting.setOnClickListener(
            new View.OnClickListener() { public void onClick(View v)
            {
                // The flag is toggled first and the image is redrawn from it afterwards, so the
                // picture always follows the stored value rather than the other way round.
                DatabaseManager.setSummaryViewSaveUserSettings(!DatabaseManager.isSummaryViewSaveUserSettings());
                _showCheckboxUserSetting();
            }});
    }
    
    private void _showCheckboxUserSetting()
    {
        ImageView checkboxUserSetting = (ImageView)_fragmentView.findViewById(R.id.UserSettings);
        if (DatabaseManager.isSummaryViewSaveUserSettings()) {
            checkboxUserSetting.setImageResource(R.drawable.nl149_summary_view_checked);
        } else
        {
            checkboxUserSetting.setImageResource(R.drawable.nl149_summary_view_unchecked);
        }
    }
    
    private void _initCheckboxNewsletter()
    {
        // This follows the same pattern as the user-settings checkbox, with its own flag.
        _showCheckboxNewsletter();
        final ImageView checkboxNewsletter = (ImageView)_fragmentView.findViewById(R.id.Newsletter);
        checkboxNewsletter.setOnClickListener(
            new View.OnClickListener() { public void onClick(View v)
            {
                DatabaseManager.setSummaryViewNewsletter(!DatabaseManager.isSummaryViewNewsletter());
                _showCheckboxNewsletter();
            }});
    }
    
    private void _showCheckboxNewsletter()
    {
        ImageView checkboxNewsletter= (ImageView)_fragmentView.findViewById(R.id.Newsletter);
        if (DatabaseManager.isSummaryViewNewsletter()) {
            checkboxNewsletter.setImageResource(R.drawable.nl149_summary_view_checked);
        } else
        {
            checkboxNewsletter.setImageResource(R.drawable.nl149_summary_view_unchecked);
        }
    }
    
    private void _initButtonPlaceOrder()
    {
        _buttonPlaceOrder = (Button)_fragmentView.findViewById(R.id.SummaryButtonPlaceOrder);
        _buttonPlaceOrder.setOnClickListener(new View.OnClickListener() { public void onClick(View v)
        {
            _hideVirtualKeyboard();
            // Validation comes before saving, so a failed check writes nothing and stays on this
            // view.
            if (_notAllFilled()) {
                Helper.toastMessageLong("Niet alle verplichte velden zijn ingevuld.");
            } else
            {
                // Saving happens before the transition, so the next view starts after the row has
                // been replaced.
                _saveUserSettings();
                VeldaDex.tranistionToNewView(
                    new SummaryView2_NL149(),
                    0,
                    getActivity(),
                    android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }});
    }
    
    /**
     * Returns true as soon as a required field is empty. The four personal fields are always
     * required, and the four address fields only when SummaryController._deliveryMethodIsTakeAway
     * is false. For example, with takeaway set, an empty street and all personal fields filled,
     * the result is false and the order proceeds.
     */
    private boolean _notAllFilled()
    {
        return (
            _isEmptyEditText(R.id.FirstName)
            ||
            _isEmptyEditText(R.id.LastName)
            ||
            _isEmptyEditText(R.id.Telephone)
            ||
            _isEmptyEditText(R.id.Email)
            ||
            (
                ! SummaryController._deliveryMethodIsTakeAway
                &&
                (
                    _isEmptyEditText(R.id.StreetName)
                    ||
                    _isEmptyEditText(R.id.StreetNumber)
                    ||
                    _isEmptyEditText(R.id.ZipCode)
                    ||
                    _isEmptyEditText(R.id.Place)
                )
            )
        );
    }
    
    private boolean _isEmptyEditText(
        final int layoutID 
    )
    {
        // The length is taken after the replacements in _getTextFromEditText. Each one maps a
        // character to one or more characters, so a non-empty field never becomes empty, while a
        // failed read yields "" and counts as empty.
        return (_getTextFromEditText(layoutID).length() == 0);
}
    
    private String _getTextFromEditText(
        final int layoutID 
    )
    {
        String retour = "";
        EditText et   = (EditText)_fragmentView.findViewById(layoutID);
        try {
            retour = et.getText().toString();
            if (retour == null) {
                retour = "";
        }
            // Escape single quotes, since the value ends up inside an SQL string literal
            retour = retour.replace("'" , "''"    ); 
            retour = retour.replace("\"", "\'\'"  ); 
            retour = retour.replace("&" , "en"    ); 
            retour = retour.replace("<" , "{"     ); 
    } catch (Throwable t) {
            retour = "";
    }
        return retour;
    }
    
    private boolean _saveUserSettings()
    {
        String firstName   = _getTextFromEditText(R.id.FirstName);
        String lastName    = _getTextFromEditText(R.id.LastName);
        String telephone   = _getTextFromEditText(R.id.Telephone);
        String email       = _getTextFromEditText(R.id.Email);
        String streetName  = _getTextFromEditText(R.id.StreetName);
        String streetNumber = _getTextFromEditText(R.id.StreetNumber);
        String zipCode     = _getTextFromEditText(R.id.ZipCode);
        String place       = _getTextFromEditText(R.id.Place);
        
        // Clearing the table first keeps it at one row, the row that _initInputFields reads as row
        // 0.
        String query = "DELETE FROM gebruikergegevens";
        DatabaseManager.DELETESQLiteQuery(query);
        
        // The name is joined with the same four-pipe separator that _initInputFields splits on.
        // Each value is placed inside a single-quoted literal, which is why the field text has its
        // single quotes doubled.
        query = "INSERT INTO gebruikergegevens("
            + "\n\t" + "naam"          + ","
            + "\n\t" + "telefoon"      + ","
            + "\n\t" + "email"         + ","
            + "\n\t" + "straat"        + ","
            + "\n\t" + "nummer"        + ","
            + "\n\t" + "postcode"      + ","
            + "\n\t" + "plaats"        + " )"
            + "\n"   + "VALUES ("
            + "\n\t" + "'" + firstName + "||||" + lastName + "'"   + ","
            + "\n\t" + "'" + telephone+ "'"                             + ","
            + "\n\t" + "'" + email    + "'"                             + ","
            + "\n\t" + "'" + streetName+ "'"                            + ","
            + "\n\t" + "'" + streetNumber+ "'"                           + ","
            + "\n\t" + "'" + zipCode  + "'"                             + ","
            + "\n\t" + "'" + place    + "' )";
        // The result of the insert is returned to the caller.
        return DatabaseManager.INSERTSQLiteQuery(query);
    }
    
    private void _hideVirtualKeyboard()
    {
        VirtualKeyboardControl vkc = new VirtualKeyboardControl(getSherlockActivity());
        // One EditText is enough here, because close only needs a view from this fragment to find
        // the window.
        vkc.close((EditText)_fragmentView.findViewById(R.id.FirstName));
    }
}
