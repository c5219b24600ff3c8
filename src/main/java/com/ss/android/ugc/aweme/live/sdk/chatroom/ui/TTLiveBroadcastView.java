/*
 * Loads the effect resource finder and then the camera's filters as a chain of bolts tasks, with
 * each step resumed on the UI thread, and becomes ready once the filter step settles. Each load
 * gets one retry, and a failure after the retry still lets the chain go on. A tap then starts or
 * ends a LiveBroadcast and reports the change to the recording panel. The overlay queries read the
 * ready and shown flags and the broadcast's living state, while restoreState and dismiss drive the
 * fade controller.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bef.effectsdk.ResourceFinder;
import com.bytedance.android.livehostapi.platform.IHostEffectResource;
import com.bytedance.android.livesdkapi.broadcast.LiveBroadcast;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.bytedance.livesdk.LiveServiceManager;
import com.google.common.collect.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.filter.FilterItem;
import com.ss.android.ugc.aweme.port.internal.BroadcastPanelPort.StateCallback;
import com.ss.android.ugc.aweme.services.recording.IRecordingOperationPanel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bolts.Task;

/**
 * The live broadcast panel over the camera page: the room's title and a "go live" button. While it
 * shows, the camera's controls fade out. It first gets the effect engine's resource finder and the
 * camera's filters (each tried twice); then the live can start, with the effect on the preview and the
 * filters' intensities. The live SDK ends a live through the stop listener.
 * <p>
 * ChatRoomOverlay's names are the live SDK's: isExpanded is living now, isAnimating ready to go live,
 * isReady the panel's preview running (shown and ready), isEnabled the panel shown.
 */
