/*
 * Keeps the shopping cart in the winkelwagen table and mirrors it in memory as a list of products
 * plus a parallel list of each product row's database ID. Every change writes SQL first and then
 * rebuilds both lists from the table with _dbLoadProductsAndSupplements, which also updates the
 * cart tab's count. Rows are grouped by order: a product row, then its supplement rows, then an
 * optional comment row. Loading and deleting both depend on that order. The cart is tied to one
 * branch ID kept in the app settings, and placing products writes nothing when the selected
 * location differs from it.
 */
package nl.veldadex.kid_194.Objects;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.VeldaDex;
import nl.veldadex.kid_194.SQLiteStructure.SQLite_ShoppingCart_Items;

public class ObjectShoppingCart {

    /**
     * Sentinel for no stored branch; getBranchID returns it when the setting is absent.
     */
    public static final int NO_BRANCH = -1000001;

    private static final String _BRANCH_ID = "ShoppingCartBranchID";

    /**
     * _ids.get(i) is the winkelwagen ID of the row behind _productsList.get(i); both lists are
     * rebuilt together on every reload.
     */
    private List<Integer> _ids;
    private List<ObjectProductShoppingCart> _productsList;
    /**
     * Cached branch ID; null means it has not been read from the settings yet.
     */
    private Integer _branchID = null;

    public ObjectShoppingCart(){
        _dbLoadProductsAndSupplements();
    }

    public void reload(){
        _productsList.clear();
        _ids.clear();
        _dbLoadProductsAndSupplements();
    }

    /**
     * Clears the table, both lists and the stored branch. Unlike the other changes it doesn't
     * reload, so the tab count isn't updated here.
     */
    public void emptyShoppingCart(){
        DatabaseManager.DELETESQLiteQuery(SQLite_ShoppingCart_Items.GET_EMPTY_TABLE());
        _productsList = new ArrayList<ObjectProductShoppingCart>();
        _ids = new ArrayList<Integer>();
        delBranchID();
    }

    /**
     * Linear search using sameAsProduct; returns the first matching index, or -1 when there is
     * none.
     */
    public int positionOfExistingProduct(ObjectProductShoppingCart product){
        for (int i = 0; i < _productsList.size(); i++){
            if (_productsList.get(i).sameAsProduct(product)){
                return i;
            }
        }
        return -1;
    }

    /**
     * For a matching product only the amount in the table is raised by the new product's amount,
     * so 2 in the cart plus 3 added gives 5, and the existing supplements and comment stay.
     * Otherwise the product is inserted with its extras.
     */
    public void addProduct(ObjectProductShoppingCart newProduct){
        int pos = positionOfExistingProduct(newProduct);
        if (pos >= 0){
            String query = "UPDATE winkelwagen\n";
            query += "SET aantal = aantal + " + newProduct.getAmount() + "\n";
            query += "WHERE ID = " + String.valueOf(_ids.get(pos));
            DatabaseManager.UPDATESQLiteQuery(query);
        } else {
            placeProductInShoppingCart(newProduct);
        }

        _dbLoadProductsAndSupplements();
    }

    /**
     * Unlike addProduct, a match is replaced whole, so the new supplements and comment win over
     * the old ones.
     */
    public void addProductWithComment(ObjectProductShoppingCart newProduct){
        if (!_setBranchID()){
            return;
        }
        int pos = positionOfExistingProduct(newProduct);
        if (pos >= 0){
            _productsList.set(pos, newProduct);
        } else {
            _productsList.add(newProduct);
        }

        // Placing all items in the shopping cart again
        DatabaseManager.DELETESQLiteQuery(SQLite_ShoppingCart_Items.GET_EMPTY_TABLE());

        // Re-inserting in list order keeps each product's extras right after it.
        // getNumberOfProducts reads the list just changed, not the table.
        for (int i = 0; i < getNumberOfProducts(); i++){
            placeProductInShoppingCart(_productsList.get(i));
        }

        _dbLoadProductsAndSupplements();
    }

    /**
     * The test uses the passed product's amount, not the stored one. With amount 2 and a change of
     * -2 the sum is 0, so the whole product and its extras are deleted; with -1 the row drops to
     * 1. An unknown product changes nothing.
     */
    public void changeProductAmount(ObjectProductShoppingCart product, int amount){
        int pos = positionOfExistingProduct(product);
        if (pos >= 0){
            if (product.getAmount() + amount > 0){
                String query = "UPDATE winkelwagen\n";
                query += "SET aantal = aantal + " + amount + "\n";
                query += "WHERE ID = " + String.valueOf(_ids.get(pos));
                DatabaseManager.UPDATESQLiteQuery(query);
            } else {
                deleteProductOnPosition(pos);
            }
        }
        _dbLoadProductsAndSupplements();
    }

