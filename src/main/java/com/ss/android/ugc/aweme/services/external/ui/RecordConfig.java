/*
 * Holds the settings the recorder is opened with from outside the creation tools, such as the
 * entry source, the music and a poi sticker. Values go into the nested Builder in any order, and
 * build copies them once into final fields, so a built config never changes. Each build makes a
 * new instance from the builder's current values. Fields never set stay null, and translationType
 * stays 0. Being Serializable, a whole config can be written and passed as one value, and the poi
 * object is held by reference.
 */
package com.ss.android.ugc.aweme.services.external.ui;

import java.io.Serializable;

/** How the recorder is opened from outside the creation tools: where from, with which music, sticker or poi. */
public class RecordConfig implements Serializable {
    private final String shootWay;
    private final String creationId;
    private final String enterFrom;
    private final int translationType;
    private final String musicPath;
    private final String musicOrigin;
    private final Object poiSticker;

    /**
     * The constructor is private, so a config is made only through Builder.build. Because the
     * fields are copied here, later builder calls do not reach a config that is already built.
     */
    private RecordConfig(Builder builder) {
        shootWay = builder.shootWay;
        creationId = builder.creationId;
        enterFrom = builder.enterFrom;
        translationType = builder.translationType;
        musicPath = builder.musicPath;
        musicOrigin = builder.musicOrigin;
        poiSticker = builder.poiSticker;
    }

    public String getShootWay() {
        return shootWay;
    }

    public String getCreationId() {
        return creationId;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public int getTranslationType() {
        return translationType;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public String getMusicOrigin() {
        return musicOrigin;
    }

    /** The poi sticker config (a services.external.ui.PoiConfig), or null. */
    public Object getPoiSticker() {
        return poiSticker;
    }

    /**
     * Each setter returns the builder for chaining, and calling the same setter twice keeps the
     * last value.
     */
    public static class Builder {
        private String shootWay;
        private String creationId;
        private String enterFrom;
        private int translationType;
        private String musicPath;
        private String musicOrigin;
        private Object poiSticker;

        public Builder shootWay(String shootWay) {
            this.shootWay = shootWay;
            return this;
        }

        public Builder creationId(String creationId) {
            this.creationId = creationId;
            return this;
        }

        public Builder enterFrom(String enterFrom) {
            this.enterFrom = enterFrom;
            return this;
        }

        public Builder translationType(int translationType) {
            this.translationType = translationType;
            return this;
        }

        public Builder musicPath(String musicPath) {
            this.musicPath = musicPath;
            return this;
        }

        public Builder musicOrigin(String musicOrigin) {
            this.musicOrigin = musicOrigin;
            return this;
        }

        /**
         * The object is stored exactly as given, with no type check, and getPoiSticker hands it
         * back.
         */
        public Builder poiSticker(Object poiConfig) {
            this.poiSticker = poiConfig;
            return this;
        }

        public RecordConfig build() {
            return new RecordConfig(this);
        }
    }
}
