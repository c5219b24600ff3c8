package com.ss.android.ugc.tools.infosticker.provider.callback

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DownloadManager

/** Downloads provider stickers (GIFs) to files: the result is the file's path. */
interface ProviderDownloader : DownloadManager<ProviderEffect, String, Unit>
