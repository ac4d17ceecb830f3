/*
 * Supplies the language selection screen texts under the view name LanguagesChoiceText. Each
 * static method builds a map and hands it with a key to the inherited _getText. Every language
 * name sits under the single key "_", written in that language itself, with no per-language
 * entries. The confirmation message and the bottom bar text carry eight translations keyed nl, en,
 * fr, de, it, sr, es and tr.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextLanguagesChoice extends TextGeneral
{
    private static final String _VIEW_NAME = "LanguagesChoiceText";

    /**
     * One key per selectable language; these eight languages match the eight codes filled in
     * messageLanguageChosen.
     */
    private static final String _languageNameDutch = "LanguageNameDutch";
    private static final String _languageNameEnglish = "LanguageNameEnglish";
    private static final String _languageNameFrench = "LanguageNameFrench";
    private static final String _languageNameGerman = "LanguageNameGerman";
    private static final String _languageNameItalian = "LanguageNameItalian";
    private static final String _languageNameSerbian = "LanguageNameSerbian";
    private static final String _languageNameSpanish = "LanguageNameSpanish";
    private static final String _languageNameTurkish = "LanguageNameTurkish";

    private static final String _messageLanguageChosen = "MessageLanguageChosen";

    private static final String _bottomBarText = "BottomBarText";

    /**
     * The name is given in its own language under "_" rather than translated, e.g. Nederlands
     * rather than Dutch.
     */
    public static String languageNameDutch()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Nederlands");

        return _getText(_VIEW_NAME, _languageNameDutch, allText);
    }

    public static String languageNameEnglish()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "English");

        return _getText(_VIEW_NAME, _languageNameEnglish, allText);
    }

    public static String languageNameFrench()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Le français");

        return _getText(_VIEW_NAME, _languageNameFrench, allText);
    }

    public static String languageNameGerman()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Deutsch");

        return _getText(_VIEW_NAME, _languageNameGerman, allText);
    }

    public static String languageNameItalian()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Italiano");

        return _getText(_VIEW_NAME, _languageNameItalian, allText);
    }

    public static String languageNameSerbian()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Srpski");

        return _getText(_VIEW_NAME, _languageNameSerbian, allText);
    }

    public static String languageNameSpanish()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Español");

        return _getText(_VIEW_NAME, _languageNameSpanish, allText);
    }

    public static String languageNameTurkish()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Türkçe");

        return _getText(_VIEW_NAME, _languageNameTurkish, allText);
    }

    /**
     * Each entry names the language of its own code, e.g. the de entry mentions German and the sr
     * entry Serbian, so the wording differs per code and not only in translation.
     */
    public static String messageLanguageChosen()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "U hebt Nederlandse taal gekozen.");
        allText.put("en", "You have chosen English language.");
        allText.put("fr", "Vous avez choisi la langue française.");
        allText.put("de", "Sie haben Deutsch Sprache ausgewählt.");
        allText.put("it", "Hai selezionato la lingua italiana.");
        allText.put("sr", "Izabrali ste srpski jezik.");
        allText.put("es", "Has elegido español.");
        allText.put("tr", "Sen türk dili seçtiniz.");

        return _getText(_VIEW_NAME, _messageLanguageChosen, allText);
    }

    /**
     * Same eight wordings as alertDialogTitleLanguageChoice in TextHome, but under this view name
     * and key, so the two texts are requested from _getText separately.
     */
    public static String bottomBarText()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Taalkeuze");
        allText.put("en", "Language choice");
        allText.put("fr", "Choix de la langue");
        allText.put("de", "Sprachenwahl");
        allText.put("it", "Scelta della lingua");
        allText.put("sr", "Izbor jezika");
        allText.put("es", "Selección de idioma");
        allText.put("tr", "Dil seçimi");

        return _getText(_VIEW_NAME, _bottomBarText, allText);
    }
}
