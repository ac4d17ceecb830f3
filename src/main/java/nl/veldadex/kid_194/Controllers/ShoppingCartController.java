/*
 * Adapts the shopping cart for its screen: it wraps one ObjectShoppingCart and formats names,
 * supplements, amounts and prices through TextShoppingCart and TextGeneral. Amount changes go
 * through a menu whose labels come from getProductChangeAmountNames and whose numeric deltas come
 * from _getProductChangeAmountSelectionValue. Both methods build their lists under the same
 * conditions, so the selected index picks the delta that matches the label shown. An exception
 * customer gets its own branches in the price column and the subtotal, where discounts computed
 * from SummaryController's static order time and delivery method are subtracted. Another exception
 * customer gets its own branch in the amount menu.
 */
package nl.veldadex.kid_194.Controllers;

import java.util.ArrayList;

import nl.veldadex.kid_194.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextShoppingCart;

public class ShoppingCartController
{
    private ObjectShoppingCart _cart;
    private TextShoppingCart _text;

    public ShoppingCartController(){
        _cart = new ObjectShoppingCart();

        _text = new TextShoppingCart();
    }

    public int getNumberOfProducts() {
        return _cart.getNumberOfProducts();
    }

    public ObjectProductShoppingCart getProductAtPosition(int position) {
        return _cart.getProductAtPosition(position);
    }

    public String getProductNameAtPosition(int position) {
        return _text.productName(_cart.getProductAtPosition(position).getName());
    }

    public String getProductAllSupplementsAtPosition(int position) {
        String text = "";

        // Index 0 uses the first-extra formatter and later indexes use the following-extra
        // formatter; a product with no supplements gives an empty string.
        for (int i = 0; i < _cart.getProductAtPosition(position).getSupplementsSize(); i++) {

            if (i == 0) {
                text += _text.productSingleExtrasFirst(_cart.getProductAtPosition(position)
                        .getSupplementObject(i).getName());
            }
            else {
                text += _text.productSingleExtrasFollowing(_cart.getProductAtPosition(position)
                        .getSupplementObject(i).getName());
            }
        }

        return text;
    }

    public String getProductAmountAtPosition(int position) {
        return _text.productAmount(_cart.getProductAtPosition(position).getAmount());
    }

    /**
     * The exception customer sees the complete line price; everyone else sees the single-unit
     * price with extras.
     */
    public String getProductPriceAtPosition(int position) {
        if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
            return TextGeneral.priceWithCurrency(_cart.getProductAtPosition(position).getCompletePrice());
        }
        else {
            return TextGeneral.priceWithCurrency(_cart.getProductAtPosition(position).getSinglePriceWithExtras());
        }
    }

    /**
     * Options in order are +1, +5, -1 when the amount exceeds 1, minus min(amount - 1, 5) when the
     * amount exceeds 2, and then remove. Amount 8 gives +1, +5, -1, -5, remove; amount 2 gives +1,
     * +5, -1, remove. Both decrease options stop at least one short of zero, so only remove
     * empties the line.
     */
    public ArrayList<String> getProductChangeAmountNames(int position) {
        ArrayList<String> names = new ArrayList<>();

        names.add(_text.increaseProductByN(1));
        names.add(_text.increaseProductByN(5));
        if (_cart.getProductAtPosition(position).getAmount() > 1) {
            names.add(_text.decreaseProductByN(1));
        }
        if (_cart.getProductAtPosition(position).getAmount() > 2) {
            int limit = _cart.getProductAtPosition(position).getAmount() - 1;
            if (limit > 5) {
                limit = 5;
            }
            names.add(_text.decreaseProductByN(limit));
        }
        // This customer only offers removing the product
        if (ObjectExceptionCustomers.is_Nl198_24uur_service()) {
            // Clearing before the remove entry is added leaves remove as the only option.
            names.clear();
        }
        names.add(_text.removeProduct());

        return names;
    }

    /**
     * Must mirror getProductChangeAmountNames exactly, because selected is an index into that
     * list. Remove is encoded as minus the current amount: amount 8 gives 1, 5, -1, -5, -8, and
     * amount 3 gives 1, 5, -1, -2, -3. An index past the end of the list throws
     * IndexOutOfBoundsException.
     */
    private int _getProductChangeAmountSelectionValue(int position, int selected) {
        ArrayList<Integer> values = new ArrayList<>();

        values.add(1);
        values.add(5);
        if (_cart.getProductAtPosition(position).getAmount() > 1) {
            values.add(-1);
        }
        if (_cart.getProductAtPosition(position).getAmount() > 2) {
            int limit = _cart.getProductAtPosition(position).getAmount() - 1;
            if (limit > 5) {
                limit = 5;
            }
            values.add(-limit);
        }
        // This customer only offers removing the product
        if (ObjectExceptionCustomers.is_Nl198_24uur_service()) {
            values.clear();
        }

        values.add(_cart.getProductAtPosition(position).getAmount() * -1);

        return values.get(selected).intValue();
    }

    public void changeAmountForProduct(int position, int selectedOption) {
        int value = _getProductChangeAmountSelectionValue(position, selectedOption);

        _cart.changeProductAmount(_cart.getProductAtPosition(position), value);
    }

    /**
     * Converts an absolute quantity into a delta for changeProductAmount: going from 3 to 5 passes
     * +2, and going from 3 to 0 passes -3.
     */
    public void setProductQuantity(int position, int newQuantity) {
        int oldQuantity = _cart.getProductAtPosition(position).getAmount();

        _cart.changeProductAmount(_cart.getProductAtPosition(position),
                newQuantity - oldQuantity);
    }

    public double getAllItemsPrice() {
        return _cart.getAllItemsPrice();
    }

    public boolean isShoppingCartEmpty() {
        return getNumberOfProducts() == 0;
    }

    public void emptyShoppingCart() {
        _cart.emptyShoppingCart();
    }

    public String bottomBarName() {
        return _text.bottomBarName();
    }

    public String titleProductName() {
        return _text.titleProductName();
    }

    public String titleProductAmount() {
        return _text.titleProductAmount();
    }

    public String titleProductPrice() {
        return _text.titleProductPrice();
    }

    /**
     * For the exception customer, discounts are built from SummaryController's static _orderTime
     * and _deliveryMethodIsTakeAway as they stand at call time, then subtracted. Items totalling
     * 20.00 with a 2.50 discount show 17.50.
     */
    public String titleSubtotalPrice() {
        String s;

        if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
            ObjectAllDiscounts discounts = new ObjectAllDiscounts(SummaryController._orderTime,
                    SummaryController._deliveryMethodIsTakeAway);

            s = _text.titleSubtotalPrice(getAllItemsPrice() - discounts.getTotalDiscountValue());
        }
        else {
            s = _text.titleSubtotalPrice(getAllItemsPrice());
        }

        return s;
    }

    /**
     * Always the raw item total, whatever the customer.
     */
    public String titleSubtotalPriceWithoutDiscounts() {
        return _text.titleSubtotalPrice(getAllItemsPrice());
    }

    public String buttonTextOrder() {
        return _text.buttonTextOrder();
    }

    public String titleOrderNotPossible() {
        return _text.titleOrderNotPossible();
    }

    public String orderNotPossibleEmptyCart() {
        return TextShoppingCart.orderNotPossibleEmptyCart();
    }

    public String buttonTextEmptyCart() {
        return _text.buttonTextEmptyCart();
    }
}
