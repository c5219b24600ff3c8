package com.ss.android.ugc.aweme.im.sdk.chat

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R

/** The chat with one friend (extras uid and nickname): its title names the friend. */
class ChatRoomActivity : FragmentActivity() {
    companion object {
        const val EXTRA_UID = "uid"
        const val EXTRA_NICKNAME = "nickname"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_chat_room_activity)
        findViewById<TextView>(R.id.im_chat_title).text = intent.getStringExtra(EXTRA_NICKNAME)
        findViewById<TextView>(R.id.im_chat_back).setOnClickListener { finish() }
    }
}
