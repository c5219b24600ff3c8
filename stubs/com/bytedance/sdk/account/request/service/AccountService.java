// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The carrier login service: it gets the SIM's token and hands it to the handler, which logs in.
package com.bytedance.sdk.account.request.service;

import com.bytedance.sdk.account.request.model.ResultListener;

public interface AccountService {
    void carrierOneKeyLogin(ResultListener handler);
}
