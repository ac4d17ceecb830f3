/*
 * Supplies the texts used to show a branch's opening times on the branch choice screen: an
 * until-time, a start-to-end range, a separator between ranges, a closed notice and a prefix for
 * the finished times string. Methods with en and nl entries give English and Dutch wording, and
 * the others use the single '_' option. Each call builds a new map and hands it to _getText with
 * this view name and a key.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class Text_Franchise_1_BranchChoice extends TextGeneral {
    private static final String _VIEW_NAME = "TextFranchise_1BranchChoice";
    private static final String _branchOpenTillGivenTime = "BranchOpenTillGivenTime";
    private static final String _branchOpenInGivenTime = "BranchOpenInGivenTime";
    private static final String _branchOpenMultipleTimesSeparator = "BranchOpenMultipleTimesSeparator";
    private static final String _branchClosed = "BranchClosed";
    private static final String _branchTimeTextView = "BranchTimeTextView";

    public static String branchOpenTillGivenTime(String endTime) {
        // endTime - closing time
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "en";
            String text = "till @s@";
            allText.put(option, text);
        }
        {
            String option = "nl";
            String text = "t/m @s@";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _branchOpenTillGivenTime, allText, endTime);
    }

    public static String branchOpenInGivenTime(String startTime, String endTime) {
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = "@s@ - @s@";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _branchOpenInGivenTime, allText, startTime, endTime);
    }

    /**
     * Returns the joining text with no placeholder; placed between two ranges it gives 12:00 -
     * 14:00, 17:00 - 22:00.
     */
    public static String branchOpenMultipleTimesSeparator() {
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = ", ";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _branchOpenMultipleTimesSeparator, allText);
    }

    public static String branchClosed() {
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "nl";
            String text = "vandaag gesloten";
            allText.put(option, text);
        }
        {
            String option = "en";
            String text = "closed today";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _branchClosed, allText);
    }

    public static String branchTimeTextView(String openingsTimes) {
        HashMap<String, String> allText = new HashMap<>();
        {
            String option = "_";
            String text = " > @s@";
            allText.put(option, text);
        }
        return _getText(_VIEW_NAME, _branchTimeTextView, allText, openingsTimes);
    }

} // end
