package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * State switcher laid over a page's content: it shows one of a loading, an empty and an error view
 * (made by a {@link Builder}), or none of them after a reset. The short names are the kit's
 * obfuscated ones that part of the app calls: g() reset, i() loading, j() empty, k() error,
 * m() is loading, c(animate) reset.
 *
 * The boolean of the show and reset calls says whether the change fades (200 ms) instead of
 * switching at once.
 */
public class DmtStatusView extends FrameLayout {
    private static final int STATUS_NONE = -1;
    private static final int STATUS_LOADING = 0;
    private static final int STATUS_EMPTY = 1;
    private static final int STATUS_ERROR = 2;

    private static final long FADE_MS = 200;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private int status = STATUS_NONE;

    public DmtStatusView(Context context) {
        super(context);
    }

    public DmtStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DmtStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the state views with the builder's and resets; null removes them all. */
    public void setBuilder(a builder) {
        removeAllViews();
        status = STATUS_NONE;
        if (builder == null) {
            loadingView = emptyView = errorView = null;
            return;
        }
        loadingView = attach(builder.loadingView);
        emptyView = attach(builder.buildEmptyView());
        errorView = attach(builder.buildErrorView());
    }

    private View attach(View view) {
        if (view == null) {
            return null;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(GONE);
        LayoutParams params = view.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) view.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(view, params);
        return view;
    }

    private View viewFor(int state) {
        switch (state) {
            case STATUS_LOADING:
                return loadingView;
            case STATUS_EMPTY:
                return emptyView;
            case STATUS_ERROR:
                return errorView;
            default:
                return null;
        }
    }

    private void switchTo(int state, boolean animate) {
        View old = viewFor(status);
        View next = viewFor(state);
        status = state;
        if (old != null && old != next) {
            hide(old, animate);
        }
        if (next != null) {
            next.animate().cancel();
            next.setVisibility(VISIBLE);
            if (animate) {
                next.setAlpha(0f);
                next.animate().alpha(1f).setDuration(FADE_MS).start();
            } else {
                next.setAlpha(1f);
            }
        }
        // The view itself shows while a state does, so callers that hid it get it back.
        if (state != STATUS_NONE) {
            setVisibility(VISIBLE);
        }
    }

