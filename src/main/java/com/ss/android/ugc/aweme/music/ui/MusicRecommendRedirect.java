/*
 * Holds only a static Robust patch redirect field and has no behavior.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class MusicRecommendRedirect {
    public static ChangeQuickRedirect patchRedirect;
}
