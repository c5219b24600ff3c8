// Stand-in for the IM SDK's group join application (com.bytedance.im.core.proto), which no registry serves.
package com.bytedance.im.core.proto;

public class ConversationApplyInfo {
    public final long applyId;
    public final String conversationId;
    public final String groupName;
    public final long applicantUid;
    public final String applicantName;
    public final String reason;
    public final long applyTime;

    public ConversationApplyInfo(long applyId, String conversationId, String groupName, long applicantUid, String applicantName,
            String reason, long applyTime) {
        this.applyId = applyId;
        this.conversationId = conversationId;
        this.groupName = groupName;
        this.applicantUid = applicantUid;
        this.applicantName = applicantName;
        this.reason = reason;
        this.applyTime = applyTime;
    }
}
