/*
 * Drives the bottom barrage input bar of a feed item. The bar has a non-focusable comment field
 * with the current user's avatar, three preset emoji buttons, a "more" icon and a music spacer.
 * bindViews must run first to resolve the views and register this object as the view of an
 * ItemDiggPresenter. bindVideoItem then sets visibility for the bound aweme, creates the
 * CommentInputManager and attaches every click listener. As the CommentInputCallback, the class
 * supplies aweme, event type, login state and hint to the comment input, and turns send results
 * into CommentService calls. Most methods first let PatchProxy take over the call and return its
 * result.
 */
package com.ss.android.ugc.aweme.familiar.widget

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.ar.ArEmojiEvent
import com.ss.android.ugc.aweme.ar.ArShareEvent
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.comment.input.CommentInputManager
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.comment.services.CommentInputCallback
import com.ss.android.ugc.aweme.comment.services.CommentService
import com.ss.android.ugc.aweme.comment.services.CommentServiceHelper
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.familiar.experiment.BarrageRightViewStartegyExperiment
import com.ss.android.ugc.aweme.familiar.experiment.BarrageStyleExperiment
import com.ss.android.ugc.aweme.familiar.experiment.FamiliarExperimentHelper
import com.ss.android.ugc.aweme.familiar.service.FamiliarServiceHolder
import com.ss.android.ugc.aweme.feed.event.FeedEvent
import com.ss.android.ugc.aweme.feed.event.FeedPageEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.VideoItemParams
import com.ss.android.ugc.aweme.feed.presenter.InputEventListener
import com.ss.android.ugc.aweme.feed.presenter.ItemDiggModel
import com.ss.android.ugc.aweme.feed.presenter.ItemDiggPresenter
import com.ss.android.ugc.aweme.feed.ui.TrabeculaInfo
import com.ss.android.ugc.aweme.feed.utils.FeedUtils
import com.ss.android.ugc.aweme.forward.event.ForwardEvent
import com.ss.android.ugc.aweme.user.UserManager
import com.ss.android.ugc.aweme.utils.EventBusUtils
import com.ss.android.ugc.aweme.views.mention.MentionEditText

/**
 * Serves as the feed presenter for the input bar and as the callback the CommentInputManager
 * queries; the DataEvent observer and the InputEventListener hooks have empty bodies.
 */
