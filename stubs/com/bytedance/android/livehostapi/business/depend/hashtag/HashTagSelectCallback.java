// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// What the host's hashtag picker tells the live SDK.
package com.bytedance.android.livehostapi.business.depend.hashtag;

public interface HashTagSelectCallback {
    void onShow();

    void onDismiss();

    /** source: where the hashtag was picked ("recommend", "search", "self_defined" ...). */
    void onSelected(HashTagRequest.HashTag hashTag, String source);

    void onFailed();
}
