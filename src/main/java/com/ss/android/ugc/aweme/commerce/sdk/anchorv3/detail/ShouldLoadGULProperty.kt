/*
 * A property reference object for GoodDetailV3State.shouldLoadGUL that supplies its name, owner
 * class and JVM getter signature.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ShouldLoadGULProperty : PropertyReference1() {
    override fun get(receiver: Any?): Any? {
        // Throws ClassCastException if the receiver is not a GoodDetailV3State.
        return (receiver as GoodDetailV3State).shouldLoadGUL
    }

    override val name: String
        get() = "shouldLoadGUL"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GoodDetailV3State::class.java)
    }

    override fun getSignature(): String {
        // ()Z is the JVM descriptor of a no-argument getter that returns a boolean.
        return "getShouldLoadGUL()Z"
    }
}
