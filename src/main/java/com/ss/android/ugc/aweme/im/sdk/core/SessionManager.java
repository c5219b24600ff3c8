/*
 * Keeps the session list's rows newest first, with at most one row per session id, and tells
 * observers about each change. addSession and removeSession change the list under this object's
 * lock, then call changed. changed posts a snapshot to the sessionList LiveData and calls every
 * listener with the event and the same snapshot. getSessions also returns a copy, so callers never
 * hold the live list.
 */
package com.ss.android.ugc.aweme.im.sdk.core;

import androidx.lifecycle.MutableLiveData;

import com.ss.android.ugc.aweme.im.sdk.module.session.listener.SessionListener;
import com.ss.android.ugc.aweme.im.service.session.SessionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rows of the IM session list, by session id: one each. Its listeners hear each change. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final List<SessionItem> sessions = new ArrayList<>();
    /**
     * Copy-on-write lets listeners be added or removed without the lock, even while changed is
     * iterating over them.
     */
    private final List<SessionListener<SessionItem>> listeners = new CopyOnWriteArrayList<>();
    /** The rows, given again on each change. */
    public final MutableLiveData<List<SessionItem>> sessionList = new MutableLiveData<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Adds the row, or puts it in place of the one with its id. */
    public synchronized void addSession(SessionItem item) {
        // Removing the old row first keeps one row per id; a re-added session moves to the front.
        removeSessionOnly(item.getSessionId());
        item.loadDisplayInfo();
        sessions.add(0, item);
        changed(new SessionEvent(SessionEvent.ADDED, item.getSessionId()));
    }

    public synchronized void removeSession(String sessionId) {
        // An id with no row changes nothing and notifies no one.
        if (removeSessionOnly(sessionId)) {
            changed(new SessionEvent(SessionEvent.REMOVED, sessionId));
        }
    }

    public synchronized List<SessionItem> getSessions() {
        return new ArrayList<>(sessions);
    }

    public void addListener(SessionListener<SessionItem> listener) {
        listeners.add(listener);
    }

    public void removeListener(SessionListener<SessionItem> listener) {
        listeners.remove(listener);
    }

    /**
     * This runs inside the synchronized callers, so listeners are called while the lock is held.
     * The LiveData's postValue delivers on the main thread and keeps only the latest value if
     * several changes arrive before delivery.
     */
    private void changed(SessionEvent event) {
        List<SessionItem> now = new ArrayList<>(sessions);
        sessionList.postValue(now);
        for (SessionListener<SessionItem> listener : listeners) {
            listener.onDataRefreshed(event);
            listener.onUsersChanged(now);
        }
    }

    /** A change of the list: a row added or removed. */
    public static final class SessionEvent {
        public static final int ADDED = 1;
        public static final int REMOVED = 2;
        public final int type;
        public final String sessionId;

        public SessionEvent(int type, String sessionId) {
            this.type = type;
            this.sessionId = sessionId;
        }
    }

    /**
     * Removes the first row whose id matches and returns whether one was found. It does not
     * notify, so callers decide whether to call changed.
     */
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
