package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Objects.ObjectAllLocations;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;

/**
 * Lists all branches by name. Tapping a name opens Franchise_1_BranchInfo for that branch.
 */
public class Franchise_1_InfoList extends SherlockFragment
{
	private View _fragmentView;
	private LayoutInflater _inflater;
	public static boolean subSection = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_inflater = inflater;
		VeldaDex.setCurrentTabPosition(0);
		VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
		_fragmentView = inflater.inflate(R.layout.franchise_1_branchall, container, false);
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		
		_initMain();
		_initList();
		
		FragmentStack.inMemory();
		
		return _fragmentView;
	}
	private void _initMain()
	{
		ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.Main);
		sv.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "MainBackground", Color.WHITE, "BackgroundColor"));
	}
	/**
	 * Display all branches as list - create for each an individual objects
	 */
	private void _initList()
	{
		//Get all pick up locations
		ObjectAllLocations allLocations = new ObjectAllLocations();
		//Display each pick up location as a view element
		LinearLayout ll = (LinearLayout)_fragmentView.findViewById(R.id.BranchList);
		// Starts the list empty so that only the rows added below appear.
		ll.removeAllViews();
		for (int i = 0; i < allLocations.getCount(); i ++)
		{
			//Individual objects for each branch
			ObjectLocation branch = allLocations.getAtPosition(i);
			//Get layout from xml
			LinearLayout branchLL = (LinearLayout)_inflater.inflate(R.layout.franchise_1_branchchoice_single_simple, null);
			View separate = branchLL.findViewById(R.id.LineSeparator);
			//Every entry (except the first one) has a line separator from the top
			if (i == 0)
			{
				separate.setVisibility(View.GONE);
			}
			else
			{
				separate.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "LineSeparatorColor", Color.GRAY, "LineSeparatorColor"));
			}
			
			TextView nameTV = (TextView)branchLL.findViewById(R.id.BranchInfo_Name);
			nameTV.setText(branch.getName());
			//When a branch is clicked the branch info view of the corresponding branchID is shown
			nameTV.setId(branch.getLocationId());
			nameTV.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Uses the constructor with an explicit branchID, so the chosen branch is
					// shown rather than the selected location.
					VeldaDex.tranistionToNewView(new Franchise_1_BranchInfo(v.getId()), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
				}
			});
			nameTV.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "BranchInfo_NameText", Color.BLACK, "TextColor"));
			//Display arrow image in branch row meaning that there is a submenu for this branch
			if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
			{
				nameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.franchise_arrow_right_nl316, 0);
			}
			else
			{
				nameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.franchise_arrow_right, 0);
			}
			//Add branch layout to the list
			ll.addView(branchLL);
		}
	}
}
