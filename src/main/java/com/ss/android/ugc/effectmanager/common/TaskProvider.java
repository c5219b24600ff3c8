package com.ss.android.ugc.effectmanager.common;

/** Makes a new T (a task) each time it is asked. */
public interface TaskProvider<T> {
    T get();
}
