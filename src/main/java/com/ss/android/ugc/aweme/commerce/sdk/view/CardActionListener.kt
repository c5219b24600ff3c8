/*
 * Contract for a card controller that binds a CardModel at a list position to an owner view and
 * exposes a duration. It can show, hide or reset itself and accepts a nullable Listener for onEnd.
 */
package com.ss.android.ugc.aweme.commerce.sdk.view

import android.view.View

public interface CardActionListener {

    public fun bind(owner: View, position: Int, data: CardModel, isKongkongGo: Boolean?)

    public fun getDuration(): Long

    public fun setListener(listener: Listener?)

    public fun reset()

    public fun show()

    public fun hide()

    public fun setVisible(visible: Boolean)

    public companion object {

    }

    public interface Listener {

        public fun onEnd()
    }
}
