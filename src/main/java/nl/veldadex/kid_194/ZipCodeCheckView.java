/*
 * Builds the zip-code check screen as an ActionBarSherlock fragment. The user can type a zip code,
 * which is normalised, validated and mapped to one branch or several delivering branches, or can
 * tap a branch in a list of all locations. onCreateView inflates one of three layouts depending on
 * ObjectExceptionCustomers flags. It then runs the init methods in an order where later steps read
 * state set by earlier ones, such as the select title's visibility and the map of remote branch
 * photos. Both routes end in _locationSelected. Branch photos load from assets on the UI thread,
 * then from the CMS server on a background thread that posts each image back.
 */
package nl.veldadex.kid_194;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Controllers.ZipCodeCheckController;
import nl.veldadex.kid_194.Objects.ObjectAllLocations;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectPaymentMethodsAll;
import nl.veldadex.kid_194.Objects.ObjectPaymentMethodsPerLocation;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Objects.ObjectZipCode;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextZipCodeCheck;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

/**
 * Most styling below is chosen by if/else chains of ObjectExceptionCustomers checks. Within one
 * chain only the first matching check applies, so a build matching two flags gets the earlier
 * branch's look.
 */
public class ZipCodeCheckView extends SherlockFragment {
	
	/**
	 * Supplies the screen's texts. It is created only on the main path of onCreateView and stays
	 * null when onCreateView returns early for the customer with its own layout.
	 */
	private ZipCodeCheckController _controller;	
	/**
	 * Replaced by a fresh ObjectAllLocations each time _showAllLocations builds the list. It stays
	 * null when the select title is hidden.
	 */
	ObjectAllLocations _allLocations;
	/**
	 * The zip-code input, read by the search button's click handler, so _initEditTextZipCodeInput
	 * must run before that handler can fire.
	 */
	private EditText _editTexInputHint; 
	private View _fragmentView;		
	/**
	 * Maps each branch photo's CMS URL to the ImageView it should fill. _showAllLocations fills it
	 * on the UI thread, and the download thread only reads it afterwards, so every entry must be
	 * added before _initRemoteBranchImages starts that thread.
	 */
	private Map<String, ImageView> _remoteBranchImages = new HashMap<String, ImageView>();
	/**
	 * Holds the download thread once _initRemoteBranchImages has started it.
	 */
	private Thread _threadRemoteBranchImages;
	
