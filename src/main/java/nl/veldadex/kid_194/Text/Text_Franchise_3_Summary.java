/*
 * Supplies the localized texts of an order summary screen: titles, the order-placed message, the
 * place-order button, delivery and takeaway address lines, time lines, a comment hint, and the
 * alert titles and messages around placing an order. Each public static method builds a fresh map
 * from language code to text. It then passes the view name, its own key constant, that map and any
 * caller values to _getText, inherited from TextGeneral, and returns that result. The class keeps
 * no state of its own beyond the constant keys, so the methods can be called in any order.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Franchise_3_Summary extends TextGeneral {

    /**
     * Every _getText call in this class gets this as its first argument, so all keys below are
     * grouped under one view name.
     */
    private static final String _VIEW_NAME = "TextFranchise_3Summary";
    /**
     * Each key constant from here to _textHintComment is passed as the second argument to _getText
     * by exactly one method below.
     */
    private static final String _titleOrderPlaced = "TitleOrderPlaced";
    private static final String _titlePaymentMethod = "TitlePaymentMethod";
    private static final String _messageOrderPlaced = "MessageOrderPlaced";
    private static final String _buttonPlaceOrder = "ButtonPlaceOrder";
    private static final String _textOrderIsDelivery = "TextOrderIsDelivery";
    private static final String _textOrderIsDeliveryTurkey = "TextOrderIsDeliveryTurkey";
    private static final String _textOrderIsTakeaway = "TextOrderIsTakeaway";
    private static final String _textOrderIsTakeawayTurkey = "TextOrderIsTakeawayTurkey";
    private static final String _textOrderWithTime = "TextOrderWithTime";
    private static final String _textOrderASAP = "TextOrderASAP";
    private static String _textHintComment = "TextHintComment";


    /**
     * Like every method up to franchiseHintComment, this map has entries only for en, nl, tr and
     * es, so any other language is left to _getText.
     */
    public static String titleOrderPlaced() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "Place order");
        allText.put("nl", "Bestelling geplaatst");
        allText.put("tr", "Siparişiniz icin teşekkür ederiz");
        allText.put("es","Hacer pedido");
        return _getText(_VIEW_NAME, _titleOrderPlaced, allText);
    }

    public static String titlePaymentMethod() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "Payment");
        allText.put("nl", "Betaalwijze");
        allText.put("tr", "Ödeme Şekilleri");
        allText.put("es","Pago");
        return _getText(_VIEW_NAME, _titlePaymentMethod, allText);
    }


    public static String messageOrderPlaced(String email) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "Your order has been placed. U will also receive the confirmation email on your email address:\n@s@");
        allText.put("nl", "Uw bestelling is geplaatst en de bevestigings email is opgestuurd naar uw email adres:\n@s@");
        allText.put("tr", "Siparişiniz icin teşekkür ederiz, sipariş bilgilerinizi onay e-postasında bulabilirsiniz");
        allText.put("es","Se ha tramitado tu pedido. Recibirás un email con el detalle: \n@s@");
        return _getText(_VIEW_NAME, _messageOrderPlaced, allText, email);
    }

    public static String buttonPlaceOrder() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "PLACE ORDER");
        allText.put("nl", "BESTELLING PLAATSEN");
        allText.put("tr", "SATIN ALIN");
        allText.put("es","Hacer pedido");
        return _getText(_VIEW_NAME, _buttonPlaceOrder, allText);
    }

    /**
     * This heading has no markers and takes no caller values, unlike textOrderIsDeliveryTurkey,
     * which takes the address in parts.
     */
    public static String textOrderIsDelivery() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "Delivery to:");
        allText.put("nl", "Bezorgen naar:\n");
        allText.put("es", "Entregar a:\n");
        allText.put("tr", "Adresiniz:\n");
        return _getText(_VIEW_NAME, _textOrderIsDelivery, allText);
    }

    public static String textOrderIsDeliveryTurkey(String street, String addressType, String addressDescription, String area1, String area2, String area3) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "Delivery to:\n@s1@\n@s2@, @s3@\n@s4@ / @s5@ / @s6@");
        allText.put("nl", "Bezorgen naar:\n@s1@\n@s2@, @s3@\n@s4@ / @s5@ / @s6@");
        allText.put("tr", "Adresiniz:\n@s1@\n@s2@, @s3@\n@s4@ / @s5@ / @s6@");
        allText.put("es", "Dirección:\n@s1@\n@s2@, @s3@\n@s4@ / @s5@ / @s6@");
        return _getText(_VIEW_NAME, _textOrderIsDeliveryTurkey, allText, street, addressType, addressDescription, area1, area2, area3);
    }

    /**
     * This takeaway heading has no markers; textOrderIsTakeawayTurkey is the variant that takes
     * the pickup address in parts.
     */
    public static String textOrderIsTakeaway() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "Takeaway at:");
        allText.put("nl", "Afhalen bij:");
        allText.put("tr", "Gel al:");
        allText.put("es", "Recoger en:");

        return _getText(_VIEW_NAME, _textOrderIsTakeaway, allText);
    }

    public static String textOrderIsTakeawayTurkey(String street, String area1, String area2, String area3) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "Takeaway at:@s1@\n@s2@ / @s3@ / @s4@");
        allText.put("nl", "Afhalen bij:\n@s1@\n@s2@ / @s3@ / @s4@");
        allText.put("tr", "Gel al:\n@s1@\n@s2@ / @s3@ / @s4@");
        allText.put("es", "Recoger en:\n@s1@\n@s2@ / @s3@ / @s4@");
        return _getText(_VIEW_NAME, _textOrderIsTakeawayTurkey, allText, street, area1, area2, area3);
    }


    public static String textOrderWithTime(String time) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "\nTime: @s@");
        allText.put("nl", "\nTijdstip: @s@");
        allText.put("tr", "\nZaman: @s@");
        allText.put("es", "\nHora: @s@");
        return _getText(_VIEW_NAME, _textOrderWithTime, allText, time);
    }

    public static String textOrderASAP() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "\nTime: As fast as possible");
        allText.put("nl", "\nTijdstip: Zo snel mogelijk");
        allText.put("tr", "\nZaman: Hemen");
        allText.put("es", "\nTiempo: Lo antes posible");
        return _getText(_VIEW_NAME, _textOrderASAP, allText);
    }

    /**
     * The key passed is _textHintComment, so the stored key differs from this method's name.
     */
    public static String franchiseHintComment() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "Note?");
        allText.put("nl", "Opmerking?");
        allText.put("tr", "Notunuz");
        allText.put("es", "Notas");
        return _getText(_VIEW_NAME, _textHintComment, allText);
    }

    /**
     * From here on, each key constant is declared next to the method that uses it and shares its
     * name. These alert texts cover eight languages: nl, en, fr, de, it, sr, es and tr.
     */
    private static final String AlertTitleError = "AlertTitleError";

    public static String AlertTitleError() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Fout!");
        allText.put("en", "Error!");
        allText.put("fr", "Erreur!");
        allText.put("de", "Fehler!");
        allText.put("it", "Errore!");
        allText.put("sr", "Greška!");
        allText.put("es", "¡Error!");
        allText.put("tr", "Hata!");
        return _getText(_VIEW_NAME, AlertTitleError, allText);
    }

    private static final String NoResponseFromCMS = "NoResponseFromCMS";

    /**
     * This message covers an unknown outcome and tells the user that a missing confirmation email
     * means the order was not placed.
     */
    public static String NoResponseFromCMS() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Geen antwoord van de bezorgdienst. Controleer eerst uw mail voor een bevestigingsmail, als u geen mail heeft ontvangen is de bestelling niet geplaatst.");
        allText.put("en", "There was no answer from the delivery service. Please check your email. Your order was not placed If the confirmation email didn't arrive.");
        allText.put("fr", "Il n'y avait pas de réponse du service de livraison. S'il vous plaît vérifier votre e-mail. Votre commande n'a pas été Si l'e-mail de confirmation ne sont pas arrivés.");
        allText.put("de", "Keine Antwort vom Lieferdienst. Kontrollieren Sie erst einmal die Bestätigungsmail, falls Sie keine Mail erhalten haben dann ist Ihre Bestellung nicht eingegangenen.");
        allText.put("it", "Non ci fu risposta dal servizio di consegna. Controlla la tua email. Il tuo ordine non è stato collocato Se l'e-mail di conferma non arriva.");
        allText.put("sr", "Servis nije poslao potvrdu. Molimo vas proverite e-mejl. Porudžbina nije prosleđena ako niste dobili e-mejl sa potvrdom.");
        allText.put("es", "No hay respuesta desde el servicio de entrega. Por favor, consulta tu email. Tu pedido no se ha tramitado si no te ha llegado un cemai de confirmación.");
        allText.put("tr", "Siparisinizin Restorana teslimati onaylanamadi. E-postanızı kontrol edin. E-postanızda onay maili yoksa siparişiniz iletilememiştir.");
        return _getText(_VIEW_NAME, NoResponseFromCMS, allText);
    }

    private static final String OrderCouldntBePlaced = "OrderCouldntBePlaced";

    /**
     * Unlike NoResponseFromCMS, this text states outright that the order failed and asks the user
     * to retry.
     */
    public static String OrderCouldntBePlaced() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Uw bestelling kon niet geplaatst worden. Probeer het nogmaals.");
        allText.put("en", "The order couldn't be places. Please try again.");
        allText.put("fr", "Votre commande n'a pas été déposé. S'il vous plaît essayez de nouveau.");
        allText.put("de", "Ihre Bestellung konnte nicht veröffentlicht werden. Bitte versuchen Sie es erneut.");
        allText.put("it", "Il vostro ordine non può essere pubblicato. Riprova.");
        allText.put("sr", "Vaša porudžbina nije mogla biti prosleđena. Molimo vas, probajte ponovo.");
        allText.put("es", "Tu pedido no se ha tramitado. Por favor, inténtalo de nuevo.");
        allText.put("tr", "Siparişiniz Restorana iletilemedi, bir daha deneyin");
        return _getText(_VIEW_NAME, OrderCouldntBePlaced, allText);
    }

    private static final String UnknownErrorTryAgain = "UnknownErrorTryAgain";

    public static String UnknownErrorTryAgain() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Onbekende fout, probeer het nogmaals.");
        allText.put("en", "Unknown error. Please try again.");
        allText.put("fr", "Erreur inconnue. S'il vous plaît essayez de nouveau.");
        allText.put("de", "Unbekannter Fehler. Bitte versuchen Sie es erneut.");
        allText.put("it", "Errore sconosciuto. Riprova.");
        allText.put("sr", "Nepoznata greška. Molimo vas probajte ponovo.");
        allText.put("es", "Error desconocido. Por favor, inténtalo de nuevo.");
        allText.put("tr", "Bilinmeyen bir hata oldu. Lütfen tekrar deneyin.");
        return _getText(_VIEW_NAME, UnknownErrorTryAgain, allText);
    }

    private static final String ButtonNameAccept = "ButtonNameAccept";

    public static String ButtonNameAccept() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");
        return _getText(_VIEW_NAME, ButtonNameAccept, allText, TextGeneral._buttonNameOk());
    }

    private static final String AlertTitleSuccess = "AlertTitleSuccess";

    /**
     * This uses the same eight languages as AlertTitleError, giving success and error alerts
     * matching coverage.
     */
    public static String AlertTitleSuccess() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Succes");
        allText.put("en", "Success");
        allText.put("fr", "succès");
        allText.put("de", "Erfolgreich");
        allText.put("it", "successo");
        allText.put("sr", "Uspeh");
        allText.put("es", "Hecho");
        allText.put("tr", "başarılı");
        return _getText(_VIEW_NAME, AlertTitleSuccess, allText);
    }

}
