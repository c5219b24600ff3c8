// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of a sent code.
package com.bytedance.sdk.account.f.b.a;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.d;
import com.bytedance.sdk.account.f.a.o;

public abstract class n extends ApiCallback<d<o>> {
    public abstract void onSuccess(d<o> response);

    public abstract void onError(d<o> response, int error);

    public void onNeedCaptcha(d<o> response, String captcha) {
        onError(response, response.error);
    }

    public void onNeedSecureCaptcha(d<o> response) {
        onError(response, response.error);
    }

    @Override
    public void onResponse(d<o> response) {
        if (response.success) {
            onSuccess(response);
        } else {
            onError(response, response.error);
        }
    }
}
