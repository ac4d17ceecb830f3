/*
 * Supplies the localized strings for the user-details (address entry) screen. Each public static
 * method builds a fresh HashMap from two-letter language codes to text. It passes that map, the
 * shared view name and a key of its own to the inherited _getText, and returns that call's result
 * unchanged. The methods share no mutable state and can be called in any order; they are linked
 * only by the common view name. Most maps cover eight languages, some cover fewer, and one group
 * uses a single "_" entry instead of language codes.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

/**
 * Has only static members and no constructor of its own; extending TextGeneral is what lets every
 * method call _getText without a qualifier.
 */
public class TextUserDetails extends TextGeneral {

    /**
     * Every _getText call in this class passes this as its first argument, so all keys below are
     * resolved under one view name; changing it moves every string of the screen at once.
     */
    private static final String _VIEW_NAME = "UserDetailsText";

    /**
     * Each of these constants is passed by exactly one method below as the second _getText
     * argument, and no two share a value. The value matches the method name with a capital first
     * letter: headerTitle() uses "HeaderTitle", buttonSaveDetails() uses "ButtonSaveDetails".
     */
    private static final String _headerTitle = "HeaderTitle";
    private static final String _inputHintName = "InputHintName";
    private static final String _inputHintLastName = "InputHintLastName";
    private static final String _inputHintCompanyName = "InputHintCompanyName";
    private static final String _inputHintStreetName = "InputHintStreetName";
    private static final String _inputHintMandatoryStreetName = "InputHintMandatoryStreetName";
    private static final String _inputHintStreetNumber = "InputHintStreetNumber";
    private static final String _inputHintMandatoryStreetNumber = "InputHintMandatoryStreetNumber";
    private static final String _inputHintStreetExtraInfo = "InputHintStreetExtraInfo";
    private static final String _inputHintZipCode = "InputHintZipCode";
    private static final String _inputHintMandatoryZipCode = "InputHintMandatoryZipCode";
    private static final String _toastMessageZipCodeChangeDisabled = "ToastMessageZipCodeChangeDisabled";
    private static final String _messageTextZipCodeFormatWrong = "MessageTextZipCodeFormatWrong";
    private static final String _messageTextZipCodeNoDeliveryArea = "MessageTextZipCodeNoDeliveryArea";
    private static final String _messageTextZipCodeForAnotherBranch = "MessageTextZipCodeForAnotherBranch";
    private static final String _inputHintPlace = "InputHintPlace";
    private static final String _inputHintMandatoryPlace = "InputHintMandatoryPlace";
    private static final String _inputHintTelephone = "InputHintTelephone";
    private static final String _inputHintEmail = "InputHintEmail";
    private static final String _inputTitleOptInSMS = "InputTitleOptInSMS";
    private static final String _inputTitleOptInNewsletter = "InputTitleOptInNewsletter";
    private static final String _buttonSaveDetails = "ButtonSaveDetails";
    private static final String _footerText = "FooterText";
    private static final String _bottomBarName = "BottomBarName";

    /**
     * Keys for the hint group whose maps hold only a "_" entry. Unlike the constants above they
     * are not final, but nothing in this class assigns to them. Street, number, zip code and place
     * each have a plain key and a Mandatory key. Name, email and telephone have a single key,
     * which the methods named ...Mandatory use.
     */
    private static String _hintName = "HintName";
    private static String _hintLastName = "HintLastName";
    private static String _hintCompanyName = "HintCompanyName";
    private static String _hintEmail = "HintEmail";
    private static String _hintTelephone = "HintTelephone";
    private static String _hintStreetName = "HintStreetName";
    private static String _hintStreetNameMandatory = "HintStreetNameMandatory";
    private static String _hintStreetNumber = "HintStreetNumber";
    private static String _hintStreetNumberMandatory = "HintStreetNumberMandatory";
    private static String _hintStreetExtraInfo = "HintStreetExtraInfo";
    private static String _hintZipCode = "HintZipCode";
    private static String _hintZipCodeMandatory = "HintZipCodeMandatory";
    private static String _hintPlace = "HintPlace";
    private static String _hintPlaceMandatory = "HintPlaceMandatory";

