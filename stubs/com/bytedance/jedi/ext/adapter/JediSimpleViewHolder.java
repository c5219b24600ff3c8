// Stand-in for the Jedi MVVM library's view holders (com.bytedance.jedi.ext.adapter), which no registry serves.
// A holder that is its own receiver. Its item getter is a Java getter, as callers read it as the property
// "item" while subclasses keep a private "item" of their own.
package com.bytedance.jedi.ext.adapter;

import android.view.View;

public abstract class JediSimpleViewHolder<T> extends JediViewHolder<JediSimpleViewHolder<T>, T> {
    public JediSimpleViewHolder(View itemView) {
        super(itemView);
    }

    /** The item bound last, or null before the first bind. */
    public T getItem() {
        return n();
    }
}
