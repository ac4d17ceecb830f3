/*
 * Supplies the names and DDL strings for the order history table. Callers run the create statement
 * before use, and can either drop the table or only clear its rows.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_History
{
	public static final String TABLE_NAME				= "bestelhistorie";
	public static final String COL_ID					= "ID";
	public static final String COL_CODE					= "code";
	public static final String COL_NAME					= "omschrijving";
	public static final String COL_PRICE				= "prijs";
	public static final String COL_AMOUNT				= "aantal";
	public static final String COL_IS_SUPPLEMENT		= "isGarnish";
	public static final String COL_TIMESTAMP			= "tijdstip";

	
	/**
	 * The ID column is typed TIMESTAMP and there is no primary key. Rows default to not being a
	 * supplement, and tijdstip defaults to the insert time.
	 */
	public static final String CREATE_TABLE_QUERY()
	{
		String query = "";
		
		query += "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+"\n";
		query += "(\n";
		query += "	"+COL_ID+" TIMESTAMP,\n";
		query += "	"+COL_CODE+" CHAR(20),\n";
		query += "	"+COL_NAME+" CHAR(50),\n";
		query += "	"+COL_PRICE+" DECIMAL,\n";
		query += "	"+COL_AMOUNT+" INTEGER,\n";
		query += "	"+COL_IS_SUPPLEMENT+" BOOL DEFAULT 0,\n";
		query += "	"+COL_TIMESTAMP+" TIMESTAMP DEFAULT CURRENT_TIMESTAMP\n";
		query += ")\n";
		
		return query;
	}
	
	
	public static final String DELETE_TABLE_QUERY()
	{
		return	"DROP TABLE IF EXISTS "+TABLE_NAME;
	}
	

	/**
	 * Clears the rows but keeps the table, unlike DELETE_TABLE_QUERY.
	 */
	public static final String EMPTY_TABLE_QUERY()
	{
		return "DELETE FROM "+TABLE_NAME;
	}
}
