/*
 * Defines how a beauty dialog is requested: callers fill a DialogBuilder with fluent setters and
 * hand it to a DialogProvider implementation's show. The builder stores context, title, message,
 * two button texts and an action listener. The listener receives onPositive or onNegative from
 * whichever provider shows the dialog. Every setter except withListener first consults the patch
 * hook and returns its builder when the hook reports the call as supported.
 */
package com.ss.android.ugc.aweme.tools.beauty.dialog

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface DialogProvider {

    fun show(builder: DialogBuilder)

    class DialogBuilder {
        // Context starts null; show receives whatever was set, so a builder that never called
        // withContext passes null here.
        @JvmField
        var context: Context? = null
        @JvmField
        var title: String = ""
        @JvmField
        var message: String = ""
        @JvmField
        var text: String = ""
        @JvmField
        var secondaryText: String = ""
        @JvmField
        var listener: DialogActionListener? = null

        fun withContext(context: Context): DialogBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 192100)
            if (result.isSupported) return result.result as DialogBuilder
            this.context = context
            return this
        }

        fun withTitle(title: String): DialogBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(title), this, changeQuickRedirect, false, 192103)
            if (result.isSupported) return result.result as DialogBuilder
            this.title = title
            return this
        }

        fun withMessage(message: String): DialogBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 192106)
            if (result.isSupported) return result.result as DialogBuilder
            this.message = message
            return this
        }

        fun withText(text: String): DialogBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 192107)
            if (result.isSupported) return result.result as DialogBuilder
            this.text = text
            return this
        }

        fun withSecondaryText(secondaryText: String): DialogBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(secondaryText), this, changeQuickRedirect, false, 192102)
            // Same effect as the other setters, written with apply: assigns the field and returns
            // this builder.
            return if (result.isSupported) result.result as DialogBuilder else apply {
                this.secondaryText = secondaryText
            }
        }

        // The one setter with no patch hook; it accepts null, which clears a previously set
        // listener.
        fun withListener(listener: DialogActionListener?): DialogBuilder {
            this.listener = listener
            return this
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }

    /**
     * Two outcomes a shown dialog reports back to the caller that built it.
     */
    interface DialogActionListener {
        fun onNegative()
        fun onPositive()
    }
}
