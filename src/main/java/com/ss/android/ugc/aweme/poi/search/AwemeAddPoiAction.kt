/*
 * When invoked, attaches a chosen point of interest to a video. It reads the dialog's awemeId and
 * the entry's poi id, builds an add-poi request and subscribes to it. The request runs on the io
 * scheduler, and its result is delivered on the Android main thread to an observer built from the
 * same dialog and entry.
 */
package com.ss.android.ugc.aweme.poi.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.api.PoiAwemeAddPoiApi
import com.ss.android.ugc.aweme.poi.api.PoiSearchResult
import com.ss.android.ugc.aweme.poi.pagekey.PoiEntry
import com.ss.android.ugc.aweme.poi.ui.AwemePoiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AwemeAddPoiAction internal constructor(private val dialog: POISearchDialog, private val poiItem: PoiEntry) : Function0<Any?> {
    override fun invoke(): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 151929)
        if (result.isSupported) {
            return result.result
        }
        // This second patch hook belongs to the dialog; when it is supported, the method ends here
        // and no request is sent.
        val dialogResult = PatchProxy.proxy(arrayOf<Any?>(poiItem), dialog, POISearchDialog.patchRedirect, false, 151954)
        if (dialogResult.isSupported) {
            return dialogResult.result as Unit
        }
        val awemeId = dialog.awemeId
        val poiId = poiItem.poi.poiId
        val helperResult = PatchProxy.proxy(arrayOf<Any?>(awemeId, poiId), null, AwemePoiHelper.patchRedirect, true, 152503)
        val request: Observable<PoiSearchResult> = if (helperResult.isSupported) {
            helperResult.result as Observable<PoiSearchResult>
        } else {
            PoiAwemeAddPoiApi.create().awemeAddPoi(awemeId, poiId)
        }
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(`POISearchDialog$1`(dialog, poiItem))
        // Returns at once, before the request finishes; its outcome reaches only the observer.
        return Unit
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
