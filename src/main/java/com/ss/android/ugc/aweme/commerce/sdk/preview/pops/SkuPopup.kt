/*
 * Drives a product spec selection popup. It keeps the checked spec ids held by skuLayout in step
 * with the stock text, the spec summary text, the avatar or image pager, and the typed purchase
 * count. PopupSetup adds the layout to skuBox and installs SpecCheckListener. Its onCheckedChanged
 * resets state, notifies skuListener, and then redraws stock, spec text and avatar in that order.
 * Tapping the avatar either commits a pending count edit or opens a gallery of the spec images,
 * and paging that gallery calls back into selectSpec, which rewrites the checked ids. Typed counts
 * are committed through commitInput, which the editor's Done action, DelayedCommit and an avatar
 * tap all reach.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.pops

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.gallery.GalleryLauncher
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryTransfer
import com.ss.android.ugc.aweme.commerce.sdk.preview.dialog.SystemServiceHelper
import com.ss.android.ugc.aweme.commerce.sdk.preview.view.SkuEditView
import com.ss.android.ugc.aweme.commerce.sdk.preview.view.SpecItemGroupLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.models.AdLogExtra
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import com.ss.android.ugc.aweme.commerce.service.models.DisplayMode

/**
 * Extends BaseSkuPopup with the extra views it drives: stock and spec text, the image pager, the
 * scroll view and the container that is animated on layout changes.
 */
