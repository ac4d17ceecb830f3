/*
 * Shows the last ordering step: a summary of the delivery or pickup address and time, a comment
 * field and a payment-method picker, then sends the order when the place-order button is pressed.
 * The payment list is read once from the local PaymentMethods table. The static _mainPaymentChoice
 * and _paymentsListCodes link the shown name back to a payment code for both createXML and the
 * JSON request. An iDeal choice hands the XML to the online payment screen. Any other choice posts
 * the order, either as XML through a hidden WebView or, when is_Turkey holds, as JSON on a
 * background task. Both posting paths end in a success dialog that clears the cart and time
 * choice, or in a warning dialog.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectPushSettings;
import nl.veldadex.kid_194.Objects.ObjectTimeChoices;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Text.Text_Franchise_3_Summary;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Franchise_3_Summary extends SherlockFragment
{
	/**
	 * Static, so the choice outlives this fragment instance; _initMainPaymentMethod resets it to
	 * the first list entry when it is empty or not in the current list.
	 */
	public static String _mainPaymentChoice = "";
	public static String _subPaymentChoice = "";
	public static String _subPaymentChoiceCode = "";
	public static double _transactionCost = 0.0;

	private View 		_fragmentView;
	/**
	 * Display labels of the payment methods, built on the first call to _getMainPaymentMethodsList
	 * and reused afterwards by this instance.
	 */
	private ArrayList<String> 	_paymentsList = null;
	/**
	 * Maps each display label, cost suffix included, to its database code. It is static so the
	 * static _getPaymentCode can read it, and it holds whatever the latest list build loaded. Two
	 * rows with the same label share one key, and the later row wins.
	 */
	private static HashMap<String, String> _paymentsListCodes = null;
	ArrayList<String> _bankList = null;

		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		_fragmentView = inflater.inflate(R.layout.franchise_3_summary, container, false);

		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		// Every init below looks up its views in _fragmentView, so inflation must come first.
		// _initMainPaymentMethod also fills the code map that the place-order path reads later.
		_initMain();
		_initSummaryText();
		_initComment();
		_initMainPaymentMethodTitle();
		_initMainPaymentMethod();
		_initButtonPlaceOrder();
		// Marks step 3 in the shared header's progress bar.
		FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 3);
		
		return _fragmentView;
	}
	
	private void _initMain()
	{
		ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.Main);
		String className = getClass().getSimpleName();
		sv.setBackgroundColor(ColorControl.getColor(className, "MainBackground", 0xffffffff, "BackgroundColor"));
	}
	
	private void _initComment()
	{
		EditText et = (EditText) _fragmentView.findViewById(R.id.CommentField);
		
		et.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Closes the soft keyboard as soon as the comment field loses focus.
				if(hasFocus == false)
				{
					_hideVirtualKeyboard();
				}
			}
		});
		
		et.setHint(Text_Franchise_3_Summary.franchiseHintComment());
		
		String className = getClass().getSimpleName();
		et.setTextColor(ColorControl.getColor(className, "TextColor_Comment", 0xff000000, "TextColor"));
		et.setHintTextColor(ColorControl.getColor(className, "HintColor_Comment", 0xff888888));
		// Refills the field from SummaryController._comment, so earlier text reappears; the
		// place-order click writes it back there.
		_showComment();
	}
	
	private void _initSummaryText()
	{
		// The take-away flag picks the address to show: the customer's own address for delivery,
		// the selected location for pickup.
		boolean isDelivery = true;
		if(SummaryController._deliveryMethodIsTakeAway)
		{
			isDelivery = false;
		}
		String summary = "";
		if(isDelivery)
		{
			ObjectUserSettings user = new ObjectUserSettings();
			summary += Text_Franchise_3_Summary.textOrderIsDelivery() + "\n";
			// Number and extra info are trimmed together, so an empty addition leaves no trailing
			// space; number "12" with info "" gives "12".
			summary += user.getStreetName() + " " + (user.getStreetNumber() + " " + user.getStreetInfo()).trim() + "\n";
			summary += user.getZipCode() + " " + user.getPlace();
			
			// In the Turkey variant one formatted text replaces the lines built above.
			if(ObjectExceptionCustomers.is_Turkey())
			{
				summary = Text_Franchise_3_Summary.textOrderIsDeliveryTurkey(user.getStreet(), user.getAddressTypeName(), user.getAddressDescription(), user.getArea1(), user.getArea2(), user.getArea3());
			}
		}
		else
		{
			ObjectLocation location = new ObjectLocation();
			summary += Text_Franchise_3_Summary.textOrderIsTakeaway() + "\n";
			summary += location.getAddress() + "\n";
			summary += location.getPlace() + " " + location.getArea2() + " " + location.getArea3();
			
			if(ObjectExceptionCustomers.is_Turkey())
			{
				summary = Text_Franchise_3_Summary.textOrderIsTakeawayTurkey(location.getAddress(), location.getPlace(), location.getArea2(), location.getArea3());
			}
		}
		// The time line is appended after either address block, the Turkey replacements included.
		if(ObjectTimeChoices.isASAPTime())
		{
			summary += Text_Franchise_3_Summary.textOrderASAP();
		}
		else
		{
			summary += Text_Franchise_3_Summary.textOrderWithTime(ObjectTimeChoices.getTime());
		}
		TextView tv = (TextView) _fragmentView.findViewById(R.id.SummaryOrderText);
		tv.setText(summary);
		
		String className = getClass().getSimpleName();
		tv.setTextColor(ColorControl.getColor(className, "TextColor_SummaryOrderText", 0xff000000, "TextColor"));
	}
	
	private void _showComment()
	{
		EditText et = (EditText) _fragmentView.findViewById(R.id.CommentField);
		et.setText(SummaryController._comment);
		et.setBackgroundResource(R.drawable.franchise_edittext_border_white);
	}

	private void _initMainPaymentMethodTitle()
	{
		TextView tv = (TextView) _fragmentView.findViewById(R.id.PaymentChoiceTitle);
		tv.setText(Text_Franchise_3_Summary.titlePaymentMethod());
		
		String className = getClass().getSimpleName();
		tv.setTextColor(ColorControl.getColor(className, "TextColor_PaymentChoiceTitle", 0xff000000, "TextColor"));
	}
	
	private void _initMainPaymentMethod()
	{
		// Falls back to the first method when nothing is chosen yet or the saved label is not
		// offered for this location and delivery method. get(0) needs at least one matching row.
		if(_mainPaymentChoice.length() == 0 || !_getMainPaymentMethodsList().contains(_mainPaymentChoice))
		{
			_mainPaymentChoice = _getMainPaymentMethodsList().get(0);
		}
		_showMainPaymentMethod();
		Button b = (Button) _fragmentView.findViewById(R.id.PaymentChoiceButton);
		b.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A fresh dialog is built on each click, listing the cached labels.
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_alert_dialog_listview);

				TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
				title.setText(Text_Franchise_3_Summary.titlePaymentMethod());

				title.setTextColor(ColorControl.getColor("AlertDialog", "TextColorTitle", 0xff000000, "General", "TextColor"));
				title.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColorTitle", 0xffffffff, "BackgroundColor"));

				ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
				final ArrayList<String> contentList = _getMainPaymentMethodsList();

				final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);

				listView.setAdapter(arrayAdapter);
				Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
				dialogButtonCancel.setText(Text_Franchise_3_Summary.buttonNameCancel());
				dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
				dialogButtonYes.setText(Text_Franchise_3_Summary.buttonNameOk());
				dialogButtonYes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						// Only the first selected position is used. With nothing selected, OK just
						// closes the dialog and keeps the current choice.
						if(arrayAdapter.getSelectedPositions().size() > 0)
						{
							int selected = (Integer) arrayAdapter.getSelectedPositions().get(0);
							_mainPaymentChoice = contentList.get(selected);
							_showMainPaymentMethod();
						}
						dialog.dismiss();
					}
				});
				// Both dialog buttons get the shape from one drawable built from the ButtonPayment
				// settings.
				CustomGradientDrawable cgd = new CustomGradientDrawable();
				cgd.setFromCMSSetting(getClass().getSimpleName(), "ButtonPayment_StrokeWidth", "ButtonPayment_StrokeColor", "ButtonPayment_CornerRadius", "ButtonPayment_BackgroundColor");
				BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
				dialogButtonCancel.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonPayment_TextColor", 0xff000000, CustomGradientDrawable.class.getSimpleName(), "TextColor"));
				BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
				dialogButtonYes.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonPayment_TextColor", 0xff000000, CustomGradientDrawable.class.getSimpleName(), "TextColor"));

				dialog.show();
			}
		});
		
		// The button takes its shape and text colour from the shared SelectTextBox settings.
		CustomGradientDrawable input = new CustomGradientDrawable(null);
		input.setFromCMSSetting("SelectTextBox", "StrokeWidth", "StrokeColor", "CornerRadius", "BackgroundColor", "TextColor");
		b.setBackground(input.getShape());
		b.setTextColor(input.getTextColor());

		if(ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
		{
			b.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.franchise_arrow_down_nl316, 0);
		}
	}
	
	private void _showMainPaymentMethod()
	{
		Button b = (Button) _fragmentView.findViewById(R.id.PaymentChoiceButton);
		b.setText(_mainPaymentChoice);
		// This plain border is replaced at once by the SelectTextBox shape set below.
		b.setBackgroundResource(R.drawable.franchise_edittext_border_white);

		CustomGradientDrawable input = new CustomGradientDrawable(null);
		input.setFromCMSSetting("SelectTextBox", "StrokeWidth", "StrokeColor", "CornerRadius", "BackgroundColor", "TextColor");
		b.setBackground(input.getShape());
		b.setTextColor(input.getTextColor());

		if(ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
		{
			b.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.franchise_arrow_down_nl316, 0);
		}
	}



	private ArrayList<String> _getMainPaymentMethodsList() {
		// Built once per fragment instance; later calls return the cached list unchanged.
		if (_paymentsList == null) {
			String deliveryMethod;
			// The chosen column name is spliced into the WHERE clause, so only methods allowed for
			// take-away, or for delivery, are returned.
			if (SummaryController._deliveryMethodIsTakeAway) {
				deliveryMethod = "isAllowedTakeAway";
			} else {
				deliveryMethod = "isAllowedDelivery";
			}

			// Rows are sorted by nameTakeAway, while the name column is what is shown.
			String query = "SELECT code, name, costFixed\n" +
					"FROM PaymentMethods\n" +
					"WHERE locationId = " + ObjectLocation.getSelectedLocationId() + "\n" +
					"      AND " + deliveryMethod + " = 1\n" +
					"ORDER BY nameTakeAway ASC";


		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

		_paymentsList = new ArrayList<String>();
		_paymentsListCodes = new HashMap<String, String>();
		for(int i = 0; i < result.getCount(); i++)
		{
			String name = result.getResult(i, "name");
			double cost = result.getResultDouble(i, "costFixed");
			// A positive fixed cost is added to the label: a name with cost 0.50 becomes the name,
			// two spaces, "+ " and the priceWithCurrency text. That full label is the key later
			// looked up by _getPaymentCode.
			if (cost > 0) {
				name += "  + " + Text_Franchise_3_Summary.priceWithCurrency(cost);
			}
			_paymentsList.add(name);
			_paymentsListCodes.put(name, result.getResult(i, "code"));
		}

		return _paymentsList;
		}

		return _paymentsList;

	}


	/**
	 * Turns the code of the current label into the betaalwijze value. Both cash codes and any
	 * unmatched code give "contant", "iDEAL" gives "iDeal", and "pinnen" stays "pinnen". It needs
	 * the code map filled by _getMainPaymentMethodsList.
	 */
	private static String _getPaymentCode()
	{
		String code = _paymentsListCodes.get(_mainPaymentChoice);
		if (code.equals("cash_exact") || code.equals("cash_more"))
		{
			return "contant";
		}
		else if (code.equals("iDEAL")) {
			return "iDeal";
		} else if (code.equals("pinnen")) {
			return "pinnen";
		}

		return "contant";
	}
	
	/**
	 * Only the iDeal mapping counts as online, and it decides whether placing the order opens the
	 * online payment screen.
	 */
	private static boolean _isOnlinePayment()
	{
		String paymentCode = _getPaymentCode();
		if(paymentCode.equals("iDeal"))
		{
			return true;
		}
		return false;
	}
	
	private void _initButtonPlaceOrder()
	{
		Button b = (Button) _fragmentView.findViewById(R.id.PlaceOrder);
		b.setText(Text_Franchise_3_Summary.buttonPlaceOrder());
		b.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The comment is stored before branching, because createXML reads it from
				// SummaryController.
				EditText et = (EditText) _fragmentView.findViewById(R.id.CommentField);
				SummaryController._comment = et.getText().toString();
				
				if(_isOnlinePayment())
				{
					// The XML is built here on the UI thread and handed to the online payment
					// fragment instead of being posted.
					VeldaDex.tranistionToNewView(new Franchise_3_OnlinePayment(createXML()), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
				}
				else
				{
					if(ObjectExceptionCustomers.is_Turkey())
					{
						_placeOrderJSON();
					}
					else
					{
						placeOrder(createXML());
					}
				}
			}
		});
		CustomGradientDrawable cgd = new CustomGradientDrawable();
		cgd.setFromCMSSetting(getClass().getSimpleName(), "ButtonPlaceOrder_StrokeWidth", "ButtonPlaceOrder_StrokeColor", "ButtonPlaceOrder_CornerRadius", "ButtonPlaceOrder_BackgroundColor", "ButtonPlaceOrder_TextColor");
		b.setBackground(cgd.getShape());
		b.setTextColor(cgd.getTextColor());
	}

	/**
	 * Builds the order as a flat run of tags with no root element. Each value passes through
	 * _createXMLTag. The order of fields in the output is fixed by the concatenation at the end,
	 * not by the order they are built in.
	 */
	public static String createXML()
	{
		ObjectUserSettings user = new ObjectUserSettings();
		String xml = "";
		String email = _createXMLTag("email", user.getEmail());

		String orderPrepareTime = _createXMLTag("bezorgtijd", ObjectTimeChoices.getTime());

		String query = "SELECT DATE( 'now', 'localtime', '+0 DAYS' )";
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
		String orderPrepareDate = _createXMLTag("bezorgdatum", result.getResult(0, 0));
		orderPrepareDate = "";
		String payingMethod = _createXMLTag("betaalwijze", _getPaymentCode());
		String deliveryMethod = _createXMLTag("bezorgwijze", (SummaryController._deliveryMethodIsTakeAway ? "afhalen" : "bezorgen"));
		String userXML = "";
		userXML = _createXMLTag("naam", user.getName());
		userXML += _createXMLTag("achternaam", user.getLastName());
		userXML += _createXMLTag("bedrijfsnaam", user.getCompanyName());
		userXML += _createXMLTag("straat", user.getStreetName());
		userXML += _createXMLTag("nummer", user.getStreetNumber());
		userXML += _createXMLTag("toevoeging", user.getStreetInfo());
		userXML += _createXMLTag("postcode", user.getZipCode());
		userXML += _createXMLTag("plaats", user.getPlace());
		userXML += _createXMLTag("telefoon", user.getTelephone());
		userXML += _createXMLTag("uid", MD5Hashing.deviceId());
		
		String shoppingCart = "";
		DBResult shoppingCartDBResult = DatabaseManager.getWinkelwagenContent();
		for(int i = 0; i < shoppingCartDBResult.getCount(); i++)
		{
			String productAmount = _createXMLTag("aantal", shoppingCartDBResult.getResult(i, "aantal"));
			String productCode = _createXMLTag("artikelcode", shoppingCartDBResult.getResult(i, "code"));
			// The regel tag uses rawData false, because its content is two already-built tags and
			// escaping would turn their "<" into "{".
			shoppingCart += _createXMLTag("regel", productAmount + productCode, false);
		}

		String comment = _createXMLTag("opmerking", SummaryController._comment);
		String pushToken = _createXMLTag("pushToken", ObjectPushSettings.getToken());
		String newsLetter = _createXMLTag("nieuwsbrief", user.getNewsletter());
		// The discount code is sent only while a positive discount value is active; otherwise the
		// tag is sent empty.
		String discountCode = _createXMLTag("discount", (ObjectAllDiscounts.discountValue > 0 ? ObjectAllDiscounts.discountCode : ""));

		xml = email + pushToken + orderPrepareDate + orderPrepareTime + payingMethod + deliveryMethod + userXML + shoppingCart + newsLetter + discountCode + comment;
		return xml;
	}

	private static String _createXMLTag(String tag, String value)
	{
		return _createXMLTag(tag, value, true);
	}

	private static String _createXMLTag(String tag, String value, boolean rawData)
	{
		// A null value becomes empty, so a missing setting still yields a tag pair such as
		// <naam></naam>.
		if(value == null)
		{
			value = "";
		}
		// Replace characters that would break the surrounding markup
		if(rawData)
		{
			// "A & B <x>" becomes "A en B {x>": only "<" is swapped, ">" stays, and a double quote
			// becomes two single quotes.
			value = value.replace("&", "en");
			value = value.replace("\"", "''");
			value = value.replace("<", "{");
		}
		return "<" + tag + ">" + value + "</" + tag + ">";
	}

	public void placeOrder(String xmlRequestString)
	{
		// An empty body stops here, and nothing is posted.
		if(xmlRequestString.compareTo("") == 0)
		{
			return ;
		}
		_hideVirtualKeyboard();	
		// A WebView sends the POST, and the outcome is judged only by the title of the loaded
		// page.
		WebView webView = new WebView(Helper.getContext());
		String url = Helper.getCmsUrl() + "&actie=appBestelling" + "&os=Android" + "&vID=" + ObjectLocation.getSelectedLocationId();
				
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				// A null title means no response, "contant0" means the order was refused and
				// "contant1" means it was placed; any other title shows the unknown-error warning.
				if (view != null && view.getTitle() == null) {
					_showWarning(Text_Franchise_3_Summary.NoResponseFromCMS());
				} else if (view.getTitle().compareTo("contant0") == 0) {
					_showWarning(Text_Franchise_3_Summary.OrderCouldntBePlaced());
				} else if (view.getTitle().compareTo("contant1") == 0) {
					_showSuccess();
				} else {
					_showWarning(Text_Franchise_3_Summary.UnknownErrorTryAgain());
				}
			}
		});
		byte[] base64url = EncodingUtils.getBytes("xml=" + xmlRequestString, "BASE64");
		webView.postUrl(url, base64url);
	}

	/**
	 * Created fresh for each JSON order in _placeOrderJSON; the background task uses it to build
	 * the request.
	 */
	SummaryController _summaryController;
	
	private void _placeOrderJSON()
	{
		_summaryController = new SummaryController();
		// A new task per click, since an AsyncTask instance can be executed only once.
		AsyncTaskPlaceOrderV3 placeOrder = new AsyncTaskPlaceOrderV3();
		placeOrder.execute();	
	}

	/**
	 * Posts the order as form fields to appV3.php off the UI thread and parses the JSON reply. It
	 * then broadcasts the outcome locally and shows a success or warning dialog. Any code below 0
	 * after parsing ends as -2, with no broadcast.
	 */
	public class AsyncTaskPlaceOrderV3 extends AsyncTask<Void, Void, Integer>
	{
		String _orderID;
		String _orderKey;
		String _message = "";
		String _timestamp;
		/**
		 * Copy of the final code that the runnable in onPostExecute reads instead of the
		 * parameter.
		 */
		private int _result;
		
		private String _createVersion()
		{
			// Protocol version, sent as the v field.
			final int VERSION = 1;
			return String.valueOf(VERSION);
		}
		/**
		 * Builds the INFO field from fixed ids, app and OS version, screen size and density,
		 * device maker and model, and an MD5 of maker, model and serial as uID. A JSON error sends
		 * an empty string instead.
		 */
		private String _createInfo()
		{
			DisplayMetrics displaymetrics = new DisplayMetrics();
			WindowManager wm = (android.view.WindowManager) Helper.getContext().getSystemService(Context.WINDOW_SERVICE);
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
		private List<NameValuePair> CreatePostRequestData() {
			
			// Copies the payment code, time choice and comment into SummaryController just before
			// createJSON, so the JSON reflects the screen when the request is sent.
			SummaryController._paymentMethod = _paymentsListCodes.get(_mainPaymentChoice);		
			_summaryController.setOrderTime(new ObjectTimeChoices().getTimeChoice());		
			EditText editText = (EditText) _fragmentView.findViewById(R.id.CommentField);
			_summaryController.setComment(editText.getText().toString());
			
			String data = _summaryController.createJSON();
			List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(new BasicNameValuePair("v", _createVersion()));
			nameValuePairList.add(new BasicNameValuePair("INFO", _createInfo()));
			nameValuePairList.add(new BasicNameValuePair("DATA", data));			
			// The md5 field is the hash of exactly the DATA string sent beside it.
			nameValuePairList.add(new BasicNameValuePair("md5", MD5Hashing.create(data)));
			return nameValuePairList;
		}
		private String getResponseBody( HttpResponse response ) 
		{
			// A null response becomes a body with result -1, so JSON2DB still receives text. If
			// reading the entity fails, null is returned instead.
			String s = null;
			if(response == null)
			{
				s = "{\"result\":\"-1\"}";		
			}
			else
			{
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
				catch(IOException ex)
				{				    
					if (entity != null)
					{
						try
						{
					    	entity.consumeContent();
					    } 
					    catch (IOException e1) { }
					}	
				}
			}			
			return s;
		}
		
		/**
		 * Returns the server's result code, or -2 when the text is null, not JSON, or lacks
		 * result, md5 or payload. For result 1 the payload must also hold orderID, orderKey,
		 * message and timestamp, or the whole parse counts as -2.
		 */
		private int JSON2DB(String json)
		{
			int result = 0;
			try
			{
				JSONObject jsontObject = new JSONObject(json);			
				result = jsontObject.getInt("result");
				String md5 = jsontObject.getString("md5");					
				JSONObject payload = jsontObject.getJSONObject("payload");
				// The payload checksum is computed but not enforced
				MD5Hashing.create(payload.toString()).compareToIgnoreCase(md5);

				if(result == 1)
				{				
					_orderID = payload.getString("orderID");
					_orderKey = payload.getString("orderKey");
					_message = payload.getString("message");
					_timestamp = payload.getString("timestamp");
				}
				else
				{
					_message = payload.getString("message");
				}
			}
			catch(Throwable e)
			{
				result = -2;
			}
			return result;
		}
		
		@Override
		public Integer doInBackground(Void ... params)
		{				
			// The counter starts at 1, so the body runs once; a higher start allows retries after
			// negative results.
			int nrUpdateTrys = 1;
			int result = -2;
			while(nrUpdateTrys-- > 0)
			{
				String url = Helper.getCmsUrlBase() + "appV3.php";
				HttpPost httpPost = new HttpPost(url);
				HttpClient httpclient = new DefaultHttpClient();				
				HttpResponse response = null;
				try
				{	
					List<NameValuePair> nameValuePairList = CreatePostRequestData();
					UrlEncodedFormEntity PostData = new UrlEncodedFormEntity(nameValuePairList, "UTF-8");
					httpPost.setEntity(PostData);
					// Any failure while building or sending the request leaves response null, and
					// that is handled by getResponseBody below.
					response = httpclient.execute(httpPost);
				} 
				catch(Throwable e)
				{
				
				}
				finally
				{
					httpPost = null;
					httpclient = null;
				}
				String json = getResponseBody(response);
				response = null;			
				result = JSON2DB(json);
				// A non-negative code is a final answer from the server and ends the loop.
				if(result >= 0)
				{
					break;
				}
			}

			// All attempts failed: report a generic failure without broadcasting
			if(result < 0)
			{
				_result = -2;
				return -2;
			}
			
			// Receivers must register for this exact action string and read the "update" and
			// "message" extras.
			Intent intent = new Intent("LocalBroadcastManager");
			if(result == 0)
			{
				intent.putExtra("update", "ORDER_PLACED_0");
				intent.putExtra("message", _message);
			}
			else if(result == 1)
			{
				intent.putExtra("update", "ORDER_PLACED_1");
				intent.putExtra("message", _message);
			}
			else if(result == -1)
			{
				intent.putExtra("update", "ORDER_PLACED_-1");
				intent.putExtra("message", _message);
			}
			else if(result == -2)
			{
				intent.putExtra("update", "ORDER_PLACED_-2");
			}
			
			LocalBroadcastManager.getInstance(Helper.getContext()).sendBroadcast(intent);
			
			_result = result;
			return result;
		}

		@Override
		protected void onPostExecute(Integer result)
		{	
			// No dialog is shown when the fragment is no longer attached to an activity.
			if(getSherlockActivity() == null)
			{
				return;
			}
			getSherlockActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Only code 1 counts as success. Code 0 shows the server message as a warning,
					// and -2 shows _message, which stays empty unless the server sent one.
					if(_result == 1)
					{
						_showSuccess(_message);
					}
					else
					{
						_showWarning(_message);
					}
				}

			});
		}
	}

	/**
	 * Shared error dialog for both posting paths and the WebView title checks.
	 */
	private void _showWarning(String message)
	{
		String title = Text_Franchise_3_Summary.AlertTitleError();
		String buttonOK = Text_Franchise_3_Summary.ButtonNameAccept();
		new CustomAlertDialog(getActivity(), title, message, buttonOK);
	}
	private void _showSuccess()
	{
		// Clears the cart and the time choice before the dialog, so the next order starts empty.
		DatabaseManager.deleteWinkelwagenContent();		
		new ObjectTimeChoices().delTimeChoice();

		ObjectUserSettings user = new ObjectUserSettings();
		String title = Text_Franchise_3_Summary.titleOrderPlaced();
		String message = Text_Franchise_3_Summary.messageOrderPlaced(user.getEmail());
		String buttonOK = Text_Franchise_3_Summary.ButtonNameAccept();
		new CustomAlertDialog(getActivity(), title, message, buttonOK);
		
		VeldaDex.tranistionToPreviousView(5, 0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	private void _hideVirtualKeyboard()
	{
		VirtualKeyboardControl keyboard = new VirtualKeyboardControl(getSherlockActivity());
		keyboard.close((EditText) _fragmentView.findViewById(R.id.CommentField));
	}

	
	/**
	 * JSON-path success: it clears the cart and time choice like _showSuccess(), shows the
	 * server's message and opens the branch-choice screen before the back transition.
	 */
	private void _showSuccess(String message)
	{
		DatabaseManager.deleteWinkelwagenContent();		
		new ObjectTimeChoices().delTimeChoice();

		String title = Text_Franchise_3_Summary.AlertTitleSuccess();
		String buttonOK = Text_Franchise_3_Summary.ButtonNameAccept();
		new CustomAlertDialog(getActivity(), title, message, buttonOK);
		VeldaDex.tranistionToNewView(new Franchise_1_Home_Branch_Choice(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
		VeldaDex.tranistionToPreviousView(5, 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
