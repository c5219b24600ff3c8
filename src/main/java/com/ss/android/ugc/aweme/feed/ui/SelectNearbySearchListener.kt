/*
 * Handles each search-text change in SelectNearbyActivity. Empty text hides the result list and
 * drops the cached trie branches; any other text is looked up through the activity's CityIndex
 * trie. The walk reuses the deepest cached node. If the exact keyword is not cached, it filters
 * that node's index list and stores the filtered list back into the trie. It then pushes the
 * result into the search adapter and either shows the empty state or hides the status view.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.adapter.CitySearchResultAdapter
import com.ss.android.ugc.aweme.feed.presenter.CityIndex
import com.ss.android.ugc.aweme.feed.presenter.TrieNode

class SelectNearbySearchListener(private val activity: SelectNearbyActivity) : SearchBar.SearchBarListener {

    override fun onSearchTextChanged(editable: Editable) {
        if (PatchProxy.proxy(arrayOf<Any>(editable), this, quickRedirect, false,
                105017).isSupported) {
            return
        }
        if (TextUtils.isEmpty(editable)) {
            activity.mSearchResult.visibility = View.GONE
            activity
                .cityIndex.reset()
        } else {
            activity.mSearchResult.visibility = View.VISIBLE
            val startTime = System.currentTimeMillis()
            val cityIndex = activity.cityIndex
            val keyword = editable.toString()
            var result: List<Int>? = null
            // If CityIndex's proxy check reports isSupported, its list replaces the whole trie
            // lookup and caching step.
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(keyword), cityIndex, CityIndex.quickRedirect,
                false, 102826)
            if (proxyResult.isSupported) {
                @Suppress("UNCHECKED_CAST")
                result = proxyResult.result as List<Int>?
            } else if (TextUtils.isEmpty(keyword)) {
                cityIndex.reset()
                cityIndex.keyword = ""
            } else {
                // Follow the trie along the keyword; matched is the last keyword index whose node holds results
                var node = cityIndex.cityTrie
                var matched = -1
                for (index in keyword.indices) {
                    val ch = keyword[index]
                    val child = node.children?.firstOrNull { it.key == ch }
                    // A node without a list is still followed for inner characters, but on the
                    // last character only a node holding a list counts as a hit. For example,
                    // keyword "bj" with cached root→b→j(list) ends with matched 1 and node j.
                    if (child != null && (child.value != null || index < keyword.length - 1)) {
                        matched = index
                        node = child
                    } else {
                        // On a miss, or when the last character's node holds no list, climb back to
                        // the nearest ancestor holding a list, lowering matched once per step, so the
                        // filter below starts from the narrowest cached superset, and stop walking.
                        matched = index - 1
                        while (node.parent != null && node.value == null) {
                            node = node.parent!!
                            matched--
                        }
                        break
                    }
                }
                // Otherwise node's list is a superset to narrow down; if node holds no list, found
                // and contained stay null, and null is cached and returned.
                if (matched != keyword.length - 1) {
                    // Cities whose name or pinyin starts with the keyword come first
                    val found = node.value?.filter { index ->
                        cityIndex.cities?.get(index)?.name?.startsWith(keyword) == true
                                || cityIndex.cities?.get(index)?.cnPinyin?.startsWith(keyword, true) == true
                    }?.toMutableList()
                    // Then cities whose pinyin or name only contains the keyword
                    val contained = node.value?.filter { index ->
                        found != null && !found.contains(index)
                                && (cityIndex.cities?.get(index)?.cnPinyin?.contains(keyword, true) == true
                                || cityIndex.cities?.get(index)?.name?.contains(keyword) == true)
                    }
                    // Prefix matches keep their order from node.value and are followed by matches
                    // that only contain the keyword, with no index listed twice.
                    if (contained != null && found != null) {
                        found.addAll(contained)
                    }
                    // Cache the result in the trie under the remaining keyword characters
                    var position = matched
                    var parent = node
                    while (true) {
                        position++
                        if (position >= keyword.length - 1) {
                            break
                        }
                        val next = TrieNode<Char, List<Int>>(keyword[position], null)
                        parent.addChild(next)
                        parent = next
                    }
                    parent.addChild(TrieNode<Char, List<Int>>(keyword[position], found))
                    result = found
                } else {
                    // Exact hit: the cached list is reused without filtering, even when it is
                    // empty.
                    result = node.value
                }
            }
            val endTime = System.currentTimeMillis()
            val adapter = activity.searchResultAdapter
            // The adapter's own proxy check can take over; otherwise the list is set and the whole
            // adapter is redrawn.
            if (!PatchProxy.proxy(arrayOf<Any?>(result), adapter, CitySearchResultAdapter.quickRedirect, false,
                    98709).isSupported) {
                adapter.searchResult = result
                adapter.notifyDataSetChanged()
            }
            // With no results, the status view keeps showing its empty state, and the method
            // returns before the status view is hidden below.
            if (CollectionUtils.isEmpty(result)) {
                // 没有召回
                activity
                    .mSearchStatusView.showEmpty()
                return
            }

        }

        // Reached for cleared text and for non-empty results.
        activity.mSearchStatusView.visibility = View.GONE

    }

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
