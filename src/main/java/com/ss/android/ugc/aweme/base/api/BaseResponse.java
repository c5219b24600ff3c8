package com.ss.android.ugc.aweme.base.api;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;

import java.io.Serializable;

/**
 * The fields every API answer carries: status_code (0 on success) and status_msg, and the prompt
 * shown to the user on some failures. Subclasses add the payload.
 */
public class BaseResponse implements Serializable {
    @SerializedName("status_code")
    public int status_code;

    @SerializedName("status_msg")
    public String status_msg;

    @SerializedName("prompts")
    public String prompts;

    /** Returns this response when status_code is 0, else throws it as an ApiServerException. */
    @SuppressWarnings("unchecked")
    public <T> T checkValid() throws Throwable {
        if (status_code != 0) {
            throw new ApiServerException(status_code).setErrorMsg(status_msg).setPrompt(prompts).setResponse(this);
        }
        return (T) this;
    }
}
