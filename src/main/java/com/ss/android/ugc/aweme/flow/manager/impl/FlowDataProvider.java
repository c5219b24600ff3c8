package com.ss.android.ugc.aweme.flow.manager.impl;

import android.content.Context;
import android.telephony.TelephonyManager;

/** What the data-plan features read from the SIM. */
public final class FlowDataProvider {
    private FlowDataProvider() {
    }

    /** The SIM's IMSI; null without a SIM or without the permission to read it. */
    public static String getImsi(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephony == null ? null : telephony.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
