package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

/** A remote image drawn as a circle; it redraws once attached, when its bounds are known. */
public class CircleDraweeView extends RemoteImageView {
    public static ChangeQuickRedirect patchRedirect;

    public CircleDraweeView(Context context) {
        this(context, null);
    }

    public CircleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new CircleInvalidateTask(this));
    }
}
