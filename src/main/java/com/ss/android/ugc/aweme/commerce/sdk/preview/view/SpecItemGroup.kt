package com.ss.android.ugc.aweme.commerce.sdk.preview.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuItem
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import com.ss.android.ugc.aweme.commerce.service.models.SkuContainer
import com.ss.android.ugc.aweme.commerce.service.models.SpecGroup

/**
 * The spec chooser: one row of values per spec group. A tap chooses a value (a second tap takes it
 * back); a value that no SKU with stock has, together with what the other rows hold, is greyed out
 * and can't be chosen. checkedIdArray holds the chosen value id of each row (null: none).
 * The legacy SKU popup reads it by value names too: specItems (one SpecItem a row, their listeners
 * keep selectedValues, the chosen value names) over specData, the SKUs last bound.
 */
class SpecItemGroupLayout(context: Context) : LinearLayout(context) {

    interface CheckedChangeListener {
        fun onCheckedChanged(checkIdArray: Array<String?>)
    }

    /** Hears the chosen value names after a row's choice changed (see CartItemSelectListener). */
    interface ValuesChangedListener {
        fun onValuesChanged(values: Array<String?>)
    }

    @set:JvmName("assignCheckedChangeListener")
    var checkedChangeListener: CheckedChangeListener? = null

    fun setCheckedChangeListener(listener: CheckedChangeListener?) {
        checkedChangeListener = listener
    }

    var valuesChangedListener: ValuesChangedListener? = null

    /** The chosen value name of each row (null: none). */
    var selectedValues: Array<String?>? = null
        private set

    /** One SpecItem a row, in group order. */
    val specItems = ArrayList<SpecItem>()

    /** The SKUs the rows were last bound to. */
    var specData: SkuContainer? = null
        private set

    /** The stock that the choice so far (null: any value) allows; 0 when no SKU with stock fits. */
    val indexer: Indexer? get() = if (groups.isEmpty()) null else Indexer()

    inner class Indexer {
        fun indexOf(ids: Array<String?>): Int = matching { i, value -> ids.getOrNull(i) == null || ids[i] == value }.sumOf { it.stockNum ?: 0 }
    }

    private var skuList: Map<String, SkuItem> = emptyMap()
    private var groups: List<SpecGroup> = emptyList()
    private var pictureGroup: SpecGroup? = null
    private val rows = ArrayList<List<TextView>>()

    var checkedIdArray: Array<String?> = arrayOf()
        private set

    init {
        orientation = VERTICAL
    }

