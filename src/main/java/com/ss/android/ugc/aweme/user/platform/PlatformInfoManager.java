package com.ss.android.ugc.aweme.user.platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The third-party platforms (weixin, qq …) linked to the signed-in account, as the account pages last learnt them. */
public class PlatformInfoManager {
    private static final PlatformInfoManager INSTANCE = new PlatformInfoManager();

    private final List<String> linkedSocialPlatforms = new ArrayList<>();

    public static PlatformInfoManager instance() {
        return INSTANCE;
    }

    public synchronized List<String> getLinkedSocialPlatforms() {
        return Collections.unmodifiableList(new ArrayList<>(linkedSocialPlatforms));
    }

    public synchronized void setLinkedSocialPlatforms(List<String> platforms) {
        linkedSocialPlatforms.clear();
        if (platforms != null) {
            linkedSocialPlatforms.addAll(platforms);
        }
    }
}
