package com.ss.android.ugc.aweme.sticker.action

/** An action a special sticker runs for the user (refreshing an avatar …). */
interface StickerActionHandler {
    /** Told once the action is over, whether it worked or not. */
    interface StickerActionCallback {
        fun onDone()
    }
}
