package com.ss.android.ugc.aweme.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler tied to a fragment: once the fragment is gone or detached, posted work
 * is dropped instead of run.
 */
public class SafeHandler extends Handler {
    private final WeakReference<Fragment> fragment;

    public SafeHandler(Fragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Fragment owner = fragment.get();
        if (owner != null && owner.isAdded()) {
            super.dispatchMessage(msg);
        }
    }
}
