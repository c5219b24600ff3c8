/*
 * Hands out one UserProfile per activity by keeping it in the LiveData of a view model scoped to
 * that activity, and creates and stores an empty profile on first access. All three static
 * accessors go through getUser, so callers in the same activity share one instance, while a null
 * context gets a fresh profile that is not stored.
 */
package com.ss.android.ugc.aweme.mobile.v3.viewmodel

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.ActivityUtils
import com.ss.android.ugc.aweme.profile.UserProfile

class UserInfoViewModel : ViewModel() {

    @JvmField
    val userInfoLiveData = MutableLiveData<UserProfile>()

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getUser(context: Context?): UserProfile {
            // If the proxy reports the call as supported, its result is returned in place of the
            // code below.
            val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 140643)
            if (result.isSupported) {
                return result.result as UserProfile
            }
            if (context == null) {
                return UserProfile()
            }
            val activity: Activity? = ActivityUtils.getActivity(context)

            // Requires the context to resolve to a FragmentActivity; scoping to that activity is
            // what lets every caller in it see the same profile.
            val userInfoViewModel = ViewModelProviders.of(activity as FragmentActivity).get(UserInfoViewModel::class.java)
            // Stores and returns an empty profile when no user info has been posted yet.
            return userInfoViewModel.userInfoLiveData.value ?: UserProfile().also { userInfoViewModel.userInfoLiveData.value = it }
        }

        /** The profile edits of the activity's session (the steps call it by these names too). */
        @JvmStatic
        fun get(context: Context?): UserProfile = getUser(context)

        // An alias of get that returns the profile, not the LiveData field of the same name.
        @JvmStatic
        fun userInfoLiveData(context: Context?): UserProfile = getUser(context)
    }
}
