package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.marquee.MarqueeVO;
import java.util.List;
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel;
import java.io.Serializable;

/**
 * One goods item of the detail page as the server sends it, in sections: what it is (baseInfo),
 * what goes with it for this user (extraInfo), its coupons, services and sale activities
 * (privilegeInfo) and its buyers' comments (commentInfo). The sections are changed in place when
 * a fresh copy of the fast-changing fields arrives.
 */
public class Promotion implements Serializable {

    @SerializedName("base_info")
    private PromotionBaseInfo baseInfo;

    @SerializedName("extra_info")
    private PromotionExtraInfo extraInfo;

    @SerializedName("privilege_info")
    private PrivilegeInfo privilegeInfo;

    @SerializedName("comment_info")
    private CommentInfo commentInfo;

    @SerializedName("entry_info")
    private PromotionEntryInfo entryInfo;

    /** Recent buyers ("… just bought it"), shown as a marquee over the pictures. */
    @SerializedName("lamps")
    private List<MarqueeVO> lamps;

    /** The item's appointment or presale (booked before it goes on sale), if it is in one. */
    @SerializedName("appointment")
    private CommerceItemModel.AppointmentInfo appointment;

    @SerializedName("pre_sale")
    private CommerceItemModel.AppointmentInfo preSale;

    public CommerceItemModel.AppointmentInfo getAppointment() {
        return appointment;
    }

    public CommerceItemModel.AppointmentInfo getPreSale() {
        return preSale;
    }

    public PromotionEntryInfo getEntryInfo() {
        return entryInfo;
    }

    public void setEntryInfo(PromotionEntryInfo entryInfo) {
        this.entryInfo = entryInfo;
    }

    public List<MarqueeVO> getLamps() {
        return lamps;
    }

    public PromotionBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(PromotionBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public PromotionExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(PromotionExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public PrivilegeInfo getPrivilegeInfo() {
        return privilegeInfo;
    }

    public void setPrivilegeInfo(PrivilegeInfo privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    /** Whether the goods item is sold by the app's own shop. */
    public boolean isSelfGood() {
        Integer source = baseInfo == null ? null : baseInfo.getPromotionSource();
        return source != null && CommerceItemModel.isShopType(source);
    }

    /** Whether the goods item is sold on another platform (Taobao, JD …) than the app's own shop. */
    public boolean isThirdParty() {
        Integer source = baseInfo == null ? null : baseInfo.getPromotionSource();
        return source != null && !CommerceItemModel.isShopType(source);
    }
}
