/*
 * Builds the contact and delivery-address form that the header progress bar marks as step 3 of
 * ordering, prefills it from an ObjectUserSettings object and, once the input passes validation
 * and is saved, moves on to Franchise_3_Summary. onCreateView inflates the layout first, then runs
 * the init methods, each of which looks up its views in _fragmentView. When
 * ObjectExceptionCustomers.is_Turkey() is true, a Turkish address block is used, with an
 * address-type picker and three locked area fields; otherwise the Dutch street, number, zip and
 * place fields are used. SummaryController._deliveryMethodIsTakeAway decides whether address input
 * is mandatory, both in the hints and in _notAllFilled. The opt-in flags and the address-type
 * value live in fields between clicks and are read back by _saveUserSettings.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Text.Text_Franchise_3_OrderParams;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

public class Franchise_3_OrderParams extends SherlockFragment
{
	//Class variables
	private 		View					_fragmentView;
	/**
	 * Source of every prefill value; it is created in onCreateView and only read afterwards,
	 * because saving builds a separate ObjectUserSettings from the input.
	 */
	private 		ObjectUserSettings		_user;
	private			Button					_buttonPlaceOrder;
	/**
	 * Current opt-in states, seeded from _user and flipped by clicks on the checkbox images;
	 * _saveUserSettings reads these fields, not any view state.
	 */
	boolean									_optInSMS;
	boolean									_optInNewsletter;
	/**
	 * Being static, the chosen address-type value is shared by all instances of this fragment;
	 * _initInputAddressType resets it from _user, and the picker or an empty type list overwrites
	 * it.
	 */
	private			static String			_addressTypeValue;
	/**
	 * Picker field for the address type: it shows the chosen name, while _addressTypeValue holds
	 * the matching value that is stored.
	 */
	TextView		 						_editTextAddressType;
	/**
	 * Parallel lists rebuilt by _getAddressTypes each time the picker opens; index i of the names
	 * list is what the user sees, and index i of the values list is what gets stored.
	 */
	private			ArrayList<String>		_addressTypeNames;
	private			ArrayList<String>		_addressTypeValues;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//Prepare
		_fragmentView = inflater.inflate(R.layout.franchise_3_orderparams, container, false);
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		// Every init call below looks up views in _fragmentView, so inflation must come first, and
		// _user must exist before _initInputFields reads its getters.
		_user = new ObjectUserSettings();

		//Initialze
		_initMain();
		_initInputFields();
		_initButtonPlaceOrder();

		//Set progress bar
		FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 3);

		return _fragmentView;
	}


	private void _initMain()
	{
		ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.Main);
		sv.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "MainBackground", Color.WHITE, "BackgroundColor"));

		//Remove the empty layout
		if (ObjectExceptionCustomers.is_Turkey())
		{
			// For Turkish customers the Dutch address block is hidden and the Turkish one is
			// shown; _initInputFields performs the same swap before filling the Turkish fields.
			LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.AddressNetherland);
			ll.setVisibility(View.GONE);
			ll = (LinearLayout) _fragmentView.findViewById(R.id.AddressTurkey);
			ll.setVisibility(View.VISIBLE);
		}
	}


	private void _initInputFields()
	{
		//Init the title description
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ContactTitleFirst);
		tv.setText(Text_Franchise_3_OrderParams.titleUserInfo());
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_ContactTitleFirst", Color.BLACK, "TextColor"));

		//Init the asteriks description
		tv = (TextView) _fragmentView.findViewById(R.id.AsteriskDescription);
		tv.setText(Text_Franchise_3_OrderParams.asteriskDescription());
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_AsteriskDescription", Color.BLACK, "TextColor"));

		//Init all the optional/mandatory edittext's
		boolean optionaMandatory = !SummaryController._deliveryMethodIsTakeAway;
		// optionaMandatory is true unless the order is take-away. It only switches the address
		// hints between mandatory and optional wording; the actual check is in _notAllFilled.
		_setEditText(R.id.Name		, _user.getFirstName()		, Text_Franchise_3_OrderParams.hintNameMandatory());
		// LastName and CompanyName get optional hints and are never checked by _notAllFilled.
		_setEditText(R.id.LastName  , _user.getLastName()		, Text_Franchise_3_OrderParams.hintLastName());

		_setEditText(R.id.CompanyName, _user.getCompanyName()	, Text_Franchise_3_OrderParams.hintCompanyName());
		// Email and Telephone always get mandatory hints, matching _notAllFilled, which requires
		// them together with Name for every delivery method.
		_setEditText(R.id.Email     , _user.getEmail()			, Text_Franchise_3_OrderParams.hintEmailMandatory());
		_setEditText(R.id.Telephone , _user.getTelephone()		, Text_Franchise_3_OrderParams.hintTelephoneMandatory());

		//Street name, mandatory unless take-away
		_setEditText(R.id.StreetName, _user.getStreetName(), optionaMandatory ? Text_Franchise_3_OrderParams.hintStreetNameMandatory() : Text_Franchise_3_OrderParams.hintStreetName());

		//############ Address ################
		//Remove the empty layout
		if (ObjectExceptionCustomers.is_Turkey())
		{
			LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.AddressNetherland);
			ll.setVisibility(View.GONE);
			ll = (LinearLayout) _fragmentView.findViewById(R.id.AddressTurkey);
			ll.setVisibility(View.VISIBLE);

			// The address-type picker is initialised before the text fields, so _addressTypeValue
			// holds the stored value before anything can be validated.
			_initInputAddressType();
			_setEditText(R.id.AddressDescription, _user.getAddressDescription()	, Text_Franchise_3_OrderParams.hintAddressDescription());
			_setEditText(R.id.Area1, _user.getArea1()							, optionaMandatory ? Text_Franchise_3_OrderParams.hintArea1Mandatory() : Text_Franchise_3_OrderParams.hintArea1());
			// Each area field is first filled from _user and then locked by _setFixedEditText, so
			// its text comes only from the stored settings and tapping it shows the matching
			// message instead.
			_setFixedEditText(R.id.Area1, Text_Franchise_3_OrderParams.messageArea1Fixed());
			_setEditText(R.id.Area2, _user.getArea2()							, optionaMandatory ? Text_Franchise_3_OrderParams.hintArea2Mandatory() : Text_Franchise_3_OrderParams.hintArea2());
			_setFixedEditText(R.id.Area2, Text_Franchise_3_OrderParams.messageArea2Fixed());
			_setEditText(R.id.Area3, _user.getArea3()							, optionaMandatory ? Text_Franchise_3_OrderParams.hintArea3Mandatory() : Text_Franchise_3_OrderParams.hintArea3());
			_setFixedEditText(R.id.Area3, Text_Franchise_3_OrderParams.messageArea3Fixed());
		}
		else
		{
			// StreetExtraInfo is optional; StreetNumber, ZipCode and Place are checked for
			// non-take-away orders. ZipCode, like the Turkish area fields, is prefilled and then
			// locked against typing.
			_setEditText(R.id.StreetNumber		, _user.getStreetNumber()	, optionaMandatory ? Text_Franchise_3_OrderParams.hintStreetNumberMandatory() : Text_Franchise_3_OrderParams.hintStreetNumber());
			_setEditText(R.id.StreetExtraInfo	, _user.getStreetInfo()		, Text_Franchise_3_OrderParams.hintStreetExtraInfo());
			_setEditText(R.id.ZipCode			, _user.getZipCode()		, optionaMandatory ? Text_Franchise_3_OrderParams.hintZipCodeMandatory() : Text_Franchise_3_OrderParams.hintZipCode());
			_setFixedEditText(R.id.ZipCode, Text_Franchise_3_OrderParams.messageZipCodeFixed());
			_setEditText(R.id.Place				, _user.getPlace()			, optionaMandatory ? Text_Franchise_3_OrderParams.hintPlaceMandatory() : Text_Franchise_3_OrderParams.hintPlace());
		}

		//Init opt-in fields
		_initInputOptInSMS();
		_initInputOptInNewsletter();
	}


	private void _setEditText(int layoutID, String text, String hint)
	{
		// Every input field gets the same white border drawable.
		int edittextBorder = R.drawable.franchise_edittext_border_white;

		EditText et = (EditText) _fragmentView.findViewById(layoutID);
		et.setText(text);
		et.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_InputField", Color.BLACK, "TextColor"));
		et.setHint(hint);
		et.setHintTextColor(ColorControl.getColor(getClass().getSimpleName(), "HintColor_InputField", Color.GRAY));
		et.setBackgroundResource(edittextBorder);
	}


	private void _setFixedEditText(int layoutID, String message)
	{
		// A null KeyListener stops keyboard input. The message is stored in the view tag so that
		// the listener can read it back from the clicked view.
		EditText fixed = (EditText) _fragmentView.findViewById(layoutID);
		fixed.setTag(message);
		fixed.setKeyListener(null); 																	//Disable typing
		fixed.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// The cast holds because the tag set just above is always a String.
				Helper.toastMessageLong((String)v.getTag());
			}
		});
	}


	private void _initInputOptInSMS()
	{
		LinearLayout layout = (LinearLayout) _fragmentView.findViewById(R.id.UserDetails_OptInSMS);

		//Add text
		TextView tv = (TextView) _fragmentView.findViewById(R.id.OptInSMS_Title);
		tv.setText(Text_Franchise_3_OrderParams.inputTitleOptInSMS());
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_CheckboxField", Color.BLACK, "TextColor"));

		//Add listener
		ImageView iv = (ImageView) _fragmentView.findViewById(R.id.OptInSMS);
		iv.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// The field is the only record of the state: each tap inverts it and redraws the
				// image from it.
				_optInSMS = !_optInSMS;
				_showCheckboxOptIn(R.id.OptInSMS, _optInSMS);
			}
		});

		//Set the correct value to the checkbox
		_optInSMS = _user.hasSMS();
		// The stored state is drawn after the listener is attached; both paths draw through
		// _showCheckboxOptIn.
		_showCheckboxOptIn(R.id.OptInSMS, _optInSMS);
	}


	private void _initInputOptInNewsletter()
	{
		LinearLayout layout = (LinearLayout) _fragmentView.findViewById(R.id.UserDetails_OptInNewsletter);

		//Add text
		TextView tv = (TextView) _fragmentView.findViewById(R.id.OptInNewsletter_Title);
		tv.setText(Text_Franchise_3_OrderParams.inputTitleOptInNewsletter());
		tv.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_CheckboxField", Color.BLACK, "TextColor"));

		//Add listener
		ImageView iv = (ImageView) _fragmentView.findViewById(R.id.OptInNewsletter);
		iv.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				_optInNewsletter = !_optInNewsletter;
				_showCheckboxOptIn(R.id.OptInNewsletter, _optInNewsletter);
			}
		});

		//Set the correct value to the checkbox
		_optInNewsletter = _user.hastNewsletter();
		_showCheckboxOptIn(R.id.OptInNewsletter, _optInNewsletter);
	}


	/**
	 * The checkbox is a plain ImageView whose drawable is swapped between checked and unchecked
	 * images; it keeps no checked state of its own.
	 */
	private void _showCheckboxOptIn(int checkboxID, boolean isChecked)
	{
		ImageView iv = (ImageView) _fragmentView.findViewById(checkboxID);
		if (isChecked)
		{
			iv.setImageResource(R.drawable.opt_in_checkbox_checked);
		}
		else
		{
			iv.setImageResource(R.drawable.opt_in_checkbox_unchecked);
		}
	}


	private void _initInputAddressType()
	{
		_editTextAddressType = (TextView) _fragmentView.findViewById(R.id.AddressType); 
		// The hint reads as mandatory unless the order is take-away, mirroring the check in
		// _notAllFilled.
		_editTextAddressType.setHint(SummaryController._deliveryMethodIsTakeAway ? Text_Franchise_3_OrderParams.hintAddressType() : Text_Franchise_3_OrderParams.hintAddressTypeMandatory());
		_editTextAddressType.setText(_user.getAddressTypeName());
		// If the user never opens the picker, this stored value is what validation and saving see.
		_addressTypeValue = _user.getAddressType();
		
		//Set default image border for edittext
		int edittextBorder = R.drawable.franchise_edittext_border_white;
		_editTextAddressType.setBackgroundResource(edittextBorder);
		
		//Set the onclick listener
		_editTextAddressType.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				// custom dialog
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(1);
				dialog.setContentView(R.layout.custom_alert_dialog_listview);    

				// set the custom dialog components - text, image and buttons
				TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
				title.setText(Text_Franchise_3_OrderParams.dialogTitle_AddressType());
				
				//Initialize listview
				ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);           
				// Names and values are reloaded from the database on every tap, so
				// _addressTypeValues always matches the list shown in this dialog.
				final ArrayList<String> contentList = _getAddressTypes();
				if (contentList.size() > 0)
				{
					final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, ListView.CHOICE_MODE_SINGLE, 1);
					listView.setAdapter(arrayAdapter);
					
					// if click to dialog Cancel button
					Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
					dialogButtonCancel.setText(Text_Franchise_3_OrderParams.buttonNameCancel());
					dialogButtonCancel.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonAction_TextColor", Color.BLACK, "CustomGradientDrawable", "TextColor"));
					dialogButtonCancel.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});

					// if click to dialog OK button
					Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
					dialogButtonYes.setText(Text_Franchise_3_OrderParams.buttonNameOk());
					dialogButtonYes.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonAction_TextColor", Color.BLACK, "CustomGradientDrawable", "TextColor"));
					dialogButtonYes.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v)
						{
							// Only the first selected position is used. For example, picking row 2
							// stores _addressTypeValues.get(2) and shows _addressTypeNames.get(2).
							// With nothing selected, OK only closes the dialog and keeps the
							// earlier choice.
							if (arrayAdapter.getSelectedPositions().size() > 0)
							{
								int selected = arrayAdapter.getSelectedPositions().get(0);
								// Guards the index against the values list before either list is
								// read.
								if (selected >= 0 && selected < _addressTypeValues.size())
								{
									_addressTypeValue = _addressTypeValues.get(selected);
									_editTextAddressType.setText(_addressTypeNames.get(selected));
								}
							}
							
							dialog.dismiss();
						}
					});
					
					//Make buttons corner radius visible
					CustomGradientDrawable cgd = new CustomGradientDrawable();
					cgd.setFromCMSSetting(getClass().getSimpleName(), "ButtonTimeConfirm_StrokeWidth", "ButtonTimeConfirm_StrokeColor", "ButtonTimeConfirm_CornerRadius", "ButtonTimeConfirm_BackgroundColor");
					BackgroundDrawable.assign(dialogButtonCancel, cgd.getShape());
					BackgroundDrawable.assign(dialogButtonYes, cgd.getShape());

					// now that the dialog is set up, it's time to show it    
					dialog.show();
				}
				else
				{
					// With no address types configured, no dialog opens and the value is cleared,
					// so a Turkish order that is not take-away then fails _notAllFilled.
					_addressTypeValue = "";
				}
			}
		});
	}


	private ArrayList<String> _getAddressTypes()
	{		
		// Reads the display name (value_1) and stored value (value_2) of each addressType row,
		// ordered by type_2, so both lists share one row order.
		String query = 
				"SELECT value_1,\n" +
				"       value_2\n" +
				"FROM Settings_CMS\n" +
				"WHERE type_1 = 'addressType'\n" +
				"ORDER BY type_2 ASC";
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
		
		//Fill the name and value array for use
		_addressTypeNames = new ArrayList<String>();
		_addressTypeValues = new ArrayList<String>();
		// A count of zero leaves both lists empty, which the click handler treats as no address
		// types. The names list is returned and also kept in the field.
		for (int i = 0; i < result.getCount(); i++)
		{
			_addressTypeNames.add(result.getResult(i, "value_1"));
			_addressTypeValues.add(result.getResult(i, "value_2"));
		}
		
		return _addressTypeNames;
	}


	private void _initButtonPlaceOrder()
	{
		_buttonPlaceOrder = (Button) _fragmentView.findViewById(R.id.ButtonGoToSummary);
		_buttonPlaceOrder.setText(Text_Franchise_3_OrderParams.buttonGoToSummary());
		_buttonPlaceOrder.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonToSummary_TextColor", Color.BLACK, CustomGradientDrawable.class.getSimpleName(), "TextColor"));

		// The steps run in order: hide the keyboard, validate, save, then move on. Validating
		// before saving means incomplete input is never written, and a failed write keeps the user
		// on this screen with a message.
		_buttonPlaceOrder.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//Hide virtual keyboard
				_hideVirtualKeyboard();

				//Check mandatory input fields
				if (_notAllFilled())
				{
					Helper.toastMessageLong(Text_Franchise_3_OrderParams.messageMissingMandatoryInput());
				}
				else if (!_saveUserSettings())
				{
					Helper.toastMessageLong(Text_Franchise_3_OrderParams.messageUserParamsNotSaved());
				}
				else
				{
					//Move to summary screen
					VeldaDex.tranistionToNewView( new Franchise_3_Summary(), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}
		});

		//Set the stylish drawable
		CustomGradientDrawable cgd = new CustomGradientDrawable();
		cgd.setFromCMSSetting(getClass().getSimpleName(), "ButtonToSummary_StrokeWidth", "ButtonToSummary_StrokeColor", "ButtonToSummary_CornerRadius", "ButtonToSummary_BackgroundColor");
		_buttonPlaceOrder.setBackground(cgd.getShape());
	}


	/**
	 * Returns true when any required input is empty. Name, Telephone and Email are always
	 * required; address input is required only when the order is not take-away, and the fields
	 * checked depend on the country layout. Example: a Dutch delivery with Place empty returns
	 * true, while the same form for take-away returns false.
	 */
	private boolean _notAllFilled()
	{
		return
				_isEmptyEditText(R.id.Name) ||
				_isEmptyEditText(R.id.Telephone) ||
				_isEmptyEditText(R.id.Email) || 
				(!SummaryController._deliveryMethodIsTakeAway &&
						(ObjectExceptionCustomers.is_Turkey() ?
								(_isEmptyEditText(R.id.StreetName) ||
										_addressTypeValue.length() == 0 || //Picker, no EditText
										_isEmptyEditText(R.id.Area1) ||
										_isEmptyEditText(R.id.Area2) ||
										_isEmptyEditText(R.id.Area3))
								:
									_isEmptyEditText(R.id.StreetName) ||
									_isEmptyEditText(R.id.StreetNumber) ||
									_isEmptyEditText(R.id.ZipCode) ||
									_isEmptyEditText(R.id.Place)
								));
	}


	/**
	 * Emptiness is judged on the sanitised text, and an id that cannot be read as an EditText
	 * counts as empty.
	 */
	private boolean _isEmptyEditText(int id)
	{
		return _getTextFromEditText(id).length() == 0;
	}


	private String _getTextFromEditText(int id)
	{
		String value;
		try
		{
			EditText et = (EditText) _fragmentView.findViewById(id);
			value = et.getText().toString();
			if (value == null)
			{
				value = "";
			}

			//Replace characters that could break the stored values
			value = value.replace("\"", "''").replace("&", "en").replace("<", "{");
		}
		catch (Throwable e)
		{
			value = "";
		}

		return value;
	}


	private boolean _saveUserSettings()
	{
		ObjectUserSettings user;

		//Create user object from the user input
		if (ObjectExceptionCustomers.is_Turkey())
		{
			// The Turkish constructor takes the picker value directly and passes the opt-ins as
			// "1" or "0" strings, while the Dutch one passes them as booleans.
			user = new ObjectUserSettings(
					_getTextFromEditText(R.id.Name),
					_getTextFromEditText(R.id.LastName),
					_getTextFromEditText(R.id.CompanyName),
					_getTextFromEditText(R.id.StreetName),
					_addressTypeValue,
					_getTextFromEditText(R.id.AddressDescription),
					_optInSMS ? "1" : "0",
							_optInNewsletter ? "1" : "0",
									_getTextFromEditText(R.id.Area1),
									_getTextFromEditText(R.id.Area2),
									_getTextFromEditText(R.id.Area3),
									_getTextFromEditText(R.id.Telephone),
									_getTextFromEditText(R.id.Email));
		}
		else //Netherlands
		{
			user = new ObjectUserSettings(
					_getTextFromEditText(R.id.Name),
					_getTextFromEditText(R.id.LastName),
					_getTextFromEditText(R.id.CompanyName),
					_getTextFromEditText(R.id.StreetName),
					_getTextFromEditText(R.id.StreetNumber),
					_getTextFromEditText(R.id.StreetExtraInfo),
					_getTextFromEditText(R.id.ZipCode),
					_getTextFromEditText(R.id.Place),
					_getTextFromEditText(R.id.Telephone),
					_getTextFromEditText(R.id.Email),
					_optInSMS,
					_optInNewsletter);
		}

		//Write to database
		return user.writeToDB(true);
	}


	private void _hideVirtualKeyboard()
	{
		VirtualKeyboardControl keyboard = new VirtualKeyboardControl(this.getSherlockActivity());
		// The Name field is passed as the view for which the keyboard is closed.
		keyboard.close((EditText)_fragmentView.findViewById(R.id.Name));
	}
}
