// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// What the live SDK asks the host's hashtag picker with.
package com.bytedance.android.livehostapi.business.depend.hashtag;

import java.util.Map;

public class HashTagRequest {
    /** A hashtag as the live SDK knows it. */
    public static class HashTag {
        public String cid;
        public String challengeName;

        public HashTag(String cid, String challengeName) {
            this.cid = cid;
            this.challengeName = challengeName;
        }

        public String getCid() {
            return cid;
        }

        public String getChallengeName() {
            return challengeName;
        }
    }

    private final String selectType;
    private final HashTag selectedChallenge;
    private final Map<String, String> extraParam;
    private final String enterFrom;

    public HashTagRequest(String selectType, HashTag selectedChallenge, Map<String, String> extraParam, String enterFrom) {
        this.selectType = selectType;
        this.selectedChallenge = selectedChallenge;
        this.extraParam = extraParam;
        this.enterFrom = enterFrom;
    }

    public String getSelectType() {
        return selectType;
    }

    public HashTag getSelectedChallenge() {
        return selectedChallenge;
    }

    public Map<String, String> getExtraParam() {
        return extraParam;
    }

    public String getEnterFrom() {
        return enterFrom;
    }
}
