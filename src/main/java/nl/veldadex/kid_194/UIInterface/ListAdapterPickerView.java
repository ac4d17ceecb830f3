/*
 * Backs a list of text options with single- or multiple-choice selection, kept as a parallel list
 * of flags plus a running count. Each row shows either a checkbox or a radio button. Tapping a row
 * changes its flag by rules chosen from the minimum and maximum bounds. getView re-syncs each
 * row's widgets from the flags whenever a row is shown or recycled. Callers read the outcome with
 * getSelectedPositions or getSelectedPosition.
 */
package nl.veldadex.kid_194.UIInterface;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.R;
import nl.veldadex.kid_194.Text.TextUnsorted;

public class ListAdapterPickerView extends ArrayAdapter<String>
{
	private Activity			_activity			= null;
	private ArrayList<String>	_allOptions			= null;
	/**
	 * One flag per entry of _allOptions, at the same index; _initCleanSelection replaces it with a
	 * new all-false list.
	 */
	private ArrayList<Boolean>	_selected			= null;
	private int					_minSelected		= 0;
	private int					_maxSelected		= 0;
	/**
	 * Number of true flags, updated together with _selected so the click rules never need to scan
	 * the list.
	 */
	private int					_totalSelected		= 0;

	/**
	 * Chooses the row layout by a customer check; it is called both for the superclass and for
	 * each inflation, so the two always agree.
	 */
	private static int _getLayout() {
		return ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ? R.layout.list_adapter_picker_view_single_nl188
																	   : R.layout.list_adapter_picker_view_single;
	}

	public ListAdapterPickerView(Activity activity, ArrayList<String> allOptions, int minSelected, int maxSelected)
	{
		super(activity, _getLayout(), allOptions);
		_activity = activity;
		_allOptions = allOptions;
		_minSelected = minSelected;
		_maxSelected = maxSelected;
		_initCleanSelection();
	}

