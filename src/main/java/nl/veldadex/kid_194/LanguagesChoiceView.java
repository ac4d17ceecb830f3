/*
 * Fragment listing every language the controller offers as a tappable row with a flag and a name.
 * Tapping a row sets that language, reloads the tab names, leaves the screen and confirms with a
 * toast. Each row's view id is its index, and the click handler uses it to tell the controller
 * which language was picked. For one customer the rows, text and bottom bar get custom colors, and
 * ClickChangeColor briefly shows a pressed color before restoring it.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Controllers.LanguagesChoiceController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Text.TextLanguagesChoice;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;

public class LanguagesChoiceView extends SherlockFragment
{
	private LanguagesChoiceController _controller;
	private View _fragmentView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_controller = new LanguagesChoiceController();
		
		_fragmentView = inflater.inflate(R.layout.languages_choice_view, container, false);
		_showAllLanguagesChoices(inflater);
		
		BottomBarControl.setName(_fragmentView, R.id.LanguagesChoice_BottomBarText, TextLanguagesChoice.bottomBarText());
		_initBottomBarBackButton();
		_initBottomBar();
		
		return _fragmentView;
	}
	
	private void _showAllLanguagesChoices(LayoutInflater inflater)
	{
		LinearLayout content = (LinearLayout) _fragmentView.findViewById(R.id.LanguagesChoice_Content);
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			content.setBackgroundColor(Color.WHITE);
		
		for (int i = 0; i < _controller.getLanguagesCount(); ++i)
		{
			View languageChoice = inflater.inflate(R.layout.languages_choce_single_option, null);
			// The index doubles as the view id, so the shared click listener reads the position
			// back with getId.
			languageChoice.setId(i);
			_initCell(languageChoice, false);
			_initName(languageChoice, i, false);
			_initFlag(languageChoice, i, false);
			
			languageChoice.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The pressed colors are applied in the constructor, still on the UI thread.
					// The language is set before the tab names reload, so the reloaded names use
					// the new language.
					new ClickChangeColor(v, v.getId()).start();
					_controller.setLanguageAtPosition(v.getId());
					VeldaDex.reloadTabNames();
					// The screen is left before the toast appears, so the confirmation shows over
					// the previous screen.
					getActivity().onBackPressed();
					Helper.toastMessageLong(TextLanguagesChoice.messageLanguageChosen());
				}
			});
			
			content.addView(languageChoice);
		}
	}
	
	/**
	 * Shows the pressed colors right away in its constructor; run then sleeps CLICK_DURATION_MS
	 * (100 ms) and switches back to the normal colors on the UI thread.
	 */
	public class ClickChangeColor extends Thread
	{
		static final int CLICK_DURATION_MS = 100;
		private View _view;
		private int _position;
		
		public ClickChangeColor(View view, int position)
		{
			_view = view;
			_position = position;
			_changeColor(true);
		}

		@Override
		public void run()
		{
			try
			{
				Thread.sleep(CLICK_DURATION_MS);
			}
			catch (Exception e) { }
			
			// The click handler leaves the screen right after starting this thread, so the
			// fragment may be detached by now; getActivity is then null and the restore is
			// skipped.
			if (getActivity() == null)
				return;
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The restore runs only for the customer whose colors _initCell and _initName
					// change.
					if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
						_changeColor(false);
				}
			});
		}
		
		private void _changeColor(boolean touched)
		{
			_initCell(_view, touched);
			_initName(_view, _position, touched);
		}
	}
	
	/**
	 * Only that customer's rows change color, to mainColor when touched and white otherwise; for
	 * everyone else the layout's background stays.
	 */
	private void _initCell(View view, boolean touched)
	{
		if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			if (touched)
				view.setBackgroundColor(ObjectExceptionCustomers.mainColor());
			else
				view.setBackgroundColor(Color.WHITE);
		}
	}
	
	/**
	 * Sets the flag image for the language at position.
	 */
	private void _initFlag(View view, int position, boolean touched)
	{
		ImageView flag = (ImageView) view.findViewById(R.id.LanguagesChoice_SingleOption_Flag);
		flag.setImageResource(_controller.getLanguageFlagResource(position));
	}
	
	/**
	 * Sets the language name; for that customer the text is white on a pressed row and mainColor
	 * otherwise, the reverse of the colors _initCell uses.
	 */
	private void _initName(View view, int position, boolean touched)
	{
		TextView name = (TextView) view.findViewById(R.id.LanguagesChoice_SingleOption_Name);
		name.setText(_controller.getLanguageName(position));
		
		if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			if (touched)
				name.setTextColor(Color.WHITE);
			else
				name.setTextColor(ObjectExceptionCustomers.mainColor());
		}
	}
	
	private void _initBottomBarBackButton()
	{
		BottomBarControl.activateBackButton(R.id.LanguagesChoice_BottomBarClose, _fragmentView, getActivity());
	}
	
	/**
	 * Only for that customer does the bar turn white and show the logo; for others it keeps the
	 * name set in onCreateView.
	 */
	private void _initBottomBar()
	{
		if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			RelativeLayout bottomBar = (RelativeLayout) _fragmentView.findViewById(R.id.BottomBar);
			bottomBar.setBackgroundColor(Color.WHITE);
			BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
		}
	}
}