    /**
     * Deletes the product row and its extras as an ID range, from its own ID up to the next
     * product's ID. For example, with _ids [3, 7], position 0 removes IDs 3 to 6, and for the last
     * product every row from its ID onward goes. This relies on IDs rising in row order.
     */
    public void deleteProductOnPosition(int position){
        String query = "DELETE FROM winkelwagen\n";
        query += "WHERE ID >= " + String.valueOf(_ids.get(position));
        if (position < _productsList.size() - 1){
            query += "\n      AND ID < " + _ids.get(position + 1);
        }
        DatabaseManager.DELETESQLiteQuery(query);
        _productsList.remove(position);

        _dbLoadProductsAndSupplements();
    }

    /**
     * Writes nothing when _setBranchID refuses, and the void return gives callers no sign of it.
     */
    public void placeProductInShoppingCart(ObjectProductShoppingCart product){

        if (_setBranchID()) {
            _placeItemInShoppingCart(product.getId(),
                                    product.getCode(),
                                    product.getName(),
                                    product.getCategoryName(),
                                    product.getSinglePrice(),
                                    product.getVat(),
                                    product.getAmount(),
                                    true);

            for (int j = 0; j < product.getSupplementsSize(); j++){
                _placeItemInShoppingCart(product.getSupplementObject(j).getId(),
                                        product.getSupplementObject(j).getCode(),
                                        product.getSupplementObject(j).getName(),
                                        product.getSupplementObject(j).getCategoryName(),
                                        product.getSupplementObject(j).getPrice(),
                                        product.getSupplementObject(j).getVat(),
                                        (double) 1,
                                        false);
            }

            if (product.hasComment()){
                // The comment row gets the negated product ID and zero price and amount. The
                // !COMMENT! code is what the loader uses to tell it from a supplement.
                _placeItemInShoppingCart(-product.getId(),
                                        "!COMMENT!",
                                        product.getComment(),
                                        "",
                                        (double) 0,
                                        (double) 0,
                                        (double) 0,
                                        false);
            }
        }
    }

    public void placeProductInShoppingCart(int position){
        placeProductInShoppingCart(_productsList.get(position));
    }

    /**
     * The ID column is set only when is_Nl_AllYouCanEat holds, and vatPercentage is received but
     * not stored. isGarnish marks every non-product row, supplements and comments alike.
     */
    private void _placeItemInShoppingCart(int id, String code, String name, String categoryName, double singlePrice, double vatPercentage, double amount, boolean isProduct){
        ContentValues nValueToStore = new ContentValues();
        if (ObjectExceptionCustomers.is_Nl_AllYouCanEat()) {
            nValueToStore.put("ID", id);
        }
        nValueToStore.put("code", code);
        nValueToStore.put("omschrijving", name);
        nValueToStore.put("category", categoryName);
        nValueToStore.put("prijs", singlePrice);
        nValueToStore.put("aantal", amount);
        nValueToStore.put("isGarnish", !isProduct);

        DatabaseManager.INSERTSQLiteQuery("winkelwagen", nValueToStore);
    }

    /**
     * Rebuilds both lists from scratch, so any in-memory change not yet written to the table is
     * lost.
     */
    private void _dbLoadProductsAndSupplements(){
        _productsList = new ArrayList<ObjectProductShoppingCart>();
        _ids = new ArrayList<Integer>();

        String query = "SELECT *\n";
        query += "FROM winkelwagen";
        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);

        // Index of the last product row seen; supplement and comment rows attach to it, so the
        // first row read must be a product row.
        int currentProduct = -1;

        // An empty table clears the stored branch, so the next product can be placed for any
        // location.
        if (dbResult.getCount() == 0){
            delBranchID();
        }

        for (int i = 0; i < dbResult.getCount(); i++){
            int id = dbResult.getResultInt(i, "ID");
            String code = dbResult.getResult(i, "code");
            String name = dbResult.getResult(i, "omschrijving");
            String category = dbResult.getResult(i, "category");

            double price = dbResult.getResultDouble(i, "prijs");

            if (!dbResult.getResultBool(i, "isGarnish")){
                currentProduct++;

                // aantal is read as a double and rounded, so 2.5 becomes 3.
                int amount = (int) Math.round(dbResult.getResultDouble(i, "aantal"));
                // VAT is not among the values written by _placeItemInShoppingCart, so products and
                // supplements are rebuilt with VAT 0.
                ObjectProductShoppingCart productObject = new ObjectProductShoppingCart(id, code, name, category, amount, price, 0d);
                _productsList.add(productObject);
                _ids.add(dbResult.getResultInt(i, "ID"));
            } else {
                // Compared case-insensitively, so !comment! is also taken as a comment row.
                if (dbResult.getResult(i, "code").compareToIgnoreCase("!COMMENT!") == 0){
                    ObjectProductShoppingCart lastProduct = _productsList.get(currentProduct);
                    lastProduct.setComment(name);
                } else {
                    ObjectProductShoppingCart lastProduct = _productsList.get(currentProduct);
                    lastProduct.addSupplement(id, code, name, category, price, 0);
                }
            }
        }

