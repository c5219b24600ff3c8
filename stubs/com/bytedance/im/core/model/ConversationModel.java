// Stand-in for the IM SDK's model of one conversation (com.bytedance.im.core.model), which no registry serves:
// its updates go to the in-memory ConversationListModel.
package com.bytedance.im.core.model;

import com.bytedance.im.core.client.callback.IRequestListener;
import com.bytedance.im.core.client.callback.ImCallback;

import java.util.Map;

public class ConversationModel {
    private final String conversationId;

    public ConversationModel(String conversationId) {
        this.conversationId = conversationId;
    }

    public Conversation getConversation() {
        return ConversationListModel.inst().getConversation(conversationId);
    }

    public void updateCoreInfo(Map<String, String> ext, ImCallback<Conversation> callback) {
        ConversationListModel.inst().updateExt(getConversation(), ext, callback);
    }

    public void updateExt(Map<String, String> ext, IRequestListener<Conversation> listener) {
        ConversationListModel.inst().updateExt(getConversation(), ext, new ImCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(ImError error) {
                listener.onFailure(error);
            }
        });
    }
}
