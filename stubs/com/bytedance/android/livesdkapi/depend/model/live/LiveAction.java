// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// An action the live SDK runs for the host; the host learns of its end through Callback.
package com.bytedance.android.livesdkapi.depend.model.live;

public interface LiveAction {
    interface Callback {
        void onDone();
    }
}
