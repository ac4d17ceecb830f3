/*
 * Supplies the display strings for a supplements selection view. Each translated text builds a map
 * from language code to wording and passes it, with the view name and a per-text key, to the
 * inherited _getText lookup, while plain formatting methods skip the lookup.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextSupplementsChoice extends TextGeneral {

    /**
     * Passed as the first argument of every _getText call here, so all the keys below are grouped
     * under this view name.
     */
    private final String _VIEW_NAME = "SupplementsChoiceText";
    private final String _dropDownNoChoice = "DropDownNoChoice";
    private final String _dropDownChoice = "DropDownChoice";
    private final String _amountTitle = "AmountTitle";
    private final String _amountName = "AmountName";
    private final String _buttonCancel = "ButtonCancel";
    private final String _buttonConfirm = "ButtonConfirm";
    private final String _bottomBarName = "BottomBarName";

    public String dropDownNoChoice()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "geen keuze");
        allText.put("en", "no choice");
        allText.put("fr", "pas de sélection");
        allText.put("de", "keine Auswahl");
        allText.put("it", "nessuna selezione");
        allText.put("sr", "bez izbora");
        allText.put("es", "ninguna selección");
        allText.put("tr", "Daha bir seçim yapılmadı");
        return _getText(_VIEW_NAME, _dropDownNoChoice, allText);
    }

    /**
     * Not translated: name "Milk" with price 0.5 gives "Milk, " followed by whatever
     * _priceWithCurrency returns for 0.5.
     */
    public String dropDownChoice(String name, double price)
    {
        return name + ", " + _priceWithCurrency(price);
    }

    public String amountTitle()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Aantal");
        allText.put("en", "Amount");
        allText.put("fr", "Nombre");
        allText.put("de", "Anzahl");
        allText.put("it", "Numero");
        allText.put("sr", "Koli\ufffd?ina");
        allText.put("es", "Cantidad");
        allText.put("tr", "Adet");
        return _getText(_VIEW_NAME, _amountTitle, allText);
    }

    public String amountName(int amount)
    {
        // 3 gives "3 x".
        return amount + " x";
    }

    public String buttonCancel()
    {
        HashMap<String, String> allText = new HashMap<>();
        // The "_" entry holds the "@s@" marker, and the inherited cancel name is passed as the
        // extra argument; only Turkish and Spanish get their own wording here.
        allText.put("_", "@s@");
        allText.put("tr", "İptal et");
        allText.put("es", "Cancelar");
        return _getText(_VIEW_NAME, _buttonCancel, allText, buttonNameCancel());
    }

    public String buttonConfirm()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");
        allText.put("tr", "Onayla");
        allText.put("es", "Confirmar");
        return _getText(_VIEW_NAME, _buttonConfirm, allText, buttonNameOk());
    }

    public String bottomBarName(String productName)
    {
        HashMap<String, String> allText = new HashMap<>();
        // Only the "_" entry is given, and the product name is passed as the extra argument.
        allText.put("_", "@s@");
        return _getText(_VIEW_NAME, _bottomBarName, allText, productName);
    }
}
