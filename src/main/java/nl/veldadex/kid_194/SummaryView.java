/*
 * Builds the order summary screen. It inflates one of two layouts and wires buttons that open
 * picker dialogs for delivery method, pickup location, order day, order time, payment method and
 * comment. Each picker writes its choice into a SummaryController, then re-reads button texts and
 * price labels from it, so the controller is the shared state; checkbox states live in static maps
 * on SummaryController. Placing an order checks checkbox rules, then controller validation, then
 * either opens an online payment view, posts XML through a hidden WebView, or posts JSON from a
 * background task. On success the cart is copied to history and emptied, and the user goes back
 * one screen.
 */
package nl.veldadex.kid_194;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectSummaryCheckboxes;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextIDEAL;
import nl.veldadex.kid_194.Text.TextSummary;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses deprecation warnings for the older platform and Apache HTTP calls made in this class,
 * such as DefaultHttpClient and the one-argument Html.fromHtml.
 */
@SuppressWarnings("deprecation")
public class SummaryView extends SherlockFragment
{
	/**
	 * Holds every order choice for this screen: each dialog writes into it and each label and
	 * button text is read back from it, so it must exist before any _init method runs.
	 */
	private SummaryController   _controller;
	/**
	 * Each button field is assigned in its _init method and re-labelled by the matching _adjust
	 * method whenever a choice changes.
	 */
	private Button              _buttonAddress;
	private Button              _buttonDeliveryMethod;
	private Button              _buttonOrderDayNumber;
	private Button              _buttonOrderTime;
	private Button              _buttonPaymentMethod;
	private Button              _buttonComment;
	/**
	 * Its enabled state follows isOrderTimeImpossible. Its clickable flag is cleared on each tap
	 * and set again only from the neutral button of a warning dialog.
	 */
	private Button              _buttonPlaceOrder;
	/**
	 * Root of the inflated layout; the screen's widgets are looked up from it.
	 */
	private View                _fragmentView;
	/**
	 * Kept from onCreateView so _initCheckboxes can inflate one row per checkbox.
	 */
	private LayoutInflater      _inflater;
	/**
	 * Option keys read from each checkbox's object in the CMS setting CheckboxesValues; every key
	 * is optional and is read with a fallback.
	 */
	private static final String _CHECKBOX_KEY_DEFAULT = "default";
	private static final String _CHECKBOX_KEY_TEXT = "text";
	private static final String _CHECKBOX_TEXT_COLOR = "text_color";
	private static final String _CHECKBOX_LINK_COLOR = "link_color";
	private static final String _CHECKBOX_BG_COLOR = "bg_color";
	private static final String _CHECKBOX_CHOICE_SAVED = "choice_saved";
	/**
	 * When a checkbox object has this key, its boolean marks the forbidden state, and the text
	 * under the next key is shown if the box is in that state when the order is placed.
	 */
	private static final String _CHECKBOX_NOT_ALLOWED_VALUE = "not_allowed_value";
	private static final String _CHECKBOX_NOT_ALLOWED_TEXT = "not_allowed_text";