public final class TTLiveBroadcastView implements ChatRoomOverlay, View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public static final String KEY_TITLE = "live_title";

    public LiveBroadcast liveBroadcast;
    public LiveFilterManager filterManager;

    private final Context context;
    private final IRecordingOperationPanel panel;
    private final View root;
    private final EditText title;
    private final TextView status;
    private final TextView action;
    private final ViewFadeController fadeController;
    private ResourceFinder resourceFinder;
    private List<FilterItem> filters = new ArrayList<>();
    /**
     * Each count goes up at the start of its load, so it is 1 after the first attempt and 2 after
     * the retry; the continuations retry only below 2.
     */
    private int resourceTries;
    private int filterTries;
    /**
     * Set only by continueLoadFilter; until then a tap shows the "not ready" toast instead of
     * starting a live.
     */
    private boolean ready;
    private boolean shown;
    private Effect effect;

    public TTLiveBroadcastView(Context context, IRecordingOperationPanel panel) {
        this.context = context;
        this.panel = panel;
        root = LayoutInflater.from(context).inflate(R.layout.live_broadcast_panel, null);
        title = root.findViewById(R.id.live_broadcast_title);
        status = root.findViewById(R.id.live_broadcast_status);
        action = root.findViewById(R.id.live_broadcast_action);
        action.setOnClickListener(this);
        fadeController = new ViewFadeController((ViewGroup) root.findViewById(R.id.live_broadcast_container));
        // The continuation gets the finished task on the UI thread, which the later steps need
        // because they set the panel's texts.
        loadResource().continueWithTask(new ResourceLoadContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    private Task<ResourceFinder> loadResource() {
        resourceTries++;
        IHostEffectResource resources = LiveServiceManager.getService(IHostEffectResource.class);
        if (resources == null) {
            // A missing service becomes a faulted task, so it goes down the same retry path as a
            // failed load and still counts as a try.
            return Task.forError(new IllegalStateException("no effect resources"));
        }
        return resources.loadResourceFinder();
    }

    private Task<List<FilterItem>> loadFilters() {
        filterTries++;
        // getFilters runs on a background thread; its result is read later on the UI thread by the
        // continuation.
        return Task.callInBackground(panel::getFilters);
    }

    /** After the resource finder: tried once more on failure, then the filters are loaded (a live can do without the finder). */
    @SuppressWarnings("unchecked")
    public Task<Object> continueLoadResource(Task task) {
        // Example: a first failure leaves resourceTries at 1, so one more load is chained; if that
        // one fails too, resourceTries is 2 and the chain goes on with a null finder.
        if (task.isFaulted() && resourceTries < 2) {
            return loadResource().continueWithTask(new ResourceLoadRetryContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
        resourceFinder = task.isFaulted() ? null : (ResourceFinder) task.getResult();
        return loadFilters().continueWith(new FilterLoadContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /** After the filters: tried once more on failure; then the panel is ready (without filters if they never came). */
    @SuppressWarnings("unchecked")
    public Object continueLoadFilter(Task task) {
        if (task.isFaulted() && filterTries < 2) {
            return loadFilters().continueWith(new FilterLoadRetryContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
        // A failed or null result becomes an empty list, so LiveFilterManager and the transform in
        // onClick never get null.
        filters = task.isFaulted() || task.getResult() == null ? new ArrayList<>() : (List<FilterItem>) task.getResult();
        filterManager = new LiveFilterManager(filters, panel);
        ready = true;
        // The status text says whether effects will be available, based on whether the finder
        // arrived.
        status.setText(resourceFinder != null ? R.string.live_broadcast_ready : R.string.live_broadcast_ready_no_effects);
        return null;
    }

    @Override
    public void onClick(View view) {
        // A tap while living ends the live. The button and status reset only if isLiving reports
        // false after end(); otherwise they keep showing the live state.
        if (liveBroadcast != null && liveBroadcast.isLiving()) {
            liveBroadcast.end();
            if (!liveBroadcast.isLiving()) {
                action.setText(R.string.live_broadcast_start);
                status.setText(R.string.live_broadcast_ended);
                panel.onBroadcastStateChanged(false);
            }
            return;
        }
        if (!ready) {
            DmtToast.makeText(context, context.getString(R.string.live_broadcast_not_ready)).show();
            return;
        }
        // The title is trimmed, so a title of spaces alone counts as empty and is refused.
        String roomTitle = title.getText().toString().trim();
        if (roomTitle.isEmpty()) {
            DmtToast.makeText(context, context.getString(R.string.live_broadcast_no_title)).show();
            return;
        }
        // Each start makes a new LiveBroadcast with its own stop listener, replacing the earlier
        // broadcast object.
        liveBroadcast = new LiveBroadcast();
        liveBroadcast.setStopListener(new BroadcastStopListener(this));
        // Lists.transform gives a lazy view that maps each filter to a Float through
        // FilterIndexMapper; copying it into an ArrayList runs that mapping once, here.
        List<Float> intensities = new ArrayList<>(Lists.transform(filters, new FilterIndexMapper(this)));
        // With no effect selected, the effect id is passed as null.
        liveBroadcast.start(roomTitle, effect != null ? effect.getEffectId() : null, intensities);
        action.setText(R.string.live_broadcast_end);
        status.setText(context.getString(R.string.live_broadcast_living, roomTitle));
        panel.onBroadcastStateChanged(true);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public boolean isAnimating() {
        return ready;
    }

    @Override
    public boolean isEnabled() {
        return shown;
    }

    @Override
    public boolean isExpanded() {
        return liveBroadcast != null && liveBroadcast.isLiving();
    }

    @Override
    public boolean isReady() {
        return shown && ready;
    }

    @Override
    public void onEffectSelected(Effect effect, int index) {
        this.effect = effect;
        TextView effectView = root.findViewById(R.id.live_broadcast_effect);
        // A null effect clears the label.
        effectView.setText(effect == null ? "" : context.getString(R.string.live_broadcast_effect, effect.getName()));
    }

    @Override
    public void restoreState(Bundle bundle) {
        // shown is set before the fade starts, so isEnabled and isReady already report the panel
        // as shown; a bundle without a title keeps the current text.
        shown = true;
        if (bundle != null && bundle.getString(KEY_TITLE) != null) {
            title.setText(bundle.getString(KEY_TITLE));
        }
        fadeController.state = 1;
        fadeController.startFadeAnimation();
    }

    @Override
    public void setListener(StateCallback stateCallback) {
        fadeController.listener = stateCallback;
    }

    @Override
    public void setViewsVisible(View... viewArr) {
        // This replaces the list of views to fade rather than adding to it.
        fadeController.views.clear();
        fadeController.views.addAll(Arrays.asList(viewArr));
    }

    @Override
    public void dismiss() {
        // Dismissing leaves ready and any running broadcast as they are; only isEnabled and
        // isReady change.
        shown = false;
        fadeController.state = 2;
        fadeController.startFadeAnimation();
    }
}
