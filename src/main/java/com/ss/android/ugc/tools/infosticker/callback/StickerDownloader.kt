package com.ss.android.ugc.tools.infosticker.callback

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadManager

/** Downloads info stickers' packages by effect. */
interface StickerDownloader : DownloadManager<Effect, Effect, StickerStateInfo>
