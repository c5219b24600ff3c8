/*
 * A fragment hosting a duet view controller: onViewCreated looks up the duet ViewStubCompat
 * through a per-view id cache, builds the controller, inflates it, registers its duet view on the
 * event bus and fills the view's pager from the controller's duet model. Lifecycle callbacks then
 * resume playback when the view is visible, pause the current item's video on pause, and
 * unregister and release the shared video player on destroy. Each method first asks PatchProxy
 * whether a redirect handles the call and, if so, returns at once with the redirect's result.
 * Inner calls repeat that check with the controller's, view's, adapter's or item fragment's own
 * redirect.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.ViewStubCompat

import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.uikit.textview.AlwaysMarqueeTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.base.utils.CollectionUtils2
import com.ss.android.ugc.aweme.utils.EventBusUtils
import com.ss.android.ugc.playerkit.videoview.VideoPlayerManager

/**
 * 挑战赛任务二创 fragment
 */
class ChallengeTaskDuetFragment : AmeBaseFragment() {

    /**
     * Created anew in each onViewCreated and null until the first view exists, so every lifecycle
     * callback guards it with a safe call.
     */
    private var duetPresenter: ChallengeTaskDuetViewController? = null

    /**
     * View lookup cache keyed by layout id; created lazily in onViewCreated and cleared in
     * onDestroyView so views from a destroyed hierarchy are not returned later.
     */
    private var mCache: HashMap<Int?, View?>? = null

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 71134).isSupported) {
            return
        }
        super.onDestroy()
        // Only when the controller holds a duet view: unregister it from the event bus, then
        // release the shared VideoPlayerManager instance so playback stops with the fragment.
        duetPresenter?.let { presenter ->
            if (!PatchProxy.proxy(arrayOf(), presenter, ChallengeTaskDuetViewController.patchRedirect, false, 71199).isSupported
                    && presenter.taskDuetView != null) {
                EventBusUtils.unregister(presenter.taskDuetView)
                presenter.taskDuetView?.let { duetView ->
                    if (!PatchProxy.proxy(arrayOf(), duetView, CommerceChallengeTaskDuetView.patchRedirect, false, 71233).isSupported) {
                        VideoPlayerManager.getInstance().release()
                    }
                }
            }
        }
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, patchRedirect, false, 71139)
        if (result.isSupported) {
            return result.result as View?
        }
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.commerce_challenge_task_duet_fragment, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 71138).isSupported) {
            return
        }
        super.onDestroyView()
        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 71131).isSupported) {
            mCache?.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, patchRedirect, false, 71137).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws IllegalStateException when the fragment is not attached; the
        // activity is handed to the controller.
        val activity = requireActivity()
        // look up the duet stub through the view cache
        val cacheResult = PatchProxy.proxy(arrayOf(R.id.duetVs), this, patchRedirect, false, 71133)
        val duetStub: View?
        if (cacheResult.isSupported) {
            duetStub = cacheResult.result as View?
        } else {
            if (mCache == null) {
                mCache = HashMap()
            }
            // Checks the cache first; on a miss it calls findViewById on the fragment root and
            // stores the hit. With no root view, duetStub stays null.
            duetStub = mCache?.get(R.id.duetVs) ?: getView()?.let { root ->
                root.findViewById<View>(R.id.duetVs).also { mCache?.put(R.id.duetVs, it) }
            }
        }
        // Unregisters the previous controller's duet view before replacing it, so a recreated view
        // hierarchy does not leave the old view subscribed to events.
        duetPresenter?.taskDuetView?.let { EventBusUtils.unregister(it) }
        duetPresenter = ChallengeTaskDuetViewController(activity, duetStub as ViewStubCompat)
        duetPresenter?.let { presenter ->
            if (!PatchProxy.proxy(arrayOf(), presenter, ChallengeTaskDuetViewController.patchRedirect, false, 71198).isSupported
                    && presenter.ensureInflated()) {
                // Registration happens only when ensureInflated reports true, mirroring the
                // unregister in onDestroy and at the top of this method.
                EventBusUtils.register(presenter.taskDuetView)
                presenter.taskDuetView?.let { duetView ->
                    if (!PatchProxy.proxy(arrayOf(), duetView, CommerceChallengeTaskDuetView.patchRedirect, false, 71239).isSupported) {
                        duetView.visibility = View.VISIBLE
                        duetView.resumePlay()
                    }
                }
                // An empty duet view is filled from the controller's duet model; one that already
                // has data just has its loading state cleared and its content revealed.
                if (presenter.taskDuetView?.getDataCount() == 0) {
                    if (!CollectionUtils2.isEmpty(presenter.getDuetModel()?.getDuetAwemes())) {
                        presenter.taskDuetView?.let { duetView ->
                            val duetModel = presenter.getDuetModel()
                            if (!PatchProxy.proxy(arrayOf(duetModel), duetView, CommerceChallengeTaskDuetView.patchRedirect, false, 71220).isSupported) {
                                val duetAwemes = duetModel?.getDuetAwemes()
                                if (duetModel != null && duetAwemes != null) {
                                    if (CollectionUtils2.isEmpty(duetAwemes)) {
                                        // This return, like the later ones inside these inline let
                                        // blocks, exits onViewCreated itself, not just the lambda.
                                        return
                                    }
                                    duetView.duetModel = duetModel
                                    // Null fields of the model fall back to defaults: shooting
                                    // allowed, and empty enterFrom and shootWay strings.
                                    duetView.canShoot = duetModel.getCanShoot() ?: true
                                    duetView.enterFrom = duetModel.getEnterFrom() ?: ""
                                    duetView.shootWay = duetModel.getShootWay() ?: ""
                                    // Paging position comes from the DuetAwemesManager singleton
                                    // rather than the model, so later page loads continue from
                                    // where it stands.
                                    duetView.cursor = DuetAwemesManager.inst().cursor
                                    duetView.hasMore = DuetAwemesManager.inst().hasMore
                                    duetView.initViews()
                                    // If data is already present and no load is running, the list
                                    // is appended to the existing adapter; otherwise the adapter
                                    // is attached to the pager and its list replaced.
                                    if (duetView.getDataCount() != 0 && !duetView.isLoading) {
                                        duetView.pagerAdapter?.let { adapter ->
                                            if (!PatchProxy.proxy(arrayOf(duetAwemes), adapter, ChallengeTaskDuetViewPagerAdapter.patchRedirect, false, 71211).isSupported) {
                                                if (!CollectionUtils2.isEmpty(duetAwemes)) {
                                                    adapter.dataList.addAll(duetAwemes)
                                                    adapter.notifyDataSetChanged()
                                                    return
                                                }
                                            }
                                        }
                                    } else {
                                        duetView.viewPager?.adapter = duetView.pagerAdapter
                                        duetView.pagerAdapter?.let { adapter ->
                                            if (!PatchProxy.proxy(arrayOf(duetAwemes), adapter, ChallengeTaskDuetViewPagerAdapter.patchRedirect, false, 71207).isSupported) {
                                                if (!CollectionUtils2.isEmpty(duetAwemes)) {
                                                    // Clearing before addAll keeps the pager from
                                                    // showing duplicates of an earlier fill.
                                                    adapter.dataList.clear()
                                                    adapter.dataList.addAll(duetAwemes)
                                                    adapter.notifyDataSetChanged()
                                                }
                                            }
                                        }
                                        if (duetView.findCachedViewById(R.id.countTV) as DmtTextView? != null && !CollectionUtils2.isEmpty(duetAwemes)) {
                                            // The counter reads current/total, starting at the
                                            // first item: with 5 awemes the text is 1/5, character
                                            // 0 gets duet_count_current and the remaining /5 gets
                                            // discover_loading_text.
                                            val countText = SpannableStringBuilder("1/" + duetAwemes.size)
                                            countText.setSpan(ForegroundColorSpan(duetView.context.resources
                                                    .getColor(R.color.duet_count_current)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                            countText.setSpan(ForegroundColorSpan(duetView.context.resources
                                                    .getColor(R.color.discover_loading_text)), 1, countText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                            (duetView.findCachedViewById(R.id.countTV) as DmtTextView).text = countText
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    presenter.taskDuetView?.let { duetView ->
                        if (!PatchProxy.proxy(arrayOf(), duetView, CommerceChallengeTaskDuetView.patchRedirect, false, 71228).isSupported) {
                            // Mirrors a finished load: hides the loading layout, shows content,
                            // title and counter, re-enables pager swiping and clears isLoading.
                            duetView.loadingLayout?.visibility = View.GONE
                            (duetView.findCachedViewById(R.id.contentLL) as LinearLayout).visibility = View.VISIBLE
                            (duetView.findCachedViewById(R.id.titleTV) as AlwaysMarqueeTextView).visibility = View.VISIBLE
                            (duetView.findCachedViewById(R.id.countTV) as DmtTextView).visibility = View.VISIBLE
                            duetView.viewPager?.setNoScroll(false)
                            duetView.isLoading = false
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 71132).isSupported) {
            return
        }
        super.onResume()
        duetPresenter?.let { presenter ->
            if (!PatchProxy.proxy(arrayOf(), presenter, ChallengeTaskDuetViewController.patchRedirect, false, 71193).isSupported
                    && presenter.taskDuetView != null) {
                presenter.taskDuetView?.let {
                    // Playback resumes only when the duet view is visible, matching the VISIBLE
                    // set alongside resumePlay in onViewCreated.
                    if (it.getVisibility() == View.VISIBLE)
                        presenter.taskDuetView?.resumePlay()
                }
            }
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 71136).isSupported) {
            return
        }
        super.onPause()
        duetPresenter?.let { presenter ->
            if (!PatchProxy.proxy(arrayOf(), presenter, ChallengeTaskDuetViewController.patchRedirect, false, 71196).isSupported
                    && presenter.ensureInflated()) {
                presenter.taskDuetView?.let { duetView ->
                    if (!PatchProxy.proxy(arrayOf(), duetView, CommerceChallengeTaskDuetView.patchRedirect, false, 71238).isSupported) {
                        // Only the fragment at mCurrentIndex is paused, and only if its video
                        // component exists and reports playing; other pages are left untouched.
                        duetView.getItemFragment(duetView.mCurrentIndex)?.let { fragment ->
                            if (!PatchProxy.proxy(arrayOf(), fragment, ChallengeTaskDuetItemFragment.patchRedirect, false, 71153).isSupported
                                    && fragment.videoViewComponent != null) {
                                if (fragment.videoViewComponent?.isPlaying() == true) {
                                    fragment.videoViewComponent?.pause()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
