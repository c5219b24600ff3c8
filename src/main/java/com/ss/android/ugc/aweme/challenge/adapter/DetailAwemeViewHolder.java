package com.ss.android.ugc.aweme.challenge.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.challenge.ChallengeCallback;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * One aweme cell of a detail list; a tap goes to the list's callback with the cell's aweme and
 * the list's enter-from label.
 */
public class DetailAwemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected final String enterFrom;
    protected final ChallengeCallback callback;
    protected Aweme aweme;

    public DetailAwemeViewHolder(View view, String enterFrom, ChallengeCallback callback) {
        super(view);
        this.enterFrom = enterFrom;
        this.callback = callback;
        view.setOnClickListener(this);
    }

    public void bind(Aweme aweme) {
        this.aweme = aweme;
        itemView.setContentDescription(aweme == null ? null : aweme.getDesc());
    }

    @Override
    public void onClick(View view) {
        if (callback != null && aweme != null) {
            callback.onClick(view, aweme, enterFrom);
        }
    }
}
