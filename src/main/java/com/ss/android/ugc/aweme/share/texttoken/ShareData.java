package com.ss.android.ugc.aweme.share.texttoken;

import java.io.Serializable;

/**
 * What a text-token share carries: the page url the token opens, and the share text, in which
 * "$token$" stands for the token and "$user$" for the sharer's nickname.
 */
public class ShareData implements Serializable {
    public String url;
    public String text;

    public ShareData(String url, String text) {
        this.url = url;
        this.text = text;
    }
}
