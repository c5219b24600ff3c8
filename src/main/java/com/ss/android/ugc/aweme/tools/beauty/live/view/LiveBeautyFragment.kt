package com.ss.android.ugc.aweme.tools.beauty.live.view

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.LiveBeautyEffectState
import com.ss.android.ugc.aweme.tools.beautycore.views.ComposerBeautyViewImpl

/**
 * One beauty tab of the live panel (beauty or makeup): the beauty core's panel over the tab's
 * options, opened on the tab's category ([categoryKey]), its events handled by [BeautyPanelHandler];
 * a hint shows while the panel is not shown.
 */
class LiveBeautyFragment : Fragment() {
    var viewModel: LiveBeautyEffectState? = null
    var panel: ComposerBeautyViewImpl? = null
    var data: LiveBeautyEffectState.LiveBeautyData? = null
    var toastView: View? = null
    /** The key of the category this tab shows. */
    var categoryKey: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        toastView = TextView(inflater.context).apply {
            setText(R.string.live_beauty_hint)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        root.addView(toastView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        val controller = vm.beautyConfig ?: return
        val panelView = ComposerBeautyViewImpl(requireContext(), controller)
        panelView.beautyOnInteractListener = BeautyPanelHandler(this)
        panelView.setContainer(view as ViewGroup)
        panel = panelView
        var keyShown = false
        controller.getCategoryLiveData()?.observe(viewLifecycleOwner) {
            panelView.bindCategories()
            // The tab opens on its own category (beauty or makeup), not the controller's default one.
            val index = controller.getCategories().indexOfFirst { it.categoryResponse.key == categoryKey }
            if (!keyShown && index >= 0) {
                keyShown = true
                panelView.selectIndex(index)
            }
        }
        vm.panelVisibleLive().observe(viewLifecycleOwner, ToastVisibilityObserver(this))
        vm.panelVisibleLive().observe(viewLifecycleOwner, PanelDismissObserver(vm, this))
        panelView.show()
    }
}
