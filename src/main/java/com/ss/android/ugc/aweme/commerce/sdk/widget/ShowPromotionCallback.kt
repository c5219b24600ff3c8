package com.ss.android.ugc.aweme.commerce.sdk.widget

/** Hears the promotion dialog of [action]: once the viewer confirms it, the goods item opens. */
class ShowPromotionCallback(private val action: PreviewBottom.ShowPromotionAction) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            action.bottom.onProductClick()
        }
    }
}
