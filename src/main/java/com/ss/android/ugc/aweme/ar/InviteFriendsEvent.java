package com.ss.android.ugc.aweme.ar;

import com.ss.android.ugc.aweme.common.EventLogger;

import java.util.HashMap;
import java.util.Map;

/** The "invite friends" event: the page it came from, the video and how it was shared (shaped: the image, token: the text). */
public class InviteFriendsEvent {
    private final Map<String, String> params = new HashMap<>();

    public InviteFriendsEvent enterFrom(String enterFrom) {
        params.put("enter_from", enterFrom);
        return this;
    }

    public InviteFriendsEvent groupId(String groupId) {
        params.put("group_id", groupId);
        return this;
    }

    public InviteFriendsEvent shareMode(String shareMode) {
        params.put("share_mode", shareMode);
        return this;
    }

    public void post() {
        EventLogger.onEventV3("invite_friends", params);
    }
}
