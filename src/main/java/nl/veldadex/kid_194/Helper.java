/*
 * Static helpers and app-wide settings shared by the whole app. setContext must run first: it
 * stores the Context that every resource lookup, toast and colour read depends on, and derives the
 * customer id, app version, language, currency and production flag from resources and the local
 * database. The URL builders combine that language and customer id into server addresses. The dip
 * conversions depend on setDip having stored a density. Every log call passes through one private
 * method, which is silenced in production mode and tags each line with the calling file, method
 * and line.
 */
package nl.veldadex.kid_194;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;

/**
 * Class with different public functions for help.
 */
// ----------------------------------------------------------------------------------------------------------------
public class Helper {

    // Set this variable on true if the app is in production mode.
    // -----------------------------------------------------------
    public static boolean PRODUCTION_MODE               = true;
    /**
     * Filled in by setContext: the Turkish language gets its own currency string, and every other
     * language gets the euro sign.
     */
    public static String CURRENCY                       = "";
    /**
     * Stays 0 until setContext reads it from resources, and getServerUrl treats any value below 1
     * as undefined.
     */
    public static int CUSTOMER_ID                       = 0;
    public static int LANGUAGE_DEFAULT                  = 0;
    public static int LANGUAGE_DUTCH                    = 1;
    public static int LANGUAGE_ENGLISH                  = 2;
    public static int LANGUAGE_GERMAN                   = 3;
    public static int LANGUAGE_TURKISH                  = 4;
    public static int LANGUAGE_SPANISH                  = 5;
    public static int APP_VERSION                       = 0;
    /**
     * Stays LANGUAGE_DEFAULT (0) when the stored short code matches none of the five codes, which
     * sends every URL builder down its default branch.
     */
    public static int LANGUAGE                          = LANGUAGE_DEFAULT;
    /**
     * Starts as Dutch but is overwritten with LANGUAGE in setContext, so afterwards it can also be
     * LANGUAGE_DEFAULT.
     */
    public static int LANGUAGE_SYSTEM                   = LANGUAGE_DUTCH;
    /**
     * The same key is used both to test for and to read the terms-of-use value in the local
     * settings table.
     */
    private static final String _TERMS_OF_USE           = "TermsOfUse";

    // Private variables
    // -----------------
    private static float    _logicalDensity;
    /**
     * Null until setContext runs; the resource getters then return empty, zero or false, but
     * languageStringFromXml uses it without a check.
     */
    private static Context  _context                    = null;
    /**
     * Every public log method calls logImplementation directly, so they all share one depth. A
     * message logged from inside this class, such as by getFromStringsXml, is therefore tagged
     * with that helper rather than with its caller.
     */
    private static int      stackTraceLevelsUp          = 5;    // The number of stack trace levels
                                                                // up, from this method; messages
                                                                // shows the class- and method-name
                                                                // where the message has come from.
    private static Toast    _toast                      = null;



    // =====================
    // Public static methods
    // =====================
    // --------------------------------------------------------------------------------------------
    public static void setContext(Context context) {
        // Must be assigned before the resource reads below, because getFromStringsXml returns ""
        // while the context is null.
        _context = context;
        // Integer.valueOf throws NumberFormatException if the resource is empty or not numeric.
        CUSTOMER_ID = Integer.valueOf(Helper.getFromStringsXml(R.string.klantId));
        APP_VERSION = Integer.valueOf(Helper.getFromStringsXml(R.string.appVersion));
        String language = DatabaseManager.getLanguageShort();
        // The match is exact and case-sensitive. An unknown code leaves LANGUAGE at whatever value
        // it already had.
        if (language.compareTo("nl") == 0) {LANGUAGE = LANGUAGE_DUTCH;
        } else if (language.compareTo("en") == 0) {LANGUAGE = LANGUAGE_ENGLISH;
        } else if (language.compareTo("de") == 0) {LANGUAGE = LANGUAGE_GERMAN;
        } else if (language.compareTo("tr") == 0) {LANGUAGE = LANGUAGE_TURKISH;
        } else if (language.compareTo("es") == 0) {LANGUAGE = LANGUAGE_SPANISH;
        }
        LANGUAGE_SYSTEM = LANGUAGE;
        CURRENCY = "€";
        if (LANGUAGE_SYSTEM == LANGUAGE_TURKISH) CURRENCY = "TL";
        // Read last, so logging stays silent until here. If the resource lookup fails, the result
        // is false, which turns logging on.
        Helper.PRODUCTION_MODE = Helper.getFromBooleansXml(R.bool.PRODUCTION_MODE);
    }

    public static Context getContext() {
        return _context;
    }

