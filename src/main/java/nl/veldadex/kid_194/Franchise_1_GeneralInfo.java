/*
 * Shows general information for the currently selected branch by loading a CMS-hosted page into a
 * WebView. onCreateView inflates the layout and header, then _initMain builds the page URL from
 * the customer ID and selected location, installs an error handler that shows built-in fallback
 * HTML plus a toast, and turns on zoom or JavaScript only when CMS settings allow.
 */
package nl.veldadex.kid_194;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Text.Text_Franchise_1_Info;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;

public class Franchise_1_GeneralInfo extends SherlockFragment
{
	private View _fragmentView;
	public static boolean subSection = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		VeldaDex.setCurrentTabPosition(0);
		VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
		_fragmentView = inflater.inflate(R.layout.franchise_1_general_info, container, false);
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		
		_initMain();
		
		FragmentStack.inMemory();
		
		return _fragmentView;
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void _initMain()
	{
		// The branch is read from the selected location each time the view is created, so a
		// changed selection shows up on the next creation.
		String url = Helper.getCmsUrlBase() + "appWebViews/franchiseGeneralInfo.php?customerID=" + Helper.CUSTOMER_ID + "&branchID=" + ObjectLocation.getSelectedLocationId();
		WebView wv = (WebView)_fragmentView.findViewById(R.id.Main);
		wv.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				// Replaces the browser's error page with default content so the user still sees
				// readable text.
				view.loadData(Text_Franchise_1_Info.htmlDefaultContentGeneralInfo(), "text/html", null);
				Helper.toastMessageLong(Text_Franchise_1_Info.toastHtmlLoadFailedtGeneralInfo());
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		//Enable zoom / java script if set in CMS
		WebSettings webViewSetings = wv.getSettings();
		// Each setting is looked up by this class's simple name, so renaming the class changes
		// which CMS flags apply.
		if (ObjectSettingsCms.getValue1Booelan(this.getClass().getSimpleName(), "ZoomAllowed") == true)
		{
			webViewSetings.setBuiltInZoomControls(true);
			
		}
		if (ObjectSettingsCms.getValue1Booelan(this.getClass().getSimpleName(), "JavascriptAllowed") == true)
		{
			webViewSetings.setJavaScriptEnabled(true);
		}
		// Loading starts only after the client and settings are set, so this first load already
		// uses them.
		wv.loadUrl(url);
	}
}
