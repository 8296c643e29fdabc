/*
 * Static helper that divides a byte count by 1024 per step, stopping at TB. Below 1 KB it shows
 * whole bytes, and above that one decimal place.
 */
package com.oblatix.photos.albulm.activities.formatting;

import java.util.Locale;

public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Turns a byte count given as text into a short size, for example "1536" into "1.5 KB".
     */
    public static String format(String bytes) {
        // Throws NumberFormatException for text that is not a number.
        double size = Double.parseDouble(bytes);
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0)
            return (long) size + " " + UNITS[0];
        return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }
}
