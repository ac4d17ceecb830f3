/*
 * Supplies the localized texts of the order summary screen. Each public static method fills a new
 * HashMap from language code to template text and passes it to the inherited _getText, together
 * with the shared view name and a key constant for that text. Templates that need runtime data
 * hold an @s@ marker or numbered @s1@, @s2@, @s3@ markers, and the method passes the caller's
 * values after the map, often formatted first through inherited price helpers. The class keeps
 * only constants, so calls can come in any order. A few methods build on others: titleFinalCost
 * falls back to unknown(), and the comment dialog buttons reuse the base class button labels.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

import nl.veldadex.kid_194.Helper;

/**
 * Extends TextGeneral to reach _getText and the price and button helpers. Every field and method
 * here is static, so nothing needs an instance and no call changes what a later call returns.
 */
public class TextSummary extends TextGeneral {
    /**
     * View name sent as the first argument of every _getText call in this class, which places all
     * the keys below under one screen.
     */
    private static final String _VIEW_NAME = "SummaryText" ;
    /**
     * Lookup keys sent as the second _getText argument, one per text. Each string equals its
     * constant's name without the leading underscore, which makes a key easy to find from the
     * method that uses it.
     */
    private static final String _addressEntered = "AddressEntered" ;
    private static final String _addressNotEntered = "AddressNotEntered" ;
    private static final String _alertAVGNotAccepted = "AlertAVGNotAccepted" ;
    private static final String _alertTextLocationIsClosed = "AlertTextLocationIsClosed" ;
    private static final String _alertTextOnlyOrderInAdvance = "AlertTextOnlyOrderInAdvance" ;
    private static final String _bottomBarName = "BottomBarName" ;
    private static final String _buttonPlaceOrder = "ButtonPlaceOrder" ;
    private static final String _checkAddressNotFilledIn = "CheckAddressNotFilledIn" ;
    private static final String _checkInternetUnavailable = "CheckInternetUnavailable" ;
    private static final String _checkNoDeliveryOnZipCode = "CheckNoDeliveryOnZipCode" ;
    private static final String _checkOrderXmlNotCorrect = "CheckOrderXmlNotCorrect" ;
    private static final String _commentAlertDialogButtonAccept = "CommentAlertDialogButtonAccept";
    private static final String _commentAlertDialogButtonCancel = "CommentAlertDialogButtonCancel" ;
    private static final String _commentAlertDialogTitle = "CommentAlertDialogTitle" ;
    private static final String _commentEntered = "CommentEntered" ;
    private static final String _commentNotEntered = "CommentNotEntered" ;
    private static final String _deliveryTimeASAP = "DeliveryTimeASAP" ;
    private static final String _deliveryTimeAsSoonAsPossible = "DeliveryTimeAsSoonAsPossible" ;
    private static final String _deliveryTimeCustom = "DeliveryTimeCustom" ;
    private static final String _dialogTitleDayChoice = "DialogTitleDayChoice" ;
    private static final String _dialogTitleDeliveryMethod = "DialogTitleDeliveryMethod" ;
    private static final String _dialogTitleDeliveryTime = "DialogTitleDeliveryTime" ;
    private static final String _dialogTitlePaymentMethod = "DialogTitlePaymentMethod" ;
    private static final String _dialogTitleTakeAwayTime = "DialogTitleTakeAwayTime" ;
    private static final String _orderIsNotPossible = "OrderIsNotPossible";
    private static final String _textAVG = "TextAVG" ;
    private static final String _titleDeliveryCost = "TitleDeliveryCost" ;
    private static final String _titleDeliveryCostMinimumNotReached = "TitleDeliveryCostMinimumNotReached" ;
    private static final String _titleDeliveryCostNoDeliveryForPostcode = "TitleDeliveryCostNoDeliveryForPostcode" ;
    private static final String _titleDeliveryMethod = "TitleDeliveryMethod" ;
    private static final String _titleDeliveryMethodDelivered = "TitleDeliveryMethodDelivered" ;
    private static final String _titleDeliveryMethodTakeAway = "TitleDeliveryMethodTakeAway" ;
    private static final String _titleDeliveryTime = "TitleDeliveryTime" ;
    private static final String _titleDiscountValue = "TitleDiscountValue";
    private static final String _titleFinalPrice = "TitleFinalPrice" ;
    private static final String _titleFreeItems = "TitleFreeItems";
    private static final String _titleMomentPlease = "TitleMomentPlease" ;
    private static final String _titleOrderDayChoice = "TitleOrderDayChoice" ;
    private static final String _titleOrderProperties = "TitleOrderProperties";
    private static final String _titlePaymentCost = "TitlePaymentCost" ;
    private static final String _titlePaymentMethod = "TitlePaymentMethod" ;
    private static final String _titlePaymentMethodLargerAmount = "TitlePaymentMethodLargerAmount" ;
    private static final String _titleSubTotal = "TitleSubTotal";
    private static final String _titleTakeAwayTime = "TitleTakeAwayTime" ;
    private static final String _unknown = "Unknown" ;


