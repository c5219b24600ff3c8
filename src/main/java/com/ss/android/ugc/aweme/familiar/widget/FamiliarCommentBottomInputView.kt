/*
 * Shows a bottom comment bar under a feed video item, with the current user's avatar, a
 * non-focusable edit box handed to a CommentInputManager, and an emoji bar that posts one-tap
 * emoji comments. DataCenter events decide when it appears. On the first rendered frame it is
 * shown once per aweme and event type, either at once or after an experiment delay with a grow
 * animation, and that show is recorded in AwemeShowStatusCache. bindParams must run before emoji
 * taps or publish callbacks, because it creates the input manager they use. After a publish the
 * bar may collapse, and the emoji selection is cleared on success or error.
 */
package com.ss.android.ugc.aweme.familiar.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.comment.input.CommentInputManager
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.comment.services.CommentInputCallback
import com.ss.android.ugc.aweme.comment.services.CommentService
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.emoji.utils.resource.EmojiDrawableProvider
import com.ss.android.ugc.aweme.familiar.model.CommentSuccessInfo
import com.ss.android.ugc.aweme.familiar.g.AwemeShowStatusCache
import com.ss.android.ugc.aweme.familiar.g.FamiliarLogger
import com.ss.android.ugc.aweme.familiar.service.FamiliarServiceHolder
import com.ss.android.ugc.aweme.familiar.setting.FamiliarCommentEmojiSetting
import com.ss.android.ugc.aweme.familiar.ui.CommentEmojiBar
import com.ss.android.ugc.aweme.feed.feedwidget.widgetcore.AsyncBaseVideoItemView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.VideoItemParams
import com.ss.android.ugc.aweme.forward.event.ForwardEvent
import com.ss.android.ugc.aweme.user.UserManager
import com.ss.android.ugc.aweme.views.mention.MentionEditText

/**
 * Serves as the CommentInputCallback for the manager it creates in bindParams, so each callback
 * either forwards to that manager or CommentService or does nothing.
 */
