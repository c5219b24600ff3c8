/*
 * Declares a store for a comment list: a flat list of top-level comments edited by position or by
 * comment id, plus reply lists kept per parent id, with reply list items exposed separately.
 */
package com.ss.android.ugc.aweme.comment.list

import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.comment.model.CommentReplyListItem

/**
 * Comments list data
 */
interface CommentListData {

    fun getComments(): List<Comment>

    fun setComments(list: List<Comment>?)

    fun addComments(toAdd: List<Comment>?)

    fun clearComments()

    /**
     * Returns an Int position for a comment id; what a missing or null id yields is up to the
     * implementation.
     */
    fun indexOfComment(cid: String?): Int

    fun setComment(position: Int, comment: Comment)

    fun removeCommentAt(position: Int)

    fun removeCommentById(commentId: String?)

    fun getReplies(parentId: String): MutableList<Comment>

    fun clearReplies()

    fun countReplies(parentId: String?): Int

    fun findReplyPosition(cid: String?): Int

    fun updateReply(parentId: String?, position: Int, newValue: Comment): Boolean

    fun insertComment(position: Int, comment: Comment)

    fun insertComments(position: Int, comments: List<Comment>)

    fun moveComment(fromPosition: Int, toPosition: Int)

    fun getReplyItems(): MutableList<CommentReplyListItem>?
}
