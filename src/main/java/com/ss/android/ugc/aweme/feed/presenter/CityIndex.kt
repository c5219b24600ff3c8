/*
 * Holds the searchable city list, a keyword and a trie that caches, per keyword prefix, lists of
 * indices into cities.
 */
package com.ss.android.ugc.aweme.feed.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.NearbyCities

class CityIndex {

    @JvmField
    var cities: List<NearbyCities.CityBean>? = null
    @JvmField
    var keyword: String = ""
    @JvmField
    var cityTrie: TrieNode<Char, List<Int>> = TrieNode()

    //清空缓存
    fun reset(){
        if(PatchProxy.proxy(arrayOfNulls<Any>(0),this, quickRedirect,false,102829).isSupported){
            return
        }
        // Only the root's children and parent link are dropped; the root's own value and the
        // cities list are kept.
        cityTrie.clearChildren()
    }
    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
