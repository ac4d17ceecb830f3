/*
 * Supplies the Dutch display strings for the all-you-can-eat ordering screen: round titles, cart
 * counters and prices, product labels, comment dialog buttons, order buttons and order warnings.
 * Every method builds a new map with a single entry under the '_' option. It hands that map to the
 * inherited _getText together with the view name, the method's own key constant and any values for
 * the @s@ placeholders, then returns the result. The methods share no state besides the constant
 * keys, so they can be called in any order.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_AllYouCanEat_Order extends TextGeneral {
    /**
     * View name passed as the first argument of every _getText call in this class; each call pairs
     * it with one of the key constants below.
     */
    private static final String _VIEW_NAME = "AllYouCanEatOrderText";
    /**
     * Each constant below is the key for one method's text. The string value, not the field name,
     * is what reaches _getText, so changing a value changes the key while renaming the field does
     * not.
     */
    private static final String _roundCurrentTitle = "RoundCurrentTitle";
    private static final String _roundPreviousTitle = "RoundPreviousTitle";
    private static final String _roundPreviousNotCountTitle = "RoundPreviousNotCountTitle";
    private static final String _cartQuantity = "CartQuantity";
    private static final String _cartPriceNotFree = "CartPriceNotFree";
    private static final String _cartPriceFree = "CartPriceFree";
    private static final String _productNameNoPrice = "ProductNameNoPrice";
    private static final String _productNameWithPrice = "ProductNameWithPrice";
    private static final String _productComment = "ProductComment";
    private static final String _productCommentCancel = "ProductCommentCancel";
    private static final String _productCommentClear = "ProductCommentClear";
    private static final String _productCommentOK = "ProductCommentOK";
    private static final String _placeOrderButton = "PlaceOrderButton";
    private static final String _placeOrderNoRoundButton = "PlaceOrderNoRoundButton";
    private static final String _commentTitle = "CommentTitle";
    private static final String _cartFull = "CartFull";
    private static final String _noMoreRounds = "NoMoreRounds";
    private static final String _backToMenu = "BackToMenu";
    private static final String _notEnoughTimePassed = "NotEnoughTimePassed";
    private static final String _generalTimePassed = "GeneralTimePassed";
    private static final String _cartEmpty = "CartEmpty";
    private static final String _tooManyProductsInCart = "TooManyProductsInCart";
    private static final String _orderPlaceClicked = "OrderPlaceClicked";
    private static final String _orderPlace = "OrderPlace";

    /**
     * Builds a one-entry map from option '_' to the label and returns what _getText yields for
     * this view and key. A new map is made on every call, so nothing is shared between calls.
     */
    public static String backToMenu() {
        // Back to menu. Option is default ('_') text
        HashMap<String, String> allText = new HashMap<>();
        {
            // The braces limit option and text to this block, which is what lets methods with
            // several blocks reuse the same two names.
            String option = "_";
            // The newline breaks the label over two lines.
            String text = "Terug\nnaar menu";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _backToMenu, allText);
    }

    public static String roundCurrentTitle() {
        // Current round. Option is default ('_') text
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Huidige ronde";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _roundCurrentTitle, allText);
    }

    public static String roundPreviousTitle(int roundNumber) {
        // Any round preceding the current
        // @s@ - round number. Default option ('_')
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Ronde #@s@";
            allText.put(option, text);
        }
        // The int becomes a String by concatenation with the empty string, so it is passed the
        // same way as the String values elsewhere in the file.
        return _getText(_VIEW_NAME, _roundPreviousTitle, allText,
                "" + roundNumber);
    }

    public static String roundPreviousNotCountTitle() {
        // Drinks round. Option is default ('_') text
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Drankjes ronde";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _roundPreviousNotCountTitle, allText);
    }

    public static String cartQuantity(int productCount,
                                      int maxProducts) {
        // Cart quantity indicator
        // @s1@ - how many products you have. Default option ('_')
        // @s2@ - maximum of products. Default option ('_')
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "@s1@ / @s2@";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _cartQuantity, allText,
                "" + productCount, "" + maxProducts);
    }

    /**
     * The price arrives already formatted as a String and goes after the euro sign, so no number
     * formatting happens here; a price of 7,50 reads + € 7,50.
     */
    public static String cartPriceNotFree(String cartPrice) {
        // COMPLETE price indicator
        // @s@ - Cart price.
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "+ \u20ac @s@";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _cartPriceNotFree, allText,
                cartPrice);
    }

    /**
     * Fixed label with no placeholder, the counterpart of cartPriceNotFree for the free case.
     */
    public static String cartPriceFree() {
        // Free cart price indicator
        // Option is default ('_') text
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "GRATIS";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _cartPriceFree, allText);
    }

    public static String productNameNoPrice(String productName) {
        // Product's full name, if no price
        // @s@ - Product name
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "@s@";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _productNameNoPrice, allText, productName);
    }

    public static String productNameWithPrice(String productName,
                                              String productPrice) {
        // Product's full name, with price
        // @s1@ - Product name
        // @s2@ - Product price
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "@s1@ [\u20ac @s2@]";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _productNameWithPrice, allText, productName,
                productPrice);
    }

    /**
     * Pairs a product name with its comment in argument order: Soep and zonder ui give Gerecht
     * Soep: zonder ui.
     */
    public static String productComment(String productName,
                                        String comment) {
        // Tells the Product Order comment
        // @s1@ - Product name
        // @s2@ - comment
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Gerecht @s1@: @s2@";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _productComment, allText, productName,
                comment);
    }

    /**
     * This and the clear and OK methods that follow take no arguments and differ only in key and
     * text.
     */
    public static String productCommentCancel() {
        // 'Cancel Comment' button name
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Anulleren";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _productCommentCancel, allText);
    }

    public static String productCommentClear() {
        // 'Clear Comment' button name
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Wissen";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _productCommentClear, allText);
    }

    public static String productCommentOK() {
        // 'OK' button name
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "OK";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _productCommentOK, allText);
    }

    public static String placeOrderButton() {
        // 'Place Order' button name
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Bestellen";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _placeOrderButton, allText);
    }

    public static String placeOrderNoRoundButton() {
        // 'Place Order' button name for an order that does not count as a round
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            // The newline splits the label into two lines, as in backToMenu.
            String text = "Dranken\nBestellen";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _placeOrderNoRoundButton, allText);
    }

    public static String commentTitle() {
        // 'Comment Title'
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Opmerking:";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _commentTitle, allText);
    }

    public static String cartFull() {
        // Cart is full
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "De winkelwagen bevat al maximaal aantal producten.";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _cartFull, allText);
    }

    public static String noMoreRounds() {
        // There are no more rounds available for placing order
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Alle rondes zijn gewest.";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _noMoreRounds, allText);
    }

    public static String notEnoughTimePassed(String participant1YouMustWait) {
        // Warns if not enough time have passed till the last Round
        // @s@ time to show, how much user must wait yet
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "U moet wachten: @s@";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _notEnoughTimePassed, allText,
                participant1YouMustWait);
    }

    public static String generalTimePassed() {
        // Warns that the general order time has passed
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Uw algemene besteltijd is afgelopen. U kunt niet meer bestellen.";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _generalTimePassed, allText);
    }

    /**
     * Like the other warnings, this has no placeholder; no check of the cart is made here.
     */
    public static String cartEmpty() {
        // Warns that there are no products in the cart
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "U heeft nog geen product gekozen.";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _cartEmpty, allText);
    }

    /**
     * The maximum is turned into a String like the round number; for 12 the second line ends with
     * 12.
     */
    public static String tooManyProductsInCart(int maximumQuantity) {
        // Warns that there are too many products in the cart
        // @s@ maximum quantity
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            // The leading empty string only starts the concatenation. The newline after the first
            // sentence puts the maximum on its own line.
            String text = "" +
                    "U heeft te veel producten gekozen.\n" +
                    "De maximaal aantal is: @s@.";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _tooManyProductsInCart, allText,
                "" + maximumQuantity);
    }

    /**
     * Fixed message with no argument, for the period while an order is being placed; orderPlace
     * gives the text for after it is sent.
     */
    public static String orderPlaceClicked() {
        // Warns that currently order is placed
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Uw bestelling wordt momenteel geplaatst. Even geduld a.u.b.";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _orderPlaceClicked, allText);
    }

    public static String orderPlace() {
        // Confirms that order has been placed
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "Uw keuze is verstuurd naar de keuken.";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _orderPlace, allText);
    }


} // end of Text_AllYouCanEat_Order
