package com.ss.android.ugc.aweme.editSticker.text.effect

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener

/**
 * Base of the effect download listeners: every downloader report is ignored unless a subclass
 * overrides it (EffectDownloadListener takes success and failure).
 */
abstract class BaseDownloadListener : AbsDownloadListener()
