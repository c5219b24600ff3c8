package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.CommentStat
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.CountedItem
import com.bytedance.ies.uikit.util.IESUIUtils
import java.io.Serializable

/**
 * Turns a goods item's comment stats (kinds of comment: all, with pictures …) and keyword tags into
 * the comment groups that the comment card and the comment page show, each of which opens the
 * comment page on itself.
 */
class AnchorV3Helper {

    /** The stats as groups, in the server's order. */
    val statItems: MutableList<CommentPageParams> = mutableListOf()

    /** The tags as groups, the most common first, at most AnchorV3Settings' commentPageTagMax. */
    val tagItems: MutableList<CommentPageParams> = mutableListOf()

    /** The group the card opens by default: all comments. */
    var commentParams: CommentPageParams = CommentPageParams(ALL_STAT_ID, 0L, "", "", true)

    /** Fills the groups from stats and tags; the most common tag is highlighted. */
    fun setData(stats: List<CommentStat>, tags: List<CountedItem>) {
        statItems.clear()
        tagItems.clear()
        stats.forEach { stat ->
            val count = stat.count ?: 0L
            val item = CommentPageParams(stat.id ?: 0L, count,
                "${stat.caption ?: ""} ${IESUIUtils.getDisplayCountChinese(count)}", stat.caption ?: "", true)
            statItems.add(item)
            if (item.id == ALL_STAT_ID) {
                commentParams = item
            }
        }
        val max = minOf(AnchorV3Settings.getConfig().commentPageTagMax, tags.size)
        tags.sortedWith(TagComparator()).subList(0, max).forEachIndexed { index, tag ->
            val count = tag.countNumber ?: 0L
            tagItems.add(CommentPageParams(tag.id ?: 0L, count,
                "${tag.tagName ?: ""} ${IESUIUtils.getDisplayCountChinese(count)}", tag.tagName ?: "", false).also {
                it.order = (index + 1).toLong()
                it.highlighted = index == 0
            })
        }
    }

    /** What a picture of the card opens: the comment page on all comments. */
    fun createPictureClickCallback(): com.ss.android.ugc.aweme.commerce.sdk.anchorv3.CommentPageParams =
        com.ss.android.ugc.aweme.commerce.sdk.anchorv3.CommentPageParams(commentParams.id)

    /**
     * A comment group: a stat (isFromStats) or a keyword tag with its id, how many comments it has,
     * the text shown for it ("name count") and its name.
     */
    open class CommentPageParams(
        val id: Long,
        val count: Long,
        val text: String,
        val name: String,
        val isFromStats: Boolean
    ) : Serializable {

        /** Place of a tag among the tags shown, from 1; a stat keeps its id. */
        var order: Long = id

        /** Whether the tag is drawn in red (the most common one). */
        var highlighted: Boolean = false

        val displayText: String
            get() = text

        val wordName: String
            get() = name

        val isTag: Boolean
            get() = !isFromStats
    }

    /** Orders tags by how many comments carry them, the most first. */
    class TagComparator : Comparator<CountedItem> {
        override fun compare(o1: CountedItem, o2: CountedItem): Int =
            (o2.countNumber ?: 0L).compareTo(o1.countNumber ?: 0L)
    }

    companion object {
        const val ALL_STAT_ID = 1L
    }
}
