package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows one page of the creation tools that is a fragment with no host of its own: the fragment
 * class named by the extra [EXTRA_FRAGMENT], made by its static newInstance() when it has one,
 * with the other extras as its arguments.
 */
class ToolsFragmentActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = newFragment(Class.forName(intent.getStringExtra(EXTRA_FRAGMENT)!!))
            fragment.arguments = (fragment.arguments ?: Bundle()).apply { intent.extras?.let { putAll(it) } }
            supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        }
    }

    private fun newFragment(type: Class<*>): Fragment {
        val factory = type.methods.firstOrNull { it.name == "newInstance" && it.parameterTypes.isEmpty() && java.lang.reflect.Modifier.isStatic(it.modifiers) }
        return (factory?.invoke(null) ?: type.getDeclaredConstructor().newInstance()) as Fragment
    }

    companion object {
        const val EXTRA_FRAGMENT = "tools_fragment"

        /** The launcher's arguments that open the fragment class here. */
        @JvmStatic
        fun arguments(fragment: Class<out Fragment>): Bundle = Bundle().apply { putString(EXTRA_FRAGMENT, fragment.name) }
    }
}
