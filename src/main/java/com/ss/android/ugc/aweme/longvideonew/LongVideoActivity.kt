package com.ss.android.ugc.aweme.longvideonew

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/** The older long-video page: a dark window, kept on while it plays, around its play fragment. */
class LongVideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PreDrawDispatcher.dispatchPreDraw(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LongVideoPlayFragment()).commitNow()
        }
    }

    /** The window as the player wants it before the first frame: dark and kept on. */
    fun prepareWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.setBackgroundColor(Color.BLACK)
    }
}
