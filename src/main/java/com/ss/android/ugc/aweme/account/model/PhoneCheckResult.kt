package com.ss.android.ugc.aweme.account.model

/** The check of a number before a change, under the name the change-of-number page uses. */
typealias PhoneCheckResult = CheckPhoneResponse
