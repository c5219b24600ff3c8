/*
 * Keeps the state of a SKU panel as an immutable ECSkuState and changes it only by building small
 * reducer objects. Each reducer returns a copy of the state with one or two fields replaced, and
 * is handed to c. The public methods are the entry points: the update helpers, setters, and
 * overrides of validateSkuParams and onSkuEvent. Most methods and every reducer first ask
 * PatchProxy; when a patch reports isSupported, its result or early return replaces the normal
 * body.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel

import com.bytedance.jedi.arch.ab
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuData
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuRequestParams

/**
 * No field of the state is written in place: each change goes through copy, so an ECSkuState
 * instance obtained earlier keeps its old values.
 */
class ECSkuViewModel : ECBaseViewModel<ECSkuState>() {

    companion object {
        // Hot-patch hook; when a patch is installed, PatchProxy redirects the calls below.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Unpatched, this builds a fresh ECSkuState(), so the starting values are the constructor
     * defaults of ECSkuState. A patched result is cast with as, which throws ClassCastException if
     * the patch returns anything other than an ECSkuState.
     */
    fun state(): ab {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 67004)
        return if (result.isSupported) {
            result.result as ECSkuState
        } else {
            ECSkuState()
        }
    }

    /**
     * a() only forwards to state(), so a patch on state() also changes what a() yields.
     */
    override fun a(): ab = state()

    /**
     * These one-line helpers skip the PatchProxy check that setCount, setName and
     * setKeyboardVisible perform, though the reducer each one builds still runs its own check
     * inside invoke.
     */
    fun updateAvatar(avatar: String) = c(SetAvatar(avatar))

    fun updatePrice(price: Int) = c(SetPrice(price))

    /**
     * The real stock goes into stock; updateStockCount below writes num instead, so
     * updateStockCount(3) sets num = 3 and leaves stock as it was.
     */
    fun updateRealStock(stock: Int) = c(SetStock(stock))

    fun updateStockCount(num: Int) = c(SetNum(num))

    fun updateComboId(comboId: String) = c(SetComboId(comboId))

    fun updateCheckedNames(names: String) = c(SetCheckedNames(names))

    /**
     * Routed through setName, so this gets the proxy check and stores the name field as given;
     * passing null clears it.
     */
    fun updateUnselectedSpecName(name: String?) = setName(name)

    fun updateCurrentPosition(pos: Int) = c(SetPos(pos))

    /**
     * Stores keyboardVisible, a separate field from showKeyboard, which only the ShowKeyboard and
     * ResetState reducers touch.
     */
    fun setEditing(editing: Boolean) = setKeyboardVisible(editing)

    /** Asks the panel to close (the order has been handed on). */
    fun dismissPanel() = c { copy(dismissPanel = true) }

