/*
 * Holds a reusable property reference to AnchorVideosState's videos field.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel

internal val VideosProperty = AnchorVideosState::videos
