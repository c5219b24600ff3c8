package com.ss.android.ugc.aweme.commerce.sdk.login

import com.meituan.robust.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

class LoginCallbackRegistry {
  companion object {
    @JvmField var patchRedirect: ChangeQuickRedirect? = null
    /**
     * One shared map for the whole process; it starts empty and is typed read-only.
     */
    var callbacks : Map<String, Function0<Unit>> = HashMap()
  }
  
}
