/*
 * Wraps the list of face-avatar resources. Resource has no setters, so its name and url are filled
 * only by reflective deserialization.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The resources a face avatar (moji) is built from: each one's name and address. */
public class ResourceListModel implements Serializable {
    private List<Resource> resources = new ArrayList<>();

    public ResourceListModel() {
    }

    /**
     * Keeps the given list as is, so passing null makes getResources return null.
     */
    public ResourceListModel(List<Resource> resources) {
        this.resources = resources;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public static class Resource implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
