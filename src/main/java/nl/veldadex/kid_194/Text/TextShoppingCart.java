/*
 * Supplies the labels and formatted text pieces for the shopping cart view: column titles,
 * per-line product text, quantity buttons, order messages and the subtotal. Unlike the other text
 * classes, most methods here are instance methods backed by instance key fields, so callers need
 * an object from the public no-argument constructor; the dialog buttons, the empty-cart message
 * and the submit button are static and need none. Translated entries go through the inherited
 * _getText with the view name ShoppingCartText, while productName, the two extras methods and
 * productAmount build their strings directly and never call it.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextShoppingCart extends TextGeneral {
    private final static String _VIEW_NAME = "ShoppingCartText";
    private final String _titleProductName = "TitleProductName";
    public String titleProductName() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Gerecht");
        allText.put("en", "Dish");
        allText.put("fr", "Plat");
        allText.put("de", "Gericht");
        allText.put("it", "Piatto");
        allText.put("sr", "Jelo");
        allText.put("es", "Producto");
        allText.put("tr", "Seçtiğiniz yemekler");
        return _getText(_VIEW_NAME, _titleProductName, allText);
    }
    private final String _titleProductAmount = "TitleProductAmount";
    public String titleProductAmount() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Aantal");
        allText.put("en", "Amount");
        allText.put("fr", "Nombre");
        allText.put("de", "Anzahl");
        allText.put("it", "Numero");
        allText.put("sr", "Koli\ufffd?ina");
        allText.put("es", "Cantidad");
        allText.put("tr", "Adet");
        return _getText(_VIEW_NAME, _titleProductAmount, allText);
    }
    private final String _titleProductPrice = "TitleProductPrice";
    public String titleProductPrice() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Prijs");
        allText.put("en", "Price");
        allText.put("fr", "Prix");
        allText.put("de", "Preis");
        allText.put("it", "Prezzo");
        allText.put("sr", "Cena");
        allText.put("es", "Precio");
        allText.put("tr", "Fiyat");
        return _getText(_VIEW_NAME, _titleProductPrice, allText);
    }
    private final String _productName = "ProductName";
    /**
     * Returns the given name as is, with no lookup through _getText; a null argument comes back as
     * null.
     */
    public String productName(String productName) {
        return productName;
    }
    private final String _productSingleExtrasFirst = "ProductSingleExtrasFirst";
    /**
     * Formats the first extra of a product; use productSingleExtrasFollowing for the rest so each
     * extra lands on its own line, e.g. Cheese then Bacon give "- Cheese\n- Bacon". A null name
     * yields "- null" through string concatenation.
     */
    public String productSingleExtrasFirst(String extraName) {
        return "- " + extraName;
    }
    private final String _productSingleExtrasFollowing = "ProductSingleExtrasFollowing";
    /**
     * The newline comes before the dash rather than at the end, so the finished list has no
     * trailing line break; using this for the first extra would open the list with an empty line.
     */
    public String productSingleExtrasFollowing(String extraName) {
        return "\n- " + extraName;
    }
    private final String _productAmount = "ProductAmount";
    /**
     * Appends x to the decimal count, e.g. 3 gives "3x" and 0 gives "0x"; a negative count keeps
     * its minus sign.
     */
    public String productAmount(int productAmount) {
        return String.valueOf(productAmount) + "x";
    }
    private final String _titleSubtotalPrice = "TitleSubtotalPrice";
    public String titleSubtotalPrice(double price) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Subtotaal: @s@");
        allText.put("en", "Subtotal: @s@");
        allText.put("fr", "Sous-total: @s@");
        allText.put("de", "Gesamtbetrag: @s@");
        allText.put("it", "Subtotale: @s@");
        allText.put("sr", "Podra\ufffd?un: @s@");
        allText.put("es", "Subtotal: @s@");
        allText.put("tr", "Ara toplam: @s@");
        return _getText(_VIEW_NAME, _titleSubtotalPrice, allText, _priceWithCurrency(price), _priceOnly(price));
    }
    private final String _increaseProductByN = "IncreaseProductByN";
    /**
     * The count is converted with String.valueOf before it is passed, so 5 is sent as "5"; the
     * Serbian template puts the marker after the verb, the others put it first.
     */
    public String increaseProductByN(int incrementSize){
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "@s@ erbij (+)");
        allText.put("en", "@s@ more (+)");
        allText.put("fr", "@s@ plus (+)");
        allText.put("de", "@s@ mehr (+)");
        allText.put("it", "@s@ di più (+)");
        allText.put("sr", "dodati @s@ (+)");
        allText.put("es", "@s@ más (+)");
        allText.put("tr", "@s@ tane daha ekle (+)");
        return _getText(_VIEW_NAME, _increaseProductByN, allText, String.valueOf(incrementSize));
    }
    private final String _decreaseProductByN = "DecreaseProductByN";
    /**
     * Mirrors increaseProductByN with the minus wording; the parameter is still named
     * incrementSize and is converted the same way, e.g. 1 becomes "1".
     */
    public String decreaseProductByN(int incrementSize){
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "@s@ minder (-)");
        allText.put("en", "@s@ less (-)");
        allText.put("fr", "@s@ moins (-)");
        allText.put("de", "@s@ weniger (-)");
        allText.put("it", "@s@ meno (-)");
        allText.put("sr", "smanjiti @s@ (-)");
        allText.put("es", "@s@ menos (-)");
        allText.put("tr", "@s@ tane sil (-)");
        return _getText(_VIEW_NAME, _decreaseProductByN, allText, String.valueOf(incrementSize));
    }
    private final String _removeProduct = "RemoveProduct";
    public String removeProduct() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Verwijder");
        allText.put("en", "Remove");
        allText.put("fr", "Supprimer");
        allText.put("de", "Entfernen");
        allText.put("it", "Rimuovere");
        allText.put("sr", "Ukloniti");
        allText.put("es", "Borrar");
        allText.put("tr", "Bu yemeği sil");
        return _getText(_VIEW_NAME, _removeProduct, allText);
    }
    private final static String _deleteProductDialogButton = "DeleteProductDialogButton";
    /**
     * This and the four dialog buttons after it use fixed symbols stored under the "_" key instead
     * of language codes: X, -5, -1, +1 and +5.
     */
    public static String deleteProductDialogButton(){
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "X");
        return _getText(_VIEW_NAME, _deleteProductDialogButton, allText);
    }
    private final static String _remove5ProductDialogButton = "Remove5ProductDialogButton";
    public static String remove5ProductDialogButton(){
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "-5");
        return _getText(_VIEW_NAME, _remove5ProductDialogButton, allText);
    }
    private final static String _remove1ProductDialogButton = "Remove1ProductDialogButton";
    public static String remove1ProductDialogButton(){
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "-1");
        return _getText(_VIEW_NAME, _remove1ProductDialogButton, allText);
    }
    private final static String _add1ProductDialogButton = "Add1ProductDialogButton";
    public static String add1ProductDialogButton(){
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "+1");
        return _getText(_VIEW_NAME, _add1ProductDialogButton, allText);
    }
    private final static String _add5ProductDialogButton = "Add5ProductDialogButton";
    public static String add5ProductDialogButton(){
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "+5");
        return _getText(_VIEW_NAME, _add5ProductDialogButton, allText);
    }
    private final String _buttonTextOrder = "ButtonTextOrder";
    public String buttonTextOrder() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "BESTELLEN");
        allText.put("en", "ORDER");
        allText.put("fr", "ORDRE");
        allText.put("de", "BESTELLEN");
        allText.put("it", "ORDINE");
        allText.put("sr", "NARUČIVANJE");
        allText.put("es", "TRAMITAR PEDIDO");
        allText.put("tr", "SİPARİŞ VER");
        return _getText(_VIEW_NAME, _buttonTextOrder, allText);
    }
    private final String _titleOrderNotPossible = "TitleOrderNotPossible";
    public String titleOrderNotPossible() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bestellen is niet mogelijk.");
        allText.put("en", "Ordering is not possible.");
        allText.put("fr", "Commande n'est pas possible.");
        allText.put("de", "Bestellung ist nicht möglich.");
        allText.put("it", "Ordinare non è possibile.");
        allText.put("sr", "Naru\ufffd?ivanje nije moguće.");
        allText.put("es", "No es posible hacer el pedido.");
        allText.put("tr", "Siparişi şuanda vermeniz mümkün değildir.");
        return _getText(_VIEW_NAME, _titleOrderNotPossible, allText);
    }
    private final static String _orderNotPossibleEmptyCart = "OrderNotPossibleEmptyCart";
    /**
     * Static, unlike the order title and button texts around it, so it can be fetched without a
     * TextShoppingCart instance.
     */
    public static String orderNotPossibleEmptyCart() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "U heeft geen artikel gekozen.");
        allText.put("en", "No item has been chosen yet.");
        allText.put("fr", "Vous n'avez pas d'articles sélectionnés.");
        allText.put("de", "Sie haben kein Artikel ausgewält.");
        allText.put("it", "Non ci sono articoli selezionati.");
        allText.put("sr", "Još uvek nije izabran nijedan proizvod.");
        allText.put("es", "No tiene productos seleccionados.");
        allText.put("tr", "Sepete hiçbir ürün eklemediniz");
        return _getText(_VIEW_NAME, _orderNotPossibleEmptyCart, allText);
    }
    private final String _buttonTextEmptyCart = "ButtonTextEmptyCart";
    public String buttonTextEmptyCart() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Wilt u de winkelwagen leegmaken?");
        allText.put("en", "Do you want to empty the shopping cart?");
        allText.put("fr", "Voulez-vous vider le panier?");
        allText.put("de", "Wollen Sie den Einkaufswagen leeren?");
        allText.put("it", "Vuoi svuotare il carrello della spesa?");
        allText.put("sr", "Da li želite da ispraznite kupovnu korpu?");
        allText.put("es", "¿Quieres vaciar la cesta de la compra?");
        allText.put("tr", "Sepeti boşaltmak istediğinizden emin misiniz?");
        return _getText(_VIEW_NAME, _buttonTextEmptyCart, allText);
    }
    private final static String _submitButton = "SubmitButton";
    /**
     * Only Dutch and Turkish entries exist for this key; every other language depends on how
     * _getText handles a code that is not in the map.
     */
    public static String submitButton() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Gegevens invullen");
        allText.put("tr", "Siparişin Teslim Edileceği Adresi doldurunuz");
        return _getText(_VIEW_NAME, _submitButton, allText);
    }
    private final String _bottomBarName = "BottomBarName";
    public String bottomBarName(){
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");
        return _getText(_VIEW_NAME, _bottomBarName, allText, TextNavigationTabs.tabNameShoppingCart());
    }
    /**
     * Nothing to set up: every key field is initialised where it is declared.
     */
    public TextShoppingCart() {}
}
