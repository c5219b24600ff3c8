package com.ss.android.ugc.aweme.mvp.base

/** One answer of a data source that its observers hear: the response, null when it has none. */
class Resource<T>(val response: T?)
