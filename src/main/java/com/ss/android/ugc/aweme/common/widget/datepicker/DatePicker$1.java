/*
 * Holds only a static patch-redirect hook field and no other members.
 */
package com.ss.android.ugc.aweme.common.widget.datepicker;

import com.meituan.robust.ChangeQuickRedirect;

public final class DatePicker$1 {
    public static ChangeQuickRedirect quickRedirect;
}
