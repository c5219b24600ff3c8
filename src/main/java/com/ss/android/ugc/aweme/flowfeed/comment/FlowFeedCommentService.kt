/*
 * Declares what the flow feed's comment code needs from elsewhere. That covers building a comment
 * input manager bound to a fragment and callback, naming a comment's category, creating a comment
 * adapter and handling an exception for a context. It also sends events for closing the comment
 * tab, reporting, copying and emoji use. Implementations supply all the behaviour, and the
 * interface holds no state.
 */
package com.ss.android.ugc.aweme.flowfeed.comment

import android.content.Context
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.comment.input.CommentInputManager
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.comment.services.CommentInputCallback
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.adapter.AbsFlowFeedCommentAdapter

interface FlowFeedCommentService {

    fun newInstanceCommentInputManager(fragment: Fragment, savedInstanceId: Int, callback: CommentInputCallback): CommentInputManager

    fun getCommentCategory(comment: Comment): String

    fun createFollowFeedCommentAdapter(): AbsFlowFeedCommentAdapter

    fun handleException(context: Context, e: Exception, notCopyResId: Int, isWarning: Boolean): Boolean

    fun sendCloseCommentTabEvent(enterFrom: String)

    fun sendReportCommentEvent(enterFrom: String, aweme: Aweme, authorId: String, commentId: String, type: String)

    fun sendCopyCommentEvent(enterFrom: String, authorId: String, commentId: String, profileAweme: Aweme)

    fun sendEmojiClickEvent(enterFrom: String, level: Int, authorId: String, commentId: String, type: String)

    fun sendEmojiToKeyboardEvent(enterFrom: String, authorId: String, commentId: String, type: String)
}