    private void hide(View view, boolean animate) {
        view.animate().cancel();
        if (!animate) {
            view.setVisibility(GONE);
            return;
        }
        view.animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> {
            if (view != viewFor(status)) {
                view.setVisibility(GONE);
            }
            view.setAlpha(1f);
        }).start();
    }

    public boolean isLoading() {
        return status == STATUS_LOADING;
    }

    public void showLoading() {
        switchTo(STATUS_LOADING, false);
    }

    /** Returns false, and changes nothing, when the view is loading already. */
    public boolean showLoading(boolean animate) {
        if (status == STATUS_LOADING) {
            return false;
        }
        switchTo(STATUS_LOADING, animate);
        return true;
    }

    public void showEmpty() {
        switchTo(STATUS_EMPTY, false);
    }

    public void showError() {
        switchTo(STATUS_ERROR, false);
    }

    public void showError(boolean animate) {
        switchTo(STATUS_ERROR, animate);
    }

    /** Shows the error view (true) or nothing (false). */
    public void setError(boolean error) {
        if (error) {
            showError();
        } else {
            reset();
        }
    }

    /** Hides whichever state view shows, uncovering the content. */
    public void reset() {
        switchTo(STATUS_NONE, false);
    }

    public void reset(boolean animate) {
        switchTo(STATUS_NONE, animate);
    }

    public void c(boolean animate) {
        reset(animate);
    }

    public void g() {
        reset();
    }

    public void i() {
        showLoading();
    }

    public void j() {
        showEmpty();
    }

    public void r() {
        reset();
    }

    public void k() {
        showError();
    }

    public boolean m() {
        return isLoading();
    }

    /**
     * Collects the state views (or what they are made from) for a DmtStatusView. Colour mode 0
     * draws dark text for light pages, 1 light text for dark pages. The short names are the kit's
     * obfuscated ones; {@link Builder} has the readable ones.
     */
    public static class a {
        final Context context;
        View loadingView;
        View emptyView;
        View errorView;
        EmptyViewStatus emptyStatus;
        EmptyViewStatus errorStatus;
        int colorMode;

        public a(Context context) {
            this.context = context;
        }

        public static a a(Context context) {
            return new a(context);
        }

        /** Uses a spinner as the loading view. */
        public a a() {
            loadingView = defaultLoadingView();
            return this;
        }

        /** Uses the given view as the loading view. */
        public a a(View loading) {
            loadingView = loading;
            return this;
        }

        /** An empty view drawn from the status's icon, texts and button. */
        public a a(EmptyViewStatus empty) {
            emptyStatus = empty;
            emptyView = null;
            return this;
        }

        /** Uses the given view as the empty view. */
        public a b(View empty) {
            emptyView = empty;
            emptyStatus = null;
            return this;
        }

        /** Sets the colour mode of the views the builder draws. */
        public a d(int mode) {
            colorMode = mode;
            return this;
        }

        /** An error view of a title, a description and a retry button, from string resources. */
        public a a(int titleRes, int descRes, int buttonRes, View.OnClickListener retry) {
            return a(0, titleRes, descRes, buttonRes, retry);
        }

        /** As above with an icon on top; 0 means no icon. */
        public a a(int iconRes, int titleRes, int descRes, int buttonRes, View.OnClickListener retry) {
            EmptyViewStatus status = new EmptyViewStatus();
            if (iconRes != 0) {
                status.hasIcon = true;
                status.icon = context.getResources().getDrawable(iconRes);
            }
            status.hasTitle = true;
            status.title = context.getString(titleRes);
            status.hasDescription = true;
            status.description = context.getString(descRes);
            status.hasButton = true;
            status.buttonText = context.getString(buttonRes);
            status.action = EmptyViewAction.BORDER;
            status.buttonClickListener = retry;
            errorStatus = status;
            errorView = null;
            return this;
        }

        View defaultLoadingView() {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            progressBar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return progressBar;
        }

        View buildEmptyView() {
            return emptyStatus != null ? statusView(emptyStatus) : emptyView;
        }

        View buildErrorView() {
            return errorStatus != null ? statusView(errorStatus) : errorView;
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }

        /** Icon, title, description and button of the status, stacked and centred. */
        View statusView(EmptyViewStatus status) {
            int titleColor = colorMode == 0 ? 0xFF161823 : Color.WHITE;
            int descColor = colorMode == 0 ? 0x80161823 : 0x80FFFFFF;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            int side = dp(24);
            column.setPadding(side, status.marginTop, side, status.topUsedHeight);
            if (status.hasIcon && status.icon != null) {
                ImageView icon = new ImageView(context);
                icon.setImageDrawable(status.icon);
                column.addView(icon);
            }
            if (status.hasTitle) {
                DmtTextView title = new DmtTextView(context);
                title.setText(status.title);
                title.setTextColor(titleColor);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = dp(12);
                column.addView(title, params);
            }
            if (status.hasDescription) {
                DmtTextView description = new DmtTextView(context);
                description.setText(status.description);
                description.setTextColor(descColor);
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                description.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = dp(8);
                column.addView(description, params);
            }
            if (status.hasButton) {
                DmtTextView button = new DmtTextView(context);
                button.setText(status.buttonText);
                button.setTextColor(titleColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                button.setGravity(Gravity.CENTER);
                button.setPadding(dp(24), dp(8), dp(24), dp(8));
                if (status.action == EmptyViewAction.BORDER) {
                    GradientDrawable border = new GradientDrawable();
                    border.setCornerRadius(dp(2));
                    border.setStroke(Math.max(1, dp(0.5f)), descColor);
                    button.setBackground(border);
                }
                button.setOnClickListener(status.buttonClickListener);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = dp(24);
                column.addView(button, params);
            }
            column.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return column;
        }
    }

    /** The builder with the kit's readable names. */
    public static class Builder extends a {
        public Builder(Context context) {
            super(context);
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public static Builder createDefaultBuilder(Context context) {
            return new Builder(context);
        }

        public Builder useDefaultLoadingView() {
            a();
            return this;
        }

        public Builder useDefaultLoading() {
            a();
            return this;
        }

        public Builder setDefaultLoadingView() {
            a();
            return this;
        }

        public Builder setEmptyView(View empty) {
            b(empty);
            return this;
        }

        /** An empty view drawn from the status's icon, texts and button. */
        public Builder differentStateEmptyView(EmptyViewStatus status) {
            emptyStatus = status;
            emptyView = null;
            return this;
        }

        public Builder setErrorView(View error) {
            errorView = error;
            errorStatus = null;
            return this;
        }

        /** An error view drawn from the status's icon, texts and button. */
        public Builder setErrorView(EmptyViewStatus status) {
            errorStatus = status;
            errorView = null;
            return this;
        }

        public Builder setErrorView(int titleRes, int descRes, int buttonRes, View.OnClickListener retry) {
            a(titleRes, descRes, buttonRes, retry);
            return this;
        }

        public Builder setColorMode(int mode) {
            d(mode);
            return this;
        }

        public Builder setStatusStyle(int style) {
            d(style);
            return this;
        }

        public Builder setMode(int mode) {
            d(mode);
            return this;
        }
    }
}
