/*
 * Records the hook and the enabled flag set through HookSettings.
 */
package com.ss.android.ugc.tools.settings

import com.ss.android.ugc.tools.view.widget.HookableWidget.WidgetHook

internal class ViewHookSettings : HookSettings {
    internal var hook: WidgetHook? = null
    /**
     * Nullable, so null means setEnabled was never called, which differs from an explicit false.
     */
    internal var enabled: Boolean? = null

    override fun setHook(hook: WidgetHook) {
        this.hook = hook
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
