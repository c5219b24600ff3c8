package com.ss.android.ugc.aweme.im.service;

import android.app.Activity;
import android.view.View;

import com.ss.android.ugc.aweme.im.service.model.IMEventMessage;

/** The IM features other pages use. */
public interface IIMService {
    /** Tells the user, over anchor, what the message says was shared. */
    void showIMSnackbar(Activity activity, View anchor, IMEventMessage message);
}
