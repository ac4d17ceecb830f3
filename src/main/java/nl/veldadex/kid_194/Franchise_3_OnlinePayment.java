/*
 * Runs the payment step of an order in a web view. The order XML is posted to the CMS order action
 * with the selected location id and bank choice. Each finished CMS page is then read back through
 * a JavaScript bridge. The web view client stores the current page address in a volatile field,
 * which the bridge reads on its own thread, so the bridge acts only on CMS pages. A marker comment
 * in that HTML picks the outcome: success clears the cart and shows a confirmation, while failure
 * shows an error dialog.
 */
package nl.veldadex.kid_194;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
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
import nl.veldadex.kid_194.Objects.ObjectTimeChoices;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.Text.Text_Franchise_3_Summary;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;

import org.apache.http.util.EncodingUtils;

/**
 * 
 * Disply online payment method
 */
public class Franchise_3_OnlinePayment extends SherlockFragment {
	/**
	 * String containing XML for payment process
	 */
	private String _xmlData;
	
	/**
	 * Fragment view
	 */
	private View _fragmentView;
	
	/**
	 * Address of the page currently shown in the payment view
	 */
	private volatile String _pageUrl;
	
	/**
	 * The XML is kept until _showIdeal posts it when the view is created.
	 */
	public Franchise_3_OnlinePayment(String xmlData){
		_xmlData = xmlData;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		VeldaDex.setAnimation(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		// The view must be inflated before _showIdeal runs, because that method finds the web view
		// inside _fragmentView.
		_fragmentView = inflater.inflate(R.layout.franchise_3_online_payment,
				container, false);
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		_initBackButton(_fragmentView);
		_showIdeal();
		FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 3);
		return _fragmentView;
	}
	
	/**
	 * Sets up the header back button
	 * 
	 * @param fragment
	 *            view containing the back button
	 */
	private void _initBackButton(final View fragment) {
		Button backButton = (Button) fragment.findViewById(R.id.HeaderBar_Back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VeldaDex.tranistionToPreviousView(0, //
						getActivity(), //
						android.R.anim.slide_in_left, //
						android.R.anim.slide_out_right);
			}
		});
	}
	
	/**
	 * Display payment page
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void _showIdeal() {
		// An empty sub payment choice code sends bankId=0; any other code is sent as it stands.
		String bankId = "0";
		if (SummaryView2_NL149._subPaymentChoiceCode.length() > 0) {
			bankId = SummaryView2_NL149._subPaymentChoiceCode;
		}

		String url = Helper.getCmsUrl()
				+ "&actie=appBestelling&os=Android&vID="
				+ ObjectLocation.getSelectedLocationId() + "&bankId=" + bankId;

		WebView webView = (WebView) _fragmentView.findViewById(R.id.WebViewIdeal);

		WebSettings webViewSetings = webView.getSettings();
		webViewSetings.setBuiltInZoomControls(true);
		// JavaScript must be on for the javascript: address loaded in onPageFinished to run and
		// call the bridge.
		webViewSetings.setJavaScriptEnabled(true);

		// The name HTMLOUT must match the window.HTMLOUT object used by the injected script.
		webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The address is recorded at page start too, so a bridge call that arrives during
				// a new load is checked against the page being loaded.
				_pageUrl = url;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				_pageUrl = url;
				// Pages on any other host, such as ones reached by redirects, are never read back.
				if (!_isCmsPage(url)) {
					return;
				}
				// The injected script sends the inner markup of the html element, wrapped in head
				// tags, to processHTML.
				view.loadUrl("javascript:"
						+ "window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}
		});

		// The request body is "xml=" followed by the order XML, sent as a POST to the built
		// address.
		webView.postUrl(url,
				EncodingUtils.getBytes("xml=" + _xmlData, "BASE64"));
	}
	
	  class MyJavaScriptInterface {

		public void processHTML(final String html) {

			// The host is checked again because the page may have changed between the injection
			// and this call.
			if (html == null || !_isCmsPage(_pageUrl)) {
				return;
			}
			// the page calls in on the web view's own thread: the dialogs and screens change on the UI thread
			_fragmentView.post(new Runnable() {
				@Override
				public void run() {
					// The success marker is checked first, so a page with both markers counts as
					// paid. A page with neither marker changes nothing.
					if (html.contains("<!-- iDeal1 -->")) {
						showSuccess();
					} else if (html.contains("<!-- iDeal0 -->")) {
						showWarning(TextUnsorted.OrderCouldntBePlaced());
					}
				}
			});
		}
	}
	  
	/**
	 * Checks whether a page address belongs to the CMS host
	 * 
	 * @param pageUrl
	 *            address of the page
	 * @return true if the page is served by the CMS host
	 */
	static boolean _isCmsPage(String pageUrl) {
		// Returns false for a null address, and when the CMS address has no host.
		if (pageUrl == null) {
			return false;
		}
		String cmsHost = Uri.parse(Helper.getCmsUrl()).getHost();
		String pageHost = Uri.parse(pageUrl).getHost();
		// Hosts are compared without regard to case, so "Shop.Host" matches "shop.host".
		return cmsHost != null && cmsHost.equalsIgnoreCase(pageHost);
	}
	
	/**
	 * Alert on payment process
	 * 
	 * @param errorReport
	 *            text describing the errorReport
	 */
	private void showWarning(String errorReport) {
		String title = TextUnsorted.AlertTitleError();
		String message = errorReport;
		String button = TextUnsorted.ButtonNameAccept();
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only a click on the neutral button leads back to the previous view.
				if (which == DialogInterface.BUTTON_NEUTRAL) {

					VeldaDex.tranistionToPreviousView(0,//
							getActivity(),//
							android.R.anim.slide_in_left,//
							android.R.anim.slide_out_right);
				}
			}
		};

		new CustomAlertDialog(getActivity(), title, message, button, click);
	}
	
	/**
	 * Informs user after payment is handled
	 */
	private void showSuccess() {
		// The cart and time choice are cleared only here, so after a failed payment the cart stays
		// for another try.
		DatabaseManager.deleteWinkelwagenContent();
		new ObjectTimeChoices().delTimeChoice();

		ObjectUserSettings user = new ObjectUserSettings();

		String title = Text_Franchise_3_Summary.titleOrderPlaced();
		String message = Text_Franchise_3_Summary.messageOrderPlaced(user
				.getEmail());
		String buttonOK = TextUnsorted.ButtonNameAccept();
		new CustomAlertDialog(getActivity(), title, message, buttonOK);

		VeldaDex.tranistionToPreviousView(6, 0, //
				getActivity(), //
				android.R.anim.slide_in_left, //
				android.R.anim.slide_out_right);
	}
}
