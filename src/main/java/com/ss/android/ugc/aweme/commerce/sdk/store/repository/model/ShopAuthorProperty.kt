/*
 * Response model for the author property call, holding only the nullable "reputation" object
 * filled by Gson.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.commerce.sdk.countdown.model.AuthorInfo

class ShopAuthorProperty : CommerceBaseResponse(){
    @SerializedName("reputation")
    var reputation: AuthorInfo ?= null
}
