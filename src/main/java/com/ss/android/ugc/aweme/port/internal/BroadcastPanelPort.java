package com.ss.android.ugc.aweme.port.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ss.android.ugc.aweme.services.recording.IRecordingOperationPanel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

/** The live broadcast panel as the camera page uses it. */
public interface BroadcastPanelPort {
    /** Told when the panel has faded in (onCancel: the camera's own controls are put away) and out (onConfirm). */
    interface StateCallback extends com.ss.android.ugc.aweme.port.internal.StateCallback {
    }

    View getView();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void initBroadcastView(Context context, IRecordingOperationPanel panel);

    void hideBroadcastView(ViewGroup parent);

    void showBroadcastView(ViewGroup parent, Bundle state);

    void setListener(StateCallback callback);

    void setEffect(Effect effect, int index);

    /** The camera's controls that fade out while the panel shows. */
    void setTouchableViews(View... views);

    boolean isBroadcasting();

    ImageView getLiveIcon();

    boolean isBroadcastReady();

    boolean isRecording();

    boolean isPanelShowing();
}
