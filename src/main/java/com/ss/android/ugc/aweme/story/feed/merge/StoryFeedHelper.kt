/*
 * Rebuilds and patches a user's story list. mergeStoryList expands the loaded window of awemeList,
 * which starts at curPos, into one entry for each item of allStoryList and fills the gaps with
 * placeholder entries. attachLogPb copies one log bean onto the story and onto every entry.
 * mergeAwemeReadState swaps matching entries from a fresher list into an existing one and keeps
 * the existing read flags.
 */
package com.ss.android.ugc.aweme.story.feed.merge

import android.text.TextUtils
import com.ss.android.ugc.aweme.story.api.model.AwemeWithComment
import com.ss.android.ugc.aweme.story.api.model.LifeStory
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.story.api.model.UserStory

object StoryFeedHelper {
    /**
     * 处理故事数据的[UserStory]
     */
    @JvmStatic
    fun mergeStoryList(story: UserStory?) {
        if (story == null) return
        val newAwemeList = mutableListOf<AwemeWithComment>()
        val size = story.awemeList.orEmpty().size
        story.allStoryList
                ?.withIndex()
                ?.forEach { (index, item) ->
                    val read = !(story.readFlag == 0 && index >= story.curPos)
                    if (index >= story.curPos && index < story.curPos + size) {
                        // The index is shifted by curPos: with curPos 3 and three loaded entries,
                        // indexes 3 to 5 map to awemeList 0 to 2.
                        val aweme = story.awemeList!![index - story.curPos.toInt()]
                        aweme.isRead = read
                        newAwemeList.add(aweme)
                        story.lastPos = index.toLong()
                    } else {
                        // placeholder entry for a story that has not been loaded yet
                        val aweme = AwemeWithComment()
                        aweme.lifeStory = LifeStory()
                        aweme.lifeStory?.awemeType = 10001
                        aweme.lifeStory?.storyId = item?.stroyId
                        aweme.lifeStory?.createTime = item?.createTime ?: 0
                        aweme.isRead = read
                        newAwemeList.add(aweme)
                    }
                }
        story.awemeList = newAwemeList
        // If allStoryList is null, awemeList becomes empty and totalCount becomes 0.
        story.totalCount = newAwemeList.size
    }

    @JvmStatic
    fun attachLogPb(story: UserStory?, bean: LogPbBean?) {
        story?.logPb = bean
        if (story != null) {
            story.awemeList!!.forEach {
                it?.logPb = bean
            }
        }
    }

    /**
     * 直接将之前的故事状态全部设置为相同的
     */
    fun mergeAwemeReadState(
            data: UserStory,
            userStory: UserStory,
            start: Int,
            end: Int) {
        for (i in start until end) {
            for(aweme in userStory.awemeList!!){
                // Entries are matched by storyId; the matched entry from userStory takes the read
                // flag of the entry it replaces at index i.
                if(TextUtils.equals(data.awemeList!![i]?.storyId, aweme?.storyId)){
                    aweme.isRead = data.awemeList!![i].isRead
                    data.awemeList!![i] = aweme
                }
            }
        }
        // replace the list with a fresh copy
        val newAwemeList = mutableListOf<AwemeWithComment>()
        newAwemeList.addAll(data.awemeList!!)
        data.awemeList = newAwemeList
    }
}
