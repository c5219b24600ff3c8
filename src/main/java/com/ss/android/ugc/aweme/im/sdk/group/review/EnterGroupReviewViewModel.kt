/*
 * Holds the list of group join requests under review and the loading flags as LiveData for the
 * screen. fetchNewestData loads a first page of up to 50 ConversationApplyInfo entries and
 * replaces the list. ApplyInfoCallback handles later pages by appending. Both hand their results
 * to addApplyInfos and set hasMore from the boolean in the returned pair. addApplyInfos wraps each
 * entry in an ApplyInfoItem on the computation scheduler, then changes and reposts the same list
 * instance on the main thread.
 */
package com.ss.android.ugc.aweme.im.sdk.group.review

import android.os.Handler
import android.os.Looper
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.im.core.client.callback.ResultCallback
import com.bytedance.im.core.model.ImError
import com.bytedance.im.core.proto.ConversationApplyInfo
import com.bytedance.im.sugar.group.ApplyInfoManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.arch.widgets.base.NextLiveData
import com.ss.android.ugc.aweme.im.service.log.ImLogger
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

class EnterGroupReviewViewModel : ViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val TAG = "EnterGroupReviewView"
    /**
     * Starts as an empty ArrayList from init. That instance is changed in place rather than
     * replaced, and the casts to MutableList rely on this.
     */
    @JvmField
    val applyInfos = NextLiveData<List<ApplyInfoItem>>()
    @JvmField
    val loading = MutableLiveData<Boolean>()
    @JvmField
    val loadingMore = MutableLiveData<Boolean>()
    /**
     * Set from the boolean of each loaded page. A null pair counts as no more data.
     */
    @JvmField
    var hasMore = true


    init {
        applyInfos.value = ArrayList()
    }

    fun fetchNewestData() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 121153).isSupported) {
            return
        }
        ImLogger.log(TAG, "fetchNewestData")
        // postValue lets the callback set the flag from any thread.
        loading.postValue(true)
        ApplyInfoManager.getInstance().loadApplyInfos(50, object : ResultCallback<Pair<Boolean, List<ConversationApplyInfo>>> {
            override fun onFailure(error: ImError?) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 121148).isSupported) {
                    return
                }
                loading.postValue(false)
            }

            override fun onSuccess(pair: Pair<Boolean, List<ConversationApplyInfo>>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(pair), this, changeQuickRedirect, false, 121149).isSupported) {
                    return
                }
                if (pair != null) {
                    // The clear is posted to the main looper before addApplyInfos runs.
                    // addApplyInfos posts its append to the same looper later, so old entries are
                    // removed before the new page is added.
                    Handler(Looper.getMainLooper()).post {
                        (applyInfos.value as? MutableList<ApplyInfoItem>)?.clear()
                    }
                    addApplyInfos(pair.second)
                }
                // Only an explicit true keeps hasMore set; false or a null pair clears it.
                hasMore = pair?.first == true
                loading.postValue(false)
            }
        })
    }

    /**
     * Callback for later pages. Unlike fetchNewestData's callback, it appends without clearing and
     * drives loadingMore instead of loading.
     */
    class ApplyInfoCallback(private val model: EnterGroupReviewViewModel) :
            ResultCallback<Pair<Boolean, List<ConversationApplyInfo>>> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onFailure(error: ImError?) {
            if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 121150).isSupported) return
            model.loadingMore.postValue(false)
        }

        override fun onSuccess(pair: Pair<Boolean, List<ConversationApplyInfo>>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(pair), this, changeQuickRedirect, false, 121151).isSupported) {
                return
            }
            if (pair != null) {
                model.addApplyInfos(pair.second)
            }
            model.hasMore = pair?.first == true
            model.loadingMore.postValue(false)
        }
    }

    /**
     * Returns at once; the conversion runs on Schedulers.computation and the subscription is not
     * kept.
     */
    fun addApplyInfos(infos: List<ConversationApplyInfo>) {
        if (PatchProxy.proxy(arrayOf<Any>(infos), this, changeQuickRedirect, false, 121154).isSupported) return
        Observable.create(ObservableOnSubscribe<Any> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 121152).isSupported) return@ObservableOnSubscribe
            val list = ArrayList<ApplyInfoItem>()
            for (info in infos) {
                val applyInfoItem = ApplyInfoItem()
                ImLogger.log(TAG, "process $applyInfoItem")
                applyInfoItem.bind(info, null)
                list.add(applyInfoItem)
            }
            // The append runs on the main thread, the same thread as fetchNewestData's clear, so
            // both changes to the list happen on one thread.
            Handler(Looper.getMainLooper()).post {
                applyInfos.value?.let {
                    it as MutableList<ApplyInfoItem>
                    it.addAll(list)
                }
                // Reposts the same instance so that observers are notified after the in-place
                // addAll.
                applyInfos.postValue(applyInfos.value)
            }
            it.onComplete()
        }).subscribeOn(Schedulers.computation())
                .subscribe()
    }
}
