/*
 * Supplies Dutch-only feedback texts for discount codes: a wrongly entered code, a code that does
 * not exist, and the discount's worth. Each method passes the view name, its key and a map with
 * only an "nl" entry to the inherited _getText.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Nl149 extends TextGeneral {

    private static final String _VIEW_NAME = "Text_Nl149";
    private static final String _textDiscountCodeError = "textDiscountCodeError";
    private static final String _textDiscountCodeUnused = "textDiscountCodeUnused";
    private static final String _textDiscountCodeUsed = "textDiscountCodeUsed";

    public static String textDiscountCodeError() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "De ingevoerde korting code is verkeerd ingevoerd.");
        return _getText(_VIEW_NAME, _textDiscountCodeError, allText);
    }

    public static String textDiscountCodeUnused() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "De ingevoerde korting code bestaat niet.");
        return _getText(_VIEW_NAME, _textDiscountCodeUnused, allText);
    }

    public static String textDiscountCodeUsed(double price) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "De korting is @s@ waard.");
        return _getText(_VIEW_NAME, _textDiscountCodeUsed, allText, priceWithCurrency(price));
    }
}
