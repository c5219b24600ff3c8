/*
 * Gives empty bodies for five ControllerListener callbacks, so subclasses override only what they
 * need. The class is abstract, so subclasses must supply any listener methods not given here, such
 * as onFinalImageSet.
 */
package com.bytedance.android.livesdk.livecommerce.image;

import com.facebook.drawee.controller.ControllerListener;

public abstract class NoOpControllerListener implements ControllerListener {
    @Override
    public void onFailure(String id, Throwable throwable) {}

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {}

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {}

    @Override
    public void onRelease(String id) {}

    @Override
    public void onSubmit(String id, Object callerContext) {}
}
