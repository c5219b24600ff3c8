package com.ss.android.ugc.aweme.commerce.sdk.preview.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuItem
import com.ss.android.ugc.aweme.commerce.service.models.SpecGroup

/**
 * The spec chooser: one row of values per spec group. A tap chooses a value (a second tap takes it
 * back); a value that no SKU with stock has, together with what the other rows hold, is greyed out
 * and can't be chosen. checkedIdArray holds the chosen value id of each row (null: none).
 */
class SpecItemGroupLayout(context: Context) : LinearLayout(context) {

    interface CheckedChangeListener {
        fun onCheckedChanged(checkIdArray: Array<out String?>)
    }

    var checkedChangeListener: CheckedChangeListener? = null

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
    }

    private fun onValueClicked(row: Int, id: String?) {
        if (!isSelectable(row, id)) return
        checkedIdArray[row] = if (checkedIdArray[row] == id) null else id
        refresh()
        checkedChangeListener?.onCheckedChanged(checkedIdArray.copyOf())
    }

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
