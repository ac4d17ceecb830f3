/*
 * Names a table of locations and its columns as string constants; no statements are built here.
 * Any query using these names depends on the stored table having exactly these column names,
 * including the average take-away time and the two area columns.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_Locations
{
	public static final String SQLITE_TABLE_NAME 					= "vestigingen";
	public static final String SQLITE_COL_ID 				 		= "vID";
	public static final String SQLITE_COL_NAME 				 		= "naam";
	public static final String SQLITE_COL_DESCRIPTION 				= "beschrijving";
	public static final String SQLITE_COL_ADDRESS 				 	= "adres";
	public static final String SQLITE_COL_ZIP_CODE 				 	= "postcode";
	public static final String SQLITE_COL_CITY 				 		= "stad";
	public static final String SQLITE_COL_TELEPHONE 				= "telefoon";
	public static final String SQLITE_COL_AVERAGE_TAKE_AWAY_TIME    = "averageTakeAwayTime";
	public static final String SQLITE_COL_AREA2 = "area2";
	public static final String SQLITE_COL_AREA3 = "area3";
	public static final String SQLITE_COL_WEBSITE_URL 				= "www";
	public static final String SQLITE_COL_WEBSITE_NAME 				= "wwwTitle";
	public static final String SQLITE_COL_TIMESTAMP 				= "tijdstip";
}
