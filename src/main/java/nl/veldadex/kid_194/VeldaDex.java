/*
 * Main activity that sets up helpers and the local database, shows a database-update fragment
 * while data is loaded, then builds home, menu and shopping-cart action-bar tabs whose listeners,
 * icons and visibility depend on ObjectExceptionCustomers checks. Progress of a database update
 * arrives as local broadcasts carrying an "update" extra, and _messageReceiver turns these into
 * showing or hiding the update screen and a one-time tab setup guarded by _firstAppStart.
 * Navigation inside a tab goes through per-tab fragment stacks in FragmentStack, keyed by
 * _currentTabName, which the static helpers push, pop and swap into android.R.id.content. For the
 * all-you-can-eat customers, transparent overlay windows at the top and bottom of the screen catch
 * taps, map raw coordinates to screen actions, and keep reapplying full-screen flags.
 */
package nl.veldadex.kid_194;

import Testing.Test_XmlResources;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.IntentCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.Stack;

import nl.veldadex.kid_194.Objects.ObjectAllLocations;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectSettingsApp;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextNavigationTabs;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;

import org.apache.http.util.EncodingUtils;

public class VeldaDex extends SherlockFragmentActivity
{
	/**
	 * Keys of the per-tab stacks in FragmentStack; setCurrentTabPosition maps an index into this
	 * array, so position 1 selects the "MENU" stack.
	 */
	public static String[]	TAB_NAMES				= { "HOME", "MENU", "SHOPPING_CART" };
	/**
	 * Key of the stack that back navigation and the transition helpers act on; set through
	 * setCurrentTabName or setCurrentTabPosition, and directly to "HOME" for franchise customers.
	 */
	private static String _currentTabName = "";
	/**
	 * Static, so it keeps its value across activity recreation within one process; it makes
	 * startActionBars run only once.
	 */
	private static boolean _firstAppStart = true;
	
	/**
	 * Static so the static reload methods can reach the tabs; all three stay null until
	 * startActionBars runs, so the label reload methods may only be called after it.
	 */
	private static ActionBar.Tab _tabHome = null;
	private static ActionBar.Tab _tabMenu = null;
	private static ActionBar.Tab _tabShoppingCart = null;
	/**
	 * Set when the Timestamps table is empty at start; read once after a successful update to
	 * decide on a restart.
	 */
	private static boolean _dbEmpty = false;

	/**
	 * Guards against adding the update fragment twice or removing it when it is not shown.
	 */
	private static boolean _updateScreenVisible = false;

	/**
	 * Instance twin of reloadTabNames without the cart count; startActionBars uses it once all
	 * three tabs exist.
	 */
	public void loadTabNames()
	{
		_tabHome.setText(TextNavigationTabs.tabNameHome());
		_tabMenu.setText(TextNavigationTabs.tabNameMenu());
		_tabShoppingCart.setText(TextNavigationTabs.tabNameShoppingCart());
	}

	/**
	 * Re-reads all three labels from TextNavigationTabs, then lets reloadShoppingCartTabName add
	 * the item count if the CMS setting asks for it.
	 */
	public static void reloadTabNames()
	{
		_tabHome.setText(TextNavigationTabs.tabNameHome());
		_tabMenu.setText(TextNavigationTabs.tabNameMenu());
		_tabShoppingCart.setText(TextNavigationTabs.tabNameShoppingCart());
		reloadShoppingCartTabName();
	}

	public static void reloadShoppingCartTabName()
	{
		reloadShoppingCartTabName(null);
	}

	/**
	 * Only acts when the CMS record ShowCartCountInTabName exists and is true; otherwise the cart
	 * label keeps whatever text it had. With a count of 3 the label becomes the cart name followed
	 * by " (3)", and with 0 it is the plain name.
	 */
	public static void reloadShoppingCartTabName(Integer productCount)
	{
		boolean showCartCount = false;
		if(ObjectSettingsCms.existRecord("VeldaDex", "ShowCartCountInTabName"))
			showCartCount = ObjectSettingsCms.getValue1Booelan("VeldaDex", "ShowCartCountInTabName");

		if(showCartCount)
		{
			// A null count means the caller did not know it, so a new ObjectShoppingCart counts
			// all products.
			if(productCount == null)
			{
				ObjectShoppingCart sc = new ObjectShoppingCart();
				productCount = sc.getNumberOfAllProducts();
			}

			if(productCount > 0)
			{
				_tabShoppingCart.setText(TextNavigationTabs.tabNameShoppingCart() + " (" + productCount + ")");
			}
			else
				_tabShoppingCart.setText(TextNavigationTabs.tabNameShoppingCart());
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the window and fragment manager exist before the action bar
		// and fragments are touched.
		initialization();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Show this order directly in the idealwebview
		if(IdealWebView.mspUrl != null)
		{
			// Strips "&start=1" from the stored URL and posts to the shared web view; on any
			// exception the URL is cleared so later resumes do not try it again.
			try
			{
				IdealWebView.mspUrl = IdealWebView.mspUrl.replace("&start=1", "");
				IdealWebView.webView.postUrl(IdealWebView.mspUrl, EncodingUtils.getBytes("xml=0", "BASE64"));
			}
			catch(Exception ex)
			{
				IdealWebView.mspUrl = null;
			}
		}

		// Registered on every resume and unregistered in onPause, so update broadcasts are handled
		// only while this activity is in the foreground.
		LocalBroadcastManager.getInstance(this).registerReceiver(_messageReceiver, new IntentFilter("LocalBroadcastManager"));

		// The receiver is registered before this call, so any broadcast sent from here on finds it
		// in place.
		DatabaseManager.updateDatabase();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Balances the registration in onResume.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(_messageReceiver);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The instance state is deliberately not saved
	}

	/**
	 * Order matters: the database must be initialised before _firstDbInitialization queries it,
	 * and Helper gets the context and density first.
	 */
	private void initialization()
	{
		Helper.setContext(this.getApplicationContext());

		_setDensity();

		Test_XmlResources.checkAll();

		DatabaseManager.init();

		_firstDbInitialization();
	}

	// retrieve device density
	private void _setDensity()
	{
		//bepaal de density van het scherm
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Stores the display density scale, such as 2.0 on a screen with twice the baseline
		// density, in Helper.
		Helper.setDip(metrics.density);
	}

	/**
	 * An empty Timestamps table is taken as an empty database, and the update screen is shown at
	 * once; the receiver skips its own START handling while ObjectSettingsApp reports an empty
	 * database.
	 */
	private void _firstDbInitialization()
	{
		// check if it's the first time, that the app-menu starts
		String query = "SELECT * FROM Timestamps";

		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);
		if(dbResult.getCount() == 0)
		{
			//DB is leeg
			_dbEmpty = true;
			_showUpdateScreenIfNeeded();
		}
	}

