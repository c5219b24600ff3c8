package com.ss.android.ugc.aweme.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.shortvideo.ui.RecordingActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.filter.FilterItem;
import com.ss.android.ugc.aweme.port.internal.BroadcastPanelPort;
import com.ss.android.ugc.aweme.services.recording.IRecordingOperationPanel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera page as far as its live tab goes (the recorder is not in this build): a record button,
 * and the "Live" tab that shows or hides the live broadcast panel (LiveBroadcastHost) over the camera.
 * The effect on the camera ("effect_id", "effect_name") goes to the panel; the camera's filters are its
 * own three with their intensities.
 */
public class LiveBroadcastCameraActivity extends RecordingActivity implements IRecordingOperationPanel, View.OnClickListener {
    public static final String EXTRA_EFFECT_ID = "effect_id";
    public static final String EXTRA_EFFECT_NAME = "effect_name";
    public static final String EXTRA_TITLE = "live_title";

    private static final String[] FILTER_NAMES = {"Normal", "Warm", "Cool"};
    private static final float[] FILTER_INTENSITIES = {0f, 0.6f, 0.8f};

    private final BroadcastPanelPort broadcastPanel = new LiveBroadcastHost();
    private ViewGroup panelParent;
    private View recordButton;
    private View liveBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_broadcast_camera);
        panelParent = findViewById(R.id.live_camera_panel_parent);
        recordButton = findViewById(R.id.live_camera_record);
        liveBadge = findViewById(R.id.live_camera_badge);
        findViewById(R.id.live_camera_live_tab).setOnClickListener(this);
        broadcastPanel.initBroadcastView(this, this);
        broadcastPanel.setTouchableViews(recordButton);
        String effectId = getIntent().getStringExtra(EXTRA_EFFECT_ID);
        if (effectId != null) {
            Effect effect = new Effect();
            effect.setEffectId(effectId);
            effect.setName(getIntent().getStringExtra(EXTRA_EFFECT_NAME));
            broadcastPanel.setEffect(effect, 1);
        }
    }

    /** The live tab: shows the panel (with the title asked for), or hides it unless live now. */
    @Override
    public void onClick(View view) {
        if (broadcastPanel.isPanelShowing()) {
            if (!broadcastPanel.isBroadcasting()) {
                broadcastPanel.hideBroadcastView(panelParent);
            }
            return;
        }
        Bundle state = new Bundle();
        state.putString(com.ss.android.ugc.aweme.live.sdk.chatroom.ui.TTLiveBroadcastView.KEY_TITLE, getIntent().getStringExtra(EXTRA_TITLE));
        broadcastPanel.showBroadcastView(panelParent, state);
    }

    public BroadcastPanelPort getBroadcastPanel() {
        return broadcastPanel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        broadcastPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<FilterItem> getFilters() {
        List<FilterItem> filters = new ArrayList<>();
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            FilterItem filter = new FilterItem();
            filter.setId(i + 1);
            filter.setName(FILTER_NAMES[i]);
            filters.add(filter);
        }
        return filters;
    }

    @Override
    public float getFilterIntensity(FilterItem filter) {
        int index = filter.getId() - 1;
        return index >= 0 && index < FILTER_INTENSITIES.length ? FILTER_INTENSITIES[index] : 0f;
    }

    /** While live the camera is the live's: no recording, and the LIVE badge shows. */
    @Override
    public void onBroadcastStateChanged(boolean living) {
        recordButton.setVisibility(living ? View.GONE : View.VISIBLE);
        liveBadge.setVisibility(living ? View.VISIBLE : View.GONE);
    }
}
