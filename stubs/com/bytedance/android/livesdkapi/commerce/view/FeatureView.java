// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// A commerce feature entry that the host draws into a live room.
package com.bytedance.android.livesdkapi.commerce.view;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.livesdkapi.commerce.model.FeatureInfo;

public interface FeatureView {
    /** Shows the feature named name. */
    void bindFeature(String name, FeatureInfo info);

    void addOnClickListener(View.OnClickListener listener);

    /** The panel this entry opens, so the entry can tell whether it is showing. */
    void setExpandedView(DialogFragment dialog);

    boolean isExpandedViewVisible();

    /** The view drawing the feature, or null. */
    Object getFeature();

    View getView();
}
