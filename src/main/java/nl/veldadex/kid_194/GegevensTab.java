/*
 * Builds the customer-details form as a fragment. onCreateView inflates the layout and sets up
 * each input through its own init method, applying per-customer colors and images along the way,
 * and then fills the fields from stored user settings through loadPrefs. There are two field sets.
 * For Turkey the zip-code block is hidden and replaced by three cascading area pickers, an
 * address-type picker, a last name, a description and two opt-in checkboxes; otherwise zip code
 * and place are used. Picker options come from SQLite queries through DatabaseManager and are
 * cached in list fields that the dialogs' OK handlers index into. The save button checks mandatory
 * fields in a fixed order, builds an ObjectUserSettings and writes it, then returns to the
 * previous screen on success.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Objects.ObjectZipCode;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.Text.TextUserDetails;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;
import nl.veldadex.kid_194.UIInterface.ResourceImageControl;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

/**
 * All form state lives in instance fields; the view fields are only valid after onCreateView has
 * inflated _fragmentView and run the init methods.
 */
public class GegevensTab extends SherlockFragment {
	
	public static boolean refreshHomeTabAddress = false;
	
	private View _fragmentView;
	
	private EditText _editTextName;
	private EditText _editTextLastName;
	private EditText _editTextCompanyName;
	private EditText _editTextStreetName;
	/**
	 * Stored key (value_2 in Settings_CMS) of the chosen address type, as opposed to the display
	 * name shown in _editTextAddressType. Because it is static, it is shared by every instance of
	 * this fragment and outlives view recreation.
	 */
	private static String _addressTypeValue = "";
	private TextView _editTextAddressType;
	/**
	 * Parallel lists filled by _getAddressTypes: index i of the names holds the text shown in the
	 * picker and index i of the values holds the stored key, so one picker position maps to both.
	 */
	private ArrayList<String> _addressTypeNames;
	private ArrayList<String> _addressTypeValues;
	private EditText _editTextAddressDescrition;
	private TextView _editTextArea1;
	/**
	 * Cached results of the latest area queries. The OK handlers index into these lists, so each
	 * must still be the list that was shown in the open dialog.
	 */
	private ArrayList<String> _area1Names;
	private TextView _editTextArea2;
	private ArrayList<String> _area2Names;
	private TextView _editTextArea3;
	private ArrayList<String> _area3Names;	
	private EditText _editTextStreetNumber;
	private EditText _editTextStreetExtraInfo;
	private EditText _editTextZipCode;
	private EditText _editTextPlace;
	private EditText _editTextTelephone;
	private EditText _editTextEmail;
	/**
	 * Both opt-ins start true, but loadPrefs always overwrites them: from stored settings in the
	 * Turkish layout, or with false for both when nothing is stored.
	 */
	private boolean _optInSMS = true;
	boolean _optInNewsletter = true;
	/**
	 * Keyboard service cached at the end of onCreateView; the save handler looks up its own
	 * instance instead of reading this one.
	 */
	private static InputMethodManager _imm;
	
	/**
	 * Marker strings for the test shortcut in ifAppsmenTest: typing an _INPUT keyword into the
	 * extra-info field replaces it with the matching _VERIFY value before the checks run.
	 */
	public static final String TEST_INPUT = "TEST";
	public static final String TEST_VERIFY = "TEST_ONLY";
	public static final String HISTORY_INPUT = "HISTORY";
	public static final String HISTORY_VERIFY = "HISTORY_ONLY";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registers this screen under the third entry of TAB_NAMES and sets the slide animation
		// before the layout is inflated.
		VeldaDex.setCurrentTabName(VeldaDex.TAB_NAMES[2]);
		// animations slide between tabs
		VeldaDex.setAnimation(
				android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		// Inflated without attaching to container; every findViewById in this class searches this
		// view.
		_fragmentView = inflater.inflate(R.layout.gegevens_tab, container, false);
		_initMain();
		_initHeaderTitle();
		_initInputName();
		_initInputCompanyName();
		_initInputStreetName();
		_initInputStreetNumber();
		_initInputStreetExtraInfo();
		// Zip code and place are only looked up outside Turkey, so those fields stay null in the
		// Turkish layout; the Turkish-only fields likewise stay null in the other layout, and
		// later code follows the same split.
		if (ObjectExceptionCustomers.is_Turkey() == false) {
			_initInputZipCode();
			_initInputPlace();
		}
		if (ObjectExceptionCustomers.is_Turkey()) {
			_initInputLastName();
			_show3Areas();
			_initInputAddressType();
			_initInputAddressDescription();
			_initInputArea1();
			_initInputArea2();
			_initInputArea3();
			_initInputOptInSMS();
			_initInputOptInNewsletter();
		}
		_initInputTelephone();
		_initInputEmail();
		// Must run after the street, extra-info, zip and place inits, because it writes into those
		// views.
		_initOnlyTakeAwayFields();
		_initButtonSave();
		_initFooterText();
		_initBottomBar();
		// Runs after every field has been looked up, because it fills them; the keyboard service
		// is fetched last.
		loadPrefs();
		_imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		return _fragmentView;
	}

