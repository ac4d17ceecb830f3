/*
 * Builds the food menu screen from the local SQLite tables for the selected location, as a
 * vertical list of category headers and product rows inside a scroll view. Each header is tagged
 * with its category name so the category dialog can find it and scroll to it; each product row is
 * tagged with its product code, which the click handler passes to _addProduct. _addProduct reads
 * the product by code, then either puts it in an ObjectShoppingCart and refreshes the counter, or
 * opens the extras screen when supplement groups are linked to it. onCreateView must run the init
 * steps in order: _initMain and _initMenu set _sv and menuList, which the dialog's scroll uses
 * later. The cart button opens the shopping cart screen only when _cart is not empty.
 */
package nl.veldadex.kid_194;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectSupplement;
import nl.veldadex.kid_194.Text.Text_Franchise_2_Menu;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;
import nl.veldadex.kid_194.UIInterface.ImageViewLoader;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;

/**
 * Franchise 2
 * Menu (Food products order)
 */
public class Franchise_2_Menu extends SherlockFragment
{
	/**
	 * Last product built by _addProduct; it is handed to the extras screen when supplements exist.
	 */
	ObjectProductShoppingCart            _product;
	private ObjectShoppingCart           _cart;
	/**
	 * Menu query result, kept so the row loop and the image check read the same rows.
	 */
	private DBResult                     _allProducts;
	
	private LinearLayout                 menuList;
	private LayoutInflater               _inflater;
	private View                         _fragmentView;
	/**
	 * Category names in display order, one per header, so a dialog position maps directly to a
	 * header tag.
	 */
	private ArrayList<String>            _categoryList;
	private ScrollView                   _sv;
	
	ArrayList<ObjectSupplement> _extras;
    Fragment                             subMenu;
	
	@Override
	public View onCreateView( final LayoutInflater inflater  ,
			                        ViewGroup       container ,
			                        Bundle          savedInstanceState )
	{
		// The inflater is stored because _initMenu inflates every header, separator and product
		// row with it.
		_inflater = inflater;
		
		_fragmentView = _inflater.inflate(R.layout.franchise_2_menu,
                                          container, false);
		
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		
		// _initMain must come before _initMenu and the dialog, because _jumpToCategory scrolls
		// _sv.
		_initMain();
		_initCartIcon();
		_initMenu();
        _initCategoryChoice();
		_initGoToSummary();
		
		// A negative count makes _changeCartCount read the count from a new ObjectShoppingCart,
		// without the shake animation.
		_changeCartCount(-1);

        FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 2);
		
