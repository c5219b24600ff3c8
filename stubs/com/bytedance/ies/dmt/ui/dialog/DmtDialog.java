// Stand-in for the UI kit's dialog (com.bytedance.ies.dmt.ui.dialog), which no registry serves.
// Either a platform alert (message or view, two buttons) or, with a custom view, a bubble with an
// arrow that showAt() places at a screen position; a set duration closes it by itself.
package com.bytedance.ies.dmt.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class DmtDialog {
    private final Builder params;
    private Dialog dialog;
    private LinearLayout bubble;
    private ArrowView topArrow;
    private ArrowView bottomArrow;
    private final Runnable autoDismiss = this::dismiss;

    DmtDialog(Builder params) {
        this.params = params;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                params.context.getResources().getDisplayMetrics());
    }

    private Dialog dialog() {
        if (dialog != null) {
            return dialog;
        }
        Context context = params.context;
        if (params.customView == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (params.message != null) {
                builder.setMessage(params.message);
            }
            if (params.view != null) {
                builder.setView(params.view);
            }
            if (params.positiveText != null) {
                builder.setPositiveButton(params.positiveText, params.positiveListener);
            }
            if (params.negativeText != null) {
                builder.setNegativeButton(params.negativeText, params.negativeListener);
            }
            dialog = builder.create();
        } else {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            topArrow = new ArrowView(context, true);
            bottomArrow = new ArrowView(context, false);
            bubble.addView(topArrow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getArrowHeight()));
            View content = params.customView;
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            bubble.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bubble.addView(bottomArrow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getArrowHeight()));
            bottomArrow.setVisibility(View.GONE);
            dialog.setContentView(bubble);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setCancelable(params.cancelable);
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        return dialog;
    }

    /** Shows the dialog and returns the platform dialog behind it. */
    public Dialog show() {
        Dialog shown = dialog();
        shown.show();
        if (params.duration > 0 && shown.getWindow() != null) {
            View decor = shown.getWindow().getDecorView();
            decor.removeCallbacks(autoDismiss);
            decor.postDelayed(autoDismiss, params.duration);
        }
        return shown;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Height of the bubble's arrow in pixels. */
    public int getArrowHeight() {
        return dp(6);
    }

    /** Height of the bubble with its arrow, measured if it has not been laid out yet. */
    public int getAnchorHeight() {
        if (bubble == null) {
            dialog();
        }
        if (bubble == null) {
            return 0;
        }
        if (bubble.getHeight() > 0) {
            return bubble.getHeight();
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bubble.measure(unspecified, unspecified);
        return bubble.getMeasuredHeight();
    }

    public void showAt(View anchor, int gravity, int x, int y, int arrowX) {
        showAt(anchor, gravity, x, y, (float) arrowX);
    }

    /**
     * Places the window at screen position (x, y) under the given gravity (start-aligned), with
     * the arrow arrowX pixels from the bubble's left. The arrow points at the anchor: down when
     * the bubble starts above the anchor's top, up otherwise.
     */
    public void showAt(View anchor, int gravity, int x, int y, float arrowX) {
        Dialog shown = isShowing() ? dialog : show();
        if (bubble != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            boolean above = y < location[1];
            topArrow.setVisibility(above ? View.GONE : View.VISIBLE);
            bottomArrow.setVisibility(above ? View.VISIBLE : View.GONE);
            topArrow.setArrowX(arrowX);
            bottomArrow.setArrowX(arrowX);
        }
        Window window = shown.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = gravity | Gravity.START;
            attributes.x = x;
            attributes.y = y;
            window.setAttributes(attributes);
        }
    }

    /** A small triangle, pointing up or down, at a set distance from the left. */
    private static final class ArrowView extends View {
        private final boolean pointsUp;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float arrowX = -1;

        ArrowView(Context context, boolean pointsUp) {
            super(context);
            this.pointsUp = pointsUp;
            paint.setColor(0xE6161823);
        }

        void setArrowX(float x) {
            arrowX = x;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = getHeight();
            float cx = arrowX >= 0 ? arrowX : getWidth() / 2f;
            path.reset();
            if (pointsUp) {
                path.moveTo(cx - h, h);
                path.lineTo(cx, 0);
                path.lineTo(cx + h, h);
            } else {
                path.moveTo(cx - h, 0);
                path.lineTo(cx, h);
                path.lineTo(cx + h, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        final Context context;
        CharSequence message;
        View view;
        View customView;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;
        long duration;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int resId) {
            message = context.getText(resId);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        /** A content view for the alert, shown with its buttons. */
        public Builder setView(View content) {
            view = content;
            return this;
        }

        /** Makes the dialog a bubble that shows only this view. */
        public Builder setCustomView(View content) {
            customView = content;
            return this;
        }

        /** A null listener makes the button only close the dialog. */
        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            positiveText = context.getText(resId);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            negativeText = context.getText(resId);
            negativeListener = listener;
            return this;
        }

        /** Milliseconds after show() at which the dialog closes itself; 0 keeps it open. */
        public Builder setDuration(long millis) {
            duration = millis;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public DmtDialog create() {
            return new DmtDialog(this);
        }
    }
}
