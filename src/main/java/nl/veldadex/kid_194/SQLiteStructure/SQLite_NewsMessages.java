/*
 * Names a table of news messages and its columns, tied to a location id; no statements are built
 * here.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_NewsMessages
{
	public static final String SQLITE_TABLE_NAME 				= "NewsMessages";
	public static final String SQLITE_COL_LOCATION_ID 			= "locationId";
	public static final String SQLITE_COL_NAME 					= "name";
	public static final String SQLITE_COL_DESCRIPTION 			= "description";
	public static final String SQLITE_COL_TIMESTAMP 			= "timestamp";
}
