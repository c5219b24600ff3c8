/*
 * Renders one hot comment row. bind stores the comment, loads the author's avatar (or the
 * logged-in account's avatar when the uids match) and builds the text as reply prefix, then label,
 * then body. setCommentText wraps a string in a SpannableString, puts a label span just after any
 * prefix and runs emoji processing. After a non-empty bind, a one-shot layout listener re-sets the
 * text cut at the end of line two with "..." when it runs past two lines. Most methods first let a
 * PatchProxy redirect take over the call.
 */
package com.ss.android.ugc.aweme.comment.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.lighten.a.k
import com.bytedance.lighten.a.q
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.UrlModelConverter
import com.ss.android.ugc.aweme.base.ui.SmartAvatarImageView
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.comment.listener.OnCommentClickListener
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.comment.util.CommentSpans
import com.ss.android.ugc.aweme.comment.util.CommentTextUtils
import com.ss.android.ugc.aweme.emoji.widget.text.EmojiTextHelper
import com.ss.android.ugc.aweme.utils.ImageSizeUtils

/**
 * 热评
 */
class FeedHotCommentViewHolder(view: View, listener: OnCommentClickListener) : RecyclerView.ViewHolder(view) {

    private var avatarView: SmartAvatarImageView = view.findViewById(R.id.avatar_image)

    var commentTextView: TextView? = view.findViewById<TextView>(R.id.message_dialog_container)

    /**
     * Width and height for avatar loads: 32 dp converted to pixels once per holder.
     */
    private val avatarSize = UIUtils.dip2Px(AppContextManager.getApplicationContext(), 32f).toInt()
    var comment: Comment? = null

