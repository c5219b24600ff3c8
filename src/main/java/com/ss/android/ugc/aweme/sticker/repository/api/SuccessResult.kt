/*
 * A Result subclass for a successful value of any type, including null.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

class SuccessResult<Data>(data: Data): Result<Data>(data)
