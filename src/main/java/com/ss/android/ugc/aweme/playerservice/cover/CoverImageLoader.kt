/*
 * Contract for cover image loaders; release frees whatever a loader holds.
 */
package com.ss.android.ugc.aweme.playerservice.cover

/**
 * 封面图片加载能力
 */
interface CoverImageLoader {
    fun release()
}
