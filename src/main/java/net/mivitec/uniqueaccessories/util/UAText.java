package net.mivitec.uniqueaccessories.util;

import java.util.Locale;

/**
 * Number formats of the tooltips: whole numbers, one decimal, and fractions as whole percents
 * (0.1 gives "10"; the texts add the percent sign).
 */
public final class UAText {
    public static String n0(double v) {
        return String.format(Locale.ROOT, "%.0f", v);
    }

    public static String n1(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    public static String pct0(double v) {
        return n0(v * 100.0D);
    }

    private UAText() {}
}
