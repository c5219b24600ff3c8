/*
 * A shared singleton result whose unwrap always yields Unit.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

object UnitResult: Result<Unit>(Unit)
