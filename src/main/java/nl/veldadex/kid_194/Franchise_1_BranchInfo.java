package nl.veldadex.kid_194;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectOpeningTime;
import nl.veldadex.kid_194.Text.Text_Franchise_1_Info;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;

public class Franchise_1_BranchInfo extends SherlockFragment 
{
	private int _branchID;
	private View _fragmentView;
	private ArrayList<ObjectOpeningTime> _openingTimes;
	
	/**
	 * If only one branch possible the branchID is automatically the selected Location
	 */
	public Franchise_1_BranchInfo()
	{
		_branchID = ObjectLocation.getSelectedLocationId();
	}
	/**
	 * If more than one branch possible, the branchID has to be set
	 * @param branchID The ID of the branch that is chosen to get and display the information about
	 */
	public Franchise_1_BranchInfo(int branchID)
	{		
		_branchID = branchID;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_fragmentView = inflater.inflate(R.layout.franchise_1_branchinfo, container, false);
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		
		_initMain();
		_initInformationTitle();
		_initInformationAddress();
		_initOpeningTimesTitle();
		_initOpeningTimesFromDB();
		_initOpeningTimesDays();
		_initOpeningTimesTimes();
		_initTermsOfUse();
		_initWebsite();
		_initTelephone();
		_initPrepareTime();
		_initMap();
		
		return _fragmentView;
	}
	private void _initMain()
	{
		LinearLayout ll = (LinearLayout)_fragmentView.findViewById(R.id.BranchInfoContent);
		ll.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor", Color.WHITE, "BackgroundColor"));
	}
	private void _initMap()
	{
		new _loadOnThread().start();
	}
	/**
	 * If present: display title of information section, else hide this element
	 */
	private void _initInformationTitle()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.InformationTitle);
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_InformationTitle", Color.BLACK, "TextColor"));
		//Get text
		String text = Text_Franchise_1_Info.titleInformation();
		if (text.length() > 0)
		{
			tv.setText(text);
		}
		else
		{
			tv.setVisibility(View.GONE);
		}
	}
	/**
	 * Display the addres information from the database
	 */
	private void _initInformationAddress()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.InformationContent);
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_InformationContent", Color.BLACK, "TextColor"));
		//Get branch information
		ObjectLocation branch = new ObjectLocation(_branchID);
		String text;
		if (ObjectExceptionCustomers.is_Turkey())//Turkish customers have three areas in an address
		{
			//Turkish customers have three areas in their address
			text = Text_Franchise_1_Info.informationAddress3Areas(branch.getName(), branch.getAddress(), branch.getPlace(), branch.getArea2(), branch.getArea3(), branch.getVATNumber(), branch.getKVKNumber());
		}
		else
		{
			//Normal customers have one zipcode and city
			text = Text_Franchise_1_Info.informationAddressZipCode(branch.getName(), branch.getAddress(), branch.getZipCode(), branch.getPlace(), branch.getVATNumber(), branch.getKVKNumber());
		}
		if (text.length() > 0)
		{
			tv.setText(text);
		}
		else
		{
			tv.setVisibility(View.GONE);
		}
	}
	/**
	 * Display the title of the opening times section
	 */
	private void _initOpeningTimesTitle()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.OpeningTimesTitle);
		tv.setText(Text_Franchise_1_Info.titleOpeningTimes());
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_OpeningTimesTitle", Color.BLACK, "TextColor"));
	}
	/**
	 * Retrieve the opening times from the database and store them in a list
	 * If at least one opening time is a double interval (for different delivery methods) it is handled as double interval, because the display is different
	 */
	private void _initOpeningTimesFromDB()
	{
		_openingTimes = new ArrayList<ObjectOpeningTime>();
		DBResult result;
		
		//Result from database
		String query = "SELECT *" + "\n" +
					   "FROM vestigingOpeningstijden"  + "\n" +
					   "WHERE vID = " + _branchID  + "\n" +
					   "ORDER BY (dagNummer + 5) % 7 ASC," + "\n" +
					   "      tijdOpen ASC";
		result = DatabaseManager.SELECTSQLiteQuery(query);
		for (int i =0; i < result.getCount(); i++)
		{
			String dayName = result.getResult(i, "dagNaam");
			int dayNumber =	(result.getResultInt(i, "dagNummer") + 6) % 7;
			//Substring used to remove seconds (you can't display seconds to the customers)
			String openDelivery = result.getResult(i, "tijdOpen"); openDelivery = openDelivery.substring(0, openDelivery.length() - 3);
			String closeDelivery = result.getResult(i, "tijdSluiten"); closeDelivery = closeDelivery.substring(0, closeDelivery.length() - 3);
			String openTakeaway = result.getResult(i, "tijdOpenTakeAway"); openTakeaway = openTakeaway.substring(0, openTakeaway.length() - 3);
			String closeTakeaway = result.getResult(i, "tijdSluitenTakeAway"); closeTakeaway = closeTakeaway.substring(0, closeTakeaway.length() - 3);

			ObjectOpeningTime time = new ObjectOpeningTime(dayName, dayNumber, openDelivery, closeDelivery, openTakeaway, closeTakeaway, "", _branchID);
			if (time.isTakeawayAsDelivery() == false)
			{
				_isTakeawayAsDelivery = false;		
			}
			_openingTimes.add(time);
		}
	}
	private boolean _isTakeawayAsDelivery = true;
	/**
	 * Display all days for all opening times
	 */
	private void _initOpeningTimesDays()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.OpeningTimesDays);
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_OpeningTimesDays", Color.BLACK, "TextColor"));
		String txt;
		if (_isTakeawayAsDelivery == true)
		{
			txt = "";	
		}
		else //If the delivery time is different to takeaway time then one more empty line has to be placed, because the delivery time lines are grouped together
		{
			txt = "\n";
		}
		for (int i = 0; i < _openingTimes.size(); i++)
		{
			if (i > 0)
			{
				txt += "\n";
			}
			txt += _openingTimes.get(i).getDayName();
		}
		tv.setText(txt);
	}
	/**
	 * Display all times for all opening times
	 */
	private void _initOpeningTimesTimes()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.OpeningTimesTimes);
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_OpeningTimesTimes", Color.BLACK, "TextColor"));
		String txt = "";
		if (_isTakeawayAsDelivery == false)
		{
			//If the delivery time is different to takeaway time then the text has to be placed above the delivery time lines
			txt = Text_Franchise_1_Info.franchiseOpeningTimesDeliveryMethods() + "\n";
		}
		for (int i = 0; i < _openingTimes.size(); i++)
		{
			if (i > 0)
			{
				txt += "\n";
			}
			if (_isTakeawayAsDelivery == true)
			{
				//Display the same time for all delivery methods
				txt += Text_Franchise_1_Info.franchiseOpeningTimesInterval(_openingTimes.get(i).getTimeOpen(), _openingTimes.get(i).getTimeClose());
			}
			else 
			{
				//Display one line for delivery time and one for take away time
				txt += Text_Franchise_1_Info.franchiseOpeningTimesDoubleInterval(_openingTimes.get(i).getTimeOpen(), _openingTimes.get(i).getTimeClose(), _openingTimes.get(i).getTimeOpenTakeAway(), _openingTimes.get(i).getTimeCloseTakeAway());
			}
		}
		tv.setText(txt);
	}
	/**
	 * Display the preparation time for take away orders and the delivery time for delivery orders
	 */
	private void _initPrepareTime()
	{
		//Not displayed for this exception customer
		if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot() == false)
		{
			String query = "SELECT averageTakeAwayTime" + "\n" + 
						   "FROM vestigingen" + "\n" + 
						   "WHERE vID = " + _branchID;
			DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
			int takeAwayTime = result.getResultInt(0, 0);	
			//Get delivery time from postcode area
			query = "SELECT MIN( averageDeliveryTime ) AS minDeliveryTime," + "\n" + 	
						   "       MAX( averageDeliveryTime ) AS maxDeliveryTime" + "\n" + 
						   "FROM vestigingPostcodes" + "\n" + 
						   "WHERE vID = " + _branchID;
			//Different for Turkey special case
			if (ObjectExceptionCustomers.is_Turkey())
			{
				query = "SELECT MIN(averageTime) AS minDeliveryTime," + "\n" + 
	 					 "       MAX(averageTime) AS maxDeliveryTime" + "\n" +
	 					 "FROM DeliveryAreas" + "\n" +
				 		 "WHERE branchID = " + _branchID;	 
			}
			result = DatabaseManager.SELECTSQLiteQuery(query);
			
			int minDeliveryTime = -1;
			int maxDeliveryTime = -1;
			try //When the customer doesn't give delivery times no time is given, in this case it stays -1
			{
				if ((result.getCount() > 0) && 
					(result.getResult(0, "minDeliveryTime").length() > 0))
				{
					minDeliveryTime = result.getResultInt(0, "minDeliveryTime");
				}
			} catch (Throwable t) {}
			//If delivery time is 0 it is set to the take away time
			if (minDeliveryTime == 0)
			{
				minDeliveryTime = takeAwayTime;
			}
			try
			{
				if ((result.getCount() > 0) && 
					(result.getResult(0, "maxDeliveryTime").length() > 0))
				{
					maxDeliveryTime = result.getResultInt(0, "maxDeliveryTime");
				}
			} catch (Throwable t) {}
			if (maxDeliveryTime == 0)
			{
				maxDeliveryTime = takeAwayTime;
			}
			
			String txt;
			if ((takeAwayTime == minDeliveryTime) &&
				(takeAwayTime == maxDeliveryTime))
			{
				//Take away time and delivery time are equal, display them as one time
				txt = Text_Franchise_1_Info.franchiseDeliveryAndTakeawayTime(takeAwayTime);
			}
			else
			{
				//The take away time is always the same (for one branch) for all postcode areas
				txt = Text_Franchise_1_Info.franchiseTakeawayTime(takeAwayTime) + " ";
				//The delivery times are stored for each postcode individually -> display the min and max time of all postcode areas
				if (minDeliveryTime == maxDeliveryTime)
				{
					//All delivery areas have the same time
					txt += Text_Franchise_1_Info.franchiseDeliveryTime(minDeliveryTime);
				}
				else
				{
					//The delivery time differentiates between postcode areas
					txt += Text_Franchise_1_Info.franchiseDeliveryTime(minDeliveryTime, maxDeliveryTime);
				}
			}
			TextView tv = (TextView)_fragmentView.findViewById(R.id.PrepareTime);
			tv.setText(txt);
			tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_PrepareTime", Color.BLACK, "TextColor"));
		}
	}
	private void _initTermsOfUse()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.TermsOfUse);
		tv.setText(Text_Franchise_1_Info.textTermsOfUse());
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_TermsOfUse", Color.BLUE));
		tv.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					Uri uriUrl = Uri.parse(Helper.getTermsOfUseUrl());
					Intent i = new Intent(Intent.ACTION_VIEW, uriUrl);
					startActivity(i);
				}
				catch (Exception e)
				{
					Helper.toastMessageLong(Text_Franchise_1_Info.messageWebsiteOpenFailed());
				}
			}
		});
	}
	/**
	 * Display the branches website and title of it, look into database if it is a branch website at all - if not the whole button is hidden
	 */
	private void _initWebsite()
	{
		Button b = (Button)_fragmentView.findViewById(R.id.Website);
		String query = "SELECT www, wwwTitle" + "\n" + 
					   "FROM vestigingen" + "\n"+ 
					   "WHERE vID = " + _branchID;
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
		if (result.getResult(0,	"www").length() == 0)
		{
			//Website ist not given
			b.setVisibility(View.GONE);
			b.setTag("");
		}
		else
		{
			//Website is present
			b.setVisibility(View.VISIBLE);
			b.setText(result.getResult(0, "wwwTitle"));
			b.setTag(result.getResult(0, "www"));
		}
		//Open website when the button is clicked
		b.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					Uri uriUrl = Uri.parse((String)v.getTag());
					Intent i = new Intent(Intent.ACTION_VIEW, uriUrl);
					startActivity(i);
				}
				catch (Exception e)
				{
					Helper.toastMessageLong(Text_Franchise_1_Info.messageWebsiteOpenFailed());
				}
			}
		});
		//Design the button (and adapt it to CMS)
		CustomGradientDrawable cgd = new CustomGradientDrawable();
		cgd.setFromCMSSetting(getClass().getSimpleName(), "ButtonWebsite_StrokeWidth", "ButtonWebsite_StrokeColor", 
							  "ButtonWebsite_CornerRadius", "ButtonWebsite_BackgroundColor", "ButtonWebsite_TextColor");
		b.setBackground(cgd.getShape());
		b.setTextColor(cgd.getTextColor());
		//Cusotm customer only
		if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp() == true)
		{
			b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.franchise_website_white, 0, 0, 0);
		}
	}
	
	/**
	 * Display the branches telephone number for direct call, the button is hidden if no number is given
	 */
	private void _initTelephone()
	{
		Button b = (Button)_fragmentView.findViewById(R.id.Telephone);
		String query = "SELECT telefoon" + "\n" + 
					   "FROM vestigingen" + "\n"+ 
					   "WHERE vID = " + _branchID;
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
		if (result.getResult(0,	"telefoon").length() == 0)
		{
			//Customer didn't give a telephone number - the button will be hidden.
			b.setVisibility(View.GONE);
			b.setTag("");
		}
		else
		{
			b.setVisibility(View.VISIBLE);
			b.setText(Text_Franchise_1_Info.franchiseCallButton(result.getResult(0, "telefoon")));
			b.setTag(result.getResult(0, "telefoon"));
		}
		//Call the given telephone number when the button is clicked
		b.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					String number = "tel:" + v.getTag();
					Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(number));
					startActivity(i);
				}
				catch (Exception e)
				{
					Helper.toastMessageLong(Text_Franchise_1_Info.messageCallFailed());
				}
			}
		});
		//Design button (according to CMS)
		CustomGradientDrawable cgd = new CustomGradientDrawable();
		cgd.setFromCMSSetting(getClass().getSimpleName(), "ButtonTelephone_StrokeWidth", "ButtonTelephone_StrokeColor", 
							  "ButtonTelephone_CornerRadius", "ButtonTelephone_BackgroundColor", "ButtonTelephone_TextColor");
		b.setBackground(cgd.getShape());
		b.setTextColor(cgd.getTextColor());	
		//Cusotm customer only
		if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp() == true)
		{
			b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.franchise_telephone_white, 0, 0, 0);
		}
	}

	
	/**
	 * Loads some elements (which takes long) on a separate thread -> GUI will show up before these elements are displayed
	 */
	private class _loadOnThread extends Thread
	{
		public void run()
	    {
			try { Thread.sleep(100); }catch (Throwable t) {}
			//Handle UI elements in a seperate event queue so the view shows loading even before this method is called!!!
			if (getActivity() == null)
				return;
			getActivity().runOnUiThread(new Runnable() 
			{
				public void run()
				{
					_initGoogleMap();
				} 
			});
			_initBranchPhoto();
	    }
		/**
		 * Display the google maps picture of the branch with a red marker on it
		 */
		private void _initGoogleMap()
		{
			WebView wv = (WebView)_fragmentView.findViewById(R.id.GoogleMaps);
			wv.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
				{
					view.loadUrl("about:blank");
					view.setVisibility(View.GONE);
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
			});
			//Calculate the size of the webview (in dp) used to display the google maps picture
			float density = getResources().getDisplayMetrics().density;    
			int width = Math.round((wv.getWidth() / density));
			int height = Math.round((wv.getHeight() / density));
		    //Get the latitude/longitude of the branch, center the marker (also the map) to it
			String query = "SELECT latitude, longitude" + "\n" + 
						   "FROM vestigingen" + "\n"+ 
						   "WHERE vID = " + _branchID;
			DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
			String lat = result.getResult(0, "latitude");
			String lon = result.getResult(0, "longitude");
		    String url = "http://maps.googleapis.com/maps/api/staticmap?center=" + lat + "," + lon + "&zoom=16&size=" + width + "x" + height + "&markers=color:red|size:mid|" + lat + "," + lon + "&sensor=false";
		    wv.loadUrl(url);
		}
		/**
		 * Display the branch picture taken from CMS-Server
		 */
		private void _initBranchPhoto()
		{
			final ImageView iv = (ImageView)_fragmentView.findViewById(R.id.BranchImage);
			String url = Helper.getCmsUrlBase() + "images/upload/branch/bID_" + _branchID + ".jpg";
			try
			{
				HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
				connection.connect();
				final Drawable remoteDrawable = Drawable.createFromStream(connection.getInputStream(), null);
				connection.disconnect();
				iv.post(new Runnable()
				{
					public void run()
					{
						iv.setImageDrawable(remoteDrawable);
					}
				});
			}
			catch (Throwable t) {}	
		}
	}
}
