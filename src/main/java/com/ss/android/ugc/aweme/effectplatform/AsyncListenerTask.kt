package com.ss.android.ugc.aweme.effectplatform

import com.ss.android.ugc.effectmanager.effect.listener.ChannelResultListener

/** Work run off the caller's thread on behalf of a panel listener. */
abstract class AsyncListenerTask(protected val resultListener: ChannelResultListener) : Runnable
