/*
 * Supplies the loading, retry and error child views for a loading container and fixes its measured
 * height: zero in state 0 and 45dp in any other state. The base layout calls the three create
 * methods and adds the returned views. addView and setState then match child visibility to the
 * state code: state 0 shows loadingView, 1 emptyView, 2 errorView and 3 networkErrorView. setState
 * stores the height in heightDp and requests layout, and onMeasure turns that into an exact pixel
 * height. Each method first offers its call to PatchProxy and skips its own body when a patch
 * reports that it handled the call.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.widget.AbstractLoadingLayout;

public final class DiscoverLoadingLayout extends AbstractLoadingLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Height in dp that onMeasure forces on this layout. The constructor sets it to 45, and each
     * setState call rewrites it: 0 for state 0, 45 for any other state.
     */
    private int heightDp;

    @Override // com.ss.android.ugc.aweme.common.widget.AbstractLoadingLayout
    public final View createLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // When a patch handles the call, the patch's view is returned and nothing below is built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, 83231);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppCompatTextView appCompatTextView = new AppCompatTextView(context, attributeSet, defStyleAttr);
        appCompatTextView.setTextSize(13.0f);
        appCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.discover_loading_text));
        appCompatTextView.setGravity(Gravity.CENTER);
        appCompatTextView.setText(R.string.discover_loading);
        // The spinner is built with the same attribute set and style attribute as the text, so
        // both children are inflated with the caller's attributes.
        ProgressBar progressBar = new ProgressBar(context, attributeSet, defStyleAttr);
        progressBar.setId(R.id.discover_loading_progress);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.discover_loading_spinner));
        // The spinner is a square, 15dp on each side, converted to whole pixels by truncating the
        // float from dip2Px; the same conversion gives the 5dp gap to the text.
        int size = (int) UIUtils.dip2Px(context, 15.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMargins(0, 0, (int) UIUtils.dip2Px(context, 5.0f), 0);
        progressBar.setLayoutParams(layoutParams);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row is centered inside this FrameLayout.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Order matters: the spinner is added first so it sits to the left of the text in the
        // horizontal row, and its right margin separates the two.
        linearLayout.addView(progressBar);
        linearLayout.addView(appCompatTextView);
        return linearLayout;
    }

    @Override
    public final void addView(View view, int width, int height) {
        int visibility = View.VISIBLE;
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 83228).isSupported) {
            return;
        }
        super.addView(view, width, height);
        if (this.loadingView == view) {
            if (currentState != 0) {
                visibility = View.INVISIBLE;
            }
            this.loadingView.setVisibility(visibility);
        }
    }

    @Override // com.ss.android.ugc.aweme.common.widget.AbstractLoadingLayout
    public final View createRetryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, 83230);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppCompatTextView appCompatTextView = new AppCompatTextView(context, attributeSet, defStyleAttr);
        appCompatTextView.setTextSize(15.0f);
        appCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.discover_retry_text));
        appCompatTextView.setGravity(Gravity.CENTER);
        appCompatTextView.setText(R.string.discover_load_retry);
        appCompatTextView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 83224).isSupported) {
                    ClickAgent.onClick(view);
                    // Patch entry point of the base layout; no further work is done here.
                    PatchProxy.proxy(new Object[0], DiscoverLoadingLayout.this, AbstractLoadingLayout.changeQuickRedirect, false, 78097);
                }
            }
        });
        return appCompatTextView;
    }

    @Override // com.ss.android.ugc.aweme.common.widget.AbstractLoadingLayout
    public final View createErrorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, 83226);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppCompatTextView appCompatTextView = new AppCompatTextView(context, attributeSet, defStyleAttr);
        appCompatTextView.setTextSize(15.0f);
        appCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.discover_retry_text));
        appCompatTextView.setGravity(Gravity.CENTER);
        appCompatTextView.setText(R.string.discover_load_error);
        appCompatTextView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 83225).isSupported) {
                    ClickAgent.onClick(view);
                    // Patch entry point of the base layout; no further work is done here.
                    PatchProxy.proxy(new Object[0], DiscoverLoadingLayout.this, AbstractLoadingLayout.changeQuickRedirect, false, 78100);
                }
            }
        });
        return appCompatTextView;
    }

    @Override // com.ss.android.ugc.aweme.common.widget.AbstractLoadingLayout
    public final void setState(int type, int state) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(type), Integer.valueOf(state)}, this, changeQuickRedirect, false, 83229).isSupported) {
            super.setState(type, state);
            if (this.loadingView != null) {
                this.loadingView.setVisibility(state == 0 ? View.VISIBLE : View.INVISIBLE);
            }
            // The other three views use GONE, which frees their space. loadingView uses INVISIBLE
            // instead, so it keeps its place in the layout when hidden.
            int networkErrorVisibility = View.GONE;
            this.emptyView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            this.errorView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            if (state == 3) {
                networkErrorVisibility = View.VISIBLE;
            }
            this.networkErrorView.setVisibility(networkErrorVisibility);
            // For example, setState(t, 2) sets heightDp to 45 and shows errorView, while
            // setState(t, 0) sets it to 0. requestLayout makes onMeasure apply the new height.
            int newHeightDp = 45;
            if (state == 0) {
                newHeightDp = 0;
            }
            this.heightDp = newHeightDp;
            requestLayout();
        }
    }

    /**
     * Ignores the attribute set it receives and passes null. The three-argument constructor
     * likewise passes 0 as the style to super, so only the one-argument path is public.
     */
    private DiscoverLoadingLayout(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
    }

    public DiscoverLoadingLayout(Context context) {
        this(context, null);
    }

    private DiscoverLoadingLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        // The value 45 is overwritten at once by setState(0, 0), so a new layout starts in state 0
        // with a measured height of zero.
        this.heightDp = 45;
        setState(0, 0);
    }

    /**
     * The parent's height spec is ignored, and the width keeps its spec size but is forced to
     * EXACTLY. For example, with heightDp at 45 on a density-2 screen, the height becomes about 90
     * px.
     */
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 83227).isSupported) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) UIUtils.dip2Px(getContext(), (float) this.heightDp), View.MeasureSpec.EXACTLY));
        }
    }
}
