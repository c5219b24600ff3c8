package com.ss.android.ugc.aweme.sticker.panel.designer

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ss.android.ugc.aweme.effectplatform.EffectNetworkClient
import java.io.InputStreamReader

/**
 * Looks sticker designers up on the effect server (blocking: it runs off the main thread). A failed
 * lookup throws, so the designer row falls back to the designer's cached profile.
 */
object DesignerRepository {
    private val gson = Gson()

    @JvmStatic
    fun query(designerId: String, encryptedId: String?): PanelStickerInfo? {
        val url = Uri.parse(EffectNetworkClient.HOST + "/effect/api/designer/info").buildUpon()
            .appendQueryParameter("designer_id", designerId)
            .appendQueryParameter("sec_designer_id", encryptedId ?: "")
            .build().toString()
        val answer = EffectNetworkClient.open(url).use { gson.fromJson(InputStreamReader(it, Charsets.UTF_8), JsonObject::class.java) }
        val data = answer?.getAsJsonObject("data") ?: return null
        return gson.fromJson(data, DesignerInfo::class.java)
    }
}
