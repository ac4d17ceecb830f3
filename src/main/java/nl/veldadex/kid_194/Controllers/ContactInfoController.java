/*
 * Builds the text and intents for a contact screen from the selected location and the local SQLite
 * tables: title, address block, call and website buttons, opening days and hours, and average
 * preparation or delivery times. The constructor loads the location first and then its
 * opening-time rows, which the opening-hours methods walk row by row. Several
 * ObjectExceptionCustomers checks swap in per-customer queries or override the text.
 * getTextOpeningTimesTimes fills a second takeaway column in _content2 as a side effect, so
 * getTextOpeningTimesTimes2 only has content after it has run.
 */
package nl.veldadex.kid_194.Controllers;

import android.content.Intent;
import android.net.Uri;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Text.TextContactInfo;

/**
 * Holds one location and its opening-time rows for the life of the instance; a location chosen
 * later is not picked up, because both are loaded only in the constructor.
 */
public class ContactInfoController {
    private ObjectLocation _location;
    /**
     * Rows from vestigingOpeningstijden, one or more per day, in the order the opening-hours loops
     * print them.
     */
    private DBResult _openingTimes;

    /**
     * Takeaway column text, appended to by getTextOpeningTimesTimes and never reset, so each call
     * to that method adds another copy.
     */
    private String _content2 = "";
    /**
     * Tri-state cache: null until isDifferentDeliveryAndTakeaway first queries, then fixed for
     * this instance.
     */
    private Boolean _deliveryAndTakeawayIsDifferent = null;

    private TextContactInfo _textContactInfo;

    /**
     * Negative sentinels returned by the average-time lookups in place of minutes;
     * getTextAveragePrepareTime maps each to its own message.
     */
    private static int _AVERAGE_TIME_UNINITIALIZED = -1;
    private static int _AVERAGE_TIME_ZIPCODE_NOT_ENTERED = -2;
    private static int _AVERAGE_TIME_ZIPCODE_NOT_INCLUDED = -3;

    public ContactInfoController()
    {
        _textContactInfo = new TextContactInfo();

        // Order matters: _loadOpeningTimes reads _location.getLocationId(), so the location must
        // be loaded first.
        _loadObjectLocation();
        _loadOpeningTimes();
    }

    private void _loadObjectLocation()
    {
        // With no selected location id, a placeholder of zeros and empty strings is used so later
        // getters have an object to call.
        if (_location == null)
            if (!ObjectLocation.isSelectedLocationId())
                _location = new ObjectLocation(0, "", "", "", "", "", "",
                    "", "", "", "", 0);
            else
                _location = new ObjectLocation(ObjectLocation.getSelectedLocationId());
    }

    private void _loadOpeningTimes()
    {
        // (dagNummer + 5) % 7 rotates the week: dagNummer 2 maps to 0 and sorts first, 7 maps to
        // 5, and 1 maps to 6 and sorts last, so with 1 as Sunday the list runs Monday to Sunday.
        String query =
            "SELECT *\n" +
            "FROM vestigingOpeningstijden\n" +
            "WHERE vID = " + _location.getLocationId() + "\n" +
            "ORDER BY ( dagNummer + 5 ) % 7 ASC";

        // SmulFood gets one row per day with the earliest opening and latest closing times, sorted
        // by plain dagNummer, so Sunday comes first.
        if (ObjectExceptionCustomers.is_Nl259_SmulFood())
            query =
                "SELECT vID, dagNummer, MIN( tijdOpen ) AS tijdOpen, MAX( tijdSluiten ) AS tijdSluiten, MIN( tijdOpenTakeAway ) AS tijdOpenTakeAway, MAX( tijdSluitenTakeAway ) AS tijdSluitenTakeAway, orderInAdvanceInMinutes\n" +
                "FROM vestigingOpeningstijden\n" +
                "WHERE vID = " + _location.getLocationId() + "\n" +
                "GROUP BY dagNummer\n" +
                "ORDER BY dagNummer ASC";

        _openingTimes = DatabaseManager.SELECTSQLiteQuery(query);
    }

    private String _getLocationTelephoneNumber()
    {
        String telephoneNumber = "";

        // Without a real location, a number is shown only when every location shares one phone
        // number; zero or several distinct numbers give "".
        if (_location.getLocationId() < 1)
        {
            String query =
                "SELECT DISTINCT telefoon\n" +
                "FROM vestigingen";

            DBResult telephones = DatabaseManager.SELECTSQLiteQuery(query);

            if (telephones.getCount() == 1)
                telephoneNumber = telephones.getResult(0, 0);
            else
                telephoneNumber = "";
        }
        else
            telephoneNumber = _location.getTelephone();

        return telephoneNumber;
    }

