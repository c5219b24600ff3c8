// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A plain passport answer.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class ApiResponse extends BaseApiResponse {
}
