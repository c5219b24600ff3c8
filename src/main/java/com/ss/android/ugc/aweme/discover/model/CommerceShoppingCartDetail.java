package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/** The user's shopping account as a commerce task needs it: authority, bound PIDs, alliance state. */
public class CommerceShoppingCartDetail extends BaseResponse {
    @SerializedName("has_shopping_cart_authority")
    public Boolean hasShoppingCartAuthority;
    @SerializedName("is_limited")
    public Boolean isLimited;
    /** 2: the alliance is opened. */
    @SerializedName("alliance_open_status")
    public Integer allianceOpenStatus;
    @SerializedName("pid_binds")
    public List<TypedValue> pidBinds;
    /** Where each fix is made: 1 opening, 2 binding the alliance, 3 applying, 4 a link PID, 5 a QR code PID. */
    @SerializedName("shopping_cart_schemas")
    public List<TypedValue> shoppingCartSchemas;

    /** A value of a type (a PID, a schema). */
    public static class TypedValue {
        @SerializedName("type")
        public Integer type;
        @SerializedName("value")
        public String value;
    }
}
