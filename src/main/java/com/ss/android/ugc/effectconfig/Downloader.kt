package com.ss.android.ugc.effectconfig

import com.ss.android.ugc.aweme.effectplatform.EffectNetworkClient
import com.ss.android.ugc.effectmanager.common.download.Downloader2
import com.ss.android.ugc.effectmanager.common.network.EffectDownloader
import java.io.InputStream

/** Fetches effect files and models through the app's effect HTTP client. */
object Downloader : Downloader2, EffectDownloader {
    override fun download(url: String): InputStream = EffectNetworkClient.open(url)

    override fun get(url: String): InputStream = EffectNetworkClient.open(url)
}
