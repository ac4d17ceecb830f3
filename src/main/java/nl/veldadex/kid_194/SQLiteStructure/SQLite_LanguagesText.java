/*
 * Holds the name and columns of a table of language-specific text, plus builders for the
 * statements that create, empty and drop it. Each row keys a text value by language code, view
 * name and type name, and SQLite fills the timestamp itself when an insert leaves it out. The
 * create statement must run before any insert or query on this table. Emptying with DELETE keeps
 * the schema, while dropping removes the table and needs a fresh create afterwards.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_LanguagesText
{
	public static final String TABLE_NAME 							= "LanguagesText";
	
	public static final String COL_LANGUAGE 						= "language";
	public static final String COL_VIEW_NAME 						= "viewName";
	public static final String COL_TYPE_NAME 						= "typeName";
	public static final String COL_VALUE 							= "value";
	public static final String COL_TIMESTAMP 						= "timestampLastChange";

	/**
	 * Values for the language column; SQLite compares text case-sensitively by default, so lookups
	 * must use these exact strings.
	 */
	public static final String COL_LANGUAGE_DUTCH					= "nl";
	public static final String COL_LANGUAGE_ENGLISH					= "en";
	public static final String COL_LANGUAGE_GERMAN					= "de";
	public static final String COL_LANGUAGE_FRENCH					= "fr";
	public static final String COL_LANGUAGE_SPANISH					= "es";
	public static final String COL_LANGUAGE_ITALIAN					= "it";
	public static final String COL_LANGUAGE_TURKISH					= "tr";
	public static final String COL_LANGUAGE_SERBIAN					= "sr";
	
	public static final String GET_QUERY_CREATE_TABLE()
	{
		String sqlCreateTable = "";
			
			sqlCreateTable += "CREATE TABLE IF NOT EXISTS " + SQLite_LanguagesText.TABLE_NAME + "\n";
			sqlCreateTable += "(" + "\n";
			sqlCreateTable += "	" + SQLite_LanguagesText.COL_LANGUAGE          + " " + "CHAR(20)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLite_LanguagesText.COL_VIEW_NAME  	   + " " + "CHAR(50)" 		+ "," + "\n";
			sqlCreateTable += "	" + SQLite_LanguagesText.COL_TYPE_NAME         + " " + "CHAR(100)"		+ "," + "\n";
			sqlCreateTable += "	" + SQLite_LanguagesText.COL_VALUE        	   + " " + "TEXT" 			+ "," + "\n";
			// The last column has no trailing comma, so a column added after it must add one here
			// or SQLite rejects the statement.
			sqlCreateTable += "	" + SQLite_LanguagesText.COL_TIMESTAMP+ " "+"TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + "\n";
			sqlCreateTable += ")";
		
		return sqlCreateTable;
	}
	
	public static final String GET_QUERY_EMPTY_TABLE()
	{
		return("DELETE FROM " + SQLite_LanguagesText.TABLE_NAME);
	}
	public static final String GET_QUERY_DELETE_TABLE()
	{
		return("DROP TABLE IF EXISTS " + SQLite_LanguagesText.TABLE_NAME);
	}
}
