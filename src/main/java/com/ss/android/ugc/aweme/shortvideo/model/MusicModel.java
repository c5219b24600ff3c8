/*
 * Holds a music track's fields as plain getters and setters, and no setter checks anything: every
 * value is stored as given, and isPlayUrlValid is the only derived answer. Because the model is
 * Serializable, the nested UrlModel, MusicWaveBean and Music references are written out with it.
 * db keeps the current one in a volatile field.
 */
package com.ss.android.ugc.aweme.shortvideo.model;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.music.model.Music;

import java.io.Serializable;

/** A music track as the music pickers and the creation tools see it. */
public class MusicModel implements Serializable {

    /** Where the track comes from. */
    public enum MusicType {
        /**
         * Java serializes enum constants by name, so adding or reordering constants keeps
         * serialized models readable, while renaming one does not.
         */
        ONLINE,
        LOCAL,
        BAIDU
    }

    /** Whether the current user has collected the track. */
    public enum CollectionType {
        NOT_COLLECTED,
        COLLECTED
    }

    private String musicId;
    /**
     * Each model starts as ONLINE and NOT_COLLECTED, so readers never see null for these two
     * unless a setter is given null.
     */
    private MusicType musicType = MusicType.ONLINE;
    private CollectionType collectionType = CollectionType.NOT_COLLECTED;
    private UrlModel url;
    private int duration;
    /** 0 when the track can be used; otherwise offlineDesc says why not. */
    private int musicStatus;
    private String offlineDesc;
    /**
     * MusicWaveBean implements Serializable, as the value of every non-transient field must for
     * Java serialization of this model to succeed.
     */
    private MusicWaveBean musicWaveBean;
    private Music music;
    private String strongBeatUrl;
    private int challengeUserCount;
    private boolean challengeMusic;
    private int dataType;
    private String searchKeyWords;
    private int position;
    private boolean mvThemeMusic;
    /** Download the track through the music downloader even when the player could stream it. */
    private boolean forceUseDownloader;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public MusicType getMusicType() {
        return musicType;
    }

    /**
     * Nothing stops null here, and null would undo the ONLINE default that readers may rely on.
     */
    public void setMusicType(MusicType musicType) {
        this.musicType = musicType;
    }

    public CollectionType getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public UrlModel getUrl() {
        return url;
    }

    public void setUrl(UrlModel url) {
        this.url = url;
    }

    /** Whether the play url holds at least one address. */
    public boolean isPlayUrlValid() {
        // False for a null url, a null list or an empty list; the entries themselves are not
        // checked, so a list holding one empty string still counts.
        return url != null && url.getUrlList() != null && !url.getUrlList().isEmpty();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getMusicStatus() {
        return musicStatus;
    }

    /**
     * No cross-check with offlineDesc: the status and the description are set independently.
     */
    public void setMusicStatus(int musicStatus) {
        this.musicStatus = musicStatus;
    }

    public String getOfflineDesc() {
        return offlineDesc;
    }

    public void setOfflineDesc(String offlineDesc) {
        this.offlineDesc = offlineDesc;
    }

    public MusicWaveBean getMusicWaveBean() {
        return musicWaveBean;
    }

    public void setMusicWaveBean(MusicWaveBean musicWaveBean) {
        this.musicWaveBean = musicWaveBean;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public String getStrongBeatUrl() {
        return strongBeatUrl;
    }

    public void setStrongBeatUrl(String strongBeatUrl) {
        this.strongBeatUrl = strongBeatUrl;
    }

    public int getChallengeUserCount() {
        return challengeUserCount;
    }

    public void setChallengeUserCount(int challengeUserCount) {
        this.challengeUserCount = challengeUserCount;
    }

    public boolean isChallengeMusic() {
        return challengeMusic;
    }

    public void setChallengeMusic(boolean challengeMusic) {
        this.challengeMusic = challengeMusic;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getSearchKeyWords() {
        return searchKeyWords;
    }

    public void setSearchKeyWords(String searchKeyWords) {
        this.searchKeyWords = searchKeyWords;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isMvThemeMusic() {
        return mvThemeMusic;
    }

    public void setMvThemeMusic(boolean mvThemeMusic) {
        this.mvThemeMusic = mvThemeMusic;
    }

    public boolean isForceUseDownloader() {
        return forceUseDownloader;
    }

    public void setForceUseDownloader(boolean forceUseDownloader) {
        this.forceUseDownloader = forceUseDownloader;
    }
}
