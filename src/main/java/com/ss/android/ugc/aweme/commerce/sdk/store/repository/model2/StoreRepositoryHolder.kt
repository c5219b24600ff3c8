/*
 * Mutable holder for a nullable AuthorReputation, which Java sees as a public field that starts
 * null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2

import com.ss.android.ugc.aweme.commerce.sdk.countdown.reputation.AuthorReputation

/**
 * 商店仓库持有者
 */
class StoreRepositoryHolder {
    @JvmField
    var repository: AuthorReputation? = null
}
