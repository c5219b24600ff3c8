package com.ss.android.ugc.aweme.shortvideo.model

/** The analytics parameters of one shoot: how it was started and the creation it belongs to. */
class AVETParameter(var shootWay: String? = null, var creationId: String? = null)