    /**
     * Keys for the payment method names used when the order is delivered. Unlike the keys above,
     * these constants have no leading underscore, except the last one in the group.
     */
    private static final String PaymentMethodDeliveryCashExact = "PaymentMethodDeliveryCashExact";
    private static final String PaymentMethodDeliveryCashMore = "PaymentMethodDeliveryCashMore";
    private static final String PaymentMethodDeliveryIDEAL = "PaymentMethodDeliveryIDEAL";
    private static final String PaymentMethodDeliveryDebitCard = "PaymentMethodDeliveryDebitCard";
    private static final String PaymentMethodDeliveryPayPal = "PaymentMethodDeliveryPayPal";
    private static final String _PaymentMethodDeliveryMisterCash = "PaymentMethodDeliveryMisterCash";

    /**
     * Take-away counterparts of the delivery payment keys. Each value differs from its delivery
     * twin only in the TakeAway part, so both sets can live under the same view name without
     * clashing.
     */
    private static final String PaymentMethodTakeAwayCashExact = "PaymentMethodTakeAwayCashExact";
    private static final String PaymentMethodTakeAwayCashMore = "PaymentMethodTakeAwayCashMore";
    private static final String PaymentMethodTakeAwayIDEAL = "PaymentMethodTakeAwayIDEAL";
    private static final String PaymentMethodTakeAwayDebitCard = "PaymentMethodTakeAwayDebitCard";
    private static final String PaymentMethodTakeAwayPayPal = "PaymentMethodTakeAwayPayPal";
    private static final String _PaymentMethodTakeAwayMisterCash = "PaymentMethodTakeAwayMisterCash";

    /**
     * Label for the screen's entry in the bottom bar. It takes no argument, so the template has no
     * marker to fill.
     */
    public static String bottomBarName() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Summary");
        allText.put("en", "Summary");
        allText.put("fr", "Résumé");
        allText.put("de", "Zusammenfassung");
        allText.put("it", "Riassunto");
        allText.put("sr", "Rezime");
        allText.put("es", "Resumen");
        allText.put("tr", "Siparişinizin Özeti");

