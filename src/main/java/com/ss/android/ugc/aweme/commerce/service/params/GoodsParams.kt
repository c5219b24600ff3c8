/*
 * Lets this params package name GoodsParams from the service.model package; it is the same class.
 */
package com.ss.android.ugc.aweme.commerce.service.params

typealias GoodsParams = com.ss.android.ugc.aweme.commerce.service.model.GoodsParams
