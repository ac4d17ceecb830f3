/*
 * Describes a table of the user's name, company, street, number, addition, zip code, city,
 * telephone and email, and builds the statements that create it, empty its rows and drop it. The
 * table has neither an id nor a timestamp column, so its rows carry no key or change time of their
 * own.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_User_Settings
{
	public static final String SQLITE_TABLE_NAME 				= "gebruikergegevens";
	public static final String SQLITE_COL_NAME 					= "naam";
	public static final String SQLITE_COL_COMPANY_NAME 			= "bedrijfsnaam";
	public static final String SQLITE_COL_STREET_NAME 			= "straat";
	public static final String SQLITE_COL_STREET_NUMBER 		= "nummer";
	public static final String SQLITE_COL_STREET_EXTRA_INFO 	= "toevoeging";
	public static final String SQLITE_COL_ZIP_CODE 				= "postcode";
	public static final String SQLITE_COL_CITY 					= "plaats";
	public static final String SQLITE_COL_TELEPHONE 			= "telefoon";
	public static final String SQLITE_COL_EMAIL 				= "email";

	public static final String GET_CREATE_TABLE()
	{
		String sqlCreateTable = "";
			
			// IF NOT EXISTS makes this statement do nothing on an existing table, so a changed
			// column list here never reaches a table already on disk.
			sqlCreateTable += "CREATE TABLE IF NOT EXISTS " + SQLITE_TABLE_NAME + "\n";
			sqlCreateTable += "(" + "\n";
			sqlCreateTable += "	" + SQLITE_COL_NAME                    + " "    + "CHAR(100)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_COMPANY_NAME            + " "    + "CHAR(100)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_STREET_NAME             + " "    + "CHAR(100)"		+ "," + "\n";
			// The street number is stored as text rather than as a number.
			sqlCreateTable += "	" + SQLITE_COL_STREET_NUMBER           + " "    + "CHAR(20)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_STREET_EXTRA_INFO       + " "    + "CHAR(40)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_ZIP_CODE                + " "    + "CHAR(10)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_CITY                    + " "    + "CHAR(100)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_TELEPHONE               + " "    + "CHAR(20)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLITE_COL_EMAIL                 + " "      + "CHAR(100)"		      + "\n";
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
