/*
 * Holds the names of a table keyed by discountId that records when a discount is active. The
 * dayType column holds one of four fixed values, and isExcluded marks a row as an exclusion.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_DiscountPriceReduction_ActiveOnDays
{
    public static final String SQLITE_TABLE_NAME                                = "DiscountPriceReduction_ActiveOnDays";
    public static final String SQLITE_COL_DISCOUNT_ID                           = "discountId";
    /**
     * The four constants below are the values of this column; the WEEKLY and MONTHLY constants
     * carry DAYS in their names but not in their values.
     */
    public static final String SQLITE_COL_DAY_TYPE                              = "dayType";
    public static final String SQLITE_COL_DAY_TYPE_ALWAYS                       = "ALWAYS";
    public static final String SQLITE_COL_DAY_TYPE_DATE                         = "DATE";
    public static final String SQLITE_COL_DAY_TYPE_DAYS_WEEKLY                  = "WEEKLY";
    public static final String SQLITE_COL_DAY_TYPE_DAYS_MONTHLY                 = "MONTHLY";
    public static final String SQLITE_COL_DAY_NUMBER                            = "dayNumber";
    public static final String SQLITE_COL_DAY_DATE                              = "dayDate";
    public static final String SQLITE_COL_TIME_START                             = "timeStart";
    public static final String SQLITE_COL_TIME_END                             = "timeEnd";
    public static final String SQLITE_COL_IS_EXCLUDED                           = "isExcluded";
    public static final String SQLITE_COL_TIMESTAMP                             = "timestampLastChange";
}
