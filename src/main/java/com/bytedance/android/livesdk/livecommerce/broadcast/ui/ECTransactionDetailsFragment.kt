/*
 * Shows a live room's orders to its streamer. onCreate makes the view model for the room id in the
 * arguments, onCreateView wires the list and its row binders, and onViewCreated observes the
 * model, rebuilding the whole list as a search row, the orders and a footer on each change. The
 * view fields are cleared in onDestroyView, since the fragment can outlive its view.
 */
package com.bytedance.android.livesdk.livecommerce.broadcast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.livecommerce.broadcast.viewbinder.SearchHeaderViewBinder
import com.bytedance.android.livesdk.livecommerce.broadcast.viewbinder.TransactionDetailsFooterViewBinder
import com.bytedance.android.livesdk.livecommerce.broadcast.viewbinder.TransactionItemViewBinder
import com.bytedance.android.livesdk.livecommerce.broadcast.api.TransactionItem
import com.bytedance.android.livesdk.livecommerce.entity.FooterItem
import com.bytedance.android.livesdk.livecommerce.multitype.MultiTypeAdapter
import com.bytedance.android.livesdk.livecommerce.view.guide.ECFunctionGuideView
import com.ss.android.ugc.aweme.R

/**
 * The streamer's list of the orders placed in the live room (argument "room_id"): a search row,
 * the orders, newest first, more as the list reaches its end, and a last row that tells whether more
 * are coming. The tip icon shows the room's guide over the list.
 */
class ECTransactionDetailsFragment : Fragment() {
    /** The page's root, over which the guide is placed. */
    var contentView: View? = null
    var guideView: ECFunctionGuideView? = null

    lateinit var viewModel: ECTransactionDetailsViewModel
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val roomId = requireArguments().getString(KEY_ROOM_ID).orEmpty()
        // ViewModelProvider keeps the model across recreation, so this factory runs only when none
        // is stored yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ECTransactionDetailsViewModel(roomId) as T
        }).get(ECTransactionDetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.ttlive_fragment_transaction_details, container, false)
        contentView = root
        guideView = root.findViewById(R.id.ttlive_transaction_guide)
        // These three classes are exactly the row types that showRows builds.
        adapter.register(SearchHeader::class.java, SearchHeaderViewBinder())
        adapter.register(TransactionItem::class.java, TransactionItemViewBinder())
        adapter.register(FooterItem::class.java, TransactionDetailsFooterViewBinder())
        root.findViewById<RecyclerView>(R.id.ttlive_transaction_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ECTransactionDetailsFragment.adapter
            addOnScrollListener(LoadMoreScrollListener(viewModel))
        }
        val tipIcon = root.findViewById<ImageView>(R.id.ttlive_transaction_tip)
        // The guide is read at tap time, so one that came with a later page is used.
        tipIcon.setOnClickListener { tipIcon.post(ShowGuideTask(tipIcon, this, requireContext(), viewModel.guide.value)) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tipIcon = view.findViewById<ImageView>(R.id.ttlive_transaction_tip)
        val empty = view.findViewById<TextView>(R.id.ttlive_transaction_state)
        // rows and ended share one observer: a change to either rebuilds the list, but only once
        // rows has a value.
        val redraw = Observer<Any?> { showRows() }
        viewModel.rows.observe(viewLifecycleOwner, redraw)
        viewModel.ended.observe(viewLifecycleOwner, redraw)
        viewModel.guide.observe(viewLifecycleOwner, Observer { tipIcon.visibility = if (it == null) View.GONE else View.VISIBLE })
        // The state text shows only when a load failed and no page has ever come; a failure after
        // a page keeps the list.
        viewModel.failed.observe(viewLifecycleOwner, Observer { failed ->
            empty.visibility = if (failed == true && viewModel.rows.value == null) View.VISIBLE else View.GONE
        })
        // Tapping the state text starts over from the first page.
        empty.setOnClickListener { viewModel.refresh() }
        // Asks for the first page only when the fragment is new and the model holds no rows; a
        // kept model redelivers its rows to the observers instead.
        if (savedInstanceState == null && viewModel.rows.value == null) viewModel.refresh()
    }

    private fun showRows() {
        val rows = viewModel.rows.value ?: return
        val items = ArrayList<Any>()
        items.add(SearchHeader)
        items.addAll(rows)
        // With ended true the footer says there are no more; while ended is false or unset it
        // shows the loading text.
        items.add(FooterItem(getString(if (viewModel.ended.value == true) R.string.ttlive_orders_no_more else R.string.ttlive_orders_loading)))
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds no destroyed view.
        contentView = null
        guideView = null
    }

    /** The item of the search row at the top. */
    object SearchHeader

    companion object {
        const val KEY_ROOM_ID = "room_id"

        @JvmStatic
        fun newInstance(roomId: String): ECTransactionDetailsFragment = ECTransactionDetailsFragment().apply {
            arguments = Bundle().apply { putString(KEY_ROOM_ID, roomId) }
        }
    }
}