    public static void assignTextToTextView(View fragmentView, int subViewID, String text) {
        // If the id is not found, findViewById returns null and setText throws a
        // NullPointerException.
        TextView tvView = (TextView)fragmentView.findViewById(subViewID);
        tvView.setText(text);
    }

    public static void assignHintToTextView(View fragmentView, int subViewID, String text) {
        TextView tvView = (TextView)fragmentView.findViewById(subViewID);
        tvView.setHint(text);
    }

    public static void assignTextToButtonView(View fragmentView, int subViewID, String text) {
        Button bView = (Button)fragmentView.findViewById(subViewID);
        bView.setText(text);
    }

    // Build the url of the admin.php-file on the CMS-server:
    // ------------------------------------------------------
    public static String getCmsUrl() {
        // Plain http unless a caller asks for https.
        return getCmsUrl(false);
    }
    public static String getCmsUrl(boolean withHttps) {
        String cmsUrlBase = getCmsUrlBase();
        // First check if HTTPS is needed:
        boolean usingHttps = withHttps;
        // With the settings record present, https is used only when the SDK level lies within the
        // stored range, inclusive. For example, a range of 21 to 99 on SDK 19 falls back to http.
        // Without the record, the caller's request is used as given.
        if (withHttps && ObjectSettingsCms.existRecord("HTTPS", "API")) {
            int minApi = ObjectSettingsCms.getValue1Int("HTTPS", "API");
            int maxApi = ObjectSettingsCms.getValue2Int("HTTPS", "API");
            if (Build.VERSION.SDK_INT >= minApi && Build.VERSION.SDK_INT <= maxApi) {
                usingHttps = true;
            } else {
                usingHttps = false;
            }
        }
        // Replace "http" with "https" if needed:
        if (usingHttps) {
            cmsUrlBase = cmsUrlBase.replace("http://", "https://");
        }
        // Appends the query string from MD5Hashing.createRandomGetRequest after "?".
        return cmsUrlBase + "admin.php" + "?" + MD5Hashing.createRandomGetRequest();
    }

    public static String getCmsExternalInfoWebView(int typeID) {
        // The page is chosen by customer id, the currently selected location id and the given type
        // id.
        return  getCmsUrlBase() + "appWebViews/generalInfo.php?customerID=" + Helper.CUSTOMER_ID + "&branchID=" + ObjectLocation.getSelectedLocationId() + "&typeID=" + typeID;
    }

    // Get the termsOfUse-url:
    // -----------------------
    public static String getTermsOfUseUrl() {
        // A value stored in the local database wins over every language-based choice below.
        if (DatabaseManager.hasSettingsAppValue(_TERMS_OF_USE)) {
            // The terms of use url is in the local database:
            return DatabaseManager.getSettingsAppValue(_TERMS_OF_USE);
        } else {
            // The terms of use url is not in the local database; build it from the language:
            if (LANGUAGE == LANGUAGE_GERMAN) {
                // Terms of use is on a different url for a german customer:
                return "http://www.server-de.example/TermsOfUse.php?kID=" + CUSTOMER_ID;
            } else if (LANGUAGE == LANGUAGE_TURKISH) {
                // Terms of use is on a different url for a turkish customer:
                return "http://www.server-tr.example/TermsOfUse.php?kID=" + CUSTOMER_ID;
            } else if (LANGUAGE == LANGUAGE_SPANISH) {
                // Built on the CMS base, so the page lies under the "pos/" path of the Spanish
                // server.
                return getCmsUrlBase() + "appV3Pages/termsOfUse.php?kID=" + CUSTOMER_ID;
            } else {
                // The default terms of use location:
                return getServerUrl() + "AppAlgemeneVoorwaarden.php?kID=" + CUSTOMER_ID;
            }
        }
    }

    public static String getServerUrl() {
        String url;
        // The customer id is checked before the language, so before setContext runs (id 0) every
        // language gets the default server.
        if (CUSTOMER_ID < 1) {
            // Customer id is not defined:
            url = "http://www.server-default.example/";
        } else if (LANGUAGE == LANGUAGE_GERMAN) {
            // German language:
            url = "http://www.server-de.example/";
        } else if (LANGUAGE == LANGUAGE_TURKISH) {
            // Turkish language:
            url = "http://www.server-tr.example/";
        } else if (LANGUAGE == LANGUAGE_SPANISH) {
            // Spanish language:
            url = "http://www.server-es.example/";
        } else {
            // The default:
            url = "http://www.server-nl.example/";
        }
        return url;
    }

    public static String getCmsUrlBase() {
        // Every CMS address, including admin.php and the web views, hangs off this "pos/" path.
        return getServerUrl() + "pos/";
    }

