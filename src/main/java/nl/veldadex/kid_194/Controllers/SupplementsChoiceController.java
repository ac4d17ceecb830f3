package nl.veldadex.kid_194.Controllers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectSupplementCategoryShoppingCart;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextSupplementsChoice;

/**
 * Holds the supplement selections and amount for one product until it is placed in the cart.
 */
public class SupplementsChoiceController {

    /**
     * Upper bound of the amount list. Amounts 1 to 10 are offered.
     */
    private static final int _MAX_AMOUNT = 10;

    /**
     * Static, so it is shared by all instances and keyed by the full query text. Nothing here
     * removes entries, so results persist for the whole process.
     */
    private static HashMap<String, DBResult> _queryCache = null;

    private String _productCode;

    private ArrayList<ObjectSupplementCategoryShoppingCart> _supplementCategories = new ArrayList<>();

    /**
     * One flag list per category, sized to the number of supplements + 1. Slot 0 is the "no
     * choice" entry and supplement y sits at slot y + 1. Example: 3 supplements give slots 0 to 3.
     */
    private ArrayList<ArrayList<Boolean>> _selected = new ArrayList<>();

    private int _amount;

    private TextSupplementsChoice _text;

    public SupplementsChoiceController(String productCode) {

        _productCode = productCode;

        // Default amount 1, the first entry of getAllAmountChoices.
        _amount = 1;
        _text = new TextSupplementsChoice();

        // Categories must be loaded before _initSelection, which sizes the flag lists from them.
        _loadAllSupplementCategoriesFromDb();
        _initSelection();

    }

    /**
     * Existenzpruefung Product mit übergebene Product Code
     * @return boolean true wenn Product übergebene ProductCode exstiert
     */
    public boolean productExists() {

        String query = "";


        query += "SELECT id\n";
        query += "FROM artikelen\n";
        query += "WHERE code = '" + _productCode.replace("'", "''") + "'";

        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

        return result.getCount() > 0;
    }



    /**
     * Hole Anzahl Product garnishen von übergebene Product
     * @return Anzahl Product garnishen
     */
    public int getNumberOfChoices() {
        return _supplementCategories.size();
    }

    /**
     * Hole Product garnish Titel an bestimmter Position von übergene Product
     * @return Product garnish Titel an bestimmter Position
     */
    public String getChoiceTitleAtPosition(int position) {
        return _supplementCategories.get(position).getSupplementCategoryName();
    }

    /**
     * Hole Anzahl von garnish an bestimmter Position von übergene Product
     * @return Anzahl von garnish an bestimmter Position
     */
    public int getNumberOfChoicesAtPosition(int position) {
        return _supplementCategories.get(position).getNumberOfSupplements();
    }

    /**
     * Hole List von garnish an bestimmter Position
     * @return List mit garnish an bestimmter Position
     */
    public List<String> getAllChoicesAtPosition(int position) {
        List<String> choices = new ArrayList<>();

        ObjectSupplementCategoryShoppingCart supplementCategory = _supplementCategories.get(position);

        // Optional categories get a leading "no choice" entry, so in their list index 0 is not a
        // supplement.
        if(!supplementCategory.isChoiceRequired()) {
            choices.add(_text.dropDownNoChoice());
        }

        double price;

        for(int x = 0; x < supplementCategory.getNumberOfSupplements(); x++) {
            price = supplementCategory.getSupplementAtPosition(x).getPrice();
            choices.add(supplementCategory.getSupplementAtPosition(x).getName() + ", " + TextGeneral.priceWithCurrency(price));
        }
        return choices;
    }


    /**
     * Hole Text an bestimmter Position von List
     * @return Text an bestimmter Position von List
     */
    public String getSupplementContentAtPositions(int categoryPosition, int supplementPosition) {

        String supplementName = _supplementCategories.get(categoryPosition).getSupplementAtPosition(supplementPosition).getName();
        double supplementPrice = _supplementCategories.get(categoryPosition).getSupplementAtPosition(supplementPosition).getPrice();

        return _text.dropDownChoice(supplementName, supplementPrice);
    }

    /**
     * Hole List von Mengen vom Product
     * @return List mit Mengen vom Product
     */
    public List<String> getAllAmountChoices() {
        List<String> choices = new ArrayList<>();
        // Index i of the list stands for amount i + 1. Example: index 0 is amount 1, index 9 is
        // amount 10.
        for(int x = 1; x <= _MAX_AMOUNT; x++) {
            choices.add(_text.amountName(x));
        }
        return choices;
    }

    /**
     * IndicatontWenn garnish an bestimmte Category nur 1 ausgewählt werden kann
     * @return true wenn nur 1 garnish ausgewählt werden kann
     */
    public boolean areSupplementsSingleChoiceAtPosition(int position) {
        return _supplementCategories.get(position).isSingleChoice();
    }

    /**
     * Setting ausgewählte Menge von Product
     */
    public void setAmount(int value) {
        _amount = value;
    }

