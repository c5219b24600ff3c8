package com.ss.android.ugc.aweme.music.ui

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.ss.android.ugc.aweme.music.model.Music

/** Dims the original sound's author row while it is pressed; the touch goes on to the row. */
class MusicTouchListener(private val music: Music, private val context: Context) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.75f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        return false
    }
}