    /**
     * Keys for the address-type field and its selection dialog; the matching methods fill only en,
     * nl and tr.
     */
    private static String _inputHintAddressType = "InputHintAddressType";
    private static String _inputHintMandatoryAddressType = "InputHintMandatoryAddressType";
    private static String _dialogTitle_AddressType = "DialogTitle_AddressType";

    /**
     * Keys for three area levels, each with a dialog title, a plain hint and a mandatory hint,
     * plus one key for the free-text address description. All are filled in en, nl and tr only.
     */
    private static String _dialogTitle_Area1 = "DialogTitle_Area1";
    private static String _dialogTitle_Area2 = "DialogTitle_Area2";
    private static String _dialogTitle_Area3 = "DialogTitle_Area3";
    private static String _inputHintAddressDescription = "InputHintAddressDescription";
    private static String _inputHintArea1 = "InputHintArea1";
    private static String _inputHintArea1Mandatory = "InputHintArea1Mandatory";
    private static String _inputHintArea2 = "InputHintArea2";
    private static String _inputHintArea2Mandatory = "InputHintArea2Mandatory";
    private static String _inputHintArea3 = "InputHintArea3";
    private static String _inputHintArea3Mandatory = "InputHintArea3Mandatory";

    /**
     * Keys for the two branch-choice labels; their methods use the "_" entry like the hint group.
     */
    private static String _allYouCanEat_BranchChoice1 = "AllYouCanEat_BranchChoice1";
    private static String _allYouCanEat_BranchChoice2 = "AllYouCanEat_BranchChoice2";

    /**
     * The eight codes used here (nl, en, fr, de, it, sr, es, tr) form the full language set that
     * most methods below repeat. The map is rebuilt on every call and not cached in this class, so
     * repeated calls allocate again.
     */
    public static String headerTitle() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Vul uw gegevens in a.u.b.");
        allText.put("en", "Please enter your address.");
        allText.put("fr", "Remplissez vos coordonnés s'il vous plaît.");
        allText.put("de", "Geben Sie Ihre Daten bitte.");
        allText.put("it", "Inserisci i tuoi dettagli per favore.");
        allText.put("sr", "Molimo vas, unesite vašu adresu");
        allText.put("es", "Rellena tus datos por favor.");
        allText.put("tr", "Kişisel bilgilerinizi lütfen doldurunuz.");

