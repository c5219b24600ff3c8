/*
 * Declares the reporting calls a host provides for sticker events: one plain call and one that
 * carries an on/off flag.
 */
package com.bytedance.android.livehostapi.business

import com.bytedance.android.livesdkapi.depend.model.Sticker

interface StickerReporter {

    fun reportSticker(sticker: Sticker, eventName: String, share: String, stickerTabType: Int)

    fun reportStickerWithFlag(sticker: Sticker, isOn: Boolean, enterFrom: String, tabType: String, stickerTabType: Int)

}
