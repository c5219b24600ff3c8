/*
 * Gives DownloadObserver, typed for effect fetch requests with DownloadInfo2 details, its own name
 * in the sticker download code; it adds no members.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.download

import com.ss.android.ugc.aweme.sticker.repository.api.DownloadInfo2
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
import com.ss.android.ugc.tools.download.api.DownloadObserver

interface StickerEffectCallback :
    DownloadObserver<EffectFetchRequest, DownloadInfo2>
