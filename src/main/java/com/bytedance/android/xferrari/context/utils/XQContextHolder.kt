/*
 * Exposes XQContextUtils, an IXQContextApi looked up from ServiceLocator on first access and
 * reused after that.
 */
package com.bytedance.android.xferrari.context.utils

import com.bytedance.android.xferrari.context.api.IXQContextApi
import my.maya.base.service.locator.ServiceLocator

val XQContextUtils: IXQContextApi by lazy {
    ServiceLocator.getService<IXQContextApi>(IXQContextApi::class.java)
}
