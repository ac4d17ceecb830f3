/*
 * Resolves user-visible texts by view name and text key. Each caller builds a map from language
 * code to built-in text, and _getText asks ObjectLanguagesText for the stored text, using the map
 * only when the stored text is the marker "@--@". Overloads of _getText then fill positional and
 * numbered placeholders with caller values. Shared texts for buttons, prices, day names and the
 * decimal separator are built the same way, and subclasses reuse the language constants and
 * _getText. Outside production mode, every lookup also appends an entry to the static
 * allTextReport.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.Objects.ObjectLanguagesText;

public class TextGeneral
{

    /**
     * Language codes used as map keys. They must equal what ObjectLanguagesText returns as the
     * selected language for a per-language entry to be found.
     */
    protected static final String _LANGUAGE_DUTCH = "nl";
    protected static final String _LANGUAGE_ENGLISH = "en";
    protected static final String _LANGUAGE_FRENCH = "fr";
    protected static final String _LANGUAGE_GERMAN = "de";
    protected static final String _LANGUAGE_ITALIAN = "it";
    protected static final String _LANGUAGE_SERBIAN = "sr";
    protected static final String _LANGUAGE_SPANISH = "es";
    protected static final String _LANGUAGE_TURKISH = "tr";

    /**
     * Key for a text that serves every language without its own entry; _getText tries it after the
     * selected language.
     */
    protected static final String _LANGUAGE__DEFAULT = "_";
    private static final String _VIEW_NAME = "GeneralText";
    private static final String _buttonNameOk = "ButtonNameOk";
    private static final String _buttonNameCancel = "ButtonNameCancel";
    private static final String _buttonNameYes = "ButtonNameYes";
    private static final String _buttonNameNo = "ButtonNameNo";
    private static final String _priceOnly = "PriceOnly";
    private static final String _priceWithCurrency = "PriceWithCurrency";
    private static final String _priceFree = "PriceFree";
    private static final String _decimalSeparator = "DecimalSeparator";
    private static final String _dayNameSunday = "DayNameSunday";
    private static final String _dayNameMonday = "DayNameMonday";
    private static final String _dayNameTuesday = "DayNameTuesday";
    private static final String _dayNameWednesday = "DayNameWednesday";
    private static final String _dayNameThursday = "DayNameThursday";
    private static final String _dayNameFriday = "DayNameFriday";
    private static final String _dayNameSaturday = "DayNameSaturday";
    private static final String _dayNameToday = "DayNameToday";

    /**
     * Collects the blocks written by _checkText over all lookups. It is only appended to by this
     * class, never reset, and stays empty in production mode.
     */
    public static String allTextReport = "";

    /**
     * Read afresh on each lookup, so a language switch takes effect on the next call, except for
     * the cached decimal separator.
     */
    private static String _getLanguage() {return ObjectLanguagesText.getSelectedLanguage();}

    /**
     * Example: if the store returns "@--@", the selected language is "tr" and the map has no "tr"
     * entry but a "_" entry, the "_" text is returned. A null from the store is returned as null
     * without consulting the map, and any other stored text is returned unchanged.
     */
    protected static String _getText(String viewName, String textName, HashMap<String, String> textWithAllLanguages)
    {
        _checkText(viewName, textName, textWithAllLanguages);
        String found = ObjectLanguagesText.getText(viewName, textName);
        // "@--@" from the database means: use the built-in texts
        if (found != null && found.compareTo("@--@")==0)
        {
            // An entry holding an empty string still counts as present, so it is returned instead
            // of falling back.
            if (textWithAllLanguages.containsKey(_getLanguage())) found = textWithAllLanguages.get(_getLanguage());
            else
            {
                // Without a "_" entry, the loop keeps the last non-null value in HashMap iteration
                // order. That order is not the insertion order, so which language wins is not
                // defined. The result is null if the map holds no non-null value.
                if (textWithAllLanguages.containsKey(_LANGUAGE__DEFAULT)) found = textWithAllLanguages.get(_LANGUAGE__DEFAULT);
                else { found = null; for (String text : textWithAllLanguages.values()) if (text != null) found = text; }
            }
        }
        return found;
    }

    /**
     * Outside production mode, builds one block per lookup that lists the view, the key and each
     * checked language code with its text, or "?!?" where the map has no entry, so gaps show in
     * allTextReport. The block is appended on every call, so repeated lookups of the same text
     * repeat it.
     */
    private static void _checkText(String viewName, String textName, HashMap<String, String> textWithAllLanguages)
    {
        if (!Helper.PRODUCTION_MODE)
        {
            String[] CHECK_LANGUAGES = {_LANGUAGE__DEFAULT, _LANGUAGE_DUTCH, _LANGUAGE_ENGLISH, _LANGUAGE_FRENCH, _LANGUAGE_GERMAN, _LANGUAGE_ITALIAN, _LANGUAGE_SERBIAN, _LANGUAGE_SPANISH, _LANGUAGE_TURKISH};
            String report = viewName + "\n" + " > "+textName + "\n";
            for (int i = 0; i < CHECK_LANGUAGES.length; i++)
            {
                if (textWithAllLanguages.containsKey(CHECK_LANGUAGES[i])) report += " ---> " + CHECK_LANGUAGES[i] + ": " + textWithAllLanguages.get(CHECK_LANGUAGES[i]) + "\n";
                else report += " ---> " + CHECK_LANGUAGES[i] + ": ?!?" + "\n";
            }
            report += "=====================================================" + "\n\n";
            allTextReport += report;
        }
    }

    protected static String _getText(String viewName, String textName, HashMap<String, String> textWithAllLanguages, String value)
    {
        String text = TextGeneral._getText(viewName, textName, textWithAllLanguages);
        if (text != null) text = text.replaceFirst("@s@", value).replace("@s1@", value);
        return text;
    }

    protected static String _getText(String viewName, String textName, HashMap<String, String> textWithAllLanguages, String value1, String value2)
    {
        String text = TextGeneral._getText(viewName, textName, textWithAllLanguages);
        if (text != null) text = text.replaceFirst("@s@", value1).replace("@s1@", value1).replaceFirst("@s@", value2).replace("@s2@", value2);
        return text;
    }

    /**
     * The overloads up to eight values repeat the same chain, one replaceFirst/replace pair per
     * value in argument order.
     */
    protected static String _getText(String viewName, String textName, HashMap<String, String> textWithAllLanguages, String value1, String value2, String value3)
    {
        String text = TextGeneral._getText(viewName, textName, textWithAllLanguages);
        if (text != null) text = text.replaceFirst("@s@", value1).replace("@s1@", value1).replaceFirst("@s@", value2).replace("@s2@", value2).replaceFirst("@s@", value3).replace("@s3@", value3);
        return text;
    }

    protected static String _getText(String viewName, String textName, HashMap<String, String> textWithAllLanguages, String value1, String value2, String value3, String value4)
    {
        String text = TextGeneral._getText(viewName, textName, textWithAllLanguages);
        if (text != null) text = text.replaceFirst("@s@", value1).replace("@s1@", value1).replaceFirst("@s@", value2).replace("@s2@", value2).replaceFirst("@s@", value3).replace("@s3@", value3).replaceFirst("@s@", value4).replace("@s4@", value4);
        return text;
    }

    protected static String _getText(String viewName, String textName, HashMap<String, String> textWithAllLanguages, String value1, String value2, String value3, String value4, String value5)
    {
        String text = TextGeneral._getText(viewName, textName, textWithAllLanguages);
        if (text != null) text = text.replaceFirst("@s@", value1).replace("@s1@", value1).replaceFirst("@s@", value2).replace("@s2@", value2).replaceFirst("@s@", value3).replace("@s3@", value3).replaceFirst("@s@", value4).replace("@s4@", value4).replaceFirst("@s@", value5).replace("@s5@", value5);
        return text;
    }

    protected static String _getText(String viewName, String textName, HashMap<String, String> textWithAllLanguages, String value1, String value2, String value3, String value4, String value5, String value6)
    {
        String text = TextGeneral._getText(viewName, textName, textWithAllLanguages);
        if (text != null) text = text.replaceFirst("@s@", value1).replace("@s1@", value1).replaceFirst("@s@", value2).replace("@s2@", value2).replaceFirst("@s@", value3).replace("@s3@", value3).replaceFirst("@s@", value4).replace("@s4@", value4).replaceFirst("@s@", value5).replace("@s5@", value5).replaceFirst("@s@", value6).replace("@s6@", value6);
        return text;
    }

    protected static String _getText(String viewName, String textName, HashMap<String, String> textWithAllLanguages, String value1, String value2, String value3, String value4, String value5, String value6, String value7)
    {
        String text = TextGeneral._getText(viewName, textName, textWithAllLanguages);
        if (text != null) text = text.replaceFirst("@s@", value1).replace("@s1@", value1).replaceFirst("@s@", value2).replace("@s2@", value2).replaceFirst("@s@", value3).replace("@s3@", value3).replaceFirst("@s@", value4).replace("@s4@", value4).replaceFirst("@s@", value5).replace("@s5@", value5).replaceFirst("@s@", value6).replace("@s6@", value6).replaceFirst("@s@", value7).replace("@s7@", value7);
        return text;
    }

    protected static String _getText(String viewName, String textName, HashMap<String, String> textWithAllLanguages, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8)
    {
        String text = TextGeneral._getText(viewName, textName, textWithAllLanguages);
        if (text != null) text = text.replaceFirst("@s@", value1).replace("@s1@", value1).replaceFirst("@s@", value2).replace("@s2@", value2).replaceFirst("@s@", value3).replace("@s3@", value3).replaceFirst("@s@", value4).replace("@s4@", value4).replaceFirst("@s@", value5).replace("@s5@", value5).replaceFirst("@s@", value6).replace("@s6@", value6).replaceFirst("@s@", value7).replace("@s7@", value7).replaceFirst("@s@", value8).replace("@s8@", value8);
        return text;
    }

    /**
     * Keeps the result at maxLength characters by cutting to maxLength-3 and adding "...".
     * Example: "Wednesday" with 6 gives "Wed...". A text no longer than maxLength is returned as
     * is, while a longer text with maxLength below 3 makes substring throw.
     */
    public static String compactText(String text, int maxLength)
    {
        if (text.length()>maxLength) text = text.substring(0, maxLength-3) + "...";
        return text;
    }

    // Button texts
    // Ok
    protected static String _buttonNameOk()
    {
        // Each text method builds a new map per call, so the store lookup and the report entry
        // happen every time. The protected form is reachable from subclasses, and the public
        // wrapper only delegates.
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "OK");
        allText.put(_LANGUAGE_ENGLISH, "OK");
        allText.put(_LANGUAGE_FRENCH, "Dáccord");
        allText.put(_LANGUAGE_GERMAN, "OK");
        allText.put(_LANGUAGE_ITALIAN, "ok");
        allText.put(_LANGUAGE_SERBIAN, "U redu");
        allText.put(_LANGUAGE_SPANISH, "OK");
        allText.put(_LANGUAGE_TURKISH, "tamam");
        return _getText(_VIEW_NAME, _buttonNameOk, allText);
    }
    public static String buttonNameOk()
    {
        return _buttonNameOk();
    }

    // Cancel
    protected static String _buttonNameCancel()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Annuleren");
        allText.put(_LANGUAGE_ENGLISH, "Cancel");
        allText.put(_LANGUAGE_FRENCH, "annuler");
        allText.put(_LANGUAGE_GERMAN, "Abbrechen");
        allText.put(_LANGUAGE_ITALIAN, "annullare");
        allText.put(_LANGUAGE_SERBIAN, "Otkaži");
        allText.put(_LANGUAGE_SPANISH, "Cancelar");
        allText.put(_LANGUAGE_TURKISH, "İptal");
        return _getText(_VIEW_NAME, _buttonNameCancel, allText);
    }
    public static String buttonNameCancel()
    {
        return _buttonNameCancel();
    }

    // yes
    public static String buttonNameYes()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Ja");
        allText.put(_LANGUAGE_ENGLISH, "Yes");
        allText.put(_LANGUAGE_FRENCH, "oui");
        allText.put(_LANGUAGE_GERMAN, "Ja");
        allText.put(_LANGUAGE_ITALIAN, "sì");
        allText.put(_LANGUAGE_SERBIAN, "Da");
        allText.put(_LANGUAGE_SPANISH, "Sí");
        allText.put(_LANGUAGE_TURKISH, "Evet");
        return _getText(_VIEW_NAME, _buttonNameYes, allText);
    }
    // no
    public static String buttonNameNo()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Nee");
        allText.put(_LANGUAGE_ENGLISH, "No");
        allText.put(_LANGUAGE_FRENCH, "aucun");
        allText.put(_LANGUAGE_GERMAN, "Nein");
        allText.put(_LANGUAGE_ITALIAN, "no");
        allText.put(_LANGUAGE_SERBIAN, "Ne");
        allText.put(_LANGUAGE_SPANISH, "No");
        allText.put(_LANGUAGE_TURKISH, "Hayır");
        return _getText(_VIEW_NAME, _buttonNameNo, allText);
    }

    // prices
    protected static String _priceWithCurrency(double price)
    {
        // Only Turkish has its own entry, with "TL" after the amount, so every other selected
        // language takes the "_" form with the euro sign before it. The amount is formatted by
        // _valueAs2DecimalString before substitution.
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE__DEFAULT, "\u20ac" + " @s@");
        allText.put(_LANGUAGE_TURKISH, "@s@ TL");
        return _getText(_VIEW_NAME, _priceWithCurrency, allText, _valueAs2DecimalString(price));
    }
    protected static String _priceWithCurrency(String price)
    {
        // Commas are turned into dots before parsing, so "12,50" and "12.50" both work; anything
        // Double.valueOf cannot parse throws NumberFormatException.
        return _priceWithCurrency(Double.valueOf(price.replace(",",".")));
    }
    public static String priceWithCurrency(double price)
    {
        // Formats first, then goes through the String overload, which parses the formatted text
        // back and formats it again. This round trip only parses when the decimal separator is "."
        // or ",". Example: 4.5 gives "4.50", is parsed back to 4.5, then shown with the currency.
        return _priceWithCurrency(_valueAs2DecimalString(price));
    }
    public static String priceWithCurrency(String price)
    {
        return _priceWithCurrency(price);
    }

    protected static String _priceOnly(double price)
    {
        HashMap<String, String> allText = new HashMap<>();
        // There is only a "_" entry, so every language gets the stored text or the plain formatted
        // amount.
        allText.put(_LANGUAGE__DEFAULT, "@s@");
        return _getText(_VIEW_NAME, _priceOnly, allText, _valueAs2DecimalString(price));
    }
    protected static String _priceOnly(String price)
    {
        // Unlike the currency variant, commas are not converted, so "12,50" makes Double.valueOf
        // throw.
        return _priceOnly(Double.valueOf(price));
    }

    // price Free
    protected static String _priceFree()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "gratis");
        allText.put(_LANGUAGE_ENGLISH, "free");
        allText.put(_LANGUAGE_FRENCH, "gratuit");
        allText.put(_LANGUAGE_GERMAN, "kostenlos");
        allText.put(_LANGUAGE_ITALIAN, "gratuito");
        allText.put(_LANGUAGE_SERBIAN, "besplatno");
        allText.put(_LANGUAGE_SPANISH, "gratis");
        allText.put(_LANGUAGE_TURKISH, "bedava");
        return _getText(_VIEW_NAME, _priceFree, allText);
    }
    public static String priceFree()
    {
        return _priceFree();
    }

    // day names
    // day names Sunday
    protected static String _dayNameSunday()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Zondag");
        allText.put(_LANGUAGE_ENGLISH, "Sunday");
        allText.put(_LANGUAGE_FRENCH, "dimanche");
        allText.put(_LANGUAGE_GERMAN, "Sonntag");
        allText.put(_LANGUAGE_ITALIAN, "domenica");
        allText.put(_LANGUAGE_SERBIAN, "Nedelja");
        allText.put(_LANGUAGE_SPANISH, "domingo");
        allText.put(_LANGUAGE_TURKISH, "Pazar");
        return _getText(_VIEW_NAME, _dayNameSunday, allText);
    }

    // day names Monday
    protected static String _dayNameMonday()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Maandag");
        allText.put(_LANGUAGE_ENGLISH, "Monday");
        allText.put(_LANGUAGE_FRENCH, "lundi");
        allText.put(_LANGUAGE_GERMAN, "Montag");
        allText.put(_LANGUAGE_ITALIAN, "lunedì");
        allText.put(_LANGUAGE_SERBIAN, "Ponedeljak");
        allText.put(_LANGUAGE_SPANISH, "lunes");
        allText.put(_LANGUAGE_TURKISH, "Pazartesi");
        return _getText(_VIEW_NAME, _dayNameMonday, allText);
    }
    // day names Tuesday
    protected static String _dayNameTuesday()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Dinsdag");
        allText.put(_LANGUAGE_ENGLISH, "Tuesday");
        allText.put(_LANGUAGE_FRENCH, "mardi");
        allText.put(_LANGUAGE_GERMAN, "Dienstag");
        allText.put(_LANGUAGE_ITALIAN, "martedì");
        allText.put(_LANGUAGE_SERBIAN, "Utorak");
        allText.put(_LANGUAGE_SPANISH, "martes");
        allText.put(_LANGUAGE_TURKISH, "Salı");
        return _getText(_VIEW_NAME, _dayNameTuesday, allText);
    }
    // day names Wednesday
    protected static String _dayNameWednesday()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Woensdag");
        allText.put(_LANGUAGE_ENGLISH, "Wednesday");
        allText.put(_LANGUAGE_FRENCH, "mercredi");
        allText.put(_LANGUAGE_GERMAN, "Mittwoch");
        allText.put(_LANGUAGE_ITALIAN, "mercoledì");
        allText.put(_LANGUAGE_SERBIAN, "Sreda");
        allText.put(_LANGUAGE_SPANISH, "miércoles");
        allText.put(_LANGUAGE_TURKISH, "\u00c7arsamba");
        return _getText(_VIEW_NAME, _dayNameWednesday, allText);
    }
    // day names Thursday
    protected static String _dayNameThursday()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Donderdag");
        allText.put(_LANGUAGE_ENGLISH, "Thursday");
        allText.put(_LANGUAGE_FRENCH, "jeudi");
        allText.put(_LANGUAGE_GERMAN, "Donnerstag");
        allText.put(_LANGUAGE_ITALIAN, "giovedì");
        allText.put(_LANGUAGE_SERBIAN, "Četvrtak");
        allText.put(_LANGUAGE_SPANISH, "jueves");
        allText.put(_LANGUAGE_TURKISH, "Persembe");
        return _getText(_VIEW_NAME, _dayNameThursday, allText);
    }
    // day names Friday
    protected static String _dayNameFriday()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Vrijdag");
        allText.put(_LANGUAGE_ENGLISH, "Friday");
        allText.put(_LANGUAGE_FRENCH, "vendredi");
        allText.put(_LANGUAGE_GERMAN, "Freitag");
        allText.put(_LANGUAGE_ITALIAN, "venerdì");
        allText.put(_LANGUAGE_SERBIAN, "Petak");
        allText.put(_LANGUAGE_SPANISH, "viernes");
        allText.put(_LANGUAGE_TURKISH, "Cuma");
        return _getText(_VIEW_NAME, _dayNameFriday, allText);
    }
    // day names Saturday
    protected static String _dayNameSaturday()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Zaterdag");
        allText.put(_LANGUAGE_ENGLISH, "Saturday");
        allText.put(_LANGUAGE_FRENCH, "samedi");
        allText.put(_LANGUAGE_GERMAN, "Samstag");
        allText.put(_LANGUAGE_ITALIAN, "sabato");
        allText.put(_LANGUAGE_SERBIAN, "Subota");
        allText.put(_LANGUAGE_SPANISH, "sábado");
        allText.put(_LANGUAGE_TURKISH, "Cumartesi");
        return _getText(_VIEW_NAME, _dayNameSaturday, allText);
    }

    // day names Today
    public static String dayNameToday()
    {
        // Only five languages have an entry and there is no "_" key. For French, German or
        // Italian, the fallback in _getText picks whichever value the HashMap iterates last.
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_DUTCH, "Vandaag");
        allText.put(_LANGUAGE_ENGLISH, "Today");
        allText.put(_LANGUAGE_SERBIAN, "Danas");
        allText.put(_LANGUAGE_SPANISH, "Hoy");
        allText.put(_LANGUAGE_TURKISH, "Bugün");
        return _getText(_VIEW_NAME, _dayNameToday, allText);
    }
    public static String getDayName(int dayNumber)
    {
        // Java's % keeps the sign: 8 becomes 1 (Monday) and 0 is Sunday, but -1 stays -1 and falls
        // through to the empty string.
        dayNumber = dayNumber % 7;
        return dayNumber == 0 ? _dayNameSunday() : dayNumber == 1 ? _dayNameMonday() : dayNumber == 2 ? _dayNameTuesday() : dayNumber == 3 ? _dayNameWednesday() : dayNumber == 4 ? _dayNameThursday() : dayNumber == 5 ? _dayNameFriday() : dayNumber == 6 ? _dayNameSaturday() : "";
    }

    protected static String _valueAs2DecimalString(double value)
    {
        // The sign is split off first so the cent arithmetic works on a non-negative value.
        // Example with the default separator: -3.456 gives "-", cents round(345.6)=346, whole part
        // (346-46)/100=3 and remainder 46, so "-3.46". A tiny negative such as -0.001 rounds to 0
        // cents but keeps the sign, giving "-0.00".
        String price = ""; if (value < 0) { price = "-"; value = value * -1d; }
        // Math.round returns a long, and the (int) cast keeps only its low 32 bits, so amounts
        // above about 21.4 million no longer come out as their value.
        int cents = (int)Math.round(value*100.0);
        price = price + ((cents - cents%100)/100);
        cents = cents%100;
        price = price + _decimalSeparator();
        // Pads single-digit cents, so 1.05 gives 105 cents and shows "05" rather than "5".
        if (cents < 10) price = price + "0";
        price = price + cents;
        return price;
    }

    /**
     * Holds the separator, filled on first use, so later changes to the selected language or the
     * stored text are not picked up. A null from _getText leaves it null, so the lookup is retried
     * on the next call and "null" appears in the formatted amount.
     */
    private static String _decimalSeparatorValue = null;
    private static String _decimalSeparator()
    {
        if (_decimalSeparatorValue == null)
        {
            HashMap<String, String> allText = new HashMap<>();
            // "." serves every language unless the store holds another text for this key.
            allText.put(_LANGUAGE__DEFAULT, ".");
            _decimalSeparatorValue = TextGeneral._getText(_VIEW_NAME, _decimalSeparator, allText);
        }
        return _decimalSeparatorValue;
    }
}
