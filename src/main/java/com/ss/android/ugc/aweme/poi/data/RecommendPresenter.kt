package com.ss.android.ugc.aweme.poi.data

import com.ss.android.ugc.aweme.newfollow.model.FollowItem

/** The recommended-pictures card as an item of a POI's feed. */
class RecommendPresenter(poiType: Int) : com.ss.android.ugc.aweme.poi.presenter.RecommendPresenter(poiType), FollowItem
