/*
 * Stores and reads key-value settings in the local Settings_APP table. Each row is keyed by type_1
 * and type_2 and holds value_1 and value_2. Reads, existence checks and deletes are built as SQL
 * strings with quote-doubled keys and run through DatabaseManager, while inserts go through
 * ContentValues. Every save first deletes the matching key pair, so a pair saved here has one row.
 * The single-key overloads use an empty string for type_2, so they address only rows stored the
 * same way. Subclasses reach the protected helpers under a group name of their own.
 */
package nl.veldadex.kid_194.Objects;

import android.content.ContentValues;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectSettingsApp { //The settings of the application are stored in the local mobile database (SQLite) and are not send to the server!

    private static final String _DATABASE_UPDATE = "DatabaseUpdate";

    /**
     * Returns true when a Settings_APP row exists with type_1 DatabaseUpdate and an empty type_2.
     */
    public static boolean isDatabaseEmpty(){
        return _existRecord(_DATABASE_UPDATE);
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String _escapeSql(String value){
        // A null value stays null; for example it's becomes it''s, which SQLite reads back as it's
        // inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Passing "" rather than null means only rows whose type_2 equals '' match, not rows with any
     * type_2.
     */
    protected static ArrayList<String> _getValue(String type_1){
        return _getValue(type_1, "");
    }

    /**
     * Always returns a two-element list [value_1, value_2]. When no row matches both keys the list
     * is ["", ""], and when several rows match only the first result row is read.
     */
    protected static ArrayList<String> _getValue(String type_1, String type_2){
        String sqlQuery = "";
        sqlQuery += "SELECT value_1,\n";
        sqlQuery += "       value_2\n";
        sqlQuery += "FROM Settings_APP\n";
        sqlQuery += "WHERE type_1 = '" + _escapeSql(type_1) + "'\n";
        sqlQuery += "      AND type_2 = '" + _escapeSql(type_2) + "'";
        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(sqlQuery);

        String value_1 = "";
        String value_2 = "";

        if (dbResult.getCount() > 0){
            value_1 = dbResult.getResult(0, "value_1");
            value_2 = dbResult.getResult(0, "value_2");
        }

        ArrayList<String> retValues = new ArrayList<>();
        retValues.add(value_1);
        retValues.add(value_2);

        return retValues;
    }

    protected static void _save1ValueToDb(String type_1, String value_1){
        _save2ValuesToDb(type_1, "", value_1, "");
    }

    protected static void _save1ValueToDb(String type_1, String type_2, String value_1){
        _save2ValuesToDb(type_1, type_2, value_1, "");
    }

    protected static void _save2ValuesToDb(String type_1, String value_1, String value_2){
        _save2ValuesToDb(type_1, "", value_1, value_2);
    }

    /**
     * Deleting the existing pair before the insert makes this a replace. Without it, repeated
     * saves would add rows and _getValue would read whichever came first.
     */
    protected static void _save2ValuesToDb(String type_1, String type_2, String value_1, String value_2) {
        _deleteRecord(type_1, type_2);

        ContentValues nValuesToStore = new ContentValues();
        nValuesToStore.put("type_1", type_1);
        nValuesToStore.put("type_2", type_2);
        nValuesToStore.put("value_1", value_1);
        nValuesToStore.put("value_2", value_2);

        DatabaseManager.INSERTSQLiteQuery("Settings_APP", nValuesToStore);
    }

    protected static boolean _existRecord(String type_1){
        return _existRecord(type_1, "");
    }

    /**
     * Matches both keys exactly, so a row stored with a non-empty type_2 is not found by the
     * one-argument overload.
     */
    protected static boolean _existRecord(String type_1, String type_2){
        String sqlQuery = "";
        sqlQuery += "SELECT type_1\n";
        sqlQuery += "FROM Settings_APP\n";
        sqlQuery += "WHERE type_1 = '" + _escapeSql(type_1) + "'\n";
        sqlQuery += "      AND type_2 = '" + _escapeSql(type_2) + "'";
        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(sqlQuery);
        return (dbResult.getCount() > 0);
    }

    protected static void _deleteRecord(String type_1){
        _deleteRecord(type_1, "");
    }

    protected static void _deleteRecord(String type_1, String type_2){
        String sqlQuery = "";
        sqlQuery += "DELETE FROM Settings_APP\n";
        sqlQuery += "WHERE type_1 = '" + _escapeSql(type_1) + "'\n";
        sqlQuery += "      AND type_2 = '" + _escapeSql(type_2) + "'";
        DatabaseManager.DELETESQLiteQuery(sqlQuery);
    }
}
