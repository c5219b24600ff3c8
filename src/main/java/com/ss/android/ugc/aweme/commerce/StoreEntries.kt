package com.ss.android.ugc.aweme.commerce

import android.os.Bundle
import com.bytedance.android.ec.host.api.model.ECUser
import com.bytedance.android.shopping.store.StoreParam
import com.ss.android.ugc.aweme.commerce.sdk.seeding.ui.SeedingLabelActivity
import com.ss.android.ugc.aweme.commerce.sdk.store.StoreSearchParams
import com.ss.android.ugc.aweme.commerce.service.model.DetailParam
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser

/** The arguments of the shop pages that the launcher opens: the creator whose shop to show. */
object StoreEntries {
    /** The shop page: extra "store_param", a StoreParam. */
    @JvmStatic
    fun shop(uid: String, secUid: String, nickname: String): Bundle = Bundle().apply {
        putSerializable("store_param", StoreParam().apply {
            userInfo = ECUser().also {
                it.uid = uid
                it.secUid = secUid
                it.nickname = nickname
            }
            enterFrom = "launcher"
        })
    }

    /** The seed (goods topic) page: extra "seeding_detail_param", a DetailParam. */
    @JvmStatic
    fun seed(seedId: String): Bundle = Bundle().apply {
        putSerializable(SeedingLabelActivity.KEY_PARAM, DetailParam(seedId, enterFrom = "launcher"))
    }

    /** The older shop page: extra "store_param", a StoreSearchParams. */
    @JvmStatic
    fun legacyShop(uid: String, secUid: String, nickname: String): Bundle = Bundle().apply {
        putSerializable("store_param", StoreSearchParams().apply {
            userInfo = CommerceUser().also {
                it.uid = uid
                it.secUid = secUid
                it.nickname = nickname
            }
            enterFrom = "launcher"
        })
    }

    /** A screen shown by StoreHostActivity (one of its SCREEN_ names). */
    @JvmStatic
    fun screen(name: String): Bundle = Bundle().apply { putString(StoreHostActivity.KEY_SCREEN, name) }

    /** The service introduction of goods with these services: each a tag, title, content and url. */
    @JvmStatic
    fun serviceIntro(vararg services: Array<String>): Bundle = screen(StoreHostActivity.SCREEN_SERVICE_INTRO).apply {
        putString(StoreHostActivity.KEY_SERVICES, com.google.gson.Gson().toJson(services.map {
            com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem().apply {
                tag = it[0]
                title = it[1]
                content = it[2]
                url = it[3]
            }
        }))
    }

    /** The ad form's date picker, starting at date (yyyy-MM-dd). */
    @JvmStatic
    fun datePicker(date: String): Bundle = screen(StoreHostActivity.SCREEN_DATE_PICKER).apply {
        putString(StoreHostActivity.KEY_DATE, date)
    }

    /** The coupon bag's used and expired coupons. */
    @JvmStatic
    fun invalidCoupons(): Bundle = Bundle().apply {
        putBoolean(com.ss.android.ugc.aweme.commercialize.coupon.views.CouponListActivity.EXTRA_VALID, false)
    }

    /** The goods' pictures, after its video page when label is given. */
    @JvmStatic
    fun goodsPictures(label: String?, vararg images: String): Bundle = screen(StoreHostActivity.SCREEN_GOODS_PICTURES).apply {
        putString(StoreHostActivity.KEY_LABEL, label)
        putStringArray(StoreHostActivity.KEY_IMAGES, arrayOf(*images))
    }

    /** The shop coupons that this goods item can take. */
    @JvmStatic
    fun shopCoupons(promotionId: String): Bundle = screen(StoreHostActivity.SCREEN_SHOP_COUPONS).apply {
        putString(StoreHostActivity.KEY_PROMOTION_ID, promotionId)
    }

    /** A live room's goods entry (feature, with its animation or none) over its goods picture in a sale state (or explained). */
    @JvmStatic
    fun liveGoods(feature: String, animation: String?, image: String, state: String?): Bundle =
        screen(StoreHostActivity.SCREEN_LIVE_GOODS).apply {
            putString(StoreHostActivity.KEY_FEATURE, feature)
            putString(StoreHostActivity.KEY_ANIMATION, animation)
            putStringArray(StoreHostActivity.KEY_IMAGES, arrayOf(image))
            putString(StoreHostActivity.KEY_STATE, state)
        }

    /** The streamer's orders of the live room roomId. */
    @JvmStatic
    fun liveOrders(roomId: String): Bundle = screen(StoreHostActivity.SCREEN_LIVE_ORDERS).apply {
        putString(StoreHostActivity.KEY_ROOM_ID, roomId)
    }

    /** The duet panel of a challenge task over these videos. */
    @JvmStatic
    fun challengeDuet(vararg awemeIds: String): Bundle = screen(StoreHostActivity.SCREEN_CHALLENGE_DUET).apply {
        putString(StoreHostActivity.KEY_AWEME_IDS, awemeIds.joinToString(","))
    }

    /** The floating live ad of room roomId, whose streamer is anchorName, streaming streamData (null: the live has ended). */
    @JvmStatic
    fun liveAd(roomId: Long, anchorName: String, streamData: String?): Bundle = screen(StoreHostActivity.SCREEN_LIVE_AD).apply {
        putString(StoreHostActivity.KEY_ROOM_ID, roomId.toString())
        putString(StoreHostActivity.KEY_ANCHOR_NAME, anchorName)
        putString(StoreHostActivity.KEY_STREAM_DATA, streamData)
    }

    /** The readying of the brand loft activityId. */
    @JvmStatic
    fun brandLoft(activityId: String): Bundle = screen(StoreHostActivity.SCREEN_BRAND_LOFT).apply {
        putString(StoreHostActivity.KEY_ACTIVITY_ID, activityId)
    }

    /** The opening of the goods item promotionId (of platform promotionSource) shown with video awemeId by authorId. */
    @JvmStatic
    fun openProduct(awemeId: String, authorId: String, promotionId: String, promotionSource: Long): Bundle =
        screen(StoreHostActivity.SCREEN_OPEN_PRODUCT).apply {
            putString(StoreHostActivity.KEY_AWEME_IDS, awemeId)
            putString(StoreHostActivity.KEY_AUTHOR_ID, authorId)
            putString(StoreHostActivity.KEY_PROMOTION_ID, promotionId)
            putLong(StoreHostActivity.KEY_PROMOTION_SOURCE, promotionSource)
        }

    /** A feed video item with its shopping tag and goods card: the video awemeId. */
    @JvmStatic
    fun feedCartCard(awemeId: String): Bundle = screen(StoreHostActivity.SCREEN_FEED_CART_CARD).apply {
        putString(StoreHostActivity.KEY_AWEME_IDS, awemeId)
    }
}
