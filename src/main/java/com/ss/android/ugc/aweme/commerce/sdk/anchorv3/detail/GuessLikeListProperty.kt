/*
 * A property reference object for GoodDetailV3State.guessLikeList that supplies its name, owner
 * class and JVM getter signature for reflective lookups.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object GuessLikeListProperty : PropertyReference1() {
    override val name: String
        get() = "guessLikeList"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GoodDetailV3State::class.java)
    }

    override fun getSignature(): String {
        return "getGuessLikeList()Ljava/util/List;"
    }

    override fun get(receiver: Any?): Any? {
        // Throws ClassCastException if the receiver is not a GoodDetailV3State.
        return (receiver as GoodDetailV3State).guessLikeList
    }
}
