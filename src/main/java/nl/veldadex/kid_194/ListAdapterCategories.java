/*
 * Feeds a ListView of menu categories: the tag array backs the ArrayAdapter and sets the row
 * count, while a category collection loaded from the same codes supplies each row's name,
 * description and image. getView inflates a row only when no recycled view is passed, keeps its
 * child views in a ViewHolder tag, and applies the customer-specific styling once at that point;
 * every call then fills the holder from the category at that position.
 */
package nl.veldadex.kid_194;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import nl.veldadex.kid_194.Objects.ObjectAllCategories;
import nl.veldadex.kid_194.Objects.ObjectCategory;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.UIInterface.ImageViewLoader;

public class ListAdapterCategories extends ArrayAdapter<String>
{
	private Activity _activity;
	/**
	 * Loaded once in the constructor; getView looks up each row here by its adapter position.
	 */
	ObjectAllCategories _allCategories;
	
	public ListAdapterCategories(Activity activity, String[] tags)
	{
		super(activity, R.layout.menu_categories_listrow_single, tags);
		_activity = activity;
		
		_allCategories = new ObjectAllCategories();
		_allCategories.loadFromCodes(tags);
	}

	/**
	 * Caches the row's child views so a recycled row needs no new findViewById lookups.
	 */
	static class ViewHolder
	{
		public TextView text;
		public TextView description;
		public ImageView image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    View rowView = convertView;
	    
	    // Styling inside this block runs only for freshly inflated rows; recycled rows keep the
	    // look they were given at inflation.
	    if (rowView == null)
	    {
	        LayoutInflater inflater = _activity.getLayoutInflater();
	        rowView = inflater.inflate(R.layout.menu_categories_listrow_single, null);
	        // configure view holder
	        ViewHolder viewHolder = new ViewHolder();
	        viewHolder.text = (TextView) rowView.findViewById(R.id.menu_categoryName);
	        viewHolder.description = (TextView) rowView.findViewById(R.id.menu_categoryDescription);
	        viewHolder.image = (ImageView) rowView.findViewById(R.id.menu_categoryImage);
	        
	        // Dark theme for two customer checks: black row, white text, transparent child
	        // backgrounds and the black arrow drawable.
	        if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
	        {
	        	rowView.setBackgroundColor(Color.BLACK);
	        	viewHolder.text.setBackgroundColor(Color.TRANSPARENT);
	        	viewHolder.text.setTextColor(Color.WHITE);
	        	viewHolder.description.setBackgroundColor(Color.TRANSPARENT);
	        	viewHolder.description.setTextColor(Color.WHITE);
	        	viewHolder.image.setBackgroundColor(Color.TRANSPARENT);
	        	
	            ImageView followUp = (ImageView) rowView.findViewById(R.id.menu_arrowToRight);
	            followUp.setImageResource(R.drawable.menu_item_next_black);
	        }
	        
	        // For this customer the arrow becomes an empty image and the description is hidden,
	        // leaving a larger name.
	        if (ObjectExceptionCustomers.is_Nl69_SushiKings())
	        {
	            ImageView followUp = (ImageView) rowView.findViewById(R.id.menu_arrowToRight);
	            followUp.setImageResource(R.drawable.empty_1px);
	            viewHolder.description.setVisibility(View.GONE);
	            viewHolder.text.setTextSize(26.0f);
	        }
	        
	        rowView.setTag(viewHolder);
	    }
	 
	    // fill data
	    ViewHolder holder = (ViewHolder) rowView.getTag();
	    
	    ObjectCategory m = _allCategories.getCategoryAtPosition(position);
	    
	    holder.text.setText(m.getName());
	    holder.description.setText(m.getDescription());
	    
	    // With no image URL the bitmap is cleared, otherwise a recycled row would keep the
	    // previous category's image.
	    if (m.getImageUrl().length() > 0)
	    {
	    	new ImageViewLoader(holder.image).execute("CATEGORY", m.getCode());
	    }
	    else
	    {
	    	holder.image.setImageBitmap(null);
	    }
	 
	    return rowView;
	}
}
