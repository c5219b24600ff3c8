/*
 * Wraps a page of provider stickers with its status code; data is null when the reply carries
 * none, which checkValue catches before getData is read.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel;

/** The server's answer of a page of provider stickers. */
public class ProviderEffectListResponse {
    @SerializedName("status_code")
    private int statusCode;
    private ProviderEffectModel data;

    public boolean checkValue() {
        return statusCode == 0 && data != null;
    }

    public ProviderEffectModel getData() {
        return data;
    }
}
