/*
 * Singleton property reference to compressBitmapEvent on EditPreviewStickerState; get reads the
 * value, while name, owner and signature identify the property to Kotlin reflection.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import com.ss.android.ugc.aweme.infoSticker.customsticker.EditPreviewStickerState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Property reference to [EditPreviewStickerState.compressBitmapEvent].
 */
object CompressBitmapEventProperty : PropertyReference1() {

    override fun get(receiver: Any?): Any? = (receiver as EditPreviewStickerState).compressBitmapEvent

    override val name: String
        get() = "compressBitmapEvent"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(EditPreviewStickerState::class.java)

    /**
     * JVM descriptor for a no-argument getter returning a JediPairEvent.
     */
    override fun getSignature(): String = "getCompressBitmapEvent()Lcom/bytedance/jedi/arch/JediPairEvent;"
}
