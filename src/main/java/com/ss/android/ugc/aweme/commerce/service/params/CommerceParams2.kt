/*
 * Lets this params package name CommerceParams2 from the service.model package; it is the same
 * class.
 */
package com.ss.android.ugc.aweme.commerce.service.params

typealias CommerceParams2 = com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2
