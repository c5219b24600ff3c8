/*
 * A serializable holder of a filter's data with getters and setters. Equality and hashCode use
 * only id, so items with the same id but different names are equal and collapse into one entry in
 * a HashSet. The thumbnail Uri is transient and comes back null after deserialization. The copy
 * constructor copies the tags list but shares the resource and Uri objects.
 */
package com.ss.android.ugc.aweme.filter;

import android.net.Uri;
import com.ss.android.ugc.aweme.tools.FilterResource;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One filter of the filter panel: its id and effect resource id, names, icon and thumbnail, tags, the
 * folder its package unzips to and its resource once downloaded. Two items are equal when their ids are.
 */
public class FilterItem implements Serializable {
    private int id;
    private String resId;
    private String name;
    private String enName;
    private int iconResId;
    private String extra;
    /**
     * Starts as an empty list, but setTags can still store null here.
     */
    private List<String> tags = new ArrayList<>();
    private String tagUpdateAt;
    private String filterFolder;
    private FilterResource resource;
    /**
     * Transient because android.net.Uri is not Serializable; it must be set again after an item is
     * read back.
     */
    private transient Uri thumbnailFileUri;

    public FilterItem() {
    }

    /** A copy of another item's fields. */
    public FilterItem(FilterItem other) {
        id = other.id;
        resId = other.resId;
        name = other.name;
        enName = other.enName;
        iconResId = other.iconResId;
        extra = other.extra;
        // A fresh list, so changing one item's tags leaves the other's alone; a null source list
        // becomes empty.
        tags = other.tags != null ? new ArrayList<>(other.tags) : new ArrayList<>();
        tagUpdateAt = other.tagUpdateAt;
        filterFolder = other.filterFolder;
        // The resource object is shared between both items, not copied.
        resource = other.resource;
        thumbnailFileUri = other.thumbnailFileUri;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<String> getTags() {
        // Returns the held list itself, so a caller's changes alter this item.
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTagUpdateAt() {
        return tagUpdateAt;
    }

    public void setTagUpdateAt(String tagUpdateAt) {
        this.tagUpdateAt = tagUpdateAt;
    }

    public String getFilterFolder() {
        return filterFolder;
    }

    public void setFilterFolder(String filterFolder) {
        this.filterFolder = filterFolder;
    }

    public FilterResource getResource() {
        return resource;
    }

    public void setResource(FilterResource resource) {
        this.resource = resource;
    }

    public Uri getThumbnailFileUri() {
        return thumbnailFileUri;
    }

    public void setThumbnailFileUri(Uri thumbnailFileUri) {
        this.thumbnailFileUri = thumbnailFileUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterItem)) {
            return false;
        }
        // Only id counts: id 5 named A equals id 5 named B.
        return id == ((FilterItem) o).id;
    }

    @Override
    public int hashCode() {
        // Matches equals by using the id itself as the hash.
        return id;
    }

    @Override
    public String toString() {
        return "FilterItem{id=" + id + ", name='" + name + "', enName='" + enName + "'}";
    }
}