	/**
	 * Kept so _showAllLocations can inflate one row per location after onCreateView has handed
	 * over its inflater.
	 */
	private LayoutInflater _inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
		_inflater = inflater;
		VeldaDex.setCurrentTabPosition(0);
		VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);		
		// Picks the layout by customer flag; the first matching check wins.
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			_fragmentView = inflater.inflate(R.layout.zipcode_check_view_nl69, container, false);		
		}
		else if(ObjectExceptionCustomers.is_Nl149_Shabu_2go())
		{
			_fragmentView = inflater.inflate(R.layout.zipcode_check_view_nl149, container, false);	
			// This path sets up only the header back button and the location list. It never
			// creates the controller and never starts the remote photo download, so its rows show
			// only asset images.
			_initShabu2go();
			return _fragmentView;
		}
		else
		{
			_fragmentView = inflater.inflate(R.layout.zipcode_check_view, container, false);
		}
		
		// Must exist before the init calls below, which all read their texts from it.
		_controller = new ZipCodeCheckController();
		_initMain();
		_initTextViewZipCodeCheck(); 
		_initEditTextZipCodeInput();
		_initButtonZipCodeSearch();
		// Must run before _showAllLocations, which builds rows only when the select title this
		// sets up is not GONE.
		_initTextViewPickLocation();
		if(ObjectExceptionCustomers.is_Nl69_SushiKings()) Helper.showDrawableLogo(_fragmentView.findViewById(R.id.ZipCodeCheck_Logo));		
		_showAllLocations();
		// Runs after _showAllLocations has filled _remoteBranchImages; with an empty map it
		// returns without starting a thread.
		_initRemoteBranchImages();
		_setBottomBar();
		_initBottomBarBackButton();
		FragmentStack.inMemory();
		return _fragmentView;
	}
	
	/**
	 * Early-return setup. The select title's visibility here comes straight from the layout,
	 * because _initTextViewPickLocation does not run on this path.
	 */
	private void _initShabu2go()
	{
		Button backButton = (Button) _fragmentView.findViewById(R.id.HeaderBar_Back);
		backButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{				
				VeldaDex.tranistionToPreviousView(1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);				
			}		
		});		
		_showAllLocations();
	}
	
	private void _setBottomBar()
	{
		// Lays out and styles the bar first. The name text then comes from the controller, which
		// must already exist.
		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.ZipCodeCheckBottomBarText);
		if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar)).setBackgroundColor(Color.WHITE);
		BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
		BottomBarControl.setName(_fragmentView, R.id.ZipCodeCheckBottomBarText, _controller.bottomBarName());
	 }
	
	/**
	 * The close icon plays its rotate animation, hides the keyboard and leaves the screen through
	 * the activity's back handling. The animation is only posted to the UI thread, so
	 * onBackPressed runs without waiting for it.
	 */
	private void _initBottomBarBackButton()
	{
		ImageView goBackButton = (ImageView)_fragmentView.findViewById(R.id.ZipCodeCheckBottomBarClose);
		goBackButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{				
				new ClickRotate(getActivity(), (ImageView)v).start();
				_hideKeyboard();
				getActivity().onBackPressed();
			}		
		});
		goBackButton.setImageResource(BottomBarControl.getImageResourceBackArrow());
	}
		
	private void _initMain()
	{		
		// Only two flags change the root background; all other customers keep the layout's own
		// background.
		if(ObjectExceptionCustomers.is_Nl_blackUI())_fragmentView.setBackgroundColor(Color.BLACK);
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())_fragmentView.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));		
	}
	
	/**
	 * Sets the search title from the controller and hides it when that text is empty. Otherwise
	 * the first matching customer check styles it.
	 */
	private void _initTextViewZipCodeCheck()
	{		
		TextView textViewTitleSearch = (TextView)_fragmentView.findViewById(R.id.ZipCodeCheck_TitleSearch);
		textViewTitleSearch.setText(_controller.titleSearch());
		if(_controller.titleSearch().length() == 0)
		{
			textViewTitleSearch.setVisibility(View.GONE);			
		}
		else if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{					
			textViewTitleSearch.setGravity(Gravity.CENTER_HORIZONTAL);		
		}
		else if(ObjectExceptionCustomers.is_Nl_blackUI())
		{					
			textViewTitleSearch.setBackgroundColor(Color.BLACK);
			textViewTitleSearch.setTextColor(Color.WHITE);			
		}
		else if(ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{				
			textViewTitleSearch.setTextColor(ObjectExceptionCustomers.mainColor());				
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{				
			textViewTitleSearch.setTextColor(ObjectExceptionCustomers.mainColor(1));				
		}
		else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{				
			textViewTitleSearch.setTextColor(ObjectExceptionCustomers.mainColor(0));				
		}
		else if(ObjectExceptionCustomers.is_Nl492_AlanEnPims() || ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
		{					
			textViewTitleSearch.setTextColor(Color.BLACK);
		}
		
		// Applied whether or not the title was hidden. 0.95 draws the glyphs at 95 percent of
		// their normal width.
		if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
		{  
			textViewTitleSearch.setTextScaleX((float) 0.95); 
		}
	}
		
	private void _initEditTextZipCodeInput()
	{
		 _editTexInputHint = (EditText) _fragmentView.findViewById(R.id.ZipCodeCheck_InputSearch);		 
		 // The controller hint is set first so that the Belgium flag below can replace it.
		 _editTexInputHint.setHint(_controller.inputHint());
		 // Visibility follows the search button text, not the hint: with no button text the whole
		 // typed-search route disappears, input included.
		 if(_controller.buttonSearch().length() == 0)
		 {
			 _editTexInputHint.setVisibility(View.GONE);
		 }		 
		 if(ObjectExceptionCustomers.is_Belgium()) _editTexInputHint.setHint(TextZipCodeCheck.inputHintBelgium());
		 if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())_editTexInputHint.setTextColor(ObjectExceptionCustomers.mainColor(0));
	}
	
	/**
	 * Wires the typed zip-code route. The search button's text and visibility come from the
	 * controller, and the click handler validates, resolves and stores the code.
	 */
	private void _initButtonZipCodeSearch()
	{
		final Button buttonSearch = (Button) _fragmentView.findViewById(R.id.ZipCodeCheck_ButtonSearch);		
		buttonSearch.setText(_controller.buttonSearch());		
		
		if(_controller.buttonSearch().length() == 0)
		{
			buttonSearch.setVisibility(View.GONE);
		}		
		buttonSearch.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Normalises the input before any check: "1234 ab" becomes "1234AB". Only plain
				// spaces are removed, not tabs or other whitespace.
				final String zipCode = _editTexInputHint.getText().toString().toUpperCase().replace(" ", "");		
				// The constructor shows the pressed colour at once; the started thread restores
				// the normal colour about 100 ms later.
				new ClickChangeColor((Button) v).start();
				
				if(!ObjectZipCode.isZipCodeCorrect(zipCode))
				{
					// An invalid code only shows an alert; nothing is selected or stored.
					new CustomAlertDialog(getActivity(), "", _controller.zipCodeNotCorrect(zipCode), _controller.zipCodeNotCorrectCloseButtonText());
				}
				else
				{					
					// The returned id decides the outcome. 0 means no branch delivers to this
					// code, a positive value is the single delivering branch, and a negative value
					// leads to the branch picker below.
					final int locationId = (ObjectZipCode.getLocationIdForZipCode(zipCode));
							
					if(locationId == 0)
					{
						new CustomAlertDialog(getActivity(), "", _controller.zipCodeNoDelivery(zipCode), _controller.zipCodeNoDeliveryCloseButtonText());
					}
					else
					{						
						if(locationId <= 0)//- meer dan een locatie
						{
							ArrayList<Integer> branchIDs;
							final ArrayList<String> branches = new ArrayList<String>();
							// Labels are added in the same order as branchIDs, so a list position
							// picked later indexes straight back into branchIDs.
							branchIDs = ObjectZipCode.getLocationIdsForZipCode(zipCode);
							int branchID;	
							
							for(int i=0; i < branchIDs.size(); i++)
							{
								branchID = branchIDs.get(i);
								ObjectLocation branch = new ObjectLocation(branchID);
								branches.add(TextZipCodeCheck.contentForBranchForDelivery(branch.getName(), branch.getAddress(), branch.getZipCode(), branch.getPlace(), branch.getArea2(), branch.getArea3(), branch.getTelephone(), ""));
							}
							
							// An untitled window; the custom layout brings its own title, list and
							// two buttons.
							final Dialog dialog = new Dialog(getActivity());
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.custom_alert_dialog_listview);
	
							TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
							title.setText(TextZipCodeCheck.titleSelectBranchForDelivery());								
							
							// set the custom dialog components - list and buttons
							final ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
							// With no branches the dialog is still shown, but it has no adapter
							// and neither button gets a listener.
							if(branches.size() > 0)
							{						
								final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), branches, 1, 1);						
								listView.setAdapter(arrayAdapter);						
								Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
								dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
								dialogButtonCancel.setOnClickListener(new OnClickListener() 
								{
									@Override
									public void onClick(View v) 
									{
										dialog.dismiss();									
									}
								});
								BackgroundDrawable.assign(dialogButtonCancel);							
								
								Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
								dialogButtonYes.setText(TextGeneral.buttonNameOk());
								dialogButtonYes.setOnClickListener(new OnClickListener() 
								{
									@Override
									public void onClick(View v) 
									{
										// With nothing selected the dialog just closes, and no
										// location or zip code is stored. Otherwise only the first
										// selected position is used.
										if(arrayAdapter.getSelectedPositions().size() > 0)
										{
											int branchId = branchIDs.get(arrayAdapter.getSelectedPositions().get(0));
											ObjectLocation branch = new ObjectLocation(branchId);						
											_locationSelected(branchId, branch.getName(), branch.getPlace());
											// _locationSelected has just set this flag to true for
											// the same customer. The reset must come after that
											// call, so the typed route ends as delivery while a
											// list tap stays take-away.
											if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())SummaryController._deliveryMethodIsTakeAway = false;
											// Runs after _locationSelected has already called
											// onBackPressed. This still works because _saveZipCode
											// is static and touches no view.
											_saveZipCode(zipCode);
										}
										dialog.dismiss();	
									}
								});
								BackgroundDrawable.assign(dialogButtonYes);							
							}					
							dialog.show();
						}
						else
						{
							// A single delivering branch goes through the same steps as the
							// picker's OK button, without a dialog.
							ObjectLocation location = new ObjectLocation(locationId);
							_locationSelected(locationId, location.getName(), location.getPlace());
							if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())SummaryController._deliveryMethodIsTakeAway = false;
							_saveZipCode(zipCode);
						}
					}
				}
			}
		});
		// Applies the unpressed look once, before any click.
		_initButtonZipCodeSearchColor(buttonSearch, false);
	}	
	
	/**
	 * Sets the search button's background through BackgroundDrawable, then lets the first matching
	 * customer check override the text colour, or for one customer make the background
	 * transparent. pressed is true only during ClickChangeColor's feedback. For one customer it
	 * flips the text between mainColor(1) while pressed and mainColor(0) otherwise.
	 */
	private void _initButtonZipCodeSearchColor(Button buttonSearch, boolean pressed)
	{
		CustomGradientDrawable gd;
		BackgroundDrawable.assign(buttonSearch, pressed);
		if(ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			buttonSearch.setBackgroundColor(Color.TRANSPARENT);
			buttonSearch.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl138_Chef_India() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()  || ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{						
			gd = new CustomGradientDrawable();			
			buttonSearch.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
		{		
			gd = new CustomGradientDrawable(pressed);						
			buttonSearch.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			gd = new CustomGradientDrawable();
			gd.setFillColor(Color.parseColor("#ffcc33"));
			buttonSearch.setTextColor(Color.BLACK);
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			gd = new CustomGradientDrawable(pressed);						
			buttonSearch.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
		}
		else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{
			gd = new CustomGradientDrawable(pressed);						
			buttonSearch.setTextColor(ObjectExceptionCustomers.mainColor(1));
		}
		else if(ObjectExceptionCustomers.is_Nl274_CentralKitchen())
		{
			gd = new CustomGradientDrawable(pressed);						
			buttonSearch.setTextColor(Color.WHITE);			
		}
	}
	
	/**
	 * Sets up the title above the location list, except for the customer whose layout has none.
	 * Empty controller text hides the title, and that GONE state makes _showAllLocations add no
	 * rows.
	 */
	private void _initTextViewPickLocation()
	{
		if(!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			TextView textViewTitleSelect = (TextView)_fragmentView.findViewById(R.id.ZipCodeCheck_TitleSelect);		
			textViewTitleSelect.setText(_controller.titleSelect());
			if(textViewTitleSelect.getText().length() == 0)
			{
				textViewTitleSelect.setVisibility(View.GONE);
			}		
			if(ObjectExceptionCustomers.is_Nl_blackUI())
			{					
				textViewTitleSelect.setBackgroundColor(Color.BLACK);
				textViewTitleSelect.setTextColor(Color.WHITE);			
			}
			else if(ObjectExceptionCustomers.is_Nl175_SushiWestland())
			{				
				textViewTitleSelect.setTextColor(ObjectExceptionCustomers.mainColor());				
			}
			else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{				
				textViewTitleSelect.setTextColor(ObjectExceptionCustomers.mainColor(1));				
			}
			else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
			{				
				textViewTitleSelect.setTextColor(ObjectExceptionCustomers.mainColor(0));				
			}
			else if(ObjectExceptionCustomers.is_Nl492_AlanEnPims() || ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
			{					
				textViewTitleSelect.setTextColor(Color.BLACK);	
			}
			
			if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())
			{  
				textViewTitleSelect.setTextScaleX((float) 0.95); 
			}
		}
	}
	
	/**
	 * Colours one text view of a location row; customers not matched here keep the layout colour.
	 * For the one customer that uses pressed, text is mainColor(0) when pressed and mainColor(1)
	 * when not. That is the reverse of the row background in ClickChangeColor._changeColor, so
	 * text and background swap colours during a tap.
	 */
	private void _showLocationTextViewColor(TextView tv, boolean pressed)
	{			
		if(ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl149_Shabu_2go())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 0 : 1));
		}		
	}
	
     /**
      * Adds one row per location under ZipCodeCheck_AllLocations. Rows are inflated with a null
      * parent and attached by addView, hence the lint suppression. No rows are built when the
      * select title is GONE, or for the customer skipped by the check below.
      */
     @SuppressLint("InflateParams")
	private void _showAllLocations()
	{
		final LinearLayout zipCodeCheckLocations = (LinearLayout) _fragmentView.findViewById(R.id.ZipCodeCheck_AllLocations);
		if(!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			TextView textViewTitleSelect = (TextView)_fragmentView.findViewById(R.id.ZipCodeCheck_TitleSelect);
			if(textViewTitleSelect.getVisibility() != View.GONE)
			{			
				_allLocations = new ObjectAllLocations();
				ObjectPaymentMethodsAll allPaymentMethods = new ObjectPaymentMethodsAll();
				ObjectPaymentMethodsPerLocation paymentMethods;
				// Rows follow the position order of _allLocations, and each row's listener
				// captures its own final location.
				for(int i=0; i < _allLocations.getCount(); i++)
				{
					final ObjectLocation location = _allLocations.getAtPosition(i);
					paymentMethods = allPaymentMethods.getForLocationId(location.getLocationId());
					View locationView; 
					
					boolean showBranchPhoto = false;
					// Re-read for every location from the CMS settings keyed by this class's
					// simple name. The photo layout is used only when the record exists and is
					// true.
					if(ObjectSettingsCms.existRecord(this.getClass().getSimpleName(), "ShowBranchPhoto")
					&& ObjectSettingsCms.getValue1Booelan(this.getClass().getSimpleName(), "ShowBranchPhoto") == true)showBranchPhoto = true;
					
					 if(ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl183_Jolide() || showBranchPhoto)
					 {
						 locationView = _inflater.inflate(R.layout.zipcode_check_location_info_nl148, null);
					 }
					 else
					 {
						 locationView = _inflater.inflate(R.layout.zipcode_check_location_info, null);
					 }
					 
					TextView name = (TextView) locationView.findViewById(R.id.ZipCodeCheckLocationName);
					name.setText(location.getName());						
					_showLocationTextViewColor(name, false);
					
					TextView address = (TextView) locationView.findViewById(R.id.ZipCodeCheckLocationAddress);
					address.setText(location.getAddress());
					_showLocationTextViewColor(address, false);
					
					TextView place = (TextView) locationView.findViewById(R.id.ZipCodeCheckLocationPlace);
					// Joins zip code and place with one space, for example "1234AB" and "Town"
					// give "1234AB Town".
					place.setText(String.valueOf(location.getZipCode()) + " " + location.getPlace());
					_showLocationTextViewColor(place, false);
					
					TextView deliveryMethods = (TextView) locationView.findViewById(R.id.ZipCodeCheckLocationDeliveryMethods);
					// When both methods are allowed, the first branch wins. If no branch matches,
					// the text stays as the layout set it, and the view is hidden below if that
					// text is empty.
					if(paymentMethods.isAllowedDeliveryAndTakeAway())
					{
						deliveryMethods.setText(TextZipCodeCheck.possibleDeliveryMethodsBoth());
					}					
					else if(paymentMethods.isAllowedDelivery())
					{
						deliveryMethods.setText(TextZipCodeCheck.possibleDeliveryMethodsDelivery());
					}					
					else if(paymentMethods.isAllowedDelivery())
					{
						deliveryMethods.setText(TextZipCodeCheck.possibleDeliveryMethodsTakeAway());
					}					
					if(deliveryMethods.getText().length() == 0) deliveryMethods.setVisibility(View.GONE);	
					_showLocationTextViewColor(deliveryMethods, false);
					
					final View separator = locationView.findViewById(R.id.ZipCodeCheck_SingleLocation_Separator);
					
					locationView.setOnClickListener(new OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{							
							// For customers other than the one handled in _changeColor this
							// changes nothing visible; the thread just sleeps and returns.
							new ClickChangeColor(v).start();
							// Choosing from the list stores no zip code, unlike the typed route.
							_locationSelected(location.getLocationId(), location.getName(), location.getPlace());
						}
					});						
					
					ImageView branchPhoto = (ImageView) locationView.findViewById(R.id.ZipCodeCheck_SingleLocation_Photo);
					try
					{
						// Loads the asset named after the branch id, for example id 12 opens
						// "bID_12.jpg". A missing asset is ignored and the view keeps its layout
						// image.
						InputStream is = getActivity().getAssets().open("bID_" + location.getLocationId() + ".jpg");
						Drawable d = Drawable.createFromStream(is, null);       				        
						branchPhoto.setImageDrawable(d);
					} 
					catch(IOException e)//Remote file
					{															
					}
					
					// Every row registers its remote URL, even when the asset exists, so a
					// successful download later replaces the asset image. Keys are URLs, so two
					// rows with the same location id would keep only the later ImageView.
					final String url = Helper.getCmsUrlBase() + "/images/upload/branch/bID_" + location.getLocationId() + ".jpg";
					_remoteBranchImages.put(url, branchPhoto);
					
					// The arrow is dropped only when the CMS record exists and is false; a missing
					// record keeps the arrow.
					boolean arrowFollowUpNotUsed = false;
					if(ObjectSettingsCms.existRecord(this.getClass().getSimpleName(), "ArrowFollowUpUsed")
					   && !ObjectSettingsCms.getValue1Booelan(this.getClass().getSimpleName(), "ArrowFollowUpUsed"))
					{
						arrowFollowUpNotUsed = true;
					}
					
					// Only the first matching branch below restyles the row.
					if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam())
					{
						RelativeLayout rl = (RelativeLayout) locationView.findViewById(R.id.ZipCodeCheckLocation);
						rl.setBackgroundColor(Color.BLACK);
						name.setTextColor(Color.WHITE);
						address.setTextColor(Color.WHITE);
						place.setTextColor(Color.WHITE);
						deliveryMethods.setTextColor(Color.WHITE);
						ImageView iv =  (ImageView) locationView.findViewById(R.id.ZipCodeCheck_SingleLocation_Next);
						iv.setImageResource(R.drawable.menu_item_next_black);	
						if(ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp())
						{
							iv.setImageResource(R.drawable.menu_item_next_nl566);								
						}
					}
					else if(ObjectExceptionCustomers.is_Nl74_Piramide() 
						 || ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() 
						 || ObjectExceptionCustomers.is_Nl230_Chocolicious() 
						 || ObjectExceptionCustomers.is_Nl274_CentralKitchen() 
						 || ObjectExceptionCustomers.is_Nl492_AlanEnPims()
						 || ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek()
						 || ObjectExceptionCustomers.is_Nl570_SushiNowAndMoreArnhem()
						 || arrowFollowUpNotUsed 
					)
					{
						ImageView iv =  (ImageView) locationView.findViewById(R.id.ZipCodeCheck_SingleLocation_Next);
						// Swaps the arrow for an empty 1 px drawable instead of hiding the view.
						iv.setImageResource(R.drawable.empty_1px);
					}
					else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
					{
						// These customers always get the photo layout from the inflate step above,
						// so the same id is cast to LinearLayout here rather than RelativeLayout
						// as in the first branch.
						LinearLayout ll = (LinearLayout) locationView.findViewById(R.id.ZipCodeCheckLocation);
						ll.setBackgroundColor(Color.BLACK);
						name.setTextColor(Color.WHITE);
						address.setTextColor(Color.WHITE);
						place.setTextColor(Color.WHITE);
						deliveryMethods.setTextColor(Color.WHITE);
						try
						{
							// Replaces the bID_ asset photo with a vid_ asset when one exists; the
							// remote download can still override it later.
							InputStream is = getActivity().getAssets().open("vid_" + location.getLocationId() + ".jpg");
							Drawable d = Drawable.createFromStream(is, null);       				        
							branchPhoto.setImageDrawable(d);
						} 
						catch(IOException ioException)//Remote file
						{		    	        		
						}	
					}	
					else if(ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()) 
					{
						ImageView iv =  (ImageView) locationView.findViewById(R.id.ZipCodeCheck_SingleLocation_Next);
						iv.setImageResource(R.drawable.menu_item_next_black);
					}
					else if(ObjectExceptionCustomers.is_Nl149_Shabu_2go()) 
					{
						ImageView iv =  (ImageView) locationView.findViewById(R.id.ZipCodeCheck_SingleLocation_Next);
						// GONE removes the arrow entirely rather than blanking it.
						iv.setVisibility(View.GONE);
					}
					else if(ObjectExceptionCustomers.is_Nl175_SushiWestland()) 
					{
						name.setTextColor(ObjectExceptionCustomers.mainColor2());
						address.setTextColor(ObjectExceptionCustomers.mainColor2());
						place.setTextColor(ObjectExceptionCustomers.mainColor2());
						deliveryMethods.setTextColor(ObjectExceptionCustomers.mainColor2());
						ImageView iv =  (ImageView) locationView.findViewById(R.id.ZipCodeCheck_SingleLocation_Next);
						iv.setVisibility(View.GONE);							
					}
					else if(ObjectExceptionCustomers.is_Nl183_Jolide())
					{
						LinearLayout ll = (LinearLayout) locationView.findViewById(R.id.ZipCodeCheckLocation);
						ll.setBackgroundColor(Color.BLACK);
						name.setTextColor(Color.parseColor("#ffcc33"));
						address.setTextColor(Color.parseColor("#ffcc33"));
						place.setTextColor(Color.parseColor("#ffcc33"));
						deliveryMethods.setTextColor(Color.parseColor("#ffcc33"));							
						try
						{
							InputStream is = getActivity().getAssets().open("vid_" + location.getLocationId() + ".jpg");
							Drawable d = Drawable.createFromStream(is, null);       				        
							branchPhoto.setImageDrawable(d);
						} 
						catch(IOException ioException)//Remote file
						{		    	        		
						}							
					}
					else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
					{
						ImageView iv =  (ImageView) locationView.findViewById(R.id.ZipCodeCheck_SingleLocation_Next);
						iv.setImageResource(R.drawable.empty_1px);
						separator.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
					}					
					// Rows are appended, so a second call of this method adds a second set after
					// the first.
					zipCodeCheckLocations.addView(locationView);
				}
			}
        }		
	}
	
	/**
	 * Closes the soft keyboard for the zip-code input. It looks the field up by id again, which
	 * finds the same view held in _editTexInputHint.
	 */
	private void _hideKeyboard()
	{
		VirtualKeyboardControl keyboard = new VirtualKeyboardControl(getActivity());
		keyboard.close((EditText) _fragmentView.findViewById(R.id.ZipCodeCheck_InputSearch));	
	}
	
	/**
	 * Stores the zip code in the user settings. It is public and static, so it needs no fragment
	 * instance. It upper-cases again, which changes nothing for input the search handler has
	 * already normalised.
	 */
	public static void _saveZipCode(String zipCode)
	{
		ObjectUserSettings user = new ObjectUserSettings();
		user.setZipCode(zipCode.toUpperCase());
		user.writeToDB(true);		
	}
	
	/**
	 * Common end of both selection routes: it writes the id first, shows a confirmation, then
	 * hides the keyboard and pops the screen. For one customer _controller is never created, so
	 * that branch reads its texts from TextZipCodeCheck and TextGeneral instead.
	 */
	private void _locationSelected(int locationId, String locationName, String locationPlace)
	{
		ObjectLocation.writeSelectedLocationIdToDb(locationId);
		if(ObjectExceptionCustomers.is_Nl149_Shabu_2go())new CustomAlertDialog(getActivity(), "", TextZipCodeCheck.locationSelected(locationName, locationPlace), TextGeneral.buttonNameOk());
		else new CustomAlertDialog(getActivity(), "", _controller.locationSelected(locationName, locationPlace), _controller.buttonNameOk());	
		
		// The typed route sets this back to false after the call returns, so only list taps end
		// with take-away.
		if(ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek())SummaryController._deliveryMethodIsTakeAway = true;
		_hideKeyboard();
		getActivity().onBackPressed();
	}
	
	/**
	 * Downloads the photos one after another on a single background thread, in HashMap key order,
	 * which is unspecified. Any failure, such as a network error or an unreadable image, is
	 * swallowed and leaves that view unchanged. Each drawable is set through runOnUiThread,
	 * because views may only be changed on the UI thread.
	 */
	private void _initRemoteBranchImages()
	{
		if(_remoteBranchImages.size() == 0) return;
		
		_threadRemoteBranchImages = new Thread() 
		{
			public void run() 
			{				
				for(final String url : _remoteBranchImages.keySet())
				{
					final ImageView iv = _remoteBranchImages.get(url);
					try
					{
						HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
						connection.connect();
						final Drawable remoteDrawable = Drawable.createFromStream(connection.getInputStream(), null);
						connection.disconnect();
						getSherlockActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() 
							{
								iv.setImageDrawable(remoteDrawable);							 
							}
						});						
					} 
					catch(Throwable t) 
					{
					}
				}
			};
		};
		_threadRemoteBranchImages.start();
	}
	
	/**
	 * Short press feedback. The constructor applies the pressed look at once on the caller's
	 * thread; run, once started, waits CLICK_DURATION_MS and posts the restore to the UI thread.
	 * It is an inner class because it calls the fragment's colour methods, and only the target
	 * passed to the constructor used is non-null.
	 */
	public class ClickChangeColor extends Thread
	{
		static final  int CLICK_DURATION_MS = 100;
		private Button _checkButton = null;
		private View _locationView = null;
		
		public ClickChangeColor(View locationView)
		{
			_locationView = locationView;	 
			_changeColor(true);
		}			
		
		public ClickChangeColor(Button checkButton)
		{
			_checkButton = checkButton;
			_initButtonZipCodeSearchColor(_checkButton, true);
		}
		
		@Override
		public void run()
		{                
	        try 
	        {
	        	Thread.sleep(CLICK_DURATION_MS);
	        } 
	        catch(Exception e) 
	        {         
	        }	       
	        // The fragment may be detached after the sleep, for example when a row tap has already
	        // popped the screen. In that case nothing is restored.
	        if (getActivity() == null)
	        	return;
	        getActivity().runOnUiThread(new Runnable() 
	        {
				@Override
				public void run() 
				{
					if(_checkButton != null)_initButtonZipCodeSearchColor(_checkButton, false);
					if(_locationView != null)_changeColor(false);	
				}
			});
		}   
		
		/**
		 * Only one customer gets row feedback: background mainColor(1) while pressed and
		 * mainColor(0) after. The texts swap the other way through _showLocationTextViewColor.
		 */
		private void _changeColor(boolean pressed) 
		{
			if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				_locationView.setBackgroundColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));	
				
				TextView name = (TextView) _locationView.findViewById(R.id.ZipCodeCheckLocationName);					
				_showLocationTextViewColor(name, pressed);
				
				TextView address = (TextView) _locationView.findViewById(R.id.ZipCodeCheckLocationAddress);
				_showLocationTextViewColor(address, pressed);
				
				TextView place = (TextView) _locationView.findViewById(R.id.ZipCodeCheckLocationPlace);
				_showLocationTextViewColor(place, pressed);
				
				TextView deliveryMethods = (TextView) _locationView.findViewById(R.id.ZipCodeCheckLocationDeliveryMethods);
				_showLocationTextViewColor(deliveryMethods, pressed);
			}			
		}
	}	
	
	/**
	 * Spins an icon once. The class is static, so it holds the activity passed in rather than the
	 * fragment, and run only posts the animation to the UI thread.
	 */
	public static class ClickRotate extends Thread
	{
		ImageView _imageView;
		private FragmentActivity _activity;
		static final long CLICK_DURATION_MS = 200;  
		private static final float ROTATE_FROM = 0.0f;  
		private static final float ROTATE_TO = -360.0f;
		
	    public ClickRotate(FragmentActivity activity, ImageView imageView) 
	    {  
	    	_activity = activity;
	    	_imageView = imageView;
	    }  

	    public void run() 
	    {  
	    	_activity.runOnUiThread(new Runnable() 
	        {
				@Override
				public void run() 
				{				
					// Rotates from 0 to -360 degrees around the icon's centre (0.5, 0.5 relative
					// to itself): one full counter-clockwise turn in 200 ms.
					Animation a = new RotateAnimation(ROTATE_FROM, ROTATE_TO,  
					RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f); 									
					a.setDuration(CLICK_DURATION_MS);
					_imageView.startAnimation(a);  
				}  
	        });
	    }  
	}	    
}
