/*
 * Describes a generic settings table, in which two type columns identify a row and two value
 * columns hold its data. It builds the statements that create, empty and drop that table.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_Settings_APP
{
	public static final String SQLITE_TABLE_NAME 				= "Settings_APP";
	public static final String SQLITE_COL_TYPE_1 				= "type_1";
	public static final String SQLITE_COL_TYPE_2 				= "type_2";
	public static final String SQLITE_COL_VALUE_1 				= "value_1";
	public static final String SQLITE_COL_VALUE_2 				= "value_2";
	public static final String SQLITE_COL_TIMESTAMP 			= "timestampLastChange";
	
	/**
	 * A type value marking the row that holds the selected location id; reads and writes must use
	 * this same string.
	 */
	public static final String SQLITE_COL_TYPE_SELECTED_LOCATION_ID  = "SELECTED_LOCATION_ID";
	
	public static final String GET_QUERY_CREATE_TABLE()
	{
		String sqlCreateTable = "";
			
			sqlCreateTable += "CREATE TABLE IF NOT EXISTS " + SQLite_Settings_APP.SQLITE_TABLE_NAME + "\n";
			sqlCreateTable += "(" + "\n";
			sqlCreateTable += "	" + SQLite_Settings_APP.SQLITE_COL_TYPE_1        + " " + "CHAR(50)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLite_Settings_APP.SQLITE_COL_TYPE_2        + " " + "CHAR(50)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLite_Settings_APP.SQLITE_COL_VALUE_1       + " " + "TEXT" 		+ "," + "\n";
			sqlCreateTable += "	" + SQLite_Settings_APP.SQLITE_COL_VALUE_2       + " " + "TEXT" 		+ "," + "\n";
			// SQLite fills this column with the current UTC time as text only when an insert omits
			// it, so an update leaves it unchanged unless it is set explicitly.
			sqlCreateTable += "	" + SQLite_Settings_APP.SQLITE_COL_TIMESTAMP+ " "+"TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + "\n";
			sqlCreateTable += ")";
		
		return sqlCreateTable;
	}
	
	public static final String GET_QUERY_EMPTY_TABLE()
	{
		return("DELETE FROM " + SQLite_Settings_APP.SQLITE_TABLE_NAME);
	}
	public static final String GET_QUERY_DELETE_TABLE()
	{
		return("DROP TABLE IF EXISTS " + SQLite_Settings_APP.SQLITE_TABLE_NAME);
	}
}
