/*
 * Gives the request handlers one step that rewrites an ApiError's codes before handleError; any
 * other BaseError passes through unchanged.
 */
package com.bytedance.sdk.account.request;

import android.text.TextUtils;

import com.bytedance.sdk.account.request.model.ApiError;
import com.bytedance.sdk.account.request.model.BaseError;

public abstract class BaseErrorHandler {

    protected static void normalizeError(BaseError be) {
        if (be instanceof ApiError) {
            ApiError ae = (ApiError) be;
            // 按错误类型映射错误码
            switch (ae.kind) {
                case 1:
                    ae.errorCode = -1002;
                    break;
                case 2:
                    ae.errorCode = -1003;
                    break;
                case 3:
                    ae.errorCode = -1003;
                    break;
                default:
                    ae.errorCode = -1006;
                    break;
            }

            // 继续取详细错误
            ae.detailCode = ae.errorCode;
            try {
                if (!TextUtils.isEmpty(ae.code)) {
                    ae.detailCode = Integer.parseInt(ae.code);
                }
            } catch (Exception e) {
                // 错误码不是数字时保持默认值
            }
            // detailMsg is always replaced with the base error's detail, even when that is null.
            ae.detailMsg = be.detail;
        }
    }

}
