/*
 * Loads a creator's shop and shows it as a sort bar above one goods page per shop row. onCreate
 * reads the shop from the intent, puts the keyword saved for this user back into the search box,
 * wires the buttons and calls load. load sends one request through StoreModel, and on success show
 * builds the sort bar and one StoreResultFragment per row. Later searches go to every page, while
 * a sort tap goes only to the page on screen. finish saves the keyword per user id before the
 * activity closes.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.ec.core.jedi.ReflectViewModelFactory
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.uikit.base.AbsActivity
import com.ss.android.ugc.aweme.commerce.sdk.store.adapter.StorePagerAdapter
import com.ss.android.ugc.aweme.commerce.sdk.store.holder.StoreSortHolder
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.StoreRequestParam
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2.FilterColumn
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2.StorePromotions
import io.reactivex.disposables.CompositeDisposable

/**
 * The older shop page: a creator's shop (extra "store_param", a StoreSearchParams) with a search
 * box over its goods, a sort bar, and one goods list per row of the shop. A keyword searches the
 * shown list; the close button leaves without keeping the keyword for the next visit.
 */
class StoreSearchActivity : AbsActivity() {

    /** Whether the typed keyword is kept for the next visit of this shop. */
    @JvmField
    var keepHistory = true

    /**
     * Replaced in onCreate from the intent; the default stays when the extra is missing or of
     * another type.
     */
    private var storeParam = StoreSearchParams()
    /**
     * The base request: show copies its user ids and keyword into each row's own param, and search
     * keeps its keyWord as the last searched keyword.
     */
    private val requestParam = StoreRequestParam()
    /**
     * fragments and titles run in parallel: titles[i] labels fragments[i] in the pager, and show
     * clears and refills both together.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    /**
     * The sort bar's data. SortAdapter reads it by position, and onSortSelected changes selected
     * and sort on these same objects.
     */
    private var columns: List<FilterColumn> = emptyList()
    /**
     * Disposed in onDestroy, so a response that arrives after that does not reach the views.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created on first use, which is the first load.
     */
    private val model: StoreModel by lazy {
        ViewModelProvider(this, ReflectViewModelFactory()).get(StoreModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.commerce_activity_store)
        storeParam = intent?.getSerializableExtra("store_param") as? StoreSearchParams ?: StoreSearchParams()
        // A missing uid becomes "", so the history key is then just "keyword_".
        requestParam.userId = storeParam.userInfo.uid.orEmpty()
        requestParam.secUserId = storeParam.userInfo.secUid.orEmpty()
        findViewById<TextView>(R.id.store_title).text = storeParam.userInfo.nickname.orEmpty()

        val keyword = findViewById<DmtEditText>(R.id.et_keyword)
        // Restored before load() runs, because load reads the box, so the first request already
        // filters by the saved keyword.
        keyword.setText(history().getString(historyKey(), ""))
        keyword.setOnEditorActionListener(SearchEditorActionListener(this))
        findViewById<TextView>(R.id.store_search_button).setOnClickListener(SearchClickListener(this))
        findViewById<ImageView>(R.id.store_search_clear).setOnClickListener(ClearSearchClickListener(this))
        findViewById<ImageView>(R.id.store_close).setOnClickListener(CloseActivityClickListener(this))
        findViewById<RecyclerView>(R.id.store_sort_bar).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        load()
    }

    private fun load() {
        val statusView = findViewById<DmtStatusView>(R.id.store_status)
        // The retry button calls load again, which sets up the status view once more and shows
        // loading.
        statusView.setBuilder(DmtStatusView.a.a(this).a()
            .a(R.string.commerce_store_load_error, R.string.commerce_store_load_error_desc, R.string.commerce_store_retry) { load() })
        statusView.showLoading()
        // An empty keyword, or one that is blank after trimming, is sent as null.
        requestParam.keyWord = keyword().takeIf { it.isNotEmpty() }
        disposables.add(model.requestStore(requestParam).subscribe({ promotions ->
            if (promotions.statusCode != 0) {
                statusView.showError()
                model.reportApiError(promotions.statusCode, "/aweme/v1/promotion/user/promotion/list/")
            } else {
                statusView.reset()
                show(promotions)
            }
        }, {
            statusView.showError()
            model.reportApiError(null, "/aweme/v1/promotion/user/promotion/list/")
        }))
    }

