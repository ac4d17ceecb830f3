/*
 * Lets the customer pick an order time and then move on to the menu. An ObjectTimeChoices
 * instance, created fresh in onCreateView, is shared by all handlers: it says whether times are
 * available, lists the possible times and holds the current choice. The time button opens a dialog
 * listing the possible times, and confirming stores the first selected entry and refreshes the
 * button text. The menu button navigates only when times are available, so a closed state leaves
 * the customer on this screen.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectTimeChoices;
import nl.veldadex.kid_194.Text.Text_Franchise_1_Home;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;

/**
 * Fragment used for letting customers choose their order time.
 */
public class Franchise_1_Time_Choice extends SherlockFragment
{
	private View					_fragmentView;
	private Button					_buttonOrderTime;
	private ObjectTimeChoices		_times;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_fragmentView = inflater.inflate(R.layout.franchise_1_timechoice, container, false);
		
		// Must exist before the helpers below, since the button text and both click handlers read
		// it.
		_times = new ObjectTimeChoices();
		
		_initMain();
		
	// HEADER:
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		
		_initTitleOrderTime();
		
		_initButtonOrderTime();
		// Runs after _initButtonOrderTime, so the button already has its listener and styling when
		// its first text is set. That text is either the stored choice or the closed message.
		_showButtonTextOrderTime();
		
		_initButtonGoToMenu();
		
