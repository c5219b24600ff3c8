/*
 * Shows a live room's POI coupons to the audience in a RecyclerView and lets a viewer receive a
 * coupon or open its detail page. The adapter owns one CouponPresenter, binds itself as that
 * presenter's view and gives the same presenter to every view holder. A tap reaches the holder's
 * bindCoupon through CouponClickListener. For an unreceived coupon, the presenter's result comes
 * back to onCouponSuccess or onCouponError here. On success the matching list entry is replaced
 * and the rows are redrawn with the coupon's new status. Each method first asks PatchProxy whether
 * a Robust patch takes over, and skips its own body when it does.
 */
package com.ss.android.ugc.aweme.poi.live.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.commercialize.coupon.CouponUtils
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponStatus
import com.ss.android.ugc.aweme.poi.event.PoiEventParams
import com.ss.android.ugc.aweme.poi.model.CouponReceiveResponse
import com.ss.android.ugc.aweme.poi.model.PoiCouponModel
import com.ss.android.ugc.aweme.poi.ui.coupon.CouponCallback
import com.ss.android.ugc.aweme.poi.ui.coupon.CouponPresenter

/**
 * couponList may be null. updateCoupon edits it in place, so the caller's list and this adapter
 * share the same entries.
 */
class LivePoiCouponAdapterForAudience(private val couponList: MutableList<CouponInfo?>?, val mContext: Context, private val mPoiId: String, private val anchorId: String, private val roomId: String) : RecyclerView.Adapter<LivePoiCouponAdapterForAudience.LivePoiCouponViewHolderForAnchor>(), CouponCallback {
    /**
     * Holds one coupon row, the shared presenter and the ids needed for receive requests and log
     * events. If the presenter is null, bindCoupon sends no receive request.
     */
    class LivePoiCouponViewHolderForAnchor(val contentView: View, private val presenter: CouponPresenter?, val mContext: Context, val poiId: String, val anchorId: String, val roomId: String) : RecyclerView.ViewHolder(contentView) {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        // Handles a tap on a coupon: logs it, then receives the coupon or opens its detail page.
        fun bindCoupon(coupon: CouponInfo) {
            if (PatchProxy.proxy(arrayOf(coupon), this, patchRedirect, false, 149990).isSupported) {
                return
            }
            // The show log is queued before the branch, so both a receive tap and a detail tap are
            // logged, unless this patch check takes over.
            if (!PatchProxy.proxy(arrayOf(coupon), this, patchRedirect, false, 149991).isSupported) {
                Task.call(CouponShowLogTask(this, coupon), EventLogger.getExecutor())
            }
            // Only an unreceived coupon triggers a receive request. Every other status value opens
            // the detail page.
            if (coupon.status == CouponStatus.StatusUnReceived.value) {
                //领取
                if (PatchProxy.proxy(arrayOf(coupon), this, patchRedirect, false, 149987).isSupported) {
                    return
                }
                // The result reaches the adapter's onCouponSuccess or onCouponError, because the
                // adapter is the presenter's bound view.
                presenter?.sendRequest(poiId, coupon.activityId);
            } else {
                //详情
                if (PatchProxy.proxy(arrayOf(coupon), this, patchRedirect, false, 149985).isSupported) {
                    return
                }
                // The route carries the coupon id as a string, the code id, poi_page as the
                // previous page, and from_live set to true.
                SmartRouter.buildRoute(mContext, "//coupon/detail").withParam("coupon_id", coupon.couponId.toString()).withParam("code_id", coupon.codeId).withParam("previous_page", "poi_page").withParam("from_live", true).open()

            }
        }

