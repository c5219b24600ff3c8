/*
 * Handles the result of an add-to-cart request as a bolts continuation. Failures send an event and
 * show a toast. On success the returned cart item is passed to the optional callback, along with
 * the rect and bitmap given at construction, and a confirmation toast is shown.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.pops

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.events.EventBuilder
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.AddCartResponse
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import kotlin.jvm.functions.Function4
import retrofit2.HttpException

class AddCartContinuation<TTaskResult, TContinuationResult>(private val callback: Function4<CartItem?, String?, Rect?, Bitmap?, Unit>?, private val rect: Rect?, private val bitmap: Bitmap?, private val context: Context) : Continuation<AddCartResponse, Void> {

    /**
     * Shows the add-to-cart result; on success the added item is handed to [callback].
     */
    override fun then(task: Task<AddCartResponse>): Void? {
        // When the proxy reports that it supports this call, its result is returned and the body
        // below is skipped.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 68877)
        if (proxy.isSupported) {
            return proxy.result as Void?
        }

        // A missing result also counts as failure, because a null statusCode is not equal to 0.
        if (task.isFaulted || task.result?.statusCode != 0) {
            // A non-empty server message marks an API error, logged with its status code and shown
            // as is. Otherwise an HTTP code is logged if the error carries one, and a generic
            // failure text is shown.
            if (!TextUtils.isEmpty(task.result?.statusMsg)) {
                EventBuilder().setPath("/aweme/v2/shop/cart/add/").setErrorType("api_error").setStatusCode(task.result.statusCode).send()
                UIUtils.displayToast(context, task.result.statusMsg)
            } else {
                val e = task.error
                if (e is HttpException) {
                    EventBuilder().setErrorType("server_error").setPath("/aweme/v2/shop/cart/add/").setHttpCode(e.code()).send()
                }
                UIUtils.displayToast(context, CommerceResources.getString(context, R.string.goods_cart_add_failed))
            }
        } else {
            // The second callback argument is always null here.
            callback?.invoke(task.result.cartItem, null, rect, bitmap)
            UIUtils.displayToast(context, CommerceResources.getString(context, R.string.goods_cart_added))
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
