package com.bytedance.ies.dmt.ui.widget

/** EmptyViewAction under the UI kit's obfuscated name. */
typealias a_2 = EmptyViewAction
