// Stand-in for the Jedi MVVM library's list differ (com.bytedance.jedi.arch.ext.list.differ), which no registry serves.
// Holds the list-update source type (e.b) and the item diff callback type that adapters take.
package com.bytedance.jedi.arch.ext.list.differ

import androidx.recyclerview.widget.DiffUtil

class e {
    /** A source of list updates for an adapter (a list middleware). */
    interface b
}

object ListDiffer {
    /** Item identity and content comparison for one list. */
    abstract class DiffCallback : DiffUtil.ItemCallback<Any>()
}
