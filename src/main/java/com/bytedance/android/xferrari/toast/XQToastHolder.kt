/*
 * Exposes XQToastUtils, an IXQToastApi fetched from ServiceLocator once, on first use.
 */
package com.bytedance.android.xferrari.toast

import my.maya.base.service.locator.ServiceLocator

val XQToastUtils: IXQToastApi by lazy {
    ServiceLocator.getService<IXQToastApi>(IXQToastApi::class.java)
}
