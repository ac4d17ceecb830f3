/*
 * Supplies the messages for the submenu view: confirmation that a product went into the cart, that
 * it was added to or removed from favourites, and the name of the favourites category. All methods
 * are static; each of the three message methods passes the product name after the map as the only
 * argument for the single @s@ marker in its templates, and the category name reuses
 * TextMenu.buttonFavorites().
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextSubMenu extends TextGeneral {
    private final static String _VIEW_NAME = "SubMenuText";
    private final static String _messageProductAdded = "MessageProductAdded";
    /**
     * The product name is passed as given, quoted with apostrophes in most templates and with
     * guillemets in French; no escaping or trimming happens here.
     */
    public static String messageProductAdded(String productName) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Het artikel '@s@' is geplaatst in de winkelwagen.");
        allText.put("en", "The dish '@s@' is added to the shopping cart.");
        allText.put("fr", "Le plat «@s@» est ajouté à votre panier.");
        allText.put("de", "Das Gericht '@s@' ist mit dem Warenkorb hinzugefügt.");
        allText.put("it", "Il piatto di '@s@' viene aggiunto al carrello.");
        allText.put("sr", "Jelo '@s@' je dodato kupovnoj korpi.");
        allText.put("es", "El producto '@s@' se añade a la cesta de la compra.");
        allText.put("tr", "Seçtiğiniz ürün '@s@' sepete eklendi.");
        return _getText(_VIEW_NAME, _messageProductAdded, allText, productName);
    }
    private final static String _favoritesCategoryName = "FavoritesCategoryName";
    public static String favoritesCategoryName(){
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");
        return _getText(_VIEW_NAME, _favoritesCategoryName, allText, TextMenu.buttonFavorites());
    }
    private final static String _messageProductAddedToFavorites = "MessageProductAddedToFavorites";
    public static String messageProductAddedToFavorites(String productName) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Het artikel '@s@' is toegevoegd aan het favorieten menu.");
        allText.put("en", "The dish '@s@' is added to the favourites.");
        allText.put("fr", "Le plat «@s@» est ajoutée aux favoris.");
        allText.put("de", "Dieser Artikel '@s@' ist nun in Ihren Favoriten.");
        allText.put("it", "Il piatto di '@s@' viene aggiunto ai preferiti.");
        allText.put("sr", "Jelo '@s@' je dodato grupi omiljenih.");
        allText.put("es", "El producto @s@ se ha añadido a la cesta de la compra.");
        allText.put("tr", "Seçtiğiniz ürün '@s@' favorilerinize eklendi.");
        return _getText(_VIEW_NAME, _messageProductAddedToFavorites, allText, productName);
    }
    private final static String _messageProductRemovedFromFavorites = "MessageProductRemovedFromFavorites";
    /**
     * Counterpart of messageProductAddedToFavorites under its own key, with the same
     * single-argument call.
     */
    public static String messageProductRemovedFromFavorites(String productName) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Het artikel '@s@' is verwijderd uit het favorieten menu.");
        allText.put("en", "The dish '@s@' is removed from the favourites.");
        allText.put("fr", "Le plat «@s@» est retiré de favoris.");
        allText.put("de", "Dieser Artikel '@s@' ist gelöscht worden aus Ihren Favoriten.");
        allText.put("it", "Il piatto di '@s@' è rimosso dai preferiti.");
        allText.put("sr", "Jelo '@s@' je uklonjeno iz grupe omiljenih.");
        allText.put("es", "El producto '@s@' se elimina de los favoritos.");
        allText.put("tr", "Seçtiğiniz ürün '@s@' favorilerinizden silindi.");
        return _getText(_VIEW_NAME, _messageProductRemovedFromFavorites, allText, productName);
    }
}
