package com.ss.android.ugc.tools.view.widget

/** A widget of the creation tools that a host can hook into. */
interface HookableWidget {
    /** What the host runs on a hooked widget (set through HookSettings.setHook). */
    interface WidgetHook
}
