/*
 * Shows a place's details as a bottom-sheet dialog that hosts an embedded multi-row video list
 * fragment. onCreate reads the serialized PoiBundle argument and builds the PoiParams from it.
 * onViewCreated records a start time, registers on the event bus, adds the child list and logs a
 * show event. onStart sizes the sheet to three quarters of the screen, removes dimming and
 * attaches a sheet callback. That callback forwards slides to the child list and dismisses the
 * dialog when the sheet is hidden. onDestroyView logs the elapsed duration and unregisters from
 * the event bus.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bytedance.common.utility.UIUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ar.CityInfoHelper
import com.ss.android.ugc.aweme.im.sdk.providedservices.IMService
import com.ss.android.ugc.aweme.im.service.IIMService
import com.ss.android.ugc.aweme.im.service.model.IMEventMessage
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.event.PoiEventLogger
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.ui.detail.multirows.MultiRowsProvider
import com.ss.android.ugc.aweme.shortvideo.event.PublishStatusEvent
import com.ss.android.ugc.aweme.utils.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PoiDetailModalViewDialogFragment : BottomSheetDialogFragment() {

    /**
     * Null until getSheetBehavior first finds it in the sheet container's layout params; after
     * that the cached instance is returned.
     */
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    private var poiBundle: PoiBundle? = null
    private var poiParams: PoiParams? = null
    /**
     * Public so PoiDetailSheetCallback can reach the child list; assigned in get() while the view
     * is being created.
     */
    var multiRowsFragment : PoiDetailModalViewMultiRowsAwemeFragment? = null
    /**
     * Set to a timestamp in onViewCreated.
     */
    private var startTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * If the "poi_bundle" argument is missing or is not a PoiBundle, both poiBundle and poiParams
     * stay null and the show and duration logging are skipped. The city comes from the current
     * city, not from the bundle.
     */
    private fun init() {
        arguments?.let {
            poiBundle = it.getSerializable("poi_bundle") as? PoiBundle
        }
        poiBundle?.let {
            poiParams = PoiParams.Builder().poiId(it.poiId).poiType(it.poiType)
                    .city(CityInfoHelper.getCurrentCity())
                    .from(it.from)
                    .awemeId(it.awemeid)
                    .activityId(it.activityId)
                    .backendType(it.backendType)
                    .cityCode(it.cityCode)
                    .build()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated without attaching it, so container only supplies layout params.
        return inflater.inflate(R.layout.fragment_poi_detail_modal_view, container, false)
    }

    override fun onDestroyView() {
        // From here on startTime holds how long the view was shown
        startTime = System.currentTimeMillis() - startTime
        poiBundle?.let {
            PoiEventLogger.logDuration(it, startTime) }
        // Pairs with the register call in onViewCreated, so the handlers below stop receiving
        // events once the view is gone.
        EventBusUtils.unregister(this)
        super.onDestroyView()
    }

    @Suppress("UNUSED")
    @Subscribe
    fun onEvent(event: IMEventMessage) {
        // Only "poi" and "coupon" item types reach the snackbar; every other message is ignored.
        if (!TextUtils.equals("poi", event.itemType) && !TextUtils.equals("coupon", event.itemType)) {
            return
        }
        val imService = IMService.createIIMServicebyMonsterPlugin(false) as IIMService?

        if (imService != null) {
            // The snackbar is anchored to the dialog window's decor view rather than to the
            // activity's content.
            imService.showIMSnackbar(activity, dialog?.window?.decorView, event);
        }
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishMessage(status: PublishStatusEvent) {
        // Only a state equal to 2 closes the dialog; dismissAllowingStateLoss still works if the
        // event arrives after the state has been saved.
        if (status.state == 2) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()

        // Clearing the dim flag keeps the content behind the sheet undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Both steps read the behavior from the layout params of this view's parent, the sheet
        // container.
        updateView()
        initialBehavior()
        (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun updateView() {
        // Integer arithmetic: a 2000 px screen gives a peek height of 1500 px.
        val peakHeight = UIUtils.getScreenHeight(context) * 3 / 4
        val parent = view?.parent as? View
        val params = parent?.layoutParams as? CoordinatorLayout.LayoutParams
        val bottomSheetBehavior = params?.behavior as? BottomSheetBehavior<*>
        bottomSheetBehavior?.setPeekHeight(peakHeight)
        // The container height is fixed to the same value as the peek height.
        params?.height = peakHeight
        (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initialBehavior() {
        var sheetBehavior = getSheetBehavior()
        if(sheetBehavior != null) {
            sheetBehavior.setBottomSheetCallback(PoiDetailSheetCallback(this))
        }
    }

    /**
     * Returns null if the view has no parent or the parent is not laid out in a CoordinatorLayout;
     * the generic cast is unchecked.
     */
    private fun getSheetBehavior(): BottomSheetBehavior<View>? {
        return sheetBehavior ?: let {
            val params = (view?.parent as? View)?.layoutParams as? CoordinatorLayout.LayoutParams
            sheetBehavior = params?.behavior as? BottomSheetBehavior<View>
            sheetBehavior
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A window feature must be requested before the window's content is set up, so this runs
        // ahead of super.onViewCreated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        EventBusUtils.register(this)
        initFragment()
        poiBundle?.let { PoiEventLogger.logShow(it) }
    }

    private fun initFragment() {
        // commitAllowingStateLoss lets the child be added even if the state has already been
        // saved; R.id.layout_placeholder must exist in the inflated layout.
        childFragmentManager.beginTransaction().add(R.id.layout_placeholder, get()).commitAllowingStateLoss()
    }

    /**
     * poiBundle must be non-null here or it!! throws. The detail id falls back to an empty string
     * when poiParams is null.
     */
    private fun get(): PoiDetailModalViewMultiRowsAwemeFragment {
        return poiBundle.let {
            poiParams?.setPageLabel("poi_modal_view")
            multiRowsFragment = PoiDetailModalViewMultiRowsAwemeFragment.create(
                    it!!,
                    4,
                    "poi_page",
                    poiParams?.poiId ?: "",
                    isHashtag = false,
                    hashTagName = "",
                    from = "poi_page",
                    provider = MultiRowsProvider(poiParams, shouldGetPoiDetail = true))
            // Both flags are set before the child is added in initFragment.
            multiRowsFragment?.isModalMode = true
            multiRowsFragment?.isEmbedded = true
            multiRowsFragment!!
        }
    }

    private class PoiDetailSheetCallback(private val fragment : PoiDetailModalViewDialogFragment) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(panel: View, slideOffset: Float) {
            // Called on every slide step so the child list can follow the sheet's position.
            fragment.multiRowsFragment?.updateSheetOffset()
        }

        override fun onStateChanged(panel: View, state: Int) {
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                // After a hide, the dialog is dismissed and the behavior is set back to collapsed.
                fragment.dismiss()
                val behavior = BottomSheetBehavior.from(panel)
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
