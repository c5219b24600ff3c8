package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState

/**
 * The count of the SKU panel: minus, the count, plus. The count stays between 1 and the most one
 * order may hold (maxNum, when a choice has stock).
 */
class CountWidget : ECSkuBaseWidget() {
    private lateinit var minusView: TextView
    private lateinit var countView: TextView
    private lateinit var plusView: TextView

    override fun getLayoutId(): Int = R.layout.ecsdk_sku_count_widget

    override fun bindViews() {
        super.bindViews()
        minusView = findViewById(R.id.sku_count_minus) as TextView
        countView = findViewById(R.id.sku_count_text) as TextView
        plusView = findViewById(R.id.sku_count_plus) as TextView
        minusView.setOnClickListener { change(-1) }
        plusView.setOnClickListener { change(1) }
    }

    override fun bindViewModel() {
        super.bindViewModel()
        a(viewModel, ECSkuState::currentCount, ECSkuState::maxNum) { count: Int, max: Int ->
            countView.text = count.toString()
            minusView.isEnabled = count > 1
            plusView.isEnabled = max <= 0 || count < max
        }
        a(viewModel, ECSkuState::maxNum) { max: Int ->
            // A new choice with less stock brings the count down to what it has.
            withState(viewModel) { state ->
                if (max > 0 && state.currentCount > max) viewModel.setCount(max)
            }
        }
    }

    private fun change(step: Int) {
        withState(viewModel) { state ->
            val count = state.currentCount + step
            if (count >= 1 && (state.maxNum <= 0 || count <= state.maxNum)) {
                viewModel.setCount(count)
            }
        }
    }

}
