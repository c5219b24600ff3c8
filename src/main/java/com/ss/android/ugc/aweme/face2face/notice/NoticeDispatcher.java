package com.ss.android.ugc.aweme.face2face.notice;

import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.face2face.net.FaceNotice;

/**
 * Picks how a notice shows: an invitation (sub type 14) names who invites, any other notice shows
 * its text; both as a dialog whose dismissal finishes the notice.
 */
public class NoticeDispatcher {
    private final FragmentActivity activity;
    private final NoticeListener listener;

    public NoticeDispatcher(FragmentActivity activity, NoticeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public NoticeRequest getRequest(FaceNotice notice) {
        return (shown, done) -> {
            String text = shown.subType == 14 && !TextUtils.isEmpty(shown.getFroInviteUser().nickname)
                    ? activity.getString(R.string.face2face_invite_notice, shown.getFroInviteUser().nickname)
                    : shown.content;
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            dialog.setOnDismissListener(d -> (done != null ? done : listener).onNoticeFinished());
            dialog.show();
        };
    }
}
