/*
 * Declares the mv_record_new experiment, whose default group is false and whose other group is
 * true.
 */
package com.ss.android.ugc.aweme.movie.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("mv_record_new")
object MovieButtonAb {
  @Group(isDefault = true)
  const val oldStyle = false
  @Group
  const val newStyle = true
}
