/*
 * Declares what an overlay view offers its owner: its root view, animating, enabled, expanded and
 * ready flags, and receiving an Effect with an int. It can also restore from a Bundle, take a
 * StateCallback listener, be handed views to show and be dismissed.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.aweme.port.internal.BroadcastPanelPort.StateCallback;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public interface ChatRoomOverlay {
    View getView();

    boolean isAnimating();

    boolean isEnabled();

    boolean isExpanded();

    boolean isReady();

    void onEffectSelected(Effect effect, int i);

    void restoreState(Bundle bundle);

    void setListener(StateCallback stateCallback);

    void setViewsVisible(View... viewArr);

    void dismiss();
}