	/**
	 * Seeds sample history, removes the update fragment and builds the tabs once; because it sets
	 * _firstAppStart to false, the receiver's own check right after this call finds it false and
	 * does not build the tabs twice.
	 */
	private void updateDatabaseFinish()
	{
		//Hide update screen
		_fillInHistory();
		_hideUpdateScreen();

		if(_firstAppStart)
		{
			startActionBars();
			_firstAppStart = false;
		}
	}

	/**
	 * Kept so _hideUpdateScreen detaches and removes the same instance that was added.
	 */
	private Fragment _databaseUpdateFragment;

	/**
	 * Hides the action bar and lays a new DatabaseUpdateTab over android.R.id.content until
	 * _hideUpdateScreen runs.
	 */
	private void _showUpdateScreenIfNeeded()
	{
		if(! _updateScreenVisible)
		{
			_databaseUpdateFragment = new DatabaseUpdateTab();

			// Remove Actionbar
			if(getSupportActionBar().isShowing())
				getSupportActionBar().hide();

			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(android.R.id.content, _databaseUpdateFragment);
			fragmentTransaction.attach(_databaseUpdateFragment);

			fragmentTransaction.commit();

			_updateScreenVisible = true;
		}
	}

	private void _hideUpdateScreen()
	{
		if(_updateScreenVisible)
		{
			// The bar comes back only for customers outside these two checks; for those two,
			// startActionBars also keeps it hidden.
			if(! getSupportActionBar().isShowing() && ! ObjectExceptionCustomers.is_Nl149_Shabu_2go() && ! ObjectExceptionCustomers.is_Franchise())
				getSupportActionBar().show();

			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// Detach and remove are both queued in one transaction, so the fragment leaves the
			// content area in a single commit.
			fragmentTransaction.detach(_databaseUpdateFragment);
			fragmentTransaction.remove(_databaseUpdateFragment);

			fragmentTransaction.commit();

			_updateScreenVisible = false;

			// The all-you-can-eat customers return to full-screen mode as soon as the update
			// screen is gone.
			if(ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() || ObjectExceptionCustomers.is_Nl_AllYouCanEat())
			{
				View decorView = getWindow().getDecorView();

				// System UI flags for full-screen mode
				int uiOptions = 67110663;

				decorView.setSystemUiVisibility(uiOptions);
			}

		}
	}

