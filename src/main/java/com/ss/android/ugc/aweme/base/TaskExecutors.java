package com.ss.android.ugc.aweme.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared executors for bolts tasks. */
public final class TaskExecutors {
    /** Background work. */
    public static final ExecutorService DEFAULT = Executors.newCachedThreadPool();

    private TaskExecutors() {
    }
}
