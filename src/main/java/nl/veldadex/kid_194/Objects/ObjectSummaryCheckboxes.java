package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

/**
 * Stores one checkbox state per type_2 under a fixed type_1 group, as "1" or "0" in value_1.
 */
public class ObjectSummaryCheckboxes extends ObjectSettingsApp { //The settings of the application are stored in the local mobile database (SQLite) and are not send to the server!
    private static String _PARAM_GROUP = "ObjectSummaryCheckboxes";
    
    /**
     * True when a state was ever stored, even an unchecked one. This lets callers tell "never set"
     * from "set to false".
     */
    public static boolean hasChecked(String type_2){
        return _existRecord(_PARAM_GROUP, type_2);
    }
    
    /**
     * Gives false when no state is stored.
     */
    public static boolean isChecked(String type_2){
        if (hasChecked(type_2)){
            ArrayList<String> values = _getValue(_PARAM_GROUP, type_2);
            return (values.get(0).equals("1"));
        } else {
            return false;
        }
    }
    
    public static void setChecked(String type_2, boolean isSelected){
        _save1ValueToDb(_PARAM_GROUP, type_2, (isSelected ? "1" : "0"));
    }
    
    public static void delChecked(String type_2){
        _deleteRecord(_PARAM_GROUP, type_2);
    }
}
