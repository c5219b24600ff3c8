package com.ss.android.ugc.aweme.profile;

/**
 * The profile edits of one edit session, shared by its steps (UserInfoViewModel): what the user
 * typed, kept until the save sends it. A null name means "leave it as it is".
 */
public class UserProfile {
    /** Whether the account still has the name the app gave it at sign-up (the user picked none). */
    public Boolean isFakeUsername;
    /** The new name typed on the profile step. */
    public String username;
    /** The new name typed on the nickname step. */
    public String bioText;
}
