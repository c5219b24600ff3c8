/*
 * A FeatureItemView that wraps the inflated goods card. The constructor looks up the cover image
 * and title views, then loads a fixed icon into the cover through a Fresco controller and sets its
 * placeholder and scaling. The outer check uses this class's redirect field, and the two nested
 * checks use ECImageLoader's. Any of them can skip the load, while the hierarchy set-up is skipped
 * only by the first two.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.livecommerce.image.ECImageLoader;
import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GoodsCardHolder implements FeatureItemView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private ECNetImageView imageView;
    private TextView titleView;

    @Override
    public final View getView() {
        return this.rootView;
    }

    /**
     * The view must contain iv_goods_cover and tv_goods_title, and the cover must be a drawee
     * view, since its hierarchy is later cast to GenericDraweeHierarchy.
     */
    public GoodsCardHolder(View view) {
        this.rootView = view;
        this.imageView = view.findViewById(R.id.iv_goods_cover);
        this.titleView = (TextView) view.findViewById(R.id.tv_goods_title);
        Context context = view.getContext();
        if (!PatchProxy.proxy(new Object[]{context, Byte.valueOf((byte) 1)}, this, changeQuickRedirect, false, 34382).isSupported) {
            // The icon is requested at 40 dp converted to pixels, for example 80 by 80 px on a
            // screen with density 2.0.
            int iconSize = (int) UIUtils.dip2Px(context, 40.0f);
            if (!TextUtils.isEmpty(
                    "https://static.example/images/bottom_bar_goods_icon.png")) {
                if (!PatchProxy.proxy(new Object[]{this.imageView,
                        "https://static.example/images/bottom_bar_goods_icon.png", iconSize, iconSize},
                        null, ECImageLoader.changeQuickRedirect, true, 33295).isSupported) {
                    if (!PatchProxy.proxy(new Object[]{this.imageView,
                            "https://static.example/images/bottom_bar_goods_icon.png", iconSize, iconSize},
                            null, ECImageLoader.changeQuickRedirect, true, 33296).isSupported
                            && this.imageView != null
                            && !TextUtils.isEmpty("https://static.example/images/bottom_bar_goods_icon.png")) {
                        // resize only when a positive size is given
                        ResizeOptions resizeOptions = null;
                        // A non-positive size leaves resizeOptions null, so no resize options are
                        // set on the request.
                        if (iconSize > 0) {
                            resizeOptions = new ResizeOptions(iconSize, iconSize);
                        }
                        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(
                                Uri.parse("https://static.example/images/bottom_bar_goods_icon.png"));
                        if (resizeOptions != null) {
                            builder.setResizeOptions(resizeOptions);
                        }
                        ImageRequest request = builder.build();
                        // Passing the current controller as the old one lets Fresco reuse it
                        // instead of building a fresh controller on each bind.
                        this.imageView.setController(Fresco.newDraweeControllerBuilder()
                                .setOldController(this.imageView.getController())
                                .setImageRequest(request)
                                .build());
                    }

                    // Runs even when the inner check skips the load, so the placeholder and FIT_XY
                    // scaling are applied whenever the first ECImageLoader check is unsupported.
                    GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) this.imageView.getHierarchy();
                    if (hierarchy != null) {
                        hierarchy.setPlaceholderImage(R.drawable.ec_live_goods_icon_placeholder);
                        hierarchy.setActualImageScaleType(ScaleType.FIT_XY);
                        this.imageView.setHierarchy(hierarchy);
                    }
                }
            }
        }
    }
}
