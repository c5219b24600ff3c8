/*
 * Holds only a static patch redirect hook and has no behaviour.
 */
package com.ss.android.ugc.aweme.views;

import com.meituan.robust.ChangeQuickRedirect;

public final class CircleDraweeView$2 {
    public static ChangeQuickRedirect patchRedirect;
}
