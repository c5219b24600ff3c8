/*
 * Singleton property reference that reads cutoutData from an EditPreviewStickerState and reports
 * its name, declaring class and getter descriptor to Kotlin reflection.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import com.ss.android.ugc.aweme.infoSticker.customsticker.EditPreviewStickerState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Property reference to [EditPreviewStickerState.cutoutData].
 */
object CutoutDataProperty : PropertyReference1() {

    /**
     * The unchecked cast throws when given null or any other receiver type.
     */
    override fun get(receiver: Any?): Any? = (receiver as EditPreviewStickerState).cutoutData

    override val name: String
        get() = "cutoutData"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(EditPreviewStickerState::class.java)

    override fun getSignature(): String = "getCutoutData()Lcom/ss/android/ugc/aweme/infoSticker/customsticker/api/CutoutData;"
}
