package com.ss.android.ugc.aweme.sticker.prop.fragment;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch key that EffectPlatformInitializer's builder setup is also redirected under. */
public final class StickerPropDetailFragment$1 {
    public static ChangeQuickRedirect patchRedirect;

    private StickerPropDetailFragment$1() {
    }
}