    /**
     * When a patch handles the call, the method returns before building SetCount, so count stays
     * unchanged.
     */
    fun setCount(count: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(count), this, changeQuickRedirect, false, 67011).isSupported) {
            return
        }
        c(SetCount(count))
    }

    /**
     * The base validation runs first, and only after it returns are skuData and skuParam stored.
     * If super throws, the state keeps its previous data.
     */
    override fun validateSkuParams(skuData: SkuData, skuParam: SkuRequestParams) {
        if (PatchProxy.proxy(arrayOf<Any?>(skuData, skuParam), this, changeQuickRedirect, false, 67012).isSupported) {
            return
        }
        super.validateSkuParams(skuData, skuParam)
        // Both values go into one reducer, so they change in a single copy and no state holds new
        // skuData with an old skuParam.
        c(SetSkuData(skuData, skuParam))
    }

    /**
     * Same order as validateSkuParams: base handling first, then the state update.
     */
    override fun onSkuEvent(skuInfo: SkuInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(skuInfo), this, changeQuickRedirect, false, 67013).isSupported) {
            return
        }
        super.onSkuEvent(skuInfo)
        // A null skuInfo is stored as is and replaces any previous value.
        c(SetSkuInfo(skuInfo))
    }

    /**
     * Boolean? lets callers store null as well as true or false; the value reaches keyboardVisible
     * unchanged.
     */
    fun setKeyboardVisible(isVisible: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(isVisible), this, changeQuickRedirect, false, 66998).isSupported) {
            return
        }
        c(SetKeyboardVisible(isVisible))
    }

    fun setName(name: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 67006).isSupported) {
            return
        }
        c(SetName(name))
    }

    /**
     * Nullable skuData is accepted here even though validateSkuParams only passes a non-null one.
     */
    class SetSkuData(
        private val skuData: SkuData?,
        private val skuParam: SkuRequestParams
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Every reducer in this class follows this pattern: a supported patch result is cast and
         * returned, and otherwise copy replaces only the named fields. For example, a state with
         * count = 2 stays at count = 2 through this reducer.
         */
        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66983)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(skuData = skuData, skuParam = skuParam)
            }
        }
    }

    /**
     * Wraps the possibly null SkuInfo from onSkuEvent.
     */
    class SetSkuInfo(
        private val skuInfo: SkuInfo?
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66984)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(skuInfo = skuInfo)
            }
        }
    }

    /**
     * updateAvatar passes a non-null String, but the field type allows null.
     */
    class SetAvatar(
        private val avatar: String?
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66985)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(avatar = avatar)
            }
        }
    }

    /**
     * Holds the text given to updateCheckedNames.
     */
    class SetCheckedNames(
        private val checkedNames: String?
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66986)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(checkedNames = checkedNames)
            }
        }
    }

    /**
     * Holds the id given to updateComboId.
     */
    class SetComboId(
        private val comboId: String?
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66987)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(comboId = comboId)
            }
        }
    }

    /**
     * Writes count, the field set by setCount; it is separate from num and stock.
     */
    class SetCount(
        private val count: Int
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66988)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(count = count)
            }
        }
    }

    /**
     * Replaces the whole imageList with the given list; there is no merge with earlier entries.
     */
    class SetImageList(
        private val imageList: List<String?>
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66989)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(imageList = imageList)
            }
        }
    }

    /**
     * Built by updateStockCount; writes num.
     */
    class SetNum(
        private val num: Int
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66990)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(num = num)
            }
        }
    }

    /**
     * The list is nullable, so this reducer can set nameList to null; entries are typed Any? and
     * stored without checks.
     */
    class SetNameList(
        private val nameList: List<Any?>?
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66991)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(nameList = nameList)
            }
        }
    }

    /**
     * Stores the index passed to updateCurrentPosition, with no range check against any list in
     * the state.
     */
    class SetPos(
        private val pos: Int
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66992)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(pos = pos)
            }
        }
    }

    /**
     * price is an Int and is stored exactly as passed.
     */
    class SetPrice(
        private val price: Int
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66993)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(price = price)
            }
        }
    }

    /**
     * Carries the nullable flag from setKeyboardVisible into keyboardVisible.
     */
    class SetKeyboardVisible(
        private val keyboardVisible: Boolean?
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66994)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(keyboardVisible = keyboardVisible)
            }
        }
    }

    /**
     * Built by updateRealStock; writes stock and leaves num untouched.
     */
    class SetStock(
        private val stock: Int
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66995)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(stock = stock)
            }
        }
    }

    /**
     * Built by setName, which also serves updateUnselectedSpecName.
     */
    class SetName(
        private val name: String?
    ) : Function1<ECSkuState, ECSkuState> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66996)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(name = name)
            }
        }
    }

    /**
     * As a singleton object, this has no companion, so the patch hook is a field on the object
     * itself. Every use shares one instance and one hook.
     */
    object ShowKeyboard : Function1<ECSkuState, ECSkuState> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66982)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                // Always sets showKeyboard to true, whatever the current value is.
                return state.copy(showKeyboard = true)
            }
        }
    }

    /**
     * Despite the name, this only sets showKeyboard back to false; every other field keeps its
     * value.
     */
    object ResetState : Function1<ECSkuState, ECSkuState> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(state: ECSkuState): ECSkuState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 66997)
            if (result.isSupported) {
                return result.result as ECSkuState
            } else {
                return state.copy(showKeyboard = false)
            }
        }
    }
}
