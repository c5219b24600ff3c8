package com.ss.android.ugc.aweme.property.vesdkpanel

/**
 * 面板数据类型
 *
 */
interface PanelItem {
    val key: String

    val option: PanelOptions.PanelItemType

    /**
     * May be null; an item need not have a hint.
     */
    val hint: CharSequence?

    fun validate(value: String?): Boolean
    /**
     * Sets the entry's value from its text; null puts back its default.
     */
    fun applyValue(value: String?)

    var title: String?
}
