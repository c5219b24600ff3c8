/*
 * Lets this params package name DetailParam from the service.model package; it is the same class.
 */
package com.ss.android.ugc.aweme.commerce.service.params

typealias DetailParam = com.ss.android.ugc.aweme.commerce.service.model.DetailParam