class SkuPopup(skuTag: String?,
               val avatar: RemoteImageView,
               val context: Context,
               popPriceView: PriceView,
               val skuBox: LinearLayout,
               minusBtn: View,
               plusBtn: View,
               val selectCount: SkuEditView,
               priceText: TextView?,
               val stockText: TextView?,
               val specText: TextView?,
               private val container: ViewGroup?,
               val viewPager: ViewPager?,
               val scrollView: ScrollView?,
               val skuInfo: CartItem,
               defaultPrice: String,
               editable: Boolean,
               val skuListener: DisplayMode?,
               onCheckedChange: ((Boolean) -> Unit)?,
               adLogExtra: AdLogExtra?) : BaseSkuPopup(avatar, context, popPriceView, minusBtn, plusBtn, selectCount, priceText, skuInfo, defaultPrice, editable, skuListener, onCheckedChange, adLogExtra, skuTag) {

    companion object {
        /**
         * Handed to every PatchProxy.proxy call in this class, including the anonymous transition
         * listener in animateLayout; each method returns early when that call reports isSupported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val skuTag: String? = skuTag
    /**
     * Set only through setChecked; while it is false, circleAvatar does nothing.
     */
    private var checked: Boolean = false
    /**
     * While true, commitInput does its work and an avatar tap commits the count instead of opening
     * the gallery; commitInput sets it back to false.
     */
    var editing: Boolean = false
    /**
     * Read in the transition end callback of animateLayout, which scrolls scrollView to the bottom
     * and then clears it; circleAvatar clears it before starting a transition.
     */
    var scrollPending: Boolean = false
    /**
     * Makes the first spec follow a 1-based position, as sent by the gallery pager: position 1
     * picks firstIdList[0]. Sold-out items, items with an empty stock list and positions of 0 or
     * less are ignored. The checked array is changed in place and then handed to applyChecked,
     * after which stock and spec text are redrawn.
     */
    fun selectSpec(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 68925).isSupported) return
        if (skuInfo.soldOut) return
        if (skuInfo.skuStocks?.isEmpty() == true) return
        if (position <= 0) return
        val id = skuLayout.firstIdList[position - 1] as String
        skuLayout.applyChecked(skuInfo, skuLayout.checkedIdArray?.apply {
            this[0] = id
            // without stock for the new first spec, the other specs are cleared
            val first = skuLayout.indexer?.indexOf(this) ?: 0 <= 0
            for (i in indices) {
                val oldId = this[i]
                // Index 0 always gets the new id; for example, ids [a, b] with first true become
                // [id, null], and with first false become [id, b].
                this[i] = when {
                    i == 0 -> id
                    first -> null
                    else -> oldId
                }
            }
        })
        updateStock()
        updateSpecText()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * Turns the typed text into a count from 1 up to stockLimit(). With a limit of 5, "12" becomes
     * 5, and empty text becomes "0" and then 1. The lower bound is applied last, so the result is
     * at least 1 even when the limit is below 1.
     */
    override fun commitInput() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68928).isSupported) return
        if (!editing) return
        // Text that does not parse as an Int throws inside the try; count and the field then stay
        // as they were, but every step after the try still runs.
        try {
            val input = selectCount.text.toString().takeIf { it.isNotEmpty() } ?: "0"
            val newCount = input.toInt().coerceAtMost(stockLimit()).coerceAtLeast(1)
            selectCount.setText(newCount.toString())
            count = newCount
        } catch (_: Exception) {
        }
        // Placed after the try so the price is refreshed from count whether or not parsing
        // succeeded.
        refreshPrice()
        val manager = SystemServiceHelper.getSystemService(context, Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(selectCount.windowToken, 0)
        // Shows skuBox again if it was hidden during editing.
        if (skuBox.visibility == View.GONE) skuBox.visibility = View.VISIBLE
        onAction("input")
        // Cleared only after onAction, so that action still runs while editing is true.
        editing = false
        selectCount.clearFocus()
    }

    /**
     * Returns the index of the first spec slot with no id, or null when every slot is filled or
     * the checked array is null; indexOf gives -1 for no match, which is mapped to null.
     */
    override fun findUnselectedIndex(): Int? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68926)
        if (result.isSupported) return result.result as Int?
        return skuLayout.checkedIdArray?.indexOf(null).let {
            if (it != null && it >= 0) it else null
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * True only when the first spec slot holds an id; a null checked array gives false.
     */
    override fun hasSelection(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68932)
        if (result.isSupported) return result.result as Boolean
        return skuLayout.checkedIdArray?.get(0) != null
    }

    /**
     * Starts a delayed ChangeBounds plus Fade transition on container, so view changes made right
     * after this call in the same frame are animated. With no container it does nothing, and a
     * NullPointerException while setting it up ends the call silently.
     */
    fun animateLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68924).isSupported) return
        val box = container ?: return
        try {
            val anim = TransitionSet()
            anim.addTransition(ChangeBounds()).addTransition(Fade()).addListener(object : Transition.TransitionListener {
                override fun onTransitionResume(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 68922).isSupported) return
                }

                override fun onTransitionPause(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 68920).isSupported) return
                }

                override fun onTransitionStart(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 68918).isSupported) return
                }

                override fun onTransitionCancel(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 68921).isSupported) return
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 68919).isSupported) return
                    // Scrolls once per request, since the flag is cleared right after the scroll.
                    if (scrollPending) {
                        scrollView?.fullScroll(View.FOCUS_DOWN)
                        scrollPending = false
                    }
                }
            })

            TransitionManager.beginDelayedTransition(box, anim)
        } catch (ignored: NullPointerException) {
            return
        }
    }

    /**
     * Writes the stock text only when skuLayout.realStock is non-null; otherwise the old text
     * stays.
     */
    fun updateStock() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68927).isSupported) return
        skuLayout.realStock?.let { stock ->
            stockText?.text = CommerceResources.colorHelper.getString(context, R.string.commerce_sku_popup_spec_stock, stock)
        }
    }

    /**
     * With no spec chosen, the text lists every group name, each after a space, as in " Color
     * Size"; otherwise it lists the chosen entity names in slot order.
     */
    fun updateSpecText() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68931).isSupported) return
        val builder = StringBuilder()
        val idArray = skuLayout.checkedIdArray ?: return
        val first = idArray.firstOrNull { it != null }
        if (first == null) {
            builder.append(skuInfo.specGroups?.joinToString(prefix = " ", separator = " ") { it.name })
            specText?.text = CommerceResources.colorHelper.getString(context, R.string.commerce_sku_popup_spec_text, builder.toString())
            return
        }
        // For each slot, the entity in the matching group whose id equals the checked id is
        // appended. Slots with no match add nothing, so ids [a, null] where a is named Red give "
        // Red".
        idArray.forEachIndexed { index, checked ->
            val value = skuInfo.specGroups?.get(index)?.let { group ->
                group.list?.firstOrNull { entity ->
                    entity.id == checked
                }
            }
            if (value != null) {
                builder.append(" ${value.name}")
            } else {
                skuInfo.specGroups?.get(index)?.name
            }
        }
        specText?.text = CommerceResources.colorHelper.getString(context, R.string.commerce_sku_popup_spec_checked, builder.toString())
    }

    /**
     * Only acts while checked is true. Any scroll request is dropped before the transition starts,
     * so the visibility swap below animates without a scroll at its end.
     */
    fun circleAvatar(checkIdArray: Array<String?>) {
        if (PatchProxy.proxy(arrayOf<Any>(checkIdArray), this, changeQuickRedirect, false, 68923).isSupported || !checked) return
        scrollPending = false
        animateLayout()
        // no first spec chosen: show the image pager instead of the avatar
        if (checkIdArray[0] == null) {
            viewPager?.let {
                // Resets the pager to its first page each time it is shown.
                it.currentItem = 0
                it.visibility = View.VISIBLE
            }
            avatar.visibility = View.INVISIBLE
            return
        }
        // With a first spec chosen, the pager leaves the layout (GONE) and the avatar is shown in
        // its place.
        viewPager?.visibility = View.GONE
        avatar.visibility = View.VISIBLE
    }

    /**
     * Wires the popup once it is invoked. It must run only once per popup, because addView throws
     * when skuLayout already has a parent.
     */
    class PopupSetup(val skuPopup: com.ss.android.ugc.aweme.commerce.sdk.preview.pops.SkuPopup) : Function0<Unit> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68909).isSupported) return
            skuPopup.skuLayout.setCheckedChangeListener(SpecCheckListener(this))
            skuPopup.skuBox.addView(skuPopup.skuLayout)
            // Avatar clicks are wired only when the avatar's tag under key R.dimen.commerce_dp_1_2
            // is the Boolean true.
            if (skuPopup.avatar.getTag(R.dimen.commerce_dp_1_2) == true) {
                skuPopup.avatar.setOnClickListener(ImageClickListener(this))
            }
        }

        class SpecCheckListener(private val popupSetup: PopupSetup) : SpecItemGroupLayout.CheckedChangeListener {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            /**
             * Order matters: selection, price, count and specs are reset and skuListener is told
             * before stock, spec text and avatar are redrawn from the new skuLayout state.
             */
            override fun onCheckedChanged(checkIdArray: Array<String?>) {
                if (PatchProxy.proxy(arrayOf<Any>(checkIdArray), this, changeQuickRedirect, false, 68908).isSupported) return
                popupSetup.skuPopup.clearSelection()
                popupSetup.skuPopup.refreshPrice()
                popupSetup.skuPopup.resetCount()
                popupSetup.skuPopup.resetSpecs()
                popupSetup.skuPopup.skuListener?.onSpecChanged(checkIdArray)
                popupSetup.skuPopup.updateStock()
                popupSetup.skuPopup.updateSpecText()
                popupSetup.skuPopup.circleAvatar(checkIdArray)
            }
        }

        class ImageClickListener(private val popupSetup: PopupSetup) : View.OnClickListener {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 68907).isSupported) return
                ClickAgent.onClick(v)
                // A tap while editing only commits the typed count; the gallery opens on a later
                // tap.
                if (popupSetup.skuPopup.editing) {
                    popupSetup.skuPopup.commitInput()
                    return
                }
                // Null image URLs fall back to one built from defaultImage; an empty list opens
                // nothing and sends no event.
                val urlList = popupSetup.skuPopup.skuLayout.imageUrlList.map {
                    it ?: ImageLoader.fallbackUrl(popupSetup.skuPopup.skuInfo.defaultImage)
                }.takeIf { it.isNotEmpty() }
                if (urlList != null) {
                    // The gallery opens at skuLayout.currentPosition, and its page changes come
                    // back through TransferListener.
                    GalleryLauncher.launchDefaultTransfer(
                            context = popupSetup.skuPopup.context,
                            current = popupSetup.skuPopup.skuLayout.currentPosition,
                            count = urlList.size,
                            urls = urlList,
                            nameList = popupSetup.skuPopup.skuLayout.nameList,
                            listener = TransferListener(this),
                            fromSkuPopup = true)
                    // Sent only after the gallery is launched, copying the identifying fields from
                    // skuInfo.
                    ProductClickEvent().apply {
                        productId = popupSetup.skuPopup.skuInfo.productId
                        shopId = popupSetup.skuPopup.skuInfo.shopId
                        sellerId = popupSetup.skuPopup.skuInfo.sellerId
                        promotionId = popupSetup.skuPopup.skuInfo.promotionId
                        groupId = popupSetup.skuPopup.skuInfo.groupId
                        eventType = "product_detail"
                        title = popupSetup.skuPopup.skuInfo.title
                        category = popupSetup.skuPopup.skuInfo.category
                        source = popupSetup.skuPopup.skuInfo.source
                        sourceType = popupSetup.skuPopup.skuInfo.sourceType
                        pageId = popupSetup.skuPopup.skuInfo.pageId
                    }.send()
                }
            }

            class TransferListener(private val imageClickListener: ImageClickListener) : GalleryTransfer.TransferIndexListener {
                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }

                override fun onIndexChanged(index: Int) {
                    if (PatchProxy.proxy(arrayOf<Any>(index), this, changeQuickRedirect, false, 68906).isSupported) return
                    // Gallery pages are 0-based and selectSpec positions are 1-based, so page 0
                    // selects firstIdList[0].
                    imageClickListener.popupSetup.skuPopup.selectSpec(index + 1)
                }
            }
        }
    }

    class EditorActionListener(private val skuPopup: SkuPopup, private val callback: () -> Unit) : TextView.OnEditorActionListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Commits only on the Done action. Returning false leaves the editor's own handling of
         * every action in place.
         */
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(v, actionId, event), this, changeQuickRedirect, false, 68910)
            if (result.isSupported) return result.result as Boolean
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                skuPopup.commitInput()
            }
            return false
        }
    }

    class DelayedCommit(private val skuPopup: SkuPopup, private val callback: () -> Unit) : Function0<Unit> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68911).isSupported) return
            // Runs commitInput, which does nothing unless editing is true.
            skuPopup.commitInput()
        }
    }
}
