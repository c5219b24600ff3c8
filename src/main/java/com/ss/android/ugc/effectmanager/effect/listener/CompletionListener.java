package com.ss.android.ugc.effectmanager.effect.listener;

/** Hears that a piece of work (such as saving an update tag) is done. */
public interface CompletionListener {
    void onComplete();
}
