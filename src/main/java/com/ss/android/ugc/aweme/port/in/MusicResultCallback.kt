/*
 * Single-method callback that delivers a result: a type, a start-select flag, an integer flag and
 * a nullable user model.
 */
package com.ss.android.ugc.aweme.port.`in`

import com.ss.android.ugc.aweme.account.model.UserModel

interface MusicResultCallback {
  fun onResult(
    modelType: Int,
    startSelect: Boolean,
    flag: Int,
    musicModel: UserModel?
  )
}