    /** Shows groups over the SKUs of skuList; the values of pictureGroup carry the pictures. */
    fun updateList(skuList: Map<String, SkuItem>?, groups: List<SpecGroup>?, pictureGroup: SpecGroup?) {
        this.skuList = skuList.orEmpty()
        this.groups = groups.orEmpty()
        this.pictureGroup = pictureGroup
        checkedIdArray = arrayOfNulls(this.groups.size)
        selectedValues = arrayOfNulls(this.groups.size)
        specItems.clear()
        this.groups.forEachIndexed { row, group ->
            specItems.add(SpecItem(row, group).apply { selectListener = CartItemSelectListener(this@SpecItemGroupLayout, row, selectedValues, null, null) })
        }
        removeAllViews()
        rows.clear()
        this.groups.forEachIndexed { index, group ->
            addView(TextView(context).apply {
                text = group.name
                setTextColor(Color.BLACK)
                setPadding(0, dp(12), 0, dp(6))
            })
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            val tags = group.list.orEmpty().map { value ->
                TextView(context).apply {
                    text = value.name
                    gravity = Gravity.CENTER
                    setPadding(dp(12), dp(6), dp(12), dp(6))
                    setOnClickListener { onValueClicked(index, value.id) }
                }.also {
                    row.addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { rightMargin = dp(8) })
                }
            }
            rows.add(tags)
            addView(row)
        }
        // A goods item with a single SKU has it chosen from the start.
        if (this.skuList.size == 1) {
            this.skuList.keys.first().split("_").takeIf { it.size == this.groups.size }?.forEachIndexed { i, id -> checkedIdArray[i] = id }
        }
        refresh()
        syncValues()
    }

    /** Shows the SKUs of container (its groups, the first carrying the pictures), keeping the choice where it still fits. */
    fun bind(container: SkuContainer?) {
        val kept = checkedIdArray
        specData = container
        updateList(container?.skuList, container?.specificInfoList, container?.specificInfoList?.firstOrNull())
        if (kept.size == checkedIdArray.size) {
            kept.forEachIndexed { row, id -> if (id != null && isSelectable(row, id)) checkedIdArray[row] = id }
            refresh()
            syncValues()
        }
    }

    /** Shows the SKUs of a goods item of the cart flow. */
    fun bind(cartItem: CartItem) {
        bind(SkuContainer().apply {
            skuList = cartItem.skus
            specificInfoList = cartItem.specGroups
        })
    }

    /** Takes ids as the choice (for example a picture turned to in the gallery) and tells the listener. */
    fun applyChecked(cartItem: CartItem?, ids: Array<String?>?) {
        if (ids == null || ids.size != checkedIdArray.size) return
        checkedIdArray = arrayOfNulls(ids.size)
        ids.forEachIndexed { row, id -> checkedIdArray[row] = id?.takeIf { isSelectable(row, it) } }
        refresh()
        syncValues()
        checkedChangeListener?.onCheckedChanged(checkedIdArray.copyOf())
    }

    private fun onValueClicked(row: Int, id: String?) {
        if (!isSelectable(row, id)) return
        checkedIdArray[row] = if (checkedIdArray[row] == id) null else id
        refresh()
        specItems.getOrNull(row)?.select(checkedIdArray[row])
        checkedChangeListener?.onCheckedChanged(checkedIdArray.copyOf())
    }

    private fun syncValues() {
        val values = selectedValues ?: return
        checkedIdArray.forEachIndexed { row, id -> values[row] = groups[row].list?.firstOrNull { it.id == id }?.name }
        specItems.forEach { it.refresh(values, specData) }
    }

    /** The value ids of the first group (the one with pictures), in order. */
    val firstIdList: List<String?> get() = groups.firstOrNull()?.list.orEmpty().map { it.id }

    /** The pictures of the first group's values, in order (null: the value has none). */
    val imageUrlList: List<String?> get() = groups.firstOrNull()?.list.orEmpty().map { it.image }

    /** The names of the first group's values, in order. */
    val nameList: List<String?> get() = groups.firstOrNull()?.list.orEmpty().map { it.name }

    /** Whether some SKU with stock has id in row, with the values chosen in the other rows. */
    private fun isSelectable(row: Int, id: String?): Boolean = matching { i, value -> if (i == row) value == id else checkedIdArray[i] == null || checkedIdArray[i] == value }
        .any { (it.stockNum ?: 0) > 0 }

    private fun matching(accept: (Int, String) -> Boolean): List<SkuItem> = skuList.filter { (key, _) ->
        val ids = key.split("_")
        ids.size == groups.size && ids.withIndex().all { (i, value) -> accept(i, value) }
    }.values.toList()

    private fun refresh() {
        rows.forEachIndexed { row, tags ->
            val values = groups[row].list.orEmpty()
            tags.forEachIndexed { i, tag ->
                val id = values[i].id
                val checked = checkedIdArray[row] == id
                val selectable = isSelectable(row, id)
                tag.isSelected = checked
                tag.isEnabled = selectable
                tag.setTextColor(if (!selectable) Color.LTGRAY else if (checked) Color.parseColor("#FE2C55") else Color.DKGRAY)
                tag.setBackgroundColor(if (checked) Color.parseColor("#FFE8EC") else Color.parseColor("#F2F2F2"))
            }
        }
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private val allChecked: Boolean get() = checkedIdArray.isNotEmpty() && checkedIdArray.all { it != null }

    /** The key of the chosen SKU in the SKU list (the chosen ids joined with "_"). */
    val checkedId: String get() = checkedIdArray.joinToString("_")

    private val checkedSku: SkuItem? get() = if (allChecked) skuList[checkedId] else null

    /** The picture of the value chosen in the picture group, or null. */
    val checkSkuImageUrl: String?
        get() {
            val group = pictureGroup ?: return null
            val row = groups.indexOf(group)
            val id = checkedIdArray.getOrNull(row) ?: return null
            return group.list?.firstOrNull { it.id == id }?.image
        }

    /** The chosen SKU's price, or null while a spec has no value chosen. */
    val checkSkuPrice: Int? get() = checkedSku?.price

    /** The chosen SKU's stock, or null while a spec has no value chosen. */
    val realStock: Int? get() = checkedSku?.stockNum

    /** The stock of every SKU that the choice so far allows. */
    val checkSkuStockCount: Int?
        get() = if (groups.isEmpty()) null else matching { i, value -> checkedIdArray[i] == null || checkedIdArray[i] == value }.sumOf { it.stockNum ?: 0 }

    /** The place of the chosen value in the picture group, 0 when none is chosen. */
    val currentPosition: Int
        get() {
            val group = pictureGroup ?: return 0
            val id = checkedIdArray.getOrNull(groups.indexOf(group)) ?: return 0
            return group.list.orEmpty().indexOfFirst { it.id == id }.coerceAtLeast(0)
        }
}
