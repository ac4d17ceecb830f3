package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_Favourites
{
	public static final String SQLITE_TABLE_NAME					 = "favorites";
	public static final String SQLITE_COL_ITEM_ID					 = "itemId";
	public static final String SQLITE_COL_CODE						 = "code";
	public static final String SQLITE_COL_TIMESTAMP					 = "timestampLastChange";


	/**
	 * IF NOT EXISTS makes repeated calls harmless. Without a primary key, the same item can be
	 * stored more than once.
	 */
	public static final String GET_CREATE_TABLE()
	{
		String query = "";
		query += "CREATE TABLE IF NOT EXISTS "+ SQLITE_TABLE_NAME +"\n";
		query += "(\n";
		query += "	"+SQLITE_COL_ITEM_ID+" INTEGER,\n";
		query += "	"+SQLITE_COL_CODE+" CHAR(20),\n";
		query += "	"+SQLITE_COL_TIMESTAMP+" TIMESTAMP DEFAULT CURRENT_TIMESTAMP\n";
		query += ")\n";

		return query;
	}


	public static final String GET_DELETE_TABLE()
	{
		return	"DROP TABLE IF EXISTS "+SQLITE_TABLE_NAME;
	}

	/**
	 * Unlike GET_DELETE_TABLE, this removes only the rows and keeps the table definition.
	 */
	public static final String GET_EMPTY_TABLE()
	{
		return "DELETE FROM "+SQLITE_TABLE_NAME;
	}
}
