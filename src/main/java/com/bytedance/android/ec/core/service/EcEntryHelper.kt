package com.bytedance.android.ec.core.service

/**
 * The legacy shop entrance: the schema a page's "shop assistant" entry opens, by the host's
 * entrance id and the page it is on.
 */
object EcEntryHelper {
    @JvmStatic
    val entranceService = EntranceService()

    class EntranceService {
        fun getEntrance(entranceId: String, pageName: String): String =
            "aweme://commerce/shopping_guide?entrance_id=$entranceId&enter_from=$pageName"
    }
}
