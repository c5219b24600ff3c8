package com.ss.android.ugc.aweme.feed.share.command;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The share command (text token) the server made for a link. */
public class GetCommandResponse extends BaseResponse {
    @SerializedName("command")
    private String command;

    public String getCommand() {
        return command;
    }
}
