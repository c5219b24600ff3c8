package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.utils.ActivityUtils
import com.ss.android.ugc.aweme.favorites.presenter.FavoritePresenter
import com.ss.android.ugc.aweme.favorites.presenter.FavoriteView
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.poi.model.rank.PoiInfoStruct
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup

/**
 * The rows of a POI leaderboard: rank, cover, name, why it ranks, how many collected it and the
 * favourite toggle. A row is reported shown ("show_poi") once it is on screen, once per list of a
 * district.
 */
class PoiRankListAdapter(
    private val callback: ItemClickCallback?,
    private val enterFrom: String
) : RecyclerView.Adapter<PoiRankListAdapter.PoiRankListViewHolder>() {

    /** Hears taps on a row. */
    interface ItemClickCallback {
        fun onPoiItemClick(poi: SimplePoiInfoStruct?, source: String, position: Int)
    }

    var items: List<PoiInfoStruct> = emptyList()
        set(value) {
            field = value
            reported.clear()
            notifyDataSetChanged()
        }

    /** The district the list is of; it goes with every event of the rows. */
    var districtCode: String? = null
        private set

    private var recyclerView: RecyclerView? = null
    private val reported = HashSet<String>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiRankListViewHolder =
        PoiRankListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_poi_rank, parent, false), this)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PoiRankListViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /** Marks district code as the one the list shows; its rows are reported shown anew. */
    fun selectDistrict(code: String?) {
        districtCode = code
        reported.clear()
    }

    /** Reports each row now on screen that was not reported yet for this list. */
    fun refresh() {
        val list = recyclerView ?: return
        val rect = Rect()
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            val holder = list.getChildViewHolder(child) as? PoiRankListViewHolder ?: continue
            val poi = holder.poiInfo ?: continue
            val poiId = poi.poiId ?: continue
            if (child.isShown && child.getGlobalVisibleRect(rect) && rect.height() * 2 >= child.height && reported.add(poiId)) {
                PoiEventUtils.sendEvent(poi, "show_poi", EventBuilder.newBuilder()
                    .appendParam("enter_from", enterFrom)
                    .appendParam("poi_id", poiId)
                    .appendParam("order", holder.adapterPosition + 1)
                    .appendParam("district_code", districtCode))
            }
        }
    }

    class PoiRankListViewHolder(itemView: View, private val adapter: PoiRankListAdapter) :
        RecyclerView.ViewHolder(itemView), FavoriteView {

        val favoriteIcon: CheckableImageView = itemView.findViewById(R.id.poi_rank_favorite)
        private val rankView: TextView = itemView.findViewById(R.id.poi_rank_number)
        private val coverView: RemoteImageView = itemView.findViewById(R.id.poi_rank_cover)
        private val nameView: TextView = itemView.findViewById(R.id.poi_rank_name)
        private val reasonView: TextView = itemView.findViewById(R.id.poi_rank_reason)
        private val collectCountView: TextView = itemView.findViewById(R.id.poi_rank_collect_count)
        private val favoritePresenter = FavoritePresenter()

        var poiInfo: SimplePoiInfoStruct? = null
            private set

        /** Where the collect events of this row come from. */
        val eventSource: String get() = adapter.enterFrom

        /** What every event of this row carries besides the place. */
        val eventExtra: Map<String, String?>
            get() = mapOf("enter_from" to adapter.enterFrom, "district_code" to adapter.districtCode)

        init {
            favoritePresenter.bindView(this)
            favoriteIcon.setOnStateChangeListener(FavoritePoiToggleListener(this))
            favoriteIcon.setOnClickListener { onFavoriteClick() }
        }

        fun bind(item: PoiInfoStruct, position: Int) {
            val poi = item.poiInfo
            poiInfo = poi
            rankView.text = item.rank.toString()
            nameView.text = poi?.poiName
            reasonView.text = item.rankReason
            ImageLoader.bindImage(coverView, poi?.cover)
            favoriteIcon.setImageResource(if (poi?.collectStatus == 1L) R.drawable.poi_rank_collected else R.drawable.poi_rank_uncollected)
            refreshCollectCount()
            itemView.setOnClickListener(PoiRankItemClickListener(adapter.callback, poi, position))
        }

        /** Shows how many collected the place. */
        fun refreshCollectCount() {
            val count = poiInfo?.collectCount ?: 0L
            collectCountView.text = itemView.context.getString(R.string.poi_rank_collect_count, count)
        }

        fun mobCollectEvent(eventName: String, extra: Map<String, String?>) {
            PoiEventUtils.sendEvent(poiInfo, eventName, EventBuilder.newBuilder()
                .appendParam("poi_id", poiInfo?.poiId)
                .appendParams(extra))
        }

        /**
         * Collects or uncollects the place (after login for a signed-out user). The icon flips at
         * once; collecting also points at the favourites with a hint.
         */
        private fun onFavoriteClick() {
            val poi = poiInfo ?: return
            if (!AccountProxyService.userService().isLogin) {
                LoginHelper.showLogin(ActivityUtils.findActivity(itemView.context), adapter.enterFrom,
                    "click_favourite_poi", ResultCallback { onFavoriteClick() })
                return
            }
            val collect = poi.collectStatus != 1L
            favoritePresenter.sendRequest(4, poi.poiId, if (collect) 1 else 0)
            favoriteIcon.switchState()
            if (collect) {
                itemView.post(FavoriteHintPopupRunnable(this))
            }
        }

        override fun onCollectResponse(response: BaseResponse?) {
        }

        /** The request failed: the icon and the count go back. */
        override fun onCollectError(e: Exception?) {
            DmtToast.makeNegativeToast(itemView.context, R.string.net_error).show()
            favoriteIcon.switchState()
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The favourite hint now shown by any row, so that uncollecting can close it. */
        @JvmStatic
        var favoriteHintPopup: PoiCollectPopup? = null
    }
}
