/*
 * Collects what a common dialog needs: a Builder with chainable setters for context, title,
 * message and button labels, and an ItemHost for the two button clicks. The Builder only stores
 * values, and nothing here creates or shows a dialog. Texts default to empty strings, and context
 * and itemHost to null.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.ui.dialog

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface CommonDialog {
    class Builder {
        var context: Context? = null
        var title: String = ""
        var msg: String = ""
        var positiveText: String = ""
        var negativeText: String = ""
        var itemHost: CommonDialog.ItemHost? = null

        /**
         * Each patched setter asks PatchProxy first. When a patch supports the call, its result is
         * returned cast to Builder and the field is left untouched.
         */
        fun context(context: Context): Builder {
            val redirect = PatchProxy.proxy(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect,
                false,
                193540
            )
            if (redirect.isSupported) {
                return redirect.result as Builder
            }
            this.context = context
            return this
        }

        /**
         * Unlike the other setters, this one has no patch check and accepts null, which clears an
         * earlier host.
         */
        fun itemHost(itemHost: CommonDialog.ItemHost?): Builder {
            this.itemHost = itemHost
            return this
        }

        fun title(title: String): Builder {
            val redirect = PatchProxy.proxy(
                arrayOf<Any>(title),
                this,
                changeQuickRedirect,
                false,
                193539
            )
            if (redirect.isSupported) {
                return redirect.result as Builder
            }
            this.title = title
            return this
        }

        fun msg(msg: String): Builder {
            val redirect = PatchProxy.proxy(
                arrayOf<Any>(msg),
                this,
                changeQuickRedirect,
                false,
                193546
            )
            if (redirect.isSupported) {
                return redirect.result as Builder
            }
            this.msg = msg
            return this
        }

        fun positiveText(text: String): Builder {
            val redirect = PatchProxy.proxy(
                arrayOf<Any>(text),
                this,
                changeQuickRedirect,
                false,
                193542
            )
            if (redirect.isSupported) {
                return redirect.result as Builder
            }
            positiveText = text
            return this
        }

        fun negativeText(text: String): Builder {
            val redirect = PatchProxy.proxy(
                arrayOf<Any>(text),
                this,
                changeQuickRedirect,
                false,
                193543
            )
            if (redirect.isSupported) {
                return redirect.result as Builder
            }
            negativeText = text
            return this
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The two methods map to the positive and negative buttons, whose labels come from
     * positiveText and negativeText.
     */
    interface ItemHost {
        fun onPositiveClick()
        fun onNegativeClick()
    }
}