        return _getText(_VIEW_NAME, _headerTitle, allText);
    }

    /**
     * The asterisk marks the field as required, the convention that footerText spells out; the
     * Turkish entry puts the marker after the word instead of before. No unmarked name hint exists
     * in this group, so the name always appears as required.
     */
    public static String inputHintName() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "*Naam");
        allText.put("en", "*Name");
        allText.put("fr", "*Nom");
        allText.put("de", "*Name");
        allText.put("it", "*Nome");
        allText.put("sr", "*Ime");
        allText.put("es", "*Nombre");
        allText.put("tr", "İsim *");

        return _getText(_VIEW_NAME, _inputHintName, allText);
    }

    /**
     * No asterisk in any language, so last name appears as an optional field, as does company name
     * below.
     */
    public static String inputHintLastName() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Achternaam");
        allText.put("en", "Last name");
        allText.put("fr", "Nom de famille");
        allText.put("de", "Nachname");
        allText.put("it", "Cognome");
        allText.put("sr", "Prezime");
        allText.put("es", "Apellido");
        allText.put("tr", "Soyadı");

        return _getText(_VIEW_NAME, _inputHintLastName, allText);
    }

    public static String inputHintCompanyName() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Bedrijfsnaam");
        allText.put("en", "Company name");
        allText.put("fr", "Nom de l'entreprise");
        allText.put("de", "Firmenname");
        allText.put("it", "Nome della ditta");
        allText.put("sr", "Ime preduzeća");
        allText.put("es", "Nombre de empresa");
        allText.put("tr", "Firma Adı");

        return _getText(_VIEW_NAME, _inputHintCompanyName, allText);
    }

    /**
     * Differs from inputHintMandatoryStreetName only by the "*" marker. Both exist so the same
     * field can be labelled optional or required; the words must be kept in step between the two
     * methods.
     */
    public static String inputHintStreetName() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Straat");
        allText.put("en", "Street");
        allText.put("fr", "Rue");
        allText.put("de", "Straße");
        allText.put("it", "Strada");
        allText.put("sr", "Ulica");
        allText.put("es", "Calle");
        allText.put("tr", "Sokak");

        return _getText(_VIEW_NAME, _inputHintStreetName, allText);
    }

    /**
     * Required form of the street hint: the same words as inputHintStreetName with "*" in front,
     * except Turkish, where "*" follows.
     */
    public static String inputHintMandatoryStreetName() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "*Straat");
        allText.put("en", "*Street");
        allText.put("fr", "*Rue");
        allText.put("de", "*Straße");
        allText.put("it", "*Strada");
        allText.put("sr", "*Ulica");
        allText.put("es", "*Calle");
        allText.put("tr", "Sokak *");

        return _getText(_VIEW_NAME, _inputHintMandatoryStreetName, allText);
    }

    /**
     * Optional street-number hint, paired with inputHintMandatoryStreetNumber below in the same
     * way as the street pair above.
     */
    public static String inputHintStreetNumber() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Nummer");
        allText.put("en", "Number");
        allText.put("fr", "Nombre");
        allText.put("de", "Hausnummer");
        allText.put("it", "Numero");
        allText.put("sr", "Broj");
        allText.put("es", "Número");
        allText.put("tr", "Ev numarası");

        return _getText(_VIEW_NAME, _inputHintStreetNumber, allText);
    }

    /**
     * Required form of the number hint; the Turkish entry again puts "*" after the words.
     */
    public static String inputHintMandatoryStreetNumber() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "*Nummer");
        allText.put("en", "*Number");
        allText.put("fr", "*Nombre");
        allText.put("de", "*Hausnummer");
        allText.put("it", "*Numero");
        allText.put("sr", "*Broj");
        allText.put("es", "*Número");
        allText.put("tr", "Ev numarası *");

        return _getText(_VIEW_NAME, _inputHintMandatoryStreetNumber, allText);
    }

    /**
     * Extra address info has only this unmarked version, so it appears as optional in every
     * language.
     */
    public static String inputHintStreetExtraInfo() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Toevoeging");
        allText.put("en", "Additional info");
        allText.put("fr", "Informations complémentaires");
        allText.put("de", "Zusatzinfo");
        allText.put("it", "Ulteriori informazioni");
        allText.put("sr", "Dodatna informacija");
        allText.put("es", "Información adicional");
        allText.put("tr", "Adres tarifi");

        return _getText(_VIEW_NAME, _inputHintStreetExtraInfo, allText);
    }

    /**
     * Optional zip-code hint; inputHintMandatoryZipCode is its required counterpart.
     */
    public static String inputHintZipCode() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Postcode");
        allText.put("en", "Zip code");
        allText.put("fr", "Code Postal");
        allText.put("de", "Postleitzahl");
        allText.put("it", "Codice postale");
        allText.put("sr", "Poštanski broj");
        allText.put("es", "Código postal");
        allText.put("tr", "Posta kodu");

        return _getText(_VIEW_NAME, _inputHintZipCode, allText);
    }

    /**
     * Required zip-code hint. Here the Turkish entry puts "*" in front, unlike the other Turkish
     * mandatory hints in this group, which put it last.
     */
    public static String inputHintMandatoryZipCode() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "*Postcode");
        allText.put("en", "*Zip code");
        allText.put("fr", "*Code Postal");
        allText.put("de", "*Postleitzahl");
        allText.put("it", "*Codice postale");
        allText.put("sr", "*Poštanski broj");
        allText.put("es", "*Código postal");
        allText.put("tr", "*Posta kodu");

        return _getText(_VIEW_NAME, _inputHintMandatoryZipCode, allText);
    }

    /**
     * The map holds only a Dutch entry. For any other language, what the user sees depends
     * entirely on how _getText treats a code missing from the map.
     */
    public static String toastMessageZipCodeChangeDisabled() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "De postcode kan alleen via de home scherm aangepast worden.");

        return _getText(_VIEW_NAME, _toastMessageZipCodeChangeDisabled, allText);
    }

    /**
     * Text for a zip code rejected for its format, given in all eight languages. The Dutch entry
     * is set first and the seven others follow after a blank line.
     */
    public static String messageTextZipCodeFormatWrong() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "De postcode is verkeerd ingetoetst.");

        allText.put("en", "The zip code is not correct.");
        allText.put("fr", "Le code postal est entré de façon incorrecte.");
        allText.put("de", "Postleitzahl ist nicht richtig eingegeben worden.");
        allText.put("it", "Il codice postale immesso non è corretto.");
        allText.put("sr", "Poštanski broj nije ispravan.");
        allText.put("es", "El código postal no es válido.");
        allText.put("tr", "Posta kodu yanlış girildi.");

        return _getText(_VIEW_NAME, _messageTextZipCodeFormatWrong, allText);
    }

    /**
     * Text for a zip code outside the delivery area, in all eight languages, laid out like
     * messageTextZipCodeFormatWrong.
     */
    public static String messageTextZipCodeNoDeliveryArea() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Wij bezorgen niet op deze postcode.");

        allText.put("en", "We provide no delivery on given zip code.");
        allText.put("fr", "Nous ne livrons pas à ce code postal.");
        allText.put("de", "Wir gehören nicht zu dieser Postleitzahl zu liefern.");
        allText.put("it", "Noi non consegniamo a questo codice di avviamento postale.");
        allText.put("sr", "Na unetom poštanskom broju ne vršimo dostavu.");
        allText.put("es", "Lo sentimos. No hacemos entregas a este código postal.");
        allText.put("tr", "Girdiğiniz adrese sipariş teslimatı yapmıyoruz");

        return _getText(_VIEW_NAME, _messageTextZipCodeNoDeliveryArea, allText);
    }

    /**
     * Only nl and es are filled. en, fr, de, it, sr and tr have no entry, so those languages get
     * whatever _getText yields for a missing code. Both texts direct the user back to the home
     * screen to change the zip code.
     */
    public static String messageTextZipCodeForAnotherBranch() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "De ingetoetste postcode hoort bij de andere vestiging. De postcode van een andere vestiging kan alleen via de postcode check op home scherm aangepast worden.");

        allText.put("es", "El código postal que has introducido lo cubre otro local. Vuelve a la pantalla de inicio y selecciona este código postal.");

        return _getText(_VIEW_NAME, _messageTextZipCodeForAnotherBranch, allText);
    }

    /**
     * Optional place hint; inputHintMandatoryPlace is its required counterpart.
     */
    public static String inputHintPlace() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Plaats");
        allText.put("en", "Place");
        allText.put("fr", "Lieu");
        allText.put("de", "Ort");
        allText.put("it", "Posto");
        allText.put("sr", "Mesto");
        allText.put("es", "Lugar");
        allText.put("tr", "Semt");

        return _getText(_VIEW_NAME, _inputHintPlace, allText);
    }

    /**
     * Required place hint; like the mandatory zip code, the Turkish entry puts "*" in front.
     */
    public static String inputHintMandatoryPlace() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "*Plaats");
        allText.put("en", "*Place");
        allText.put("fr", "*Lieu");
        allText.put("de", "*Ort");
        allText.put("it", "*Posto");
        allText.put("sr", "*Mesto");
        allText.put("es", "*Lugar");
        allText.put("tr", "*Semt");

        return _getText(_VIEW_NAME, _inputHintMandatoryPlace, allText);
    }

    /**
     * Telephone is marked required in every language, and this group has no unmarked telephone
     * hint. The Turkish entry puts "*" after the words.
     */
    public static String inputHintTelephone() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "*Telefoon");
        allText.put("en", "*Telephone");
        allText.put("fr", "*Téléphone");
        allText.put("de", "*Telefon");
        allText.put("it", "*Telefono");
        allText.put("sr", "*Telefon");
        allText.put("es", "*Teléfono");
        allText.put("tr", "Telefon numaranız *");

        return _getText(_VIEW_NAME, _inputHintTelephone, allText);
    }

    /**
     * Email is marked required in every language; most entries share the same spelling, with sr
     * and tr using their own.
     */
    public static String inputHintEmail() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "*Email");
        allText.put("en", "*Email");
        allText.put("fr", "*Email");
        allText.put("de", "*Email");
        allText.put("it", "*Email");
        allText.put("sr", "*E-mejl");
        allText.put("es", "*Email");
        allText.put("tr", "E-posta *");

        return _getText(_VIEW_NAME, _inputHintEmail, allText);
    }

    /**
     * Only four languages are filled (nl, en, tr, es); fr, de, it and sr fall to _getText's
     * handling of a missing code.
     */
    public static String inputTitleOptInSMS() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Ja, ik wil per SMS op de hoogte gehouden worden van aanbiedingen en speciale acties");
        allText.put("en", "Yes, keep me posted on specials and other promotions by SMS");
        allText.put("tr", "Evet, beni SMS ile ozel promosyonlar ve indirimler hakkinda guncelleyin");
        allText.put("es", "Si, mandadme promociones por SMS");

        return _getText(_VIEW_NAME, _inputTitleOptInSMS, allText);
    }

    /**
     * Same four languages as inputTitleOptInSMS, and the same wording with email in place of SMS,
     * so edits to one usually belong in the other.
     */
    public static String inputTitleOptInNewsletter() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Ja, ik wil per e-mail op de hoogte gehouden worden van aanbiedingen en speciale acties");
        allText.put("en", "Yes, keep me posted on specials and other promotions by email");
        allText.put("tr", "Evet, beni e-posta ile ozel promosyonlar ve indirimler hakkinda guncelleyin");
        allText.put("es", "Si, mandadme promociones por email");

        return _getText(_VIEW_NAME, _inputTitleOptInNewsletter, allText);
    }

    /**
     * Label for the save button, in all eight languages.
     */
    public static String buttonSaveDetails() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Opslaan");
        allText.put("en", "Save");
        allText.put("fr", "Enregistrer");
        allText.put("de", "Speichern");
        allText.put("it", "Salva");
        allText.put("sr", "Usnimi");
        allText.put("es", "Guardar");
        allText.put("tr", "Kaydet");

        return _getText(_VIEW_NAME, _buttonSaveDetails, allText);
    }


    /**
     * Each text has two paragraphs separated by "\n\n". The second states that "*" marks required
     * fields, so it must stay in step with the asterisk markers in the hint methods above.
     */
    public static String footerText() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "De gegevens die u hier invult worden gebruikt om de vestiging te bepalen en om de bezorging te kunnen leveren.\n\nVelden gemarkeerd met * zijn verplichte velden.");

        allText.put("en", "The information you enter here is used to determine the location and for making the delivery.\n\nThe fields marked with * are mandatory.");
        allText.put("fr", "Les informations que vous entrez ici est utilisée pour déterminer l'emplacement et de la livraison.\n\nLes champs marqués d'une * sont obligatoires.");
        allText.put("de", "Die Informationen, die Sie wird verwendet, um den Ort zu bestimmen und zu liefern.\n\nDie mit * markierten Felder sind Pflichtfelder.");
        allText.put("it", "Le informazioni immesse qui viene utilizzato per determinare la posizione e per effettuare la consegna.\n\nI campi contrassegnati con * sono obbligatori.");
        allText.put("sr", "Podaci koje unesete ovde se koriste za određivanje filijale i za dostavu.\n\nPolja obeležena sa * su obavezna.");
        allText.put("es", "Esta información se utiliza para determinar la ubicación y para hacer la entrega.\n\nLos campos marcados con * son obligatorios.");
        allText.put("tr", "Buraya girdiğiniz bilgiler bulunduğunuz yeri belirlemek ve teslimatı yapmak için kullanılır.\n\n* İşaretli alanların doldurulması zorunludur.");

        return _getText(_VIEW_NAME, _footerText, allText);
    }

    /**
     * Short label "Address" for the bottom bar, in all eight languages.
     */
    public static String bottomBarName() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Adres");
        allText.put("en", "Address");
        allText.put("fr", "Adresse");
        allText.put("de", "Adresse");
        allText.put("it", "Indirizzo");
        allText.put("sr", "Adresa");
        allText.put("es", "Dirección");
        allText.put("tr", "Adresiniz");

        return _getText(_VIEW_NAME, _bottomBarName, allText);
    }


    /**
     * The map holds a single entry under "_" rather than a language code; whatever _getText does
     * with that key decides which languages get this Dutch text. Despite the Mandatory method
     * name, the lookup key is _hintName, the only name key in this group, and the "*" sits after
     * the word.
     */
    public static String hintNameMandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Naam *");
        return _getText(_VIEW_NAME, _hintName, allText);
    }

    /**
     * Optional last-name hint from the "_" group; no marker.
     */
    public static String hintLastName() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Achternaam");
        return _getText(_VIEW_NAME, _hintLastName, allText);
    }

    /**
     * Optional company hint from the "_" group; its text is shorter than inputHintCompanyName's
     * Dutch entry.
     */
    public static String hintCompanyName() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Bedrijf");
        return _getText(_VIEW_NAME, _hintCompanyName, allText);
    }

    /**
     * Uses _hintEmail, the only email key in this group, and carries the "*" after the word.
     */
    public static String hintEmailMandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "E-mail *");
        return _getText(_VIEW_NAME, _hintEmail, allText);
    }

    /**
     * Uses _hintTelephone, the only telephone key in this group; "*" follows the word.
     */
    public static String hintTelephoneMandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Telefoon *");
        return _getText(_VIEW_NAME, _hintTelephone, allText);
    }

    /**
     * Optional street hint in the "_" group; hintStreetNameMandatory is the required form under
     * its own key.
     */
    public static String hintStreetName() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Straat");
        return _getText(_VIEW_NAME, _hintStreetName, allText);
    }

    /**
     * Required street hint; unlike the name, email and telephone methods, it has a key of its own,
     * separate from the plain variant.
     */
    public static String hintStreetNameMandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Straat *");
        return _getText(_VIEW_NAME, _hintStreetNameMandatory, allText);
    }

    /**
     * Optional house-number hint in the "_" group.
     */
    public static String hintStreetNumber() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Nummer");
        return _getText(_VIEW_NAME, _hintStreetNumber, allText);
    }

    /**
     * Required house-number hint under _hintStreetNumberMandatory.
     */
    public static String hintStreetNumberMandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Nummer *");
        return _getText(_VIEW_NAME, _hintStreetNumberMandatory, allText);
    }

    /**
     * Optional extra-info hint; no mandatory form exists here either.
     */
    public static String hintStreetExtraInfo() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Toevoeging");
        return _getText(_VIEW_NAME, _hintStreetExtraInfo, allText);
    }

    /**
     * Optional zip-code hint in the "_" group.
     */
    public static String hintZipCode() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Postcode");
        return _getText(_VIEW_NAME, _hintZipCode, allText);
    }

    /**
     * Required zip-code hint under its own key, with "*" after the word.
     */
    public static String hintZipCodeMandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Postcode *");
        return _getText(_VIEW_NAME, _hintZipCodeMandatory, allText);
    }

    /**
     * Optional place hint in the "_" group.
     */
    public static String hintPlace() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Plaats");
        return _getText(_VIEW_NAME, _hintPlace, allText);
    }

    /**
     * Required place hint under _hintPlaceMandatory.
     */
    public static String hintPlaceMandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "Plaats *");
        return _getText(_VIEW_NAME, _hintPlaceMandatory, allText);
    }



    // ALL YOU CAN EAT !

    public static String allYouCanEat_BranchChoice1() {
        // Single "_" entry, in the same form as the hint group.
        HashMap<String, String> allText = new HashMap<String, String>();
        // The "\n" splits the label into two lines of text, one word on each.
        allText.put("_", "deluxe\nmenu");
        return _getText(_VIEW_NAME, _allYouCanEat_BranchChoice1, allText);
    }

    public static String allYouCanEat_BranchChoice2() {
        HashMap<String, String> allText = new HashMap<String, String>();
        // Same two-line form as the first choice, with a different first word.
        allText.put("_", "standaard\nmenu");
        return _getText(_VIEW_NAME, _allYouCanEat_BranchChoice2, allText);
    }





    /**
     * Only en, nl and tr are filled for all address-type and area texts from here on; the other
     * five languages fall to _getText's handling of a missing code.
     */
    public static String inputHintAddressType() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Address type");
        allText.put("nl", "Adres type");
        allText.put("tr", "Adres Tipi");

        return _getText(_VIEW_NAME, _inputHintAddressType, allText);
    }
    /**
     * Required form of the address-type hint; in all three languages "*" follows the words.
     */
    public static String inputHintMandatoryAddressType() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Address type *");
        allText.put("nl", "Adres type *");
        allText.put("tr", "Adres Tipi *");

        return _getText(_VIEW_NAME, _inputHintMandatoryAddressType, allText);
    }
    /**
     * Dialog title for choosing an address type; its words match inputHintAddressType, but it is
     * read through its own key.
     */
    public static String dialogTitle_AddressType() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Address type");
        allText.put("nl", "Adres type");
        allText.put("tr", "Adres Tipi");

        return _getText(_VIEW_NAME, _dialogTitle_AddressType, allText);
    }
    /**
     * Title for the first area level's dialog; inputHintArea1 uses the same words under a separate
     * key.
     */
    public static String dialogTitle_Area1() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Province");
        allText.put("nl", "Provincie");
        allText.put("tr", "Il");

        return _getText(_VIEW_NAME, _dialogTitle_Area1, allText);
    }
    /**
     * Title for the second area level's dialog; the Dutch entry matches inputHintArea2.
     */
    public static String dialogTitle_Area2() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "District");
        allText.put("nl", "Deel gemeente");
        allText.put("tr", "Ilçe");

        return _getText(_VIEW_NAME, _dialogTitle_Area2, allText);
    }
    /**
     * Title for the third area level's dialog. Its Turkish word is the same as inputHintPlace's
     * Turkish entry.
     */
    public static String dialogTitle_Area3() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Neighbourhood");
        allText.put("nl", "Buurt");
        allText.put("tr", "Semt");

        return _getText(_VIEW_NAME, _dialogTitle_Area3, allText);
    }

    /**
     * Free-text address description hint. It has no mandatory variant, unlike the three area
     * levels.
     */
    public static String inputHintAddressDescription() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Address description");
        allText.put("nl", "Adres omschrijving");
        allText.put("tr", "Adres Tarifi");

        return _getText(_VIEW_NAME, _inputHintAddressDescription, allText);
    }
    /**
     * Optional hint for the first area level; inputHintArea1Mandatory adds the "*".
     */
    public static String inputHintArea1() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Province");
        allText.put("nl", "Provincie");
        allText.put("tr", "Il");

        return _getText(_VIEW_NAME, _inputHintArea1, allText);
    }
    /**
     * Required form of the first area level; "*" follows the word in all three languages.
     */
    public static String inputHintArea1Mandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Province *");
        allText.put("nl", "Provincie *");
        allText.put("tr", "Il *");

        return _getText(_VIEW_NAME, _inputHintArea1Mandatory, allText);
    }
    /**
     * Optional hint for the second area level.
     */
    public static String inputHintArea2() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "District");
        allText.put("nl", "Deel gemeente");
        allText.put("tr", "Ilçe");

        return _getText(_VIEW_NAME, _inputHintArea2, allText);
    }
    /**
     * Required form of the second area level.
     */
    public static String inputHintArea2Mandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "District *");
        allText.put("nl", "Deel gemeente *");
        allText.put("tr", "Ilçe *");

        return _getText(_VIEW_NAME, _inputHintArea2Mandatory, allText);
    }
    /**
     * Optional hint for the third area level.
     */
    public static String inputHintArea3() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Neighbourhood");
        allText.put("nl", "Buurt");
        allText.put("tr", "Semt");

        return _getText(_VIEW_NAME, _inputHintArea3, allText);
    }
    /**
     * Required form of the third area level; as with the other area levels, only the trailing "*"
     * differs from the plain hint.
     */
    public static String inputHintArea3Mandatory() {
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Neighbourhood *");
        allText.put("nl", "Buurt *");
        allText.put("tr", "Semt *");

        return _getText(_VIEW_NAME, _inputHintArea3Mandatory, allText);
    }
}
