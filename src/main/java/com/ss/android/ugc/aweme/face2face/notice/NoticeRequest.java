package com.ss.android.ugc.aweme.face2face.notice;

import com.ss.android.ugc.aweme.face2face.net.FaceNotice;

/** Shows one kind of notice and tells the listener when it has gone. */
public interface NoticeRequest {
    void show(FaceNotice notice, NoticeListener listener);
}
