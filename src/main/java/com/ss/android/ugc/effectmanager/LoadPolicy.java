package com.ss.android.ugc.effectmanager;

/** How models are looked up: as the server lists them (ORIGIN). */
public enum LoadPolicy {
    ORIGIN
}
