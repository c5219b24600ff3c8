/*
 * Resolves the IM service. The factory returns the IIMService bound in the service registry when
 * there is one. Otherwise it returns one lazily made IMService that every such caller shares. That
 * fallback only shows a short Snackbar with the message's text.
 */
package com.ss.android.ugc.aweme.im.sdk.providedservices;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.im.service.IIMService;
import com.ss.android.ugc.aweme.im.service.model.IMEventMessage;

/** The IM service: the one bound in the registry, else this one. */
public class IMService implements IIMService {
    /**
     * Volatile, so the double-checked lock below hands other threads a fully built instance rather
     * than a half-made one.
     */
    private static volatile IIMService instance;

    public static IIMService createIIMServicebyMonsterPlugin(boolean ignored) {
        IIMService bound = ServiceManager.get().getService(IIMService.class);
        if (bound != null) {
            return bound;
        }
        if (instance == null) {
            synchronized (IMService.class) {
                if (instance == null) {
                    instance = new IMService();
                }
            }
        }
        return instance;
    }

    @Override
    public void showIMSnackbar(Activity activity, View anchor, IMEventMessage message) {
        // Any missing piece makes the call a silent no-op rather than a failure inside
        // Snackbar.make.
        if (activity == null || anchor == null || message == null || message.text == null) {
            return;
        }
        Snackbar.make(anchor, message.text, Snackbar.LENGTH_SHORT).show();
    }
}
