/*
 * Fixes DownloadStarter's type arguments to Effect, Effect and StickerStateInfo, with no members
 * added.
 */
package com.ss.android.ugc.tools.infosticker.callback

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadStarter

interface EffectPagingSource : DownloadStarter<Effect, Effect, StickerStateInfo>
