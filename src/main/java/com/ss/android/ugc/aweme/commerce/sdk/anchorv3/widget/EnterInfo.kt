/*
 * Serializable pair of entry strings, both empty by default, with an optional carrier type.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget

import java.io.Serializable

class EnterInfo(
    val enterFrom: String = "",
    val enterMethod: String = "",
    val carrierType: String? = null) : Serializable
