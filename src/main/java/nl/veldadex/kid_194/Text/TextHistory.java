/*
 * Supplies the display strings for the order history screen. Each text method builds a fresh map
 * from language code to translation and hands it to the inherited _getText, along with the view
 * name HistoryText and a per-text key, then returns whatever that call gives back. A few methods
 * format order details locally instead: product names pass through, extras get a dash prefix,
 * amounts get an x suffix and prices go through the inherited _priceWithCurrency. No state is kept
 * between calls, so the methods can be called in any order.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextHistory extends TextGeneral
{
    /**
     * First argument of every _getText call in this class; together with one of the key constants
     * below it identifies which text is asked for.
     */
    private static final String _VIEW_NAME = "HistoryText";

    /**
     * Key strings naming each text within this view, each the second argument of the matching
     * _getText call; changing a value changes the key handed to _getText while the translations in
     * the map stay the same.
     */
    private static final String _bottomBarName = "BottomBarName";
    private static final String _deleteOrderTitle = "DeleteOrderTitle";
    private static final String _deleteOrderMessage = "DeleteOrderMessage";
    private static final String _deleteOrderConfirmation = "DeleteOrderConfirmation";
    private static final String _productName = "ProductName";
    private static final String _productSingleExtrasFirst = "ProductSingleExtrasFirst";
    private static final String _productSingleExtrasFollowing = "ProductSingleExtrasFollowing";
    private static final String _productAmount = "ProductAmount";
    private static final String _productPrice = "ProductPrice";
    private static final String _buttonOrderInShoppingCart = "ButtonOrderInShoppingCart";
    private static final String _buttonOrderInShoppingCartObsolete = "ButtonOrderInShoppingCartObsolete";
    private static final String _orderPlacedInShoppingCart = "OrderPlacedInShoppingCart";
    private static final String _orderNotAvailableAnymore = "OrderNotAvailableAnymore";

    /**
     * Fills eight translations keyed by the codes nl, en, fr, de, it, sr, es and tr; no default
     * entry is added here, so a code absent from the map is left to _getText.
     */
    public String bottomBarName()
    {
        // A new map on every call, so callers never share or alter one another's table.
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Bestellingen");
        allText.put("en", "Orders");
        allText.put("fr", "ordres");
        allText.put("de", "Bestellungen");
        allText.put("it", "ordini");
        allText.put("sr", "Porudžbine");
        allText.put("es", "Pedidos");
        allText.put("tr", "Siparişlerim");

        return _getText(_VIEW_NAME, _bottomBarName, allText);
    }

    public String deleteOrderTitle()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Historie wissen");
        allText.put("en", "Erase history");
        allText.put("fr", "effacement Histoire");
        allText.put("de", "History löschen");
        allText.put("it", "cancellazione Storia");
        allText.put("sr", "Brisanje istorije");
        allText.put("es", "Borrar el historial");
        allText.put("tr", "Bütün siparişleri sil");

        return _getText(_VIEW_NAME, _deleteOrderTitle, allText);
    }

    public String deleteOrderMessage()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "De bestelling verwijderen?");
        allText.put("en", "Delete the order?");
        allText.put("fr", "Retrait de l'ordre?");
        allText.put("de", "Entfernen der Bestellung?");
        allText.put("it", "Rimuovere l'ordine?");
        allText.put("sr", "Obrisati porudžbinu?");
        allText.put("es", "¿Borrar el pedido?");
        allText.put("tr", "Siparişi silmek istediğinizden emin misiniz?");

        return _getText(_VIEW_NAME, _deleteOrderMessage, allText);
    }

    public String deleteOrderConfirmation()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "De bestelling is verwijderd.");
        allText.put("en", "The order is deleted.");
        allText.put("fr", "L'ordre est retiré.");
        allText.put("de", "Die Reihenfolge wird entfernt.");
        allText.put("it", "L'ordine viene rimosso.");
        allText.put("sr", "Porudžbina je obrisana.");
        allText.put("es", "El pedido se ha borrado.");
        allText.put("tr", "Sipariş silindi");

        return _getText(_VIEW_NAME, _deleteOrderConfirmation, allText);
    }

    /**
     * Returns its argument unchanged, null included; no key lookup or translation takes place.
     */
    public String productName(String productName)
    {
        return productName;
    }

    /**
     * Prefixes the first extra with a dash, e.g. Cheese gives "- Cheese"; a null argument yields
     * "- null" by Java string concatenation.
     */
    public String productSingleExtrasFirst(String productSingleExtra)
    {
        return ("- " + productSingleExtra);
    }

    /**
     * Puts a newline before the dash so it can follow the first extra: "- Cheese" plus "\n- Onion"
     * renders as two lines. Using this for the first extra would start the block with an empty
     * line.
     */
    public String productSingleExtrasFollowing(String productSingleExtra)
    {
        return ("\n- " + productSingleExtra);
    }

    /**
     * Appends x to the count, so 3 gives "3x"; zero and negative counts are formatted the same
     * way, e.g. -1 gives "-1x".
     */
    public String productAmount(int amount)
    {
        return (amount + "x");
    }

    /**
     * Formatting of the price is left entirely to the inherited _priceWithCurrency; nothing is
     * rounded or checked here.
     */
    public String productPrice(double price)
    {
        return _priceWithCurrency(price);
    }

    public String buttonOrderInShoppingCart()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Zet in winkelwagen");
        allText.put("en", "Put in the shopping cart");
        allText.put("fr", "Mettre dans le panier");
        allText.put("de", "In den Einkaufswagen");
        allText.put("it", "Mettere nel carrello");
        allText.put("sr", "Ubaci u kupovnu korpu");
        allText.put("es", "Añadir a la cesta");
        allText.put("tr", "Sepete ekle");

        return _getText(_VIEW_NAME, _buttonOrderInShoppingCart, allText);
    }

    /**
     * Same eight language codes as the other texts, each holding a plain remove wording.
     */
    public String buttonOrderInShoppingCartObsolete()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Verwijderen");
        allText.put("en", "Remove");
        allText.put("fr", "Supprimer");
        allText.put("de", "Entfernen");
        allText.put("it", "Rimuovere");
        allText.put("sr", "Izbriši");
        allText.put("es", "Quitar");
        allText.put("tr", "Sil");

        return _getText(_VIEW_NAME, _buttonOrderInShoppingCartObsolete, allText);
    }

    public String orderPlacedInShoppingCart()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Uw bestelling is geplaatst in de winkelwagen.");
        allText.put("en", "Your order is placed in the shopping cart.");
        allText.put("fr", "Votre commande a été placé dans le panier.");
        allText.put("de", "Ihre Bestellung ist nun im Einkaufswagen.");
        allText.put("it", "Il tuo ordine è stato inserito nel carrello.");
        allText.put("sr", "Vaša porudžbina je stavljena u kupovnu korpu.");
        allText.put("es", "Tu pedido se ha añadido a la cesta.");
        allText.put("tr", "Siparişiniz sepete eklendi.");

        return _getText(_VIEW_NAME, _orderPlacedInShoppingCart, allText);
    }

    /**
     * Unlike the other text methods in this class it is static and needs no instance; it calls
     * _getText without an instance, which requires _getText to be a static member of TextGeneral.
     */
    public static String orderNotAvailableAnymore()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "De gekozen bestelling is niet meer geldig. Wilt u de bestelling verwijderen?");
        allText.put("en", "The chosen order is not avaiable anymore. Do you want to remove the order?");
        allText.put("fr", "L'ordre choisi n'est plus valide. Pour retirer de l'ordre?");
        allText.put("de", "Die gewählte Reihenfolge ist nicht mehr gültig. Um die Reihenfolge zu entfernen?");
        allText.put("it", "L'ordine scelto non è più valida. Per rimuovere l'ordine?");
        allText.put("sr", "Izabrana porudžbina nije više aktuelna. Da li želite da je izbrišete?");
        allText.put("es", "El pedido elegido ya no es válido. ¿Quieres borrarlo?");
        allText.put("tr", "Seçilen sipariş artık geçerli değil. Silmek istiyor musunuz?");

        return _getText(_VIEW_NAME, _orderNotAvailableAnymore, allText);
    }
}
