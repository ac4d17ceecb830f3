/*
 * Shows the order summary screen, where the user reviews delivery details, enters a comment, picks
 * a payment method and, for iDEAL, a bank, and then places the order. onCreateView inflates the
 * layout and runs the _init methods, which read the local SQLite database and the static choices
 * in SummaryController and HomeTabTimeNL149 to fill the views and wire the buttons. The chosen
 * payment method, bank name and bank code are kept in static fields, so they survive recreation of
 * the fragment and can be read by the static createXML when the order payload is built. Placing an
 * order either hands that payload to IdealWebView_NL149 for iDEAL or posts it straight to the CMS
 * through a hidden WebView, whose page title decides between a warning and the order-placed
 * screen.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectPushSettings;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextSummary;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

import org.apache.http.util.EncodingUtils;

public class SummaryView2_NL149 extends SherlockFragment
{
	
	/**
	 * Per-instance caches filled on first use by the two list getters; they stay null until then
	 * and are not rebuilt for the life of this fragment.
	 */
	ArrayList<String> _paymentsList = null;
	ArrayList<String> _bankList = null;
	/**
	 * Payment state shared across instances; an empty string means nothing is chosen yet, which
	 * makes the _init methods pick the first database entry and makes the order path treat the
	 * payment as iDEAL.
	 */
	public static String _mainPaymentChoice = "";
	public static String _subPaymentChoice = "";
	/**
	 * Bank code for the bank name in _subPaymentChoice, kept in step by calling _setBankId after
	 * each change to that name.
	 */
	public static String _subPaymentChoiceCode = "";
	private View _fragmentView;
	
	
	
	
	/**
	 * The view is inflated first because every _init helper looks up its widgets in _fragmentView,
	 * and _initMainPaymentMethod runs before _initSubPaymentMethod so the bank button's visibility
	 * is judged against a main choice that is already set.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		_fragmentView = inflater.inflate(R.layout.summary_view_2_nl149, container, false);
		
		_initBackButton(_fragmentView);
		_initSummaryText();
		_initComment();
		_initMainPaymentMethod();
		_initSubPaymentMethod();
		_initButtonPlaceOrder();
		
		return _fragmentView;
	}
	
	private void _initBackButton(View fragment)
	{
		Button backButton = ((Button)fragment.findViewById(R.id.HeaderBar_Back));
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The keyboard is closed before the transition, while _fragmentView and its
				// comment field can still be reached.
				_hideVirtualKeyboard();
				VeldaDex.tranistionToPreviousView(1, getActivity(),
													   android.R.anim.slide_in_left,
													   android.R.anim.slide_out_right);
			}
		});
	}
	
	/**
	 * Restores the saved comment into the field and closes the keyboard whenever the field loses
	 * focus.
	 */
	private void _initComment()
	{
		_showComment();
		
		EditText et = (EditText)_fragmentView.findViewById(R.id.CommentField);
		et.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(!hasFocus)
				{
					_hideVirtualKeyboard();
				}
			}
		});
	}
	
	/**
	 * Builds an HTML snippet with highlighted values from row 0 of gebruikergegevens and the
	 * earlier choices, then renders it through Html.fromHtml, so a user record is expected to
	 * exist.
	 */
	private void _initSummaryText()
	{
		String strSQL = "SELECT straat,\n" +
						"       nummer,\n" +
						"       plaats,\n" +
						"       telefoon\n" +
						"FROM gebruikergegevens";
		
		DBResult result = DatabaseManager.SELECTSQLiteQuery(strSQL);
		
		String text = "";
		// Take-away names the selected location, while delivery joins street, number and town with
		// spaces, e.g. "Main", "12" and "Town" give "Main 12 Town".
		if(SummaryController._deliveryMethodIsTakeAway)
		{
			ObjectLocation location = new ObjectLocation();
			text += "U komt uw bestelling " + _pinkColor("afhalen") + " bij " + _pinkColor(location.getName()) + ".<br>";
		}
		else
		{
			String address = result.getResult(0, "straat") + " " +
							 result.getResult(0, "nummer") + " " +
							 result.getResult(0, "plaats");
			
			text += "Wij komen uw bestelling " + _pinkColor("bezorgen") + " naar " + _pinkColor(address) + ".<br>";
		}
		
		// An empty dayChoice falls back to "Vandaag".
		String day = "Vandaag";
		if(HomeTabTimeNL149.dayChoice.length() > 0)
		{
			day = HomeTabTimeNL149.dayChoice;
		}
		
		String time = _pinkColor("Zo snel mogelijk");
		// A time choice of 1 to 13 characters is shown with " u" appended, e.g. "18:30" becomes
		// "18:30 u"; an empty or longer value shows the default "Zo snel mogelijk" text instead.
		if(HomeTabTimeNL149.timeChoice.length() > 0 && HomeTabTimeNL149.timeChoice.length() <= 13)
		{
			time = _pinkColor(HomeTabTimeNL149.timeChoice) + " u";
		}
		
		text += day + ": " + time + "<br>";
		
		text += "Wij kunnen u bereiken via: " + _pinkColor(result.getResult(0, "telefoon"));
		
		((TextView)_fragmentView.findViewById(R.id.SummaryOrderText)).setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
	}
	
	/**
	 * Wraps text in a font tag with a fixed color for Html.fromHtml; the text is inserted as is,
	 * so it is read as HTML together with the tag.
	 */
	private String _pinkColor(String text)
	{
		String pink = "#ef59a1";
		return "<font color='" + pink + "'>" + text + "</font>";
	}
	
	private void _showComment()
	{
		EditText et = (EditText)_fragmentView.findViewById(R.id.CommentField);
		et.setText(SummaryController._comment);
	}
	
	private void _initMainPaymentMethod()
	{
		// A default is filled only when nothing was chosen yet, and get(0) takes the first method
		// in the query's ordering.
		if(_mainPaymentChoice.length() == 0)
		{
			_mainPaymentChoice = _getMainPaymentMethodsList().get(0);
		}
		
		_showMainPaymentMethod();
		
		Button b = (Button)_fragmentView.findViewById(R.id.PaymentChoiceButton);
		b.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each tap builds a fresh single-choice picker over the cached method list; Cancel
				// dismisses without changing anything.
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_alert_dialog_listview);
				
				TextView title = ((TextView)dialog.findViewById(R.id.custom_alert_dialog_title));
				title.setText("Betaalwijze");
				
				ListView listView = ((ListView)dialog.findViewById(R.id.custom_alert_dialog_content));
				final ArrayList<String> content = _getMainPaymentMethodsList();
				final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), content, 1, 1);
				listView.setAdapter(arrayAdapter);
				
				Button dialogButtonCancel = ((Button)dialog.findViewById(R.id.custom_alert_dialog_button_left));
				dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
				dialogButtonCancel.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				
				Button dialogButtonYes = ((Button)dialog.findViewById(R.id.custom_alert_dialog_button_right));
				dialogButtonYes.setText(TextGeneral.buttonNameOk());
				dialogButtonYes.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Only the first selected position counts, and with nothing selected OK
						// just closes the dialog. After a new main choice the bank button is
						// refreshed too, since its visibility depends on the main choice.
						int listLength = arrayAdapter.getSelectedPositions().size();
						if(listLength > 0)
						{
							int selected = arrayAdapter.getSelectedPositions().get(0);
							_mainPaymentChoice = content.get(selected);
							_showMainPaymentMethod();
							_showSubPaymentMethod();
						}
						
						dialog.dismiss();
					}
				});
				
				((LinearLayout)dialog.findViewById(R.id.CustomAlertDialog_Main)).setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
				// Styling is applied after the listeners are set but before show(), so the dialog
				// appears already styled.
				title.setTextColor(Helper.getFromColorsXml(R.color.NL149_GREY_LIGHT));
				CustomGradientDrawable gd = new CustomGradientDrawable();
				BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
				dialogButtonCancel.setTextColor(Color.BLACK);
				BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
				dialogButtonYes.setTextColor(Color.BLACK);
				
				dialog.show();
			}
		});
	}
	
	private void _initSubPaymentMethod()
	{
		// The default bank needs _setBankId right away so _subPaymentChoiceCode matches the name
		// even if the user never opens the bank picker.
		if(_subPaymentChoice.length() == 0)
		{
			_subPaymentChoice = _getSubPaymentMethodsList().get(0);
			_setBankId(); // zo worden de _subPaymentChoiceCode en _subPaymentChoice met elkaar bekend
		}
		
		_showSubPaymentMethod();
		
		Button b = (Button)_fragmentView.findViewById(R.id.PaymentSubChoiceButton);
		b.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_alert_dialog_listview);
				
				TextView title = ((TextView)dialog.findViewById(R.id.custom_alert_dialog_title));
				title.setText("Bank keuze");
				
				ListView listView = ((ListView)dialog.findViewById(R.id.custom_alert_dialog_content));
				final ArrayList<String> content = _getSubPaymentMethodsList();
				final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), content, 1, 1);
				listView.setAdapter(arrayAdapter);
				
				Button dialogButtonCancel = ((Button)dialog.findViewById(R.id.custom_alert_dialog_button_left));
				dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
				dialogButtonCancel.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				
				Button dialogButtonYes = ((Button)dialog.findViewById(R.id.custom_alert_dialog_button_right));
				dialogButtonYes.setText(TextGeneral.buttonNameOk());
				dialogButtonYes.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Same single-selection rule as the main picker; _setBankId runs before
						// the label is refreshed so the name and the code change together.
						int listLength = arrayAdapter.getSelectedPositions().size();
						if(listLength > 0)
						{
							int selected = arrayAdapter.getSelectedPositions().get(0);
							_subPaymentChoice = content.get(selected);
							_setBankId();
							_showSubPaymentMethod();
						}
						
						dialog.dismiss();
					}
				});
				
				((LinearLayout)dialog.findViewById(R.id.CustomAlertDialog_Main)).setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
				title.setTextColor(Helper.getFromColorsXml(R.color.NL149_GREY_LIGHT));
				CustomGradientDrawable gd = new CustomGradientDrawable();
				BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
				dialogButtonCancel.setTextColor(Color.BLACK);
				BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
				dialogButtonYes.setTextColor(Color.BLACK);
				
				dialog.show();
			}
		});
	}
	
	private void _showMainPaymentMethod()
	{
		Button b = (Button)_fragmentView.findViewById(R.id.PaymentChoiceButton);
		b.setText(_mainPaymentChoice);
	}
	
	/**
	 * Updates the bank button label, then hides it unless the main choice is empty or equals
	 * "iDEAL" ignoring case; for example "Contant" hides it and "ideal" shows it.
	 */
	private void _showSubPaymentMethod()
	{
		Button b = (Button)_fragmentView.findViewById(R.id.PaymentSubChoiceButton);
		b.setText(_subPaymentChoice);
		
		// de bankkeuze is alleen zichtbaar als er (nog) voor iDEAL gekozen is
		if(_mainPaymentChoice.length() != 0 && _mainPaymentChoice.compareToIgnoreCase("iDEAL") != 0)
		{
			b.setVisibility(View.GONE);
		}
		else
		{
			b.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * On the first call, queries the payment methods of the selected location that are allowed for
	 * the current delivery mode, filtering on either isAllowedTakeAway or isAllowedDelivery; later
	 * calls return the cached list. Rows are sorted by nameTakeAway rather than by name, and only
	 * the name column is kept.
	 */
	private ArrayList<String> _getMainPaymentMethodsList()
	{
		if(_paymentsList == null)
		{
			String deliveryMethod = "";
			if(SummaryController._deliveryMethodIsTakeAway)
			{
				deliveryMethod = "isAllowedTakeAway";
			}
			else
			{
				deliveryMethod = "isAllowedDelivery";
			}
			
			String strSQL = "SELECT name\n" +
							"FROM PaymentMethods\n" +
							"WHERE locationId = " + ObjectLocation.getSelectedLocationId() + "\n" +
							"      AND " + deliveryMethod + " = 1\n" +
							"ORDER BY nameTakeAway ASC";
			
			DBResult result = DatabaseManager.SELECTSQLiteQuery(strSQL);
			
			_paymentsList = new ArrayList<String>();
			for(int i = 0; i < result.getCount(); i++)
			{
				_paymentsList.add(result.getResult(i, "name"));
			}
			
			return _paymentsList;
		}
		else
		{
			return _paymentsList;
		}
	}
	
	/**
	 * Reads bank names once per fragment from the CMS settings rows typed 'iDEAL bank', ordered by
	 * type_2; value_2 holds the display name and value_1 the code that _setBankId reads.
	 */
	private ArrayList<String> _getSubPaymentMethodsList()
	{
		if(_bankList == null)
		{
			_bankList = new ArrayList<String>();
			
			String strSQL = "SELECT value_2 AS name\n" +
							"FROM Settings_CMS\n" +
							"WHERE type_1 = 'iDEAL bank'\n" +
							"ORDER BY type_2 ASC";
			
			DBResult result = DatabaseManager.SELECTSQLiteQuery(strSQL);
			
			for(int i = 0; i < result.getCount(); i++)
			{
				_bankList.add(result.getResult(i, "name"));
			}
			
			return _bankList;
		}
		else
		{
			return _bankList;
		}
	}
	
	/**
	 * Looks up the code for the current bank name, doubling single quotes so a name such as O'Bank
	 * stays one SQL string literal. The first column of the first row is stored, so when names are
	 * duplicated the first matching row wins.
	 */
	private void _setBankId() // zoekt de bankcode bij de gekozen bank op
	{
		String strSQL = "SELECT value_1\n" +
						"FROM Settings_CMS\n" +
						"WHERE type_1 = 'iDEAL bank'\n" +
						"      AND value_2 = '" + _subPaymentChoice.replace("'", "''") + "'";
		
		DBResult result = DatabaseManager.SELECTSQLiteQuery(strSQL);
		
		_subPaymentChoiceCode = result.getResult(0, 0);
	}
	
	private void _initButtonPlaceOrder()
	{
		Button b = (Button)_fragmentView.findViewById(R.id.PlaceOrder);
		b.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Copies the comment field into SummaryController._comment before the payload is
				// built, because createXML reads the comment from there and not from the view.
				EditText et = (EditText)_fragmentView.findViewById(R.id.CommentField);
				SummaryController._comment = et.getText().toString();
				
				// An empty choice or "iDEAL" in any case goes through IdealWebView_NL149 with the
				// payload; every other method is posted directly by placeOrder.
				if(_mainPaymentChoice.length() == 0 || _mainPaymentChoice.compareToIgnoreCase("iDEAL") == 0)
				{
                    VeldaDex.tranistionToNewView(new IdealWebView_NL149(createXML()),
                            0,
                            getActivity(),
                            android.R.anim.fade_in, android.R.anim.fade_out);
                }
				else
				{
                    placeOrder(createXML());
                }
			}
		});
	}
	
	/**
	 * Concatenates flat tags with no root element, in a fixed order: email, push token, date,
	 * time, payment, delivery mode, personal data, cart lines, newsletter flag, discount, comment.
	 * It reads static state only, so other classes can call it without an instance.
	 */
	public static String createXML()
	{
		DBResult userDBResult = DatabaseManager.getEntryGebruikerGegevens();
		
		//Algemene informatie
		String email = _createXMLTag("email", userDBResult.getResult(0, "email"));
		String orderPrepareTime = HomeTabTimeNL149.timeChoice;
		// The "as soon as possible" text, matched ignoring case, is sent as an empty bezorgtijd
		// tag.
		if(orderPrepareTime.compareToIgnoreCase(TextSummary.deliveryTimeAsSoonAsPossible()) == 0)
		{
			orderPrepareTime = "";
		}
		orderPrepareTime = _createXMLTag("bezorgtijd", orderPrepareTime);
		
		// SQLite's DATE with a day modifier yields the local date daysWait days ahead in
		// YYYY-MM-DD form, e.g. daysWait 1 gives tomorrow's date.
		String strSQL = "SELECT DATE( 'now', 'localtime', '" + HomeTabTimeNL149.daysWait + " DAYS' )";
		DBResult result = DatabaseManager.SELECTSQLiteQuery(strSQL);
		String orderPrepareDate = _createXMLTag("bezorgdatum", result.getResult(0, 0));
		
		String payingMethod = "";
		// "Contant" is matched with case, the other names without it; anything unmatched,
		// including an empty choice, is sent as iDeal.
		if(_mainPaymentChoice.compareTo("Contant") == 0)
		{
			payingMethod = _createXMLTag("betaalwijze", "contant");
		}
		else if(_mainPaymentChoice.compareToIgnoreCase("Pinnen aan deur") == 0)
		{
			payingMethod = _createXMLTag("betaalwijze", "pinnen");
		}
		else if(_mainPaymentChoice.compareToIgnoreCase("Mister Cash") == 0)
		{
			payingMethod = _createXMLTag("betaalwijze", "mister_cash");
		}
		else // iDeal
		{
			payingMethod = _createXMLTag("betaalwijze", "iDeal");
		}
		
		String deliveryMethod = _createXMLTag("bezorgwijze", SummaryController._deliveryMethodIsTakeAway ? "afhalen" : "bezorgen");
		
		//Persoonlijke gegevens
		String name[] = userDBResult.getResult(0, "naam").split("\\|\\|\\|\\|");
		
		// The device id from MD5Hashing is sent as uid alongside the address fields.
		String user = _createXMLTag("naam", name[0]) + _createXMLTag("achternaam", name[1]) + _createXMLTag("bedrijfsnaam", userDBResult.getResult(0, "bedrijfsnaam")) + _createXMLTag("straat", userDBResult.getResult(0, "straat")) + _createXMLTag("nummer", userDBResult.getResult(0, "nummer")) + _createXMLTag("toevoeging", userDBResult.getResult(0, "toevoeging")) + _createXMLTag("postcode", userDBResult.getResult(0, "postcode")) + _createXMLTag("plaats", userDBResult.getResult(0, "plaats")) + _createXMLTag("telefoon", userDBResult.getResult(0, "telefoon")) + _createXMLTag("uid", MD5Hashing.deviceId());
		
		// Each cart row becomes a regel tag, and rawData false keeps its inner tags from being
		// rewritten, e.g. amount 2 and code A1 give
		// "<regel><aantal>2</aantal><artikelcode>A1</artikelcode></regel>".
		String shoppingCart = "";
		DBResult shoppingCartDBResult = DatabaseManager.getWinkelwagenContent();
		for(int i = 0; i < shoppingCartDBResult.getCount(); i++)
		{
			String productAmount = _createXMLTag("aantal", shoppingCartDBResult.getResult(i, "aantal"));
			String productCode = _createXMLTag("artikelcode", shoppingCartDBResult.getResult(i, "code"));
			shoppingCart += _createXMLTag("regel", productAmount + productCode, false);
		}
		
		String comment = _createXMLTag("opmerking", SummaryController._comment);
		
		//PushInfo
		String pushToken = _createXMLTag("pushToken", ObjectPushSettings.getToken());
		
		String newsLetter = _createXMLTag("nieuwsbrief", DatabaseManager.isSummaryViewNewsletter() ? "1" : "0");

        // The discount code is sent only while discountValue is positive; otherwise an empty
        // discount tag is written.
        String discountCode = _createXMLTag("discount", (ObjectAllDiscounts.discountValue > 0) ? ObjectAllDiscounts.discountCode : "");
		
		String xml = email + pushToken + orderPrepareDate + orderPrepareTime + payingMethod + deliveryMethod + user + shoppingCart
				+ newsLetter + discountCode + comment;
		
		return xml;
	}
	
	private static String _createXMLTag(String tag, String value)
	{
		return _createXMLTag(tag, value, true);
	}
	
	/**
	 * Null becomes an empty tag. With rawData true, "&" becomes "en", a double quote becomes two
	 * single quotes and "<" becomes "{", e.g. "A & B <c>" gives "<opmerking>A en B
	 * {c></opmerking>", while ">" is left as is. With rawData false the value goes in unchanged,
	 * which is how already built nested tags are wrapped.
	 */
	private static String _createXMLTag(String tag, String value, boolean rawData)
	{
		if(value == null)
		{
			value = "";
		}
		
		//de code gelijk CMS-bestendig maken
		return "<" + tag + ">" +
			   (rawData ? value.replace("&", "en").replace("\"", "''").replace("<", "{") : value) +
			   "</" + tag + ">";
	}
	
	/**
	 * Does nothing for an empty payload. Otherwise it posts the payload to the CMS order action
	 * for the selected location through a WebView that is never attached to the screen, and reads
	 * the outcome from the loaded page's title.
	 */
	public void placeOrder(String xmlRequestString)
	{
		if(xmlRequestString.compareTo("") != 0)
		{
			_hideVirtualKeyboard();
			
			WebView webView = new WebView(Helper.getContext());
			
			String cmsUrl = Helper.getCmsUrl() +
					"&actie=appBestelling" +
					"&os=Android" +
					"&vID=" + ObjectLocation.getSelectedLocationId();

            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);

                    // A page without a title means the CMS gave no usable answer; "contant0" means
                    // the order could not be placed, "contant1" means it was accepted, and any
                    // other title is reported as an unknown error.
                    if(view != null && view.getTitle() == null)
                    {
                        _showWarning(TextUnsorted.NoResponseFromCMS());
                    }
					else
					{
						if(view.getTitle().compareTo("contant0") == 0)
						{
							_showWarning(TextUnsorted.OrderCouldntBePlaced());
						}
						else
						{
							if(view.getTitle().compareTo("contant1") == 0)
							{
								_showSuccess();
	                        }
	                        else
	                        {
	                            // superslechte fout
	                            _showWarning(TextUnsorted.UnknownErrorTryAgain());
	                        }
	                    }
	                }
                }
            });
			
			// The body is a single form field named xml that holds the whole payload.
			byte[] data = EncodingUtils.getBytes("xml=" + xmlRequestString, "BASE64");
			
			webView.postUrl(cmsUrl, data);
		}
	}
	
	/**
	 * Builds a CustomAlertDialog around the given message, with the generic error title and accept
	 * button.
	 */
	private void _showWarning(String message)
	{
		String title = TextUnsorted.AlertTitleError();
		String buttonOK = TextUnsorted.ButtonNameAccept();
		CustomAlertDialog ad = new CustomAlertDialog(getActivity(), title, message, buttonOK);
	}
	
	/**
	 * Empties the shopping cart before moving to OrderPlaced_NL149, so a placed order does not
	 * stay in the cart.
	 */
	private void _showSuccess()
	{
		DatabaseManager.deleteWinkelwagenContent();
		
		VeldaDex.tranistionToNewView(new OrderPlaced_NL149(),
										  1,
										  getActivity(),
										  android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	/**
	 * Closes the soft keyboard for the comment field, which requires _fragmentView to be inflated
	 * already.
	 */
	private void _hideVirtualKeyboard()
	{
		VirtualKeyboardControl keyboard = new VirtualKeyboardControl(getSherlockActivity());
		keyboard.close((EditText)_fragmentView.findViewById(R.id.CommentField));
	}
}
