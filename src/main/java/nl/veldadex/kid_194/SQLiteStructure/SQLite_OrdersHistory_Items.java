/*
 * Describes a table of items from past orders and builds the statements that create it, empty its
 * rows or drop it. Each row carries an item id, code, name, amount, price and a product flag, and
 * SQLite fills the change timestamp when an insert leaves it out.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_OrdersHistory_Items
{
	public static final String SQLITE_TABLE_NAME 					= "OrderHistory_Items";
	public static final String SQLITE_COL_ITEM_ID			 		= "itemId";
	public static final String SQLITE_COL_CODE 			 			= "code";
	public static final String SQLITE_COL_NAME 						= "name";
	public static final String SQLITE_COL_AMOUNT 					= "amount";
	public static final String SQLITE_COL_PRICE 				 	= "price";
	public static final String SQLITE_COL_IS_PRODUCT 				= "isProduct";
	public static final String SQLITE_COL_TIMESTAMP 				= "timestampLastChange";

	public static final String GET_CREATE_TABLE()
	{
		String sqlCreateTable = "";
			
			sqlCreateTable += "CREATE TABLE IF NOT EXISTS " + SQLITE_TABLE_NAME + "\n";
			sqlCreateTable += "(" + "\n";
			sqlCreateTable += "	" + SQLITE_COL_ITEM_ID      + " "    + "INTEGER" 		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_CODE         + " "    + "CHAR(10)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_NAME         + " "    + "CHAR(50)"		+ "," + "\n";
			// Amount is declared as text, so SQLite stores it with text affinity and it sorts as
			// text ("10" before "9"), unlike the integer amount in the cart table.
			sqlCreateTable += "	" + SQLITE_COL_AMOUNT       + " "    + "CHAR(50)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_PRICE        + " "    + "DECIMAL(10, 2)"	+ "," + "\n";
			// SQLite has no boolean type; BOOL gets numeric affinity, so a flag stored as 1 or 0
			// stays a number.
			sqlCreateTable += "	" + SQLITE_COL_IS_PRODUCT   + " "    + "BOOL" 			+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_TIMESTAMP    + " "    + "TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + "\n";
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
