/*
 * Holds the names of the discount table and its columns, mixed with the fixed text values that
 * several of those columns hold. Constants prefixed SQLITE_COL_TYPE, SQLITE_COL_APPLY_TYPE and
 * SQLITE_COL_CALCULATION_BASED_TYPE are cell values, not column names, despite the prefix.
 */
package nl.veldadex.kid_194.SQLiteStructure;

public class SQLite_DiscountPriceReduction
{
    public static final String SQLITE_TABLE_NAME                                = "DiscountPriceReduction";
    public static final String SQLITE_COL_ID                                    = "id";
    public static final String SQLITE_COL_NAME                                  = "name";
    /**
     * The values stored in this column are the four constants that follow.
     */
    public static final String SQLITE_COL_TYPE                                  = "discountType";
    public static final String SQLITE_COL_TYPE_PERCENT                          = "PERCENT";
    public static final String SQLITE_COL_TYPE_FIXED_REDUCTION                  = "FIXED_REDUCTION";
    public static final String SQLITE_COL_TYPE_FIXED_PRICE                      = "FIXED_PRICE";
    /**
     * The name says PRODUCT but the stored value is FREE_PRODUCT, so comparisons must use this
     * constant or that exact text.
     */
    public static final String SQLITE_COL_TYPE_PRODUCT                          = "FREE_PRODUCT";
    public static final String SQLITE_COL_VALUE                                 = "value";
    public static final String SQLITE_COL_DESCRIPTION                           = "description";
    public static final String SQLITE_COL_PRIORITY                              = "priority";
    public static final String SQLITE_COL_IS_COMBINED                           = "isCombined";
    public static final String SQLITE_COL_IS_INCLUDING_SUPPLEMENTS              = "isIncludingSupplements";
    public static final String SQLITE_COL_FREE_ITEM_DESCRIPTION                 = "freeItemDescription";
    /**
     * Holds either SUM or AMOUNT, as given by the two constants below.
     */
    public static final String SQLITE_COL_APPLY_TYPE                            = "applyType";
    public static final String SQLITE_COL_APPLY_TYPE_SUM                        = "SUM";
    public static final String SQLITE_COL_APPLY_TYPE_AMOUNT                     = "AMOUNT";
    public static final String SQLITE_COL_APPLY_MINIMUM_REQUIRED                = "applyMinimumRequired";
    public static final String SQLITE_COL_APPLY_REPEAT_ON                       = "applyRepeatOn";
    public static final String SQLITE_COL_IS_ACTIVE_ON_DELIVERY_METHOD_DELIVERY = "isActiveOnDeliveryMethodDelivery";
    public static final String SQLITE_COL_IS_ACTIVE_ON_DELIVERY_METHOD_TAKE_AWAY= "isActiveOnDeliveryMethodTakeAway";
    /**
     * Holds one of the three values defined right after it.
     */
    public static final String SQLITE_COL_CALCULATION_BASED_TYPE                = "calculationBasedType";
    public static final String SQLITE_COL_CALCULATION_BASED_TYPE_SINGLE_LOWEST  = "SINGLE_LOWEST";
    public static final String SQLITE_COL_CALCULATION_BASED_TYPE_SINGLE_AVERAGE = "SINGLE_AVERAGE";
    public static final String SQLITE_COL_CALCULATION_BASED_TYPE_COMPLETE       = "COMPLETE";
    public static final String SQLITE_COL_ACTIVE_FROM                           = "activeFrom";
    public static final String SQLITE_COL_ACTIVE_TILL                           = "activeTill";
    /**
     * The location column here is locationId, while the category table uses vID, so location joins
     * need different column names.
     */
    public static final String SQLITE_COL_LOCATION_ID                           = "locationId";
    /**
     * timestampLastChange is also the timestamp column name in the ActiveOnDays, AppliedOnItems
     * and favourites tables.
     */
    public static final String SQLITE_COL_TIMESTAMP                             = "timestampLastChange";
}