    // Set the dip for the current mobile screen:
    // ------------------------------------------
    public static void setDip(float dip) {
        // Until this is called the density is 0, so every dip conversion returns 0.
        _logicalDensity = dip;
    }

    // Convert from dip to pixels:
    // ---------------------------
    public static int dipToPx(double dip) {
        // Rounds to the nearest pixel. For example, 3 dip at density 1.5 gives 4.5, which rounds
        // to 5.
        return Math.round(dipToFloatPx(dip));
    }
    public static int dipToPx(float dip) {
        return Helper.dipToPx((double)dip);
    }
    public static int dipToPx(int dip) {
        return Helper.dipToPx((double)dip);
    }

    // Convert from dip to pixels; as float:
    // --------------------------------------
    public static float dipToFloatPx(int dip) {
        return Helper.dipToFloatPx((double)dip);
    }
    public static float dipToFloatPx(float dip) {
        return Helper.dipToFloatPx((double)dip);
    }
    public static float dipToFloatPx(double dip) {
        // The dip value is cast to float before multiplying, so the calculation runs in float
        // precision.
        return (float)dip * _logicalDensity;
    }



    // Get data from etc. String.xml
    // ------------------------------
    public static String getFromStringsXml(int resId) {
        String result;
        if (_context == null) {
            result = "";
        } else {
            try {
                // Any failure, such as an unknown id, is caught and logged, and "" is returned.
                result = _context.getResources().getString(resId);
            } catch (Throwable e) {
                logError("No string found for given resource id!");
                result = "";
            }
        }
        return result;
    }
    public static int getFromIntegersXml(int resId) {
        // Returns 0 both when there is no context and when the lookup fails, so callers cannot
        // tell either case from a real 0.
        int result = 0;
        if (_context != null) {
            try {
                result = _context.getResources().getInteger(resId);
            } catch (Throwable e) {
                logError("No string found for given resource id!");
            }
        }
        return result;
    }
    public static boolean getFromBooleansXml(int resId) {
        // Returns false on failure, as with the integer getter.
        boolean result = false;
        if (_context != null) {
            try {
                result = _context.getResources().getBoolean(resId);
            } catch (Throwable e) {
                logError("No string found for given resource id!");
            }
        }
        return result;
    }

    public static String languageStringFromXml(int resId, String pickLanguage) {
        // Requires setContext to have run first.
        String sourceStr = _context.getResources().getString(resId);
        String defaultStr;
        String[] parts;
        String[] pieces;
        // A multi-language resource holds parts separated by "|||", each in the form "code:text".
        // For example, "nl:Hallo|||en:Hello" picked with "en" returns "Hello", and picked with
        // "fr" returns "! Hallo !".
        parts = sourceStr.split("\\|\\|\\|");
        // Without any separator, the whole string is returned unchanged, even if it contains a
        // code prefix.
        if (parts.length == 1) {

            return sourceStr;

        } else {

            defaultStr = "";
            for (int i = 0; i < parts.length; i++) {
                // A limit of 2 keeps any further colons inside the text. Every part must contain a
                // colon, because pieces[1] is read below.
                pieces = parts[i].split("\\:", 2);
                // The language code is compared ignoring case. A matching part with empty text is
                // skipped, so the Dutch fallback is used instead.
                if (pieces[0].equalsIgnoreCase(pickLanguage) && pieces[1].length() != 0) {
                    // The correct part from the given language have been found.
                    return pieces[1];
                } else if (pieces[0].equalsIgnoreCase("nl")) {
                    // The dutch (default) part have been found. It will be returned if no other
                    // language have been found.
                    defaultStr = "! " + pieces[1] + " !";
                }
            }
            logError("Text for language " + pickLanguage + " was not found! Using default: " + defaultStr);
            // Returns "" when there is neither a match nor an "nl" part.
            return defaultStr;
        }
    }

    public static String getFromStringsXml(int resId, Object argumentObj) {
        Object[] objArray = {argumentObj};
        // The resource text serves as the format pattern. If the lookup fails the pattern is "",
        // and the result is "".
        return String.format(getFromStringsXml(resId), objArray);
    }
    public static String getFromStringsXml(int resId, Object argumentObj1, Object argumentObj2) {
        Object[] objArray = {argumentObj1, argumentObj2};
        return String.format(getFromStringsXml(resId), objArray);
    }
    public static String getFromStringsXml(int resId, Object argumentObj1, Object argumentObj2, Object argumentObj3) {
        Object[] objArray = {argumentObj1, argumentObj2, argumentObj3};
        return String.format(getFromStringsXml(resId), objArray);
    }

