/*
 * Describes a table of checkout choices for the cart: delivery method, delivery time, payment
 * method and amount, location id and a free comment, with a timestamp that SQLite fills on insert.
 * It builds the statements to create, empty and drop the table. The constants after the column
 * names are the values written to the method and time columns.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_ShoppingCart_Settings
{
	public static final String SQLITE_TABLE_NAME 					= "ShoppingCart_Settings";
	public static final String SQLITE_COL_DELIVERY_METHOD			= "deliveryMethod";
	public static final String SQLITE_COL_DELIVERY_TIME				= "deliveryTime";
	public static final String SQLITE_COL_PAYMENT_METHOD			= "paymentMethod";
	public static final String SQLITE_COL_PAYMENT_AMOUNT			= "paymentAmount";
	public static final String SQLITE_COL_LOCATION_ID				= "locationId";
	public static final String SQLITE_COL_COMMENT					= "comment";
	public static final String SQLITE_COL_TIMESTAMP					= "timestampLastChange";
	
	/**
	 * Values for the delivery method column; SQLite compares text case-sensitively by default, so
	 * these must be written and matched exactly.
	 */
	public static final String SQLITE_COL_DELIVERY_METHOD_TAKE_AWAY				= "TAKE_AWAY";
	public static final String SQLITE_COL_DELIVERY_METHOD_DELIVER				    = "DELIVER";

	/**
	 * A fixed value for the delivery-time column; its four characters fit within the five
	 * declared, and SQLite does not enforce CHAR lengths in any case.
	 */
	public static final String SQLITE_COL_DELIVERY_TIME_ASAP							= "ASAP";

	/**
	 * Values for the payment method column; these are upper-case and differ from the lower-case
	 * codes in the payment methods table.
	 */
	public static final String SQLITE_COL_PAYMENT_METHOD_CASH						= "CASH";
	public static final String SQLITE_COL_PAYMENT_METHOD_PIN						= "PIN";
	public static final String SQLITE_COL_PAYMENT_METHOD_IDEAL						= "IDEAL";
	public static final String SQLITE_COL_PAYMENT_METHOD_PAYPAL					= "PAYPAL";

	public static final String GET_CREATE_TABLE()
	{
		String sqlCreateTable = "";
			
			sqlCreateTable += "CREATE TABLE IF NOT EXISTS " + SQLITE_TABLE_NAME + "\n";
			sqlCreateTable += "(" + "\n";
			sqlCreateTable += "	" + SQLITE_COL_DELIVERY_METHOD      + " "    + "CHAR(50)"						+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_DELIVERY_TIME        + " "    + "CHAR(5)"						+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_PAYMENT_METHOD       + " "    + "CHAR(50)"						+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_PAYMENT_AMOUNT       + " "    + "DECIMAL(10, 2)"				+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_LOCATION_ID          + " "    + "INTEGER"						+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_COMMENT              + " "    + "TEXT" 			   	        + "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_TIMESTAMP            + " "    + "TIMESTAMP DEFAULT CURRENT_TIMESTAMP" 	+ "\n";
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
