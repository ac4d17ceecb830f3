/*
 * Prepares the home screen. Constructing it marks tab 0 as current, makes sure a location is
 * selected, starts background registration of a push token, and calls FragmentStack.inMemory. The
 * remaining methods supply button texts, the selected restaurant's name, the flag drawable for the
 * selected language, the language lists, and the background and logo drawables from the database.
 * Push registration runs only in production mode and at most once per process, because _gcm is
 * static. A token is reported to the CMS only when it differs from the stored one.
 */
package nl.veldadex.kid_194.Controllers;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.FragmentStack;
import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.VeldaDex;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLanguagesText;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectPushSettings;
import nl.veldadex.kid_194.R;
import nl.veldadex.kid_194.Text.TextHome;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

public class HomeController {

    /**
     * Sender ID passed to GoogleCloudMessaging.register to obtain the device token.
     */
    private static String _PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
    /**
     * Shared by all HomeController instances. It is assigned before register is called, so once
     * set, later constructions skip registration entirely, even when the earlier attempt ended in
     * an IOException.
     */
    private static GoogleCloudMessaging _gcm = null;

    public HomeController() {
        VeldaDex.setCurrentTabPosition(0);

        _initSingleLocationIfNotSelected();

        _registerPushToken();

        FragmentStack.inMemory();
    }

    /**
     * Runs before push registration in the constructor. The second block runs whether or not the
     * first did, so for the exception customer the location written last is the one kept.
     */
    private void _initSingleLocationIfNotSelected() {
        // If there is only one location, automatically select it.
        if (!ObjectLocation.isSelectedLocationId() && ObjectLocation.getLocationsCount() == 1) {
            ObjectLocation.writeSelectedLocationIdToDb(ObjectLocation.getSelectedLocationId());
        }

        // This customer always uses the first location in the database.
        if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
            String query = "SELECT vID\nFROM vestigingen";

            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

            ObjectLocation.writeSelectedLocationIdToDb(result.getResultInt(0, 0));
        }
    }

    private void _registerPushToken() {
        if (Helper.PRODUCTION_MODE) {
            // Network calls are made in doInBackground, off the main thread; onPostExecute does
            // nothing with the returned token.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    String token = "";
                    try {
                        if (_gcm == null) {
                            _gcm = GoogleCloudMessaging.getInstance(Helper.getContext());
                            // register blocks until it returns a token or throws IOException,
                            // which the catch below swallows.
                            token = _gcm.register(_PROJECT_NUMBER);

                            // Compares with the stored token case-insensitively; an unchanged
                            // token skips all HTTP requests and the local save.
                            if (token.compareToIgnoreCase(ObjectPushSettings.getToken()) != 0) {
                                String url;

                                // Tokens are different so now we send them to the database
                                HttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
                                // The request carries the new token, the customer ID, the
                                // platform, the app language and the previous token as query
                                // parameters.
                                url = Helper.getCmsUrlBase() + "admin.php?actie=pushBerichten&optie=tokenToevoegen";
                                url += "&token=" + token;
                                url += "&kID=" + Helper.CUSTOMER_ID;
                                url += "&os=android";
                                url += "&lang=" + Helper.LANGUAGE;
                                url += "&tokenOld=" + ObjectPushSettings.getTokenOld();
                                HttpGet httpget = new HttpGet(url);

                                // Execute HTTP Get Request
                                httpclient.execute(httpget);

                                // If it's Turkey version, remove old token.
                                if (ObjectExceptionCustomers.is_Turkey() && ObjectPushSettings.getTokenOld().length() > 1) {
                                    // Runs only when the stored old token has more than one
                                    // character. It sends a second request to a fixed CMS address
                                    // with X for token and os plus the old token, then clears the
                                    // old token locally.
                                    httpclient = new DefaultHttpClient(new BasicHttpParams());
                                    url = "http://www.delivery-cms.example/pos/admin.php?actie=pushBerichten&optie=tokenToevoegen";
                                    url += "&token=X";
                                    url += "&kID=" + Helper.CUSTOMER_ID;
                                    url += "&os=X";
                                    url += "&tokenOld=" + ObjectPushSettings.getTokenOld();
                                    httpget = new HttpGet(url);

                                    // Execute HTTP Get Request
                                    httpclient.execute(httpget);

                                    ObjectPushSettings.delTokenOld();
                                }

                                // Saved only after the requests finish without an IOException, so
                                // a failed send leaves the stored token unchanged and the
                                // comparison still differs on a later registration.
                                ObjectPushSettings.setToken(token);
                            }
                        }
                    } catch (IOException e) {
                        // This is just a network error
                    }

                    return token;
                }

                @Override
                protected void onPostExecute(String msg) {
                }
            }.execute(null, null, null);
        }
    }

    public String getButtonTextOrdersHistory() {
        return TextHome.buttonTextOrdersHistory();
    }

    public String getButtonTextNewsAndDiscounts() {
        return TextHome.buttonTextNewsAndActions();
    }

    public String getButtonTextZipCodeCheck() {
        return TextHome.buttonTextZipCodeCheck();
    }

    /**
     * When no location is selected, the empty name is still passed to TextHome, which produces the
     * bar text in both cases.
     */
    public String getBottomBarRestaurantName() {
        String name = "";
        if (ObjectLocation.isSelectedLocationId()) {
            ObjectLocation location = new ObjectLocation(ObjectLocation.getSelectedLocationId());
            name = location.getName();
        }

        return TextHome.bottomBarRestaurantName(name);
    }

    /**
     * Matches the selected language code case-insensitively against eight known codes; any other
     * code, for example "pt", falls back to flag__overlay.
     */
    public int getLanguageFlagResource() {
        String code = ObjectLanguagesText.getSelectedLanguage();

        if (code.compareToIgnoreCase("nl") == 0) {
            return  R.drawable.flag_netherlands;
        }
        else if (code.compareToIgnoreCase("en") == 0) {
            return  R.drawable.flag_united_kingdom;
        }
        else if (code.compareToIgnoreCase("fr") == 0) {
            return  R.drawable.flag_france;
        }
        else if (code.compareToIgnoreCase("de") == 0) {
            return  R.drawable.flag_germany;
        }
        else if (code.compareToIgnoreCase("it") == 0) {
            return  R.drawable.flag_italy;
        }
        else if (code.compareToIgnoreCase("sr") == 0) {
            return  R.drawable.flag_serbia;
        }
        else if (code.compareToIgnoreCase("es") == 0) {
            return  R.drawable.flag_spain;
        }
        else if (code.compareToIgnoreCase("tr") == 0) {
            return  R.drawable.flag_turkey;
        }

        return R.drawable.flag__overlay;
    }

    public ArrayList<String> getAllLanguageNames() {
        return ObjectLanguagesText.getAvailableLanguages();
    }

    public ArrayList<String> getAllLanguageCodes() {
        return ObjectLanguagesText.getAvailableLanguagesShort();
    }

    public Drawable getDrawableBackground() {
        return DatabaseManager.getBackground();
    }

    public Drawable getDrawableLogo() {
        return DatabaseManager.getLogo();
    }
}
