/*
 * Supplies the menu screen labels under the view name MenuText: each static method builds a map of
 * eight translations and passes it with its key to the inherited _getText.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextMenu extends TextGeneral
{
    private static final String _VIEW_NAME = "MenuText";

    private static final String _bottomBarName = "BottomBarName";
    private static final String _buttonFavorites = "ButtonFavorites";

    /**
     * Same values as tabNameMenu in TextNavigationTabs, including Productos for es, but a separate
     * view name and key keep the two texts apart.
     */
    public static String bottomBarName()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Menu");
        allText.put("en", "Menu");
        allText.put("fr", "Menu");
        allText.put("de", "Menü");
        allText.put("it", "Menu");
        allText.put("sr", "Jelovnik");
        allText.put("es", "Productos");
        allText.put("tr", "Menü");

        return _getText(_VIEW_NAME, _bottomBarName, allText);
    }

    /**
     * Each of the eight codes gets its own wording, so editing one entry leaves the others
     * untouched.
     */
    public static String buttonFavorites()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Favorieten");
        allText.put("en", "Favourites");
        allText.put("fr", "Favoris");
        allText.put("de", "Favoriten");
        allText.put("it", "Preferiti");
        allText.put("sr", "Omiljeni");
        allText.put("es", "Favoritos");
        allText.put("tr", "En çok sipariş edilen yemekler");

        return _getText(_VIEW_NAME, _buttonFavorites, allText);
    }
}
