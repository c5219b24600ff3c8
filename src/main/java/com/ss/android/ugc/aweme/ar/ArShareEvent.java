package com.ss.android.ugc.aweme.ar;

/** The user tapped a share button under a video. */
public class ArShareEvent extends ArAwemeEvent {
}
