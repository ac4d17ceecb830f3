/*
 * Names a supplements table in which each row has an id, a supplement category code, a location
 * id, a code, a name, a price, VAT and a position, plus a timestamp. No statements are built here.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_Supplements
{
	public static final String SQLITE_TABLE_NAME 							= "garnishen";
	public static final String SQLITE_COL_ID 								= "id";
	public static final String SQLITE_COL_SUPPLEMENT_CATEGORY_CODE 			= "garnishgroep";
	public static final String SQLITE_COL_LOCATION_ID 		 				= "vID";
	public static final String SQLITE_COL_CODE 			 					= "code";
	public static final String SQLITE_COL_NAME 								= "omschrijving";
	public static final String SQLITE_COL_PRICE 				 			= "prijs";
	public static final String SQLITE_COL_VAT 					 			= "btw";
	public static final String SQLITE_COL_POSITION 				 			= "volgorde";
	public static final String SQLITE_COL_TIMESTAMP 						= "tijdstip";
}
