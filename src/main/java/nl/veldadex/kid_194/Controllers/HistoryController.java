/*
 * Backs the order-history screen. On construction it loads one ObjectOrderHistory per distinct ID
 * in the bestelhistorie table, newest ID first. The view then asks for titles, product names,
 * supplements, amounts and prices by order position and product position. Before an old order is
 * copied to the shopping cart, three checks must pass: the order was placed at the currently
 * selected location, and every product line and supplement line still matches the current menu.
 * Deleting an order removes its rows and reloads the list, so any positions the caller holds
 * change afterwards.
 */
package nl.veldadex.kid_194.Controllers;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectOrderHistory;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Text.TextHistory;

public class HistoryController
{
    /**
     * Cached orders, in the order produced by _loadAllOrdersFromDb; every orderPosition argument
     * below indexes this list and must be below getNumberOfOrders().
     */
    ArrayList<ObjectOrderHistory> _orders;
    TextHistory _text;

    public HistoryController() {
        _orders = new ArrayList<>();
        _text = new TextHistory();

        _loadAllOrdersFromDb();
    }

    public int getNumberOfOrders() {
        return _orders.size();
    }

    public int getNumberOfProductsInOrder(int orderPosition) {
        return _orders.get(orderPosition).getNumberOfProducts();
    }

    public boolean areOrdersAvailable() {
        return getNumberOfOrders() > 0;
    }

    /**
     * Builds the title purely from character positions in the order ID, which must be at least 13
     * characters long. For an ID shaped like AAAABBCC_DDEE, the exception-customer branch gives
     * "CC.BB.AAAA, DD:EE" and the default branch gives "AAAA-BB-CC, DD:EE". Character 8 is skipped
     * in both branches.
     */
    public String getOrderTitle(int orderPosition) {
        String orderId = _orders.get(orderPosition).getId();
        String title;

        if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
            title = orderId.substring(6, 8) + "." + orderId.substring(4,6) + "." + orderId.substring(0,4);
            title += ", " + orderId.substring(9, 11) + ":" + orderId.substring(11, 13);
        }
        else {
            title = orderId.substring(0, 4) + "-" + orderId.substring(4,6) + "-" + orderId.substring(6,8);
            title += ", " + orderId.substring(9, 11) + ":" + orderId.substring(11, 13);
        }

