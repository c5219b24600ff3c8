/*
 * Adapts three refresh lambdas to the list library's ListCallback interface. Each getter returns
 * the lambda it was given, so the middleware calls them back for loading, error and success. The
 * fragment passes an instance as its refresh callbacks.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos

import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.ext.list.ListCallback as ListListener
import com.ss.android.ugc.aweme.feed.model.Aweme

class ListRefreshCallbacks(
    val onStarted: (IdentitySubscriber) -> Unit,
    val onFailed: (IdentitySubscriber, Throwable) -> Unit,
    val onSuccess: (IdentitySubscriber, List<Aweme>) -> Unit
) : ListListener<Aweme, IdentitySubscriber> {
    override fun loadingCallback(): (IdentitySubscriber) -> Unit = onStarted

    override fun errorCallback(): (IdentitySubscriber, Throwable) -> Unit = onFailed

    override fun successCallback(): (IdentitySubscriber, List<Aweme>) -> Unit = onSuccess
}
