/*
 * LifeStory holds one story as Gson fills it from the server's JSON: its ids, type, creation time,
 * and its video or image. The getters and setters only read and write the fields, with no checks,
 * so any key missing from the JSON leaves its field at the Java default (null or 0). Because the
 * class is Serializable, writing a LifeStory also writes its Video and ImageInfo.
 */
package com.ss.android.ugc.aweme.story.api.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.ImageInfo;
import com.ss.android.ugc.aweme.feed.model.Video;

import java.io.Serializable;

/** A story (short-lived post) as the server sends it, carried on an Aweme. */
public class LifeStory implements Serializable {
    /**
     * AwemeWithComment.storyId reads this value and turns null into "".
     */
    @SerializedName("story_id")
    private String storyId;

    @SerializedName("group_id")
    private String groupId;

    @SerializedName("author_user_id")
    private String authorUserId;

    @SerializedName("aweme_type")
    private int awemeType;

    @SerializedName("create_time")
    private long createTime;

    /**
     * RecyclerStoryVideoViewHolder.play streams the first URL of this video's download address;
     * when the video or its URL list is null, play does nothing.
     */
    @SerializedName("video")
    private Video video;

    @SerializedName("read_flag")
    private int readFlag;

    /**
     * Stays null when the JSON has no "image_info" key.
     */
    @SerializedName("image_info")
    private ImageInfo imageInfo;

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public int getAwemeType() {
        return awemeType;
    }

    public void setAwemeType(int awemeType) {
        this.awemeType = awemeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }
}