	/**
	 * preselected is an index into allOptions and must be in range or set throws; counting it as
	 * one selection lets the single-choice rules treat it as already chosen.
	 */
	public ListAdapterPickerView(Activity activity, ArrayList<String> allOptions, int minSelected, int maxSelected, int preselected)
	{
		this(activity, allOptions, minSelected, maxSelected);

		_selected.set(preselected, true);
		_totalSelected++;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Only new rows build a holder and a click listener; recycled rows keep theirs and are
		// just rebound below.
		if ( convertView == null )
		{
			LayoutInflater inflater = _activity.getLayoutInflater();
			convertView = inflater.inflate(_getLayout(), null);

			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.position = position;
			viewHolder.name = (TextView)convertView.findViewById(R.id.list_adapter_picker_view_single_text);
			viewHolder.name.setTextColor(ColorControl.getColor("AlertDialog", "TextColorOption", Color.BLACK, "General", "TextColor"));

			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.list_adapter_picker_view_single_checkbox);
			// Single choice (max at most 1) hides the checkbox and multi choice hides the radio
			// button; with a negative minimum both stay visible and taps change nothing.
			if ( _minSelected >= 0 && _maxSelected <= 1 )
				viewHolder.checkBox.setVisibility(View.GONE);

			viewHolder.radioButton = (RadioButton)convertView.findViewById(R.id.list_adapter_picker_view_single_radiobox);
			if ( _minSelected >= 0 && _maxSelected > 1 )
				viewHolder.radioButton.setVisibility(View.GONE);

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHolder holder = (ViewHolder)v.getTag();
					// The state this tap would move the row to: true when the row is currently
					// unselected.
					boolean selected = _selected.get(holder.position) ? false : true;

					if ( _isSingleChoice())
					{
						// Example with min 1: the first tap selects, and tapping the chosen row
						// again sets it selected once more, so one option stays chosen.
						if ( _totalSelected == 0 || (_totalSelected == 1 && !selected && _minSelected == 1) )
						{
							_totalSelected = 1;
							_selected.set(holder.position, true);
							viewHolder.checkBox.setChecked(true);
							viewHolder.radioButton.setChecked(true);
						}
						else if ( _totalSelected == 1 && !selected && _minSelected == 0 )
						{
							// With min 0, tapping the chosen row clears it and leaves nothing
							// selected.
							_totalSelected = 0;
							_selected.set(holder.position, false);
							viewHolder.checkBox.setChecked(false);
							viewHolder.radioButton.setChecked(false);
						}
						else if ( _totalSelected == 1 && selected )
						{
							// Tapping another row while one is chosen resets all flags and
							// unchecks every visible row, because the old row may be on screen
							// without a rebind; then this row is selected.
							_initCleanSelection();
							_unselectAllButtons(parent);

							_totalSelected = 1;
							_selected.set(holder.position, true);
							viewHolder.checkBox.setChecked(true);
							viewHolder.radioButton.setChecked(true);
						}
					}
					else if ( _isMultiChoice() )
					{
						// Example with max 3 and three chosen: a fourth tap only shows a toast,
						// while tapping a chosen row unchecks it and drops the count to 2.
						if ( _totalSelected >= _maxSelected && selected )
							Helper.toastMessageLong(TextUnsorted.customAlertDialogMessageMaximumOptionsAlreadyChosen());
						else
						{
							_selected.set(holder.position, selected);
							viewHolder.checkBox.setChecked(selected);
							viewHolder.radioButton.setChecked(selected);
							if ( selected )
								_totalSelected++;
							else
								_totalSelected--;
						}
					}
				}
			});

			// The tag ties the row view to its holder; the click listener and _unselectAllButtons
			// read it back.
			convertView.setTag(viewHolder);

			// These customer checks override the text color set from ColorControl above.
			if ( ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() ||
				 ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
				 ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
				 ObjectExceptionCustomers.is_Nl148_SushiPoint() ||
				 ObjectExceptionCustomers.is_Nl149_Shabu_2go() ||
				 ObjectExceptionCustomers.is_Nl_AllYouCanEat() )
				viewHolder.name.setTextColor(Color.WHITE);
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
				viewHolder.name.setTextColor(ObjectExceptionCustomers.mainColor(0));
			else if (ObjectExceptionCustomers.is_Nl183_Jolide())
				viewHolder.name.setTextColor(Color.parseColor("#ffcc33"));
		}

		ViewHolder holder = (ViewHolder)convertView.getTag();
		// Position is refreshed on every bind, so a recycled row's listener acts on the option it
		// now shows.
		holder.position = position;
		holder.name.setText(_allOptions.get(position));
		holder.checkBox.setChecked(_selected.get(position));
		holder.radioButton.setChecked(_selected.get(position));

		return convertView;
	}

	static class ViewHolder
	{
		public int position;
		public TextView name;
		public CheckBox checkBox;
		public RadioButton radioButton;
	}

	private boolean _isSingleChoice() {
		return (_minSelected >= 0 && _maxSelected <= 1);
	}

	private boolean _isMultiChoice() {
		return (_minSelected >= 0 && _maxSelected > 1);
	}

	private void _initCleanSelection()
	{
		_selected = new ArrayList<>();
		for ( int i = 0; i < _allOptions.size(); i++)
			_selected.add(false);

		_totalSelected = 0;
	}

	/**
	 * Changes only the widgets of visible child rows, not the flags, and expects every child to
	 * carry a ViewHolder tag.
	 */
	private void _unselectAllButtons(ViewGroup visibleViews)
	{
		for ( int i = 0; i < visibleViews.getChildCount(); i++)
		{
			ViewHolder holderClean = (ViewHolder) visibleViews.getChildAt(i).getTag();
			holderClean.checkBox.setChecked(false);
			holderClean.radioButton.setChecked(false);
		}
	}

	public ArrayList<Integer> getSelectedPositions()
	{
		ArrayList<Integer> selectedPositions = new ArrayList<>();
		for ( int i = 0; i < _selected.size(); i++)
			if ( _selected.get(i) )
				selectedPositions.add(i);

		return selectedPositions;
	}

	/**
	 * Returns the lowest selected index, or -1 when nothing is chosen.
	 */
	public int getSelectedPosition()
	{
		for ( int i = 0; i < _selected.size(); i++)
			if ( _selected.get(i) )
				return i;

		return -1;
	}
}
