/*
 * Edits one PanelItem in a dialog. Before showing it, the caller sets panelEntity, position and
 * callback. The item's option type decides the view: a toggleable checked text for CheckBox items,
 * a text field for all others, each pre-filled from the item's key. OK writes the entered value
 * through applyValue and reset writes null. Both then pass position to callback and close the
 * dialog.
 */
package com.ss.android.ugc.aweme.property.vesdkpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.property.vesdkpanel.PanelOptions.PanelItemType

class OptionChangeDialog : DialogFragment() {
    
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var cachedViews: HashMap<*, *>? = null

    /**
     * This row index is handed back unchanged through callback, so the caller can redraw that row.
     */
    var position: Int = 0

    var callback: Consumer<Int>? = null

    /**
     * It must be set before the view is created. Nothing here saves it in the instance state, so a
     * dialog recreated by the framework finds it unset.
     */
    lateinit var panelEntity: PanelItem

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val result = PatchProxy.proxy(arrayOf(inflater,
            container, savedInstanceState), this, patchRedirect, false,
            161758)
        if (result.isSupported) {
            return result.result as View?
        }
        // With no entity there is nothing to edit, so the dialog closes itself and returns no
        // view.
        if (!this::panelEntity.isInitialized) {
            dismissAllowingStateLoss()
            return (null)
        }

        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.item_option, null, false)

        view.findViewById<View>(R.id.reset).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this,
                    patchRedirect, false, 161748
                ).isSupported
            ) {
                return@setOnClickListener
            }
            ClickAgent.onClick(it)
            // Passing null asks the item to drop its value; what that means is up to PanelItem.
            panelEntity.applyValue(null)
            this@OptionChangeDialog.callback?.accept(position)
            dismiss()
        }

        view.findViewById<View>(R.id.ok).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this,
                    patchRedirect, false, 161749
                ).isSupported
            ) {
                return@setOnClickListener
            }
            ClickAgent.onClick(it)
            // If reading or applying the value throws, the exception is dropped: callback is not
            // called and the dialog stays open.
            try {
                // A CheckBox item sends "true" or "false". Any other type sends the field's raw
                // text, including an empty string.
                val value = if (panelEntity.option == PanelItemType.CheckBox) {
                    (view.findViewById<View>(R.id.boolValue) as Checkable).isChecked.toString()
                } else {
                    view.findViewById<TextView>(R.id.value).text.toString()
                }
                panelEntity.applyValue(value)
                this@OptionChangeDialog.callback?.accept(position)
                dismiss()

            } catch (exception: Exception) {
                // ignore
            }
        }

        view.findViewById<TextView>(R.id.title).text = panelEntity.title

        if (panelEntity.option == PanelItemType.CheckBox) {
            //Show CheckBox
            view.findViewById<View>(R.id.value).visibility = View.GONE

            view.findViewById<CheckedTextView>(R.id.boolValue).apply {
                visibility = View.VISIBLE
                setOnClickListener { toggle() }

                val isChecked = try {
                    // toBoolean is true only for "true" in any letter case, so "TRUE" gives true,
                    // while "1" or a null key gives false.
                    panelEntity.key?.toBoolean() ?: false
                } catch (e: Exception) {
                    false
                }
                // The label shows the starting state. A later toggle changes only the checked
                // state.
                text = isChecked.toString()
                this.isChecked = isChecked
            }
        } else {
            val valueView = view.findViewById<EditText>(R.id.value)
            // Non-CheckBox items start with their current key as editable text.
            valueView.setText(panelEntity.key)
        }


        // This runs before DialogFragment sets the returned view as content, because window
        // features must be requested before content is added. dialog!! throws if the fragment has
        // no dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                161756
            ).isSupported
        ) {
            return
        }
        // The superclass teardown runs first, then the local view cache is cleared.
        super.onDestroyView()
        clearCache()
    }

    private fun clearCache() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                161751
            ).isSupported
        ) {
            return
        }
        cachedViews?.clear()
    }

}
