package com.ss.android.ugc.aweme.tools.beautycore.views;

import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPanel;

/**
 * What a beauty panel view hands to its presenter and listeners: who answers for the camera's
 * nodes (the value resolver) and who records the panel's events.
 */
public abstract class BeautyViewHooks {
    private BeautyPanel.ValueResolver beautyViewListener;
    private BeautyBuried beautyBuried;

    public BeautyPanel.ValueResolver getBeautyViewListener() {
        return beautyViewListener;
    }

    public void setBeautyViewListener(BeautyPanel.ValueResolver beautyViewListener) {
        this.beautyViewListener = beautyViewListener;
    }

    public BeautyBuried getBeautyBuried() {
        return beautyBuried;
    }

    public void setBeautyBuried(BeautyBuried beautyBuried) {
        this.beautyBuried = beautyBuried;
    }
}
