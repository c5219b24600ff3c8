package com.bytedance.android.shopping.store

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.shopping.store.adapter.StoreSortAdapter
import com.bytedance.android.shopping.store.repository.api.StoreRequestParam
import com.bytedance.android.shopping.store.repository.model.ColumnItem
import com.bytedance.ies.uikit.base.AbsActivity

/**
 * The results of a search in a creator's shop: the keyword, the sort bar and one goods grid. Cancel
 * hands RESULT_OK back (the search screen clears its box); the close button hands RESULT_FINISH
 * back (the search screen closes too).
 */
class StoreSearchResultActivity : AbsActivity() {

    var resultFragment: StoreResultFragment? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(shopping.store.R.layout.activity_store_search_result)
        val storeParam = intent?.getSerializableExtra("store_param") as? StoreParam ?: StoreParam()
        @Suppress("UNCHECKED_CAST")
        val columns = intent?.getSerializableExtra("shop_columns") as? List<ColumnItem> ?: emptyList()
        val keyword = intent?.getStringExtra("key_word").orEmpty()

        findViewById<TextView>(shopping.store.R.id.store_search_keyword).text = keyword
        findViewById<TextView>(shopping.store.R.id.store_search_keyword).setOnClickListener(CancelClickListener(this))
        findViewById<ImageView>(shopping.store.R.id.back).setOnClickListener(BackClickListener(this))
        findViewById<TextView>(shopping.store.R.id.search_cancel).setOnClickListener(ResultFinishClickListener(this))

        columns.forEachIndexed { index, column -> column.selected = index == 0 }
        val sortBar = findViewById<RecyclerView>(shopping.store.R.id.store_search_sort_recycler_view)
        sortBar.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        sortBar.adapter = StoreSortAdapter(this, SortColumnClickListener(columns, this)).also { it.submit(columns) }

        val existing = supportFragmentManager.findFragmentById(shopping.store.R.id.store_search_result_container)
        resultFragment = existing as? StoreResultFragment
        if (existing != null) return
        val param = StoreRequestParam().also {
            it.userId = storeParam.userInfo.uid
            it.secUserId = storeParam.userInfo.secUid
            it.keyWord = keyword
            it.columnId = columns.firstOrNull()?.id ?: "0"
        }
        // The results are fetched first, so that a search without a match shows the empty view.
        StoreModel().fetchPromotions(param).subscribe { response, _ ->
            if (isFinishing || isDestroyed) return@subscribe
            resultFragment = StoreResultFragment.newInstance(param, storeParam, response,
                response != null && response.statusCode == 0 && response.promotions.isEmpty(), true).also {
                supportFragmentManager.beginTransaction()
                    .add(shopping.store.R.id.store_search_result_container, it).commitNowAllowingStateLoss()
            }
        }
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}

/** Sorts the shown results by the column, in the given order. */
fun StoreResultFragment.updateSort(columnId: String?, sort: Int) {
    loadStoreResults(columnId ?: "0", sort)
}
