/*
 * Divides two longs and formats the quotient with one decimal place, rounded half up, followed by
 * a suffix.
 */
package com.ss.android.ugc.aweme.choosemusic.timer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class RatioFormatter {

    public static ChangeQuickRedirect patchRedirect;

    public static String formatRatio(long numerator, long denominator, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(numerator), new Long(denominator), value}, null, patchRedirect, true, 62802);
        if (result.isSupported) {
            return (String) result.result;
        }
        BigDecimal bigDecimal = new BigDecimal(numerator);
        BigDecimal decimal = new BigDecimal(denominator);
        // For example, 1250 and 1000 give 1.25, which rounds to 1.3 before the suffix is added. A
        // denominator of 0 makes divide throw ArithmeticException.
        return bigDecimal.divide(decimal, 1, RoundingMode.HALF_UP).toString() + value;
    }
}
