/*
 * Lets callers install a widget hook and switch hooking on or off.
 */
package com.ss.android.ugc.tools.settings

import com.ss.android.ugc.tools.view.widget.HookableWidget.WidgetHook

interface HookSettings {
    fun setHook(hook: WidgetHook)

    fun setEnabled(enabled: Boolean)
}
