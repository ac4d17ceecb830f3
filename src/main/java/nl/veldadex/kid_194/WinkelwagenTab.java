/*
 * Builds the shopping-cart tab. When the view is created it inflates a layout, styles it per
 * customer check on ObjectExceptionCustomers and fills a vertical list with one row per cart
 * product, adding the rows one by one through chained background tasks. It also wires the order
 * button, the delete-all button and a per-row quantity dialog. Every edit goes through
 * ShoppingCartController and then rebuilds the rows, the subtotal and the delete-all visibility
 * from scratch. The static directToSummary flag lets other code ask for a single jump to the
 * summary when this tab opens.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Controllers.ShoppingCartController;
import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_194.Objects.ObjectDiscount;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextShoppingCart;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;
import nl.veldadex.kid_194.UIInterface.ResourceImageControl;

/**
 * Serves as both the tab's fragment and its ActionBar tab listener. The listener callbacks push a
 * new instance rather than reusing this one.
 */
public class WinkelwagenTab extends SherlockFragment implements ActionBar.TabListener
{
	/**
	 * Static, so it is shared by all instances. It is read and reset to false by _goToSummary, so
	 * one request causes at most one jump, and it is consulted only when the Nl198 check is true.
	 */
	public static boolean directToSummary = false;

	/**
	 * Key for this tab in FragmentStack.customBackStack and the name given to VeldaDex. It is the
	 * third entry of TAB_NAMES, which matches the position 2 used throughout this class.
	 */
	private static String _tabName = VeldaDex.TAB_NAMES[2];
	/**
	 * Replaced on each onCreateView. All cart reads and writes here go through it, except the
	 * delete-all visibility check, which builds its own ObjectShoppingCart.
	 */
	private ShoppingCartController _controller;
	/**
	 * Root of the inflated layout that every findViewById in this class searches. It must be set
	 * before any _init method runs.
	 */
	private View _fragmentView = null;
	/**
	 * Kept so that InitItem can inflate row views after onCreateView has returned.
	 */
	private LayoutInflater _inflater = null;
	/**
	 * Receives one child view per cart product and is cleared before each rebuild.
	 */
	private LinearLayout _content = null;

	/**
	 * The order of steps matters. The layout and _inflater must exist before the _init calls.
	 * _initCartContent only starts the asynchronous row building, so rows can still arrive after
	 * this returns. The summary check runs last, so a jump happens only after the view is fully
	 * set up.
	 */
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Records this tab as position 2 and sets the slide animations used by later transitions.
		VeldaDex.setCurrentTabPosition(2);
		VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		_controller = new ShoppingCartController();

		// The Nl69 check selects a separate layout. _initSubtotalPrice, _initProductAllSupplements
		// and InitItem branch on the same check, so both layouts must stay in step with those
		// methods.
		if (ObjectExceptionCustomers.is_Nl69_SushiKings() == true)
			_fragmentView = inflater.inflate(R.layout.shopping_cart_view_nl69, container, false);
		else
			_fragmentView = inflater.inflate(R.layout.shopping_cart_view, container, false);

		_inflater = inflater;

		this._initMain();
		this._initTitleProductRow();
		this._initTitleProductName();
		this._initTitleProductAmount();
		this._initTitleProductPrice();
		this._initCartContent();
		this._initSubtotalPrice();
		this._initButtonOrder();
		this._initButtonDeleteAll();
		this._initBottomBar();
		FragmentStack.inMemory();
		this._goToSummaryIfRequired();   // for 24 hours service

