/*
 * Shows a list of coupons in a RecyclerView, one inflated item layout per entry of the constructor
 * list. getItemCount sizes the list, onCreateViewHolder inflates an item, and onBindViewHolder
 * passes the coupon at that position to the private bind extension, which fills or hides the
 * item's views. Every method first hands its arguments to PatchProxy.proxy with an integer id and
 * a redirectPatch field. When the returned object reports isSupported, the method returns early,
 * with the proxy's result where it must return a value, instead of running its own body.
 */
package com.ss.android.ugc.aweme.poi.live.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo

class LivePoiCouponAdapterForAnchor(private val coupons: List<CouponInfo?>?) : androidx.recyclerview.widget.RecyclerView.Adapter<LivePoiCouponAdapterForAnchor.LivePoiCouponViewHolderForAnchor>() {

    companion object {
        /**
         * JvmField exposes this as a plain static field. The adapter's getItemCount,
         * onBindViewHolder and onCreateViewHolder pass it to PatchProxy.proxy.
         */
        @kotlin.jvm.JvmField
        var redirectPatch: ChangeQuickRedirect? = null
    }

    class LivePoiCouponViewHolderForAnchor(val contentView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(contentView) {

        companion object {
            /**
             * This is the holder's own field. Only bind passes this one to PatchProxy.proxy.
             */
            @kotlin.jvm.JvmField
            var redirectPatch: ChangeQuickRedirect? = null
        }
    }

    override fun getItemCount(): Int {
        val redirectParams = PatchProxy.proxy(arrayOf<Any>(), this, redirectPatch, false, 149979)
        // A null coupon list counts as zero items, while null entries inside a list still count.
        return if (redirectParams.isSupported) {
            redirectParams.result as Int
        } else coupons?.size ?: 0
    }

    override fun onBindViewHolder(holder: LivePoiCouponViewHolderForAnchor, position: Int) {
        val redirectParams = PatchProxy.proxy(arrayOf<Any?>(holder, position), this, redirectPatch, false, 149980)
        if (redirectParams.isSupported) {
            return
        }

        // The list is non-null here because a null list gives a count of zero, so nothing is
        // bound. The element itself may still be null.
        val couponInfo = coupons?.get(position)

        /* 内容 */
        holder.bind(couponInfo)
    }

    /**
     * Each branch sets the views it touches to a definite state, so a reused holder does not keep
     * a value from its previous coupon.
     */
    private fun LivePoiCouponViewHolderForAnchor.bind(model: CouponInfo?) {
        val redirectParams = PatchProxy.proxy(arrayOf<Any?>(model), this, LivePoiCouponViewHolderForAnchor.redirectPatch, false, 149977)
        // A null model hides the item view, so a recycled holder does not keep showing the
        // previous coupon's content.
        if (redirectParams.isSupported) {
            return
        }
        if (model == null) {
            this.contentView.visibility = View.GONE
            return
        }

        val coverView: RemoteImageView = this.contentView.findViewById(R.id.cover)
        ImageLoader.loadImage(coverView, model.headImageUrl)

        val couponNameView: DmtTextView = this.contentView.findViewById(R.id.poi_coupon_title_tv)
        couponNameView.text = model.title

        // A default head image gets no left or right layer icon. Instead the title gets a red
        // shadow with a 1.5 dp radius, offset 0.5 dp downward.
        if (model.isDefaultHeadImage) {
            var leftIcon: ImageView = this.contentView.findViewById(R.id.img_layer)
            leftIcon.visibility = View.GONE
            var rightIcon: ImageView = this.contentView.findViewById(R.id.img_layer_2)
            rightIcon.visibility = View.GONE
            couponNameView.setShadowLayer(UIUtils.dip2Px(this.contentView.context, 1.5f), 0f, UIUtils.dip2Px(this.contentView.context, 0.5f), this.contentView.context.resources.getColor(R.color.red10))
            couponNameView.setShadowLayer(UIUtils.dip2Px(this.contentView.context, 1.5f), 0f, UIUtils.dip2Px(this.contentView.context, 0.5f), this.contentView.context.resources.getColor(R.color.red10))
        } else {
            var leftIcon: ImageView = this.contentView.findViewById(R.id.img_layer)
            // The icons are made visible again because the default-image branch hides them, and
            // this holder may have gone through that branch before.
            leftIcon.visibility = View.VISIBLE
            leftIcon.setImageResource(R.drawable.live_coupon_left_icon)
            leftIcon.alpha = 1f

            var rightIcon: ImageView = this.contentView.findViewById(R.id.img_layer_2)
            rightIcon.visibility = View.VISIBLE
            rightIcon.setImageResource(R.drawable.live_coupon_right_icon)
            rightIcon.alpha = 1f
        }


        /* 有效期  */
        if (!TextUtils.isEmpty(model.validDateText)) {
            val couponDueTime: DmtTextView = this.contentView.findViewById(R.id.coupon_invalid_date)
            couponDueTime.visibility = View.VISIBLE
            couponDueTime.text = model.validDateText
        } else {
            val couponDueTime: DmtTextView = this.contentView.findViewById(R.id.coupon_invalid_date)
            couponDueTime.visibility = View.GONE
        }

        // Every coupon in this adapter gets the same action label.
        val actionBtn: DmtTextView = this.contentView.findViewById(R.id.coupon_action)
        actionBtn.setText(R.string.coupon_go_to_anchor_shop)

        val statusView: View = this.contentView.findViewById(R.id.divider)
        statusView.visibility = View.GONE

        // This is needed because the null-model path sets the item to GONE, and the same holder
        // may later be bound to a real coupon.
        this.contentView.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePoiCouponViewHolderForAnchor {
        val redirectParams = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, redirectPatch, false, 149978)
        if (redirectParams.isSupported) {
            return redirectParams.result as LivePoiCouponViewHolderForAnchor
        }
        // attachToRoot is false because RecyclerView attaches the item itself. The parent is still
        // passed so the layout's params are resolved against it.
        return LivePoiCouponViewHolderForAnchor(LayoutInflater.from(parent.context).inflate(R.layout.live_anchor_live_coupon_item, parent, false))
    }
}
