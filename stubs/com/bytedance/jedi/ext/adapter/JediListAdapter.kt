// Stand-in for the Jedi MVVM library's list adapter contract (com.bytedance.jedi.ext.adapter), which no registry serves.
// A list middleware hands each new list to an adapter that implements it.
package com.bytedance.jedi.ext.adapter

interface JediListAdapter<T> {
    fun submitList(list: List<T>)
}
