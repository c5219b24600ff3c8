package com.ss.android.ugc.aweme.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * The app's sharing entry: shares a challenge through the system share sheet and remembers the
 * text tokens (share commands) this device made, so that reading one back from the clipboard is
 * known to be our own.
 */
public final class ShareServiceProvider {
    private static final String PREFS = "share_local_command";
    private static final String KEY_TOKENS = "tokens";
    /** At most this many own tokens are remembered; the oldest go first. */
    private static final int MAX_TOKENS = 20;

    private static final ShareServiceProvider INSTANCE = new ShareServiceProvider();

    private ShareServiceProvider() {
    }

    public static ShareServiceProvider get() {
        return INSTANCE;
    }

    public static ShareServiceProvider getShareService() {
        return INSTANCE;
    }

    /** Sets up a share panel the app's way: its title. */
    public void decorate(com.ss.android.ugc.aweme.sharer.ui.SharePanel.SharePanelBuilder builder, Context context) {
        builder.setTitle(context.getString(com.ss.android.ugc.aweme.R.string.share_panel_title));
    }

    /** Remembers a token this device put on the clipboard. */
    public void markLocalCommand(Context context, String token) {
        if (context == null || TextUtils.isEmpty(token)) {
            return;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        StringBuilder tokens = new StringBuilder(token);
        int kept = 1;
        for (String old : prefs.getString(KEY_TOKENS, "").split("\n")) {
            if (kept >= MAX_TOKENS) {
                break;
            }
            if (!old.isEmpty() && !old.equals(token)) {
                tokens.append('\n').append(old);
                kept++;
            }
        }
        prefs.edit().putString(KEY_TOKENS, tokens.toString()).apply();
    }

    /**
     * Shares the challenge page's link ("#name" and the link, which carries the aweme the page was
     * opened from, when there is one) through the system share sheet, and logs the share.
     */
    public void shareChallenge(FragmentActivity activity, Challenge challenge, List<Aweme> awemeList, String cid,
                               boolean isHashTag, String enterFrom, String processId, String awemeId) {
        if (activity == null || activity.isFinishing() || challenge == null) {
            return;
        }
        String challengeId = !TextUtils.isEmpty(cid) ? cid : challenge.getCid();
        Uri.Builder link = Uri.parse(Api.API_HOST).buildUpon()
                .appendEncodedPath("share/challenge/" + Uri.encode(challengeId == null ? "" : challengeId) + "/");
        if (!TextUtils.isEmpty(awemeId)) {
            link.appendQueryParameter("aweme_id", awemeId);
        } else if (awemeList != null && !awemeList.isEmpty() && awemeList.get(0) != null) {
            link.appendQueryParameter("aweme_id", awemeList.get(0).getAid());
        }
        String name = challenge.getChallengeName();
        String text = (TextUtils.isEmpty(name) ? "" : "#" + name + " ") + link.build();

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));

        EventLogger.onEventV3("share_tag", EventBuilder.newBuilder()
                .appendParam("tag_id", challengeId)
                .appendParam("is_hashtag", isHashTag ? 1 : 0)
                .appendParam("enter_from", enterFrom)
                .appendParam("process_id", processId)
                .build());
    }
}
