/*
 * Shows one branch's details from the local SQLite database: name, address, phone, website,
 * opening days and times, and a static map image. onCreateView inflates the layout, runs two
 * queries keyed on _vID, fills the text views and attaches click handlers that launch dial or
 * browse intents. A background thread waits briefly, then loads the map into a WebView on the UI
 * thread. The back button returns to the previous view with slide animations.
 */
package nl.veldadex.kid_194;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Text.TextContactInfo;

public class ContactInfoNL149Single extends SherlockFragment
{
	
	/**
	 * Branch key put into every query; stays -1 until the constructor sets it.
	 */
	private int  _vID           = -1;
	/**
	 * Kept so _showGoogleMaps can find the WebView after onCreateView has returned.
	 */
	private View _fragmentView  = null;
	

	public ContactInfoNL149Single(int vID)
	{
		super();
		_vID = vID;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		_fragmentView = inflater.inflate(R.layout.nl149_1_info_branche_single, container, false);
		
		DBResult dbResult = null;
		int      count    = -1;
		String   line     = "";
		
		// Haal vestiging details op, en toon deze
		dbResult = DatabaseManager.SELECTSQLiteQuery("SELECT naam, adres, postcode, stad, telefoon, wwwTitle, www FROM vestigingen WHERE vID = " + _vID);
		// Only row 0 is read, so one vestigingen row per vID is expected.
		line = "Shabu To Go " + dbResult.getResult(0, "naam") + " b.v.";
		TextView tvBranchName = (TextView)_fragmentView.findViewById(R.id.BranchName);
		tvBranchName.setText(line);
		
		// Two lines: street first, then postcode and city separated by a space.
		line = dbResult.getResult(0, "adres") + "\n" + dbResult.getResult(0, "postcode") + " " + dbResult.getResult(0, "stad");
		TextView tvBranchAddress = (TextView)_fragmentView.findViewById(R.id.BranchAddress);
		tvBranchAddress.setText(line);
		
		line = dbResult.getResult(0, "telefoon");
		TextView tvBranchTelephoneNumber = (TextView)_fragmentView.findViewById(R.id.BranchTelephoneNumber);
		tvBranchTelephoneNumber.setText(line);
		
		RelativeLayout rlBranchTelephone = (RelativeLayout)_fragmentView.findViewById(R.id.BranchTelephone);
		// line is reassigned below and isn't final, so the number reaches the listener through the
		// view's tag.
		rlBranchTelephone.setTag(line);
		rlBranchTelephone.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try
				{
					// A tag of 0201234567 gives tel:0201234567; any exception from starting the
					// call shows a long toast instead.
					String uri = "tel:" + v.getTag();
					
					startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(uri)));
				}
				catch (Exception e)
				{
					new TextContactInfo();
					Helper.toastMessageLong(TextContactInfo.messageCallFailed());
				}
			}
		});
		
		line = dbResult.getResult(0, "wwwTitle");
		TextView tvBranchWebsiteName = (TextView)_fragmentView.findViewById(R.id.BranchWebsiteName);
		tvBranchWebsiteName.setText(line);
		
		RelativeLayout rlBranchWebsite = (RelativeLayout)_fragmentView.findViewById(R.id.BranchWebsite);
		// The URL itself travels in the tag, while wwwTitle is only the displayed label.
		rlBranchWebsite.setTag(dbResult.getResult(0, "www"));
		rlBranchWebsite.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try
				{
					Uri uriUrl = Uri.parse((String)v.getTag());
					
					// run() is called directly rather than start(), so no new thread runs; it
					// posts the launch to the UI thread.
					ContactInfoNL149Single.StartIntent iStartIntent = new ContactInfoNL149Single.StartIntent(new Intent(Intent.ACTION_VIEW, uriUrl));
					iStartIntent.run();
				}
				catch (Exception e)
				{
					new TextContactInfo();
					Helper.toastMessageLong(TextContactInfo.messageWebsiteOpenFailed());
				}
			}
		});
		
		
		// Haal openingsdagen en -tijden op, en toon deze
		dbResult = DatabaseManager.SELECTSQLiteQuery("SELECT dagNaam, tijdOpen, tijdSluiten FROM vestigingOpeningstijden WHERE vID = " + _vID + " ORDER BY (dagNummer + 5) % 7 ASC");
		
		// The ORDER BY maps dagNummer 2 to 0 ((2+5)%7) so it sorts first, then 3, and dagNummer 1
		// (6) last; each row adds a "day:" line, and no rows leave the text empty.
		String dagNamen = "";
		for (count = 0;count < dbResult.getCount();count++)
		{
			if (count == 0)
			{
				line = "";
			}
			else
			{
				line = line + "\n";
			}
			
			line = line + dbResult.getResult(count, "dagNaam") + ":";
				
			dagNamen = line;
		}
		
		TextView tvBranchOpeningTimesDays = (TextView)_fragmentView.findViewById(R.id.BranchOpeningTimesDays);
		tvBranchOpeningTimesDays.setText(dagNamen);
		
		String opentijden = "";
		// Second pass over the same rows, so each time line sits level with its day line in the
		// neighbouring view.
		for (count = 0;count < dbResult.getCount();count++)
		{
			if (count == 0)
			{
				line = "";
			}
			else
			{
				line = line + "\n";
			}
			
			String tijdOpen = dbResult.getResult(count, "tijdOpen");
			// Drops the last three characters, so a value such as 09:30:00 shows as 09:30.
			tijdOpen = tijdOpen.substring(0, tijdOpen.length() - 3);
			
			String tijdSluiten = dbResult.getResult(count, "tijdSluiten");
			tijdSluiten = tijdSluiten.substring(0, tijdSluiten.length() - 3);
				
			line = line + tijdOpen + " - " + tijdSluiten;
				
			opentijden = line;
		}
		
		TextView tvBranchOpeningTimesIntervals = (TextView)_fragmentView.findViewById(R.id.BranchOpeningTimesIntervals);
		tvBranchOpeningTimesIntervals.setText(opentijden);
		
		Button btntBack = (Button)_fragmentView.findViewById(R.id.HeaderBar_Back);
		btntBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				_moveBackToMenus();
			}
		});
		
		// Load Google Maps after a short delay
		new ContactInfoNL149Single._loadGoogleMaps().start();

		// Return the _fragmentView
		return _fragmentView;
	}
	
	
	/**
	 * Converts the WebView's pixel size to dp, e.g. 720 px at density 2.0 gives 360, then requests
	 * a static map centred on the branch with a red marker at the same coordinates.
	 */
	private void _showGoogleMaps() 
	{
		WebView wvGoogleMaps = (WebView)_fragmentView.findViewById(R.id.GoogleMaps);

		float density = this.getResources().getDisplayMetrics().density;
		// getWidth and getHeight are 0 until layout, which is why this runs from the delayed
		// thread.
		int width  = Math.round(wvGoogleMaps.getWidth() / density);
		int height = Math.round(wvGoogleMaps.getHeight() / density);
		
		String query = "SELECT latitude, longitude\nFROM vestigingen\nWHERE vID = " + _vID;
		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);

		String latitude  = dbResult.getResult(0, "latitude");
		String longitude = dbResult.getResult(0, "longitude");
		
		String url = "http://maps.googleapis.com/maps/api/staticmap?center=" + latitude + "," + longitude + "&zoom=16&size=" + width + "x" + height + "&markers=color:red|size:mid|" + latitude + "," + longitude + "&sensor=false";
		wvGoogleMaps.loadUrl(url);
	}
	
	
	private void _moveBackToMenus()
	{
		// Goes back one view, sliding in from the left.
		VeldaDex.tranistionToPreviousView(1, this.getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	
	public class StartIntent extends Thread
	{
		private Intent _intent               = null;
		static final int _requestCode = 999;
		
		
		public StartIntent(Intent intent)
		{
			_intent = intent;
			
			// The same 999 is later passed to finishActivity.
			_intent.putExtra("requestCode", _requestCode);
		}
		
		
		public void run()
		{
			ContactInfoNL149Single.this.getActivity().runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					ContactInfoNL149Single.this.startActivity(_intent);
					ContactInfoNL149Single.this.getSherlockActivity().finishActivity(_requestCode);
				}
			});
		}
	}
	
	
	/**
	 * Sleeps 500 ms off the UI thread, then posts _showGoogleMaps to the UI thread while the
	 * fragment is still attached.
	 */
	private class _loadGoogleMaps extends Thread
	{
		public void run() 
		{
			try 
			{
				// An interrupted sleep is ignored and the map still loads.
				Thread.sleep(500);
			}
			catch (Throwable t) 
			{
			}

			// getActivity is null once detached, so the map load is skipped.
			if (ContactInfoNL149Single.this.getActivity() == null)
				return;
			ContactInfoNL149Single.this.getActivity().runOnUiThread( new Runnable() 
			{
				public void run() 
				{
					// Load Google Maps
					_showGoogleMaps();
				}
			});
		}
	}
	
	
}
