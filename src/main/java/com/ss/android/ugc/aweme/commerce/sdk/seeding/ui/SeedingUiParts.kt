package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.View
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import io.reactivex.functions.Consumer

// The small parts of the seed page that LabelDetailFragment hands out.

/** Moves the seed page's bottom entry as its show animation runs. */
class ShowAnimationListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationY = animation.animatedValue as Float
    }
}

/** Moves the bottom entry back as its hide animation runs. */
class HideAnimationListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationY = animation.animatedValue as Float
    }
}

/** The bottom "join" entry: makes a video for this seed. */
class MaskClickListener(private val owner: LabelDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.jumpToDraft(owner.detailParam.seedName ?: owner.shopSeeding.title.orEmpty())
    }
}

/** A tab's list scrolled by dy: the bottom entry follows. */
class ItemClickAction(private val owner: LabelDetailFragment) : (Int) -> Unit {
    override fun invoke(dy: Int) {
        owner.onScrolledBy(dy)
    }
}

/** The swipe that closes the page. */
class FinishCallback(private val owner: LabelDetailFragment) : () -> Unit {
    override fun invoke() {
        owner.activity?.finish()
    }
}

/** A failed load of the seed: reported; the page keeps its loading state. */
object SeedingLoadErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ExceptionReporter.report(t)
    }
}

object BroadcastUtils {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        if (receiver != null) context.registerReceiver(receiver, filter)
    }
}
