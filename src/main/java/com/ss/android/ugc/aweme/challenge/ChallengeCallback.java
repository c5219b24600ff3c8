package com.ss.android.ugc.aweme.challenge;

import android.view.View;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Hears a tap on an aweme cell of a detail list (challenge, POI, moment grids); the list's
 * holders call it with the cell's view, its aweme and the list's event label.
 */
public interface ChallengeCallback {
    void onClick(View view, Aweme aweme, String eventLabel);
}
