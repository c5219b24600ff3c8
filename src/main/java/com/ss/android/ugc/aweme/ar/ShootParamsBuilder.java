package com.ss.android.ugc.aweme.ar;

import java.io.Serializable;

/**
 * The parameters of a shoot that a page starts (an order's rating video …): posting them makes
 * them the ones the recorder reads with current().
 */
public class ShootParamsBuilder implements Serializable {
    private static ShootParamsBuilder current;

    public String orderId;
    public String couponCode;
    public String supplierId;
    public String poiId;
    public String creationId;
    public String shootWay;

    public ShootParamsBuilder orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public ShootParamsBuilder couponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    public ShootParamsBuilder supplierId(String supplierId) {
        this.supplierId = supplierId;
        return this;
    }

    public ShootParamsBuilder poiId(String poiId) {
        this.poiId = poiId;
        return this;
    }

    public ShootParamsBuilder creationId(String creationId) {
        this.creationId = creationId;
        return this;
    }

    public ShootParamsBuilder shootWay(String shootWay) {
        this.shootWay = shootWay;
        return this;
    }

    /** Makes these the parameters of the next shoot. */
    public void post() {
        synchronized (ShootParamsBuilder.class) {
            current = this;
        }
    }

    /** The parameters posted last, or null. */
    public static synchronized ShootParamsBuilder current() {
        return current;
    }
}
