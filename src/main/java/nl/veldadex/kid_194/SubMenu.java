/*
 * Builds a scrollable list of the products in one category and handles taps on its rows.
 * onCreateView creates a SubMenuController for the category code. It then inflates the layout and
 * fills the list, styling each row from CMS settings and from customer checks on
 * ObjectExceptionCustomers. Each row's view id encodes both its position and whether the product
 * has supplements. The click handlers decode that id to either open SupplementsChoiceView or add
 * the product to the cart through the controller. ClickChangeColor gives a brief pressed
 * highlight, and the bottom bar is set up last.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Controllers.SubMenuController;
import nl.veldadex.kid_194.Objects.ObjectAllProductsInCategory;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectProduct;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextSubMenu;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.ImageViewLoader;

public class SubMenu extends SherlockFragment
{
	/**
	 * Created fresh in every onCreateView; the click handlers rely on its product positions
	 * matching the row positions built from ObjectAllProductsInCategory.
	 */
	private SubMenuController _controller;
	private View _fragmentView;
	LayoutInflater _inflater;
	/**
	 * Holds the last toast shown by a click, so the next click can hide it before showing a new
	 * one.
	 */
	Toast _toast = null;
	private LinearLayout _content = null;
	
	/**
	 * Static, so every SubMenu instance reads whichever category code the most recent constructor
	 * call stored.
	 */
	private static String _categoryCode;
	
	//CONSTRUCTOR-----------------------------------------------------------------------------------
	
	public SubMenu(String categoryCode)
	{
		_categoryCode = categoryCode;
	}
	
	//INIT------------------------------------------------------------------------------------------
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		_inflater = inflater;
		// Built before anything else in this method because the product check below and the bottom
		// bar's category name both read from it.
		_controller = new SubMenuController(_categoryCode);
				
		//If not products than move back to menu
		if(!_controller.hasProducts())
		{
			// The transition back is only requested; this method still goes on to inflate and
			// return the view for the empty category.
			_moveBackToMenus();
		}
				
		VeldaDex.setCurrentTabName(VeldaDex.TAB_NAMES[1]);
		VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		_fragmentView = inflater.inflate(R.layout.sub_menu, container, false);
		_initMain();
		_initAllProductsScroll();
		_initBottomBar();
		
		return _fragmentView;
	}
	
	private void _initMain()
	{
		ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.SubMenu_Main);
		
		// The checks run in order and the first match wins; when none matches, the ScrollView
		// keeps the background from the layout.
		if(ObjectExceptionCustomers.is_Nl337_PizzaAversa())
		{
			sv.setBackgroundColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress() || ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			sv.setBackgroundColor(Color.BLACK);
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
		}
		else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			sv.setBackgroundColor(ObjectExceptionCustomers.mainColor());
		}
	}
	
	private void _initAllProductsScroll()
	{
		_content = (LinearLayout)_fragmentView.findViewById(R.id.SubMenu_AllProductsList);
		// Cleared first so rebuilding the view never appends a second copy of the rows.
		_content.removeAllViews();
				
		ObjectAllProductsInCategory allproducts = new ObjectAllProductsInCategory();
		allproducts.loadFromCategoryCode(_categoryCode);
		// The row background comes from ColorControl under the key "SubMenu"/"Background". Its
		// fallback is black or white depending on the black-UI customer flag.
		int backgroundColor = ColorControl.getColor(getClass().getSimpleName(), "Background", ObjectExceptionCustomers.is_Nl_blackUI() ? Color.BLACK : Color.WHITE);
		
		for(int i=0; i<allproducts.getProductCount(); i++)
		{		
			ObjectProduct productObject = allproducts.getProductAtPosition(i);
			boolean hasGarnishes = _hasSupplements(productObject.getCode());
			
			View productView = _inflater.inflate(R.layout.submenu_products_listrow_single, null);
			// The id packs position and supplement flag into one int: row 5 with supplements gets
			// 5+1*1000 = 1005, and without gets 5. The decoding below only holds while positions
			// stay under 1000. This must run before _initProductArrow, which reads the flag back
			// from the id.
			productView.setId(i+(hasGarnishes?1:0)*1000);
			productView.setBackgroundColor(backgroundColor);
			
			// For this customer the row gets side padding and the price/follow-up block is hidden
			// entirely.
			if(ObjectExceptionCustomers.is_Nl198_24uur_service())
			{
				RelativeLayout mainContainer = (RelativeLayout)productView.findViewById(R.id.productsView_MainContainer);
				mainContainer.setPadding(10, 0, 10, 0);
				
				LinearLayout priceAndFollowUp = (LinearLayout)productView.findViewById(R.id.productsView_PriceAndFollowUp);
				priceAndFollowUp.setVisibility(View.GONE);
			}
			
			_initProductName(productView, productObject.getName());
			_initProductDescription(productView, productObject.getDescription());
			_initProductPrice(productView, productObject.getSinglePrice());
			_initProductArrow(productView, _hasSupplements(productObject.getCode()));
			// The image key is the product's id as a string, or null when the product has no image
			// URL; null skips the loader in _initProductImage.
			_initProductImage(productView, productObject.existImageUrl() ? productObject.getId()+"" : null);
			_initProductSeparator(productView);
						
			productView.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{		
					// The constructor paints the pressed color immediately on this UI thread; the
					// started thread only restores it after a short delay.
					new ClickChangeColor(v).start();					
					boolean hasSupplements = v.getId() >= 1000 ? true : false;
					// Decodes the packed id: 1005 gives hasSupplements true and pos 1005%1000 = 5,
					// while 5 gives false and pos 5.
					int pos = v.getId()%1000;
					
					if(hasSupplements)
					{
						moveToSupplementsChoice(pos);
					}
					else
					{
						// Without supplements the product goes straight into the cart by position,
						// and a toast names it.
						_controller.addToShoppingCardProductAtPosition(pos);
						
						if(_toast!=null)
						{
							// Hiding the previous toast first keeps quick repeated taps from
							// stacking up messages.
							Helper.toastHide(_toast);
						}
						
						_toast = Helper.toastMessageLong(TextSubMenu.messageProductAdded(_controller.getProductNameAtPosition(pos)));
					}
				}
			});
			productView.setOnLongClickListener(new View.OnLongClickListener()
			{
				public boolean onLongClick(View v)
				{
					// Toggles the favorite flag for the decoded position, then shows the
					// controller's message for the result. Returning true consumes the long press
					// so the normal click does not also fire.
					_controller.invertFavoritesStatusAtPosition(v.getId()%1000);
					Helper.toastMessageLong(_controller.getMessageForFinishedFavoritesOperationAtPosition(v.getId()%1000));
					return true;
				}
			});
			
			_content.addView(productView);
		}
	}
	
	private void _initProductPrice(View productView, double price)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productPrice);
		_showTextInTextView(tv, TextGeneral.priceWithCurrency(price));
		
		// A CMS record keyed by this class's simple name and the view id overrides the layout's
		// text size; without one the layout size stays.
		if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productPrice"))
		{
			tv.setTextSize((float)ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "productsView_productPrice"));
		}
		
		// Passing false applies the resting color; ClickChangeColor calls the same method with
		// true for the pressed state.
		_initProductPriceColor(productView, false);
	}
	
	private void _initProductPriceColor(View productView, boolean pressed)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productPrice);
		
		// Only some branches use pressed. Where no customer matches, the text color from the
		// layout is left as it is.
		if(ObjectExceptionCustomers.is_Nl337_PizzaAversa())
		{
			tv.setTextColor(Color.BLACK);
		}
		else if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
		{
			tv.setTextColor(pressed ? Color.BLACK : Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			// Text uses mainColor(1) when pressed and mainColor(0) at rest. ClickChangeColor sets
			// the background the opposite way round, so the two colors swap on a press.
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
		}
		else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
	}
	
	private void _initProductDescription(View productView, String description)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productDescription);
		// Empty descriptions hide the TextView instead of leaving a blank line in the row.
		_showTextInTextView(tv, description);
		
		if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productDescription"))
		{
			tv.setTextSize((float)ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "productsView_productDescription"));
		}
		
		_initProductDescriptionColor(productView, false);
	}
	
	private void _initProductDescriptionColor(View productView, boolean pressed)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productDescription);
		
		if(ObjectExceptionCustomers.is_Nl337_PizzaAversa())
		{
			tv.setTextColor(Color.BLACK);
		}
		else if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
		{			 
			tv.setTextColor(pressed ? Color.BLACK : Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
		}
		else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
	}
	
	private void _initProductName(View productView, String name)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productName);
		_showTextInTextView(tv, name);
		
		if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productName"))
		{
			tv.setTextSize((float)ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "productsView_productName"));
		}
		
		_initProductNameColor(productView, false);
	}
	
	private void _initProductNameColor(View productView, boolean pressed)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productName);
		
		if(ObjectExceptionCustomers.is_Nl337_PizzaAversa())
		{
			tv.setTextColor(Color.BLACK);
		}
		else if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
		{			 
			tv.setTextColor(pressed ? Color.BLACK : Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
		}
		else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
	}
	
	private void _initProductArrow(View productView, boolean hasGarnishes)
	{	
		// The hasGarnishes argument is not read here; the arrow method takes the flag from the
		// view id, which must already be set.
		_initProductArrowImage(productView, false);
	}
	
	private void _initProductArrowImage(View productView, boolean pressed)
	{
		ImageView iv = (ImageView)productView.findViewById(R.id.productsView_productArrow);
		// Same decoding as the click handler: any id of 1000 or more means the product has
		// supplements.
		boolean hasGarnishes = productView.getId() >= 1000 ? true : false;
		boolean notUsed = false;
		
		// notUsed is true only when the CMS record exists and holds false; a missing record keeps
		// the arrow.
		if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "ArrowFollowUpUsed") && ObjectSettingsCms.getValue1Booelan(getClass().getSimpleName(), "ArrowFollowUpUsed") == false)
		{
			notUsed = true;
		}
		
		// Branch order matters, because notUsed is only honored when none of the customer checks
		// above its branch matched.
		if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			if(hasGarnishes)
			{
				iv.setImageResource(R.drawable.menu_item_next_black);
			}
			else
			{
				iv.setImageResource(R.drawable.menu_item_add_black);
			}
			
			// Nested inside the first branch, this check overrides the black images just set
			// whenever both customer checks are true.
			if(ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp())
			{
				if(hasGarnishes)
				{
					iv.setImageResource(R.drawable.menu_item_next_nl566);
				}
				else
				{
					iv.setImageResource(R.drawable.menu_item_add_nl566);
				}
			}
		}
		else if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			//Image
			if(hasGarnishes)
			{
				iv.setImageResource(R.drawable.menu_item_next_nl69);
			}
			else
			{
				iv.setImageResource(R.drawable.menu_item_add_nl69);
			}
				
			//Background color
			iv.setBackgroundResource(R.color.Nl69_SushiKingsBlue);
			// The padding lets the colored background show around the arrow image.
			iv.setPadding(10, 10, 10, 10);
		}
		else if(ObjectExceptionCustomers.is_Nl138_Chef_India())
		{
			iv.setImageResource(R.drawable.menu_item_add_nl138);
		}
		else if(ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
		{
			iv.setImageResource(R.drawable.menu_item_add_nl74);
		}
		else if(ObjectExceptionCustomers.is_Nl175_SushiWestland() || ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			iv.setImageResource(R.drawable.empty_1px);
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			// This customer swaps to a pressed cart image, since ClickChangeColor re-runs this
			// method with pressed set.
			if(pressed)
			{
				iv.setImageResource(R.drawable.shopping_cart_edit_nl188_pressed);
			}
			else
			{
				iv.setImageResource(R.drawable.shopping_cart_edit_nl188);
			}
		}
		else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{
			iv.setImageResource(R.drawable.menu_item_add_nl195);			
		}
		else if(ObjectExceptionCustomers.is_Nl197_Sushi_So_Tasty())
		{
			iv.setImageResource(R.drawable.shopping_cart_edit_nl188_pressed);
		}
		else if(ObjectExceptionCustomers.is_Nl274_CentralKitchen())
		{
			iv.setImageResource(R.drawable.menu_item_add_nl274);
		}
		else if(ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano())
		{
			iv.setImageResource(R.drawable.menu_item_add_nl363);
		}
		else if(ObjectExceptionCustomers.is_Nl492_AlanEnPims() || notUsed)
		{
			iv.setImageResource(R.drawable.empty_1px);
			// Together with the 1px image, this shrinks the arrow slot so it takes almost no
			// space.
			iv.setMaxWidth(1);
		}
		else
		{
			if(hasGarnishes)
			{
				iv.setImageResource(R.drawable.menu_item_next);
			}
			else
			{
				iv.setImageResource(R.drawable.menu_item_add);
			}
		}
	}
	
	private void _initProductImage(View productView, String productCode)
	{
		// This optional CMS width resizes the container holding price and images, whether or not
		// the product has an image.
		if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productPriceAndImages_width"))
		{
			LinearLayout ll = (LinearLayout)productView.findViewById(R.id.productsView_productPriceAndImages);
			ViewGroup.LayoutParams params = ll.getLayoutParams();
			params.width = ObjectSettingsCms.getValue1Int(getClass().getSimpleName(), "productsView_productPriceAndImages_width");
			ll.setLayoutParams(params);
		}
		
		ImageView iv = (ImageView)productView.findViewById(R.id.productsView_productImage);
		
		if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			// This customer always shows a placeholder image. When a product code is present, the
			// loader below may replace it.
			iv.setImageResource(R.drawable.menu_no_image_nl183);
			iv.setVisibility(View.VISIBLE);
		}
		
		if(productCode != null)
		{
			if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productImage_width"))
			{
				ViewGroup.LayoutParams params = iv.getLayoutParams();
				params.width = ObjectSettingsCms.getValue1Int(getClass().getSimpleName(), "productsView_productImage_width");
				iv.setLayoutParams(params);
			}
			
			ImageViewLoader imageLoader = new ImageViewLoader(iv);
			// The loader gets a type tag and the product id; the image is filled in later by
			// ImageViewLoader, not during this call.
			imageLoader.execute(new String[]{"PRODUCT", productCode});
		}
	}
	
	private void _initProductSeparator(View productView)
	{
		_initProductSeparatorColor(productView, false);
	}
	
	private void _initProductSeparatorColor(View productView, boolean pressed)
	{		
		View v = productView.findViewById(R.id.productsView_separator);
		
		// Only one customer recolors the separator; for all others the layout's separator color
		// stays.
		if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			v.setBackgroundColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
		}
	}
	
	private void _showTextInTextView(TextView tv, String text)
	{
		// Text must not be null, because length() is called on it; an empty string hides the view
		// rather than setting it.
		if(text.length()==0)
		{
			tv.setVisibility(View.GONE);
		}
		else
		{
			tv.setText(text);
		}
	}
	
	private void _initBottomBar()
	{
		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.SubMenuBottomBarText);
		
		// The category name goes in the bar only when setLogo reports that no logo was placed.
		if(!BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar), getSherlockActivity()))
		{
			BottomBarControl.setName(_fragmentView, R.id.SubMenuBottomBarText, _controller.getCategoryName());
		}
		
		// The back button is wired only when there is more than one article group; otherwise its
		// image is hidden.
		if(DatabaseManager.getArtikelGroepen().getCount() > 1)
		{
			BottomBarControl.activateBackButton(R.id.SubMenuBottomBarClose, _fragmentView, getActivity());
		}
		else
		{
			((ImageView)_fragmentView.findViewById(R.id.SubMenuBottomBarClose)).setVisibility(View.GONE);
		}
		
		// Runs after the generic setup so its customer-specific background and name or logo
		// replace what was set above.
		_initBottomBarBackground();
	}
	
	private void _initBottomBarBackground()
	{
		RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.BottomBar);
		
		if(ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{
			rl.setBackgroundColor(Color.WHITE);
			BottomBarControl.setName(_fragmentView, R.id.Menu_BottomBar_Name, TextUnsorted.Menu_BottomBar());
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			rl.setBackgroundColor(Color.WHITE);
			// setLogo is called again here after the background change, and its result is ignored.
			BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
		}
	}
	
	//PRODUCT CLICK---------------------------------------------------------------------------------
	
	private void moveToSupplementsChoice(int position)
	{
		// Opens the supplement choice for the product code and name at this position, with the
		// same slide animations used elsewhere in this class.
		VeldaDex.tranistionToNewView(new SupplementsChoiceView(_controller.getProductCodeAtPosition(position), _controller.getProductNameAtPosition(position)), 1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	//MENU TRANSITION-------------------------------------------------------------------------------
	
	private void _moveBackToMenus()
	{
		VeldaDex.tranistionToPreviousView(1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}	

	//GARNISHES-------------------------------------------------------------------------------------
	
	private boolean _hasSupplements(String productCode)
	{	
		//Escape single quotes so the code cannot break out of the SQL string literal
		String query = "" +
		"SELECT COUNT(artikel)\n" +
		"FROM garnishgroepenVoorArtikelen\n" +
		"WHERE artikel = '" + String.valueOf(productCode).replace("'", "''") + "'";
		
		// Runs once per row, and twice per row from _initAllProductsScroll, so each product costs
		// two count queries while the list is built.
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
		
		// Reads the count from row 0, column 0. Any count above zero means at least one garnish
		// group is linked to the product.
		return result.getResultInt(0, 0) > 0;
	}
	
	public class ClickChangeColor extends Thread
	{
		/**
		 * How long, in milliseconds, the pressed color stays before run restores the resting
		 * color.
		 */
		static final int CLICK_DURATION_MS = 100;
		private View _view = null;
		
		public ClickChangeColor(View view) 
		{
			_view = view;
			// Runs on the constructing thread, which for a click is the UI thread, so the pressed
			// color shows before the thread starts.
			_changeColor(true);
		}
		
		public void run()
		{
			try
			{
				// An interrupted sleep is swallowed, and the color is then restored early.
				Thread.sleep(CLICK_DURATION_MS);
			}
			catch(Exception e){}
			
			// If the fragment is no longer attached there is no activity to post to, so the view
			// is left in its pressed color.
			if (getActivity() == null)
				return;
			// View changes must happen on the UI thread, so the restore is posted there instead of
			// running on this worker thread.
			getActivity().runOnUiThread(new Runnable() 
			{
				public void run()
				{
					_changeColor(false);
				}
			});			
		}
		
		private void _changeColor(boolean pressed)
		{
			if(ObjectExceptionCustomers.is_Nl337_PizzaAversa())
			{
				if(pressed)
				{
					_view.setBackgroundColor(Color.parseColor("#ff3f3f"));
				}
				else
				{
					// Zero is a fully transparent color, so the row shows whatever is behind it
					// when at rest.
					_view.setBackgroundColor(0);
				}
			}
			else if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				if(pressed)
				{
					_view.setBackgroundColor(Color.parseColor("#ff3f3f"));
					
					if(ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp())
					{
						// When both customer checks are true, this second call replaces the red
						// just set.
						_view.setBackgroundColor(Color.parseColor("#c1d635"));
					}
				}
				else
				{
					_view.setBackgroundColor(Color.BLACK);
				}
			}
			else if(ObjectExceptionCustomers.is_Nl69_SushiKings())
			{
				if(pressed)
				{
					_view.setBackgroundResource(R.color.Nl69_SushiKingsBlue);
				}
				else 
				{
					_view.setBackgroundColor(Color.WHITE);
				}
			}
			else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
			{
				_view.setBackgroundColor(pressed ? Color.RED : Color.BLACK);
			}
			else if(ObjectExceptionCustomers.is_Nl175_SushiWestland())
			{
				if(pressed)
				{
					_view.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
				}
				else
				{
					_view.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
				}
			}
			else if(ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
			{
				_view.setBackgroundColor(pressed ? Color.WHITE : Color.BLACK);
				// For this customer, a press also re-runs the text and arrow methods with the
				// pressed flag, so foreground and background invert together.
				_initProductNameColor(_view, pressed);	
				_initProductDescriptionColor(_view, pressed);
				_initProductPriceColor(_view, pressed);
				_initProductArrowImage(_view, pressed);
			}
			else if(ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				if(pressed)
				{
					_view.setBackgroundResource(R.color.Nl183_JolideOrange);
				}
				else 
				{
					_view.setBackgroundColor(Color.BLACK);
				}
			}
			else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				// Background uses mainColor(0) when pressed and mainColor(1) at rest, the reverse
				// of the text colors set just after.
				_view.setBackgroundColor(ObjectExceptionCustomers.mainColor(pressed ? 0 : 1));
				_initProductNameColor(_view, pressed);	
				_initProductDescriptionColor(_view, pressed);
				_initProductPriceColor(_view, pressed);
				_initProductArrowImage(_view, pressed);
			}
			else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
			{
				if(pressed)
				{
					_view.setBackgroundColor(ObjectExceptionCustomers.mainColor3());
				}
				else
				{
					_view.setBackgroundColor(ObjectExceptionCustomers.mainColor());
				}					
			}
			else
			{
				if(pressed)
				{
					// Default path: both colors come from ColorControl under "SubMenu". The
					// resting fallback here is always white, unlike the black-UI-aware fallback
					// used when the rows are built.
					int pressedColor = ColorControl.getColor("SubMenu", "Background_Pressed", Color.parseColor("#cfe4f5"));
					_view.setBackgroundColor(pressedColor);
				}
				else
				{
					int unpressedColor = ColorControl.getColor("SubMenu", "Background", Color.WHITE);
					_view.setBackgroundColor(unpressedColor);
				}
			}
		}
	}
}
