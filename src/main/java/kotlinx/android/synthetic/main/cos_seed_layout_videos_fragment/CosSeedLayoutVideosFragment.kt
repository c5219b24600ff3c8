package kotlinx.android.synthetic.main.cos_seed_layout_videos_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.ugc.aweme.R
import kotlinx.android.synthetic.SyntheticViews

// The views of layout cos_seed_layout_videos_fragment, looked up in a fragment's view.

val Fragment.recycler_view
    get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)

val Fragment.status_view
    get() = SyntheticViews.find<DmtStatusView>(this, R.id.status_view)
