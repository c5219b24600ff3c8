package com.bytedance.android.xr.mvp

/** A view of the XR screens, driven by its presenter P. */
interface MvpView<P>
