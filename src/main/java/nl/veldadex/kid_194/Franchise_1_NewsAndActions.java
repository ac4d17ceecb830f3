/*
 * Shows the discounts (actions) and news messages for one branch as a single vertical list.
 * onCreateView inflates the layout and keeps the inflater and the content LinearLayout in fields.
 * Four helpers then append to that container in a fixed order: discounts title, one row per
 * discount, news title, one row per news message. The branch is fixed at construction, either
 * passed in or taken from the currently selected location, and both data loaders are built from
 * it. Every title and row gets its colors from ColorControl, keyed by this class's simple name,
 * with a default color passed for each setting.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Objects.ObjectActionMessage;
import nl.veldadex.kid_194.Objects.ObjectAllActionsMessages;
import nl.veldadex.kid_194.Objects.ObjectAllNewsMessages;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectNewsMessage;
import nl.veldadex.kid_194.Text.Text_Franchise_1_NewsAndActions;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;

public class Franchise_1_NewsAndActions extends SherlockFragment
{
// FIELDS
	private View				_fragmentView;
	/**
	 * Kept so the helper methods can inflate title and row views. It is only set in onCreateView,
	 * so the helpers must not run before that.
	 */
	private LayoutInflater		_inflater;
	/**
	 * Container that every title and row is appended to. Views are added in call order, so the
	 * call sequence in onCreateView is the on-screen order.
	 */
	private LinearLayout		_newsAndActions;
	/** An ID referring to a branch using its location id. */
	private int					_branchID;
	
// CONSTRUCTORS
	public Franchise_1_NewsAndActions()
	{
		// Android recreates fragments through the public no-arg constructor. After such a
		// recreation the branch is the currently selected location, not an id passed to the other
		// constructor.
		_branchID = ObjectLocation.getSelectedLocationId();
	}
	public Franchise_1_NewsAndActions(int branchID)
	{
		// Used by the branch list, which passes the location id stored on the tapped name view.
		_branchID = branchID;
	}

// METHODS
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_fragmentView = inflater.inflate(R.layout.franchise_1_news_and_actions, container, false);
		
		// Must be set before the helper calls below, which inflate through this field.
		_inflater = inflater;
		
		_newsAndActions = (LinearLayout)_fragmentView.findViewById(R.id.NewsAndActionsContent);
		// Color.WHITE is the default passed to ColorControl for this background setting.
		_newsAndActions.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "BackgroundColor", Color.WHITE, "BackgroundColor"));
		
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		
		// The call order here decides what appears on screen: discounts title, discounts, news
		// title, news. Reordering these lines reorders the list.
		_showAllDiscountsTitle();
		_showAllDiscountsContent();
		_showAllNewsMessagesTitle();
		_showAllNewsMessagesContent();
		
		return _fragmentView;
	}
	
	
// ALL DISCOUNTS-TITLE
	private void _showAllDiscountsTitle()
	{
		_showTitle(Text_Franchise_1_NewsAndActions.titleTextDiscounts());
	}
	
// ALL NEWS MESSAGES-TITLE
	private void _showAllNewsMessagesTitle()
	{
		_showTitle(Text_Franchise_1_NewsAndActions.titleTextNews());
	}
	
	private void _showTitle(String title)
	{
		// Inflated with no parent, so no layout parameters from the container are applied before
		// the title view is appended.
		TextView titleTV = (TextView)_inflater.inflate(R.layout.news_and_actions_content_title, null).findViewById(R.id.NewsAndActionsTitle);
		titleTV.setText(title);
		titleTV.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "TitleBackgroundColor", Color.TRANSPARENT));
		titleTV.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TitleTextColor", Color.BLACK, "TextColor"));
		_newsAndActions.addView(titleTV);
	}
	
