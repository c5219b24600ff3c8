/*
 * Fixes DownloadStarter's type arguments to ProviderEffect, nullable String and Unit, with no
 * further declarations.
 */
package com.ss.android.ugc.tools.infosticker.callback

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DownloadStarter

interface ProviderEffectCallback : DownloadStarter<ProviderEffect, String?, Unit>
