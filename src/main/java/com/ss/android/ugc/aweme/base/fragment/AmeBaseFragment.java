package com.ss.android.ugc.aweme.base.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class AmeBaseFragment extends Fragment implements com.bytedance.ies.uikit.base.IComponent {
    /**
     * Whether the fragment still has a live view to update: added, its view made, and its
     * Activity not finishing. Async results check this before touching views.
     */
    @Override
    public boolean isViewValid() {
        Activity activity = getActivity();
        return isAdded() && !isDetached() && getView() != null && activity != null && !activity.isFinishing();
    }
}
