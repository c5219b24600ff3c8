package com.ss.android.ugc.aweme.shortvideo.ui;

import com.meituan.robust.ChangeQuickRedirect;

// Holds the patch redirect used by the detach hook of CircleImageView
public final class CircleImageView$1 {
    /**
     * Consulted before any detach work in CircleImageView; a supported result skips the whole
     * detach.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
