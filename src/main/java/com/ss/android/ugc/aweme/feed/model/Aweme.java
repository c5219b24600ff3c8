/*
 * Holds one feed item as Gson maps it from the server's JSON, each field bound to its key by
 * @SerializedName and exposed by plain accessors. A few accessors derive values: getPromotions
 * never returns null, getFollowStatus reads through the author, and isLive compares awemeType.
 * Being Serializable, it can go into an Intent or Bundle as long as every nested type is
 * Serializable too. clone makes a shallow copy.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.story.api.model.LifeStory;

import java.io.Serializable;
import java.util.List;

/** A video (aweme) as the feed and detail pages get it from the server. */
public class Aweme implements Serializable, Cloneable, com.ss.android.ugc.aweme.newfollow.model.FollowItem {
    @SerializedName("aid")
    private String aid;

    @SerializedName("desc")
    private String desc;

    @SerializedName("author")
    private User author;

    /**
     * A key of its own, apart from author; neither setter updates the other, so the two can
     * disagree.
     */
    @SerializedName("author_user_id")
    private String authorUid;

    @SerializedName("sec_author_uid")
    private String secAuthorUid;

    /**
     * Read by isLive; stays 0 when the key is absent, since Gson leaves an int field at its
     * default.
     */
    @SerializedName("aweme_type")
    private int awemeType;
    /** The awemeType of a live room. */
    public static final int AWEME_TYPE_LIVE = 101;

    @SerializedName("video")
    private Video video;

    @SerializedName("music")
    private Music music;

    @SerializedName("statistics")
    private AwemeStatistics statistics;

    /**
     * An int, not a boolean; 0 when the server omits the key.
     */
    @SerializedName("user_digg")
    private int userDigg;

    @SerializedName("text_extra")
    private List<TextExtraStruct> textExtra;

    @SerializedName("cha_list")
    private List<Challenge> challengeList;

    @SerializedName("poi_info")
    private PoiStruct poiStruct;

    @SerializedName("story_group")
    private StoryGroup storyGroup;

    /**
     * A nested Aweme of the same type; clone shares it, and Java serialization writes it out as
     * part of this object.
     */
    @SerializedName("forward_item")
    private Aweme forwardItem;

    @SerializedName("repost_from_group_id")
    private String repostFromGroupId;

    /**
     * promotion and promotions are separate keys, read by getPromotion and getPromotions; neither
     * getter falls back to the other.
     */
    @SerializedName("promotion")
    private com.ss.android.ugc.aweme.commerce.service.models.PromotionItem promotion;

    @SerializedName("promotions")
    private List<com.ss.android.ugc.aweme.commerce.service.models.PromotionItem> promotions;

    @SerializedName("promotion_other_info")
    private com.ss.android.ugc.aweme.commerce.model.OrderRecallInfo promotionOtherInfo;

    @SerializedName("repost_from_user_id")
    private String repostFromUserId;

    @SerializedName("from_group_id")
    private String fromGroupId;

    @SerializedName("request_id")
    private String requestId;

    /**
     * Gson fills this from is_ads, and a missing key leaves false. The getter is isAd and the
     * setter setAd.
     */
    @SerializedName("is_ads")
    private boolean isAd;
    /**
     * Has a getter but no setter, so only Gson or clone fills it.
     */
    @SerializedName("raw_ad_data")
    private AwemeRawAd awemeRawAd;

    @SerializedName("enterprise_type")
    private int enterpriseType;

    @SerializedName("recall_type")
    private String recallType;

    @SerializedName("life_story")
    private LifeStory lifeStory;

    @SerializedName("log_pb")
    private LogPbBean logPb;

    @SerializedName("preload")
    private AwemePreload preload;

    @SerializedName("image_infos")
    private List<ImageInfo> imageInfos;

    /** The stream of a live room aweme. */
    @SerializedName("stream_url")
    private StreamUrlModel streamUrlModel;

    /** The live room data a newer server sends with a live aweme. */
    @SerializedName("new_live_room_data")
    private com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct newLiveRoomData;

    /** The live room of a live aweme, as an older server sends it. */
    @SerializedName("room")
    private com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct room;

    /** The feed cell a live aweme is shown with. */
    private transient com.ss.android.ugc.aweme.feed.model.live.RoomFeedCellStruct roomFeedCellStruct;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public String getAuthorUid() {
        return authorUid;
    }

    public void setAuthorUid(String authorUid) {
        this.authorUid = authorUid;
    }

    public String getSecAuthorUid() {
        return secAuthorUid;
    }

    public void setSecAuthorUid(String secAuthorUid) {
        this.secAuthorUid = secAuthorUid;
    }

    public int getAwemeType() {
        return awemeType;
    }

