/*
 * Turns a count into short display text: negatives become "0", values under 10000 stay as plain
 * digits, and larger ones are divided by 10000 or 100000000, rounded half-up to one decimal and
 * given a unit suffix. formatCount goes through the English variant.
 */
package com.ss.android.ugc.aweme.i18n;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CountFormatter {
    public static String formatCount(long count) {
        return formatCountEnglish(count);
    }

    public static String formatCountChinese(long count) {
        if (count < 0L)
            return "0";
        if (count < 10000L)
            return String.valueOf(count);
        if (count < 100000000L) {
            // 99999500 gives 9999.95, which rounds to "10000.0", so the result is "1.0亿" rather
            // than "10000.0万".
            return formatScaled(count, 10000L, "万", "10000.0", "1.0亿");
        }
        return formatScaled(count, 100000000L, "亿");
    }

    private static String formatCountEnglish(long count) {
        if (count < 0L)
            return "0";
        if (count < 10000L)
            return String.valueOf(count);
        if (count < 100000000L) {
            return formatScaled(count, 10000L, "w", "10000.0", "1.0亿");
        }
        return formatScaled(count, 100000000L, "亿");
    }

    private static String formatScaled(long count, long unit, String unitName) {
        // The fixed scale of 1 keeps one decimal even when it is zero: 123456789 gives "1.2" and
        // 200000000 gives "2.0".
        String decimal = new BigDecimal(count).divide(new BigDecimal(unit), 1, RoundingMode.HALF_UP).toString();
        return decimal + unitName;
    }

    // Rounding can push the value up to the next unit; overflowText marks that case and nextUnitText replaces it.
    private static String formatScaled(long count, long unit, String unitName, String overflowText, String nextUnitText) {
        String text = formatScaled(count, unit, "");
        if (text.equals(overflowText)) {
            return nextUnitText;
        }
        return text + unitName;
    }
}
