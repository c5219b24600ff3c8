/*
 * Overrides a() of a_2 so it returns true on every call.
 */
package com.ss.android.ugc.aweme.account.network.config

import com.ss.android.account.a.a_2

class AlwaysOnSwitch : a_2(){
    override fun a(): Boolean = true

}
