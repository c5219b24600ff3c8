/*
 * Wraps the face-avatar resource list with its status code.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel;
import java.util.List;

/** The server's answer of the face-avatar resources. */
public class ResourceListResponse {
    @SerializedName("status_code")
    private int statusCode;
    private List<ResourceListModel.Resource> data;

    public boolean checkValue() {
        return statusCode == 0 && data != null;
    }

    /**
     * Makes a new ResourceListModel around the same list on every call; with null data the model's
     * list is null too, which checkValue guards against.
     */
    public ResourceListModel getData() {
        return new ResourceListModel(data);
    }
}
