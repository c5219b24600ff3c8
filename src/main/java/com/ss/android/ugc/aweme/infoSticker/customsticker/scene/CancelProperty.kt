/*
 * Singleton property reference exposing the cancel value of an EditPreviewStickerState, with its
 * name, owner class and getter signature supplied for Kotlin reflection.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import com.ss.android.ugc.aweme.infoSticker.customsticker.EditPreviewStickerState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Property reference to [EditPreviewStickerState.cancel].
 */
object CancelProperty : PropertyReference1() {

    /**
     * A null receiver, or one that is not an EditPreviewStickerState, makes this cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as EditPreviewStickerState).cancel

    override val name: String
        get() = "cancel"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(EditPreviewStickerState::class.java)

    override fun getSignature(): String = "getCancel()Lcom/bytedance/jedi/arch/JediUnitEvent;"
}
