package com.ss.android.ugc.effectmanager.common.scheduler;

/** Runs model downloads. */
public interface Scheduler {
    void schedule(Runnable runnable);
}
