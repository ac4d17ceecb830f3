/*
 * Provides the two section titles of a news-and-offers view, discounts and news, each in eight
 * languages. Every call builds a new map from language code to title and passes it, with this
 * class's view name and the title's key, to the inherited _getText, returning its result. Neither
 * title takes arguments, and no state is kept.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Franchise_1_NewsAndActions extends TextGeneral {
	private static final String _VIEW_NAME = "TextFranchise_1NewsAndActions";
	
	/**
	 * Key strings passed as the second argument of _getText; the view name above is the first.
	 */
	private static final String _titleTextDiscounts 						= "TitleTextDiscounts";
	private static final String _titleTextNews 								= "TitleTextNews";
	
	
	public static String titleTextDiscounts() {
		
		HashMap<String, String> allText = new HashMap<String, String>();
		
		allText.put("nl", 	"Aanbiedingen");
		allText.put("en", 	"Discounts");
		allText.put("fr", 	"Offres");
		allText.put("de", 	"Angebote");
		allText.put("it", 	"Offerte");
		allText.put("sr", 	"Popusti");
		allText.put("es", 	"Ofertas");
		allText.put("tr", 	"İndirimler");
		
		return _getText(_VIEW_NAME, _titleTextDiscounts, allText);
	}
	
	public static String titleTextNews() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "Nieuws");
		allText.put("en",  "News");
		allText.put("fr", "Nouvelles");
		allText.put("de", "Nachrichten");
		allText.put("it", "Notizie");
		allText.put("sr", "Novosti");
		allText.put("es", "Noticias");
		allText.put("tr", 	"Haberler");
		
		return _getText(_VIEW_NAME,  _titleTextNews, allText);
	}
}
