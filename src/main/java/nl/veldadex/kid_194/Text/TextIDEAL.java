/*
 * Supplies payment screen labels under the view name IDEALText, each through a static method that
 * passes a fresh map and a key to the inherited _getText. The missing-app message has Dutch and
 * English entries only. The three bottom bar names each use one entry under "_", holding payment
 * method names that are not translated.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextIDEAL extends TextGeneral
{
    private static final String _VIEW_NAME = "IDEALText";

    private static final String _bottomBarName = "BottomBarName";
    private static final String _bottomBarNameMisterCash = "BottomBarNameMisterCash";
    private static final String _bottomBarNameMangoPayVisaMastercard = "BottomBarNameMangoPayVisaMastercard";

    private static final String _messageNoAppFound = "MessageNoAppFound";

    /**
     * Only nl and en are filled, so the other six codes used elsewhere in this package have no
     * entry in this map, and the outcome for them is decided inside _getText.
     */
    public static String messageNoAppFound()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Geen passende app gevonden! U moet de bank app installeren.");
        allText.put("en", "No useable app found! You need first to install the bank app.");

        return _getText(_VIEW_NAME, _messageNoAppFound, allText);
    }

    public static String bottomBarName()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "iDEAL");

        return _getText(_VIEW_NAME, _bottomBarName, allText);
    }

    public static String bottomBarNameMisterCash()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Bancontact");

        return _getText(_VIEW_NAME, _bottomBarNameMisterCash, allText);
    }

    public static String bottomBarNameMangoPayVisaMastercard()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "VISA / Mastercard");

        return _getText(_VIEW_NAME, _bottomBarNameMangoPayVisaMastercard, allText);
    }
}
