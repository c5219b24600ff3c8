// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// Describes a commerce feature shown in a live room; the host only hands it on to its own helpers.
package com.bytedance.android.livesdkapi.commerce.model;

public class FeatureInfo {
    /** The animation that draws the feature, or null when it has none. */
    public String animationUrl;
}
