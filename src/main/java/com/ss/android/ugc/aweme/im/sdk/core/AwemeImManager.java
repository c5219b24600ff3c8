package com.ss.android.ugc.aweme.im.sdk.core;

import androidx.lifecycle.MutableLiveData;

import com.ss.android.ugc.aweme.im.service.IImHostService;

/** The IM module's shared state: the unread counts its badges show, and the app's services to it. */
public final class AwemeImManager {
    private static final AwemeImManager INSTANCE = new AwemeImManager();
    private final UnreadCountNotifier unreadCountNotifier = new UnreadCountNotifier();
    private final IImHostService hostService = new ImHostServiceImpl();

    private AwemeImManager() {
    }

    public static AwemeImManager instance() {
        return INSTANCE;
    }

    public IImHostService getHostService() {
        return hostService;
    }

    public UnreadCountNotifier getUnreadCountNotifier() {
        return unreadCountNotifier;
    }

    public static final class UnreadCountNotifier {
        /** The unread group join applications, the review row's badge. */
        public final MutableLiveData<Integer> enterGroupReviewUnreadCount = new MutableLiveData<>(0);

        public void postEnterGroupReviewUnreadCount(int count) {
            enterGroupReviewUnreadCount.postValue(count);
        }
    }
}
