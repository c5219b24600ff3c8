// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of logging out the other devices.
package com.bytedance.sdk.account.api.call;

public class LogoutOthersResponse extends BaseApiResponse {
}
