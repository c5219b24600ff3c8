/*
 * Holds only the static redirector that CircleImageView.onDetachedFromWindow checks.
 */
package com.bytedance.android.livesdk.widget;

import com.meituan.robust.ChangeQuickRedirect;

public final class CircleImageView$1 {
    public static ChangeQuickRedirect redirector;
}
