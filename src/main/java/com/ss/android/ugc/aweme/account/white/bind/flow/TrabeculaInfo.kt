package com.ss.android.ugc.aweme.account.white.bind.flow

import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment

/** What the SMS-login callback reports with: the page that asked. */
class TrabeculaInfo(@JvmField val fragment: BaseAccountFlowFragment)
