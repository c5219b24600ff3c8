/*
 * Holds a server-sent media address as a bean that Gson fills by the JSON keys named in the
 * SerializedName annotations. The setters also let code build one by hand. Equality and hashing
 * use only the uri and the URL list, so models that differ only in size, key, dimensions or hash
 * still compare equal.
 */
package com.ss.android.ugc.aweme.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An image or video address as the server sends it: a stable uri (the key) and the CDN URLs that
 * serve it, tried in order.
 */
public class UrlModel implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization read stored instances as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("uri")
    private String uri;

    @SerializedName("url_list")
    private List<String> urlList;

    @SerializedName("url_key")
    private String urlKey;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    /**
     * The JSON key is data_size, but the getter and setter call it size.
     */
    @SerializedName("data_size")
    private long size;

    @SerializedName("file_hash")
    private String fileHash;

    public UrlModel() {
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UrlModel)) {
            return false;
        }
        UrlModel other = (UrlModel) o;
        // Objects.equals counts two nulls as equal, and List equality compares elements in order,
        // so the same URLs in another order make the models unequal.
        return java.util.Objects.equals(uri, other.uri) && java.util.Objects.equals(urlList, other.urlList);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal models always hash alike.
        return java.util.Objects.hash(uri, urlList);
    }
}
