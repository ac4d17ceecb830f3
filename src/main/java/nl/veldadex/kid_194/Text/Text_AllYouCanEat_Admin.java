/*
 * Supplies the fixed Dutch strings for the all-you-can-eat admin screen: password error, hints for
 * person count, table number and a general comment, validation messages for an incomplete setup,
 * and a ready message. Each method builds a one-entry map under the key "_" and returns what the
 * inherited _getText gives for _VIEW_NAME and that method's key. No state is shared, so the
 * methods can be called in any order.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_AllYouCanEat_Admin extends TextGeneral {
    /**
     * View identifier used for every lookup in this class. It is a distinct string from the Info
     * and Menu classes, so their matching BackToMenu keys name separate entries.
     */
    private static final String _VIEW_NAME = "AllYouCanEatAdminText";

    private static final String _wrongPassword = "WrongPassword";
    private static final String _personCountHint = "PersonCountHint";
    private static final String _tableNumberHint = "TableNumberHint";
    private static final String _commentGeneralHint = "CommentGeneralHint";
    private static final String _incompleteMenuNotChosen = "IncompleteMenuNotChosen";
    private static final String _incompletePersonCountWrong = "IncompletePersonCountWrong";
    private static final String _incompleteTableNumberWrong = "IncompleteTableNumberWrong";
    private static final String _tabletReady = "TabletReady";
    private static final String _backToMenu = "BackToMenu";

    /**
     * The embedded \n splits the label over two lines, "Terug" and "naar menu".
     */
    public static String backToMenu() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Terug\nnaar menu");
        return _getText(_VIEW_NAME, _backToMenu, allText);
    }

    public static String wrongPassword() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Wachtwoord is onjuist.");
        return _getText(_VIEW_NAME, _wrongPassword, allText);
    }

    public static String personCountHint() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Aantal");
        return _getText(_VIEW_NAME, _personCountHint, allText);
    }

    public static String tableNumberHint() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Tafel #");
        return _getText(_VIEW_NAME, _tableNumberHint, allText);
    }

    public static String commentGeneralHint() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Algemene opmerking");
        return _getText(_VIEW_NAME, _commentGeneralHint, allText);
    }

    /**
     * The three incomplete* messages each name a different missing or wrong field: menu choice,
     * person count and table number. This lets the caller report each check separately.
     */
    public static String incompleteMenuNotChosen() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "De menu is niet gekozen!");
        return _getText(_VIEW_NAME, _incompleteMenuNotChosen, allText);
    }

    public static String incompletePersonCountWrong() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Aantal personen is verkeerd!");
        return _getText(_VIEW_NAME, _incompletePersonCountWrong, allText);
    }

    public static String incompleteTableNumberWrong() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Het tafelnummer is verkeerd!");
        return _getText(_VIEW_NAME, _incompleteTableNumberWrong, allText);
    }

    public static String tabletReady() {
        HashMap<String, String> allText = new HashMap<>();
        // Two-line message; the \n puts "Eet smakelijk" on its own line.
        allText.put("_", "De tablet kan in gebruik genomen worden.\nEet smakelijk");
        return _getText(_VIEW_NAME, _tabletReady, allText);
    }
}