        return title;
    }

    public String getOrderProductName(int orderPosition, int productPosition) {
        String name = _orders.get(orderPosition).getProductAtPosition(productPosition).getName();

        return _text.productName(name);
    }

    /**
     * Joins supplement names in their stored order. The first is formatted with
     * productSingleExtrasFirst and each later one with productSingleExtrasFollowing, so the
     * separators come from the text class. A product without supplements yields an empty string.
     */
    public String getOrderProductSupplementNames(int orderPosition, int productPosition) {
        String supplements = "";
        ObjectProductShoppingCart product = _orders.get(orderPosition).getProductAtPosition(productPosition);

        for (int i = 0; i < product.getSupplementsSize(); i++) {
            if (i == 0) {
                supplements += _text.productSingleExtrasFirst(product.getSupplementObject(i).getName());
            } else {
                supplements += _text.productSingleExtrasFollowing(product.getSupplementObject(i).getName());
            }
        }

        return supplements;
    }

    public String getOrderProductAmount(int orderPosition, int productPosition) {
        int amount = _orders.get(orderPosition).getProductAtPosition(productPosition).getAmount();

        return _text.productAmount(amount);
    }

    /**
     * This is the single-unit price including extras; it is not multiplied by the amount.
     */
    public String getOrderProductPrice(int orderPosition, int productPosition) {
        double price = _orders.get(orderPosition).getProductAtPosition(productPosition).getSinglePriceWithExtras();

        String priceStr = _text.productPrice(price);

        return priceStr;
    }

    /**
     * Re-runs all availability checks, so it is fine to call this without calling
     * isPossibleOrderToShoppingCart first; false means nothing was added.
     */
    public boolean putOrderInShoppingCart(int orderPosition) {
        if (!isPossibleOrderToShoppingCart(orderPosition)) {
            return false;
        }

        _orders.get(orderPosition).putOrderInShoppingCart();

        return true;
    }

    /**
     * Reads the location stored under the HistoryOrderBranchID setting for this order's ID and
     * compares it with the selected location. An order with no stored location never counts as the
     * same menu. A stored value that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    private boolean _checkOrderIsSameMenu(int orderPosition) {
        String orderBranchID = "HistoryOrderBranchID";
        String id = _orders.get(orderPosition).getId();

        if (!DatabaseManager.hasSettingsAppValue(orderBranchID, id)) {
            return false;
        }

        return Integer.valueOf(DatabaseManager.getSettingsAppValue(orderBranchID, id)) == ObjectLocation
                .getSelectedLocationId();
    }

    /**
     * Finds non-garnish lines of this order whose code and description, concatenated, match no
     * article in a product group with vID 0 or with the selected location's vID. Any such row
     * means a product is gone from the menu, so the result is true only when the count is zero.
     */
    private boolean _checkOrderProductsAvailableInMenu(int orderPosition) {
        String query
                = "",
                id = _orders.get(orderPosition).getId();

        query += "SELECT ID\n";
        query += "FROM bestelhistorie\n";
        query += "WHERE code || omschrijving NOT IN (\n";
        query += "	SELECT code || omschrijving\n";
        query += "	FROM artikelen\n";
        query += "	WHERE artikelgroep IN (\n";
        query += "		SELECT code\n";
        query += "		FROM artikelgroepen\n";
        query += "		WHERE vID = 0\n";
        query += "		      OR vID = " + ObjectLocation.getSelectedLocationId() + "\n";
        query += "	)\n";
        query += ")\n";
        query += "      AND isGarnish = 0\n";

        DBResult result = DatabaseManager.SELECTSQLiteQuery(query
                + "      AND ID = '" + id + "'");

        return result.getCount()== 0;
    }

    /**
     * Uses the same pattern for garnish lines, but compares them against the whole garnishen table
     * with no location filter, so a supplement only fails when it is missing entirely.
     */
    private boolean _checkOrderProductSupplementsAvailableInMenu(int orderPosition) {
        String query
                = "",
                id = _orders.get(orderPosition).getId();

        query += "SELECT ID\n";
        query += "FROM bestelhistorie\n";

        query += "WHERE code || omschrijving NOT IN (\n";
        query += "	SELECT code || omschrijving\n";
        query += "	FROM garnishen\n";
        query += ")\n";
        query += "      AND isGarnish = 1\n";

        DBResult result = DatabaseManager.SELECTSQLiteQuery(query
                + "      AND ID = '" + id + "'");

        return result.getCount() == 0;
    }

    /**
     * Removes every history row carrying this order's ID, both product and garnish lines, then
     * reloads the cache so counts and positions reflect the deletion.
     */
    public void deleteOrder(int orderPosition) {
        String query = "";

        query += "DELETE FROM bestelhistorie\n";

        DatabaseManager.DELETESQLiteQuery(query + "WHERE ID = '" +
                _orders.get(orderPosition).getId() + "'");

        _loadAllOrdersFromDb();
    }

    /**
     * Clears the cache first so that repeated calls do not duplicate orders. Grouping by ID turns
     * the many line rows of one order into a single entry. Ordering by ID descending sorts the IDs
     * as text, largest first.
     */
    private void _loadAllOrdersFromDb() {
        _orders.clear();

        String query = "";

        query += "SELECT ID\n";
        query += "FROM bestelhistorie\n";
        query += "GROUP BY ID\n";

        DBResult result = DatabaseManager.SELECTSQLiteQuery(query +
                "ORDER BY ID DESC");

        if (result.getCount() != 0) {
            for (int i = 0; i < result.getCount(); i++) {
                ObjectOrderHistory order = new ObjectOrderHistory(result.getResult(i, "ID"));
                _orders.add(order);
            }
        }
    }


    public String deleteOrderConfirmation() {
        return _text.deleteOrderConfirmation();
    }

    public String deleteOrderTitle() {
        return _text.deleteOrderTitle();
    }

    public String deleteOrderMessage() {
        return _text.deleteOrderMessage();
    }

    /**
     * The checks run left to right and stop at the first false: location match, then supplements,
     * then products. The two database queries therefore run only for orders placed at the selected
     * location.
     */
    public boolean isPossibleOrderToShoppingCart(int orderPosition) {
        return _checkOrderIsSameMenu(orderPosition)
                && _checkOrderProductSupplementsAvailableInMenu(orderPosition)
                && _checkOrderProductsAvailableInMenu(orderPosition);
    }

    /**
     * orderPosition is not used; every order gets the same label.
     */
    public String buttonOrderInShoppingCart(int orderPosition) {
        return  _text.buttonOrderInShoppingCart();
    }

    public String orderPlacedInShoppingCart() {
        return _text.orderPlacedInShoppingCart();
    }

    public String orderNotAvailableAnymore() {
        return TextHistory.orderNotAvailableAnymore();
    }

    public String bottomBarName() {
        return _text.bottomBarName();
    }
}