	private void _initMain(){
		// background colors for different customers
		Integer colorValue = null;
		Integer colorResource = null;
		if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			colorResource = R.color.Nl69_SushiKingsBlue;
		} else if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
				ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
				ObjectExceptionCustomers.is_Nl183_Jolide()) {
			colorValue = Color.BLACK;
		}
		// This is a separate if, not part of the chain above, so it can overwrite colorValue set
		// by an earlier branch.
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			colorValue = ObjectExceptionCustomers.mainColor(0);
		}
		if (colorValue != null || colorResource != null) {
			ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.UserDetails_Content);
			if (colorValue != null) {
				sv.setBackgroundColor(colorValue);
			} else if (colorResource != null) {
				sv.setBackgroundResource(colorResource);
			}
		}
	}

	private void _initHeaderTitle(){
		// Header text comes from TextUserDetails; of the three customer checks, the first that
		// matches decides text color and background.
		TextView tv = (TextView)_fragmentView.findViewById(R.id.UserDetails_HeaderTitle);
		tv.setText(TextUserDetails.headerTitle());
		//special color and background for this customer
		if(ObjectExceptionCustomers.is_Nl175_SushiWestland()) {				
			tv.setTextColor(ObjectExceptionCustomers.mainColor());
			tv.setBackgroundColor(Color.WHITE);
		} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
			tv.setTextColor(Color.parseColor("#ffcc33"));
		} else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {				
			tv.setTextColor(ObjectExceptionCustomers.mainColor(0));
			tv.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
		}
	}

	private void _initInputName(){
		_editTextName = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputName);
		_editTextName.setHint(TextUserDetails.inputHintName());
		//special color for this customer
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			_editTextName.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}

	private void _initInputLastName(){
		_editTextLastName = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputLastName);
		_editTextLastName.setHint(TextUserDetails.inputHintLastName());
		_editTextLastName.setVisibility(View.VISIBLE);
	}

	private void _initInputCompanyName(){
		_editTextCompanyName = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputCompanyName);
		_editTextCompanyName.setHint(TextUserDetails.inputHintCompanyName());
		//special color for this customer
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			_editTextCompanyName.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}

	private void _initInputStreetName(){
		_editTextStreetName = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputStreetName);
		// The mandatory hint is set first and replaced by the optional hint for take-away orders,
		// where the save handler skips all address checks.
		_editTextStreetName.setHint(TextUserDetails.inputHintMandatoryStreetName());
		if (SummaryController._deliveryMethodIsTakeAway) {
			_editTextStreetName.setHint(TextUserDetails.inputHintStreetName());
		}
		//special color for this customer
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			_editTextStreetName.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}

	private void _initInputStreetNumber(){
		_editTextStreetNumber = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputStreetNumber);
		_editTextStreetNumber.setHint(TextUserDetails.inputHintMandatoryStreetNumber());
		if (SummaryController._deliveryMethodIsTakeAway) {
			_editTextStreetNumber.setHint(TextUserDetails.inputHintStreetNumber());
		}
		//special color for this customer
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			_editTextStreetNumber.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}
	
	private void _initInputStreetExtraInfo(){
		_editTextStreetExtraInfo = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputStreetExtraInfo);
		_editTextStreetExtraInfo.setHint(TextUserDetails.inputHintStreetExtraInfo());
		// In Spain the extra-info field is hidden, and because of the else-if it also keeps its
		// default text color.
		if (ObjectExceptionCustomers.is_Spain()) {
			_editTextStreetExtraInfo.setVisibility(View.GONE);
		}
		//special color for this customer
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			_editTextStreetExtraInfo.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}
	
	private void _initInputZipCode(){
		_editTextZipCode = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputZipCode);
		_editTextZipCode.setHint(TextUserDetails.inputHintMandatoryZipCode());
		if (SummaryController._deliveryMethodIsTakeAway) {
			_editTextZipCode.setHint(TextUserDetails.inputHintZipCode());
		}
		//special color for this customer
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			_editTextZipCode.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}
	
	private void _initInputPlace(){
		_editTextPlace = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputPlace);
		_editTextPlace.setHint(TextUserDetails.inputHintMandatoryPlace());
		if (SummaryController._deliveryMethodIsTakeAway) {
			_editTextPlace.setHint(TextUserDetails.inputHintPlace());
		}
		//special color for this customer		
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			_editTextPlace.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}
	
	private void _show3Areas() {
		// Swaps the zip-code block for the three area pickers; only called in the Turkish layout.
		LinearLayout zipCode_Area = (LinearLayout)_fragmentView.findViewById(R.id.UserDetail_ZipCodeArea);
		zipCode_Area.setVisibility(View.GONE);
		LinearLayout _3Areas = (LinearLayout)_fragmentView.findViewById(R.id.UserDetail_3SelectAreas);
		_3Areas.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps the stored _addressTypeValue back to its display name through Settings_CMS. The result
	 * is an empty string unless exactly one row matches, so both zero matches and duplicate rows
	 * give "".
	 */
	public String getAddressTypeName() {
		// SQLite query; single quotes in the value are doubled to keep the literal intact
		String query =  "SELECT value_1\n"
					  + "FROM Settings_CMS\n"
					  + "WHERE type_1 = 'addressType'\n"
					  + "      AND value_2 = '" + _addressTypeValue.replace("'", "''") + "'";
		
		// execute query
		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);
		if (dbResult.getCount() == 1) {
			String addressType = dbResult.getResult(0, 0);
			return addressType;
		} else {
			return "";
		}
	}
	
	private void _initInputAddressType(){
		_editTextAddressType = (TextView)_fragmentView.findViewById(R.id.UserDetails_InputAddressType);
		// The hint marks the field as mandatory only for delivery orders, matching the save
		// handler, which checks the address type only when not take-away.
		_editTextAddressType.setHint(SummaryController._deliveryMethodIsTakeAway ? TextUserDetails.inputHintAddressType() : TextUserDetails.inputHintMandatoryAddressType());
		_editTextAddressType.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				// Create custom dialog object
				final Dialog dialog = new Dialog(getActivity());
				// A new dialog and a fresh database read are built on every tap, so the options
				// reflect the current Settings_CMS rows and refill the parallel lists the OK
				// handler uses.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_alert_dialog_listview);
				// Set dialog title
				TextView tvTitle = (TextView)dialog.findViewById(R.id.custom_alert_dialog_title);
				tvTitle.setText(TextUserDetails.dialogTitle_AddressType());
				// Retrieve content list of the dialog
				ListView lvContent = (ListView)dialog.findViewById(R.id.custom_alert_dialog_content);
				// Address types retrieved from the database
				final ArrayList<String> alContent = _getAddressTypes();
				// Only show options when there are address types saved in the database
				if (alContent.size() > 0) {
					// Array adapter that manage checked or unchecked values
					final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), alContent, 1, 1);
					// set Array adapter
					lvContent.setAdapter(arrayAdapter);
					// Retrieve left button that is cancel or ignore
					Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
					dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
					dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Close dialog
							dialog.dismiss();
						}
					});
					// Retrieve right button that is OK
					Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
					dialogButtonYes.setText(TextGeneral.buttonNameOk());
					dialogButtonYes.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// add first selected or checked item index to the typeId
							if (arrayAdapter.getSelectedPositions().size() > 0) {
								// Only the first selected position is used. It indexes the
								// parallel lists refilled when this dialog opened, and the bounds
								// check drops a position outside them; for example, picking row 2
								// stores _addressTypeValues.get(2) and shows
								// _addressTypeNames.get(2).
								int typeId = arrayAdapter.getSelectedPositions().get(0);
								if (typeId >= 0 && typeId < _addressTypeValues.size()) {
									_addressTypeValue = _addressTypeValues.get(typeId);
									_editTextAddressType.setText(_addressTypeNames.get(typeId));
								}
							}
							// Close dialog
							dialog.dismiss();
						}
					});
					// Now that the dialog is fully construct then show the dialog to the user
					dialog.show();
				} else {// no selected address type
					// With no address types in the database no dialog opens, and the stored value
					// is cleared while the displayed text is left unchanged.
					_addressTypeValue = "";
				}
		}});
	}
	
	/**
	 * Reloads both parallel lists in type_2 order and returns the names list itself, so the dialog
	 * content and _addressTypeNames are the same object.
	 */
	private ArrayList<String> _getAddressTypes() {
		// SQLite query
		String query =  "SELECT value_1,\n"
					  + "       value_2\n"
					  + "FROM Settings_CMS\n" 
					  + "WHERE type_1 = 'addressType'\n"
					  + "ORDER BY type_2 ASC";
		
		// execute query
		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);
		// Fresh lists are allocated on each call rather than cleared, so a caller still holding
		// the previous lists keeps their old contents.
		_addressTypeNames = new ArrayList<String>();
		_addressTypeValues = new ArrayList<String>();
		for (int i=0; i<dbResult.getCount(); i++) {
			_addressTypeNames.add(dbResult.getResult(i, "value_1"));// value_1 contains the text that is shown on the screen as the addresstype name
			_addressTypeValues.add(dbResult.getResult(i, "value_2"));// value_2 is the stored address type value
		}
		
		return _addressTypeNames;
	}	
	
	private void _initInputAddressDescription(){
		_editTextAddressDescrition = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputAddressDescription);
		_editTextAddressDescrition.setHint(TextUserDetails.inputHintAddressDescription());
	}
	
	/**
	 * The picker's displayed text doubles as its stored selection; an empty string means nothing
	 * is chosen.
	 */
	private String _getAreaName(TextView area) {
		String areaName = area.getText().toString();
		return areaName;
	}
	
	/**
	 * Returns _area1Names itself after refilling it, so the dialog list and the list indexed by
	 * the OK handler are the same object.
	 */
	private ArrayList<String> _getArea1Names() {
		// SQLite query
		String query =  "SELECT area1\n"
					  + "FROM DeliveryAreas\n"
					  + "GROUP BY area1\n"// need to add 'GROUP BY area1' to remove duplicate values
				 	  + "ORDER BY position ASC";
		
		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);
		_area1Names = new ArrayList<String>();
		for (int i=0; i<dbResult.getCount(); i++) {			
			String area1Name = dbResult.getResult(i, 0);
			_area1Names.add(area1Name);
		}
		
		return _area1Names;
	}
	
	/**
	 * Called after area1 changes. It reloads the area2 options for the new area1, fills area2
	 * automatically when exactly one option exists and clears it otherwise, then cascades to area3
	 * so it cannot keep a value from the old area1. Example: an area1 with a single area2 gets
	 * that area2 filled in, and if that pair has only one area3, it is filled as well.
	 */
	private void _preselectArea2() {
		ArrayList<String> area2Names = _getArea2Names();
		if (area2Names.size() == 1) {
			_editTextArea2.setText(area2Names.get(0));
		} else {
			_editTextArea2.setText("");
		}
		_preselectArea3();
	}

	/**
	 * The same one-option rule one level down, using the area1 and area2 texts currently
	 * displayed.
	 */
	private void _preselectArea3() {
		ArrayList<String> area3Names = _getArea3Names();
		if (area3Names.size() == 1) {
			_editTextArea3.setText(area3Names.get(0));
		} else {
			_editTextArea3.setText("");
		}
	}
	
	private void _initInputArea1(){
		_editTextArea1 = (TextView)_fragmentView.findViewById(R.id.UserDetails_InputArea1);
		// The hint marks the field as mandatory only for delivery orders.
		_editTextArea1.setHint(SummaryController._deliveryMethodIsTakeAway ? TextUserDetails.inputHintArea1() : TextUserDetails.inputHintArea1Mandatory());
		_editTextArea1.setOnClickListener(new OnClickListener() {			
		public void onClick(View vArea1) {
			// Create custom dialog object
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_dialog_listview);
			// Set dialog title
			TextView tvTitle = (TextView)dialog.findViewById(R.id.custom_alert_dialog_title);
			tvTitle.setText(TextUserDetails.dialogTitle_Area1());
			// Retrieve content list of the dialog
			ListView lvContent = (ListView)dialog.findViewById(R.id.custom_alert_dialog_content);
			// Area names retrieved from the database
			final ArrayList<String> alContent = _getArea1Names();
			// Only show options when there are areas saved in the database
			if (alContent.size() > 0) {
				// Array adapter that manage checked or unchecked values
				final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), alContent, 1, 1);
				// set Array adapter
				lvContent.setAdapter(arrayAdapter);
				// Retrieve left button that is cancel or ignore
				Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
				dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
				dialogButtonCancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Close dialog
						dialog.dismiss();
					}
				});
				// Retrieve right button that is OK
				Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
				dialogButtonYes.setText(TextGeneral.buttonNameOk());
				dialogButtonYes.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (arrayAdapter.getSelectedPositions().size() > 0) {
							// The selected index refers to _area1Names, which _getArea1Names
							// refilled when this dialog opened.
							int selectedPosition = arrayAdapter.getSelectedPositions().get(0);
							if (selectedPosition >= 0 && selectedPosition < _area1Names.size()) {
								String selectedArea1Name = _area1Names.get(selectedPosition);
								if (selectedArea1Name.compareTo(_getAreaName(_editTextArea1)) != 0) {// when different from previous selected area1 name
									// Only a changed name cascades; picking the current area1
									// again keeps the existing area2 and area3 choices.
									_editTextArea1.setText(selectedArea1Name);
									_preselectArea2();
								}
							}
						}
						// Close dialog
						dialog.dismiss();
					}
				});
				// Now that the dialog is fully construct then show the dialog to the user
				dialog.show();
			} else {
				// With no areas in the database at all, every level is cleared.
				_editTextArea1.setText("");
				_editTextArea2.setText("");
				_editTextArea3.setText("");
			}
		}});
	}
	
	/**
	 * Filters area2 by the area1 text currently displayed. With area1 empty, the WHERE clause only
	 * matches rows whose area1 is an empty string.
	 */
	private ArrayList<String> _getArea2Names() {
		// SQLite query
		String area1Name = _getAreaName(_editTextArea1);
		area1Name = area1Name.replace("\"", "\"\"");// double the quotes so the value stays inside the quoted literal
		String query =  "SELECT area2\n"
			  		  + "FROM DeliveryAreas\n"
			  		  + "WHERE area1 = \"" + area1Name + "\"\n"// needs to have quotes around the name
		 			  + "GROUP BY area2\n"// need to add 'GROUP BY area2' to remove duplicate values
			  		  + "ORDER BY position ASC";

		// execute query
		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);
		// Replaced with a new list on each call; the area2 OK handler and _preselectArea2 both
		// read whichever list was built last.
		_area2Names = new ArrayList<String>();
		for (int i=0; i<dbResult.getCount(); i++) {			
			String area2Name = dbResult.getResult(i, 0);
			_area2Names.add(area2Name);
		}
		
		return _area2Names;
	}

	private void _initInputArea2(){
		_editTextArea2 = (TextView)_fragmentView.findViewById(R.id.UserDetails_InputArea2);
		// Same hint rule as area1: mandatory only for delivery.
		_editTextArea2.setHint(SummaryController._deliveryMethodIsTakeAway ? TextUserDetails.inputHintArea2() : TextUserDetails.inputHintArea2Mandatory());
		_editTextArea2.setOnClickListener(new OnClickListener() {			
		public void onClick(View vArea2) {
			// Create custom dialog object
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_dialog_listview);
			// Set dialog title
			TextView tvTitle = (TextView)dialog.findViewById(R.id.custom_alert_dialog_title);
			tvTitle.setText(TextUserDetails.dialogTitle_Area2());
			// Retrieve content list of the dialog
			ListView lvContent = (ListView)dialog.findViewById(R.id.custom_alert_dialog_content);
			// Area names retrieved from the database
			final ArrayList<String> alContent = _getArea2Names();
			// Only show options when there are areas saved in the database
			if (alContent.size() > 0) {
				// Array adapter that manage checked or unchecked values
				final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), alContent, 1, 1);
				// set Array adapter
				lvContent.setAdapter(arrayAdapter);
				// Retrieve left button that is cancel or ignore
				Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
				dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
				dialogButtonCancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Close dialog
						dialog.dismiss();
					}
				});
				// Retrieve right button that is OK
				Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
				dialogButtonYes.setText(TextGeneral.buttonNameOk());
				dialogButtonYes.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (arrayAdapter.getSelectedPositions().size() > 0) {
							// The index refers to _area2Names as refilled when this dialog opened
							// for the current area1.
							int selectedPosition = arrayAdapter.getSelectedPositions().get(0);
							if (selectedPosition >= 0 && selectedPosition < _area2Names.size()) {
								String selectedArea2Name = _area2Names.get(selectedPosition); 
								if (selectedArea2Name.compareTo(_getAreaName(_editTextArea2)) != 0) {// when different from previous selected area2 name
									// Changing area2 only refreshes area3; area1 stays as chosen.
									_editTextArea2.setText(selectedArea2Name);
									_preselectArea3();
								}
							}
						}
						// Close dialog
						dialog.dismiss();
					}
				});
				// Now that the dialog is fully construct then show the dialog to the user
				dialog.show();
			} else {
				// When the current area1 has no area2 options, all three levels are cleared, area1
				// included.
				_editTextArea1.setText("");
				_editTextArea2.setText("");
				_editTextArea3.setText("");
			}
		}});
	}	

	/**
	 * Filters area3 by both upper levels. Unlike the two queries above it has no GROUP BY, so
	 * every matching row is listed, duplicates included.
	 */
	private ArrayList<String> _getArea3Names() {
		// SQLite query
		String area1Name = _getAreaName(_editTextArea1);
		area1Name = area1Name.replace("\"", "\"\"");// double the quotes so the value stays inside the quoted literal
		
		String area2Name = _getAreaName(_editTextArea2);
		area2Name = area2Name.replace("\"", "\"\"");// double the quotes so the value stays inside the quoted literal
		
		String query =  "SELECT area3\n"
			  		  + "FROM DeliveryAreas\n"
			  		  + "WHERE area1 = \"" + area1Name + "\"\n"
			  		  + "      AND area2 = \"" + area2Name + "\"\n"
			  		  + "ORDER BY position ASC";
		
		// execute query
		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);
		_area3Names = new ArrayList<String>();
		for (int i=0; i<dbResult.getCount(); i++) {			
			String area3Name = dbResult.getResult(i, 0);
			_area3Names.add(area3Name);
		}
		
		return _area3Names;
	}	
	
	private void _initInputArea3(){
		_editTextArea3 = (TextView)_fragmentView.findViewById(R.id.UserDetails_InputArea3);
		// Same hint rule as the other area pickers.
		_editTextArea3.setHint(SummaryController._deliveryMethodIsTakeAway ? TextUserDetails.inputHintArea3() : TextUserDetails.inputHintArea3Mandatory());
		_editTextArea3.setOnClickListener(new OnClickListener() {			
		public void onClick(View vArea3) {
			// Create custom dialog object
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_dialog_listview);
			// Set dialog title
			TextView tvTitle = (TextView)dialog.findViewById(R.id.custom_alert_dialog_title);
			tvTitle.setText(TextUserDetails.dialogTitle_Area3());
			// Retrieve content list of the dialog
			ListView lvContent = (ListView)dialog.findViewById(R.id.custom_alert_dialog_content);
			// Area names retrieved from the database
			final ArrayList<String> alContent = _getArea3Names();
			// Only show options when there are areas saved in the database
			if (alContent.size() > 0) {
				// Array adapter that manage checked or unchecked values
				final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), alContent, 1, 1);
				// set Array adapter
				lvContent.setAdapter(arrayAdapter);
				// Retrieve left button that is cancel or ignore
				Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
				dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
				dialogButtonCancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Close dialog
						dialog.dismiss();
					}
				});
				// Retrieve right button that is OK
				Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
				dialogButtonYes.setText(TextGeneral.buttonNameOk());
				dialogButtonYes.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (arrayAdapter.getSelectedPositions().size() > 0) {
							// Area3 is the last level, so a choice here changes only its own text
							// and does not check whether it differs from the previous one.
							int pos = arrayAdapter.getSelectedPositions().get(0);
							if (pos >= 0 && pos < _area3Names.size()) {
								String area3Name = _area3Names.get(pos); 
								_editTextArea3.setText(area3Name);
							}
						}
						// Close dialog
						dialog.dismiss();
					}
				});
				// Now that the dialog is fully construct then show the dialog to the user
				dialog.show();
			} else {
				// When the current area1 and area2 pair has no area3 options, all three levels are
				// cleared.
				_editTextArea1.setText("");
				_editTextArea2.setText("");
				_editTextArea3.setText("");
			}
		}});
	}	

	private void _initInputTelephone(){
		_editTextTelephone = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputTelephone);
		_editTextTelephone.setHint(TextUserDetails.inputHintTelephone());
		//special color for this customer
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			_editTextTelephone.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}

	private void _initInputEmail(){
		_editTextEmail = (EditText)_fragmentView.findViewById(R.id.UserDetails_InputEmail);
		_editTextEmail.setHint(TextUserDetails.inputHintEmail());
		//special color for this customer
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			_editTextEmail.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}
	
	private void _initInputOptInSMS() {
		// Makes the hidden SMS opt-in row visible; only called in the Turkish layout.
		LinearLayout ll = (LinearLayout)_fragmentView.findViewById(R.id.UserDetails_OptInSMS);
		ll.setVisibility(View.VISIBLE);
		TextView tv = (TextView)_fragmentView.findViewById(R.id.OptInSMS_Title);
		tv.setText(TextUserDetails.inputTitleOptInSMS());
		ImageView iv = (ImageView)_fragmentView.findViewById(R.id.OptInSMS);
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A tap flips the flag and redraws the checkbox; the flag is saved only when the
				// form is saved.
				_optInSMS = !_optInSMS;
				_showCheckboxOptIn(R.id.OptInSMS, _optInSMS);
			}
		});
	}	

	private void _initInputOptInNewsletter() {
		LinearLayout ll = (LinearLayout)_fragmentView.findViewById(R.id.UserDetails_OptInNewsletter);
		ll.setVisibility(View.VISIBLE);
		TextView tv = (TextView)_fragmentView.findViewById(R.id.OptInNewsletter_Title);
		tv.setText(TextUserDetails.inputTitleOptInNewsletter());
		ImageView iv = (ImageView)_fragmentView.findViewById(R.id.OptInNewsletter);
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Both flags are flipped, each from its own previous state, rather than the stored
				// preference being set to the local value.
				_optInNewsletter = !_optInNewsletter;
				DatabaseManager.setSummaryViewNewsletter(!DatabaseManager.isSummaryViewNewsletter());// toggle the stored newsletter preference as well
				_showCheckboxOptIn(R.id.OptInNewsletter, _optInNewsletter);// display the check box
			}
		});
	}	
	
	/**
	 * Looks the image up by id each time, so it serves either opt-in view, provided the id exists
	 * in _fragmentView.
	 */
	private void _showCheckboxOptIn(int checkbox, boolean toCheck) {
		ImageView iv = (ImageView)_fragmentView.findViewById(checkbox);
		if (toCheck) {
			iv.setImageResource(R.drawable.opt_in_checkbox_checked);
		} else {
			iv.setImageResource(R.drawable.opt_in_checkbox_unchecked);
		}
	}
	
	private void _initOnlyTakeAwayFields() {
		// For this one customer the address views are hidden and filled with fixed values, so the
		// emptiness checks in the save handler find text in them.
		if (ObjectExceptionCustomers.is_Nl212_VIP_Carwash()) {
			_editTextStreetName.setText(" ");
			_editTextStreetName.setVisibility(View.GONE);
			_editTextStreetNumber.setText(" ");
			_editTextStreetNumber.setVisibility(View.GONE);
			_editTextStreetExtraInfo.setVisibility(View.GONE);
			_editTextZipCode.setText("9999ZZ");
			_editTextZipCode.setVisibility(View.GONE);
			_editTextPlace.setText(" ");
			_editTextPlace.setVisibility(View.GONE);
		}
	}
	
	private void _initButtonSave(){
		Button b = (Button)_fragmentView.findViewById(R.id.UserDetails_SaveButton);
		b.setText(TextUserDetails.buttonSaveDetails());
		// set click for the button that change the colors when pressed
		b.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { // when we click then we need to verify the entered data
				// The constructor applies the pressed colors right away, and the thread restores
				// the normal colors after CLICK_DURATION_MS.
				new ClickChangeColor((Button)v).start();
				ifAppsmenTest();// fills in the test data when the test input was entered
				// Checks run in this order: name, telephone, e-mail, then the e-mail must contain
				// both '@' and '.'. Each empty check marks its field and stops at the first
				// failure; for example, "a@b" passes the empty check but fails the '.' test, so
				// only the e-mail error is set.
				if (isEmptyField(_editTextName) == false) {
					if (isEmptyField(_editTextTelephone) == false) {
						if (isEmptyField(_editTextEmail) == false) {
							if (_editTextEmail.getText().toString().contains("@") && _editTextEmail.getText().toString().contains(".")){						
								// Address checks run only for delivery; take-away goes straight to
								// saving.
								if (!SummaryController._deliveryMethodIsTakeAway) {
									// Because || short-circuits, an empty street stops here
									// without checking the number, so only the street gets the
									// error mark.
									if (isEmptyField(_editTextStreetName) || isEmptyField(_editTextStreetNumber)) {
										return;
									}
									// Outside Turkey the zip code passes three checks in order:
									// format, any delivery area, then this branch's area. Each
									// failure shows a toast plus a field error, and place is
									// checked only after all three succeed.
									if (ObjectExceptionCustomers.is_Turkey() == false) {
										if (isEmptyField(_editTextZipCode)) {
											return;
										}
										// alert when the zipcode has not a corrrect format
										if (!isZipValid(_editTextZipCode.getText().toString())) {
											Helper.toastMessageLong(TextUserDetails.messageTextZipCodeFormatWrong());
											_editTextZipCode.setError(TextUserDetails.messageTextZipCodeFormatWrong());
											return;
										}
										// alert when the zipcode does not have a delivery area
										if (!isZipInDeliveryArea(_editTextZipCode.getText().toString())) {
											Helper.toastMessageLong(TextUserDetails.messageTextZipCodeNoDeliveryArea());
											_editTextZipCode.setError(TextUserDetails.messageTextZipCodeNoDeliveryArea());
											return;
										}
										// alert when the zipcode does have a delivery area but not for the current restaurants branch
										if (!isZipInCurrentBranch(_editTextZipCode.getText().toString())) {
											Helper.toastMessageLong(TextUserDetails.messageTextZipCodeForAnotherBranch());
											_editTextZipCode.setError(TextUserDetails.messageTextZipCodeForAnotherBranch());
											return;
										}
										if (isEmptyField(_editTextPlace)) {
											return;
										}
									}
									// In Turkey all three areas and the address type must be
									// filled; || stops at the first empty one, so only that field
									// gets the error.
									if (ObjectExceptionCustomers.is_Turkey()) {
										if (isEmptyField(_editTextArea1) == true || isEmptyField(_editTextArea2) == true || isEmptyField(_editTextArea3) == true || isEmptyField(_editTextAddressType) == true) {
											return;
										}
									}
								}
								
								// Reaching this point means every applicable check passed; the
								// keyboard is hidden before the result is shown.
								InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(_editTextName.getWindowToken(), 0);
								ObjectUserSettings user = null;
								// Turkish records use the longer constructor, with last name,
								// address-type key, description, opt-ins as "1"/"0" and the three
								// areas. The other layout passes an empty last name and removes
								// all whitespace from the zip code, so "AB 12" is stored as
								// "AB12".
								if (ObjectExceptionCustomers.is_Turkey()) {
									user = new ObjectUserSettings(_editTextName.getText().toString(),
																  _editTextLastName.getText().toString(),
								                                  _editTextCompanyName.getText().toString(),
								                                  _editTextStreetName.getText().toString(),
								                                  _addressTypeValue/*addressTypeId*/,
								                                  _editTextAddressDescrition.getText().toString(),
								                                  _optInSMS ? "1" : "0",//optInSMS
								                                  _optInNewsletter ? "1" : "0",//optInNewsletter
								                                  _editTextArea1.getText().toString(),
								                                  _editTextArea2.getText().toString(),
								                                  _editTextArea3.getText().toString(),
								                                  _editTextTelephone.getText().toString(),
								                                  _editTextEmail.getText().toString());
								} else {
									user = new ObjectUserSettings(_editTextName.getText().toString(),
																  "",//lastname
									                              _editTextCompanyName.getText().toString(),
																  _editTextStreetName.getText().toString(),
																  _editTextStreetNumber.getText().toString(),
																  _editTextStreetExtraInfo.getText().toString(),
																  _editTextZipCode.getText().toString().replaceAll("\\s+",""), // replace all spaces
																  _editTextPlace.getText().toString(),
																  _editTextTelephone.getText().toString(),
																  _editTextEmail.getText().toString());
								}
								
								// On success a toast is shown and the screen goes back; on failure
								// an error dialog opens and the form stays filled.
								if (user.writeToDB() == true) {
									Helper.toastMessageLong(TextUnsorted.GegevensTextViewInformationSaveSuccess());
									getActivity().onBackPressed();
								} else {
									String alertDialog_title = TextUnsorted.AlertTitleError();
									String alertDialog_message = TextUnsorted.GegevensTextViewInformationSaveFailure();
									String alertDialog_buttonName = TextUnsorted.ButtonNameAccept();
									new CustomAlertDialog(getActivity(), alertDialog_title, alertDialog_message, alertDialog_buttonName);
								}
							} else {
								_editTextEmail.setError(TextUnsorted.GegevensTextViewErrorIncorrectField());
							}
						}						
					}
				}
			}
		});
		// Sets the initial, unpressed colors for the button.
		_initButtonColor(b, false);
	}
	
	private void _initFooterText(){
		// The footer is hidden when footerText() returns null; otherwise the text is fetched a
		// second time and shown.
		TextView tv = (TextView)_fragmentView.findViewById(R.id.UserDetails_FooterNote);
		String footerText = TextUserDetails.footerText();
		if(footerText == null){
			tv.setVisibility(TextView.GONE);
		} else {
			tv.setVisibility(TextView.VISIBLE);
			tv.setText(TextUserDetails.footerText());
		}
		//special color and background for this customer
		if(ObjectExceptionCustomers.is_Nl175_SushiWestland()) {				
			tv.setTextColor(ObjectExceptionCustomers.mainColor());
			tv.setBackgroundColor(Color.WHITE);
		} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
			tv.setTextColor(Color.parseColor("#ffcc33"));
		} else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {				
			tv.setTextColor(ObjectExceptionCustomers.mainColor(0));
			tv.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
		}
	}
	
	private void _initBottomBar(){
		BottomBarControl.setName(_fragmentView, R.id.UserDetails_BottomBar_Name, TextUserDetails.bottomBarName());		
		// Name and logo are set before the back button and colors; initLayout at the end runs
		// after all of them.
		BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
		// back button to go back to the previous tab when pressed
		ImageView goBackButton = (ImageView)_fragmentView.findViewById(R.id.UserDetails_BottomBar_Back);
		goBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Animation for the rotation of the background image
            	BottomBarControl.ClickRotate animation = new BottomBarControl.ClickRotate(getActivity(), (ImageView)v); 
            	animation.start();
            	VirtualKeyboardControl keyboard = new VirtualKeyboardControl(getActivity());
            	keyboard.close((EditText)_fragmentView.findViewById(R.id.UserDetails_InputName));// hide the virtual keyboard in case it is shown
                // 'Render' previous tab
                getActivity().onBackPressed();
            }
        });
	
		// Customer specific backbutton image
		if(DatabaseManager.hasSettingsCMSValue("BottomBar", "BackButton_ResourceImage")) {
            // A back-button image configured in Settings_CMS takes precedence over the hard-coded
            // customer images below, and it is applied only if the named resource exists;
            // otherwise the default image stays.
            String resourceValue = DatabaseManager.getSettingsCMSValue("BottomBar", "BackButton_ResourceImage");
            if(ResourceImageControl.hasResource(resourceValue)) {
            	goBackButton.setImageResource(ResourceImageControl.getResourceID(resourceValue));
            }
        } else if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
        	goBackButton.setImageResource(R.drawable.bottom_bar_arrow_back_nl69);
        } else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious()) {
        	goBackButton.setImageResource(R.drawable.bottom_bar_arrow_back_nl74);
        } else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
        	goBackButton.setImageResource(R.drawable.bottom_bar_arrow_back_nl188);
		} else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
			goBackButton.setImageResource(R.drawable.bottom_bar_arrow_back_nl195);
		} else if (ObjectExceptionCustomers.is_Nl274_CentralKitchen()) {
			goBackButton.setImageResource(R.drawable.bottom_bar_arrow_back_nl274);
		}
        // The bottom-bar background is chosen independently of the back-button image, so both
        // customizations can apply at once.
        if (ObjectExceptionCustomers.is_Nl130_Ciro_1939()) {
        	RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.BottomBar);
        	rl.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
        } else if (ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()) {
        	RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.BottomBar);
        	rl.setBackgroundColor(Color.BLACK);
        } else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.BottomBar);
        	rl.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
		}
		// Runs last so it sees the final name, logo and colors.
		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.UserDetails_BottomBar_Name);
	}
	
	/**
	 * Fills the form from stored ObjectUserSettings. When data exists, the shared fields are set,
	 * and the layout-specific fields follow the same Turkey split as onCreateView, so only views
	 * that were looked up are touched. The address-type text is resolved from the stored key
	 * through getAddressTypeName, and each opt-in is true only for the exact string "1"; for
	 * example, "0" or "true" both give false.
	 */
	private void loadPrefs() {
		ObjectUserSettings userData = new ObjectUserSettings();
		if (userData.hasValue()) {
		    _editTextName.setText(userData.getName());
		    _editTextCompanyName.setText(userData.getCompanyName());
			_editTextStreetName.setText(userData.getStreetName());
		    _editTextStreetNumber.setText(userData.getStreetNumber());
		    _editTextTelephone.setText(userData.getTelephone());
		    _editTextEmail.setText(userData.getEmail());
			if (ObjectExceptionCustomers.is_Turkey() == false) {
				_editTextStreetExtraInfo.setText(userData.getStreetInfo());
				_editTextZipCode.setText(userData.getZipCode());
				_editTextPlace.setText(userData.getPlace());
			}

			if (ObjectExceptionCustomers.is_Turkey()) {
				_editTextLastName.setText(userData.getLastName());
				_addressTypeValue = userData.getAddressType();
				// _addressTypeValue must be assigned first, because getAddressTypeName reads it.
				_editTextAddressType.setText(getAddressTypeName());
				_editTextAddressDescrition.setText(userData.getAddressDescription());
				_editTextArea1.setText(userData.getArea1());
				_editTextArea2.setText(userData.getArea2());
				_editTextArea3.setText(userData.getArea3());
				_optInSMS = userData.getSMS().compareTo("1") == 0 ? true : false;
				_showCheckboxOptIn(R.id.OptInSMS, _optInSMS);
				_optInNewsletter = userData.getNewsletter().compareTo("1") == 0 ? true : false;
				_showCheckboxOptIn(R.id.OptInNewsletter, _optInNewsletter);
			}
		} else {
			// With no stored data both opt-ins start unchecked, overriding their true field
			// defaults.
			_optInSMS = false;
			_optInNewsletter = false;
			_showCheckboxOptIn(R.id.OptInSMS, false);
			_showCheckboxOptIn(R.id.OptInNewsletter, false);
		}
	}
	
	/**
	 * A field counts as empty only with zero characters, so a single space passes. When it is
	 * empty, the field gets the mandatory-field error as a side effect.
	 */
	private boolean isEmptyField(EditText editText)
	{
		boolean empty = editText == null || editText.getText().toString().length() <= 0;
		if (empty)
			editText.setError(TextUnsorted.GegevensTextViewErrorEmptyMandatoryField());
		return empty;
	}
	
	/**
	 * TextView overload used for the area and address-type pickers. Calls with EditText arguments
	 * resolve to the overload above as the more specific type, and both behave the same.
	 */
	private boolean isEmptyField(TextView editText)
	{
		boolean empty = editText == null || editText.getText().toString().length() <= 0;
		if (empty)
			editText.setError(TextUnsorted.GegevensTextViewErrorEmptyMandatoryField());
		return empty;
	}
	
	 //Check if zip code is in correct format
	    private boolean isZipValid(String zipcodeString) {
	        // Format check only; delivery coverage is checked separately by the two methods below,
	        // in the order the save handler calls them.
	        return ObjectZipCode.isZipCodeCorrect(zipcodeString);
	    }
	    
	    //Check if zip code has delivery available
	    private boolean isZipInDeliveryArea(String zipcodeString) {
	    	return ObjectZipCode.isZipCodeInDeliveryArea(zipcodeString);
	    }
	    
	    //Check if zip code is for current restaurants branch
	    private boolean isZipInCurrentBranch(String zipcodeString) {
	    	return ObjectZipCode.isZipCodeForSelectedBranch(zipcodeString);
	    }
	
		/**
		 * Test shortcut triggered by a fixed company name plus a keyword in the extra-info field.
		 * TEST or HISTORY is rewritten to its _VERIFY marker; in non-production builds, "kID=<n>"
		 * with n > 0 switches Helper.CUSTOMER_ID and deletes every Timestamps row. Whenever it
		 * fires, the form is overwritten with the first location's address, zip code, place and
		 * telephone plus a fixed name and e-mail, and the save checks then run on those values.
		 * Returns whether it fired.
		 */
		private boolean ifAppsmenTest(){
			String name = _editTextCompanyName.getText().toString();
			String test = _editTextStreetExtraInfo.getText().toString();
			int newCustomerId = 0;
			
			// when production mode is disabled a customer id can be entered via parameter kID
			if (Helper.PRODUCTION_MODE == false) {
				// The split must yield exactly two parts: "kID=42" gives ["kID","42"] and sets 42,
				// while "kID=" yields only ["kID"] and is ignored; a non-numeric value is
				// swallowed by the catch and leaves 0.
				String[] fields = test.split("=");
				if (fields.length == 2) {
					if (fields[0].compareTo("kID") == 0) {
						try {
							newCustomerId = Integer.valueOf(fields[1]);
						} catch (Throwable t) {
							
						}
					}
				}
			}		
			
			// newCustomerId stays 0 in production builds, so there only the two keywords can
			// trigger the shortcut.
			if(name.compareTo("Appsmen") == 0 && (test.compareTo(HISTORY_INPUT) == 0 || test.compareTo(TEST_INPUT) == 0 || newCustomerId > 0)){
				if (test.compareTo(TEST_INPUT) == 0) {
					test = TEST_VERIFY;
				} else if (test.compareTo(HISTORY_INPUT) == 0) {
					test = HISTORY_VERIFY;
				} else if (newCustomerId > 0) {
					// The kID text is replaced by a single space, so that is the value written
					// into extra info below.
					test = " ";
					
					// switch to the entered customer id
					Helper.CUSTOMER_ID = newCustomerId;
					
					// remove previous timestamps
					DatabaseManager.DELETESQLiteQuery("DELETE FROM Timestamps");// delete all previous timestamps
				}
				
				/**
				 * Setting up address automatically for the test user
				 */
				
				DBResult firstAddres = DatabaseManager.getFirstLocationAddress();	
				
				_editTextName.setText("Appsmen");
				// Values come from row 0 of the first location address, read by column name.
				_editTextStreetName.setText(firstAddres.getResult(0,"address"));
				_editTextStreetNumber.setText(" ");
				_editTextStreetExtraInfo.setText(test);
			
				_editTextZipCode.setText(firstAddres.getResult(0, "zipCode"));
				_editTextPlace.setText(firstAddres.getResult(0, "place"));
				_editTextTelephone.setText(firstAddres.getResult(0, "telephone"));
				_editTextEmail.setText("contact@demo-company.example");// for testing use this e-mail address so that there is an @ symbol contained
				
				return true;
			}else
				return false;
		}
		
		/**
		 * Press feedback on a short-lived thread, one per tap. The constructor applies the pressed
		 * colors on the calling thread. run() sleeps CLICK_DURATION_MS, then posts the restore to
		 * the UI thread, since views may only be changed there.
		 */
		public class ClickChangeColor extends Thread {
			static final int CLICK_DURATION_MS = 100;
			private Button _button;
			
			public ClickChangeColor(Button button) {
				_button = button;
				_initButtonColor(_button,true);
			}
			
			@Override
	        public void run() {
				try {
					Thread.sleep(CLICK_DURATION_MS);// wait a fraction of a second before the normal colors are restored
				} catch (Exception e) {
				}
				// If the fragment was detached during the sleep, there is no activity to post to,
				// so the restore is skipped.
				if (getActivity() == null)
					return;
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						_initButtonColor(_button,false);
					}
				});
			}
		}
		
		/**
		 * Only the first customer branch uses the clicked flag: text color index 1 when pressed
		 * and 0 otherwise, plus a pressed gradient. The other branches apply the same style both
		 * times, so the press flash is visible only for that customer. Two customers keep the
		 * layout's own styling, and any other customer gets the default background.
		 */
		private void _initButtonColor(Button _button, boolean clicked){
			if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
				_button.setTextColor(ObjectExceptionCustomers.mainColor(clicked ? 1 : 0));
				CustomGradientDrawable cgd = new CustomGradientDrawable(clicked);
				BackgroundDrawable.assign(_button, cgd.getShape());	
			} else if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
				_button.setBackgroundResource(R.drawable.round_button_nl69);
			} else if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() ||
					   ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
				// only main bar then
			} else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious()){
				CustomGradientDrawable gd = new CustomGradientDrawable();
				BackgroundDrawable.assign(_button, gd.getShape());
				_button.setTextColor(ObjectExceptionCustomers.mainColor());
			} else if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl274_CentralKitchen()){
				CustomGradientDrawable gd = new CustomGradientDrawable();
				BackgroundDrawable.assign(_button, gd.getShape());
				_button.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland()){
				_button.setTextColor(Color.WHITE);
				CustomGradientDrawable gd = new CustomGradientDrawable();
				BackgroundDrawable.assign(_button, gd.getShape());
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide()){
				CustomGradientDrawable gd = new CustomGradientDrawable();
				BackgroundDrawable.assign(_button, gd.getShape());
			} else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()){
				_button.setTextColor(ObjectExceptionCustomers.mainColor(1));
				CustomGradientDrawable gd = new CustomGradientDrawable();
				BackgroundDrawable.assign(_button, gd.getShape());
			} else {
				BackgroundDrawable.assign(_button);
			}
		}
}
