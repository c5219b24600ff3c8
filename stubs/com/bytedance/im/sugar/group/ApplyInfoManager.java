// Stand-in for the IM SDK's group join applications (com.bytedance.im.sugar.group), which no registry serves.
// No IM server: the applications to the groups the user manages are read once from social/im_apply_infos.json,
// newest first, and handed out a page at a time (loadApplyInfos starts over, loadMoreApplyInfos goes on) with
// whether more are left; results come on the main thread. Each one is unread until markRead.
package com.bytedance.im.sugar.group;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationListModel;
import com.bytedance.im.core.proto.ConversationApplyInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ApplyInfoManager {
    private static ApplyInfoManager instance;
    private final List<ConversationApplyInfo> infos = new ArrayList<>();
    private final Set<Long> read = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int next;

    private ApplyInfoManager() {
        for (JsonElement element : LocalData.load("social/im_apply_infos.json").getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            Conversation group = ConversationListModel.inst().getConversation(item.get("conversation_id").getAsString());
            if (group == null || group.getRole() == Conversation.ROLE_MEMBER) {
                continue;
            }
            infos.add(new ConversationApplyInfo(item.get("apply_id").getAsLong(), group.getConversationId(),
                    group.getCoreInfo().getName(), item.get("uid").getAsLong(), item.get("nickname").getAsString(),
                    item.get("reason").getAsString(), item.get("apply_time").getAsLong()));
        }
        infos.sort((a, b) -> Long.compare(b.applyTime, a.applyTime));
    }

    public static synchronized ApplyInfoManager getInstance() {
        if (instance == null) {
            instance = new ApplyInfoManager();
        }
        return instance;
    }

    /** The first page of count applications, and whether more are left. */
    public void loadApplyInfos(int count, ResultCallback<Pair<Boolean, List<ConversationApplyInfo>>> callback) {
        next = 0;
        loadMoreApplyInfos(count, callback);
    }

    /** The next page after the ones handed out, and whether more are left. */
    public void loadMoreApplyInfos(int count, ResultCallback<Pair<Boolean, List<ConversationApplyInfo>>> callback) {
        int from = Math.min(next, infos.size());
        int to = Math.min(from + Math.max(count, 0), infos.size());
        List<ConversationApplyInfo> page = new ArrayList<>(infos.subList(from, to));
        next = to;
        Pair<Boolean, List<ConversationApplyInfo>> result = new Pair<>(to < infos.size(), page);
        main.post(() -> callback.onSuccess(result));
    }

    /** How many applications are unread. */
    public int getUnreadCount() {
        int unread = 0;
        for (ConversationApplyInfo info : infos) {
            if (!read.contains(info.applyId)) {
                unread++;
            }
        }
        return unread;
    }

    /** Marks read the applications to the group (to every group when null). */
    public void markRead(String conversationId) {
        for (ConversationApplyInfo info : infos) {
            if (conversationId == null || conversationId.equals(info.conversationId)) {
                read.add(info.applyId);
            }
        }
    }
}
