/*
 * Opens a location-selection dialog over the host activity and reports the outcome through the
 * abstract callbacks that subclasses implement. chooseLocation finds the activity from the weak
 * context and gets the SelectedLocationViewModel scoped to it. It then configures the
 * ProfileEditLocationFragment, attaches a LocationSelectListener wrapping this picker, and shows
 * the fragment. Without a FragmentActivity it calls onFailure(0) instead.
 */
package com.ss.android.ugc.aweme.fe.method;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.sdk.webview.WebViewUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.SelectedLocationViewModel;
import com.ss.android.ugc.aweme.profile.ui.ProfileEditLocationFragment;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LocationPicker {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned on each chooseLocation call that reaches a FragmentActivity; null before that.
     */
    SelectedLocationViewModel locationViewModel;
    /**
     * Held weakly so that the picker does not keep the activity alive.
     */
    WeakReference<Context> contextRef;

    public abstract void onSuccess(Object result);

    public abstract void onFailure(int errorCode);

    public LocationPicker(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public final void chooseLocation(JSONObject params) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 97717).isSupported) {
            Activity activity = WebViewUtils.getActivity(this.contextRef);
            if (activity == null) {
                // The activity is gone, so nothing is shown and only the failure code 0 is
                // reported.
                onFailure(0);
            } else if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                this.locationViewModel = ViewModelProviders.of(fragmentActivity).get(SelectedLocationViewModel.class);
                ProfileEditLocationFragment fragment = ProfileEditLocationFragment.newInstance("", fragmentActivity.getString(R.string.fe_choose_location_title));
                Bundle arguments = fragment.getArguments();
                // A missing or non-boolean "canChooseEmpty" leaves this false, which hides the
                // "don't set location" item; {"canChooseEmpty": true} makes the hide flag false.
                boolean canChooseEmpty = false;
                try {
                    canChooseEmpty = params.getBoolean("canChooseEmpty");
                } catch (JSONException unused) {
                }
                arguments.putBoolean("hide_dont_set_location_item", !canChooseEmpty);
                arguments.putBoolean("hide_cur_location_item_if_none", true);
                fragment.setArguments(arguments);
                fragment.setUserVisibleHint(true);
                // Set before show so that a selection made in the dialog is routed back to this
                // picker.
                fragment.locationSelectListener = new LocationSelectListener(this);
                fragment.show(fragmentActivity.getSupportFragmentManager(), "ProfileEditLocation");
            } else {
                onFailure(0);
            }
        }
    }
}
