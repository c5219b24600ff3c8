/*
 * Each constructor runs roundAsCircle after the parent's constructor, so the avatar is circular
 * whether it is built in code or inflated from XML, unless its hierarchy already has rounding.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

/**
 * A user's avatar: a {@link RemoteImageView} cut to a circle.
 */
public class AvatarImageView extends RemoteImageView {
    public AvatarImageView(Context context) {
        super(context);
        roundAsCircle();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundAsCircle();
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        roundAsCircle();
    }

    public AvatarImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        roundAsCircle();
    }

    private void roundAsCircle() {
        // Returns early on a view without a hierarchy, so getHierarchy is never called on one.
        if (!hasHierarchy()) {
            return;
        }
        RoundingParams params = getHierarchy().getRoundingParams();
        // Existing rounding, such as rounding set from XML attributes, is kept rather than
        // replaced by a circle.
        if (params == null) {
            getHierarchy().setRoundingParams(RoundingParams.asCircle());
        }
    }
}
