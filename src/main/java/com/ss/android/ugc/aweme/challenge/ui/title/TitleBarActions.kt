/*
 * Wraps single TitleBar calls as Kotlin function values that can be passed wherever a () -> Unit
 * or (Float) -> Unit callback is expected. Each nested class holds one TitleBar. Its invoke either
 * forwards a fixed argument to one setter or passes the given alpha through. The outer class only
 * carries a patch field. Each invoke first asks PatchProxy whether a patch takes over the call.
 */
package com.ss.android.ugc.aweme.challenge.ui.title

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleBarActions {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Sets the wrapped bar to its expanded state.
     */
    class ExpandTitleBar(private val titlebar: TitleBar) : () -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            // A supported patch result means the patch has handled the call, so the setter is
            // skipped.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61372).isSupported) {
                return
            }
            titlebar.setExpanded(true)
        }
    }

    /**
     * Sets the wrapped bar to its collapsed state.
     */
    class CollapseTitleBar(private val titlebar: TitleBar) : () -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61373).isSupported) {
                return
            }
            titlebar.setExpanded(false)
        }
    }

    /**
     * Makes the wrapped bar's search entry visible.
     */
    class ShowSearchEntry(private val titlebar: TitleBar) : () -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61374).isSupported) {
                return
            }
            titlebar.setSearchEntryVisible(true)
        }
    }

    /**
     * Hides the wrapped bar's search entry.
     */
    class HideSearchEntry(private val titlebar: TitleBar) : () -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61375).isSupported) {
                return
            }
            titlebar.setSearchEntryVisible(false)
        }
    }

    /**
     * Makes the wrapped bar's title text visible.
     */
    class ShowTitleText(private val titlebar: TitleBar) : () -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61376).isSupported) {
                return
            }
            titlebar.setTitleTextVisible(true)
        }
    }

    /**
     * Hides the wrapped bar's title text.
     */
    class HideTitleText(private val titlebar: TitleBar) : () -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61377).isSupported) {
                return
            }
            titlebar.setTitleTextVisible(false)
        }
    }

    /**
     * The only action that takes a value; the alpha passes through unchanged, so its range is
     * whatever setAlpha accepts.
     */
    class SetTitleBarAlpha(private val titlebar: TitleBar) : (Float) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(alpha: Float) {
            if (PatchProxy.proxy(arrayOf(alpha), this, changeQuickRedirect, false, 61378).isSupported) {
                return
            }
            titlebar.setAlpha(alpha)
        }
    }

    /**
     * Sets alpha to the fixed value 1, which is fully opaque.
     */
    class ShowTitleBarOpaque(private val titlebar: TitleBar) : () -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61379).isSupported) {
                return
            }
            titlebar.setAlpha(1f)
        }
    }

    /**
     * Sets alpha to the fixed value 0, which is fully transparent; this is a separate class from
     * SetTitleBarAlpha.
     */
    class HideTitleBarTransparent(private val titlebar: TitleBar) : () -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61380).isSupported) {
                return
            }
            titlebar.setAlpha(0f)
        }
    }
}
