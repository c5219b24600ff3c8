package com.ss.android.ugc.aweme.shortvideo

import com.google.common.util.concurrent.AbstractFuture

/** A step of publishing (an upload …) whose result or failure comes later, as a future. */
open class BaseCreationTask<T> : AbstractFuture<T>() {
    public override fun set(value: T?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
