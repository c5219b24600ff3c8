/*
 * Callbacks through which a challenge detail screen feeds a commerce component its detail data,
 * header movement and scroll position.
 */
package com.ss.android.ugc.aweme.challenge.api;

import com.ss.android.ugc.aweme.challenge.model.ChallengeDetail;

public interface CommerceDelegate {
    void bindDetail(ChallengeDetail challengeDetail, int hashCode);

    boolean isItemVisible(int i);

    void onHeaderCollapsed();

    void onHeaderScrolled(float headerOffset, float headerTotalOffset);

    void onScrollChanged(int left, int top);
}
