/*
 * Fragment that places an order in a web view. It posts the order to the CMS, follows the pages
 * that load, and reads each finished CMS page back through a JavaScript bridge to decide whether
 * the order went through. showIdeal sets up the web view and picks one of two request formats by
 * country. The bridge hands the page text to the UI thread, which calls showSuccess or
 * showWarning. The static _firstParsing flag, set by showIdeal, lets only the first result act, so
 * a later page with the same marker brings no second dialog or navigation.
 */
package nl.veldadex.kid_194;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Text.TextIDEAL;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class IdealWebView extends SherlockFragment
{
	/**
	 * Static, so every instance shares it: showIdeal sets it to true, and the first showSuccess or
	 * showWarning call clears it, after which further results are ignored.
	 */
	private static boolean _firstParsing;
	/**
	 * Static reference to the web view of the most recently created fragment, replaced each time
	 * onCreateView runs.
	 */
	static WebView webView;
	/**
	 * Public and static, so it can be read outside this fragment; it is set to null again once a
	 * success or warning is handled.
	 */
	public static String mspUrl = null;
	private static String _tabName = VeldaDex.TAB_NAMES[2];
	private View _fragmentView;
	/**
	 * Order payload sent as the xml field on the path used by every country except Spain and
	 * Turkey.
	 */
	String request;
	private String _paymentMethodName;
	/**
	 * Written by the WebViewClient callbacks and read by the bridge, which runs on another thread,
	 * so it is volatile and the bridge sees the latest url.
	 */
	private volatile String _pageUrl;
	/**
	 * Needed only on the Spain/Turkey path, where createJSON builds the posted DATA.
	 */
	SummaryController _summaryController;

	/**
	 * This constructor leaves _summaryController null, and the Spain/Turkey path dereferences it.
	 */
	public IdealWebView(String request, String paymentMethodName)
	{
		this.request = request;
		_paymentMethodName = paymentMethodName;
	}
	
	public IdealWebView(String request, String paymentMethodName, SummaryController summaryController)
	{
		this.request = request;
		_paymentMethodName = paymentMethodName;
		_summaryController = summaryController;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		VeldaDex.setCurrentTabName(_tabName);
		VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		
		_fragmentView = inflater.inflate(R.layout.ideal, container, false);
		
		// The web view has to be looked up before showIdeal, which configures it and starts the
		// load.
		webView = (WebView) _fragmentView.findViewById(R.id.webview);
		
		showIdeal();
		
		//Init bottom bar
		if (ObjectExceptionCustomers.is_Nl148_SushiPoint())
			BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			// In this branch the bar is tinted with mainColor(1) before the logo is set. The
			// branch above sets only the logo, and the last branch shows the payment method name
			// as the bar text instead.
			RelativeLayout bottomBar = (RelativeLayout) _fragmentView.findViewById(R.id.BottomBar);
			bottomBar.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
			BottomBarControl.setLogo(bottomBar, getSherlockActivity());
		}
		else
			BottomBarControl.setName(_fragmentView, R.id.IDEALBottomBarText, _paymentMethodName);
		BottomBarControl.activateBackButton(R.id.IDEALBottomBarClose, _fragmentView, getActivity());
		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.IDEALBottomBarText);
		
		FragmentStack.inMemory();
		return _fragmentView;
	}
	
	/**
	 * Fixed value sent as the v field of the Spain/Turkey post.
	 */
	private String _createVersion()
	{
		return "1";
	}
	
	/**
	 * Builds the INFO field of the Spain/Turkey post: a JSON object holding fixed codes, the
	 * customer id and app version, the OS release, screen size and density, and the device maker
	 * and model. If any put throws JSONException, the empty string is returned instead.
	 */
	private String _createInfo()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)Helper.getContext().getSystemService(Context.WINDOW_SERVICE);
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
			// The hash input is maker, model and serial joined by '|', so the same device always
			// yields the same uID without the raw serial being sent.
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
	
	@SuppressLint("SetJavaScriptEnabled")
	private void showIdeal()
	{
		// Re-arms the one-shot result handling for this load.
		_firstParsing = true;
		
		// Default target is the CMS url with the order action, OS and selected location id; it is
		// replaced further down for Spain and Turkey.
		String url = Helper.getCmsUrl(true) + "&actie=appBestelling&os=Android&vID=" + ObjectLocation.getSelectedLocationId();
		
		WebSettings webViewSetings = webView.getSettings();
		// Zoom controls are turned off only for Turkey and Spain.
		if (ObjectExceptionCustomers.is_Turkey() || ObjectExceptionCustomers.is_Spain())
		{
			webViewSetings.setBuiltInZoomControls(false);
		}
		else
		{
			webViewSetings.setBuiltInZoomControls(true);
		}
		webViewSetings.setJavaScriptEnabled(true);
		// Exposes MyJavaScriptInterface to page scripts as window.HTMLOUT; onPageFinished calls
		// its processHTML.
		webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) { _pageUrl = url; }

			@Override
			public void onPageFinished(WebView view, String url)
			{
				_pageUrl = url;
				//only the CMS's own pages report the order
				if (!Franchise_3_OnlinePayment._isCmsPage(url))
					return;
				// Runs a script in the page that passes the body's inner HTML to processHTML.
				view.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
			}

			// Returning true keeps the web view from loading the url itself. Urls containing
			// trxid= or bepgenapp, and app store links, go to another app; any other url loads in
			// place.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				//keep the url of the MultiSafepay page
				if (url.contains("multisafepay.php"))
				{
					mspUrl = url;
				}
				if (url.contains("trxid=") || url.contains("bepgenapp") || url.contains("play.google.com/store/apps"))
				{
					return _launchIntent(url, Intent.ACTION_VIEW);
				}

				return false;
		    }

			// Opens the url in an outside app with the given intent action. If no activity can
			// handle it, a toast is shown and true is still returned, so the web view does not
			// load the url either. Only an exception returns false, which lets the web view load
			// it.
			private boolean _launchIntent(String url, String intentType)
			{
				try
				{
					@SuppressWarnings("UnnecessaryLocalVariable")
					boolean appStarted = true;
					Intent intent = new Intent(intentType, Uri.parse(url));
					final PackageManager packageManager = getSherlockActivity().getPackageManager();
					// MATCH_DEFAULT_ONLY limits the check to activities that accept implicit
					// intents, the same set startActivity chooses from.
					List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
					boolean isIntentSafe = list.size() > 0;
					if (!isIntentSafe)
					{
						Helper.toastMessageLong(TextIDEAL.messageNoAppFound());
					}
					else
					{
						// NEW_TASK starts the target in its own task, and SINGLE_TOP reuses an
						// activity already on top instead of stacking a new one.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						getSherlockActivity().startActivity(intent);
					}
					return appStarted;
				}
				catch(Exception e)
				{
					return false;
				}
			}
		});

		// Spain and Turkey post to appV3.php with the version, device info, order JSON and its
		// MD5. Every other country posts the xml request to the CMS url built above.
		if (ObjectExceptionCustomers.is_Spain() || ObjectExceptionCustomers.is_Turkey())
		{
			url = Helper.getCmsUrlBase() + "appV3.php?followRedirect=1";
			String data = _summaryController.createJSON();
			// The md5 field is the hash of the same data string sent as DATA.
			webView.postUrl(url, EncodingUtils.getBytes("v=" + _createVersion() + "&INFO=" + _createInfo() + "&DATA=" + data + "&md5=" + MD5Hashing.create(data), "BASE64"));
		}
		else
		{
			webView.postUrl(url, EncodingUtils.getBytes("xml=" + request, "BASE64"));
		}
	}

	/**
	 * Object called from page script; processHTML runs on a web view thread, not on the UI thread.
	 */
	class MyJavaScriptInterface
	{
		public void processHTML(final String html)
		{
			// The url is checked again because the script result can arrive after the web view has
			// moved to a page outside the CMS.
			if (!Franchise_3_OnlinePayment._isCmsPage(_pageUrl))
				return;
			//the page calls in on the web view's own thread: the dialogs and screens change on the UI thread
			_fragmentView.post(new Runnable()
			{
				@Override
				public void run()
				{
					// Success is a JSON result of 1 or an iDeal1 comment marker, and failure is a
					// result of 0 or -1 or an iDeal0 marker. Text matching neither does nothing,
					// so a later page can still report. A body such as
					// {"result":1,"payload":{"message":"Thanks"}} shows Thanks in the success
					// dialog.
					if (html.contains("\"result\":1") || html.contains("<!-- iDeal1 -->"))
					{
						showSuccess(_getMessage(html, "message", TextUnsorted.SummaryOrderPlaced()));
					}
					else if (html.contains("\"result\":0") || html.contains("\"result\":-1") || html.contains("<!-- iDeal0 -->"))
					{
						showWarning(_getMessage(html, "message", TextUnsorted.OrderCouldntBePlaced()));
					}
				}
			});
		}
		
		/**
		 * Parses the whole text as JSON and reads payload.name. A parse error, a missing key or an
		 * empty value returns defaultMessage, so a body that is not a JSON object always shows the
		 * default text.
		 */
		private String _getMessage(String html, String name, String defaultMessage)
		{
			String value = "";
			try
			{
				JSONObject root = new JSONObject(html);
				JSONObject payload = root.getJSONObject("payload");
				value = payload.getString(name);
			}
			catch (Exception e) {}

			return value.length() == 0 ? defaultMessage : value;
		}
	}

	/**
	 * Acts only on the first result: it clears mspUrl, goes back through tranistionToPreviousView
	 * with 2, then shows an error dialog whose button listener does nothing.
	 */
	private void showWarning(String message)
	{
		if (_firstParsing)
		{
			_firstParsing = false;

			String title = TextUnsorted.AlertTitleError();
			String buttonMessage = message;
			String buttonOK = TextUnsorted.ButtonNameAccept();

			mspUrl = null;

			DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			};

			VeldaDex.tranistionToPreviousView(2, getSherlockActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			new CustomAlertDialog(getActivity(), title, buttonMessage, buttonOK, onClick);
		}
	}

	/**
	 * Acts only on the first result. The order is written to history before the cart is emptied,
	 * because insertOrderIntoHistory reads the cart; then the user moves back two screens and sees
	 * the success dialog.
	 */
	private void showSuccess(String message)
	{
		if (_firstParsing)
		{
			_firstParsing = false;

			String title = TextUnsorted.AlertTitleSuccess();
			String buttonOK = TextUnsorted.ButtonNameAccept();

			mspUrl = null;
			
			insertOrderIntoHistory();

			DatabaseManager.deleteWinkelwagenContent();
			
			moveTwoScreenBack();
			
			new CustomAlertDialog(getActivity(), title, message, buttonOK);
		}
	}
	
	/**
	 * For one customer, when the stored user record's company name equals the current location's
	 * name, it starts a background request and returns without writing history. Otherwise every
	 * cart row is copied to history under one timestamp, and the cart's branch id is saved in the
	 * HistoryOrderBranchID setting with that timestamp.
	 */
	private void insertOrderIntoHistory()
	{
		if (ObjectExceptionCustomers.is_Nl257_MannaDeli())
		{
			DBResult gebruikerGegevens = DatabaseManager.getEntryGebruikerGegevens();
			// Requires the query to succeed and to return exactly one user row.
			if (gebruikerGegevens.getExecuteResult() && gebruikerGegevens.getCount() == 1)
			{
				ObjectLocation objectLocationNow = new ObjectLocation();
				String locationRemembered = gebruikerGegevens.getResult(0, "bedrijfsnaam");
				if (locationRemembered.compareTo(objectLocationNow.getName()) == 0)
				{
					AsyncTask<Integer, Boolean, Boolean> mTask = new AsyncTask<Integer, Boolean, Boolean>()
					{
						private int _triesRemaining;
						@Override
						protected Boolean doInBackground(Integer... numberOfTries)
						{
							// With the 3 passed to execute, _triesRemaining becomes 2, so the
							// request is made; a count of 1 would return true without any request.
							_triesRemaining = numberOfTries[0] - 1;
							if (_triesRemaining == 0)
								return true;

							try
							{
								URL url = new URL("http://printer.example/print.php");
								URLConnection connection = url.openConnection();
								// Five-second connect and read timeouts keep the background thread
								// from hanging on a host that does not answer.
								connection.setConnectTimeout(5000);
								connection.setReadTimeout(5000);
								BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
								// The result is true only when the first response line is longer
								// than 10 characters. An empty response makes readLine return
								// null, and the exception that follows is caught as false.
								return reader.readLine().length() > 10 ? true : false;
							}
							catch (Throwable t)
							{
								return false;
							}
						}
						
						@Override
					    protected void onPostExecute(Boolean result)
						{
					        super.onPostExecute(result);
					        // onPostExecute runs on the UI thread, so the toast can be shown here;
					        // a true result shows nothing.
					        if (!result)
					        	Helper.toastMessageLong("Niet afgedrukt!!! Even wachten...");
					    }
					};
					
					mTask.execute(new Integer[]{3});
					return;
				}
			}
		}
		
		// One timestamp for the whole order, so every row of this checkout shares the same history
		// key; the yyyyMMdd_HHmmss form sorts in time order as text.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String currentDateandTime = sdf.format(new Date());
		DBResult winkelwagen = DatabaseManager.getWinkelwagenContent();
		for (int i = 0; i < winkelwagen.getCount(); ++i)
		{
			DatabaseManager.insertOrderIntoHistory(currentDateandTime, winkelwagen.getResult(i, "prijs"), winkelwagen.getResult(i, "code"), winkelwagen.getResult(i, "aantal"), winkelwagen.getResult(i, "omschrijving"), winkelwagen.getResult(i, "isGarnish")).getExecuteResult();
		}
		ObjectShoppingCart objectShoppingCart = new ObjectShoppingCart();
		DatabaseManager.setSettingsAppValue1(Integer.toString(objectShoppingCart.getBranchID()), "HistoryOrderBranchID", currentDateandTime);
	}
	
	private void moveTwoScreenBack()
	{
		VeldaDex.tranistionToPreviousView(2, 2, getSherlockActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
