package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.view.View
import com.ss.android.ugc.aweme.DebounceOnClickListener

class TopClickListener(private val scene: EditPreviewStickerScene) : DebounceOnClickListener() {

    /**
     * A tap on the top area dismisses the scene, through the debounced click.
     */
    override fun onDebouncedClick(view: View) {
        scene.dismiss()
    }
}
