/*
 * Shows a screen where the user picks an amount and supplements for one cart product, then adds it
 * to the shopping cart. onCreateView creates a SupplementsChoiceController from the product code
 * and inflates the layout. It then fills the content area with an amount spinner followed by one
 * section per choice category: a spinner when the category is single-choice, a list of checkboxes
 * otherwise. Every widget listener writes its selection straight into the controller, which holds
 * all choice state. The confirm button has the controller place the product in the cart, shows a
 * toast and returns to the previous view; cancel and back return without adding. A few customers
 * get their own spinner layouts and colours.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Controllers.SupplementsChoiceController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Text.TextSubMenu;

public class SupplementsChoiceView_NL149 extends SherlockFragment
{
	private SupplementsChoiceController	_controller;
	private LayoutInflater				_inflater;
	private View						_fragmentView;
	private Toast						_toast		= null;
	private LinearLayout				_content	= null;
	ObjectProductShoppingCart _product ;
	ArrayList<View>						_categories;

	
	public SupplementsChoiceView_NL149(ObjectProductShoppingCart product) {
		_product=product;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// All the builder methods below read from the controller, so it must exist before any of
		// them run.
		_controller = new SupplementsChoiceController(_product.getCode());
			
		// Only requests the transition back; building the view continues below.
		if(!_controller.productExists())
			_backToSubMenu();

		VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

		// attachToRoot is false because the fragment returns the view and the container attaches
		// it.
		_fragmentView  = inflater.inflate(R.layout.nl149_supplements_view, container, false);
		_inflater=inflater;
		
		// The menu builders inflate through _inflater, so it has to be stored before this sequence
		// starts.
		_initMain();
		_initAllSupplementCategories();
		_initCancelButton();
		_initConfirmButton();
			
		return _fragmentView;
	}

	private void _initMain()
	{
		final Button backButton = (Button) _fragmentView .findViewById(R.id.HeaderBar_Back);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				_backToSubMenu();
			}
		});
	}

	private void _initAllSupplementCategories()
	{
		_content = ((LinearLayout) _fragmentView.findViewById(R.id.Supplements_Content));
		// Clears the container so it holds only the amount menu and the category sections added
		// below.
		_content.removeAllViews();
		
		// The amount menu always comes first, then one section per category in the controller's
		// order.
		_content.addView(_getAmountChoiceMenu());
		for (int i = 0; i < _controller.getNumberOfChoices(); i++)
			if (_controller.areSupplementsSingleChoiceAtPosition(i))
				_content.addView(_getSingleChoiceMenuForPosition(i));
			else
				_content.addView(_getMultiChoiceMenuForPosition(i));
	}

	

	
	


	private View _getSingleChoiceMenuForPosition(final int categoryPosition)
	{
		View view = (View) _inflater.inflate(R.layout.supplements_single_choice, null);

		final TextView title = (TextView) view.findViewById(R.id.Supplements_SingleChoice_Title);

		title.setText(_controller.getChoiceTitleAtPosition(categoryPosition));

		int spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item;
		int spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item;

		// Customer-specific spinner layouts; every other customer keeps the default layouts set
		// above.
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_black;
			spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_black;
		}
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_orange;
			spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_orange;
		} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_nl188;
			spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_nl188;
		}

		// Adapter supplying the choices of this category to the spinner.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Helper.getContext(), spinnerSelectedLayoutResourceId,
				this._controller.getAllChoicesAtPosition(categoryPosition));

		// Layout to use when the list of choices appear.
		dataAdapter.setDropDownViewResource(spinnerDropDownLayoutResourceId);

		Spinner sp = (Spinner) view.findViewById(R.id.Supplements_SingleChoice_DropDown);
		sp.setAdapter(dataAdapter);

		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> spinner, View view, int i, long l)
			{
				// Passes the spinner position with the category index; what gets recorded is up to
				// the controller. Android spinners also report their initial item once laid out,
				// so position 0 arrives without a user touch.
				_controller.setInvertedSelection(categoryPosition, i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});

		// Only these customers change the section's colours.
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			view.setBackgroundColor(Color.BLACK);
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			title.setTextColor(ObjectExceptionCustomers.mainColor(1));
            title.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
		}

		return view;
	}

	// -----------------------------------------
	// Multiple Choice
	// -----------------------------------------
	private View _getMultiChoiceMenuForPosition(int position)
	{
		// Inflates a section with a title and one checkbox row per supplement in this category.
		View view = (View) _inflater.inflate(R.layout.supplements_multi_choice_complete, null);
		// The category index is stored as the tag; the amount menu uses -1 instead.
		view.setTag(position);

		TextView title = (TextView) view.findViewById(R.id.Supplements_MultiChoice_Title);
		title.setText(_controller.getChoiceTitleAtPosition(position));
		
		LinearLayout content = (LinearLayout) view.findViewById(R.id.Supplements_MultiChoice_Content);
		for (int i = 0; i < _controller.getNumberOfChoicesAtPosition(position); i++)
			content.addView(_getMultiChoiceOneOptionForPosition(position, i));

		if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			title.setTextColor(ObjectExceptionCustomers.mainColor(1));
            title.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
		}
		
		return view;
	}

	private View _getMultiChoiceOneOptionForPosition(final int categoryPosition, final int supplementPosition)
	{
		// Builds one checkbox for a single supplement and encodes both indexes in its view id.
		View optionView = (View) _inflater.inflate(R.layout.supplements_multi_choice_one_field, null);

		CheckBox cb = (CheckBox) optionView.findViewById(R.id.Supplements_MultiChoice_OneField_Checkbox);
		cb.setText(_controller.getSupplementContentAtPositions(categoryPosition, supplementPosition));
		// Encodes both indexes as category*1000+supplement, e.g. category 2, supplement 7 gives id
		// 2007. This decodes correctly only while the supplement index stays below 1000.
		cb.setId(categoryPosition *1000+supplementPosition);
		cb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Decodes the id, e.g. 2007 % 1000 = 7 and (2007 - 7) / 1000 = 2.
				int id = v.getId(), 
					supplementPosition = id % 1000, categoryPosition = (id-supplementPosition)/1000;
				
				// By the time the click listener runs, isChecked already returns the new state.
				_controller.setSelection(categoryPosition, supplementPosition, ((CheckBox)v).isChecked());
			}
		});
		
		return optionView;
	}

	// -----------------------------------------
	// Amount Choice
	// -----------------------------------------
	private View _getAmountChoiceMenu()
	{
		// Reuses the single-choice layout for the amount picker, with the amount title and
		// choices.
		View view = (View) _inflater.inflate(R.layout.supplements_single_choice, null);
		view.setTag(-1);
		
		TextView title = (TextView) view.findViewById(R.id.Supplements_SingleChoice_Title);
		title.setText(_controller.getTextTitleAmount());

		// Unlike category spinners, the amount spinner always uses the default layouts, whatever
		// the customer.
		int spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item, 
			spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item;
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Helper.getContext(), spinnerSelectedLayoutResourceId,
				this._controller.getAllAmountChoices());
		dataAdapter.setDropDownViewResource(spinnerDropDownLayoutResourceId);

		Spinner sp = (Spinner) view.findViewById(R.id.Supplements_SingleChoice_DropDown);
		sp.setAdapter(dataAdapter);

		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> spinner, View view, int i, long l)
			{
				// Spinner positions start at 0 and amounts at 1, so position 0 sets 1 and position
				// 2 sets 3.
				_controller.setAmount(i+1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{}
		});

		return view;
	}

	// section: buttons --------------------------------------------------------------------------
	
	private void _initCancelButton()
	{
		// Cancelling leaves without placing anything in the cart.
		Button button = (Button) _fragmentView.findViewById(R.id.Supplements_Cancel);
		button.setText(_controller.getTextButtonCancel());
		button.setTextColor(Color.BLACK);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_backToSubMenu();
			}
		});
	}

	private void _initConfirmButton()
	{
		Button button = (Button) _fragmentView.findViewById(R.id.Supplements_Accept);
		button.setText(_controller.getTextButtonConfirm());
		button.setTextColor(Color.BLACK);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The product goes into the cart with whatever selections the listeners have
				// written into the controller.
				_controller.placeInShoppingCart();
				// Hides an earlier toast from this fragment so the new message replaces it instead
				// of queuing behind it.
				if (_toast != null)
					Helper.toastHide(_toast);
				_toast = Helper.toastMessageLong(TextSubMenu.messageProductAdded(_product.getName()));
				_backToSubMenu();
			}
		});
	}

	// section: move among activities ------------------------------------------------------------

	private void _backToSubMenu()
	{
		// Shared by the back, cancel and confirm paths; the new view slides in from the left while
		// the current one slides out to the right.
		VeldaDex.tranistionToPreviousView(0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
