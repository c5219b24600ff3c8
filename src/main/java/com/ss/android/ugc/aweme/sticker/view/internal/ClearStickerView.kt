package com.ss.android.ugc.aweme.sticker.view.internal

import android.view.View

/** The panel's "no sticker" button: shown while a sticker is applied, it takes the sticker off. */
interface ClearStickerView {
    fun setOnClickListener(listener: View.OnClickListener)

    fun setVisible(visible: Boolean)
}
