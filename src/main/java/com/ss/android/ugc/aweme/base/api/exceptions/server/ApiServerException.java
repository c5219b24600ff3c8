package com.ss.android.ugc.aweme.base.api.exceptions.server;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.ies.ApiException;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * The server answered, but with a non-zero status_code. Carries the code, the server's message
 * and, where the response had them, its prompt, decision config and the response itself.
 */
public class ApiServerException extends ApiException {
    private String errorMsg;
    private String prompt;
    private String decisionConfig;
    private BaseResponse response;

    public ApiServerException(int errorCode) {
        super(errorCode, null);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ApiServerException setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getPrompt() {
        return prompt;
    }

    public ApiServerException setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public String getDecisionConfig() {
        return decisionConfig;
    }

    public ApiServerException setDecisionConfig(String decisionConfig) {
        this.decisionConfig = decisionConfig;
        return this;
    }

    public BaseResponse getResponse() {
        return response;
    }

    public ApiServerException setResponse(BaseResponse response) {
        this.response = response;
        return this;
    }

    @Override
    public String getMessage() {
        return errorMsg != null ? errorMsg : "status_code " + getErrorCode();
    }

    /**
     * Tells the user about a failed request: the server's message for a server error that has one,
     * else the generic network error.
     */
    public static void handleException(Context context, Exception e) {
        if (context == null || e == null) {
            return;
        }
        String message = null;
        if (e instanceof ApiServerException) {
            ApiServerException server = (ApiServerException) e;
            message = !TextUtils.isEmpty(server.getErrorMsg()) ? server.getErrorMsg() : server.getPrompt();
        }
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.network_error);
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