// ALL DISCOUNTS-CONTENT
	private void _showAllDiscountsContent()
	{
		// The loader is built for _branchID. When getCount() returns 0 the loop adds nothing, and
		// only the discounts title is shown.
		ObjectAllActionsMessages allActions = new ObjectAllActionsMessages(_branchID);
		for (int i = 0; i < allActions.getCount(); i++)
		{
			ObjectActionMessage singleActionMessage = allActions.getAtPosition(i);
			final View LL = _inflater.inflate(R.layout.news_and_actions_content_text_actions, null);
			// Row backgrounds alternate by index, so three discounts use the _Actions0, _Actions1
			// and _Actions0 settings in turn.
			if (i % 2 == 0) // 0, 2, 4, 6, etc:
				LL.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "SingeLayoutBackgroundColor_Actions0", Color.TRANSPARENT));
			else // 1, 3, 5, 7, etc.:
				LL.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "SingeLayoutBackgroundColor_Actions1", Color.TRANSPARENT));
			TextView actionsName = (TextView)LL.findViewById(R.id.NewsAndActionsContentTextActionsName);
			actionsName.setText(singleActionMessage.getName());
			actionsName.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_ActionName", Color.BLACK, "TextColor"));
			TextView actionsDescription = (TextView)LL.findViewById(R.id.NewsAndActionsContentTextActionsDescription);
			actionsDescription.setText(singleActionMessage.getDescription());
			actionsDescription.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_ActionDescription", Color.BLACK, "TextColor"));
			TextView actionsDeliveryMethod = (TextView)LL.findViewById(R.id.NewsAndActionsContentTextActionsDeliveryMethod);
			actionsDeliveryMethod.setText(singleActionMessage.getDeliveryMethods());
			actionsDeliveryMethod.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_ActionDeliveryMethod", Color.BLACK, "TextColor"));
			TextView actionsTimeActive = (TextView)LL.findViewById(R.id.NewsAndActionsContentTextActionsTimeActive);
			actionsTimeActive.setText(singleActionMessage.getActiveTime());
			actionsTimeActive.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_ActionTimeActive", Color.BLACK, "TextColor"));
			// The time row is hidden only when the active time equals the empty string. Any other
			// value, including null, leaves it visible.
			final int GONE_OR_VISIBLE = "".equals(singleActionMessage.getActiveTime()) ? View.GONE : View.VISIBLE;
			actionsTimeActive.setVisibility(GONE_OR_VISIBLE);
			final View SEPARATE = LL.findViewById(R.id.NewsAndActionsContentTextActionsSeparator);
			// The first row hides its separator so that lines appear only between entries. With
			// three rows, rows 1 and 2 show a separator colored by LineSeparatorColor_Actions.
			if (i == 0)
				SEPARATE.setVisibility(View.GONE);
			else
				SEPARATE.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "LineSeparatorColor_Actions", Color.GRAY, "LineSeparatorColor"));
			_newsAndActions.addView(LL);
		}
	}
	
// ALL NEWS MESSAGES-CONTENT
	private void _showAllNewsMessagesContent()
	{
		// Follows the same pattern as the discounts: one loader for _branchID, one inflated row
		// per message, and nothing added when the count is 0.
		ObjectAllNewsMessages allNews = new ObjectAllNewsMessages(_branchID);
		for (int i = 0; i < allNews.getCount(); i++)
		{
			ObjectNewsMessage singleNewsMessage = allNews.getAtPosition(i);
			final View LL = _inflater.inflate(R.layout.news_and_actions_content_text_news, null);
			if (i % 2 == 0) // 0, 2, 4, 6, etc:
				LL.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "SingeLayoutBackgroundColor_News0", Color.TRANSPARENT));
			else // 1, 3, 5, 7, etc.:
				LL.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "SingeLayoutBackgroundColor_News1", Color.TRANSPARENT));
			TextView newsName = (TextView)LL.findViewById(R.id.NewsAndActionsContentTextNewsName);
			newsName.setText(singleNewsMessage.getName());
			newsName.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_NewsName", Color.BLACK, "TextColor"));
			TextView newsDate = (TextView)LL.findViewById(R.id.NewsAndActionsContentTextNewsTime);
			// Shows the timestamp as returned by getTimestampNoSeconds; no formatting is done
			// here.
			newsDate.setText(singleNewsMessage.getTimestampNoSeconds());
			newsDate.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_NewsTime", Color.BLACK, "TextColor"));
			TextView newsDescription = (TextView)LL.findViewById(R.id.NewsAndActionsContentTextNewsDescription);
			newsDescription.setText(singleNewsMessage.getDescription());
			newsDescription.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_NewsDescription", Color.BLACK, "TextColor"));
			final View newsSeparate = LL.findViewById(R.id.NewsAndActionsContentTextNewsSeparator);
			// The index restarts at 0 for news, so the first news row also has no separator, even
			// when discount rows come before it.
			if (i == 0)
				newsSeparate.setVisibility(View.GONE);
			else
				newsSeparate.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "LineSeparatorColor_News", Color.GRAY, "LineSeparatorColor"));
			_newsAndActions.addView(LL);
		}
	}
}
