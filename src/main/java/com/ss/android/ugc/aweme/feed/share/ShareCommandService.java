package com.ss.android.ugc.aweme.feed.share;

/** Makes the share commands (the text a friend pastes to open what was shared). */
public interface ShareCommandService {
    interface CommandProvider {
        /** The share command of the video awemeId. */
        String createCommand(String awemeId);
    }

    CommandProvider getCommandProvider();
}
