/*
 * Describes a table of last-change timestamps keyed by a type string, and builds the statements
 * that create, empty and drop it. Nothing in the schema makes the type unique, so one type can
 * hold several rows.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_Timestamps
{
	public static final String SQLITE_TABLE_NAME 				= "Timestamps";
	public static final String SQLITE_COL_TYPE 					= "type";
	public static final String SQLITE_COL_TIMESTAMP 			= "timestampLastChange";

	public static final String GET_CREATE_TABLE()
	{
		String sqlCreateTable = "";
		
		sqlCreateTable += "CREATE TABLE IF NOT EXISTS " + SQLite_Timestamps.SQLITE_TABLE_NAME + "\n";
		sqlCreateTable += "(" + "\n";
		sqlCreateTable += "	" + SQLite_Timestamps.SQLITE_COL_TYPE        + " "    + "CHAR(50)" 				+ "," + "\n";
		// SQLite fills this column with the current UTC time as text when an insert omits it.
		sqlCreateTable += "	" + SQLite_Timestamps.SQLITE_COL_TIMESTAMP   + " "    + "TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + "\n";
		sqlCreateTable += ")" + "\n";
		
		return sqlCreateTable;
	}
	
	public static final String GET_EMPTY_TABLE()
	{
		return "DELETE FROM " + SQLite_Timestamps.SQLITE_TABLE_NAME;
	}
	public static final String GET_DELETE_TABLE()
	{
		return "DROP TABLE IF EXISTS " + SQLite_Timestamps.SQLITE_TABLE_NAME;
	}
}
