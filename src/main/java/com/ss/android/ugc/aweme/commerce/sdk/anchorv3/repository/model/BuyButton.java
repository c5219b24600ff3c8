package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The buy button: the order state it is drawn in (see ButtonStatus) and the line under it.
 */
public class BuyButton implements Serializable {

    @SerializedName("order_status")
    private Integer orderStatus;

    @SerializedName("sub_text")
    private String subText;

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }
}
