package nl.veldadex.kid_194;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Confirmation screen shown once an order is placed. Its buttons unwind the fragment stack back to
 * the start of the order flow.
 */
public class OrderPlaced_NL149 extends SherlockFragment
{
	private int _backSteps;			// Holds the number of steps we want to go back to the view in the fragment stack.
	private View _fragmentView;		// The fragment view.
	
	// Constructor.
	public OrderPlaced_NL149(boolean isOnlinePayed)
	{
		// Number of views to pop to leave the order flow. Online payment adds one more view, so
		// the count is 6, or 7 when paid online.
		_backSteps = 6;
		
		if(isOnlinePayed)
			_backSteps++;
	}
	
	// Constructor.
	public OrderPlaced_NL149()
	{
		this(false);
	}

	// On create view.
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		_fragmentView = inflater.inflate(R.layout.nl149_4_order_placed, container, false);
		
		_initBackButton(_fragmentView);
		// When saving was not chosen, this deletes every row of gebruikergegevens, clears the
		// newsletter flag and resets the day and time choices. It runs each time the view is
		// created.
		_cleanSettingsIfSavingNotChosen();
		_initNewOrderButton();
		_initBranchesListButton();
		
		return _fragmentView;
	}
	
	// Initialize back button.
	private void _initBackButton(View fragment)
	{
		Button backButton = (Button) fragment.findViewById(R.id.HeaderBar_Back);
		
		backButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				// Back goes one view only, while the other buttons unwind the whole order flow.
				VeldaDex.tranistionToPreviousView(1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
	}
	
	// If save no user info button is set, delete personal info from the local db and reset the days and time settings.
	private void _cleanSettingsIfSavingNotChosen()
	{
		if (!DatabaseManager.isSummaryViewSaveUserSettings())
		{
			String query = "DELETE FROM gebruikergegevens";
			
			DatabaseManager.DELETESQLiteQuery(query);
			DatabaseManager.setSummaryViewNewsletter(false);
			
			HomeTabTimeNL149.daysWait = 0;
			
			HomeTabTimeNL149.dayChoice = "";
			HomeTabTimeNL149.timeChoice = "";
		}
	}
	
	// Init new order button.
	private void _initNewOrderButton()
	{
		Button backButton = (Button) _fragmentView.findViewById(R.id.NewOrder);
		
		backButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				VeldaDex.tranistionToPreviousView(_backSteps, 0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
	}
	
	// Init branches list button.
	private void _initBranchesListButton()
	{
		Button backButton = (Button) _fragmentView.findViewById(R.id.BranchesList);
		
		backButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Unwind first and then push ContactInfo, so the contact screen sits on top of the
				// reduced stack.
				VeldaDex.tranistionToPreviousView(_backSteps, 0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				
				VeldaDex.tranistionToNewView(new ContactInfo(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}
}
