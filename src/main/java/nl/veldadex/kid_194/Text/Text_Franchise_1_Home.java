/*
 * Supplies the texts for the home screen where a user picks delivery or takeaway, enters a zip
 * code or area, picks an order time and goes on to the menu. Most methods carry Dutch and Turkish
 * entries under nl and tr, and the news and info buttons carry eight language codes. The cancel
 * and OK buttons reuse TextGeneral's labels through a '_' template. Every method builds a new map,
 * then asks the inherited _getText for this view's key, passing any values meant for the @s1@ to
 * @s3@ placeholders.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Franchise_1_Home extends TextGeneral {
    /**
     * View name for every lookup in this class, paired with one key constant in each call.
     */
    private static final String _VIEW_NAME = "TextFranchise_1Home";
    private static final String _titleDeliveryEnterZipCode = "TitleDeliveryEnterZipCode";
    private static final String _titleTakeawayPickBranch = "TitleTakeawayPickBranch";
    private static final String _buttonTextDeliveryMethodDelivery = "ButtonTextDeliveryMethodDelivery";
    private static final String _textHintZipCode = "TextHintZipCode";
    private static final String _messageZipCodeEmpty = "MessageZipCodeEmpty";
    /**
     * The value is MessageZipCodeNoDelivery, although the field name has no Message prefix; the
     * value is what _getText receives.
     */
    private static final String _zipCodeNoDelivery = "MessageZipCodeNoDelivery";
    private static final String _messageZipCodeNotCorrect = "MessageZipCodeNotCorrect";
    private static final String _messageAreaMissing = "MessageAreaMissing";
    /**
     * As above, the key passed on is MessageAreaNoDelivery.
     */
    private static final String _areaNoDelivery = "MessageAreaNoDelivery";
    private static final String _buttonTextDeliveryMethodTakeaway = "ButtonTextDeliveryMethodTakeaway";
    private static final String _buttonTextTimeChoice = "ButtonTextTimeChoice";
    private static final String _titleTimePick = "TitleTimePick";
    private static final String _timeChoiceASAP = "TimeChoiceASAP";
    private static final String _timeChoiceClosed = "TimeChoiceClosed";
    private static final String _buttonNameToMenu = "ButtonNameToMenu";
    private static final String _buttonNameCancel = "ButtonNameCancel";
    private static final String _buttonNameOk = "ButtonNameOk";
    private static final String _buttonTextNewsAndDiscounts = "ButtonTextNewsAndDiscounts";
    private static final String _buttonTextInfo = "ButtonTextInfo";

    /**
     * Each language block adds one entry keyed by its language code. Non-ASCII letters in the tr
     * text are written as Unicode escapes, so the source stays ASCII.
     */
    public static String titleDeliveryEnterZipCode() {
        // Just simple 'Delivery zip code'
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Postcode check:";
            // A second put under the same code would replace the first, so each code holds one
            // text per method.
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "B\u00f6lgenizi se\u00e7iniz:";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _titleDeliveryEnterZipCode, allText);
    }

    /**
     * Same form as titleDeliveryEnterZipCode: a plain label in nl and tr with no placeholder.
     */
    public static String titleTakeawayPickBranch() {
        // Just simple 'Pick branch'
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Vestiging keuze:";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "\u015eube se\u00e7iniz:";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _titleTakeawayPickBranch, allText);
    }

    public static String buttonTextDeliveryMethodDelivery() {
        // This name is shown in the Delivery Method 'Delivery' option's name
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Bezorgen";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "Adrese teslim";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _buttonTextDeliveryMethodDelivery, allText);
    }

    /**
     * The Dutch hint shows the expected shape, four digits then two letters.
     */
    public static String textHintZipCode() {
        // This name is shown in the EditText as suggestion
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "bijv. 1234AB";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = null;
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _textHintZipCode, allText);
    }

    public static String messageZipCodeEmpty() {
        // Warns that no zip code has been entered
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "U heeft nog geen postcode ingevuld.";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = null;
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _messageZipCodeEmpty, allText);
    }

    public static String messageZipCodeNotCorrect(String zipCodeGivenByUser) {
        // Warns that entered zip code is wrong.
        // Zip Code @s1@
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "U heeft ongeldige postcode '@s1@' ingevuld. Het moet als '1234AB'.";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = null;
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _messageZipCodeNotCorrect, allText, zipCodeGivenByUser);
    }

    public static String messageZipCodeNoDelivery(String zipCodeGivenByUser) {
        // Warns that there is no delivery to the entered zip code.
        // Zip code @s1@
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Helaas bezorgen wij niet op uw postcode '@s1@'.";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = null;
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _zipCodeNoDelivery, allText, zipCodeGivenByUser);
    }

    /**
     * Takes no argument, unlike messageAreaNoDelivery, because it names no area.
     */
    public static String messageAreaMissing() {
        // Warns that all areas have to be filled firstly
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "U heeft uw gebied nog niet (volledig) gekozen.";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "B\u00fct\u00fcn b\u00f6lgeler se\u00e7ilmedi.";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _messageAreaMissing, allText);
    }

    public static String messageAreaNoDelivery(String firstWrong, String secondWrong, String thirdWrong) {
        // Warns that user is outside the legal (correct) areas.
        // @s1@ first wrong area
        // @s2@ second wrong area
        // @s3@ third wrong area
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Helaas bezorgen wij niet op uw gebied @s1@ / @s2@ / @s3@.";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "B\u00f6lgenize sipari\u015f g\u00f6ndermiyoruz";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _areaNoDelivery, allText, firstWrong, secondWrong, thirdWrong);
    }

    public static String buttonTextDeliveryMethodTakeaway() {
        // This name is shown in the Delivery Method 'Takeaway' option's name
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Afhalen";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "Gel al";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _buttonTextDeliveryMethodTakeaway, allText);
    }

    public static String buttonTextTimeChoice() {
        // This name is shown in the Order Time option's name
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "NU BESTELLEN";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "EN YAKIN \u1e62UBEYI BULUN";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _buttonTextTimeChoice, allText);
    }

    public static String titleTimePick() {
        // This name is shown in the Order Time 'Select Order Time' dialog's title
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Kies uw tijdstip";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "Zaman\u0131 se\u00e7iniz";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _titleTimePick, allText);
    }

    /**
     * This and timeChoiceClosed are fixed labels with nl and tr entries and no placeholder.
     */
    public static String timeChoiceASAP() {
        // 'As soon as possible' time choice
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Zo snel mogelijk";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "Hemen";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _timeChoiceASAP, allText);
    }

    public static String timeChoiceClosed() {
        // 'We are closed' time choice
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Wij zijn gesloten";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "\u015eu anda kapal\u0131y\u0131z";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _timeChoiceClosed, allText);
    }

    /**
     * Plain label in nl and tr; the Dutch entry is written in capitals, as is
     * buttonTextTimeChoice.
     */
    public static String buttonNameToMenu() {
        // 'To menu' button name
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "NAAR MENU KAART";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "Men\u00fcye gidin";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _buttonNameToMenu, allText);
    }

    public static String buttonNameCancel() {
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "@s@";
            allText.put(option, text);
        }
        // The shared label is evaluated before _getText is called, so each call here also makes
        // the parent's lookup.
        return _getText(_VIEW_NAME, _buttonNameCancel, allText,
                TextGeneral.buttonNameCancel());
    }

    /**
     * Mirrors buttonNameCancel: the '_' template is filled with TextGeneral.buttonNameOk(), so
     * both dialog buttons follow the parent's wording.
     */
    public static String buttonNameOk() {
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "@s@";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _buttonNameOk, allText,
                TextGeneral.buttonNameOk());
    }

    /**
     * Unlike most of the class, this label and buttonTextInfo have entries for nl, en, fr, de, it,
     * sr, es and tr. A language code outside these eight has no entry in the map.
     */
    public static String buttonTextNewsAndDiscounts() {
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Nieuws";
            allText.put(option, text);
        }
        {
            String option = "en";
            String text = "News";
            allText.put(option, text);
        }
        {
            String option = "fr";
            String text = "Nouvelles";
            allText.put(option, text);
        }
        {
            String option = "de";
            String text = "Nachrichten";
            allText.put(option, text);
        }
        {
            String option = "it";
            String text = "Notizie";
            allText.put(option, text);
        }
        {
            String option = "sr";
            String text = "Novosti";
            allText.put(option, text);
        }
        {
            String option = "es";
            String text = "Noticias";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "Haberler";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _buttonTextNewsAndDiscounts, allText);
    }

    /**
     * Same eight codes as buttonTextNewsAndDiscounts; most use the word Info, and only fr and tr
     * differ.
     */
    public static String buttonTextInfo() {
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "Info";
            allText.put(option, text);
        }
        {
            String option = "en";
            String text = "Info";
            allText.put(option, text);
        }
        {
            String option = "fr";
            String text = "Infos";
            allText.put(option, text);
        }
        {
            String option = "de";
            String text = "Info";
            allText.put(option, text);
        }
        {
            String option = "it";
            String text = "Info";
            allText.put(option, text);
        }
        {
            String option = "sr";
            String text = "Info";
            allText.put(option, text);
        }
        {
            String option = "es";
            String text = "Info";
            allText.put(option, text);
        }
        {
            String option = "tr";
            String text = "Bilgi";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _buttonTextInfo, allText);
    }

} // end