class FamiliarBarrageBottomInputView(view: View) : TrabeculaInfo(view), Observer<DataEvent>,
    CommentInputCallback, InputEventListener {
    /**
     * Stays uninitialized until bindVideoItem creates it. hideCommentInput checks for that case,
     * but resetCommentInput and the emoji handler assume it is already set.
     */
    lateinit var commentInputManager: CommentInputManager

    private lateinit var fakeEditText: MentionEditText

    private lateinit var moreIcon: ImageView

    private lateinit var emojiIcon1: ImageView

    private lateinit var emojiIcon2: ImageView

    private lateinit var emojiIcon3: ImageView

    private lateinit var musicSpace: View

    private lateinit var inputHead: RemoteImageView

    /**
     * Created in bindViews with this object registered as its view; the emoji handler uses it to
     * send digg requests.
     */
    private lateinit var itemDiggPresenter: ItemDiggPresenter

    fun bindDataCenter(dataCenter: DataCenter?) {}

    override fun bindVideoItem(videoItemParams: VideoItemParams?) {
        // If a patch claims this call, the patch runs instead and none of the binding below
        // happens.
        if (PatchProxy.proxy(arrayOf(videoItemParams), this, patchRedirect, false, 96451).isSupported) {
            return
        }
        super.bindVideoItem(videoItemParams)
        // The right-side view is shown when isVisibleFor accepts the aweme and event type in
        // either argument order; otherwise it is removed from layout with GONE.
        if (FamiliarExperimentHelper.instance.isVisibleFor(mAweme, getEventType()) || FamiliarExperimentHelper.instance.isVisibleFor(getEventType(), mAweme)) {
            if (rightView != null) {
                rightView!!.visibility = View.VISIBLE
            }
        } else {
            if (rightView != null) {
                rightView!!.visibility = View.GONE
            }
        }
        // Image posts (aweme type 2) hide the music space; other types keep its current state.
        if (mAweme.awemeType == 2) {
            musicSpace.visibility = View.GONE
        } else {
            musicSpace.visibility = musicSpace.visibility
        }
        // A new manager is requested on every bind, tied to the fragment and this object's
        // hashCode, with this object as its callback. It must exist before any emoji tap calls
        // setInputText.
        commentInputManager =
            CommentService.inst().providerCommentInputManager(mFragment, hashCode(), this)
        commentInputManager.bind(fakeEditText, null, null, mAweme?.aid, mEventType)
        commentInputManager.bindHeadView(inputHead)
        // Listeners are set again on every bind, replacing those from the previous aweme. The more
        // icon publishes video_share_click with no payload, then sends an ArShareEvent named
        // click_button_down.
        moreIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(
                        arrayOf<View?>(v),
                        this,
                        patchRedirect,
                        false,
                        96434
                    ).isSupported
                ) {
                    return
                }
                ClickAgent.onClick(v)
                eventCenter.publish("video_share_click", null)
                ArShareEvent().setEnterFrom(mEventType).setEventName("click_button_down")
                    .setAweme(mAweme).send()
            }
        })
        // Each emoji button passes its fixed three-emoji text, its order index (0, 1 or 2) and a
        // type label to onEmojiClick.
        emojiIcon1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<View?>(v), this, patchRedirect, false, 96435).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                onEmojiClick(v, "[心][心][心]", 0, "爱心")
            }
        })
        emojiIcon2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<View?>(v), this, patchRedirect, false, 96436).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                onEmojiClick(v, "[笑哭][笑哭][笑哭]", 1, "笑哭")
            }
        })
        emojiIcon3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<View?>(v), this, patchRedirect, false, 96437).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                onEmojiClick(v, "[鼓掌][鼓掌][鼓掌]", 2, "鼓掌")
            }
        })
    }

    /**
     * Must be called before bindVideoItem, which reads musicSpace, fakeEditText, inputHead and all
     * the icons.
     */
    fun bindViews(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 96450).isSupported) {
            return
        }
        emojiIcon1 = view.findViewById(R.id.iv_emoji_1)
        emojiIcon1.setImageResource(R.drawable.im_e107)

        emojiIcon2 = view.findViewById(R.id.iv_emoji_2)
        emojiIcon2.setImageResource(R.drawable.im_e38)

        emojiIcon3 = view.findViewById(R.id.iv_emoji_3)
        emojiIcon3.setImageResource(R.drawable.im_e53)
        musicSpace = view.findViewById(R.id.music_space_view)

        inputHead = view.findViewById(R.id.iv_input_head)
        // The avatar is loaded once here from the current user and is not reloaded on later binds.
        ImageLoader.loadImage(inputHead, UserManager.inst().curUser.avatarThumb)

        fakeEditText = view.findViewById(R.id.comment_edit)
        // Because it is non-focusable, the field itself never takes focus or opens the keyboard.
        fakeEditText.isFocusable = false
        fakeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        moreIcon = view.findViewById(R.id.iv_more)
        // The V3 barrage style or the right-view strategy swaps the more icon for the music
        // spacer. bindVideoItem may still hide the spacer for type 2 awemes.
        if (BarrageStyleExperiment.isV3Barrage() || BarrageRightViewStartegyExperiment.showRightView()) {
            moreIcon.visibility = View.GONE
            musicSpace.visibility = View.VISIBLE
        } else {
            moreIcon.visibility = View.VISIBLE
            musicSpace.visibility = View.GONE
        }
        itemDiggPresenter = ItemDiggPresenter()
        itemDiggPresenter.bindModel(ItemDiggModel())
        itemDiggPresenter.bindView(this)
    }

    override fun onInputTextChanged(text: String?) {}

    /**
     * A null comment is ignored.
     */
    override fun onCommentPublishSuccess(comment: Comment?) {
        if (PatchProxy.proxy(arrayOf(comment), this, patchRedirect, false, 96456).isSupported) {
            return
        }
        if (comment != null) {
            CommentService.inst().handleCommentInputPublishSuccess(mContext, comment, false)
        }
    }

    fun onEmojiClick(
        view: View,
        content: String,
        position: Int,
        testType: String
    ) {
        if (PatchProxy.proxy(
                arrayOf(view, content, position, testType),
                this,
                patchRedirect,
                false,
                96457
            ).isSupported
        ) {
            return
        }
        val clickTime = System.currentTimeMillis()
        // A second tap within 1.5 s counts as a repeat: no digg request and no comment.
        val animShown = lastClickTime != 0L && clickTime - lastClickTime < 1500
        // Updated on every tap, repeats included, and shared by all three icons. For example, taps
        // at 10000, 11000 and 13000 ms give animShown false, true and false.
        lastClickTime = clickTime
        FeedUtils.onViewClick(view)
        // When the familiar experiment service is off, a non-repeat tap on an aweme with userDigg
        // 0 also sends a digg request, and every tap posts a FeedPageEvent and an ArEmojiEvent.
        if (!FamiliarServiceHolder.service.familiarExperimentService.isEnabled()) {
            if (mAweme.userDigg == 0 && !animShown) {
                itemDiggPresenter.sendRequest(mAweme.aid, 1, mEventType)
            }
            EventBusUtils.post(
                FeedPageEvent(
                    mEventType
                )
            )
            ArEmojiEvent().setEnterFrom(mEventType).setAweme(mAweme).setEventName("click_emoji")
                .send()
        }
        // Runs whether the experiment is on or off: a non-repeat tap puts the emoji text into the
        // input and sends the post-comment event tagged click_emoji.
        if (!animShown) {
            commentInputManager.setInputText(content)
            CommentService.inst()
                .sendPostCommentEvent(mAweme, content, mEventType, "original", null, "list", "0", 0, "click_emoji", 1)
        }
        // Logged on every tap, repeats included, with the icon's order and type label.
        EventLogger.log(
            "click_emoji",
            EventBuilder.create()
                .put("enter_from", mEventType)
                .put("order", position)
                .put("type", testType).params
        )
    }

    /**
     * Zero means there has been no earlier tap, so the first tap is never treated as a repeat.
     */
    private var lastClickTime: Long = 0

    /**
     * Only forward events of type 1 that carry a comment in their detail are handled like a
     * published comment; all other events are ignored.
     */
    fun onEvent(forwardEvent: ForwardEvent?) {
        if (PatchProxy.proxy(arrayOf(forwardEvent), this, patchRedirect, false, 96447).isSupported) {
            return
        }
        if (forwardEvent != null && forwardEvent.type == 1) {
            val comment = forwardEvent.detail?.comment
            if (comment != null) {
                CommentService.inst().handleCommentInputPublishSuccess(mContext, comment, false)
            }
        }
    }

    override fun isCommentEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96452)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The helper receives this callback and works out the answer from it.
        return CommentServiceHelper.isCommentEnabled(this)
    }

    override fun isLoggedIn(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96442)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return AccountProxyService.userService().isLogin
    }

    /**
     * Always null, and unlike its neighbours this method has no patch hook.
     */
    override fun getComment(): Comment? {
        return null
    }

    override fun getDefaultComment(): Comment? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96444)
        if (result.isSupported) {
            return result.result as Comment?
        }
        // Without a patch there is no default comment.
        return null
    }

    override fun getAweme(): Aweme {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96440)
        if (result.isSupported) {
            return result.result as Aweme
        }
        return mAweme
    }

    override fun getCommentHint(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96446)
        if (result.isSupported) {
            return result.result as String
        }
        return CommentServiceHelper.getCommentHint(this)
    }

    override fun getEventType(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96453)
        if (result.isSupported) {
            return result.result as String
        }
        return mEventType
    }

    override fun sendEnterEvent() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96458).isSupported) {
            return
        }
        // Logs comment entry with click_comment_box as the entry method; the other fields are
        // empty strings or 0.
        CommentService.inst()
            .sendEnterCommentEvent(mEventType, mAweme, "", 0, "", "click_comment_box")
    }

    override fun hideCommentInput() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96455).isSupported) {
            return
        }
        // Covers a hide request that arrives before bindVideoItem has created the manager.
        if (::commentInputManager.isInitialized) {
            commentInputManager.hide()
        }
    }

    override fun handleSendError(exception: Exception?, errorCode: Int, comment: Comment?) {
        if (PatchProxy.proxy(
                arrayOf(exception, errorCode, comment),
                this,
                patchRedirect,
                false,
                96448
            ).isSupported
        ) {
            return
        }

        // Error code 3 shows familiar_comment_disabled; any other code, including 0, shows
        // familiar_comment_send_failed.
        CommentService.inst().handleException(
            mContext, exception, if (errorCode == 3) R.string.familiar_comment_disabled
            else R.string.familiar_comment_send_failed, true
        )
    }

    override fun postComment(
        position: Int,
        isDeleted: Int,
        userInput: String?,
        replyId: String?,
        tag: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf(position, isDeleted, userInput, replyId, tag),
                this,
                patchRedirect,
                false,
                96445
            ).isSupported
        ) {
            return
        }
        // isDeleted is logged as its decimal string, so 0 becomes "0". The source here is
        // click_comment_box, while emoji taps use click_emoji.
        CommentService.inst().sendPostCommentEvent(
            mAweme,
            userInput,
            mEventType,
            "original",
            null,
            "list",
            isDeleted.toString(),
            0,
            "click_comment_box",
            position
        )
    }

    override fun resetCommentInput(comment: Comment?) {
        if (PatchProxy.proxy(arrayOf(comment), this, patchRedirect, false, 96443).isSupported) {
            return
        }
        // Requires that bindVideoItem has already run; the comment argument is not used.
        commentInputManager.reset()
    }

    override fun onInputEvent(content: String, type: Int) {}

    override fun onInputVisible(visible: Boolean) {}

    override fun onInputEnabled(enable: Boolean) {}

    override fun onReplyStateChanged(reply: Boolean) {}

    override fun onSendError(e: Exception?) {}

    override fun updateDiggCount(pair: Pair<String, Int>) {
        if (PatchProxy.proxy(arrayOf<Any?>(pair), this, patchRedirect, false, 96449).isSupported) return
        // unlike
        if (mAweme.userDigg == 1) {
            mAweme.statistics.diggCount--
        } else {
            mAweme.statistics.diggCount++
        }
        // After the count changes, a FeedEvent carrying the pair's first value is posted.
        EventBusUtils.post(FeedEvent(13, pair.first))
    }

    override fun onChanged(t: DataEvent?) {}

    override fun getViewType(): Int {
        return 7
    }

    companion object {

        /**
         * Shared by all instances and passed to every PatchProxy call in this class, letting a
         * patch redirect those methods.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