	/**
	 * Builds the tabs; FragmentStack.init runs before any tab is added because the first addTab
	 * selects that tab and its listener may already use the stacks.
	 */
	private void startActionBars()
	{
		// Get actionbar
		final ActionBar ab = getSupportActionBar();

		// Initialization
		FragmentStack.init(TAB_NAMES);

		// Configure actionbar
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// All new tabs
		if(ObjectExceptionCustomers.is_Nl_AllYouCanEat())
			_tabHome = ab.newTab().setTabListener(new AllYouCanEat_Menu());
		else if(ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp() && ObjectLocation.isSelectedLocationId())
			_tabHome = ab.newTab().setTabListener(new MenuTabNL149());
		else if(ObjectExceptionCustomers.is_Franchise()) {
			// Franchise customers get a branch-choice home tab and the current stack key is set to
			// the home entry right away.
			_tabHome = ab.newTab().setTabListener(new Franchise_1_Home_Branch_Choice());
			_currentTabName = TAB_NAMES[0];
		} else
			_tabHome = ab.newTab().setTabListener(new HomeTab());

		// Menu and cart tabs use the same listeners for every customer; only their icons and
		// visibility differ.
		_tabMenu = ab.newTab().setTabListener(new MenuTab());
		_tabShoppingCart = ab.newTab().setTabListener(new WinkelwagenTab());

		// customer based tab icons
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl69);
		}
		else if(ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl74);
		}
		else if(ObjectExceptionCustomers.is_Nl109_Atlantic_Pizza())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl109);
		}
		else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl197);
		}
		else if(ObjectExceptionCustomers.is_Nl138_Chef_India())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl138);
		}
		else if(ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl197);
		}
		else if(ObjectExceptionCustomers.is_Nl163_VitamineKraam())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl163);
		}
		else if(ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl175);
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl183);
		}
		else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl195);
		}
		else if(ObjectExceptionCustomers.is_Nl197_Sushi_So_Tasty() || ObjectExceptionCustomers.is_Nl571_KyotoSushiHengelo())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl197);
		}
		else if(ObjectExceptionCustomers.is_Nl198_24uur_service())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl198);
		}
		else if(ObjectExceptionCustomers.is_Nl274_CentralKitchen())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl274);
		}
		else if(ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl363);
		}
		else if(ObjectExceptionCustomers.is_Nl383_RestaurantHongFa() || ObjectExceptionCustomers.is_Nl361_KotaRadja() || ObjectExceptionCustomers.is_Nl374_DiDiMRestaurantEetcafe() || ObjectExceptionCustomers.is_Nl489_De_Vitaminebron())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl383);
		}
		else if(ObjectExceptionCustomers.is_Nl492_AlanEnPims() || ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl492);
		}
		else if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl560);
		}
		else if(ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl566);
		}
		else if(ObjectExceptionCustomers.is_Nl570_SushiNowAndMoreArnhem())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl570);
		}
		else if(ObjectExceptionCustomers.is_Nl590_DidimTilburg())
		{
			// Home
			_tabHome.setIcon(R.drawable.home_nl590);
		}
		else
		{
			// Home
			_tabHome.setIcon(R.drawable.home_selected);
		}

		// Menu icon chain: the first matching check wins, several checks share one drawable, and
		// any other customer gets menu_selected.
		if(ObjectExceptionCustomers.is_Nl59_NightshopCapelle() || ObjectExceptionCustomers.is_Nl221_Biergemak() || ObjectExceptionCustomers.is_Nl713_AvondwinkelCharlois())
		{
			_tabMenu.setIcon(R.drawable.menu_nl59);
		}
		else if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl69);
		}
		else if(ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl74);
		}
		else if(ObjectExceptionCustomers.is_Nl109_Atlantic_Pizza())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl109);
		}
		else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl197);
		}
		else if(ObjectExceptionCustomers.is_Nl138_Chef_India())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl138);
		}
		else if(ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl197);
		}
		else if(ObjectExceptionCustomers.is_Nl160_BubbleTeaBar())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl160);
		}
		else if(ObjectExceptionCustomers.is_Nl163_VitamineKraam())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl163);
		}
		else if(ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl175);
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl183);
		}
		else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl195);
		}
		else if(ObjectExceptionCustomers.is_Nl197_Sushi_So_Tasty() || ObjectExceptionCustomers.is_Nl571_KyotoSushiHengelo())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl197);
		}
		else if(ObjectExceptionCustomers.is_Nl198_24uur_service())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl198);
		}
		else if(ObjectExceptionCustomers.is_Nl212_VIP_Carwash())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl212);
		}
		else if(ObjectExceptionCustomers.is_Nl274_CentralKitchen())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl274);
		}
		else if(ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl363);
		}
		else if(ObjectExceptionCustomers.is_Nl383_RestaurantHongFa() || ObjectExceptionCustomers.is_Nl361_KotaRadja() || ObjectExceptionCustomers.is_Nl374_DiDiMRestaurantEetcafe() || ObjectExceptionCustomers.is_Nl489_De_Vitaminebron())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl383);
		}
		else if(ObjectExceptionCustomers.is_Nl492_AlanEnPims() || ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl492);
		}
		else if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl560);
		}
		else if(ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl566);
		}
		else if(ObjectExceptionCustomers.is_Nl570_SushiNowAndMoreArnhem())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl570);
		}
		else if(ObjectExceptionCustomers.is_Nl590_DidimTilburg())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl590);
		}
		else if(ObjectExceptionCustomers.is_Nl677_CanaraCleaning())
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_nl677);
		}
		else
		{
			// Menu
			_tabMenu.setIcon(R.drawable.menu_selected);
		}

		// Cart icon chain, same pattern as the home and menu chains, falling back to
		// winkelwagen_selected.
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl69);
		}
		else if(ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl74);
		}
		else if(ObjectExceptionCustomers.is_Nl109_Atlantic_Pizza())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl109);
		}
		else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl197);
		}
		else if(ObjectExceptionCustomers.is_Nl138_Chef_India())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl138);
		}
		else if(ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl197);
		}
		else if(ObjectExceptionCustomers.is_Nl163_VitamineKraam())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl163);
		}
		else if(ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl175);
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl183);
		}
		else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl195);
		}
		else if(ObjectExceptionCustomers.is_Nl197_Sushi_So_Tasty() || ObjectExceptionCustomers.is_Nl571_KyotoSushiHengelo())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl197);
		}
		else if(ObjectExceptionCustomers.is_Nl198_24uur_service())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl198);
		}
		else if(ObjectExceptionCustomers.is_Nl274_CentralKitchen())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl274);
		}
		else if(ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl363);
		}
		else if(ObjectExceptionCustomers.is_Nl383_RestaurantHongFa() || ObjectExceptionCustomers.is_Nl361_KotaRadja() || ObjectExceptionCustomers.is_Nl374_DiDiMRestaurantEetcafe() || ObjectExceptionCustomers.is_Nl489_De_Vitaminebron())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl383);
		}
		else if(ObjectExceptionCustomers.is_Nl492_AlanEnPims() || ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl492);
		}
		else if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl560);
		}
		else if(ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl566);
		}
		else if(ObjectExceptionCustomers.is_Nl570_SushiNowAndMoreArnhem())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl570);
		}
		else if(ObjectExceptionCustomers.is_Nl590_DidimTilburg())
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.shoppingcart_nl590);
		}
		else
		{
			// Shopping cart
			_tabShoppingCart.setIcon(R.drawable.winkelwagen_selected);
		}

		// Add all tabs to the actionbar
		ab.addTab(_tabHome);

		// Customers matching none of these four checks get all three tabs; any match leaves only
		// the home tab and hides the bar.
		if(! ObjectExceptionCustomers.is_Nl149_Shabu_2go() && ! ObjectExceptionCustomers.is_Nl_AllYouCanEat() && ! ObjectExceptionCustomers.is_Franchise() && ! ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp())
		{
			ab.addTab(_tabMenu);
			ab.addTab(_tabShoppingCart);
		}
		else
		{
			ab.hide();
		}

		if(ObjectExceptionCustomers.is_Nl_AllYouCanEat())
		{
			// Sets up the top and bottom touch overlays for the all-you-can-eat customers.
			hideSystemBar();
		}

		if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
		{
			// For this customer the tab strip is white, so the styled tab text colour is read and
			// compared against black.
			ab.setStackedBackgroundDrawable(new ColorDrawable(Color.WHITE));
			int[] textColorAttr = new int[] { android.R.attr.textColor };
			TypedArray a = obtainStyledAttributes(R.style.StyledActionBarTabText, textColorAttr);
			// Color.parseColor takes the attribute's string form, such as a hex colour value, and
			// the comparison is on the resulting int.
			if(Color.parseColor(a.getString(0)) != Color.BLACK)
			{
				if(ObjectSettingsCms.existRecord("VeldaDex", "WarningVibration") && ObjectSettingsCms.getValue1Booelan("VeldaDex", "WarningVibration"))
				{
					// Keep vibrating as a warning about the wrong tab text color
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							while(true)
							{
								Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
								// Vibrate for 500 milliseconds
								v.vibrate(500);

								try
								{
									Thread.sleep(1500);
								}
								catch(InterruptedException e)
								{
								}
							}
						}
					}).start();

					new CustomAlertDialog(this, "Tab bar", "Change text color values to BLACK:\nvalues > styles_mystyle > StyledActionBarTabText.Mystyle\nvalues-v11 > styles > StyledActionBarTabText\nvalues-v14 > styles > StyledActionBarTabText", "OK");
				}
			}
			// A TypedArray must be recycled after use; this runs whether or not the colour check
			// passed.
			a.recycle();
		}

		// Labels are set only now, when all three tab objects exist, even if only the home tab was
		// added.
		loadTabNames();

		// Runs last, since it selects a tab by index among those just added.
		_setStartTab(ab);
	}

	public static void _coverTopBottomBar()
	{
	}

	public static void _uncoverTopBottomBar()
	{
	}

	/**
	 * Layout params of the overlays added in hideSystemBar.
	 */
	public static WindowManager.LayoutParams _topBarParams = null;
	public static WindowManager.LayoutParams _bottomBarParams = null;
	/**
	 * Ids of the all-you-can-eat screens; allYouCanEat_ViewHash holds the one showing (0 for
	 * none), and the overlay touch handler branches on it.
	 */
	public static int allYouCanEat_ViewHash_ADMIN = 1;
	public static int allYouCanEat_ViewHash_INFO = 2;
	public static int allYouCanEat_ViewHash_MENU = 3;
	public static int allYouCanEat_ViewHash_ORDER = 4;
	public static int allYouCanEat_ViewHash = 0;

	/**
	 * Starts a HideBars chain with no extra wait, then adds a 50 dp top overlay and a 75 dp bottom
	 * overlay through the application's WindowManager.
	 */
	public void hideSystemBar()
	{
		new HideBars(0).start();
		WindowManager localWindowManager = (WindowManager) getApplicationContext().getSystemService("window");

		_topBar = new CustomViewGroup(this);
		_topBarParams = getWindowManagerLayoutParams(Gravity.TOP, false);

		localWindowManager.addView(_topBar, _topBarParams);

		_bottomBar = new CustomViewGroup(this);
		_bottomBarParams = getWindowManagerLayoutParams(Gravity.BOTTOM, false);

		localWindowManager.addView(_bottomBar, _bottomBarParams);
	}

	/**
	 * Empty view group used as an overlay window; it has no children, and its only behaviour is to
	 * act on touch-down events by position.
	 */
	public class CustomViewGroup extends ViewGroup
	{
		public CustomViewGroup(Context context)
		{
			super(context);

		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{

		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			// Only ACTION_DOWN is handled and consumed with true; other actions return false.
			if(ev.getAction() == MotionEvent.ACTION_DOWN)
			{
				float x = ev.getRawX();
				float y = ev.getRawY();

				Log.wtf("bar click", "x = " + x + " , y = " + y);

				long currClick = System.currentTimeMillis();

				// Click event 1
				if(allYouCanEat_ViewHash == allYouCanEat_ViewHash_MENU)
				{
					// Opens the admin screen on a tap in the top-left area when the tap two downs
					// earlier was under 1000 ms ago. With downs at t, t+400 and t+800 ms, the
					// third sees _prevClick2 = t, a gap of 800, so it opens. The click history is
					// updated by taps anywhere on the overlays.
					if(y < 50 && x < 150 && currClick - _prevClick2 < 1000)
					{
						tranistionToNewView(new AllYouCanEat_Admin(), 0, AllYouCanEat_Menu.activity, android.R.anim.fade_in, android.R.anim.fade_out);
					}

					// A tap in the top strip between x 480 and 539 opens the info screen;
					// coordinates are raw pixels, not dp.
					if(y < 50 && x >= 480 && x < 540)
					{
						tranistionToNewView(new AllYouCanEat_Info(), 0, AllYouCanEat_Menu.activity, android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}

				if(allYouCanEat_ViewHash == allYouCanEat_ViewHash_INFO || allYouCanEat_ViewHash == allYouCanEat_ViewHash_ORDER)
				{
					// A top-right tap acts as back; the slide animations are swapped in only for
					// this call because onBackPressed reads _startAnim and _endAnim, and the
					// previous ones are restored afterwards.
					if(y < 50 && x > 450)
					{
						int startAnim = _startAnim;
						_startAnim = android.R.anim.slide_in_left;
						int endAnim = _endAnim;
						_endAnim = android.R.anim.slide_out_right;
						onBackPressed();
						_startAnim = startAnim;
						_endAnim = endAnim;
					}
				}

				if(allYouCanEat_ViewHash == allYouCanEat_ViewHash_ORDER)
				{
					// In the bottom area of the order screen, x of 360 or more places the order
					// and x up to 240 places the other kind; taps in between do nothing.
					if(y > 950)
					{
						if(x >= 360)
							AllYouCanEat_Order.pressOrderButton();

						if(x <= 240)
							AllYouCanEat_Order.pressOrderNoRoundButton();
					}
				}

				if(allYouCanEat_ViewHash == allYouCanEat_ViewHash_ADMIN)
				{
					// While the comment field is focused, the band above y 905 and up to 960 acts
					// as keys: x 60 to 104 adds a comma, 105 to 499 a space, 500 to 544 a dot.
					if(y > 905 && y <= 960)
						if(AllYouCanEat_Admin.isCommentFocused())
						{
							if(x >= 60 && x < 105)
								AllYouCanEat_Admin.addCommentKomma();

							if(x >= 105 && x < 500)
								AllYouCanEat_Admin.addCommentSpace();

							if(x >= 500 && x < 545)
								AllYouCanEat_Admin.addCommentDot();

						}

					// A tap in this small box adds a zero when the person-count field is focused.
					if(y > 900 && y <= 965 && x > 315 && x < 380)
					{
						AllYouCanEat_Admin.isTableNumberFocused();
						if(AllYouCanEat_Admin.isPersonCountFocused())
						{
							AllYouCanEat_Admin.addPersonCountZero();
						}
					}
				}

				// Shifts the history so _prevClick2 always holds the down before the previous one,
				// which the admin check compares against.
				_prevClick2 = _prevClick1;
				_prevClick1 = currClick;

				// Each tap restarts the full-screen refresh with the default 300 ms countdown.
				new HideBars().start();
				return true;
			}
			else
				return false;
		}

	}

	/**
	 * Shared by all HideBars instances and overwritten by every constructor, so a new chain resets
	 * the countdown of one already running.
	 */
	private static int _waitMs = 0;

	/**
	 * Self-repeating thread: each run sleeps STEP_MS, posts the full-screen flags to the UI
	 * thread, then starts a successor with 10 ms less wait, and the last one removes the overlays.
	 * HideBars() goes 300, 290, ... 0, which is 31 instances and about 310 ms of refreshing.
	 */
	public class HideBars extends Thread
	{

		static final int STEP_MS = 10;

		public HideBars()
		{
			this(300);
		}

		public HideBars(int waitMs)
		{
			_waitMs = waitMs;
			// Adds the overlay pair if none exists, so the overlays are present for the whole
			// countdown.
			_cover(true);
		}

		@Override
		public void run()
		{
			try
			{
				Thread.sleep(STEP_MS);
			}
			catch(Exception e)
			{

			}

			// System UI visibility is a view property and must be changed on the UI thread, hence
			// runOnUiThread from this worker thread.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					View decorView = getWindow().getDecorView();
					// System UI flags for full-screen mode
					int uiOptions = 67110663;

					decorView.setSystemUiVisibility(uiOptions);
				}
			});

			// Reads the shared static, not a per-instance value, so the chain follows the most
			// recent countdown.
			if(_waitMs > 0)
				new HideBars(_waitMs - STEP_MS).start();
			else
				_cover(false);
		}

		/**
		 * Adds a pair only when _topBar is null and removes only when it is set, so repeated calls
		 * with the same argument do nothing. Any error from the window manager is swallowed.
		 */
		private void _cover(boolean entityIsVisible)
		{
			try
			{
				WindowManager localWindowManager = (WindowManager) getApplicationContext().getSystemService("window");

				if(entityIsVisible && _topBar == null)
				{
					_topBar = new CustomViewGroup(getApplicationContext());
					WindowManager.LayoutParams params = getWindowManagerLayoutParams(Gravity.TOP, true);

					localWindowManager.addView(_topBar, params);

					_bottomBar = new CustomViewGroup(getApplicationContext());
					params = getWindowManagerLayoutParams(Gravity.BOTTOM, true);

					localWindowManager.addView(_bottomBar, params);
				}
				else if(! entityIsVisible && _topBar != null)
				{
					localWindowManager.removeView(_topBar);
					_topBar = null;
					localWindowManager.removeView(_bottomBar);
					_bottomBar = null;
				}
			}
			catch(Throwable e)
			{

			}
		}
	}

	/**
	 * Overlay views shared by hideSystemBar and HideBars._cover; null _topBar means _cover sees no
	 * pair to remove.
	 */
	public static CustomViewGroup _topBar = null;
	public static CustomViewGroup _bottomBar = null;

	/**
	 * Builds full-width overlay params of type TYPE_SYSTEM_ERROR, not focusable and not
	 * touch-modal so touches outside the overlay reach other windows.
	 */
	private WindowManager.LayoutParams getWindowManagerLayoutParams(int gravity, boolean entityIsVisible)
	{
		android.view.WindowManager.LayoutParams localLayoutParams = new android.view.WindowManager.LayoutParams();

		localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		localLayoutParams.gravity = gravity;
		localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		int heightDp;
		if(gravity == Gravity.TOP)
		{
			heightDp = 50;
		}
		else
		{
			heightDp = 75;
		}

		localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Height in dp times scaledDensity: at 2.0 the top overlay is 100 px and the bottom one
		// 150 px.
		localLayoutParams.height = (int) (heightDp * getResources().getDisplayMetrics().scaledDensity);
		localLayoutParams.format = android.graphics.PixelFormat.TRANSPARENT;

		return localLayoutParams;
	}

	/**
	 * Public entry that starts the default 300 ms refresh chain.
	 */
	public void hideBars()
	{
		HideBars hb = new HideBars();
		hb.start();
	}

	/**
	 * Selects the start tab from the CMS setting appStart/showTab; only exactly one matching row
	 * acts, and its value is a tab index, so 2 selects the third tab added.
	 */
	private void _setStartTab(ActionBar actionBar)
	{
		String query = "SELECT value_1 FROM SETTINGS_CMS WHERE type_1 = 'appStart' AND type_2 = 'showTab'";

		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);

		if(dbResult.getCount() == 1)
		{
			int tab = dbResult.getResultInt(0, 0);
			actionBar.setSelectedNavigationItem(tab);

		}
	}

	/**
	 * Clears the tab stacks, sends the task to the back and ends the process, so all static fields
	 * start fresh on the next launch.
	 */
	public void closeApp()
	{
		// Clear the stack objects
		FragmentStack.clear();
		// Return to lockscreen and destroy app
		moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Times of the last two touch-downs on the overlays, newest in _prevClick1, used by the admin
	 * tap check.
	 */
	private static long _prevClick1 = 0L;
	private static long _prevClick2 = 0L;

	// Default (fade in, fade out)
	private static int _startAnim = android.R.anim.fade_in;
	/**
	 * Animations used when onBackPressed replaces the content; setAnimation changes them for every
	 * later back press.
	 */
	private static int _endAnim = android.R.anim.fade_out;

	public static void setAnimation(int startAnim, int endAnim)
	{
		_startAnim = startAnim;
		_endAnim = endAnim;
	}

	@Override
	public void onBackPressed()
	{
		// Allyoucaneat: Return to immersive fullscreen mode
		if(ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() || ObjectExceptionCustomers.is_Nl_AllYouCanEat())
		{
			new HideBars(0).start();
		}

		// Clearing the stored URL keeps onResume from posting it to the web view again.
		IdealWebView.mspUrl = null;

		// Returns without navigating when the stack holds at least two fragments and the one below
		// the top still reports a fragment manager.
		if(FragmentStack.customBackStack.get(_currentTabName).size() > 1 && FragmentStack.customBackStack.get(_currentTabName).elementAt(FragmentStack.customBackStack.get(_currentTabName).size() - 2).getFragmentManager() != null)
		{
			return;
		}

		// Without a selected tab or a stack key, back falls through to the default activity
		// behaviour.
		if(getSupportActionBar() == null || getSupportActionBar().getSelectedTab() == null || _currentTabName == null)
		{
			super.onBackPressed();
			return;
		}

		Stack<Fragment> currentStack = FragmentStack.customBackStack.get(_currentTabName);

		try
		{
			// A single entry is the tab's root: most customers get a close-app dialog, while these
			// customers stay where they are.
			if(currentStack.size() == 1)
			{
				if(ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp() || ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() || ObjectExceptionCustomers.is_Nl_AllYouCanEat())
				{
					//Do nothing; it's already the menu.
				}
				else
				{
					DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Only the positive button closes the app; the other just dismisses.
							if(which == DialogInterface.BUTTON_POSITIVE)
								closeApp();
						}
					};

					//If it's the first in stack, show a dialog prompting user to close the app.
					String title = TextUnsorted.CloseAppTitle();
					String message = TextUnsorted.CloseAppMessage();
					String buttonYes = TextGeneral.buttonNameYes();
					String buttonNo = TextGeneral.buttonNameNo();

					// The dialog is built on the activity of the fragment on top of the current
					// stack.
					Context context = FragmentStack.customBackStack.get(_currentTabName).peek().getActivity();

					new CustomAlertDialog(context, title, message, buttonNo, buttonYes, dialogListener);

					return;
				}
			}
			else
			{
				// Drops the current top; if anything remains, the new top is popped and pushed
				// back, leaving it on the stack, and shown. Example: stack A, B, C becomes A, B
				// with B in the content area.
				currentStack.pop();
				if(currentStack.isEmpty())
				{
					super.onBackPressed();
				}
				else
				{
					Fragment fragment = currentStack.pop();
					FragmentStack.customBackStack.get(_currentTabName).push(fragment);

					FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
					fragmentTransaction.setCustomAnimations(_startAnim, _endAnim);
					fragmentTransaction.replace(android.R.id.content, fragment).commit();
				}
			}
		}
		catch(Throwable e)
		{
		}
	}

	/**
	 * Both setters pick the stack that back navigation and the transition helpers act on.
	 */
	public static void setCurrentTabName(String value)
	{
		_currentTabName = value;
	}

	public static void setCurrentTabPosition(int value)
	{
		// An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		_currentTabName = TAB_NAMES[value];
	}

	/**
	 * Pushes the fragment on the current tab's stack and replaces the content; animations are
	 * skipped only when both ids are -1, and executePendingTransactions makes the replace happen
	 * before this method returns.
	 */
	public static void tranistionToNewView(Fragment newFragment, int tabPosition, FragmentActivity fragmentActivity, int startAnim, int endAnim)
	{
		FragmentStack.customBackStack.get(_currentTabName).push(newFragment);
		FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
		if(startAnim != -1 || endAnim != -1)
		{
			fragmentTransaction.setCustomAnimations(startAnim, endAnim);
		}
		fragmentTransaction.replace(android.R.id.content, newFragment);
		fragmentTransaction.commit();

		fragmentActivity.getSupportFragmentManager().executePendingTransactions();
	}

	public static void putOnStack(Fragment fragment, int tabPosition, FragmentTransaction fragmentTransaction)
	{

		// The given fragment is pushed only onto an empty stack, which makes it the tab's root.
		if(FragmentStack.customBackStack.get(_currentTabName).isEmpty())
			FragmentStack.customBackStack.get(_currentTabName).push(fragment);

		// The fragment on top of the stack is added, which is the given one only if the stack was empty.
		Fragment topFragment = FragmentStack.customBackStack.get(_currentTabName).peek();
		fragmentTransaction.add(android.R.id.content, topFragment);
		// Added and attached in the caller's transaction; the caller commits it.
		fragmentTransaction.attach(topFragment);
	}

	public static void tranistionToPreviousView(int tabPosition, FragmentActivity fragmentActivity, int startAnim, int endAnim)
	{
		// Goes back exactly one level.
		tranistionToPreviousView(1, tabPosition, fragmentActivity, startAnim, endAnim);
	}

	/**
	 * Returns to previous view by feeding the applyTimes argument with nr of levels in the stack you want to return.
	 * for example, if applyTimes equals one, then only so 1 stack level is drained. 
	 */
	public static void tranistionToPreviousView(int applyTimes, int tabPosition, FragmentActivity fragmentActivity, int startAnim, int endAnim)
	{
		// Pops up to applyTimes entries but never the last one, logging each skipped pop. With
		// three entries and applyTimes 5, two pops happen, three logs follow, and the root is
		// shown.
		Stack<Fragment> currentStack = FragmentStack.customBackStack.get(_currentTabName);

		for(int i = applyTimes; i > 0; i--)
		{
			if(currentStack.size() > 1)
			{
				currentStack.pop();
			}
			else
			{
				Log.e("stack popup", "applied time: " + i);
			}
		}

		Fragment newFragment = currentStack.peek();

		FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(startAnim, endAnim);
		fragmentTransaction.replace(android.R.id.content, newFragment).commit();

	}

	/**
	 * Outside production mode and only while the order history table is empty, inserts sample
	 * history rows with fixed identifiers and timestamps.
	 */
	private void _fillInHistory()
	{
		if(Helper.PRODUCTION_MODE == false)
		{
			String query = "SELECT * FROM bestelhistorie";

			DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);

			if(dbResult.getCount() == 0)
			{
				ObjectAllLocations allLocations = new ObjectAllLocations();
				// Uses the first location's id, so at least one location must exist by the time
				// this runs.
				String rID = "" + allLocations.getAtPosition(0).getLocationId();
				query = "SELECT * FROM artikelen WHERE artikelgroep IN (" + " SELECT code FROM artikelgroepen WHERE vID = " + rID + " ) LIMIT 1";

				dbResult = DatabaseManager.SELECTSQLiteQuery(query);

				// The first sample row copies code, description and price of one article from that
				// location's groups with quantity 2, and its identifier is stored as the
				// HistoryOrderBranchID setting under the location id.
				if(dbResult.getCount() > 0)
				{
					String ID = "'20141001_130000', ";
					String code = "\"" + dbResult.getResult(0, "code") + "\", ";
					String omschrijving = "\"" + dbResult.getResult(0, "omschrijving") + "\", ";
					String prijs = dbResult.getResult(0, "prijs") + ", ";
					String aantal = "2, ";
					String isGarnish = "0, ";
					String tijdstip = "'2014-10-01 13:00:00'";

					query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" + "VALUES (" + ID + code + omschrijving + prijs + aantal + isGarnish + tijdstip + ")";

					DatabaseManager.INSERTSQLiteQuery(query);

					DatabaseManager.setSettingsAppValue1(rID, "HistoryOrderBranchID", "20141001_130000");
				}

				// The loop runs once, with i = 10, which is built into both the identifier and the
				// minute; it inserts seven rows sharing one identifier, three of them marked as
				// garnish.
				if(! ObjectExceptionCustomers.is_Turkey())
					for(int i = 10; i < 11; i++)
					{
						String ID = "'20141001_12" + i + "00'";
						String tijdstip = "'2014-10-01 12:" + i + ":00'";

						query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
							"VALUES (" + ID + ", 'X', 'Pizza', 9.95, 1, 0, " + tijdstip + ")";

						DatabaseManager.INSERTSQLiteQuery(query);

						query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
							"VALUES (" + ID + ", 'X', 'Tonijn', 1.00, 1, 1, " + tijdstip + ")";

						DatabaseManager.INSERTSQLiteQuery(query);

						query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
							"VALUES (" + ID + ", 'X', 'Champignon', 0.50, 1, 1, " + tijdstip + ")";

						DatabaseManager.INSERTSQLiteQuery(query);

						query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
							"VALUES (" + ID + ", 'X', 'Spinazie', 0.00, 1, 1, " + tijdstip + ")";

						DatabaseManager.INSERTSQLiteQuery(query);

						query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
							"VALUES (" + ID + ", 'X', 'blikje cola', 1.30, 3, 0, " + tijdstip + ")";

						DatabaseManager.INSERTSQLiteQuery(query);

						query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
							"VALUES (" + ID + ", 'X', 'Kapsalon', 5.50, 2, 0, " + tijdstip + ")";

						DatabaseManager.INSERTSQLiteQuery(query);

						query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
							"VALUES (" + ID + ", 'X', 'Extra kaas', 1.00, 1, 1, " + tijdstip + ")";

						DatabaseManager.INSERTSQLiteQuery(query);
					}
			}
		}
	}

	/**
	 * Handles update progress: START shows the update screen, FINISH_0 and FINISH_1 end the
	 * update, FINISH_-1 logs, and ORDER_PLACED_-2 shows a toast. The intent must carry an extras
	 * bundle with "update", or the lookup throws.
	 */
	private BroadcastReceiver _messageReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String update = intent.getExtras().getString("update");

			// compareTo returning 0 means the strings are equal.
			if(update.compareTo("START") == 0)
			{
				if(ObjectSettingsApp.isDatabaseEmpty())
				{
					// Nothing to show while the database is empty
				}
				else
				{

					_showUpdateScreenIfNeeded();
				}

			}
			else if(update.compareTo("FINISH_0") == 0 || update.compareTo("FINISH_1") == 0)
			{
				// Both finish codes hide the update screen and build the tabs once; FINISH_1 also
				// tells the user the database was not updated.
				updateDatabaseFinish();

				if(_firstAppStart)
				{
					startActionBars();
					_firstAppStart = false;
				}

				if(update.compareTo("FINISH_1") == 0)
				{
					Helper.toastMessageLong(TextUnsorted.DatabaseDidntUpdate());
				}
				else // FINISH_0: Success database update
				{
					// Restart the app after the first database fill
					if(ObjectExceptionCustomers.is_Nl316_DelftGroupApp() && _dbEmpty)
					{
						// Cleared first so the restart happens at most once per process, after the
						// first successful fill of an empty database.
						_dbEmpty = false;

						try
						{
							PackageManager pm = context.getPackageManager();
							Intent intent2 = pm.getLaunchIntentForPackage(context.getPackageName());
							// Builds a restart intent from the package's launcher activity, starts
							// it and ends the current process; any failure is swallowed and the
							// app keeps running.
							ComponentName cn = intent2.getComponent();
							Intent mainIntent = Intent.makeRestartActivityTask(cn);
							context.startActivity(mainIntent);
							System.exit(0);
						}
						catch(Throwable e)
						{
						}
					}
				}

			}
			else if(update.compareTo("FINISH_-1") == 0)
			{
				Helper.logError("X");
				if(ObjectExceptionCustomers.is_Nl130_Ciro_1939())
				{
				}
			}
			else if(update.compareTo("ORDER_PLACED_1") == 0 || update.compareTo("ORDER_PLACED_0") == 0 || update.compareTo("ORDER_PLACED_-1") == 0)
			{
				// Nothing to do for these results
			}
			else if(update.compareTo("ORDER_PLACED_-2") == 0)
			{
				// Only this order result is shown to the user; the other ORDER_PLACED codes are
				// ignored.
				Helper.toastMessageLong(TextUnsorted.OrderCouldntBePlaced());
			}

		}
	};
}
