/*
 * Builds the screen where a customer picks the quantity and supplements for one product before
 * adding it to the cart. onCreateView creates a SupplementsChoiceController for the product code,
 * inflates the layout and then fills it. An amount spinner comes first, then one block per choice
 * category: a spinner where the controller reports single choice, and a list of check boxes
 * otherwise. Every widget listener writes straight into the controller, which the confirm button
 * then asks to place the order line in the shopping cart. Colours, layouts and some visibility are
 * switched per customer through ObjectExceptionCustomers checks.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.List;

import nl.veldadex.kid_194.Controllers.SupplementsChoiceController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Text.TextSubMenu;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;

public class SupplementsChoiceView extends SherlockFragment
{
	/**
	 * Product code and name are static, so every instance shares them and they hold the values
	 * passed to the most recently constructed view. onCreateView, the bottom bar and the confirm
	 * toast read them from here.
	 */
	private static String _productCode;
	private static String _productName;
	ArrayList<View> _categories;
	private SupplementsChoiceController _controller;
	private View _fragmentView;
	private LayoutInflater _inflater;
	/**
	 * The last toast shown, kept so that a new confirmation can hide it first instead of queueing
	 * behind it.
	 */
	private Toast _toast = null;
	private LinearLayout _content = null;
    CustomGradientDrawable _cgd = new CustomGradientDrawable(false);



	/**
	 * Only stores the arguments; nothing is built until onCreateView runs.
	 */
	public SupplementsChoiceView(String productCode, String productName)
	{
		_productCode = productCode;
		_productName = productName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The controller must exist before any _init method runs, because each of them reads
		// titles, choices or texts from it.
		_controller = new SupplementsChoiceController(_productCode);

		if (!_controller.productExists())
			_backToSubMenu();

		VeldaDex.setCurrentTabName(VeldaDex.TAB_NAMES[1]);
		VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		// Inflated before the _init calls, which all look up their widgets in _fragmentView;
		// _inflater is kept because the per-category builders inflate their own rows.
		_fragmentView = inflater.inflate(R.layout.supplements_view, container, false);
		_inflater = inflater;

		_initMain();
		_initAllSupplementCategories();
		_initButtonsLayout();
		_initCancelButton();
		_initConfirmButton();
		_initBottomBar();

		return _fragmentView;
	}

	private void _initMain()
	{
		// Only the listed customers change the scroll view background; for all others the colour
		// from the layout stays.
		ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.Supplements_Main);

		if (ObjectExceptionCustomers.is_Nl337_PizzaAversa())
		{
			sv.setBackgroundColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl_blackUI() || ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
		{
			sv.setBackgroundColor(Color.BLACK);
		}
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
		}
	}

	private void _initAllSupplementCategories()
	{
		_content = (LinearLayout) _fragmentView.findViewById(R.id.Supplements_Content);
		// Cleared first so that building the content again does not append a second copy of every
		// menu.
		_content.removeAllViews();
		// The amount spinner is always the first child; after it comes one view per choice
		// position, in controller order, so child index i+1 shows choice position i.
		_content.addView(_getAmountChoiceMenu());

		for (int i = 0; i < _controller.getNumberOfChoices(); ++i)
		{
			if (_controller.areSupplementsSingleChoiceAtPosition(i))
				_content.addView(_getSingleChoiceMenuForPosition(i));
			else
				_content.addView(_getMultiChoiceMenuForPosition(i));
		}
	}

	/**
	 * Builds one category where exactly one option can be picked: a title and a spinner filled
	 * with getAllChoicesAtPosition. The spinner row layouts default to the plain ones and are
	 * swapped for some customers. The outer guard keeps the defaults for the first customer, even
	 * if a later check would also match.
	 */
	private View _getSingleChoiceMenuForPosition(final int categoryPosition)
	{
		View view = _inflater.inflate(R.layout.supplements_single_choice, null);

		TextView title = (TextView) view.findViewById(R.id.Supplements_SingleChoice_Title);
		title.setText(_controller.getChoiceTitleAtPosition(categoryPosition));

        // Color the spinner.
        int spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item;
        int spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item;

        if (!ObjectExceptionCustomers.is_Nl337_PizzaAversa())
        {
            if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
                ObjectExceptionCustomers.is_Nl148_SushiPoint())
            {
                spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_black;
                spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_black;
            }
            else if (ObjectExceptionCustomers.is_Nl183_Jolide())
            {
                spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_orange;
                spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_orange;
            }
            else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
            {
                spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_nl188;
                spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_nl188;
            }
        }

        List<String> items = _controller.getAllChoicesAtPosition(categoryPosition);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Helper.getContext(), spinnerSelectedLayoutResourceId, items);
        dataAdapter.setDropDownViewResource(spinnerDropDownLayoutResourceId);
        Spinner spinner = (Spinner) view.findViewById(R.id.Supplements_SingleChoice_DropDown);
        spinner.setAdapter(dataAdapter);
        // Android also calls onItemSelected when a spinner with a non-empty adapter is first laid
        // out with item 0, so the controller receives the first option for this category without
        // any user action. The index into items is passed on together with the category position.
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                _controller.setInvertedSelection(categoryPosition, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

		// Customer specific UI settings.
		if (ObjectExceptionCustomers.is_Nl337_PizzaAversa())
		{
			view.setBackgroundColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			view.setBackgroundColor(Color.BLACK);
		}
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			title.setTextColor(ObjectExceptionCustomers.mainColor(1));
			title.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
		}

		return view;
	}

	/**
	 * Builds one category where any number of options can be ticked: the title, then one check box
	 * row per option from _getMultiChoiceOneOptionForPosition. The category position is stored as
	 * the view tag.
	 */
	private View _getMultiChoiceMenuForPosition(final int position)
	{
		View view = _inflater.inflate(R.layout.supplements_multi_choice_complete, null);
		view.setTag(position);

		TextView title = (TextView) view.findViewById(R.id.Supplements_MultiChoice_Title);
		title.setText(_controller.getChoiceTitleAtPosition(position));

		LinearLayout content = (LinearLayout) view.findViewById(R.id.Supplements_MultiChoice_Content);

		for (int i = 0; i < _controller.getNumberOfChoicesAtPosition(position); ++i)
			content.addView(_getMultiChoiceOneOptionForPosition(position, i));

		// Customer specific UI settings.
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			title.setTextColor(ObjectExceptionCustomers.mainColor(1));
			title.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
		}

		return view;
	}

	/**
	 * Picks a per-customer row layout, which must still contain the check box id looked up below,
	 * and wires that check box to the controller.
	 */
	private View _getMultiChoiceOneOptionForPosition(final int categoryPosition, final int supplementPosition)
	{
		int layout = R.layout.supplements_multi_choice_one_field;

		if (ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
			layout = R.layout.supplements_multi_choice_one_field_nl179;
		else if (ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			layout = R.layout.supplements_multi_choice_one_field_nl188;
		
		View view = _inflater.inflate(layout, null);

		CheckBox selection = (CheckBox) view.findViewById(R.id.Supplements_MultiChoice_OneField_Checkbox);
		selection.setText(_controller.getSupplementContentAtPositions(categoryPosition, supplementPosition));
		// The view id encodes both positions so the listener can recover them.
		selection.setId(categoryPosition * 1000 + supplementPosition);
		selection.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Decodes the id set above. For category 2 and supplement 5 the id is 2005: 2005 %
				// 1000 gives 5, and (2005 - 5) / 1000 gives 2. This only round-trips while a
				// category holds fewer than 1000 supplements.
				int supplementPosition = v.getId() % 1000;
				int categoryPosition = (v.getId() - supplementPosition) / 1000;

				// isChecked already holds the new state when onClick runs, so ticking and
				// unticking both send the current value.
				_controller.setSelection(categoryPosition, supplementPosition, ((CheckBox) v).isChecked());
			}
		});

		// Customer specific UI settings.
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam())
		{
			view.setBackgroundColor(0);
			selection.setTextColor(Color.BLACK);
		}
		else if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()
                || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
		{
			view.setBackgroundColor(Color.BLACK);
			selection.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			view.setBackgroundColor(Color.BLACK);
			selection.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			view.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
			selection.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}

		return view;
	}

	/**
	 * Reuses the single-choice layout for the amount spinner. The tag -1 sets it apart from the
	 * multi-choice category views, whose tags are the category positions 0 and up.
	 */
	private View _getAmountChoiceMenu()
	{
		View view = _inflater.inflate(R.layout.supplements_single_choice, null);
		view.setTag(-1);

		TextView title = (TextView) view.findViewById(R.id.Supplements_SingleChoice_Title);
		title.setText(_controller.getTextTitleAmount());

        // Color the spinner.
        int spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item;
        int spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item;

        if (!ObjectExceptionCustomers.is_Nl337_PizzaAversa())
        {
            if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
                ObjectExceptionCustomers.is_Nl148_SushiPoint())
            {
                spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_black;
                spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_black;
            }
            else if (ObjectExceptionCustomers.is_Nl183_Jolide())
            {
                spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_orange;
                spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_orange;
            }
            else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
            {
                title.setTextColor(ObjectExceptionCustomers.mainColor(1));
                title.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));

                spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_nl188;
                spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_nl188;
            }
        }

        // The controller supplies the amount labels; their order decides which amount each spinner
        // index stands for.
        List<String> choices = _controller.getAllAmountChoices();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Helper.getContext(), spinnerSelectedLayoutResourceId, choices);
        dataAdapter.setDropDownViewResource(spinnerDropDownLayoutResourceId);
        Spinner spinner = (Spinner) view.findViewById(R.id.Supplements_SingleChoice_DropDown);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Spinner index 0 maps to amount 1, index 1 to amount 2, and so on. The initial
                // callback on layout therefore sets amount 1.
                _controller.setAmount(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

		// Customer specific UI settings.
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint() )
		{
		}

		if (ObjectExceptionCustomers.is_Nl198_24uur_service() || ObjectExceptionCustomers.is_Nl212_VIP_Carwash())
		{
			// For these customers the amount row is hidden and takes no space, so the amount
			// cannot be changed from this screen.
			view.setVisibility(View.GONE);
		}

		return view;
	}

	private void _initButtonsLayout()
	{
		// Same customer rules as _initMain, applied to the bar holding the two buttons.
		LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.ActionButtons);

		if (ObjectExceptionCustomers.is_Nl337_PizzaAversa())
			ll.setBackgroundColor(Color.WHITE);
		else if (ObjectExceptionCustomers.is_Nl_blackUI() || ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
			ll.setBackgroundColor(Color.BLACK);
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			ll.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
	}

	private void _initCancelButton()
	{
		Button button = (Button)_fragmentView.findViewById(R.id.Supplements_Cancel);
		button.setText(_controller.getTextButtonCancel());
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new ClickChangeColor((Button)v).start();
				// Leaves without calling the controller, so the choices made here are not added to
				// the cart.
				_backToSubMenu();
			}
		});

		_initButtonColor(button, false);
	}

	private void _initConfirmButton()
	{
		Button button = (Button)_fragmentView.findViewById(R.id.Supplements_Accept);
		button.setText(_controller.getTextButtonConfirm());
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new ClickChangeColor((Button) v).start();

				// The cart is filled before leaving the screen, from the selections and amount
				// that the listeners have written into the controller.
				_controller.placeInShoppingCart();

				if (_toast != null)
					Helper.toastHide(_toast);

				// The message is built from the static product name.
				_toast = Helper.toastMessageLong(TextSubMenu.messageProductAdded(_productName));

				_backToSubMenu();
				
				// For this customer the app also moves on: it flags WinkelwagenTab to go to its
				// summary and selects navigation item 2 of the action bar.
				if (ObjectExceptionCustomers.is_Nl198_24uur_service())
				{
					WinkelwagenTab.directToSummary = true;
					getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(2);
				}
			}
		});

		_initButtonColor(button, false);
	}

	/**
	 * Styles a button for the current customer. The pressed flag changes the look in only two
	 * places. One is the branch that builds a CustomGradientDrawable from !pressed and swaps
	 * mainColor 0 and 1. The other is the default branch, which hands the flag to
	 * BackgroundDrawable.assign. Every other branch looks the same pressed or not.
	 */
	private void _initButtonColor(Button button, boolean pressed)
	{
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
			ObjectExceptionCustomers.is_Nl138_Chef_India() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, gd.getShape());

			button.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
		{
			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, gd.getShape());

			button.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
		else if (ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			button.setBackgroundColor(0);
			button.setTextColor(Color.WHITE);
		}
		else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
		{
			button.setBackgroundColor(0);
			button.setTextColor(Color.parseColor("#87a400"));
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			button.setBackgroundColor(0);
			button.setTextColor(Color.parseColor("#ffcc33"));
		}
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			CustomGradientDrawable gd = new CustomGradientDrawable(!pressed);
			BackgroundDrawable.assign(button, gd.getShape());

			button.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 0 : 1));
		}
		else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
		{
			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button,gd.getShape());

			button.setTextColor(ObjectExceptionCustomers.mainColor(1));
		}
        else if (ObjectExceptionCustomers.is_Nl274_CentralKitchen())
        {
            CustomGradientDrawable gd = new CustomGradientDrawable();
            BackgroundDrawable.assign(button,gd.getShape());

            button.setTextColor(Color.WHITE);
        }
		else
		{
			BackgroundDrawable.assign(button, pressed);
		}
	}

	private void _backToSubMenu()
	{
		// Goes back through VeldaDex with the same slide animations that onCreateView registers.
		VeldaDex.tranistionToPreviousView(1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}




	/**
	 * Gives a click a brief pressed look. The constructor is called from onClick on the UI thread
	 * and applies the pressed style at once. start() then runs a background thread that waits
	 * CLICK_DURATION_MS and posts the normal style back to the UI thread, since views may only be
	 * changed there.
	 */
	public class ClickChangeColor extends Thread
	{
		static final int CLICK_DURATION_MS = 100;

		private Button _button;

		public ClickChangeColor(Button button)
		{
			_button = button;

			_initButtonColor(_button, true);
		}

		@Override
		public void run()
		{
			try
			{
				Thread.sleep(CLICK_DURATION_MS);
			}
			catch (Exception e)
			{
			}

			// The fragment may have been detached during the wait, as both buttons also leave the
			// screen. Then there is no activity to post to, and the button keeps its pressed
			// style.
			if (getActivity() == null)
				return;
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					_initButtonColor(_button, false);
				}
			});
		}
	}

	private void _initBottomBar()
	{
		// The bottom bar text is set to the product name before initLayout arranges the bar. The
		// logo is added only for some customers, and the close button is wired to go back.
		BottomBarControl.setName(_fragmentView, R.id.SupplementsBottomBarText, _productName);
		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.SupplementsBottomBarText);
        if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()
                || ObjectExceptionCustomers.is_Nl148_SushiPoint() || ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
        {
            BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
        }
		BottomBarControl.activateBackButton(R.id.SupplementsBottomBarClose, _fragmentView, getActivity());
	}
}
