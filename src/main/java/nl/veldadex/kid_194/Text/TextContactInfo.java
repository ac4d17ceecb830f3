/*
 * Supplies the localized titles, labels and messages for the contact info screen. Each method
 * builds a fresh map from language code to text template, where the "_" key holds one template
 * shared by all languages. It then passes that map to the inherited _getText, together with
 * _VIEW_NAME, one fixed text key and any values for the @s@ markers. No method in this class calls
 * another, and the only shared state is the group of static fields that let some methods store a
 * computed text across calls and instances. Static methods can only use the static key constants,
 * while instance methods use either kind.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;

/**
 * Contact info gerelateerde tekst methodes
 */
public class TextContactInfo extends TextGeneral
{

    /**
     * Holds the bottom bar label once bottomBarName has computed it; it is static, so every
     * instance of this class sees the same stored value.
     */
    private static String _bottomBarNameValue = null;
    /**
     * Starts true and is set to false by bottomBarName right after it stores _bottomBarNameValue,
     * so the label is built at most once per loaded class.
     */
    private static boolean _bottomBarNameNotLoaded = true;
    /**
     * These flags start true and are read at the top of the average delivery time methods to
     * decide whether to build their text map.
     */
    private static boolean _textAverageDeliveryTimeNotLoaded = true;
    private static boolean _textAverageDeliveryTimeOutsideZipCodeNotLoaded = true;
    private static boolean _textAverageDeliveryTimeNoZipCodeNotLoaded = true;
    /**
     * Cleared by textAverageDeliveryTimeNoLocation after its value is stored, so later calls skip
     * building the map.
     */
    private static boolean _textAverageDeliveryTimeNoLocationNotLoaded = true;
    /**
     * These four fields receive the texts produced by the matching delivery time methods and stay
     * null until those methods have run once.
     */
    private static String _textAverageDeliveryTimeValue;
    private static String _textAverageDeliveryTimeOutsideZipCodeValue;
    private static String _textAverageDeliveryTimeNoZipCodeValue;
    private static String _textAverageDeliveryTimeNoLocationValue;

    /**
     * Text keys that _getText combines with _VIEW_NAME to identify each text; the ones marked
     * static are used by static methods, so making any of them an instance field would stop those
     * methods from compiling.
     */
    private final String _titleLocationName = "TitleLocationName";
    private final String _titleLocationNameNotFound = "TitleLocationNameNotFound";
    private final String _textLocationContactInfoNotFound = "TextLocationContactInfoNotFound";
    private static final String _textLocationContactInfoTurkey = "TtextLocationContactInfoTurkey";
    private static final String _textLocationContactInfo = "TextLocationContactInfo";
    private final String _titleCallButton = "TitleCallButton";
    private static final String _messageCallFailed = "MessageCallFailed";
    private final String _titleWebsiteButton = "TitleWebsiteButton";
    private static final String _messageWebsiteOpenFailed = "MessageWebsiteOpenFailed";
    private final String _titleOpeningTimes = "TitleOpeningTimes";
    private static final String _titleOpeningTimesTakeaway = "TitleOpeningTimesTakeaway";
    private static final String _titleOpeningTimesDelivery = "TitleOpeningTimesDelivery";
    private static final String _textOpeningTimesTimes = "TextOpeningTimesTimes";
    private static final String _textOpeningTimesClosed = "TextOpeningTimesClosed";
    private static final String _textOpeningTimesDayMonday = "TextOpeningTimesDayMonday";
    private static final String _textOpeningTimesDayTuesday = "TextOpeningTimesDayTuesday";
    private static final String _textOpeningTimesDayWednesday = "TextOpeningTimesDayWednesday";
    private static final String _textOpeningTimesDayThursday = "TextOpeningTimesDayThursday";
    private static final String _textOpeningTimesDayFriday = "TextOpeningTimesDayFriday";
    private static final String _textOpeningTimesDaySaturday = "TextOpeningTimesDaySaturday";
    private static final String _textOpeningTimesDaySunday = "TextOpeningTimesDaySunday";
    private final String _textAveragePrepareTimeNoLocation = "TextAveragePrepareTimeNoLocation";
    private final String _textAverageDeliveryAndTakeAwayTime = "TextAverageDeliveryAndTakeAwayTime";
    private final String _textAverageTakeAwayTimeNoLocation = "TextAverageTakeAwayTimeNoLocation";
    private final String _textAverageTakeAwayTime = "TextAverageTakeAwayTime";
    private final String _textAverageDeliveryTimeNoLocation = "TextAverageDeliveryTimeNoLocation";
    private final String _textAverageDeliveryTimeNoZipCode = "TextAverageDeliveryTimeNoZipCode";
    private final String _textAverageDeliveryTimeOutsideZipCode = "TextAverageDeliveryTimeOutsideZipCode";
    private final String _textAverageDeliveryTime = "TextAverageDeliveryTime";
    private static final String _textTermsOfUse = "TextTermsOfUse";
    private final String _bottomBarName = "BottomBarName";

