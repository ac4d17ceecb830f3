/*
 * Builds the extras screen for one shopping-cart product and records the user's choices in a
 * SupplementsChoiceController created from that product's code. onCreateView inflates the layout
 * and then fills a scrolling container with an amount spinner, followed by one block per choice
 * category: a spinner for single-choice categories and a list of checkboxes for multi-choice ones.
 * Every widget listener writes straight into the shared controller, so the controller holds the
 * pending selection. The confirm button asks the controller to place it in the cart, while cancel
 * only navigates back.
 */
package nl.veldadex.kid_194;

import android.annotation.SuppressLint;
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_194.Controllers.SupplementsChoiceController;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Text.Text_Franchise_2_Menu;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;

/**
 * 
 * Screen for choosing extras
 * 
 */
public class Franchise_2_Menu_ExtrasChoice extends SherlockFragment {
	/**
	 * Declared here but not read or written by any code in this class.
	 */
	ArrayList<View> _categories;
	
	/**
	 * Created anew on each onCreateView. All listeners below read from and write into this one
	 * instance.
	 */
	private SupplementsChoiceController _controller;
	/**
	 * Fragment view
	 */
	private View _fragmentView;
	/**
	 * Kept so the view builders can inflate their blocks after onCreateView returns control to
	 * them. It must be assigned before _initAllSupplementCategories runs.
	 */
	private LayoutInflater _inflater;
	/**
	 * Show toast message
	 */
	private Toast _toast = null;
	/**
	 * Container within scroll view that contains all options
	 */
	private LinearLayout _content = null;
	/**
	 * Data for adding in extras choice screen
	 */
	ObjectProductShoppingCart _product;

	/**
	 * Stores the product only; the controller and views are built later in onCreateView from its
	 * code.
	 */
	public Franchise_2_Menu_ExtrasChoice(ObjectProductShoppingCart product) {
		_product = product;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The controller is created from the product code before any view is built, because every
		// title, option list and button text is read from it.
		_controller = new SupplementsChoiceController(_product.getCode());
		// When the controller reports no such product, a transition back is requested. The code
		// below still runs and builds the view.
		if( !_controller.productExists() ){
			_backToSubMenu();
		}
		VeldaDex.setAnimation(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);

		// Load page layout
		_fragmentView = inflater.inflate(R.layout.franchise_2_extras, container,
				false);
		// Assigned before the category builders run, since they all inflate through this field.
		_inflater = inflater;
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		_initMain();
		_initAllSupplementCategories();
		_initCancelButton();
		_initConfirmButton();
		// The value 2 is passed as this screen's step in the header progress bar; the payment
		// screen passes 3.
		FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 2);

