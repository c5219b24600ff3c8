package com.ss.android.ugc.aweme.challenge.model;

import java.io.Serializable;

/**
 * What a hashtag (challenge) page is opened with: the challenge id (a hashtag's name when
 * isHashTag), where from, the aweme it was opened from, and whether it shows in a bottom sheet.
 */
public class ChallengeDetailParam implements Serializable {
    private String cid;
    private boolean isHashTag;
    private boolean inDialog;
    private String enterFrom;
    private String processId;
    private String awemeId;

    public ChallengeDetailParam(String cid, boolean isHashTag, String enterFrom) {
        this.cid = cid;
        this.isHashTag = isHashTag;
        this.enterFrom = enterFrom;
    }

    public String getCid() {
        return cid;
    }

    public boolean isHashTag() {
        return isHashTag;
    }

    public boolean isInDialog() {
        return inDialog;
    }

    public void setInDialog(boolean inDialog) {
        this.inDialog = inDialog;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getAwemeId() {
        return awemeId;
    }

    public void setAwemeId(String awemeId) {
        this.awemeId = awemeId;
    }
}
