/*
 * Gson-mapped privilege section of a Promotion, held in its privilegeInfo field. services is a
 * plain list, while coupons, logistics and activities are each one wrapper object read from its
 * own key. Any section the answer lacks stays null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * What a buyer gets with a goods item: services, coupons, delivery and sale activities.
 */
public class PrivilegeInfo implements Serializable {

    @SerializedName("services")
    private List<PromotionService> services;

    /**
     * A single PromotionCoupons object, unlike the list of services.
     */
    @SerializedName("coupons")
    private PromotionCoupons coupons;

    @SerializedName("logistics")
    private PromotionLogistics logistics;

    @SerializedName("activities")
    private PromotionActivities activities;

    public List<PromotionService> getServices() {
        return services;
    }

    public void setServices(List<PromotionService> services) {
        this.services = services;
    }

    public PromotionCoupons getCoupons() {
        return coupons;
    }

    public void setCoupons(PromotionCoupons coupons) {
        this.coupons = coupons;
    }

    public PromotionLogistics getLogistics() {
        return logistics;
    }

    public void setLogistics(PromotionLogistics logistics) {
        this.logistics = logistics;
    }

    public PromotionActivities getActivities() {
        return activities;
    }

    public void setActivities(PromotionActivities activities) {
        this.activities = activities;
    }
}