    /**
     * View name passed to every _getText call in this class, grouping all of the keys above under
     * one view.
     */
    private final static String _VIEW_NAME = "ContactInfoText";

    /**
     * The shared template is just the marker, so in every language the title is the given
     * locationName itself.
     */
    public String titleLocationName(final String locationName) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return this._getText(_VIEW_NAME, this._titleLocationName, allText, locationName);
    }

    /**
     * Uses only the shared "_" template and passes no values to insert.
     */
    public String titleLocationNameNotFound() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "");

        return this._getText(_VIEW_NAME, this._titleLocationNameNotFound, allText);
    }

    /**
     * Address layout kept under its own text key, separate from textLocationContactInfo, so it can
     * be edited apart from the standard layout.
     */
    public static String textLocationContactInfoTurkey(final String address, final String area3, final String area2,
                                                  final String city, final String phoneNumber, final String VATNumber, final String KvKNumber)
    {
        HashMap<String, String> allText = new HashMap<>();
        // With the numbered markers, the second line shows the fourth, third and second values,
        // that is city / area2 / area3, and the phone number is the fifth value; the VAT and KvK
        // numbers are passed as sixth and seventh values but this template has no marker for them.
        allText.put("_", "@s1@\n@s4@ / @s3@ / @s2@\nTel. @s5@");

        return _getText(_VIEW_NAME, _textLocationContactInfoTurkey, allText, address, area3, area2, city, phoneNumber, VATNumber, KvKNumber);
    }

    public static String textLocationContactInfo(final String address, final String zipcode, final String city,
            final String phoneNumber, final String VATNumber, final String KvKNumber)
    {
        HashMap<String, String> allText = new HashMap<>();
        // The shared template ends with BTW and KvK lines, while the Spanish template stops after
        // the phone line, so in Spanish the fifth and sixth values are passed but not shown.
        allText.put("_", "@s1@\n@s2@ @s3@\nTel. @s4@\nBTW: @s5@\nKvK: @s6@");
        allText.put("es", "@s1@\n@s2@ @s3@\nTel. @s4@");

        return _getText(_VIEW_NAME, _textLocationContactInfo, allText, address, zipcode, city, phoneNumber, VATNumber, KvKNumber);
    }

    /**
     * Has no "_" entry, so only the eight listed languages have their own wording here.
     */
    public String textLocationContactInfoNotFound() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "De vestiging is onbekend!\n" +
                "Kies één a.u.b.");
        allText.put("en", "The location is unknown!\n" +
                "Please select it.");
        allText.put("fr", "L\'emplacement est inconnu!\n" +
                "S\'il vous plaît sélectionner.");
        allText.put("de", "Die Lage ist nicht bekannt!\n" +
                "Bitte wählen sie aus.");
        allText.put("it", "La posizione è sconosciuta!\n" +
                "Si prega di selezionarlo.");
        allText.put("sr", "Filijala nije poznata!\n" +
                "Molimo vas izaberite je.");
        allText.put("es", "¡La ubicación es desconocida!\n" +
                "Por favor selecciónala.");
        allText.put("tr", "Konumu bilinmiyor!\n" +
                "Onu seçiniz.");

        return _getText(_VIEW_NAME, _textLocationContactInfoNotFound, allText);
    }

    public String titleCallButton(final String telephoneNumber) {
        // When this customer check returns true, a single space is returned at once, before any
        // map is built, so the button title is blank and the telephone number is ignored.
        if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
            return " ";

        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bel ons!");
        allText.put("en", "Call us!");
        // The French and German titles contain a newline, so those button labels take two lines;
        // no template here has a marker, so the telephone number passed to _getText has no place
        // in the text.
        allText.put("fr", "Appelez\n" +
                "-nous!");
        allText.put("de", "Rufen Sie\n" +
                "uns an!");
        allText.put("it", "Chiamaci!");
        allText.put("sr", "Pozovite nas!");
        allText.put("es", "¡Llámanos!");
        allText.put("tr", "Bizi arayın!");

        return this._getText(_VIEW_NAME, this._titleCallButton, allText, telephoneNumber);
    }

    /**
     * Static and without values to insert, so it can be called without an instance of this class.
     */
    public static String messageCallFailed() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bellen van het telefoonnummer mislukte.");
        allText.put("en", "Calling the telephone number failed.");
        allText.put("fr", "Appeler le numéro de téléphone a échoué.");
        allText.put("de", "Die Telefonnummer ist fehlgeschlagen.");
        allText.put("it", "Chiamare il numero di telefono non è riuscita.");
        allText.put("sr", "Poziv broja nije uspeo.");
        allText.put("es", "La llamada ha fallado.");
        allText.put("tr", "Telefon numarasını arayarak başarısız oldu.");

        return _getText(_VIEW_NAME, _messageCallFailed, allText);
    }

    public String titleWebsiteButton(final String websiteUrl) {
        HashMap<String, String> allText = new HashMap<>();
        // The shared template is the marker alone, so the button title is the websiteUrl passed
        // in.
        allText.put("_", "@s@");

        return this._getText(_VIEW_NAME, this._titleWebsiteButton, allText, websiteUrl);
    }

    /**
     * Like messageCallFailed, this is static and inserts no values, with one fixed sentence per
     * listed language.
     */
    public static String messageWebsiteOpenFailed() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Openen van de website mislukte.");
        allText.put("en", "Opening of the website failed.");
        allText.put("fr", "Ouverture du site a échoué.");
        allText.put("de", "Eröffnung der Website fehlgeschlagen.");
        allText.put("it", "Apertura del sito web non è riuscita.");
        allText.put("sr", "Otvaranje veb stranice nije uspelo.");
        allText.put("es", "La apertura de la página web ha fallado.");
        allText.put("tr", "Web sitesinin açılması başarısız oldu.");

        return _getText(_VIEW_NAME, _messageWebsiteOpenFailed, allText);
    }

    /**
     * A plain title with one entry for each of the eight languages and no values to insert.
     */
    public String titleOpeningTimes() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Openingstijden");
        allText.put("en", "Opening times");
        allText.put("fr", "Horaires d\'ouverture");
        allText.put("de", "Öffnungszeiten");
        allText.put("it", "orari di apertura");
        allText.put("sr", "Radno vreme");
        allText.put("es", "Horario");
        allText.put("tr", "Açılış saatleri");

        return this._getText(_VIEW_NAME, this._titleOpeningTimes, allText);
    }

    public static String textOpeningTimesDayMonday() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _textOpeningTimesDayMonday, allText, _dayNameMonday());
    }

    public static String textOpeningTimesDayTuesday() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _textOpeningTimesDayTuesday, allText, _dayNameTuesday());
    }

    public static String textOpeningTimesDayWednesday() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _textOpeningTimesDayWednesday, allText, _dayNameWednesday());
    }

    public static String textOpeningTimesDayThursday() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _textOpeningTimesDayThursday, allText, _dayNameThursday());
    }

    public static String textOpeningTimesDayFriday() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _textOpeningTimesDayFriday, allText, _dayNameFriday());
    }

    public static String textOpeningTimesDaySaturday() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _textOpeningTimesDaySaturday, allText, _dayNameSaturday());
    }

    public static String textOpeningTimesDaySunday() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _textOpeningTimesDaySunday, allText, _dayNameSunday());
    }

    /**
     * Only four languages have an entry here, fewer than the eight used by most other methods in
     * this class.
     */
    public static String titleOpeningTimesDelivery() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "bezorgen");
        allText.put("en", "delivery");
        allText.put("tr", "teslim");
        allText.put("es", "Entrega a domicilio");

        // Passes no values, so the result depends only on the map and the key.
        return _getText(_VIEW_NAME, _titleOpeningTimesDelivery, allText);
    }

    /**
     * Mirrors titleOpeningTimesDelivery, with the same four languages.
     */
    public static String titleOpeningTimesTakeaway() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "afhalen");
        allText.put("en", "take away");
        allText.put("tr", "gel al");
        allText.put("es", "Recogida");

        return _getText(_VIEW_NAME, _titleOpeningTimesTakeaway, allText);
    }

    /**
     * The four markers are unnumbered; filled in argument order, the values "09", "00", "22" and
     * "30" give "09:00 - 22:30".
     */
    public static String textOpeningTimesTimes(final String openHours, final String openMinutes, final String closedHours, final String closedMinutes) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@:@s@ - @s@:@s@");

        return _getText(_VIEW_NAME, _textOpeningTimesTimes, allText, openHours, openMinutes, closedHours, closedMinutes);
    }

    /**
     * Only English, Dutch and Spanish have an entry for this label.
     */
    public static String textOpeningTimesClosed() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("en", "closed");
        allText.put("nl", "gesloten");
        allText.put("es", "cerrado");

        return _getText(_VIEW_NAME, _textOpeningTimesClosed, allText);
    }

    /**
     * Used when no location has been chosen and covers takeaway and delivery in one message.
     */
    public String textAveragePrepareTimeNoLocation() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "De gemiddelde bezorg en afhaaltijd is onbekend! De vestiging is niet gekozen.");
        allText.put("en", "The average takeaway and delivery time is unknown! The location is not chosen.");
        allText.put("fr", "La livraison et le délai de livraison moyen est inconnu! L\'emplacement n\'est pas choisi.");
        allText.put("de", "Die durchschnittliche Mitnehmen und Lieferzeit ist unbekannt! Die Lage ist nicht entschieden.");
        allText.put("it", "L\'asporto e consegna tempo medio è sconosciuto! La posizione non è scelto.");
        allText.put("sr", "Prose\ufffd?no vreme kućne dostave i podizanja porudžbine nije poznato! Filijala nije izabrana.");
        allText.put("es", "¡El tiempo medio de recogida y entrega es desconocido! No se ha elegido la ubicación.");
        allText.put("tr", "");

        return this._getText(_VIEW_NAME, this._textAveragePrepareTimeNoLocation, allText);
    }

    /**
     * The int is turned into text with String.valueOf, so 30 becomes "30" and the English result
     * reads "The average takeaway and delivery time is 30 min."
     */
    public String textAverageDeliveryAndTakeAwayTime(final int minutes) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "De gemiddelde afhaal en bezorgtijd is @s@ min.");
        allText.put("en", "The average takeaway and delivery time is @s@ min.");
        allText.put("fr", "La livraison et le délai de livraison moyen est de @s@ min.");
        allText.put("de", "Die durchschnittliche Mitnehmen und Lieferzeit beträgt @s@ min.");
        allText.put("it", "L\'asporto e consegna tempo medio è di @s@ min.");
        allText.put("sr", "Prose\ufffd?no vreme kućne dostave i podizanja porudžbine je @s@ min.");
        allText.put("es", "El tiempo medio de recogida y entrega es de @s@ min.");
        allText.put("tr", "");

        return this._getText(_VIEW_NAME, this._textAverageDeliveryAndTakeAwayTime, allText, String.valueOf(minutes));
    }

    /**
     * Same message shape as textAveragePrepareTimeNoLocation, but about takeaway time only.
     */
    public String textAverageTakeAwayTimeNoLocation() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "De gemiddelde afhaaltijd is onbekend! De vestiging is niet gekozen.");
        allText.put("en", "The average takeaway time is unknown! The location is not chosen.");
        allText.put("fr", "Le temps de livraison moyen est inconnu! L\'emplacement n\'est pas choisi.");
        allText.put("de", "Die durchschnittliche Zeit, ist unbekannt Mitnehmen! Die Lage ist nicht entschieden.");
        allText.put("it", "Il tempo medio di asporto è sconosciuta! La posizione non è scelto.");
        allText.put("sr", "Prose\ufffd?no vreme podizanja porudžbine nije poznato! Filijala nije izabrana.");
        allText.put("es", "¡El tiempo medio de recogida en local es desconocido! No se ha elegido la ubicación.");
        allText.put("tr", "");

        return this._getText(_VIEW_NAME, this._textAverageTakeAwayTimeNoLocation, allText);
    }

    public String textAverageTakeAwayTime(final int minutes) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "De gemiddelde afhaaltijd is @s@ min.");
        allText.put("en", "The average takeaway time is @s@ min.");
        allText.put("fr", "Le temps de livraison moyen est de @s@ min.");
        allText.put("de", "Die durchschnittliche Mitnehmen Zeit beträgt @s@ min.");
        allText.put("it", "Il tempo medio di asporto è di @s@ min.");
        allText.put("sr", "Prose\ufffd?no vreme podizanja porudžbine je @s@ min.");
        allText.put("es", "El tiempo medio de recogida en local es de @s@ min.");
        allText.put("tr", "");

        return this._getText(_VIEW_NAME, this._textAverageTakeAwayTime, allText, String.valueOf(minutes));
    }

    /**
     * On the first call, the map is built and the result is stored in the static field. Later
     * calls on any instance return that stored text without calling _getText again, even if
     * whatever _getText reads has changed since.
     */
    public String textAverageDeliveryTimeNoLocation() {
        if (_textAverageDeliveryTimeNoLocationNotLoaded) {
            HashMap<String, String> allText = new HashMap<>();
            allText.put("nl", "De gemiddelde bezorgtijd is onbekend! De vestiging is niet gekozen.");
            allText.put("en", "The average delivery time is unknown! The location is not chosen.");
            allText.put("fr", "Le délai moyen de livraison est inconnu! L\'emplacement n\'est pas choisi.");
            allText.put("de", "Die durchschnittliche Lieferzeit ist unbekannt! Die Lage ist nicht entschieden.");
            allText.put("it", "Il tempo medio di consegna è sconosciuta! La posizione non è scelto.");
            allText.put("sr", "Prose\ufffd?no vreme kućne dostave nije poznato! Filijala nije izabrana.");
            allText.put("es", "!El tiempo medio para llevar tu pedido es desconocido! No se ha elegido la ubicación.");
            allText.put("tr", "");

            _textAverageDeliveryTimeNoLocationValue = this._getText(_VIEW_NAME, this._textAverageDeliveryTimeNoLocation, allText);
            // Cleared only after the value is stored, so a call that fails inside _getText leaves
            // the flag true and the next call tries again.
            _textAverageDeliveryTimeNoLocationNotLoaded = false;
        }

        return _textAverageDeliveryTimeNoLocationValue;
    }

    /**
     * Message shown when no zip code has been entered, built from the map below when its flag is
     * true and returned through the static field.
     */
    public String textAverageDeliveryTimeNoZipCode() {
        if (_textAverageDeliveryTimeNoZipCodeNotLoaded) {
            HashMap<String, String> allText = new HashMap<>();
            allText.put("nl", "De gemiddelde bezorgtijd is onbekend! De postcode is niet ingevuld.");
            allText.put("en", "The average delivery time is unknown! The zip code is not filled in.");
            allText.put("fr", "Le délai moyen de livraison est inconnu! Le code postal n\'est pas rempli.");
            allText.put("de", "Die durchschnittliche Lieferzeit ist unbekannt! Die Postleitzahl ist nicht ausgefüllt.");
            allText.put("it", "Il tempo medio di consegna è sconosciuta! Il codice postale non è compilato.");
            allText.put("sr", "Prose\ufffd?no vreme kućne dostave nije poznato! Poštanski broj nije unet.");
            allText.put("es", "!El tiempo medio para llevar tu pedido es desconocido! El código postal no se ha rellenado.");
            allText.put("tr", "");

            _textAverageDeliveryTimeNoZipCodeValue = this._getText(_VIEW_NAME, this._textAverageDeliveryTimeNoZipCode, allText);
        }

        return _textAverageDeliveryTimeNoZipCodeValue;
    }

    /**
     * Message for a zip code outside the delivery area; like the other delivery time texts, it is
     * returned from its static field after the branch.
     */
    public String textAverageDeliveryTimeOutsideZipCode() {
        if (_textAverageDeliveryTimeOutsideZipCodeNotLoaded) {
            HashMap<String, String> allText = new HashMap<>();
            allText.put("nl", "Bezorgen niet mogelijk! Uw postcode valt niet in het bezorg gebied.");
            allText.put("en", "Delivery is not possible! We don't make deliveries for your zip code.");
            allText.put("fr", "La livraison n\'est pas possible! Nous ne faisons pas de livraisons pour votre code postal.");
            allText.put("de", "Lieferung ist nicht möglich! Wir machen keine Lieferungen für Ihre Postleitzahl ein.");
            allText.put("it", "Consegna non è possibile! Non facciamo le consegne per il vostro codice di avviamento postale.");
            allText.put("sr", "Kućna dostava nije moguća! Ne vršimo isporuke na vašem poštanskom broju.");
            allText.put("es", "Lo sentimos, no podemos llevártelo. No hacemos entregas en tu código postal.");
            allText.put("tr", "");

            _textAverageDeliveryTimeOutsideZipCodeValue = this._getText(_VIEW_NAME, this._textAverageDeliveryTimeOutsideZipCode, allText);
        }

        return _textAverageDeliveryTimeOutsideZipCodeValue;
    }

    /**
     * The minutes value is converted with String.valueOf, so 25 would read "The average delivery
     * time is 25 min." in English; the returned text comes from the static field that the branch
     * sets.
     */
    public String textAverageDeliveryTime(final int minutes) {
        if (_textAverageDeliveryTimeNotLoaded) {
            HashMap<String, String> allText = new HashMap<>();
            allText.put("nl", "De gemiddelde bezorgtijd is @s@ min.");
            allText.put("en", "The average delivery time is @s@ min.");
            allText.put("fr", "Le délai moyen de livraison est de @s@ min.");
            allText.put("de", "Die durchschnittliche Lieferzeit beträgt @s@ min.");
            allText.put("it", "Il tempo medio di consegna è di @s@ min.");
            allText.put("sr", "Prose\ufffd?no vreme kućne dostave je @s@ min.");
            allText.put("es", "El tiempo medio para llevarte el pedido es de @s@ min.");
            allText.put("tr", "");

            _textAverageDeliveryTimeValue = this._getText(_VIEW_NAME, this._textAverageDeliveryTime, allText, String.valueOf(minutes));
        }

        return _textAverageDeliveryTimeValue;
    }

    /**
     * The label is built on the first call only and kept in a static field, so every instance and
     * every later call returns that first result, whatever locationName it is given.
     */
    public String bottomBarName(final String locationName) {
        if (_bottomBarNameNotLoaded) {
            HashMap<String, String> allText = new HashMap<>();
            // None of these templates has a marker, so locationName has no place in the label
            // text.
            allText.put("nl", "Info");
            allText.put("en", "Info");
            allText.put("fr", "Infos");
            allText.put("de", "Info");
            allText.put("it", "Info");
            allText.put("sr", "Info");
            allText.put("es", "Info");
            allText.put("tr", "Bilgi");

            _bottomBarNameValue = this._getText(_VIEW_NAME, this._bottomBarName, allText, locationName);
            // Set after the value is stored, so a failed first attempt leaves the flag true and a
            // later call rebuilds the label.
            _bottomBarNameNotLoaded = false;
        }

        return _bottomBarNameValue;
    }

    /**
     * Static and without values to insert; the text depends only on the map below and its key.
     */
    public static String textTermsOfUse()
    {
        HashMap<String, String> allText = new HashMap<>();
        // Besides the per-language entries, the shared "_" entry holds the English wording, so
        // languages without their own entry here, such as French, can only get text through that
        // shared template.
        allText.put("_", "Terms of use");
        allText.put("en", "Terms of use");
        allText.put("nl", "Algemene voorwaarden");
        allText.put("tr", "");
        allText.put("es", "Condiciones de uso");

        return _getText(_VIEW_NAME, _textTermsOfUse, allText);
    }
}
