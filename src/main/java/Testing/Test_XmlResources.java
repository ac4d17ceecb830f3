package Testing;

import java.lang.reflect.Field;

import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.R;

/*
 * Class to check Android XML resource files.
 *
 * As:
 * - checkStringsXml: check strings.xml
 * - checkColorsXml: check the colors
 *
 */
public class Test_XmlResources {

    /*
     * Method: checkAll.
     *
     * Check all methods to get information about the XML-files.
     */
    public static void checkAll() {

        // The checks run only outside production mode. In production nothing is checked and
        // nothing is logged.
        if(!Helper.PRODUCTION_MODE) {

            String errorLine = "\n********************************\n";

            // check file strings.xml
            if(!checkStringsXml()) {
                Helper.logError(errorLine + "Strings.xml didn't pass! See log." + errorLine);
            } else {
                Helper.logDebug("Strings.xml passed.");
            }

            // check file Colors_mystyle.xml
            if(!checkColorsXml()) {
                Helper.logError(errorLine + "Colors_mystyle.xml didn't pass! See log." + errorLine);
            } else {
                Helper.logDebug("Colors_mystyle.xml passed.");
            }
        }
    }
    /*
     * Method: checkStringsXml.
     *
     * Check the strings.xml; currently always passes.
     *
     */
    public static boolean checkStringsXml() {

        boolean successfully = true;

        return successfully;
    }

    /**
     * Method: checkColorsXml.
     *
     * No output. Only to detect problems.
     * Every color must be a color, everything else is wrong.
     *
     * @return true if there are no errors
     */
    public static boolean checkColorsXml() {

        // Each public field of R.color holds one color's resource id, so this covers every color
        // the app defines.
        Field[] fields = R.color.class.getFields();
        boolean successfully = true;

        for(int count = 0;count<fields.length;count++){

            String fieldName = fields[count].getName();

            // actionbarsherlock colors can be discarded
            if(!fieldName.contains("abs__")) {

                try {
                    // The field is static, so the object passed to getInt is ignored; the value is
                    // the resource id.
                    int colorInt = fields[count].getInt(fields[count]);
                    String colorString = Helper.getContext().getResources().getString(colorInt);

                    if (colorString.compareTo("") == 0) {
                        Helper.logError("EMPTY: " + fieldName);
                        successfully = false;
                    } else {
                        String regular_1 = "^#[0-9a-fA-F]{3}$";
                        String regular_2 = "^#[0-9a-fA-F]{4}$";
                        String regular_3 = "^#[0-9a-fA-F]{6}$";
                        String regular_4 = "^#[0-9a-fA-F]{8}$";

                        // Accepted forms are '#' followed by 3, 4, 6 or 8 hex digits. For example,
                        // "#F00", "#FF00" and "#FF0000AA" pass, while "#FF000" (5 digits) and
                        // "red" fail.
                        if (!colorString.matches(regular_1) &&
                                !colorString.matches(regular_2) &&
                                !colorString.matches(regular_3) &&
                                !colorString.matches(regular_4)) {
                            Helper.logError("DEFINED WRONG: " + fieldName + ", '" + colorString + "'");
                            successfully = false;
                        }
                    }
                } catch(Throwable t){
                    Helper.logError("ERROR: " + fieldName + "\n" + t.toString());
                    successfully = false;
                }
            }
        }
        // Returns true only if no field logged an error, including when every field was skipped.
        return successfully;
    }

}
