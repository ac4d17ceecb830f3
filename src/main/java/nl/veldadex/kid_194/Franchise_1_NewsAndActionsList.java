/*
 * Lists every location as a tappable name; tapping one opens the news-and-actions screen for that
 * location. onCreateView picks one of three layouts depending on customer checks, sets up the
 * header, colors the scroll view and fills the branch list. Each name view's id is replaced by the
 * location id, which the click listener reads back to build the detail fragment.
 */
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
 * A fragment used for listing all the news and actions branch locations.
 */
public class Franchise_1_NewsAndActionsList extends SherlockFragment
{
// FIELDS
	public static boolean subSection = false;
	/** The fragment for this class. */
	private View _fragmentView;
	private LayoutInflater _inflater;

// METHODS
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_inflater = inflater;
		VeldaDex.setCurrentTabPosition(0);
		VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
		/*
		 * Alternative designs for specific customers.
		 */
        if (ObjectExceptionCustomers.is_Nl69_SushiKings())
            _fragmentView = inflater.inflate(R.layout.contact_info_nl69, container, false);
        else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
            _fragmentView = inflater.inflate(R.layout.contact_info_nl188, container, false);
        else
    		_fragmentView = inflater.inflate(R.layout.franchise_1_branchall, container, false);
		// Whichever of the three layouts was chosen must contain the header views plus views with
		// ids Main and BranchList. The following calls look these up and use the result without a
		// null check.
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		_initMain();
		_initList();
		FragmentStack.inMemory();
		return _fragmentView;
	}
	
	private void _initMain()
	{
		ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.Main);
		sv.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "MainBackground", Color.WHITE, "BackgroundColor"));
	}
	
	private void _initList()
	{
		ObjectAllLocations allLocations = new ObjectAllLocations();
		LinearLayout ll = (LinearLayout)_fragmentView.findViewById(R.id.BranchList);
		// Clearing first means a repeated call rebuilds the list instead of appending a second
		// copy.
		ll.removeAllViews();
		for (int i = 0; i < allLocations.getCount(); i++)
		{
			final ObjectLocation branch = allLocations.getAtPosition(i);
			final LinearLayout branchLL = (LinearLayout)_inflater.inflate(R.layout.franchise_1_branchchoice_single_simple, null);
			final View separate = (View)branchLL.findViewById(R.id.LineSeparator);
			// Only the first entry hides its separator, so lines appear only between entries. With
			// four locations, entries 1 to 3 show one.
			if (i == 0)
				separate.setVisibility(View.GONE);
			else
				separate.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "LineSeparatorColor", Color.GRAY, "LineSeparatorColor"));
			TextView nameTV = (TextView)branchLL.findViewById(R.id.BranchInfo_Name);
			nameTV.setText(branch.getName());
			// The view id carries the location id for the click handler.
			nameTV.setId(branch.getLocationId());
			// v is the name view itself, so v.getId() returns the location id set just above. Two
			// locations with the same id would open the same branch.
			nameTV.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					VeldaDex.tranistionToNewView(new Franchise_1_NewsAndActions(v.getId()),
							0,	getActivity(),
							android.R.anim.fade_in, 	android.R.anim.fade_out);
				}
			});
			nameTV.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "BranchInfo_NameText", Color.BLACK, "TextColor"));
			// The arrow drawable is chosen per customer, and only the right side of the name view
			// gets one.
			if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
				nameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.franchise_arrow_right_nl316, 0);
			else
				nameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.franchise_arrow_right, 0);
			
			ll.addView(branchLL);
		}
	}
}		// Franchise_1_NewsAndActionsList
