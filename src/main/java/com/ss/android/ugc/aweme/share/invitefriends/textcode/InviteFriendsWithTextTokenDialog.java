package com.ss.android.ugc.aweme.share.invitefriends.textcode;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.ar.InviteFriendsEvent;
import com.ss.android.ugc.aweme.share.ShareCommandHelper;

/**
 * Invites friends to a video by its password (the token): shows it, and its button shares the
 * password's command (copied for the partner app), logs the invite and closes the dialog.
 */
public class InviteFriendsWithTextTokenDialog extends Dialog {
    /** The token, the video and the page the invite comes from. */
    public static class Params {
        public String token;
        public String awemeId;
        public String postedFrom;
    }

    private final Activity activity;
    private final Params params;

    public InviteFriendsWithTextTokenDialog(Activity activity, Params params) {
        super(activity);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_invite_token);
        ((TextView) findViewById(R.id.invite_title)).setText(R.string.app_invite_token_title);
        ((TextView) findViewById(R.id.invite_token_text)).setText("#" + params.token + "#");
        TextView share = findViewById(R.id.invite_share_btn);
        share.setText(R.string.app_invite_token_share);
        share.setOnClickListener(view -> {
            ShareCommandHelper.share(activity.getString(R.string.app_invite_command, params.token), activity);
            new InviteFriendsEvent().enterFrom(params.postedFrom).groupId(params.awemeId).shareMode("token").post();
            dismiss();
        });
    }
}
