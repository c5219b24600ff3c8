/*
 * A FrameLayout that serves as a FeatureView container. bindFeature picks one FeatureItemView
 * holder from the CommerceUtils mode and adds its view as a child. Clicks on the container fan out
 * to listeners added through addOnClickListener, and a DialogFragment attached through
 * setExpandedView lets isExpandedViewVisible report whether it is showing. Only the explain-mode
 * path records a feature object, so getFeature otherwise returns null unless an earlier call set
 * it.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.livesdk.livecommerce.utils.CommerceUtils;
import com.bytedance.android.livesdk.livecommerce.utils.FeatureUtils;
import com.bytedance.android.livesdkapi.commerce.model.FeatureInfo;
import com.bytedance.android.livesdkapi.commerce.view.FeatureView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class FeatureContainerView extends FrameLayout implements FeatureView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private FeatureItemView itemView;
    /**
     * Public and mutable; the click handler and addOnClickListener both tolerate it being set to
     * null.
     */
    public List<OnClickListener> clickListeners = new ArrayList<>();
    /**
     * Held weakly, so a dismissed and collected dialog reads as not visible rather than being kept
     * alive by this view.
     */
    private WeakReference<DialogFragment> expandedFragment;
    private Object feature = null;

    public FeatureContainerView(Context context) {
        super(context);
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34314).isSupported) {
            return;
        }
        this.context = context;
        // clicks are forwarded to every listener registered through addOnClickListener
        super.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34310).isSupported) {
                    return;
                }
                if (FeatureContainerView.this.clickListeners != null) {
                    for (int i = 0; i < FeatureContainerView.this.clickListeners.size(); i++) {
                        FeatureContainerView.this.clickListeners.get(i).onClick(FeatureContainerView.this.getView());
                    }
                }
            }
        });
    }

    public final void addOnClickListener(OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 34315).isSupported) {
            return;
        }
        if (this.clickListeners != null) {
            this.clickListeners.add(onClickListener);
        }
    }

    /**
     * Each call creates a new holder, overwrites itemView and adds another child without removing
     * earlier ones.
     */
    public final void bindFeature(String featureName, FeatureInfo featureInfo) {
        if (PatchProxy.proxy(new Object[]{featureName, featureInfo}, this, changeQuickRedirect, false, 34312).isSupported) {
            return;
        }
        if (CommerceUtils.isExplainMode()) {
            StaticIconView staticIconView = new StaticIconView(this.context);
            staticIconView.setId(R.id.ec_live_static_icon);
            staticIconView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Both icon checks run in order, so a static-icon feature named
            // feature_webp_animation_view_cart_d3 ends up with the d3 icon, and a feature matching
            // neither keeps a StaticIconView with no icon set.
            if (FeatureUtils.isStaticIconFeature(featureInfo) || "feature_webp_animation_view_cart".equals(featureName)) {
                staticIconView.setStaticIcon(R.drawable.ec_live_cart_static_icon);
            }
            if ("feature_webp_animation_view_cart_d3".equals(featureName)) {
                staticIconView.setStaticIcon(R.drawable.ec_live_cart_static_icon_d3);
            }
            this.itemView = new StaticIconHolder(staticIconView);
            this.feature = staticIconView;
            addView(this.itemView.getView());
        } else if (CommerceUtils.isStyleOne()) {
            ImageView imageView = new ImageView(this.context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(R.drawable.ec_live_cart_style_one);
            this.itemView = new ImageViewHolder(imageView);
            addView(this.itemView.getView());
        } else {
            this.itemView = new GoodsCardHolder(LayoutInflater.from(this.context).inflate(R.layout.ec_live_feature_goods_card, this, false));
            addView(this.itemView.getView());
        }
    }

    public final boolean isExpandedViewVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34311);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False when no dialog was set, when it has been garbage collected, or when
        // DialogFragment.isVisible reports it hidden.
        if (this.expandedFragment == null) {
            return false;
        }
        DialogFragment dialogFragment = this.expandedFragment.get();
        if (dialogFragment == null) {
            return false;
        }
        if (dialogFragment.isVisible()) {
            return true;
        }
        return false;
    }

    public final Object getFeature() {
        return this.feature;
    }

    public final View getView() {
        return this;
    }

    public final void setExpandedView(DialogFragment dialogFragment) {
        if (PatchProxy.proxy(new Object[]{dialogFragment}, this, changeQuickRedirect, false, 34316).isSupported) {
            return;
        }
        this.expandedFragment = new WeakReference<>(dialogFragment);
    }

    /**
     * Always throws unless the proxy intercepts the call; callers must use addOnClickListener,
     * which keeps the single internal listener installed by the constructor.
     */
    @Override
    public final void setOnClickListener(OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 34313).isSupported) {
            return;
        }
        throw new IllegalStateException("use addOnClickListener(OnClickListener) instead !!");
    }
}
