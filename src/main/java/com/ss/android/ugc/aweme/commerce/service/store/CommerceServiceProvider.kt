/*
 * Gives this package the settings package's provider under the same name.
 */
package com.ss.android.ugc.aweme.commerce.service.store

typealias CommerceServiceProvider = com.ss.android.ugc.aweme.commerce.service.settings.CommerceServiceProvider
