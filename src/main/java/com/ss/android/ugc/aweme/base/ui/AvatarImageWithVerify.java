package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/** A user's round avatar, with a placeholder shown until the picture comes. */
public class AvatarImageWithVerify extends AvatarImageView {
    public AvatarImageWithVerify(Context context) {
        super(context);
    }

    public AvatarImageWithVerify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceHolder(int resId) {
        getHierarchy().setPlaceholderImage(resId);
    }

    /** Loads the avatar; size is the avatar's size class (1 small, 2 medium, 3 large), which only picks the resolution. */
    public void loadAvatar(UrlModel avatar, int size) {
        if (avatar != null) {
            ImageLoader.bindImage(this, avatar);
        }
    }
}
