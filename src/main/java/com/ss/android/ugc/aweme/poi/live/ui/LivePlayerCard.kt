/*
 * Shows a live stream in a small box inside outBox and reports the user's actions by room id.
 * show() creates a player from LiveService, reads the current room, attaches the player to a
 * RelativeLayout made on first use inside outBox, and reacts to player events: on live end a cover
 * card is laid over the video, on playing it is removed, on a size change the box is fit to the
 * video, and on error hide() runs. The three callbacks receive the room id only when a room is
 * set. Each method first calls PatchProxy.proxy with its class's changeQuickRedirect and returns
 * that result instead of running its body when the result is supported.
 */
package com.ss.android.ugc.aweme.poi.live.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.LiveService
import com.bytedance.android.livesdkapi.view.ILivePlayerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

/**
 * outBox hosts the player, dragView is shown while a stream is up and hidden by hide(), and a
 * click on closeBtn reports the room through closeCallback.
 */
class LivePlayerCard(val outBox: ViewGroup, private val dragView: View, private val closeBtn: View, private val liveService: LiveService) {
    /**
     * Built by LayoutInitializer on first read, so the RelativeLayout is added to outBox only
     * once, no matter how often show() runs.
     */
    private val lazyLayout = lazy(LayoutInitializer(this))
    /**
     * Returns the proxied layout when one is supplied; otherwise it returns the lazy one, creating
     * it on the first call.
     */
    private val layout: RelativeLayout
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150101)
            return if (result.isSupported) {
                result.result as RelativeLayout
            } else lazyLayout.value
        }

    /**
     * Holds the cover view from the last onLiveEnd; onPlaying removes it from layout but keeps the
     * reference.
     */
    var cardView: View? = null
    var player: ILivePlayerView? = null
    var closeCallback: ((Long) -> Unit)? = null
    var watchCallback: ((Long) -> Unit)? = null
    var showCallback: ((Long) -> Unit)? = null

    /**
     * Set by show() from the room service; while it is null, pause() and resume() do nothing and
     * no callback fires.
     */
    var room: Room? = null

    /**
     * Returns this so it can be chained with show().
     */
    fun setCallbacks(
            ccb: (Long) -> Unit,
            wcb: (Long) -> Unit,
            scb: (Long) -> Unit
    ): LivePlayerCard {
        val result = PatchProxy.proxy(arrayOf<Any?>(ccb, wcb, scb), this, changeQuickRedirect, false, 150099)
        if (result.isSupported) {
            return result.result as LivePlayerCard
        }
        this.closeCallback = ccb
        this.watchCallback = wcb
        this.showCallback = scb
        return this
    }

    fun show(): LivePlayerCard {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150102)
        if (result.isSupported) {
            return result.result as LivePlayerCard
        }

        // Each show() makes a new player; hide() releases it and clears the field.
        player = liveService.createLivePlayerView(outBox.context)

        val roomService = liveService.roomService()
        room = roomService.currentRoom

        liveService.prepareLivePlayer()
        dragView.visibility = View.VISIBLE

        // Shrinks the box to 1x1 px until onVideoSizeChanged reports a real size, so nothing shows
        // at a wrong aspect ratio first.
        outBox.layoutParams?.width = 1
        outBox.layoutParams?.height = 1
        // Reading layout here creates and inserts the RelativeLayout if it does not exist yet.
        player?.attach(layout)
        player?.setPlayerListener(object : ILivePlayerView.PlayerListener {
            override fun onEnableSwitchChanged(enableSwitch: Boolean) {
            }

            override fun onLiveEnd() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150087).isSupported) {
                    return
                }
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this@LivePlayerCard, LivePlayerCard.changeQuickRedirect, false, 150095).isSupported) {
                    player?.stop(false)

                    // Cover card with the room owner's avatar, name and a blurred background
                    val cardResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this@LivePlayerCard, LivePlayerCard.changeQuickRedirect, false, 150097)
                    cardView = if (cardResult.isSupported) {
                        cardResult.result as View
                    } else {
                        // Inflated with outBox only for layout params and not attached to it,
                        // because it is added to layout below.
                        val v = LayoutInflater.from(outBox.context).inflate(R.layout.live_player_blur_card, outBox, false)
                        // With no room or no owner, the card stays as the bare inflated layout.
                        room?.owner?.let {
                            val model = UrlModel()
                            model.uri = it.avatarMedium.uri
                            model.urlList = it.avatarMedium.mUrls
                            ImageLoader.bindImage(v.findViewById(R.id.live_player_avatar) as AvatarImageView, model)

                            val nick = v.findViewById(R.id.live_name) as DmtTextView
                            nick.text = it.nickName

                            // The blurred background reuses the avatar model.
                            ImageLoader.bindImageWithProcessor(v.findViewById(R.id.live_player_blur) as RemoteImageView, model,
                                    BlurPostprocessor(5, 3f, null))
                        }
                        v
                    }
                    // The card is added on top of the player inside layout, so it covers the last
                    // frame.
                    layout.addView(cardView)
                }
            }

            override fun onPlaying() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150090).isSupported) {
                    return
                }
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this@LivePlayerCard, LivePlayerCard.changeQuickRedirect, false, 150096).isSupported) {
                    cardView?.also {
                        layout.removeView(it)
                    }
                }
            }

            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(videoWidth, videoHeight), this, changeQuickRedirect, false, 150089).isSupported) {
                    return
                }
                // Fit the box to the video's aspect ratio (a size not known yet leaves the box as it is)
                if (videoWidth <= 0 || videoHeight <= 0) return
                // Both sides are given in dp and converted to px; the box's long side is 152 dp
                // for landscape video and its width is 92 dp otherwise.
                val shortSideLength = UIUtils.dip2Px(outBox.context, 92f).toInt()
                val longSideWidth = UIUtils.dip2Px(outBox.context, 152f).toInt()
                outBox.layoutParams?.apply {
                    // With 3 px per dp, a 1920x1080 video gives width 456 and height 456*1080/1920
                    // = 256 after integer division. A 720x1280 video gives width 276 and height
                    // 490. A square video takes the else branch, so both sides are 276.
                    if (videoWidth > videoHeight) {
                        width = longSideWidth
                        height = longSideWidth * videoHeight / videoWidth
                    } else {
                        width = shortSideLength
                        height = shortSideLength * videoHeight / videoWidth
                    }
                }
                outBox.requestLayout()
            }

            override fun onError(msg: String) {
                if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 150088).isSupported) {
                    return
                }
                // An error tears the player down the same way a caller's hide() does.
                hide()
            }
        })

        // Posted so that stream data is set and playback starts after the current layout pass.
        // Callbacks set before the runnable runs are still used.
        outBox.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150091).isSupported) {
                    return
                }
                player?.also {
                    // Stream data must be set before start(), or the player has nothing to play.
                    it.setStreamData(room?.multiStreamData, room?.multiStreamDefaultQualitySdkKey, room?.streamType)
                }
                player?.start()
                room?.id?.let {
                    showCallback?.invoke(it)
                }
            }
        })
        // Only reports the room id; it does not hide the card itself.
        closeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 150092).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                room?.id?.let {
                    closeCallback?.invoke(it)
                }
            }
        })

        return this
    }

    /**
     * Stops and releases the player, hides dragView and drops the player. layout and any cover
     * card stay in outBox.
     */
    fun hide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150103).isSupported) {
            return
        }
        player?.also {
            it.stop(false)
            it.release()
        }
        dragView.visibility = View.GONE
        player = null
    }

    fun resume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150098).isSupported) {
            return
        }
        // Without a room the player was never given stream data, so there is nothing to restart.
        if (room == null) return
        player?.start()
    }

    fun pause() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150100).isSupported) {
            return
        }
        if (room == null) return
        player?.stop(false)
    }

    /**
     * Read by PatchProxy.proxy for the card's own methods and, through the labelled calls, for the
     * card-level steps inside the listener.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Acts as the initializer function for lazy. It holds the card so that the click listener can
     * reach room and watchCallback.
     */
    private class LayoutInitializer(private val card: LivePlayerCard): () -> RelativeLayout {
        override fun invoke(): RelativeLayout {

            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150094)
            if (result.isSupported) {
                return result.result as RelativeLayout
            }

            val layout = RelativeLayout(card.outBox.context)
            layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Inserted at index 0 so it is drawn beneath outBox's other children.
            card.outBox.addView(layout, 0)
            layout.setOnClickListener(LayoutClickListener(layout, this))
            return layout
        }

        /**
         * A tap on the video reports the room through watchCallback, then finishes the Activity
         * whose context holds the layout.
         */
        private class LayoutClickListener(private val layout: RelativeLayout, private val initializer: LayoutInitializer): View.OnClickListener{
            override fun onClick(v: View?) {

                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 150093).isSupported) {
                    return
                }

                ClickAgent.onClick(v)
                initializer.card.room?.id?.let {
                    initializer.card.watchCallback?.invoke(it)
                }
                (layout.context as Activity).finish()
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

        }

        /**
         * Read by PatchProxy.proxy inside LayoutInitializer.invoke.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }
}