    /**
     * Umkehrt ausgewählte garnish an bestimmte Category und Position von übergebene Product
     */
    public void setInvertedSelection(int categoryPosition, int supplementPosition) {
        // For single-choice categories, all flags are cleared first so at most one stays set.
        _cleanSelection(categoryPosition);
        ObjectSupplementCategoryShoppingCart supplementCategory = _supplementCategories.get(categoryPosition);

        // For required or multi-choice categories, the position counts supplements from 0 and is
        // moved past slot 0. Otherwise it is used as given, so 0 hits the "no choice" slot.
        if(supplementCategory.isChoiceRequired() || supplementCategory.isMultiChoice()) {
            supplementPosition += 1;
        }

        boolean isSelected = _selected.get(categoryPosition).get(supplementPosition);
        _selected.get(categoryPosition).set(supplementPosition, !isSelected);
    }

    /**
     * Setting ausgewählte garnish an bestimmte Category und Position von übergebene Product
     */
    public void setSelection(int categoryPosition, int supplementPosition, boolean isSelected) {
        _cleanSelection(categoryPosition);
        ObjectSupplementCategoryShoppingCart supplementCategory = _supplementCategories.get(categoryPosition);

        if(supplementCategory.isChoiceRequired() || supplementCategory.isMultiChoice()) {
            supplementPosition += 1;
        }

        _selected.get(categoryPosition).set(supplementPosition, isSelected);
    }

    /**
     * Legen Sie den ausgewählten Artikel im Warenkorb
     */
    public void placeInShoppingCart() {

        // Product data is read fresh. The amount comes from setAmount, and the category name is
        // left empty.
        String query = "SELECT *\nFROM artikelen\nWHERE code = '" + _productCode.replace("'", "''") + "'";
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

        ObjectProductShoppingCart product = new ObjectProductShoppingCart(result.getResultInt(0, "id"),
                result.getResult(0, "code"),
                result.getResult(0, "omschrijving"),
                "",
                _amount,
                result.getResultDouble(0, "prijs"),
                result.getResultDouble(0, "btw"));

        // place all selected supplements in product object
        for(int x = 0; x < getNumberOfChoices(); x++) {
            for(int y = 0; y < getNumberOfChoicesAtPosition(x); y++) {
                // y + 1 skips slot 0, so the "no choice" entry is never added as a supplement.
                if(_selected.get(x).get(y + 1)) {
                    product.addSupplement(_supplementCategories.get(x).getSupplementAtPosition(y));
                }
            }
        }

        ObjectShoppingCart shoppingCart = new ObjectShoppingCart();
        shoppingCart.addProduct(product);
    }

    private void _loadAllSupplementCategoriesFromDb() {
        String query = "";

        query += "SELECT garnishgroep, verplicht\n";
        query += "FROM garnishgroepenVoorArtikelen\n";
        query += "WHERE artikel = (\n";
        query += "\tSELECT code\n";
        query += "\tFROM artikelen\n";
        query += "\tWHERE code = '" + _productCode.replace("'", "''") + "'\n";
        query += ")";

        DBResult result = null;

        // The cache is created on first use by any instance.
        if (_queryCache == null) {
            _queryCache = new HashMap<>();
        }
        // The database is queried only for query text not seen before, so each product's groups
        // are read once per process.
        if (!_queryCache.containsKey(query)) {
            _queryCache.put(query, DatabaseManager.SELECTSQLiteQuery(query));
        }
        result = _queryCache.get(query);

        // With no groups, the category and selection lists stay empty and every "at position" call
        // is out of range.
        if(result.getCount() == 0) {
            return;
        }

        for(int x = 0; x < result.getCount(); x++) {
            // Each row becomes one category in query order. That order defines the category
            // positions used by all other methods.
            _supplementCategories.add(new ObjectSupplementCategoryShoppingCart(result.getResult(x, "garnishgroep"), result.getResultBool(x, "verplicht")));
        }
    }

    private void _initSelection() {

        for(int x = 0; x < _supplementCategories.size(); x++) {
            ArrayList<Boolean> temp = new ArrayList<>();
            boolean isSingleChoice = _supplementCategories.get(x).isSingleChoice();

            // one extra slot in front for the "no choice" entry
            for(int y = 0; y < getNumberOfChoicesAtPosition(x) + 1; y++) {
                temp.add(false);
            }

            _selected.add(temp);
        }
    }

    private void _cleanSelection(int categoryPosition) {
        // Only single-choice categories are cleared; multi-choice categories keep their other
        // flags.
        if (areSupplementsSingleChoiceAtPosition(categoryPosition)) {
            for (int x = 0; x < _selected.get(categoryPosition).size(); x++) {
                _selected.get(categoryPosition).set(x, false);
            }
        }
    }

    public String getTextTitleAmount() {
        return _text.amountTitle();
    }

    public String getTextButtonCancel() {
        return _text.buttonCancel();
    }

    public String getTextButtonConfirm() {
        return _text.buttonConfirm();
    }

}
