package com.ss.android.ugc.aweme.story.profile.view

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.story.api.model.AwemeWithComment

/** Plays, pauses and resumes a story's video through the holder that shows it. */
class StoryActionHelper private constructor() {

    private fun holderOf(story: AwemeWithComment): RecyclerStoryVideoViewHolder? =
        holders.lastOrNull { it.isBound && it.mStory === story }

    fun play(story: AwemeWithComment) {
        holders.filter { it.isBound && it.mStory !== story }.forEach { it.pause() }
        holderOf(story)?.play()
    }

    fun pause(story: AwemeWithComment) {
        holderOf(story)?.pause()
    }

    fun resume(story: AwemeWithComment) {
        holderOf(story)?.resume()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = StoryActionHelper()

        /** The video holders bound so far (cleared when the list goes). */
        @JvmField
        val holders: MutableList<RecyclerStoryVideoViewHolder> = mutableListOf()

        @JvmStatic
        fun addHolder(holder: RecyclerStoryVideoViewHolder) {
            if (!holders.contains(holder)) holders.add(holder)
        }
    }
}
