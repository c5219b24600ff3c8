package com.ss.android.ugc.aweme.profile.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.android.ugc.aweme.profile.ui.compliance.teenager.TeenagerProfileEditFragment;
import com.ss.android.ugc.aweme.user.UserManager;

/** Hosts the profile edit page: the teenager page for a user in children mode, else the full one. */
public class ProfileEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ProfileEditFragment page = UserManager.inst().getCurUser().isChildrenMode()
                    ? new TeenagerProfileEditFragment() : new ProfileEditFragment();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        }
    }
}
