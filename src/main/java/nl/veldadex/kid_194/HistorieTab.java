/*
 * Shows past orders as a scrolling list of cards, each with its products, a delete button and a
 * button that copies the order back into the shopping cart. onCreateView inflates the layout, then
 * builds the cards through a chain of InitOrder tasks: each task builds one card from
 * HistoryController data and, once that card is added, starts the task for the next position.
 * Deleting an order, or finding that it can no longer go into the cart, asks for confirmation and
 * then clears and rebuilds the whole list. Colours and images are chosen per customer through
 * ObjectExceptionCustomers checks.
 */
package nl.veldadex.kid_194;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Controllers.HistoryController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ResourceImageControl;

/**
 * Tab fragment for the order history; the whole view is built again on each onCreateView.
 */
public class HistorieTab extends SherlockFragment
{

    /**
     * Root of the inflated history layout; every findViewById for the page-level widgets goes
     * through it.
     */
    private View _fragmentView;
    /**
     * The product row being filled right now; each _initOrderSingleProduct* helper reads this
     * field, so it is only valid between an inflate in _initOrderAllProductsAndSupplements and the
     * next loop pass.
     */
    private View _productView;
    /**
     * Container that receives one card per order; InitOrder adds to it and _initAllOrders empties
     * it.
     */
    private LinearLayout _content = null;
    /**
     * Source of all order data and texts; a new one is created on every onCreateView.
     */
    private HistoryController _controller;
    /**
     * Kept from onCreateView so InitOrder and the product loop can inflate cards and rows later.
     */
    private LayoutInflater _inflater;

