package com.ss.android.ugc.aweme.di

/**
 * What the app reaches of the live SDK: its live service.
 */
interface ILiveOuterService {
    val live: Any?
}
