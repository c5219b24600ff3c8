/*
 * Keeps per-phone-number state for an activity in a ViewModel scoped to that activity: cached
 * countdown views and a nullable boolean flag. Every static helper fetches the holder through
 * ViewModelProviders.of(activity) and keys its map by PhoneNumberUtil.formatNumber(phone), so all
 * fragments of one activity share entries for the same number. Each map is created on its first
 * write and then stored back into its LiveData.
 */
package com.ss.android.ugc.aweme.account.white.common

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.white.ui.AccountCountDownView

internal class TimerHolder(app: Application) : AndroidViewModel(app) {
    companion object {
        const val DEBUG = false
        fun getCountDownView(
                activity: FragmentActivity?,
                phone: PhoneNumberUtil.PhoneNumber?
        ): AccountCountDownView? {
            activity ?: return null
            // ViewModelProviders.of(activity) returns the same holder for the activity, so every
            // fragment sees one cache.
            val holder = ViewModelProviders.of(activity)[TimerHolder::class.java]
            val value = holder.countDownViews.value
            val key = PhoneNumberUtil.formatNumber(phone)
            val view = value?.get(key)
            // A released countdown view is dropped from the cache
            if (view?.isReleased() == true) {
                value?.remove(key)
                return null
            }
            return view
        }

        /** putCountDownView under the name the code page uses. */
        fun saveCountDownView(activity: FragmentActivity?, phone: PhoneNumberUtil.PhoneNumber?, view: AccountCountDownView) =
            putCountDownView(activity, phone, view)

        /** The per-number flag of the code page: whether the number was found unable to get codes (null: not checked). */
        fun setPhoneUnusable(activity: FragmentActivity?, phone: PhoneNumberUtil.PhoneNumber?, unusable: Boolean?) =
            setSendEnabled(activity, phone, unusable)

        /**
         * Reads the same entry that setPhoneUnusable and setSendEnabled write, and null means
         * nothing is stored for that number.
         */
        fun getPhoneUnusable(activity: FragmentActivity?, phone: PhoneNumberUtil.PhoneNumber?): Boolean? =
            isSendEnabled(activity, phone)

        fun putCountDownView(
                activity: FragmentActivity?,
                phone: PhoneNumberUtil.PhoneNumber?,
                view: AccountCountDownView
        ) {
            activity ?: return
            phone ?: return
            val holder = ViewModelProviders.of(activity)[TimerHolder::class.java]
            val liveData = holder.countDownViews
            val key = PhoneNumberUtil.formatNumber(phone)
            val value = liveData.value ?: mutableMapOf()
            // The first view stored wins, and a second put for the same number is ignored until
            // getCountDownView removes a released entry.
            if (null == value[key]) value[key] = view
            // Writing the map back stores a newly created map and notifies observers, and
            // LiveData.setValue must run on the main thread.
            liveData.value = value
        }

        fun setSendEnabled(
                activity: FragmentActivity?,
                phone: PhoneNumberUtil.PhoneNumber?,
                enabled: Boolean?
        ) {
            activity ?: return
            phone ?: return
            val holder = ViewModelProviders.of(activity)[TimerHolder::class.java]
            val liveData = holder.sendEnabledStates
            val key = PhoneNumberUtil.formatNumber(phone)
            val value = liveData.value ?: mutableMapOf()
            // Null clears the entry, so later reads give null again instead of a stale true or
            // false.
            if (null == enabled) {
                value.remove(key)
            } else {
                value[key] = enabled
            }
            liveData.value = value
        }

        fun isSendEnabled(
                activity: FragmentActivity?,
                phone: PhoneNumberUtil.PhoneNumber?
        ): Boolean? {
            // With no activity this returns false, while a number that has no entry returns null.
            activity ?: return false
            val holder = ViewModelProviders.of(activity)[TimerHolder::class.java]
            val liveData = holder.sendEnabledStates
            val key = PhoneNumberUtil.formatNumber(phone)
            return liveData.value?.get(key)
        }
    }

    val countDownViews = MutableLiveData<MutableMap<String, AccountCountDownView>>()
    val sendEnabledStates = MutableLiveData<MutableMap<String, Boolean>>()
}