        // Set new number in the tab text
        VeldaDex.reloadShoppingCartTabName(getNumberOfAllProducts());
    }

    public boolean isEmpty(){
        return (getNumberOfProducts() == 0);
    }

    public int getNumberOfProducts(){
        return _productsList.size();
    }

    /**
     * Sums the amounts: products with amounts 3 and 1 give 4, while getNumberOfProducts gives 2.
     */
    public int getNumberOfAllProducts(){
        int numProducts = 0;
        for (int i = 0; i < _productsList.size(); i++){
            numProducts += _productsList.get(i).getAmount();
        }
        return numProducts;
    }

    public double getAllItemsPrice(){
        double totalPrice = 0;
        for (int i = 0; i < getNumberOfProducts(); i++){
            totalPrice += _productsList.get(i).getCompletePriceWithExtras();
        }
        return totalPrice;
    }

    /**
     * When is_Nl22_MijnAvondWinkel holds, products whose code parses to an integer from 100000000
     * up to but not including 101000000 are left out, such as 100000500. Codes that aren't
     * integers, such as 12A, are still counted.
     */
    public double getAllItemsPriceCalculatedForDelivery(){
        double totalPrice = 0;
        if (!ObjectExceptionCustomers.is_Nl22_MijnAvondWinkel()) {
            totalPrice = getAllItemsPrice();
        } else {
            for (int i = 0; i < getNumberOfProducts(); i++){
                ObjectProductShoppingCart currProduct = _productsList.get(i);

                boolean countProduct = true;
                try{
                    int productId = Integer.valueOf(currProduct.getCode());

                    if ((productId >= 100000000) && (productId < 101000000)) {
                        countProduct = false;
                    }
                } catch (Exception e){
                    // Catch if it is not possible to set the code in an integer
                }

                if (countProduct) {
                    totalPrice += _productsList.get(i).getCompletePriceWithExtras();
                }
            }
        }
        return totalPrice;
    }

    public String getAllItemsPriceAsString(){
        return Helper.getDecimalValue(getAllItemsPrice());
    }

    public ObjectProductShoppingCart getProductAtPosition(int position){
        return _productsList.get(position);
    }

    /**
     * Exact, case-sensitive code match; returns the first hit, or null when there is none.
     */
    public ObjectProductShoppingCart getProductWithCode(String cod){
        for (int i = 0; i < _productsList.size(); i++){
            if (_productsList.get(i).getCode().compareTo(cod) == 0){
                return _productsList.get(i);
            }
        }
        return null;
    }

    public int getIdAtPosition(int position){
        return _ids.get(position);
    }

    /**
     * Reads the setting once and caches it. A stored value that isn't an integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public int getBranchID(){
        if (_branchID == null){
            if (DatabaseManager.hasSettingsAppValue1(_BRANCH_ID)){
                _branchID = Integer.valueOf(DatabaseManager.getSettingsAppValue(_BRANCH_ID));
            } else {
                _branchID = NO_BRANCH;
            }
        }
        return _branchID;
    }

    /**
     * Returns true and stores the selected location when no branch is set yet. It also returns
     * true when the stored branch is non-negative and equals the selected location. Otherwise it
     * returns false, which blocks placing products for another location.
     */
    private boolean _setBranchID(){
        boolean newBranch = true;

        if (getBranchID() == NO_BRANCH){
            _branchID = ObjectLocation.getSelectedLocationId();
            DatabaseManager.setSettingsAppValue1(_branchID + "", _BRANCH_ID);
        } else if (_branchID < 0 || _branchID != ObjectLocation.getSelectedLocationId()){
            newBranch = false;
        }

        return newBranch;
    }

    /**
     * Resets the cache to NO_BRANCH rather than null, so getBranchID won't read the deleted
     * setting again.
     */
    public void delBranchID(){
        _branchID = NO_BRANCH;
        DatabaseManager.deleteSettingsApp(_BRANCH_ID);
    }

    /**
     * applyTimes copies of indentBase form the indent, so ("  ", 2) gives four spaces. Each
     * product is printed one level deeper under its row ID.
     */
    public String toString(String indentBase, int applyTimes){
        String indent = "";
        for (int i = 0; i < applyTimes; i++){
            indent += indentBase;
        }

        String text = "";

        text += indent + "Shopping cart :" + "\n";
        text += indent + "---------------" + "\n";
        text += indent + " - Branch ID: " + (getBranchID() == NO_BRANCH ? "N/A" : getBranchID()) + "\n";
        text += indent + " - All Products :" + "\n";
        for (int i = 0; i < _productsList.size(); i++){
            text += indent + "   * " + _ids.get(i) + "\n";
            text += _productsList.get(i).toString(indentBase, applyTimes + 1);
        }

        return text;
    }

    @Override
    public String toString(){
        return toString("", 0);
    }
}
