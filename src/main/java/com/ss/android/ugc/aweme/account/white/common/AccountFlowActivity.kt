package com.ss.android.ugc.aweme.account.white.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ss.android.ugc.aweme.R

/**
 * The host of an account flow: it shows the flow's pages one after another. A page asks for the
 * next one by posting its arguments with "next_page_need_to_jump" (ActionResultModel.resultLiveData);
 * "before_jump_finish_current" drops the asking page from the back stack. A page that ends the flow
 * posts to completionLiveData: the host finishes with those arguments as its result.
 */
abstract class AccountFlowActivity : AppCompatActivity() {
    /** The step of the page on top; LoginScene values (ModifyMobileStep values for a mobile change). */
    var currentStep: Int = LoginScene.NONE.value
        private set

    /** The page of a step, with its arguments already set. */
    protected abstract fun createFragment(step: Int, args: Bundle): BaseAccountFlowFragment

    /** The flow's first step for the starting intent's extras (NONE: the host shows it once it is decided). */
    protected abstract fun firstStep(extras: Bundle): Int

    val extras: Bundle
        get() = intent?.extras ?: Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.account_flow_container
        setContentView(container)
        val model = ViewModelProviders.of(this).get(ActionResultModel::class.java)
        model.resultLiveData.observe(this, Observer { bundle ->
            val next = if (bundle != null) nextStep(bundle) else LoginScene.NONE.value
            if (next != LoginScene.NONE.value) {
                bundle.remove("next_page_need_to_jump")
                showStep(next, bundle)
            }
        })
        model.completionLiveData.observe(this, Observer { bundle -> onFlowCompleted(bundle ?: Bundle()) })
        if (savedInstanceState == null && firstStep(extras) != LoginScene.NONE.value) {
            showStep(firstStep(extras), Bundle(extras))
        }
    }

    /** The step a page's posted result asks for (NONE: stay). */
    protected open fun nextStep(result: Bundle): Int = result.getInt("next_page_need_to_jump", LoginScene.NONE.value)

    /** Shows the page of the step with the given arguments. */
    fun showStep(step: Int, bundle: Bundle) {
        val args = Bundle(bundle)
        args.putInt("last_page_jump_here", currentStep)
        args.putInt("current_show_page", step)
        val fragment = createFragment(step, args)
        fragment.arguments = args
        showFragment(fragment, args)
        currentStep = step
    }

    fun showFragment(fragment: BaseAccountFlowFragment, extra: Bundle) {
        val hasPage = supportFragmentManager.findFragmentById(R.id.account_flow_container) != null
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.account_flow_container, fragment)
        if (hasPage && !extra.getBoolean("before_jump_finish_current", false)) {
            transaction.addToBackStack(null)
        }
        extra.remove("before_jump_finish_current")
        transaction.commitAllowingStateLoss()
    }

    /** The flow ended: finish with the last page's arguments as the result. */
    protected open fun onFlowCompleted(result: Bundle) {
        setResult(Activity.RESULT_OK, Intent().putExtras(result))
        finish()
    }
}
