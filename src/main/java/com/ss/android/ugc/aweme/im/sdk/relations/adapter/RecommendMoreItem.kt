package com.ss.android.ugc.aweme.im.sdk.relations.adapter

/** The row after a short list of online friends: more show as they come online. */
class RecommendMoreItem
