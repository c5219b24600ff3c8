/*
 * Creates video and image uploader objects. Each factory first offers the call to Robust's
 * PatchProxy. It then asks PortServices' soLoader to load the native library, and only when that
 * load reports success is the uploader's error flag cleared by reflection. In both cases the new
 * instance is returned.
 */
package com.ss.android.ugc.aweme.plugin

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.port.`in`.PortServices
import com.ss.ttuploader.TTImageUploader
import com.ss.ttuploader.TTVideoUploader

object UploaderFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Exceptions from reflection, such as NoSuchFieldException when the field is absent, are not
     * caught and reach the caller.
     */
    @Throws(Exception::class)
    @JvmStatic
    public fun createVideoUploader(): TTVideoUploader {

        val proxy = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 149288)
        if (proxy.isSupported) {
            return proxy.result as TTVideoUploader

        }

        // The Boolean result of the load decides whether the reflective reset below runs.
        val enableTTVideoUploader = PortServices.get().soLoader().loadLibrary("ttvideouploader")
        return TTVideoUploader().let {
            if (enableTTVideoUploader) {
                // Reset the uploader's private error flag through reflection.
                val field = it.javaClass.getDeclaredField("IsErrored").apply {
                    isAccessible = true

                }
                field.set(it, false)
                it

            } else {
                it

            }

        }

    }

    @Throws(Exception::class)
    @JvmStatic
    public fun createImageUploader(): TTImageUploader {

        val proxy = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 149289)
        if (proxy.isSupported) {
            return proxy.result as TTImageUploader

        }

        // The image uploader loads the same library name as the video uploader, so its flag reset
        // depends on that same load.
        val enableTTVideoUploader = PortServices.get().soLoader().loadLibrary("ttvideouploader")
        return TTImageUploader().let {
            if (enableTTVideoUploader) {
                // Reset the uploader's private error flag through reflection.
                val field = it.javaClass.getDeclaredField("IsErrored").apply {
                    isAccessible = true

                }
                field.set(it, false)
                it

            } else {
                it

            }

        }

    }

}
