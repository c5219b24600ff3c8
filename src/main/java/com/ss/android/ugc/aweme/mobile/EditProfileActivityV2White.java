package com.ss.android.ugc.aweme.mobile;

import android.content.DialogInterface;

import com.ss.android.ugc.aweme.R;

import butterknife.Unbinder;

/**
 * The profile page after sign-up in the white theme: the views are bound by its ViewBinding; the
 * enter button submits the changes (EditProfileActivityV2White$1: a user not yet read from the
 * passport is read first), the skip button goes on ($2), typing and closing a dialog refresh the
 * enter button ($3, $4). No anonymous classes here: their names are the listeners' files.
 */
public class EditProfileActivityV2White extends EditProfileActivityV2 {
    private Unbinder unbinder;

    @Override
    protected void bindViews() {
        unbinder = new EditProfileActivityV2White_ViewBinding(this, getWindow().getDecorView());
        mTvEnterAweme.setOnClickListener(new EditProfileActivityV2White$1(this));
        findViewById(R.id.edit_profile_v2_skip).setOnClickListener(new EditProfileActivityV2White$2(this));
        mUsernameEdit.addTextChangedListener(new EditProfileActivityV2White$3(this));
        mUsernameEdit.setOnClickListener(BioClickListener.instance);
        txtExtra.setOnClickListener(new PhoneClickListener(this));
    }

    @Override
    protected DialogInterface.OnDismissListener createDialogDismissListener() {
        return new EditProfileActivityV2White$4(this);
    }

    @Override
    protected DialogInterface.OnShowListener createPhoneShowListener() {
        return new PhoneNumberWhiteShowListener(this);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** The bound number's row opens its dialog. */
    static final class PhoneClickListener implements android.view.View.OnClickListener {
        private final EditProfileActivityV2White activity;

        PhoneClickListener(EditProfileActivityV2White activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(android.view.View view) {
            activity.showPhoneDialog();
        }
    }
}
