package com.ss.android.ugc.aweme.commerce.sdk.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.meituan.robust.ChangeQuickRedirect

/**
 * A dialog that sits at the bottom of the screen at full width. Its height is the content's
 * height (getContentHeight) when known, else 70% of the reference height that getPopUpType gives;
 * it is applied once the sized view (root, container or content view) has been laid out.
 */
abstract class BaseBottomDialog(context: Context) : Dialog(context) {

    private var heightListenerAdded = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /** The root of the dialog's layout, when the subclass has one to size by. */
    open fun getRootLayout(): View? = null

    /** The container of the dialog's content, when the subclass has one to size by. */
    open fun getContainerView(): View? = null

    /** A content view built in code, when the subclass has one. */
    open fun createContentView(): View? = null

    /** Height of the content in pixels; 0 when not known. */
    open fun getContentHeight(): Int = 0

    /** Reference height in pixels for dialogs without a content height; 0 for none. */
    open fun getPopUpType(): Int = 0

    /** The height the window gets, in pixels, or WRAP_CONTENT. */
    fun getDialogHeight(): Int {
        val content = getContentHeight()
        if (content > 0) {
            return content
        }
        val reference = getPopUpType()
        return if (reference > 0) (reference * 0.7f).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /** Runs once the dialog is dismissed (each time). */
    var onDialogDismiss: (() -> Unit)? = null

    init {
        setOnDismissListener { onDialogDismiss?.invoke() }
    }

    /** Shows the dialog unless its host is gone; as [show]. */
    fun showSafely(hostGone: Boolean) {
        show(hostGone)
    }

    /** Shows the dialog unless its host is gone (activity finishing, fragment detached). */
    fun show(hostGone: Boolean) {
        if (!hostGone && !isShowing) {
            show()
        }
    }

    fun tryShow(hostGone: Boolean) {
        show(hostGone)
    }

    /**
     * A background of color with corners of radiusDp: the top two only, or all four when
     * allCorners is set.
     */
    fun createCornerShape(radiusDp: Float, color: Int, allCorners: Boolean): android.graphics.drawable.Drawable {
        val r = radiusDp * context.resources.displayMetrics.density
        return android.graphics.drawable.GradientDrawable().apply {
            setColor(color)
            cornerRadii = if (allCorners) floatArrayOf(r, r, r, r, r, r, r, r) else floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        }
    }

    /** Places the window at the bottom and sizes it once the content is laid out. */
    protected fun initDialog() {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (heightListenerAdded) {
            return
        }
        val sized = getRootLayout() ?: getContainerView() ?: createContentView() ?: return
        sized.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(sized, this))
        heightListenerAdded = true
    }

    protected fun initView() {
        initDialog()
    }

    override fun onStart() {
        super.onStart()
        initDialog()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
