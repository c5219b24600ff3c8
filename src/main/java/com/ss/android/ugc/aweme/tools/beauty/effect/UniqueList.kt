package com.ss.android.ugc.aweme.tools.beauty.effect

// Adding an element first removes an equal element already in the list, so it ends up only once, at the end.
class UniqueList<T> : ArrayList<T>() {

    override fun add(element: T): Boolean {
        // ArrayList.remove drops only the first equal element; since every add removes first, at
        // most one copy is ever held.
        remove(element)
        return super.add(element)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        // Existing copies of any given element are dropped first, so the new ones end up at the
        // end.
        removeAll(elements)
        return super.addAll(elements.distinct())
    }

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

    override val size: Int
        get() {
            return super.size
        }
}
