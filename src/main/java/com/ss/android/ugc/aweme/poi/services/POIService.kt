/*
 * Builds the place search dialog and passes the place picked in it to the caller's callback. Also
 * hands out the IPOIService registered in ServiceManager, creating and binding one on first use.
 */
package com.ss.android.ugc.aweme.poi.services

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.poi.IPOIService
import com.ss.android.ugc.aweme.poi.search.POISearchDialog

/**
 * The app's IPOIService: the place search dialog, whose pick goes to the caller's callback.
 */
class POIService : IPOIService {
    override fun getPOISearchDialog(activity: Activity?, args: Bundle?, callback: IPOIService.PoiSearchCallback?): Dialog {
        val dialog = POISearchDialog(activity, args)
        dialog.poiListener = POISearchDialog.PoiListener { entry ->
            val poi = entry.poi
            // With a null callback the pick is dropped; the place's "order" value is passed only
            // when it is a String, otherwise null.
            callback?.onPoiSelected(IPOIService.PoiSearchEvent(), poi, poi?.get("order") as? String)
        }
        return dialog
    }

    companion object {
        /** The one instance, registered in ServiceManager under IPOIService. */
        @JvmStatic
        fun createIPOIServicebyMonsterPlugin(allowNull: Boolean): IPOIService {
            val manager = ServiceManager.get()
            // Locking on the class makes the lookup and the bind one step, so two threads cannot
            // each create and bind their own POIService.
            synchronized(POIService::class.java) {
                return manager.getService(IPOIService::class.java) ?: POIService().also {
                    manager.bind(IPOIService::class.java, it)
                }
            }
        }
    }
}
