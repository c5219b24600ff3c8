/*
 * Shows a challenge detail screen inside a bottom sheet dialog. The companion show reuses the
 * fragment already registered under its tag or creates one, stores the ChallengeDetailParam in its
 * arguments and adds it without a back-stack entry. Once the view exists, the param is read once,
 * marked as shown in a dialog, and passed to ChallengeDetailFragment.attach on the child fragment
 * manager. onStart fixes the sheet height below the screen height and swaps in a locked behavior.
 * liveHashTagCallback is told when the dialog shows and when it is dismissed.
 */
package com.ss.android.ugc.aweme.challenge.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bytedance.ies.dmt.ui.utils.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.challenge.model.LiveHashTagCallbackAdapter
import com.ss.android.ugc.aweme.challenge.ui.behavior.LockableBottomSheetBehavior
import kotlin.jvm.JvmStatic

class ChallengeHostDialogFragment : BottomSheetDialogFragment() {
  companion object {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the patch result is used and the rest of that method is skipped.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun show(activity: FragmentActivity, param: ChallengeDetailParam, fragmentManager: FragmentManager = activity.supportFragmentManager): ChallengeHostDialogFragment {
      val result = PatchProxy.proxy(arrayOf(activity, param, fragmentManager), this, changeQuickRedirect, false, 60605)
      if (result.isSupported) {
        return result.result as ChallengeHostDialogFragment
      }
      // Looks up an existing instance by tag so repeated calls reuse one dialog instead of adding
      // a second one.
      val fragment = fragmentManager.findFragmentByTag("ChallengeHostDialogFragment")
      val dialog = if (fragment is ChallengeHostDialogFragment) fragment else {
        val newInstanceResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60607)
        if (newInstanceResult.isSupported) {
          newInstanceResult.result as ChallengeHostDialogFragment
        } else {
          ChallengeHostDialogFragment()
        }
      }
      // Arguments are replaced on each call, but detailParam is read only once per instance, so a
      // reused instance that has already read it keeps the first param.
      val args = Bundle()
      args.putSerializable("challenge_detail_param", param)
      dialog.arguments = args
      // commitAllowingStateLoss lets the add go through even after the activity has saved its
      // state, at the cost that the add can be lost if that state is restored.
      if (!dialog.isAdded) {
        fragmentManager.beginTransaction().add(dialog, "ChallengeHostDialogFragment").commitAllowingStateLoss()
      }
      return dialog
    }

  }

  var liveHashTagCallback: LiveHashTagCallbackAdapter? = null

  /**
   * Needs the argument set by show; if it is missing, the non-null cast throws on first read,
   * which happens in onViewCreated.
   */
  private val detailParam: ChallengeDetailParam by lazy {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60609)
    if (result.isSupported) {
      return@lazy result.result as ChallengeDetailParam
    }
    val args = (arguments?.get("challenge_detail_param") as ChallengeDetailParam).apply {
      setInDialog(true)
    }
    args
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 60613).isSupported) {
      return
    }
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.ChallengeLiveDialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val result = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 60625)
    if (result.isSupported) {
      return result.result as Dialog
    }
    val dialog = super.onCreateDialog(savedInstanceState)!!
    // Fires each time the dialog becomes visible and forwards that to the callback, if one is set.
    dialog.setOnShowListener {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 60610).isSupported) {
        return@setOnShowListener
      }
      liveHashTagCallback?.onShow()
    }
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 60617)
    if (result.isSupported) {
      return result.result as View
    }
    return inflater.inflate(R.layout.challenge_fragment_host, container, false)
  }

  override fun onDestroyView() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60626).isSupported) {
      return
    }
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface?) {
    if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 60624).isSupported) {
      return
    }
    super.onDismiss(dialog)
    // The callback runs after the base dismissal, so it is notified only once the dialog is
    // already closing.
    liveHashTagCallback?.onDismiss()
  }

  override fun onStart() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60614).isSupported) {
      return
    }
    super.onStart()

    // This patch check guards only the sizing block; the transparent background and the delayed
    // animation below still run.
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60619).isSupported) {
      (view?.parent as? View)?.layoutParams?.run {
        if (this is CoordinatorLayout.LayoutParams) {
          behavior = LockableBottomSheetBehavior<View>().apply {
            locked = true
          }
          // Example: a 2340 px screen at density 3 gives 2340 - 660 = 1680 px for both the peek
          // height and the sheet height, leaving 220 dp of screen above the sheet.
          val peekHeight = ScreenUtils.getScreenHeight(getContext()) - UnitUtils.dp2px(220.0)
          (behavior as? BottomSheetBehavior<*>)?.peekHeight = peekHeight
          height = peekHeight
        }
      }
    }
    (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    // The window animation is set 50 ms after onStart; by then dialog or window may be null, and
    // the safe calls then skip it.
    view?.postDelayed(object : Runnable {
      override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60611).isSupported) {
          return
        }
        dialog?.window?.setWindowAnimations(R.style.challenge_dialog_window_anim)
      }

    }, 50)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 60616).isSupported) {
      return
    }
    super.onViewCreated(view, savedInstanceState)

    // Hosts the detail screen in this dialog's own child fragment manager, using the lazily read
    // param.
    ChallengeDetailFragment.attach(childFragmentManager, detailParam)
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 60618).isSupported) {
      return
    }
    super.onViewStateRestored(savedInstanceState)
    // A non-null state means the fragment was recreated, so it dismisses itself;
    // liveHashTagCallback is a plain field and is not carried over to the new instance.
    if (savedInstanceState != null) {
      dismiss()
    }
  }
}