		return _fragmentView;
	}

	/**
	 * setLogo returns false when no logo was placed, and the controller's bottom bar name is then
	 * shown as text. initLayout runs afterwards in both cases.
	 */
	private void _initBottomBar ()
	{
		// check if need to use logo in bottom bar
		if (BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar),
				getSherlockActivity()) == false)
		{
			// no logo, use text instead
			BottomBarControl.setName(_fragmentView, R.id.ShoppingCart_BottomBarText, _controller.bottomBarName());
		}

		// change background color in bottom bar if is Nl188_Tatlises_Cigkofte
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
			((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar)).setBackgroundColor(Color.WHITE);

		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.ShoppingCart_BottomBarText);
	}

	/**
	 * Recolours the scroll view only for the black-UI and Nl188 checks. Every other customer keeps
	 * the layout's background.
	 */
	private void _initMain ()
	{
		ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.ShoppingCart_Main);

		if (ObjectExceptionCustomers.is_Nl_blackUI() == true)
			sv.setBackgroundColor(Color.BLACK);
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
			sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
	}

	private void _initTitleProductRow ()
	{
	}

	private void _initTitleProductName ()
	{
	}

	private void _initTitleProductAmount ()
	{
	}

	private void _initTitleProductPrice ()
	{
	}

	/**
	 * Starts the row chain at position 0. Each InitItem adds one row and starts the next, so a
	 * cart with 3 products runs tasks for positions 0, 1 and 2. With zero products no task starts
	 * and the container stays empty.
	 */
	private void _initCartContent ()
	{
		_content = (LinearLayout)_fragmentView.findViewById(R.id.ShoppingCart_Content);
		// Clearing here stops rows from doubling when this is called again after an edit, even if
		// the caller has already cleared the container.
		_content.removeAllViews();

		if (_controller.getNumberOfProducts() > 0)
			new InitItem().execute(0);
	}

	/**
	 * Sets the row background for the pressed or normal state. With pressed set, two customer
	 * checks choose red and Nl188 chooses mainColor index 1. Customers that match no check keep
	 * the layout background.
	 */
	private void _initProductCell (View productView, boolean pressed)
	{
		if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
			ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true)
		{
			// Black is the normal state and red is the pressed state shown by ClickChangeColor.
			productView.setBackgroundColor(pressed == true ? Color.RED : Color.BLACK);
		}
		else if (ObjectExceptionCustomers.is_Nl_blackUI() == true)
			productView.setBackgroundColor(Color.BLACK);
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
			productView.setBackgroundColor(ObjectExceptionCustomers.mainColor(pressed == true ? 1 : 0));
	}

	/**
	 * Fills the name for the cart position and always applies the normal, unpressed colour.
	 */
	private void _initProductName (View productView, int productPosition, boolean pressed)
	{
		TextView tv = (TextView) productView.findViewById(R.id.ShoppingCart_ProductName);
		tv.setText(_controller.getProductNameAtPosition(productPosition));
		this._initProductNameColor(productView, false);
	}

	/**
	 * The same colour rules are shared by the supplements, amount and price colour methods: white
	 * for four checks, a fixed hex colour for one, and for Nl188 mainColor index 0 when pressed
	 * and 1 when not. That is the reverse of the cell background, so the text always uses the
	 * other main colour.
	 */
	private void _initProductNameColor (View productView, boolean pressed)
	{
		TextView tv = (TextView)productView.findViewById(R.id.ShoppingCart_ProductName);

		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
			ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
			ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
			ObjectExceptionCustomers.is_Nl148_SushiPoint() == true)
		{
			tv.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
			tv.setTextColor(Color.parseColor("#ffcc33"));
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed == true ? 0 : 1));
	}

	private void _initProductAllSupplements (View productView, int productPosition, boolean pressed)
	{
		// Does nothing for Nl69. For other customers the extras line is GONE when the controller
		// returns an empty string, so a row without supplements takes no extra height.
		if (ObjectExceptionCustomers.is_Nl69_SushiKings() == false)
		{
			TextView tv = (TextView)productView.findViewById(R.id.ShoppingCart_ProductExtras);
			String text = _controller.getProductAllSupplementsAtPosition(productPosition);
			tv.setText(text);

			if (text.length() > 0)
				tv.setVisibility(TextView.VISIBLE);
			else
				tv.setVisibility(TextView.GONE);

			this._initProductAllSupplementsColor(productView, false);
		}
	}

	/**
	 * Applies the same checks as _initProductNameColor to the extras line and is likewise skipped
	 * for Nl69.
	 */
	private void _initProductAllSupplementsColor (View productView, boolean pressed)
	{
		if (ObjectExceptionCustomers.is_Nl69_SushiKings() == false)
		{
			TextView tv = (TextView)productView.findViewById(R.id.ShoppingCart_ProductExtras);

			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
				ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
				ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
				ObjectExceptionCustomers.is_Nl148_SushiPoint() == true)
			{
				tv.setTextColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
				tv.setTextColor(Color.parseColor("#ffcc33"));
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
				tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed == true ? 0 : 1));
		}
	}

	/**
	 * Fills the amount text for the cart position. The row's click handler later reads the amount
	 * again, through getProductAtPosition.
	 */
	private void _initProductAmount (View productView, int productPosition, boolean pressed)
	{
		TextView tv = (TextView) productView.findViewById(R.id.ShoppingCart_ProductAmount);
		tv.setText(_controller.getProductAmountAtPosition(productPosition));

		// For Nl198 the amount is made INVISIBLE and given zero width instead of being set GONE,
		// so the view stays in the layout but takes no horizontal space.
		if (ObjectExceptionCustomers.is_Nl198_24uur_service() == true)
		{
			tv.setVisibility(TextView.INVISIBLE);
			tv.setWidth(0);
		}

		this._initProductAmountColor(productView, false);
	}

	/**
	 * Mirrors _initProductNameColor for the amount text.
	 */
	private void _initProductAmountColor (View productView, boolean pressed)
	{
		TextView tv = (TextView)productView.findViewById(R.id.ShoppingCart_ProductAmount);

		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
			ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
			ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
			ObjectExceptionCustomers.is_Nl148_SushiPoint() == true)
		{
			tv.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
			tv.setTextColor(Color.parseColor("#ffcc33"));
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed == true ? 0 : 1));
	}

	/**
	 * Fills the price text. Nl198 hides it the same way as the amount: invisible and zero width.
	 */
	private void _initProductPrice (View productView, int productPosition, boolean pressed)
	{
		TextView tv = (TextView) productView.findViewById(R.id.ShoppingCart_ProductPrice);
		tv.setText(_controller.getProductPriceAtPosition(productPosition));

		if (ObjectExceptionCustomers.is_Nl198_24uur_service() == true)
		{
			tv.setVisibility(TextView.INVISIBLE);
			tv.setWidth(0);
		}

		this._initProductPriceColor(productView, false);
	}

	/**
	 * Mirrors _initProductNameColor for the price text.
	 */
	private void _initProductPriceColor (View productView, boolean pressed)
	{
		TextView tv = (TextView)productView.findViewById(R.id.ShoppingCart_ProductPrice);

		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
			ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
			ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
			ObjectExceptionCustomers.is_Nl148_SushiPoint() == true)
		{
			tv.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
			tv.setTextColor(Color.parseColor("#ffcc33"));
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed == true ? 0 : 1));
	}

	/**
	 * Chooses the edit icon in priority order. A CMS setting wins first; if that setting names a
	 * resource that ResourceImageControl does not know, the layout's icon stays. Otherwise the
	 * customer checks are tried in turn, and a customer matching none keeps the layout's default
	 * icon.
	 */
	private void _initProductEditImage (View productView, boolean pressed)
	{
		ImageView iv = (ImageView)productView.findViewById(R.id.ShoppingCart_Product_EditImage);

		// The class's simple name is the CMS lookup key, so renaming this class changes which
		// settings rows apply.
		if (DatabaseManager.hasSettingsCMSValue(this.getClass().getSimpleName(), "EditButton_ResourceImage") == true)
		{
			String resourceName =
				DatabaseManager.getSettingsCMSValue(this.getClass().getSimpleName(), "EditButton_ResourceImage");

			if (ResourceImageControl.hasResource(resourceName) == true)
				iv.setImageResource(ResourceImageControl.getResourceID(resourceName));
		}
		else if ((ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true) ||
			     (ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true) ||
			     (ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true) ||
				 (ObjectExceptionCustomers.is_Nl148_SushiPoint() == true))
		{
			iv.setImageResource(R.drawable.shopping_cart_edit_black);

			// This check is reached only inside the four-customer group, so the Nl566 icon appears
			// only when one of those four checks is also true.
			if (ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp() == true)
				iv.setImageResource(R.drawable.shopping_cart_edit_nl566);
		}
		else if ((ObjectExceptionCustomers.is_Nl74_Piramide() == true) ||
				 (ObjectExceptionCustomers.is_Nl230_Chocolicious() == true) ||
				 (ObjectExceptionCustomers.is_Nl274_CentralKitchen() == true))
		{
			iv.setImageResource(R.drawable.shopping_cart_edit_nl74);
		}
		else
		{
			if (ObjectExceptionCustomers.is_Nl138_Chef_India() == true)
				iv.setImageResource(R.drawable.shopping_cart_edit_nl138);
			else if (ObjectExceptionCustomers.is_Nl175_SushiWestland() == true)
				iv.setImageResource(R.drawable.shopping_cart_edit_green);
			else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
				iv.setImageResource(R.drawable.shopping_cart_edit_orange);
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
			{
				if (pressed == true)
					iv.setImageResource(R.drawable.shopping_cart_edit_nl188);
				else
					iv.setImageResource(R.drawable.shopping_cart_edit_nl188_pressed);
			}
			else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() == true)
				iv.setImageResource(R.drawable.shopping_cart_edit_nl195);
			else if (ObjectExceptionCustomers.is_Nl197_Sushi_So_Tasty() == true)
				iv.setImageResource(R.drawable.shopping_cart_edit_nl188_pressed);
			else if (ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano() == true ||
					 ObjectExceptionCustomers.is_Nl374_DiDiMRestaurantEetcafe() == true)
			{
				iv.setImageResource(R.drawable.shopping_cart_edit_nl363);
			}
			else if (ObjectExceptionCustomers.is_Nl492_AlanEnPims() == true ||
					 ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland() == true)
			{
				iv.setImageResource(R.drawable.shopping_cart_edit_nl492);
			}
			else if (ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek() == true)
				iv.setImageResource(R.drawable.shopping_cart_edit_nl560);
			else if (ObjectExceptionCustomers.is_Nl570_SushiNowAndMoreArnhem() == true)
				iv.setImageResource(R.drawable.shopping_cart_edit_nl570);
		}
	}

	/**
	 * Attaches a click handler that opens a list picker of amount options from the controller. On
	 * OK, the first selected index is passed to changeAmountForProduct and the cart view is
	 * rebuilt.
	 */
	private void _initChangeSingleProductOld (View contentView, int position)
	{
		contentView.setOnClickListener
		(
			new View.OnClickListener()
			{
				// Each row's listener keeps its own adapter and dialog, and both are replaced on
				// every click.
				private ListAdapterPickerView _arrayAdapter;
				private Dialog _dialog;

				@Override
				public void onClick (View v)
				{
					(new ClickChangeColor(v, position)).start();
					// The index selected in this list is what the OK handler later sends to the
					// controller.
					final ArrayList<String> options =
						_controller.getProductChangeAmountNames(position);

					_dialog = new Dialog(getActivity());
					_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					_dialog.setContentView(R.layout.custom_alert_dialog_listview);

					if (ObjectExceptionCustomers.is_Nl_blackUI() == true)
					{
						LinearLayout ll =
							(LinearLayout)_dialog.findViewById(R.id.CustomAlertDialog_Main);

						ll.setBackgroundColor(Color.BLACK);
					}

					// The dialog title is the product's name at this row's position.
					TextView title = (TextView)_dialog.findViewById(R.id.custom_alert_dialog_title);
					title.setText(_controller.getProductNameAtPosition(position));

					final ListView listView = (ListView)_dialog.findViewById(R.id.custom_alert_dialog_content);
					_arrayAdapter = new ListAdapterPickerView(getActivity(), options, 1, 1, 0);
					listView.setAdapter(_arrayAdapter);

					// These must run after _dialog is created and its content is set, because both
					// look up buttons inside the dialog.
					_initButtonCancel();
					_initButtonAccept();

					if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint() == true)
					{
						LinearLayout ll =
							(LinearLayout)_dialog.findViewById(R.id.CustomAlertDialog_Main);

						ll.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
						title.setTextColor(Color.WHITE);
					}
					else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
					{
						LinearLayout ll =
							(LinearLayout)_dialog.findViewById(R.id.CustomAlertDialog_Main);

						ll.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
						title.setTextColor(Color.parseColor("#ffcc33"));
					}
					else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
						title.setTextColor(ObjectExceptionCustomers.mainColor(0));

					// Styling is applied before show, so the dialog first appears with its final
					// colours.
					_dialog.show();
				}

				private void _initButtonCancel ()
				{
					final Button dialogButtonCancel =
						(Button)_dialog.findViewById(R.id.custom_alert_dialog_button_left);

					dialogButtonCancel.setText(TextGeneral.buttonNameCancel());

					dialogButtonCancel.setOnClickListener
					(
						new View.OnClickListener()
						{
							@Override
							public void onClick (View v)
							{
								(new ClickChangeColor((Button)v)).start();
								// Cancel only closes the dialog. The cart is not touched.
								_dialog.dismiss();
							}
						}
					);

					// Per-customer button styling. Customers with no matching check get
					// BackgroundDrawable's default background.
					if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
						ObjectExceptionCustomers.is_Nl138_Chef_India() == true ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint() == true ||
						ObjectExceptionCustomers.is_Nl274_CentralKitchen() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
						dialogButtonCancel.setTextColor(Color.WHITE);
					}
					else if ((ObjectExceptionCustomers.is_Nl74_Piramide() == true) ||
							 (ObjectExceptionCustomers.is_Nl230_Chocolicious() == true))
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor());
					}
					else if (ObjectExceptionCustomers.is_Nl175_SushiWestland() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
						dialogButtonCancel.setTextColor(Color.BLACK);
					}
					else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
					{
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
                        CustomGradientDrawable cgd = new CustomGradientDrawable();
                        BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() == true)
					{
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
					}
					else
						BackgroundDrawable.assign(dialogButtonCancel);
				}

				private void _initButtonAccept ()
				{
					final Button dialogButtonYes =
						(Button)_dialog.findViewById(R.id.custom_alert_dialog_button_right);

					dialogButtonYes.setText(TextGeneral.buttonNameOk());

					dialogButtonYes.setOnClickListener
					(
						new View.OnClickListener()
						{
							@Override
							public void onClick (View v)
							{
								(new ClickChangeColor((Button)v)).start();

								// With nothing selected, OK just closes the dialog and leaves the
								// cart unchanged.
								if (_arrayAdapter.getSelectedPositions().size() > 0)
								{
									_controller.changeAmountForProduct
									(
										position,
										(Integer)_arrayAdapter.getSelectedPositions().get(0)
									);

									// Rebuild order: clear the rows, refill them from the
									// controller, refresh the subtotal, then show or hide
									// delete-all according to the new cart state.
									_content.removeAllViews();
									_initCartContent();
									_initSubtotalPrice();
									_hideButtonDeletaAllForShoppingCartEmpty();
								}

								_dialog.dismiss();
							}
						}
					);

					if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
						ObjectExceptionCustomers.is_Nl138_Chef_India() == true ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint() == true ||
						ObjectExceptionCustomers.is_Nl274_CentralKitchen() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
						dialogButtonYes.setTextColor(Color.WHITE);
					}
					else if ((ObjectExceptionCustomers.is_Nl74_Piramide() == true) ||
							 (ObjectExceptionCustomers.is_Nl230_Chocolicious() == true))
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor());
					}
					else if (ObjectExceptionCustomers.is_Nl175_SushiWestland() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
						dialogButtonYes.setTextColor(Color.BLACK);
					}
					else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
					{
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
                        CustomGradientDrawable cgd = new CustomGradientDrawable(false);
                        BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() == true)
					{
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
					}
					else
						BackgroundDrawable.assign(dialogButtonYes);
				}
			}
		);
	}

	/**
	 * Row click handler that InitItem attaches. It opens a dialog with a working quantity copied
	 * from the product, lets the step buttons change only that copy, and writes it through
	 * setProductQuantity when OK is pressed. Cancel discards the copy.
	 */
	private void _initChangeSingleProduct (View contentView, int position)
	{
		contentView.setOnClickListener
		(
			new View.OnClickListener()
			{
				// Per-listener state that is reset on each click. _t is the text view that shows
				// the working quantity.
				private Dialog _dialog;
				private int _quantity;
				private TextView _t;

				// Adds the step and clamps at zero, so from 3 a step of -5 gives 0, not -2. No
				// upper limit is applied here.
				private void _changeQuantity (int difference)
				{
					_quantity = _quantity + difference;

					if (_quantity < 0)
						_quantity = 0;

					_t.setText(String.valueOf(_quantity));
				}

				@Override
				public void onClick (View v)
				{
					(new ClickChangeColor(v, position)).start();

					// The dialog is tied to the hosting activity at click time.
					_dialog = new Dialog(WinkelwagenTab.this.getSherlockActivity());
					_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					_dialog.setContentView(R.layout.shopping_cart_change_quantity_dialog);

					if (ObjectExceptionCustomers.is_Nl_blackUI() == true)
					{
						LinearLayout ll =
							(LinearLayout)_dialog.findViewById(R.id.ShoppingCart_ChangeQuantity_Dialog);

						ll.setBackgroundColor(Color.BLACK);
					}

					TextView title = (TextView)_dialog.findViewById(R.id.custom_alert_dialog_title);
					title.setText(_controller.getProductNameAtPosition(position));

					ObjectProductShoppingCart product = _controller.getProductAtPosition(position);
					// Starts from the product's current amount, so OK without any step writes back
					// the same quantity.
					_quantity = product.getAmount();

					_t = (TextView)_dialog.findViewById(R.id.quantity);
					_t.setText(String.valueOf(_quantity));

					// set button texts and add button click listeners
					// ---------------------------------------------------------------
					Button b = (Button)_dialog.findViewById(R.id.delete);

					// Each step button appears only when its text from TextShoppingCart is
					// non-empty. An empty text leaves the button GONE and without a listener.
					if (TextShoppingCart.deleteProductDialogButton().length() > 0)
					{
						b.setText(TextShoppingCart.deleteProductDialogButton());

						b.setOnClickListener
						(
							new View.OnClickListener()
							{
								@Override
								public void onClick (View v)
								{
									// Combined with the zero clamp, this sets the quantity to 0:
									// for example 12 - 999999 is negative and becomes 0.
									_changeQuantity(-999999);
								}
							}
						);
					}
					else
						b.setVisibility(View.GONE);

					b = (Button)_dialog.findViewById(R.id.remove_5);

					if (TextShoppingCart.remove5ProductDialogButton().length() > 0)
					{
						b.setText(TextShoppingCart.remove5ProductDialogButton());

						b.setOnClickListener
						(
							new View.OnClickListener()
							{
								@Override
								public void onClick (View v)
								{
									_changeQuantity(-5);
								}
							}
						);
					}
					else
						b.setVisibility(View.GONE);

					b = (Button)_dialog.findViewById(R.id.remove_1);

					if (TextShoppingCart.remove1ProductDialogButton().length() > 0)
					{
						b.setText(TextShoppingCart.remove1ProductDialogButton());

						b.setOnClickListener
						(
							new View.OnClickListener()
							{
								@Override
								public void onClick (View v)
								{
									_changeQuantity(-1);
								}
							}
						);
					}
					else
						b.setVisibility(View.GONE);

					b = (Button)_dialog.findViewById(R.id.add_1);

					if (TextShoppingCart.add1ProductDialogButton().length() > 0)
					{
						b.setText(TextShoppingCart.add1ProductDialogButton());

						b.setOnClickListener
						(
							new View.OnClickListener()
							{
								@Override
								public void onClick (View v)
								{
									_changeQuantity(1);
								}
							}
						);
					}
					else
						b.setVisibility(View.GONE);

					b = (Button)_dialog.findViewById(R.id.add_5);

					if (TextShoppingCart.add5ProductDialogButton().length() > 0)
					{
						b.setText(TextShoppingCart.add5ProductDialogButton());

						b.setOnClickListener
						(
							new View.OnClickListener()
							{
								@Override
								public void onClick (View v)
								{
									_changeQuantity(5);
								}
							}
						);
					}
					else
						b.setVisibility(View.GONE);
					// ---------------------------------------------------------------

					_initButtonCancel();
					// Both buttons look up views in the current _dialog, so they must be set up
					// after setContentView above.
					_initButtonAccept();

					if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint() == true)
					{
						LinearLayout ll =
							(LinearLayout)_dialog.findViewById(R.id.CustomAlertDialog_Main);

						ll.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
						title.setTextColor(Color.WHITE);
					}
					else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
					{
						LinearLayout ll =
							(LinearLayout)_dialog.findViewById(R.id.CustomAlertDialog_Main);

						ll.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
						title.setTextColor(Color.parseColor("#ffcc33"));
					}
					else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
						title.setTextColor(ObjectExceptionCustomers.mainColor(0));

					// The dialog is shown only after all buttons and colours are in place.
					_dialog.show();
				}

				private void _initButtonCancel ()
				{
					final Button dialogButtonCancel =
						(Button)_dialog.findViewById(R.id.custom_alert_dialog_button_left);

					dialogButtonCancel.setText(TextGeneral.buttonNameCancel());

					dialogButtonCancel.setOnClickListener
					(
						new View.OnClickListener()
						{
							@Override
							public void onClick (View v)
							{
								(new ClickChangeColor((Button)v)).start();
								// Dismissing without writing anything drops the working quantity.
								_dialog.dismiss();
							}
						}
					);

					if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
						ObjectExceptionCustomers.is_Nl138_Chef_India() == true ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint() == true ||
						ObjectExceptionCustomers.is_Nl274_CentralKitchen() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
						dialogButtonCancel.setTextColor(Color.WHITE);
					}
					else if ((ObjectExceptionCustomers.is_Nl74_Piramide() == true) ||
							 (ObjectExceptionCustomers.is_Nl230_Chocolicious() == true))
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor());
					}
					else if (ObjectExceptionCustomers.is_Nl175_SushiWestland() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
						dialogButtonCancel.setTextColor(Color.BLACK);
					}
					else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
					{
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
                        CustomGradientDrawable cgd = new CustomGradientDrawable();
                        BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() == true)
					{
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
					}
					else
						BackgroundDrawable.assign(dialogButtonCancel);
				}

				private void _initButtonAccept ()
				{
					final Button dialogButtonYes =
						(Button)_dialog.findViewById(R.id.custom_alert_dialog_button_right);

					dialogButtonYes.setText(TextGeneral.buttonNameOk());

					dialogButtonYes.setOnClickListener
					(
						new View.OnClickListener()
						{
							@Override
							public void onClick (View v)
							{
								(new ClickChangeColor((Button)v)).start();

								// Writes the working quantity, which is 0 after delete. The rows
								// are then rebuilt so that each row's captured position matches
								// the updated cart.
								_controller.setProductQuantity(position, _quantity);

								_content.removeAllViews();
								_initCartContent();
								_initSubtotalPrice();
								_hideButtonDeletaAllForShoppingCartEmpty();

								_dialog.dismiss();
							}
						}
					);

					if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
						ObjectExceptionCustomers.is_Nl138_Chef_India() == true ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint() == true ||
						ObjectExceptionCustomers.is_Nl274_CentralKitchen() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
						dialogButtonYes.setTextColor(Color.WHITE);
					}
					else if ((ObjectExceptionCustomers.is_Nl74_Piramide() == true) ||
							 (ObjectExceptionCustomers.is_Nl230_Chocolicious() == true))
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor());
					}
					else if (ObjectExceptionCustomers.is_Nl175_SushiWestland() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
					{
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
						dialogButtonYes.setTextColor(Color.BLACK);
					}
					else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
					{
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
                        CustomGradientDrawable cgd = new CustomGradientDrawable(false);
                        BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() == true)
					{
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
						CustomGradientDrawable cgd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
					}
					else
						BackgroundDrawable.assign(dialogButtonYes);
				}
			}
		);
	}

	/**
	 * Sets the subtotal text and hides it for Nl198. For Nl69 it also shows a discount block when
	 * ObjectAllDiscounts reports any price reduction or free product.
	 */
	private void _initSubtotalPrice ()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.ShoppingCart_Subtotal);
		tv.setText(_controller.titleSubtotalPrice());

		if (ObjectExceptionCustomers.is_Nl198_24uur_service() == true)
			tv.setVisibility(TextView.GONE);
		else if (ObjectExceptionCustomers.is_Nl69_SushiKings() == true)
		{
			// Discounts are computed from the static order time and delivery method held on
			// SummaryController, so the block reflects their values at the moment the cart is
			// redrawn.
			ObjectAllDiscounts ad =
				new ObjectAllDiscounts(SummaryController._orderTime,
									   SummaryController._deliveryMethodIsTakeAway);

			if (ad.getCountFreeProducts() > 0 || ad.getCountPriceReduction() > 0)
			{
				LinearLayout rl =
					(LinearLayout)_fragmentView.findViewById(R.id.ShoppingCart_Discount);

				rl.setVisibility(LinearLayout.VISIBLE);

				TextView tv69 = (TextView)_fragmentView.findViewById(R.id.ShoppingCart_SubtotalWithoutDiscountValue);
				tv69.setText(_controller.titleSubtotalPriceWithoutDiscounts());

				// Names and values are built as two parallel columns separated by newlines, price
				// reductions first and then free products, so line n of each column belongs
				// together. One reduction R plus a free product F with amount 2 gives "R:\n2x
				// F:\n" and "price\nfree\n"; trim then removes the trailing newline.
				String names = "";
				String values = "";

				for (int index = 0; index < ad.getCountPriceReduction(); index++)
				{
					ObjectDiscount d = ad.getPriceReductionAtPosition(index);
					names += d.getName() + ":\n";
					values += TextGeneral.priceWithCurrency(d.getTotalPrice()) + "\n";
				}

				for (int index = 0; index < ad.getCountFreeProducts(); index++)
				{
					ObjectDiscount d = ad.getFreeProductAtPosition(index);
					// The amount prefix appears only from 2 upward. An amount of 1 shows the bare
					// name.
					names += (d.getAmount() < 2 ? "" : d.getAmount() + "x ") + d.getName() + ":\n";
					values += TextGeneral.priceFree() + "\n";
				}

				TextView tv691 = (TextView)_fragmentView.findViewById(R.id.ShoppingCart_DiscountNames);
				tv691.setText(names.trim());
				TextView tv692 = (TextView)_fragmentView.findViewById(R.id.ShoppingCart_DiscountValues);
				tv692.setText(values.trim());
			}
		}

		// The subtotal colour is always applied in the unpressed state.
		this._initSubtotalPriceColor(false);
	}

	/**
	 * The black background for three checks is set independently of the text colour below, so a
	 * customer in both groups gets both. For Nl188, text and background use opposite mainColor
	 * indices.
	 */
	private void _initSubtotalPriceColor (boolean pressed)
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.ShoppingCart_Subtotal);

		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
			ObjectExceptionCustomers.is_Nl148_SushiPoint() == true ||
			ObjectExceptionCustomers.is_Nl183_Jolide() == true)
		{
			tv.setBackgroundColor(Color.BLACK);
		}

		if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
			tv.setTextColor(Color.parseColor("#ffcc33"));
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed == true ? 1 : 0));
			tv.setBackgroundColor(ObjectExceptionCustomers.mainColor(pressed == false ? 1 : 0));
		}
	}

	private void _initButtonOrder ()
	{
		// The button text comes from the controller. A click shows the pressed look and then runs
		// _moveToSummary, which applies the empty-cart check.
		Button b = (Button)_fragmentView.findViewById(R.id.ShoppingCart_Order);
		b.setText(_controller.buttonTextOrder());

		b.setOnClickListener
		(
			new View.OnClickListener()
			{
				@Override
				public void onClick (View v)
				{
					(new ClickChangeColor((Button)v)).start();
					_moveToSummary();
				}
			}
		);

		this._initButtonOrderColor(false);
	}

	private void _initButtonOrderColor (boolean pressed)
	{
		Button b = (Button)_fragmentView.findViewById(R.id.ShoppingCart_Order);
		b.setId(-1);

		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() == true ||
			ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
			ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
			ObjectExceptionCustomers.is_Nl148_SushiPoint() == true)
		{
			RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.ShoppingCart_OrderRow);
			rl.setBackgroundColor(Color.BLACK);
			b.setTextColor(Color.WHITE);
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(b, cgd.getShape());
		}
		else if ((ObjectExceptionCustomers.is_Nl74_Piramide() == true) ||
				 (ObjectExceptionCustomers.is_Nl230_Chocolicious() == true))
		{
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(b, cgd.getShape());
			b.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
		else if (ObjectExceptionCustomers.is_Nl138_Chef_India() == true ||
				 ObjectExceptionCustomers.is_Nl274_CentralKitchen() == true)
		{
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(b, cgd.getShape());
			b.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide() == true)
		{
			RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.ShoppingCart_OrderRow);
			rl.setBackgroundColor(Color.BLACK);
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(b, cgd.getShape());
		}
		else if (ObjectExceptionCustomers.is_Nl175_SushiWestland() == true)
		{
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(b, cgd.getShape());
		}
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
		{
			RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.ShoppingCart_OrderRow);
			rl.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
			b.setTextColor(ObjectExceptionCustomers.mainColor(pressed == true ? 1 : 0));
            CustomGradientDrawable cgd = new CustomGradientDrawable(pressed);
            BackgroundDrawable.assign(b, cgd.getShape());
		}
		else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() == true)
		{
			b.setTextColor(ObjectExceptionCustomers.mainColor(1));
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(b, cgd.getShape());
		}
		else
			BackgroundDrawable.assign(b, pressed);
	}

	/**
	 * A CMS record keyed by this class's simple name can switch off the empty-cart check; without
	 * that record the check applies. When the order is blocked, a single-button alert explains
	 * why. Otherwise SummaryView replaces this view on tab 2 with the same slide animations.
	 */
	private void _moveToSummary ()
	{
		boolean skipEmptyShoppingCartCheck = false;

		if (ObjectSettingsCms.existRecord(this.getClass().getSimpleName(), "skipEmptyShoppingCartCheck") == true)
		{
			skipEmptyShoppingCartCheck =
				ObjectSettingsCms.getValue1Booelan(this.getClass().getSimpleName(), "skipEmptyShoppingCartCheck");
		}

		// Both conditions must hold to block the order, so an empty cart moves on when the CMS
		// flag is true.
		if (_controller.isShoppingCartEmpty() == true && skipEmptyShoppingCartCheck == false)
		{
			new CustomAlertDialog
			(
				getActivity(),
				_controller.titleOrderNotPossible(),
				_controller.orderNotPossibleEmptyCart(),
				TextGeneral.buttonNameOk()
			);
		}
		else
		{
			VeldaDex.tranistionToNewView
			(
				new SummaryView(),
				2,
				getActivity(),
				android.R.anim.slide_in_left,
				android.R.anim.slide_out_right
			);
		}
	}

	/**
	 * The button is always hidden for Nl198. For everyone else it asks for confirmation only when
	 * the cart is not empty, and only the positive button empties the cart and rebuilds the view.
	 */
	private void _initButtonDeleteAll ()
	{
		ImageView deleteAllButton =
			(ImageView)_fragmentView.findViewById(R.id.ShoppingCart_BottomBarDeleteAll);

		if (ObjectExceptionCustomers.is_Nl198_24uur_service() == true)
			deleteAllButton.setVisibility(ImageView.GONE);
		else
		{
			if (ObjectExceptionCustomers.is_Nl492_AlanEnPims() == true ||
				ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland() == true)
			{
				// The icon swap applies only to these two checks. Other customers keep the
				// layout's image.
				deleteAllButton.setImageResource(R.drawable.delete_button_x_nl492);
			}

			deleteAllButton.setOnClickListener
			(
				new View.OnClickListener()
				{
					@Override
					public void onClick (View v)
					{
						// A click on an empty cart does nothing, so no confirmation dialog
						// appears.
						if (_controller.isShoppingCartEmpty() == false)
						{
							DialogInterface.OnClickListener
								confirmRemoveAll = new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick (DialogInterface dialog, int which)
								{
									// Any other button, such as the negative one, leaves the cart
									// as it is.
									if (which == DialogInterface.BUTTON_POSITIVE)
									{
										_controller.emptyShoppingCart();
										_content.removeAllViews();
										_initCartContent();
										_initSubtotalPrice();
										_hideButtonDeletaAllForShoppingCartEmpty();
									}
								}
							};

							// The title is the controller's empty-cart text with no message. The
							// buttons are No and Yes, and confirmRemoveAll handles both.
							new CustomAlertDialog
							(
								getActivity(),
								_controller.buttonTextEmptyCart(),
								null,
								TextGeneral.buttonNameNo(),
								TextGeneral.buttonNameYes(),
								confirmRemoveAll
							);
						}
					}
				}
			);

			// Sets the starting visibility, so an empty cart opens without the button.
			_hideButtonDeletaAllForShoppingCartEmpty();
		}
	}

	/**
	 * Emptiness comes from a new ObjectShoppingCart rather than from _controller. Every edit path
	 * calls this after changing the cart, so the button matches the state at that moment.
	 */
	private void _hideButtonDeletaAllForShoppingCartEmpty ()
	{
		ImageView deleteAllButton =
			(ImageView)_fragmentView.findViewById(R.id.ShoppingCart_BottomBarDeleteAll);

		ObjectShoppingCart cart = new ObjectShoppingCart();

		if (cart.isEmpty() == true)
			deleteAllButton.setVisibility(ImageView.GONE);
		else
			deleteAllButton.setVisibility(ImageView.VISIBLE);
	}

	/**
	 * Acts only for Nl198. The thread posts back to the UI thread, and there directToSummary
	 * decides whether to jump.
	 */
	private void _goToSummaryIfRequired ()
	{
		if (ObjectExceptionCustomers.is_Nl198_24uur_service() == true)
		{
			(new WinkelwagenTab._goToSummary()).start();
		}
	}

	/**
	 * Pushes a new instance, so each selection rebuilds the cart view with a new controller.
	 */
	@Override
	public void onTabSelected (ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
	{
		VeldaDex.setCurrentTabName(_tabName);
		VeldaDex.putOnStack(new WinkelwagenTab(), 2, fragmentTransaction);
	}

	@Override
	public void onTabUnselected (ActionBar.Tab tab, FragmentTransaction ft)
	{
		// Detaches the top fragment of this tab's stack in FragmentStack. This requires a
		// non-empty stack under _tabName.
		ft.detach(FragmentStack.customBackStack.get(_tabName).peek());
	}

	@Override
	public void onTabReselected (ActionBar.Tab tab, FragmentTransaction ft)
	{

	}

	/**
	 * Gives click feedback. The constructor paints the pressed state immediately on the thread
	 * that creates it, which is the UI thread in every click handler here. start() then sleeps for
	 * 100 ms off the UI thread and posts the unpressed repaint back, but only for three customer
	 * checks; others keep the pressed paint.
	 */
	public class ClickChangeColor extends Thread
	{
		/**
		 * How long, in milliseconds, the pressed look is held before it is reverted.
		 */
		static final int CLICK_DURATION_MS = 100;
		private View _view = null;
		private Button _button = null;
		private int _position;

		public ClickChangeColor (View view, int position)
		{
			_view = view;
			_position = position;
			// Painting in the constructor makes the pressed state visible before start() is even
			// called.
			_changeColor(true);
		}

		public ClickChangeColor (Button button)
		{
			_button = button;
			_changeColor(true);
		}

		@Override
		public void run ()
		{
			try
			{
				// An interrupted sleep is ignored, and the revert simply happens earlier.
				sleep(CLICK_DURATION_MS);
			}
			catch (Exception ex)
			{
			}

			// The fragment may have been detached during the sleep. Without an activity there is
			// no UI thread to post to.
			if (getActivity() == null)
				return;
			getActivity().runOnUiThread
			(
				new Runnable()
				{
					@Override
					public void run ()
					{
						if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() == true ||
							ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() == true ||
							ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() == true)
						{
							_changeColor(false);
						}
					}
				}
			);
		}

		/**
		 * For a row view, reapplies all row styling in the given state. For a button, sets
		 * mainColor index 1 when pressed and 0 otherwise, plus a gradient built for that state.
		 */
		private void _changeColor (boolean pressed)
		{
			if (_view != null)
			{
				_initProductCell(_view, pressed);
				_initProductEditImage(_view, pressed);
				_initProductNameColor(_view, pressed);
				_initProductAllSupplementsColor(_view, pressed);
				_initProductAmountColor(_view, pressed);
				_initProductPriceColor(_view, pressed);
			}

			if (_button != null)
			{
				_button.setTextColor(ObjectExceptionCustomers.mainColor(pressed == true ? 1 : 0));
                CustomGradientDrawable cgd = new CustomGradientDrawable(pressed);
                BackgroundDrawable.assign(_button, cgd.getShape());

				// For Nl363 this overrides the gradient just assigned with BackgroundDrawable's
				// pressed or normal background.
				if (ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano() == true)
					BackgroundDrawable.assign(_button, pressed);
			}
		}
	}

	/**
	 * Builds one row per task. Inflation and field setup run in doInBackground; onPostExecute, on
	 * the UI thread, adds the row and starts the task for the next position, so rows appear one by
	 * one in cart order.
	 */
	public class InitItem extends AsyncTask <Integer, Void, View>
	{
		private int _pos;

		@Override
		protected View doInBackground (Integer... params)
		{
			View view;

			try
			{
				_pos = params[0];

				// The row layout follows the same Nl69 check as the screen layout.
				if (ObjectExceptionCustomers.is_Nl69_SushiKings() == true)
					view = _inflater.inflate(R.layout.shopping_cart_single_entry_nl69, null);
				else
					view = _inflater.inflate(R.layout.shopping_cart_single_entry, null);

				_initProductCell(view, false);
				_initProductEditImage(view, false);
				_initProductName(view, _pos, false);
				_initProductAllSupplements(view, _pos, false);
				_initProductAmount(view, _pos, false);
				_initProductPrice(view, _pos, false);
				// The click handler captures this position, which is why every edit rebuilds all
				// the rows.
				_initChangeSingleProduct(view, _pos);
			}
			catch (Throwable ex)
			{
				view = null;
			}

			return view;
		}

		@Override
		protected void onPostExecute (View productView)
		{
			if (productView != null)
			{
				// Rows are appended, so the order in the container is the order of the chain,
				// starting at 0.
				_content.addView(productView);

				// The chain stops after the last index: with 3 products, 2 is not less than 2, so
				// no fourth task starts. The count is read fresh here, so a cart that changes in
				// the meantime moves the end point.
				if (_pos < (_controller.getNumberOfProducts() - 1))
					new InitItem().execute(_pos + 1);
			}
		}
	}

	// opens the summary on the UI thread once, if directToSummary was requested
	private class _goToSummary extends Thread
	{
		/**
		 * Posts straight to the UI thread. The flag is cleared before the move, so a later run
		 * finds it false and does nothing.
		 */
		@Override
		public void run()
		{
			getActivity().runOnUiThread
			(
				new Runnable()
				{
					@Override
					public void run()
					{
						if (directToSummary == true)
						{
							directToSummary = false;
							_moveToSummary   ();
						}
					}
				}
			);
		}
	}
}
