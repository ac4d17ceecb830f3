/*
 * Supplies the three navigation tab labels under the view name NavigationTabsText. Each static
 * method fills a fresh map with eight translations keyed by language code and returns what the
 * inherited _getText gives for it.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextNavigationTabs extends TextGeneral
{
    private static final String _VIEW_NAME = "NavigationTabsText";

    /**
     * Keys for the home, menu and shopping cart tabs, each used by exactly one method below.
     */
    private static final String _tabNameHome = "TabNameHome";
    private static final String _tabNameMenu = "TabNameMenu";
    private static final String _tabNameShoppingCart = "TabNameShoppingCart";

    /**
     * The map is rebuilt on every call and nothing is cached in this class, so repeated calls
     * repeat the work of filling all eight entries.
     */
    public static String tabNameHome()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Home");
        allText.put("en", "Home");
        allText.put("fr", "Maison");
        allText.put("de", "Start");
        allText.put("it", "Inizio");
        allText.put("sr", "Po\ufffd?etna");
        allText.put("es", "Inicio");
        allText.put("tr", "Anasayfa");

        return _getText(_VIEW_NAME, _tabNameHome, allText);
    }

    /**
     * Shares its wording with TextMenu.bottomBarName; changing the entries here does not change
     * that text.
     */
    public static String tabNameMenu()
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

        return _getText(_VIEW_NAME, _tabNameMenu, allText);
    }

    public static String tabNameShoppingCart()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Winkelwagen");
        allText.put("en", "Shopping cart");
        allText.put("fr", "Panier");
        allText.put("de", "Einkaufswagen");
        allText.put("it", "Carrello");
        allText.put("sr", "Kupovna korpa");
        allText.put("es", "Cesta");
        allText.put("tr", "Sepetim");

        return _getText(_VIEW_NAME, _tabNameShoppingCart, allText);
    }
}
