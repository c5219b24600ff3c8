/*
 * Checks an SMS verification code with the server and exposes the result as an RxJava Maybe.
 * subscribe passes the fragment's context, the code and its send parameters to checkSmsCode,
 * together with a CodeVerifyCallback that holds the emitter. The SDK later calls onSuccess or
 * onError on that callback. The callback turns the reply into a VerifyResponse value or an
 * AccountFlowException tagged for the modify-phone page and verify-code scene.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import android.content.Context
import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.api.call.VerifyResponse
import com.bytedance.sdk.account.impl.AccountSdk
import com.bytedance.sdk.account.mobile.callback.api.VerifyApiCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import org.json.JSONObject

/**
 * 验证验证码是否正确
 */
class CodeVerifySubscriber(
    private val fragment: BaseAccountFlowFragment,
    private val code: String,
    private val sendType: Int,
    private val secureMode: Boolean,
    private val scene: Int,
    private val sharkTicket: String
) : MaybeOnSubscribe<VerifyResponse> {

  companion object {
    // Hotfix hook consulted by PatchProxy before each method body runs
    @JvmField
    var redirectPatch: ChangeQuickRedirect? = null
  }

  override fun subscribe(emitter: MaybeEmitter<VerifyResponse>) {
    // If an installed patch reports the call as supported, the patch has already handled it and
    // the original body is skipped; each method below starts with the same guard under its own
    // method id.
    if (PatchProxy.proxy(arrayOf<Any>(emitter), this, redirectPatch, false, 50635).isSupported) {
      return
    }
    // Maybe.create runs this once per subscription, so each subscriber sends its own verification
    // request.
    AccountSdk.getApi(fragment.context).checkSmsCode(code,
        sendType, secureMode, scene, sharkTicket, CodeVerifyCallback(emitter))
  }

  /**
   * Connects the SDK callback to one subscription's emitter and holds no other state.
   */
  class CodeVerifyCallback(
      private val emitter: MaybeEmitter<VerifyResponse>
  ) : VerifyApiCallback() {

    companion object {
      // Hotfix hook consulted by PatchProxy before each method body runs
      @JvmField
      var redirectPatch: ChangeQuickRedirect? = null
    }

    override fun onSuccess(response: BaseApiResponse?) {
      if (PatchProxy.proxy(arrayOf<Any?>(response), this, redirectPatch, false, 50634).isSupported) {
        return
      }
      // A null reply is reported as an error with code -1, message "no data" and no JSON payload,
      // not as an empty result.
      if (response != null) {
        emitter.onSuccess(response as VerifyResponse)
      } else {
        emitter.onError(AccountFlowException(-1,
            "no data",
            AccountPageType.MODIFY_PHONE,
            LoginScene.MODIFY_MOBILE_VERIFY_CODE,
            null))
      }
      emitter.onComplete()
    }

    override fun onError(response: BaseApiResponse?, error: Int) {

      if (PatchProxy.proxy(arrayOf<Any?>(response, error), this, redirectPatch, false, 50633)
              .isSupported) {
        return
      }
      // Logs a toast_show event labelled psd_error for the current user before the stream fails.
      EventLogger.logEvent(ModuleStore.getApplication() as Context, "toast_show", "psd_error",
          ModuleStore.getCurrentUserId(), 0L)
      // The SDK error code becomes the exception code; with a null response the message is null
      // and an empty JSONObject is passed as the payload.
      emitter.onError(
          AccountFlowException(error,
              (response as VerifyResponse?)?.errorMsg,
              AccountPageType.MODIFY_PHONE,
              LoginScene.MODIFY_MOBILE_VERIFY_CODE,
              (response as
                  VerifyResponse?)?.result
                  ?: JSONObject()))
    }
  }
}
