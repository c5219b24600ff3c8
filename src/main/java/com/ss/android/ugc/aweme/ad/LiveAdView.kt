/*
 * Shows a floating live-stream player as a LiveAdListener. createView must run first, because bind
 * reads the lateinit root it inflates. bind then builds a LiveFloatController over the root's live
 * container and close button, gives it a player and the current room, and queues the start of
 * playback. Lifecycle calls reach the player through that controller. Two small adapters send the
 * controller's clicks and the root's drag state back to the caller's LiveAdCallback.
 */
package com.ss.android.ugc.aweme.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.live.LiveServiceProvider
import com.ss.android.ugc.aweme.live_ad.listener.LiveAdListener

class LiveAdView : LiveAdListener {
    /**
     * This is a getter, so each use asks LiveServiceProvider for the service again instead of
     * keeping one.
     */
    private val liveService get() = LiveServiceProvider.getLiveService()
    private lateinit var rootView: DragRelativeLayout
    private var controller: LiveFloatController? = null
    private var callback: LiveAdListener.LiveAdCallback? = null

    override fun bind(callback: LiveAdListener.LiveAdCallback?) {
        //设置数据
        val outBox = rootView.findViewById<ViewGroup>(R.id.live_container)
        val closeBtn = rootView.findViewById<View>(R.id.close_container)
        controller = LiveFloatController(outBox, rootView, closeBtn, liveService)
        controller?.run {
            player = liveService.createLivePlayerView(outBox.context)
            room = liveService.roomService().currentRoom
            liveService.prepareFloatPlay()
            //显示直播组件
            dragView.visibility = View.VISIBLE
            //在视频尺寸回调前先缩到最小
            val lp = outBox.layoutParams
            // If the container has no layout params yet, it is not shrunk, and the later size
            // callback also leaves it alone.
            if (lp != null) {
                lp.width = 1
                lp.height = 1
            }
            player?.setContainer(layout)
            player?.setPlayerListener(LiveFloatController.PlayerEventListener(this))
            val showPlayerTask = LiveFloatController.ShowPlayerTask(this)
            // The task is queued rather than run here, so when bind runs on the main thread,
            // controller.listener below is already set before onShown can fire.
            outBox.post(showPlayerTask)
            closeBtn.setOnClickListener(LiveFloatController.CloseClickListener(this))
        }

        this.callback = callback
        controller?.listener = LiveAdCallbackAdapter(callback)
        // The root's drag state reaches the caller as onShowChanged(isActive).
        rootView.callback = DragStateAdapter(callback)
    }

    override fun refresh() {
        liveService.refresh()
    }

    /**
     * Playback restarts only when a room was found at bind; after destroy the controller is null
     * and this does nothing.
     */
    override fun onResume() {
        controller?.run {
            room?.let {
                player?.start()
            }
        }
    }

    override fun onPause() {
        controller?.run {
            room?.let {
                player?.stop(false)
            }
        }
    }

    /**
     * The view is reported hidden before release, and dropping the controller turns later onResume
     * and onPause calls into no-ops.
     */
    override fun destroy() {
        callback?.onShowChanged(false)
        controller?.release()
        controller = null
    }

    override fun createView(context: Context): View {
        rootView = View.inflate(context, R.layout.ad_live_container, null) as DragRelativeLayout
        return rootView
    }

    //为LiveFloatController实现回调接口
    private class LiveAdCallbackAdapter(private val callback: LiveAdListener.LiveAdCallback?) : LiveFloatController.LiveFloatCallback {
        /**
         * Left empty, so the shown report from ShowPlayerTask goes no further.
         */
        override fun onShown(roomId: Long) {
        }

        override fun onLayoutClick(roomId: Long) {
            callback?.onLiveClick(roomId)
        }

        override fun onCloseClick(roomId: Long) {
            callback?.onCloseClick(roomId)
        }
    }

    //将拖拽状态转给回调
    private class DragStateAdapter(private val callback: LiveAdListener.LiveAdCallback?) : DragStateListener {
        override fun onDragStateChanged(isActive: Boolean) {
            callback?.onShowChanged(isActive)
        }
    }
}
