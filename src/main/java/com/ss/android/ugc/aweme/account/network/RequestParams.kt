package com.ss.android.ugc.aweme.account.network

/** Extra query params that the account requests carry. */
interface RequestParams {
    fun buildParams(): Map<String, String>
}
