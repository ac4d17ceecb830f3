/*
 * Reads typed settings from the Settings_CMS table, which this class only queries and never
 * writes. Every lookup first checks whether the table exists and caches the answer in _hasTable.
 * Without the table, reads yield empty strings and existence checks return false. Queries always
 * filter on type_1 and add type_2 and value_2 filters only when those arguments are non-null. The
 * public getters take value_1 or value_2 from the first matching row and convert it to boolean,
 * int or double. Text that doesn't parse falls back to false, a default or zero.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectSettingsCms {
    /**
     * Null until the first lookup; afterwards it holds the table check's result and is not
     * refreshed, so a table created later stays unseen by this class.
     */
    private static Boolean _hasTable = null;

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String _escapeSql(String value){
        return value == null ? null : value.replace("'", "''");
    }

    private static ArrayList<String> _getValue(String type_1){
        return _getValue(type_1, null, null);
    }

    private static ArrayList<String> _getValue(String type_1, String type_2){
        return _getValue(type_1, type_2, null);
    }

    /**
     * Unlike ObjectSettingsApp, a null type_2 or value_2 drops that condition, so getValue1("x")
     * matches rows with any type_2 and reads the first result row. The local value_2_ avoids
     * clashing with the value_2 parameter, which here acts as a filter rather than a result.
     */
    private static ArrayList<String> _getValue(String type_1, String type_2, String value_2){
        if (_hasTable == null){
            _hasTable = DatabaseManager.existsSQLiteTable("Settings_CMS");
        }

        // Returns the same ["", ""] shape as a miss, so callers can't tell a missing table from a
        // missing row.
        if (!_hasTable){
            ArrayList<String> retValues = new ArrayList<>();
            retValues.add("");
            retValues.add("");
            return retValues;
        }

        String sqlQuery = "";
        sqlQuery += "SELECT value_1,\n";
        sqlQuery += "       value_2\n";
        sqlQuery += "FROM Settings_CMS\n";
        sqlQuery += "WHERE type_1 = '" + _escapeSql(type_1) + "'";
        if (type_2 != null){
            sqlQuery += "\n      AND type_2 = '" + _escapeSql(type_2) + "'";
        }
        if (value_2 != null){
            sqlQuery += "\n      AND value_2 = '" + _escapeSql(value_2) + "'";
        }
        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(sqlQuery);

        String value_1 = "";
        String value_2_ = "";

        if (dbResult.getCount() > 0){
            value_1 = dbResult.getResult(0, "value_1");
            value_2_ = dbResult.getResult(0, "value_2");
        }

        ArrayList<String> retValues = new ArrayList<>();
        retValues.add(value_1);
        retValues.add(value_2_);

        return retValues;
    }

    public static boolean existRecord(String type_1){
        return existRecord(type_1, null, null);
    }

    public static boolean existRecord(String type_1, String type_2){
        return existRecord(type_1, type_2, null);
    }

    /**
     * Uses the same null-means-no-filter rule as _getValue, so existRecord("x") is true if any row
     * has type_1 x, whatever its type_2.
     */
    public static boolean existRecord(String type_1, String type_2, String value_2){
        if (_hasTable == null){
            _hasTable = DatabaseManager.existsSQLiteTable("Settings_CMS");
        }

        if (!_hasTable){
            return false;
        }

        String sqlQuery = "";
        sqlQuery += "SELECT type_1\n";
        sqlQuery += "FROM Settings_CMS\n";
        sqlQuery += "WHERE type_1 = '" + _escapeSql(type_1) + "'";
        if (type_2 != null){
            sqlQuery += "\n      AND type_2 = '" + _escapeSql(type_2) + "'";
        }
        if (value_2 != null){
            sqlQuery += "\n      AND value_2 = '" + _escapeSql(value_2) + "'";
        }
        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(sqlQuery);
        return (dbResult.getCount() > 0);
    }

    public static String getValue1(String type_1){
        return _getValue(type_1).get(0);
    }

    public static String getValue1(String type_1, String type_2){
        return _getValue(type_1, type_2).get(0);
    }

    public static String getValue2(String type_1){
        return _getValue(type_1).get(1);
    }

    public static String getValue2(String type_1, String type_2){
        return _getValue(type_1, type_2).get(1);
    }

    /**
     * Filters on value_2 as well and returns that row's value_1.
     */
    public static String getValue(String type_1, String type_2, String value_2){
        return _getValue(type_1, type_2, value_2).get(0);
    }

    public static boolean getValue1Booelan(String type_1){
        return _getBoolValue(getValue1(type_1));
    }

    public static boolean getValue1Booelan(String type_1, String type_2){
        return _getBoolValue(getValue1(type_1, type_2));
    }

    public static boolean getValue2Booelan(String type_1){
        return _getBoolValue(getValue2(type_1));
    }

    public static boolean getValue2Booelan(String type_1, String type_2){
        return _getBoolValue(getValue2(type_1, type_2));
    }

    public static boolean getValueBooelan(String type_1, String type_2, String value_2){
        return _getBoolValue(_getValue(type_1, type_2, value_2).get(0));
    }

    /**
     * The comparison is case-insensitive: "1", "t", "T", "true" and "TRUE" give true, while "",
     * "0", "yes" and everything else give false.
     */
    private static boolean _getBoolValue(String value){
        return (value.compareToIgnoreCase("1") == 0)
                || (value.compareToIgnoreCase("T") == 0)
                || (value.compareToIgnoreCase("TRUE") == 0);
    }

    /**
     * Falls back to 0, so a stored 0 and a missing or unreadable value look the same; the
     * overloads with defVal let callers tell them apart.
     */
    public static int getValue1Int(String type_1){
        return _getIntValue(getValue1(type_1));
    }

    public static int getValue1Int(String type_1, int defVal){
        return _getIntValue(getValue1(type_1), defVal);
    }

    public static int getValue1Int(String type_1, String type_2){
        return _getIntValue(getValue1(type_1, type_2));
    }

    public static int getValue1Int(String type_1, String type_2, int defVal){
        return _getIntValue(getValue1(type_1, type_2), defVal);
    }

    public static int getValue2Int(String type_1){
        return _getIntValue(getValue2(type_1));
    }

    public static int getValue2Int(String type_1, int defVal){
        return _getIntValue(getValue2(type_1), defVal);
    }

    public static int getValue2Int(String type_1, String type_2){
        return _getIntValue(getValue2(type_1, type_2));
    }

    public static int getValue2Int(String type_1, String type_2, int defVal){
        return _getIntValue(getValue2(type_1, type_2), defVal);
    }

    public static int getValueInt(String type_1, String type_2, String value_2){
        return _getIntValue(getValue(type_1, type_2, value_2));
    }

    public static int getValueInt(String type_1, String type_2, String value_2, int defVal){
        return _getIntValue(getValue(type_1, type_2, value_2), defVal);
    }

    /**
     * Defaults to 0, so a stored 0 and a missing value look alike.
     */
    private static int _getIntValue(String value){
        return _getIntValue(value, 0);
    }

    /**
     * Any parse failure, including the "" returned for a missing row or table, yields defVal. For
     * example "12" gives 12, while "12.5" or " 12" gives defVal.
     */
    private static int _getIntValue(String value, int defVal){
        try {
            return Integer.parseInt(value);
        } catch (Exception e){
            return defVal;
        }
    }

    public static double getValue1Double(String type_1){
        return _getDoubleValue(getValue1(type_1));
    }

    public static double getValue1Double(String type_1, String type_2){
        return _getDoubleValue(getValue1(type_1, type_2));
    }

    public static double getValue2Double(String type_1){
        return _getDoubleValue(getValue2(type_1));
    }

    public static double getValue2Double(String type_1, String type_2){
        return _getDoubleValue(getValue2(type_1, type_2));
    }

    public static double getValueDouble(String type_1, String type_2, String value_2){
        return _getDoubleValue(getValue(type_1, type_2, value_2));
    }

    /**
     * Unparseable text, including "", leaves the result at 0. For example "3.5" gives 3.5, while
     * "3,5" gives 0.
     */
    private static double _getDoubleValue(String value){
        double retVal = 0;
        try {
            retVal = Double.parseDouble(value);
        } catch (Exception e){
            // Catch for wrong value
        }
        return retVal;
    }
}
