package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.ugc.tools.infosticker.view.internal.BottomSheetPresenter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The panel's sheet over its bottom-sheet behaviour (when the sheet sits in a CoordinatorLayout):
 * opened or collapsed by the panel; the user's drag is told as DRAGGING and a drag that shuts it as
 * CLOSE. The pager's page changes lay the sheet out again, so the behaviour scrolls the list of the
 * page shown.
 */
internal class BottomSheetPresenterImpl(
    private val sheet: View,
    viewPager: ViewPager
) : BottomSheetPresenter {

    private val subject = PublishSubject.create<BottomSheetPresenter.SheetState>()
    private var expanded = false

    @Suppress("UNCHECKED_CAST")
    private val behavior: BottomSheetBehavior<View>? =
        (sheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<View>

    override val sheetStateObservable: Observable<BottomSheetPresenter.SheetState>
        get() = subject.hide()

    init {
        behavior?.apply {
            isHideable = true
            skipCollapsed = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> subject.onNext(BottomSheetPresenter.SheetState.DRAGGING)
                        BottomSheetBehavior.STATE_EXPANDED -> subject.onNext(BottomSheetPresenter.SheetState.OPEN)
                        BottomSheetBehavior.STATE_HIDDEN -> if (expanded) {
                            expanded = false
                            subject.onNext(BottomSheetPresenter.SheetState.CLOSE)
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                sheet.requestLayout()
            }
        })
    }

    override fun setExpanded(expanded: Boolean) {
        if (this.expanded == expanded) return
        this.expanded = expanded
        behavior?.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
        if (behavior == null) {
            subject.onNext(if (expanded) BottomSheetPresenter.SheetState.OPEN else BottomSheetPresenter.SheetState.COLLAPSED)
        }
    }
}
