/*
 * Builds a scrollable screen for the currently selected location: the discount actions come first
 * and the news messages after them, each group under its own title. All titles and rows are
 * appended in turn to one vertical container. onCreateView inflates the layout and stores the
 * inflater and container in fields. It then calls the helpers in a fixed order, because each
 * helper appends to the same container and the order of appending is the order on screen. Colours
 * for backgrounds, titles, texts and separators are picked per view by chains of
 * ObjectExceptionCustomers checks, and the layout's own colours stay when no check matches.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Objects.ObjectActionMessage;
import nl.veldadex.kid_194.Objects.ObjectAllActionsMessages;
import nl.veldadex.kid_194.Objects.ObjectAllNewsMessages;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectNewsMessage;
import nl.veldadex.kid_194.Text.TextNewsAndActions;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;

public class NewsAndActionsView extends SherlockFragment
{
	private View _fragmentView;				// The fragment view.
	/**
	 * Stored so the helper methods, which take no inflater parameter, can inflate the title and
	 * row layouts.
	 */
	private LayoutInflater _inflater;			// The inflater.
	/**
	 * Every title and row is appended here, so the sequence of addView calls decides what appears
	 * above what.
	 */
	private LinearLayout _newsAndActions;			// The news and the actions.
	
	// On create view.
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Registers the first entry of VeldaDex.TAB_NAMES as the current tab and hands the
		// platform fade-in and fade-out animations to VeldaDex before the view is built.
		VeldaDex.setCurrentTabName(VeldaDex.TAB_NAMES[0]);
		VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
		
		// attachToRoot is false, so the view is returned to the fragment framework rather than
		// added to container here.
		_fragmentView = inflater.inflate(R.layout.news_and_actions_view, container, false);
		
		_inflater = inflater;
		_newsAndActions = (LinearLayout) _fragmentView.findViewById(R.id.NewsAndActionsContent);
		
		// Order matters: the actions title must be added before the action rows, and the news
		// title before the news rows, because these helpers all append to _newsAndActions.
		_initMain();
		_showAllActionsTitle();
		_showAllActionsContent();
		_showAllNewsMessagesTitle();
		_showAllNewsMessagesContent();
		_showExtraInfo();
		_setBottomBar();
		
		// Runs after _setBottomBar, so the text and back button are set on a bar that initLayout
		// has already prepared.
		BottomBarControl.setName(_fragmentView, R.id.NewsAndActionsBottomBarText, TextNewsAndActions.bottomBarName());
		BottomBarControl.activateBackButton(R.id.NewsAndActionsBottomBarClose, _fragmentView, getActivity());
		
		FragmentStack.inMemory();
		
		return _fragmentView;
	}
	
	// Init main.
	private void _initMain()
	{
		ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.NewsAndActionsScrollView);
		
		// Four customer checks give a black scroll background, one other gives mainColor(0), and
		// every other customer keeps the background from the layout.
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			sv.setBackgroundColor(Color.BLACK);
		} else
		{
			if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
			}
		}
	}
	
	// Show all action title.
	private void _showAllActionsTitle()
	{
		_showTitle(TextNewsAndActions.titleTextDiscounts());
	}
	
	// Show all news messages title.
	private void _showAllNewsMessagesTitle()
	{
		_showTitle(TextNewsAndActions.titleTextNews());
	}
	
	// Show title.
	private void _showTitle(String title)
	{
		// The TextView taken from the inflated title layout is what gets added to the container; a
		// new one is inflated for each call, so the two titles are separate views.
		TextView newsTitle = (TextView) _inflater.inflate(R.layout.news_and_actions_content_title, null).findViewById(R.id.NewsAndActionsTitle);
		newsTitle.setText(title);
		
		// The first branch sets white text on black; the later branches change only the text
		// colour, except the one that sets both mainColor(1) and mainColor(0). With no match the
		// layout's colours stay.
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			newsTitle.setBackgroundColor(Color.BLACK);
			newsTitle.setTextColor(Color.WHITE);
		} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{
			newsTitle.setTextColor(ObjectExceptionCustomers.mainColor());
		} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			newsTitle.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
			newsTitle.setTextColor(ObjectExceptionCustomers.mainColor(0));
		} else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{
			newsTitle.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
		
		_newsAndActions.addView(newsTitle);
	}
	
	// Show all actions content.
	private void _showAllActionsContent()
	{
		// Actions are loaded for ObjectLocation.getSelectedLocationId(). With a count of zero the
		// loop adds nothing, and only the title is shown for this group.
		ObjectAllActionsMessages allMessages = new ObjectAllActionsMessages(ObjectLocation.getSelectedLocationId());
		
		for (int i = 0; i < allMessages.getCount(); i++)
		{
			ObjectActionMessage message = allMessages.getAtPosition(i);
			
			View messageLayout = _inflater.inflate(R.layout.news_and_actions_content_text_actions, null);
			// Row index i picks the row background, so even and odd rows can get different colours
			// depending on the customer.
			messageLayout.setBackgroundColor(_getAlternatigContentBackgroundColor(i));
			
			TextView name = (TextView) messageLayout.findViewById(R.id.NewsAndActionsContentTextActionsName);
			name.setText(message.getName());
			
			// The name, description, delivery-method and active-time fields use colour chains that
			// check customers in the same order. The first matching branch wins, and no match
			// keeps the layout colour.
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				name.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
			{
				name.setTextColor(Color.BLACK);
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				name.setTextColor(Color.parseColor("#ffcc33"));
			} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() || ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
			{
				name.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
			
			TextView description = (TextView) messageLayout.findViewById(R.id.NewsAndActionsContentTextActionsDescription);
			description.setText(message.getDescription());
			
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				description.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
			{
				description.setTextColor(Color.BLACK);
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				description.setTextColor(Color.parseColor("#ffcc33"));
			} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				description.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
			
			TextView deliveryMethod = (TextView) messageLayout.findViewById(R.id.NewsAndActionsContentTextActionsDeliveryMethod);
			deliveryMethod.setText(message.getDeliveryMethods());
			
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				deliveryMethod.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
			{
				deliveryMethod.setTextColor(Color.BLACK);
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				deliveryMethod.setTextColor(Color.parseColor("#ffcc33"));
			} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				deliveryMethod.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
			
			TextView activeTime = (TextView) messageLayout.findViewById(R.id.NewsAndActionsContentTextActionsTimeActive);
			activeTime.setText(message.getActiveTime());
			
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				activeTime.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
			{
				activeTime.setTextColor(Color.BLACK);
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				activeTime.setTextColor(Color.parseColor("#ffcc33"));
			} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				activeTime.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}

			// An empty active-time string hides the field with GONE so it takes no space. equals
			// is called on the literal, so a null value counts as non-empty and stays visible.
			activeTime.setVisibility(!"".equals(message.getActiveTime()) ? View.VISIBLE : View.GONE);
			
			View separator = messageLayout.findViewById(R.id.NewsAndActionsContentTextActionsSeparator);
			
			// The first row under the title shows no separator; every later row keeps its
			// separator, recoloured per customer.
			if (i == 0)
			{
				separator.setVisibility(View.GONE);
			} else
			{
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
				{
					separator.setBackgroundColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
				{
					separator.setBackgroundColor(Color.BLACK);
				} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
				{
					separator.setBackgroundColor(Color.parseColor("#ffcc33"));
				} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
				{
					separator.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
				}
			}
			
			_newsAndActions.addView(messageLayout);
		}
	}
	
	// Show all news message content.
	private void _showAllNewsMessagesContent()
	{
		// News is loaded for the same selected location as the actions. The index restarts at 0,
		// so the row alternation and the first-row separator rule start again below the news
		// title.
		ObjectAllNewsMessages allMessages = new ObjectAllNewsMessages(ObjectLocation.getSelectedLocationId());
		
		for (int i = 0; i < allMessages.getCount(); i++)
		{
			ObjectNewsMessage message = allMessages.getAtPosition(i);
			
			View messageLayout = _inflater.inflate(R.layout.news_and_actions_content_text_news, null);
			messageLayout.setBackgroundColor(_getAlternatigContentBackgroundColor(i));
			
			TextView name = (TextView) messageLayout.findViewById(R.id.NewsAndActionsContentTextNewsName);
			name.setText(message.getName());
			
			// The news chains check a smaller set of customers than the action chains, so a
			// customer absent from a chain keeps the layout colour for that field.
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				name.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				name.setTextColor(Color.parseColor("#ffcc33"));
			} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() || ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
			{
				name.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
			
			TextView time = (TextView) messageLayout.findViewById(R.id.NewsAndActionsContentTextNewsTime);
			time.setText(message.getTimestampNoSeconds());
			
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				time.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
			{
				time.setTextColor(Color.BLACK);
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				time.setTextColor(Color.parseColor("#ffcc33"));
			} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				time.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
			
			TextView description = (TextView) messageLayout.findViewById(R.id.NewsAndActionsContentTextNewsDescription);
			description.setText(message.getDescription());
			
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				description.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				description.setTextColor(Color.parseColor("#ffcc33"));
			} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				description.setTextColor(ObjectExceptionCustomers.mainColor(1));
			}
			
			View separator = messageLayout.findViewById(R.id.NewsAndActionsContentTextNewsSeparator);
			
			// As with the actions, only the first news row hides its separator.
			if (i == 0)
			{
				separator.setVisibility(View.GONE);
			} else
			{
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
				{
					separator.setBackgroundColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
				{
					separator.setBackgroundColor(Color.parseColor("#ffcc33"));
				} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
				{
					separator.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
				}
			}
			
			_newsAndActions.addView(messageLayout);
		}
	}
	
	// 560 - Show extra info.
	private void _showExtraInfo()
	{
		// Only one customer check shows the extra-info web view; for all others the view keeps the
		// visibility set in the layout.
		if (ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
		{
			WebView wv = (WebView) _fragmentView.findViewById(R.id.ExtraInfo);
			wv.setVisibility(View.VISIBLE);
			// The client is installed before loadUrl, so errors from the first request reach
			// onReceivedError.
			wv.setWebViewClient(new WebViewClient() 
			{
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
				{
					// On a load error the page is replaced with about:blank and the web view is
					// hidden, so the list is shown without a failed web page.
					view.loadUrl("about:blank");
					view.setVisibility(View.GONE);
					
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
			});
			
			wv.loadUrl(Helper.getCmsExternalInfoWebView(1));
		}
	}
	
	// Get the alternating content background color.
	private int _getAlternatigContentBackgroundColor(int count)
	{
		// Starts transparent, so any customer with no branch gets no visible row background. The
		// same holds where a branch returns equal values for even and odd rows.
		int color = Color.TRANSPARENT;
		
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			// Example: count 0 gives the first colour, 1 the second and 2 the first again, so
			// adjacent rows alternate.
			color = count % 2 == 0 ? Color.parseColor("#ff0f0f0f") : Color.parseColor("#ff1f1f1f");
		} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{
			color = count % 2 == 0 ? Color.TRANSPARENT : Color.TRANSPARENT;
		} else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			color = count % 2 == 0 ? Color.parseColor("#00000000") : Color.parseColor("#00000000");
		} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			color = count % 2 == 0 ? Color.parseColor("#00000000") : Color.parseColor("#00000000");
		}
		
		return color;
	}
	
	// Set bottom bar.
	private void _setBottomBar()
	{
		// initLayout runs before both the optional background override and setLogo, since all
		// three act on the same BottomBar layout.
		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.NewsAndActionsBottomBarText);
		
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar)).setBackgroundColor(Color.WHITE);
		}
		
		BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
	}
}