	// FOOTER:
		FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 1);
		
		return _fragmentView;
	}
	
	private void _initMain()
	{
		RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.Franchise_1_TimeChoice);
		BackgroundDrawable.assign(rl, DatabaseManager.getBackground());
		ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.Main);
		sv.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "MainBackground", Color.WHITE, "BackgroundColor"));
	}		// _initMain()
	
	private void _initTitleOrderTime()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.TitleTimeChoice);
		tv.setText(Text_Franchise_1_Home.titleTimePick());
		tv.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_TimeChoiceTitle", Color.BLACK, "TextColor"));
	}
	
	private void _initButtonOrderTime()
	{
		_buttonOrderTime = (Button)_fragmentView.findViewById(R.id.SelectTime);
		_buttonOrderTime.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// When no time is available the tap does nothing, and the button already shows the
				// closed message set by _showButtonTextOrderTime.
				if (_times.isAvailable())
				{
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_alert_dialog_listview);
					TextView title = (TextView)dialog.findViewById(R.id.custom_alert_dialog_title);
					title.setText(Text_Franchise_1_Home.titleTimePick());
					title.setTextColor(ColorControl.getColor("AlertDialog", "TextColorTitle", Color.BLACK, "General", "TextColor"));
					// Inside this listener, this refers to the anonymous listener, so these keys
					// are looked up under that class's simple name rather than the fragment's. The
					// title text color instead uses the fixed AlertDialog group.
					title.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "BackgroundColorTitle", Color.WHITE, "BackgroundColor"));
					// "BackgroundColorContent" is set further below.
					View separatorLine = dialog.findViewById(R.id.custom_alert_dialog_line_upper);
					separatorLine.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "LineSeparatorColor", Color.BLACK, "LineSeparatorColor"));
					separatorLine = dialog.findViewById(R.id.custom_alert_dialog_line_lower);
					separatorLine.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "LineSeparatorColor", Color.BLACK, "LineSeparatorColor"));
					
					ListView listView = (ListView)dialog.findViewById(R.id.custom_alert_dialog_content);
					listView.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "BackgroundColorContent", Color.WHITE, "BackgroundColor"));
					// The positions of these strings in the list are the values later passed to
					// getOrderTimeAtPosition.
					ArrayList<String> contentList = _times.getPossibleOrderTimes();
					final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);
					listView.setAdapter(arrayAdapter);
					
					Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
					dialogButtonCancel.setText(Text_Franchise_1_Home.buttonNameCancel());
					dialogButtonCancel.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});
					
					Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
					dialogButtonYes.setText(Text_Franchise_1_Home.buttonNameOk());
					dialogButtonYes.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							// With no selection the dialog closes and the stored choice stays as
							// it was. If position 2 is selected first,
							// _times.getOrderTimeAtPosition(2) becomes the choice and the button
							// text is refreshed.
							if (arrayAdapter.getSelectedPositions().size() > 0)
							{
								int selected = arrayAdapter.getSelectedPositions().get(0);
								_times.setTimeChoice(_times.getOrderTimeAtPosition(selected));
								_showButtonTextOrderTime();
							}
							dialog.dismiss();
						}
					});
					
					// One drawable configuration styles both dialog buttons, with getShape called
					// once per button.
					CustomGradientDrawable cgd = new CustomGradientDrawable();
					cgd.setFromCMSSetting(this.getClass().getSimpleName(), "ButtonTimeConfirm_StrokeWidth", "ButtonTimeConfirm_StrokeColor", "ButtonTimeConfirm_CornerRadius", "ButtonTimeConfirm_BackgroundColor");
					BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
					// Both dialog buttons read the same ButtonAction_TextColor setting, with
					// Color.BLACK as the default.
					dialogButtonCancel.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "ButtonAction_TextColor", Color.BLACK, "CustomGradientDrawable", "TextColor"));
					BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());
					dialogButtonYes.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "ButtonAction_TextColor", Color.BLACK, "CustomGradientDrawable", "TextColor"));
					dialog.show();
				}
			}		// onClick()
		});			// OnClickListener()
		// The time button's look, including its text color, comes from the SelectTextBox settings
		// rather than from keys named after this class.
		CustomGradientDrawable input = new CustomGradientDrawable(null);
		input.setFromCMSSetting("SelectTextBox", "StrokeWidth", "StrokeColor", "CornerRadius", "BackgroundColor", "TextColor");
		_buttonOrderTime.setBackground(input.getShape());
		_buttonOrderTime.setTextColor(input.getTextColor());
		// Only this customer gets a down arrow. For other customers no drawable is set here, so
		// whatever the layout defines stays.
		if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
			_buttonOrderTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.franchise_arrow_down_nl316, 0);
    }		// _initButtonOrderTime()

    /**
     * Reads the choice or closed state from _times each time it runs, so it must be called again
     * after any change to the choice.
     */
    private void _showButtonTextOrderTime()
    {
    	// Looks the button up again by id instead of using _buttonOrderTime; both refer to the
    	// SelectTime view.
    	Button time = (Button)_fragmentView.findViewById(R.id.SelectTime);
    	if (!_times.isAvailable())
    	{
    		time.setText(Text_Franchise_1_Home.timeChoiceClosed());
    	}
    	else
    		time.setText(_times.getTimeChoice());
    }

/**
 * Button used for taking the customer to the menu.
 */
	private void _initButtonGoToMenu()
	{
		final Button b = (Button)_fragmentView.findViewById(R.id.ToMenu);
		b.setText(Text_Franchise_1_Home.buttonNameToMenu());
		b.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "ButtonToMenu_TextColor", Color.BLACK, "CustomGradientDrawable", "TextColor"));
		b.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				// A tap while times are unavailable is silently ignored.
				if (_times.isAvailable())
				{
					VeldaDex.tranistionToNewView(	new Franchise_2_Menu(),	0,
														getActivity(),			android.R.anim.fade_in,
														android.R.anim.fade_out);
				}
			}
		});
		final CustomGradientDrawable CGD = new CustomGradientDrawable();
		// The background shape comes from the ButtonToMenu_ settings under this class's simple
		// name.
		CGD.setFromCMSSetting(this.getClass().getSimpleName(), "ButtonToMenu_StrokeWidth", "ButtonToMenu_StrokeColor", "ButtonToMenu_CornerRadius", "ButtonToMenu_BackgroundColor");
		b.setBackground(CGD.getShape());
	}		// _initButtonGoToMenu()
}		// Franchise_1_Time_Choice
