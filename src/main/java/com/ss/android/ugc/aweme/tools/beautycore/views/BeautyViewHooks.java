package com.ss.android.ugc.aweme.tools.beautycore.views;

import com.ss.android.ugc.aweme.tools.beauty.service.BeautyService;

/**
 * What a beauty panel view hands to its presenter and listeners: who answers for the camera's
 * nodes (the camera's listener) and who records the panel's events.
 */
public abstract class BeautyViewHooks {
    private BeautyService.BeautyViewListener beautyViewListener;
    private BeautyBuried beautyBuried;

    public BeautyService.BeautyViewListener getBeautyViewListener() {
        return beautyViewListener;
    }

    public void setBeautyViewListener(BeautyService.BeautyViewListener beautyViewListener) {
        this.beautyViewListener = beautyViewListener;
    }

    public BeautyBuried getBeautyBuried() {
        return beautyBuried;
    }

    public void setBeautyBuried(BeautyBuried beautyBuried) {
        this.beautyBuried = beautyBuried;
    }
}