    public static int getFromColorsXml(int colorId) {
        // Returns 0 when there is no context or no colour could be resolved.
        int color = 0;
        if (_context == null) {
            Helper.logError("App context is not defined!");
        } else {
            try {
                color = _context.getResources().getColor(colorId);
            } catch (Throwable e) {
                // Try API specific color:
                try {
                    // Fallback for string resources of the form "API10?oldColour:newColour". For
                    // example, "API10?#FF0000:#00FF00" gives #FF0000 on SDK 10 or lower and
                    // #00FF00 above. The "?" must come after position 0, and the first ":" must
                    // come after it.
                    String colorStr = _context.getResources().getString(colorId);
                    int qustionDivider = colorStr.indexOf("?");
                    int valueDivider = colorStr.indexOf(":");
                    if (qustionDivider > 0 && valueDivider > qustionDivider) {
                        if (colorStr.substring(0, qustionDivider).compareTo("API10") == 0) {
                            if (Build.VERSION.SDK_INT <= 10) {
                                // Get the color for Android 2.3:
                                color = Color.parseColor(colorStr.substring(qustionDivider + 1, valueDivider));
                            } else {
                                // Get the color for Android > 2.3:
                                color = Color.parseColor(colorStr.substring(valueDivider + 1));
                            }
                            // The early return skips the error log; any other prefix falls through
                            // to it.
                            return color;
                        }
                    }
                }  catch (Throwable e2) { }
                Helper.logError("No color found for the given color id!");
            }
        }
        return color;
    }

    // Show a Toast-message:
    // ---------------------
    public static Toast toastMessage(String message, int duration) {
        Toast toast = null;
        // The checks run in order. When any of them fails, nothing is shown and null is returned.
        if (_context == null) {
            logError("App context is not defined!");
        } else if (message == null || message.length() == 0) {
            logError("No content for the Toast message!");
        } else if (duration != Toast.LENGTH_LONG && duration != Toast.LENGTH_SHORT) {
            logError("Unknown duration for the Toast message!");
        } else {
            // Hide previous shown toast-message (saves time-waiting when clicking messages many times):
            toastHide(_toast);
            // Show the new message:
            _toast = Toast.makeText(_context, message, duration);
            _toast.show();
            // The caller gets the same object as _toast, so cancelling it also cancels the stored
            // toast.
            toast = _toast;
        }
        return toast;
    }

    public static void toastHide(Toast toast) {
        // A null toast, as on the first call, is simply ignored.
        if (toast != null) toast.cancel();
    }

    public static Toast toastMessageLong(String message) {
        return toastMessage(message, Toast.LENGTH_LONG);
    }

    public static Toast toastMessageShort(String message) {
        return toastMessage(message, Toast.LENGTH_SHORT);
    }

    // Show a Log-message:
    // =============================================================
    public static void logDebug(String message) {
        logImplementation(Log.DEBUG, message, null);
    }
    public static void logDebug(String message, Throwable tr) {
        logImplementation(Log.DEBUG, message, tr);
    }

    public static void logError(String message) {
        logImplementation(Log.ERROR, message, null);
    }
    public static void logError(String message, Throwable tr) {
        logImplementation(Log.ERROR, message, tr);
    }

    public static void logInfo(String message) {
        logImplementation(Log.INFO, message, null);
    }
    public static void logInfo(String message, Throwable tr) {
        logImplementation(Log.INFO, message, tr);
    }

    public static void logVerbose(String message) {
        logImplementation(Log.VERBOSE, message, null);
    }
    public static void logVerbose(String message, Throwable tr) {
        logImplementation(Log.VERBOSE, message, tr);
    }

    public static void logWarning(String message) {
        logImplementation(Log.WARN, message, null);
    }
    public static void logWarning(String message, Throwable tr) {
        logImplementation(Log.WARN, message, tr);
    }

    public static void logGeneral(int priority, String message) {
        logImplementation(priority, message, null);
    }
    public static void logGeneral(int priority, String message, Throwable tr) {
        logImplementation(priority, message, tr);
    }



