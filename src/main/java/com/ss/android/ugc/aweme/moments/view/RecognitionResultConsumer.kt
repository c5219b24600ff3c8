/*
 * Consumes a recognition result pair and flags the hosting MvChoosePhotoActivity when any returned
 * moment is new. It then releases the fragment's recognition disposable. The pair's first Boolean
 * is not read.
 */
package com.ss.android.ugc.aweme.moments.view

import cn.everphoto.moment.model.Moment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia.MvChoosePhotoActivity
import io.reactivex.functions.Consumer

class RecognitionResultConsumer(private val fragment: ChooseMomentFragment) : Consumer<Pair<Boolean, List<Moment>>> {
  override fun accept(it: Pair<Boolean, List<Moment>>) {
    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 140896).isSupported) return

    var hasNew = false
    // Walks every moment; one new moment is enough, and an empty list leaves hasNew false.
    it.second.map {
      if (it.isNew()) hasNew = true
    }
    (fragment.context as? MvChoosePhotoActivity)?.let {
      if (hasNew) it.setHasNewMoment(true)
    }
    fragment.recognitionDisposable?.let {
      fragment.releaseDisposable(it)
    }
  }

  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
