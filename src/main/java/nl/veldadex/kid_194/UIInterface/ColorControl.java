/*
 * Reads colors, stroke widths and corner radii from CMS settings keyed by a section and a name,
 * and converts them to color ints and pixel sizes. It falls back to the caller's defaults when a
 * setting is missing or unreadable. Color lookups can also fall back to a second key, by default
 * in the "General" section.
 */
package nl.veldadex.kid_194.UIInterface;

import android.graphics.Color;

import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;

public class ColorControl {
    public static final String DEFAULT = "General";
    public static final String DEFAULT_BACKGROUND_COLOR = "BackgroundColor";
    public static final String DEFAULT_LINE_SEPARATOR_COLOR = "LineSeparatorColor";
    public static final String DEFAULT_TEXT_COLOR = "TextColor";

    /**
     * Checks only the given key; defaultColor and defaultType play no part in the answer.
     */
    public static boolean hasColor(String type1, String type2, int defaultColor, String defaultType) {
        return DatabaseManager.hasSettingsCMSValue(type1, type2);
    }

    /**
     * Uses defaultType as the name within the "General" section. For example, ("BottomBar",
     * "TextColor", WHITE, "TextColor") tries BottomBar/TextColor, then General/TextColor, then
     * white.
     */
    public static int getColor(String type1, String type2, int defaultColor, String defaultType) {
        return getColor(type1, type2, defaultColor, DEFAULT, defaultType);
    }

    public static boolean hasColor(String type1, String type2, int defaultColor, String defaultType1, String defaultType2) {
        return (DatabaseManager.hasSettingsCMSValue(type1, type2) ||
                DatabaseManager.hasSettingsCMSValue(defaultType1, defaultType2));
    }

    /**
     * Stored values are hex without the '#', so "FF0000" becomes "#FF0000". Any failure, including
     * an unparsable first value, is swallowed and returns what defaultColor holds at that point,
     * so the fallback key is not tried after a bad first value.
     */
    public static int getColor(String type1, String type2, int defaultColor, String defaultType1, String defaultType2) {
        try {
            String customColor = DatabaseManager.getSettingsCMSValue(type1, type2);
            if (customColor != null) {
                defaultColor = Color.parseColor("#" + customColor);
            } else if (defaultType1 != null && defaultType2 != null) {
                String defaultColor1 = DatabaseManager.getSettingsCMSValue(defaultType1, defaultType2);
                if (defaultColor1 != null)
                    defaultColor = Color.parseColor("#" + defaultColor1);
            }
        } catch (Throwable ignored) {
        }

        return defaultColor;
    }

    public static boolean hasColor(String type1, String type2) {
        return DatabaseManager.hasSettingsCMSValue(type1, type2);
    }

    public static int getColor(String type1, String type2, int defaultColor) {
        return getColor(type1, type2, defaultColor, null, null);
    }

    public static boolean hasStrokeWidth(String type1, String type2) {
        return (getStrokeWidth(type1, type2) >= 0);
    }

    public static int getStrokeWidth(String type1, String type2) {
        return getStrokeWidth(type1, type2, -999999);
    }

    /**
     * The stored number is read as dip and converted with Helper.dipToPx. Text that isn't an
     * integer leaves the default in place, and the default is converted the same way.
     */
    public static int getStrokeWidth(String type1, String type2, int defaultStroke) {
        String customStroke = DatabaseManager.getSettingsCMSValue(type1, type2);
        if (customStroke != null) {
            try {
                defaultStroke = Integer.parseInt(customStroke);
            } catch (Exception ignored) {
            }
        }
        return Helper.dipToPx(defaultStroke);
    }

    public static boolean hasCornerRadius(String type1, String type2) {
        return (ColorControl.getCornerRadius(type1, type2) >= 0);
    }

    public static float getCornerRadius(String type1, String type2) {
        return ColorControl.getCornerRadius(type1, type2, -999999);
    }

    /**
     * Works like getStrokeWidth but parses a float, such as "4.5", and converts it with
     * Helper.dipToFloatPx.
     */
    public static float getCornerRadius(String type1, String type2, float defaultRadius) {
        String customRadius = DatabaseManager.getSettingsCMSValue(type1, type2);
        if (customRadius != null) {
            try {
                defaultRadius = Float.valueOf(customRadius);
            } catch (Exception ignored) {
            }
        }
        return Helper.dipToFloatPx(defaultRadius);
    }
}
