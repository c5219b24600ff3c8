@file:JvmName("BeautyHelperCalls")

package com.ss.android.ugc.aweme.tools.beauty

import com.ss.android.ugc.aweme.beauty.ComposerBeauty

/** The same as [ComposerBeauty.isCanUpdateComposerNode], called with the option as argument. */
fun isCanUpdateComposerNode(beauty: ComposerBeauty): Boolean = beauty.isCanUpdateComposerNode()

/** The same as [ComposerBeauty.isExclusive], called with the option as argument. */
fun isExclusive(beauty: ComposerBeauty): Boolean = beauty.isExclusive()

/** [ComposerBeauty.isCanUpdateComposerNode] read as a property. */
val ComposerBeauty.isCanUpdateComposerNode: Boolean
    @JvmName("canUpdateComposerNode") get() = isCanUpdateComposerNode()
