/*
 * Gson-mapped server response for a forward. It carries the item, its comment, a label and the
 * verification type. checkValid first turns status 3299 into an ApiServerException carrying the
 * verification type, then runs the base validation. setRequestId also stamps the id onto the
 * contained item, so the item must be set before the id for it to receive it.
 */
package com.ss.android.ugc.aweme.forward.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.api.Checkable2;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public class ForwardDetail extends BaseResponse implements Checkable2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("aweme_info")
    private Aweme aweme;
    @SerializedName("comment_info")
    private Comment comment;
    /**
     * Read from the "second_verify_type" key and attached to the 3299 exception as its decision
     * config.
     */
    @SerializedName("second_verify_type")
    private String decision_type;
    @SerializedName("label_info")
    private String labelInfo;
    String requestId;

    // Status 3299 is reported as an exception carrying the decision config.
    private void checkStatusCode() throws ApiServerException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110847).isSupported) {
            return;
        }
        if (status_code == 3299) {
            // The exception carries the status message, prompts and this response, so a handler
            // can read them without the detail object.
            throw new ApiServerException(status_code).setDecisionConfig(this.decision_type).setErrorMsg(status_msg).setPrompt(prompts).setResponse(this);
        }
    }

    @Override
    public <T> T checkValid() throws Throwable {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110846);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // The 3299 check runs before the base validation, so that status raises its own exception
        // with the decision config.
        checkStatusCode();
        super.checkValid();
        // Returns this same response, cast to whatever type the caller expects.
        return (T) this;
    }

    public Aweme getAweme() {
        return this.aweme;
    }

    public Comment getComment() {
        return this.comment;
    }

    public String getLabelInfo() {
        return this.labelInfo;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }

    public void setAweme(Aweme aweme) {
        this.aweme = aweme;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setLabelInfo(String labelInfo) {
        this.labelInfo = labelInfo;
    }

    /**
     * Patch hook; when supported, neither the item nor this field is updated.
     */
    public void setRequestId(String requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 110848).isSupported) {
            return;
        }
        // An item set after this call does not receive the id.
        if (this.aweme != null) {
            this.aweme.setRequestId(requestId);
        }
        this.requestId = requestId;
    }
}
