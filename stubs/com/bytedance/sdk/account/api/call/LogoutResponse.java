// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of a logout.
package com.bytedance.sdk.account.api.call;

public class LogoutResponse extends BaseApiResponse {
}
