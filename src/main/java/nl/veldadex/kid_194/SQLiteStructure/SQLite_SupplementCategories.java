/*
 * Names a table of supplement categories per location and its columns. The two content type
 * constants are the values for the content-type column: one for single choice and one for multiple
 * choice.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_SupplementCategories
{
	public static final String SQLITE_TABLE_NAME 			= "garnishgroepen";
	public static final String SQLITE_COL_ID				= "id";
	public static final String SQLITE_COL_LOCATION_ID		= "vID";
	public static final String SQLITE_COL_CODE				= "code";
	public static final String SQLITE_COL_NAME				= "omschrijving";
	public static final String SQLITE_COL_CONTENT_TYPE		= "inhoud";
	public static final String SQLITE_COL_POSITION			= "volgorde";
	public static final String SQLITE_COL_TIMESTAMP			= "tijdstip";

	public static final String SQLITE_COL_CONTENT_TYPE_SINGLECHOICE	= "select";
	public static final String SQLITE_COL_CONTENT_TYPE_MULTICHOICE	= "checkbox";
}
