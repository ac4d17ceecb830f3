/*
 * Builds a scrollable product menu from the local SQLite database inside a tab fragment, with
 * category headers, separators and tappable product rows. onCreateView replaces the activity
 * content and inflates the layout, then _init wires the header controls, fills the menu and sets
 * the cart badge. Tapping a product looks up its article row and linked supplements, then either
 * adds it straight to an ObjectShoppingCart or opens the supplement screen, plus a picker dialog
 * for most customers. The badge and cart image open the summary screen only when the cart holds
 * products, and the tab callbacks push a fresh instance onto the tab stack or detach the top of
 * that stack.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectSupplement;
import nl.veldadex.kid_194.Objects.Object_ImageCache;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextShoppingCart;
import nl.veldadex.kid_194.Text.TextSubMenu;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ImageViewLoader;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;

public class MenuTabNL149 extends SherlockFragment implements TabListener
{
	/**
	 * Root of this fragment's layout; every findViewById here goes through it, so it must be set
	 * before _init or _changeCartCount run.
	 */
	private View _fragmentView;

	/**
	 * Container inside the scroll view that receives category headers, separators and product rows
	 * in query order.
	 */
	private LinearLayout menuList;
	/**
	 * Whole-menu query result, ordered by category order then product order; row i becomes the
	 * i-th product row.
	 */
	private DBResult		_allProducts;
	private LayoutInflater	_inflater;
	private ScrollView		_sv;
	private ObjectShoppingCart _cart;
	/**
	 * Category names in the order their headers were added; a position picked in the jump dialog
	 * indexes this list, and each name is also the tag of its header view.
	 */
	private ArrayList<String> _categoryList;
	/**
	 * Supplement names shown in the picker, kept parallel to _extras so the same index names and
	 * selects the same supplement.
	 */
	private ArrayList<String> _extrasList;
	/**
	 * Product being added; the supplement dialog's OK handler reads it after _addProduct has
	 * returned.
	 */
	ObjectProductShoppingCart _product;
	ArrayList<ObjectSupplement> _extras;

	Fragment subMenu;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The Shabu2Go InterApp always uses take away
		if( ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp() )
			SummaryController._deliveryMethodIsTakeAway = true;
		
		_inflater = inflater;

		// Swaps the hosting activity's content view before this fragment inflates its own layout.
		this.getActivity().setContentView(R.layout.menu_tab);

		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		_fragmentView = inflater.inflate(R.layout.menu_tab_nl149, container, false);

		// Wiring runs first; the customer-specific step below only hides a view that _init has
		// already set up.
		_init();
		
		_interAppRemoveOptional();

		return _fragmentView;
	}
	
	/**
	 * Removes the optional views in the InterApp
	 */
	private void _interAppRemoveOptional()
	{
		// Same customer check that forces take-away in onCreateView; only then is the image cache
		// started and the back button hidden.
		if( ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp() )
		{
			// Start the image cache
			final Object_ImageCache imgAdapterGeneral = new Object_ImageCache();
			imgAdapterGeneral.start();

			// Remove BACK Button
			final Button _buttonBack = (Button) _fragmentView.findViewById(R.id.HeaderBar_Back);
			// GONE also drops the button's layout space, not just its drawing.
			_buttonBack.setVisibility(View.GONE);
		}
	}

	private void _init()
	{
		// The scroll view is needed later to scroll to a category header's offset.
		_sv = (ScrollView) _fragmentView.findViewById(R.id.Menu_ScrollView);
		menuList = (LinearLayout) _fragmentView.findViewById(R.id.Menu_List);
		_categoryList = new ArrayList<String>();

		// BACK Button
		final Button _buttonBack = (Button) _fragmentView.findViewById(R.id.HeaderBar_Back);
		_buttonBack.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				VeldaDex.tranistionToPreviousView( 1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});

		// Shopping Cart
		final ImageView _shoppingCartImage = (ImageView) _fragmentView.findViewById(R.id.ShoppingCartImage);
		// The listener reads _cart when tapped; _changeCartCount(-1) at the end of _init sets
		// _cart before any tap can happen.
		_goToSummary(_shoppingCartImage);

		// The menu is built before the category dialog can open, so _categoryList is already
		// filled when the user picks from it.
		_initMenu();

		// Jump to Category
		final TextView _categoryChoice = (TextView) _fragmentView.findViewById(R.id.Menu_CategoryChoice);
		_categoryChoice.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				_jumpToCategory();
			}
		});

		// If the index is less than zero -> calculate the shoppingCart products
		_changeCartCount(-1);
	}

	private void _initMenu()
	{
		// The systems sets the maximum amount of memory that can be allocated.
		// If it is less than 64MB then don't display images in the menu.
		boolean images = Runtime.getRuntime().maxMemory() >= 67108864L;
		// Empty by default, so the filter compares with the plain location id; with "-" prefixed,
		// location 12 gives vID = -12, so only groups stored under the negated id match.
		String takeAwayMenuOnly = "";

		// Configure menu for take away menu of Kid_220
		if( ObjectExceptionCustomers.is_Nl220_Chicken_Spot()
			&& SummaryController._deliveryMethodIsTakeAway )
			takeAwayMenuOnly = "-";

		// Retrieve all products
		String query = "SELECT artikelen.code AS code,\n"
						+ "       artikelen.afbeelding AS image,\n"
						+ "       artikelen.omschrijving AS name,\n"
						+ "       artikelen.langOmschrijving AS description,\n"
						+ "       artikelen.prijs AS price,\n"
						+ "       artikelgroepen.id AS categoryId,\n"
						+ "       artikelgroepen.omschrijving AS categoryName\n"
						+ "FROM artikelen JOIN artikelgroepen\n"
						+ "               ON artikelen.artikelgroep = artikelgroepen.code\n"
						+ "WHERE artikelgroepen.vID = " + takeAwayMenuOnly + ObjectLocation.getSelectedLocationId() + "\n"
						+ "ORDER BY artikelgroepen.volgorde ASC,\n"
						+ "         artikelen.volgorde ASC";
		// One query loads every product of the selected location; the loop below and the product
		// click handlers use this result.
		_allProducts = DatabaseManager.SELECTSQLiteQuery(query);

		// Initialize all products
		String categoryName = "";
		for (int i = 0; i < _allProducts.getCount(); i++)
		{
			// Headers depend on the ORDER BY grouping: one category's rows are adjacent, so a name
			// change marks the first product of a new category.
			String category = _allProducts.getResult(i, "categoryName");

			// Display the category header only for the first product of a category
			if (categoryName.compareTo(category) != 0)
			{
				categoryName = category;
				View categoryView = _inflater.inflate(R.layout.nl149_menu_category_single, null);
				// The tag lets _jumpToCategory find this header again through findViewWithTag.
				categoryView.setTag(categoryName);
				TextView tv = (TextView) categoryView.findViewById(R.id.CategoryName);
				tv.setText(categoryName);
				menuList.addView(categoryView);

				// Add category name to the list
				_categoryList.add(categoryName);
			}
			else
			{
				// A separator goes only between two products of the same category, never directly
				// under a header.
				LinearLayout separator = (LinearLayout) _inflater.inflate(R.layout.nl149_menu_product_single_separator, null);
				menuList.addView(separator);
			}

			View productView = _inflater.inflate(R.layout.nl149_menu_product_single, null);
			// The click handler reads this code back from the tag to look up the article.
			productView.setTag(_allProducts.getResult(i, "code"));

			// Retrieve image if the phone has more than 64MB of RAM
			ImageView image = (ImageView) productView.findViewById(R.id.ProductImage);
			// With images allowed but an image field of 10 characters or fewer, the image view is
			// left as the layout defines it; only when images are disallowed is its width forced
			// to 0.
			if (images && _allProducts.getResult(i, "image").length() > 10)
			{
				// Display the product
				new ImageViewLoader(image).execute("PRODUCT", _allProducts.getResult(i, "code"));
			}
			// Hide the area
			else if (!images)
			{
				image.setMaxWidth(0);
			}

			// Display product name
			TextView tv = (TextView) productView.findViewById(R.id.ProductName);
			tv.setText(_allProducts.getResult(i, "name"));

			// Display product description
			TextView descriptionView = (TextView) productView.findViewById(R.id.ProductDescription);
			descriptionView.setText(_allProducts.getResult(i, "description"));

			// Display product price
			TextView priceView = (TextView) productView.findViewById(R.id.ProductPrice);
			// Price is read as a double and formatted with the currency.
			priceView.setText(TextGeneral.priceWithCurrency(_allProducts.getResultDouble(i, "price")));

			// Add product on click
			productView.setOnClickListener(new OnClickListener()
			{

				// Adds the product first, then starts the short colour flash as touch feedback.
				public void onClick(View v)
				{
					// Add product to the summary
					_addProduct((String) v.getTag());

					// Start special product click thread
					(new ClickChangeColor(v)).start();
				}
			});

			menuList.addView(productView);
		}
	}

	/**
	 * Shows a single-choice list of category names and scrolls the menu to the chosen header.
	 */
	private void _jumpToCategory()
	{
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert_dialog_listview);

		TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
		title.setText("Kies je categorie");

		ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);

		final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), _categoryList, 1, 1);
		listView.setAdapter(arrayAdapter);

		Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
		dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
		dialogButtonCancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
		dialogButtonYes.setText(TextGeneral.buttonNameOk());
		dialogButtonYes.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With nothing selected, OK only closes the dialog.
				if (arrayAdapter.getSelectedPositions().size() > 0)
				{
					int selected = arrayAdapter.getSelectedPositions().get(0);

					// The selected index maps through _categoryList to the header's tag; if two
					// headers share a name, findViewWithTag returns the first.
					TextView tv = (TextView) menuList.findViewWithTag(_categoryList.get(selected));

					// The offset is measured inside menuList, the scroll view's content.
					final int position = tv.getTop();

					// Posting defers the scroll until queued UI work, such as the dialog dismissal
					// below, has run.
					menuList.post(new Runnable()
					{
						public void run()
						{
							_sv.scrollTo(0, position);
						}
					});
				}

				dialog.dismiss();
			}
		});

		// Layout resources
		LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
		// Dark dialog background with light title text and black-on-gradient buttons, the same
		// styling as the supplement dialog.
		mainLayout.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);

		title.setTextColor(Helper.getFromColorsXml(R.color.NL149_GREY_LIGHT));
		CustomGradientDrawable gd = new CustomGradientDrawable();
		BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
		dialogButtonCancel.setTextColor(Color.BLACK);
		BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
		dialogButtonYes.setTextColor(Color.BLACK);

		dialog.show();
	}

	/**
	 * Escapes single quotes so the value can be used inside a quoted SQL literal.
	 */
	private static String _escapeSqlValue(String value)
	{
		// Doubles each quote, so O'Brien becomes O''Brien; null is passed through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Adds the product to the shopping cart, or lets the user choose
	 * a supplement when the product has supplements.
	 * 
	 * @param productCode
	 *            String code of the product
	 */
	private void _addProduct(String productCode)
	{
		// Retrieve product information
		String query = "SELECT *\n" 
						+ "FROM artikelen\n" 
						+ "WHERE code = '" + _escapeSqlValue(productCode) + "'";
		// Only row 0 is used, which is the first article with this code.
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

		// Quantity starts at 1, and the empty string fills the fourth constructor argument.
		_product = new ObjectProductShoppingCart(	result.getResultInt(0, "id"),
													result.getResult(0, "code"),
													result.getResult(0, "omschrijving"),
													"",
													1,
													result.getResultDouble(0, "prijs"),
													result.getResultDouble(0, "btw"));

		// Retrieve the supplements of the product
		query = "SELECT garnishen.code AS code,\n"
				+ "       garnishen.omschrijving AS name,\n"
				+ "       garnishen.prijs AS price,\n"
				+ "       garnishen.btw AS vat,\n"
				+ "       garnishgroepen.omschrijving AS categoryName\n" 
				+ "FROM garnishen\n"
				+ "     JOIN garnishgroepen\n" 
				+ "          ON garnishen.garnishgroep = garnishgroepen.code\n" 
				+ "WHERE garnishen.garnishgroep IN ( SELECT garnishgroep\n"
				+ "                                  FROM garnishgroepenVoorArtikelen\n"
				+ "                                  WHERE artikel = '"	+ _escapeSqlValue(productCode) 	+ "' )\n"
				+ "ORDER BY garnishgroepen.volgorde ASC,         garnishen.volgorde ASC";
		// Supplements come from every group linked to the article, ordered by group order then
		// supplement order.
		result = DatabaseManager.SELECTSQLiteQuery(query);

		// Only add the product if there are no supplements / extras available
		if (result.getCount() == 0)
		{
			// A new ObjectShoppingCart is created for each addition; its total product count is
			// then shown on the badge.
			_cart = new ObjectShoppingCart();
			_cart.addProduct(_product);
			_changeCartCount(_cart.getNumberOfAllProducts());

			// Display notification
			Helper.toastMessageLong(TextSubMenu.messageProductAdded(_product.getName()));
		}
		else
		{
			// Display Sub-Menu
			VeldaDex.tranistionToNewView(new SupplementsChoiceView_NL149(_product), 0, MenuTabNL149.this.getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);

			// Except for Shabu2Go -> also display the supplement dialog
			if( !ObjectExceptionCustomers.is_Nl149_Shabu_2go() ) 
			{
				// For other customers, a picker dialog of the supplements is also built in
				// addition to the supplement screen; both lists are rebuilt on every tap.
				_extras = new ArrayList<ObjectSupplement>();
				_extrasList = new ArrayList<String>();
	
				// Add all the extras into an arraylist
				for (int i = 0; i < result.getCount(); i++)
				{
					// Each supplement gets id 0; code, name, group, price and VAT come from the
					// query row.
					ObjectSupplement extra = new ObjectSupplement(	0,
																	result.getResult(i, "code"),
																	result.getResult(i, "name"),
																	result.getResult(i, "categoryName"),
																	result.getResultDouble(i, "price"),
																	result.getResultDouble(i, "vat"));
					_extras.add(extra);
					_extrasList.add(result.getResult(i, "name"));
				}

				// Initialize dialog
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_alert_dialog_listview);

				// Set the layout's title
				TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
				// The title uses the group name of the first row only, although the rows may span
				// several groups.
				title.setText(result.getResult(0, "categoryName"));

				// Initialize the ListView
				ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);

				final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), _extrasList, 1, 1);
				listView.setAdapter(arrayAdapter);

				// Initialize Cancel button
				Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
				dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
				dialogButtonCancel.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});

				// Initialize Ok button
				Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
				dialogButtonYes.setText(TextGeneral.buttonNameOk());
				dialogButtonYes.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Only the first selected position is used; Cancel or OK with no choice
						// leaves the cart unchanged.
						if (arrayAdapter.getSelectedPositions().size() > 0)
						{
							// get selected item
							int selected = arrayAdapter.getSelectedPositions().get(0);

							// Add selected supplement to the product
							_product.addSupplement(_extras.get(selected));
							// Adding to the cart happens only here, after a supplement is chosen,
							// and mirrors the path for products without supplements.
							_cart = new ObjectShoppingCart();
							_cart.addProduct(_product);
							_changeCartCount(_cart.getNumberOfAllProducts());

							// Display notification
							Helper.toastMessageLong(TextSubMenu.messageProductAdded(_product.getName()));
						}

						dialog.dismiss();
					}
				});

				// Layout resources
				LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
				// Same dark styling as the category dialog.
				mainLayout.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);

				// Set title and button colors
				title.setTextColor(Helper.getFromColorsXml(R.color.NL149_GREY_LIGHT));
				CustomGradientDrawable gd = new CustomGradientDrawable();
				BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
				dialogButtonCancel.setTextColor(Color.BLACK);
				BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
				dialogButtonYes.setTextColor(Color.BLACK);

				dialog.show();
			}
		}
	}

	/**
	 * A negative number means recount from a new cart; otherwise the given count is shown. A
	 * one-digit count is padded, so 7 shows as "7 " while 12 stays "12".
	 */
	private void _changeCartCount(int number)
	{
		// Initialize shopping cart
		if (number < 0)
		{
			_cart = new ObjectShoppingCart();
			number = _cart.getNumberOfAllProducts();
		}

		// Change number of items in the shopping cart
		TextView title = (TextView) _fragmentView.findViewById(R.id.ShoppingCartText);
		String show = String.valueOf(number);

		if (show.length() == 1)
			show += " ";
		title.setText(show);

		// The badge is also a way to the summary, and its listener is bound again on every update.
		_goToSummary(title);
	}

	private void _goToSummary(View v)
	{
		v.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Order without products not allowed
				if (_cart.isEmpty())
				{
					Helper.toastMessageLong(TextShoppingCart.orderNotPossibleEmptyCart());
				}
				else
				{
					VeldaDex.tranistionToNewView(new ShoppingCart_NL149(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}
		});
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction fragmentTransaction)
	{
		// Each selection records tab 0 as current and pushes a new MenuTabNL149, so the menu is
		// rebuilt from the database.
		VeldaDex.setCurrentTabPosition(0);
		VeldaDex.putOnStack(new MenuTabNL149(), 0, fragmentTransaction);
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft)
	{
		// Detaches whatever fragment is on top of tab 0's custom back stack, which may be a
		// sub-screen rather than this menu.
		ft.detach(FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[0]).peek());
	}

	/**
	 * Reselecting the tab does nothing, so the current screen and scroll position stay as they
	 * are.
	 */
	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft)
	{}

	/**
	 * This class will change the product background color as 'touch feedback'.
	 * After blinking shortly will change the background color back.
	 */
	@SuppressWarnings("unused")
	public class ClickChangeColor extends Thread
	{
		// Define delay between animations
		static final int CLICK_DURATION_MS = 100; 
		/**
		 * The row whose background flashes; it is set once by the constructor.
		 */
		private View _view = null;
		
		/**
		 * @param view The product which will provide 'touch feedback'.
		 */
		public ClickChangeColor(View view)
		{
			_view = view; 
			// The constructor runs on the clicking thread, so the pink highlight shows at once,
			// before the thread starts.
			_view.setBackgroundResource(R.color.NL149_PINK);
		}

		public void run()
		{
			try
			{
				// An interrupted sleep is ignored, so the colour is still reset, only sooner.
				Thread.sleep(CLICK_DURATION_MS);
			}
			catch (Exception e){}

			// With the fragment detached there is no activity to post to, so the highlight is left
			// as it is.
			if (getActivity() == null)
				return;
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Resource 0 clears the background; this must run on the UI thread because
					// views may only be changed there.
					_view.setBackgroundResource(0);
				}
			});
		}
	}

	@SuppressWarnings("unused")
	public class InitProducts extends AsyncTask<Integer, View, View>
	{
		/**
		 * Index of the last product this task built; onPostExecute uses it to start the next row.
		 */
		int		_pos	= 0;

		public InitProducts()
		{
		}

		@Override
		protected void onPostExecute(final View v)
		{
			// A null view means building failed, and that also ends the chain of tasks.
			if (v != null)
			{
				menuList.addView(v);

				// Each task starts the next one until the last row, count - 1, is reached; e.g.
				// with 3 products, tasks run for 0, 1 and 2.
				if (_pos < _allProducts.getCount() - 1)
				{
					new InitProducts().execute(_pos + 1);
				}
			}
		}

		@Override
		protected View doInBackground(Integer... params)
		{
			try
			{
				int i = params[0];
				// Here headers depend on categoryId changing between adjacent rows rather than on
				// the category name; row 0 always gets a header.
				if (i == 0
					|| _allProducts.getResultInt(i - 1, "categoryId") != _allProducts.getResultInt(i, "categoryId"))
				{
					String categoryName = _allProducts.getResult(i, "categoryName");
					View categoryView = _inflater.inflate(R.layout.nl149_menu_category_single, null);
					categoryView.setTag(categoryName);
					TextView tv = (TextView) categoryView.findViewById(R.id.CategoryName);
					tv.setText(categoryName);
					menuList.addView(categoryView);

					// Add category name to the list
					_categoryList.add(categoryName);
				}
				else
				{
					LinearLayout separator = (LinearLayout) _inflater.inflate(R.layout.nl149_menu_product_single_separator, null);
					menuList.addView(separator);
				}

				View productView = _inflater.inflate(R.layout.nl149_menu_product_single, null);
				productView.setTag(_allProducts.getResult(i, "code"));

				// Check for image
				if (_allProducts.getResult(i, "image").length() > 10) // If the string is longer than 10, it is a datareference instead of an empty field.
				{
					ImageView image = (ImageView) productView.findViewById(R.id.ProductImage);
					// Unlike _initMenu, there is no memory check here; any image reference longer
					// than 10 characters is loaded.
					new ImageViewLoader(image).execute("PRODUCT", _allProducts.getResult(i, "code"));
				}

				// Display product name
				TextView tv = (TextView) productView.findViewById(R.id.ProductName);
				tv.setText(_allProducts.getResult(i, "name"));

				// Display product description
				TextView descriptionView = (TextView) productView.findViewById(R.id.ProductDescription);
				descriptionView.setText(_allProducts.getResult(i, "description"));

				// Display product price
				TextView priceView = (TextView) productView.findViewById(R.id.ProductPrice);
				priceView.setText(TextGeneral.priceWithCurrency(_allProducts.getResultDouble(i, "price")));

				// Add product on click
				productView.setOnClickListener(new OnClickListener()
				{

					public void onClick(View v)
					{
						// Add product to the summary
						_addProduct((String) v.getTag());

						// Start special product click thread
						(new ClickChangeColor(v)).start();
					}
				});

				// Set only after the row is fully built, so a failure leaves _pos unchanged and
				// the null return stops the chain.
				_pos = i;

				return productView;
			}
			catch (Throwable t)
			{
			}

			// Reached only when the try block throws; any Throwable is swallowed and turned into
			// null.
			return null;
		}
	}
}
