// Stand-in for the IM SDK's conversation (com.bytedance.im.core.model), which no registry serves: its ids,
// its type, the current user's role in it and its core info.
package com.bytedance.im.core.model;

public class Conversation {
    public static final int TYPE_GROUP = 2;
    public static final int ROLE_MEMBER = 0;
    public static final int ROLE_OWNER = 1;
    public static final int ROLE_MANAGER = 2;

    private final String conversationId;
    private final long conversationShortId;
    private final int conversationType;
    private final int role;
    private final ConversationCoreInfo coreInfo = new ConversationCoreInfo();

    public Conversation(String conversationId, long conversationShortId, int conversationType, int role) {
        this.conversationId = conversationId;
        this.conversationShortId = conversationShortId;
        this.conversationType = conversationType;
        this.role = role;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getConversationShortId() {
        return conversationShortId;
    }

    public int getConversationType() {
        return conversationType;
    }

    /** The current user's role: ROLE_MEMBER, ROLE_OWNER or ROLE_MANAGER. */
    public int getRole() {
        return role;
    }

    public ConversationCoreInfo getCoreInfo() {
        return coreInfo;
    }
}
