// Stand-in for the IM SDK's conversation list (com.bytedance.im.core.model), which no registry serves. No IM
// server: the conversations the user is in are read once from social/im_conversations.json and kept in memory;
// an update changes them there, and only the group's owner or a manager may make one. Results come on the main
// thread, as the SDK's do.
package com.bytedance.im.core.model;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.bytedance.im.core.client.callback.ImCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConversationListModel {
    /** The error of an update that the current user's role does not allow. */
    public static final int ERROR_NO_PERMISSION = -1002;
    /** The error of an update of a conversation the user is not in. */
    public static final int ERROR_NO_CONVERSATION = -1004;

    private static ConversationListModel instance;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private ConversationListModel() {
        for (JsonElement element : LocalData.load("social/im_conversations.json").getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            Conversation conversation = new Conversation(item.get("conversation_id").getAsString(),
                    item.get("short_id").getAsLong(), item.get("type").getAsInt(), item.get("role").getAsInt());
            conversation.getCoreInfo().setName(item.get("name").getAsString());
            for (Map.Entry<String, JsonElement> ext : item.getAsJsonObject("ext").entrySet()) {
                conversation.getCoreInfo().getExt().put(ext.getKey(), ext.getValue().getAsString());
            }
            conversations.put(conversation.getConversationId(), conversation);
        }
    }

    public static synchronized ConversationListModel inst() {
        if (instance == null) {
            instance = new ConversationListModel();
        }
        return instance;
    }

    public Conversation getConversation(String conversationId) {
        return conversationId == null ? null : conversations.get(conversationId);
    }

    public Conversation getConversation(long shortId) {
        for (Conversation conversation : conversations.values()) {
            if (conversation.getConversationShortId() == shortId) {
                return conversation;
            }
        }
        return null;
    }

    /** Puts the values into the conversation's core info ext when the user may manage it. */
    public void updateExt(Conversation conversation, Map<String, String> values, ImCallback<Conversation> callback) {
        ImError error = conversation == null ? ImError.newBuilder().code(ERROR_NO_CONVERSATION).getError()
                : conversation.getRole() == Conversation.ROLE_MEMBER
                ? ImError.newBuilder().code(ERROR_NO_PERMISSION).getError() : null;
        if (error == null) {
            conversation.getCoreInfo().getExt().putAll(values);
        }
        main.post(() -> {
            if (callback == null) {
                return;
            }
            if (error == null) {
                callback.onSuccess(conversation);
            } else {
                callback.onFailure(error);
            }
        });
    }
}
