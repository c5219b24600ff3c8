/*
 * An immutable, covariant holder; unwrap returns the constructor value, and each subclass fixes
 * the type.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

abstract class Result<out Data>(private val data: Data) {
  fun unwrap() = data
}
