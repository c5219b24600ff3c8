/*
 * Gives the settings package's CommerceServiceProvider a second name in this package.
 */
package com.ss.android.ugc.aweme.commerce.service.config

typealias CommerceServiceProvider = com.ss.android.ugc.aweme.commerce.service.settings.CommerceServiceProvider
