/*
 * Factory for the challenge detail screen's delegates: a commerce delegate bound to a view and the
 * owning ChallengeDetailFragment, a commerce header delegate and a live challenge delegate.
 */
package com.ss.android.ugc.aweme.challenge.service;

import android.view.View;

import com.ss.android.ugc.aweme.challenge.api.CommerceDelegate;
import com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailFragment;
import com.ss.android.ugc.aweme.challenge.ui.header.CommerceHeaderDelegate;

public interface IChallengeDetailProvider {
    CommerceDelegate createCommerceDelegate(View view, ChallengeDetailFragment challengeDetailFragment);

    CommerceHeaderDelegate createCommerceHeaderDelegate();

    LiveChallengeDelegate createLiveChallengeDelegate();
}
