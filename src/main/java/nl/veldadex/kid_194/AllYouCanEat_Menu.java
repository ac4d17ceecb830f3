/*
 * A tablet menu fragment for all-you-can-eat ordering. It lists product groups from
 * `artikelgroepen` as a horizontal row of categories, and shows the selected group's `artikelen`
 * in rows of three cells. Tapping a cell adds one item to the shopping cart; its remove icon takes
 * one away. The cart button shows the item count against a per-round limit. Persons, table, round
 * number and the two countdown deadlines are stored as app settings in the "tablet" group.
 * Self-restarting background threads read those deadlines about once a second and post the
 * remaining time to the UI.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Objects.ObjectAllZipCodes;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectSupplement;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Menu;
import nl.veldadex.kid_194.UIInterface.ImageViewLoader;
import nl.veldadex.kid_194.UIInterface.OnSwipeTouchListener;

/**
 * All you can eat functionality:
 * shows the menu with categories and products within categories
 *
 */
public class AllYouCanEat_Menu extends SherlockFragment implements ActionBar.TabListener
{
	/**
	 * Holds the hosting activity, set on every onCreateView; being static, it is shared by all
	 * instances of this fragment.
	 */
	public static FragmentActivity activity;

	/** Keys of the tablet settings. */
	public static final String DATA_TYPE   = "tablet"; //settings group of the data coming from the tablet
	public static final String PERSON_COUNT = "persons";
	public static final String TABLE_NUMBER = "table";
	public static final String GENERAL_COMMENT = "comment";
	public static final String ROUND_NUMBER = "round";
	public static final String TIME_COUNTER_GENERAL = "counterGeneral";
	public static final String TIME_COUNTER_PER_ROUND = "counterPerRound";
	/**
	 * Cell holders of one product row; its length (three) decides how many products go into each
	 * row.
	 */
	private static final int[] _productCellResources = {R.id.Product1, R.id.Product2, R.id.Product3};

	private View _fragmentView;
	private LayoutInflater _inflater;
	private String _tableNumber;
	private int _personsNumber;
	private ArrayList<ImageView> _minusButtons;
	private ArrayList<ImageView> _plusButtons;
	private ArrayList<Integer> _quantity;
	private ArrayList<TextView> _namesTV;
	private ArrayList<TextView> _namesTVInvisible1;
	private ArrayList<TextView> _namesTVInvisible2;
	private ArrayList<TextView> _quantityTextViews;
	private int _cartQuantity;
	ArrayList<ObjectSupplement> _extras;
	ObjectProductShoppingCart _product;

	/**
	 * Index of the highlighted category view; it survives a view rebuild on the same instance and
	 * is reset to 0 by _initCategories when it points past the last category.
	 */
	private int _selectedCategory = 0;
	private int _MAX_CATEGORIES = 0;
	private Float _horizontalSwipeStartX = null;

	Fragment subMenu;
	/**
	 * Non-null only while _showProducts builds the grid, so _showItemQuantity reuses one cart
	 * object for every cell; outside that, lookups construct a new ObjectShoppingCart.
	 */
	ObjectShoppingCart _cart = null;

	public AllYouCanEat_Menu() {} //empty constructor is required for fragments		

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		activity = getActivity();

		VeldaDex.allYouCanEat_ViewHash = VeldaDex.allYouCanEat_ViewHash_MENU;

		_inflater = inflater;
		// The view must be inflated before the _init and _show steps below, because each of them
		// looks up its widgets with findViewById on it.
		_fragmentView = inflater.inflate(R.layout.allyoucaneat_menu, container, false);

		_personsNumber = _getPersonsNumber();
		_tableNumber = _getTableNumber();

		_initMain();
		_initLogo();
		_initInfo();
		_initMenuName();
		_initOrder();
		_showItemsInCart();
		_initCategories();
		_showNumberOfPersons();
		_showTableNumber();

		// Runs after the widgets are set up, because _setNextRound starts a round display thread
		// that reads _fragmentView.
		_startNewRoundIfNeeded();

		// The counter threads start last, since each of them reads views of the finished layout.
		new _ShowGlobalCounter().start();
		new _ShowRoundAndCounter().start();

