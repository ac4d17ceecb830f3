/*
 * Shows the shopping cart screen: it builds one row per cart product with minus, plus and delete
 * controls and keeps the subtotal, delivery, discount and total labels in step with the cart. The
 * user can also submit the order or check a discount code. Delivery cost comes from a local SQLite
 * lookup of zipcode ranges for the selected location, and a negative result means delivery is not
 * possible or its minimum is not met. The discount check runs as a background task that sends the
 * code to the server and stores the result in ObjectAllDiscounts' static fields, which the price
 * labels read.
 */
package nl.veldadex.kid_194;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextShoppingCart;
import nl.veldadex.kid_194.Text.TextSummary;
import nl.veldadex.kid_194.Text.Text_Nl149;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class ShoppingCart_NL149 extends SherlockFragment {
  
  public static double discountValue = 0.0;
  public static String discountCode = "";
  
  private View _fragmentView = null;
  private LayoutInflater _inflater = null;
  /**
   * Created on the first content build and reloaded on later rebuilds; every price and row lookup
   * reads product positions from it.
   */
  ObjectShoppingCart _cart = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _inflater = inflater;
    _fragmentView = inflater.inflate(R.layout.shopping_cart_view_nl149,container,false);
    // Must run after the inflate above, because every init step looks up views inside
    // _fragmentView.
    _init_NL149_Shabu2Go();
    
    // Starts a delayed scroll toward the Submit button once the layout has had time to settle.
    new _ScrollToButtonAsync().execute();
    return _fragmentView;
  }
  
  private void _initBackButton(View fragment) {      
    Button backButton = (Button)fragment.findViewById(R.id.HeaderBar_Back);
    backButton.setOnClickListener(new OnClickListener() {
      
      @Override
      public void onClick(View v) {
        _hideVirtualKeyboard();
        VeldaDex.tranistionToPreviousView(1,getActivity(),android.R.anim.slide_in_left,android.R.anim.slide_out_right);
      }
    });
  }
  
  private void _init_NL149_Shabu2Go() {
    _initBackButton(_fragmentView);
    _initDiscountButton();
    _initSubmitButton();
    _initContentShabuNL149();
  }
  
  private void _initSubmitButton() {    
    Button b = (Button)_fragmentView.findViewById(R.id.Submit);
    b.setOnClickListener(new OnClickListener() {
      
      @Override
      public void onClick(View v) {
        _hideVirtualKeyboard();
        // Empty carts are rejected before the delivery check, so the minimum-amount message only
        // appears for carts with items.
        if (_cart.getNumberOfAllProducts() == 0) {
          Helper.toastMessageLong(TextShoppingCart.orderNotPossibleEmptyCart());
          return;
        }
        // A negative value carries the minimum order amount as its magnitude, so negating it gives
        // the amount shown to the user; for example, -20.0 becomes 20.0.
        double deliveryPrice = _getDeliveryPrice();
        if (deliveryPrice < 0) {
          Helper.toastMessageLong(TextSummary.titleDeliveryCostMinimumNotReached(-1*deliveryPrice));
        } else {
          VeldaDex.tranistionToNewView(new SummaryView1_NL149(),0,getActivity(),android.R.anim.fade_in,android.R.anim.fade_out);
        }
      }
    });
  }
  
  private void _initDiscountButton() {    
    Button b = (Button)_fragmentView.findViewById(R.id.DiscountCodeButton);
    b.setOnClickListener(new OnClickListener() {
      
      @Override
      public void onClick(View v) {
        EditText et = (EditText)_fragmentView.findViewById(R.id.DiscountCodeBox);
        String code = et.getText().toString();
        // An empty box makes no request, which leaves any earlier discount in place.
        if (code == null || code.length() == 0) return;
        // The background task reads the code from this static field, so it must be set before
        // execute.
        ObjectAllDiscounts.discountCode = code;
        new _CheckDiscountCode().execute(_cart.getAllItemsPrice());
        _hideVirtualKeyboard();
      }
    });
  }
  
  private void _initContentShabuNL149() {
    // On first build the cart is created; on rebuilds after a deletion it is reloaded, so the rows
    // match the cart's current contents.
    if (_cart == null) {
      _cart = new ObjectShoppingCart();
    } else {
      _cart.reload();
    }
    LinearLayout content = (LinearLayout)_fragmentView.findViewById(R.id.Content);    
    // Clears old rows first, so a rebuild never duplicates entries.
    content.removeAllViews();
    
    for (int i=0 ; i < _cart.getNumberOfProducts() ; i++) {      
      // Inflate layout
      final View productView = _inflater.inflate(R.layout.shopping_cart_single_entry_nl149,null);
      // The view id stores the cart position that the click handlers below pass back. Rebuilding
      // the list after a deletion renumbers these ids so they match the shifted positions.
      productView.setId(i);
      // Fill values
      ObjectProductShoppingCart p = _cart.getProductAtPosition(i);
      TextView name = (TextView)productView.findViewById(R.id.Name);
      name.setText(p.getName());
      if (p.getSupplementsSize() > 0) {
        String extrasText = "";
        for (int j=0 ; j < p.getSupplementsSize() ; j++) {
          extrasText += "+ "+p.getSupplementObject(j).getName()+"\n";
        }
        TextView extras = (TextView)productView.findViewById(R.id.Extras);
        extras.setText(extrasText);
      }
      _showValues(productView,i);
      
      ImageView iv = (ImageView)productView.findViewById(R.id.Min);
      iv.setOnClickListener(new OnClickListener() {
        
        @Override
        public void onClick(View v) {
          _changeProductQuantity(productView,productView.getId(),-1); 
        }
      });
      ImageView iv1 = (ImageView)productView.findViewById(R.id.Plus);
      iv1.setOnClickListener(new OnClickListener() {
        
        @Override
        public void onClick(View v) {
          _changeProductQuantity(productView,productView.getId(),1); 
        }
      });
      ImageView iv2 = (ImageView)productView.findViewById(R.id.Delete);
      iv2.setOnClickListener(new OnClickListener() {
        
        @Override
        public void onClick(View v) {
          // Subtracting 999999 pushes the amount to zero or below for any normal quantity, so this
          // takes the delete branch of _changeProductQuantity.
          _changeProductQuantity(productView,productView.getId(),-999999); 
        }
      });
      
      
      content.addView(productView);
    }
    // Runs once after all rows are built, so the labels reflect the whole cart.
    _showSubtotal();
    _showDeliveryCost();
    _showDiscountValue();
    _showTotalPrice();
  }
  
  private void _showValues(View view, int position) {
    ObjectProductShoppingCart p = _cart.getProductAtPosition(position);
    // A row whose amount is not positive is hidden instead of showing a zero quantity.
    if (p.getAmount() > 0) {
      TextView quantity = (TextView)view.findViewById(R.id.Quantity);
      quantity.setText(String.valueOf(p.getAmount()));
      TextView price = (TextView)view.findViewById(R.id.Price);
      price.setText(TextGeneral.priceWithCurrency(p.getCompletePriceWithExtras()));
    } else {
      view.setVisibility(View.GONE);
    }
    _showSubtotal();
    _showDeliveryCost();
    _showDiscountValue();
    _showTotalPrice();
  }
  
  private void _changeProductQuantity(View view, int position, int change) {
    // A change that would leave one or more items updates just this row. Otherwise the product is
    // removed and the whole list is rebuilt, because the remaining positions shift down.
    if (_cart.getProductAtPosition(position).getAmount()+change > 0) {
      _cart.changeProductAmount(_cart.getProductAtPosition(position),change);
      _showValues(view,position);
    } else {
      _cart.deleteProductOnPosition(position);   
      _initContentShabuNL149();
    }
    // Price labels are refreshed again here, because the delete branch goes through a full rebuild
    // and the update branch goes through _showValues.
    _showSubtotal();
    _showDeliveryCost();
    _showDiscountValue();
    _showTotalPrice();
  }
  
  private void _showSubtotal() {
    TextView subtotal = (TextView)_fragmentView.findViewById(R.id.SubtotalValue);
    subtotal.setText(TextGeneral.priceWithCurrency(_cart.getAllItemsPrice()));
  }
  
  private void _showDeliveryCost() {
    // Negative results show the same text as an uncomputable total, and exactly zero shows the
    // no-cost text.
    double price = _getDeliveryPrice();
    TextView tv = (TextView)_fragmentView.findViewById(R.id.DeliveryValue);
    if (price < 0.0) tv.setText("Te rekenen");
    else if (price == 0.0) tv.setText("GEEN");
    else tv.setText(TextGeneral.priceWithCurrency(price));
  }
  
  private void _showDiscountValue() {
    TextView tv = (TextView)_fragmentView.findViewById(R.id.DiscountValue);
    double value = ObjectAllDiscounts.discountValue;
    // A zero discount shows the same text as free delivery, and any nonzero value is shown as a
    // price.
    if (value == 0.0) tv.setText("GEEN");
    else tv.setText(TextGeneral.priceWithCurrency(value));
  }
  
  private void _showTotalPrice() {
    TextView tv = (TextView)_fragmentView.findViewById(R.id.TotalValue);
    
    double delivery = _getDeliveryPrice();
    String text = "Te rekenen";
    // The total is only shown when delivery cost is known. For example, a subtotal of 30, delivery
    // of 2.5 and a discount of 5 gives 27.5.
    if (delivery >= 0.0) {
      double total = (_cart.getAllItemsPrice()+delivery)-ObjectAllDiscounts.discountValue;
      text = TextGeneral.priceWithCurrency(total);
    } 
    tv.setText(text);
  }
  
  private double _getDeliveryPrice() {
    // Take-away orders skip the zipcode lookup and always cost nothing to deliver.
    if (SummaryController._deliveryMethodIsTakeAway == false) {
      // check zipcodes
      String query = "SELECT *\n"
          + "FROM vestigingPostcodes\n"
          + "WHERE vID = "+ObjectLocation.getSelectedLocationId()+"\n"
          + "      AND postcodeBegin <= ( SELECT postcode FROM gebruikergegevens LIMIT 1 )\n"
          + "      AND postcodeEind >= ( SELECT postcode FROM gebruikergegevens LIMIT 1 )";    
      // A row is returned only if the user's stored postcode falls between a range's begin and end
      // values for the selected location.
      DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
      if (result.getCount() == 0) {
        // With no matching range, the small negative value marks the address as outside the
        // delivery area.
        return -0.002;
      } else {
        // find the cheapest applicable delivery price and the lowest minimum amount
        double lowestMin1Price = -0.001;
        // Tiers are compared against the subtotal after the discount is taken off, so a discount
        // can drop an order below a tier's minimum.
        double discountedSubtotal = _cart.getAllItemsPrice()-ObjectAllDiscounts.discountValue;
        double lowestLimit = 99999.99;
        double min1 = result.getResultDouble(0, "bezorgMinBedrag1");
        double price1 = result.getResultDouble(0, "bezorgPrijs1");
        // A negative minimum or price disables that tier by making its minimum unreachably high.
        if (min1 < 0 || price1 < 0) {
          min1 = 1000000;
          price1 = 1000000;
        }
        // Example: with a discounted subtotal of 30, tier 1 at minimum 20 and price 2.5, and tier
        // 2 at minimum 50 and price 0, only tier 1 qualifies, so this returns 2.5.
        if (discountedSubtotal >= min1) {
          lowestMin1Price = price1;
        }
        if (lowestLimit > min1) {
          lowestLimit = min1;
        }
        double min2 = result.getResultDouble(0, "bezorgMinBedrag2");
        double price2 = result.getResultDouble(0, "bezorgPrijs2");
        if (min2 < 0 || price2 < 0) {
          min2 = 1000000;
          price2 = 1000000;
        }
        
        if (discountedSubtotal >= min2) {
          // When both tiers qualify, the cheaper price wins.
          if (lowestMin1Price < 0 || lowestMin1Price > price2) {
            lowestMin1Price = price2;
          }
        }
        if (lowestLimit > min2) {
          lowestLimit = min2;
        }
        if (lowestMin1Price >= 0.0) {
          return lowestMin1Price;
        } else {
          // If no tier qualifies, the lowest minimum is returned negated. For example, a subtotal
          // of 10 against minimums of 20 and 50 returns -20.0.
          return -1.0*lowestLimit;
        }
      }
    } else {
      return 0.0;
    }
  }
  
  private void _hideVirtualKeyboard() {
    VirtualKeyboardControl keyboard = new VirtualKeyboardControl(getSherlockActivity());
    keyboard.close((EditText)_fragmentView.findViewById(R.id.DiscountCodeBox));
  }
  
  private class _CheckDiscountCode extends AsyncTask<Double, Void, Double> {
    /**
     * Perform all operations on the background thread. Returns the discount value reported by the
     * server, -1 when the code could not be encoded, or 0 when the request failed.
     */
    @Override
    public Double doInBackground(Double... params) {
      // get code and base64 encode it
      String discountCode = ObjectAllDiscounts.discountCode;
      String base64 = null;
      byte[] bytes = null;
      try {
        bytes = discountCode.getBytes("UTF-8");
      } catch (Throwable e) {
        return -1.0;
      };
      // Base64.DEFAULT appends a line break, which trim removes. Padding characters become tildes
      // before the value is URL-encoded.
      base64 = Base64.encodeToString(bytes, Base64.DEFAULT).replace("=", "~").trim();
      try {
        base64 = URLEncoder.encode(base64, "UTF-8");
      } catch (Throwable e) {
        return -1.0;
      }
      // craft request URL
      String url = Helper.getServerUrl()+"cashdesk.php"
          + "?getDiscount=1"
          + "&vID="+ObjectLocation.getSelectedLocationId()
          + "&base64=1"
          + "&code="+base64
          + "&subtotal="+params[0].doubleValue();
      HttpPost httpPost = new HttpPost(url);
      HttpClient httpclient = new DefaultHttpClient();
      HttpResponse response = null;
      
      // Execute request
      try {
          response = httpclient.execute(httpPost);
      } catch (Throwable e) {
          //Failed
      }
      // If the request fails or the reply is not a number, the value stays 0, which shows the same
      // message as an unused code.
      double value = 0.0;
      try {
        value = Double.valueOf(_parseHttpResponse(response));
      } catch (Throwable e) {
        
      }
      return value;
    }

    /** Stores the result, updates the displayed prices and shows a message */
    @Override
    protected void onPostExecute(Double value) {
      String message = "";
      // A negative result clears the stored code and discount. The zero and positive checks below
      // are then both false, so the error message is kept.
      if (value < 0.0) {
        message = Text_Nl149.textDiscountCodeError();
        ObjectAllDiscounts.discountCode = "";
        ObjectAllDiscounts.discountValue = 0.0;
      }
      if (value == 0.0) {
        message = Text_Nl149.textDiscountCodeUnused();
        ObjectAllDiscounts.discountCode = "";
        ObjectAllDiscounts.discountValue = 0.0;
      } else if (value > 0.0) {
        ObjectAllDiscounts.discountValue = value;  
        message = Text_Nl149.textDiscountCodeUsed(value);
      } 
      // These labels are refreshed before the activity check, because they only use the fragment's
      // own view.
      _showDeliveryCost();
      _showDiscountValue();
      _showTotalPrice();
      // The toast needs a context, so it is skipped once the fragment is detached from its
      // activity.
      if (getSherlockActivity() == null) return;
      Toast toast = Toast.makeText(
          getSherlockActivity().getApplicationContext(), 
          message, 
          Toast.LENGTH_LONG);
      toast.show();
    }
    
    private String _parseHttpResponse(HttpResponse response) {
      StringBuilder sb = new StringBuilder();
      String s = "";
      
      // Build String from response
      try {
        // If the response is null or reading fails, the exception is caught and an empty string is
        // returned.
        BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()), 4096);
        String line = null;
        while ((line = rd.readLine()) != null) {
          sb.append(line);
        }
        s = sb.toString();
      } catch (Throwable e) {
      
      }
      return s;
    }
  }
  
  private class _ScrollToButton extends Thread {
    /**
     * The same constant sets both the sleep time in milliseconds and the vertical scroll offset.
     */
    static final int CLICK_DURATION_MS = 5000;
    
    @Override
    public void run() {
      try {
        sleep(CLICK_DURATION_MS);
      } catch (Exception e) {
        
      } 
      if (getActivity() == null)
        return;
      getActivity().runOnUiThread(new Runnable() {
        public void run() {
          LinearLayout sv = (LinearLayout)_fragmentView.findViewById(R.id.ShoppingCartContent);          
          sv.scrollTo(0, CLICK_DURATION_MS);
        }
      });
    }
  }
  
  private class _ScrollToButtonAsync extends AsyncTask<Void, Void, Void> {
    private static final int _CLICK_DURATION_MS = 2000;
    
    @Override
    public Void doInBackground(Void... params) {
      try {
        Thread.sleep(_CLICK_DURATION_MS);
      } catch (Throwable e) {
        
      }
      return null;
    }
    
    @Override
    protected void onPostExecute(Void param) {
      Button b = (Button)_fragmentView.findViewById(R.id.Submit);
      ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.Main);          
      // getY is the button's position inside its parent, rounded to whole pixels before scrolling
      // by that amount.
      sv.smoothScrollBy(0, Math.round(b.getY()));
    }
  }
}
