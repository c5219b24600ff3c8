/*
 * A singleton reflection object that represents the promotions property of AnchorCommodityState as
 * a value, reporting its name, owning class and JVM getter signature.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.model

import com.meituan.robust.ChangeQuickRedirect
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Property reference to [AnchorCommodityState.promotions]. */
object AnchorCommodityPromotionsReference : PropertyReference1() {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    public override val name: String
        get(): String {
            return "promotions"
        }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AnchorCommodityState::class.java)
    }

    public override fun getSignature(): String {
        // The JVM descriptor form means a getter taking no arguments and returning ListState.
        return "getPromotions()Lcom/bytedance/jedi/arch/ext/list/ListState;"
    }

    /**
     * The receiver must be an AnchorCommodityState; any other value, null included, makes the cast
     * throw.
     */
    public override fun `get`(receiver: Any?): Any {
        return (receiver as AnchorCommodityState).promotions
    }

}