        /**
         * Builds the parameters shared by the show log and the bind log: source "live", page type
         * "half_screen", the holder's poi, anchor and room ids, the coupon id as a string, and a
         * status text from CouponUtils.
         */
        internal fun buildPoiEvent(coupon: CouponInfo): PoiEventParams {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(coupon), this, patchRedirect, false, 149989)
            if (result.isSupported) {
                return result.result as PoiEventParams
            }
            return PoiEventParams.Builder().setSource("live").setPoiId(poiId).setCouponId(coupon.couponId.toString()).setCouponStatus(CouponUtils.getStatusDesc(mContext, coupon.status, true)).setPageType("half_screen").setAnchorId(anchorId).setRoomId(roomId).build()
        }

    }

    /**
     * This declaration must stay above the init block, because Kotlin runs property initializers
     * and init blocks in source order.
     */
    private val presenter = CouponPresenter()

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


    init {
        presenter.bindModel(PoiCouponModel())
        presenter.bindView(this)
    }

    /**
     * Replaces the first entry whose couponId equals the received coupon's, then redraws every
     * row. For example, with ids 5, 7, 9 and a received id of 7, index 1 is replaced. An id of 0
     * never matches. If nothing matches, the list stays the same but is still redrawn. A null or
     * empty list is not touched.
     */
    fun updateCoupon(couponInfo: CouponInfo) {
        if (PatchProxy.proxy(arrayOf(couponInfo), this, patchRedirect, false, 150000).isSupported) {
            return
        }
        if (!CollectionUtils.isEmpty(couponList)) {
            for (i in 0 until couponList!!.size) {
                if (couponInfo.couponId != 0 && couponInfo.couponId == couponList[i]?.couponId) {
                    couponList[i] = couponInfo
                    break
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun onCouponSuccess(response: CouponReceiveResponse?) {
        if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 149995).isSupported) {
            return
        }
        // A null response shows nothing. A response without couponInfo still shows the success
        // toast but leaves the list unchanged.
        if (response != null) {
            DmtToast.makeNeutralToast(mContext, mContext.getString(R.string.coupon_receive_success)).show()
            response.couponInfo?.let {
                updateCoupon(it)
            }
        }
    }

    override fun onCouponError(e: Exception?) {
        if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 149996).isSupported) {
            return
        }
        // Server errors show the server's own message, and any other failure shows the generic
        // receive-failed text.
        if (e is ApiServerException) {
            DmtToast.makeNeutralToast(mContext, e.errorMsg).show()
        } else {
            DmtToast.makeNeutralToast(mContext, mContext.getString(R.string.coupon_receive_failed)).show()
        }
    }

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 149998)
        return if (result.isSupported) {
            result.result as Int
        } else {
            couponList?.size ?: 0
        }
    }

    override fun onBindViewHolder(viewHolder: LivePoiCouponViewHolderForAnchor, index: Int) {
        if (PatchProxy.proxy(arrayOf(viewHolder, index), this, patchRedirect, false, 149997).isSupported) {
            return
        }
        val coupon: CouponInfo? = couponList?.get(index)
        viewHolder.run {
            // The return inside run exits onBindViewHolder itself. A null entry therefore leaves
            // the row as it was, and a recycled holder keeps its previous coupon's views and
            // listener.
            if (PatchProxy.proxy(arrayOf(coupon), this, LivePoiCouponViewHolderForAnchor.patchRedirect, false, 149992).isSupported || coupon == null) {
                return
            }
            ImageLoader.bindImage(itemView.findViewById<RemoteImageView>(R.id.poi_coupon_head_iv), coupon.headImageUrl);
            itemView.findViewById<DmtTextView>(R.id.poi_coupon_title_tv).setText(coupon.title)

            // A default head image gets no overlay layers and gives the title a shadow. Any other
            // image gets both layer drawables at full opacity. Visibility is set in both branches,
            // so a recycled row does not keep the previous layer visibility.
            if (coupon.isDefaultHeadImage()) {
                itemView.findViewById<ImageView>(R.id.img_layer).setVisibility(View.GONE)
                itemView.findViewById<ImageView>(R.id.img_layer_2).setVisibility(View.GONE)
                itemView.findViewById<DmtTextView>(R.id.poi_coupon_title_tv).setShadowLayer(UIUtils.dip2Px(itemView.context, 1.5f), 0f, UIUtils.dip2Px(itemView.context, 0.5f), itemView.context.resources.getColor(R.color.coupon_title_shadow))
                itemView.findViewById<DmtTextView>(R.id.poi_coupon_title_tv).setShadowLayer(UIUtils.dip2Px(itemView.context, 1.5f), 0f, UIUtils.dip2Px(itemView.context, 0.5f), itemView.context.resources.getColor(R.color.coupon_title_shadow))

            } else {
                itemView.findViewById<ImageView>(R.id.img_layer).setVisibility(View.VISIBLE)
                itemView.findViewById<ImageView>(R.id.img_layer).setImageResource(R.drawable.img_coupon_layer)
                itemView.findViewById<ImageView>(R.id.img_layer).setAlpha(1.0f)

                itemView.findViewById<ImageView>(R.id.img_layer_2).setVisibility(View.VISIBLE)
                itemView.findViewById<ImageView>(R.id.img_layer_2).setImageResource(R.drawable.img_coupon_layer_2)
                itemView.findViewById<ImageView>(R.id.img_layer_2).setAlpha(1.0f)
            }
            if (!TextUtils.isEmpty(coupon.validDateText)) {
                itemView.findViewById<DmtTextView>(R.id.coupon_invalid_date).setVisibility(View.VISIBLE)
                itemView.findViewById<DmtTextView>(R.id.coupon_invalid_date).setText(coupon.validDateText)
            } else {
                itemView.findViewById<DmtTextView>(R.id.coupon_invalid_date).setVisibility(View.GONE)
            }
            // This is the same status test that bindCoupon uses, so the label matches what a tap
            // will do.
            if (coupon.status == CouponStatus.StatusUnReceived.value) {
                itemView.findViewById<DmtTextView>(R.id.poi_coupon_action_tv).setText(R.string.coupon_receive)
            } else {
                itemView.findViewById<DmtTextView>(R.id.poi_coupon_action_tv).setText(R.string.coupon_view_detail)
            }
            itemView.findViewById<View>(R.id.divider).setVisibility(View.GONE)
            itemView.setVisibility(View.VISIBLE)

            // Each bind sets a new listener that replaces the old one, so a recycled row acts on
            // its current coupon.
            if (!PatchProxy.proxy(arrayOf(coupon), this, LivePoiCouponViewHolderForAnchor.patchRedirect, false, 149993).isSupported) {
                itemView.setOnClickListener(CouponClickListener(viewHolder, coupon))
            }
            if (!PatchProxy.proxy(arrayOf(coupon), this, LivePoiCouponViewHolderForAnchor.patchRedirect, false, 149988).isSupported) {
                // A bind log is queued every time a row is bound, so scrolling a coupon back into
                // view logs it again.
                Task.call(CouponBindLogTask(viewHolder, coupon), EventLogger.getExecutor())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePoiCouponViewHolderForAnchor {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, patchRedirect, false, 149999)
        if (result.isSupported) {
            return result.result as LivePoiCouponViewHolderForAnchor
        } else {
            // The row is inflated with attachToRoot set to false because RecyclerView attaches
            // rows itself. Each holder gets the shared presenter and the adapter's ids.
            val contentView = LayoutInflater.from(parent.context).inflate(R.layout.item_live_poi_coupon, parent, false)
            return LivePoiCouponViewHolderForAnchor(contentView, presenter, mContext, mPoiId, anchorId, roomId)
        }
    }


}
