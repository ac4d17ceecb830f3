/*
 * Names a product table and its columns: id, location id, code, category code, short and long
 * description, price, image, VAT and sort position, plus a timestamp. Only the names are kept
 * here; no statements are built.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_Products
{
	public static final String SQLITE_TABLE_NAME 					= "artikelen";
	public static final String SQLITE_COL_ID 				 		= "id";
	public static final String SQLITE_COL_LOCATION_ID 		 		= "vID";
	public static final String SQLITE_COL_CODE 			 			= "code";
	public static final String SQLITE_COL_CATEGORY_CODE 			= "artikelgroep";
	public static final String SQLITE_COL_NAME 						= "omschrijving";
	public static final String SQLITE_COL_DESCRIPTION 				= "langOmschrijving";
	public static final String SQLITE_COL_PRICE 				 	= "prijs";
	public static final String SQLITE_COL_IMAGE 					= "afbeelding";
	public static final String SQLITE_COL_VAT 					 	= "btw";
	public static final String SQLITE_COL_POSITION 				 	= "volgorde";
	public static final String SQLITE_COL_TIMESTAMP 				= "tijdstip";
}
