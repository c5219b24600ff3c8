/*
 * A Result subclass that carries a Throwable, which unwrap returns unchanged.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

class ErrorResult(data: Throwable): Result<Throwable>(data)
