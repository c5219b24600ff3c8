/*
 * Holds only the static patch redirect that CheckableImageView's onDetachedFromWindow consults.
 */
package com.ss.android.ugc.aweme.sticker.widget;

import com.meituan.robust.ChangeQuickRedirect;

public final class CheckableImageViewRedirect {
    public static ChangeQuickRedirect quickRedirect;
}
