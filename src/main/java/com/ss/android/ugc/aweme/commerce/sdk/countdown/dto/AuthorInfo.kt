/*
 * Gives the dto package the model package's AuthorInfo under the same name.
 */
package com.ss.android.ugc.aweme.commerce.sdk.countdown.dto

typealias AuthorInfo = com.ss.android.ugc.aweme.commerce.sdk.countdown.model.AuthorInfo
