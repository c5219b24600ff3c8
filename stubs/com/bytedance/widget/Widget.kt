// Stand-in for the maker's widget host library (com.bytedance.widget), which no registry serves.
// A Widget is one piece of a fragment's screen: the manager inflates its layout into a container
// view of the fragment, creates it, and destroys it with the fragment's view. Each widget is a
// LifecycleOwner of its own, so state subscriptions made by it end with it.
package com.bytedance.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class Widget : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    /** The host fragment's view that holds this widget's layout. */
    lateinit var container: ViewGroup

    lateinit var fragment: Fragment

    /** The view inflated from getLayoutId(), or the container when the widget has no layout. */
    lateinit var contentView: View

    val activity: Activity get() = fragment.requireActivity()

    /** The widget's layout; 0 uses the container as it is. */
    open fun getLayoutId(): Int = 0

    override fun getLifecycle(): Lifecycle = registry

    fun findViewById(id: Int): View = contentView.findViewById(id)

    /** Called once the layout is in the container. */
    open fun onCreate() {
    }

    /** Called when the host's view goes away. */
    open fun onDestroy() {
    }

    internal fun attach(fragment: Fragment, container: ViewGroup) {
        this.fragment = fragment
        this.container = container
        val layoutId = getLayoutId()
        contentView = if (layoutId != 0) {
            LayoutInflater.from(container.context).inflate(layoutId, container, false).also { container.addView(it) }
        } else {
            container
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        onCreate()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    internal fun detach() {
        if (registry.currentState == Lifecycle.State.DESTROYED || registry.currentState == Lifecycle.State.INITIALIZED) return
        onDestroy()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}

/** The widgets of one fragment's view. */
class WidgetManager internal constructor(private val fragment: Fragment, private val root: View?) {
    private val widgets = ArrayList<Widget>()

    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    widgets.forEach { it.detach() }
                    widgets.clear()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    /** Puts widget into the view containerId of the fragment's view (async: load it later; here at once). */
    fun a(containerId: Int, widget: Widget, async: Boolean): WidgetManager {
        val container = root?.findViewById<ViewGroup>(containerId) ?: return this
        widgets.add(widget)
        widget.attach(fragment, container)
        return this
    }
}

/** Obfuscated entry of the library: a_2.e.a(fragment, view) gives the fragment's widget manager. */
object a_2 {
    object e {
        @JvmStatic
        fun a(fragment: Fragment, view: View?): WidgetManager = WidgetManager(fragment, view)
    }
}
