package com.bytedance.android.livesdk.livecommerce.image;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Loads the live shop's pictures into its image views through Fresco.
 */
public final class ECImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ECImageLoader() {
    }

    /**
     * Shows url in view with corners rounded by radiusDp (none when 0 or less). A null view or an
     * empty url loads nothing.
     */
    public static void loadImage(HSImageView view, String url, int radiusDp) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (hierarchy != null) {
            hierarchy.setRoundingParams(radiusDp > 0
                    ? RoundingParams.fromCornersRadius(UIUtils.dip2Px(view.getContext(), radiusDp))
                    : null);
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setUri(Uri.parse(url))
                .build());
    }
}
