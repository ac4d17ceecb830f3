/*
 * Describes the shopping cart table and builds the statements that create it, clear its rows and
 * drop it. Each row is one cart line with a code, name, category, amount, price and supplement
 * flag, and SQLite assigns the id.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_ShoppingCart_Items
{
	public static final String SQLITE_TABLE_NAME 			= "winkelwagen";
	public static final String SQLITE_COL_ID 		 		= "ID";
	public static final String SQLITE_COL_CODE 			 	= "code";
	public static final String SQLITE_COL_NAME 				= "omschrijving";
	public static final String SQLITE_COL_CATEGORY 			= "category";
	public static final String SQLITE_COL_AMOUNT 			= "aantal";
	public static final String SQLITE_COL_PRICE 			= "prijs";
	public static final String SQLITE_COL_IS_SUPPLEMENT		= "isGarnish";
	
	/**
	 * A fixed value for the code column, compared as an exact string, so its spelling and case
	 * must match what was stored.
	 */
	public static final String SQLITE_COL_CODE_COMMENT 		= "!COMMENT!";

	public static final String GET_CREATE_TABLE()
	{
		String sqlCreateTable = "";
			
			sqlCreateTable += "CREATE TABLE IF NOT EXISTS " + SQLite_ShoppingCart_Items.SQLITE_TABLE_NAME + "\n";
			sqlCreateTable += "(" + "\n";
			// AUTOINCREMENT makes ids keep rising and never reuses one, even after the table is
			// emptied with DELETE, because SQLite keeps the last id in its sequence table. Only
			// dropping the table resets that counter.
			sqlCreateTable += "	" + SQLite_ShoppingCart_Items.SQLITE_COL_ID          + " "    + "INTEGER PRIMARY KEY AUTOINCREMENT" 	+ "," + "\n";
			sqlCreateTable += "	" + SQLite_ShoppingCart_Items.SQLITE_COL_CODE        + " "    + "CHAR(50)"      		                + "," + "\n";
			sqlCreateTable += "	" + SQLite_ShoppingCart_Items.SQLITE_COL_NAME        + " "    + "CHAR(250)" 	                        + "," + "\n";
			// Category becomes an empty string instead of null when an insert leaves it out.
			sqlCreateTable += "	" + SQLite_ShoppingCart_Items.SQLITE_COL_CATEGORY    + " "    + "CHAR(250) DEFAULT ''"                + "," + "\n";
			sqlCreateTable += "	" + SQLite_ShoppingCart_Items.SQLITE_COL_AMOUNT      + " "    + "INTEGER" 	                        + "," + "\n";
			sqlCreateTable += "	" + SQLite_ShoppingCart_Items.SQLITE_COL_PRICE       + " "    + "DECIMAL(10, 2)"      	            + "," + "\n";
			// The supplement flag is 0 when an insert omits it.
			sqlCreateTable += "	" + SQLite_ShoppingCart_Items.SQLITE_COL_IS_SUPPLEMENT  + " "    + "BOOL DEFAULT 0"		            + "\n";
			sqlCreateTable += ")" + "\n";

		return sqlCreateTable;
	}
	
	public static final String GET_EMPTY_TABLE()
	{
		return "DELETE FROM " + SQLITE_TABLE_NAME;
	}
	public static final String GET_DELETE_TABLE()
	{
		return "DROP TABLE IF EXISTS " + SQLITE_TABLE_NAME;
	}
}
