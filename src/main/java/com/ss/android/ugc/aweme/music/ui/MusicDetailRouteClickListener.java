/*
 * Opens the detail page of a matched PGC sound from the current music's detail page. On click it
 * checks that the fragment is still attached and logs enter_music_detail with both music ids and a
 * pair of process ids. It then routes to the music detail URI with the same new process id, so the
 * logged event and the opened page share one id.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.router.SmartRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.music.model.MatchedPGCSoundInfo;
import com.ss.android.ugc.aweme.music.model.Music;

import java.util.HashMap;
import java.util.UUID;

public final class MusicDetailRouteClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicDetailFragment musicDetailFragment;

    private final MatchedPGCSoundInfo matchedPGCSoundInfo;
    private final Music music;

    MusicDetailRouteClickListener(MusicDetailFragment musicDetailFragment, MatchedPGCSoundInfo matchedPGCSoundInfo, Music music) {
        this.musicDetailFragment = musicDetailFragment;
        this.matchedPGCSoundInfo = matchedPGCSoundInfo;
        this.music = music;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 142295).isSupported) {
            ClickAgent.onClick(view);
            MusicDetailFragment musicDetailFragment = this.musicDetailFragment;
            MatchedPGCSoundInfo matchedPGCSoundInfo = this.matchedPGCSoundInfo;
            Music music = this.music;
            // A detached fragment has no activity, and then nothing is logged or opened.
            if (!PatchProxy.proxy(new Object[]{matchedPGCSoundInfo, music, view}, musicDetailFragment, MusicDetailFragment.quickRedirect, false, 142357).isSupported && musicDetailFragment.getActivity() != null) {
                // A fresh UUID becomes the new page's process_id, while the fragment's own
                // processId is logged as from_process_id, linking the two pages in the event.
                String uuid = UUID.randomUUID().toString();
                HashMap params = new HashMap();
                // Appending an empty string turns the id into its string form, since both the
                // event params and the route params here are strings.
                params.put("music_id", matchedPGCSoundInfo.getId() + "");
                params.put("from_music_id", music.getMid());
                params.put("enter_method", "music_feedback");
                params.put("from_process_id", musicDetailFragment.processId);
                params.put("process_id", uuid);
                params.put("enter_from", "single_song");
                EventLogger.logEvent("enter_music_detail", params);
                SmartRouter.buildRoute(view.getContext(), "aweme://music/detail/").withParam("id", matchedPGCSoundInfo.getId() + "").withParam("extra_music_from", "single_song").withParam("process_id", uuid).open();
            }
        }
    }
}
