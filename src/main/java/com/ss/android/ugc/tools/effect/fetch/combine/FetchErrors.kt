package com.ss.android.ugc.tools.effect.fetch.combine

import com.ss.android.ugc.effectmanager.common.task.d

/** The exception that a failed platform fetch hands on to an Rx stream. */
fun d?.toFetchException(): Exception = effectFetchException(this)
