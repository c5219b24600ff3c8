package com.ss.android.ugc.effectmanager.effect.listener;

/** The readable name of {@link b_2}: hears the download of one provider effect. */
public interface ProviderEffectFetchListener extends b_2 {
}
