package com.ss.android.ugc.aweme.face2face.notice;

/** Told when a shown notice has gone, so the next may show. */
public interface NoticeListener {
    void onNoticeFinished();
}
