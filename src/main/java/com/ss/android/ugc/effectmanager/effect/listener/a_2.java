package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;

/** Hears the probe of a panel or category: whether its effects are already on the device, or the failure. */
public interface a_2 {
    void a(boolean isDownloaded);

    void a(d e);
}
