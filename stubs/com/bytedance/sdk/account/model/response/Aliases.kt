// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The SDK's names for the payloads of the carrier-token requests: the profile payload (one-key bind)
// and the session payload (one-key force bind).
package com.bytedance.sdk.account.model.response

typealias OneKeyBindResult = com.bytedance.sdk.account.model.data.ProfileParams

typealias UpdateProfileParams = com.bytedance.sdk.account.model.data.UpdateProfileParams
