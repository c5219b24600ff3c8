/*
 * Opens the private preferences file named by NAME when it is constructed and hands it out through
 * getPreferences. The constructor needs a non-null context.
 */
package com.ss.android.ugc.aweme.base.apt.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.ugc.aweme.shortvideo.ShortVideoSettings;

/** The creation tools' settings, kept in their own preferences file. */
public class SharedPrefImpl implements ShortVideoSettings {
    public static final String NAME = "short_video_settings";

    private final SharedPreferences preferences;

    public SharedPrefImpl(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
