package com.ss.android.ugc.aweme.commerce.sdk.anchorv3;

import android.text.TextUtils;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.AnchorV3PromotionRequestParam;
import com.ss.android.ugc.aweme.commerce.service.models.AdLogExtra;
import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the goods detail (anchor v3) page was opened with: the promotion request, the goods item
 * shown first, who and what it was opened from (for the events), and the ad it came from.
 */
public class DetailParams implements Serializable {

    private final AnchorV3PromotionRequestParam requestParam;
    private String currentPromotionId;
    private String productId;
    private String authorId;
    private String enterMethod;
    /** JSON text with carrier_source and source_method. */
    private String entranceInfo;
    private Integer followStatus;
    /** The search the page was opened from, if any. */
    private String searchId;
    private boolean luban;
    private AdLogExtra adLogExtra;

    public DetailParams(AnchorV3PromotionRequestParam requestParam) {
        this.requestParam = requestParam;
    }

    public AnchorV3PromotionRequestParam getRequestParam() {
        return requestParam;
    }

    public String getCurrentPromotionId() {
        return currentPromotionId;
    }

    public void setCurrentPromotionId(String currentPromotionId) {
        this.currentPromotionId = currentPromotionId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getEnterMethod() {
        return enterMethod;
    }

    public void setEnterMethod(String enterMethod) {
        this.enterMethod = enterMethod;
    }

    public String getEntranceInfo() {
        return entranceInfo;
    }

    public void setEntranceInfo(String entranceInfo) {
        this.entranceInfo = entranceInfo;
    }

    /** source_method of the entrance info; null when there is none or it is not JSON. */
    public String getSourceMethod() {
        if (TextUtils.isEmpty(entranceInfo)) {
            return null;
        }
        try {
            String sourceMethod = new JSONObject(entranceInfo).optString("source_method");
            return TextUtils.isEmpty(sourceMethod) ? null : sourceMethod;
        } catch (JSONException e) {
            return null;
        }
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    /** Whether the page shows a Luban (ad landing) goods item. */
    public boolean isLuban() {
        return luban;
    }

    public void setLuban(boolean luban) {
        this.luban = luban;
    }

    public AdLogExtra getAdLogExtra() {
        return adLogExtra;
    }

    public void setAdLogExtra(AdLogExtra adLogExtra) {
        this.adLogExtra = adLogExtra;
    }
}
