/*
 * Radio-style group that inflates a layout holding a title and an option container. bindMenu fills
 * the container with one CommonItemView row per option of a GroupSettingItem and checks the row
 * whose value equals the current one. Child views are found once through findCachedView and then
 * held in lazy holders. Clicking an unchecked row passes the menu key, the option value and a
 * commit lambda to the caller's callback; the check mark moves only if the caller invokes that
 * lambda. Each method first offers the call to Robust's PatchProxy and returns early when a patch
 * handles it.
 */
package com.ss.android.ugc.aweme.im.sdk.detail.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.common.views.CommonItemView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupSettingItem
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupSettingOption

class GroupSettingsRadioButtonGroup(context: Context) : ConstraintLayout(context) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflation runs here, before any lookup, so findViewById can reach title_tv and
     * option_container.
     */
    init {
        View.inflate(context, R.layout.comp_radio_button_group, this)
    }
    /**
     * Row that now shows the check mark. OptionClickListener reads it to ignore clicks on that
     * row, and setSelectedView is what changes it.
     */
    @JvmField
    var selectedItemView: CommonItemView? = null
    /**
     * Map from view id to a view already found. It is created on the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var selectedOption: GroupSettingItem? = null
    private val titleTvHolder = lazy {
        findCachedView(R.id.title_tv) as DmtTextView
    }

    /**
     * On a cache miss this looks the view up with findViewById and stores it, so each id is
     * searched at most once while the entry holds.
     */
    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 120423)
        if (result.isSupported) {
            return result.result as View?
        }
        viewCache?.let { viewCacheMap ->
            return viewCacheMap[id] ?: findViewById<View>(id).let {
                viewCacheMap[id] = it
                return@let it
            }
        } ?: let {
            // Only on the first call: creates the map and recurses once, and that call takes the
            // branch above.
            viewCache = HashMap()
            return findCachedView(id)
        }
    }

    fun getTitleTv(): DmtTextView {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 120419)
        return if (result.isSupported) result.result as DmtTextView else titleTvHolder.value
    }
    fun getContentContainer(): LinearLayout {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 120424)
        return if (result.isSupported) result.result as LinearLayout else contentContainerHolder.value
    }
    /**
     * Declared after its getter, but it is still initialized during construction, so it is set
     * before anyone can call getContentContainer.
     */
    private val contentContainerHolder = lazy {
        findCachedView(R.id.option_container) as LinearLayout
    }

    fun bindMenu(settingItem: GroupSettingItem?, currentValue: String?,
                 onOptionSelect: ((key: String?, newValue: String?, commit: () -> Unit)->Unit)?) {
        if (PatchProxy.proxy(arrayOf<Any?>(settingItem, currentValue, onOptionSelect), this, changeQuickRedirect, false, 120422).isSupported) {
            return
        }
        selectedOption = settingItem
        getTitleTv().text = selectedOption?.menuTitle
        // Old rows are removed before the null check, so a null item or a null option list leaves
        // only the title and an empty container.
        getContentContainer().removeAllViews()
        val menuValue = settingItem?.menuValue ?: return
        menuValue.forEach { value ->
            val itemView = CommonItemView(context)
            itemView.setLeftText(value?.text)
            // Equality includes null: when currentValue is null, a null option or an option with a
            // null value is checked. If several options match, each setSelectedView call clears
            // the row checked before it, so the last match keeps the mark.
            if (value?.value == currentValue) {
                itemView.setRightIconRes(R.drawable.im_ic_check_message)
                setSelectedView(itemView)
            } else {
                itemView.setRightIconRes(0)
            }
            // Full width and 52dp high, converted to pixels with the application context.
            getContentContainer().addView(itemView, ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.dip2Px(AppContextManager.INSTANCE.applicationContext, 52f).toInt()
            ))
            itemView.setOnClickListener(OptionClickListener(itemView, value, this, currentValue, onOptionSelect, settingItem))
        }
    }

    /**
     * Clears the icon on the old row (resource 0 shows none) and sets it on the new one. Passing
     * null only clears the mark.
     */
    fun setSelectedView(itemView: CommonItemView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(itemView), this, changeQuickRedirect, false, 120420).isSupported) {
            return
        }
        selectedItemView?.setRightIconRes(0)
        selectedItemView = itemView
        selectedItemView?.setRightIconRes(R.drawable.im_ic_check_message)
    }

    /**
     * One listener is bound to each row. It reports the item's menu key and that row's option
     * value.
     */
    class OptionClickListener(private val itemView: CommonItemView, private val option: GroupSettingOption?,
                              private val group: GroupSettingsRadioButtonGroup,
                              private val currentValue: String?,
                              private val onSelect: ((String?, String?, () -> Unit) -> Unit)?,
                              private val item: GroupSettingItem?) : View.OnClickListener
    {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 120416).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            // A click on the row that is already checked does nothing, and a null onSelect also
            // leaves the selection unchanged.
            if (group.selectedItemView != itemView) {
                // The selection only moves once the callback commits it
                onSelect?.invoke(item?.menuKey, option?.value) {
                    group.setSelectedView(itemView)
                }
            }
        }

    }
}
