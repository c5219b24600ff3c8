/*
 * Fans each image controller event out to every listener given to the constructor, calling them in
 * the order given.
 */
package com.ss.android.ugc.tools.image

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.ControllerListener

class ForwardingControllerListener<INFO>(vararg listener: ControllerListener<INFO>) :
    ControllerListener<INFO> {
    /**
     * The listener set is fixed at construction; nothing here adds or removes a listener.
     */
    private val listeners: Array<out ControllerListener<INFO>>? = listener

    override fun onFailure(id: String?, throwable: Throwable?) {
        listeners?.forEach { it?.onFailure(id, throwable) }
    }

    override fun onFinalImageSet(id: String?, info: INFO?, animatable: Animatable?) {
        listeners?.forEach { it?.onFinalImageSet(id, info, animatable) }
    }

    override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
        listeners?.forEach { it?.onIntermediateImageFailed(id, throwable) }
    }

    override fun onIntermediateImageSet(id: String?, info: INFO?) {
        listeners?.forEach { it?.onIntermediateImageSet(id, info) }
    }

    override fun onRelease(id: String?) {
        listeners?.forEach { it?.onRelease(id) }
    }

    override fun onSubmit(id: String?, callerContext: Any?) {
        listeners?.forEach { it?.onSubmit(id, callerContext) }
    }
}