    // =======================
    // Private static methods
    // =======================
    // Show a Log-message:
    // -------------------
    private static void logImplementation(int priority, String message, Throwable tr) {
        // Production mode suppresses every level, errors included.
        if (Helper.PRODUCTION_MODE) return;
        if (message == null) message = "";
        // An unknown priority is logged as an error, with a marker prefix.
        if (priority != Log.DEBUG && priority != Log.ERROR && priority != Log.INFO && priority != Log.VERBOSE && priority != Log.WARN) {
            message = "(Unknown priorty!) " + message;
            priority = Log.ERROR;
        }
        if (tr == null) {
            // Log.println takes no throwable, so messages with a throwable are sent to the
            // matching level method below.
            Log.println(priority, getClassAndMethodNames(), message);
        } else {
            if (priority == Log.DEBUG) {
                // Log.d(tag, msg, tr): Debug.
                Log.d(getClassAndMethodNames(), message, tr);
            } else if (priority == Log.ERROR) {
                // Log.e(tag, msg, tr): Error.
                Log.e(getClassAndMethodNames(), message, tr);
            } else if (priority == Log.INFO) {
                // Log.i(tag, msg, tr): Information:
                Log.i(getClassAndMethodNames(), message, tr);
            } else if (priority == Log.VERBOSE) {
                // Log.v(tag, msg, tr): Verbose.
                Log.v(getClassAndMethodNames(), message, tr);
            } else if (priority == Log.WARN) {
                // Log.w(tag, msg, tr): Warning.
                Log.w(getClassAndMethodNames(), message, tr);
            }
        }
    }

    // Get the file name and method name where the Log have been called from:
    // ----------------------------------------------------------------------
    private static String getClassAndMethodNames() {
        String className = Thread.currentThread().getStackTrace()[stackTraceLevelsUp].getFileName();
        className = className.substring(0, className.length() - 5);
        String methodName = Thread.currentThread().getStackTrace()[stackTraceLevelsUp].getMethodName();
        int lineNumber = Thread.currentThread().getStackTrace()[stackTraceLevelsUp].getLineNumber();
        return className + " > " + methodName + " > #" + lineNumber;
    }

    public static int getCurrentHours() {
        // Uses the device's local time zone; the hour runs from 0 to 23.
        android.text.format.Time now = new android.text.format.Time();
        now.setToNow();
        return now.hour;
    }
    public static int getCurrentMinutes() {
        android.text.format.Time now = new android.text.format.Time();
        now.setToNow();
        return now.minute;
    }
    public static String get2DigitTime(int hours, int minutes) {
        String result;
        // Out-of-range input is logged and shown as "88:88". Valid input is padded, so 9 and 5
        // give "09:05".
        if (hours < 0 || hours > 23 || minutes < 0 || minutes > 59) {
            logError("Time is not correct: " + hours + ":" + minutes);
            result = "88:88";
        } else {
            result = leadingZerosInteger(hours, 2) + ":" + leadingZerosInteger(minutes, 2);
        }
        return result;
    }
    /**
     * Pads the absolute value and then adds the sign, so the minus does not count toward the
     * length: -5 with length 3 gives "-005". Longer values are left as they are: 123 with length 2
     * gives "123".
     */
    public static String leadingZerosInteger(int value, int minLength) {
        int tempValue = value;
        if (tempValue < 0) tempValue = -tempValue;
        String result = "" + tempValue;
        while (result.length() < minLength) {
            result = "0" + result;
        }
        if (value < 0) result = "-" + result;
        return result;
    }

    // Show a Drawable in the given view:
    // ----------------------------------
    public static void showDrawableBackground(View targetView) {
        // The view must be a RelativeLayout, or the cast throws.
        RelativeLayout topLayout = (RelativeLayout)targetView;
        Drawable backGround = DatabaseManager.getBackground();
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            topLayout.setBackgroundDrawable(backGround);
        } else {
            topLayout.setBackground(backGround);
        }
    }

    public static void showDrawableLogo(View targetLogoView) {
        ImageView logoImageView = (ImageView)targetLogoView;
        Drawable logo = DatabaseManager.getLogo();
        logoImageView.setImageDrawable(logo);
    }

    public static void showDrawableLogoAndBackground(View targetLogoView, View targetBackgroundView) {
        showDrawableLogo(targetLogoView);
        showDrawableBackground(targetBackgroundView);
    }

    /**
     * Rounds half up to cents by adding 0.005 and then truncating. For example, 3.7 becomes 3.705,
     * so the cents are 370 % 100 = 70, giving "3.70". And -1.999 becomes 2.004 after the sign is
     * taken off, giving "-2.00". The separator is always a dot, and no currency symbol is added.
     */
    public static String getDecimalValue(double value) {
        String ifNegative = "";
        if (value < 0) {
            ifNegative = "-";
            value *= -1;
        }
        value +=0.005;
        String cents = "" + (int)(100 * value) % 100;
        if (cents.length() == 1) cents = "0" + cents;
        String price = ifNegative + ((int)value) + "." + cents;
        return price;
    }
}
// ----------------------------------------------------------------------------------------------------------------
