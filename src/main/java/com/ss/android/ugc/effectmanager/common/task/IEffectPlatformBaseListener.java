package com.ss.android.ugc.effectmanager.common.task;

/** Hears the answer of an effect-platform request. */
public interface IEffectPlatformBaseListener<T> {
    void onSuccess(T response);
}
