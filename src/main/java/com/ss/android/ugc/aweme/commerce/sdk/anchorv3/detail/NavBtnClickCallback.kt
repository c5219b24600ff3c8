package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

/**
 * A tap on the buy button with the page's state: a goods item that is loaded is reported as
 * clicked and its SKU panel opens (NavBtnClickCallbackInner); successHandler hears whether it did.
 */
class NavBtnClickCallback(
    val parent: NavBtnClickListener,
    private val successHandler: (Boolean) -> Unit
) : (GoodDetailV3State) -> Unit {
    override fun invoke(state: GoodDetailV3State) {
        val handled = parent.fragment.viewModel.promotionResult != null && !state.needClose
        if (handled) {
            NavBtnClickCallbackInner(this).run()
        }
        successHandler(handled)
    }
}

/** Reports the click (PromotionClickReporter) and opens the SKU panel of the page's goods item. */
class NavBtnClickCallbackInner(val parent: NavBtnClickCallback) : Runnable {
    override fun run() {
        PromotionClickReporter(this).invoke()
        parent.parent.fragment.openSkuPanel()
    }
}

/** A tap on the title bar's consult button: does what the bottom bar's consult button does, once the page has its buttons. */
class ConsultClickCallback(private val listener: ActionClickListener) : (GoodDetailV3State) -> Unit {
    override fun invoke(state: GoodDetailV3State) {
        if (state.navBtnVO != null) {
            listener.fragment.navBtnProvider?.invoke()?.consultButton?.performClick()
        }
    }
}