class FamiliarCommentBottomInputView(view: View) :
    AsyncBaseVideoItemView(view), CommentInputCallback {

    private lateinit var headIv: AvatarImageView
    private lateinit var fakeEditText: MentionEditText
    private lateinit var commentEmojiBar: CommentEmojiBar
    /**
     * Time in ms of the previous emoji tap; 0 means no tap yet, so the first tap is never taken as
     * a repeat.
     */
    private var lastClickTime: Long = 0
    /**
     * Assigned in bindParams; onEmojiClick and onCommentPublishStart use it without an
     * initialization check, so bindParams must come first.
     */
    lateinit var commentInputManager: CommentInputManager
    /**
     * Full bar height in pixels; animations scale it by 0..1, e.g. at 3x density it is 144px and
     * 72px halfway through a collapse.
     */
    @JvmField
    val collapsedHeight = UIUtils.dip2Px(mContext, 48f)

    /**
     * Kept from tap until publish success or error, so onCommentPublished can match the published
     * text against it.
     */
    @JvmField
    var selectedEmoji: CommentSuccessInfo? = null
    @JvmField
    var emojiPosition: Int = 0
    /**
     * Cleared on page unselect and set by page select, refresh or onShow; the delayed show reads
     * it when the delay ends.
     */
    @JvmField
    var isPageSelected = false

    /**
     * Guarded because this callback can arrive before bindParams has created the manager.
     */
    override fun clearCommentInput() {
        if (::commentInputManager.isInitialized) {
            commentInputManager.clearInput()
        }
    }

    override fun getAweme(): Aweme? = mAweme

    override fun getPosition(): Int = 8

    override fun getLastComment(): Comment? {
        return null
    }

    override fun getDraftComment(): Comment? {
        return null
    }

    override fun getEventType(): String = mEventType

    /**
     * These enable toggles from the manager are ignored; the bar's state does not change through
     * them.
     */
    override fun setEmojiEnabled(enabled: Boolean) {}

    override fun setInputEnabled(enabled: Boolean) {}

    override fun setCommentEnabled(enabled: Boolean) {}

    /**
     * Only passes the input to CommentService.sendPostCommentEvent, with the cursor position
     * turned into a string and "click_comment_box" as the trigger; nothing here sends the text.
     */
    override fun sendComment(mentionStartPosition: Int, cursorPosition: Int,
                             inputContent: String?, replyId: String?,
                             atUserIds: String?) {
        CommentService.get().sendPostCommentEvent(
            mAweme, inputContent, mEventType, "original",
            null, "list", cursorPosition.toString(), 0, "click_comment_box", mentionStartPosition
        )
    }

    override fun isUserLoggedIn(): Boolean =
        AccountProxyService.userService().isLogin


    override fun onTextInput(text: String?) {}

    override fun onInputUpdate(text: String?, bytes: Int) {}

    override fun refreshCommentState() {}


    override fun initViews(view: View) {
        // The avatar is bound to the current user's thumbnail, and the edit box is made
        // non-focusable so it cannot take keyboard focus itself.
        headIv = view.findViewById(R.id.iv_input_head) as AvatarImageView
        headIv.let {
            ImageLoader.bindImage(it, UserManager.inst().curUser.avatarThumb)
        }
        fakeEditText = view.findViewById(R.id.comment_edit) as MentionEditText
        fakeEditText.isFocusable = false
        fakeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        commentEmojiBar = view.findViewById(R.id.comment_emoji_bar) as CommentEmojiBar
        // Selection fields are written even when info is null, clearing an earlier pick, but only
        // non-null info leads to a send.
        commentEmojiBar.onEmojiClickListener = { emojiView: View, info: CommentSuccessInfo?, position: Int ->
            selectedEmoji = info
            emojiPosition = position
            info?.let {
                onEmojiClick(emojiView, it)
            }
        }
        // Starts hidden; the first-frame and page-selected events decide whether it appears.
        mRootView.visibility = View.GONE
    }


    private fun onEmojiClick(view: View?, emojiInfo: CommentSuccessInfo) {
        // A second tap within 1.5 seconds is ignored
        val lastClickTime = System.currentTimeMillis()
        val isDoubleClick = this.lastClickTime != 0L && lastClickTime - this.lastClickTime < 1500L
        // The time is stored even for ignored taps, so taps at 1000, 2000 and 3200 ms send only
        // the first, while a tap at 4800 ms sends again.
        this.lastClickTime = lastClickTime
        if (!isDoubleClick) {
            // The manager sends the emoji text, then the same post-comment report is made with
            // "click_emoji" as the trigger.
            commentInputManager.sendEmojiComment(emojiInfo.text)
            CommentService.get().sendPostCommentEvent(
                mAweme, emojiInfo.text, mEventType,
                "original", null, "list", "0", 0, "click_emoji", 1
            )
        }
    }

    override fun observeDataCenter(tDataCenter: DataCenter?) {
        if (tDataCenter != null) {
            // Chained with ?. so later registrations are skipped if observe returns null.
            tDataCenter.observe("video_on_render_first_frame", this)?.observe("on_page_selected", this)
                ?.observe("on_page_unselected", this)?.observe("key_on_refresh", this)
        }
    }

    override fun onDataChanged(event: DataEvent?) {
        super.onDataChanged(event)
        when (event?.key) {
            "video_on_render_first_frame" -> {
                // The early returns keep the bar from showing again for an aweme already dismissed
                // or shown under this event type.
                if (FamiliarServiceHolder.familiarExperimentService.isBottomInputEnabled(mEventType, mAweme)) {
                    if (AwemeShowStatusCache.isDismissed(
                            mEventType,
                            mAweme?.aid
                        )
                    ) {
                        return
                    }
                    if (AwemeShowStatusCache.isShown(mEventType, mAweme?.aid)) {
                        return
                    }

                    val delay = FamiliarServiceHolder.familiarExperimentService.bottomInputDelay()
                    if (delay > 0) {
                        // The continuation runs on the UI thread; if the page was unselected
                        // during the delay, nothing is shown and no status is stored, so a later
                        // first frame can try again.
                        Task.delay(delay).continueWith(Continuation<Void, Void?> {
                            if (isPageSelected) {
                                FamiliarLogger.logDebug(TAG, "showAnimation")
                                reportSectionShow()
                                AwemeShowStatusCache.setShowStatus(
                                    mEventType,
                                    mAweme?.aid, 0
                                )
                                showAnimation()
                            }
                            null
                        }, Task.UI_THREAD_EXECUTOR)
                    } else {
                        // With no delay the bar is shown at once, without the grow animation.
                        if (mRootView.visibility != View.VISIBLE) {
                            mRootView.visibility = View.VISIBLE
                        }
                        reportSectionShow()
                        AwemeShowStatusCache.setShowStatus(
                            mEventType,
                            mAweme?.aid, 0
                        )
                    }
                    FamiliarLogger.logDebug(TAG, "VIDEO_ON_RENDER_FIRST_FRAME")
                } else {
                    mRootView.visibility = View.GONE
                }
            }
            "on_page_selected" -> {
                isPageSelected = true
                // Page selection shows the bar only when canShow allows it, else hides it.
                if (canShow()) {
                    mRootView.visibility = View.VISIBLE
                } else {
                    mRootView.visibility = View.GONE
                }
            }
            "on_page_unselected" -> {
                isPageSelected = false
            }
            "key_on_refresh" -> {
                // event is non-null here since its key matched; true marks the page selected,
                // false leaves the flag unchanged.
                val data: Boolean = event!!.data()
                if (data) {
                    isPageSelected = true
                }

            }
        }
    }

    override fun onShow() {
        super.onShow()
        isPageSelected = true
    }

    /**
     * Needs the experiment on and no stored show. With a delay of 0 that is all; with a non-zero
     * delay it also needs the aweme marked dismissed, otherwise the bar stays hidden and the
     * delayed first-frame path shows it.
     */
    private fun canShow(): Boolean {
        return FamiliarServiceHolder.familiarExperimentService.isBottomInputEnabled(mEventType, mAweme) &&
                !AwemeShowStatusCache.isShown(mEventType, mAweme?.aid) &&
                !(FamiliarServiceHolder.familiarExperimentService.bottomInputDelay() != 0L && !AwemeShowStatusCache.isDismissed(mEventType, mAweme?.aid))
    }

    override fun bindParams(videoItemParams: VideoItemParams?) {
        super.bindParams(videoItemParams)
        // A new manager is made on each bind, keyed by this view's hashCode, and bound to the edit
        // box and avatar.
        commentInputManager = CommentService.get().providerCommentInputManager(mFragment, hashCode(), this)
        commentInputManager.bindEditText(fakeEditText, null, null, mAweme?.aid, mEventType)
        commentInputManager.bindHeadView(headIv)

        // Fill the emoji bar with the configured emojis that resolve to a drawable; hide it when none do
        val emojiList = ArrayList<CommentSuccessInfo>()
        val familiarCommentEmojiConfig = FamiliarCommentEmojiSetting.getFamiliarCommentEmojiConfig()
        if (familiarCommentEmojiConfig != null) {
            for (config in familiarCommentEmojiConfig.asList()) {
                // Each configured key is looked up as a drawable; entries with no drawable are
                // dropped.
                val drawable = EmojiDrawableProvider.getInstance(commentEmojiBar.mContext)
                    .getDrawable(commentEmojiBar.mContext, config.key)
                if (drawable != null) {
                    val emojiInfo = CommentSuccessInfo()
                    emojiInfo.text = config.text
                    emojiInfo.key = config.key
                    emojiInfo.drawable = drawable
                    emojiList.add(emojiInfo)
                }
            }
        }
        if (emojiList.isEmpty()) {
            commentEmojiBar.mRootView.visibility = View.GONE
        } else {
            commentEmojiBar.mRootView.visibility = View.VISIBLE
            // The bar's listener is copied to the adapter so list taps reach the handler set in
            // initViews; the list is cleared first so a rebind does not duplicate entries.
            commentEmojiBar.mAdapter.onEmojiClickListener = commentEmojiBar.onEmojiClickListener
            val adapter = commentEmojiBar.mAdapter
            adapter.mEmojiList.clear()
            adapter.mEmojiList.addAll(emojiList)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCommentPublished(demandId: Comment?) {
        demandId?.let {
            // The toast appears only when the comment list for that aweme is not on screen.
            if (!CommentService.get().isCommentListShowed(mContext, it.awemeId)) {
                DmtToast.makeText(
                    mContext,
                    R.string.familiar_comment_sent
                ).show()
            }
            CommentService.get().handleCommentInputPublishSuccess(mContext, it, false)
        }
        if (FamiliarServiceHolder.familiarExperimentService.shouldHideAfterComment()) {
            // A missing story group counts as 0, so the bar collapses unless the group total is 2
            // or more.
            if ((mCurrentAweme?.storyGroup?.total ?: 0) < 2) {
                dismiss()
            }
        }
        if (FamiliarServiceHolder.familiarExperimentService.isSuccessAnimationEnabled()) {
            // The success animation is requested only when the published text equals the tapped
            // emoji's text, carrying that emoji's index in the bar.
            if (demandId?.text?.toString().equals(selectedEmoji?.text)) {
                mDataCenter?.put(
                    "show_comment_success_animation",
                    Pair(emojiPosition, selectedEmoji)
                )
            }
        }
        FamiliarLogger.logDebug(TAG, " onCommentInputPublishSuccess ")
        // The selection is reset so a later typed comment is not matched to an old emoji.
        selectedEmoji = null
        emojiPosition = 0
    }

    override fun onCommentPublishStart(comment: Comment?) {
        commentInputManager.onPublishStart()
    }

    override fun onCommentError(exception: Exception?, i: Int, demandId: Comment?) {
        // An error code of 3 picks the disabled message; any other code picks the generic failure
        // message.
        val title = if (i == 3) {
            R.string.familiar_comment_disabled
        } else {
            R.string.familiar_comment_send_failed
        }
        CommentService.get().handleException(mContext, exception, title, true)
        selectedEmoji = null
        emojiPosition = 0
    }

    /**
     * Does nothing if already hidden. Otherwise it shrinks the height from collapsedHeight to 0
     * and fades alpha from 1 to 0 over 300 ms. At an animated value of 0.25, height is
     * collapsedHeight times 0.25.
     */
    private fun dismiss() {
        if (mRootView.visibility == View.GONE) {
            return
        }

        val heightValueAnimator = ValueAnimator.ofFloat(1f, 0f)
        heightValueAnimator.duration = 300
        heightValueAnimator.addUpdateListener { animation ->
            val animatedIntValue = animation.animatedValue as Float
            val params = mRootView.layoutParams
            params.height = (collapsedHeight * animatedIntValue).toInt()
            mRootView.layoutParams = params
        }
        val alphaAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", 1f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.play(heightValueAnimator).with(alphaAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // End and cancel both restore alpha and full height while hidden, so a later show
                // starts from a normal size.
                mRootView.visibility = View.GONE
                mRootView.alpha = 1f
                val params = mRootView.layoutParams
                params.height = collapsedHeight.toInt()
                mRootView.layoutParams = params

                FamiliarLogger.logDebug(TAG, "onAnimationEnd")
            }

            override fun onAnimationCancel(animation: Animator?) {
                mRootView.visibility = View.GONE
                mRootView.alpha = 1f
                val params = mRootView.layoutParams
                params.height = collapsedHeight.toInt()
                mRootView.layoutParams = params

                FamiliarLogger.logDebug(TAG, "onAnimationCancel")
            }
        })
        animatorSet.start()
        // The dismissed status is stored as soon as the animation starts, not when it ends.
        AwemeShowStatusCache.setShowStatus(mEventType, mAweme?.aid, 1)
    }

    /**
     * Does nothing if already visible. Otherwise it makes the bar visible first, then grows the
     * height from 0 to collapsedHeight while fading alpha from 0 to 1 over 300 ms.
     */
    private fun showAnimation() {
        if (mRootView.visibility != View.VISIBLE) {
            mRootView.visibility = View.VISIBLE

            val heightValueAnimator = ValueAnimator.ofFloat(0f, 1f)
            heightValueAnimator.duration = 300
            heightValueAnimator.addUpdateListener { animation ->
                val animatedIntValue = animation.animatedValue as Float
                val params = mRootView.layoutParams
                params.height = (collapsedHeight * animatedIntValue).toInt()
                mRootView.layoutParams = params
            }
            val alphaAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", 0f, 1f)

            val animatorSet = AnimatorSet()
            animatorSet.duration = 300
            animatorSet.play(heightValueAnimator).with(alphaAnimator)
            animatorSet.start()
        }
    }

    /**
     * Skips the report when no aweme is bound; otherwise logs the section show with entry type,
     * author id and aweme id.
     */
    fun reportSectionShow() {
        val aweme = mAweme
        if (aweme == null) {
            return
        }
        val params = hashMapOf<String, String>()
        params["enter_from"] = mEventType
        params["author_id"] = aweme.authorUid
        params["group_id"] = aweme.aid
        EventLogger.logEvent(
            "friend_interaction_section_show",
            params
        )
    }

    /**
     * Forward events of type 1 that carry a comment go to the same publish-success handler,
     * without the toast, collapse or animation of onCommentPublished.
     */
    fun onEvent(forwardEvent: ForwardEvent?) {
        if (forwardEvent != null && forwardEvent.type == 1) {
            var comment: Comment? = null
            if (forwardEvent.forwardDetail != null) {
                comment = forwardEvent.forwardDetail!!.comment
            }
            if (comment != null) {
                CommentService.get().handleCommentInputPublishSuccess(mContext, comment, false)
            }
        }
    }

    companion object {
        private const val TAG = "FamiliarBottomInput"
    }

}
