// Stand-in for the IM SDK's conversation helpers (com.bytedance.im.sugar.conversation), which no registry
// serves: a group's join review switch, kept in its core info ext under "a:s_group_need_review" ("1" on).
package com.bytedance.im.sugar.conversation;

import com.bytedance.im.core.client.callback.ImCallback;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationListModel;
import com.bytedance.im.core.model.ImError;

import java.util.Collections;

public final class ConversationApi {
    public static final String KEY_NEED_REVIEW = "a:s_group_need_review";

    private ConversationApi() {
    }

    public static void updateNeedReview(long shortId, int conversationType, boolean needReview, ImCallback<Boolean> callback) {
        Conversation conversation = ConversationListModel.inst().getConversation(shortId);
        if (conversation != null && conversation.getConversationType() != conversationType) {
            conversation = null;
        }
        ConversationListModel.inst().updateExt(conversation, Collections.singletonMap(KEY_NEED_REVIEW, needReview ? "1" : "0"),
                new ImCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation result) {
                        callback.onSuccess(needReview);
                    }

                    @Override
                    public void onFailure(ImError error) {
                        callback.onFailure(error);
                    }
                });
    }
}
