package com.ss.android.ugc.effectmanager;

/** The old effect manager of one region: its configuration. */
public class EffectManager {
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

    public EffectConfiguration configuration;

    public void setEffectConfiguration(EffectConfiguration configuration) {
        this.configuration = configuration;
    }
}
