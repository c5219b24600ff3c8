package com.ss.android.ugc.aweme.ar;

/** The user tapped a quick emoji under a video. */
public class ArEmojiEvent extends ArAwemeEvent {
}
