/*
 * Reads every row of the vestigingPostcodes table once, at construction, into a list of
 * ObjectZipCode values. Each value holds a postcode range, two minimum-amount and delivery-price
 * pairs, an average delivery time and a vID. Entries are then read back by position. The text form
 * prints only a header, not the entries.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;
import java.util.List;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectAllZipCodes
	{
		// intern Objects
		List<ObjectZipCode>  _zipCodesList;
		
		
		// ------------------------------------------------------------------------------------- //
		public ObjectAllZipCodes( )
			{
				_dbLoadAllZipCodes();
			}
		
		private void _dbLoadAllZipCodes( )
			{
				// Query String
				String query = "SELECT *\n"
                             + "FROM vestigingPostcodes";

				// Database query
				DBResult resultTemp = DatabaseManager.SELECTSQLiteQuery( query );
				
				// Loop and save all ZipCode
				_zipCodesList = new ArrayList<ObjectZipCode>();

				int i = 0;
				int j = resultTemp.getCount();

				for ( i = 0; i < j; i++ )
					{
						ObjectZipCode zipCode = new ObjectZipCode(
							resultTemp.getResult( i, "postcodeBegin" ),
							resultTemp.getResult( i, "postcodeEind" ),
							resultTemp.getResultDouble( i, "bezorgMinBedrag1" ),
							resultTemp.getResultDouble( i, "bezorgPrijs1" ),
							resultTemp.getResultDouble( i, "bezorgMinBedrag2" ),
							resultTemp.getResultDouble( i, "bezorgPrijs2" ),
							resultTemp.getResultInt( i, "averageDeliveryTime" ),
							resultTemp.getResultInt( i, "vID" ) );

						_zipCodesList.add( zipCode );
					}
			}
		
		public ObjectZipCode getZipCodeAtPosition( int position )
			{
				// There is no bounds check, so a position outside 0..size-1 throws
				// IndexOutOfBoundsException from the list.
				return _zipCodesList.get( position );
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

				// The indent prefixes only these two header lines; applyTimes 2 with indentBase of
				// two spaces gives four spaces.
				text += indent + "Zip codes:\n";
				text += indent + "----------\n";

				return text;
			}

		public String toString( )
			{
				return toString( "", 0 );
			}
	}
