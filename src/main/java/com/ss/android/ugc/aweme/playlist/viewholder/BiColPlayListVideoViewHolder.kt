package com.ss.android.ugc.aweme.playlist.viewholder

import android.view.View
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder

/**
 * Subclasses must implement onClick; this class only declares View.OnClickListener.
 */
abstract class BiColPlayListVideoViewHolder<T>(itemView: View) : JediSimpleViewHolder<T>(itemView), View.OnClickListener {
    companion object {

    }

}
