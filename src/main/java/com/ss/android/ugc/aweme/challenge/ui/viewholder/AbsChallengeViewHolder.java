/*
 * Holds the page model that a row was last bound with, and reads the request parameters and the
 * challenge from it.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam;
import com.ss.android.ugc.aweme.challenge.ui.model.ChallengeDetailPageModel;
import com.ss.android.ugc.aweme.discover.model.Challenge;

/** A part of the hashtag page that shows the page's model (the challenge once it has loaded). */
public abstract class AbsChallengeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Starts with a fresh model, so detailModel is not null before the first bind.
     */
    private ChallengeDetailPageModel detailModel = new ChallengeDetailPageModel();

    public AbsChallengeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Replaces the model outright; after a bind with null, getParam and getChallenge throw a
     * NullPointerException.
     */
    public void bind(ChallengeDetailPageModel model) {
        detailModel = model;
    }

    public ChallengeDetailPageModel getDetailModel() {
        return detailModel;
    }

    public ChallengeDetailParam getParam() {
        return detailModel.getParam();
    }

    public Challenge getChallenge() {
        return detailModel.getChallenge();
    }
}
