package com.ss.android.ugc.aweme.challenge.ui;

import android.view.View;

import com.ss.android.ugc.aweme.challenge.ChallengeCallback;
import com.ss.android.ugc.aweme.challenge.adapter.DetailAwemeViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/** A cell of the hashtag page's video list; the first one drawn records when the page first drew. */
public class ChallengeDetailAwemeViewHolder extends DetailAwemeViewHolder {
    public ChallengeDetailAwemeViewHolder(View view, String enterFrom, ChallengeCallback callback) {
        super(view, enterFrom, callback);
    }

    @Override
    public void bind(Aweme aweme) {
        super.bind(aweme);
        if (getAdapterPosition() <= 0) {
            itemView.getViewTreeObserver().addOnPreDrawListener(new AwemePreDrawListener(this));
        }
    }
}
