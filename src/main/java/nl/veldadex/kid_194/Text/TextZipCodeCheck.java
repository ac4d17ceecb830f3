/*
 * Supplies the localized strings for the zip-code check view: the search title, input hints,
 * result messages, branch selection labels and delivery-method labels. Each method builds a fresh
 * map from a language code ("nl", "en", "fr", "de", "it", "sr", "es", "tr") to a text. It then
 * hands the map to the inherited _getText, together with VIEW_NAME and the method's own key
 * constant. Some methods also pass values that the templates reference through @s@ or numbered
 * @sN@ placeholders. The methods share no mutable state, so they can be called in any order and as
 * often as needed.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextZipCodeCheck extends TextGeneral {
    /**
     * View identifier sent with every lookup in this class; together with a key constant it names
     * one text, so changing it changes which entry every method here asks for.
     */
    public static final String VIEW_NAME = "ZipCodeCheckText";

    /**
     * Key constants pair one-to-one with the methods below; two keys that matched would make both
     * methods ask _getText for the same entry.
     */
    private final String _bottomBarName = "BottomBarName";
	private static final String _titleSearch = "TitleSearch";
	private static final String _inputHint = "InputHint";
    private static final String _inputHintBelgium = "InputHintBelgium";
	private static final String _buttonSearch = "ButtonSearch";
	private static final String _zipCodeNotCorrect = "ZipCodeNotCorrect";
	private final String _zipCodeNotCorrectCloseButtonText = "ZipCodeNotCorrectCloseButtonText";
	private static final String _zipCodeNoDelivery = "ZipCodeNoDelivery";
	private final String _zipCodeNoDeliveryCloseButtonText = "ZipCodeNoDeliveryCloseButtonText";
	private static final String _titleSelect = "TitleSelect";
    private static final String _titleSelectBranchForDelivery = "TitleSelectBranchForDelivery";
    private static final String _contentForBranchForDelivery = "ContentForBranchForDelivery";
	private static final String _possibleDeliveryMethodsDelivery = "PossibleDeliveryMethodsDelivery";
	private static final String _possibleDeliveryMethodsTakeAway = "PossibleDeliveryMethodsTakeAway";
	public static final String _possibleDeliveryMethodsBoth = "PossibleDeliveryMethodsBoth";
	public static final String _locationSelected = "LocationSelected";
    private static final String _branchForDeliveryTitle = "BranchForDeliveryTitle";
    private static final String _branchForTakeawayTitle = "BranchForTakeawayTitle";

    /**
     * Unlike most methods here this is an instance method, so it needs an object, because it reads
     * the instance field _bottomBarName.
     */
    public String bottomBarName() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Postcode check");
        allText.put("en", "Zip code check");
        allText.put("fr", "chèque postal");
        allText.put("de", "Postleitzahl-Check");
        allText.put("it", "controllo Zip");
        allText.put("sr", "Provera poštanskog broja");
        allText.put("es", "Código postal");
        allText.put("tr", "Adresini kontrol et");
        return _getText(VIEW_NAME, _bottomBarName, allText);
    }

	public static String titleSearch() {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "Controleer uw postcode");
		allText.put("en", "Check your zip code");
		allText.put("fr", "Vérifiez votre code postal");
		allText.put("de", "Überprüfen Sie Ihre Postleitzahl ein");
		allText.put("it", "Controlla il tuo CAP");
		allText.put("sr", "Proverite vaš poštanski broj");
		allText.put("es", "Introduce tu código postal");
		allText.put("tr", "Adresinizi kontrol edin");
		return _getText(VIEW_NAME, _titleSearch, allText);
	}

	/**
	 * Hints at the expected input format; the Spanish entry shows a five-digit example, while the
	 * other languages show four digits followed by two letters.
	 */
	public static String inputHint() {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "bijv 1234AB");
		allText.put("en", "e.g. 1234AB");
		allText.put("fr", "par ex 1234AB");
		allText.put("de", "z.B. 1234AB");
		allText.put("it", "es 1234AB");
		allText.put("sr", "npr 1234AB");
		allText.put("es","por ejemplo 12345");
		allText.put("tr", "örneğin 1234AB");
		return _getText(VIEW_NAME, _inputHint, allText);
	}

    /**
     * Variant of inputHint whose examples are four digits only, with no letters; the caller
     * chooses between the two hints.
     */
    public static String inputHintBelgium() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "bijv 1234");
        allText.put("en", "e.g. 1234");
        allText.put("fr", "par ex 1234");
        allText.put("de", "z.B. 1234");
        allText.put("it", "es 1234");
        allText.put("sr", "npr 1234");
        allText.put("es","por ejemplo 1234");
        allText.put("tr", "örneğin 1234");
        return _getText(VIEW_NAME, _inputHintBelgium, allText);
    }

	public static String buttonSearch() {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "Controleer");
		allText.put("en", "Check");
		allText.put("fr", "Vérifier");
		allText.put("de", "Kontrollieren");
		allText.put("it", "Controllare");
		allText.put("sr", "Proveriti");
		allText.put("es","Comprobar");
		allText.put("tr", "Kontrol et");
		return _getText(VIEW_NAME, _buttonSearch, allText);
	}

	/**
	 * zipCode is passed to _getText as an extra argument, although none of the templates here
	 * contain a placeholder.
	 */
	public static String zipCodeNotCorrect(String zipCode) {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "Uw postcode is niet correct ingevoerd.");
		allText.put("en", "Your zip code is not correct.");
		allText.put("fr", "Votre code postal n'est pas entré correctement.");
		allText.put("de", "Postleitzahl nicht korrekt eingegeben.");
		allText.put("it", "Il codice di avviamento postale non viene immesso correttamente.");
		allText.put("sr", "Poštanski broj nije ispravan.");
		allText.put("es","Tu código postal no es válido.");
		allText.put("tr", "Adresinizi doğru girmediniz.");
		return _getText(VIEW_NAME, _zipCodeNotCorrect, allText, zipCode);
	}

	public String zipCodeNotCorrectCloseButtonText() {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("_", "@s@");
		return _getText(VIEW_NAME, _zipCodeNotCorrectCloseButtonText, allText, _buttonNameOk());
	}

	/**
	 * Only the fixed message is handed to _getText; the zipCode parameter is not passed on.
	 */
	public static String zipCodeNoDelivery(String zipCode) {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "Wij bezorgen niet op deze postcode.");
		allText.put("en", "We provide no delivery on given zip code.");
		allText.put("fr", "Nous ne livrons pas à ce code postal.");
		allText.put("de", "Wir gehören nicht zu dieser Postleitzahl zu liefern.");
		allText.put("it", "Noi non consegniamo a questo codice di avviamento postale.");
		allText.put("sr", "Na unetom poštanskom broju ne vršimo dostavu.");
		allText.put("es","Lo sentimos. No hacemos entregas a este código postal.");
		allText.put("tr", "Girdiğiniz adrese sipariş teslimatı yapmıyoruz");
		return _getText(VIEW_NAME, _zipCodeNoDelivery, allText);
	}

	/**
	 * Built the same way as zipCodeNotCorrectCloseButtonText, with its own key so the two entries
	 * stay separate.
	 */
	public String zipCodeNoDeliveryCloseButtonText() {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("_", "@s@");
		return _getText(VIEW_NAME, _zipCodeNoDeliveryCloseButtonText, allText, _buttonNameOk());
	}

	/**
	 * Reads as an alternative to searching ("Or select ..."), whereas titleSelectBranchForDelivery
	 * below is the plain "Select ..." form.
	 */
	public static String titleSelect() {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "Of kies een vestiging");
		allText.put("en", "Or select the location");
		allText.put("fr", "Ou sélectionnez l'emplacement");
		allText.put("de", "Oder wählen Sie den Speicherort");
		allText.put("it", "Oppure selezionare la posizione");
		allText.put("sr", "Ili izaberite filijalu");
		allText.put("es","O selecciona el local");
		allText.put("tr", "Bir şube seçiniz lütfen");
		return _getText(VIEW_NAME, _titleSelect, allText);
	}

    public static String titleSelectBranchForDelivery() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Kies een vestiging");
        allText.put("en", "Select the restaurant");
        allText.put("fr", "Sélectionnez l'emplacement");
        allText.put("de", "Wählen Sie den Speicherort");
        allText.put("it", "Selezionare la posizione");
        allText.put("sr", "Izaberite restoran");
        allText.put("es","Selecciona el local");
        allText.put("tr", "Şube seçiniz lütfen");
        return _getText(VIEW_NAME, _titleSelectBranchForDelivery, allText);
    }

    public static String contentForBranchForDelivery(String name, String address, String zipCode, String place, String area2, String area3, String telephone, String openingTime) {
	    HashMap<String, String> allText = new HashMap<>();
	    allText.put("nl", "@s1@\n@s2@\n@s3@ @s4@");
        allText.put("en", "@s1@\n@s2@\n@s3@ @s4@");
        allText.put("fr", "@s1@\n@s2@\n@s3@ @s4@");
        allText.put("de", "@s1@\n@s2@\n@s3@ @s4@");
        allText.put("it", "@s1@\n@s2@\n@s3@ @s4@");
        allText.put("sr", "@s1@\n@s2@\n@s3@ @s4@");
        allText.put("es","@s1@\n@s2@\n@s3@ @s4@");
        // The Turkish layout drops the zip code and puts place, area2 and area3 on the third line,
        // separated by " / ".
        allText.put("tr","@s1@\n@s2@\n@s4@ / @s5@ / @s6@");
	    return _getText(VIEW_NAME, _contentForBranchForDelivery, allText, name, address, zipCode, place, area2, area3, telephone, openingTime);
    }
	
	public static String possibleDeliveryMethodsDelivery() {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "Alleen bezorgen.");
		allText.put("en", "Delivered only.");
		allText.put("fr", "Livrer seul.");
		allText.put("de", "Liefern allein.");
		allText.put("it", "Consegna da solo.");
		allText.put("sr", "Samo kućna dostava.");
		allText.put("es","Sólo llevar.");
		allText.put("tr", "Sadece Sipariş teslimatı");
		return _getText(VIEW_NAME, _possibleDeliveryMethodsDelivery, allText);
	}
	
	public static String possibleDeliveryMethodsTakeAway() {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "Alleen afhalen.");
		allText.put("en", "Takeaway only.");
		allText.put("fr", "Plats à emporter seulement.");
		allText.put("de", "Imbiss nur.");
		allText.put("it", "Da asporto solo.");
		allText.put("sr", "Samo preuzimanje porudžbine.");
		allText.put("es","Sólo recogida.");
		allText.put("tr", "Siparişi gelip alma");
		return _getText(VIEW_NAME, _possibleDeliveryMethodsTakeAway, allText);
	}
	
	public static String possibleDeliveryMethodsBoth() {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "Bezorgen en afhalen.");
		allText.put("en", "Delivered and takeaway.");
		allText.put("fr", "Livraison et ramassage.");
		allText.put("de", "Zustellung und Abholung.");
		allText.put("it", "Consegna e ritiro.");
		allText.put("sr", "Kućna dostava i preuzimanje porudžbine.");
		allText.put("es","Para llevar y recogida.");
		allText.put("tr", "Siparişi gelip alma yada teslimat");
		return _getText(VIEW_NAME, _possibleDeliveryMethodsBoth, allText);
	}
	
	public static String locationSelected(String locationName, String locationPlace) {
		HashMap<String, String> allText = new HashMap<>();
		allText.put("nl", "Uw vestiging is veranderd naar: @s1@ in: @s2@.");
		allText.put("en", "Your location is changed to @s1@ in @s2@.");
		allText.put("fr", "Votre position est changé à @s1@ à @s2@.");
		allText.put("de", "Ihr Standort wird nach @s1@ in @s2@ geändert.");
		allText.put("it", "La posizione viene modificato ad @s1@ a @s2@.");
		allText.put("sr", "Izabrana je filijala @s1@ (@s2@).");
		allText.put("es","Tu ubicación se cambia a @s1@ en @s2@.");
		allText.put("tr", "Seçtiginiz şube: @s2@ @s1@ ");
		return _getText(VIEW_NAME, _locationSelected, allText, locationName, locationPlace);
	}

    /**
     * Only Dutch and Turkish entries are supplied here.
     */
    public static String branchForDeliveryTitle() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Bezorgen door vestiging:");
        allText.put("tr", "Siparişi teslim eden şube:");
        return _getText(VIEW_NAME, _branchForDeliveryTitle, allText);
    }

    /**
     * Only Dutch, Turkish and Spanish entries are supplied here.
     */
    public static String branchForTakeawayTitle() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Afhalen bij vestiging:");
        allText.put("tr", "Siparişi şubeden gelip alma:");
        allText.put("es","Recogida en local:");
        return _getText(VIEW_NAME, _branchForTakeawayTitle, allText);
    }
}
