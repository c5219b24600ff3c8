/*
 * Gson model of one sort column: its id, name, default sort direction and whether it can reverse.
 * sort and canReverse have private setters, so outside code cannot assign them, while Gson fills
 * their backing fields directly.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import java.io.Serializable

class SortOption : CommerceBaseResponse(), Serializable {
    @SerializedName("id")
    val id: String? = ""

    @SerializedName("name")
    val name: String? = ""

    @SerializedName("default_sort")
    var sort: Int = 0
        private set

    @SerializedName("can_reverse")
    var canReverse: Boolean = false
        private set
}
