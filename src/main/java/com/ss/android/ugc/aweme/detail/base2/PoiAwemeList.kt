/*
 * Supplies the Aweme-id lookup and the Aweme item list for a list presenter whose model is a
 * PoiModel. Every member first asks PatchProxy for a replacement result and returns it when
 * isSupported; only otherwise does it run its own body.
 */
package com.ss.android.ugc.aweme.detail.base2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ar.CityInfoHelper
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.poi.model.PoiModel

class PoiAwemeList : BaseAwemeListPresenter<PoiModel, Aweme>() {
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getAwemeIdInData(data: Aweme?): String {
        val result = PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 82161)
        if (result.isSupported) {
            return result.result as String
        }
        // A null Aweme returns an empty id without calling CityInfoHelper.
        return CityInfoHelper.getAid(data ?: return "")
    }

    fun getAwemeList(): MutableList<Aweme> {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 82162)
        if (result.isSupported) {
            return result.result as MutableList<Aweme>
        }
        // When no model is set or its items are null, a fresh empty list is returned, so adding to
        // it does not change the model.
        return (mModel as PoiModel?)?.items ?: mutableListOf<Aweme>()
    }

    val items: MutableList<Aweme>
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 82163)
            if (result.isSupported) {
                return result.result as MutableList<Aweme>
            }
            // Uses the same fallback as getAwemeList, so before the model is set both return a new
            // empty list.
            return (mModel as PoiModel?)?.items ?: mutableListOf<Aweme>()
        }
}
