/*
 * Lets code in the cache package reach the aweme package's AwemeHelper by the same name.
 */
package com.ss.android.ugc.aweme.commerce.sdk.cache

typealias AwemeHelper = com.ss.android.ugc.aweme.commerce.sdk.aweme.AwemeHelper
