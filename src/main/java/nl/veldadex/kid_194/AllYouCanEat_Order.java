/*
 * Runs the order screen of an all-you-can-eat table session. It lists the current cart, where
 * amounts can be changed and product comments typed on an on-screen keyboard image, and the
 * earlier orders stored in the order-history table. It submits orders to the CMS. A regular submit
 * checks round count, round timer, global timer and cart size. A no-round submit checks only the
 * global timer. Either one builds a tag body from the stored cart and posts it through a WebView,
 * reading the result from the page title. On success the lines are recorded in history and either
 * the whole cart is deleted and the screen goes back, or only NO_ROUND products are removed.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectOrderHistory;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectSupplement;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Order;
import nl.veldadex.kid_194.UIInterface.ImageViewLoader;

import org.apache.http.util.EncodingUtils;

public class AllYouCanEat_Order extends SherlockFragment
{
  /**
   * DATA_TYPE is passed as the first argument to DatabaseManager.getSettingsAppValue, and the
   * other keys as the second.
   */
  public static final String DATA_TYPE = "tablet";
  public static final String PERSON_COUNT = "persons";
  public static final String TABLE_NUMBER = "table";
  public static final String ROUND_NUMBER = "round";
  public static final String GENERAL_COMMENT = "comment";
  public static final String TIME_COUNTER = "counter";
  public static boolean reset = false;

  // region Variables
  private static View _fragmentView = null;

  private LayoutInflater _inflater = null;

  /**
   * Read once in onCreateView. It is used only by the cart counter text and the plus/minus
   * visibility helpers.
   */
  private int _personsNumber = 0;

  /**
   * -1 means not loaded yet. Being static, the loaded value stays for later fragment instances in
   * the same process.
   */
  private static int _totalRounds = -1;

  /**
   * -1 means not loaded yet. Once loaded from the CMS settings it stays for the rest of the
   * process.
   */
  private static int _getProductQuantityPerPersonPerRound = -1;

  /**
   * Their clickable flag is a guard against double submission: a click clears it, _showWarning
   * sets it again, and success leaves it cleared.
   */
  TextView _placeOrderButton;
  TextView _placeOrderNoRoundButton;

  ObjectProductShoppingCart _product;

  Fragment subMenu;

  private String _comment = null;

  /**
   * Cart used to draw and edit the current round. It is created in onCreateView and reloaded on
   * each redraw.
   */
  ObjectShoppingCart _cart = null;

  /**
   * Sums amounts, not rows. For example, a cart with 2x a NO_ROUND drink and 3x sushi gives 2.
   */
  private int _getNoRoundProductCount()
  {
    int quantity = 0;
    
    for(int index = _cart.getNumberOfProducts() - 1; index >= 0; index--)
    {
      if(_productNoRoundNeeded(_cart.getProductAtPosition(index)))
        quantity += _cart.getProductAtPosition(index).getAmount();
    }
    
    return quantity;
  }
  
  private boolean _hasNoRoundProducts()
  {
    return _getNoRoundProductCount() > 0;
  }
  
  private boolean _productNoRoundNeeded(ObjectProductShoppingCart product)
  {
    return _categoryNoRoundNeeded(product.getCategoryName());
  }
  
  /**
   * Substring match, so any category name containing NO_ROUND anywhere counts. A null category
   * name would throw NullPointerException.
   */
  private boolean _categoryNoRoundNeeded(String check)
  {
    return check.contains("NO_ROUND");
  }
  

  /**
   * Parallel lists indexed by the same product position; each index refers to one product across
   * all four.
   */
  private ArrayList<Integer> _quantity = null;
  private int _cartQuantity = 0;

  private ArrayList<ImageView> _plusButtons = null;
  private ArrayList<ImageView> _minusButtons = null;
  private ArrayList<TextView> _quantityTextViews = null;

  // endregion

  @Override
  public View onCreateView(final LayoutInflater inflater,
                           final ViewGroup container,
                           final Bundle savedInstanceState)
  {
    // Records in shared VeldaDex state that the order view is the one shown.
    VeldaDex.allYouCanEat_ViewHash = VeldaDex.allYouCanEat_ViewHash_ORDER;

    _inflater = inflater;

    _fragmentView = inflater.inflate(R.layout.allyoucaneat_order, container, false);

    _personsNumber = _getPersonsNumber();
    
    // _cart must exist before the content and button setup below, which both read it.
    _cart = new ObjectShoppingCart();
    _initMain();
    _initLogo();
    _initBackToMenu();

    _initCurrentRoundContent();
    _initPreviousRoundsContent();
    // Runs after _initCurrentRoundContent so that _cart has been reloaded when the NO_ROUND counts
    // decide which buttons show.
    _initPlaceOrder();

    return _fragmentView;
  }

  // region Init and Fill All Sections
  private void _initMain()
  {
    // Two customer-specific configurations get a white background.
    if(ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() || ObjectExceptionCustomers.is_Nl_AllYouCanEat()){
      _fragmentView.setBackgroundColor(Color.WHITE);
    }

  }
    
  private void _initLogo()
  {
    ImageView logo = (ImageView) _fragmentView.findViewById(R.id.Logo);

    logo.setImageDrawable(DatabaseManager.getLogo());
  }

  private void _initBackToMenu()
  {
    Button menu = (Button) _fragmentView.findViewById(R.id.Menu);
    menu.setText(Text_AllYouCanEat_Order.backToMenu());

    menu.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Passes 0 to the shared transition helper, while _moveOneScreenBack passes 1 after a
        // successful full order.
        VeldaDex.tranistionToPreviousView(0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      }
    });
  }
  
  /**
   * Rebuilds the whole current-round list: a header row with the cart total, then one editable row
   * per cart product. Plus, minus and comment OK all call this to redraw.
   */
  private void _initCurrentRoundContent()
  {
    LinearLayout content = (LinearLayout) _fragmentView.findViewById(R.id.Content);
    
    // Picks up amount and comment changes already written through _cart before the rows are drawn
    // again.
    _cart.reload();

    if(content.getChildCount() == 0)
      _cart.getNumberOfProducts();
    
    content.removeAllViews();
    
    RelativeLayout row = (RelativeLayout) _inflater.inflate(R.layout.allyoucaneat_order_round_current_name, null);

    TextView tv = (TextView) row.findViewById(R.id.Name);
    tv.setText(Text_AllYouCanEat_Order.roundCurrentTitle());

    tv = (TextView) row.findViewById(R.id.Price);

    // Totals at or below half a cent are treated as zero so that floating-point leftovers show the
    // free text.
    if(_cart.getAllItemsPrice() > 0.005)
    {
      tv.setText(Text_AllYouCanEat_Order.cartPriceNotFree(_cart.getAllItemsPriceAsString()));
    }
    else
    {
      tv.setText(Text_AllYouCanEat_Order.cartPriceFree());
    }

    content.addView(row);

    for(int i = 0; i < _cart.getNumberOfProducts(); i++)
    {
      content.addView(_getProductLayout(_cart.getProductAtPosition(i), true));
    }
  }
  
  /**
   * The first query collects order IDs having at least one row whose description does not end in
   * two spaces; those count as rounds. The second lists every order ID, newest first. Counted
   * orders are numbered downward: three counted orders with one no-round order in between show as
   * 3, not counted, 2, 1.
   */
  private void _initPreviousRoundsContent()
  {
    String query = "";
    query += "SELECT ID\n";
    query += "FROM bestelhistorie\n";
    query += "WHERE omschrijving NOT LIKE '%  '\n";
    query += "GROUP BY ID\n";
    query += "ORDER BY ID DESC";
    
    DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
    
    // Starts at the number of counted orders and is decremented after each use, so the newest
    // counted order gets the highest number.
    int realRound = result.getCount();
    
    ArrayList<String> realRounds = new ArrayList<String>();
    
    for(int i = 0; i < realRound; i++)
    {
      realRounds.add(result.getResult(i, 0));
    }
    
    query = "";
    query += "SELECT ID\n";
    query += "FROM bestelhistorie\n";
    query += "GROUP BY ID\n";
    query += "ORDER BY ID DESC";

    result = DatabaseManager.SELECTSQLiteQuery(query);
    
    // With no history at all, ContentPrevious keeps whatever it held and is not cleared.
    if(result.getCount() == 0)
      return;
    
    LinearLayout content = (LinearLayout) _fragmentView.findViewById(R.id.ContentPrevious);
    content.removeAllViews();
    
    for(int i = 0; i < result.getCount(); i++)
    {
      ObjectOrderHistory order = new ObjectOrderHistory(result.getResult(i, "ID"));
      
      RelativeLayout row = (RelativeLayout) _inflater.inflate(R.layout.allyoucaneat_order_round_previous_name, null);
  
      TextView tv = (TextView) row.findViewById(R.id.Name);
      
      // IDs are compared as the strings returned by both queries.
      if(realRounds.contains(result.getResult(i, "ID")))
      {
        tv.setText(Text_AllYouCanEat_Order.roundPreviousTitle(realRound--));
      }
      else
      {
        tv.setText(Text_AllYouCanEat_Order.roundPreviousNotCountTitle());
      }
  
      tv = (TextView) row.findViewById(R.id.Price);      

      if(order.getAllItemsPrice() > 0.005)
      {
        tv.setText(Text_AllYouCanEat_Order.cartPriceNotFree(order.getAllItemsPriceAsString()));
      }
      else
      {
        tv.setText(Text_AllYouCanEat_Order.cartPriceFree());
      }
      
      tv = (TextView) row.findViewById(R.id.Time);
      tv.setText(order.getTimeHHMM());
      
      content.addView(row);
  
      for(int n = 0; n < order.getNumberOfProducts(); n++)
      {
        content.addView(_getProductLayout(order.getProductAtPosition(n), false));
      }
    }
  }
  
  /**
   * Builds one product row. With currentRound true the row gets comment editing and plus/minus
   * handlers; with false it is read-only and shows a comment icon when a comment exists.
   */
  private RelativeLayout _getProductLayout(ObjectProductShoppingCart product, boolean currentRound)
  {
    int id = product.getId();
    String name = product.getName();
    double price = product.getCompletePriceWithExtras();
    String comment = product.getComment();
    int quantity = product.getAmount();
    
    RelativeLayout rl = (RelativeLayout) _inflater.inflate(R.layout.allyoucaneat_order_round_product, null);
      
    ImageView iv = (ImageView) rl.findViewById(R.id.Image);      
    // The image is loaded asynchronously, keyed by the "PRODUCT" type and the product id.
    new ImageViewLoader(iv).execute("PRODUCT", "" + id);

    TextView tv = (TextView) rl.findViewById(R.id.Name);
    // Prices from half a cent upward are shown next to the name.
    if(price >= 0.005)
    {
      tv.setText(Text_AllYouCanEat_Order.productNameWithPrice(name, Helper.getDecimalValue(price)));
    }
    else
    {
      tv.setText(Text_AllYouCanEat_Order.productNameNoPrice(name));
    }

    tv = (TextView) rl.findViewById(R.id.Comment);
    tv.setVisibility(LinearLayout.GONE);
    
    tv.setText(comment);
    
    if(currentRound)
    {
      // The product travels on the view's tag, so the listener takes it from the clicked view
      // rather than from captured variables.
      tv.setTag(product);
      tv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          final ObjectProductShoppingCart product = (ObjectProductShoppingCart)v.getTag();
          final LinearLayout comment = (LinearLayout)_fragmentView.findViewById(R.id.Comment_Layout);
          TextView content = (TextView)_fragmentView.findViewById(R.id.Comment_Content);
          
          // _comment is the working copy shared by the keyboard, Clear and OK handlers. The
          // product is only changed when OK is pressed, so Cancel discards the edits.
          _comment = product.getComment();
          content.setText(_comment);
          
          comment.setVisibility(LinearLayout.VISIBLE);
          
          TextView tv = (TextView)_fragmentView.findViewById(R.id.Comment_Title);
          tv.setText(Text_AllYouCanEat_Order.commentTitle());
          
          Button b = (Button)_fragmentView.findViewById(R.id.Comment_Cancel);
          b.setText(Text_AllYouCanEat_Order.productCommentCancel());
          // The keyed tag slot keeps the layout reference separate from the plain tag.
          b.setTag(R.id.Comment_Layout, comment);          
          b.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v)
            {
              ImageView keyboard = (ImageView)_fragmentView.findViewById(R.id.Comment_Keyboard);
              keyboard.setVisibility(LinearLayout.GONE);

              LinearLayout comment = (LinearLayout)v.getTag(R.id.Comment_Layout);
              
              comment.setVisibility(LinearLayout.GONE);              
            }
          });

          b = (Button)_fragmentView.findViewById(R.id.Comment_Clear);
          b.setText(Text_AllYouCanEat_Order.productCommentClear());
          b.setTag(R.id.Comment_Layout, comment);          
          b.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v)
            {
              _comment = "";
              TextView content = (TextView)_fragmentView.findViewById(R.id.Comment_Content);
              content.setText(_comment);
            }
          });
          
          b = (Button)_fragmentView.findViewById(R.id.Comment_Ok);
          b.setText(Text_AllYouCanEat_Order.productCommentOK());
          b.setTag(R.id.Comment_Layout, comment);          
          // Set again on every open, so OK always applies to the product tapped most recently.
          b.setTag(product);
          b.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v)
            {
              ImageView keyboard = (ImageView)_fragmentView.findViewById(R.id.Comment_Keyboard);
              keyboard.setVisibility(LinearLayout.GONE);

              ObjectProductShoppingCart product = (ObjectProductShoppingCart)v.getTag();
              LinearLayout comment = (LinearLayout)_fragmentView.findViewById(R.id.Comment_Layout);
              
              product.setComment(_comment);
              // Stores the edited comment through the cart; the redraw below then shows it.
              _cart.addProductWithComment(product);
             
              comment.setVisibility(LinearLayout.GONE);
              
              _initCurrentRoundContent();
            }
          });
          
          final ImageView keyboard = (ImageView)_fragmentView.findViewById(R.id.Comment_Keyboard);
          keyboard.setVisibility(LinearLayout.VISIBLE);
          
          // The keyboard is a single image. Touches are mapped to keys by fixed pixel positions
          // relative to the image. In the letter rows, key i is centred at buttonStart + i*54 and
          // spans 26 px either side. For example, in the digit row x=110 falls in key 1 (83..135),
          // giving "2". The 2 px gaps between keys hit nothing.
          keyboard.setOnTouchListener(new View.OnTouchListener()
          {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
              if(event.getAction() == MotionEvent.ACTION_DOWN)
              {
                float x = event.getX();
                float y = event.getY();
                
                boolean del = false;
                String button = "";

                float buttonWidth = 52;
                float buttonStep = 54;
                float buttonStart;

                // 1234567890
                if(y >= 4 && y <= 70)
                {
                  buttonStart = 55;
                   
                  for(int i = 0; i < 10; i++)
                  {
                    // Key i spans from (start - 26 + 54i) to (start + 26 + 54i); when bands
                    // overlap, the later index wins because it overwrites button.
                    if(x >= (buttonStart - (buttonWidth / 2)) + (i * buttonStep) && x <= (buttonWidth / 2) + buttonStart + (i * buttonStep))
                      button = "1234567890".substring(i, i + 1);
                  }
                }
                
                // qwertyuiop
                if(y >= 72 && y <= 137)
                {
                  buttonStart = 27;
                   
                  for(int i = 0; i < 11; i++)
                  {
                    if(x >= (buttonStart - (buttonWidth / 2)) + (i * buttonStep) && x <= (buttonWidth / 2) + buttonStart + (i * buttonStep))
                    {
                      // Index 10 of this row is the delete key, centred at 27 + 540 = 567 and
                      // spanning 541..593.
                      if(i < 10)
                        button = "qwertyuiop".substring(i, i + 1);
                      else
                        del = true;
                    }
                  }
                }

                // asdfghjkl
                if(y >= 142 && y <= 210)
                {
                  buttonStart = 54;
                  for(int i = 0; i < 9; i++)
                  {
                    if(x >= (buttonStart - (buttonWidth / 2)) + (i * buttonStep) && x <= (buttonWidth / 2) + buttonStart + (i * buttonStep))
                      button = "asdfghjkl".substring(i, i + 1);
                  }
                  
                  // Enter key, to the right of "l", whose band ends at 512.
                  if(x >= 530 && x <= 585)
                    button = "\n";
                }
                
                // zxcvbnm!?
                if(y >= 220 && y <= 284)
                {
                  buttonStart = 96;
                   
                  for(int i = 0; i < 9; i++)
                  {
                    if(x >= (buttonStart - (buttonWidth / 2)) + (i * buttonStep) && x <= (buttonWidth / 2) + buttonStart + (i * buttonStep))
                      button = "zxcvbnm!?".substring(i, i + 1);
                  }
                }
                
                // , space .
                if(y >= 290 && y <= 356)
                {
                  // The bottom row uses explicit bands: comma, a wide space bar, then a period.
                  if(x >= 78 && x <= 114)
                    button = ",";
                  if(x >= 132 && x <= 492)
                    button = " ";
                  if(x >= 510 && x <= 546)
                    button = ".";
                }
                
                // The y bands do not overlap, so a touch sets either a character or delete, never
                // both.
                if(del || button.length() != 0)
                {
                  if(button.length() > 0)
                    _comment += button;
                  
                  // del
                  if(del && _comment.length() > 0)
                    _comment = _comment.substring(0, _comment.length() - 1);
                  
                  TextView content = (TextView)_fragmentView.findViewById(R.id.Comment_Content);
                  content.setText(_comment);
                }
              }
              
              
              // Returning false leaves the touch unconsumed; only ACTION_DOWN is handled, so each
              // press adds at most one character.
              return false;
            }
          });
          
        }
      });
    }
    else
    {
      // A null drawable clears any left icon, so only rows with a non-empty comment show one. A
      // null comment would throw here.
      Drawable commentIcon = null;
      if(comment.length() > 0)
        commentIcon = getResources().getDrawable(R.drawable.allyoucaneat_order_productcomment_show);

      tv.setCompoundDrawablesWithIntrinsicBounds(commentIcon, null, null, null);
    }

    tv = (TextView) rl.findViewById(R.id.Quantity);
    tv.setText(quantity + "x");

    ImageView iv1 = (ImageView) rl.findViewById(R.id.Min);
    if(currentRound)
    {
      iv1.setVisibility(ImageView.VISIBLE);
      iv1.setTag(product);
      iv1.setTag(R.id.Quantity, tv);
      iv1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          ObjectProductShoppingCart product = (ObjectProductShoppingCart)v.getTag();
          // The row is rebuilt right after by _initCurrentRoundContent, which redraws every label
          // from the reloaded cart.
          _cart.changeProductAmount(product, -1);
          
          TextView tv = (TextView)v.getTag(R.id.Quantity);
          tv.setText((product.getAmount() - 1) + "x");
          
          _initCurrentRoundContent();
        }
      });
    }
    else
    {
      // History rows shrink the button to 1 px width and hide it, so it takes almost no room.
      iv1.getLayoutParams().width = 1;
      iv1.setVisibility(ImageView.INVISIBLE);
    }

    iv1 = (ImageView) rl.findViewById(R.id.Plus);
    if(currentRound)
    {
      iv1.setVisibility(ImageView.VISIBLE);
      iv1.setTag(product);
      iv1.setTag(R.id.Quantity, tv);
      iv1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          ObjectProductShoppingCart product = (ObjectProductShoppingCart)v.getTag();
          
          // The limit ignores NO_ROUND items. With 4 persons, 5 products per person and 2 NO_ROUND
          // drinks, the limit is 4*5 + 2 = 22. At 22 items another sushi is refused with a toast,
          // but another drink is still added.
          if(_cart.getNumberOfAllProducts() >= _getMaxProductsQuantity() && !_productNoRoundNeeded(product))
          {
            Helper.toastMessageLong(Text_AllYouCanEat_Order.cartFull());
          }
          else
          {
            _cart.changeProductAmount(product, 1);
            
            TextView tv = (TextView)v.getTag(R.id.Quantity);
            tv.setText((product.getAmount() + 1) + "x");
            
            _initCurrentRoundContent();
          }
        }
      });
    }
    else
    {
      iv1.getLayoutParams().width = 1;
      iv1.setVisibility(ImageView.INVISIBLE);
    }
    
    return rl;
  }

  private void _setOrderButtonClickable(boolean isClickable){_placeOrderButton.setClickable(isClickable);}
  private void _setOrderNoRoundButtonClickable(boolean isClickable){_placeOrderNoRoundButton.setClickable(isClickable);}
  
  /**
   * Static entry point that clicks the button in the last inflated view. It throws
   * NullPointerException if no view has been created yet.
   */
  public static void pressOrderButton()
  {
    TextView tv = (TextView)_fragmentView.findViewById(R.id.PlaceOrder);
    tv.performClick();
  }

  public static void pressOrderNoRoundButton()
  {
    TextView tv = (TextView)_fragmentView.findViewById(R.id.PlaceOrderNoRound);
    tv.performClick();
  }
  private void _initPlaceOrder()
  {
    _placeOrderButton = (TextView) _fragmentView.findViewById(R.id.PlaceOrder);

    _placeOrderButton.setText(Text_AllYouCanEat_Order.placeOrderButton());
    _placeOrderButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The click clears the flag first, so repeated taps are ignored until a warning restores
        // it. After a successful order the flag stays cleared.
        if(_placeOrderButton.isClickable())
        {
          _setOrderButtonClickable(false);
          Helper.toastMessageLong(Text_AllYouCanEat_Order.orderPlaceClicked());

          // The round number comes from settings (default 1). Non-round menus have a total of
          // 99999, so this check effectively only applies to round menus.
          if(_getCurrentRound() > _getTotalRounds())
          {
            _showWarning(Text_AllYouCanEat_Order.noMoreRounds());
            return;
          }
          
          // A result longer than one character is taken as remaining wait time and is shown in the
          // warning.
          String time = AllYouCanEat_Menu.getRemainingTime(AllYouCanEat_Menu.getRoundTimer(), 59);
          
          if(time.length() > 1)
          {
            _showWarning(Text_AllYouCanEat_Order.notEnoughTimePassed(time));
            return;
          }
          
          if(AllYouCanEat_Menu.getGlobalTimer() == 0)
          {
            _showWarning(Text_AllYouCanEat_Order.generalTimePassed());
            return;
          }
          
          // A fresh cart is used for the counts, so the checks use the stored cart rather than
          // _cart.
          ObjectShoppingCart cart = new ObjectShoppingCart();

          if(cart.getNumberOfAllProducts() == 0)
          {
            _showWarning(Text_AllYouCanEat_Order.cartEmpty());
            return;
          }
          
          // Only strictly exceeding the limit is refused; exactly reaching it may be submitted.
          if(cart.getNumberOfAllProducts() > _getMaxProductsQuantity())
          {
            _showWarning(Text_AllYouCanEat_Order.tooManyProductsInCart(_getMaxProductsQuantity()));
            return;
          }
          
          _placeOrder(true);
        }
      }
    });
    _setOrderButtonClickable(true);

    // Evaluated once at setup: on a round menu where every item is NO_ROUND, the regular button is
    // hidden and only the no-round button is left.
    if(AllYouCanEat_Menu.isMenuWithRounds() && _getNoRoundProductCount() == _cart.getNumberOfAllProducts())
    {
      _placeOrderButton.setVisibility(ImageView.INVISIBLE);
      _placeOrderButton.setClickable(false);
    }

    _placeOrderNoRoundButton = (TextView) _fragmentView.findViewById(R.id.PlaceOrderNoRound);

    // Shown unless the menu is à la carte or takeaway, and then only if the menu has no rounds or
    // the cart holds NO_ROUND items. For example, a round menu with no NO_ROUND items hides it.
    if(!(AllYouCanEat_Menu.isMenuALaCart() || AllYouCanEat_Menu.isMenuTakeaway()) && (!AllYouCanEat_Menu.isMenuWithRounds() || _hasNoRoundProducts()))
    {
      _placeOrderNoRoundButton.setText(Text_AllYouCanEat_Order.placeOrderNoRoundButton());
      _placeOrderNoRoundButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if(_placeOrderNoRoundButton.isClickable())
          {
            _setOrderNoRoundButtonClickable(false);
            Helper.toastMessageLong(Text_AllYouCanEat_Order.orderPlaceClicked());

            // The no-round path skips the round, round-timer and cart-size checks and sends only
            // NO_ROUND products.
            if(AllYouCanEat_Menu.getGlobalTimer() == 0)
            {
              _showWarning(Text_AllYouCanEat_Order.generalTimePassed());
              return;
            }

            _placeOrder(false);
          }
        }
      });
      _setOrderNoRoundButtonClickable(true);
    }
    else
    {
      _placeOrderNoRoundButton.setVisibility(ImageView.INVISIBLE);
      _placeOrderNoRoundButton.setClickable(false);
    }
  }

  /**
   * With rawData the value is escaped by replacement: & becomes "en", a double quote becomes two
   * single quotes, and < becomes {. For example, "fish & chips" becomes "fish en chips". With
   * false the value is inserted as is, for nesting tags that are already built. Null becomes an
   * empty element.
   */
  private String _createXMLTag(String tag, String value, boolean rawData)
  {
    if(value == null)
      value = "";
    
    return "<" + tag + ">" + (rawData ? value.replace("&", "en").replace("\"", "''").replace("<", "{") : value) + "</" + tag + ">";
  }

  private String _createXMLTag(String tag, String value){return _createXMLTag(tag, value, true);}
  
  /**
   * Contact and delivery fields are fixed fillers. The table number goes into nummer, the round
   * into toevoeging and the person count into telefoon. Each product becomes one regel element,
   * followed by one regel per supplement. With areAllProducts false, only NO_ROUND products are
   * included.
   */
  private String _getOrderXML(boolean areAllProducts)
  {
    String email = _createXMLTag("email", " ");
    String orderPrepareTime = _createXMLTag("bezorgtijd", "");
    String payingMethod = _createXMLTag("betaalwijze", "contant");
    String deliveryMethod = _createXMLTag("bezorgwijze", "afhalen");
    String uid = _createXMLTag("uid", "");

    String user = "";
    user += _createXMLTag("naam", " ");
    user += _createXMLTag("bedrijfsnaam", "");
    user += _createXMLTag("straat", " ");
    user += _createXMLTag("nummer", "" + _getTableNumber());
    user += _createXMLTag("toevoeging", "" + _getCurrentRound());
    user += _createXMLTag("postcode", "0000AA");
    user += _createXMLTag("plaats", " ");
    user += _createXMLTag("telefoon", "" + _getPersonsNumber());
    
    String hasStartProduct = "";
    // Sent only while the location's CMS menuType flag is true and the app setting is not "0";
    // _showSuccess writes "0" after each successful order.
    if(ObjectSettingsCms.getValue2Booelan("menuType", "" + ObjectLocation.getSelectedLocationId()) && !"0".equals(DatabaseManager.getSettingsAppValue("hasStartProduct")))
      hasStartProduct = _createXMLTag("hasStartProduct", "1");
    
    String shoppingCart = "";
    // Built from a freshly loaded cart, so it reflects what is stored, not what _cart last drew.
    ObjectShoppingCart cart = new ObjectShoppingCart();

    
    for(int i = 0; i < cart.getNumberOfProducts(); i++)
    {
      ObjectProductShoppingCart product = cart.getProductAtPosition(i);
    
      if(!(areAllProducts || _productNoRoundNeeded(product)))
        continue;
      
      String quantity = _createXMLTag("aantal", "" + product.getAmount());
      String code = _createXMLTag("artikelcode", product.getCode());
      String productComment = _createXMLTag("productComment", product.getComment());
    
      shoppingCart += _createXMLTag("regel", quantity + code + productComment, false);
    
      for(int n = 0; n < product.getSupplementsSize(); n++)
      {
        ObjectSupplement garnish = product.getSupplementObject(n);
        
        // Each supplement line is sent with quantity 1, whatever the amount of its product.
        quantity = _createXMLTag("aantal", "1");
        code = _createXMLTag("artikelcode", garnish.getCode());
        
        shoppingCart += _createXMLTag("regel", quantity + code, false);
      }
    }

    // Table-wide comment stored in settings, separate from the per-product comments.
    String comment = DatabaseManager.getSettingsAppValue(DATA_TYPE, GENERAL_COMMENT);
    comment = _createXMLTag("opmerking", comment);
    
    String xml = "";
    xml += email;
    xml += orderPrepareTime;
    xml += payingMethod;
    xml += deliveryMethod;
    xml += uid;
    xml += user;
    xml += hasStartProduct;
    xml += shoppingCart;
    xml += comment;
    
    return xml;
  }

  /**
   * Shows the message and re-enables both submit buttons so that the order can be tried again.
   */
  private void _showWarning(String errorMessage)
  {
    Helper.toastMessageLong(errorMessage);
    _setOrderButtonClickable(true);
    _setOrderNoRoundButtonClickable(true);
  }

  private void _placeOrder(final boolean areAllProducts)
  {
    String xml = _getOrderXML(areAllProducts);

    if(xml.compareTo("") == 0)
      return;

    // A WebView serves as the HTTP client. The server's answer is read from the page title:
    // "contant1" means success, "contant0" means refused, any other title means an unknown error,
    // and no title means no response.
    WebView webView = new WebView(Helper.getContext());

    String url = Helper.getCmsUrl() + "&actie=appBestelling&os=Android&vID=" + ObjectLocation.getSelectedLocationId();

    webView.setWebViewClient(new WebViewClient()
    {
          @Override
          public void onPageFinished(WebView view, String url)
          {
              super.onPageFinished(view, url);

              if( (view == null) || (view.getTitle() == null) )
              {
                _showWarning(TextUnsorted.NoResponseFromCMS());
                return;
              }

              if(view.getTitle().compareTo("contant0") == 0)
              {
                _showWarning(TextUnsorted.OrderCouldntBePlaced());
              }
              else if(view.getTitle().compareTo("contant1") == 0)
              {
                _showSuccess(areAllProducts);
              }
              else
              {
                _showWarning(TextUnsorted.UnknownErrorTryAgain());
              }
          }
      });

    // The body is "xml=" followed by the markup, with no URL encoding, converted to bytes by
    // EncodingUtils with the given charset name.
    webView.postUrl(url, EncodingUtils.getBytes("xml=" + xml, "BASE64"));
  }

  private void _showSuccess(boolean areAllProducts)
  {
    Helper.toastMessageLong(Text_AllYouCanEat_Order.orderPlace());

    // Clears the start-product flag after any successful order, so the hasStartProduct tag is
    // omitted from later orders until the setting changes.
    DatabaseManager.setSettingsAppValue1("0", "hasStartProduct");

    // Runs before the cart is deleted, because it reads the stored cart rows.
    _insertOrderIntoHistory(areAllProducts);

    if(areAllProducts)
    {
      DatabaseManager.deleteWinkelwagenContent();

      // Flag read by the menu screen.
      AllYouCanEat_Menu.newRound = true;

      _moveOneScreenBack();
    }
    else
    {
      // Iterates from the end so that deleting by position does not shift the positions still to
      // be visited. The list and buttons are refreshed after each deletion.
      for(int i = _cart.getNumberOfProducts() - 1; i >= 0; i--)
      {
        if(_productNoRoundNeeded(_cart.getProductAtPosition(i)))
        {
          _cart.deleteProductOnPosition(i);

          _initCurrentRoundContent();
          _initPreviousRoundsContent();
          
          _placeOrderNoRoundButton.setVisibility(ImageView.INVISIBLE);
          _placeOrderNoRoundButton.setClickable(false);
        }
      }
    }
  }

  /**
   * Writes one history row per stored cart row, filtered like the order body. Takeaway orders are
   * not recorded. All rows of one order share the same timestamp.
   */
  private void _insertOrderIntoHistory(boolean areAllProducts)
  {
    if(AllYouCanEat_Menu.isMenuTakeaway())
      return;
    
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
    String currentDateandTime = sdf.format(new Date());

    DBResult winkelwagen = DatabaseManager.getWinkelwagenContent();

    for(int i = 0; i < winkelwagen.getCount(); i++)
    {
      // Filters on the raw category column, using the same NO_ROUND test as the order body.
      if(!(areAllProducts || _categoryNoRoundNeeded(winkelwagen.getResult(i, "category"))))
        continue;
      
      String price = winkelwagen.getResult(i, "prijs");
      String code = winkelwagen.getResult(i, "code");
      String quantity = winkelwagen.getResult(i, "aantal");
      // A trailing double space marks history entries that don't count as a round
      String name = winkelwagen.getResult(i, "omschrijving") + (areAllProducts ? "" : "  ");
      String isExtra = winkelwagen.getResult(i, "isGarnish");

      DatabaseManager.insertOrderIntoHistory(currentDateandTime, price, code, quantity, name, isExtra).getExecuteResult();
    }
  }

  private void _moveOneScreenBack()
  {
    VeldaDex.tranistionToPreviousView(1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
  }

  /**
   * Shows the cart's total item count against the person count.
   */
  private void _showItemsInCartXXX()
  {
    TextView tv = (TextView) _fragmentView.findViewById(R.id.ShoppingCart);

    
    ObjectShoppingCart cart = new ObjectShoppingCart();
    tv.setText(cart.getNumberOfAllProducts() + " / " + _personsNumber);
  }
  
  /**
   * For example, 4 persons with 5 products each plus 2 NO_ROUND items gives 22.
   */
  private int _getMaxProductsQuantity()
  {
    return (_getPersonsNumber() * _getProductQuantityPerPersonPerRound()) + _getNoRoundProductCount();
  }
  
  /**
   * A missing or unparsable setting gives 1, and values below 1 are raised to 1.
   */
  private int _getCurrentRound()
  {
    int value = 1;

    try
    {
      value = Integer.valueOf(DatabaseManager.getSettingsAppValue(DATA_TYPE, ROUND_NUMBER));

      if(value < 1)
        value = 1;
    }
    catch(Throwable e)
    {}

    return value;
  }

  /**
   * Minus is hidden for products at zero; every plus is hidden once the running count reaches the
   * number of persons.
   */
  private void _initPlusAndMinusButtons()
  {
    for(int i = _quantity.size() - 1; i >= 0; i--)
    {
      _minusButtons.get(i).setVisibility( (_quantity.get(i) == 0) ? ImageView.INVISIBLE : ImageView.VISIBLE);
      _plusButtons.get(i).setVisibility( (_cartQuantity >= _personsNumber) ? ImageView.INVISIBLE : ImageView.VISIBLE);
    }
  }

  /**
   * Zeroes every tracked quantity, blanks its label and refreshes the buttons and counter to
   * match.
   */
  public void _clearCartContentXXX()
  {
    for(int i = _quantity.size() - 1; i >= 0; i--)
    {
      _quantity.set(i, 0);
      _quantityTextViews.get(i).setText("");
    }

    _cartQuantity = 0;
    
    _initPlusAndMinusButtons();
    _showItemsInCartXXX();
  }

  /**
   * A missing or unparsable setting gives 0, and negative values become 0.
   */
  public static int _getPersonsNumber()
  {
    int value = 0;

    try
    {
      value = Integer.valueOf(DatabaseManager.getSettingsAppValue(DATA_TYPE, PERSON_COUNT));

      if(value < 0)
        value = 0;
    }
    catch(Throwable e)
    {}

    return value;
  }

  public static String _getTableNumber()
  {
    String value = DatabaseManager.getSettingsAppValue(DATA_TYPE, TABLE_NUMBER);

    return value;
  }
  
  /**
   * Loaded once. Non-round menus get 99999 so the round check never triggers. An unparsable CMS
   * value throws NumberFormatException, because Integer.valueOf here is not wrapped in a try.
   */
  private int _getTotalRounds()
  {
    if(_totalRounds < 0)
    {
      if(AllYouCanEat_Menu.isMenuWithRounds())
        _totalRounds = Integer.valueOf(DatabaseManager.getSettingsCMSValue("allYouCanEatSetting", "totalRounds"));
      else
        _totalRounds = 99999;
    }
    
    return _totalRounds;
  }

  /**
   * Loaded once from CMS settings; the same NumberFormatException applies if the value cannot be
   * parsed.
   */
  private int _getProductQuantityPerPersonPerRound()
  {
    if(_getProductQuantityPerPersonPerRound < 0)
      _getProductQuantityPerPersonPerRound = Integer.valueOf(DatabaseManager.getSettingsCMSValue("allYouCanEatSetting", "productsPerPersonPerRound"));

    return _getProductQuantityPerPersonPerRound;
  }

/**
 * Click flash: the constructor paints the pressed colour right away, so it must be built on the UI
 * thread. run() waits 150 ms, then restores transparency on the UI thread.
 */
public class ClickChangeColor extends Thread
{
  static final int CLICK_DURATION_MS = 150;

  private LinearLayout _product = null;

  public ClickChangeColor(LinearLayout product)
  {
    _product = product;
    
    _changeColor(true);
  }

  @Override
  public void run()
  {
    try
    {
      sleep(CLICK_DURATION_MS);
    }
    catch(Exception e)
    {
    }
  
    // Skips the restore once the fragment is detached, since there is no activity to post to.
    if (getActivity() == null)
        return;
    getActivity().runOnUiThread(
      new Runnable()
      {
        @Override
        public void run()
        {
          _changeColor(false);
        }
      
      }
    );
  }

  private void _changeColor(boolean pressed)
  {
    if(pressed)
    {
      _product.setBackgroundResource(R.color.AllYouCanEat_ProductLinearLayoutClicked);
    }
    else
    {
      _product.setBackgroundColor(Color.TRANSPARENT);
    }
  }
}
// endregion

}
