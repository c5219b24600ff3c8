// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport answer of an account action (set password …): success, error, the raw JSON.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class AccountApiResponse extends BaseApiResponse {
}
