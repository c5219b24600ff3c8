/*
 * Stores the last style, typeface provider and configure callback set through StyleConfigurator;
 * each one stays null until it is set.
 */
package com.ss.android.ugc.tools.settings

import android.graphics.Typeface
import com.ss.android.ugc.tools.ToolsConfig
import com.ss.android.ugc.tools.view.style.StyleProvider

class StyleConfig : StyleConfigurator {
    internal var style: StyleProvider? = null
    /**
     * Kept as a function, so no Typeface is made until a reader calls it.
     */
    internal var typefaceProvider: (() -> Typeface)? = null
    internal var configure: ((toolsConfig: ToolsConfig) -> Unit)? = null

    override fun setStyle(source: StyleProvider) {
        style = source
    }

    override fun setTypefaceProvider(provider: () -> Typeface) {
        typefaceProvider = provider
    }

    override fun setConfigure(configure: (toolsConfig: ToolsConfig) -> Unit) {
        this.configure = configure
    }
}
