// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of setting a password.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class SetPasswordResponse extends AccountApiResponse {
}
