// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// The host's animated "live" circle drawn around an avatar.
package com.bytedance.android.livehostapi.business.depend.ui;

import android.view.View;

public interface LiveCircleView {
    View getView();

    void startAnimation();

    void stopAnimation();
}
