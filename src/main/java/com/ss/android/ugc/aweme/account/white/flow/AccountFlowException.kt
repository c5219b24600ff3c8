/*
 * Describes an account-flow failure: an error code and message, plus the page type and login step
 * where it happened and optional JSON detail; the companion builds a "no data" case with code -1
 * and no extra.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import org.json.JSONObject

class AccountFlowException(
    val errorCode: Int, message: String?,
    val scene: AccountPageType, val step: LoginScene, val extra: JSONObject?
) : Throwable(message) {

    companion object {
        fun createNoDataException(scene: AccountPageType, step: LoginScene): AccountFlowException {
            return AccountFlowException(-1, "no data",scene,step,null)
        }
    }
}
