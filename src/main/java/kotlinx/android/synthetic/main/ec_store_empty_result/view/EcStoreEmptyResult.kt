package kotlinx.android.synthetic.main.ec_store_empty_result.view

import android.view.View
import android.widget.TextView
import com.bytedance.android.shopping.R
import kotlinx.android.synthetic.SyntheticViews

// The views of layout ec_store_empty_result, looked up in an inflated copy of it.

val View.store_default_hint
    get() = SyntheticViews.find<TextView>(this, R.id.store_default_hint)
