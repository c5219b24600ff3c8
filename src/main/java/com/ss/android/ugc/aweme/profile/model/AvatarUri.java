package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An uploaded avatar image: the uri a profile save names, and the urls it is served at. */
public class AvatarUri {
    @SerializedName("uri")
    public String uri;

    @SerializedName("url_list")
    public List<String> urlList;
}
