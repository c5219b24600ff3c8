/*
 * Holds the one shared initialization flag, hook settings and style configuration.
 */
package com.ss.android.ugc.tools.settings

import java.util.concurrent.atomic.AtomicBoolean

object ToolsSettings {
    internal val initialized = AtomicBoolean(false)
    internal val viewHookSettings = ViewHookSettings()
    internal val styleConfig = StyleConfig()
}
