/*
 * Supplies menu-view texts: two category button labels, a notice that a product went into the
 * cart, and a notice for ordering with an empty cart. Each method builds a new language-to-text
 * map and hands it, with this class's view name and its key, to the inherited _getText. Only
 * messageProductAdded passes an argument.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Franchise_2_Menu extends TextGeneral {
	private static final String _VIEW_NAME = "TextFranchise_2Menu";

	private static final String _buttonTextJumpToCategory 			= "ButtonTextJumpToCategory";
	private static final String _messageProductAdded 				= "MessageProductAdded";
	private static final String _orderNotPossibleEmptyCart			= "OrderNotPossibleEmptyCart";
	private static final String _buttonCategoryChoice				= "ButtonCategoryChoice";

	public static String buttonTextJumpToCategory() {

		HashMap<String, String> allText = new HashMap<String, String>();

		// Only en, nl and tr are given, put in a different order from the other methods; insertion
		// order does not affect a HashMap lookup.
		allText.put("en", "Category selection");
		allText.put("nl", "Kies je categorie");
		allText.put("tr", 	"Kategori seçiniz");

		return _getText(_VIEW_NAME, _buttonTextJumpToCategory, allText);
	}

	public static String messageProductAdded(String product) {

		HashMap<String, String> allText = new HashMap<String, String>();

		// Every language's template has one unnumbered @s@ marker for product; the French text
		// wraps it in guillemets instead of quotes.
		allText.put("nl",  "Het artikel '@s@' is geplaatst in de winkelwagen.");
		allText.put("en",  "The dish '@s@' is added to the shopping cart.");
		allText.put("fr",  "Le plat «@s@» est ajouté à votre panier.");
		allText.put("de",  "Das Gericht '@s@' ist mit dem Warenkorb hinzugefügt.");
		allText.put("it",  "Il piatto di '@s@' viene aggiunto al carrello.");
		allText.put("sr",  "Jelo '@s@' je dodato kupovnoj korpi.");
		allText.put("es",  "El plato '@s@' se añade a la cesta.");
		allText.put("tr", "Seçtiğiniz ürün '@s@' sepete eklendi.");
		
		return _getText(_VIEW_NAME, _messageProductAdded, allText, product);
	}

	public static String orderNotPossibleEmptyCart() {

		HashMap<String, String> allText = new HashMap<String, String>();

		allText.put("nl", "U heeft geen artikel gekozen.");
		allText.put("en", "No item has been chosen yet.");
		allText.put("fr", "Vous n'avez pas d'articles sélectionnés.");
		allText.put("de", "Sie haben kein Artikel ausgewält.");
		allText.put("it", "Non ci sono articoli selezionati.");
		allText.put("sr", "Još uvek nije izabran nijedan proizvod.");
		allText.put("es", "No hay artículos seleccionados.");
		// All eight languages are present, the same set as messageProductAdded.
		allText.put("tr", "Sepete ürün eklemediniz.");

		return _getText(_VIEW_NAME, _orderNotPossibleEmptyCart, allText);
	}

	public static String buttonCategoryChoice() {

		HashMap<String, String> allText = new HashMap<String, String>();

		// All four labels are upper case, and es is the only entry beyond en, nl and tr.
		allText.put("en", "CATEGORIES");
		allText.put("nl", "CATEGORIEËN");
		allText.put("tr", "KATEGORI");
		allText.put("es", "CATEGOR\ufffd?AS");

		return _getText(_VIEW_NAME, _buttonCategoryChoice, allText);
	}
}
