/*
 * Shows the database-update screen. When the view is created, it first empties several static
 * caches, then sets the logo and background, then the update message. Franchise builds take their
 * colors from ColorControl. Specific customers get fixed background, text color or gravity tweaks
 * chosen by the ObjectExceptionCustomers checks.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLanguagesText;
import nl.veldadex.kid_194.Text.TextDatabaseUpdate;
import nl.veldadex.kid_194.UIInterface.ColorControl;

public class DatabaseUpdateTab extends SherlockFragment
{
	private View _fragmentView  = null;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		_fragmentView = inflater.inflate(R.layout.database_update_view, container, false);
		
		// Reset cached data
		_updateClearData();
		
		_initDrawables();
		_initUpdateText();
		
		// Return the fragment view
		return _fragmentView;
	}
	
	
	/**
	 * Empties three static caches: customer flags, the custom-text table and cached select-query
	 * results, so none of them carry over past this screen's creation.
	 */
	private void _updateClearData() 
	{
		// Reset any static objects/data
		ObjectExceptionCustomers.clear();
		
		ObjectLanguagesText.clearCustomTextHash();
		
		// Reset cached select query results
		DatabaseManager.clearHashSelectQueryResults();
	}
	
	
	private void _initDrawables()
	{
		Helper.showDrawableLogoAndBackground(_fragmentView.findViewById(R.id.DatabaseUpdate_Logo), _fragmentView.findViewById(R.id.DatabaseUpdate_Main));
        
        // ***** START: ADDITIONAL BACKGROUND SETTINGS FOR VARIOUS CUSTOMERS *****
        if (ObjectExceptionCustomers.is_Nl69_SushiKings()) 
        {
        	((RelativeLayout)_fragmentView.findViewById(R.id.DatabaseUpdate_Main)).setBackgroundResource(R.color.Nl69_SushiKingsBlue);
        }
        
        // This runs after the Sushi Kings check, so when both checks hold, the franchise color
        // replaces the blue background.
        if (ObjectExceptionCustomers.is_Franchise()) 
        {
        	RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.DatabaseUpdate_Main); 
    		rl.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "DatabaseUpdateTab", Color.WHITE, "BackgroundColor")); 
        }
        // ***** END: ADDITIONAL BACKGROUND SETTINGS FOR VARIOUS CUSTOMERS *****
	}
	
	
	private void _initUpdateText()
	{
		String textUpdateIsExecuted = (new TextDatabaseUpdate()).updateIsExecuted();
		
		TextView tvMessage = (TextView)_fragmentView.findViewById(R.id.DatabaseUpdate_Message);
		// An empty text hides the message with GONE, so it takes no layout space.
		if (textUpdateIsExecuted.length() > 0)
		{
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(textUpdateIsExecuted);
		}
		else
		{
			tvMessage.setVisibility(View.GONE);
		}
		
		
		// ***** START: ADDITIONAL BACKGROUND SETTINGS FOR VARIOUS CUSTOMERS *****
		if (ObjectExceptionCustomers.is_Franchise()) 
        {
            // For franchises, the customer checks in the else branch are skipped, with white
            // background and black text given to ColorControl as the fallback colors.
            tvMessage.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "BackgroundColor_MessageUpdate", Color.WHITE, "BackgroundColor")); 
            tvMessage.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_MessageUpdate", Color.BLACK, "TextColor"));
        }
		else
		{
			if (ObjectExceptionCustomers.is_Nl69_SushiKings())
			{
				tvMessage.setGravity(Gravity.CENTER);
			}
			
			if ((ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()) || (ObjectExceptionCustomers.is_Nl148_SushiPoint()))
			{
				tvMessage.setBackgroundColor(Color.BLACK);
				tvMessage.setTextColor(Color.WHITE);
			}
			
			// These checks are independent, so a customer that matches several of them gets the
			// colors of the last match.
			if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				tvMessage.setBackgroundColor(Color.BLACK);
				tvMessage.setTextColor(Color.parseColor("#ffcc33"));
			}
			
			if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				tvMessage.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
				tvMessage.setTextColor(ObjectExceptionCustomers.mainColor(0));
			}
		}
		// ***** END: ADDITIONAL BACKGROUND SETTINGS FOR VARIOUS CUSTOMERS *****

	}
	
}
