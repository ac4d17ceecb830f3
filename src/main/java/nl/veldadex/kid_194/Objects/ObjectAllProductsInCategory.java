/*
 * Loads product rows from the local SQLite database into an ordered list of ObjectProduct and
 * gives access to them by position, as name and code arrays, and as indented text. Either
 * loadFromCodes or loadFromCategoryCode builds a SQL query and hands it to _loadFromDb, which
 * replaces the list on every call. The getters read that shared list, so one of the load methods
 * must run first. Lookups outside the list return a blank placeholder product instead of throwing.
 */
package nl.veldadex.kid_194.Objects;

import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectAllProductsInCategory
	{
		// intern Objects
		protected List<ObjectProduct>            _allproducts;
		protected HashMap<String, BitmapDrawable>   _images;
		
		
		// ------------------------------------------------------------------------------------- //
		public void loadFromCodes( String[] codes )
			{
				// Build string to concatenate codes
				String concatCodes = "";
				
				int i = 0;
				for ( i = 0; i < codes.length; i++ )
					{
						if ( i > 0 )
							{
								concatCodes += ", ";
							}
						
						// Each code is wrapped in double quotes with any embedded quotes doubled,
						// so codes {A, B"C} become "A", "B""C". String.valueOf turns a null
						// element into the text null.
						concatCodes += "\"" + String.valueOf( codes[i] ).replace( "\"", "\"\"" ) + "\"";
					}
				
				// load all products with the given codes
				String query = "SELECT *\n"
				             + "FROM artikelen\n"
				             + "WHERE code IN ( " + concatCodes + " )\n"
				             + "ORDER BY volgorde ASC";
				
				_loadFromDb( query );
			}
		
		public void loadFromCategoryCode( String categoryCode )
			{
				// load all products of the category
				// empty code is favorites
				String query = "SELECT *\n"
				             + "FROM artikelen\n"
				             + "WHERE artikelgroep IN (\n"
				             + "                SELECT code\n"
				             + "                FROM artikelgroepen\n"
				             + "                WHERE code = \"" + String.valueOf( categoryCode ).replace( "\"", "\"\"" ) + "\"\n"
				             + "              )\n"
				             + "ORDER BY volgorde ASC";

				// An empty category code selects the products listed in the favorites table
				// instead. This replacement query has no ORDER BY, so favorites come in whatever
				// order SQLite returns them.
				if("".equals(categoryCode)) {
					query = "SELECT *\n"
							+ "FROM artikelen\n"
							+ "WHERE code IN (\n"
							+ "                SELECT code\n"
							+ "                FROM favorites\n"
							+ "              )\n";
				}

				
				_loadFromDb( query );
			}

		private void _loadFromDb( String query )
		{
			// The list is recreated before the result is checked, so a failed query leaves an
			// empty list rather than the previous products or null.
			DBResult resultCat = DatabaseManager.SELECTSQLiteQuery( query );

			// ---------------------------------------------
			// load in Arraylist
			_allproducts = new ArrayList<ObjectProduct>();
			

			// ---------------------------------------------
			if ( resultCat.getExecuteResult() )
			{
				int i = 0;
				int j = resultCat.getCount();

				for ( i = 0; i < j; i++ )
				{
					ObjectProduct product = new ObjectProduct(
							resultCat.getResultInt(i, "id"),
							resultCat.getResult(i, "code"),
							resultCat.getResult(i, "omschrijving"),
							resultCat.getResult(i, "langOmschrijving"),
							resultCat.getResult(i, "artikelgroep"),
							1,
							resultCat.getResultDouble(i, "prijs"),
							resultCat.getResultDouble(i, "btw"),
							resultCat.getResult(i, "afbeelding"));

					_allproducts.add(product);
				}
			}
		}

		public ObjectProduct getProductAtPosition( int position )
			{
				if ( position >= 0 && position < _allproducts.size() )
					{
						return _allproducts.get( position );
					}
				else
					{
						// An index outside 0..size-1 returns a fresh placeholder with id 0, empty
						// strings and zero prices, so callers get neither null nor an exception
						// here.
						return new ObjectProduct( 0, "", "", "", "", 0, 0.0, 0.0, "" );
					}
			}
		
		/**
		 * Throws NullPointerException if no load method has run yet, because _allproducts is only
		 * created in _loadFromDb.
		 */
		public int getProductCount( )
			{
				return _allproducts.size();
			}
		
		public String[] getAllNames( )
			{
				String[] allNames = new String[_allproducts.size()];

				int i = 0;
				int j = getProductCount();

				for ( i = 0; i < j; i++ )
					{
						allNames[i] = getProductAtPosition( i ).getName();
					}

				return allNames;
			}
		
		public String[] getAllCodes( )
			{
				String[] allCodes = new String[_allproducts.size()];

				int i = 0;
				int j = getProductCount();

				for ( i = 0; i < j; i++ )
					{
						allCodes[i] = getProductAtPosition( i ).getCode();
					}

				return allCodes;
			}
		
		
		// ------------------------------------------------------------------------------------- //
		public String toString( String indentBase, int applyTimes )
			{
				// Indent
				String indent = "";

				int i = 0;
				for ( i = 0; i < applyTimes; i++ )
					{
						indent += indentBase;
					}

				// Return string
				String text = "";

				text += indent + "All Products :\n";
				text += indent + "--------------\n";

				// Each product's text is nested one indent level deeper than this header.
				for ( i = 0; i < _allproducts.size(); i++ )
					{
						text += getProductAtPosition( i ).toString( indentBase, applyTimes + 1 );
					}

				return text;
			}

		public String toString( )
			{
				return toString( "", 0 );
			}
	
	}