	/**
	 * Overridden method: onCreateView is called when view is selected (again)
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		_inflater = inflater;
		// A new controller is built on every view creation; state that must outlive it, such as
		// the checkbox maps, sits in static fields of SummaryController.
		_controller = new SummaryController();
		// One customer uses its own layout. The pickup-location button exists only for that
		// customer, and several labels and the day button are skipped for it.
		if (ObjectExceptionCustomers.is_Nl69_SushiKings())
			_fragmentView = inflater.inflate(R.layout.summary_view_nl69, container, false);
		else
			_fragmentView = inflater.inflate(R.layout.summary_view, container, false);
		// Each _init call assigns the view field it later refreshes. The place-order button must
		// be assigned before the enable checks below, and the order-time and payment buttons
		// before any dialog refreshes them.
		_initMain();
		_initButtonAddress();
		_initButtonDeliveryMethod();
		_initButtonTakeAwayLocation();
		_initButtonOrderDayNumber();
		_initButtonOrderTime();
		_initButtonPaymentMethod();
		_initButtonComment();
		_initTextTitleSummary();
		_initTextSubTotalPrice();
		_initTextTotalDiscountValue();
		_initTextFreeItems();
		_initTextDeliveryCost();
		_initTextPaymentCost();
		_initTextTotalPrice();
		_initCheckboxes();
		_initButtonPlaceOrder();
		// Enabled again on every view creation, then disabled below if the controller reports no
		// possible order time.
		_buttonPlaceOrder.setEnabled(true);
		// An impossible order time blocks ordering with an alert and a disabled button. An
		// in-advance-only time shows only a toast, and one customer skips that toast.
		if (_controller.isOrderTimeImpossible())
		{
			final DialogInterface.OnClickListener click = new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{ /* ---- do nothing, only click on 'ok' closes dialog - the user must choose another location ---- */
				}
			};
			// The title is empty, so the alert shows only the message.
			String title = "";
			final String message = TextSummary.alertTextLocationIsClosed();
			final String button = TextGeneral.buttonNameOk();
			new CustomAlertDialog(getActivity(), title, message, button, click);
			_buttonPlaceOrder.setEnabled(false);
		}
		else if (_controller.isOrderTimeInAdvance() && !ObjectExceptionCustomers.is_Nl259_SmulFood())
		{
			Helper.toastMessageLong(TextSummary.alertTextOnlyOrderInAdvance());
		}
		_initBottomBar();
		FragmentStack.inMemory();

		return _fragmentView;
	}

	/**
	 * Shows the logo in the bottom bar when setLogo succeeds and otherwise a text label with the
	 * screen name. It then applies the shared bar layout and wires the close control through
	 * activateBackButton.
	 */
	private void _initBottomBar()
	{
		if (BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity()) == false)
		{
			BottomBarControl.setName(_fragmentView, R.id.SummaryBottomBarText, TextSummary.bottomBarName());
		}
		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.SummaryBottomBarText);

		// One customer colours the bar with main colour index 1, set after initLayout has run.
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			final RelativeLayout rl = (RelativeLayout) _fragmentView.findViewById(R.id.BottomBar);
			rl.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
		}

		BottomBarControl.activateBackButton(R.id.SummaryBottomBarClose, _fragmentView, getActivity());
	}

	/**
	 * Initialise the the background color
	 */
	private void _initMain()
	{
		// Dark-UI customers get a black root. One other customer colours only the scroll view with
		// main colour index 0. All other customers keep the layout's background.
		if (ObjectExceptionCustomers.is_Nl_blackUI())
		{
			final RelativeLayout rl = (RelativeLayout) _fragmentView.findViewById(R.id.Summary_View);
			rl.setBackgroundColor(Color.BLACK);
		}
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			final ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.SummaryScrollView);
			sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
		}
	}

	/**
	 * Initialise the button for changing the address
	 */
	private void _initButtonAddress()
	{
		_buttonAddress = (Button) _fragmentView.findViewById(R.id.SummaryButtonAddress);
		_buttonAddress.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Flashes the pressed look: the thread's constructor paints the pressed colours at
				// once, and the thread restores the normal ones about 100 ms later on the UI
				// thread.
				new ClickChangeColor((Button) v).start();
				// Opens the details screen with the same transition arguments that
				// moveOneScreenBack uses for going back.
				VeldaDex.tranistionToNewView(new GegevensTab(), 2, getActivity(), android.R.anim.slide_in_left,
				        android.R.anim.slide_out_right);
			}
		});
		// The text comes from the controller; the colour is set for the unpressed state.
		_adjustButtonTextAddress();
		_initButtonColor(_buttonAddress, false);
	}

	/**
	 * Initialise the button for selecting the delivery method
	 */
	private void _initButtonDeliveryMethod()
	{
		_buttonDeliveryMethod = (Button) _fragmentView.findViewById(R.id.SummaryButtonDeliveryMethod);
		// For two customers the delivery method cannot be changed, so the button is hidden and
		// gets no listener.
		if (!ObjectExceptionCustomers.is_Nl198_24uur_service() && !ObjectExceptionCustomers.is_Nl212_VIP_Carwash())
		{
			_buttonDeliveryMethod.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					new ClickChangeColor((Button) v).start();
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_alert_dialog_listview);
					TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
					title.setText(TextSummary.dialogTitleDeliveryMethod());
					ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
					// The picker opens only when the controller offers exactly two methods. Any
					// other count, whether zero, one or more than two, skips the dialog and resets
					// the method with -1.
					final ArrayList<String> contentList = _controller.getAllDeliveryMethods();
					if (contentList.size() == 2)
					{
						final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);
						listView.setAdapter(arrayAdapter);
						Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
						dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
						dialogButtonCancel.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								dialog.dismiss();
							}
						});
						Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
						dialogButtonYes.setText(TextGeneral.buttonNameOk());
						dialogButtonYes.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								// OK with nothing selected passes -1, the same value used when
								// there is nothing to choose. With a selection, the row index 0 or
								// 1 of the two-entry list is passed.
								if (arrayAdapter.getSelectedPositions().size() > 0)
								{
									int selected = arrayAdapter.getSelectedPositions().get(0);
									_controller.setDeliveryMethod(selected);
								}
								else
								{
									_controller.setDeliveryMethod(-1);
								}
								// A new delivery method can change the allowed days, times,
								// payment methods and costs, so every dependent button and label
								// is refreshed. The pickup-location button is set up again because
								// it shows only for take away.
								_adjustButtonTextDeliveryMethod();
								_adjustButtonTextOrderDayNumber();
								_adjustButtonTextOrderTime();
								_adjustButtonTextPaymentMethod();
								_initTextTitlesAll();
								_initButtonTakeAwayLocation();
								dialog.dismiss();
							}
						});

						// Styling is chosen per customer and repeated in each picker dialog; the
						// first match wins, and the last branch applies the default button
						// background.
						if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
						        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
						{
							((LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main))
							        .setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
							title.setTextColor(Color.WHITE); // if background is black, then use white color instead of default black
							final CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.WHITE);
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.WHITE);
						}
						else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
						{
							final CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
						}
						else if (ObjectExceptionCustomers.is_Nl138_Chef_India() || ObjectExceptionCustomers.is_Nl274_CentralKitchen())
						{
							final CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.WHITE);
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.WHITE);
						}
						else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
						{
							final CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						}
						else if (ObjectExceptionCustomers.is_Nl183_Jolide())
						{
							((LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main)).setBackgroundColor(Color.BLACK);
							title.setTextColor(Color.parseColor("#ffcc33"));
							final CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.BLACK);
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.BLACK);
						}
						else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
						{
							title.setTextColor(ObjectExceptionCustomers.mainColor(0));
							final CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
						}
						else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
						{
							final CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
						}
						else
						{
							BackgroundDrawable.assign(dialogButtonCancel);
							BackgroundDrawable.assign(dialogButtonYes);
						}
						// The dialog is shown only after its listeners and styling are in place.
						dialog.show();
					}
					else
					{
						// there is only one delivery method, so store it
						_controller.setDeliveryMethod(-1);
					}
				}
			});
			_adjustButtonTextDeliveryMethod();
			_initButtonColor(_buttonDeliveryMethod, false);
			// An empty controller text means no delivery method applies, so the button is hidden
			// rather than shown blank.
			if (_buttonDeliveryMethod.getText().toString().length() == 0)
			{
				_buttonDeliveryMethod.setVisibility(View.GONE);
			}
		}
		else
		{
			_buttonDeliveryMethod.setVisibility(View.GONE);
		}
	}

	/**
	 * Initialise the button for choosing the take away location -- only for Sushi Kings
	 */
	private void _initButtonTakeAwayLocation()
	{
		// Only the customer with its own layout has this button. For all others the method does
		// nothing, including when it is called again after a delivery-method change.
		if (ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			final Button b = (Button) _fragmentView.findViewById(R.id.SummaryView_ButtonTakeAwayLocation);

			// Runs again after each delivery-method change, so visibility and text follow the
			// current method; each call replaces the click listener.
			if (!_controller.isDeliveryMethodTakeAway())
				b.setVisibility(View.GONE);
			else
			{
				b.setVisibility(View.VISIBLE);
				b.setText(_controller.getButtonTextTakeAwayLocation());
				b.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom_alert_dialog_listview);
						((TextView) dialog.findViewById(R.id.custom_alert_dialog_title)).setText("Afhalen bij vestiging:");
						ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
						// Names and ids are parallel lists: the chosen row index picks the id at
						// the same position, so both lists must share order and length.
						final ArrayList<String> contentList = _controller.getSushiKingsTakeAwayLocationNames();
						final ArrayList<Integer> valueList = _controller.getSushiKingsTakeAwayLocationIds();
						final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);
						listView.setAdapter(arrayAdapter);
						Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
						dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
						dialogButtonCancel.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								dialog.dismiss();
							}
						});
						Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
						dialogButtonYes.setText(TextGeneral.buttonNameOk());
						dialogButtonYes.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								if (arrayAdapter.getSelectedPositions().size() > 0)
								{
									int selected = arrayAdapter.getSelectedPositions().get(0);
									// Stores the chosen location id in the database. The button
									// text and the dependent time, payment and price displays are
									// then read again from the controller.
									ObjectLocation.writeSelectedLocationIdToDb(valueList.get(selected));
									b.setText(_controller.getButtonTextTakeAwayLocation());
									_adjustButtonTextOrderTime();
									_adjustButtonTextPaymentMethod();
									_initTextTitlesAll();
								}
								// OK without a selection leaves the stored location unchanged and
								// simply closes the dialog.
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				});
			}
		}
	}

	/**
	 * Initialise the button for selecting the order day if possible
	 */
	private void _initButtonOrderDayNumber()
	{
		// This customer's layout has no day button, so the field stays null;
		// _adjustButtonTextOrderDayNumber checks the same flag before using it.
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			_buttonOrderDayNumber = (Button) _fragmentView.findViewById(R.id.SummaryButtonOrderDay);
			// When day choice is not offered, the button is hidden and never gets a listener or a
			// text.
			if (!SummaryController.isDayInWeekChoiceVisible())
			{
				_buttonOrderDayNumber.setVisibility(View.GONE);
			}
			else
			{
				_buttonOrderDayNumber.setVisibility(View.VISIBLE);
				_buttonOrderDayNumber.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						new ClickChangeColor((Button) v).start();
						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom_alert_dialog_listview);
						TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
						title.setText(TextSummary.dialogTitleDayChoice());
						ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
						// Day names and day numbers are two controller lists that share indexes;
						// the OK handler reads both again at the chosen index.
						final ArrayList<String> contentList = _controller.getPossibleOrderDayNames();
						if (contentList.size() > 0)
						{
							final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);
							listView.setAdapter(arrayAdapter);
							Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
							dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
							dialogButtonCancel.setOnClickListener(new View.OnClickListener()
							{
								public void onClick(View v)
								{
									dialog.dismiss();
								}
							});
							Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
							dialogButtonYes.setText(TextGeneral.buttonNameOk());
							dialogButtonYes.setOnClickListener(new View.OnClickListener()
							{
								public void onClick(View v)
								{
									if (arrayAdapter.getSelectedPositions().size() > 0)
									{
										int selected = arrayAdapter.getSelectedPositions().get(0);
										// the selected index is the index in above list, so get the day name and day number from this index
										_controller.orderDayName = _controller.getPossibleOrderDayNames().get(selected);
										// Both day fields are written directly on the controller
										// rather than through a setter.
										_controller.orderDayNumber = _controller.getPossibleOrderDayNumbers().get(selected);
									}
									// A different day can change the possible times, so the time
									// button and price labels are refreshed along with the day
									// text.
									_adjustButtonTextOrderDayNumber();
									_adjustButtonTextOrderTime();
									_initTextTitlesAll();
									dialog.dismiss();
								}
							});
							if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
							        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()
							        || ObjectExceptionCustomers.is_Nl148_SushiPoint())
							{
								((LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main))
								        .setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
								title.setTextColor(Color.WHITE); // if background is black, then use white color instead of default black
								final CustomGradientDrawable gd = new CustomGradientDrawable();
								BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
								dialogButtonCancel.setTextColor(Color.WHITE);
								BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
								dialogButtonYes.setTextColor(Color.WHITE);
							}
							else
							{
								BackgroundDrawable.assign(dialogButtonCancel);
								BackgroundDrawable.assign(dialogButtonYes);
							}
							dialog.show();
						}
						else
						{
							// With no day on offer, the selection is cleared to an empty name and
							// day number -1.
							_controller.orderDayName = "";
							_controller.orderDayNumber = -1;
						}
					}
				});
				_adjustButtonTextOrderDayNumber();
				_initButtonColor(_buttonOrderDayNumber, false);
			}
		}
	}

	/**
	 * Initialise the button for selecting the order time
	 */
	private void _initButtonOrderTime()
	{
		_buttonOrderTime = (Button) _fragmentView.findViewById(R.id.SummaryButtonOrderTime);
		// For one customer the time button is hidden and gets no listener. The field is assigned
		// first, so later text refreshes still have a button to write to.
		if (ObjectExceptionCustomers.is_Nl198_24uur_service())
		{
			_buttonOrderTime.setVisibility(View.GONE);
			return;
		}
		_buttonOrderTime.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				new ClickChangeColor((Button) v).start();
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_alert_dialog_listview);
				TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
				title.setText(_controller.getDialogTitlePrepareTime());
				ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
				final ArrayList<String> contentList = _controller.getPossibleOrderTimes();
				if (contentList.size() > 0)
				{
					final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);
					listView.setAdapter(arrayAdapter);
					Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
					dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
					dialogButtonCancel.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});
					Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
					dialogButtonYes.setText(TextGeneral.buttonNameOk());
					dialogButtonYes.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							if (arrayAdapter.getSelectedPositions().size() > 0)
							{
								int selected = arrayAdapter.getSelectedPositions().get(0);
								// The time is stored as the displayed string itself, not as an
								// index, so the controller must accept the same text it listed.
								_controller.setOrderTime(contentList.get(selected));
							}
							// A new time can change costs and whether ordering is possible, so
							// _initTextTitlesAll recomputes the labels and the place-order enabled
							// state.
							_adjustButtonTextOrderTime();
							_initTextTitlesAll();
							dialog.dismiss();
						}
					});
					if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
					        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
					{
						((LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main))
						        .setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
						title.setTextColor(Color.WHITE); // if background is black, then use white color instead of default black
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(Color.WHITE);
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(Color.WHITE);
					}
					else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
					{
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
					}
					else if (ObjectExceptionCustomers.is_Nl138_Chef_India() || ObjectExceptionCustomers.is_Nl274_CentralKitchen())
					{
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(Color.WHITE);
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(Color.WHITE);
					}
					else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
					{
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl183_Jolide())
					{
						((LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main))
						        .setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
						title.setTextColor(Color.parseColor("#ffcc33"));
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(Color.BLACK);
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(Color.BLACK);
					}
					else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
					{
						title.setTextColor(ObjectExceptionCustomers.mainColor(0));
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
					}
					else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
					{
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
					}
					else
					{
						BackgroundDrawable.assign(dialogButtonCancel);
						BackgroundDrawable.assign(dialogButtonYes);
					}
					dialog.show();
				}
				else
				{
					// there is no time to select, so reset the delivery method
					_controller.setDeliveryMethod(-1);
				}
			}
		});
		_adjustButtonTextOrderTime();
		_initButtonColor(_buttonOrderTime, false);
		// Hidden when the controller returns empty text, so no blank button is shown.
		if (_buttonOrderTime.getText().toString().length() == 0)
		{
			_buttonOrderTime.setVisibility(View.GONE);
		}
	}

	/** 
	 * Initialise the button for selecting the payment method
	 */
	private void _initButtonPaymentMethod()
	{
		_buttonPaymentMethod = (Button) _fragmentView.findViewById(R.id.SummaryButtonPaymentMethod);
		// For one customer the payment button is hidden and gets no listener. The field is still
		// assigned, so later text refreshes on it have a target.
		if (ObjectExceptionCustomers.is_Nl198_24uur_service())
		{
			_buttonPaymentMethod.setVisibility(View.GONE);
			return;
		}
		else if (ObjectExceptionCustomers.is_Nl198_24uur_service())
		{
			_buttonDeliveryMethod.setVisibility(View.GONE);
			return;
		}

		_buttonPaymentMethod.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				new ClickChangeColor((Button) v).start();
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_alert_dialog_listview);
				TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
				title.setText(TextSummary.dialogTitlePaymentMethod());
				ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
				// The names are display strings. The chosen one goes back to the controller as
				// text, except that the two cash-with-change entries open a second dialog instead.
				final ArrayList<String> contentListNames = _controller.getAllPaymentMethods();
				if (contentListNames.size() > 0)
				{
					final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentListNames, 1, 1);
					listView.setAdapter(arrayAdapter);
					Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
					dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
					dialogButtonCancel.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});
					Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
					dialogButtonYes.setText(TextGeneral.buttonNameOk());
					dialogButtonYes.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							if (arrayAdapter.getSelectedPositions().size() > 0)
							{
								int selectedPos = arrayAdapter.getSelectedPositions().get(0);
								String selectedName = contentListNames.get(selectedPos);
								// A match with either cash-more name, one for delivery and one for
								// take away, opens the amount picker. The payment method is then
								// set only if an amount is accepted there.
								if ((selectedName.compareTo(TextSummary.paymentMethodDeliveryCashMore()) == 0)
								        || (selectedName.compareTo(TextSummary.paymentMethodTakeAwayCashMore()) == 0))
								{
									_selectCashAmount();
								}
								else
								{
									_controller.setPaymentMethod(selectedName);
									// Clears any earlier cash amount, so it does not stay attached
									// to a payment method that is not cash.
									_controller.setPaymentAmountMore("");
								}
								_adjustButtonTextPaymentMethod();
								_initTextTitlesAll();
							}
							dialog.dismiss();
						}
					});
					if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
					        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
					{
						((LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main))
						        .setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
						title.setTextColor(Color.WHITE); // if background is black, then use white color instead of default black
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(Color.WHITE);
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(Color.WHITE);
					}
					else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
					{
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
					}
					else if (ObjectExceptionCustomers.is_Nl138_Chef_India() || ObjectExceptionCustomers.is_Nl274_CentralKitchen())
					{
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(Color.WHITE);
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(Color.WHITE);
					}
					else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
					{
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
					}
					else if (ObjectExceptionCustomers.is_Nl183_Jolide())
					{
						((LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main))
						        .setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
						title.setTextColor(Color.parseColor("#ffcc33"));
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(Color.BLACK);
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(Color.BLACK);
					}
					else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
					{
						title.setTextColor(ObjectExceptionCustomers.mainColor(0));
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
					}
					else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
					{
						final CustomGradientDrawable gd = new CustomGradientDrawable();
						BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
						dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
						BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
					}
					else
					{
						BackgroundDrawable.assign(dialogButtonCancel);
						BackgroundDrawable.assign(dialogButtonYes);
					}
					dialog.show();
				}
			}
		});
		_adjustButtonTextPaymentMethod();
		_initButtonColor(_buttonPaymentMethod, false);
	}

	/**
	 * Dialog for selecting the amount to be paid in cash
	 */
	private void _selectCashAmount()
	{
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert_dialog_listview);

		TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
		title.setText(TextUnsorted.ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect());

		ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
		// The amounts are strings from the controller, and the accepted one is stored exactly as
		// listed through setPaymentAmountMore.
		final ArrayList<String> contentList = _controller.getPossibleLargerCashPayments();
		final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1, 0);
		listView.setAdapter(arrayAdapter);

		Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
		dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
		dialogButtonCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
		dialogButtonYes.setText(TextUnsorted.ButtonNameAccept());
		dialogButtonYes.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (arrayAdapter.getSelectedPositions().size() > 0)
				{
					int selected = arrayAdapter.getSelectedPositions().get(0);
					// The method name comes from the current delivery method, not from the row
					// picked in the first dialog, so take away always gets the take-away cash
					// name.
					_controller.setPaymentMethod((_controller.isDeliveryMethodTakeAway() ? TextSummary.paymentMethodTakeAwayCashMore()
					        : TextSummary.paymentMethodDeliveryCashMore()));
					_controller.setPaymentAmountMore(contentList.get(selected));
					_adjustButtonTextPaymentMethod();
					_initTextTitlesAll();
				}
				dialog.dismiss();
			}
		});

		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
		        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			((LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main))
			        .setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
			title.setTextColor(Color.WHITE); // if background is black, then use white color instead of default black

			final CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(Color.WHITE);
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
		{
			final CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
		else if (ObjectExceptionCustomers.is_Nl138_Chef_India())
		{
			final CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(Color.WHITE);
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{
			final CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			((LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main))
			        .setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
			title.setTextColor(Color.parseColor("#ffcc33"));
			final CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(Color.BLACK);
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(Color.BLACK);
		}
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			title.setTextColor(ObjectExceptionCustomers.mainColor(0));
			final CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
		else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{
			final CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
		}
		else
		{
			BackgroundDrawable.assign(dialogButtonCancel);
			BackgroundDrawable.assign(dialogButtonYes);
		}

		// Shown on top of the payment dialog, which its own OK handler dismisses right after
		// calling this method.
		dialog.show();
	}

	/**
	 * Initialise the button for entering the comment text
	 */
	private void _initButtonComment()
	{
		_buttonComment = (Button) _fragmentView.findViewById(R.id.SummaryButtonComment);
		_buttonComment.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Builds a plain AlertDialog around an EditText prefilled with the stored comment;
				// one listener serves both buttons and tells them apart by the button constant.
				new ClickChangeColor((Button) v).start();
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle(TextSummary.commentAlertDialogTitle());
				// The field is created from the application context, so its text and background
				// colours are set here explicitly.
				final EditText input = new EditText(getActivity().getApplicationContext());
				input.setTextColor(Color.BLACK);
				input.setBackgroundColor(Color.WHITE);
				input.setText(_controller.getComment());

				alert.setView(input);
				DialogInterface.OnClickListener commentDialog = new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Only the positive button saves. The text is stored as typed, empty
						// included, and then shown on the button.
						if (whichButton == AlertDialog.BUTTON_POSITIVE)
						{
							_controller.setComment(input.getEditableText().toString());
							_adjustButtonTextComment();
						}
						else
						{
							// The negative button closes the dialog and leaves the stored comment
							// untouched.
							dialog.cancel();
						}
					}
				};
				alert.setPositiveButton(TextSummary.commentAlertDialogButtonAccept(), commentDialog);
				alert.setNegativeButton(TextSummary.commentAlertDialogButtonCancel(), commentDialog);

				final AlertDialog alertDialog = alert.create();
				alertDialog.show();
			}
		});
		_adjustButtonTextComment();
		_initButtonColor(_buttonComment, false);
	}

	/**
	 * Initialise all labels: DELIVERY COST, TOTAL COST etc
	 */
	private void _initTextTitlesAll()
	{
		_initTextSubTotalPrice();
		_initTextTotalDiscountValue();
		_initTextFreeItems();
		_initTextDeliveryCost();
		_initTextPaymentCost();
		_initTextTotalPrice();
		// The place-order enabled state is recomputed here, so every picker that calls this method
		// also checks again whether the chosen time is still possible.
		if (_controller.isOrderTimeImpossible())
		{
			_buttonPlaceOrder.setEnabled(false);
		}
		else
		{
			_buttonPlaceOrder.setEnabled(true);
		}
	}

	/**
	 * Sets the heading above the price lines and colours it per customer. The whole method is
	 * skipped for the customer with its own layout.
	 */
	private void _initTextTitleSummary()
	{
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryTitleOrderDescription);
			textView.setText(_controller.getTextTitleSummary());
			// The text is set before the hide check, so a hidden heading still holds current
			// content.
			if (ObjectExceptionCustomers.is_Nl198_24uur_service())
			{
				textView.setVisibility(View.GONE);
				return;
			}
			else if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
			{
				textView.setTextColor(Color.WHITE);
				textView.setBackgroundColor(Color.parseColor("#777777"));
			}
			else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.parseColor("#ffcc33"));
			}
			else if (ObjectExceptionCustomers.is_Nl69_SushiKings())
				textView.setVisibility(View.GONE);
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				textView.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
				textView.setTextColor(ObjectExceptionCustomers.mainColor(0));
			}
		}
	}

	/**
	 * Initialise subtotal price text label
	 */
	private void _initTextSubTotalPrice()
	{
		// All price labels follow one pattern: skip the customer with its own layout, set the text
		// from the controller, hide the label for one customer, then colour it per customer.
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderSubtotal);
			textView.setText(_controller.getTextSubTotalPrice());
			if (ObjectExceptionCustomers.is_Nl198_24uur_service())
			{
				textView.setVisibility(View.GONE);
				return;
			}
			else if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
			        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				// if background is black, then use white color instead of default black
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.parseColor("#ffcc33"));
			}
			else if (ObjectExceptionCustomers.is_Nl69_SushiKings())
				textView.setVisibility(View.GONE);
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				textView.setBackgroundColor(Color.TRANSPARENT);
				textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
		}
	}

	/**
	 * Initialise total discount price value text label
	 */
	private void _initTextTotalDiscountValue()
	{
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			// The discount line shows only when the controller returns non-empty text; an empty
			// string means no discount and hides it.
			String totalDiscountValue = _controller.getTextTotalDiscountValue();
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderTotalDiscountPrice);
			textView.setText(totalDiscountValue);
			if (ObjectExceptionCustomers.is_Nl198_24uur_service())
			{
				textView.setVisibility(View.GONE);
				return;
			}
			else
			{
				// Visibility is worked out again on every refresh, so a line hidden earlier
				// reappears once its value is no longer empty.
				if (totalDiscountValue.length() > 0)
					textView.setVisibility(View.VISIBLE);
				else
					textView.setVisibility(View.GONE);
			}

			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
			        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				// if background is black, then use white color instead of default black
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.parseColor("#ffcc33"));
			}
			else if (ObjectExceptionCustomers.is_Nl69_SushiKings())
			{
				textView.setVisibility(View.GONE);
			}
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				textView.setBackgroundColor(Color.TRANSPARENT);
				textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
		}
	}

	/**
	 * Initialise free items text label
	 */
	private void _initTextFreeItems()
	{
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			// The free-items line uses the same rule as the discount line: shown only when the
			// controller returns non-empty text.
			String freeItems = _controller.getTextFreeItems();
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderFreeItems);
			textView.setText(freeItems);
			if (ObjectExceptionCustomers.is_Nl198_24uur_service())
			{
				textView.setVisibility(View.GONE);
				return;
			}
			else
			{
				if (freeItems.length() > 0)
					textView.setVisibility(View.VISIBLE);
				else
					textView.setVisibility(View.GONE);
			}

			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
			        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				// if background is black, then use white color instead of default black
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.parseColor("#ffcc33"));
			}
			else if (ObjectExceptionCustomers.is_Nl69_SushiKings())
			{
				textView.setVisibility(View.GONE);
			}
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				textView.setBackgroundColor(Color.TRANSPARENT);
				textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
		}
	}

	/**
	 * Initialise delivery cost text label
	 */
	private void _initTextDeliveryCost()
	{
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			// The delivery-cost line is hidden when the text is empty. Because _initTextTitlesAll
			// reruns this method, a delivery-method change can show or hide the line.
			String deliveryCost = _controller.getTextDeliveryCost();
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderDeliveryCost);
			textView.setText(deliveryCost);
			if (ObjectExceptionCustomers.is_Nl198_24uur_service())
			{
				textView.setVisibility(View.GONE);
				return;
			}
			else
			{
				if (deliveryCost.length() > 0)
					textView.setVisibility(View.VISIBLE);
				else
					textView.setVisibility(View.GONE);
			}

			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
			        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				// if background is black, then use white color instead of default black
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.parseColor("#ffcc33"));
			}
			else if (ObjectExceptionCustomers.is_Nl69_SushiKings())
			{
				textView.setVisibility(View.GONE);
			}
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				textView.setBackgroundColor(Color.TRANSPARENT);
				textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
		}
	}

	/**
	 * Initialise payment cost (extra payment for paying with credit card) text label
	 */
	private void _initTextPaymentCost()
	{
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			// The payment-cost line is also driven by controller text and is recomputed after each
			// payment or delivery change through _initTextTitlesAll.
			String paymentCost = _controller.getTextPaymentCost();
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderPaymentCost);
			textView.setText(paymentCost);
			if (ObjectExceptionCustomers.is_Nl198_24uur_service())
			{
				textView.setVisibility(View.GONE);
				return;
			}
			else
			{
				if (paymentCost.length() > 0)
					textView.setVisibility(View.VISIBLE);
				else
					textView.setVisibility(View.GONE);
			}

			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
			        || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				// if background is black, then use white color instead of default black
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.parseColor("#ffcc33"));
			}
			else if (ObjectExceptionCustomers.is_Nl69_SushiKings())
			{
				textView.setVisibility(View.GONE);
			}
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				textView.setBackgroundColor(Color.TRANSPARENT);
				textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
		}
	}

	/**
	 * Initialise the total price text label
	 */
	private void _initTextTotalPrice()
	{
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderFinalPrice);
			textView.setText(_controller.getTextTotalPrice());
			if (ObjectExceptionCustomers.is_Nl198_24uur_service())
			{
				// For this customer the total becomes INVISIBLE rather than GONE as on the other
				// labels, so it still takes its space in the layout.
				textView.setVisibility(View.INVISIBLE);
				return;
			}
			else if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				// if background is black, then use white color instead of default black
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
			{
				textView.setBackgroundColor(Color.parseColor("#777777"));
				textView.setTextColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				textView.setBackgroundColor(Color.BLACK);
				textView.setTextColor(Color.parseColor("#ffcc33"));
			}
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				textView.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
				textView.setTextColor(ObjectExceptionCustomers.mainColor(0));
			}
		}
	}

	/**
	 * Builds one row per key listed in the CMS setting Checkboxes, with each key's options taken
	 * from the JSON object CheckboxesValues. The first time a key is seen, its state goes into the
	 * static SummaryController.checkboxesValues, which outlives this view, so later rebuilds keep
	 * the user's choice.
	 */
	private void _initCheckboxes()
	{
		final LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.SummaryViewCheckboxes);
		// Removing old rows first keeps them from piling up when the view is created again.
		ll.removeAllViews();
		// The settings are looked up under this class's simple name, so renaming the class changes
		// which CMS records are found.
		if (!ObjectSettingsCms.existRecord(getClass().getSimpleName(), "Checkboxes"))
		{
			ll.setVisibility(View.GONE);
		}
		else
		{
			ll.setVisibility(View.VISIBLE);

			JSONArray checkboxes;
			JSONObject checkboxesValues;
			// Malformed JSON in either setting resets both to empty structures: no rows are built,
			// and the container stays visible but empty.
			try
			{
				checkboxes = new JSONArray(ObjectSettingsCms.getValue1(getClass().getSimpleName(), "Checkboxes"));
				checkboxesValues = new JSONObject(ObjectSettingsCms.getValue1(getClass().getSimpleName(), "CheckboxesValues"));
			}
			catch (JSONException e)
			{
				checkboxes = new JSONArray();
				checkboxesValues = new JSONObject();
			}

			for (int i = 0; i < checkboxes.length(); i++)
			{
				String key = checkboxes.optString(i, "");
				// A key with no options object gets an empty one, so every option falls back to
				// its default.
				JSONObject values = checkboxesValues.optJSONObject(key);
				if (null == values)
					values = new JSONObject();
				// The starting state is set once per key. Start from the default option; if the
				// choice is saved, prefer a stored value, and if not, delete any stored one.
				// Example: default true, choice_saved true and stored false gives false.
				if (false == SummaryController.checkboxesValues.containsKey(key))
				{
					boolean checked = values.optBoolean(_CHECKBOX_KEY_DEFAULT, false);
					if (true == values.optBoolean(_CHECKBOX_CHOICE_SAVED, false))
					{
						// the choice is saved so read the saved value from db
						if (ObjectSummaryCheckboxes.hasChecked(key))
							checked = ObjectSummaryCheckboxes.isChecked(key);
					}
					else
					{
						// the choice is not saved so delete any saved value in db
						ObjectSummaryCheckboxes.delChecked(key);
					}
					SummaryController.checkboxesValues.put(key, checked);
				}
				// Forbidden-state rules are written on every build. A key without the not-allowed
				// option keeps whatever rule the static maps already hold for it.
				if (values.has(_CHECKBOX_NOT_ALLOWED_VALUE))
				{
					SummaryController.checkboxesValuesUnallowed.put(key, values.optBoolean(_CHECKBOX_NOT_ALLOWED_VALUE, false));
					SummaryController.checkboxesTextUnallowed.put(key, values.optString(_CHECKBOX_NOT_ALLOWED_TEXT, ""));
				}

				View row = _inflater.inflate(R.layout.summary_view_checkboxes, null);
				String bgColor = values.optString(_CHECKBOX_BG_COLOR, "");
				// Colours are given without the leading hash, which is added here; a malformed
				// value makes Color.parseColor throw IllegalArgumentException.
				if (bgColor.length() > 0)
					row.setBackgroundColor(Color.parseColor("#" + bgColor));

				CheckBox c = (CheckBox) row.findViewById(R.id.SummaryCheckbox);
				// The checkbox id is set to the row's position, so the rows get ids 0, 1, 2 and so
				// on.
				c.setId(i);
				c.setChecked(SummaryController.checkboxesValues.get(key));
				ArrayList<String> checkboxValues = new ArrayList<String>();
				// The tag carries what the click handler needs: index 0 is the key, and index 1 is
				// "1" if the choice is saved and "0" if not.
				checkboxValues.add(0, key); // index = 0
				checkboxValues.add(1, (true == values.optBoolean(_CHECKBOX_CHOICE_SAVED, false) ? "1" : "0")); // index = 1
				c.setTag(checkboxValues);
				c.setOnClickListener(new View.OnClickListener()
				{
					// event handler which "handles" a check change
					public void onClick(View v)
					{
						@SuppressWarnings("unchecked")
						ArrayList<String> checkboxValues = (ArrayList<String>) ((CheckBox) v).getTag();
						String key = checkboxValues.get(0);
						boolean isChecked = ((CheckBox) v).isChecked();
						// Every click updates the static map, but the database is written only for
						// saved choices.
						SummaryController.checkboxesValues.put(key, isChecked);
						if (checkboxValues.get(1).equals("1"))
							ObjectSummaryCheckboxes.setChecked(key, isChecked);
					}

				});
				// The box shows only if it has a default or a forbidden-state rule; otherwise the
				// row is text only, though its starting false state is still stored in the map.
				if (!(values.has(_CHECKBOX_KEY_DEFAULT) || values.has(_CHECKBOX_NOT_ALLOWED_VALUE)))
					c.setVisibility(View.GONE);
				else
					c.setVisibility(View.VISIBLE);

				TextView tv = (TextView) row.findViewById(R.id.SummaryCheckboxText);
				// LinkMovementMethod makes links in the HTML text tappable; the HTML comes from
				// the text option.
				tv.setMovementMethod(LinkMovementMethod.getInstance());
				tv.setText(Html.fromHtml(values.optString(_CHECKBOX_KEY_TEXT, "")));
				String textColor = values.optString(_CHECKBOX_TEXT_COLOR, "");
				if (textColor.length() > 0)
					tv.setTextColor(Color.parseColor("#" + textColor));
				String linkColor = values.optString(_CHECKBOX_LINK_COLOR, "");
				if (linkColor.length() > 0)
					tv.setLinkTextColor(Color.parseColor("#" + linkColor));

				ll.addView(row);
			}
		}
	}

	/**
	 * Initialise Button text
	 */
	private void _initButtonPlaceOrder()
	{
		_buttonPlaceOrder = (Button) _fragmentView.findViewById(R.id.SummaryButtonPlaceOrder);
		_buttonPlaceOrder.setText(TextSummary.buttonPlaceOrder());
		_buttonPlaceOrder.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				new ClickChangeColor((Button) v).start();
				// Clickable is turned off at once, blocking a second tap while the order is
				// checked or sent; the warning dialogs turn it on again from their neutral button.
				_buttonPlaceOrder.setClickable(false);
				Helper.toastMessageLong(TextSummary.titleMomentPlease());
				boolean notAllowedCheckboxValue = false;
				// Every stored checkbox state is compared with its forbidden value, and each match
				// opens its own dialog, so two failing boxes give two dialogs. Example: a rule of
				// false with the box unchecked blocks the order.
				for (Map.Entry<String, Boolean> entry : SummaryController.checkboxesValues.entrySet())
				{
					String key = entry.getKey();
					Boolean value = entry.getValue();
					if ((SummaryController.checkboxesValuesUnallowed.containsKey(key))
					        && (SummaryController.checkboxesValuesUnallowed.get(key)) == value)
					{
						_showOrderNotPossible(SummaryController.checkboxesTextUnallowed.get(key));
						notAllowedCheckboxValue = true;
					}
				}
				if (false == notAllowedCheckboxValue)
				{
					// The controller validates the order only after all checkbox rules pass, and
					// its error text is shown unchanged.
					if (false == _controller.isPlacingOrderPossible())
					{
						_showOrderNotPossible(_controller.errorsPlacingOrder());
					}
					else
					{
						// Online payment methods go to a payment view with the order as XML. All
						// others are sent directly: as JSON for two country builds, as XML
						// otherwise.
						if (_controller.isPaidWithIDEAL() || _controller.isPaidWithMisterCash() || _controller.isPaidOnline()
						        || _controller.isPaidWithMangoPay())
						{
							moveToIDEAL();
						}
						else
						{
							if (ObjectExceptionCustomers.is_Turkey() || ObjectExceptionCustomers.is_Spain())
								_plaatsBestellingJSON(_controller.createJSON());
							else
								plaatsBestelling(_controller.createXML());
						}
					}
				}
			}
		});
		// Set once here with the unpressed colours; ClickChangeColor switches them on each tap.
		_initButtonColor(_buttonPlaceOrder, false);
	}

	/**
	 * Set needed color for the button (based on ExceptionCustomers)
	 * 
	 * @param button  The button to set the color for
	 * @param pressed Only for Tatlises using a different color when pressed
	 */
	private void _initButtonColor(final Button button, final boolean pressed)
	{
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939()
		        || ObjectExceptionCustomers.is_Nl138_Chef_India() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()
		        || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl274_CentralKitchen())
		{
			final CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, cgd.getShape());
			button.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
		{
			final CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, cgd.getShape());
			button.setTextColor(ObjectExceptionCustomers.mainColor());
		}
		else if (ObjectExceptionCustomers.is_Nl175_SushiWestland() || ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			final CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, cgd.getShape());
		}
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			// Only this customer branch uses the pressed flag: text colour index 1 and a pressed
			// gradient while pressed, index 0 once released.
			button.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
			final CustomGradientDrawable cgd = new CustomGradientDrawable(pressed);
			BackgroundDrawable.assign(button, cgd.getShape());
		}
		else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{
			button.setTextColor(ObjectExceptionCustomers.mainColor(1));
			final CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, cgd.getShape());
		}
		else
		{
			/* default color is set */
			BackgroundDrawable.assign(button);
		}
	}

	/**
	 * Set adapted button text based on delivery method (take away versus delivery)
	 */
	private void _adjustButtonTextAddress()
	{
		_buttonAddress.setText(_controller.getButtonTextAddress());
	}

	/**
	 * Set adapted button text based on selection of the action
	 */
	private void _adjustButtonTextDeliveryMethod()
	{
		_buttonDeliveryMethod.setText(_controller.getButtonTextDeliveryMethod());
	}

	/**
	 * Set adapted button text based on selection of the action
	 */
	private void _adjustButtonTextOrderTime()
	{
		_buttonOrderTime.setText(_controller.getButtonTextOrderTime());
	}

	/**
	 * Set adapted button text based on selection of the action
	 */
	private void _adjustButtonTextOrderDayNumber()
	{
		// Guarded because this field is never assigned for the customer with its own layout.
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
			_buttonOrderDayNumber.setText(_controller.getButtonTextOrderDayNumber());
	}

	/**
	 * Set adapted button text based on selection of the action
	 */
	private void _adjustButtonTextPaymentMethod()
	{
		_buttonPaymentMethod.setText(_controller.getButtonTextPaymentMethod());
	}

	/**
	 * Set adapted button text based on selection of the action
	 */
	private void _adjustButtonTextComment()
	{
		_buttonComment.setText(_controller.getButtonTextComment());
	}

	/**
	 * Holds a reference to the hidden WebView that posts the XML order until its page callback has
	 * run.
	 */
	private WebView _webView;

	/**
	 * Place the order
	 * 
	 * @param xmlRequestString
	 */
	private void plaatsBestelling(String xmlRequestString)
	{
		// History-only test orders skip the network and go straight to the success path. An empty
		// XML string sends nothing and shows no dialog.
		if (_isForHistoryOnly(xmlRequestString))
		{
			showSuccess();
		}
		else if (xmlRequestString.compareTo("") != 0)
		{
			// The WebView is never shown; it only posts the form and reports the title of the page
			// that comes back.
			_webView = new WebView(Helper.getContext());
			// The query adds the action, the OS and the selected location id to the CMS URL from
			// Helper.
			String url = Helper.getCmsUrl(true) + "&actie=appBestelling&os=Android&vID="
			        + ObjectLocation.getSelectedLocationId();
			_webView.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageFinished(WebView view, String url)
				{
					super.onPageFinished(view, url);

					// The outcome is read from the page title: a missing title means no response,
					// one fixed title means refused, another means success, and anything else is
					// an unknown error.
					if ((view == null) || (view.getTitle() == null))
					{
						showWarning(TextUnsorted.NoResponseFromCMS());
					}
					else if (view.getTitle().compareTo("contant0") == 0)
					{
						showWarning(TextUnsorted.OrderCouldntBePlaced());
					}
					else if (view.getTitle().compareTo("contant1") == 0)
					{
						showSuccess();
					}
					else
					{
						showWarning(TextUnsorted.UnknownErrorTryAgain());
					}
				}
			});
			// The body is the form field xml= followed by the XML, turned into bytes by
			// EncodingUtils with the given charset name.
			_webView.postUrl(url, EncodingUtils.getBytes("xml=" + xmlRequestString, "BASE64"));
		}
	}

	/**
	 * Static copy of the controller that AsyncTaskPlaceOrderV3's field initialiser reads, so it
	 * must be assigned before a task instance is created; _plaatsBestellingJSON does this right
	 * before creating one.
	 */
	private static SummaryController _summaryController;

	/**
	 * Sends the JSON order to appV3.php in the background, broadcasts the outcome locally, then
	 * shows a success or warning dialog. The order JSON is captured once, when the task is
	 * constructed.
	 */
	public class AsyncTaskPlaceOrderV3 extends AsyncTask<Void, Void, Integer>
	{
		/**
		 * Copies the value returned by doInBackground, where the UI runnable in onPostExecute can
		 * read it; 1 means placed, 0 and -1 are server results, -2 is a failure.
		 */
		private int    _result;
		/**
		 * Message from the server payload; it stays empty when the payload has none or parsing
		 * failed.
		 */
		String         _message    = "";
		String         _orderID;
		String         _orderKey;
		String         _timestamp;
		/**
		 * Evaluated when the task object is built, so later changes to the controller do not reach
		 * this order.
		 */
		String         _data       = _summaryController.createJSON();

		private String _createVersion()
		{
			return "1";
		}

		/**
		 * Describes the device and app: fixed numeric ids, customer id, app version, OS release,
		 * screen metrics and a device hash. If any put fails, the empty string is returned instead
		 * of partial JSON.
		 */
		private String _createInfo()
		{
			DisplayMetrics displaymetrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) Helper.getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displaymetrics);
			JSONObject values = new JSONObject();
			String s = "";
			try
			{
				values.put("lID", 6);
				values.put("country", 2);
				values.put("customerID", Helper.CUSTOMER_ID);
				values.put("version", Helper.APP_VERSION);
				values.put("os", "Android");
				values.put("sdk", Build.VERSION.RELEASE);
				values.put("width", displaymetrics.widthPixels);
				values.put("height", displaymetrics.heightPixels);
				values.put("density", displaymetrics.density);
				values.put("manufacturer", Build.MANUFACTURER);
				values.put("model", Build.MODEL);
				// The device id is an MD5 of manufacturer, model and serial joined by '|', so a
				// device sends the same value as long as those three fields stay the same.
				String uID = MD5Hashing.create(Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.SERIAL);
				values.put("uID", uID);
			}
			catch (JSONException e)
			{
				return s;
			}
			s = values.toString();
			return s;
		}

		/**
		 * Form fields: v is the protocol version, INFO the device JSON, DATA the order JSON, and
		 * md5 the MD5 hash of that same DATA string.
		 */
		private List<NameValuePair> CreatePostRequestData()
		{
			String data = _data;
			List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(new BasicNameValuePair("v", _createVersion()));
			nameValuePairList.add(new BasicNameValuePair("INFO", _createInfo()));
			nameValuePairList.add(new BasicNameValuePair("DATA", data));
			nameValuePairList.add(new BasicNameValuePair("md5", MD5Hashing.create(data)));
			return nameValuePairList;
		}

		/**
		 * A null response becomes a small body with result -1 and no md5 or payload. JSON2DB then
		 * fails on the missing md5 and returns -2. On a parse or IO error the body is null, which
		 * JSON2DB also turns into -2.
		 */
		private String getResponseBody(HttpResponse response)
		{
			String s;
			if (null == response)
				s = "{\"result\":\"-1\"}";
			else
			{
				s = null;
				HttpEntity entity = null;

				try
				{
					entity = response.getEntity();
					s = DatabaseManager._getResponseBody(entity);
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					// After an IO failure the entity is drained so its connection can be released;
					// errors while draining are ignored.
					if (entity != null)
					{
						try
						{
							entity.consumeContent();
						}
						catch (IOException e1)
						{
						}
					}
				}
			}
			return s;
		}

		/**
		 * Reads result, md5 and payload; a missing field or bad JSON gives -2. Order id, key and
		 * timestamp are kept only when result is 1, and the message for every parsed result.
		 * Example: {"result":0,"md5":"x","payload":{"message":"closed"}} returns 0 and sets
		 * _message to "closed".
		 */
		private int JSON2DB(String response)
		{
			int result;
			try
			{
				JSONObject json = new JSONObject(response);
				result = json.getInt("result");
				final String md5 = json.getString("md5");
				final JSONObject payload = json.getJSONObject("payload");
				final String data = payload.toString();
				// the checksum is calculated, but a mismatch is not treated as an error
				MD5Hashing.create(data).compareToIgnoreCase(md5);
				if (result == 1)
				{
					_orderID = (payload.has("orderID") ? payload.getString("orderID") : "");
					_orderKey = (payload.has("orderKey") ? payload.getString("orderKey") : "");
					_timestamp = (payload.has("orderTimestamp") ? payload.getString("orderTimestamp") : "");
				}
				_message = (payload.has("message") ? payload.getString("message") : "");
			}
			catch (Throwable e)
			{
				result = -2;
			}
			return result;
		}

		public AsyncTaskPlaceOrderV3()
		{
		}

		/**
		 * One attempt is made: updateTry starts at 1, so the first pass sends the request. A
		 * negative result loops back to the check, which then returns -2 without a broadcast; a
		 * result of 0 or more breaks out and is broadcast.
		 */
		@Override
		public Integer doInBackground(Void... params)
		{
			HttpResponse response = null;
			int result;
			int updateTry = 1;
			while (true)
			{
				// when all tries are used up, give up without broadcasting
				if (updateTry-- <= 0)
				{
					_result = -2;
					return -2;
				}
				final String appUrlPlaceOrderV3 = Helper.getCmsUrlBase() + "appV3.php";
				HttpPost httpPost = new HttpPost(appUrlPlaceOrderV3);
				// A new client is made for each attempt. Any exception while building or sending
				// leaves response null, which getResponseBody handles.
				HttpClient httpclient = new DefaultHttpClient();
				response = null;
				try
				{
					httpPost.setEntity(new UrlEncodedFormEntity(CreatePostRequestData(), "UTF-8"));
					response = httpclient.execute(httpPost);
				}
				catch (Throwable e)
				{
				}
				result = JSON2DB(getResponseBody(response));
				if (result >= 0)
					break;
			}

			// The broadcast action is the literal string "LocalBroadcastManager"; receivers must
			// register for it and read the update and message extras.
			final Intent intent = new Intent("LocalBroadcastManager");
			if (result == 0)
			{
				intent.putExtra("update", "ORDER_PLACED_0");
				intent.putExtra("message", _message);
			}
			else if (result == 1)
			{
				intent.putExtra("update", "ORDER_PLACED_1");
				intent.putExtra("message", _message);
			}
			else if (result == -1)
			{
				intent.putExtra("update", "ORDER_PLACED_-1");
				intent.putExtra("message", _message);
			}
			else if (result == -2)
			{
				intent.putExtra("update", "ORDER_PLACED_-2");
			}
			LocalBroadcastManager.getInstance(Helper.getContext()).sendBroadcast(intent);
			_result = result;
			return result;
		}

		/**
		 * If the fragment is no longer attached to an activity, the outcome is dropped and no
		 * dialog appears. Only _result 1 counts as success; any other value shows the server
		 * message as a warning, which may be empty.
		 */
		@Override
		protected void onPostExecute(Integer result)
		{
			if (getSherlockActivity() == null)
				return;
			getSherlockActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					if (_result == 1)
					{
						SummaryView.this.showSuccess(_message);
					}
					else
					{
						SummaryView.this.showWarning(_message);
					}
				}
			});
		}
	}

	private void _plaatsBestellingJSON(String jsonRequestString)
	{
		// Publishes the controller to the static field before the task is created, because the
		// task reads it during construction. History-only orders skip the network, and an empty
		// string sends nothing.
		_summaryController = _controller;
		if (_isForHistoryOnly(jsonRequestString))
		{
			showSuccess();
		}
		else if (jsonRequestString.compareTo("") != 0)
		{
			final AsyncTaskPlaceOrderV3 placeOrder = new AsyncTaskPlaceOrderV3();
			placeOrder.execute();
		}
	}

	/**
	 * For some testing reasons - we are able not to place the order, we can place it only in the history
	 * 
	 * @param xml XML string containing order details
	 * @return true if only to be put in history, false if real order must be made
	 */
	private boolean _isForHistoryOnly(String xml)
	{
		// Returns true only when all three tags match exactly: name and company hold the same
		// fixed test value, and the addition tag holds HISTORY_ONLY. Only the first occurrence of
		// each tag is tested, a missing tag is no match, and (.*?) does not cross line breaks.
		// Example: two of three matches gives found 2 and false.
		boolean isHistoryOnly = true;
		int found = 0;

		Pattern patternName = Pattern.compile("<naam>(.*?)</naam>");
		Matcher matcher = patternName.matcher(xml);
		if (matcher.find())
		{
			if (matcher.group(1).compareTo("Appsmen") == 0)
				found++;
		}
		patternName = Pattern.compile("<bedrijfsnaam>(.*?)</bedrijfsnaam>");
		matcher = patternName.matcher(xml);
		if (matcher.find())
		{
			if (matcher.group(1).compareTo("Appsmen") == 0)
				found++;
		}
		patternName = Pattern.compile("<toevoeging>(.*?)</toevoeging>");
		matcher = patternName.matcher(xml);
		if (matcher.find())
		{
			if (matcher.group(1).compareTo("HISTORY_ONLY") == 0)
				found++;
		}
		return (found != 3 ? false : isHistoryOnly);
	}

	/**
	 * Insert the order in local database for history
	 */
	private void insertOrderIntoHistory()
	{
		/* if the order is placed at the branch of the user's company, only print the receipt and do NOT insert in history */
		if (ObjectExceptionCustomers.is_Nl257_MannaDeli())
		{
			// The check needs exactly one stored user record whose company name equals the current
			// location's name; zero or several records fall through to the normal history path.
			// When it matches, the early return also skips writing the branch id.
			final DBResult gegevens = DatabaseManager.getEntryGebruikerGegevens();
			if (gegevens.getExecuteResult() && gegevens.getCount() == 1)
			{
				ObjectLocation location = new ObjectLocation();
				if (gegevens.getResult(0, "bedrijfsnaam").compareTo(location.getName()) == 0)
				{
					AsyncTask<Integer, Boolean, Boolean> mTask = new AsyncTask<Integer, Boolean, Boolean>()
					{
						private int _triesRemaining;

						@Override
						protected Boolean doInBackground(Integer... params)
						{
							// Called with 3, so _triesRemaining is 2 and exactly one request is
							// made; only an argument of 1 would skip the request and report
							// success.
							_triesRemaining = params[0].intValue() - 1;
							Boolean b;
							if (_triesRemaining == 0)
							{
								b = true;
							}
							else
							{
								try
								{
									final URL url = new URL("http://printer.example/print.php");
									final URLConnection dc = url.openConnection();
									// Five-second connect and read timeouts stop the task from
									// hanging when the printer cannot be reached.
									dc.setConnectTimeout(5000);
									dc.setReadTimeout(5000);
									BufferedReader inputStream = new BufferedReader(new InputStreamReader(dc.getInputStream()));
									// Success means the first response line is longer than 10
									// characters; a null line throws and is caught as a failure.
									b = (inputStream.readLine().length() > 10 ? true : false);
								}
								catch (Throwable e)
								{
									// there is no connection to the receipt printer in the local network
									b = false;
								}
							}
							return b;
						}

						@Override
						protected void onPostExecute(Boolean result)
						{
							super.onPostExecute(result);
							// A failure only shows a toast; the task is started once and nothing
							// in it retries.
							if (result == false)
								Helper.toastMessageLong("Niet afgedrukt!!! Even wachten...");
						}
					};
					mTask.execute(3);
					return;
				}
			}
		}

		// One timestamp, to the second, groups every cart line of this order in history and is
		// passed, with the cart's branch id, when the HistoryOrderBranchID setting is written.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		final String currentDateandTime = sdf.format(new Date());

		final DBResult winkelwagen = DatabaseManager.getWinkelwagenContent();
		// Each cart row is copied field by field. Each insert's result is fetched but not checked,
		// so a failed row does not stop the others.
		for (int i = 0; i < winkelwagen.getCount(); i++)
		{
			DatabaseManager.insertOrderIntoHistory(currentDateandTime, winkelwagen.getResult(i, "prijs"),
			        winkelwagen.getResult(i, "code"), winkelwagen.getResult(i, "aantal"), winkelwagen.getResult(i, "omschrijving"),
			        winkelwagen.getResult(i, "isGarnish")).getExecuteResult();
		}

		final ObjectShoppingCart cart = new ObjectShoppingCart();
		DatabaseManager.setSettingsAppValue1(String.valueOf(cart.getBranchID()), "HistoryOrderBranchID", currentDateandTime);
	}

	/**
	 * Show the warning for a common error
	 * 
	 * @param errorMessage the message to be added in the warning dialog
	 */
	private void showWarning(String errorMessage)
	{
		final String title = TextUnsorted.AlertTitleError();
		String message;
		// If the message equals the closed-location text built with empty hours, ignoring case, it
		// is rebuilt: blank when the controller already knows the time is impossible, otherwise
		// the same text with empty open and close times. Any other message is shown unchanged.
		if (errorMessage.compareToIgnoreCase(TextUnsorted.LocationCurrentlyClosed("", "")) == 0)
		{
			if (_controller.isOrderTimeImpossible())
			{
				message = "";
			}
			else
			{
				String open = "";
				String close = "";
				message = TextUnsorted.LocationCurrentlyClosed(open, close);
			}
		}
		else
			message = errorMessage;
		final String button = TextUnsorted.ButtonNameAccept();
		final DialogInterface.OnClickListener click = new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// Only a click on the neutral button makes the place-order button clickable again.
				if (which == DialogInterface.BUTTON_NEUTRAL)
				{
					_buttonPlaceOrder.setClickable(true);
				}
			}
		};
		new CustomAlertDialog(getActivity(), title, message, button, click);
	}

	/**
	 * Show the warning for a common error, order NOT possible
	 * 
	 * @param errorMessage the message to be added in the warning dialog
	 */
	private void _showOrderNotPossible(String errorMessage)
	{
		final DialogInterface.OnClickListener click = new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// Only the neutral button makes the place-order button clickable again, so the
				// user can fix the problem and retry.
				if (which == DialogInterface.BUTTON_NEUTRAL)
				{
					_buttonPlaceOrder.setClickable(true);
				}
			}
		};
		new CustomAlertDialog(getActivity(), TextSummary.orderIsNotPossible(), errorMessage, TextGeneral.buttonNameOk(),
		        click);
	}

	/**
	 * Show the success message and move one screen back
	 */
	private void showSuccess()
	{
		showSuccess(TextUnsorted.SummaryOrderPlaced());
	}

	/**
	 * Show the success message and move one screen back
	 */
	@SuppressWarnings("static-access")
	private void showSuccess(String message)
	{
		// Order of steps: show the dialog, copy the cart to history, empty the cart, go back.
		// History must be written before the cart is deleted, since it reads the cart rows.
		final String title = TextUnsorted.AlertTitleSuccess();
		final String buttonOK = TextUnsorted.ButtonNameAccept();
		new CustomAlertDialog(getActivity(), title, message, buttonOK);
		insertOrderIntoHistory();
		DatabaseManager.deleteWinkelwagenContent();
		moveOneScreenBack();
	}

	/**
	 * Move one screen back
	 */
	private void moveOneScreenBack()
	{
		VeldaDex.tranistionToPreviousView(2, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/**
	 * Move to IDEAL view (already started order is written to XML and so it can easily be send to server)
	 */
	private void moveToIDEAL()
	{
		// Picks the bottom-bar name for the payment screen. The default name is replaced for two
		// specific methods, and for other online methods by the name stored in the local
		// paymentMethods table for the selected location, from the delivery or take-away column.
		String paymentMethodName = TextIDEAL.bottomBarName();
		if (_controller.isPaidWithMisterCash())
		{
			paymentMethodName = TextIDEAL.bottomBarNameMisterCash();
		}
		else if (_controller.isPaidWithMangoPay())
		{
			paymentMethodName = TextIDEAL.bottomBarNameMangoPayVisaMastercard();
		}
		else if (_controller.isPaidOnline())
		{
			// Single quotes in the method code are doubled for the SQL string literal; when no row
			// is found the name stays empty.
			String query = "SELECT " + (SummaryController._deliveryMethodIsTakeAway ? "nameTakeAway" : "nameDelivery")
			        + "\nFROM paymentMethods\nWHERE locationId = " + ObjectLocation.getSelectedLocationId()
			        + "\n      AND code = '" + String.valueOf(SummaryController._paymentMethod).replace("'", "''") + "'";
			DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
			paymentMethodName = "";
			if (result.getCount() > 0)
				paymentMethodName = result.getResult(0, 0);
		}
		// Hands over the order as XML together with this screen's controller.
		VeldaDex.tranistionToNewView(new IdealWebView(_controller.createXML(), paymentMethodName, _controller), 2,
		        getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/**
	 * A thread that shows the pressed look for CLICK_DURATION_MS. Its constructor runs on the
	 * caller's thread, the UI thread in every click handler here, and paints the pressed colours
	 * at once.
	 */
	public class ClickChangeColor extends Thread
	{
		private Button           _button;
		static final int CLICK_DURATION_MS = 100;

		public ClickChangeColor(Button button)
		{
			_button = button;
			_initButtonColor(_button, true);
		}

		@Override
		public void run()
		{
			try
			{
				// An interruption only shortens the pause; the colours are restored either way.
				sleep(CLICK_DURATION_MS);
			}
			catch (Exception e)
			{
			}
			// If the fragment has been detached in the meantime, the restore is skipped because
			// there is no activity to run it on.
			if (getActivity() == null)
				return;
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					_initButtonColor(_button, false);
				}
			});
		}
	}

}
