/*
 * Wires the title bar's back button to Face2FaceFinishViewModel. A click looks up the view model
 * shared by the activity and sets its finishSignal to true, while clicks on the end button do
 * nothing.
 */
package com.ss.android.ugc.aweme.face2face.widget;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar;
import com.bytedance.ies.dmt.ui.titlebar.listener.TitleBarClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceFinishViewModel;

/**
 * Signals the finish view model when the title bar's back button is clicked.
 */

public class Face2FaceTitleWidget implements LifecycleObserver {
    public static ChangeQuickRedirect patchRedirect;
    public FragmentActivity activity;
    public NormalTitleBar titleBar;

    public Face2FaceTitleWidget(FragmentActivity fragmentActivity, NormalTitleBar normalTitleBar) {
        this.activity = fragmentActivity;
        this.titleBar = normalTitleBar;
        normalTitleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override public final void onBackClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 95298).isSupported) {
                    // ViewModelProviders.of(activity) returns the instance stored for this
                    // activity, so any other component that fetches it from the same activity
                    // observes the same finishSignal.
                    Face2FaceFinishViewModel face2FaceFinishViewModel = ViewModelProviders.of(activity).get(Face2FaceFinishViewModel.class);
                    Boolean bool = Boolean.TRUE;
                    // A second Robust guard, keyed to the view model's own patch redirect, lets a
                    // patch replace the setter step independently of the click handler.
                    if (!PatchProxy.proxy(new Object[]{bool}, face2FaceFinishViewModel, Face2FaceFinishViewModel.patchRedirect, false, 95239).isSupported) {
                        // Click callbacks arrive on the main thread, which LiveData.setValue
                        // requires.
                        face2FaceFinishViewModel.finishSignal.setValue(bool);
                    }
                }
            }

            @Override public final void onEndClick(View view) {
            }
        });
        fragmentActivity.getLifecycle().addObserver(this);
    }

}
