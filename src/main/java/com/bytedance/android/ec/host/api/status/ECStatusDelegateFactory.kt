package com.bytedance.android.ec.host.api.status

import android.content.Context

/** Makes the status view (loading, empty, error) that an ECStatusView holds. */
interface ECStatusDelegateFactory {
    fun create(context: Context): ECStatusDelegate
}
