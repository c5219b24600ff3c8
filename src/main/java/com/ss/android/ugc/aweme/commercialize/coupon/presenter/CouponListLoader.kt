/*
 * Loads pages of wallet coupons from CouponApi and keeps them in one list that the base list model
 * exposes. refreshList asks for page 1 and loadMoreList for the page after the last one. Each
 * request first disposes any request still in flight. handleData records the server total and
 * canRedeemed flag, then replaces or extends items according to mListQueryType. isHasMore compares
 * that total with the loaded count, and removeCoupon drops a single coupon locally.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter

import android.text.TextUtils
import com.bytedance.android.live.network.response.DataResponse
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.coupon.api.CouponApi
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponListResponse
import com.ss.android.ugc.aweme.commercialize.coupon.model.WalletCouponInfo
import com.ss.android.ugc.aweme.common.model.BaseListModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CouponListLoader(frontRequired: Boolean): BaseListModel<WalletCouponInfo, DataResponse<CouponListResponse>>() {
    private val items = ArrayList<WalletCouponInfo>()
    private var total = 0
    private var page = 1
    private var loadedCount = 0
    /**
     * frontRequired picks the value passed as the third fetch argument: 1 when true, 4 otherwise.
     */
    private val pageSize = if (frontRequired) 1 else 4
    private var request: Disposable? = null
    @JvmField
    var canRedeemed = false
    private fun requestPage(page: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(page), this, patchRedirect, false, 71819).isSupported) {
            return
        }
        // Disposing first cancels an earlier refresh or load-more, so a stale page cannot land
        // after a newer one.
        request?.dispose()
        // Fetching runs on the io scheduler and results arrive on the main thread, where items is
        // read.
        request = CouponApi.fetchCouponList(page, 10, pageSize, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CouponResponseConsumer(this),
                CouponErrorConsumer(this)
            )
    }

    /**
     * Only a missing response clears canRedeemed, and an empty list keeps the server's value. A
     * refresh that finds nothing drops the coupons shown before. The page returns to 1, so the next
     * load-more asks for page 2.
     */
    private fun handleEmpty(shouldClear: Boolean) {
        if (shouldClear) {
            canRedeemed = false
        }
        if (mListQueryType == 1) {
            items.clear()
        }
        mIsNewDataEmpty = true
        page = 1
    }

    /**
     * Removes the first coupon matching both ids, comparing merchantId as a string; blank ids or
     * no match leave the list unchanged. loadedCount and total are not updated, so isHasMore is
     * unaffected.
     */
    fun removeCoupon(couponId: String?, merchantId: String?){
        if (PatchProxy.proxy(arrayOf(couponId,merchantId), this, patchRedirect, false, 71817).isSupported) {
            return
        }
        if(TextUtils.isEmpty(couponId) || TextUtils.isEmpty(merchantId)){
            return
        }
        var ind: Int = -1
        for((index,value) in items.withIndex()){
            if(value.merchantId.toString() == merchantId){
                if(value.couponId == couponId){
                    ind = index
                    break
                }
            }
        }
        if (ind >= 0) {
            items.removeAt(ind)
        }
    }

    override fun checkParams(vararg objects: Any?): Boolean {
        // Accepts exactly one argument; any other count is rejected.
        return objects.size == 1
    }

    override fun getItems(): MutableList<WalletCouponInfo> {
        return items
    }

    override fun handleData(data: Any?) {
        val response = data as DataResponse<CouponListResponse>?
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect, false, 71820).isSupported) {
            return
        }
        // A null response or null data counts as empty and also clears canRedeemed.
        if (response?.data == null) {
            handleEmpty(true)
            return
        }
        val couponListResponse = response.data
        // total and canRedeemed are stored before the empty check, so an empty page still updates
        // them.
        total = couponListResponse.total
        canRedeemed = couponListResponse.isCanRedeemed

        if (CollectionUtils.isEmpty(couponListResponse.couponList) ) {
            handleEmpty(false)
            return
        }
        // Query type 1 replaces the list and resets the page. Any other type appends to it and
        // advances the page.
        if (mListQueryType == 1) {
            items.clear()

            page = 1
        } else {
            // After a refresh, page is 1; a successful load-more of page 2 then moves it to 2,
            // matching the page just requested.
            page++
        }

        val list = couponListResponse.couponList
        items.addAll(list)
        // With total 12 and 10 coupons loaded, isHasMore stays true until the next page brings
        // loadedCount to 12.
        loadedCount = items.size
    }

    override fun isHasMore(): Boolean {
        return total > loadedCount
    }

    override fun loadMoreList(vararg objects: Any?) {
        if (PatchProxy.proxy(arrayOf(objects), this, patchRedirect, false, 71815).isSupported) {
            return
        }
        // Requests the page after the last loaded one, so after page 1 this requests page 2.
        requestPage(page + 1)
    }

    override fun refreshList(vararg objects: Any?) {
        if (PatchProxy.proxy(arrayOf(objects), this, patchRedirect, false, 71821).isSupported) {
            return
        }
        // A refresh requests page 1 whatever page was reached before.
        requestPage(1)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
