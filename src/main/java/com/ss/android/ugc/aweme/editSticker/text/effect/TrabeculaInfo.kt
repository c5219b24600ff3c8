package com.ss.android.ugc.aweme.editSticker.text.effect

/** Tells where an item's download stands (see EffectDownloadManager.checkStatus). */
interface TrabeculaInfo<T> {
    fun checkStatus(bean: T): Int
}
