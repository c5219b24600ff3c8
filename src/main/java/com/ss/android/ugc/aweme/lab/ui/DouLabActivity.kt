/*
 * Shows the lab's idea list and retries a failed load. onCreate wires the title bar, the list, the
 * scroll listener and the error view, then binds itself to an IdeaListPresenter and asks it for
 * the ideas. The presenter answers through the LabDataView callbacks. A load puts the data into a
 * new adapter. An error shows the error view, and tapping that view hides it and sends the request
 * again.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.lab.idea.IdeaData
import com.ss.android.ugc.aweme.lab.presenter.IdeaListPresenter

/** The lab: the list of outer and inner ideas, each opening its detail page. */
class DouLabActivity : AppCompatActivity(), LabDataView {
    private val presenter = IdeaListPresenter()
    private lateinit var list: RecyclerView
    private lateinit var errorView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dou_lab)
        val titleBar = findViewById<NormalTitleBar>(R.id.lab_title_bar)
        titleBar.setTitle(R.string.doulab_title)
        titleBar.setOnTitleBarClickListener(TitleBarListener(this))
        list = findViewById(R.id.lab_list)
        list.layoutManager = LinearLayoutManager(this)
        list.addOnScrollListener(LabScrollListener(this))
        errorView = findViewById(R.id.lab_error)
        errorView.setOnClickListener(ActionClickListener(this))
        // Binding comes before sendRequest, so the presenter already has this view to report to
        // when the answer arrives.
        presenter.bindView(this)
        presenter.sendRequest()
    }

    override fun onDestroy() {
        // The view and the model are released before super.onDestroy, so the presenter no longer
        // holds this activity once it is gone.
        presenter.unBindView()
        presenter.unBindModel()
        super.onDestroy()
    }

    /** The error view's action: load again. */
    fun onActionClick() {
        errorView.visibility = View.GONE
        presenter.sendRequest()
    }

    fun onListScrollStateChanged() {
        PreDrawFlusher.flushPreDraw(this)
    }

    /** Marks the list for drawing before the window's pre-draw listeners run. */
    fun prepareDraw() {
        list.invalidate()
    }

    override fun onLabLoaded(ideaData: IdeaData) {
        // Each successful load builds a fresh adapter over the new data instead of updating the
        // old one, so a retry replaces the whole list.
        list.adapter = DouLabListAdapter(ideaData)
    }

    override fun onLoadError(exc: Exception) {
        // The exception itself is not shown. The visible error view is the retry control whose
        // click listener was set in onCreate.
        errorView.visibility = View.VISIBLE
    }

    override fun onLoadFinished() {
        errorView.visibility = View.GONE
    }
}
