package com.ss.android.ugc.aweme.commerce.sdk.billshare

/** A server answer whose request can be named (request id and cursor) when it is shared on. */
interface BillShareInfo
