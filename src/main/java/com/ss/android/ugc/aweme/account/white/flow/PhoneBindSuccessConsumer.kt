/*
 * Applies a successful phone bind in a fixed order. The phone from the server JSON is written onto
 * the current user, the parsed user info is pushed to the user service, a bound event is sent, and
 * the fragment's arguments are posted to the activity's ActionResultModel. The sequence stops
 * silently at the first missing piece.
 */
package com.ss.android.ugc.aweme.account.white.flow

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.mobile.result.MobileJsonResult
import com.bytedance.sdk.account.user.UserInfo
import com.ss.android.account.parser.UserInfoParser
import com.ss.android.ugc.aweme.IAccountUserService
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.PhoneBoundEvent
import com.ss.android.ugc.aweme.account.white.common.ActionResultModel
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.profile.model.User
import io.reactivex.functions.Consumer
import org.json.JSONObject

class PhoneBindSuccessConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<MobileJsonResult>?> {

    override fun accept(response: AccountApiResponse<MobileJsonResult>?) {
        // Any of three early returns (no JSON, no current user, no data object) leaves the user,
        // the service and the observers untouched.
        val result: JSONObject = response?.data?.jsonResult ?: return
        val user: User = ModuleStore.getCurUser() ?: return
        val data = result.optJSONObject("data") ?: return
        val phone = data.optString("mobile")
        // The cached user is marked as bound before the user service receives the freshly parsed
        // info.
        user.setPhoneBinded(true)
        user.setBindPhone(phone)
        val bundle = fragment.arguments ?: Bundle()
        val service: IAccountUserService = ModuleStore.getUserService()
        UserInfoParser()
        // The whole server JSON, not just its data object, is handed to the parser, and the parsed
        // result must be a UserInfo.
        service.updateUserInfo(UserInfoParser.parse(result) as UserInfo)
        // The event carries the phone and the data object's JSON text.
        ModuleStore.notifyAccountResult(7, 1, PhoneBoundEvent(phone, data.toString()))
        fragment.activity?.let {
            ViewModelProviders.of(it).get(ActionResultModel::class.java).actionResult.postValue(bundle)
        }
    }

}