    init {

        // Text clicks and row clicks both go to onCommentClick; before the first bind comment is
        // null, so a click is only reported to ClickAgent.
        commentTextView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 63829).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                if (this@FeedHotCommentViewHolder.comment != null) {
                    listener.onCommentClick(this@FeedHotCommentViewHolder.comment)
                }
            }

        })
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 63830).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                if (this@FeedHotCommentViewHolder.comment != null) {
                    listener.onCommentClick(this@FeedHotCommentViewHolder.comment)
                }
            }

        })

    }

    fun bind(comment: Comment) {
        if (PatchProxy.proxy(arrayOf<Any?>(comment), this, patchRedirect, false, 63833).isSupported) {
            return
        }
        // Stored first because showAndSetContent and setCommentText read this field instead of
        // taking the comment as a parameter.
        this.comment = comment
        val user = comment.user
        // A second patch check guards the avatar step; a null user skips only the avatar, and the
        // text is still set below.
        if (!PatchProxy.proxy(arrayOf<Any?>(user), this, patchRedirect, false, 63834).isSupported && user != null) {
            val avatar = user.avatarThumb
            var loadUrlModel = avatar
            val iAccountUserService = AccountProxyService.get().userService()
            val curUser = iAccountUserService.curUser
            // A comment user with a null uid never matches, since curUser.uid is checked non-null.
            if (curUser != null && curUser.uid != null) {
                val curUserUid = curUser.uid
                val userUid = user.uid
                // the current user's own avatar is taken from the logged-in account
                if (curUserUid == userUid) {
                    loadUrlModel = curUser.avatarThumb
                }
            }

            // No request is made when the chosen model has no URLs, so the view keeps whatever
            // image it already shows.
            if (loadUrlModel != null && loadUrlModel.urlList != null && loadUrlModel.urlList.size != 0) {
                q.a(UrlModelConverter.convert(loadUrlModel))
                    .b(ImageSizeUtils.of(100))
                    .a(this.avatarSize, this.avatarSize)
                    .c(true).a("CommentViewHolder")
                    .a(avatarView as k)
                    .b()
            }
        }
        showAndSetContent()
    }

    /**
     * 展示并设置评论内容
     */
    private fun showAndSetContent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 63835).isSupported) {
            return
        }
        // The assertion relies on bind, the only caller, assigning comment just before this call.
        val current = comment!!
        // A patch on CommentTextUtils may supply the whole string; otherwise the label goes in at
        // 0 and then the prefix at 0, so the text reads prefix, label, body, the order that
        // setCommentText's span offsets assume.
        val textResult = PatchProxy.proxy(arrayOf<Any?>(current), null, CommentTextUtils.patchRedirect, true, 65004)
        val text: String
        if (textResult.isSupported) {
            text = textResult.result as String
        } else {
            // label text and the reply prefix are put in front of the comment text
            val builder = StringBuilder(current.text ?: "")
            if (!TextUtils.isEmpty(current.labelText)) {
                builder.insert(0, current.labelText)
            }
            if (CommentTextUtils.isReplyComment(current)) {
                builder.insert(0, AppContextManager.getApplicationContext().getString(R.string.app_comment_reply_prefix, current.replyToUserName))
            }
            text = builder.toString()
        }
        // An empty result hides the text view and returns before any line-limit listener is added.
        if (!TextUtils.isEmpty(text)) {
            commentTextView!!.visibility = View.VISIBLE
            setCommentText(text)
        } else {
            commentTextView!!.visibility = View.GONE
            return
        }


        // limit the hot comment to two lines
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 63837).isSupported) {
            // A new listener is added on every non-empty bind, and each one removes itself on its
            // first layout pass.
            commentTextView?.viewTreeObserver?.addOnGlobalLayoutListener(LineLimitLayoutListener(this))
        }
    }

    /**
     * 热评最多展示两行
     */
    private class LineLimitLayoutListener(private val holder: FeedHotCommentViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
        companion object {

            @JvmField var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onGlobalLayout() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 63832).isSupported) {
                return
            }
            val ref = holder.commentTextView?.viewTreeObserver
            // Removed before truncating, because setCommentText causes another layout that would
            // otherwise run this check again on the shortened text.
            ref?.removeOnGlobalLayoutListener(this)
            // A third line keeps getLineEnd(1) inside the text, and an end above 3 keeps
            // limitIndex - cutEmoji at 1 or more.
            if (holder.commentTextView?.lineCount ?: 0 > 2 && holder.commentTextView?.layout?.getLineEnd(1) ?: 0 > 3) {

                val limitIndex: Int
                val builder = StringBuilder()
                val contentStr = holder.commentTextView!!.text
                limitIndex = holder.commentTextView?.layout?.getLineEnd(1) ?: 0

                // Chars dropped before "...": 1 when the first char of line three is a CJK
                // ideograph, 2 when the last char of line two is, else 3. For example, an end of
                // 40 with Latin chars at 39 and 40 keeps 37 chars.
                var cutEmoji = 3
                if (isChineseChar(contentStr[limitIndex])) {
                    cutEmoji = 1
                } else if (isChineseChar(contentStr[limitIndex - 1])) {
                    cutEmoji = 2
                }
                // The shortened plain string goes back through setCommentText, which rebuilds the
                // label span from comment instead of keeping the old spans.
                val contentPreStr1 = builder.append(contentStr.subSequence(0, limitIndex - cutEmoji).toString()).append("...").toString()
                holder.setCommentText(contentPreStr1)
            }

        }
    }

    fun setCommentText(s: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, patchRedirect, false, 63836).isSupported) {
            return
        }
        val result = SpannableString(s)
        // The span covers the labelText.length chars after any reply prefix of s at 10 sp; the link movement method
        // is set only when a label exists.
        var hasLabel: Boolean = !TextUtils.isEmpty(comment?.labelText)
        if (hasLabel) {
            val allLength = comment?.labelText?.length ?: 0
            val current = comment
            // For example, a reply prefix that formats to 6 chars and a 3-char label give a span
            // from 6 to 9; with no reply the span starts at 0.
            val start = if (current != null && CommentTextUtils.isReplyComment(current)) AppContextManager.getApplicationContext().getString(R.string.app_comment_reply_prefix, current.replyToUserName).length else 0
            SpannableHelper.setSpan(result, CommentSpans.LabelSpan(UnitUtils.sp2px(10.0), AppContextManager.getApplicationContext().resources.getColor(R.color.app_comment_label)), start, start + allLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            commentTextView!!.movementMethod = LinkMovementMethod.getInstance()
        }
        commentTextView!!.text = result
        // Emoji processing runs after the text is set, so it also runs on the truncated text.
        EmojiTextHelper.process(commentTextView)

    }

    companion object {

        @JvmField var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun isChineseChar(c: Char): Boolean {
            // True only for the CJK Unified Ideographs range U+4E00 to U+9FA5; other scripts,
            // punctuation and emoji return false.
            return c >= 0x4E00.toChar() && c <= 0x9FA5.toChar()
        }
    }
}
