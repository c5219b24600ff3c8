package com.ss.android.ugc.aweme.shortvideo;

/** The creation tools' settings, served by ServiceManager (see SharedPrefServiceFactory). */
public interface ShortVideoSettings {
}