		return _fragmentView;
	}

	private void _initMain() {
		ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.Supplements_Main);
		sv.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "MainBackground", Color.WHITE, "BackgroundColor"));
	}
	
	/**
	 * Adds supplement categories
	 */
	private void _initAllSupplementCategories() {
		_content = (LinearLayout) _fragmentView
				.findViewById(R.id.Supplements_Content);
		// Clears the container first, so calling this again does not stack duplicate blocks.
		_content.removeAllViews();
		// The amount selector always comes first, above the choice categories.
		_content.addView(_getAmountChoiceMenu());
		// Category index i is passed on unchanged as categoryPosition, so each view's listener
		// writes back to the same controller slot. For example, category 0 with single choice gets
		// a spinner, and category 1 with multiple choice gets checkboxes.
		for (int i=0;i < _controller.getNumberOfChoices(); i++) {
			if (_controller.areSupplementsSingleChoiceAtPosition(i)) {
				_content.addView(_getSingleChoiceMenuForPosition(i));
			} else {
				_content.addView(_getMultiChoiceMenuForPosition(i));
			}
		}
	}

	/**
	 * Generates view for single choice supplement categories
	 * 
	 * @param categoryPosition
	 *            position of supplement category
	 * @return View supplement container as defined in
	 *         supplements_single_choice.xml
	 */
	@SuppressLint("InflateParams")
	private View _getSingleChoiceMenuForPosition(final int categoryPosition) {
		View view = _inflater
				.inflate(R.layout.supplements_single_choice, null);
		// Colours come from ColorControl, keyed on this class's simple name plus a setting name,
		// with the Color constant passed alongside.
		view.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_ExtrasChoices", Color.WHITE, "BackgroundColor"));
		TextView title = (TextView) view
				.findViewById(R.id.Supplements_SingleChoice_Title);
		title.setText(_controller.getChoiceTitleAtPosition(categoryPosition));
		title.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_ExtrasTitle", Color.GRAY));
		title.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_ExtrasTitle", Color.WHITE));

		int spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item;
		int spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item;

		// Only the first matching customer check applies; otherwise the default spinner layouts
		// stay.
		if (ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
			spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_black;
			spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_black;
		} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
			spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_orange;
			spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_orange;
		} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item_nl188;
			spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item_nl188;
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				Helper.getContext(), //
				spinnerSelectedLayoutResourceId, //
				_controller.getAllChoicesAtPosition(categoryPosition));
		dataAdapter
				.setDropDownViewResource(spinnerDropDownLayoutResourceId);
		Spinner spinner = (Spinner) view
				.findViewById(R.id.Supplements_SingleChoice_DropDown);
		spinner.setAdapter(dataAdapter);

		// The spinner index is handed to the controller together with the fixed category index
		// captured from the enclosing method.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				_controller.setInvertedSelection(categoryPosition, position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// These customer-specific colours are set after the ColorControl values, so they replace
		// them for those customers.
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()
				|| ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
			view.setBackgroundColor(Color.BLACK);
		} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			title.setTextColor(ObjectExceptionCustomers.mainColor(1));
			title.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
		}

		return view;
	}

	/**
	 * Generate menu for multi choice categories
	 * 
	 * @param position
	 *            of place in supplement / choice categories
	 * @return View of multi choice block as defined in
	 *         supplements_multi_choice_complete.xml
	 */
	@SuppressLint("InflateParams")
	private View _getMultiChoiceMenuForPosition(final int position) {
		View view = _inflater.inflate(
				R.layout.supplements_multi_choice_complete, null);
		view.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_ExtrasChoices", Color.WHITE, "BackgroundColor"));
		// The tag holds the category index; the amount block uses -1 so it cannot collide with any
		// category index from 0 upwards.
		view.setTag(position);
		TextView title = (TextView) view
				.findViewById(R.id.Supplements_MultiChoice_Title);
		title.setText(_controller.getChoiceTitleAtPosition(position));
		title.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_ExtrasTitle", Color.GRAY));
		title.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_ExtrasTitle", Color.WHITE));
		LinearLayout content = (LinearLayout) view
				.findViewById(R.id.Supplements_MultiChoice_Content);
		// Adds one checkbox row per option in this category; a category with zero options yields a
		// titled block with no rows.
		for (int i=0; i < _controller.getNumberOfChoicesAtPosition(position); i++) {
			content.addView(_getMultiChoiceOneOptionForPosition(position, i));
		}
		// Applied after the configured title colours, so it overrides them for this customer.
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			title.setTextColor(ObjectExceptionCustomers.mainColor(1));
			title.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
		}
		return view;
	}

	/**
	 * Generates layout for one checkbox within multi choice category
	 * 
	 * @param categoryPosition
	 *            category of data location
	 * @param supplementPosition
	 *            data location within category
	 * @return View single selection choice
	 */
	@SuppressLint("InflateParams")
	private View _getMultiChoiceOneOptionForPosition(
			final int categoryPosition, final int supplementPosition) {
		View view = _inflater.inflate(
				R.layout.supplements_multi_choice_one_field, null);
		CheckBox selection = (CheckBox) view
				.findViewById(R.id.Supplements_MultiChoice_OneField_Checkbox);
		selection.setText(_controller.getSupplementContentAtPositions(
				categoryPosition, supplementPosition));
		selection.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_MultiChoice", Color.BLACK, "TextColor"));
		// Both positions are encoded in the view id
		selection.setId(categoryPosition * 1000 + supplementPosition);
		selection.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reverses the id packing: 2005 % 1000 gives option 5, and (2005 - 5) / 1000 gives
				// category 2.
				int supplementPosition = v.getId() % 1000;
				int categoryPosition = (v.getId() - supplementPosition) / 1000;
				// Passes the checkbox's state after the click, so checking and unchecking both
				// reach the controller.
				_controller.setSelection(categoryPosition, supplementPosition,
						((CheckBox) v).isChecked());
				
			}
		});

		return view;
	}

	@SuppressLint("InflateParams")
	private View _getAmountChoiceMenu() {
		View view = _inflater
				.inflate(R.layout.supplements_single_choice, null);
		view.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_ExtrasChoices", Color.WHITE, "BackgroundColor"));
		// Marks this block as the amount selector rather than a choice category.
		view.setTag(-1);
		TextView title = (TextView) view
				.findViewById(R.id.Supplements_SingleChoice_Title);
		title.setText(_controller.getTextTitleAmount());
		title.setBackgroundColor(ColorControl.getColor(getClass().getSimpleName(), "BackgroundColor_ExtrasTitle", Color.GRAY));
		title.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "TextColor_ExtrasTitle", Color.WHITE));

		int spinnerSelectedLayoutResourceId = R.layout.spinner_selected_item;
		int spinnerDropDownLayoutResourceId = R.layout.spinner_dropdown_item;

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				Helper.getContext(), //
				spinnerSelectedLayoutResourceId, //
				_controller.getAllAmountChoices());
		dataAdapter.setDropDownViewResource(spinnerDropDownLayoutResourceId);
		Spinner spinner = (Spinner) view
				.findViewById(R.id.Supplements_SingleChoice_DropDown);
		spinner.setAdapter(dataAdapter);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Spinner indices start at 0 and amounts start at 1. For example, index 0 sets
				// amount 1 and index 2 sets amount 3.
				_controller.setAmount(position + 1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		return view;
	}

	/**
	 * Defines cancel button
	 */
	private void _initCancelButton() {
		Button button = (Button) _fragmentView
				.findViewById(R.id.Supplements_Cancel);
		button.setText(_controller.getTextButtonCancel());
		button.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonAction_TextColor", Color.BLACK, "CustomGradientDrawable", "TextColor"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_backToSubMenu();
			}
		});
		
		// Both action buttons build the same shape from the same ButtonAction setting names, so
		// they look alike.
		CustomGradientDrawable cgd = new CustomGradientDrawable();
		cgd.setFromCMSSetting(getClass().getSimpleName(), "ButtonAction_StrokeWidth", "ButtonAction_StrokeColor", //
		                           "ButtonAction_CornerRadius", "ButtonAction_BackgroundColor");
		button.setBackground(cgd.getShape());
	}

	/**
	 * Defines confirm / accept button for supplement selection
	 */
	private void _initConfirmButton() {
		Button button = (Button) _fragmentView
				.findViewById(R.id.Supplements_Accept);
		button.setText(_controller.getTextButtonConfirm());
		button.setTextColor(ColorControl.getColor(getClass().getSimpleName(), "ButtonAction_TextColor", Color.BLACK, "CustomGradientDrawable", "TextColor"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selection is placed in the cart before the toast and the navigation back.
				_controller.placeInShoppingCart();
				// Hides any toast this fragment showed earlier, so repeated confirms do not queue
				// up messages.
				if (_toast != null) {
					Helper.toastHide(_toast);
				}
				_toast = Helper.toastMessageLong(Text_Franchise_2_Menu
						.messageProductAdded(_product.getName()));
				_backToSubMenu();
				return;
			}
		});
		
		CustomGradientDrawable cgd = new CustomGradientDrawable();
		cgd.setFromCMSSetting(getClass().getSimpleName(), "ButtonAction_StrokeWidth", "ButtonAction_StrokeColor", //
		                           "ButtonAction_CornerRadius", "ButtonAction_BackgroundColor");
		button.setBackground(cgd.getShape());
	}

	/**
	 * Returns to the previous menu
	 */
	private void _backToSubMenu() {
		// The first argument, 0, is the same value used by cancel, confirm and the missing-product
		// path.
		VeldaDex.tranistionToPreviousView(0, //
				this.getActivity(), //
				android.R.anim.slide_in_left, //
				android.R.anim.slide_out_right);
	}
}