		return _fragmentView;
	}

	private void _initMain()
	{
		// Exception-customer layouts get a white page; other setups keep the layout's own
		// background.
		if( ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat()
			||	ObjectExceptionCustomers.is_Nl_AllYouCanEat())
		{
			_fragmentView.setBackgroundColor(Color.WHITE);	
		}
	}
	
	private void _initLogo()
	{
		ImageView logo = (ImageView) _fragmentView.findViewById(R.id.Logo);
		logo.setImageDrawable( DatabaseManager.getLogo());

		// Returning false does not consume the long press, so on release the click listener just
		// installed also fires and opens the admin screen. From then on, plain taps on the logo
		// open it too.
		logo.setOnLongClickListener(
				new View.OnLongClickListener() 
				{
					@Override
					public boolean onLongClick(View v) 
					{					

						v.setOnClickListener(				
								new View.OnClickListener() 
						{
							@Override
							public void onClick(View arg0) {
								VeldaDex.tranistionToNewView( new AllYouCanEat_Admin(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
							}
						});
						return false;
					}
				});
	}

	private void _initInfo()
	{
		ImageView info = (ImageView) _fragmentView.findViewById(R.id.Info);

		info.setOnClickListener( 
				new View.OnClickListener() 
				{					
					@Override
					public void onClick(View arg0) 
					{
						VeldaDex.tranistionToNewView( new AllYouCanEat_Info(), 0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					}
				});
	}

	private void _initMenuName()
	{
		ObjectLocation branch = new ObjectLocation();

		TextView tv = (TextView) _fragmentView.findViewById( R.id.MenuName);
		tv.setText( branch.getName());
	}

	private void _initOrder()
	{
		Button order = (Button) _fragmentView.findViewById( R.id.ShoppingCart);
		order.setOnClickListener(

				new View.OnClickListener() 
				{					
					@Override
					public void onClick(View v) 
					{
						VeldaDex.tranistionToNewView( new AllYouCanEat_Order(), 0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					}
				});		
	}

	/**
	 * Returns an empty string when ordering may go on. If the global countdown is at zero, it
	 * returns the "finished" text. Otherwise, if the round countdown formats to more than one
	 * character, it returns the "wait" text; the single-space form used above ten hours does not
	 * count.
	 */
	private String _isOrderAllowed()
	{
		return 
				(getRemainingTime( getGlobalTimer()).length() == 0)
				?
						Text_AllYouCanEat_Menu.globalTimerFinished()
						:
							(	(getRemainingTime( getRoundTimer()).length() > 1) ?
									Text_AllYouCanEat_Menu.roundTimerWait() : "");
	}

	/**
	 * newRound is a static one-shot flag: it is cleared before advancing, so the round goes up
	 * once per request even if the view is rebuilt.
	 */
	private void _startNewRoundIfNeeded()
	{
		if( newRound)
		{
			newRound = false;
			_setNextRound();
		}
	}

	private void _initCategorySwipe()
	{
		ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.ScrollMenu);
		sv.setOnTouchListener( 
				new OnSwipeTouchListener( getActivity())
				{                      
					public void onSwipeTop() {                      
						Helper.toastMessageLong("swipe: TOP");
					}
					public void onSwipeRight() {
						Helper.toastMessageLong("swipe: RIGHT");
					}
					public void onSwipeLeft() {
						Helper.toastMessageLong("swipe: LEFT");
					}
					public void onSwipeBottom() {
						Helper.toastMessageLong("swipe: BOTTOM");
					}
				});
	}

	private void _initCategories()
	{
		HorizontalScrollView hsv = (HorizontalScrollView) _fragmentView.findViewById( R.id.CategoriesScroll);

		if(	ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat()
			||	ObjectExceptionCustomers.is_Nl_AllYouCanEat())
		{
			hsv.setBackgroundColor(Color.GRAY);
		}

		LinearLayout ll = (LinearLayout) _fragmentView.findViewById( R.id.Categories);
		ll.removeAllViews();

		// Groups of location 0 and of the selected location are listed in volgorde order, and
		// codes starting with IS_PAID are left out.
		String query =
				"SELECT code,\n"
					+ "       afbeelding AS image,\n"
					+ "       omschrijving AS name\n"
					+ "FROM artikelgroepen\n"
					+ "WHERE vID IN ( 0, " + ObjectLocation.getSelectedLocationId() + " )\n"
					+ "AND CODE NOT LIKE 'IS_PAID%'\n"
					+ "ORDER BY volgorde ASC";

		DBResult allCategories = DatabaseManager.SELECTSQLiteQuery( query);
		_MAX_CATEGORIES = allCategories.getCount();

		for( int i = 0; i < _MAX_CATEGORIES; i++)
		{
			String code = allCategories.getResult(i, "code");	
			String name = allCategories.getResult(i, "name");	
			boolean hasImage = allCategories.getResult(i, "image").length() > 0;

			LinearLayout category = (LinearLayout) _inflater.inflate( R.layout.allyoucaneat_menu_category_single, null);
			// The view id holds the list position and the tag holds the group code, which the
			// click handler passes on to _setNewCategoryChoice.
			category.setId(i);
			category.setTag(code);

			TextView tv = (TextView) category.findViewById(R.id.Name);
			tv.setText(name);
			if(		ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat()
				||	ObjectExceptionCustomers.is_Nl_AllYouCanEat())
			{
				tv.setTextColor( Color.WHITE);
			}
			
			ImageView iv = (ImageView) category.findViewById(R.id.Image);
			if( hasImage)
			{
				iv.setVisibility( View.VISIBLE);
				( new ImageViewLoader( iv) ).execute("CATEGORY", code);
			}
			else iv.setVisibility(View.GONE);

			category.setOnClickListener(
					new View.OnClickListener() 
					{						
						@Override
						public void onClick(View v) 
						{
							_setNewCategoryChoice( v.getId(), (String) v.getTag());
						}
					});

			ll.addView(category);
		}

		// Clamping keeps the highlight index valid when the new list is shorter; with no
		// categories no selection is made, and the product area keeps its earlier content.
		if( _selectedCategory >= _MAX_CATEGORIES) _selectedCategory = 0;
		if( _MAX_CATEGORIES > 0) _setNewCategoryChoice( _selectedCategory, allCategories.getResult(_selectedCategory, "code"));	
	}

	private void _setNewCategoryChoice( int position)
	{
		String query =
				"SELECT code\n"
					+ "FROM artikelgroepen\n"
					+ "WHERE vID IN ( 0, " + ObjectLocation.getSelectedLocationId() + " )\n"
					+ "ORDER BY volgorde ASC";

		_setNewCategoryChoice( position, DatabaseManager.SELECTSQLiteQuery( query).getResult(position, "code"));
	}

	private void _setNewCategoryChoice( int position, String code)
	{
		LinearLayout row = (LinearLayout) _fragmentView.findViewById(R.id.Categories);

		// The previous highlight is cleared before the index changes, so this relies on
		// _selectedCategory still naming an existing child of the row.
		LinearLayout ll = (LinearLayout) row.getChildAt(_selectedCategory);
		ll.setBackground(null);

		_selectedCategory = position;

		ll = (LinearLayout) row.getChildAt(_selectedCategory);

		if(	ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat()
			||	ObjectExceptionCustomers.is_Nl_AllYouCanEat())
		{
			ll.setBackgroundResource(R.color.AllYouCanEat_CategoryRowColorBackgroundSelected);	
		}
		
		_showProducts(code);
	}

	private void _showProducts( String code)
	{
		// Single quotes in the group code are doubled below, so a code such as O'X stays one SQL
		// string literal.
		_cart = new ObjectShoppingCart();

		LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.Products);
		ll.removeAllViews();

		String query =
				"SELECT id AS id,\n"
					+ "       code AS code,\n"
					+ "       afbeelding AS image,\n"
					+ "       artikelen.omschrijving AS name,\n"
					+ "       artikelen.langOmschrijving AS description,\n"
					+ "       artikelen.prijs AS price\n"
					+ "FROM artikelen\n"
					+ "WHERE artikelgroep = '" + String.valueOf( code).replace( "'", "''") + "'\n"
					+ "ORDER BY volgorde ASC";

		DBResult products = DatabaseManager.SELECTSQLiteQuery( query);

		LinearLayout row = null;

		for( int i = 0; i < products.getCount(); i++)
		{
			// A new row starts every third product. With 7 products, rows begin at i = 0, 3 and 6;
			// the cells go 0,1,2 / 0,1,2 / 0, and each finished row is added and its names
			// levelled before the lists are reset.
			if( i % _productCellResources.length == 0)
			{
				if( row != null)
				{
					ll.addView(row);	
					_normalizeNameLines();
				}

				_namesTV = new ArrayList<TextView>();
				_namesTVInvisible1 = new ArrayList<TextView>();
				_namesTVInvisible2 = new ArrayList<TextView>();
				row = (LinearLayout) _inflater.inflate( R.layout.allyoucaneat_menu_product_row, null);		
			}

			LinearLayout product = (LinearLayout) _inflater.inflate( R.layout.allyoucaneat_menu_product_single, null);

			// The product code is stored under the R.id.Description key; both click handlers read
			// it back from that key.
			product.setTag( R.id.Description, products.getResult(i, "code"));
			product.setTag( R.id.Name, products.getResult(i, "name"));
			product.setTag( R.id.Category, code);

			ImageView iv = (ImageView) product.findViewById(R.id.Image);
			if( products.getResult(i, "image").length() > 0)
			{
				( new ImageViewLoader( iv)).execute("PRODUCT", products.getResult(i, "id"));
			}

			TextView tv = (TextView) product.findViewById( R.id.Name);
			tv.setText( products.getResult(i, "name"));
			if(		ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat()
				||	ObjectExceptionCustomers.is_Nl_AllYouCanEat())
			{
				tv.setTextColor( ObjectExceptionCustomers.mainColor());
			}
			_namesTV.add( tv);
			_namesTVInvisible1.add( (TextView) product.findViewById( R.id.NameInvisible1));
			_namesTVInvisible2.add( (TextView) product.findViewById( R.id.NameInvisible2));

			tv = (TextView) product.findViewById( R.id.Price);

			if(		ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat()
				||	ObjectExceptionCustomers.is_Nl_AllYouCanEat())
			{
				tv.setTextColor( Color.BLACK);

				double price = products.getResultDouble(i, "price");
				if( price == 0) tv.setVisibility( View.GONE);
				else
				{
					tv.setText( TextGeneral.priceWithCurrency( price));
					tv.setVisibility( View.VISIBLE);
				}
			}

			tv = (TextView) product.findViewById(R.id.Description);
			tv.setText( products.getResult(i, "description"));
			if(		ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat()
				||	ObjectExceptionCustomers.is_Nl_AllYouCanEat())
			{
				tv.setTextColor( ObjectExceptionCustomers.mainColor3());
			}

			tv = (TextView) product.findViewById( R.id.Quantity);
			ImageView iv1 = (ImageView) product.findViewById( R.id.Remove);

			product.setTag( R.id.Quantity, tv);
			product.setTag( R.id.Remove, iv1);
			product.setTag( R.id.Price, products.getResultDouble(i, "price"));
			product.setTag( R.id.id, products.getResultInt(i, "id"));

			product.setOnClickListener(
					new View.OnClickListener() 
					{						
						@Override
						public void onClick(View v) 
						{
							int id = (Integer) v.getTag(R.id.id);
							String code = (String) v.getTag(R.id.Description);
							String name = (String) v.getTag(R.id.Name);
							String category = (String) v.getTag(R.id.Category);
							Double price = (Double) v.getTag(R.id.Price);

							TextView tv = (TextView) v.getTag(R.id.Quantity);
							ImageView iv = (ImageView) v.getTag(R.id.Remove);

							(new ClickChangeColor( (LinearLayout) v)).start();
							_addProductToCart( id, code, name, category, price);
							_showItemsInCart();
							_showItemQuantity( tv, iv, code);
						}
					});

			iv = (ImageView) product.findViewById( R.id.Remove);
			iv.setTag( R.id.Description, products.getResult(i, "code"));
			iv.setTag( R.id.Name, products.getResult(i, "name"));
			iv.setTag( R.id.Quantity, tv);

			iv.setOnClickListener(
					new View.OnClickListener() 
					{						
						@Override
						public void onClick(View v) 
						{							
							String code = (String) v.getTag(R.id.Description);
							String name = (String) v.getTag(R.id.Name);

							TextView tv = (TextView) v.getTag( R.id.Quantity);
							ImageView iv = (ImageView) v;
							_removeProductFromCart( code, name);
							_showItemsInCart();
							_showItemQuantity( tv, iv, code);
						}
					});

			// The product goes into the cell holder matching its position within the row, using
			// the same modulo as the row break above.
			LinearLayout holder = (LinearLayout) row.findViewById(_productCellResources[i % _productCellResources.length]);
			holder.addView(product);

			_showItemQuantity( tv, iv, products.getResult(i, "code"));
		}

		// The last row is added after the loop because the loop only adds a row when the next one
		// starts.
		if( row != null) ll.addView(row); //a category without products has no row
		_cart = null;
		_normalizeNameLines();
	}

	//copies the other names of a row into the invisible name views, so all cells of a row get the same height
	private void _normalizeNameLines()
	{
		try
		{
			// With two cells, each cell's first invisible view gets the other cell's name, so both
			// cells lay out both names and end up the same height.
			if( _namesTV.size() > 1)
			{
				_namesTVInvisible1
				.get(0)
				.setText( _namesTV.get(1).getText());
				_namesTVInvisible1
				.get(1)
				.setText( _namesTV.get(0).getText());
			}
			// With three cells, each cell's two invisible views hold the other two names; cell 0
			// gets name 1 and name 2, cell 1 gets name 0 and name 2, cell 2 gets name 0 and name
			// 1. Any exception here is swallowed.
			if( _namesTV.size() > 2)
			{
				_namesTVInvisible2
				.get(0)
				.setText( _namesTV.get(2).getText());
				_namesTVInvisible2
				.get(1)
				.setText( _namesTV.get(2).getText());

				_namesTVInvisible1
				.get(2)
				.setText( _namesTV.get(0).getText());
				_namesTVInvisible2
				.get(2)
				.setText( _namesTV.get(1).getText());
			}
		}
		catch(Exception e) {}
	}

	private int _normalizeLinesCount( int chars)
	{
		// Maps a character count to 1 to 4 lines at 15, 29 and 43 characters; for example, 20
		// characters gives 2 and 50 gives 4.
		return (chars < 15) ? 1 : ((chars < 29) ? 2 : ((chars < 43) ? 3 : 4));
	}

	private void _addProductToCart(
			int productID, 
			String code, 
			String name, 
			String category, 
			double price)
	{
		ObjectShoppingCart cart = new ObjectShoppingCart();

		ObjectProductShoppingCart product = new ObjectProductShoppingCart(
				productID,
				code,
				name,
				category,				
				1, //amount
				price,
				0);

		// An item is refused when the cart is at the limit, unless its category contains NO_ROUND.
		// Such items are always accepted, and they also raise the limit through
		// _getMaxProductsQuantity.
		if(	cart.getNumberOfAllProducts()	
			>=	_getMaxProductsQuantity()		
			&& 	!_productNoRoundNeeded( product)	)	
		{
			Helper.toastMessageLong( Text_AllYouCanEat_Menu.cartFull());
		}
		else cart.addProduct( product);

	}

	private void _removeProductFromCart(
			String code, String name)
	{
		ObjectShoppingCart cart = new ObjectShoppingCart();

		// Lowers the amount of the product with this code by one. The remove icon is hidden by
		// _showItemQuantity while the quantity is zero.
		cart.changeProductAmount( cart.getProductWithCode(code), -1);
	}

	private void _showItemsInCart()
	{
		TextView tv = (TextView) _fragmentView.findViewById( R.id.ShoppingCart);
		ObjectShoppingCart cart = new ObjectShoppingCart();

		String text = "";
		// A-la-carte and takeaway menus show only the count; the round menu shows it against the
		// computed maximum.
		if( isMenuALaCart() || isMenuTakeaway())
		{
			text = Text_AllYouCanEat_Menu.cartQuantityUnlimited(
					cart.getNumberOfAllProducts());
		}
		else
		{
			text = Text_AllYouCanEat_Menu.cartQuantity(
					cart.getNumberOfAllProducts(),
					_getMaxProductsQuantity());
		}

		tv.setText( text);
	}

	private void _showItemQuantity(
			TextView tv,
			ImageView iv,
			String code)
	{
		// Falls back to a new cart object when called from a click handler, after _showProducts
		// has set _cart back to null.
		ObjectShoppingCart cart = (_cart == null) ? new ObjectShoppingCart() : _cart;
		ObjectProductShoppingCart product = cart.getProductWithCode( code);

		int quantity = (product != null) ? product.getAmount() : 0;
		int visibility = View.VISIBLE;

		if( quantity == 0)
		{
			tv.setText("");
			visibility = View.GONE;
		}
		else tv.setText( Text_AllYouCanEat_Menu.quantityShow( quantity));

		tv.setVisibility( visibility);
		iv.setVisibility( visibility);
	}

	private void _showTableNumber()
	{
		TextView tv = (TextView) _fragmentView.findViewById( R.id.TableNumber);
		// The view is hidden for a null or empty table; takeaway then sets INVISIBLE, which hides
		// it but keeps its space in the layout.
		tv.setVisibility( (_tableNumber != null && _tableNumber.length() > 0) ? View.VISIBLE : View.GONE);
		tv.setText( "" + _tableNumber);

		if( isMenuTakeaway()) tv.setVisibility(View.INVISIBLE);
	}

	private void _showNumberOfPersons()
	{
		TextView tv = (TextView) _fragmentView.findViewById( R.id.PersonsCount);
		tv.setVisibility( ( _personsNumber > 0) ? View.VISIBLE : View.GONE);

		tv.setText( "" + _personsNumber);

		if( isMenuALaCart() || isMenuTakeaway()) tv.setVisibility(View.INVISIBLE);
	}

	private boolean _productNoRoundNeeded( ObjectProductShoppingCart product)
	{
		// A product counts as round-free when its category code contains NO_ROUND.
		return product.getCategoryName().contains("NO_ROUND");
	}

	private boolean _hasNoRoundProducts( ObjectShoppingCart cart)
	{
		return _getNoRoundProductCount( cart) > 0;
	}

	private int _getNoRoundProductCount( ObjectShoppingCart cart)
	{
		int count = 0;

		// Sums the amounts of round-free products, not the number of distinct lines.
		for( int i = cart.getNumberOfProducts() - 1; i >= 0; i--)
		{
			if( _productNoRoundNeeded( cart.getProductAtPosition( i)))
			{
				count += cart.getProductAtPosition( i).getAmount();
			}
		}

		return count;
	}

	//total allowed products
	private int _getMaxProductsQuantity()
	{		
		// For example, 4 persons at 5 items each, with 2 NO_ROUND items in the cart, gives 4 × 5 +
		// 2 = 22. Since the cart total includes those 2, that still leaves room for 20 regular
		// items.
		return 	_getPersonsNumber() * _getProductsPerPersonPerRound() +
				_getNoRoundProductCount( new ObjectShoppingCart());
	}

	private int _getCurrentRound()
	{
		int value;
		try
		{
			value = Integer.valueOf( DatabaseManager.getSettingsAppValue( DATA_TYPE, ROUND_NUMBER));
			// Missing, unparsable or values below 1 all read as round 1.
			if( value < 1) value = 1;
		}
		catch( Throwable th) { value = 1;}

		return value;
	}

	private void _setNextRound()
	{
		// Stores the current round plus one, then restarts the round countdown and starts a
		// display thread to show the new round.
		DatabaseManager.setSettingsAppValue1(	((Integer) ( 1 + _getCurrentRound())).toString(),
				DATA_TYPE,
				ROUND_NUMBER);

		startRoundTimer( true);
		new _ShowRoundAndCounter().start();
	}

	public static void startGlobalTimer()
	{
		int time;
		// For one exception customer, the session length in minutes is the average delivery time
		// of the first zip code entry. Otherwise it comes from the CMS setting, defaulting to 1440
		// minutes.
		if( ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat())
		{
			ObjectAllZipCodes postalCodes = new ObjectAllZipCodes();
			time = postalCodes
					.getZipCodeAtPosition(0).getAverageDeliveryTimeInMin();
		}
		else
		{
			time = (int) ObjectSettingsCms.getValueInt("allYouCanEatSetting", "totalMinutes", "" + ObjectLocation.getSelectedLocationId(), 1440);
		}
		// The stored value is an absolute deadline in getCurrentSeconds units, not a duration;
		// getGlobalTimer subtracts the current time from it.
		DatabaseManager.setSettingsAppValue1(	((Integer) (time*60 + getCurrentSeconds())).toString(),
				DATA_TYPE,
				TIME_COUNTER_GENERAL);
	}

	public static int getGlobalTimer()
	{
		int value;
		try
		{
			// Deadline minus now, clamped at 0. A missing or unparsable setting also gives 0,
			// which the display shows as expired.
			value = Integer.valueOf( DatabaseManager.getSettingsAppValue(DATA_TYPE, TIME_COUNTER_GENERAL)) - getCurrentSeconds();
			if( value < 0) value = 0;
		}
		catch( Throwable th) { value = 0;}

		return value;
	}

	public static void startRoundTimer() {	startRoundTimer( true);	}

	public static void startRoundTimer( boolean wait)
	{
		int time = getCurrentSeconds();
		// With wait false, the deadline is now, so getRoundTimer returns 0 at once and the next
		// round needs no waiting.
		if( wait)
		{
			if( ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat())
			{
				ObjectLocation branch = new ObjectLocation();
				time +=	branch.getAverageTakeAwayTimeInMinutes()*60;
			}
			else time +=	1 * (int) ObjectSettingsCms.getValueInt("allYouCanEatSetting", "roundMinutes", "" + ObjectLocation.getSelectedLocationId(), 1440)*60;					
		}

		DatabaseManager.setSettingsAppValue1(	new Integer( time).toString(),
				DATA_TYPE,
				TIME_COUNTER_PER_ROUND);
	}

	public static int getRoundTimer()
	{
		int value;
		try
		{
			value = Integer.valueOf( DatabaseManager.getSettingsAppValue( DATA_TYPE, TIME_COUNTER_PER_ROUND)) - getCurrentSeconds();
			if( value < 0) value = 0;
		}
		catch( Throwable th) { value = 0;}

		return value;
	}

	/**
	 * Static flags shared with other screens: newRound asks the next menu view to advance the
	 * round, and reset lets a _ShowGlobalCounter(false) run once.
	 */
	public static boolean newRound 		= false;
	public static boolean reset = false;

	private void _initPlusAndMinusButtons()
	{
		int show;
		for( int i = _quantity.size()  - 1; i >= 0; i--)
		{
			show = (_quantity.get(i) == 0) ? View.INVISIBLE : View.VISIBLE;
			_minusButtons.get(i).setVisibility(show);

			show = ( _cartQuantity >= _personsNumber) ? View.INVISIBLE : View.VISIBLE;
			_plusButtons.get(i).setVisibility(show);
		}
	}

	public void _clearCartContent()
	{
		for( int i = _quantity.size()  - 1; i >= 0; i--)
		{
			_quantity.set( i, 0);
			_quantityTextViews.get(i).setText("");
		}

		_cartQuantity = 0;

		_initPlusAndMinusButtons();
		_showItemsInCart();
	}

	public class _ShowGlobalCounter extends Thread
	{
		private boolean _wait = true;
		private boolean _stop = false;

		private String _remainingSeconds;

		public _ShowGlobalCounter() { _wait = true;}
		public _ShowGlobalCounter( boolean wait)
		{
			// A non-waiting counter only runs when reset is set, and it consumes the flag;
			// otherwise it is marked stopped and its run does nothing.
			if( !wait)
			{
				if( reset)
				{
					reset = false;
				}
				else _stop = true;		
			}

			_wait = wait;
		}

		@Override
		public void run()
		{
			if( !_stop)
			{		
				_remainingSeconds = getRemainingTime( getGlobalTimer());

				// The remaining time is read before the one-second sleep, so each tick shows the
				// value from the start of that tick.
				if( _wait) {try { Thread.sleep(1000);} catch (InterruptedException e){}}

				try
				{
					getActivity().runOnUiThread(
							new Runnable()
							{
								@Override
								public void run() 
								{                         	

									TextView tv = (TextView) _fragmentView.findViewById( R.id.GlobalTimer);
									tv.setText( _remainingSeconds);

									tv = (TextView) _fragmentView.findViewById( R.id.ShoppingCart);

									// Once the global countdown reaches zero, the cart button
									// stops taking clicks.
									if( _isExpired()) tv.setClickable( false);
								}
							});
				}
				catch( Throwable th){}

				// Instead of looping, each tick starts a fresh counter thread, until the time has
				// run out or the fragment is no longer added.
				if( !_isExpired() && isAdded()) new _ShowGlobalCounter().start(); //ends when the menu has gone
			}
		}

		private boolean _isExpired()
		{
			return ( _remainingSeconds.length() == 0);
		}
	}

	public class _ShowRoundAndCounter extends Thread
	{
		private String _show;
		private String _timer;
		private boolean _enabled = true;

		@Override
		public void run()
		{
			// A switch value of 59 makes the round countdown switch to minutes:seconds below 59
			// minutes.
			_timer = getRemainingTime( getRoundTimer(), 59);

			// A-la-carte and takeaway menus have no rounds: the counter is hidden and no further
			// thread is started.
			if( isMenuALaCart() || isMenuTakeaway())
			{
				final TextView tv = (TextView) _fragmentView.findViewById( R.id.RoundCounter);	
				tv.post(
						new Runnable()
						{
							@Override
							public void run() 
							{
								tv.setVisibility( View.INVISIBLE);
								tv.setText("");
							}
						});

				return;
			}

			try { Thread.sleep(1000);} catch (InterruptedException e){}

			int round = _getCurrentRound();
			_show = "";

			// With the default of 0 total rounds, any round (at least 1) is past the total, so the
			// "no more rounds" text is shown.
			if( round > _getTotalRounds()) _show = Text_AllYouCanEat_Menu.roundNoMore();
			else
			{
				if( _timer.length() > 0)_show = Text_AllYouCanEat_Menu.roundWithTimer( round, _timer);
				else
				{
					_show = Text_AllYouCanEat_Menu.roundWithoutTimer(round);
					_enabled = true;
				}
			}

			try
			{
				getActivity().runOnUiThread(
						new Runnable()
						{
							@Override
							public void run() 
							{
								TextView tv = (TextView) _fragmentView.findViewById( R.id.ShoppingCart);
								tv.setClickable( _enabled);

								tv = (TextView) _fragmentView.findViewById( R.id.RoundCounter);
								tv.setVisibility( View.VISIBLE);
								tv.setText( _show);

								// The next tick is started from the UI thread, and only while a
								// round countdown is still running and the fragment is added.
								if( _timer.length() > 0 && isAdded()) new _ShowRoundAndCounter().start();
							}
						});
			}
			catch( Throwable th){}
		}
	}

	/**
	 * Rounds the current time to the nearest second and subtracts a fixed offset, keeping the
	 * values small enough for an int; all stored deadlines use this scale.
	 */
	public static int getCurrentSeconds()
	{
		//use seconds from 2016 for smaller numbers
		return (int)( Math.round( System.currentTimeMillis()/1000.0) - 1453000000);
	}

	public static String getRemainingTime( int seconds)
	{
		return getRemainingTime( seconds, 10);
	}

	public static String getRemainingTime( int seconds, int switchToMMSS)
	{
		String s;

		// Zero yields an empty string, which callers treat as expired or finished.
		if( seconds == 0) s = "";
		else
		{
			int hours = seconds / 3600;
			int minutes = (seconds - 3600*hours) / 60;
			int i = seconds%60;		

			// Above ten hours the result is a single space: non-empty, so counters keep running,
			// but only one character long.
			if( hours > 10) s = " ";
			else
			{			
				// For example, with switch 10: 3725 seconds is at least 600, so it shows
				// hours:minutes as "1:02"; 125 seconds is below 600, so it shows total minutes and
				// seconds as "2:05".
				boolean normalFormat = (	minutes*60 + i + hours*3600 >= switchToMMSS*60);

				s = 	(normalFormat) ?
						new StringBuilder().append( hours).append(":").
						append( (minutes < 10) ? "0" : "").
						append(minutes).toString()
						:						
						new StringBuilder().append( hours*60 + minutes).append(":").
						append( (i < 10) ? "0" : "").
						append(i).toString();
			}
		}

		return s;
	}

	public static boolean isMenuWithRounds()
	{
		return _isType( 1);
	}

	public static boolean isMenuALaCart() { return _isType( 2);}
	public static boolean isMenuTakeaway() { return _isType( 3);}

	/**
	 * Reads the CMS menuType of the selected location: 1 means rounds, 2 à la carte and 3
	 * takeaway.
	 */
	private static boolean _isType( int typeValue)
	{
		String value = DatabaseManager.getSettingsCMSValue(
				"menuType", (ObjectLocation.getSelectedLocationId() + ""));			
		return ( Integer.valueOf( value) == typeValue);}

	private int _getPersonsNumber()
	{
		int value;
		try
		{
			value = Integer.valueOf( DatabaseManager.getSettingsAppValue( DATA_TYPE, PERSON_COUNT));
			if( value < 0) value = 0;
		}
		catch( Throwable th) { value = 0;}

		return value;
	}

	private String _getTableNumber()
	{
		return DatabaseManager.getSettingsAppValue( DATA_TYPE, TABLE_NUMBER);
	}

	private static int _totalRounds = -1;
	private int _getTotalRounds()
	{
		// -1 means not yet read; after the first read the static value is returned to every
		// instance. The default is 0 rounds.
		if( _totalRounds < 0) _totalRounds = (int) ObjectSettingsCms.getValueInt("allYouCanEatSetting", "totalRounds", "" + ObjectLocation.getSelectedLocationId(), 0);
		return _totalRounds;
	}

	private static int _productsPerPersonPerRound = -1;
	private int _getProductsPerPersonPerRound()
	{
		// Cached the same way as the total rounds; the default is 1 item per person per round.
		if( _productsPerPersonPerRound < 0) _productsPerPersonPerRound = (int) ObjectSettingsCms.getValueInt("allYouCanEatSetting", "productsPerPersonPerRound", "" + ObjectLocation.getSelectedLocationId(), 1);
		return _productsPerPersonPerRound;
	}

	public class ClickChangeColor extends Thread
	{		
		final static int CLICK_DURATION_MS = 150;

		private LinearLayout _product = null;
		private TextView _name = null;

		public ClickChangeColor( LinearLayout product)
		{
			_product = product;
			_name = (TextView) _product.findViewById( R.id.Name);
			// The constructor runs inside the click handler on the UI thread, so the pressed
			// colors appear at once; run restores them 150 ms later.
			_changeColor( true);
		}

		@Override
		public void run()
		{
			try { Thread.sleep( CLICK_DURATION_MS);} catch (Exception e){}

			// If the fragment has been detached during the delay, no restore is posted.
			if (getActivity() == null)
				return;
			getActivity().runOnUiThread(
					new Runnable()
					{
						@Override
						public void run() 
						{
							_changeColor( false);			
						}
					});
		}

		private void _changeColor( boolean pressed)
		{
			if(		ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat()
				||	ObjectExceptionCustomers.is_Nl_AllYouCanEat())
			{
				if( pressed)
				{					
					_product.setBackgroundResource(R.color.AllYouCanEat_ProductLinearLayoutClicked);
					_name.setTextColor( ObjectExceptionCustomers.mainColor2());
				}
				else
				{
					_product.setBackgroundColor(Color.TRANSPARENT);
					_name.setTextColor( ObjectExceptionCustomers.mainColor());
				}
			}
		}
	}

	//tab listener functions below
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
	{
		VeldaDex.setCurrentTabPosition(0);
		// Selecting the first tab pushes a new menu fragment onto that tab's stack.
		VeldaDex.putOnStack(  new AllYouCanEat_Menu(), 0, fragmentTransaction); 	
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
	{	
		// Leaving the tab detaches the fragment on top of the first tab's custom back stack.
		ft.detach(FragmentStack.customBackStack.get( VeldaDex.TAB_NAMES[0]).peek());
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft){}
}
