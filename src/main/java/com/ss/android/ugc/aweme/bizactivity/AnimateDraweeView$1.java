/*
 * Holds only the patch redirect that AnimateDraweeView's detach hook checks.
 */
package com.ss.android.ugc.aweme.bizactivity;

import com.meituan.robust.ChangeQuickRedirect;

public final class AnimateDraweeView$1 {
    public static ChangeQuickRedirect patchRedirect;
}
