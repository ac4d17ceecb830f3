/*
 * Supplies the Dutch strings for the all-you-can-eat info view: a back button, the rules title and
 * the rules body. Each method passes a one-entry "_" map with its key to the inherited _getText
 * under _VIEW_NAME.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_AllYouCanEat_Info extends TextGeneral {
    private static final String _VIEW_NAME = "AllYouCanEatInfoText";

    private static final String _orderRulesTitle = "OrderRulesTitle";
    private static final String _orderRulesText = "OrderRulesText";
    private static final String _backToMenu = "BackToMenu";

    public static String backToMenu() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "Terug\nnaar menu");
        return _getText(_VIEW_NAME, _backToMenu, allText);
    }

    public static String orderRulesTitle() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "SPELREGELS");
        return _getText(_VIEW_NAME, _orderRulesTitle, allText);
    }

    /**
     * A single long template; each \n starts a new rule, giving the time limit, the per-round
     * maximum per person, and the charge for dishes left uneaten.
     */
    public static String orderRulesText() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "U kunt in 2,5 uur tijd onbeperkt bestellen, behalve de Side Orders.\nU kunt per ronde maximaal 5 gerechten per persoon bestellen.\nPas op dat u niet teveel bestelt. Wij hanteren namelijk een verspillingsbeleid waarbij niet-geconsumeerde gerechten in rekening worden gebracht. Voor koude gerechten is dit â‚¬ 1,00 en voor warme gerechten is dit â‚¬ 2,00");
        return _getText(_VIEW_NAME, _orderRulesText, allText);
    }
}
