/*
 * Plays a live-stream preview inside the floating box `outBox` and sets the box's size to match
 * the stream. `start()` creates a player from `LiveService`, attaches it to a lazily built
 * full-size container, and starts playback after a `post`. A placeholder card with the user's
 * avatar and name appears while the stream loads and is removed on the first frame. Playback ends
 * through `stop()`, which a player error, the close button or a 2-second availability timer can
 * trigger. Call `setCallbacks` and `setAvailabilityCheck` before `start()`, because the timer, the
 * posted block and the click listeners read them.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.LiveService
import com.bytedance.android.livesdkapi.view.ILivePlayerView
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.commerce.sdk.preview.view.AvatarPostprocessor
import com.ss.android.ugc.aweme.commerce.service.settings.CommerceServiceProvider
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.live_preview_card.view.*
import java.util.concurrent.TimeUnit

/**
 * `compactMode` chooses how `onVideoSizeChanged` sizes `outBox`: a fixed 100dp short side, or a
 * fixed 92dp or 152dp width.
 */
class LivePreviewController(val context: Context, val outBox: ViewGroup, private val dragView: View, private val closeBtn: View, private var userInfo: CommerceUser, private val liveService: LiveService, private val compactMode: Boolean = false) {
    private var livePlayerView: ILivePlayerView? = null
    private var timerDisposable: Disposable? = null
    private var clickCallback: ((Long) -> Unit)? = null
    private var watchCallback: ((Long) -> Unit)? = null
    private var cardView: View? = null
    private var shareCallback: ((Long) -> Unit)? = null
    private var room: Room? = null
    /**
     * The first access builds the container and inserts it at index 0 of `outBox`, so the hint and
     * later children draw above the player. In `start()` that access is `attachTo`, which runs
     * before `setLivePreviewGuideShown(true)`, so the flag read here is the earlier value. If the
     * preferences are null, `storeFlag` is null rather than false and no hint is shown.
     */
    private val containerLazy = lazy {
        val storeFlag = CommerceServiceProvider.instance.getPreferences(context)?.getLivePreviewGuideShown(false)
        val layout = RelativeLayout(outBox.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        outBox.addView(layout, 0)
        // The guide hint is shown on top of the player for a few seconds
        if (storeFlag == false) {
            val hint = LayoutInflater.from(layout.context).inflate(R.layout.live_preview_hint, outBox, false)
            hint.postDelayed({ (layout.parent as? ViewGroup)?.removeView(hint) }, 4000)
            outBox.addView(hint, 1)
        }
        // Tapping the player reports the room id as a watch, then finishes the hosting screen.
        // `outBox`'s context must be an `Activity`, or the cast throws.
        layout.setOnClickListener {
            room?.let { watchCallback?.invoke(it.id) }
            (layout.context as Activity).finish()
        }
        layout
    }
    private val container: RelativeLayout by containerLazy
    private var availabilityCheck: (() -> Boolean)? = null

    companion object

    fun setAvailabilityCheck(availabilityCheck: () -> Boolean): LivePreviewController {
        this.availabilityCheck = availabilityCheck
        return this
    }

    fun setCallbacks(clickCb: (Long) -> Unit, watchCb: (Long) -> Unit, shareCb: (Long) -> Unit): LivePreviewController {
        clickCallback = clickCb
        watchCallback = watchCb
        shareCallback = shareCb
        return this
    }

    /**
     * A null `user` keeps the current `userInfo`. Each call inflates a new card, and `cardView`
     * keeps only the latest one.
     */
    fun bindUser(user: CommerceUser?) {
        if (user != null) userInfo = user
        cardView = run {
            val v = LayoutInflater.from(context).inflate(R.layout.live_preview_card, outBox, false)
            ImageLoader.loadImage(v.live_avatar, userInfo.avatarMedium)
            v.live_name.text = userInfo.nickname
            ImageLoader.loadProcessedImage(v.blurAvatar, userInfo.avatarMedium, AvatarPostprocessor(5, 3f, null))
            val p = outBox.layoutParams
            // During `start()` the box is 1x1, so width equals height and the smaller landscape
            // margins are used.
            if (p.width < p.height) {
                (v.live_avatar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = UIUtils.dip2Px(v.context, 4f).toInt()
                (v.live_name.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = UIUtils.dip2Px(v.context, 8f).toInt()
            } else {
                (v.live_avatar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = UIUtils.dip2Px(v.context, 2f).toInt()
                (v.live_name.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = UIUtils.dip2Px(v.context, 3f).toInt()
            }
            v
        }
        container.addView(cardView)
    }

    fun start(): LivePreviewController {
        livePlayerView = liveService.createLivePlayerView(outBox.context)
        room = liveService.roomService().currentRoom
        liveService.prepareLivePreview()
        dragView.visibility = View.VISIBLE
        // Shrinking the box to 1x1 keeps it nearly invisible until `onVideoSizeChanged` gives it
        // real dimensions.
        outBox.layoutParams?.let {
            it.width = 1
            it.height = 1
        }
        livePlayerView?.attachTo(container)
        CommerceServiceProvider.instance.getPreferences(context)?.setLivePreviewGuideShown(true)
        startTimer()
        livePlayerView?.setPlayerListener(object : ILivePlayerView.PlayerListener {
            override fun onError(error: String) = stop()
            override fun onPlayStateChanged(flag: Boolean) = Unit
            override fun onLoading() {
                // With no provider, `?.invoke` yields null and the card is bound at once with the
                // current user. With a provider, the card is bound only when the provider calls
                // back.
                if (userInfoProvider?.invoke { bindUser(it) } == null) bindUser(null)
            }
            override fun onFirstFrame() {
                cardView?.let { container.removeView(it) }
            }
            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
                if (compactMode) {
                    outBox.layoutParams?.let {
                        // Example at density 2 for a 1280x720 stream: height is 200px and width is
                        // 200*1280/720 = 355 after integer division.
                        if (videoWidth > videoHeight) {
                            it.height = UIUtils.dip2Px(outBox.context, 100f).toInt()
                            it.width = it.height * videoWidth / videoHeight
                        } else {
                            it.width = UIUtils.dip2Px(outBox.context, 100f).toInt()
                            it.height = it.width * videoHeight / videoWidth
                        }
                    }
                } else {
                    // The width is fixed and the height follows the aspect ratio. Example at
                    // density 2 for a 720x1280 stream: width is 184px and height is 184*1280/720 =
                    // 327.
                    val small = UIUtils.dip2Px(outBox.context, 92f).toInt()
                    val large = UIUtils.dip2Px(outBox.context, 152f).toInt()
                    outBox.layoutParams?.let {
                        if (videoWidth > videoHeight) {
                            it.width = large
                            it.height = it.width * videoHeight / videoWidth
                        } else {
                            it.width = small
                            it.height = it.width * videoHeight / videoWidth
                        }
                    }
                }
                outBox.requestLayout()
            }
        })
        // Posting defers the stream start until the box has been laid out. `shareCallback` is
        // invoked once playback is requested, not on the first frame.
        outBox.post {
            livePlayerView?.setStreamData(room?.multiStreamData, room?.multiStreamDefaultQualitySdkKey, room?.streamType)
            livePlayerView?.startPlay()
            room?.let { shareCallback?.invoke(it.id) }
        }
        closeBtn.setOnClickListener {
            room?.let { clickCallback?.invoke(it.id) }
            stop()
        }
        return this
    }

    // Periodically checks whether the preview may keep playing
    private fun startTimer() {
        // The first tick comes 2000 ms after subscription. If `availabilityCheck` was never set,
        // the check is not true and the first tick stops playback. Errors from the stream are
        // ignored.
        timerDisposable = Observable.interval(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (availabilityCheck?.invoke() != true) {
                        stop()
                    }
                }, {})
    }

    /**
     * Disposing the timer first prevents further ticks. Because `livePlayerView` is nulled,
     * repeated calls from the timer, an error or the close button skip the player steps. The
     * container, card and box size are left as they are.
     */
    fun stop() {
        timerDisposable?.dispose()
        livePlayerView?.stopPlay(false)
        livePlayerView?.release()
        dragView.visibility = View.GONE
        livePlayerView = null
    }

    /**
     * Receives the `bindUser` callback on loading and is expected to call it with a
     * `CommerceUser`.
     */
    var userInfoProvider: (((CommerceUser) -> Unit) -> Unit)? = null
}
