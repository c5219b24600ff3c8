/*
 * Tree node with a fixed key, a mutable value, a children list created on the first addChild call,
 * and a parent back-link that addChild sets and clearChildren drops.
 */
package com.ss.android.ugc.aweme.feed.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TrieNode<T,K>(@JvmField val key:T? = null, @JvmField var value:K? = null){

    @JvmField
    var children: ArrayList<TrieNode<T,K>>? = null
    @JvmField
    var parent: TrieNode<T,K>? = null

    fun clearChildren(){
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect,
                false, 103021).isSupported) {
            return
        }
        if (children != null){
            children!!.clear()
        }
        // The former parent's children list is not touched, so this node stays listed there.
        children = null
        parent = null
    }

    fun addChild(child: TrieNode<T, K>){
        if(PatchProxy.proxy(arrayOf<Any?>(child),this, quickRedirect, false,103022).isSupported){
            return
        }
        if (children == null){
            children = arrayListOf()
        }
        children?.add(child)
        // Keys are not compared, so a child whose key equals an existing child's key is appended
        // after it.
        child.parent = this
    }
    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
