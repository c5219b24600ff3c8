package com.ss.android.ugc.aweme.commerce.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.sdk.events.ClickAwemeReturnEvent

/**
 * The page left under the partner app while a goods item is open there, so that coming back
 * lands on the app. It shows nothing: when the user comes back to it after the partner app took
 * over (the jump was made, ReturnState pending), the return is reported with the time spent away
 * and the page closes.
 */
class OpenAppActivity : Activity() {

    private var leftAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leftAt = savedInstanceState?.getLong(KEY_LEFT_AT) ?: 0L
    }

    override fun onPause() {
        super.onPause()
        if (leftAt == 0L) leftAt = SystemClock.elapsedRealtime()
    }

    override fun onResume() {
        super.onResume()
        if (leftAt == 0L) return
        if (ReturnState.isPending()) {
            ReturnState.setPending(false)
            ReturnState.setReturned(true)
            ClickAwemeReturnEvent().apply {
                commodityId = intent.getStringExtra(KEY_COMMODITY_ID)
                commodityType = intent.getStringExtra(KEY_COMMODITY_TYPE)
                groupId = intent.getStringExtra(KEY_GROUP_ID)
                authorId = intent.getStringExtra(KEY_AUTHOR_ID)
                previousPage = intent.getStringExtra(KEY_PREVIOUS_PAGE)
                enterMethod = "back"
                duration = SystemClock.elapsedRealtime() - leftAt
            }.post()
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_LEFT_AT, leftAt)
    }

    override fun onEnterAnimationComplete() {
        OpenAppActivityRedraw.forceRedraw(this)
    }

    /** The system's own handling of the end of the enter animation. */
    fun invokeOriginal() {
        super.onEnterAnimationComplete()
    }

    /** Whether a jump to the partner app is waiting for the user's return, and whether it came. */
    object ReturnState {
        @Volatile
        private var pending = false

        @Volatile
        private var returned = false

        @JvmStatic
        fun setPending(value: Boolean) {
            pending = value
        }

        @JvmStatic
        fun isPending(): Boolean = pending

        @JvmStatic
        fun setReturned(value: Boolean) {
            returned = value
        }

        @JvmStatic
        fun isReturned(): Boolean = returned
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val KEY_COMMODITY_ID = "commodity_id"
        const val KEY_COMMODITY_TYPE = "commodity_type"
        const val KEY_GROUP_ID = "group_id"
        const val KEY_AUTHOR_ID = "author_id"
        const val KEY_PREVIOUS_PAGE = "previous_page"
        const val KEY_START_TIME = "start_time"
        private const val KEY_LEFT_AT = "left_at"

        /** Opens the page under the jump about to be made for this goods item and video. */
        @JvmStatic
        fun launch(context: Context, commodityId: String, commodityType: String, groupId: String, authorId: String,
                   previousPage: String, startTime: Long) {
            val intent = Intent(context, OpenAppActivity::class.java)
                .putExtra(KEY_COMMODITY_ID, commodityId)
                .putExtra(KEY_COMMODITY_TYPE, commodityType)
                .putExtra(KEY_GROUP_ID, groupId)
                .putExtra(KEY_AUTHOR_ID, authorId)
                .putExtra(KEY_PREVIOUS_PAGE, previousPage)
                .putExtra(KEY_START_TIME, startTime)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
