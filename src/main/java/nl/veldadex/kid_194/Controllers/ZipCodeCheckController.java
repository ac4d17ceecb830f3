/*
 * Checks a zip code the user entered, maps it to a location id and saves it as the user's zip
 * code, and supplies every UI text the zip-code screen shows. The constructor sets the tab
 * position to 0 and a fade animation, then calls FragmentStack.inMemory(). checkZipCode must run
 * first: it sets _zipCode and _locationId, and the isZipCode... methods and the message getters
 * read those two fields afterwards.
 */
package nl.veldadex.kid_194.Controllers;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.FragmentStack;
import nl.veldadex.kid_194.VeldaDex;
import nl.veldadex.kid_194.Objects.ObjectZipCode;
import nl.veldadex.kid_194.Text.TextZipCodeCheck;

public class ZipCodeCheckController {
    private String _zipCode;
    /**
     * -1 means the format check failed or nothing has been checked yet. Any other value comes from
     * ObjectZipCode.getLocationIdForZipCode.
     */
    private int _locationId;

    private TextZipCodeCheck _text;

    public ZipCodeCheckController() {
        _zipCode = "";
        _locationId = -1;
        _text = new TextZipCodeCheck();
        VeldaDex.setCurrentTabPosition(0);


        VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
        _loadAllLocations();

        FragmentStack.inMemory();
    }

    private void _loadAllLocations() {
    }

    public String getTextViewTitleSearch() {
        return TextZipCodeCheck.titleSearch();
    }

    public String getEditTextHintZipCode() {
        return TextZipCodeCheck.inputHint();
    }

    public String getButtonTextSearch() {
        return TextZipCodeCheck.buttonSearch();
    }

    public void checkZipCode(String zipCode) {
        // Upper-casing comes before validation and storage, so "1234ab" is checked and saved as
        // "1234AB".
        _zipCode = zipCode.toUpperCase();
        // Reset on each call so the result of an earlier check cannot carry over to this one.
        _locationId = -1;
        // check validity of entered zipcode
        if(ObjectZipCode.isZipCodeCorrect(_zipCode)) {

            _locationId= ObjectZipCode.getLocationIdForZipCode(_zipCode);

            // The zip code is saved only when it maps to a positive location id, which is the same
            // test isZipCodeDeliveryPossible uses.
            if(_locationId > 0) {
                _saveZipCode();
            }
        }
    }

    /**
     * Inserts a row when gebruikergegevens is empty and otherwise updates it. The UPDATE has no
     * WHERE clause, so it writes postcode to every row.
     */
    private void _saveZipCode() {

        String query = "";
        query += "SELECT postcode\n";
        query += "FROM gebruikergegevens";

        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

        // quotes doubled so the zip code stays inside its SQL literal
        String escapedZipCode = _zipCode.replace("'", "''");

        query = "";
        if(result.getCount() == 0) {
            query += "INSERT INTO gebruikergegevens (\n";
            query += "\tpostcode,\n";
            query += "\tplaats )\n";
            query += "VALUES (\n";
            query += "\t'" + escapedZipCode + "',\n";
            // On insert, plaats is stored as an empty string.
            query += "\t'')";

            DatabaseManager.INSERTSQLiteQuery(query);
        }
        else {
            query += "UPDATE gebruikergegevens\n";
            query += "SET postcode = '" + escapedZipCode + "'";

            DatabaseManager.UPDATESQLiteQuery(query);
        }
    }


    /**
     * BESCHREIBUNG: Pruefen ob PostCode gueltig ist
     */
    public boolean isZipCodeCorrect() {
        // True for any checked id other than -1, including 0. Such a code counts as correct even
        // when isZipCodeDeliveryPossible is false.
        return _locationId != -1;
    }

    public String getMessageZipCodeNotCorrect() {
        return TextZipCodeCheck.zipCodeNotCorrect(_zipCode);
    }

    public String getCloseButtonTextZipCodeNotCorrect() {
        return _text.zipCodeNotCorrectCloseButtonText();
    }

    public boolean isZipCodeDeliveryPossible() {
        // Example: id 3 gives true. A correct code whose id is 0 gives false, so the screen can
        // show the no-delivery message instead of the format error.
        return _locationId > 0;
    }

    public String getMessageZipCodeDeliveryNotPossible() {
        return TextZipCodeCheck.zipCodeNoDelivery(_zipCode);
    }

    public String getCloseButtonTextZipCodeDeliveryNotPossible() {
        return _text.zipCodeNoDeliveryCloseButtonText();
    }

    /**
     * These getters and the ones below only forward to TextZipCodeCheck. Some call its static
     * methods and others go through the _text instance.
     */
    public String bottomBarName() {
        return _text.bottomBarName();
    }
    public String titleSearch() {
        return TextZipCodeCheck.titleSearch();
    }

    public String inputHint() {
        return TextZipCodeCheck.inputHint();
    }

    public String buttonSearch() {
        return TextZipCodeCheck.buttonSearch();
    }

    public String zipCodeNotCorrect(String zipCode) {
        return TextZipCodeCheck.zipCodeNotCorrect(zipCode);
    }

    public String zipCodeNotCorrectCloseButtonText() {
        return _text.zipCodeNotCorrectCloseButtonText();
    }

    public String zipCodeNoDelivery(String zipCode) {
        return TextZipCodeCheck.zipCodeNoDelivery(zipCode);
    }

    public String zipCodeNoDeliveryCloseButtonText() {
        return _text.zipCodeNoDeliveryCloseButtonText();
    }

    public String titleSelect() {
        return TextZipCodeCheck.titleSelect();
    }

    public String possibleDeliveryMethodsBoth() {
        return TextZipCodeCheck.possibleDeliveryMethodsBoth();
    }

    public String possibleDeliveryMethodsDelivery() {
        return TextZipCodeCheck.possibleDeliveryMethodsDelivery();
    }

    public String possibleDeliveryMethodsTakeAway() {
        return TextZipCodeCheck.possibleDeliveryMethodsTakeAway();
    }

    public String locationSelected(String locationName, String locationCity) {
        return TextZipCodeCheck.locationSelected(locationName, locationCity);
    }

    public String buttonNameOk(){return TextZipCodeCheck.buttonNameOk();}

}
