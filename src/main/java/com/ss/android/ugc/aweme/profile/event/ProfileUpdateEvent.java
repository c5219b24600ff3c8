package com.ss.android.ugc.aweme.profile.event;

/** Posted on the event bus when the user submitted profile changes, so profile pages load the user again. */
public class ProfileUpdateEvent {
}
