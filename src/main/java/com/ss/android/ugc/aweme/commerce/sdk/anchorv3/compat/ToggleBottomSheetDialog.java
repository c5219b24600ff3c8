package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

/**
 * The dialog of a bottom sheet: the content sits in a sheet (R.id.design_bottom_sheet) at the foot
 * of a full-screen frame whose bare part cancels the dialog when tapped, if it is cancelable and
 * cancels on an outside touch. The frame's top padding (room for the status bar while the dialog
 * opens) is dropped once it is shown.
 */
public class ToggleBottomSheetDialog extends AppCompatDialog {

    public static ChangeQuickRedirect patchRedirect;

    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;
    boolean canceledOnTouchOutsideSet;
    /** Whether the frame's top padding was dropped (the sheet is in place). */
    boolean paddingReset;

    public ToggleBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrap(view));
    }

    private View wrap(View view) {
        CoordinatorLayout container = new CoordinatorLayout(getContext());
        container.setPadding(0, getContext().getResources().getDimensionPixelSize(
                R.dimen.anchor_v3_sheet_top_padding), 0, 0);
        View touchOutside = new View(getContext());
        touchOutside.setOnClickListener(new ToggleDialogClickListener(this));
        container.addView(touchOutside, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setId(R.id.design_bottom_sheet);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.setBehavior(new BottomSheetBehavior<FrameLayout>());
        sheet.setOnTouchListener(ConsumeTouchListener.consumer);
        sheet.addView(view);
        container.addView(sheet, params);
        container.post(new PaddingResetRunnable(this, container));
        return container;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }
}
