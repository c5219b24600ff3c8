package com.ss.android.ugc.aweme.im.sdk.core;

import androidx.lifecycle.MutableLiveData;

import com.ss.android.ugc.aweme.im.service.session.SessionItem;

import java.util.ArrayList;
import java.util.List;

/** The rows of the IM session list, by session id: one each. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final List<SessionItem> sessions = new ArrayList<>();
    /** The rows, given again on each change. */
    public final MutableLiveData<List<SessionItem>> sessionList = new MutableLiveData<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Adds the row, or puts it in place of the one with its id. */
    public synchronized void addSession(SessionItem item) {
        removeSessionOnly(item.getSessionId());
        item.loadDisplayInfo();
        sessions.add(0, item);
        sessionList.postValue(new ArrayList<>(sessions));
    }

    public synchronized void removeSession(String sessionId) {
        if (removeSessionOnly(sessionId)) {
            sessionList.postValue(new ArrayList<>(sessions));
        }
    }

    public synchronized List<SessionItem> getSessions() {
        return new ArrayList<>(sessions);
    }

    private boolean removeSessionOnly(String sessionId) {
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).getSessionId().equals(sessionId)) {
                sessions.remove(i);
                return true;
            }
        }
        return false;
    }
}
