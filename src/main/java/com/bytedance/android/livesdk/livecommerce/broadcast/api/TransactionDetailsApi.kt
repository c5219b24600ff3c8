package com.bytedance.android.livesdk.livecommerce.broadcast.api

import com.bytedance.android.livesdk.livecommerce.broadcast.GuideTip
import com.bytedance.android.livesdk.livecommerce.model.BaseModel
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The orders placed in a streamer's live room, newest first, a page at a time. */
interface TransactionDetailsApi {
    @GET("/webcast/ec/room/transaction/list/")
    fun list(@Query("room_id") roomId: String, @Query("cursor") cursor: Long, @Query("count") count: Int): Observable<TransactionDetailsResponse>

    companion object {
        private const val HOST = "https://webcast.example/"

        val api: TransactionDetailsApi by lazy {
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                .createBuilder(HOST)
                .build()
                .create(TransactionDetailsApi::class.java)
        }
    }
}

class TransactionDetailsResponse : BaseModel() {
    @SerializedName("data")
    var data: TransactionPage? = null
}

class TransactionPage {
    @SerializedName("orders")
    var orders: List<TransactionItem>? = null

    @SerializedName("has_more")
    var hasMore: Boolean = false

    @SerializedName("cursor")
    var cursor: Long = 0

    /** The guide the room's streamer is shown by the tip icon, or null. */
    @SerializedName("guide")
    var guide: GuideTip? = null
}

/** One order: which goods, how many, the amount paid in cents, and when (seconds). */
class TransactionItem {
    @SerializedName("order_id")
    var orderId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("amount")
    var amount: Long = 0

    @SerializedName("create_time")
    var createTime: Long = 0
}
