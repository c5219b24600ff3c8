/*
 * Holds one music track as Gson reads it from the server's JSON, each field bound to a key by its
 * SerializedName, so a key missing from the answer leaves the field at 0, false or null. Getters
 * and setters read and change the fields in place. convertToMusicModel builds the MusicModel the
 * pickers and creation tools take from the fields as they stand when it is called, so setters
 * called before it show in the result.
 */
package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.io.Serializable;

/** A music track as the server sends it: ids, name, author, covers, play URL and state. */
public class Music implements Serializable {
    /**
     * The numeric id; convertToMusicModel falls back to it only when mid is null.
     */
    @SerializedName("id")
    private long id;

    /**
     * The string id, preferred over id as the MusicModel's music id.
     */
    @SerializedName("mid")
    private String mid;

    /**
     * The annotation, not the field name, decides the key: author fills authorName and title fills
     * musicName.
     */
    @SerializedName("author")
    private String authorName;

    @SerializedName("title")
    private String musicName;

    @SerializedName("owner_id")
    private String ownerId;

    @SerializedName("cover_medium")
    private UrlModel coverMedium;

    @SerializedName("cover_large")
    private UrlModel coverLarge;

    @SerializedName("avatar_thumb")
    private UrlModel avatarThumb;

    /**
     * convertToMusicModel hands this same UrlModel to the model as its url.
     */
    @SerializedName("play_url")
    private UrlModel playUrl;

    /**
     * Copied unchanged into the MusicModel's duration.
     */
    @SerializedName("duration")
    private int duration;

    @SerializedName("user_count")
    private int userCount;

    /**
     * Read from is_original; its setter is named setOriginMusic, without the is prefix.
     */
    @SerializedName("is_original")
    private boolean isOriginMusic;

    /**
     * Stays 0 when the answer has no collect_stat key.
     */
    @SerializedName("collect_stat")
    private int collectStatus;

    /**
     * musicStatus and offlineDesc are both copied into the MusicModel by convertToMusicModel.
     */
    @SerializedName("status")
    private int musicStatus;

    @SerializedName("offline_desc")
    private String offlineDesc;

    @SerializedName("strong_beat_url")
    private String strongBeatUrl;

    /**
     * A key absent from the JSON leaves this null, not an empty list, so callers must test for
     * null.
     */
    @SerializedName("music_tags")
    private java.util.List<String> musicTags;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public UrlModel getCoverMedium() {
        return coverMedium;
    }

    public void setCoverMedium(UrlModel coverMedium) {
        this.coverMedium = coverMedium;
    }

    public UrlModel getCoverLarge() {
        return coverLarge;
    }

    public void setCoverLarge(UrlModel coverLarge) {
        this.coverLarge = coverLarge;
    }

    public UrlModel getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(UrlModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public UrlModel getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(UrlModel playUrl) {
        this.playUrl = playUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public boolean isOriginMusic() {
        return isOriginMusic;
    }

    public void setOriginMusic(boolean isOriginMusic) {
        this.isOriginMusic = isOriginMusic;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getMusicStatus() {
        return musicStatus;
    }

    public void setMusicStatus(int musicStatus) {
        this.musicStatus = musicStatus;
    }

    public String getOfflineDesc() {
        return offlineDesc;
    }

    public void setOfflineDesc(String offlineDesc) {
        this.offlineDesc = offlineDesc;
    }

    /** The url of the track's strong-beat points (for beat-synced editing), or null. */
    public String getStrongBeatUrl() {
        return strongBeatUrl;
    }

    /** The track's tags (genre, mood …), or null. */
    public java.util.List<String> getMusicTags() {
        return musicTags;
    }

    /** The track as the music pickers and creation tools take it. */
    public MusicModel convertToMusicModel() {
        MusicModel model = new MusicModel();
        // The model keeps this track as its music, alongside the fields copied below.
        model.setMusic(this);
        // With mid null and id 42 the music id becomes the string "42"; an empty mid is kept as it
        // is, since only null falls back.
        model.setMusicId(mid != null ? mid : String.valueOf(id));
        model.setUrl(playUrl);
        model.setDuration(duration);
        model.setMusicStatus(musicStatus);
        model.setOfflineDesc(offlineDesc);
        return model;
    }

    /**
     * Declared down here but parsed like the other fields, because Gson does not care where a
     * field sits in the class.
     */
    @SerializedName("audition_duration")
    private int auditionDuration;

    /** The length (seconds) of the part played as a preview; 0 when none is set. */
    public int getRealAuditionDuration() {
        return auditionDuration;
    }

    public void setRealAuditionDuration(int auditionDuration) {
        this.auditionDuration = auditionDuration;
    }
    /**
     * One entry per partner-service copy of the song; stays null when the key is absent.
     */
    @SerializedName("external_music_info")
    private java.util.List<ExternalMusicInfo> externalMusicInfos;

    @SerializedName("matched_pgc_sound")
    private MatchedPGCSoundInfo matchedPGCSoundInfo;

    /** The same song on partner music services; null or empty when it has none. */
    public java.util.List<ExternalMusicInfo> getExternalMusicInfos() {
        return externalMusicInfos;
    }

    /** The published song this sound was matched to; null when none was. */
    public MatchedPGCSoundInfo getMatchedPGCSoundInfo() {
        return matchedPGCSoundInfo;
    }
}
