package com.ss.android.ugc.effectmanager;

/** The effect manager behind an effect fetcher: the object its owner hands to the effect engine. */
public interface i {
}
