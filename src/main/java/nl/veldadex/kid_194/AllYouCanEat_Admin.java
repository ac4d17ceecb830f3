package nl.veldadex.kid_194;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Objects.ObjectAllLocations;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Admin;
import nl.veldadex.kid_194.UIInterface.VirtualKeyboardControl;

/**
 * All you can eat functionality:
 * staff screen, sets up the tablet for a table (menu, persons, table number, comment)
 * and hands it to the guests
 */
public class AllYouCanEat_Admin extends SherlockFragment
{
	//static, so the overlay key taps of VeldaDex can reach the fields
	private static EditText _personCount = null;
	private static EditText _tableNumber = null;
	private static EditText _comment = null;

	private View _fragmentView;

	public AllYouCanEat_Admin() {} //empty constructor is required for fragments

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		VeldaDex.allYouCanEat_ViewHash = VeldaDex.allYouCanEat_ViewHash_ADMIN;

		_fragmentView = inflater.inflate(R.layout.allyoucaneat_admin, container, false);

		_initLogo();
		_initFields();
		_initMenus();
		_initBackToMenu();

		return _fragmentView;
	}

	///////////////
	// Overlay keyboard taps (VeldaDex)

	public static boolean isCommentFocused()
	{
		return _comment != null && _comment.hasFocus();
	}

	public static void addCommentKomma()
	{
		_comment.append(",");
	}

	public static void addCommentSpace()
	{
		_comment.append(" ");
	}

	public static void addCommentDot()
	{
		_comment.append(".");
	}

	public static boolean isTableNumberFocused()
	{
		return _tableNumber != null && _tableNumber.hasFocus();
	}

	public static boolean isPersonCountFocused()
	{
		return _personCount != null && _personCount.hasFocus();
	}

	public static void addPersonCountZero()
	{
		_personCount.append("0");
	}

	///////////////
	// Private methods

	private void _initLogo()
	{
		ImageView logo = (ImageView) _fragmentView.findViewById(R.id.Logo);
		logo.setImageDrawable(DatabaseManager.getLogo());
	}

	private void _initFields()
	{
		_personCount = (EditText) _fragmentView.findViewById(R.id.PersonCount);
		_personCount.setHint(Text_AllYouCanEat_Admin.personCountHint());

		_tableNumber = (EditText) _fragmentView.findViewById(R.id.TableNumber);
		_tableNumber.setHint(Text_AllYouCanEat_Admin.tableNumberHint());

		_comment = (EditText) _fragmentView.findViewById(R.id.CommentGeneral);
		_comment.setHint(Text_AllYouCanEat_Admin.commentGeneralHint());
	}

	//the menu is the branch: one choice per branch, the id of each choice is its vID
	private void _initMenus()
	{
		RadioGroup menus = (RadioGroup) _fragmentView.findViewById(R.id.Menus);
		ObjectAllLocations allLocations = new ObjectAllLocations();

		for(int i = 0; i < allLocations.getCount(); i++)
		{
			RadioButton menu = new RadioButton(getActivity());
			menu.setId(allLocations.getAtPosition(i).getLocationId());
			menu.setText(allLocations.getAtPosition(i).getName());
			menus.addView(menu);
		}
	}

	private void _initBackToMenu()
	{
		Button back = (Button) _fragmentView.findViewById(R.id.Menu);

		back.setText(Text_AllYouCanEat_Admin.backToMenu());

		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_accept();
			}
		});
	}

	private void _accept()
	{
		int menuId = ((RadioGroup) _fragmentView.findViewById(R.id.Menus)).getCheckedRadioButtonId();
		int persons = _getPersonCount();
		String table = _tableNumber.getText().toString().trim();

		if(menuId == View.NO_ID)
			Helper.toastMessageLong(Text_AllYouCanEat_Admin.incompleteMenuNotChosen());
		else if(persons < 1)
			Helper.toastMessageLong(Text_AllYouCanEat_Admin.incompletePersonCountWrong());
		else if(table.length() == 0)
			Helper.toastMessageLong(Text_AllYouCanEat_Admin.incompleteTableNumberWrong());
		else
		{
			//a new table: the cart and the rounds of the previous one go
			ObjectLocation.writeSelectedLocationIdToDb(menuId);
			DatabaseManager.deleteWinkelwagenContent();
			DatabaseManager.deleteBestelHistorieContent();
			DatabaseManager.deleteSettingsApp("hasStartProduct"); //the new table gets the menu's start product with its first order

			_saveTabletValue(AllYouCanEat_Menu.PERSON_COUNT, String.valueOf(persons));
			_saveTabletValue(AllYouCanEat_Menu.TABLE_NUMBER, table);
			_saveTabletValue(AllYouCanEat_Menu.GENERAL_COMMENT, _comment.getText().toString().trim());
			_saveTabletValue(AllYouCanEat_Menu.ROUND_NUMBER, "1");

			//after the menu is written: the timers read their minutes per branch
			AllYouCanEat_Menu.startGlobalTimer();
			AllYouCanEat_Menu.startRoundTimer(false);

			new VirtualKeyboardControl(getActivity()).close(_comment);
			Helper.toastMessageLong(Text_AllYouCanEat_Admin.tabletReady());
			VeldaDex.tranistionToPreviousView(0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
	}

	private int _getPersonCount()
	{
		try
		{
			return Integer.valueOf(_personCount.getText().toString().trim());
		}
		catch(Throwable th)
		{
			return 0;
		}
	}

	//setSettingsAppValue1 replaces only a row it has cached, otherwise it adds a second row: delete first
	private void _saveTabletValue(String key, String value)
	{
		DatabaseManager.deleteSettingsApp(AllYouCanEat_Menu.DATA_TYPE, key);
		DatabaseManager.setSettingsAppValue1(value, AllYouCanEat_Menu.DATA_TYPE, key);
	}
}
