/*
 * Shows a spec selector for a product inside skuBox and copies each selection change into
 * viewModel, from avatar, price and stock to combo id, position, unselected spec name and a
 * checked-names label. onCreateView builds the SpecItemGroupLayout and its change listener.
 * bindViewModel relies on it: its callbacks use the lateinit skuBox and specItemGroupLayout, which
 * would throw if read before onCreateView. Incoming skuInfo is stored in the skuInfo field and
 * pushed into the layout. skuPanelState is never assigned here, so every use checks isInitialized
 * and silently skips otherwise. Each method returns early when PatchProxy.proxy reports the call
 * as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import android.view.View
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewParams
import com.ss.android.ugc.aweme.commerce.sdk.preview.view.SpecItemGroupLayout
import com.ss.android.ugc.aweme.commerce.service.models.DisplayMode
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources as ResourceHelper

class SkuWidget : ECSkuBaseWidget() {
    override fun getLayoutId() = R.layout.ecsdk_sku_spec_widget
    val defaultSkuPanelState by lazy { PreviewParams(4) }
    /**
     * Read only behind isInitialized checks, so count and checked-id updates are dropped until it
     * has been assigned.
     */
    lateinit var skuPanelState: DisplayMode
    lateinit var skuBox: LinearLayout
    lateinit var specItemGroupLayout: SpecItemGroupLayout
    /**
     * False after onCreateView refills skuBox, and true once a non-null skuInfo has been pushed
     * into the layout.
     */
    var isSkuListDirty = false
    /**
     * Starts as an empty SkuInfo, so syncSkuList and syncSpecName see null lists rather than an
     * uninitialized field before data arrives.
     */
    var skuInfo: SkuInfo = SkuInfo()

    override fun onCreateView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66959).isSupported) {
            return
        }
        super.onCreateView()
        skuBox = findViewById(R.id.od2) as LinearLayout
        specItemGroupLayout = SpecItemGroupLayout(container.context)
        specItemGroupLayout.checkedChangeListener = object : SpecItemGroupLayout.CheckedChangeListener {
            override fun onCheckedChanged(checkIdArray: Array<String?>) {
                if (PatchProxy.proxy(arrayOf(checkIdArray), this, changeQuickRedirect, false, 66947).isSupported) {
                    return
                }
                // Each call reads one value from specItemGroupLayout after the change and writes
                // it to viewModel; none uses another's result.
                this@SkuWidget.syncAvatar()
                this@SkuWidget.syncPrice()
                this@SkuWidget.syncRealStock()
                this@SkuWidget.syncStockCount()
                this@SkuWidget.syncSkuList()
                this@SkuWidget.syncPos()
                this@SkuWidget.syncSpecName()
                this@SkuWidget.syncCheckedNames()
                if (this@SkuWidget::skuPanelState.isInitialized) skuPanelState.updateCheckedIds(checkIdArray)
            }
        }
        skuBox.run {
            // Clearing first leaves exactly one spec layout in skuBox even if onCreateView runs
            // again.
            removeAllViews()
            addView(specItemGroupLayout)
        }
        isSkuListDirty = false
    }

    override fun bindViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66963).isSupported) {
            return
        }
        super.bindViewModel()
        // A null skuInfo is ignored and keeps the previous data; a non-null one replaces the field
        // and reloads the layout with the first spec info entry, or null when that list is null or
        // empty.
        a(viewModel, ECSkuState::skuInfo) { info: SkuInfo? ->
            if (info != null) {
                isSkuListDirty = true
                skuInfo = info
                specItemGroupLayout.updateList(info.skuList, info.tagList, info.specInfoList?.firstOrNull())
                // StockCountUpdater is handed on here; when invoked, it resends the layout's
                // checked ids with the state's currentCount.
                a(viewModel, StockCountUpdater(this@SkuWidget))
            }
        }
        a(viewModel, ECSkuState::currentCount) { count: Int ->
            if (this@SkuWidget::skuPanelState.isInitialized) {
                this@SkuWidget.skuPanelState.currentCount = count
            }
        }
        a(viewModel, ECSkuState::isShowKeyBoard) { isShow: Boolean? ->
            if (PatchProxy.proxy(arrayOf(isShow), this@SkuWidget, changeQuickRedirect, false, 66967).isSupported) {
                return@a
            }
            // Null leaves visibility unchanged; GONE rather than INVISIBLE also frees the box's
            // space while the keyboard shows.
            if (isShow != null) {
                if (isShow) {
                    skuBox.visibility = View.GONE
                } else {
                    skuBox.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun syncAvatar() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66964).isSupported) {
            return
        }
        val avatarUrl = specItemGroupLayout.checkSkuImageUrl
        // A missing image URL is sent as an empty string instead of null.
        viewModel.updateAvatar(avatarUrl ?: "")
    }

    private fun syncPrice() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66961).isSupported) {
            return
        }
        viewModel.updatePrice(this.specItemGroupLayout.checkSkuPrice ?: 0)
    }

    fun syncRealStock() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66970).isSupported) {
            return
        }
        viewModel.updateRealStock(this.specItemGroupLayout.realStock ?: 0)
    }

    fun syncStockCount() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66966).isSupported) {
            return
        }
        viewModel.updateStockCount(this.specItemGroupLayout.checkSkuStockCount ?: 0)
    }

    private fun syncSkuList() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66968).isSupported) {
            return
        }
        // Uses the layout's checkedId to look up the entry in skuList; an empty string is sent
        // when the list, the entry or its id is missing.
        viewModel.updateComboId(skuInfo.skuList?.get(this.specItemGroupLayout.checkedId)?.id ?: "")
    }

    fun syncCheckedNames() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66965).isSupported) {
            return
        }
        viewModel.updateCheckedNames(getCheckedNames())
    }

    /**
     * Builds the label for the current selection: the names of all spec groups when nothing
     * is checked yet, otherwise the names of the checked spec values.
     */
    private fun getCheckedNames(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66973)
        if (result.isSupported) {
            return result.result as String
        }
        val strBuilder = StringBuilder()
        var label = ""
        a(viewModel) { localState ->
            val checkedIdArray = this@SkuWidget.specItemGroupLayout.checkedIdArray
            // This branch runs when the checked array is null, empty or all null, e.g. groups
            // Color and Size give " Color Size" in the R.string.lts text.
            label = if (checkedIdArray?.firstOrNull { null != it } == null) {
                strBuilder.append(
                    localState.skuInfo?.specInfoList?.joinToString(separator = " ", prefix = " ") { it.name.orEmpty() }
                )
                ResourceHelper.getString(this@SkuWidget.context(), R.string.lts, strBuilder.toString())
            } else {
                // Positions line up with specInfoList, e.g. checked ["c1", null] where c1 is Red
                // in group 0 gives " Red"; unchecked or unmatched positions add nothing to the
                // builder.
                for ((index, id) in checkedIdArray.withIndex()) {
                    val matchedSkuSpec = localState.skuInfo?.specInfoList?.get(index)?.list?.find {
                        it.id == id
                    }

                    matchedSkuSpec?.run {
                        strBuilder.append(" $name")
                    }
                        ?: localState.skuInfo?.specInfoList?.get(index)?.name
                }
                ResourceHelper.getString(this@SkuWidget.context(), R.string.ltu, strBuilder.toString())
            }
        }
        return label
    }

    fun syncSpecName() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66972).isSupported) {
            return
        }
        // The first null slot is the first unselected group, e.g. [id, null, null] sends the name
        // of group 1; a fully checked or null array sends null.
        this.specItemGroupLayout.checkedIdArray?.indexOf(null)?.takeIf { it >= 0 }?.let {
            viewModel.updateUnselectedSpecName(skuInfo.specInfoList?.get(it)?.name)
        } ?: viewModel.updateUnselectedSpecName(null)
    }

    private fun syncPos() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66974).isSupported) {
            return
        }
        viewModel.updateCurrentPosition(this.specItemGroupLayout.currentPosition)
    }

    /**
     * Implemented as a (ECSkuState) -> Unit so it can be passed where a state lambda is expected;
     * it holds the widget only to reach its layout and skuPanelState.
     */
    class StockCountUpdater(private val widget: SkuWidget) : (ECSkuState) -> Unit {
        override fun invoke(it: ECSkuState) {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 66957).isSupported) {
                return
            }
            if (widget::skuPanelState.isInitialized) {
                widget.skuPanelState.updateCheckedIds(
                    widget.specItemGroupLayout.checkedIdArray,
                    it.currentCount
                )
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
