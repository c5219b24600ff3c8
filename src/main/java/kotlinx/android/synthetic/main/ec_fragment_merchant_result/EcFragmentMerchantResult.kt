/*
 * Gives any Fragment two views of the merchant result layout. Each read looks the view up again
 * and yields null while the fragment has no view.
 */
package kotlinx.android.synthetic.main.ec_fragment_merchant_result

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.ec.core.widget.ECStatusView
import com.bytedance.android.shopping.R
import kotlinx.android.synthetic.SyntheticViews

// The views of layout ec_fragment_merchant_result, looked up in a fragment's view.

val Fragment.store_result_status_view
    get() = SyntheticViews.find<ECStatusView>(this, R.id.store_result_status_view)

val Fragment.store_result_recycler_view
    get() = SyntheticViews.find<RecyclerView>(this, R.id.store_result_recycler_view)