        return _getText(_VIEW_NAME, _bottomBarName, allText);
    }


    public static String titleDeliveryMethod(String deliveryMethod) {

        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bezorgmethode: @s@");
        allText.put("en", "Delivery method: @s@");
        allText.put("fr", "Mode de livraison: @s@");
        allText.put("de", "Liefermethode: @s@");
        allText.put("it", "Metodo di consegna: @s@");
        allText.put("sr", "Na\ufffd?in isporuke: @s@");
        allText.put("es", "Tipo de servicio: @s@");
        allText.put("tr", "Teslimat Şekli: @s@");

        // deliveryMethod is the only value after the map, matching the one @s@ marker that every
        // entry above has.
        return _getText(_VIEW_NAME, _titleDeliveryMethod, allText, deliveryMethod);
    }

    /**
     * Name of the option where the order is brought to the customer. Its key carries the Title
     * prefix even though the method name does not.
     */
    public static String deliveryMethodDelivered() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bezorgen");
        allText.put("en", "Delivery");
        allText.put("fr", "Livraison");
        allText.put("de", "Liefern");
        allText.put("it", "Consegna");
        allText.put("sr", "Isporuka");
        allText.put("es", "Llevar");
        allText.put("tr", "Sipariş teslimat");

        return _getText(_VIEW_NAME, _titleDeliveryMethodDelivered, allText);
    }

    /**
     * Name of the option where the customer collects the order. Together with
     * deliveryMethodDelivered it gives the two values a delivery method line can show.
     */
    public static String deliveryMethodTakeAway() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Afhalen");
        allText.put("en", "Takeaway");
        allText.put("fr", "Ramasser");
        allText.put("de", "Abholen");
        allText.put("it", "Raccogliere");
        allText.put("sr", "Preuzimanje");
        allText.put("es", "Recogida");
        allText.put("tr", "Siparişi gelip almak");

        return _getText(_VIEW_NAME, _titleDeliveryMethodTakeAway, allText);
    }

    /**
     * Title of the dialog where the customer picks between delivery and take-away.
     */
    public static String dialogTitleDeliveryMethod() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Kies uw bezorgmethode");
        allText.put("en", "Choose your delivery method");
        allText.put("fr", "Choisissez votre mode de livraison");
        allText.put("de", "Wählen Sie die Liefermethode");
        allText.put("it", "Scegli il tuo metodo di consegna");
        allText.put("sr", "Izaberite na\ufffd?in isporuke");
        allText.put("es", "Elige tu modo de entrega");
        allText.put("tr", "Teslimat şeklini seçin");

        return _getText(_VIEW_NAME, _dialogTitleDeliveryMethod, allText);
    }

    /**
     * Title of the delivery time picker. The entries are put in a different order than in most
     * methods here, which makes no difference, because a HashMap lookup by key does not depend on
     * insertion order.
     */
    public static String dialogTitleDeliveryTime() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Kies uw bezorgtijd");
        allText.put("tr", "Teslimat saatini seçin");
        allText.put("es", "Elige tu modo de entrega");
        allText.put("en", "Choose your delivery time");
        allText.put("fr", "Choisissez votre mode de livraison");
        allText.put("de", "Wählen Sie die Liefermethode");
        allText.put("it", "Scegli il tuo metodo di consegna");
        allText.put("sr", "Izaberite na\ufffd?in isporuke");

        return _getText(_VIEW_NAME, _dialogTitleDeliveryTime, allText);
    }

    /**
     * Short title for choosing the day. Only nl, en, sr, es and tr are in this map, so a lookup
     * for fr, de or it finds no entry here.
     */
    public static String dialogTitleDayChoice() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Dagkeuze");
        allText.put("en", "Day choice");
        allText.put("sr", "Izbor dana");
        allText.put("es", "Día seleccionado");
        allText.put("tr", "Seçilen gün");

        return _getText(_VIEW_NAME, _dialogTitleDayChoice, allText);
    }

    /**
     * Title of the take-away time picker. It uses its own key, separate from the delivery time
     * title, so the two dialogs can show different wording.
     */
    public static String dialogTitleTakeAwayTime() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Kies uw afhaaltijd");
        allText.put("tr", "Siparişinizi gelip alacağınız zamanı seçin");
        allText.put("es", "Elige tu modo de entrega");
        allText.put("en", "Select takeaway time");
        allText.put("fr", "Choisissez votre mode de livraison");
        allText.put("de", "Wählen Sie die Liefermethode");
        allText.put("it", "Scegli il tuo metodo di consegna");
        allText.put("sr", "Izaberite na\ufffd?in isporuke");

        return _getText(_VIEW_NAME, _dialogTitleTakeAwayTime, allText);
    }

    public static String titlePaymentMethod(String paymentMethod) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Betaalwijze: @s@");
        allText.put("en", "Payment: @s@");
        allText.put("fr", "Paiement: @s@");
        allText.put("de", "Bezahlmethode: @s@");
        allText.put("it", "Pagamento: @s@");
        allText.put("sr", "Plaćanje: @s@");
        allText.put("es", "Pago: @s@");
        allText.put("tr", "Ödeme çeşidi: @s@");

        return _getText(_VIEW_NAME, _titlePaymentMethod, allText, paymentMethod);
    }
    public static String titlePaymentMethodLargerAmount(String paymentMethod, String value) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Betaalwijze: @s1@ (@s2@)");
        allText.put("en", "Payment: @s1@ (@s2@)");
        allText.put("fr", "Paiement: @s1@ (@s2@)");
        allText.put("de", "Bezahlmethode: @s1@ (@s2@)");
        allText.put("it", "Pagamento: @s1@ (@s2@)");
        allText.put("sr", "Plaćanje: @s1@ (@s2@)");
        allText.put("es", "Pago: @s1@ (@s2@)");
        allText.put("tr", "Ödeme çeşidi: @s1@ (@s2@)");

        // The amount comes in as a String, not a double as in titleSubTotal. It is passed to both
        // _priceWithCurrency and _priceOnly, so the caller supplies one raw amount and the
        // formatting stays in the base class.
        return _getText(_VIEW_NAME, _titlePaymentMethodLargerAmount, allText, paymentMethod, _priceWithCurrency(value), _priceOnly(value));
    }

    /**
     * Delivery wording for paying cash with the exact amount. paymentMethodDeliveryCashMore covers
     * cash that needs change back.
     */
    public static String paymentMethodDeliveryCashExact() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "gepast");
        allText.put("en", "cash exact");
        allText.put("fr", "cash approprié");
        allText.put("de", "angemessenen Barabfindung");
        allText.put("it", "contanti appropriato");
        allText.put("sr", "ta\ufffd?an iznos novca");
        allText.put("es", "importe justo en metálico");
        allText.put("tr", "Nakit");

        return _getText(_VIEW_NAME, PaymentMethodDeliveryCashExact, allText);
    }

    /**
     * Delivery wording for paying cash that needs change back. The Spanish entry ends with a
     * period, unlike its take-away twin.
     */
    public static String paymentMethodDeliveryCashMore() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "niet gepast");
        allText.put("en", "cash extra");
        allText.put("fr", "pas de trésorerie approprié");
        allText.put("de", "nicht angemessen Bargeld");
        allText.put("it", "non contanti appropriato");
        allText.put("sr", "veći iznos novca");
        allText.put("es", "en metálico, necesitando cambio.");
        allText.put("tr", "değil, uygun nakit");

        return _getText(_VIEW_NAME, PaymentMethodDeliveryCashMore, allText);
    }

    /**
     * The map has a single entry under the key '_' rather than one per language code, because the
     * name is the same in every language.
     */
    public static String paymentMethodDeliveryIDEAL() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "iDEAL");

        return _getText(_VIEW_NAME, PaymentMethodDeliveryIDEAL, allText);
    }

    /**
     * Debit card wording for delivery. The Dutch text differs from the take-away version by adding
     * that the card is used at the door.
     */
    public static String paymentMethodDeliveryDebitCard() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "pinnen aan deur");
        allText.put("en", "debit card");
        allText.put("fr", "carte de débit");
        allText.put("de", "Debitkarte");
        allText.put("it", "carta di debito");
        allText.put("sr", "debitna kartica");
        allText.put("es", "tarjeta bancaria");
        allText.put("tr", "Kredi kartı");
        return _getText(_VIEW_NAME, PaymentMethodDeliveryDebitCard, allText);
    }

    /**
     * Uses one '_' entry, like the other brand-named methods, so every language gets the same
     * text.
     */
    public static String paymentMethodDeliveryPayPal() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "PayPal");

        return _getText(_VIEW_NAME, PaymentMethodDeliveryPayPal, allText);
    }

    /**
     * Same single '_' entry pattern, stored under the delivery MisterCash key.
     */
    public static String paymentMethodDeliveryMisterCash() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "MisterCash");

        return _getText(_VIEW_NAME, _PaymentMethodDeliveryMisterCash, allText);
    }

    /**
     * Take-away version of the exact cash wording. It is kept under its own key, which is why the
     * Spanish text here can differ from the delivery one.
     */
    public static String paymentMethodTakeAwayCashExact() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "gepast");
        allText.put("en", "cash exact");
        allText.put("fr", "cash approprié");
        allText.put("de", "angemessenen Barabfindung");
        allText.put("it", "contanti appropriato");
        allText.put("sr", "ta\ufffd?an iznos novca");
        allText.put("es", "en metálico: Importe justo");
        allText.put("tr", "Nakit");
        return _getText(_VIEW_NAME, PaymentMethodTakeAwayCashExact, allText);
    }

    /**
     * Take-away version of the cash-with-change wording. It matches the delivery texts except for
     * the final period in Spanish.
     */
    public static String paymentMethodTakeAwayCashMore() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "niet gepast");
        allText.put("en", "cash extra");
        allText.put("fr", "pas de trésorerie approprié");
        allText.put("de", "nicht angemessen Bargeld");
        allText.put("it", "non contanti appropriato");
        allText.put("sr", "veći iznos novca");
        allText.put("es", "en metálico, necesitando cambio");
        allText.put("tr", "değil, uygun nakit");

        return _getText(_VIEW_NAME, PaymentMethodTakeAwayCashMore, allText);
    }

    /**
     * Take-away twin of paymentMethodDeliveryIDEAL, with the same single '_' entry under a
     * separate key.
     */
    public static String paymentMethodTakeAwayIDEAL() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "iDEAL");

        return _getText(_VIEW_NAME, PaymentMethodTakeAwayIDEAL, allText);
    }

    /**
     * Take-away debit card wording. The Dutch entry omits the door mention that the delivery
     * variant carries.
     */
    public static String paymentMethodTakeAwayDebitCard() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "pinnen");
        allText.put("en", "debit card");
        allText.put("fr", "carte de débit");
        allText.put("de", "Debitkarte");
        allText.put("it", "carta di debito");
        allText.put("sr", "debitna kartica");
        allText.put("es", "tarjeta bancaria");
        allText.put("tr", "Kredi kartı");

        return _getText(_VIEW_NAME, PaymentMethodTakeAwayDebitCard, allText);
    }

    /**
     * Take-away twin of paymentMethodDeliveryPayPal, with one '_' entry.
     */
    public static String paymentMethodTakeAwayPayPal() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "PayPal");

        return _getText(_VIEW_NAME, PaymentMethodTakeAwayPayPal, allText);
    }

    /**
     * Take-away twin of paymentMethodDeliveryMisterCash, with one '_' entry.
     */
    public static String paymentMethodTakeAwayMisterCash() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "MisterCash");

        return _getText(_VIEW_NAME, _PaymentMethodTakeAwayMisterCash, allText);
    }

    /**
     * Title of the dialog that lists the payment methods above.
     */
    public static String dialogTitlePaymentMethod() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Kies uw betaalwijze");
        allText.put("en", "Choose your payment method");
        allText.put("fr", "Choisissez votre mode de paiement");
        allText.put("de", "Wählen Sie die Bezahlmethode");
        allText.put("it", "Scegli il tuo metodo di pagamento");
        allText.put("sr", "Izaberite na\ufffd?in plaćanja");
        allText.put("es", "Elige tu forma de pago" );
        allText.put("tr", "Ödeme yönteminizi seçin");

        return _getText(_VIEW_NAME, _dialogTitlePaymentMethod, allText);
    }

    public static String titleOrderDayChoice(String dayName) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Dagkeuze: @s@");
        allText.put("en", "Day choice: @s@");
        allText.put("sr", "Izabran dan: @s@");
        allText.put("es", "Día seleccionado: @s@");
        allText.put("tr", "Seçilen gün: @s@");

        return _getText(_VIEW_NAME, _titleOrderDayChoice, allText, dayName);
    }

    /**
     * Labelled line for the delivery moment. deliveryTime is inserted untouched, so it can be a
     * short form such as deliveryTimeASAP() or a range built by deliveryTimeCustom.
     */
    public static String titleDeliveryTime(String deliveryTime) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bezorgtijd: @s@");
        allText.put("en", "Time: @s@");
        allText.put("fr", "Délai de livraison: @s@");
        allText.put("de", "Lieferzeit: @s@");
        allText.put("it", "Tempi di consegna: @s@");
        allText.put("sr", "Vreme dostave: @s@");
        allText.put("es", "Tiempo de entrega: @s@");
        allText.put("tr", "Teslimat saati: @s@");

        return _getText(_VIEW_NAME, _titleDeliveryTime, allText, deliveryTime);
    }

    public static String titleTakeAwayTime(String takeAwayTime) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Afhaaltijd: @s@");
        allText.put("en", "Time: @s@");
        allText.put("fr", "Prendre le temps: @s@");
        allText.put("de", "Abholzeit: @s@");
        allText.put("it", "Ora del ritiro: @s@");
        allText.put("sr", "Vreme podizanja: @s@");
        allText.put("es", "Hora de salida: @s@");
        allText.put("tr", "Gelip alacağınız saat: @s@");

        return _getText(_VIEW_NAME, _titleTakeAwayTime, allText, takeAwayTime);
    }

    /**
     * Long form of the earliest-possible time choice. deliveryTimeASAP is the short form under a
     * separate key.
     */
    public static String deliveryTimeAsSoonAsPossible() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Zo snel mogelijk");
        allText.put("en", "As soon as possible");
        allText.put("fr", "Prendre le temps:");
        allText.put("de", "So schnell wie möglich");
        allText.put("it", "Ora del ritiro:");
        allText.put("sr", "U najkraćem roku");
        allText.put("es", "Lo más rápido posible");
        allText.put("tr", "Mümkün olduğunca hızlı teslimat");

        return _getText(_VIEW_NAME, _deliveryTimeAsSoonAsPossible, allText);
    }

    /**
     * Short form of the earliest-possible time, meant for compact places where the long phrase
     * would not fit.
     */
    public static String deliveryTimeASAP() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Z.S.M.");
        allText.put("en", "ASAP");
        allText.put("fr", "ASAP");
        allText.put("de", "Zügig");
        allText.put("it", "ASAP");
        allText.put("sr", "najbrže");
        allText.put("es", "Lo antes posible");
        allText.put("tr", "Asap");

        return _getText(_VIEW_NAME, _deliveryTimeASAP, allText);
    }

    /**
     * Builds a day-and-hours line from three caller values. For example, dayName 'Monday',
     * timeOpen '17:00' and timeClose '21:00' fill the '_' template as 'Monday, 17:00 - 21:00'.
     */
    public static String deliveryTimeCustom(String dayName, String timeOpen, String timeClose) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s1@, @s2@ - @s3@");
        // Dutch gets its own layout with no comma and 't/m' between the times. For the same inputs
        // it gives 'Monday 17:00 t/m 21:00'.
        allText.put("nl", "@s1@ @s2@ t/m @s3@");

        return _getText(_VIEW_NAME, _deliveryTimeCustom, allText, dayName, timeOpen, timeClose);
    }

    /**
     * Prompt for the comment field before any comment is given. commentEntered is the form that
     * shows the comment itself.
     */
    public static String commentNotEntered() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Opmerkingen?");
        allText.put("en", "Comments?");
        allText.put("fr", "Commentaires?");
        allText.put("de", "Kommentaren?");
        allText.put("it", "Commenti?");
        allText.put("sr", "Napomene?");
        allText.put("es", "¿Comentarios?");
        allText.put("tr", "Sipariş Notunuz");

        return _getText(_VIEW_NAME, _commentNotEntered, allText);
    }

    public static String commentEntered(String comment) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Opmerkingen: @s@");
        allText.put("en", "Comments: @s@");
        allText.put("fr", "Commentaires: @s@");
        allText.put("de", "Kommentaren: @s@");
        allText.put("it", "Commenti: @s@");
        allText.put("sr", "Napomene: @s@");
        allText.put("es", "Comentarios: @s@");
        allText.put("tr", "Sipariş Notunuz: @s@");

        return _getText(_VIEW_NAME, _commentEntered, allText, comment);
    }

    /**
     * Title of the dialog in which the comment is typed.
     */
    public static String commentAlertDialogTitle() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Opmerkingen");
        allText.put("en", "Comments");
        allText.put("fr", "Commentaires");
        allText.put("de", "Kommentaren");
        allText.put("it", "Commenti");
        allText.put("sr", "Napomene");
        allText.put("es", "Comentarios");
        allText.put("tr", "Sipariş Notunuz");

        return _getText(_VIEW_NAME, _commentAlertDialogTitle, allText);
    }

    public static String commentAlertDialogButtonAccept() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _commentAlertDialogButtonAccept, allText, _buttonNameOk());
    }

    /**
     * Same pattern as the accept button, filled with _buttonNameCancel().
     */
    public static String commentAlertDialogButtonCancel() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _commentAlertDialogButtonCancel, allText, _buttonNameCancel());
    }

    /**
     * Prompt shown while no address is known. addressEntered takes over once there is one.
     */
    public static String addressNotEntered() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Vul uw adres in a.u.b.");
        allText.put("en", "Please fill in your address.");
        allText.put("fr", "S'il vous plaît remplissez votre adresse.");
        allText.put("de", "Bitte Adresse eingeben.");
        allText.put("it", "Inserisci il tuo indirizzo.");
        allText.put("sr", "Molimo vas unesite adresu.");
        allText.put("es", "Introduce tus datos.");
        allText.put("tr", "Adresinizi doldurunuz.");

        return _getText(_VIEW_NAME, _addressNotEntered, allText);
    }

    /**
     * Shows the address string passed in. The German template uses a longer label than the other
     * languages.
     */
    public static String addressEntered(String address) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Adres: @s@");
        allText.put("en", "Address: @s@");
        allText.put("fr", "Adresse: @s@");
        allText.put("de", "Ihre Adresse: @s@");
        allText.put("it", "Indirizzo: @s@");
        allText.put("sr", "Adresa: @s@");
        allText.put("es", "Dirección: @s@");
        allText.put("tr", "Adres: @s@");

        return _getText(_VIEW_NAME, _addressEntered, allText, address);
    }

    /**
     * Heading of the summary block. The texts are written in capitals directly, so no case
     * conversion happens here.
     */
    public static String titleOrderProperties() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "SAMENVATTING");
        allText.put("en", "SUMMARY");
        allText.put("fr", "SOMMAIRE");
        allText.put("de", "ZUSAMMENFASSUNG");
        allText.put("it", "SINTESI");
        allText.put("sr", "PREGLED");
        allText.put("es", "RESUMEN");
        allText.put("tr", "SİPARIŞ ÖZETİ");

        return _getText(_VIEW_NAME, _titleOrderProperties, allText);
    }

    public static String titleSubTotal(double price) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Subtotaal: @s@");
        allText.put("en", "Subtotal: @s@");
        allText.put("fr", "Sous-total: @s@");
        allText.put("de", "Gesamtbetrag: @s@");
        allText.put("it", "Subtotale: @s@");
        allText.put("sr", "Podra\ufffd?un: @s@");
        allText.put("es", "Subtotal: @s@");
        allText.put("tr", "Ara toplam: @s@");

        return _getText(_VIEW_NAME, _titleSubTotal, allText, priceWithCurrency(price));
    }

    /**
     * Discount line, formatted the same way as the subtotal. The sign of price is passed on as it
     * is, so whether a discount shows as negative is up to the caller.
     */
    public static String titleDiscountValue(double price) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Korting: @s@");
        allText.put("en", "Discount: @s@");
        allText.put("fr", "Remise: @s@");
        allText.put("de", "Rabatt: @s@");
        allText.put("it", "Sconto: @s@");
        allText.put("sr", "Popust: @s@");
        allText.put("es", "Descuento: @s@");
        allText.put("tr", "İndirimler: @s@");

        return _getText(_VIEW_NAME, _titleDiscountValue, allText, priceWithCurrency(price));
    }

    public static String titleFreeItems(String items) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Gratis producten: @s@");
        allText.put("en", "Free items: @s@");
        allText.put("fr", "Articles gratuits: @s@");
        allText.put("de", "Freien Produkten: @s@");
        allText.put("it", "Articoli gratis: @s@");
        allText.put("sr", "Besplatno: @s@");
        allText.put("es", "Productos gratis: @s@");
        allText.put("tr", "Bedava ürünler: @s@");

        return _getText(_VIEW_NAME, _titleFreeItems, allText, items);
    }

    public static String titleDeliveryCost(double price) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bezorgkosten: @s1@");
        allText.put("en", "Delivery cost: @s1@");
        allText.put("fr", "Livraison: @s1@");
        allText.put("de", "Lieferprijs: @s1@");
        allText.put("it", "Consegna: @s1@");
        allText.put("sr", "Troškovi isporuke: @s1@");
        allText.put("es", "Coste de Entrega: @s1@");
        allText.put("tr", "Teslimat: @s1@");

        // Any price > 0 puts the currency-formatted price first, so 2.5 shows as a price. A price
        // of 0 or below, or NaN (every comparison with NaN is false), puts _priceFree() first, so
        // 0 shows the free label. Both branches still pass the formatted price as the third and
        // fourth values.
        return price > 0
                ? _getText(_VIEW_NAME, _titleDeliveryCost, allText, _priceWithCurrency(price), _priceOnly(price), _priceWithCurrency(price), _priceOnly(price))
                : _getText(_VIEW_NAME, _titleDeliveryCost, allText, _priceFree(), _priceFree(), _priceWithCurrency(price), _priceOnly(price));
    }

    public static String titleDeliveryCostMinimumNotReached(double minValue) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Het minimum bestelbedrag is @s1@.");
        allText.put("en", "The minimum order price is @s1@.");
        allText.put("fr", "L'ordre de prix minimum est de @s1@.");
        allText.put("de", "Minimum Bestellbetrag ist @s1@.");
        allText.put("it", "Il prezzo minimo di ordine è @s1@.");
        allText.put("sr", "Minimalna vrednost porudžbine iznosi @s1@.");
        allText.put("es", "El precio mínimo de compra es de @s1@.");
        allText.put("tr", "Minimum sipariş tutarı @s1@.");

        return _getText(_VIEW_NAME, _titleDeliveryCostMinimumNotReached, allText, _priceWithCurrency(minValue), _priceOnly(minValue));
    }

    /**
     * Cost-line text for when the postcode is outside the delivery area. It replaces a price, so
     * it takes no argument.
     */
    public static String titleDeliveryCostNoDeliveryForPostcode() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Geen bezorging op uw postcode.");
        allText.put("en", "No delivery on your zip code.");
        allText.put("fr", "Pas de livraison à votre code postal.");
        allText.put("de", "Keine Lieferung an Ihre Postleitzahl ein.");
        allText.put("it", "No consegna al vostro codice di avviamento postale.");
        allText.put("sr", "Ne isporu\ufffd?ujemo na vašoj poštanskoj adresi.");
        allText.put("es", "No hacemos entregas a ese código postal.");
        allText.put("tr", "Girdiğiniz adrese teslimat yapmıyoruz");
        return _getText(_VIEW_NAME, _titleDeliveryCostNoDeliveryForPostcode, allText);
    }

    public static String titlePaymentCost(String paymentMethod, double price) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "@s1@ prijs: @s2@");
        allText.put("en", "@s1@ price: @s2@");
        allText.put("fr", "@s1@ prix: @s2@");
        allText.put("de", "@s1@ preis: @s2@");
        allText.put("it", "@s1@ prezzo: @s2@");
        allText.put("sr", "@s1@ trošak: @s2@");
        allText.put("es", "@s1@ precio: @s2@");
        allText.put("tr", "@s1@ fiyat: @s2@");

        // With price 0.35 the surcharge is shown as a currency amount, and the raw amount is
        // passed as a third value. With price 0 or less only two values go along, and the free
        // label takes @s2@.
        return price > 0
                ? _getText(_VIEW_NAME, _titlePaymentCost, allText, paymentMethod, _priceWithCurrency(price), _priceOnly(price))
                : _getText(_VIEW_NAME, _titlePaymentCost, allText, paymentMethod, _priceFree());
    }

    /**
     * Total line. It reads the key _titleFinalPrice, which is not named after this method, so a
     * search for the method name will not find the key.
     */
    public static String titleFinalCost(double price) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "TOTAAL: @s@");
        allText.put("en", "TOTAL: @s@");
        allText.put("fr", "TOTAL: @s@");
        allText.put("de", "TOTAL: @s@");
        allText.put("it", "TOTALE: @s@");
        allText.put("sr", "UKUPNO: @s@");
        allText.put("es", "TOTAL: @s@");
        allText.put("tr", "TOPLAM: @s@");

        // A total that is not positive is shown as a word instead of a price. For example, 12.5
        // gives the formatted amount, while 0 gives the English 'TOTAL: unknown' through
        // unknown().
        return price > 0
                ? _getText(_VIEW_NAME, _titleFinalPrice, allText, _priceWithCurrency(price), _priceOnly(price))
                : _getText(_VIEW_NAME, _titleFinalPrice, allText, unknown());
    }

    /**
     * Consent text placed before the order button. The Dutch entry embeds two HTML anchors, so it
     * shows as links only where the view renders HTML.
     */
    public static String textAVG() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Door plaatsen van de bestelling gaat u akkoord met de " +
                "<a href='https://www.orderservice.example/algemene_voorwaarden.php?id=@s1@'>Algemene Voorwaarden</a> en de " +
                "<a href='https://www.orderservice.example/privacybeleid.php?id=@s1@'>Privacy beleid</a>.");
        allText.put("en", "");
        allText.put("fr", "");
        allText.put("de", "");
        allText.put("it", "");
        allText.put("sr", "");
        allText.put("es", "");
        allText.put("tr", "");

        // Helper.CUSTOMER_ID is turned into a String with String.valueOf and fills @s1@. That
        // marker appears in both link targets, so both pages get the same id.
        return _getText(_VIEW_NAME, _textAVG, allText, String.valueOf(Helper.CUSTOMER_ID));
    }

    /**
     * Alert shown when the consent linked from textAVG has not been given. It takes no argument,
     * unlike textAVG.
     */
    public static String alertAVGNotAccepted() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "U moet akkoord gaan met de Algemene Voorwaarden en de Privacy beleid.");
        allText.put("en", "");
        allText.put("fr", "");
        allText.put("de", "");
        allText.put("it", "");
        allText.put("sr", "");
        allText.put("es", "");
        allText.put("tr", "");

        return _getText(_VIEW_NAME, _alertAVGNotAccepted, allText);
    }

    /**
     * Word for a value that cannot be shown. It is public, and titleFinalCost also uses it when
     * the total is not positive.
     */
    public static String unknown() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "onbekend");
        allText.put("en", "unknown");
        allText.put("fr", "inconnu");
        allText.put("de", "unbekannt");
        allText.put("it", "sconosciuto");
        allText.put("sr", "nepoznato");
        allText.put("es", "desconocido");
        allText.put("tr", "Bilinmiyor");

        return _getText(_VIEW_NAME, _unknown, allText);
    }

    /**
     * Label of the button that sends the order.
     */
    public static String buttonPlaceOrder() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Plaats bestelling");
        allText.put("en", "Place order");
        allText.put("fr", "Sur commande");
        allText.put("de", "Bestellen");
        allText.put("it", "Per luogo");
        allText.put("sr", "Pošaljite porudžbinu");
        allText.put("es", "Hacer el pedido");
        allText.put("tr", "Sipariş ver");

        return _getText(_VIEW_NAME, _buttonPlaceOrder, allText);
    }

    /**
     * Waiting text, with no arguments.
     */
    public static String titleMomentPlease() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Even geduld a.u.b.");
        allText.put("en", "Moment please");
        allText.put("fr", "Instant s'il vous plaît");
        allText.put("de", "Bitte warten");
        allText.put("it", "Momento per favore");
        allText.put("sr", "Trenutak, molimo vas");
        allText.put("es", "Un momento, por favor");
        allText.put("tr", "Lütfen biraz bekleyiniz");

        return _getText(_VIEW_NAME, _titleMomentPlease, allText);
    }

    /**
     * Alert for when ordering is blocked because the location is closed.
     * alertTextOnlyOrderInAdvance covers a closed location that still accepts later orders.
     */
    public static String alertTextLocationIsClosed() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Wij zijn gesloten.");
        allText.put("en", "We are closed.");
        allText.put("fr", "Nous sommes fermés.");
        allText.put("de", "Wir sind geschlossen.");
        allText.put("it", "Siamo chiusi.");
        allText.put("sr", "Zatvoreni smo.");
        allText.put("es", "Estamos cerrados a esta hora. Haz tu pedido en otro momento.");
        allText.put("tr", "Şuanda kapalıyız.");

        return _getText(_VIEW_NAME, _alertTextLocationIsClosed, allText);
    }

    /**
     * Alert for a closed location that still accepts orders for a later time. It is a separate
     * case from alertTextLocationIsClosed.
     */
    public static String alertTextOnlyOrderInAdvance() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Wij zijn momenteel gesloten maar u kunt wel van te voren bestellen.");
        allText.put("en", "We are closed at the moment but you can order for later.");
        allText.put("fr", "Nous sommes fermés pour le moment mais vous pouvez commander pour plus tard.");
        allText.put("de", "Wir sind im Moment geschlossen, aber du später bestellen.");
        allText.put("it", "Siamo chiusi al momento, ma si può ordinare per più tardi.");
        allText.put("sr", "Trenutno smo zatvoreni ali možete naru\ufffd?iti za kasnije.");
        allText.put("es", "Estamos cerrados por el momento, pero puedes pedir para luego.");
        allText.put("tr", "Şuanda kapalıyız ama siparişinizi önceden verebiilirsiniz.");

        return _getText(_VIEW_NAME, _alertTextOnlyOrderInAdvance, allText);
    }

    /**
     * General refusal message that names no reason, unlike the check...() messages below.
     */
    public static String orderIsNotPossible() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bestellen is niet mogelijk.");
        allText.put("en", "Ordering is not possible.");
        allText.put("fr", "Commande n'est pas possible.");
        allText.put("de", "Bestellung ist nicht möglich.");
        allText.put("it", "Ordinare non è possibile.");
        allText.put("sr", "Naru\ufffd?ivanje nije moguće.");
        allText.put("es", "No es posible hacer el pedido.");
        allText.put("tr", "Sipariş vermek şuanda mümkün değil.");

        return _getText(_VIEW_NAME, _orderIsNotPossible, allText);
    }

    /**
     * Check message for a missing address. It has its own key apart from addressNotEntered, so the
     * validation text and the prompt can differ.
     */
    public static String checkAddressNotFilledIn() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Uw adres is niet ingevuld.");
        allText.put("en", "Your address is not entered.");
        allText.put("fr", "Votre adresse n'est pas nécessaire.");
        allText.put("de", "Ihre Adresse ist nicht eingeben.");
        allText.put("it", "Il tuo indirizzo non è richiesto.");
        allText.put("sr", "Vaša adresa nije uneta.");
        allText.put("es", "Tu dirección no está informada.");
        allText.put("tr", "Adresinizi doldurmadınız.");

        return _getText(_VIEW_NAME, _checkAddressNotFilledIn, allText);
    }

    /**
     * Check message for when no internet connection is available.
     */
    public static String checkInternetUnavailable() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Uw internet connectie staat niet aan.");
        allText.put("en", "Your internet connection is not available.");
        allText.put("fr", "Votre connexion internet n'est pas sur.");
        allText.put("de", "Ihre Internet Verbindung ist nicht an.");
        allText.put("it", "La connessione Internet non è attiva.");
        allText.put("sr", "Vaša internet konekcija nije uklju\ufffd?ena.");
        allText.put("es", "Tu conexión a Internet no funciona.");
        allText.put("tr", "Internet bağlantısı bulunamadı");

        return _getText(_VIEW_NAME, _checkInternetUnavailable, allText);
    }

    /**
     * Check message for a postcode outside the delivery area. It is separate from
     * titleDeliveryCostNoDeliveryForPostcode, which fills the cost line instead.
     */
    public static String checkNoDeliveryOnZipCode() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Uw postcode valt niet in het bezorggebied.");
        allText.put("en", "We don't make deliveries for your zip code.");
        allText.put("fr", "Votre code postal n'est pas dans la zone de livraison.");
        allText.put("de", "Ihre Postleitzahl fällt nicht in das Liefergebiet.");
        allText.put("it", "Il tuo codice postale non è nella zona di consegna.");
        allText.put("sr", "Ne isporu\ufffd?ujemo na vašem poštanskom broju.");
        allText.put("es", "Tu código postal no está en la zona de entrega.");
        allText.put("tr", "Doldurduğunuz adrese sipariş göndermiyoruz");

        return _getText(_VIEW_NAME, _checkNoDeliveryOnZipCode, allText);
    }

    /**
     * Check message about unsupported characters in the entered data. Only nl, tr and es are in
     * this map, so any other language code finds no entry here.
     */
    public static String checkOrderXmlNotCorrect() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Uw gegevens bevatten niet ondersteunde letters. A.u.b. liefst alleen cijfers en letters zonder accenten gebruiken");
        allText.put("tr", "Girdiğiniz bilgilerde desteklenmeyen karakterler mevcut. Lütfen sadece rakam ve harf kullanınız");
        allText.put("es", "Tus datos contienen caracteres no admitidos. Preferiblemente utiliza sólo números y letras sin acentos");

        return _getText(_VIEW_NAME, _checkOrderXmlNotCorrect, allText);
    }

}
