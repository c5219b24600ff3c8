/*
 * Describes one algorithm model's name, version, total size and file addresses. Only name and
 * version take part in equality, so two entries that differ in size or url count as the same
 * model.
 */
package com.ss.android.ugc.effectmanager.model;

import java.util.Objects;

/** An algorithm model: its name, version, size and file. Equal when name and version are. */
public class ModelInfo {
    private String name;
    private String version;
    private long totalSize;
    /**
     * The underscore name matches a file_url key on deserialization, and getFile_url and
     * setFile_url keep that spelling.
     */
    private ExtendedUrlModel file_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public ExtendedUrlModel getFile_url() {
        return file_url;
    }

    public void setFile_url(ExtendedUrlModel file_url) {
        this.file_url = file_url;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) is false; Objects.equals lets two null
        // names or two null versions match.
        return o instanceof ModelInfo && Objects.equals(name, ((ModelInfo) o).name)
                && Objects.equals(version, ((ModelInfo) o).version);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals reads, so equal models share a hash.
        return Objects.hash(name, version);
    }
}
