package com.ss.android.ugc.aweme.poi.live.ui

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.User
import com.bytedance.android.livesdkapi.host.LocalLiveService
import com.ss.android.ugc.aweme.R

/**
 * The live room as the POI panels see it: it enters the room of its arguments and opens the
 * panel asked for: the streamer's place panel ("anchor"), the viewer's place sheet ("audience")
 * or the floating player card ("card").
 */
class PoiLiveRoomActivity : AppCompatActivity() {

    var anchorDialog: LivePoiDialogForAnchor? = null
        private set
    var audienceDialog: LivePoiInfoDialogForAudience? = null
        private set
    var playerCard: LivePlayerCard? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.extras ?: Bundle()
        val roomId = args.getLong(KEY_ROOM_ID)
        val room = Room()
        room.id = roomId
        room.owner = User().apply { nickName = args.getString(KEY_ANCHOR_NAME) }
        room.multiStreamData = args.getString(KEY_STREAM_DATA)
        LocalLiveService.getInstance().enterRoom(room)

        val root = FrameLayout(this)
        setContentView(root)
        when (args.getString(KEY_PANEL)) {
            PANEL_ANCHOR -> anchorDialog = LivePoiDialogForAnchor(this, args.getString(KEY_POI_ID), args.getBoolean(KEY_IN_ROOM), roomId)
                .also { it.show() }
            PANEL_AUDIENCE -> audienceDialog = LivePoiInfoDialogForAudience(this, args.getString(KEY_POI_ID).orEmpty(),
                args.getString(KEY_ANCHOR_ID).orEmpty(), roomId.toString()).also { it.show() }
            PANEL_CARD -> {
                val box = FrameLayout(this)
                root.addView(box, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
                val close = TextView(this)
                close.setText(R.string.poi_close)
                box.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END))
                playerCard = LiveDragViewFactory.create(this, box, box, close)
                // The factory's close callback only logs the close: closing also hides the card and releases its player.
                val log = playerCard?.closeCallback
                playerCard?.closeCallback = { id -> log?.invoke(id); playerCard?.hide() }
            }
        }
    }

    override fun onDestroy() {
        playerCard?.hide()
        super.onDestroy()
    }

    companion object {
        const val KEY_PANEL = "panel"
        const val KEY_POI_ID = "poi_id"
        const val KEY_ROOM_ID = "room_id"
        const val KEY_IN_ROOM = "in_room"
        const val KEY_ANCHOR_ID = "anchor_id"
        const val KEY_ANCHOR_NAME = "anchor_name"
        const val KEY_STREAM_DATA = "stream_data"
        const val PANEL_ANCHOR = "anchor"
        const val PANEL_AUDIENCE = "audience"
        const val PANEL_CARD = "card"

        /** The arguments the launcher opens a panel with: a room of a streamer and its stream. */
        @JvmStatic
        fun launcherArgs(panel: String, poiId: String, roomId: Long): Bundle = Bundle().apply {
            putString(KEY_PANEL, panel)
            putString(KEY_POI_ID, poiId)
            putLong(KEY_ROOM_ID, roomId)
            putBoolean(KEY_IN_ROOM, true)
            putString(KEY_ANCHOR_ID, "5001")
            putString(KEY_ANCHOR_NAME, "小鹿的直播间")
            putString(KEY_STREAM_DATA, "{\"width\":720,\"height\":1280}")
        }
    }
}
