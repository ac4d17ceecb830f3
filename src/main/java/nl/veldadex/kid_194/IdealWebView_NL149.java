/*
 * Fragment that posts the order xml and a bank id to the CMS in a web view, then reads each
 * finished CMS page back through a JavaScript bridge. The bridge moves to the UI thread and looks
 * for the iDeal1 or iDeal0 comment markers. Success empties the cart and opens the order-placed
 * screen; failure shows an error dialog. Each finished CMS page that carries a marker runs its
 * handler again, since there is no flag limiting it to one result.
 */
package nl.veldadex.kid_194;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;

import org.apache.http.util.EncodingUtils;

public class IdealWebView_NL149 extends SherlockFragment
{
	private View _fragmentView;
	private String _xmlData;
	/**
	 * Set by the WebViewClient callbacks and read by the bridge on another thread, hence volatile.
	 */
	private volatile String _pageUrl;
	
	public IdealWebView_NL149(String xmlData)
	{
		_xmlData = xmlData;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		
		_fragmentView = inflater.inflate(R.layout.ideal_nl149, container, false);
		_initBackButton(_fragmentView);
		_showIdeal();
		
		return _fragmentView;
	}
	
	/**
	 * Wires the header back button to return to the previous view with slide animations.
	 */
	private void _initBackButton(View fragment)
	{
		Button backButton = (Button) fragment.findViewById(R.id.HeaderBar_Back);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				VeldaDex.tranistionToPreviousView(0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void _showIdeal()
	{
		// The bank id defaults to 0 when no sub-payment choice was made on the summary screen;
		// otherwise the chosen code is sent.
		String bankId = "0";
		if (SummaryView2_NL149._subPaymentChoiceCode.length() > 0)
			bankId = SummaryView2_NL149._subPaymentChoiceCode;
		
		String url = Helper.getCmsUrl() + "&actie=appBestelling&os=Android&vID=" + ObjectLocation.getSelectedLocationId() + "&bankId=" + bankId;
		
		WebView webView = (WebView) _fragmentView.findViewById(R.id.WebViewIdeal);
		WebSettings webViewSetings = webView.getSettings();
		webViewSetings.setBuiltInZoomControls(true);
		webViewSetings.setJavaScriptEnabled(true);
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
				// Passes the inner HTML of the whole document rather than only the body, so
				// markers outside the body are found too.
				view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}
		});

		// Sends the order xml as the xml field of the post body.
		webView.postUrl(url, EncodingUtils.getBytes("xml=" + _xmlData, "BASE64"));
	}

	class MyJavaScriptInterface
	{
		public void processHTML(final String html)
		{
			if (!Franchise_3_OnlinePayment._isCmsPage(_pageUrl))
				return;
			//the page calls in on the web view's own thread: the dialogs and screens change on the UI thread
			_fragmentView.post(new Runnable()
			{
				@Override
				public void run()
				{
					// Text with neither marker is ignored.
					if (html.contains("<!-- iDeal1 -->"))
					{
						showSuccess();
					}
					else if (html.contains("<!-- iDeal0 -->"))
					{
						showWarning(TextUnsorted.OrderCouldntBePlaced());
					}
				}
			});
		}
	}

	private void showWarning(String message)
	{
		String title = TextUnsorted.AlertTitleError();
		String buttonMessage = message;
		String buttonOK = TextUnsorted.ButtonNameAccept();

		// -3 is DialogInterface.BUTTON_NEUTRAL; any other button value leaves the screen where it
		// is.
		DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (which == -3) //go back to the previous view
					VeldaDex.tranistionToPreviousView(0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		};

		new CustomAlertDialog(getActivity(), title, buttonMessage, buttonOK, onClick);
	}

	/**
	 * Empties the cart, then replaces this screen with OrderPlaced_NL149 built with true.
	 */
	private void showSuccess()
	{
		DatabaseManager.deleteWinkelwagenContent();
		VeldaDex.tranistionToNewView(new OrderPlaced_NL149(true), 0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
