package com.ss.android.ugc.aweme.im.sdk.core;

import com.bytedance.im.core.client.callback.ImCallback;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationModel;
import com.bytedance.im.sugar.conversation.ConversationApi;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;

/**
 * A group's settings as its core info ext keeps them: who may manage it, its member limit, who may
 * invite, whether joining needs review.
 */
public final class GroupCoreInfoHelper {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String KEY_MEMBER_LIMIT = "a:s_group_member_limit";
    public static final String KEY_INVITE_TYPE = "a:s_group_invite_type";

    private GroupCoreInfoHelper() {
    }

    /** The owner and the managers may change the group's settings. */
    public static boolean canManage(Conversation conversation) {
        return conversation.getRole() == Conversation.ROLE_OWNER || conversation.getRole() == Conversation.ROLE_MANAGER;
    }

    /** The stored member limit; 100 when none is stored. */
    public static int getMemberLimit(Conversation conversation) {
        return parse(conversation.getCoreInfo().getExt().get(KEY_MEMBER_LIMIT), 100);
    }

    /** Who may invite: 1 everyone, 0 (or nothing stored) only the owner and managers. */
    public static int getInviteType(Conversation conversation) {
        return parse(conversation.getCoreInfo().getExt().get(KEY_INVITE_TYPE), 0);
    }

    public static void setInviteLimit(ConversationModel model, int inviteType, ImCallback<Conversation> callback) {
        model.updateCoreInfo(Collections.singletonMap(KEY_INVITE_TYPE, String.valueOf(inviteType)), callback);
    }

    public static boolean isNeedReview(Conversation conversation) {
        return "1".equals(conversation.getCoreInfo().getExt().get(ConversationApi.KEY_NEED_REVIEW));
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
