/*
 * Runs a bind request that authenticates with a verify ticket instead of a phone number and SMS
 * code, and exposes the result as an RxJava Maybe. On subscribe, VerifyTicketBinder calls the
 * account SDK with the profile key and an extra map holding the ticket. An anonymous callback
 * turns each SDK outcome into one emitter signal. Errors are AccountFlowException values tagged
 * with the scene and step given to the constructor. When the server reports a negative code or no
 * message, a localized request-error text with code 10000 replaces them.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.api.call.d
import com.bytedance.sdk.account.f.a.a_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * scene and step are stored so that every exception raised by the callback carries the caller's
 * page type and login scene.
 */
class VerifyTicketBinder(
  val fragment: BaseAccountFlowFragment,
  private val profileKey: String,
  private val verifyTicket: String,
  val scene: AccountPageType,
  val step: LoginScene
) : MaybeOnSubscribe<d<a_2>> {

  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun subscribe(emitter: MaybeEmitter<d<a_2>>) {
    // As in every method here, a supported PatchProxy call makes the method return without doing
    // its own work, so no request is sent.
    if (PatchProxy.proxy(
        arrayOf<Any>(
          emitter
        ), this, changeQuickRedirect, false, 50620
      ).isSupported
    ) {
      return
    }
    // bind_logic_type is sent as the fixed string "2" alongside the ticket. The phone-number and
    // code arguments of the SDK call are passed blank, and the ticket travels only in this map.
    val map = mapOf("bind_logic_type" to "2", "verify_ticket" to verifyTicket)
    com.bytedance.sdk.account.d.d.b(this.fragment.context).a("", "", profileKey, "", map,
      object : com.bytedance.sdk.account.f.b.a.a_2() {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onSuccess(d1: d<a_2>?) {
          if (PatchProxy.proxy(
              arrayOf<Any?>(
                d1
              ), this, changeQuickRedirect, false, 50618
            ).isSupported
          ) {
            return
          }
          // A null response becomes the request error with code 10000 and the
          // account_request_error string, rather than a success with no value.
          if (d1 == null) {
            emitter.onError(
              AccountFlowException(
                10000,
                fragment.getString(R.string.account_request_error),
                scene,
                step,
                null
              )
            )
          } else {
            emitter.onSuccess(d1)
          }
          emitter.onComplete()
        }

        override fun onError(d1: d<a_2>?, i: Int) {
          if (PatchProxy.proxy(
              arrayOf<Any?>(
                d1, i
              ), this, changeQuickRedirect, false, 50616
            ).isSupported
          ) {
            return
          }
          // For example, i = -3, or any code with an empty message, yields code 10000 with the
          // localized text. i = 1041 with a message keeps 1041 and that message.
          emitter.onError(
            if (i < 0 || d1?.errorMsg.isNullOrEmpty())
              AccountFlowException(
                10000,
                fragment.getString(R.string.account_request_error),
                scene,
                step,
                null
              )
            else
              AccountFlowException(i, d1?.errorMsg, scene, step, null)
          )

          // Error 1041 with a message closes the current page
          if (i == 1041 && !d1?.errorMsg.isNullOrEmpty()) {
            // This runs after the error is emitted and before onComplete. activity is null when
            // the fragment is detached, and in that case nothing happens.
            fragment.activity?.onBackPressed()
          }
          emitter.onComplete()
        }

        override fun onNeedCaptcha(response: BaseApiResponse?, s: String?) {
          val typedResponse = response as d<a_2>?
          if (PatchProxy.proxy(
              arrayOf<Any?>(
                typedResponse, s
              ), this, changeQuickRedirect, false, 50619
            ).isSupported
          ) return
          // The base class's captcha handling runs before the error is emitted.
          super.onNeedCaptcha(typedResponse, s)

          // A null response counts as code -1, so it always takes the 10000 branch. A non-negative
          // code with a message passes through unchanged.
          emitter.onError(
            if ((typedResponse?.error ?: -1) < 0 || typedResponse?.errorMsg.isNullOrEmpty())
              AccountFlowException(
                10000,
                fragment.getString(R.string.account_request_error),
                scene,
                step,
                null
              )
            else AccountFlowException(
              typedResponse?.error ?: -1,
              typedResponse?.errorMsg,
              scene,
              step,
              null
            )
          )
          emitter.onComplete()
        }

        override fun onNeedSecureCaptcha(response: BaseApiResponse?) {
          val typedResponse = response as d<a_2>?
          if (PatchProxy.proxy(
              arrayOf<Any?>(
                typedResponse
              ), this, changeQuickRedirect, false, 50617
            ).isSupported
          ) return
          super.onNeedSecureCaptcha(typedResponse)

          // Uses the same mapping as onNeedCaptcha. Unlike onError, neither captcha path closes
          // the page.
          emitter.onError(
            if ((typedResponse?.error ?: -1) < 0 || typedResponse?.errorMsg.isNullOrEmpty())
              AccountFlowException(
                10000,
                fragment.getString(R.string.account_request_error),
                scene,
                step,
                null
              )
            else AccountFlowException(
              typedResponse?.error ?: -1,
              typedResponse?.errorMsg,
              scene,
              step,
              null
            )
          )
          emitter.onComplete()
        }
      })
  }

}
