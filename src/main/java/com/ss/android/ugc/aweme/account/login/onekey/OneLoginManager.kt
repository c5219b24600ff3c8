package com.ss.android.ugc.aweme.account.login.onekey

import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.account.request.api.OneKeyLoginService
import com.bytedance.sdk.account.request.model.ServiceRegistry
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.account.login.ui.DataCallback
import com.ss.android.ugc.aweme.account.base.AccountExecutors
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SIM card's masked number for the one-key pages: asked of the carrier service
 * (OneKeyLoginService) off the main thread, kept in phoneInfo, and handed on the main thread to the
 * callback and the listeners (null when the device has no usable SIM).
 */
object OneLoginManager {
    @get:JvmName("instanceValue")
    val instance: OneLoginManager
        get() = this

    @JvmStatic
    fun getInstance(): OneLoginManager = this

    fun instance(): OneLoginManager = this

    @Volatile
    var phoneInfo: OneLoginPhoneBean? = null

    private var callback: DataCallback<OneLoginPhoneBean>? = null
    private val listeners = CopyOnWriteArrayList<DataCallback<OneLoginPhoneBean>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setCallback(callback: DataCallback<OneLoginPhoneBean>?) {
        this.callback = callback
    }

    fun removeCallback(callback: DataCallback<OneLoginPhoneBean>?) {
        if (this.callback === callback) {
            this.callback = null
        }
    }

    fun addListener(listener: DataCallback<OneLoginPhoneBean>?) {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: DataCallback<OneLoginPhoneBean>?) {
        listeners.remove(listener)
    }

    fun requestPhone() = fetchPhoneInfo()

    fun requestPhoneNumber() = fetchPhoneInfo()

    /** A number already known is handed on at once; otherwise the carrier is asked. */
    fun fetchPhoneInfo() {
        val known = phoneInfo
        if (known != null) {
            deliver(known)
            return
        }
        AccountExecutors.executor.execute {
            val info = ServiceRegistry.get(OneKeyLoginService::class.java).phoneInfo
            val bean = info?.let { OneLoginPhoneBean(it.getString("mobile"), it.getString("from")) }
            phoneInfo = bean
            mainHandler.post { deliver(bean) }
        }
    }

    private fun deliver(bean: OneLoginPhoneBean?) {
        callback?.onDataGet(bean)
        listeners.forEach { it.onDataGet(bean) }
    }
}
