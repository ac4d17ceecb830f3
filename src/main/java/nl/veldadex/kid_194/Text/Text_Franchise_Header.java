/*
 * Provides the back-button label of the header. An en, nl, tr and es map is handed, with the view
 * name and key, to _getText inherited from TextGeneral.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Franchise_Header extends TextGeneral {


    private static final String _VIEW_NAME = "HeaderText";
    private static final String _backButtonText = "BackButtonText";

    public static String backButtonText() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "Back");
        allText.put("nl", "Terug");
        allText.put("tr", "Geri");
        allText.put("es","Volver");
        return _getText(_VIEW_NAME, _backButtonText, allText);
    }
}
