package com.ss.android.ugc.aweme.commerce.sdk.login

import com.meituan.robust.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

class LoginCallbackRegistry {
  companion object {
    @JvmField var patchRedirect: ChangeQuickRedirect? = null
    /**
     * One shared map for the whole process; it starts empty; the login screen takes its session's callback out.
     */
    var callbacks : MutableMap<String, () -> Unit> = HashMap()
  }
  
}