    // Get title location name
    public String getTitleLocationName()
    {
        String titleLocationName = "";

        if (_location.getLocationId() < 1)
            titleLocationName = _textContactInfo.titleLocationNameNotFound();
        else
            titleLocationName = _textContactInfo.titleLocationName(_location.getName());

        // SushiKings always shows the fixed brand name, whatever location is selected.
        if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
            titleLocationName = "Sushi Kings";
        }

        return titleLocationName;
    }

    // Get text location contact info
    public String getTextLocationContactInfo()
    {
        String textLocationContactInfo = "";

        // SushiKings lists the address, zip and city of every location, one per line, passing
        // empty phone, VAT and KVK values, and returns before the single-location branches.
        if (ObjectExceptionCustomers.is_Nl69_SushiKings())
        {
            String query =
                "SELECT *\n" +
                "FROM vestigingen";

            DBResult allLocations = DatabaseManager.SELECTSQLiteQuery(query);

            for (int r=0; r<allLocations.getCount(); r++)
            {
                if (r > 0)
                    textLocationContactInfo += "\n";

                textLocationContactInfo += TextContactInfo.textLocationContactInfo(
                    allLocations.getResult(r, "adres"),
                    allLocations.getResult(r, "postcode"),
                    allLocations.getResult(r, "stad"),
                    "",
                    "",
                    ""
                );
            }

            return textLocationContactInfo;
        }
        else if (_location.getLocationId() < 1)
            textLocationContactInfo = _textContactInfo.textLocationContactInfoNotFound();
        else if (ObjectExceptionCustomers.is_Turkey())
            textLocationContactInfo =
                TextContactInfo.textLocationContactInfoTurkey(
                    _location.getAddress(),
                    _location.getArea3(),
                    _location.getArea2(),
                    _location.getPlace(),
                    _location.getTelephone(),
                    _location.getVATNumber(),
                    _location.getKVKNumber()
                );
        else
            textLocationContactInfo =
                TextContactInfo.textLocationContactInfo(
                    _location.getAddress(),
                    _location.getZipCode(),
                    _location.getPlace(),
                    _location.getTelephone(),
                    _location.getVATNumber(),
                    _location.getKVKNumber()
                );

        return textLocationContactInfo;
    }

    // Get call button
    public String getButtonTextLocationCall()
    {
        String title = "";

        // An empty return is the signal that there is no number to call;
        // _getLocationTelephoneNumber runs twice here, and with no location each run queries the
        // database.
        if ("".equals(_getLocationTelephoneNumber()))
            title = "";
        else
            title = _textContactInfo.titleCallButton(_getLocationTelephoneNumber());

        return title;
    }

    public Intent getIntentMakeCall()
    {
        // Without a number this builds the bare URI "tel:"; Intent.ACTION_CALL also needs the
        // Android CALL_PHONE permission to dial.
        String uri = "tel:" + _getLocationTelephoneNumber();
        return (new Intent(Intent.ACTION_CALL, Uri.parse(uri)));
    }

    // Get website button
    public String getButtonWebsiteName()
    {
        String title = "";

        // No URL gives ""; otherwise the website name is the label, falling back to the URL when
        // the name is empty.
        if ("".equals(_location.getWebsiteURL()))
            title = "";
        else
            if ("".equals(_location.getWebsiteName()))
                title = _textContactInfo.titleWebsiteButton(_location.getWebsiteURL());
            else
                title = _textContactInfo.titleWebsiteButton(_location.getWebsiteName());

        return title;
    }

    public Intent getIntentWebsiteOpen()
    {
        Uri uri = Uri.parse(_location.getWebsiteURL());
        return (new Intent(Intent.ACTION_VIEW, uri));
    }

    // Get terms of use
    public Intent getIntentTermsOfUse()
    {
        Uri uri = Uri.parse(Helper.getTermsOfUseUrl());
        return(new Intent(Intent.ACTION_VIEW, uri));
    }

    // Get text opening times days
    public String getTextOpeningTimesDays()
    {
        String textOpeningTimes = "";

        // The leading blank line lines the day labels up with the times column, which starts with
        // a delivery title line in that case.
        if (isDifferentDeliveryAndTakeaway())
            textOpeningTimes += "\n";

        for (int r=0; r<_openingTimes.getCount(); r++)
        {
            // Every row adds a line even when no label is written, so this column keeps one line
            // per row, matching the times column.
            if (r > 0)
                textOpeningTimes += "\n";

            // dagNummer 1..7 becomes 0..6, Sunday to Saturday; a value outside that range gets no
            // label.
            int sqliteDayNumber = _openingTimes.getResultInt(r, "dagNummer") - 1; // 0-6
            int sqlitePreviousDayNumber;

            if (r > 0)
                sqlitePreviousDayNumber = _openingTimes.getResultInt(r - 1, "dagNummer") - 1; // 0-6
            else
                sqlitePreviousDayNumber = -1;

            // A day label is written only on its first row, so a day with two rows (say lunch and
            // dinner) shows its name once, followed by a line without a label.
            if (sqliteDayNumber != sqlitePreviousDayNumber)
                if (sqliteDayNumber == 0)
                    textOpeningTimes += TextContactInfo.textOpeningTimesDaySunday();
                else if (sqliteDayNumber == 1)
                    textOpeningTimes += TextContactInfo.textOpeningTimesDayMonday();
                else if (sqliteDayNumber == 2)
                    textOpeningTimes += TextContactInfo.textOpeningTimesDayTuesday();
                else if (sqliteDayNumber == 3)
                    textOpeningTimes += TextContactInfo.textOpeningTimesDayWednesday();
                else if (sqliteDayNumber == 4)
                    textOpeningTimes += TextContactInfo.textOpeningTimesDayThursday();
                else if (sqliteDayNumber == 5)
                    textOpeningTimes += TextContactInfo.textOpeningTimesDayFriday();
                else if (sqliteDayNumber == 6)
                    textOpeningTimes += TextContactInfo.textOpeningTimesDaySaturday();
        }

        if (ObjectExceptionCustomers.is_Nl69_SushiKings())
            textOpeningTimes = "";

        // When nothing was appended, or SushiKings cleared it, the string is still the "" literal
        // and null is returned so the caller can hide the section.
        if (textOpeningTimes == "")
            textOpeningTimes = null;

        return textOpeningTimes;
    }

    /**
     * Returns the takeaway column built by getTextOpeningTimesTimes; call that first or this is
     * "".
     */
    public String getTextOpeningTimesTimes2()
    {
        return _content2;
    }

    // Get text opening times times
    public String getTextOpeningTimesTimes()
    {
        String textOpeningTimes = "";

        // Each column gets its own title line so its rows stay level with the day column.
        if (isDifferentDeliveryAndTakeaway())
        {
            textOpeningTimes += TextContactInfo.titleOpeningTimesDelivery() + "\n";
            _content2 += TextContactInfo.titleOpeningTimesTakeaway() + "\n";
        }

        for (int r=0; r<_openingTimes.getCount(); r++)
        {
            if (r > 0)
                textOpeningTimes += "\n";

            String[] times;
            String tmpTimeOpenHours;
            String tmpTimeOpenMinutes;
            String tmpTimeClosedHours;
            String tmpTimeClosedMinutes;

            // Delivery
            times = _openingTimes.getResult(r, "tijdOpen").split(":");
            // Splitting on ":" and padding single digits turns "9:30:00" into hours "09" and
            // minutes "30"; a value without a colon has no times[1] and throws
            // ArrayIndexOutOfBoundsException.
            tmpTimeOpenHours = _getTimeValue(times[0]);
            tmpTimeOpenMinutes = _getTimeValue(times[1]);

            times = _openingTimes.getResult(r, "tijdSluiten").split(":");
            tmpTimeClosedHours = _getTimeValue(times[0]);
            tmpTimeClosedMinutes = _getTimeValue(times[1]);

            if ( _isClosed(tmpTimeOpenHours, tmpTimeOpenMinutes, tmpTimeClosedHours, tmpTimeClosedMinutes) )
                textOpeningTimes += TextContactInfo.textOpeningTimesClosed();
            else if (tmpTimeOpenHours.equalsIgnoreCase("00") && tmpTimeOpenMinutes.equalsIgnoreCase("00") &&
                     tmpTimeClosedHours.equalsIgnoreCase("00") && tmpTimeClosedMinutes.equalsIgnoreCase("00"))
                textOpeningTimes += TextContactInfo.textOpeningTimesClosed();
            else
                textOpeningTimes += TextContactInfo.textOpeningTimesTimes(tmpTimeOpenHours, tmpTimeOpenMinutes, tmpTimeClosedHours, tmpTimeClosedMinutes);

            // Take away
            if (isDifferentDeliveryAndTakeaway())
            {
                // The takeaway column starts its own line for each row after the first, matching
                // the delivery column.
                if (r > 0)
                    _content2 += "\n";

                times = _openingTimes.getResult(r, "tijdOpenTakeAway").split(":");
                tmpTimeOpenHours = _getTimeValue(times[0]);
                tmpTimeOpenMinutes = _getTimeValue(times[1]);

                times = _openingTimes.getResult(r, "tijdSluitenTakeAway").split(":");
                tmpTimeClosedHours = _getTimeValue(times[0]);
                tmpTimeClosedMinutes = _getTimeValue(times[1]);

                if ( _isClosed(tmpTimeOpenHours, tmpTimeOpenMinutes, tmpTimeClosedHours, tmpTimeClosedMinutes) )
                    _content2 += TextContactInfo.textOpeningTimesClosed();
                else if (tmpTimeOpenHours.equalsIgnoreCase("00") && tmpTimeOpenMinutes.equalsIgnoreCase("00") &&
                         tmpTimeClosedHours.equalsIgnoreCase("00") && tmpTimeClosedMinutes.equalsIgnoreCase("00"))
                    _content2 += TextContactInfo.textOpeningTimesClosed();
                else
                    _content2 += TextContactInfo.textOpeningTimesTimes(tmpTimeOpenHours, tmpTimeOpenMinutes, tmpTimeClosedHours, tmpTimeClosedMinutes);
            }
        }

        if (ObjectExceptionCustomers.is_Nl69_SushiKings())
            textOpeningTimes = "";

        if (textOpeningTimes == "")
            textOpeningTimes = null;

        return textOpeningTimes;
    }

    /**
     * Pads a one-character part with a leading zero; other lengths, including "", come back
     * unchanged.
     */
    private String _getTimeValue(String value)
    {
        if (value.length() == 1)
            value = "0" + value;

        return value;
    }

    private boolean _isClosed(String tmpOpenHour, String tmpOpenMinute, String tmpClosedHour, String tmpClosedMinute)
    {
        if ( tmpOpenHour.contentEquals(tmpOpenMinute) && tmpClosedHour.contentEquals(tmpClosedMinute) &&
             tmpOpenHour.contentEquals(tmpClosedHour) && tmpOpenHour.contentEquals("00:00") )
            return true;

        return false;
    }

    /**
     * True when any of the selected location's rows has a takeaway opening or closing time that
     * differs from its delivery time; the query filters on ObjectLocation.getSelectedLocationId()
     * rather than _location.
     */
    public boolean isDifferentDeliveryAndTakeaway()
    {
        if (_deliveryAndTakeawayIsDifferent == null)
        {
            String query =
                "SELECT *\n" +
                "FROM vestigingOpeningstijden\n" +
                "WHERE vID = " + ObjectLocation.getSelectedLocationId() +
                "      AND ( tijdOpen != tijdOpenTakeAway " +
                "           OR tijdSluiten != tijdSluitenTakeAway )";

            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

            _deliveryAndTakeawayIsDifferent = (result.getCount() > 0);
        }

        return _deliveryAndTakeawayIsDifferent;
    }

    // Get text average prepare time
    public String getTextAveragePrepareTime()
    {
        String text = "";

        int takeAway = _getAverageTakeAwayTime();
        int delivery = _getAverageDeliveryTime();

        // Different values give two lines, takeaway then delivery; e.g. takeaway 20 with delivery
        // -2 gives the 20-minute takeaway line and the no-zip-code delivery line. Equal values
        // give one combined line.
        if (takeAway != delivery)
        {
            if (takeAway == _AVERAGE_TIME_UNINITIALIZED)
                text = _textContactInfo.textAverageTakeAwayTimeNoLocation();
            else
                text = _textContactInfo.textAverageTakeAwayTime(takeAway);

            text += "\n";

            // A delivery value of -1 reuses the takeaway no-location message.
            if (delivery == _AVERAGE_TIME_UNINITIALIZED)
                text += _textContactInfo.textAverageTakeAwayTimeNoLocation();
            else if (delivery == _AVERAGE_TIME_ZIPCODE_NOT_ENTERED)
                text += _textContactInfo.textAverageDeliveryTimeNoZipCode();
            else if (delivery == _AVERAGE_TIME_ZIPCODE_NOT_INCLUDED)
                text += _textContactInfo.textAverageDeliveryTimeOutsideZipCode();
            else
                text += _textContactInfo.textAverageDeliveryTime(delivery);
        }
        else
        {
            if (takeAway == _AVERAGE_TIME_UNINITIALIZED)
                text = _textContactInfo.textAveragePrepareTimeNoLocation();
            else
                text = _textContactInfo.textAverageDeliveryAndTakeAwayTime(takeAway);
        }

        return text;
    }

    private int _getAverageTakeAwayTime()
    {
        int result = _AVERAGE_TIME_UNINITIALIZED;

        // Without a real location, a time is returned only when all locations share one distinct
        // value; otherwise the result is -1.
        if (_location.getLocationId() < 1)
        {
            String query =
                "SELECT DISTINCT averageTakeAwayTime\n" +
                "FROM vestigingen";

            DBResult results = DatabaseManager.SELECTSQLiteQuery(query);

            if (results.getCount() == 1)
                result = results.getResultInt(0, 0);
            else
                result = _AVERAGE_TIME_UNINITIALIZED;
        }
        else
        {
            String query =
                "SELECT averageTakeAwayTime\n" +
                "FROM vestigingen\n" +
                "WHERE vID = " + _location.getLocationId();

            DBResult results = DatabaseManager.SELECTSQLiteQuery(query);
            // Takes the first column of the first row of the location's row.
            result = results.getResultInt(0, 0);
        }

        return result;
    }

    private int _getAverageDeliveryTime()
    {
        int result = _AVERAGE_TIME_UNINITIALIZED;

        // Without a real location, a time is returned only when all zip-code rows share one
        // distinct averageDeliveryTime; otherwise -1.
        if (_location.getLocationId() < 1)
        {
            String query =
                "SELECT DISTINCT averageDeliveryTime\n" +
                "FROM vestigingPostcodes";

            DBResult results = DatabaseManager.SELECTSQLiteQuery(query);

            if (results.getCount() == 1)
                result = results.getResultInt(0, 0);
            else
                result = _AVERAGE_TIME_UNINITIALIZED;
        }
        else
        {
            String query =
                "SELECT postcode\n" +
                "FROM gebruikergegevens";

            DBResult results = DatabaseManager.SELECTSQLiteQuery(query);

            String zipCode = "";

            // The zip code comes from the first row of gebruikergegevens; no rows leaves it empty.
            if (results.getCount() > 0)
                zipCode = results.getResult(0, 0);

            // No zip entered: a time is returned only when all of this location's zip ranges share
            // one distinct time; otherwise -2.
            if (zipCode.length() == 0)
            {
                query =
                    "SELECT DISTINCT averageDeliveryTime\n" +
                    "FROM vestigingPostcodes\n" +
                    "WHERE vID = " + _location.getLocationId();

                results = DatabaseManager.SELECTSQLiteQuery(query);

                if (results.getCount() == 1)
                    result = results.getResultInt(0, 0);
                else
                    result = _AVERAGE_TIME_ZIPCODE_NOT_ENTERED;
            }
            else
            {
                // Escape quotes so the zip code stays a string literal
                String escapedZipCode = zipCode.replace("'", "''");

                // Ranges are compared as strings, so "1234AB" matches a row with postcodeBegin
                // "1200" and postcodeEind "1299ZZ".
                query =
                    "SELECT averageDeliveryTime\n" +
                    "FROM vestigingPostcodes\n" +
                    "WHERE vID = " + _location.getLocationId() + "\n" +
                    "      AND postcodeBegin <= '" + escapedZipCode + "'\n" +
                    "      AND postcodeEind >= '" + escapedZipCode + "'";

                // SmulFood reads one CMS setting instead of the range table, so any entered zip
                // code gets that value.
                if (ObjectExceptionCustomers.is_Nl259_SmulFood())
                    query =
                        "SELECT value_1\n" +
                        "FROM Settings_CMS\n" +
                        "     WHERE type_1 = 'zipCodes'\n" +
                        "     AND type_2 = 'averageDeliveryTime'";

                results = DatabaseManager.SELECTSQLiteQuery(query);

                // Exactly one matching row is needed; no match, or overlapping ranges giving
                // several rows, returns -3.
                if (results.getCount() == 1)
                    result = results.getResultInt(0, 0);
                else
                    result = _AVERAGE_TIME_ZIPCODE_NOT_INCLUDED;
            }
        }

        return result;
    }

    // Get message call failed
    public String getTextMessageCallFailed()
    {
        return TextContactInfo.messageCallFailed();
    }

    // Get message open website failed
    public String getTextMessageWebsiteOpenFailed()
    {
        return TextContactInfo.messageWebsiteOpenFailed();
    }

    // Titles
    public String getTextTitleOpeningTimes()
    {
        return _textContactInfo.titleOpeningTimes();
    }

    /**
     * Built from getTitleLocationName, so the SushiKings name override also applies to the bottom
     * bar.
     */
    public String GetTextBottomBar() {return _textContactInfo.bottomBarName(getTitleLocationName());}
}
