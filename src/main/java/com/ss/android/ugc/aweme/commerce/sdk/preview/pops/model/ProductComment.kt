package com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model

import java.io.Serializable

/** A buyer's comment shown on the preview page (its list is handed whole to the comment adapter). */
class ProductComment : Serializable
