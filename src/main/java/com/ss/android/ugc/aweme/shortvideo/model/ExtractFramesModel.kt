package com.ss.android.ugc.aweme.shortvideo.model

/** The frames taken from the edited video (paths of the frame pictures), in their order. */
class ExtractFramesModel @JvmOverloads constructor(@JvmField var allFrames: MutableList<String> = ArrayList())
