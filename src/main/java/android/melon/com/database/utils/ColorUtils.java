package android.melon.com.database.utils;

import android.graphics.Color;

/**
 * Colours of the stored cards and card types, kept as "#RRGGBB" strings.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The colour the string names ("#RRGGBB", "#AARRGGBB", or the same without '#'), or
     * defaultColor when it is empty or not a colour.
     */
    public static int getColorFromString(String color, int defaultColor) {
        if (color == null || color.trim().isEmpty()) {
            return defaultColor;
        }
        String value = color.trim();
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /** The colour as "#RRGGBB"; the alpha is dropped. */
    public static String getRGBInHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