		return _fragmentView;
	}
	
    private void _initCategoryChoice()
    {
        final TextView tv = (TextView)_fragmentView.findViewById(R.id.CategoryChoice);
        
        tv.setText(Text_Franchise_2_Menu.buttonCategoryChoice());
        
        tv.setOnClickListener( new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                _jumpToCategory();
            }
        });
        
        // Colours are looked up under this class's simple name and a key, with the given ARGB
        // value as the default.
        tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_CategorySelectName", 0xffffffff));
        tv.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_CategorySelectName", 0xff888888));
    }

    private void _jumpToCategory()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_dialog_listview);
        
        final TextView title = (TextView)dialog.findViewById(R.id.custom_alert_dialog_title);
        title.setText(Text_Franchise_2_Menu.buttonTextJumpToCategory());
        title.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_CategoryChoiceTitle", 0xff000000, "TextColor"));
        title.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_CategoryChoiceTitle", 0xffffffff, "BackgroundColor"));
        
        final ListView listView = (ListView)dialog.findViewById(R.id.custom_alert_dialog_content);
        // The adapter shows the same _categoryList, so a selected position is also an index into
        // that list.
        final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), _categoryList, 1, 1);
        
        listView.setAdapter(arrayAdapter);
        
        final Button dialogButtonCancel = (Button)dialog.findViewById(R.id.custom_alert_dialog_button_left);
        dialogButtonCancel.setText(Text_Franchise_2_Menu.buttonNameCancel());
        dialogButtonCancel.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        
        final Button dialogButtonYes = (Button)dialog.findViewById(R.id.custom_alert_dialog_button_right);
        dialogButtonYes.setText(Text_Franchise_2_Menu.buttonNameOk());
        dialogButtonYes.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With nothing selected, OK only closes the dialog.
                if (arrayAdapter.getSelectedPositions().size() > 0)
                {
                    final int        selected = (Integer)arrayAdapter.getSelectedPositions().get(0);
                    // The header views were tagged with their category name in _initMenu, so the
                    // selected name finds its header. For example, picking position 2 looks up
                    // _categoryList.get(2).
                    final View       cv       = menuList.findViewWithTag(_categoryList.get(selected));
                    // getTop is the header's offset inside menuList. It is read now and then used
                    // as the vertical scroll target.
                    final int        position = cv.getTop();
                    
                    // The scroll is posted so that it runs after this click has been handled.
                    menuList.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            _sv.scrollTo(0, position);
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        
        // Both dialog buttons share one drawable setup, built from the ButtonCategoryChoice
        // settings.
        final CustomGradientDrawable gd = new CustomGradientDrawable();
        gd.setFromCMSSetting(getClass().getSimpleName(),
                             "ButtonCategoryChoice_StrokeWidth",
                             "ButtonCategoryChoice_StrokeColor",
                             "ButtonCategoryChoice_CornerRadius",
                             "ButtonCategoryChoice_BackgroundColor",
                             "ButtonCategoryChoice_TextColor");
        
        BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
        dialogButtonCancel.setTextColor(gd.getTextColor());
        BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
        dialogButtonYes.setTextColor(gd.getTextColor());
        
        dialog.show(); 
    }

    private void _initMain()
    {
		_sv = (ScrollView)_fragmentView.findViewById(R.id.Menu_ScrollView);
		_sv.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "MainBackground", 0xffffffff, "BackgroundColor"));
	}
	
	private void _initCartIcon()
	{
		// This customer check swaps the cart image for a customer-specific drawable.
		if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
		{
    		final ImageView imgRightArrow = (ImageView)_fragmentView.findViewById(R.id.ShoppingCartImage);
    		imgRightArrow.setImageResource(R.drawable.franchise_menu_shoppingcart_nl316);
		}
		
		final TextView tv = (TextView)_fragmentView.findViewById(R.id.ShoppingCartText);
		// Starts at 0; the _changeCartCount calls later in onCreateView replace it with the real
		// count.
		tv.setText("0");
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_ShoppingCartQuantity", 0xffffffff));
	}
	
	@SuppressLint("InflateParams")
	private void _initMenu()
	{
		// Refreshes _cart and the counter before the rows are built, so _cart is set before any
		// click can reach it.
		_changeCartCount(-1);
		
		boolean showImages;
		
		// Check if enough memory is available to show product images
		if(Runtime.getRuntime().maxMemory() >= 67108864)
			showImages = true;
		else
			showImages = false;
		
		menuList = (LinearLayout)_fragmentView.findViewById(R.id.Menu_List);
		// Clears earlier rows and categories, so building the menu again starts from an empty
		// list.
		menuList.removeAllViews();
		_categoryList = new ArrayList<String>();
		
        String query;
        String takeAwayMenuOnly = "";
        
        // For this customer with take-away delivery, a minus sign is put in front of the location
        // id. Location 12 then filters on vID = -12.
        if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot())
        {
            if (SummaryController._deliveryMethodIsTakeAway)
            {
                takeAwayMenuOnly        = "-";
            }
        }
        
        // Rows are ordered by group order, then product order, so all products of a category come
        // one after another. The header loop depends on this.
        query =
        "SELECT artikelen.id AS id,\n" +
        "       artikelen.code AS code,\n" +
        "       artikelen.afbeelding AS image,\n" +
        "       artikelen.omschrijving AS name,\n" +
        "       artikelen.langOmschrijving AS description,\n" +
        "       artikelen.prijs AS price,\n" +
        "       artikelgroepen.id AS categoryId,\n" +
        "       artikelgroepen.code AS categoryCode,\n" +
        "       artikelgroepen.afbeelding AS categoryImage,\n" +
        "       artikelgroepen.omschrijving AS categoryName\n" +
        "FROM artikelen JOIN artikelgroepen\n" +
        "               ON artikelen.artikelgroep = artikelgroepen.code\n" +
        "WHERE artikelgroepen.vID = " + takeAwayMenuOnly + ObjectLocation.getSelectedLocationId() + "\n" +
        "ORDER BY artikelgroepen.volgorde ASC,\n" +
        "         artikelen.volgorde ASC";
        
		_allProducts = DatabaseManager.SELECTSQLiteQuery(query);

		// Check if products with images exist
		boolean noProductImages = true;
		
		// Scans from the end and stops at the first image value longer than 10 characters, by
		// setting i to -1. If none is found, the image column is collapsed on every row.
		for (int i = _allProducts.getCount() - 1; i >= 0; i--)
		{
		    if (_allProducts.getResult(i, "image").length() > 10)
		    {
		        noProductImages = false;
		        i = -1;
		    }
		}
		
		// The running category name starts empty. Rows whose category name is also empty therefore
		// get no header, and they start with a separator instead.
		String categoryName = "";
		int productPosition = 1;
		
		for (int i = 0; i < _allProducts.getCount(); i++)
		{
            final String category = _allProducts.getResult(i, "categoryName");
                    
            // A change of category name starts a new header. The first product under a header gets
            // background variant 0.
            if (categoryName.compareTo(category) != 0)
            {
                categoryName = category;
    
    			final View categoryView = _inflater.inflate(R.layout.franchise_2_menu_category, null);
                // This tag is what _jumpToCategory searches for with findViewWithTag.
                categoryView.setTag(categoryName);
                categoryView.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_CategoryName",  Color.parseColor("#CFCFCF")));
    			
    			final TextView tv = (TextView)categoryView.findViewById(R.id.CategoryName);
    			tv.setText(categoryName);
    			tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_CategoryName", 0xff000000, "TextColor"));
     			
    			final ImageView iv = (ImageView)categoryView.findViewById(R.id.CategoryImage);
     			// A header without a category image gets a zero-size image, so it takes up no
     			// space.
     			if (_allProducts.getResult(i, "categoryImage").length() > 0)
     			{
    				new ImageViewLoader(iv).execute("CATEGORY", _allProducts.getResult(i, "categoryId"));
     			}
     			else
     			{
    				iv.setMaxWidth(0);
    				iv.setMaxHeight(0);
     			}
     			
    			menuList.addView(categoryView);
     			
    			_categoryList.add(categoryName);
                productPosition = 0;
            }
            else
            {
                // Between products of the same category, a separator is added and the background
                // variant flips. The colour keys run BackgroundColor_Product0,
                // BackgroundColor_Product1, 0, and so on.
                final LinearLayout separator = (LinearLayout)_inflater.inflate(R.layout.
                                                                  franchise_2_menu_category_separator, null);
                
                separator.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "LineSeparatorColor", 0xff888888, "LineSeparatorColor"));
                
                menuList.addView(separator);
                productPosition = 1 - productPosition;
            }
			
			final View productView = _inflater.inflate(R.layout.franchise_2_menu_product, null);
			// The plain tag holds the product code for the click handler. The keyed tags below
			// hold the text views that ClickChangeColor recolours.
			productView.setTag(_allProducts.getResult(i, "code"));
			// The background is set as a plain colour. ClickChangeColor depends on this when it
			// casts the background to ColorDrawable.
			productView.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_Product" + productPosition, 0xff000000, "TextColor"));
			
			ImageView image = (ImageView)productView.findViewById(R.id.Image);

			// Only the width is zeroed here, which hides the image column for this row.
			if (noProductImages || showImages == false)
			{
				image.setMaxWidth(0);
			}
			else
			{
				// Rows at or under the 10-character threshold keep an empty image view. Longer
				// values load the product image by id.
				if (_allProducts.getResult(i, "image").length() > 10)
				    new ImageViewLoader(image).execute("PRODUCT", _allProducts.getResult(i, "id"));
			}
			
			TextView tv = (TextView)productView.findViewById(R.id.Name);
			tv.setText(_allProducts.getResult(i, "name"));
			tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_ProductName", 0xff000000, "TextColor"));
			productView.setTag(R.id.Name, tv);
			
			tv = (TextView)productView.findViewById(R.id.Description);
			tv.setText(_allProducts.getResult(i, "description"));
			tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_ProductDescription", 0xff000000, "TextColor"));
			productView.setTag(R.id.Description, tv);
			
			tv = (TextView)productView.findViewById(R.id.Price);
			tv.setText(Text_Franchise_2_Menu.priceWithCurrency(_allProducts.getResultDouble(i, "price")));
			tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_ProductPrice", 0xff000000, "TextColor"));
			productView.setTag(R.id.Price, tv);
			
			image = (ImageView)productView.findViewById(R.id.Add);
			// The add icon shows only for this customer; elsewhere it is removed from the layout.
			if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot())
			{
    			image.setImageResource(R.drawable.menu_item_add_nl220);
			}
			else
			{
			    image.setVisibility(View.GONE);
			}

			productView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The tag set at inflation is the product code. The colour flash is started
					// after the product is handled.
					_addProduct((String)v.getTag());
					new ClickChangeColor(v).start();
				}
			});
			
			menuList.addView(productView);
		}
	}
	
	private void _addProduct(final String productCode)
	{
		// Escape quotes so the code cannot break out of the SQL string literal
		final String escapedCode = String.valueOf(productCode).replace("'", "''");
		
		String query =
		"SELECT *\n" +
		"FROM artikelen\n" +
		"WHERE code = '" + escapedCode + "'";
		
		// Only row 0 is read, so the code is expected to match one product.
		final DBResult productInfo = DatabaseManager.SELECTSQLiteQuery(query);
		
		_product =
		new ObjectProductShoppingCart(productInfo.getResultInt(0, "id"),
		                              productInfo.getResult(0, "code"),
		                              productInfo.getResult(0, "omschrijving"),
		                              "",
		                              1,
		                              productInfo.getResultDouble(0, "prijs"),
		                              productInfo.getResultDouble(0, "btw"));
		
		// Finds the supplements in every group linked to this product through
		// garnishgroepenVoorArtikelen. Only the row count is used here.
		query =
		"SELECT garnishen.code AS code,\n" +
		"       garnishen.omschrijving AS name,\n" +
		"       garnishen.prijs AS price,\n" +
		"       garnishen.btw AS vat,\n" +
		"       garnishgroepen.omschrijving AS categoryName\n" +
		"FROM garnishen\n" +
		"     JOIN garnishgroepen\n" +
		"          ON garnishen.garnishgroep = garnishgroepen.code\n" +
		"WHERE garnishen.garnishgroep IN ( SELECT garnishgroep\n" +
		                                  "FROM garnishgroepenVoorArtikelen\n" +
		                                  "WHERE artikel = '" + escapedCode + "' )\n" +
		"ORDER BY garnishgroepen.volgorde ASC,         garnishen.volgorde ASC";
		
		// No linked supplements: the product goes straight into the cart, the counter shakes and
		// shows the cart's total, and a toast names the product.
		if (DatabaseManager.SELECTSQLiteQuery(query).getCount() == 0)
		{
		    _cart = new ObjectShoppingCart();
		    
		    _cart.addProduct(_product);
		    
		    _changeCartCount(_cart.getNumberOfAllProducts());
            
            Helper.toastMessageLong(Text_Franchise_2_Menu.messageProductAdded(_product.getName()));
		}
		else
		{
			// With supplements, the built product is passed to the extras screen, and nothing is
			// added here.
			VeldaDex.tranistionToNewView(
            		new Franchise_2_Menu_ExtrasChoice(_product),
            		0, getActivity(),
            		android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
	}
	
	private void _changeCartCount(int count)
	{
		// Negative input means "read the count again". It builds a new ObjectShoppingCart, assigns
		// it to _cart, uses its total, and skips the shake.
		if (count < 0)
		{
			_cart = new ObjectShoppingCart();
			count = _cart.getNumberOfAllProducts();
		}
		else
		{
			// A non-negative count comes from an add, so the cart icon plays the shake animation.
			final ImageView cart = (ImageView)_fragmentView.findViewById(R.id.ShoppingCartImage);
			final Animation animShake = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.shake);
		    cart.startAnimation(animShake);
		}
		
		final TextView title = (TextView)_fragmentView.findViewById(R.id.ShoppingCartText);
		title.setText(String.valueOf(count));
		
        // The next arrow is switched to the customer-specific image only when the cart holds
        // something.
        if (count > 0 && ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
        {
            ((ImageView)_fragmentView.findViewById(R.id.ShoppingCartImageNextArrow)).setImageResource(R.drawable.franchise_arrow_right_nl316);
        }
	}
	
	private void _initGoToSummary()
	{
	    final LinearLayout ll = (LinearLayout)_fragmentView.findViewById(R.id.ShoppingCartOpen);
	    ll.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // _cart was last set by _changeCartCount or _addProduct, so this checks the cart
                // object held at click time.
                if (_cart.isEmpty())
                {
                    Helper.toastMessageLong(Text_Franchise_2_Menu.orderNotPossibleEmptyCart());
                }
                else
                {
		            VeldaDex.tranistionToNewView(
                    		new Franchise_3_ShoppingCart(),
                    		0, getActivity(),
                    		android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
	    });
	}
	
	/**
	 * Gives a tapped product row its pressed colours for CLICK_DURATION_MS, then restores its
	 * previous colours. The constructor runs on the calling thread, which is the UI thread when
	 * started from the row click. run waits off that thread and posts the restore back to it.
	 */
	public class ClickChangeColor extends Thread
	{
		static final int CLICK_DURATION_MS = 100;
		
		private View _view = null;
		private int  _viewColor;
		private TextView _nameTV;
		private int      _nameColor;
        private TextView _descriptionTV;
        private int      _descriptionColor;
        private TextView _priceTV;
        private int      _priceColor;
		
        public ClickChangeColor(View view)
        {
            _view = view;
            // The original background is saved before it is replaced. The cast works because the
            // rows' backgrounds were set with setBackgroundColor.
            _viewColor = ((ColorDrawable)_view.getBackground()).getColor();
            _view.setBackgroundColor(ColorControl.getColor(Franchise_2_Menu.class.getSimpleName(), "BackgroundColor_Product_Pressed", 0xffffffff, "BackgroundColor"));
            
            // The text views come from the keyed tags set in _initMenu. Their current colours are
            // saved so that run can put them back.
            _nameTV = (TextView)_view.getTag(R.id.Name);
            _nameColor = _nameTV.getCurrentTextColor();
            _nameTV.setTextColor(ColorControl.getColor(Franchise_2_Menu.class.getSimpleName(), "TextColor_ProductName_Pressed", 0xff000000, "TextColor"));
            
            _descriptionTV = (TextView)_view.getTag(R.id.Description);
            _descriptionColor = _descriptionTV.getCurrentTextColor();
            _descriptionTV.setTextColor(ColorControl.getColor(Franchise_2_Menu.class.getSimpleName(), "TextColor_ProductDescription_Pressed", 0xff000000, "TextColor"));
            
            _priceTV = (TextView)_view.getTag(R.id.Price);
            _priceColor = _priceTV.getCurrentTextColor();
            _priceTV.setTextColor(ColorControl.getColor(Franchise_2_Menu.class.getSimpleName(), "TextColor_ProductPrice_Pressed", 0xff000000, "TextColor"));
        }
		
		@Override
		public void run()
		{
			try
			{
				// If the sleep is interrupted, the exception is ignored and the colours are
				// restored early.
				Thread.sleep(CLICK_DURATION_MS);
			}
			catch(Exception e) { }
			
			// If the fragment is no longer attached, the restore is skipped, because there is no
			// activity to post to.
			if (getActivity() == null)
				return;
			// Views may only be changed on the UI thread, so the restore is posted there rather
			// than done on this thread.
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					_view.setBackgroundColor(_viewColor);
					_nameTV.setTextColor(_nameColor);
					_descriptionTV.setTextColor(_descriptionColor);
					_priceTV.setTextColor(_priceColor);
				}
			});
		}
	}
}
