/*
 * Supplies the user-facing messages for errors, saving, ordering, closing the app and menu labels,
 * each through a static method that returns one string. Every method takes the same path: it
 * builds a fresh map from a language code to a translated sentence, then passes that map to the
 * inherited _getText along with the view name "TextUnsorted" and a key string for that message,
 * and returns whatever _getText gives back. No state is kept between calls, so the maps are
 * rebuilt on every call and the methods can be called in any order. Two methods pass a one-entry
 * map keyed "_" holding only the marker "@s@", plus a text taken from another text method. One
 * method passes two caller values for the markers in its templates.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

/**
 * Holds only static members, so callers reach each message through the class name. The _getText
 * overloads it calls and _buttonNameOk are reached through TextGeneral, so their behaviour is
 * defined there and not here.
 */
public class TextUnsorted extends TextGeneral {

    /**
     * View name sent as the first argument of every _getText call in this class, so all of its
     * message keys sit under one name. Renaming it moves every message here to a different name at
     * once.
     */
    private static final String _VIEW_NAME = "TextUnsorted";

    /**
     * Each key constant is spelled like the method that uses it. Inside a method the bare name
     * refers to this String field and not to the method, because Java keeps fields and methods in
     * separate namespaces. The value of the string, not the field's name, is what _getText
     * receives.
     */
    private static final String DatabaseError = "DatabaseError";
    private static final String QueryFailed = "QueryFailed";
    private static final String ColumnError = "ColumnError";
    private static final String DatabaseManagerDeliveryCostsIsNegative = "DatabaseManagerDeliveryCostsIsNegative";
    private static final String DatabaseManagerDeliveryCostsNotDefined = "DatabaseManagerDeliveryCostsNotDefined";
    private static final String ButtonNameAccept = "ButtonNameAccept";
    private static final String GegevensTextViewInformationSaveSuccess = "GegevensTextViewInformationSaveSuccess";
    private static final String GegevensTextViewInformationSaveFailure = "GegevensTextViewInformationSaveFailure";
    private static final String AlertTitleError = "AlertTitleError";
    private static final String AlertTitleSuccess = "AlertTitleSuccess";
    /**
     * The field name has a leading underscore but its value does not. The key sent is therefore
     * "GegevensTextViewErrorIncorrectField", which matches the method name rather than the field
     * name.
     */
    private static final String _GegevensTextViewErrorIncorrectField = "GegevensTextViewErrorIncorrectField";
    private static final String GegevensTextViewErrorEmptyMandatoryField = "GegevensTextViewErrorEmptyMandatoryField";
    private static final String SummaryOrderPlaced = "SummaryOrderPlaced";
    private static final String OrderCouldntBePlaced = "OrderCouldntBePlaced";
    private static final String MenuNoFavoritesAdded = "MenuNoFavoritesAdded";
    private static final String MenuNoLocationsChosen = "MenuNoLocationsChosen";
    private static final String DatabaseDidntUpdate = "DatabaseDidntUpdate";
    private static final String CloseAppTitle = "CloseAppTitle";
    private static final String CloseAppMessage = "CloseAppMessage";
    /**
     * The value differs from the field name here too: it starts with an upper-case C and has no
     * underscore. That value is the key passed by
     * customAlertDialogMessageMaximumOptionsAlreadyChosen.
     */
    private static final String _customAlertDialogMessageMaximumOptionsAlreadyChosen = "CustomAlertDialogMessageMaximumOptionsAlreadyChosen";
    private static final String ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect = "ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect";
    private static final String LocationCurrentlyClosed = "LocationCurrentlyClosed";
    private static final String NoResponseFromCMS = "NoResponseFromCMS";
    private static final String UnknownErrorTryAgain = "UnknownErrorTryAgain";
    private static final String MenuBottomBarFavoritesName = "MenuBottomBarFavoritesName";
    /**
     * Key for the bottom bar menu label. The method that uses it supplies no translations; it
     * sends a single "_" entry along with a text from another class.
     */
    private static final String Menu_BottomBar = "Menu_BottomBar";

