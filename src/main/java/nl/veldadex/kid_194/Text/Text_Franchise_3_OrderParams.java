/*
 * Supplies the localized labels, hints, dialog titles and messages for the order-details form,
 * where the customer enters contact details, an address and marketing opt-ins. Each public static
 * method builds a new map from language code to text on every call. It hands that map, together
 * with the shared view name and its own text ID constant, to the inherited _getText, and returns
 * whatever that call returns. The only state shared between methods is the set of constant IDs, so
 * the methods can be called in any order. The cancel and OK button methods also pass a label taken
 * from TextGeneral as an extra argument.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Franchise_3_OrderParams extends TextGeneral {

    /**
     * Passed as the first argument of every _getText call in this class, next to the text ID
     * chosen by each method.
     */
    private static final String _VIEW_NAME = "TextFranchise_3OrderParams";

    // ID of the texts
    private static final String _messageMissingMandatoryInput = "MessageMissingMandatory";
    private static final String _messageUserParamsNotSaved = "MessageUserParamsNotSaved";
    private static final String _messageZipCodeFixed = "MessageZipCodeFixed";
    private static final String _messageArea1Fixed = "MessageArea1Fixed";
    private static final String _messageArea2Fixed = "MessageArea2Fixed";
    private static final String _messageArea3Fixed = "MessageArea3Fixed";
    /**
     * From here on the text IDs are declared without final, though nothing shown assigns them
     * again; each ID in this class is read by exactly one method.
     */
    private static String _titleUserInfo = "TitleUserInfo";
    private static String _asteriskDescription = "AsteriskDescription"; //for mandatory

    private static String _hintName = "HintName";
    private static String _hintLastName = "HintLastName";
    private static String _hintCompanyName = "HintCompanyName";
    private static String _hintEmail = "HintEmail";
    private static String _hintTelephone = "HintTelephone";

    /**
     * Street name, number, zip code and place each have a plain ID and a separate mandatory ID,
     * matching the plain and asterisked hint methods further down.
     */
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
     * The address-type hint and the address-type dialog title have different IDs, even though
     * their texts are the same in every language.
     */
    private static String _hintAddressType = "HintAddressType";
    private static String _hintAddressTypeMandatory = "HintMandatoryAddressType";
    private static String _dialogTitle_AddressType = "DialogTitle_AddressType";
    private static String _dialogTitle_Area1 = "DialogTitle_Area1";
    private static String _dialogTitle_Area2 = "DialogTitle_Area2";
    private static String _dialogTitle_Area3 = "DialogTitle_Area3";
    private static String _hintAddressDescription = "HintAddressDescription";

    /**
     * Area1 to Area3 follow the province, district and neighbourhood levels that also appear in
     * the dialog titles and in the fixed-area messages.
     */
    private static String _hintArea1 = "HintArea1";
    private static String _hintArea1Mandatory = "HintArea1Mandatory";
    private static String _hintArea2 = "HintArea2";
    private static String _hintArea2Mandatory = "HintArea2Mandatory";
    private static String _hintArea3 = "HintArea3";
    private static String _hintArea3Mandatory = "HintArea3Mandatory";
    private static String _buttonGoToSummary = "ButtonGoToSummary";
    private static String _buttonNameCancel = "ButtonNameCancel";


    //Message labels

    public static String messageMissingMandatoryInput(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "All mandatory fields are not filled in."); //All mandatory fields are not filled in.
        allText.put("nl", "Niet alle verplichte velden zijn ingevuld.");
        allText.put("tr", "Zorunlu bilgilerin hepsi doldurulmadı.");
        return _getText(_VIEW_NAME, _messageMissingMandatoryInput, allText);
    }

    public static String messageUserParamsNotSaved(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "The user contact details weren't found.");
        allText.put("nl", "De gegevens konden niet opgeslagen worden.");
        allText.put("tr", "Bilgileriniz kaydedilemedi.");
        return _getText(_VIEW_NAME, _messageUserParamsNotSaved, allText);
    }

    /**
     * The Turkish key is present but mapped to null, which HashMap allows: containsKey("tr") is
     * true while get("tr") returns null. Whatever is shown for Turkish therefore depends on how
     * _getText treats a null entry.
     */
    public static String messageZipCodeFixed(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "The zip code can only be entered and changed on the first page.");
        allText.put("nl", "De postcode kan alleen op de eerste scherm aangepast worden.");
        allText.put("tr", null);
        return _getText(_VIEW_NAME, _messageZipCodeFixed, allText);
    }

    /**
     * The three fixed-area messages share one identical Turkish sentence, while the en and nl
     * texts name the level concerned (province, district or neighbourhood).
     */
    public static String messageArea1Fixed(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "The province can only be selected and changed on the first page.");
        allText.put("nl", "De provincie kan alleen op de eerste scherm geselecteerd en aangepast worden.");
        allText.put("tr", "Gönderim bölgesini ana ekranda seçiniz.");
        return _getText(_VIEW_NAME, _messageArea1Fixed, allText);
    }

    public static String messageArea2Fixed(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "The district can only be selected and changed on the first page.");
        allText.put("nl", "De deel gemeente kan alleen op de eerste scherm geselecteerd en aangepast worden.");
        allText.put("tr", "Gönderim bölgesini ana ekranda seçiniz.");
        return _getText(_VIEW_NAME, _messageArea2Fixed, allText);
    }

    public static String messageArea3Fixed(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "The neighbourhood can only be selected and changed on the first page.");
        allText.put("nl", "De buurt kan alleen op de eerste scherm geselecteerd en aangepast worden.");
        allText.put("tr", "Gönderim bölgesini ana ekranda seçiniz.");
        return _getText(_VIEW_NAME, _messageArea3Fixed, allText);
    }

    public static String titleUserInfo(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Contact details"); //Contact details
        allText.put("nl", "Uw gegevens");
        allText.put("tr", "Bilgileriniz");
        return _getText(_VIEW_NAME, _titleUserInfo, allText);
    }

    /**
     * Explains the trailing * that every Mandatory hint method adds to its label, for example
     * "Street *" against "Street".
     */
    public static String asteriskDescription(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "The fields marked with * are mandatory."); //The fields marked with * are mandatory.
        allText.put("nl", "Velden gemarkeerd met * zijn verplicht."); //Velden gemarkeerd met * zijn verplicht.
        allText.put("tr", "* İşaretli alanların doldurulması zorunludur.");
        return _getText(_VIEW_NAME, _asteriskDescription, allText);
    }

    /**
     * Uses the HintName ID rather than a separate mandatory ID, and the text in every language
     * ends in an asterisk; this class has no plain name hint.
     */
    public static String hintNameMandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Name *"); //Name *
        allText.put("nl", "Naam *"); //Naam *
        allText.put("tr", "Isim *");
        return _getText(_VIEW_NAME, _hintName, allText);
    }

    public static String hintLastName(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Last name"); //Last name
        allText.put("nl", "Achternaam"); //Achternaam
        allText.put("tr", "Soy isim");
        return _getText(_VIEW_NAME, _hintLastName, allText);
    }

    public static String hintCompanyName(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Company name"); //Company name
        allText.put("nl", "Bedrijf"); //Bedrijf
        allText.put("tr", "Firma adı");
        return _getText(_VIEW_NAME, _hintCompanyName, allText);
    }

    /**
     * Holds only two entries: one under the "_" key instead of a language code, and a Turkish
     * entry with its own wording. en and nl get no key of their own, and the ID used is HintEmail.
     */
    public static String hintEmailMandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "E-mail *");
        allText.put("tr", "E-Posta *"); //E-Posta *
        return _getText(_VIEW_NAME, _hintEmail, allText);
    }

    /**
     * Uses the HintTelephone ID, with the asterisk carried in the text itself as in
     * hintNameMandatory.
     */
    public static String hintTelephoneMandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Telephone *"); //Telephone *
        allText.put("nl", "Telefoon *"); //Telefoon *
        allText.put("tr", "Telefon *");
        return _getText(_VIEW_NAME, _hintTelephone, allText);
    }

    /**
     * Turkish has real text only for the street hints, while number, extra info, zip code and
     * place map "tr" to null. A Turkish form therefore gets explicit wording only for the street
     * line.
     */
    public static String hintStreetName(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Street"); //Street
        allText.put("nl", "Straat"); //Straat
        allText.put("tr", "Adres"); //Adres
        return _getText(_VIEW_NAME, _hintStreetName, allText);
    }

    public static String hintStreetNameMandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Street *"); //Street *
        allText.put("nl", "Straat *"); //Straat *
        allText.put("tr", "Adres *"); //Adres *
        return _getText(_VIEW_NAME, _hintStreetNameMandatory, allText);
    }

    /**
     * Like the zip-code message, the number hints put a null under "tr", so for Turkish the result
     * again rests on _getText's handling of null.
     */
    public static String hintStreetNumber(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Number");
        allText.put("nl", "Nummer");
        allText.put("tr", null);
        return _getText(_VIEW_NAME, _hintStreetNumber, allText);
    }

    public static String hintStreetNumberMandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Number *");
        allText.put("nl", "Nummer *");
        allText.put("tr", null);
        return _getText(_VIEW_NAME, _hintStreetNumberMandatory, allText);
    }

    public static String hintStreetExtraInfo(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Extra info"); //Extra info
        allText.put("nl", "Toevoeging"); //Toevoeging
        allText.put("tr", null);
        return _getText(_VIEW_NAME, _hintStreetExtraInfo, allText);
    }

    /**
     * The plain and mandatory zip-code hints differ only in the trailing asterisk, and both leave
     * Turkish null.
     */
    public static String hintZipCode(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Zip code"); //Zip code
        allText.put("nl", "Postcode"); //Postcode
        allText.put("tr", null);
        return _getText(_VIEW_NAME, _hintZipCode, allText);
    }

    public static String hintZipCodeMandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Zip code *"); //Zip code *
        allText.put("nl", "Postcode *"); //Postcode *
        allText.put("tr", null);
        return _getText(_VIEW_NAME, _hintZipCodeMandatory, allText);
    }

    public static String hintPlace(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Place"); //Place
        allText.put("nl", "Plaats"); //Plaats
        allText.put("tr", null);
        return _getText(_VIEW_NAME, _hintPlace, allText);
    }

    public static String hintPlaceMandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Place *"); //Place *
        allText.put("nl", "Plaats *"); //Plaats *
        allText.put("tr", null);
        return _getText(_VIEW_NAME, _hintPlaceMandatory, allText);
    }

    public static String hintAddressType(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Address type"); //Address type
        allText.put("nl", "Adres type"); //Adres type
        allText.put("tr", "Adres Tipi");
        return _getText(_VIEW_NAME, _hintAddressType, allText);
    }

    public static String hintAddressTypeMandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Address type *");
        allText.put("nl", "Adres type *");
        allText.put("tr", "Adres Tipi *");
        return _getText(_VIEW_NAME, _hintAddressTypeMandatory, allText);
    }

    public static String dialogTitle_AddressType(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Address type");
        allText.put("nl", "Adres type");
        allText.put("tr", "Adres Tipi");
        return _getText(_VIEW_NAME, _dialogTitle_AddressType, allText);
    }

    /**
     * The dialog titles for the three area levels reuse the exact words of hintArea1 to hintArea3
     * in each language, without the asterisk.
     */
    public static String dialogTitle_Area1(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Province");
        allText.put("nl", "Provincie");
        allText.put("tr", "Il");
        return _getText(_VIEW_NAME, _dialogTitle_Area1, allText);
    }

    public static String dialogTitle_Area2(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "District");
        allText.put("nl", "Deel gemeente");
        allText.put("tr", "Ilçe");
        return _getText(_VIEW_NAME, _dialogTitle_Area2, allText);
    }

    public static String dialogTitle_Area3(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Neighbourhood");
        allText.put("nl", "Buurt");
        allText.put("tr", "Semt");
        return _getText(_VIEW_NAME, _dialogTitle_Area3, allText);
    }

    public static String hintAddressDescription(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Address description");
        allText.put("nl", "Adres omschrijving");
        allText.put("tr", "Adres Tarifi");
        return _getText(_VIEW_NAME, _hintAddressDescription, allText);
    }

    /**
     * Each area level has a plain and an asterisked hint under separate IDs, mirroring the street
     * and zip-code pairs.
     */
    public static String hintArea1(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Province"); //Province
        allText.put("nl", "Provincie"); //Provincie
        allText.put("tr", "Il");
        return _getText(_VIEW_NAME, _hintArea1, allText);
    }

    public static String hintArea1Mandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Province *");
        allText.put("nl", "Provincie *");
        allText.put("tr", "Il *");
        return _getText(_VIEW_NAME, _hintArea1Mandatory, allText);
    }

    public static String hintArea2(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "District"); //District
        allText.put("nl", "Deel gemeente"); //Deel gemeente
        allText.put("tr", "Ilçe");
        return _getText(_VIEW_NAME, _hintArea2, allText);
    }

    public static String hintArea2Mandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "District *");
        allText.put("nl", "Deel gemeente *");
        allText.put("tr", "Ilçe *");
        return _getText(_VIEW_NAME, _hintArea2Mandatory, allText);
    }

    public static String hintArea3(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Neighbourhood"); //Neighbourhood
        allText.put("nl", "Buurt"); //Buurt
        allText.put("tr", "Semt");
        return _getText(_VIEW_NAME, _hintArea3, allText);
    }

    public static String hintArea3Mandatory(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "Neighbourhood *");
        allText.put("nl", "Buurt *");
        allText.put("tr", "Semt *");
        return _getText(_VIEW_NAME, _hintArea3Mandatory, allText);
    }

    /**
     * Label of the button that moves on from this form; every language gives it in upper case.
     */
    public static String buttonGoToSummary(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("en", "NEXT");
        allText.put("nl", "VOLGENDE");
        allText.put("tr", "DEVAM EDIN");
        return _getText(_VIEW_NAME, _buttonGoToSummary, allText);
    }

    public static String buttonNameCancel(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "@s1@");
        return _getText(_VIEW_NAME, _buttonNameCancel,
                allText, TextGeneral.buttonNameCancel());
    }

    public static String buttonNameOk(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("_", "@s1@");
        return _getText(_VIEW_NAME, _buttonNameOk,
                allText, TextGeneral.buttonNameOk());
    }

    /**
     * Text for the SMS promotions opt-in. The entries are put with nl first, but insertion order
     * has no effect on a HashMap lookup.
     */
    public static String inputTitleOptInSMS(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Ja, ik wil per SMS op de hoogte gehouden worden van aanbiedingen en speciale acties");
        allText.put("en", "Yes, keep me posted on specials and other promotions by SMS");
        allText.put("tr", "Evet, beni SMS ile ozel promosyonlar ve indirimler hakkinda guncelleyin");
        return _getText(_VIEW_NAME, _inputTitleOptInSMS, allText);
    }

    /**
     * Email counterpart of inputTitleOptInSMS, with the same three languages.
     */
    public static String inputTitleOptInNewsletter(){
        HashMap<String, String> allText = new HashMap<String, String>();
        allText.put("nl", "Ja, ik wil per e-mail op de hoogte gehouden worden van aanbiedingen en speciale acties");
        allText.put("en", "Yes, keep me posted on specials and other promotions by email");
        allText.put("tr", "Evet, beni e-posta ile ozel promosyonlar ve indirimler hakkinda guncelleyin");
        return _getText(_VIEW_NAME, _inputTitleOptInNewsletter, allText);
    }

   //Text ID Names
    private static final String _inputTitleOptInNewsletter = "InputTitleOptInNewsletter";
    private static final String _inputTitleOptInSMS = "InputTitleOptInSMS";
    private static final String _buttonNameOk = "ButtonNameOk";
}
