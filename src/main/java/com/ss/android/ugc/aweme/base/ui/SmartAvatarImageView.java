package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.lighten.loader.SmartImageView;
import com.ss.android.ugc.aweme.base.FrescoHelper;

/** A user's avatar: an image view that lighten requests load into (Fresco starts with the first one). */
public class SmartAvatarImageView extends SmartImageView {
    public SmartAvatarImageView(Context context) {
        super(FrescoHelper.ensureInitialized(context));
    }

    public SmartAvatarImageView(Context context, AttributeSet attrs) {
        super(FrescoHelper.ensureInitialized(context), attrs);
    }

    public SmartAvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(FrescoHelper.ensureInitialized(context), attrs, defStyle);
    }
}