    /**
     * Returns the message for missing delivery-system data, which asks the user whether the
     * internet is on. Every translation map in this class uses the same eight codes: nl, en, fr,
     * de, it, sr, es and tr. Adding a language means adding a put to each map.
     */
    public static String DatabaseError() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bezorgdienst gegevens ontbreken! Staat Uw internet aan?");
        allText.put("en", "Delivery system parameters are not found! Is your internet connection turned on?");
        allText.put("fr", "Informations sur la livraison est manquant! L'état de votre internet pour?");
        allText.put("de", "Adressdaten nicht vollständig! Besteht eine Internetverbindung?");
        allText.put("it", "Informazioni di consegna è mancante! Stato Your internet a?");
        allText.put("sr", "Usluga trenutno nije moguća! Da li vam je uklju\ufffd?en internet?");
        allText.put("es", "¡La información de entrega se ha borrado! Comprueba tu conexión a Internet.");
        allText.put("tr", "Restoran bilgilerine ulaşılamıyor! internet bağlantınız açık mı?");
        // The map is a new local object on each call, so nothing _getText does to it carries over
        // to the next call or to other methods.
        return _getText(_VIEW_NAME, DatabaseError, allText );
    }
    /**
     * Returns the message for a query that did not run properly. The Turkish entry instead says
     * that data could not be fetched from the server.
     */
    public static String QueryFailed() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Query was niet goed uitgevoerd!");
        allText.put("en", "Query was not properly executed!");
        allText.put("fr", "Requête n'a pas été fait correctement!");
        allText.put("de", "Abfrage war nicht erfolgreich!");
        allText.put("it", "Query non è stato fatto correttamente!");
        allText.put("sr", "Upit nije izvršen ispravno!");
        allText.put("es", "¡La consulta no se ha realizado correctamente!");
        allText.put("tr", "Server'den bilgiler alınamadı!");
        // The key passed is the QueryFailed field's value, which is the same text as this method's
        // name.
        return _getText(_VIEW_NAME, QueryFailed, allText );
    }
    /**
     * Returns the message for a table column that is not properly defined.
     */
    public static String ColumnError() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Kolom in de tabel is niet goed gedefinieerd!");
        allText.put("en", "The column in the table is not properly defined!");
        allText.put("fr", "Colonne dans le tableau n'est pas bien définie!");
        allText.put("de", "Spalte in der Tabelle ist nicht gut definiert!");
        allText.put("it", "Colonna nella tabella non è ben definito!");
        allText.put("sr", "Kolona u tabeli nije definisana ispravno!");
        allText.put("es", "¡La columna en la tabla no está bien definida!");
        allText.put("tr", "Tablodaki Sütun iyi tanımlanmış değil!");
        return _getText(_VIEW_NAME, ColumnError, allText );
    }

    /**
     * The key names negative delivery costs, while every translation speaks of a negative shopping
     * cart price. Callers pick this method by its key, and users read the cart wording.
     */
    public static String DatabaseManagerDeliveryCostsIsNegative() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Winkelwagen prijs kan niet negatief zijn!");
        allText.put("en", "The shopping cart price cannot be negative!");
        allText.put("fr", "Panier prix ne peut pas être négatif!");
        allText.put("de", "Betrag kann nicht negativ sein!");
        allText.put("it", "Carrello prezzo non può essere negativo!");
        allText.put("sr", "Cena kupovne korpe ne može biti negativna!");
        allText.put("es", "¡El precio de la cesta no puede ser negativo!");
        allText.put("tr", "Sepet fiyat negatif olamaz!");
        return _getText(_VIEW_NAME, DatabaseManagerDeliveryCostsIsNegative, allText);
    }
    /**
     * Returns the message shown when no delivery cost is defined.
     */
    public static String DatabaseManagerDeliveryCostsNotDefined() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Er is geen bezorgkost gedefineerd!");
        allText.put("en", "The delivery cost is not defined!");
        allText.put("fr", "Il n'y a pas les frais de livraison définis!");
        allText.put("de", "Es ist kein Lieferpreis definiert worden!");
        allText.put("it", "Non vi è alcun costo di spedizione definito!");
        allText.put("sr", "Cena dostave nije definisana!");
        allText.put("es", "¡No hay gastos de entrega definidos!");
        allText.put("tr", "Hiçbir dağıtım maliyetleri bulunmamaktadır tanımlanır!");
        return _getText(_VIEW_NAME, DatabaseManagerDeliveryCostsNotDefined, allText);
    }

    public static String ButtonNameAccept() {
        HashMap<String, String> arrayOptions = new HashMap<>();
        arrayOptions.put("_","@s@");
        // _buttonNameOk is evaluated before _getText runs, so its own lookup happens on every call
        // to this method, even if the result ends up unused.
        return _getText(_VIEW_NAME, ButtonNameAccept, arrayOptions, TextGeneral._buttonNameOk());
    }

    /**
     * Success text shown after the user's details are saved. The English entry mentions the
     * address, while the other languages speak of the user's data in general.
     */
    public static String GegevensTextViewInformationSaveSuccess() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Uw gegevens zijn opgeslagen.");
        allText.put("en", "Your address is saved.");
        allText.put("fr", "Vos données sont stockées.");
        allText.put("de", "Ihre Daten sind gespeichert.");
        allText.put("it", "I tuoi dati sono memorizzati.");
        allText.put("sr", "Vaši podaci su zabeleženi.");
        allText.put("es", "Los datos se han guardado.");
        allText.put("tr", "Girdiğiniz bilgiler başarıyla kaydedildi");
        // Uses the same view name and a key equal to the method name, like the other translated
        // messages.
        return _getText(_VIEW_NAME, GegevensTextViewInformationSaveSuccess, allText);
    }

    /**
     * Short title for an error alert. Every translation here ends with an exclamation mark, and
     * the Spanish one also starts with an inverted one.
     */
    public static String AlertTitleError() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl","Fout!");
        allText.put("en","Error!");
        allText.put("fr","Erreur!");
        allText.put("de","Fehler!");
        allText.put("it","Errore!");
        allText.put("sr","Greška!");
        allText.put("es","¡Error!");
        allText.put("tr", "Hata!");
        return _getText(_VIEW_NAME, AlertTitleError, allText);
    }

    /**
     * Failure counterpart of GegevensTextViewInformationSaveSuccess. The English text again
     * mentions the address where the others mention data.
     */
    public static String GegevensTextViewInformationSaveFailure() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Uw gegevens konden niet opgeslagen worden!");
        allText.put("en", "Your address couldn't be saved!");
        allText.put("fr", "Vos données ne pouvaient pas être sauvés!");
        allText.put("de", "Ihre Daten sind nicht gespeichert worden!");
        allText.put("it", "I tuoi dati non potevano essere salvati!");
        allText.put("sr", "Vaši podaci nisu mogli biti zabeleženi!");
        allText.put("es", "¡Los datos no se han podido guardar!");
        allText.put("tr", "Girdiğiniz bilgiler kaydedilemedi");
        return _getText(_VIEW_NAME, GegevensTextViewInformationSaveFailure, allText);
    }

    /**
     * Title for a success alert. The French, Italian and Turkish entries begin with a lower-case
     * letter, so any capitalising has to happen outside this method.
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

    /**
     * Message for a field whose value is wrong or not allowed. Its key is read from
     * _GegevensTextViewErrorIncorrectField, the one field whose name and value differ by a leading
     * underscore.
     */
    public static String GegevensTextViewErrorIncorrectField() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Het veld bevat onjuiste of niet toegestane waarde!");
        allText.put("en", "The field contains incorrect or not allowed value!");
        allText.put("fr", "Le champ contient une valeur incorrecte ou non autorisée!");
        allText.put("de", "Das Feld enthält einen falschen oder nicht zulässigen Wert!");
        allText.put("it", "Il campo contiene un valore errato o non consentito!");
        allText.put("sr", "Polje sadrži neispravnu ili nedozvoljenu vrednost!");
        allText.put("es", "¡El campo contiene un valor incorrecto o no permitido!");
        allText.put("tr", "Alan hatalı veya izin verilmeyen bir değer içeriyor!");
        // The constant named here is the underscored field. Pointing this call at an unprefixed
        // name would not compile, because no such field exists in this class.
        return _getText(_VIEW_NAME, _GegevensTextViewErrorIncorrectField, allText);
    }
    /**
     * Message for a mandatory field left empty. The English entry ends with a full stop, while the
     * other seven end with an exclamation mark.
     */
    public static String GegevensTextViewErrorEmptyMandatoryField() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Het veld mag niet leeg zijn!");
        allText.put("en", "The field may not be empty.");
        allText.put("fr", "Le champ ne peut être vide!");
        allText.put("de", "Dieses Feld darf nicht leer sein!");
        allText.put("it", "Il campo non può essere vuoto!");
        allText.put("sr", "Polje ne sme da bude prazno!");
        allText.put("es", "¡El campo no puede estar vacío!");
        allText.put("tr", "Alanın doldurulması zorunludur!");
        return _getText(_VIEW_NAME, GegevensTextViewErrorEmptyMandatoryField, allText);
    }

    /**
     * Confirms that an order went through and that a confirmation email will follow.
     */
    public static String SummaryOrderPlaced() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Uw bestelling is geplaatst en u zult een bevestigingsmail krijgen.");
        allText.put("en", "Your order has been placed and you will receive the confirmation email.");
        allText.put("fr", "Votre commande est passée et vous recevrez un email de confirmation.");
        allText.put("de", "Ihre Bestellung war erfolgreich, Sie bekommen eine Bestätigungsmail.");
        allText.put("it", "Il vostro ordine è posto e si riceverà una mail di conferma.");
        allText.put("sr", "Vaša porudžbina je poslata i trebalo bi da dobijete potvrdu u email poruci.");
        allText.put("es", "El pedido ha sido realizacdo. Recibirás un email de confirmación.");
        allText.put("tr", "Siparişiniz Restorana iletildi onay e-postası için mailinizi kontrol edin.");
        return _getText(_VIEW_NAME, SummaryOrderPlaced, allText);
    }
    /**
     * Tells the user the order was not placed and asks them to try again.
     */
    public static String OrderCouldntBePlaced() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Uw bestelling kon niet geplaatst worden. Probeer het nogmaals.");
        allText.put("en", "The order couldn't be places. Please try again.");
        allText.put("fr", "Votre commande n'a pas été déposé. S'il vous plaît essayez de nouveau.");
        allText.put("de", "Ihre Bestellung konnte nicht veröffentlicht werden. Bitte versuchen Sie es erneut.");
        allText.put("it", "Il vostro ordine non può essere pubblicato. Riprova.");
        allText.put("sr", "Vaša porudžbina nije mogla biti prosleđena. Molimo vas, probajte ponovo.");
        allText.put("es", "Tu pedido no ha podido procesarse. Por favor, inténtalo de nuevo.");
        allText.put("tr", "Siparişiniz Restorana iletilemedi, bir daha deneyin");
        return _getText(_VIEW_NAME, OrderCouldntBePlaced, allText);
    }

    /**
     * Shown when the favourites list has no items.
     */
    public static String MenuNoFavoritesAdded() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Er zijn geen artikelen als favorieten toegevoegd.");
        allText.put("en", "There are no favourite items available.");
        allText.put("fr", "Il n'y a pas d'articles préférés disponibles.");
        allText.put("de", "Es sind keine Artikel in Favorieten.");
        allText.put("it", "Non ci sono articoli preferiti disponibili.");
        allText.put("sr", "Nema omiljenih jela.");
        allText.put("es", "No hay productos favoritos disponibles.");
        allText.put("tr", "Favori listenizde henüz ürün yoktur.");
        return _getText(_VIEW_NAME, MenuNoFavoritesAdded, allText);
    }
    /**
     * Tells the user to choose a location before going on.
     */
    public static String MenuNoLocationsChosen() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "U moet als eerst de vestiging kiezen.");
        allText.put("en", "You must first choose the location.");
        allText.put("fr", "Vous devez aimer pour choisir l'emplacement premier.");
        allText.put("de", "Sie müssen gerne die erste Stelle zu wählen.");
        allText.put("it", "È necessario come scegliere la posizione di prima.");
        allText.put("sr", "Prvo morate izabrati filijalu.");
        allText.put("es", "Debes seleccionar la ubicación primero.");
        allText.put("tr", "Öncelikle bir şube seçmeniz gerekmektedir.");
        return _getText(_VIEW_NAME, MenuNoLocationsChosen, allText);
    }

    /**
     * Similar to DatabaseError, but for a delivery service that cannot be reached. It uses its own
     * key, so its texts are kept apart from that message.
     */
    public static String DatabaseDidntUpdate() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bezorgdienst is niet toegankelijk! Staat uw internet aan?");
        allText.put("en", "Delivery service cannot be accessed! Is your internet turned on?");
        allText.put("fr", "Service de livraison n'est pas accessible! Votre internet allumé?");
        allText.put("de", "Zugriff nicht möglich! Besteht eine Internetverbindung?");
        allText.put("it", "Servizio di consegna non è accessibile! Il tuo internet acceso?");
        allText.put("sr", "Servis nije dostupan! Da li vam je uklju\ufffd?en internet?");
        allText.put("es", "¡No puede accederse al servicio de entrega! ¿Puedes comprobar tu conexión a Internet?");
        allText.put("tr", "Restoran bilgilerine ulaşılamıyor! Internet baglantınız açık mı?");
        return _getText(_VIEW_NAME, DatabaseDidntUpdate, allText);
    }

    /**
     * Title for the close-app prompt. It pairs with CloseAppMessage, which supplies the question
     * under the same view name.
     */
    public static String CloseAppTitle() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "App afsluiten");
        allText.put("en", "Close app");
        allText.put("fr", "Fermer l'application");
        allText.put("de", "App schliessen");
        allText.put("it", "Chiudi app");
        allText.put("sr", "Isklju\ufffd?ivanje aplikacije");
        allText.put("es", "Cerrar la aplicación");
        allText.put("tr", "Mobil uygulamasını kapat");
        return _getText(_VIEW_NAME, CloseAppTitle, allText);
    }

    /**
     * Question asking whether the user wants to close the app.
     */
    public static String CloseAppMessage() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Wilt u de app afsluiten?");
        allText.put("en", "Do you want to close the app?");
        allText.put("fr", "Voulez-vous fermer l'application?");
        allText.put("de", "Wollen Sie die App schliessen?");
        allText.put("it", "Vuoi chiudere l'applicazione?");
        allText.put("sr", "Da li želite da isklju\ufffd?ite aplikaciju?");
        allText.put("es", "¿Quieres cerrar la aplicación?");
        allText.put("tr", "Mobil uygulamasını kapatmak istiyor musunuz?");
        return _getText(_VIEW_NAME, CloseAppMessage, allText);
    }

    /**
     * The only method in this class whose name starts with a lower-case letter. Calls must use
     * that exact spelling, while its key value starts with an upper-case C.
     */
    public static String customAlertDialogMessageMaximumOptionsAlreadyChosen() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Er zijn maximale aantal opties al gekozen.");
        allText.put("en", "The maximum number of options is already chosen.");
        allText.put("fr", "Le nombre maximal d'options est déjà choisi.");
        allText.put("de", "Die maximale Anzahl von Optionen bereits gewählt ist.");
        allText.put("it", "Il numero massimo di opzioni è già scelto.");
        allText.put("sr", "Maksimalan broj opcija je već izabran.");
        allText.put("es", "Ya has seleccionado el número máximo de opciones.");
        allText.put("tr", "En maksimum urun sayısına ulastiniz.");
        // Passes the underscored field, whose value is
        // "CustomAlertDialogMessageMaximumOptionsAlreadyChosen".
        return _getText(_VIEW_NAME, _customAlertDialogMessageMaximumOptionsAlreadyChosen, allText);
    }

    /**
     * Prompt asking the user to choose a cash amount, as used by the shopping cart's cash payment
     * option.
     */
    public static String ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Kies uw bedrag.");
        allText.put("en", "Please select the cash amount.");
        allText.put("fr", "Choisissez votre montant.");
        allText.put("de", "Wählen Sie Ihre Menge.");
        allText.put("it", "Scegli il tuo importo.");
        allText.put("sr", "Izaberite iznos.");
        allText.put("es", "Elige la cantidad.");
        allText.put("tr", "Miktarı belirleyin.");
        return _getText(_VIEW_NAME, ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect, allText);
    }

    public static String LocationCurrentlyClosed(String openingTime, String closingTime) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl","Momenteel zijn wij gesloten. Bestellen kan van @s@ tot @s@.");
        allText.put("en","We are closed at the moment. You can order between @s@ and @s@.");
        allText.put("fr","Nous sommes actuellement fermés. Les commandes peuvent être @s@ - @s@.");
        allText.put("de","Momentan sind wir geschlossen. Sie können bestellen von @s@ bis @s@.");
        allText.put("it","Ci sono attualmente chiusi. Gli ordini possono essere da @s@ alle @s@.");
        allText.put("sr","Trenutno smo zatvoreni. Naru\ufffd?ivanje je moguće od @s@ do @s@.");
        allText.put("es","Actualmente estamos cerrados. Los pedidos pueden ser hechos de @s@ a @s@.");
        allText.put("tr","Restoranimiz şuanda kapalı. Siparişinizi @s@ - @s@ arasında verebilirsiniz.");
        // Unlike the other calls, this one adds the two caller values after the map. With "11:00"
        // and "22:00", the first value belongs to the first marker and the second to the second.
        return _getText (_VIEW_NAME, LocationCurrentlyClosed, allText, openingTime, closingTime);
    }

    /**
     * Tells the user that no answer came from the delivery service. It also says that a missing
     * confirmation email means the order was not placed, so the user should check their email
     * before ordering again.
     */
    public static String NoResponseFromCMS() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl","Geen antwoord van de bezorgdienst. Controleer eerst uw mail voor een bevestigingsmail, als u geen mail heeft ontvangen is de bestelling niet geplaatst.");
        allText.put("en","There was no answer from the delivery service. Please check your email. Your order was not placed If the confirmation email didn't arrive.");
        allText.put("fr","Il n'y avait pas de réponse du service de livraison. S'il vous plaît vérifier votre e-mail. Votre commande n'a pas été Si l'e-mail de confirmation ne sont pas arrivés.");
        allText.put("de","Keine Antwort vom Lieferdienst. Kontrollieren Sie erst einmal die Bestätigungsmail, falls Sie keine Mail erhalten haben dann ist Ihre Bestellung nicht eingegangenen.");
        allText.put("it","Non ci fu risposta dal servizio di consegna. Controlla la tua email. Il tuo ordine non è stato collocato Se l'e-mail di conferma non arriva.");
        allText.put("sr","Servis nije poslao potvrdu. Molimo vas proverite e-mejl. Porudžbina nije prosleđena ako niste dobili e-mejl sa potvrdom.");
        allText.put("es","No ha habido respuesta del servicio de entrega. Por favor, consulta tu correo electrónico. El pedido no se ha procesado si el email de confirmación no ha llegado.");
        allText.put("tr","Siparisinizin Restorana teslimati onaylanamadi. E-postanızı kontrol edin. E-postanızda onay maili yoksa siparişiniz iletilememiştir.");
        return _getText(_VIEW_NAME, NoResponseFromCMS, allText);
    }

    /**
     * General fallback message asking the user to try again after an unknown error.
     */
    public static String UnknownErrorTryAgain() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl","Onbekende fout, probeer het nogmaals.");
        allText.put("en","Unknown error. Please try again.");
        allText.put("fr","Erreur inconnue. S'il vous plaît essayez de nouveau.");
        allText.put("de","Unbekannter Fehler. Bitte versuchen Sie es erneut.");
        allText.put("it","Errore sconosciuto. Riprova.");
        allText.put("sr","Nepoznata greška. Molimo vas probajte ponovo.");
        allText.put("es","Error desconocido. Por favor, inténtalo de nuevo.");
        allText.put("tr", "Bilinmeyen bir hata oldu. Lütfen tekrar deneyin.");
        return _getText(_VIEW_NAME, UnknownErrorTryAgain, allText);
    }

    /**
     * Label for the favourites entry in the menu bottom bar.
     */
    public static String MenuBottomBarFavoritesName() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Favorieten");
        allText.put("en", "Favourites");
        allText.put("fr", "Favoris");
        allText.put("de", "Favoriten");
        allText.put("it", "Favoriti");
        allText.put("sr", "Omiljeno");
        allText.put("es", "Favoritos");
        allText.put("tr", "Favoriler");
        return _getText(_VIEW_NAME, MenuBottomBarFavoritesName, allText);
    }

    public static String Menu_BottomBar() {
        HashMap<String, String> arrayOptions = new HashMap<>();
        arrayOptions.put("_","@s@");
        // tabNameMenu is evaluated on every call before _getText runs, so changing the menu tab
        // name also changes this label.
        return _getText(_VIEW_NAME, Menu_BottomBar, arrayOptions, TextNavigationTabs.tabNameMenu());
    }
}
