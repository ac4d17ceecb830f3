package nl.veldadex.kid_194.Controllers;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.Objects.ObjectAllProductsInCategory;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectProduct;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Text.TextSubMenu;

/**
 * Controller for the product list of one category. An empty category code stands for the favorites
 * list.
 */
public class SubMenuController {

    /**
     * Codes of products that have at least one supplement group. This is filled once in the
     * constructor and not reloaded afterwards.
     */
    private ArrayList<String> _allProductsWithSupplements = new ArrayList<>();

    private String _categoryCode;

    private ObjectAllProductsInCategory _allProducts;

    /**
     * Image cache keyed by product code. A null value records that no image could be loaded, so
     * that product is not read from the database again.
     */
    private HashMap<String, Drawable> _allImages = new HashMap<>();

    public SubMenuController(String categoryCode) {

        _categoryCode = categoryCode;

        _allProducts = new ObjectAllProductsInCategory();
        _allProducts.loadFromCategoryCode(_categoryCode);

        _loadAllSupplementCategoriesFromDb();

    }

    /**
     * Hole Name der Kategorie
     * @return String name der Kategorie
     */
    public String getCategoryName(){

        String _categoryName;

        // An empty code means the favorites list, which has no row in artikelgroepen.
        if (_categoryCode.length() == 0) {

            _categoryName =  TextSubMenu.favoritesCategoryName();

        }
        else {

            String query = "";

            query += "SELECT omschrijving\n";
            query += "FROM artikelgroepen\n";
            // Quotes are doubled so the category code stays inside its SQL literal.
            query += "WHERE code = '" + _categoryCode.replace("'", "''") + "'\n";
            // Rows for the selected location match, and so do rows with vID 0, which belong to no
            // single location.
            query += "      AND ( vID = " + ObjectLocation.getSelectedLocationId() + "\n";
            query += "            OR vID = 0 )";

            // Only the first row is read, so if several rows match, which name is shown depends on
            // row order.
            _categoryName = DatabaseManager.SELECTSQLiteQuery(query).getResult(0, "omschrijving");
        }

        return _categoryName;
    }

    /**
     * Hole Anzahl der Products
     * @return int Anzahl der Products
     */
    public int getNumberOfProducts(){
        return _allProducts.getProductCount();
    }

    /**
     * IndicatontWenn in Category zugehoerige Products vorhanden ist
     * @return Boolean true wenn in Category zugehoerige Products vorhanden ist
     */
    public boolean hasProducts() {
        return _allProducts.getProductCount() > 0;
    }


    /**
     * Hole Product an bestimmte Position
     * @return Object product
     */
    public ObjectProduct getProductAtPosition(int position){
        return _allProducts.getProductAtPosition(position);
    }

    /**
     * Hole all Product Codes in bestimmte Category
     * @return String Array mit all Producttcodes von bestimmte Category
     */
    public String[] getAllProductsCodes(){
        return _allProducts.getAllCodes();
    }

    /**
     * Hole Name vom Product an bestimmte Position
     * @return String name des Products
     */
    public String getProductNameAtPosition(int position){
        return _allProducts.getProductAtPosition(position).getName();
    }

    /**
     * Hole Code vom Product an bestimmte Position
     * @return String code des Products
     */
    public String getProductCodeAtPosition(int position){
        return _allProducts.getProductAtPosition(position).getCode();
    }

    /**
     * IndicatontWenn Product an bestimmte Position Garnishment besitzt
     * @return Boolean true wenn Product Garnishment besitzt
     */
    public boolean hasProductSupplementsAtPosition(int position){
        String code = _allProducts.getProductAtPosition(position).getCode();
        // This checks against the list loaded in the constructor; the database is not asked again.
        return _allProductsWithSupplements.contains(code);
    }

    /**
     * Hinzufuegen Product ans Warenkorb
     */
    public void addToShoppingCardProductAtPosition(int position){

        ObjectShoppingCart shoppingCart = new ObjectShoppingCart();

        // Each call adds exactly one unit and no supplements.
        ObjectProductShoppingCart product = new ObjectProductShoppingCart(_allProducts.getProductAtPosition(position).getId(),
                _allProducts.getProductAtPosition(position).getCode(),
                _allProducts.getProductAtPosition(position).getName(),
                _allProducts.getProductAtPosition(position).getCategoryName(),
                1,
                _allProducts.getProductAtPosition(position).getSinglePrice(),
                _allProducts.getProductAtPosition(position).getVat());
        shoppingCart.addProduct(product);
    }

    /**
     * Hinzufuegen oder Entfernen Product in Favoritenliste
     */
    public void invertFavoritesStatusAtPosition(int position){

        String productCode = _allProducts.getProductAtPosition(position).getCode();
        boolean isProductAlreadyInFavorites = DatabaseManager.isProductInFavorites(productCode);

        // Toggles the product: an existing favorite is removed, otherwise it is added.
        if(isProductAlreadyInFavorites){
            DatabaseManager.deleteProductFromFavorites(productCode);
        }
        else{
            DatabaseManager.addProductToFavorites(productCode);
        }

    }

    /**
     * Bestaetigung Message Toast fuer Benutzer
     */
    public String getMessageForFinishedFavoritesOperationAtPosition(int position){

        String productCode = _allProducts.getProductAtPosition(position).getCode();
        String productName = _allProducts.getProductAtPosition(position).getName();

        // This reads the state after the toggle, so call it after invertFavoritesStatusAtPosition.
        // "In favorites" then means the product was just added.
        boolean isProductAlreadyInFavorites = DatabaseManager.isProductInFavorites(productCode);
        String message;

        if(isProductAlreadyInFavorites){
            message = TextSubMenu.messageProductAddedToFavorites(productName);
        }
        else{
            message = TextSubMenu.messageProductRemovedFromFavorites(productName);
        }

        return message;
    }

    private void _loadAllSupplementCategoriesFromDb(){
        String sql = "";

        sql += "SELECT artikel\n";
        sql += "FROM garnishgroepenVoorArtikelen\n";
        // GROUP BY lists each product once, even when it has several supplement groups.
        sql += "GROUP BY artikel";

        DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);


        int count = result.getCount();

        for(int x = 0; x < count; x++){
            _allProductsWithSupplements.add(result.getResult(x, "artikel"));
        }

    }


    /*****************************************************************
     * @brief	 based on productmCode gets the coresponding image
     * @param	 productmCode
     * @retval	 product image, or null if there is none
     ****************************************************************/
    public Drawable getImage(String productmCode) {
        Drawable _image;
        // first look in cache
        if (_allImages.containsKey(productmCode))
            _image = _allImages.get(productmCode);
        else {
            try {
                byte[] imageData = DatabaseManager.getItemImage("PRODUCT", productmCode);
                _image =
                        new BitmapDrawable(Helper.getContext().getResources(), BitmapFactory.decodeByteArray(imageData, 0, imageData.length));

                _allImages.put(productmCode, _image);
            }
            // no image in database
            catch (Throwable t) {
                _allImages.put(productmCode, null);
            }
            // Both branches read back from the cache, so the returned value is always what the
            // cache holds.
            _image = _allImages.get(productmCode);
        }
        return _image;
    }
}
