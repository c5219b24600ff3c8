package com.ss.android.ugc.aweme.account.white.flow

/** The failures the request wrappers emit, under the name the error predicates use. */
typealias NetworkException = AccountFlowException
