package nl.veldadex.kid_194.SQLiteStructure;

/**
 * Table and column names for zip-code ranges per location; each string is the identifier itself.
 */
public class SQLite_ZipCodes {

    public static final String SQLITE_TABLE_NAME = "vestigingPostcodes"; // Postcodes per vestiging
    public static final String SQLITE_COL_START = "postcodeBegin"; // Beginpostcode
    public static final String SQLITE_COL_END = "postcodeEind"; // Eindpostcode
    /**
     * The minimum amount and delivery cost columns pair up by their shared suffix, 1 or 2.
     */
    public static final String SQLITE_COL_MIN_VALUE_1 = "bezorgMinBedrag1"; // Minimum orderbedrag
    public static final String SQLITE_COL_DELIVERY_COST_1 = "bezorgPrijs1"; // De eerste bezorgkosten
    public static final String SQLITE_COL_MIN_VALUE_2 = "bezorgMinBedrag2"; // Tweede minimum orderbedrag
    public static final String SQLITE_COL_DELIVERY_COST_2 = "bezorgPrijs2"; // De tweede bezorgkosten
    public static final String SQLITE_COL_LOCATION_ID = "vID"; // De vestiging
    public static final String SQLITE_COL_TIMESTAMP = "tijdstip"; // Tijdstip
    public static final String SQLITE_COL_AVERAGE_DELIVERY_TIME = "averageDeliveryTime"; // Gemiddelde bezorgtijd per postcode
}
