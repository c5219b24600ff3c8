package com.ss.android.ugc.aweme.music.adapter.type

/** The "more" row of the collections, shown while there are more (count) than the list shows. */
class MusicCountItem(@JvmField val count: Int)
