/*
 * Shows a searchable list of PanelItem entries, sorted by title, and opens an OptionChangeDialog
 * to edit one of them. A subclass supplies the entries through panelEntities. onCreateView builds
 * the layout in code and stores the search field and the list in lateinit fields, so refreshList
 * can only run after it. onViewCreated then fills the list for the first time. Every search edit
 * and every press of "clear" rebuilds the list, and the dialog's callback redraws the single row
 * it edited. Each overridable method first asks PatchProxy and returns at once when that call
 * reports isSupported.
 */
package com.ss.android.ugc.aweme.property.vesdkpanel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.dimension.DimensionUtils

/**
 * Subclasses decide which entries exist and what clearing them means; this class owns only the
 * search, sort and edit flow.
 */
abstract class ABPanel : Fragment() {
    
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // Orders panel entries by their title
        private class PanelEntityComparator : Comparator<PanelItem> {

            companion object {

                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null

            }

            /**
             * compareValues puts a null title first. For String titles the order is
             * case-sensitive, so "Zeta" sorts before "alpha".
             */
            override fun compare(o1: PanelItem, o2: PanelItem): Int {
                val result = PatchProxy.proxy(arrayOf(o1, o2), this,
                    patchRedirect, false, 161733
                )
                if (result.isSupported) {
                    return result.result as Int
                }
                return compareValues(o1.title, o2.title)
            }

        }

    }

    private lateinit var recyclerView: RecyclerView

    private lateinit var searchText: TextView

    private var cachedViews: HashMap<*, *>? = null

    /**
     * This is the full, unfiltered set. It is read again on every refreshList, so any change shows
     * up on the next refresh.
     */
    abstract val panelEntities: List<PanelItem>

    /**
     * The clear button calls this just before refreshList, so the list redraws with whatever
     * values the subclass has reset.
     */
    abstract fun clearOptions()

    fun refreshList() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                161740
            ).isSupported
        ) {
            return
        }
        // The query can be empty or null. Whether that matches everything is decided by
        // PanelItem.validate.
        val query = searchText.text?.toString()

        val filter = panelEntities.filter {
            it.validate(query)
        }.toMutableList()

        // Sorting runs after filtering, so only the matching entries are ordered.
        filter.sortWith(PanelEntityComparator())

        // A new adapter is built on every refresh, so it holds a fresh filtered snapshot.
        // getContext()!! throws if the fragment is no longer attached.
        recyclerView.adapter = object : SimpleRecycleAdapter<PanelItem>(getContext()!!, filter) {
            override fun bindItem(holder: SimpleViewHolder, item: PanelItem, position: Int) {
                if (PatchProxy.proxy(arrayOf(holder, item, position), this,
                        patchRedirect, false, 161737
                    ).isSupported
                ) {
                    return
                }
                (holder.getView(R.id.name)!! as TextView).text = item.title
                (holder.getView(R.id.desc) as TextView).text = item.hint
            }

            override fun onItemClick(holder: SimpleViewHolder, item: PanelItem, position: Int) {
                if (PatchProxy.proxy(arrayOf(holder, item, position), this,
                        patchRedirect, false, 161736
                    ).isSupported
                ) {
                    return
                }
                // The dialog receives the item itself, so applyValue changes the same object this
                // list shows. The callback hands position back, and notifyItemChanged rebinds only
                // that row without filtering or sorting again. fragmentManager!! throws when the
                // fragment is detached.
                OptionChangeDialog().apply {
                    panelEntity = item
                    this.position = position
                    this.callback = Consumer { notifyItemChanged(it) }
                }.show(this@ABPanel.fragmentManager!!, "AbtestDialog")
            }

        }
    }

    open fun clearCache() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                161738
            ).isSupported
        ) {
            return
        }
        cachedViews?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this, patchRedirect, false, 161743
        )
        if (result.isSupported) {
            return result.result as View?
        }
        // The root is a full-size vertical column with a 40dp search row on top and the list
        // beneath it.
        return LinearLayout(this@ABPanel.getContext()!!).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL

            addView(LinearLayout(this.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimensionUtils.dip2Px(40.0)
                )
                orientation = LinearLayout.HORIZONTAL

                addView(EditText(this.context).apply {
                    // A width of 0 with weight 1 lets the search field take all the width the
                    // "clear" label leaves.
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        weight = 1.0f
                    }
                    // This is stored before the listener is added, so refreshList can always read
                    // the query once typing starts.
                    searchText = this

                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?, start: Int,
                            count: Int, after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?, start: Int,
                            before: Int, count: Int,
                        ) {
                        }

                        // The list is filtered again after each completed text change, one refresh
                        // per keystroke.
                        override fun afterTextChanged(s: Editable?) {
                            if (PatchProxy.proxy(arrayOf(s), this,
                                    patchRedirect, false, 161731
                                ).isSupported
                            ) {
                                return
                            }
                            refreshList()
                        }

                    })
                })

                addView(TextView(this.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    text = "clear"

                    setOnClickListener {
                        if (PatchProxy.proxy(
                                arrayOf(it), this,
                                patchRedirect, false, 161732
                            ).isSupported
                        ) {
                            return@setOnClickListener
                        }
                        ClickAgent.onClick(it)
                        // The options are reset first, so the refresh that follows shows the
                        // cleared values.
                        clearOptions()
                        refreshList()
                    }
                })
            })

            addView(RecyclerView(this.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                ).apply {
                    // A height of 0 with weight 1 gives the list all the space below the 40dp row.
                    weight = 1.0f
                }
                recyclerView = this
            })
        }

    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                161742
            ).isSupported
        ) {
            return
        }
        // The superclass teardown runs before the local cache is cleared.
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(view, savedInstanceState), this,
                patchRedirect, false, 161741
            ).isSupported
        ) {
            return
        }
        // The layout manager is set before the first refreshList, so the rows can be laid out as
        // soon as the adapter is attached.
        recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        refreshList()
    }

}
