/*
 * Hosts a status view from a host-supplied delegate factory and keeps its own visibility in step
 * with it. The delegate is created once, at construction. If the delegate is not itself a View,
 * the container starts out gone, but the show methods still make it visible and forward to the
 * delegate. Each show method makes the container visible before forwarding, while hide and
 * showContent set it to gone.
 */
package com.bytedance.android.ec.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bytedance.android.ec.common.service.ServiceLocator
import com.bytedance.android.ec.host.api.service.IECHostService
import com.bytedance.android.ec.host.api.status.ECStatusDelegate
import com.bytedance.android.ec.host.api.status.ECStatusDelegateFactory

class ECStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var statusDelegate: ECStatusDelegate? = null
    companion object {


    }

    init {
        // Construction needs both the host service and the factory lookup to succeed, because
        // neither call is guarded here.
        val hostService = ServiceLocator.get(IECHostService::class.java)
        val factory = hostService.getService(ECStatusDelegateFactory::class.java)
        statusDelegate = factory.create(context)
        val view = statusDelegate as? View
        if (view != null) {
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } else {
            visibility = GONE
        }
    }

    fun showLoading() {
        this.visibility = VISIBLE
        this.statusDelegate?.showLoading()
    }

    fun setCustomViews(context: Context, root: View?, target: View?) {
        this.statusDelegate?.setCustomViews(context, root, target)
    }

    fun showEmpty() {
        this.visibility = VISIBLE
        this.statusDelegate?.showEmpty()
    }

    fun showError() {
        this.visibility = VISIBLE
        this.statusDelegate?.showError()
    }

    /** The page's content is shown: no status. */
    fun showContent() {
        hide()
    }

    fun hide() {
        this.visibility = GONE
        this.statusDelegate?.hide()
    }

    /**
     * Unlike the show and hide methods, this only forwards the status and leaves this container's
     * visibility unchanged.
     */
    fun setStatus(status: Int) {
        statusDelegate?.setECStatus(status)
    }

}
