/*
 * Plain mutable holder for the hashtag page's state. The param, the loaded detail and the aweme
 * list are set separately and in any order. The list is kept as the same reference it was given.
 */
package com.ss.android.ugc.aweme.challenge.ui.model;

import com.ss.android.ugc.aweme.challenge.model.ChallengeDetail;
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/** What the hashtag page shows: its param, the challenge detail once loaded and the awemes listed. */
public class ChallengeDetailPageModel {
    private ChallengeDetailParam param;
    private ChallengeDetail detail;
    private List<Aweme> awemeList;

    public ChallengeDetailParam getParam() {
        return param;
    }

    public void setParam(ChallengeDetailParam param) {
        this.param = param;
    }

    public ChallengeDetail getDetail() {
        return detail;
    }

    public void setDetail(ChallengeDetail detail) {
        this.detail = detail;
    }

    /**
     * Reads through detail, so it gives null until setDetail has been called with a non-null
     * detail.
     */
    public Challenge getChallenge() {
        return detail == null ? null : detail.challenge;
    }

    public List<Aweme> getAwemeList() {
        return awemeList;
    }

    public void setAwemeList(List<Aweme> awemeList) {
        this.awemeList = awemeList;
    }

    /**
     * Gives null while no param is set, the same as a param that has no enter-from value.
     */
    public String getEnterFrom() {
        return param == null ? null : param.getEnterFrom();
    }
}
