/*
 * Setters through which callers supply a style, a typeface factory and a callback that is given
 * the ToolsConfig.
 */
package com.ss.android.ugc.tools.settings

import android.graphics.Typeface
import com.ss.android.ugc.tools.ToolsConfig
import com.ss.android.ugc.tools.view.style.StyleProvider

interface StyleConfigurator {
    fun setStyle(style: StyleProvider)

    fun setTypefaceProvider(provider: () -> Typeface)

    fun setConfigure(configure: (toolsConfig: ToolsConfig) -> Unit)
}
