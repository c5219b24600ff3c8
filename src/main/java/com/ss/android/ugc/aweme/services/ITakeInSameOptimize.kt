/*
 * Exposes boolean switches for take-in-same recording optimizations, one of which takes an
 * optional Context.
 */
package com.ss.android.ugc.aweme.services

import android.content.Context

interface ITakeInSameOptimize {

    /**
     * 是否同时预加载音乐以及特效文件
     */
    fun enableCombineMusicAndEffectDownload(): Boolean

    fun openOptimizeMusicDownload(): Boolean

    fun enableTakeInSameRecordOptimize(context: Context?): Boolean
}