    //************************************************************************************************************************************************************************************************************
    //************************************************************************************************************************************************************************************************************
    //************************************************************************************************************************************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Marks the first entry of VeldaDex.TAB_NAMES as the current tab before anything is built.
        VeldaDex.setCurrentTabName(VeldaDex.TAB_NAMES[0] );
        VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
        _controller = new HistoryController();
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        _fragmentView = inflater.inflate(R.layout.history_view, container, false);
        _inflater = inflater;
        // _content must be set before _initAllOrders, which clears it and lets InitOrder add cards
        // to it.
        _content = (LinearLayout) _fragmentView.findViewById(R.id.History_AllOrdersContent);
        // The order is fixed: background first, then the order cards, then the bottom bar.
        _initMain();
        _initAllOrders();
        _initBottomBar();
        FragmentStack.inMemory();
        return _fragmentView;
    }

    //************************************************************************************************************************************************************************************************************
    //************************************************************************************************************************************************************************************************************
    //************************************************************************************************************************************************************************************************************

    /** Private methods */

    //************************************************************************************************************************************************************************************************************


    private void _initMain()
    {
        // Sets the page background; customers not matched by either check keep the colour from the
        // layout.
        ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.History_Main);
        if ( ObjectExceptionCustomers.is_Nl_blackUI() ) sv.setBackgroundColor( Color.BLACK );
        else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) sv.setBackgroundColor( ObjectExceptionCustomers.mainColor(0) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initAllOrders()
    {
        // Clearing first means a rebuild after a delete never shows the old cards next to the new
        // ones.
        _content.removeAllViews();
        // Only position 0 is started here; each finished InitOrder starts the next one, so the
        // cards appear one by one.
        if ( _controller.areOrdersAvailable() ) new InitOrder().execute(0);
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderMainContent(View orderView)
    {
        // Gives the card body a black or customer colour for the listed customers; all others keep
        // the layout colour.
        LinearLayout ll = (LinearLayout) orderView.findViewById(R.id.History_Order_Main);
        if ( ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl183_Jolide() ) ll.setBackgroundColor( Color.BLACK );
        else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) ll.setBackgroundColor( ObjectExceptionCustomers.mainColor(0) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderHeaderRow(View orderView, int oredPosition)
    {
        // Only one customer gets a coloured title row, using mainColor(1) while the card body uses
        // mainColor(0).
        RelativeLayout rl = (RelativeLayout) orderView.findViewById(R.id.History_Order_TitleRow);
        if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) rl.setBackgroundColor( ObjectExceptionCustomers.mainColor(1) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderTitle(View orderView, int orderPosition)
    {
        TextView title = (TextView) orderView.findViewById(R.id.History_Order_TitleName);
        // The title text comes from the controller for this order position.
        title.setText( _controller.getOrderTitle(orderPosition) );
        if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) title.setTextColor( ObjectExceptionCustomers.mainColor(0) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderDeleteButton(View orderView, final int orderPosition)
    {
        ImageView delete = (ImageView) orderView.findViewById(R.id.History_Order_Delete);
        // A click shows the pressed look, then asks for confirmation before deleting.
        delete.setOnClickListener
            (
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        // The constructor applies the pressed image at once; the started thread
                        // restores it about 100 ms later.
                        new ClickChangeColor( (ImageView)v ).start();
                        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Only the Yes button (positive) deletes; No or dismissing the
                                // dialog leaves the order in place.
                                if ( which == DialogInterface.BUTTON_POSITIVE ) {
                                    // After deleteOrder the positions of later orders may have
                                    // moved, so the list is rebuilt from position 0 instead of
                                    // removing a single card.
                                    _controller.deleteOrder(orderPosition);
                                    Helper.toastMessageLong( _controller.deleteOrderConfirmation() );
                                    _initAllOrders();
                                }
                            }
                        };
                        String title           =   _controller.deleteOrderTitle();
                        String message         =   _controller.deleteOrderMessage();
                        String buttonleft      =   TextGeneral.buttonNameNo();
                        String buttonRight     =   TextGeneral.buttonNameYes();
                        // Left button is No, right button is Yes; the same click listener handles
                        // both.
                        new CustomAlertDialog(getActivity(), title, message, buttonleft, buttonRight, click);
                    }

                }
            );
        // Sets the normal, not pressed, image once when the card is built.
        _initOrderDeleteButtonImage(delete, false);
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderDeleteButtonImage(ImageView delete, boolean pressed)
    {
        // A CMS setting, looked up under this class's simple name, takes precedence over every
        // customer-specific branch below.
        if ( DatabaseManager.hasSettingsCMSValue(this.getClass().getSimpleName(), "DeleteOrderButton_ResourceImage") )
        {
            String resourceName = DatabaseManager.getSettingsCMSValue(this.getClass().getSimpleName(), "DeleteOrderButton_ResourceImage");
            // If the setting exists but names no known resource, nothing is set and the customer
            // branches are not tried either.
            if ( ResourceImageControl.hasResource(resourceName) ) delete.setBackgroundResource( ResourceImageControl.getResourceID(resourceName) );
        }
        else if ( ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious() || ObjectExceptionCustomers.is_Nl274_CentralKitchen() ) delete.setImageResource(R.drawable.delete_button_x_nl74);
        else if ( ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() )
        {
            delete.setBackground(null); // dit zorgt voor een transparante background
            delete.setImageResource(R.drawable.delete_button_x_nl130);
        }
        else if ( ObjectExceptionCustomers.is_Nl138_Chef_India() ) delete.setImageResource(R.drawable.delete_button_x_nl138);
        else if ( ObjectExceptionCustomers.is_Nl183_Jolide() ) delete.setImageResource(R.drawable.delete_button_x_nl183);
        else if ( ObjectExceptionCustomers.is_Nl175_SushiWestland() ) delete.setImageResource(R.drawable.delete_button_x_nl175);
        else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() )
        {
            // Only this customer has a pressed image, so the pressed flag from ClickChangeColor
            // changes nothing for the others.
            if (pressed) delete.setImageResource(R.drawable.delete_button_x_nl188_pressed);
            else delete.setImageResource(R.drawable.delete_button_x_nl188);
        }
        else if ( ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() ) delete.setImageResource(R.drawable.delete_button_x_nl195);
        else if ( ObjectExceptionCustomers.is_Nl492_AlanEnPims() ) delete.setBackgroundResource(R.drawable.delete_button_x_nl492);
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderAddToShoppingCartButton(View orderView, final int orderPosition)
    {
        // Declared final because the click listener created below uses it.
        final Button putInShoppingCart = (Button) orderView.findViewById(R.id.History_Order_PutInShoppingCart);
        // The view id is replaced by the order position so that onClick can pass it to
        // ClickChangeColor through v.getId(); the lookup by R.id above has to happen before this
        // line.
        putInShoppingCart.setId(orderPosition);
        // Text and background are first set in the not-pressed state; ClickChangeColor calls the
        // same two methods with pressed set to true.
        _initAddInCartButtonText(putInShoppingCart, orderPosition, false);
        _initAddInCartButtonBackground(putInShoppingCart, false);
        putInShoppingCart.setOnClickListener
                (
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v)
                            {
                                new ClickChangeColor((Button)v, v.getId()).start();
                                // putOrderInShoppingCart returns false when the order cannot be
                                // added; the user is then offered to delete it.
                                if ( _controller.putOrderInShoppingCart(orderPosition) ) {
                                    Helper.toastMessageLong(_controller.orderPlacedInShoppingCart());
                                    // On success, selects navigation item 2 of the action bar to
                                    // leave this tab.
                                    getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(2);
                                }
                                else _deleteObsoleteOrder(orderPosition);
                            }
                        }
                );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initAddInCartButtonText(Button button, int position, boolean pressed)
    {
        // The label comes from the controller per position, so it can differ between orders.
        button.setText( _controller.buttonOrderInShoppingCart(position) );

        // When the order cannot go into the cart, strike-through is added to the existing paint
        // flags with a bitwise or; the flag is never cleared here, so calling this again for the
        // pressed or released state keeps it.
        if ( ! _controller.isPossibleOrderToShoppingCart(position) ) button.setPaintFlags( button.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );

        if ( ObjectExceptionCustomers.is_Nl175_SushiWestland() ) button.setTextColor( Color.BLACK );
        else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() )
        {
            // Pressed and released swap the two main colours, for example mainColor(1) while held
            // and mainColor(0) after the 100 ms delay.
            if (pressed) button.setTextColor( ObjectExceptionCustomers.mainColor(1) );
            else button.setTextColor( ObjectExceptionCustomers.mainColor(0) );
        }
        else if ( ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() ) button.setTextColor( ObjectExceptionCustomers.mainColor(1) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initAddInCartButtonBackground(Button button,  boolean pressed)
    {
        // Each customer branch gives the button a gradient shape and, in most branches, a fixed
        // text colour; only the 175, 188, 195 and 274 branches and the default pass the pressed
        // flag on.
        if      ( ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl148_SushiPoint() )
        {
            CustomGradientDrawable  gd      = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );
            // This text colour overrides the one just set by _initAddInCartButtonText for these
            // customers.
            button.setTextColor(Color.WHITE);
        }
        else if ( ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious() )
        {
            CustomGradientDrawable  gd      = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );
            button.setTextColor( ObjectExceptionCustomers.mainColor(0) );
        }
        else if ( ObjectExceptionCustomers.is_Nl138_Chef_India() )
        {
            CustomGradientDrawable  gd      = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );
            button.setTextColor( Color.WHITE);
        }
        else if ( ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() )
        {
            CustomGradientDrawable  gd      = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );
            button.setTextColor( Color.WHITE);
        }
        else if ( ObjectExceptionCustomers.is_Nl183_Jolide() )
        {
            CustomGradientDrawable  gd      = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );
            button.setTextColor( Color.BLACK);
        }
        else if (ObjectExceptionCustomers.is_Nl175_SushiWestland() || ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() || ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() )
        {
            // The pressed flag goes into the gradient, so these customers see a different shape
            // while the button is held.
            CustomGradientDrawable gd = new CustomGradientDrawable(pressed);
            BackgroundDrawable.assign( button, gd.getShape() );
        }
        else if ( ObjectExceptionCustomers.is_Nl274_CentralKitchen() )
        {
            CustomGradientDrawable gd = new CustomGradientDrawable(pressed);
            BackgroundDrawable.assign( button, gd.getShape() );
            button.setTextColor( Color.WHITE );
        }
        else BackgroundDrawable.assign( button, pressed );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderAllProductsAndSupplements(View orderView, int orderNumber)
    {
        // Product rows go into this card's own content layout, not into _content.
        LinearLayout content = (LinearLayout) orderView.findViewById(R.id.History_Order_Content);
        // The product count is asked from the controller again on each pass; zero products leaves
        // the content empty but still coloured below.
        for (int i=0; i<_controller.getNumberOfProductsInOrder(orderNumber); i++)
        {
            // Inflated with a null parent and stored in _productView, which the four calls below
            // read; they must stay between this inflate and addView.
            _productView = _inflater.inflate(R.layout.history_single_order_single_product, null);
            _initOrderSingleProductName(orderNumber, i);
            _initOrderSingleProductSupplementNames(orderNumber, i);
            _initOrderSingleProductAmount(orderNumber, i);
            _initOrderSingleProductPrice(orderNumber, i);
            // Adds the row only after all four fields are filled, so each row holds the data of
            // product i.
            content.addView(_productView);
        }
        // The colour is applied after the loop; it is independent of how many rows were added.
        if      ( ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl183_Jolide() ) content.setBackgroundColor( Color.BLACK );
        else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) content.setBackgroundColor( ObjectExceptionCustomers.mainColor(0) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderSingleProductName(int orderPosition, int productPosition)
    {
        // Name, supplements, amount and price each use the same per-customer colour rules: white,
        // a fixed yellow or the second main colour.
        TextView name = (TextView) _productView.findViewById(R.id.History_Order_ProductName);
        name.setText( _controller.getOrderProductName(orderPosition, productPosition) );
        if      ( ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint() ) name.setTextColor( Color.WHITE );
        else if ( ObjectExceptionCustomers.is_Nl183_Jolide() ) name.setTextColor( Color.parseColor("#ffcc33") );
        else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) name.setTextColor( ObjectExceptionCustomers.mainColor(1) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderSingleProductSupplementNames(int orderPosition, int productPosition)
    {
        TextView supplements = (TextView) _productView.findViewById(R.id.History_Order_ProductSupplements);
        // The controller gives the supplement names of this product as one text.
        supplements.setText( _controller.getOrderProductSupplementNames(orderPosition, productPosition) );
        if      ( ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint() ) supplements.setTextColor( Color.WHITE );
        else if ( ObjectExceptionCustomers.is_Nl183_Jolide() ) supplements.setTextColor( Color.parseColor("#ffcc33") );
        else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) supplements.setTextColor( ObjectExceptionCustomers.mainColor(1) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderSingleProductAmount(int orderPosition, int productPosition)
    {
        TextView amount = (TextView) _productView.findViewById(R.id.History_Order_ProductAmount);
        // The amount is shown as text provided by the controller, not formatted here.
        amount.setText( _controller.getOrderProductAmount(orderPosition, productPosition) );
        if      ( ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint() )   amount.setTextColor( Color.WHITE );
        else if ( ObjectExceptionCustomers.is_Nl183_Jolide() ) amount.setTextColor( Color.parseColor("#ffcc33") );
        else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) amount.setTextColor( ObjectExceptionCustomers.mainColor(1) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _initOrderSingleProductPrice(int orderPosition, int productPosition)
    {
        TextView price = (TextView) _productView.findViewById(R.id.History_Order_ProductPrice);
        // Price text also comes formatted from the controller.
        price.setText( _controller.getOrderProductPrice(orderPosition, productPosition) );
        if      ( ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl148_SushiPoint() ) price.setTextColor( Color.WHITE );
        else if ( ObjectExceptionCustomers.is_Nl183_Jolide() ) price.setTextColor( Color.parseColor("#ffcc33") );
        else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) price.setTextColor( ObjectExceptionCustomers.mainColor(1) );
    }

    //************************************************************************************************************************************************************************************************************


    private void _deleteObsoleteOrder(final int orderPosition)
    {
        // Same confirmation flow as the delete button, but reached when the order can no longer be
        // put in the cart.
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                if ( which == DialogInterface.BUTTON_POSITIVE ) {
                    _controller.deleteOrder(orderPosition);
                    Helper.toastMessageLong( _controller.deleteOrderConfirmation() );
                    // Rebuilds the list from position 0 so the remaining cards match the new
                    // positions.
                    _initAllOrders();
                }
            }
        };
        String title = _controller.deleteOrderTitle();
        // Only the message differs from the normal delete dialog; it tells the user the order is
        // no longer available.
        String message = _controller.orderNotAvailableAnymore();
        String buttonleft      =   TextGeneral.buttonNameNo();
        String buttonRight     =   TextGeneral.buttonNameYes();
        new CustomAlertDialog(getActivity(), title, message, buttonleft, buttonRight, click);
    }

    //************************************************************************************************************************************************************************************************************


    private void _initBottomBar()
    {
        // Lays out the bottom bar and its text view before the logo or name is chosen.
        BottomBarControl.initLayout( _fragmentView, R.id.BottomBar, R.id.HistoryBottomBarText );
        // The name text is only set when setLogo returns false, so a logo and the name are never
        // both set here.
        if ( ! BottomBarControl.setLogo( (RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity() ) ) BottomBarControl.setName(_fragmentView, R.id.HistoryBottomBarText, _controller.bottomBarName() );
        // This customer gets a white bar regardless of the logo.
        if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() )  ((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar)).setBackgroundColor(Color.WHITE);
        // Hooks up the close view of the bar as a back button for the activity.
        BottomBarControl.activateBackButton(R.id.HistoryBottomBarClose, _fragmentView, getActivity());
    }

    //************************************************************************************************************************************************************************************************************
    //************************************************************************************************************************************************************************************************************
    //************************************************************************************************************************************************************************************************************

    /** Inner classes */

    //************************************************************************************************************************************************************************************************************


    public class ClickChangeColor extends Thread {

        /**
         * Time in milliseconds that the pressed look stays visible.
         */
        static final int CLICK_DURATION_MS  =   100;

        /**
         * Exactly one of _button and _imageView is set, depending on which constructor was used;
         * the other stays null.
         */
        private Button                  _button         =   null;
        /**
         * Order position of the cart button, taken from its view id, so the text can be rebuilt
         * for the right order.
         */
        private int                     _position;
        private ImageView               _imageView      =   null;

        public ClickChangeColor(Button button, int position) {
            _button         =   button;
            _position       =   position;
            // Runs in the constructor, so the pressed look appears as soon as the click listener
            // creates this object, before start is called.
            _changeColor(true);
        }

        public ClickChangeColor(ImageView imageView) {
            _imageView      =   imageView;
            _changeColor(true);
        }

        public void run() {
            // An interrupted sleep is ignored and the thread carries on as if the delay had
            // passed.
            try { Thread.sleep(CLICK_DURATION_MS); }
            catch ( Exception e ) {}
            // If the fragment is no longer attached there is no activity to post to, so the
            // pressed look is simply left as it is.
            if (getActivity() == null)
                return;
            // View changes must run on the UI thread, so the restore is posted there instead of
            // done on this worker thread.
            getActivity().runOnUiThread( new Runnable()
            {
                public void run()
                {
                    // Only these two customers are switched back to the unpressed look; for the
                    // others the view stays as the constructor left it.
                    if ( ObjectExceptionCustomers.is_Nl175_SushiWestland() || ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) _changeColor(false);
                }
            } );
        }

        /**
         * Re-applies the same init methods used when the card was built, now with the given
         * pressed flag.
         */
        private void _changeColor(boolean pressed)
        {
            if ( _button != null )
            {
                _initAddInCartButtonText(_button, _position, pressed);
                _initAddInCartButtonBackground(_button, pressed);
            }
            if ( _imageView != null )
            {
                // The image view only changes for this customer, since only it has a separate
                // pressed delete image.
                if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) _initOrderDeleteButtonImage(_imageView, pressed);
            }
        }

    }

    //************************************************************************************************************************************************************************************************************


    public class InitOrder extends AsyncTask<Integer, Void, View> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes values written in
         * doInBackground visible in onPostExecute.
         */
        private int             _pos;

        @Override
        protected View doInBackground(Integer... params)
        {

            View    view            = null;
            try {
                // Only the first parameter is used; execute is always called with a single
                // position.
                _pos            = params[0];
                // Inflated with a null parent; the card is attached only in onPostExecute.
                view            = _inflater.inflate(R.layout.history_single_order, null);
                _initOrderMainContent(view);
                _initOrderHeaderRow(view, _pos);
                _initOrderTitle(view, _pos);
                _initOrderDeleteButton(view, _pos);
                // Products are filled before the cart button, so the whole card is complete when
                // it is returned.
                _initOrderAllProductsAndSupplements(view, _pos);
                _initOrderAddToShoppingCartButton(view, _pos);
            } catch ( Throwable e ) {
                view        = null;
            }
            return view;
        }


        protected void onPostExecute(View orderView)
        {
            // The chain stops when the card could not be built or when _content is no longer
            // shown, for example after the user left the tab; in both cases later orders are not
            // added.
            if ( ( orderView != null ) && ( _content.isShown() ) ) {
                _content.addView(orderView);
                // Starts the next position only while one is left: with 3 orders, positions 0, 1
                // and 2 are built and the task for position 2 starts nothing.
                if      ( _pos < _controller.getNumberOfOrders() -1 ) new InitOrder().execute( _pos + 1 );
            }
        }
    }


}
