package com.ss.android.ugc.aweme.port.in;

import com.ss.android.ugc.aweme.profile.model.User;

/** The host's @-mention panel that the caption editor shows while a mention is typed. */
public interface MentionService {
    /** Hears the user picked in the panel. */
    interface MentionInputCallback {
        void onMentionSelected(User user);
    }

    /** The list of users to mention; it is a View. */
    interface MentionPanel {
        /** Lists the users to mention with no keyword typed yet. */
        void resetKeyword();

        /** Lists the users whose names match what is typed after "@". */
        void searchKeyword(String keyword);

        /** How many users the panel lists now. */
        int itemCount();
    }
}
