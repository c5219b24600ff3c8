// Stand-in for the maker's live SDK (com.bytedance.android.livesdkapi), which no registry serves: no
// streaming engine. A broadcast is on from start until stop; the room's end (end(), as the live SDK's
// own "end live" does) asks the host, through its stop listener, to stop it.
package com.bytedance.android.livesdkapi.broadcast;

import com.bytedance.android.livesdkapi.depend.model.broadcast.BroadcastCallbacks;

import java.util.Collections;
import java.util.List;

public class LiveBroadcast {
    private BroadcastCallbacks.StopListener stopListener;
    private boolean living;
    private String title;
    private String effectId;
    private List<Float> filterIntensities = Collections.emptyList();

    public void setStopListener(BroadcastCallbacks.StopListener listener) {
        this.stopListener = listener;
    }

    /** Goes live with the room's title, the effect on the preview (null for none) and the filters' intensities. */
    public void start(String title, String effectId, List<Float> filterIntensities) {
        this.title = title;
        this.effectId = effectId;
        this.filterIntensities = filterIntensities;
        living = true;
    }

    public void stop() {
        living = false;
    }

    /** The room is ended: the host is told to stop. */
    public void end() {
        if (living && stopListener != null) {
            stopListener.onStop();
        }
    }

    public boolean isLiving() {
        return living;
    }

    public String getTitle() {
        return title;
    }

    public String getEffectId() {
        return effectId;
    }

    public List<Float> getFilterIntensities() {
        return filterIntensities;
    }
}