    private fun show(promotions: StorePromotions) {
        columns = promotions.columns
        // The first column starts selected. The flag is set on the response's own objects.
        columns.firstOrNull()?.selected = true
        findViewById<RecyclerView>(R.id.store_sort_bar).adapter = SortAdapter()
        fragments.clear()
        titles.clear()
        // With no rows, a single null row gives one untitled page with goodsType 0, seeded with
        // the whole response.
        val rows = promotions.rows.ifEmpty { listOf(null) }
        for (row in rows) {
            val param = StoreRequestParam().also {
                it.userId = requestParam.userId
                it.secUserId = requestParam.secUserId
                it.keyWord = requestParam.keyWord
                // Every page starts sorted by the first column, or by "0" when there are no
                // columns.
                it.columnId = columns.firstOrNull()?.id ?: "0"
                it.goodsType = row?.id?.toLong() ?: 0L
            }
            // Rows marked withData, and the null row, get the response already loaded; other rows
            // are passed null.
            val seeded = if (row == null || row.withData) promotions else null
            fragments.add(StoreResultFragment.newInstance(param, storeParam, seeded))
            // For example, a row named "Shoes" with number 12 gets the title "Shoes 12"; the null
            // row gets "".
            titles.add(row?.let { "${it.name} ${it.number}" }.orEmpty())
        }
        val pager = findViewById<ViewPager>(R.id.store_pager)
        pager.adapter = StorePagerAdapter(supportFragmentManager, fragments, titles)
    }

    /**
     * The trimmed box text, or "" when there is none.
     */
    private fun keyword(): String = findViewById<DmtEditText>(R.id.et_keyword).text?.toString()?.trim().orEmpty()

    /** Searches the shop for the typed keyword (all goods when it is empty), in every row. */
    fun search() {
        // If no pages were built yet, because the first load failed or is still running, a full
        // load runs instead; it reads the keyword itself.
        if (fragments.isEmpty()) {
            load()
            return
        }
        requestParam.keyWord = keyword().takeIf { it.isNotEmpty() }
        // Every page gets the keyword, not only the one on screen.
        fragments.forEach { (it as? StoreResultFragment)?.search(requestParam.keyWord) }
    }

    /**
     * null when the pager's index has no fragment at that position.
     */
    private fun currentList(): StoreResultFragment? =
        fragments.getOrNull(findViewById<ViewPager>(R.id.store_pager).currentItem) as? StoreResultFragment

    private fun onSortSelected(column: FilterColumn) {
        // Tapping the column that is already selected does nothing when that column cannot
        // reverse.
        if (column.selected && !column.canReverse) return
        // A selected column toggles: sort 0 becomes 1, any other value becomes 0. A newly selected
        // column starts at 1 if its id is "3", and at 0 otherwise.
        column.sort = when {
            column.selected -> if (column.sort == 0) 1 else 0
            column.id == "3" -> 1
            else -> 0
        }
        // Compared by identity, so exactly the tapped column ends up selected.
        columns.forEach { it.selected = it === column }
        findViewById<RecyclerView>(R.id.store_sort_bar).adapter?.notifyDataSetChanged()
        // Only the page on screen is re-sorted; the other pages keep their order.
        currentList()?.sortBy(column.id ?: "0", column.sort)
    }

    override fun finish() {
        // Written on every finish, by any route. With keepHistory false, "" is stored, so the next
        // visit opens with an empty box.
        history().edit().putString(historyKey(), if (keepHistory) keyword() else "").apply()
        super.finish()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun history() = getSharedPreferences("commerce_store_search", Context.MODE_PRIVATE)

    /**
     * One saved keyword per shop owner; for example, userId "42" gives "keyword_42".
     */
    private fun historyKey() = "keyword_${requestParam.userId}"

    private inner class SortAdapter : RecyclerView.Adapter<StoreSortHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoreSortHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.commerce_store_sort_item, parent, false),
            ::onSortSelected
        )

        override fun onBindViewHolder(holder: StoreSortHolder, position: Int) {
            // An empty payload list asks for a full bind of the column.
            holder.dispatchBind(columns[position], position, emptyList())
        }

        override fun getItemCount() = columns.size
    }
}
