/*
 * Feeds a ListView of products in a category: the tag array gives the row count, and a product
 * collection loaded from the same codes gives each row's name, description, price and image flag.
 * Rows are inflated only when none is recycled, with a ViewHolder tag and a customer-specific dark
 * theme set once. Every getView call then fills the row and picks its arrow image by customer and
 * by whether _hasSupplements finds garnish groups for the product through a database query.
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

import nl.veldadex.kid_194.Objects.ObjectAllProductsInCategory;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectProduct;
import nl.veldadex.kid_194.Text.TextGeneral;

public class ListAdapterProducts extends ArrayAdapter<String>
{
	private Activity _activity;

	/**
	 * Loaded once from the constructor's codes; getView looks up each row here by adapter
	 * position.
	 */
	private ObjectAllProductsInCategory _allProducts;
	
	public ListAdapterProducts(Activity activity, String[] tags)
	{
		super(activity, R.layout.submenu_products_listrow_single, tags);
		_activity = activity;

		_allProducts = new ObjectAllProductsInCategory();
		_allProducts.loadFromCodes(tags);
	}

	/**
	 * Holds the row's child views so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder
	{
		public TextView name;
		public TextView description;
		public TextView price;
		public ImageView image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    View rowView = convertView;
	    
	    if (rowView == null)
	    {
	        LayoutInflater inflater = _activity.getLayoutInflater();
	        rowView = inflater.inflate(R.layout.submenu_products_listrow_single, null);
	        // configure view holder
	        ViewHolder viewHolder = new ViewHolder();
	        viewHolder.name = (TextView) rowView.findViewById(R.id.productsView_productName);
	        viewHolder.description = (TextView) rowView.findViewById(R.id.productsView_productDescription);
	        viewHolder.price = (TextView) rowView.findViewById(R.id.productsView_productPrice);
	        viewHolder.image = (ImageView) rowView.findViewById(R.id.productsView_productImage);
	        
	        // Applied only at inflation, so these colours stay with the row view through
	        // recycling.
	        if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
	        {
	        	rowView.setBackgroundColor(Color.BLACK);
	        	viewHolder.name.setBackgroundColor(Color.TRANSPARENT);
	        	viewHolder.name.setTextColor(Color.WHITE);
	        	viewHolder.description.setBackgroundColor(Color.TRANSPARENT);
	        	viewHolder.description.setTextColor(Color.WHITE);
	        	viewHolder.price.setBackgroundColor(Color.TRANSPARENT);
	        	viewHolder.price.setTextColor(Color.WHITE);
	        	viewHolder.image.setBackgroundColor(Color.TRANSPARENT);
	        }
	        
	        rowView.setTag(viewHolder);
	    }
	 
	    // fill data
	    ViewHolder holder = (ViewHolder) rowView.getTag();

	    ObjectProduct p = _allProducts.getProductAtPosition(position);
	    
	    holder.name.setText(p.getName());
	    holder.description.setText(p.getDescription());
	    // The single price is formatted with its currency by TextGeneral before display.
	    holder.price.setText(TextGeneral.priceWithCurrency(p.getSinglePrice()));
	    
	    // Both branches are needed: a recycled row that was hidden for an image-less product must
	    // be made visible again.
	    if (p.getImageUrl().length() <= 0)
	    {
	        holder.image.setVisibility(View.GONE);
	    }
	    else
	    {
	        holder.image.setVisibility(View.VISIBLE);
	    }
	    
	    // der pijltje naar rechts maken
	    final ImageView followUp = (ImageView) rowView.findViewById(R.id.productsView_productArrow);
	    // The arrow is set on every call, not at inflation, because it depends on this product's
	    // supplements; the branches pick the default, the alternate customer's or the black
	    // drawables.
	    if (!ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() && !ObjectExceptionCustomers.is_Nl148_SushiPoint())
	    {
	    	if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
	    	{
		        if (_hasSupplements(_allProducts.getProductAtPosition(position).getCode()))
		        {
		        	followUp.setImageResource(R.drawable.menu_item_next);
		        }
		        else
		        {
		        	followUp.setImageResource(R.drawable.menu_item_add);
		        }
	    	}
	    	else
	    	{
		        if (_hasSupplements(_allProducts.getProductAtPosition(position).getCode()))
		        {
		        	followUp.setImageResource(R.drawable.menu_item_next_nl69);
		        }
		        else
		        {
		        	followUp.setImageResource(R.drawable.menu_item_add_nl69);
		        }
		        
				// This customer's arrow also gets a coloured background with 10 pixels of padding
				// on each side.
				followUp.setBackgroundResource(R.color.Nl69_SushiKingsBlue);
				followUp.setPadding(10, 10, 10, 10);
	    	}
	    }
	    else
	    {
	    	// Nl65 of Nl148
	        if (_hasSupplements(_allProducts.getProductAtPosition(position).getCode()))
	        {
	        	followUp.setImageResource(R.drawable.menu_item_next_black);
	        }
	        else
	        {
	        	followUp.setImageResource(R.drawable.menu_item_add_black);
	        }
	    }
	    
	    return rowView;
	}
	
    /**
     * Bepaal of het artikel garnishgroepen heeft; daarvan hangt af welk pijltje
     * in submenu_products_listrow_single getoond wordt.
     */
    private boolean _hasSupplements(String item_code)
    {
    	// enkele aanhalingstekens verdubbelen voor de SQL-string
    	String escapedCode = item_code == null ? null : item_code.replace("'", "''");
    	// Counts rows in garnishgroepenVoorArtikelen for this article; for code A'1 the clause
    	// becomes WHERE artikel = 'A''1'.
    	String query = " SELECT COUNT(artikel)";
    	query 		+= " FROM garnishgroepenVoorArtikelen";
    	query 		+= " WHERE artikel = '" + escapedCode + "'";
    	
    	final DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
    	
    	int count = result.getResultInt(0, 0);
    	
    	// One or more garnish groups selects the next-arrow drawable, zero selects the add
    	// drawable.
    	return (count > 0);
    }
}
