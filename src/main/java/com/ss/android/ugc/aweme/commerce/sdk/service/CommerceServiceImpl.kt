/*
 * Implements CommerceServiceApi; the internal constructor limits creating instances to this
 * module.
 */
package com.ss.android.ugc.aweme.commerce.sdk.service

import com.ss.android.ugc.aweme.commerce.service.CommerceServiceApi

class CommerceServiceImpl internal constructor() : CommerceServiceApi
