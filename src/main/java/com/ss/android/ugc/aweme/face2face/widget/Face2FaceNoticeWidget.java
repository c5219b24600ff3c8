/*
 * Shows FaceNotice items one at a time. Notices wait in pendingNotices, and showNextNotice takes
 * the oldest, asks NoticeDispatcher for a NoticeRequest and shows it. The request's
 * onNoticeFinished callback clears the busy flag and starts the next notice. The widget observes
 * the activity lifecycle and drops the queue on destroy.
 */
package com.ss.android.ugc.aweme.face2face.widget;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.face2face.notice.NoticeDispatcher;
import com.ss.android.ugc.aweme.face2face.notice.NoticeListener;
import com.ss.android.ugc.aweme.face2face.notice.NoticeRequest;
import com.ss.android.ugc.aweme.face2face.net.FaceNotice;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shows queued notices one at a time, in insertion order.
 */
public class Face2FaceNoticeWidget implements LifecycleObserver, NoticeListener {
    public static ChangeQuickRedirect patchRedirect;
    public FaceNotice currentNotice;
    private NoticeDispatcher noticeDispatcher;
    private boolean noticeShowing;
    /**
     * LinkedHashSet keeps insertion order and drops a notice equal to one already waiting.
     */
    public Set<FaceNotice> pendingNotices;

    public Face2FaceNoticeWidget(FragmentActivity activity) {
        this.pendingNotices = new LinkedHashSet<>();
        this.noticeDispatcher = new NoticeDispatcher(activity, this);
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public final void onNoticeFinished() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 95294).isSupported) {
            this.noticeShowing = false;
            this.currentNotice = null;
            this.showNextNotice();
        }
    }

    public void showNextNotice() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 95292).isSupported && !this.pendingNotices.isEmpty() && !this.noticeShowing) {
            // Example: with pending {A, B}, A is taken and pending becomes {B}; B follows once A
            // finishes.
            this.currentNotice = this.pendingNotices.iterator().next();
            this.pendingNotices.remove(this.currentNotice);
            NoticeRequest request = this.noticeDispatcher.getRequest(this.currentNotice);
            // The flag is set before show so that a request finishing synchronously resets it, and
            // the next notice can still start.
            this.noticeShowing = true;
            request.show(this.currentNotice, this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 95296).isSupported) {
            // Only waiting notices are dropped; a notice already on screen still finishes and
            // calls back, then finds nothing to show.
            this.pendingNotices.clear();
        }
    }
}
