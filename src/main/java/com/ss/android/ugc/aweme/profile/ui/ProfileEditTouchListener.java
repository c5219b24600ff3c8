/*
 * Routes touches to a profile edit controller. On a press-down it calls the controller's
 * touch-down handler, and it never consumes the event itself. Two patch checks run first, its own
 * and the controller's, and either can return the boolean result directly.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ProfileEditTouchListener implements OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditController host;

    ProfileEditTouchListener(ProfileEditController owner) {
        this.host = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, patchRedirect, false, 158870);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ProfileEditController profileEditController = host;
        // A hot patch on the controller's touch handler takes precedence over the default behaviour
        PatchProxyResult controllerResult = PatchProxy.proxy(new Object[]{v, event}, profileEditController, ProfileEditController.patchRedirect, false, 158897);
        if (controllerResult.isSupported) {
            return (Boolean) controllerResult.result;
        }
        // Only ACTION_DOWN calls the handler. Moves, ups and cancels pass through untouched, so
        // the handler fires once at the start of each gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            profileEditController.handleTouchDown();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after handleTouchDown.
        return false;
    }
}
