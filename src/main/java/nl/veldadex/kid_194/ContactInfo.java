/*
 * Builds the contact and info screen as a fragment. onCreateView picks one of four layouts from
 * customer checks and creates a ContactInfoController. It then runs a fixed sequence of init
 * methods, each filling one part of the view from controller text and applying per-customer
 * colours or CMS settings. One customer variant instead shows a list of branches read from the
 * local database, where each row opens a detail fragment, and it skips the controller and the rest
 * of the setup. Click listeners start intents built by the controller and show a
 * controller-supplied toast when starting fails.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Controllers.ContactInfoController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Text.TextContactInfo;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ResourceImageControl;

public class ContactInfo extends SherlockFragment
{
	/**
	 * Kept so _initShabu2go can inflate one row view per branch after onCreateView has handed it
	 * the inflater.
	 */
	private LayoutInflater _inflater;
	
	public static boolean subSection = false;
	
	/**
	 * Root of the inflated layout; every init method looks its views up here, so it must be
	 * assigned before any of them runs.
	 */
	private View _fragmentView;
	/**
	 * Supplies texts, intents and flags for the screen; it is created only on the non-branch-list
	 * path, so _initShabu2go cannot rely on it.
	 */
	private ContactInfoController _controller;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_inflater = inflater;

		VeldaDex.setCurrentTabPosition(0);
		VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
		
		// Checks run in order and the first true one wins; for example a customer matching both
		// the first and third check gets the first layout.
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			_fragmentView = inflater.inflate(R.layout.contact_info_nl69, container, false);
		}
		else if(ObjectExceptionCustomers.is_Nl149_Shabu_2go())
		{
			// The branch-list variant returns here, so the controller is never created and
			// FragmentStack.inMemory is not called for it.
			_fragmentView = inflater.inflate(R.layout.nl149_1_info_branches_list, container, false);
			_initShabu2go();
			return _fragmentView;
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			_fragmentView = inflater.inflate(R.layout.contact_info_nl188, container, false);
		}
		else
		{
			_fragmentView = inflater.inflate(R.layout.contact_info, container, false);
		}

		// Must exist before the init calls below, since each of them reads its text or intent from
		// it.
		_controller = new ContactInfoController();
		
		// Order matters where methods share views: _initTitleOpeningTimes swaps the same/different
		// opening-time containers before the day and time methods write into the views inside
		// them.
		_initMain();
		_initTitleLocationName();
		_initTextLocationContactInfo();
		_initButtonLocationCall();
		_initButtonWebsiteVisit();
		_initTitleOpeningTimes();		
		_initTextOpeningTimeDaysName();
		_initTextOpeningTimeTimes();
		_initTextAveragePrepareTime();
		_initLinkTermsOfUse();
		_initExtraInfo();
		_initBottomBar();

		FragmentStack.inMemory();
		return _fragmentView;
	}
	
	/**
	 * Fills the branch list from the vestigingen table, sorted by name. Each row's view id is set
	 * to the branch vID, so the click handler can read the branch back from the clicked view
	 * without keeping a separate list.
	 */
	private void _initShabu2go()
	{
		if(ObjectExceptionCustomers.is_Nl149_Shabu_2go())
		{
			LinearLayout branchList = (LinearLayout) _fragmentView.findViewById(R.id.nl149_1_InfoBranchesList);
			
			String query = "SELECT vID, naam FROM vestigingen ORDER BY naam ASC";
			DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
			
			View separator;
			
			// With three rows, separators are added before rows 1 and 2 only, giving row,
			// separator, row, separator, row. An empty result adds nothing to the list but still
			// wires the back button.
			for(int i = 0; i < result.getCount(); i++)
			{
				if(i > 0)
				{
					separator = new View(Helper.getContext());
					separator.setBackgroundResource(R.color.NL149_GREY);
					// Full-width line one pixel high, using the grey colour resource.
					separator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
					branchList.addView(separator);
				}
				int vID = result.getResultInt(i, "vID");
				String name = "Example Eatery " + result.getResult(i, "naam") + " b.v.";
				
				// Inflated with a null parent, so the root layout params declared in the row
				// layout are dropped and addView supplies defaults.
				View branchView = _inflater.inflate(R.layout.nl149_1_info_branches_list_single, null);
				// The database id doubles as the view id, and onClick reads it back through
				// v.getId().
				branchView.setId(vID);
				
				if(i >= 0)
					branchView.findViewById(R.id.menu_separator).setVisibility(View.INVISIBLE);
				
				TextView tv = (TextView) branchView.findViewById(R.id.NL149_1_Info_SingleBranchName);
				tv.setText(name);
				
				branchView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Passes the clicked row's id, which is the branch vID, to the detail
						// fragment.
						VeldaDex.tranistionToNewView(new ContactInfoNL149Single(v.getId()), 1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					}
				});

				branchList.addView(branchView);
			}
			// Back button leaves with the same slide animations used when opening a branch.
			Button backButton = (Button) _fragmentView.findViewById(R.id.HeaderBar_Back);
			backButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					VeldaDex.tranistionToPreviousView(1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
			});
		}
	}

	/**
	 * Changes the content background only for the listed customer checks, and the first matching
	 * branch wins; any other customer keeps the layout's own background.
	 */
	private void _initMain()
	{
		LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.ContactInfo_Content);
		
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			ll.setBackgroundColor(Color.BLACK);
		}
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			ll.setBackgroundColor(ObjectExceptionCustomers.mainColor());
		}
		else if (ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
		{
			ll.setBackgroundColor(Color.WHITE);
		}
	}

	/**
	 * A null name from the controller hides the view, but the colour branches below still run on
	 * the hidden view.
	 */
	private void _initTitleLocationName()
	{
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_LocationName);

		String name = _controller.getTitleLocationName();
		if (name == null)
		{
			tv.setVisibility(View.GONE);
		}
		else
		{
			tv.setText(name);
		}
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
	}

	/**
	 * Same pattern as the title: a null text hides the view, and colours are still applied to it.
	 */
	private void _initTextLocationContactInfo()
	{
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_LocationContactInfo);

		String name = _controller.getTextLocationContactInfo();
		if (name == null)
		{
			tv.setVisibility(View.GONE);
		}
		else
		{
			tv.setText(name);
		}
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
	}

	/**
	 * Both call-button variants share one listener. It starts the controller's call intent, and on
	 * any exception, such as no app able to handle it, it shows the controller's failure text as a
	 * long toast.
	 */
	private void _initButtonLocationCall()
	{
		View.OnClickListener callButtonListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					startActivity(_controller.getIntentMakeCall());
				}
				catch (Exception e)
				{
					Helper.toastMessageLong(_controller.getTextMessageCallFailed());
				}
			}
		};
		
		// In this layout the call control is an ImageView with a separate number TextView, so the
		// view with id ContactInfo_CallButton is not cast to Button here.
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			ImageView iv = (ImageView) _fragmentView.findViewById(R.id.ContactInfo_CallButton);
			iv.setOnClickListener(callButtonListener);
			TextView tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_TelephoneNumber);
			tv.setText(_controller.getButtonTextLocationCall());
		}
		else
		{
			Button b = (Button) _fragmentView.findViewById(R.id.ContactInfo_CallButton);

			String title = _controller.getButtonTextLocationCall();
			if (title == "")
			{
				b.setVisibility(View.GONE);
			}
			else
			{
				b.setText(title);
				
				// Per-customer styling runs first; the CMS settings below run afterwards and
				// override the icon and background chosen here when they are present.
				if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
				{
					b.setBackgroundColor(Color.TRANSPARENT);
				}
				else if (ObjectExceptionCustomers.is_Nl138_Chef_India())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_black, 0, 0);
					b.setBackgroundColor(ObjectExceptionCustomers.mainColor());
				}
				else if (ObjectExceptionCustomers.is_Nl183_Jolide())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_black, 0, 0);
					b.setBackgroundColor(Color.parseColor("#ffcc33"));
					b.setTextColor(Color.BLACK);
				}
				else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_black, 0, 0);
					b.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
					b.setTextColor(Color.BLACK);
				}
				else if (ObjectExceptionCustomers.is_Nl198_24uur_service())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button, 0, 0);
					b.setBackgroundColor(ObjectExceptionCustomers.mainColor());
					b.setTextColor(Color.WHITE);
				}
				else if (ObjectExceptionCustomers.is_Nl274_CentralKitchen())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_nl274, 0, 0);
					b.setBackgroundColor(0);
					b.setTextColor(0);
				}
				else if (ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano() || ObjectExceptionCustomers.is_Nl374_DiDiMRestaurantEetcafe())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button, 0, 0);
					BackgroundDrawable.assign(b);
				}
				else if (ObjectExceptionCustomers.is_Nl492_AlanEnPims())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_nl492, 0, 0);
					BackgroundDrawable.assign(b);
				}
				else if(ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_nl492, 0, 0);
					b.setBackgroundColor(0);
					b.setTextColor(Color.BLACK);
				}
				
				// The simple class name, here "ContactInfo", is the key under which this screen's
				// CMS settings are looked up.
				String className = getClass().getSimpleName();
				
				// The icon is replaced only when the named resource exists, so an unknown name
				// leaves the icon set earlier.
				if(DatabaseManager.hasSettingsCMSValue(className, "Button_Call_ImageResource"))
				{
					String name = DatabaseManager.getSettingsCMSValue(className, "Button_Call_ImageResource");
					if(ResourceImageControl.hasResource(name))
						b.setCompoundDrawablesWithIntrinsicBounds(0, ResourceImageControl.getResourceID(name), 0, 0);
				}
				
				// Any one of the five keys being present triggers building a gradient from all
				// five key names, and that gradient replaces the background assigned earlier.
				if(DatabaseManager.hasSettingsCMSValue(className, "Button_Call_StrokeWidth")
					|| DatabaseManager.hasSettingsCMSValue(className, "Button_Call_StrokeColor")
					|| DatabaseManager.hasSettingsCMSValue(className, "Button_Call_BackgroundColor") 
					|| DatabaseManager.hasSettingsCMSValue(className, "Button_Call_CornerRadius")
					|| DatabaseManager.hasSettingsCMSValue(className, "Button_Call_TextColor"))
				{
					CustomGradientDrawable cgd = new CustomGradientDrawable();
					cgd.setFromCMSSetting(className, "Button_Call_StrokeWidth", "Button_Call_StrokeColor", "Button_Call_CornerRadius", "Button_Call_BackgroundColor", "Button_Call_TextColor");
					BackgroundDrawable.assign(b, cgd.getShape());
				}

				b.setOnClickListener(callButtonListener);
			}
		}
	}

	/**
	 * Skipped for the same customer check that selects the contact_info_nl69 layout.
	 */
	private void _initLinkTermsOfUse()
	{
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			return;
		}
		
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_TermsOfUse);

		String title = TextContactInfo.textTermsOfUse();
		if (title == "")
		{
			tv.setVisibility(View.GONE);
		}
		else
		{
			tv.setText(title);
			tv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A failure to start the terms intent reuses the website-open failure text.
					try
					{
						startActivity(_controller.getIntentTermsOfUse());
					}
					catch (Exception e)
					{
						Helper.toastMessageLong(_controller.getTextMessageWebsiteOpenFailed());
					}
				}
			});
			if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
			{
				tv.setTextColor(Color.WHITE);
			}
			else
			{
				// The colour comes from ColorControl, keyed by this class name and "TermsOfUse",
				// with the literal blue passed as the default.
				tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TermsOfUse", Color.parseColor("#3f3fff"))); // Blue
			}
		}
	}
	
	/**
	 * Applies to one customer only: the WebView is shown and loads a CMS page, and on a load error
	 * it is blanked and hidden again.
	 */
	private void _initExtraInfo()
	{
		if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
		{
			WebView wv = (WebView) _fragmentView.findViewById(R.id.ExtraInfo);
			wv.setVisibility(View.VISIBLE);
			wv.setWebViewClient(new WebViewClient()
			{
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
				{
					// Loading about:blank first replaces the error page the WebView would
					// otherwise keep showing.
					view.loadUrl("about:blank");
					view.setVisibility(View.GONE);
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
			});
			
			wv.loadUrl(Helper.getCmsExternalInfoWebView(2));
		}
	}

	/**
	 * Follows the same pattern as the call button: the controller builds the intent, and a failure
	 * to start it becomes a long toast.
	 */
	private void _initButtonWebsiteVisit()
	{
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			return;
		}
		
		Button b = (Button) _fragmentView.findViewById(R.id.ContactInfo_Website);

		String title = _controller.getButtonWebsiteName();
		if (title == "")
		{
			b.setVisibility(View.GONE);
		}
		else
		{
			b.setText(title);

			b.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						startActivity(_controller.getIntentWebsiteOpen());
					}
					catch (Exception e)
					{
						Helper.toastMessageLong(_controller.getTextMessageWebsiteOpenFailed());
					}
				}
			});
			if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				// Uses a CustomGradientDrawable with no CMS settings applied as the background.
				CustomGradientDrawable cgd = new CustomGradientDrawable();
				BackgroundDrawable.assign(b, cgd.getShape());
			}
			else if(ObjectExceptionCustomers.is_Nl417_Ichi())
			{
				BackgroundDrawable.assign(b);
				b.setTextColor(Color.WHITE);
			}
		}
	}

	/**
	 * The colour branches and the early return form one else-if chain. For the nl69 layout check,
	 * the title text is set but the same/different container switch below is skipped.
	 */
	private void _initTitleOpeningTimes()
	{
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_OpeningTimes);

		tv.setText(_controller.getTextTitleOpeningTimes());
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
		else if (ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			return;
		}
		
		// When delivery and takeaway hours differ, the "same" container is hidden and the
		// "different" one is shown, and the days and times methods then write into views inside
		// the shown one.
		if(_controller.isDifferentDeliveryAndTakeaway())
		{
			LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.ContactInfo_OpeningTimes_Same);
			ll.setVisibility(View.GONE);
			ll = (LinearLayout) _fragmentView.findViewById(R.id.ContactInfo_OpeningTimes_Different);
			ll.setVisibility(View.VISIBLE);
		}
	}

	private void _initTextOpeningTimeDaysName()
	{
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			return;
		}
		
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_OpeningTimes_Days);
		
		// Switches to the days view in the "different" container and makes it visible; a null text
		// then hides whichever view was chosen.
		if(_controller.isDifferentDeliveryAndTakeaway())
		{
			tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_OpeningTimesDifferent_Days);
			tv.setVisibility(View.VISIBLE);
		}
		
		String text = _controller.getTextOpeningTimesDays();
		if (text == null)
		{
			tv.setVisibility(View.GONE);
		}
		else
		{
			tv.setText(text);
		}
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
	}

	private void _initTextOpeningTimeTimes()
	{
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			return;
		}
		
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_OpeningTimes_Times);
		// In the "different" case this first view holds delivery times, and the takeaway times are
		// written further down into a second view.
		if(_controller.isDifferentDeliveryAndTakeaway())
		{
			tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_OpeningTimesDifferent_TimesDelivery);
		}
		String text = _controller.getTextOpeningTimesTimes();
		if (text == null)
		{
			tv.setVisibility(View.GONE);
		}
		else
		{
			tv.setText(text);
		}
		
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
		// The takeaway view gets only two of the colour variants, and only when its text is
		// non-null; other customers keep the layout's colour.
		if(_controller.isDifferentDeliveryAndTakeaway())
		{
			tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_OpeningTimesDifferent_TimesTakeaway);
			text = _controller.getTextOpeningTimesTimes2();
			if (text == null)
			{
				tv.setVisibility(View.GONE);
			}
			else
			{
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
				{
					tv.setTextColor(Color.WHITE);
				}
				else if (ObjectExceptionCustomers.is_Nl183_Jolide())
				{
					tv.setTextColor(Color.parseColor("#ffcc33"));
				}
				tv.setText(text);
			}
		}
	}

	/**
	 * Sets the average prepare-time text and applies the same colour variants as the other text
	 * views.
	 */
	private void _initTextAveragePrepareTime()
	{
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			return;
		}
		
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ContactInfo_AveragePrepareTime);

		tv.setText(_controller.getTextAveragePrepareTime());
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			tv.setGravity(Gravity.LEFT);
		}
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
	}

  /**
   * For one customer the bar background is set to white before BottomBarControl lays out the bar.
   * The bar's name text comes from the controller, and the close button is wired to the hosting
   * activity.
   */
  private void _initBottomBar()
  {
	  RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.BottomBar);
	  if(ObjectExceptionCustomers.is_Nl175_SushiWestland())
	  {
		  rl.setBackgroundColor(Color.WHITE);
	  }
	  
	  BottomBarControl.initLayout(_fragmentView,R.id.BottomBar,R.id.ContactInfo_BottomBarText);
	  BottomBarControl.setName(_fragmentView,R.id.ContactInfo_BottomBarText,_controller.GetTextBottomBar());
	  BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
	  BottomBarControl.activateBackButton(_fragmentView,R.id.ContactInfo_BottomBarClose,getActivity());
  }
}
