/*
 * Names a settings table with the same column layout as the app settings table, under its own
 * table name and without statement builders.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_Settings_CMS
{
	public static final String SQLITE_TABLE_NAME 				= "Settings_CMS";
	public static final String SQLITE_COL_TYPE_1 				= "type_1";
	public static final String SQLITE_COL_TYPE_2 				= "type_2";
	public static final String SQLITE_COL_VALUE_1 				= "value_1";
	public static final String SQLITE_COL_VALUE_2 				= "value_2";
	public static final String SQLITE_COL_TIMESTAMP 			= "timestampLastChange";
}
