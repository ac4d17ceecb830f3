/*
 * Names a table of payment methods per location, with separate display names and allow flags for
 * take-away and delivery, and a fixed cost and a percentage cost. The code constants below are
 * values for the code column; no statements are built here.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_PaymentMethods
{
	public static final String SQLITE_TABLE_NAME 					= "paymentMethods";
	public static final String SQLITE_COL_LOCATION_ID 				= "locationId";
	public static final String SQLITE_COL_CODE 						= "code";
	public static final String SQLITE_COL_NAME_TAKE_AWAY 			= "nameTakeAway";
	public static final String SQLITE_COL_NAME_DELIVERY 			= "nameDelivery";
	public static final String SQLITE_COL_IS_ALLOWED_FOR_TAKE_AWAY 	= "isAllowedTakeAway";
	public static final String SQLITE_COL_IS_ALLOWED_FOR_DELIVERY 	= "isAllowedDelivery";
	public static final String SQLITE_COL_COST_FIXED 				= "costFixed";
	public static final String SQLITE_COL_COST_PERCENTAGE 			= "costPercentage";
	
	/**
	 * Code values are compared as exact strings, so their spelling and case must match what is
	 * stored.
	 */
	public static final String SQLITE_COL_CODE_CASH_EXACT						= "cash_exact";
	public static final String SQLITE_COL_CODE_CASH_MORE						= "cash_more";
	public static final String SQLITE_COL_CODE_DEBIT_CARD						= "pinnen";
	public static final String SQLITE_COL_CODE_CREDIT_CARD						= "creditcards";
	public static final String SQLITE_COL_CODE_IDEAL							= "iDEAL";
	public static final String SQLITE_COL_CODE_PAYPAL							= "paypal";
	public static final String SQLITE_COL_CODE_MASTERCARD						= "mastercard";
	public static final String SQLITE_COL_CODE_VISA								= "visa";
	public static final String SQLITE_COL_CODE_MISTERCASH						= "mister_cash";
}
