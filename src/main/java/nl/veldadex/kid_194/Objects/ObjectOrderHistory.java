package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;

/**
 * One past order, identified by its id string. Its rows in bestelhistorie are loaded at
 * construction, with prices replaced by current ones where they can be found.
 */
public class ObjectOrderHistory
{
	// public constants
	public static final String ORDER_BRANCH_ID = "HistoryOrderBranchID";

	// private fields
	private ArrayList<ObjectProductShoppingCart> _productsList;
	private String                               _id;


	// public methods
	public ObjectOrderHistory(String _id)
	{
		// initializing
		this._productsList = new ArrayList<ObjectProductShoppingCart>();
		// The id must be set before loading, because every query filters on it.
		this._id           = _id;

		this._dbLoadProductsAndSupplements();
	}


	public int getNumberOfProducts()
	{
		return this._productsList.size();
	}


	public String getId()
	{
		return this._id;
	}


	public String getTimeHHMM()
	{
		// Expects the hour at id characters 9–10 and the minute at 11–12. A shorter id throws
		// StringIndexOutOfBoundsException.
		String hour   = this.getId().substring( 9,11 );
		String minute = this.getId().substring( 11,13 );
		return new String(hour + ":" + minute);
	}


	public void deleteOrder()
	{
		// create query
		String query = "";
		query = query + "DELETE FROM bestelhistorie\n";
		// The id is quoted directly into the SQL text.
		query = query + "WHERE ID = '" + this._id + "'";

		// execute query
		DatabaseManager.DELETESQLiteQuery(query);

		// reset fields
		this._productsList.clear();
		// After deletion the object holds no products and an empty id. Later price or cart calls
		// see an empty order.
		this._id = "";
	}


	public void putOrderInShoppingCart()
	{
		// add every product of the order to the shopping cart
		ObjectShoppingCart shoppingCart = new ObjectShoppingCart();

		// Each product is handed to a newly created cart object. Supplements travel inside their
		// product.
		for(int index = 0; index < this.getNumberOfProducts(); ++index)
			shoppingCart.addProduct( this._productsList.get(index) );

		// exit method
		return;
	}


	/**
	 * Sums each product's price including its extras. An empty order gives 0.
	 */
	public double getAllItemsPrice()
	{
		// variable
		double returnValue = 0;

		// for every product
		for (int index = 0; index < this.getNumberOfProducts(); ++index)
			returnValue += this._productsList.get(index).getCompletePriceWithExtras();

		// return value
		return returnValue;
	}


	public String getAllItemsPriceAsString()
	{
		return Helper.getDecimalValue( this.getAllItemsPrice() );
	}


	public ObjectProductShoppingCart getProductAtPosition(int _position)
	{
		// A position outside 0..getNumberOfProducts()-1 throws IndexOutOfBoundsException.
		return this._productsList.get(_position);
	}


	// private methods

	/// DATABASE METHODS
	private void _dbLoadProductsAndSupplements()
	{
		///// UPLOAD CURRENT PRODUCTS PRICE FROM THE SPECIFIC LOCATION CART GROUPS
		// map (code)->(price)
		Map<String, Double> productPrices = new HashMap<String, Double>();

		// create query
		DBResult items;
		// Current prices come only from groups of location 0 or the selected location. If the
		// query fails, the map stays empty or partly filled and the stored prices remain in use.
		try
		{
			items = DatabaseManager.SELECTSQLiteQuery(
					  "SELECT artikelen.code AS code,\n"
					+ "       artikelen.prijs AS price\n"
					+ "FROM artikelen\n"
					+ "     JOIN bestelhistorie\n"
					+ "          ON artikelen.code = bestelhistorie.code\n"
					+ "     JOIN artikelgroepen\n"
					+ "          ON artikelen.artikelgroep = artikelgroepen.code\n"
					+ "WHERE bestelhistorie.ID = '" + this._id + "'\n"
					+ "      AND artikelgroepen.vID IN ( 0, " + ObjectLocation.getSelectedLocationId() + " )"
			);

			// update every product
			for (int i = 0; i < items.getCount(); ++i)
				productPrices.put( items.getResult(i, "code"), items.getResultDouble(i, "price") );
		}
		catch (Throwable t) { /* keep the stored prices */ }


		///// UPLOAD CURRENT EXTRAS' PRICE
		// map (code)->(price)
		Map<String, Double> extrasPrices = new HashMap<String, Double>();

		// create query
		try
		{
			// Extras are priced regardless of location. On failure the stored prices are kept.
			items = DatabaseManager.SELECTSQLiteQuery(
			      "SELECT code AS code,\n"
			    + "       prijs AS price\n"
			    + "FROM garnishen");

			// put every extra in map
			for (int i = 0; i < items.getCount(); ++i)
				extrasPrices.put( items.getResult(i, "code"), items.getResultDouble(i, "price") );
		}
		catch (Throwable t) { /* keep the stored prices */ }


		// create query
		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(
				  "SELECT *\n"
				+ "FROM bestelhistorie\n"
				+ "WHERE ID = '" + this._id + "'"
		);


		// Stays -1 until the first product row. Each supplement row must follow its product. A
		// supplement before any product makes get(-1) throw.
		int currentProduct = -1;
		for (int index = 0; index < dbResult.getCount(); ++index)
		{
			// upload data
			String code  = dbResult.getResult(index, "code");
			String name  = dbResult.getResult(index, "omschrijving");
			double price = dbResult.getResultDouble(index, "prijs");

			// if this row is for product
			if (dbResult.getResultBool(index, "isGarnish") == false)
			{
				//// UPDATE PRODUCTS' PRICE
				if (productPrices.containsKey(code))
					price = productPrices.get(code);

				// increase number of products
				++currentProduct;

				// upload quantity and create product object
				int amount = dbResult.getResultInt(index, "aantal");
				// Quantity comes from aantal. The zero and empty arguments are not stored in the
				// history table.
				ObjectProductShoppingCart productObject = new ObjectProductShoppingCart(0, code, name, "", amount, price, 0.0D);

				// append product
				this._productsList.add(productObject);
			}
			else // row is for extra supplement
			{
				//// UPDATE EXTRA SUPPLEMENT' PRICE
				if (extrasPrices.containsKey(code))
					price = extrasPrices.get(code);

				// retrieve the last product
				ObjectProductShoppingCart lastProduct = this._productsList.get(currentProduct);

				// add supplement
				lastProduct.addSupplement(0, code, name, "", price, 0.0D);
			}
		}

		// exit method
		return;
	}


	public String toString(String _tab, int _tabs)
	{
		// create tabs
		String tabs = "";
		for(int index = 0; index < _tabs; ++index)
			tabs = tabs + _tab;

		// create ToString
		String str = "";
		str = str + tabs + "Order :"    + "\n";
		str = str + tabs + "-------"    + "\n";
		str = str + tabs + " - id: "    + this._id + "\n";
		str = str + tabs + " - All Products :" + "\n";

		for(int index = 0; index < this._productsList.size(); ++index)
		{
			ObjectProductShoppingCart object = this._productsList.get(index);
			str = str + object.toString(_tab, _tabs + 1);
		}

		// return string
		return str;
	}



	@Override
	public String toString()
	{
		return this.toString("", 0);
	}
}
