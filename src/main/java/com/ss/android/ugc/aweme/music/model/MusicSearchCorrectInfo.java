package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The music search's correction: a keyword that finds music when the one typed found none. */
public class MusicSearchCorrectInfo implements Serializable {
    /** The keyword typed. */
    @SerializedName("keyword")
    public String keyword;

    /** The keyword the server suggests instead. */
    @SerializedName("correct_keyword")
    public String correctKeyword;
}
