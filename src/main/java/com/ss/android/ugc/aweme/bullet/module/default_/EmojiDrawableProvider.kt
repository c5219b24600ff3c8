/*
 * Supplies emoji drawables to the xelement text component by implementing EmojiAdapter and passing
 * each lookup on to the app's EmojiResHelper.
 */
package com.ss.android.ugc.aweme.bullet.module.default_

import android.content.Context
import android.graphics.drawable.Drawable
import com.bytedance.ies.xelement.text.emoji.EmojiAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.emoji.base.helper.EmojiResHelper

class EmojiDrawableProvider(context: Context) : EmojiAdapter {

    /**
     * Obtained once from the constructor's context; each lookup passes the context it was called
     * with.
     */
    @JvmField
    val provider: EmojiResHelper =
        EmojiResHelper.Companion.getInstance(context)

    override fun getEmojiDrawable(
        context: Context?,
        text: String?
    ): Drawable? {
        // An installed Robust patch supplies the drawable in place of the helper.
        val proxy = PatchProxy.proxy(arrayOf(context, text),
                this, changeQuickRedirect, false, 59441)
        if (proxy.isSupported) {
            return proxy.result as Drawable?
        }
        return provider.getDrawable(context, text)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
