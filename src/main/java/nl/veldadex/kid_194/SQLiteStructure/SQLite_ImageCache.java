/*
 * Builds the SQL for the image cache table and its maintenance queries. Each category or product
 * query comes from a private builder given the image type and item table. The constants are
 * instance fields, so callers create an instance first, as Object_ImageCache does. The removed and
 * old deletes are meant to run before the select of new images. That order lets a stale image
 * deleted by timestamp reappear as missing in the same pass and be fetched again.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public final class SQLite_ImageCache
{
    public final String TABLE_NAME                    = "imageCache";
    public final String COL_ID                        = "ID";
    public final String COL_ITEM_CODE                 = "itemCode";
    public final String COL_IMAGE_URL                 = "imageURL";
    public final String COL_IMAGE_BINARY              = "imageBinary";
    public final String COL_IMAGE_TYPE                = "imageType";
    public final String ENUM_COL_IMAGE_TYPE_BACKGROUND= "BACKGROUND";
    public final String ENUM_COL_IMAGE_TYPE_LOGO      = "LOGO";
    public final String ENUM_COL_IMAGE_TYPE_CATEGORY  = "CATEGORY";
    public final String ENUM_COL_IMAGE_TYPE_PRODUCT   = "PRODUCT";
    public final String COL_TIMESTAMP                 = "timestamp";

    public String getQueryDeleteRemovedCategoriesImages ()
    {
        // The table and column literals repeat the SQLite_Categories constants; the cached
        // itemCode holds the item's id, not its code column.
        return _queryDeleteRemovedItemsImages("CATEGORY", "artikelgroepen", "id");
    }

    public String getQueryDeleteRemovedProductsImages ()
    {
        return _queryDeleteRemovedItemsImages("PRODUCT", "artikelen", "id");
    }

    /**
     * Deletes cached rows of the given type whose itemCode no longer appears in the item table's
     * column, e.g. a cached product 12 after product 12 is gone.
     */
    public String _queryDeleteRemovedItemsImages (String imageType, String itemTableName, String itemColumnCode)
    {
        return               "DELETE FROM " + TABLE_NAME + "\n"
                           + "WHERE imageType = '" + imageType + "'\n"
                           + "      AND itemCode NOT IN (\n"
                           + "          SELECT " + itemColumnCode + "\n"
                           + "          FROM " + itemTableName + " )";
    }

    public String getQueryDeleteOldCategoriesImages ()
    {
        return _queryDeleteOldItemsImages("CATEGORY", "artikelgroepen", "id", "tijdstip");
    }

    public String getQueryDeleteOldProductsImages ()
    {
        return _queryDeleteOldItemsImages("PRODUCT", "artikelen", "id", "tijdstip");
    }

    /**
     * Removes cached rows whose stored timestamp is older than the item's own timestamp. For
     * example, an image cached at 10:00 for an item changed at 11:00 is deleted, and the next
     * select query picks that item up again.
     */
    public String _queryDeleteOldItemsImages (String imageType, String itemTableName, String itemColumnCode, String itemColumnTimestamp)
    {
        return               "DELETE FROM " + TABLE_NAME + "\n"
                           + "WHERE imageType = '" + imageType + "'\n"
                           + "      AND itemCode IN (\n"
                           + "          SELECT " + TABLE_NAME + "." + COL_ITEM_CODE + "\n"
                           + "          FROM " + TABLE_NAME + "\n"
                           + "               JOIN " + itemTableName + "\n"
                           + "                    ON " + TABLE_NAME + "." + COL_ITEM_CODE + " = " + itemTableName + "." + itemColumnCode + "\n"
                           + "          WHERE " + TABLE_NAME + "." + COL_TIMESTAMP + " < " + itemTableName + "." + itemColumnTimestamp + " )";
    }

    public String getQuerySelectNewCategoriesImages ()
    {
        return _querySelectNewItemsImages("CATEGORY", "artikelgroepen", "id", "afbeelding", "tijdstip");
    }

    public String getQuerySelectNewProductsImages ()
    {
        return _querySelectNewItemsImages("PRODUCT", "artikelen", "id", "afbeelding", "tijdstip");
    }

    /**
     * Returns items with a non-empty image URL whose code is not yet cached under this image type.
     * The aliases imageType, itemCode, imageURL and timestamp equal the COL_ constants, so
     * Object_ImageCache can read each result column through those constants.
     */
    private String _querySelectNewItemsImages (String imageType, String itemTableName, String itemColumnCode, String itemColumnImageURL, String itemColumnTimestamp)
    {
        return               "SELECT '" + imageType + "' AS imageType,\n"
                           + "       id AS COL_ITEM_ID,\n"
                           + "       " + itemColumnCode + " AS itemCode,\n"
                           + "       " + itemColumnImageURL + " AS imageURL,\n"
                           + "       " + itemColumnTimestamp + " AS timestamp\n"
                           + "FROM " + itemTableName + "\n"
                           + "WHERE " + itemColumnImageURL + " != ''\n"
                           + "      AND " + itemColumnCode + " NOT IN (\n"
                           + "	SELECT itemCode\n"
                           + "	FROM " + TABLE_NAME + "\n"
                           + "	WHERE imageType = '" + imageType + "' )";
    }

    /**
     * Every column is NOT NULL, so an insert missing any value fails. Because ID is an INTEGER
     * PRIMARY KEY, SQLite assigns it when an insert leaves it out.
     */
    public String QUERY_CREATE_TABLE ()
    {
        return                   "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "\n"
                               + "(\n"
                               + "	ID INTEGER PRIMARY KEY NOT NULL,\n"
                               + "	itemCode VARCHAR NOT NULL,\n"
                               + "	imageURL VARCHAR NOT NULL,\n"
                               + "	imageBinary BLOB NOT NULL,\n"
                               + "	imageType VARCHAR NOT NULL,\n"
                               + "	timestamp DATETIME NOT NULL\n"
                               + ")";
    }

    public String QUERY_DELETE_TABLE ()
    {
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Keeps the table but drops every cached row, unlike QUERY_DELETE_TABLE.
     */
    public String QUERY_EMPTY_TABLE ()
    {
        return "DELETE FROM " + TABLE_NAME;
    }
}
