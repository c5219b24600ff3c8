/*
 * An ArrayList that keeps its elements unique by dropping any equal element before each add or
 * addAll, so the newest copy sits at the end. size, removeAt, add and addAll each consult
 * PatchProxy first and return its result when it reports support.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 自定义 ArrayList，保证元素唯一，
 * 新加入的元素若存在则先移除，再添加。
 *
 * @param T 列表元素类型
 * @constructor 创建空列表
 */
class UniqueList<T> : ArrayList<T>() {


    override val size: Int
        get() {
            val proxy: PatchProxyResult =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 193241)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            return super.size
        }

    /**
     * 从指定下标移除元素并返回其值。
     *
     * @param index 待移除元素对应的下标
     * @return 被移除的元素
     */
    override fun removeAt(index: Int): T {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(index), this, changeQuickRedirect, false, 193238
        )
        if (proxy.isSupported)
            return proxy.result as T
        return super.removeAt(index)
    }

    /**
     * 添加单个元素，保证唯一。
     *
     * @param t 待添加元素
     * @return 是否添加成功
     */
    override fun add(t: T): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(t),
            this,
            changeQuickRedirect,
            false,
            193236
        )
        if (proxy.isSupported) return proxy.result as Boolean
        // Removes the first equal element by equals, then appends; for [a, b, c], add(a) gives [b,
        // c, a] and returns true.
        remove(t)
        return super.add(t)
    }

    /**
     * 批量添加元素，保证唯一。
     *
     * @param elements 待添加元素集合
     * @return 是否有任一元素被添加
     */
    override fun addAll(elements: Collection<T>): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(elements),
            this,
            changeQuickRedirect,
            false,
            193240
        )
        if (proxy.isSupported) return proxy.result as Boolean
        // Drops every existing element equal to any incoming one, then appends the incoming ones
        // without repeats in first-seen order; [a, b] with addAll([b, c, b]) becomes [a, b, c].
        removeAll(elements)
        return super.addAll(elements.distinct())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null


    }
}
