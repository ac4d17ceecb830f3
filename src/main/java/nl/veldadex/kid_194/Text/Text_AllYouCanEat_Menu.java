/*
 * Supplies the Dutch strings for the all-you-can-eat menu view: cart counters, round labels with
 * and without a timer, and messages for a full cart, a finished overall timer and a round that
 * cannot be ordered yet. Numeric inputs are turned into strings by concatenating them with ""
 * before being passed to the inherited _getText, and they fill the @s@ or @sN@ placeholders in the
 * order given. Every map holds one entry under "_".
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_AllYouCanEat_Menu extends TextGeneral {
    private static final String _VIEW_NAME = "AllYouCanEatMenuText";

    private static final String _cartQuantity = "CartQuantity";
    private static final String _cartQuantityUnlimited = "CartQuantityUnlimited";
    private static final String _roundWithTimer = "RoundWithTimer";
    private static final String _roundWithoutTimer = "RoundWithoutTimer";
    private static final String _roundNoMore = "RoundNoMore";
    private static final String _cartFull = "CartFull";
    private static final String _quantityShow = "QuantityShow";
    private static final String _globalTimerFinished = "GlobalTimerFinished";
    private static final String _roundTimerWait = "RoundTimerWait";
    private static final String _backToMenu = "BackToMenu";

    public static String backToMenu() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Terug\nnaar menu");
        return _getText(_VIEW_NAME, _backToMenu, allText);
    }

    public static String cartQuantity(int productCount, int maxProducts) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s1@ / @s2@");
        return _getText(_VIEW_NAME, _cartQuantity, allText, productCount+"", maxProducts+"");
    }

    /**
     * Used when there is no maximum: only the count is passed, so 3 reads "3" with no "/ max"
     * part.
     */
    public static String cartQuantityUnlimited(int productCount) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");
        return _getText(_VIEW_NAME, _cartQuantityUnlimited, allText, productCount+"");
    }

    /**
     * The round number is converted to text but the timer arrives already formatted, so its
     * display format is set by the caller. For example round 2 with "04:30" gives "ronde 2 in
     * 04:30".
     */
    public static String roundWithTimer(int roundNumber, String timer) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "ronde @s1@ in @s2@");
        return _getText(_VIEW_NAME, _roundWithTimer, allText, roundNumber+"", timer);
    }

    public static String roundWithoutTimer(int roundNumber) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "ronde @s@");
        return _getText(_VIEW_NAME, _roundWithoutTimer, allText, roundNumber+"");
    }

    public static String roundNoMore() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "geen rondes meer");
        return _getText(_VIEW_NAME, _roundNoMore, allText);
    }

    public static String cartFull() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "De winkelwagen bevat al maximaal aantal producten.");
        return _getText(_VIEW_NAME, _cartFull, allText);
    }

    /**
     * Appends "x" right after the number, so a quantity of 2 reads "2x".
     */
    public static String quantityShow(int quantity) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@x");
        return _getText(_VIEW_NAME, _quantityShow, allText, quantity+"");
    }

    public static String globalTimerFinished() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Uw algemene tijd is afgelopen.");
        return _getText(_VIEW_NAME, _globalTimerFinished, allText);
    }

    /**
     * Shown while the round timer is still running and the current round cannot be ordered yet;
     * globalTimerFinished covers the overall time limit instead.
     */
    public static String roundTimerWait() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "U kunt nog niet de bestelling platsen bij de huidige ronde.");
        return _getText(_VIEW_NAME, _roundTimerWait, allText);
    }
}
