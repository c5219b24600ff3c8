package com.ss.android.ugc.effectmanager.effect.listener;

/** The effect download listener that the tools' downloaders implement; the callbacks are those of {@link j}. */
public interface d extends j {
}
