/*
 * Lazily inflates the duet panel from a ViewStubCompat and exposes the shared duet data. The
 * constructor keeps the activity and stub only when the activity exists and is not finishing.
 * Otherwise both stay null and ensureInflated returns false. The first successful ensureInflated
 * call inflates the panel and wires click reporting. It returns true from then on because
 * taskDuetView is cached. getDuetModel reads the model held by DuetAwemesManager.inst().
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.view.View
import androidx.appcompat.widget.ViewStubCompat
import androidx.fragment.app.FragmentActivity
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.DuetModel

class ChallengeTaskDuetViewController(fragmentActivity: FragmentActivity?, viewStub: ViewStubCompat) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    var taskDuetView: CommerceChallengeTaskDuetView? = null
    private var activity: FragmentActivity? = null
    private var viewStub: ViewStubCompat? = null
    private var placeholder = ""

    init {
        if (fragmentActivity != null && !fragmentActivity.isFinishing) {
            this.activity = fragmentActivity
            this.viewStub = viewStub
            placeholder = ""
        }
    }

    fun ensureInflated(): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, patchRedirect, false, 71194)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, patchRedirect, false, 71194) as Boolean
        }
        // A cached view short-circuits. A stub without a parent returns false, which is its state
        // once inflated, because the stub removes itself.
        if (taskDuetView != null) return true
        if (viewStub == null) return false
        if (viewStub?.parent == null) return false
        // The cast throws if the inflated layout root is not a CommerceChallengeTaskDuetView.
        taskDuetView = viewStub?.inflate() as CommerceChallengeTaskDuetView
        taskDuetView?.setOnClickListener(ClickAgentListener())
        return true
    }

    fun getDuetModel(): DuetModel {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, patchRedirect, false, 71195)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, patchRedirect, false, 71195) as DuetModel
        }
        return DuetAwemesManager.inst().duetModel
    }

    class ClickAgentListener : View.OnClickListener {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
        override fun onClick(v: View?) {
            if (PatchProxy.isSupport(arrayOf<Any?>(v), this, patchRedirect, false, 71192)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(v), this, patchRedirect, false, 71192)
                return
            }
            // The click is only reported to ClickAgent; no other action is taken.
            ClickAgent.onClick(v)
        }
    }
}
