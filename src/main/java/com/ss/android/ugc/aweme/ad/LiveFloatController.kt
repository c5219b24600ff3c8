/*
 * Runs a floating live player inside outBox. The controller holds the room, the player and a click
 * listener, and lazily builds a full-size clickable RelativeLayout as the video slot.
 * ShowPlayerTask loads the room's stream and starts the player. PlayerEventListener resizes outBox
 * to the video's aspect and swaps an owner card in or out. CloseClickListener reports close taps.
 * release frees the player and hides the drag view; both the caller and a player error reach it.
 */
package com.ss.android.ugc.aweme.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.android.livesdk.utils.ImagePostprocessor
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.LiveService
import com.bytedance.android.livesdkapi.view.ILivePlayerView
import com.bytedance.android.livesdkapi.view.ILivePlayerView.PlayerListener
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class LiveFloatController(
        val outBox: ViewGroup,
        internal val dragView: View,
        internal val closeBtn: View,
        internal val liveService: LiveService
) {
    interface LiveFloatCallback {
        fun onShown(roomId: Long)
        fun onLayoutClick(roomId: Long)
        fun onCloseClick(roomId: Long)
    }


    //本控制器可以展示的直播间
    var room: Room? = null

    //直播播放器
    var player: ILivePlayerView? = null

    //点击回调
    var listener: LiveFloatCallback? = null

    //卡片样式的View(主播头像+名称)
    internal var cardView: View? = null

    //直播视频播放位
    private val layoutLazy = lazy {
        val layout = RelativeLayout(outBox.context)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The layout is created on the first read of layout, and index 0 places it beneath
        // outBox's other children.
        outBox.addView(layout, 0)
        layout.setOnClickListener {
            room?.let {
                listener?.onLayoutClick(it.id)
            }
        }
        layout
    }
    internal val layout: RelativeLayout by layoutLazy

    /**
     * The layout and any card stay in outBox; only the player is dropped, so a later
     * ShowPlayerTask or onResume finds player null and does nothing.
     */
    fun release() {
        player?.stop(false)
        player?.release()
        dragView.visibility = View.GONE
        player = null
    }

    /**
     * 播放器事件监听.
     */
    internal class PlayerEventListener(private val controller: LiveFloatController) : PlayerListener {
        override fun onLoadingChanged(loading: Boolean) {
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            val offsetSmall = UIUtils.dip2Px(controller.outBox.context, 92f).toInt()
            val offsetLarge = UIUtils.dip2Px(controller.outBox.context, 152f).toInt()
            val lp = controller.outBox.layoutParams
            if (lp != null) {
                // Landscape video gets a width of 152dp, and portrait or square video gets 92dp;
                // height is scaled to keep the aspect. For example, 1280x720 with 152dp = 304px
                // gives 304x171, and 720x1280 with 92dp = 184px gives 184x327.
                if (width > height) {
                    lp.width = offsetLarge
                    lp.height = offsetLarge * height / width
                } else {
                    lp.width = offsetSmall
                    lp.height = offsetSmall * height / width
                }
            }
            controller.outBox.requestLayout()
        }

        override fun addCardView() {
            controller.run {
                // Playback stops before the card covers the slot; each call inflates a fresh card,
                // and cardView holds only the newest one.
                player?.stop(false)
                //加入卡片
                cardView = findCardView()
                layout.addView(cardView)
            }
        }

        override fun removeCardView() {
            // This removes only the card held in cardView, and the field is not cleared
            // afterwards.
            controller.run { cardView?.let { layout.removeView(it) } }
        }

        override fun onPlayerError(message: String?) {
            // A player error hides the floating view without calling any LiveFloatCallback method.
            controller.release()
        }
    }

    internal class ShowPlayerTask(private val controller: LiveFloatController) : Runnable {
        override fun run() {
            controller.run {
                // When room is null, null stream values are passed, and onShown fires only when
                // there is a room.
                player?.setStreamData(room?.multiStreamData,
                        room?.multiStreamDefaultQualitySdkKey,
                        room?.streamType)
                player?.start()
                room?.let {
                    listener?.onShown(it.id)
                }
            }
        }
    }

    internal class CloseClickListener(private val controller: LiveFloatController) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Close taps are only reported; hiding or releasing is left to whoever handles
            // onCloseClick.
            controller.run { room?.let { listener?.onCloseClick(it.id) } }
        }
    }

    private fun findCardView(): View {
        // The card takes outBox's layout params but is not attached; addCardView adds it to
        // layout.
        return LayoutInflater.from(outBox.context).inflate(R.layout.ad_live_card,
                outBox,
                false).apply {
            // With no room or owner, the card comes back without an avatar or a name.
            room?.owner?.run {
                val avatar = this.avatarMedium
                // The owner's medium avatar feeds both the avatar image and the processed
                // background image.
                val urlModel = UrlModel().apply {
                    this.uri = avatar.uri
                    this.urlList = avatar.mUrls
                }
                ImageLoader.bindImage(findViewById<AvatarImageView>(R.id.card_avatar),
                        urlModel)
                findViewById<DmtTextView>(R.id.live_name).text = this.nickName
                ImageLoader.bindProcessedImage(findViewById<RemoteImageView>(R.id.card_avatar_bg),
                        urlModel,
                        ImagePostprocessor(5, 3f, null))
            }
        }
    }
}
