package com.ss.android.ugc.aweme.profile.ui.compliance.teenager;

import android.view.View;

import butterknife.ButterKnife;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.ui.ProfileEditFragment;

/**
 * The profile edit page of a teenager account: its rows are bound by
 * {@link TeenagerProfileEditFragment_ViewBinding}; the id and enterprise verification rows are not shown.
 */
public class TeenagerProfileEditFragment extends ProfileEditFragment {

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
        view.findViewById(R.id.profile_edit_id).setVisibility(View.GONE);
        view.findViewById(R.id.profile_edit_enterprise).setVisibility(View.GONE);
    }
}
