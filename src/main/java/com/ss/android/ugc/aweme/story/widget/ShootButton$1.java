/*
 * Holds only a static Robust patch redirect field and has no behavior.
 */
package com.ss.android.ugc.aweme.story.widget;

import com.meituan.robust.ChangeQuickRedirect;

public final class ShootButton$1 {
    public static ChangeQuickRedirect changeRedirect;
}
