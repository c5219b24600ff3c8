package com.ss.ugc.effectplatform.model

/** A server answer: its status, message and the data a task hands to its listener. */
abstract class BaseResponse2<T> {
    var status_code: Int = 0
    var message: String? = null

    abstract val responseData: T?

    val responseMessage: String? get() = message

    /** True when the server answered success and the data is there. */
    open fun checkValue(): Boolean = status_code == 0 && responseData != null
}

/** An answer whose data is of no fixed type. */
abstract class BaseResponse : BaseResponse2<Any?>()