    public void setAwemeType(int awemeType) {
        this.awemeType = awemeType;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public AwemeStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(AwemeStatistics statistics) {
        this.statistics = statistics;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public List<TextExtraStruct> getTextExtra() {
        return textExtra;
    }

    public void setTextExtra(List<TextExtraStruct> textExtra) {
        this.textExtra = textExtra;
    }

    public List<Challenge> getChallengeList() {
        return challengeList;
    }

    public void setChallengeList(List<Challenge> challengeList) {
        this.challengeList = challengeList;
    }

    public PoiStruct getPoiStruct() {
        return poiStruct;
    }

    public void setPoiStruct(PoiStruct poiStruct) {
        this.poiStruct = poiStruct;
    }

    public StoryGroup getStoryGroup() {
        return storyGroup;
    }

    public void setStoryGroup(StoryGroup storyGroup) {
        this.storyGroup = storyGroup;
    }

    public Aweme getForwardItem() {
        return forwardItem;
    }

    public void setForwardItem(Aweme forwardItem) {
        this.forwardItem = forwardItem;
    }

    public String getRepostFromGroupId() {
        return repostFromGroupId;
    }

    public void setRepostFromGroupId(String repostFromGroupId) {
        this.repostFromGroupId = repostFromGroupId;
    }

    public String getRepostFromUserId() {
        return repostFromUserId;
    }

    public void setRepostFromUserId(String repostFromUserId) {
        this.repostFromUserId = repostFromUserId;
    }

    /** The goods item the video carries; null when it has none. */
    public com.ss.android.ugc.aweme.commerce.service.models.PromotionItem getPromotion() {
        return promotion;
    }

    public void setPromotion(com.ss.android.ugc.aweme.commerce.service.models.PromotionItem promotion) {
        this.promotion = promotion;
    }

    /** The goods items the video carries (brief); empty when none. */
    public List<com.ss.android.ugc.aweme.commerce.service.models.PromotionItem> getPromotions() {
        // Null becomes an immutable empty list, so callers can iterate without a check but cannot
        // add to the result. A non-null list is returned as it is, so edits to it change this
        // aweme.
        return promotions == null ? java.util.Collections.emptyList() : promotions;
    }

    public void setPromotions(List<com.ss.android.ugc.aweme.commerce.service.models.PromotionItem> promotions) {
        this.promotions = promotions;
    }

    /** The server's extra goods data of the video (how long its goods card shows); null when none. */
    public com.ss.android.ugc.aweme.commerce.model.OrderRecallInfo getPromotionOtherInfo() {
        return promotionOtherInfo;
    }

    public void setPromotionOtherInfo(com.ss.android.ugc.aweme.commerce.model.OrderRecallInfo promotionOtherInfo) {
        this.promotionOtherInfo = promotionOtherInfo;
    }

    /** Whether the viewer follows the author: 0 no, 1 yes, 2 both ways. */
    public int getFollowStatus() {
        // Follows whatever User is set as author; with no author it reports 0.
        return author == null ? 0 : author.getFollowStatus();
    }

    public String getFromGroupId() {
        return fromGroupId;
    }

    public void setFromGroupId(String fromGroupId) {
        this.fromGroupId = fromGroupId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /** A live room rather than a video. */
    public boolean isLive() {
        // Only the exact value 101 counts; newLiveRoomData, room and streamUrlModel play no part.
        return awemeType == AWEME_TYPE_LIVE;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    public AwemeRawAd getAwemeRawAd() {
        return awemeRawAd;
    }

    public int getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getRecallType() {
        return recallType;
    }

    public void setRecallType(String recallType) {
        this.recallType = recallType;
    }

    public LifeStory getLifeStory() {
        return lifeStory;
    }

    public void setLifeStory(LifeStory lifeStory) {
        this.lifeStory = lifeStory;
    }

    public LogPbBean getLogPb() {
        return logPb;
    }

    public void setLogPb(LogPbBean logPb) {
        this.logPb = logPb;
    }

    /** A copy to hand to another list; nested objects are shared. */
    @Override
    public Aweme clone() {
        // super.clone copies every field, transient ones included, by reference. Replacing a field
        // on one copy leaves the other as it was, but editing a shared list or User shows on both.
        try {
            return (Aweme) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, since Aweme implements Cloneable. The AssertionError keeps a checked
            // exception out of clone's signature.
            throw new AssertionError(e);
        }
    }

    public AwemePreload getPreload() {
        return preload;
    }

    public void setPreload(AwemePreload preload) {
        this.preload = preload;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public void setImageInfos(List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    /**
     * stream_url, new_live_room_data and room have getters but no setters, so only Gson or clone
     * fills them.
     */
    public StreamUrlModel getStreamUrlModel() {
        return streamUrlModel;
    }

    public com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct getNewLiveRoomData() {
        return newLiveRoomData;
    }

    public com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct getRoom() {
        return room;
    }

    /**
     * Transient, so Gson never reads it from JSON and Java deserialization leaves it null; it
     * stays null until setRoomFeedCellStruct is called again.
     */
    public com.ss.android.ugc.aweme.feed.model.live.RoomFeedCellStruct getRoomFeedCellStruct() {
        return roomFeedCellStruct;
    }

    public void setRoomFeedCellStruct(com.ss.android.ugc.aweme.feed.model.live.RoomFeedCellStruct roomFeedCellStruct) {
        this.roomFeedCellStruct = roomFeedCellStruct;
    }
}
