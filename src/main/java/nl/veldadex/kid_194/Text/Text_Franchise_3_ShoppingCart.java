/*
 * Supplies the localized texts for the shopping-cart screen: the cart title, the subtotal,
 * delivery, discount and total row labels, the button leading to the contact-details form, and
 * messages about an empty cart, no delivery for a zip code and an unmet minimum order. Each method
 * builds a new map from language code to text per call and passes it, with the view name and its
 * own text ID, to the inherited _getText. Language coverage varies per text: seven methods cover
 * en, nl, tr and es, and the three order-problem messages also add fr, de, it and sr.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Franchise_3_ShoppingCart extends TextGeneral{

    /**
     * Passed as the first argument of every _getText call in this class.
     */
    private static final String _VIEW_NAME = "TextFranchise_3ShoppingCart";

    // ID of the texts
    private static final String _titleCartContent = "TitleCartContent";
    /**
     * Together with the ID above, each of these IDs is read by exactly one method in this class.
     */
    private static final String _textSubtotalName = "TextSubtotalName";
    private static final String _textDeliveryName = "TextDeliveryName";
    private static final String _textDiscountName = "TextDiscountName";
    private static final String _textTotalName = "TextTotalName";
    private static final String _buttonGoToOrderParams = "ButtonGoToOrderParams";
    private static final String _orderNotPossibleEmptyCart = "OrderNotPossibleEmptyCart";
    private static final String _titleDeliveryCostNoDeliveryForPostcode = "TitleDeliveryCostNoDeliveryForPostcode";
    private static final String _titleDeliveryCostMinimumNotReached = "TitleDeliveryCostMinimumNotReached";
    private static final String _deliveryPriceToBeCalculated = "DeliveryPriceToBeCalculated";
    private static final String _deliveryPriceFree = "DeliveryPriceFree";


    public static String titleCartContent(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "THE ORDER");
        allText.put("nl", "UW BESTELLING"); //UW BESTELLING
        allText.put("tr", "SEPETINIZ");
        allText.put("es", "EL PEDIDO");
        return _getText(_VIEW_NAME, _titleCartContent, allText);
    }

    public static String textSubtotalName(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Subtotal");
        allText.put("nl", "Subtotaal"); //Subtotaal
        allText.put("tr", "Ara toplam");
        allText.put("es", "Subtotal");
        return _getText(_VIEW_NAME, _textSubtotalName, allText);
    }

    public static String textDeliveryName(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Delivery cost");
        allText.put("nl", "Bezorgkosten"); //Bezorgkosten
        allText.put("tr", "Kargo");
        allText.put("es", "Coste de entrega");
        return _getText(_VIEW_NAME, _textDeliveryName, allText);
    }

    public static String textDiscountName(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Discount");
        allText.put("nl", "Korting"); //Korting
        allText.put("tr", "Indirim");
        allText.put("es", "Descuento");
        return _getText(_VIEW_NAME, _textDiscountName, allText);
    }

    public static String textTotalName(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Final price");
        allText.put("nl", "Totaal te betalen");
        allText.put("tr", "Toplam");
        allText.put("es", "Precio final");
        return _getText(_VIEW_NAME, _textTotalName, allText);
    }
    
    /**
     * Label of the button that leads on to the contact-details form. The Turkish entry is a full
     * instruction to fill in the delivery address rather than a short label.
     */
    public static String buttonGoToOrderParams(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Contact details");
        allText.put("nl", "Gegevens invullen"); //Gegevens invullen
        allText.put("tr", "Siparişin teslim edileceği adresi doldurunuz");
        allText.put("es", "Datos de contacto");
        return _getText(_VIEW_NAME, _buttonGoToOrderParams, allText);
    }

    /**
     * Eight languages are given here and in the two delivery-cost messages that follow, against
     * four or fewer elsewhere in this class.
     */
    public static String orderNotPossibleEmptyCart(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "U heeft geen artikel gekozen.");
        allText.put("en", "No item has been chosen yet.");
        allText.put("fr", "Vous n'avez pas d'articles sélectionnés.");
        allText.put("de", "Sie haben kein Artikel ausgewält.");
        allText.put("it", "Non ci sono articoli selezionati.");
        allText.put("sr", "Još uvek nije izabran nijedan proizvod.");
        allText.put("es", "No hay artículos seleccionados.");
        allText.put("tr", "Sepete ürün eklemediniz.");
        return _getText(_VIEW_NAME, _orderNotPossibleEmptyCart, allText);
    }

    public static String titleDeliveryCostNoDeliveryForPostcode(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Geen bezorging op uw postcode.");
        allText.put("en", "No delivery on your zip code.");
        allText.put("fr", "Pas de livraison à votre code postal.");
        allText.put("de", "Keine Lieferung an Ihre Postleitzahl ein.");
        allText.put("it", "No consegna al vostro codice di avviamento postale.");
        allText.put("sr", "Ne isporu\ufffd?ujemo na va\u0161oj po\u0161tanskoj adresi.");
        allText.put("es", "No se entrega a tu código postal.");
        allText.put("tr", "Girdiğiniz adrese teslimat yapmıyoruz.");
        return _getText(_VIEW_NAME, _titleDeliveryCostNoDeliveryForPostcode, allText);
    }

    public static String titleDeliveryCostMinimumNotReached(double minValue){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Het minimum bestelbedrag is @s1@.");
        allText.put("en", "The minimum order value is @s1@.");
        allText.put("fr", "L'ordre de prix minimum est de @s1@.");
        allText.put("de", "Minimum Bestellbetrag ist @s1@.");
        allText.put("it", "Il prezzo minimo di ordine è @s1@.");
        allText.put("sr", "Minimalna vrednost porudžbine iznosi @s1@.");
        allText.put("es", "El precio mínimo de compra es de @s1@.");
        allText.put("tr", "Minimum sipariş tutarı @s1@.");
        return _getText(_VIEW_NAME, _titleDeliveryCostMinimumNotReached, allText,
                _priceWithCurrency(minValue), _priceOnly(minValue));
    }

    /**
     * Covers en, nl and tr only; unlike the neighbouring delivery methods it has no es entry.
     */
    public static String deliveryPriceToBeCalculated(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "To be determined");
        allText.put("nl", "Te rekenen");
        allText.put("tr", "Hesaplanacak");
        return _getText(_VIEW_NAME, _deliveryPriceToBeCalculated, allText);
    }

    /**
     * Shown as the delivery amount when delivery costs nothing. The en, nl and es texts are
     * upper-case words for none, while the Turkish text is a word for free.
     */
    public static String deliveryPriceFree(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "NONE");
        allText.put("nl", "GEEN");
        allText.put("tr", "BEDAVA");
        allText.put("es", "NINGUNO");
        return _getText(_VIEW_NAME, _deliveryPriceFree, allText);
    }
}
