/*
 * Base for detail fragments that owns a WeakHandler delivering messages to handleMsg, an optional
 * loading dialog and a list of selected ids. onStop drops every pending handler callback and
 * message. onDestroy dismisses the loading dialog if it is showing and then clears the reference.
 * Each lifecycle override first lets a Robust patch take over and returns early if it does.
 */
package com.ss.android.ugc.aweme.challenge.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.collection.WeakHandler.IHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.detail.AbstractDetailFragment;
import com.ss.android.ugc.aweme.shortvideo.view.LoadingDialog;

import java.util.List;

public abstract class BaseDetailFragment extends AbstractDetailFragment implements IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Routes messages back to handleMsg on this fragment; the base handleMsg ignores them, so
     * subclasses that post messages override it.
     */
    protected WeakHandler handler = new WeakHandler(this);
    protected LoadingDialog loadingDialog;
    protected List<Integer> selectedIds;

    public String getSubtitle() {
        return "";
    }

    public void handleMsg(Message msg) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 60317).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60316).isSupported) {
            return;
        }
        super.onDestroy();
        // Dismiss and release the loading dialog
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60319).isSupported) {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            // Cleared whether or not the dialog was showing, so the fragment holds no dialog
            // reference after destruction.
            this.loadingDialog = null;
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60315).isSupported) {
            return;
        }
        super.onStop();
        // Passing null removes all callbacks and messages, so nothing queued before the stop runs
        // while the fragment is stopped.
        this.handler.removeCallbacksAndMessages(null);
    }
}
