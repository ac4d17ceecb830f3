/*
 * Supplies the Dutch and Turkish display texts for a franchise information view, plus a few
 * messages in more languages. Each static method builds a new map from language code to a text
 * template. It passes that map, with the shared view name and its own key constant, to the
 * inherited _getText and returns what that gives back. Templates that take values carry an @s@
 * marker or numbered @s1@, @s2@ … markers, and the method passes its arguments after the map,
 * turning ints into strings first. The methods here keep no state between calls and can be called
 * in any order.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Franchise_1_Info extends TextGeneral {
	/**
	 * Passed first to every _getText call in this class, so all of its texts share this one view
	 * name; the sibling text classes each pass their own.
	 */
	private static final String _VIEW_NAME = "TextFranchise_1Info";

	/**
	 * Text keys, passed as the second argument of _getText, each by exactly one method below; the
	 * two franchiseDeliveryTime overloads use two separate keys.
	 */
	private static final String _informationAddress3Areas 							= "InformationAddress3Areas";
	private static final String _informationAddressZipCode 							= "InformationAddressZipCode";
	private static final String _titleInformation 									= "TitleInformation";
	private static final String _titleOpeningTimes 									= "TitleOpeningTimes";
	private static final String _franchiseOpeningTimesDeliveryMethods 				= "FranchiseOpeningTimesDeliveryMethods";
	private static final String _franchiseOpeningTimesInterval						= "FranchiseOpeningTimesInterval";
	private static final String _franchiseOpeningTimesDoubleInterval 				= "FranchiseOpeningTimesDoubleInterval";
	private static final String _franchiseCallButton 								= "FranchiseCallButton";
	private static final String _franchiseDeliveryTime						 		= "FranchiseDeliveryTime";
	private static final String _franchiseDeliveryTime2 				 				= "FranchiseDeliveryTime2";
	private static final String _franchiseTakeawayTime 								= "FranchiseTakeawayTime";
	private static final String _franchiseDeliveryAndTakeawayTime 					= "FranchiseDeliveryAndTakeawayTime";
	private static final String _buttonTextDeliveryMethodDelivery 					= "ButtonTextDeliveryMethodDelivery";
	/**
	 * The field name differs from its key string; this is the key that messageZipCodeNoDelivery
	 * passes.
	 */
	private static final String _zipCodeNoDelivery 									= "MessageZipCodeNoDelivery";
	private static final String _messageZipCodeNotCorrect 							= "MessageZipCodeNotCorrect";
	private static final String _messageZipCodeEmpty 								= "MessageZipCodeEmpty";
	private static final String _textHintZipCode 									= "TextHintZipCode";
	private static final String _buttonTextDeliveryMethodTakeaway 					= "ButtonTextDeliveryMethodTakeaway";
	private static final String _buttonTextTimeChoice 								= "ButtonTextTimeChoice";
	private static final String _titleTimePick 										= "TitleTimePick";
	private static final String _timeChoiceASAP										= "TimeChoiceASAP";
	private static final String _timeChoiceClosed 									= "TimeChoiceClosed";
	private static final String _buttonNameToMenu 									= "ButtonNameToMenu";
	private static final String _textTermsOfUse 									= "TextTermsOfUse";
	private static final String _messageCallFailed 									= "MessageCallFailed";
	private static final String _messageWebsiteOpenFailed 							= "MessageWebsiteOpenFailed";
	/**
	 * Key for htmlDefaultContentGeneralInfo; the method name contains Default but this key string
	 * does not.
	 */
	private static final String _htmlContentGeneralInfo 							= "HtmlContentGeneralInfo";
	private static final String _toastHtmlLoadFailedtGeneralInfo 					= "ToastHtmlLoadFailedtGeneralInfo";
	private static final String _titleTakeawayPickBranch 							= "TitleTakeawayPickBranch";


	public static String titleInformation() {

		// A new map is built on every call, holding nl and tr, the Dutch and Turkish codes used
		// throughout this class.
		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", 	"Vestiging gegevens:");
		allText.put("tr", 	"Şube bilgileri:");

		return _getText(_VIEW_NAME, _titleInformation, allText);
	}

	public static String informationAddress3Areas(String address0, String address1, String address2, String address3, String address4, String address5, String address6) {

		HashMap<String, String> allText = new HashMap<String, String>();

		// The nl template has markers @s1@ to @s7@, one for each of the seven arguments in order,
		// with the sixth after VAT: and the seventh after KVK:. The tr template ends at @s6@, so
		// address6 has no marker in Turkish.
		allText.put("nl", 	"@s1@\n@s2@\n@s3@ / @s4@ / @s5@\nVAT: @s6@\nKVK: @s7@");
		allText.put("tr", 	"@s1@\n@s2@\n@s3@ / @s4@ / @s5@\nKDV: @s6@");

		// Arguments follow the map in the same order as the markers, address0 first and address6
		// last.
		return _getText(_VIEW_NAME, _informationAddress3Areas, allText, address0, address1, address2, address3, address4, address5, address6);
	}

	public static String informationAddressZipCode(String address0, String address1, String address2, String address3, String address4, String address5) {

		HashMap<String, String> allText = new HashMap<String, String>();

		// Six arguments against markers @s1@ to @s6@; here @s3@ and @s4@ share one line split by a
		// space, instead of the three slash-separated parts of informationAddress3Areas.
		allText.put("nl", 	"@s1@\n@s2@\n@s3@ @s4@\nBTW: @s5@\nKVK: @s6@");
		// Turkish has no text here: the tr key is present but mapped to null, and what a tr caller
		// receives is decided by _getText.
		allText.put("tr", 	null);

		return _getText(_VIEW_NAME, _informationAddressZipCode, allText, address0, address1, address2, address3, address4, address5);
	}

	public static String titleOpeningTimes() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "Openingstijden:");
		allText.put("tr", "Açılış saatleri:");

		return _getText(_VIEW_NAME, _titleOpeningTimes, allText);
	}

	public static String franchiseOpeningTimesDeliveryMethods() {

		HashMap<String, String> allText = new HashMap<String, String>();

		// Both labels sit in one string split by a run of spaces, and the nl text ends with a
		// trailing space; these spaces belong to the text itself, so trimming or re-spacing
		// changes the returned value.
		allText.put("nl", 	"bezorgen        afhalen ");
		allText.put("tr", 	"sipariş          gel al");

		return _getText(_VIEW_NAME, _franchiseOpeningTimesDeliveryMethods, allText);
	}

	public static String franchiseOpeningTimesInterval(String time0, String time1) {

		HashMap<String, String> allText = new HashMap<String, String>();

		// The only entry is under the key _ rather than a language code, and the template is just
		// two markers around " - ", so time0 "11:00" and time1 "22:00" stand either side of the
		// dash.
		allText.put("_", "@s1@ - @s2@");

		return _getText(_VIEW_NAME, _franchiseOpeningTimesInterval, allText, time0, time1);
	}


	public static String franchiseOpeningTimesDoubleInterval(String time0, String time1, String time2, String time3) {

		HashMap<String, String> allText = new HashMap<String, String>();

		// Two intervals on one line, split by four spaces; time0 and time1 bound the first and
		// time2 and time3 the second.
		allText.put("_", "@s1@ - @s2@    @s3@ - @s4@");

		return _getText(_VIEW_NAME, _franchiseOpeningTimesDoubleInterval, allText, time0, time1, time2, time3);
	}

	public static String franchiseCallButton(String telephone) {

		HashMap<String, String> allText = new HashMap<String, String>();

		// The nl text has an @s@ marker for the number, while the tr text has none, so telephone
		// is passed but the Turkish label has no place for it.
		allText.put("nl", 	"Bel ons op @s@");
		allText.put("tr", 	"Bizi arayın");

		return _getText(_VIEW_NAME, _franchiseCallButton, allText, telephone);
	}

	public static String franchiseDeliveryTime(int minutesTime) {

		HashMap<String, String> allText = new HashMap<String, String>();

		// Single-value templates use the unnumbered @s@ marker.
		allText.put("nl", 	"De gemiddelde bezorgtijd is @s@ min.");
		allText.put("tr", 	"Ortalama bekleme süresi: @s@ dakika."); //ex, min is daar minuten

		// minutesTime + "" turns the int into its decimal string, for example 30 becomes "30",
		// matching the String arguments passed everywhere else in this class.
		return _getText(_VIEW_NAME, _franchiseDeliveryTime, allText, minutesTime + "");
	}

	public static String franchiseDeliveryTime(int minutesTimeMin, int minutesTimeMax) {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", 	"De gemiddelde bezorgtijd is tussen @s1@ en @s2@ min.");
		allText.put("tr", 	"Ortalama bekleme süresi: @s1@ dakika ile @s2@ dakika arası."); //ex, tussen7en13 zijn tussen7 en 13 minuten

		return _getText(_VIEW_NAME, _franchiseDeliveryTime2, allText, minutesTimeMin + "", minutesTimeMax + "");
	}

	public static String franchiseTakeawayTime(int minutesTime) {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", 	"De gemiddelde afhaaltijd is @s@ min.");
		allText.put("tr", 	"Ortalama bekleme süresi: @s@ dakika.");

		return _getText(_VIEW_NAME, _franchiseTakeawayTime, allText, minutesTime + "");
	}

	public static String franchiseDeliveryAndTakeawayTime(int minutesTime) {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", 	"De gemiddelde afhaal en bezorgtijd is @s@ min.");
		// Only the nl wording differs between the three single-value time methods; their tr texts
		// for delivery, takeaway and both are identical.
		allText.put("tr", 	"Ortalama bekleme süresi: @s@ dakika.");

		return _getText(_VIEW_NAME, _franchiseDeliveryAndTakeawayTime, allText, minutesTime + "");
	}


	public static String titleTakeawayPickBranch() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "Vestiging keuze:");
		// The tr value begins with a Unicode escape rather than a literal character, unlike the
		// other Turkish texts in this file.
		allText.put("tr", 	"\u1e62ube seçimi:");

		return _getText(_VIEW_NAME, _titleTakeawayPickBranch, allText);
	}

	public static String buttonTextDeliveryMethodDelivery() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", 	"Bezorgen");
		allText.put("tr", 	"Adrese teslim");

		return _getText(_VIEW_NAME, _buttonTextDeliveryMethodDelivery, allText);
	}

	public static String textHintZipCode() {

		HashMap<String, String> allText = new HashMap<String, String>();

		// Dutch only, like the three zip-code messages below; each of them maps tr to null.
		allText.put("nl", "bijv. 1234AB");
		allText.put("tr", null);

		return _getText(_VIEW_NAME, _textHintZipCode, allText);
	}

	public static String messageZipCodeEmpty() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "U heeft nog geen postcode ingevuld.");
		allText.put("tr", null);

		return _getText(_VIEW_NAME, _messageZipCodeEmpty, allText);
	}

	public static String messageZipCodeNotCorrect(String zipCode) {

		HashMap<String, String> allText = new HashMap<String, String>();

		// zipCode goes inside single quotes at @s1@, and the message names 1234AB as the expected
		// form.
		allText.put("nl", "U heeft ongeldige postcode '@s1@' ingevuld. Het moet als '1234AB'.");
		allText.put("tr", null);

		return _getText(_VIEW_NAME, _messageZipCodeNotCorrect, allText, zipCode);
	}

	public static String messageZipCodeNoDelivery(String zipCode) {

		HashMap<String, String> allText = new HashMap<String, String>();

		// Same quoted @s1@ marker as messageZipCodeNotCorrect, for a zip code the text says is not
		// delivered to.
		allText.put("nl", "Helaas bezorgen wij niet op uw postcode '@s1@'.");
		allText.put("tr", null);

		return _getText(_VIEW_NAME, _zipCodeNoDelivery, allText, zipCode);
	}


	public static String buttonTextDeliveryMethodTakeaway() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", 	"Afhalen");
		allText.put("tr", 	"Gel al");

		return _getText(_VIEW_NAME, _buttonTextDeliveryMethodTakeaway, allText);
	}

	public static String buttonTextTimeChoice() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", 	"NU BESTELLEN");
		allText.put("tr", 	"SATIN ALIN");

		return _getText(_VIEW_NAME, _buttonTextTimeChoice, allText);
	}

	public static String titleTimePick() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "Kies uw tijdstip");
		allText.put("tr", 	"Zamanı seçiniz");

		return _getText(_VIEW_NAME, _titleTimePick, allText);
	}

	public static String timeChoiceASAP() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "Zo snel mogelijk");
		allText.put("tr", 	"Hemen");

		return _getText(_VIEW_NAME, _timeChoiceASAP, allText);
	}

	public static String timeChoiceClosed() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "Wij zijn gesloten");
		allText.put("tr", 	"Kapalıyız");

		return _getText(_VIEW_NAME, _timeChoiceClosed, allText);
	}

	public static String buttonNameToMenu() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "NAAR MENU KAART");
		allText.put("tr", 	"Menu");

		return _getText(_VIEW_NAME, _buttonNameToMenu, allText);
	}

	public static String textTermsOfUse() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "Algemene voorwaarden");
		allText.put("tr", 	"Genel bilgi");

		return _getText(_VIEW_NAME, _textTermsOfUse, allText);
	}

	public static String messageCallFailed() {

		HashMap<String, String> allText = new HashMap<String, String>();

		// This method and messageWebsiteOpenFailed cover eight languages (nl, en, fr, de, it, sr,
		// es, tr), more than the nl and tr pair used by most texts in this class.
		allText.put("nl", "Bellen van het telefoonnummer mislukte.");
		allText.put("en", "Calling the telephone number failed.");
		allText.put("fr", "Appeler le numéro de téléphone a échoué.");
		allText.put("de", "Die Telefonnummer ist fehlgeschlagen.");
		allText.put("it", "Chiamare il numero di telefono non è riuscita.");
		allText.put("sr", "Poziv broja nije uspeo.");
		allText.put("es", "La llamada no ha fucionado.");
		allText.put("tr", 	"Telefon numarasını arayarak başarısız oldu.");

		return _getText(_VIEW_NAME, _messageCallFailed, allText);
	}

	public static String messageWebsiteOpenFailed() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "Openen van de website mislukte.");
		allText.put("en", "Opening of the website failed.");
		allText.put("fr", "Ouverture du site a échoué.");
		allText.put("de", "Eröffnung der Website fehlgeschlagen.");
		allText.put("it", "Apertura del sito web non è riuscita.");
		allText.put("sr", "Otvaranje veb stranice nije uspelo.");
		allText.put("es", "La apertura de la página web ha fallado.");
		allText.put("tr", 	"Web sitesinin açılması başarısız oldu.");

		return _getText(_VIEW_NAME, _messageWebsiteOpenFailed, allText);
	}


	public static String htmlDefaultContentGeneralInfo() {

		HashMap<String, String> allText = new HashMap<String, String>();

		// A single entry under _ serves every language alike; the key passed is
		// _htmlContentGeneralInfo.
		allText.put("_", "");

		return _getText(_VIEW_NAME, _htmlContentGeneralInfo, allText);
	}

	public static String toastHtmlLoadFailedtGeneralInfo() {

		HashMap<String, String> allText = new HashMap<String, String>();

		// Only nl and en are given, and there is no tr entry at all; this differs from the null tr
		// entries above, where the key exists in the map.
		allText.put("nl", "De informatie is niet beschikbaar. Staat uw internet uit?");
		allText.put("en", "The information is not available. Is your internet working?");

		return _getText(_VIEW_NAME, _toastHtmlLoadFailedtGeneralInfo, allText);
	}
}
