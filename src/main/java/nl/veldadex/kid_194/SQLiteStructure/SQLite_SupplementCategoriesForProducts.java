/*
 * Names a link table that pairs product codes with supplement category codes and holds a mandatory
 * flag for each pair.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_SupplementCategoriesForProducts
{
	public static final String TABLE_NAME 					= "garnishgroepenVoorArtikelen";
	public static final String COL_PRODUCT_CODE 			= "artikel";
	public static final String COL_SUPPLEMENT_CATEGORY_CODE	= "garnishgroep";
	public static final String COL_IS_MANDATORY				= "verplicht";
}
