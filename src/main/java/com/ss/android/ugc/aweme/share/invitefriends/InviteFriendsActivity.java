/*
 * Hosts the invite-friends dialog in an empty activity, passing the video id and the originating
 * page from the intent extras to InviteFriendsLauncher.
 */
package com.ss.android.ugc.aweme.share.invitefriends;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/** Opens the invite-friends dialog of the video {@link #EXTRA_AWEME_ID}, as the page {@link #EXTRA_POSTED_FROM}. */
public class InviteFriendsActivity extends AppCompatActivity {
    public static final String EXTRA_AWEME_ID = "aweme_id";
    public static final String EXTRA_POSTED_FROM = "posted_from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // Runs only on a fresh start, so a recreated activity does not open a second dialog; a
        // missing extra is passed on as null.
        if (savedInstanceState == null) {
            InviteFriendsLauncher.showInviteDialog(getIntent().getStringExtra(EXTRA_AWEME_ID), this,
                    getIntent().getStringExtra(EXTRA_POSTED_FROM));
        }
    }
}
